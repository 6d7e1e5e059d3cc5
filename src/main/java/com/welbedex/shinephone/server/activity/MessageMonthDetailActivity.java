/*
 * Shows one type-0 notice received as a sticky NoticeExtraBean event, with its title and content
 * rendered as HTML into two text views. Registering in onCreate, after view binding, delivers the
 * pending bean right away.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.bean.NoticeExtraBean;
import com.welbedex.shinephone.view.AutoFitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageMonthDetailActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvContent)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_month_detail);
        ButterKnife.bind(this);
        initView();
        // Must follow ButterKnife.bind, because the sticky handler fires during registration and
        // writes into the bound views.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mTvTitle.setText(R.string.m报表);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMonthBean(NoticeExtraBean bean) {
        // Beans of other types are ignored and stay on the bus for their own screen. This screen
        // shows the content field, not details.
        if (bean.getType() == 0) {
            MessageHtmlUtil.bindHtmlToTextView(this, mTvTitle2, bean.getTitle());
            MessageHtmlUtil.bindHtmlToTextView(this, mTvContent, bean.getContent());
            // Removed after display, so reopening the screen does not show the same notice again.
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a closed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
