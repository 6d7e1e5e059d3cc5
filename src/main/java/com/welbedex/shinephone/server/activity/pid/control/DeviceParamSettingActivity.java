/*
 * Hosts the screen for changing one device parameter. It reads the parameter, URL and serial
 * number from the launching Intent, titles the screen with the parameter's item name, and loads an
 * input, single-pick or text fragment according to the parameter's UI type. A fragment reports a
 * confirmed value through onPidSet, which shows a progress dialog and asks PidViewModel to send
 * it. The view model's LiveData result then closes that dialog and shows a success or failure
 * notice.
 */
package com.welbedex.shinephone.server.activity.pid.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.pid.PidViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc   : 参数设置
 */
public class DeviceParamSettingActivity extends BaseActivity implements View.OnClickListener, OnPidSetCallBack {
    /**
     * These are the Intent extra names shared by start() and initData(); a caller that builds its
     * own Intent must use the same keys.
     */
    public static final String KEY_PARAM = "key_param";
    public static final String KEY_SN = "key_sn";
    public static final String KEY_URL = "key_url";

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    private PidViewModel pidViewModel;
    public String url;
    public DeviceSettingParams.Param param;

    /**
     * Packs the three launch arguments into the Intent. The param is read back with
     * getSerializableExtra and cast, so it must survive serialization.
     */
    public static void start(Context context, String url, String deviceSn, DeviceSettingParams.Param param) {
        Intent intent = new Intent(context, DeviceParamSettingActivity.class);
        intent.putExtra(KEY_SN, deviceSn);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_PARAM, param);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_param_setting);
        // ButterKnife must bind before initView writes to the injected tvTitle. initData must run
        // before initView, because initView reads param.
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
    }

    private void initData() {
        url = getIntent().getStringExtra(KEY_URL);
        param = (DeviceSettingParams.Param) getIntent().getSerializableExtra(KEY_PARAM);

        // NewInstanceFactory builds PidViewModel through its no-argument constructor. Because the
        // provider is scoped to this activity, the same instance is returned across configuration
        // changes.
        pidViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PidViewModel.class);
        pidViewModel.setDeviceSn(getIntent().getStringExtra(KEY_SN));
        // With this activity as lifecycle owner, results stop being delivered once it is
        // destroyed.
        pidViewModel.getPidSetLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                // A null result is read as success and any non-null string as failure. In both
                // cases the progress dialog opened in onPidSet is dismissed first.
                if (s == null) {
                    showSetResult(getString(R.string.all_success));
                } else {
                    showSetResult(getString(R.string.m363设置失败));
                }
            }
        });
    }

    private void showSetResult(String content) {
        // The dialog is not cancelable, so the notice stays until the OK button is pressed.
        new CircleDialog.Builder()
                .setCancelable(false)
                .setWidth(0.7f)
                .setTitle(getString(R.string.温馨提示))
                .setText(content)
                .setPositive(getString(R.string.all_ok), null)
                .show(getSupportFragmentManager());
    }

    private void initView() {
        tvTitle.setText(param.getParamItemName());
        BaseSettingFragment fragment = null;

        // A UI type outside the three constants leaves fragment null, so nothing is added and the
        // container stays empty.
        switch (param.getParamSettingUiType()) {
            case ParamSettingUiType.INPUT:
                fragment = new InputSettingFragment(this);
                break;

            case ParamSettingUiType.ONE_PICK:
                fragment = new PickOneSettingFragment(this);
                break;

            case ParamSettingUiType.TEXT:
                fragment = new TextSettingFragment(this);
                break;
        }

        if (fragment != null) {
            // commitAllowingStateLoss lets the replace run even after state has been saved, at the
            // cost of the transaction possibly being lost when state is restored.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_device_setting, fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void setListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivLeft) {
            finish();
        }
    }

    public DeviceSettingParams.Param getParam() {
        return param;
    }

    @Override
    public void onPidSet(String pickValue) {
        // The progress dialog is opened before the request and is closed only by the LiveData
        // observer set up in initData.
        Mydialog.Show(this);
        // Sends the parameter's type code, not its display name, together with the chosen string
        // exactly as the fragment passed it.
        pidViewModel.pidSet(url, param.getParamType(), pickValue);
    }

    /**
     * This is a source-retention marker: the constants are plain ints matched in initView's
     * switch, and the annotation leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface ParamSettingUiType {
        //选择
        int ONE_PICK = 0;
        //输入
        int INPUT = 1;
        //文本说明和帮助
        int TEXT = 2;
    }
}
