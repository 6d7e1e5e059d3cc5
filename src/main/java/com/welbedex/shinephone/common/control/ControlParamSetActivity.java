/*
 * Screen that shows one ControlParam, reads its current value from the device and sends a new one.
 * start() packs the URLs' set target, serial number, parameter, device type string and enable flag
 * into the Intent. onCreate unpacks them, subscribes to the ViewModel's set and read results, and
 * starts an initial read for non-TEXT parameters. initView picks the fragment for the UI type.
 * That fragment reports a confirmed value through onControlSet, and read values flow back to it
 * through refreshUI. A progress dialog is shown before each request and dismissed by whichever
 * observer receives the result.
 */
package com.welbedex.shinephone.common.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

public class ControlParamSetActivity extends BaseActivity implements View.OnClickListener, IControlSetCallback {

    public final static String KEY_SET_URL = "key_set_url";
    public final static String KEY_CONTROL_PARAM = "key_control_param";
    public final static String KEY_SN = "key_sn";
    public final static String KEY_DEVICE_TYPE_STR = "key_device_type_str";
    public final static String KEY_IS_SETTING_ENABLE = "key_is_setting_enable";
    private AutoFitTextView tvTitle;
    private ImageView ivLeft;
    private AutoFitTextView tvRight;

    private String setUrl;
    private ControlParam controlParam;
    private String sn;
    private String deviceTypeStr = "";
    private boolean isSettingEnable;
    private ControlParamViewModel controlParamViewModel;
    /**
     * True until the first read result arrives, so the automatic read from initData skips the
     * success toast that a read from tvRight shows.
     */
    private boolean isGoToPageRead = true;

    public static void start(Context context, String setUrl, String sn, ControlParam controlParam, String deviceTypeStr, boolean isSettingEnable)
    {
        Intent intent = new Intent(context, ControlParamSetActivity.class);
        intent.putExtra(KEY_SN, sn);
        intent.putExtra(KEY_SET_URL, setUrl);
        intent.putExtra(KEY_CONTROL_PARAM, controlParam);
        intent.putExtra(KEY_DEVICE_TYPE_STR, deviceTypeStr);
        intent.putExtra(KEY_IS_SETTING_ENABLE, isSettingEnable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_param_set);
        // initData must run before initView, because initView uses controlParam, which initData
        // takes from the Intent.
        initData();
        initView();
        setListener();
    }

    protected void initData() {
        setUrl = getIntent().getStringExtra(KEY_SET_URL);
        controlParam = (ControlParam) getIntent().getSerializableExtra(KEY_CONTROL_PARAM);
        sn = getIntent().getStringExtra(KEY_SN);
        deviceTypeStr = getIntent().getStringExtra(KEY_DEVICE_TYPE_STR);
        // Defaults to true when the caller leaves the extra out.
        isSettingEnable = getIntent().getBooleanExtra(KEY_IS_SETTING_ENABLE, true);
        // NewInstanceFactory builds the ViewModel with its no-arg constructor, and the provider
        // keeps the same instance across configuration changes of this activity.
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ControlParamViewModel.class);
        controlParamViewModel.getControlParamSetLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                // The ViewModel posts null for a successful set and an empty string for every
                // failure, so only null counts as success.
                if (s == null)
                {
                    showSetResult(getString(R.string.all_success));
                }
                else
                {
                    showSetResult(getString(R.string.m363设置失败));
                }
            }
        });
        controlParamViewModel.getControlParamReadLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanPair) {
                Mydialog.Dismiss();
                if (booleanPair.first)
                {
                    if (!isGoToPageRead)
                    {
                        toast(R.string.all_success);
                    }
                    showValue(booleanPair.second);
                }
                else
                {
                    toast(booleanPair.second);
                }
                // Cleared after every result, success or failure, so only the first read stays
                // silent on success.
                isGoToPageRead = false;
            }
        });
        // TEXT parameters get no read button and no initial read.
        if (getControlParam().getParamSetUIType() != ParamSetUIType.TEXT)
        {
            read();
        }
    }

    /**
     * Hands the read value to the fragment currently in the container; if it is not a
     * BaseSetFragment, nothing happens.
     */
    private void showValue(String newValue) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_device_setting);
        if (fragment instanceof BaseSetFragment) {
            ((BaseSetFragment)fragment).refreshUI(newValue);
        }
    }

    protected void showSetResult(String msg) {
        new CircleDialog.Builder()
                .setCancelable(false)
                .setWidth(0.7f)
                .setTitle(getString(R.string.温馨提示))
                .setText(msg)
                .setPositive(getString(R.string.all_ok), null)
                .show(getSupportFragmentManager());
    }

    protected void initView() {
        tvTitle = (AutoFitTextView) findViewById(R.id.tvTitle);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvRight = (AutoFitTextView) findViewById(R.id.tvRight);
        if (getControlParam().getParamSetUIType() == ParamSetUIType.TEXT)
        {
            tvRight.setVisibility(View.GONE);
        }
        else
        {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m370读取);
        }
        tvTitle.setText(controlParam.getParamItemName());
        // Stays null for an unknown UI type, which leaves the container empty.
        BaseSetFragment fragment = null;
        switch (controlParam.getParamSetUIType())
        {
            case ParamSetUIType.ONE_PICK:
                // Passing this activity as the callback routes the fragment's confirmed value into
                // onControlSet.
                fragment = new PickOneSetFragment(this, isSettingEnable);
                break;
            case ParamSetUIType.INPUT:
                fragment = new InputSetFragment(this, isSettingEnable);
                break;
            case ParamSetUIType.TEXT:
                fragment = new TextSetFragment(this, isSettingEnable);
                break;
            default:
                break;
        }
        if (fragment != null)
        {
            // commitAllowingStateLoss lets the replace go through even after state was saved, at
            // the cost of the transaction possibly not being restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_device_setting, fragment)
                    .commitAllowingStateLoss();
        }

    }

    private void setListener() {
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivLeft)
        {
            finish();
        }
        else if (v == tvRight)
        {
            read();
        }
    }


    protected void read() {
        Mydialog.Show(this);
        // Reads always go to the fixed URL from Urlsutil and include the device type string. Sets
        // instead go to the setUrl given to start().
        controlParamViewModel.controlParamRead(Urlsutil.postReadDeviceParam(), controlParam.getParamType(), deviceTypeStr, sn);
    }


    @Override
    public void onControlSet(String value) {
        Mydialog.Show(this);
        // The outcome arrives in the set observer registered in initData, which dismisses this
        // dialog.
        controlParamViewModel.controlParamSet(setUrl, controlParam.getParamType(), value, sn);
    }


    public ControlParam getControlParam()
    {
        return controlParam;
    }


}
