/*
 * Builds the message-category menu from two parallel local arrays, one of icons and one of titles,
 * and maps a tapped position to that category's screen. The rows are fixed and nothing is fetched.
 * When the package name is "com.welbedex.shinephones", only the first five rows are shown, so the
 * account-information row is dropped.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.NoticeListAdapter;
import com.welbedex.shinephone.server.bean.NoticeListBean;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NoticeListAdapter mAdapter;
    /**
     * Handed to the adapter as its first list; initData then sets the rows through replaceData.
     */
    private List<NoticeListBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mIvLeft.setImageResource(R.drawable.ov_back);
        mTvTitle.setText(R.string.fragment4_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new NoticeListAdapter(R.layout.item_notice_list_act, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached, so replaceData updates a list that is already
        // displayed.
        initData();
        mAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        // Both arrays must keep the same length and order. Index i pairs an icon with a title, and
        // onItemClick maps that same index to a screen.
        int drawables[] = {R.drawable.notice_month_excel, R.drawable.notice_question, R.drawable.notice_warning, R.drawable.notice_system, R.drawable.notice_update, R.drawable.account};
        String titles[] = {getString(R.string.m报表),
                getString(R.string.m客服回复),
                getString(R.string.m设备告警),
                getString(R.string.m重要通知),
                getString(R.string.mApp版本更新),
                getString(R.string.账号信息),};
        List<NoticeListBean> list = new ArrayList<>();
        int size = drawables.length;
        // With size 5 the loop covers indices 0 to 4, so the account row at index 5 never appears
        // and case 5 below cannot be reached.
        if ("com.welbedex.shinephones".equals(getPackageName())) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            NoticeListBean bean = new NoticeListBean();
            bean.setDrawableResId(drawables[i]);
            bean.setTitle(titles[i]);
            list.add(bean);
        }
        mAdapter.replaceData(list);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            Class jumpClass = null;
            // Positions follow the array order in initData: 0 reports, 1 support replies, 2 device
            // alarms, 3 important notices, 4 app updates, 5 account information. A new row needs a
            // matching case here.
            switch (position) {
                case 0:
                    jumpClass = MessageMonthActivity.class;
                    break;
                case 1:
                    jumpClass = MessageQuestionActivity.class;
                    break;
                case 2:
                    jumpClass = MessageWarmActivity.class;
                    break;
                case 3:
                    jumpClass = MessageImportActivity.class;
                    break;
                case 4:
                    jumpClass = MessageUpdateActivity.class;
                    break;
                case 5:
                    jumpClass= MessageCenterActivity.class;
                    break;
                default:
            }
            // Any other position leaves jumpClass null, so nothing opens.
            if (jumpClass != null) {
                jumpTo(jumpClass, false);
            }
        }
    }
}
