/*
 * Shows a list of tips in a RecyclerView filled by sticky EventBus TipViewList events. The adapter
 * is created with an empty list, and its click handler attached, before register(). This order
 * matters because EventBus delivers a pending sticky event during registration, and onEventTip
 * uses mAdapter. Tapping a tip of type 1 or 2 opens AddPlantV2Activity for Cons.plant, or shows a
 * toast instead when Cons.isflag is set.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.adapter.v2.ErrDialogAdapter;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrDialogActivity extends BaseActivity {
    public static final String TIP_LIST = "tip_list_bean";
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<TipViewBean> mList;
    private ErrDialogAdapter mAdapter;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_err_dialog);

        ButterKnife.bind(this);

        initView();

        initRecyclerView();
        initListener();
        // Registered last, after mAdapter exists, because a sticky event can arrive inside this
        // call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the activity stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList tipViewList) {
        // A missing or empty list is ignored, which keeps the rows already shown.
        if (tipViewList != null && tipViewList.getNewList() != null && tipViewList.getNewList().size() > 0) {
            mAdapter.replaceData(tipViewList.getNewList());
        }
    }

    private void initView() {
        mTvTitle.setText(R.string.commondata_title);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TipViewBean item = mAdapter.getItem(position);
            if (item != null) {
                int type = item.getType();
                // Only tip types 1 and 2 respond to taps; other types do nothing.
                if (type == 1 || type == 2) {
                    if (Cons.isflag) {
                        toast(R.string.m7);
                    } else {
                        Intent intent = new Intent(ErrDialogActivity.this, AddPlantV2Activity.class);
                        intent.putExtra("pId", Cons.plant);
                        // Passes the plant id, the value 2 for addOrEdit and the stored user
                        // password. finish() follows, so going back does not return to this tip
                        // list.
                        intent.putExtra("addOrEdit", 2);
                        intent.putExtra("password", Cons.userBean.getPassword());
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new ErrDialogAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        // The left header icon closes the tip list.
        finish();
    }
}
