/*
 * Shows one type-4 notice handed over as a sticky NoticeExtraBean event. Its title and details are
 * rendered as HTML into two text views, and its image is loaded when it has one. Registering in
 * onCreate, after the views are bound, delivers the pending sticky bean right away.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.bean.NoticeExtraBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageImportDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.ivImg)
    ImageView mIvImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_import_detail);
        ButterKnife.bind(this);
        initView();

        // Must follow ButterKnife.bind, because the sticky handler runs during registration and
        // writes into the bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTvTitle.setText(R.string.m重要通知);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventImportBean(NoticeExtraBean bean) {
        // Beans of other types are ignored and stay sticky, so the screen for their type can still
        // take them.
        if (bean.getType() == 4) {
            MessageHtmlUtil.bindHtmlToTextView(this, mTvTitle2, bean.getTitle());
            MessageHtmlUtil.bindHtmlToTextView(this, mTvContent, bean.getDetails());
            // A null or empty imgs value skips loading and leaves the image view as laid out.
            if (!TextUtils.isEmpty(bean.getImgs())) {
                GlideUtils.getInstance().showImageAct(this, bean.getImgs(), mIvImg);
            }
            // Removed only after display, so reopening the screen later does not show the same
            // notice again.
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
