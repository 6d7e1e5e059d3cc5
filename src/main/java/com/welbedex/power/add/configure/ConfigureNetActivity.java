/*
 * Collects the Wi-Fi SSID and password to send to the device and passes them to
 * ConfigureNetProcessActivity, together with the device serial, type, plant id and
 * distribution-net flag received by intent. ConfigurePresenter supplies the Wi-Fi list and fills
 * in a default network name through showDefaultWifiName. Its response listener is added in
 * initViews and removed in onDestroy. initData requests the list once on open; tapping the list
 * link fetches it again when it is empty, or otherwise shows the cached list in a dialog.
 */
package com.welbedex.power.add.configure;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.power.R;
import com.welbedex.power.add.presenter.ConfigurePresenter;
import com.welbedex.power.add.view.IConfigureView;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.view.dialog.WifiListDialog;

public class ConfigureNetActivity extends BaseActivity<ConfigurePresenter> implements IConfigureView, View.OnClickListener {

    Toolbar toolbar;
    View statusBarView;
    TextView mTvWifiList, mTvTips, mTvNext;
    EditText mEditSSid, mEditPassWord;
    ImageView mIvPwdStatus;

    private boolean mIsShowPassword = false;
    private boolean mIsDistributionNet = false;

    private String mDeviceSn;
    private InfinityDevType mType;
    private String mPlantId;

    /**
     * These extra keys must match the ones read in initViews; type is passed as a Serializable.
     */
    public static void startActivity(Context mContext, boolean isDistributionNet, String deviceSn, InfinityDevType type, String plantId) {
        Intent intent = new Intent(mContext, ConfigureNetActivity.class);
        intent.putExtra("isDistributionNet", isDistributionNet);
        intent.putExtra("device_sn", deviceSn);
        intent.putExtra("type", type);
        intent.putExtra("plantId", plantId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarView(statusBarView).statusBarColor(R.color.new_light).statusBarDarkFont(true,0.2f).fitsSystemWindows(true).keyboardEnable(true).init();
        toolbar.setBackgroundResource(R.color.new_light);
    }

    @Override
    protected ConfigurePresenter createPresenter() {
        return new ConfigurePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_configure_net;
    }

    @Override
    protected void initViews() {
        statusBarView=findViewById(R.id.status_bar_view);
        toolbar = findViewById(R.id.toolbar);
        mEditSSid = findViewById(R.id.edt_ssid);
        mEditPassWord = findViewById(R.id.et_password);
        mTvTips = findViewById(R.id.tv_psw_tips);
        mIvPwdStatus = findViewById(R.id.iv_switch_password);
        mTvNext = findViewById(R.id.tv_next);
        mTvWifiList = findViewById(R.id.tv_wifi_list);
        mTvNext.setOnClickListener(this);
        mIvPwdStatus.setOnClickListener(this);
        mTvWifiList.setOnClickListener(this);

        // Registered before initData calls getWifiList, so the presenter's response can reach this
        // view.
        presenter.addResponseListener();
        if (getIntent()!=null) {
            mIsDistributionNet =getIntent().getBooleanExtra("isDistributionNet", false);
            mDeviceSn = getIntent().getStringExtra("device_sn");
            mType = (InfinityDevType) getIntent().getSerializableExtra("type");
            mPlantId = getIntent().getStringExtra("plantId");
        }
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View v) {
        if (mTvWifiList == v) {
            // An empty cached list triggers a new fetch instead of opening an empty dialog;
            // whether anything is shown after that fetch depends on the presenter.
            if (presenter.getWifiBeanList().size() == 0) {
                presenter.getWifiList();
            } else {
                showWifiList();
            }
        } else if (mTvNext == v) {
            // An empty SSID or password returns with no message; a password of 1 to 7 characters
            // shows a toast. For example, "abc12345" has 8 characters and passes.
            if (TextUtils.isEmpty(mEditSSid.getText()) || TextUtils.isEmpty(mEditPassWord.getText())) {
                return;
            } else if(mEditPassWord.getText().toString().length()<8){
                AppToastUtils.toast(getString(R.string.power_密码小于8));
                return;
            }
            ConfigureNetProcessActivity.startActivity(this, mIsDistributionNet, mEditSSid.getText().toString(), mEditPassWord.getText().toString(), mDeviceSn, mType,mPlantId);
        } else if (mIvPwdStatus == v) {
            handlePwdStatus();
        }
    }

    private void showWifiList() {
        // The current SSID text is passed to the dialog, and picking an entry writes its SSID back
        // into the field; showAllowingStateLoss lets the dialog show even after the activity's
        // state has been saved.
        WifiListDialog.newInstance(presenter.getWifiBeanList(), mEditSSid.getText().toString()).setListener(ssid -> mEditSSid.setText(ssid)).showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    @Override
    protected void initData() {
        presenter.getWifiList();
        initFocus();
    }

    private void initFocus() {
        // The tips line is shown on first focus and stays visible after that. Next is enabled
        // while the password field has focus; when focus leaves, it stays enabled only if the
        // field is not empty.
        mEditPassWord.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mTvTips.getVisibility() == View.GONE) {
                    mTvTips.setVisibility(View.VISIBLE);
                }
                mTvNext.setEnabled(true);
            } else {
                if (mEditPassWord.getText().length() == 0) {
                    mTvNext.setEnabled(false);
                } else {
                    mTvNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showDefaultWifiName(String wifiName) {
        mEditSSid.setText(wifiName);
    }

    /**
     * Switches between plain and masked display based on mIsShowPassword, then flips the flag, so
     * each tap alternates. The cursor is put back at the end of the text whenever the field is not
     * empty.
     */
    public void handlePwdStatus() {
        if (!mIsShowPassword) {
            mIvPwdStatus.setImageResource(R.drawable.ic_power_psw_visible);
            mEditPassWord.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
        } else {
            mIvPwdStatus.setImageResource(R.drawable.ic_power_psw_invisible);
            mEditPassWord.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        }
        if (mEditPassWord.getText().length() > 0) {
            mEditPassWord.setSelection(mEditPassWord.getText().length());
        }
        mIsShowPassword = !mIsShowPassword;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the presenter listener that initViews added.
        super.onDestroy();
        presenter.removeResponseListener();
    }
}
