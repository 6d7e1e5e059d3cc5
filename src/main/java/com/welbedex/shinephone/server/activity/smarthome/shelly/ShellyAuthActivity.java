/*
 * Hosts a web view for Shelly authorization and decides what follows from an action code carried
 * in the launch intent. On create it requests a login URL from ShellyViewModel and opens it in the
 * embedded WebViewFragment. The header's right button either checks for a remote meter in the
 * local-configuration flow or opens the Shelly device list in the cloud flow. In the cancel flow,
 * back navigation first steps through web history, then refetches the Shelly device list and sets
 * RESULT_OK if the given meter serial is gone before the screen leaves. Destroying the screen
 * notifies BalconySetSuccessMonitor.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.WebViewFragment;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShellyAuthBinding;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.List;

public class ShellyAuthActivity extends BaseActivity {

    private static final String KEY_ACTION = "key_action";
    private static final String KEY_METER_SN = "key_meter_sn";
    private ActivityShellyAuthBinding binding;
    private ShellyViewModel viewModel;
    /**
     * Selects which of the three ActionType flows this screen runs; it defaults to cloud
     * authorization when the intent carries no action.
     */
    @ShellyAuthActivity.ActionType
    private int action;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    private String meterSn;

    /**
     * Launches without a meter serial, so the device-list check in onBackPressed does not run for
     * this entry point.
     */
    public static void start(Context context, @ActionType int actionType) {
        Intent intent = new Intent(context, ShellyAuthActivity.class);
        intent.putExtra(KEY_ACTION, actionType);
        context.startActivity(intent);
    }

    /**
     * Builds a cancel-flow intent carrying the meter serial. It is returned rather than started,
     * which fits a launch for result; RESULT_OK is set in the device-list observer.
     */
    public static Intent getIntent(Context context, String meterSn) {
        Intent intent = new Intent(context, ShellyAuthActivity.class);
        intent.putExtra(KEY_ACTION, ActionType.CANCEL_AUTH);
        intent.putExtra(KEY_METER_SN, meterSn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShellyAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        action = getIntent().getIntExtra(KEY_ACTION, ActionType.SHELLY_CLOUD_AUTH);
        meterSn = getIntent().getStringExtra(KEY_METER_SN);
        initView();
        initTitle();
        initData();
    }

    private void initView() {
        binding.logoLayout.logoLayout.setBackgroundResource(R.color.white_background);
        binding.logoLayout.ivSupport.setImageResource(R.drawable.icon_safe);
        binding.logoLayout.tvSupport.setText(R.string.support_byshelly);
        GradientDrawable drawable = new CustomViewShape(this)
                .setColor(R.color.btn_color_code_no)
                .setStroke(1, R.color.color_378FFA)
                .setRadius(180)
                .create();
        binding.logoLayout.llSupport.setBackground(drawable);
    }

    private void initData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ShellyViewModel.class);
        // The login result is a URL string that goes straight into the web view fragment.
        viewModel.shellyLoginLiveData.observe(this, s -> {
            Mydialog.Dismiss();
            getWebViewFragment().openWebView(s);
        });
        Mydialog.Show(this);
        viewModel.shellyLogin(ShineApplication.getInstance().getUserBean().getUsername());

        thirdPartyMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ThirdPartyMeterViewModel.class);
        // In the result pair, second is an error text and first says whether a remote meter
        // exists. Only error-free results act: a meter shows the cancel-authorization hint and no
        // meter closes the screen. On an error, only the loading dialog goes away.
        thirdPartyMeterViewModel.getIsHasRemoteMeterLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    if (result.first) {
                        showCancelAuthorizationDialog();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Answers the list request that onBackPressed sends in the cancel flow.
        viewModel.deviceListLiveData.observe(this, new Observer<Pair<List<ShellyDevice>, String>>() {
            @Override
            public void onChanged(Pair<List<ShellyDevice>, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    // The meter is no longer in the authorized list
                    boolean found = false;
                    for (int i = 0; i < result.first.size(); i++) {
                        ShellyDevice remoteMeter = result.first.get(i);
                        // Compares the given serial with each device serial. For example, meter A
                        // missing from the list [B, C] leaves found false, so RESULT_OK is set.
                        if (meterSn.equals(remoteMeter.deviceSn)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        setResult(Activity.RESULT_OK);
                    }
                }
                // Calls the base back handling directly, because this class's onBackPressed would
                // send another list request instead of leaving.
                ShellyAuthActivity.super.onBackPressed();

            }
        });
    }

    private void showCancelAuthorizationDialog() {
        new HintDialogV2.Builder()
                .hint(getString(R.string.cancel_authorization_hint_2))
                .importance(true)
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    private void initTitle() {
        binding.headerView.tvTitle.setText("");
        binding.headerView.ivLeft.setOnClickListener(v -> onBackPressed());

        // Only the two forward flows get a next button; in the cancel flow the right header text
        // is blank.
        if (action == ActionType.LOCAL_CONFIG_CANCEL_AUTH || action == ActionType.SHELLY_CLOUD_AUTH) {
            binding.headerView.tvRight.setText(R.string.下一步);
            binding.headerView.tvRight.setOnClickListener(view -> {
                if (action == ActionType.LOCAL_CONFIG_CANCEL_AUTH) {
                    Mydialog.Show(this);
                    thirdPartyMeterViewModel.getHasRemoteMeter();
                } else if (action == ActionType.SHELLY_CLOUD_AUTH) {
                    ShellyDevListActivity.start(this);
                }
            });
        } else {
            binding.headerView.tvRight.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first, so back steps through the authorization pages before any
        // flow logic runs.
        if (getWebViewFragment().goBack()) {
            return;
        }
        if (action == ActionType.CANCEL_AUTH && !TextUtils.isEmpty(meterSn)) {
            Mydialog.Show(this);
            viewModel.shellyDeviceList(Cons.userBean.getAccountName());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks up the fragment that the layout places in fcv_webview; the cast relies on that
     * container holding a WebViewFragment.
     */
    private WebViewFragment getWebViewFragment() {
        return (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fcv_webview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BalconySetSuccessMonitor.notifyBalconySetSuccess();
    }

    /**
     * Restricts the action values to the three constants below so lint can check callers.
     */
    @IntDef({ActionType.SHELLY_CLOUD_AUTH, ActionType.LOCAL_CONFIG_CANCEL_AUTH, ActionType.CANCEL_AUTH})
    public @interface ActionType {
        //Shelly云端授权
        int SHELLY_CLOUD_AUTH = 0;
        //本地配网时检测Shelly是否授权
        int LOCAL_CONFIG_CANCEL_AUTH = 1;
        //取消授权流程
        int CANCEL_AUTH = 2;
    }
}
