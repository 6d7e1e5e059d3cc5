/*
 * Takes an account name and hands it to OssUserManagerActivity as a sticky OssJKUserSearchBean
 * with jumpType 0, then opens that screen. The layout is a shared search form, and its plant-name
 * and installer fields are hidden so that only the account field is left. While the screen is
 * alive it is registered on EventBus, so a sticky bean that was already posted fills the account
 * field as soon as the screen registers.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKUserSearchBean;
import com.welbedex.shinephone.oss.ossactivity.v2.OssUserManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The OSS user search: the account typed opens the user list of that account.
 */
public class OssUserSearchActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_search)
    Button btnSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_search_form);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.用户搜索));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // The form layout is shared with other searches; hiding these two fields leaves the
        // account as the only input.
        findViewById(R.id.et_plant_name).setVisibility(View.GONE);
        findViewById(R.id.et_installer).setVisibility(View.GONE);
        btnSearch.setText(R.string.用户搜索);
        // Registration comes after ButterKnife.bind because a sticky OssJKUserSearchBean is
        // delivered at once on registering, and onEventSearch needs etAccount bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Sticky: the search opened from the OSS home (jumpType 1). */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSearch(OssJKUserSearchBean bean) {
        // A bean with no account name leaves whatever is already in the field.
        if (bean.getAccountName() != null) etAccount.setText(bean.getAccountName());
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        OssJKUserSearchBean bean = new OssJKUserSearchBean();
        bean.setJumpType(0);
        bean.setAccountName(etAccount.getText().toString().trim());
        // Posted sticky so the next screen still receives the bean when it registers, even though
        // it starts after this post.
        EventBus.getDefault().postSticky(bean);
        jumpTo(OssUserManagerActivity.class, true);
    }
}
