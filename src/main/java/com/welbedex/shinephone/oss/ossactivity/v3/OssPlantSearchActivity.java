/*
 * Collects account, plant name and installer code and opens the OSS plant list with them. It posts
 * them in a sticky OssJKPlantSearchBean together with the status filter it received from the
 * sticky event that opened it.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The OSS plant search: user, plant name and installer code filter the plant list it opens (with
 * the status chosen on the home).
 */
public class OssPlantSearchActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_plant_name)
    EditText etPlantName;
    @BindView(R.id.et_installer)
    EditText etInstaller;
    @BindView(R.id.btn_search)
    Button btnSearch;

    /**
     * Status filter taken from the sticky event; it stays empty when none was posted.
     */
    private String state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_search_form);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.电站搜索));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        btnSearch.setText(R.string.电站搜索);
        // Registered after the views are bound; a sticky OssJKPlantSearchBean already posted is
        // delivered here and sets state.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Sticky: the search opened from the OSS home, with its status filter. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSearch(OssJKPlantSearchBean bean) {
        state = bean.getState();
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Builds a new bean and carries over only state from the one received. Each field is
        // trimmed, and an empty field is sent as an empty string.
        OssJKPlantSearchBean bean = new OssJKPlantSearchBean();
        bean.setJumpType(0);
        bean.setState(state);
        bean.setAccountName(etAccount.getText().toString().trim());
        bean.setPlantName(etPlantName.getText().toString().trim());
        bean.setiCode(etInstaller.getText().toString().trim());
        EventBus.getDefault().postSticky(bean);
        jumpTo(OssPlantListActivty.class, true);
    }
}
