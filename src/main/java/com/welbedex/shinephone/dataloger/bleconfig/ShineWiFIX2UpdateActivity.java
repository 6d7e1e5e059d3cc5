package com.welbedex.shinephone.dataloger.bleconfig;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.presenter.BleWifix2UpdatePresenter;
import com.welbedex.shinephone.dataloger.bleconfig.view.BleWifix2UpdateView;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GmAddDeviceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance.Shine4GX2EAdvanceActivity;
import com.welbedex.shinephone.dataloger.updata.DatalogerBleUpdateActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomStepView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Firmware-check step of the datalogger config flow: "OK" downloads firmware and then opens the
 * BLE update page, "Cancel" skips straight to the config pages.
 */
public class ShineWiFIX2UpdateActivity extends NewBaseActivity<BleWifix2UpdatePresenter> implements BleWifix2UpdateView, View.OnClickListener {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.csv_title)
    CustomStepView csvTitle;

    private String bleType;
    private String target;
    private DialogFragment progressDialog;
    private ProgressBar pbProgress;
    private TextView tvProgress;
    private TextView tvLoadTitle;

    /**
     * Both extras are read back in initData.
     */
    public static void start(Context context, String bleType, String target) {
        Intent intent = new Intent(context, ShineWiFIX2UpdateActivity.class);
        intent.putExtra("bleType", bleType);
        intent.putExtra("target", target);
        context.startActivity(intent);
    }

    @Override
    protected BleWifix2UpdatePresenter createPresenter() {
        // Held as a WeakReference so the shared ConfigUtils.configList does not keep this activity
        // alive after it finishes.
        ConfigUtils.configList.add(new WeakReference<>(this));
        return new BleWifix2UpdatePresenter(this, this);
    }

    @Override
    public void showError(String e) {

    }

    @Override
    public void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        // Leaving disconnects BLE and posts a PageEvent before finishing.
        toolbar.setNavigationOnClickListener(v -> {
            presenter.disConnetBle();
            EventBus.getDefault().post(new PageEvent());
            finish();
        });
        tvTitle.setText(R.string.config_datalog);
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        csvTitle.setCurrent(configBean.getCurrent(), getString(R.string.config_network));
    }

    @Override
    protected void initData() {
        bleType = getIntent().getStringExtra("bleType");
        target = getIntent().getStringExtra("target");
    }

    @Override
    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                //点击检测升级
                try {
                    presenter.downloadFirmware();
                } catch (Exception e) {
                    // onClick cannot declare checked exceptions, so any failure is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                break;
            case R.id.btn_cancel:
                //跳过检测升级
                toShineX2Config();
                break;
        }
    }

    /**
     * The 4GX2E goes to its advance page, the GHMXC to add-device unless its config type is
     * "config_onliy", and every other type to the BLE password page.
     */
    private void toShineX2Config() {
        if (presenter.isShine4GX2E()) {
            Shine4GX2EAdvanceActivity.start(this, BaseConfigResource.DIRECT_ADVANCE, presenter.getSn());
            finish();
        } else if (presenter.isGHMXC()) {
            String configType = presenter.configBean.getConfigType();
            if (!"config_onliy".equals(configType)) {
                GmAddDeviceActivity.startActivity(this, presenter.getSn(), false);
            } else {//直接跳转配置页面
                GrohomeManagerXcAdvanceActivity.start(this, BaseConfigResource.CONFIG_ADVANCE, presenter.getSn());
            }
        } else {
            BlePassWordActivity.start(this, bleType);
            finish();
        }
    }

    private void toBlueUpdata() {
        DatalogerBleUpdateActivity.start(this, bleType, target);
        finish();
    }

    @Override
    public void getCheckVersionStart() {
        Mydialog.Show(this);
    }

    @Override
    public void getCheckFinish() {
        Mydialog.Dismiss();
    }

    @Override
    public void startDownLoad() {
        // Only one progress dialog is created per download, however often this is called.
        if (progressDialog == null) {
            // The dialog views are bound only when this callback runs; until then the fields stay
            // null, which is why downloadProgress checks each one.
            progressDialog = CircleDialogUtils.showCommentBodyView(this, LayoutInflater.from(this).inflate(R.layout.dialog_download_layout, null), "", getSupportFragmentManager(), view -> {
                tvLoadTitle = view.findViewById(R.id.tv_loading_title);
                pbProgress = view.findViewById(R.id.bp_progress);
                tvProgress = view.findViewById(R.id.tv_progress);
            }, 17, 0.8F, 0.5F);
        }
    }

    @Override
    public void downloadProgress(float totalPercent, int pagSum, int currentPag) {
        // totalPercent is a 0..1 fraction, e.g. 0.456 rounds to 46 for the bar and the "46%"
        // label.
        int percent = Math.round(totalPercent * 100);

        if (tvLoadTitle != null) {
            // Shows the current package of the total, e.g. "(3/10)".
            String text = getString(R.string.init_install_pack) + "(" + currentPag + "/" + pagSum + ")";
            tvLoadTitle.setText(text);
        }
        if (pbProgress != null) {
            pbProgress.setProgress(percent);
        }
        if (tvProgress != null) {
            tvProgress.setText(percent + "%");
        }
    }

    @Override
    public void downloadFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a later startDownLoad builds a fresh dialog.
            progressDialog = null;
        }
        toBlueUpdata();
    }

    @Override
    public void downloadError() {
        Mydialog.Dismiss();
        if (progressDialog != null) {
            // Allowing state loss lets the dismiss go through even after the activity state has
            // been saved.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    @Override
    public void noNewVersion() {
        // With no newer firmware, the flow still moves on to the BLE update page.
        toBlueUpdata();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shinewifix2_updata;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
