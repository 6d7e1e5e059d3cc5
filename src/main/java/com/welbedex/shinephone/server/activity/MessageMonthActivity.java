/*
 * Lists stored notices of type 0, titled as reports, and opens the detail screen for one of them.
 * The rows come from a local Realm query when the screen opens. A tapped row, or a sticky
 * MessageMonthBean event delivered on the main thread, is posted as a sticky NoticeExtraBean
 * before MessageMonthDetailActivity starts, so that screen can read it from the bus. The
 * right-hand title button asks for confirmation, then deletes every type-0 notice from storage and
 * empties the list.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.server.adapter.NoticeNewAdapter;
import com.welbedex.shinephone.server.bean.NoticeExtraBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageMonthBean;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageMonthActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NoticeNewAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the clear action empties it directly and then notifies
     * the adapter.
     */
    private List<NoticeExtraBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_month);
        ButterKnife.bind(this);
        initRecyclerView();
        refresh();
        // Registering delivers any pending sticky MessageMonthBean at once, so an event posted
        // before this screen opened goes straight to the detail screen.
        EventBus.getDefault().register(this);
    }

    private void refresh() {
        Mydialog.Show(this);
        // Type 0 must match the detail screen's type check and the type passed to
        // deleteNoticesByType below.
        RealmUtils.queryNoticesByType(0, new DataRepository.SearchCallBack<NoticeExtraBean>() {

            @Override
            public void searchResult(List<NoticeExtraBean> data) {
                Mydialog.Dismiss();
                // A null result keeps the current rows; the dialog is dismissed either way.
                if (data != null) {
                    mAdapter.replaceData(data);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a closed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMonthBean(MessageMonthBean eventBean) {
        jumpDetail(eventBean.getExtraBean());
        // Removing the sticky event stops it from reopening the detail screen on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(eventBean);
    }


    private void initRecyclerView() {
        mTvTitle.setText(R.string.m报表);
        mTvRight.setText(R.string.message_clean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new NoticeNewAdapter(R.layout.item_notice_all_act, mList);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated against the RecyclerView's parent and shows while there are
        // no rows.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                new CircleDialog.Builder()
                        .setWidth(0.7F)
                        .setTitle(getString(R.string.温馨提示))
                        .setText(getString(R.string.myquestion_isdecete))
                        .setNegative(getString(R.string.all_no), null)
                        .setPositive(getString(R.string.all_ok), v -> {
                            // Storage is cleared before the in-memory list, so a later refresh has
                            // nothing to restore.
                            RealmUtils.deleteNoticesByType(0);
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            toast(R.string.all_success);
                        })
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps from this screen's adapter are handled; the position indexes its current rows.
        if (mAdapter == adapter) {
            NoticeExtraBean item = mAdapter.getItem(position);
            jumpDetail(item);
        }

    }

    private void jumpDetail(NoticeExtraBean item) {
        // Sticky because the detail activity registers only in its onCreate, after this post; a
        // plain post would be lost.
        EventBus.getDefault().postSticky(item);
        Intent intent = new Intent(this, MessageMonthDetailActivity.class);
        // SINGLE_TOP reuses a detail screen already on top; it is still registered, so it receives
        // the sticky post directly.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jumpTo(intent, false);
    }
}
