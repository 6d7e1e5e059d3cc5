/*
 * Edits a device's anti-backflow setting through two rows bound from the layout: a two-item on/off
 * choice and a power percentage, both keyed backflow_setting. initData reads the extras into the
 * presenter and configures both rows, and then parserData loads the current value from
 * defaultJson. The percentage row is shown only while the switch is at index 1. saveSetting sends
 * the switch index and the whole-number percentage together as param1 and param2 through
 * presenter.witSet.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingChooseView;
import com.welbedex.shinephone.view.SettingInputView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 防逆流设置
 */
public class DeviceAntibackflowSettingActivity extends NewBaseActivity<DeviceSettingPresenter>
        implements DeviceSettingView, ISetingViewCheckLiseners {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.setting_view_onoff)
    SettingChooseView onOffView;
    @BindView(R.id.setting_view_percent)
    SettingInputView percentView;
    private String title;
    private String defaultJson;

    /**
     * Starts the screen; defaultJson must hold backflow_setting as text in the form switch_percent
     * for parserData to fill the rows.
     */
    public static void startSetting(Context context, String deviceId, String title, String type,
                                    String defaultJson) {
        Intent intent = new Intent(context, DeviceAntibackflowSettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
        context.startActivity(intent);
    }

    @Override
    public void getData(String s) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void setModelIndex(int index, String msg) {

    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_antiback_flow_setting;
    }

    @Override
    protected void initViews() {
        initTitle();
    }

    @OnClick({R.id.bt_setting, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.bt_setting:
                saveSetting();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Rows must be configured before parserData, which reads the key set here; any parse error
        // is printed and leaves the rows as configured.
        initItemsByType();
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initItemsByType() {
        onOffView.showTitle(true);
        onOffView.showCheck(false);
        onOffView.setmItems(new String[]{
                getString(R.string.m关闭),
                getString(R.string.m开启)
        });
        onOffView.setKey("backflow_setting");
        onOffView.setTitle(getString(R.string.m防逆流设置));
        onOffView.setListeners(this);
        // Choosing an item calls fnlOnoff with its index, so the percentage row appears or hides
        // as the switch changes.
        onOffView.setOnitemChooseLiseners(this::fnlOnoff);

        percentView.showTitle(true);
        percentView.showCheck(false);
        percentView.setUnit("(0~100%)");
        percentView.setRange("[0,100]");
        percentView.showUnit(true);
        percentView.setTitle(getString(R.string.m防逆流功率百分比));
        percentView.setKey("backflow_setting");
        percentView.setListeners(this);
        percentView.setInputType(1);
    }

    private void parserData() throws Exception {
        JSONObject jsonObject = new JSONObject(defaultJson);
        // 格式: 开关_百分比
        String[] values = jsonObject.optString(onOffView.getKey()).split("_");
        // For a stored value of "1_80", split gives ["1", "80"]: the switch is set to index 1, the
        // percentage to 80, and the percentage row is shown. A value without an underscore makes
        // values[1] throw, which initData catches.
        int onoff = Integer.parseInt(values[0]);
        onOffView.setValue_index(onoff);
        percentView.setValue(values[1]);
        // Sets the percentage row's visibility for the loaded switch value.
        fnlOnoff(onoff);
    }

    private void fnlOnoff(int value) {
        // Only index 1 shows the percentage row; 0 or any other value hides it, and GONE also
        // removes it from the layout.
        percentView.setVisibility((value == 1) ? View.VISIBLE : View.GONE);
    }

    /**
     * The percentage is required only when the switch is at index 1. With the switch at index 0 an
     * empty percentage is sent as 0.
     */
    private void saveSetting() {
        // The text is read even when the percentage row is hidden.
        String percent = percentView.getValue();
        int onoff = onOffView.getValue_index();
        if (onoff == -1) {
            toast(R.string.m224选择设置值);
            return;
        }
        if (TextUtils.isEmpty(percent)) {
            if (onoff == 1) {
                toast(R.string.input_setting);
                return;
            }
            percent = "0";
        }
        // Values outside [0,100], as judged by ValueUtils.valueIsRang, stop the send with a toast.
        boolean percentIsok = ValueUtils.valueIsRang(percentView.getRange(), percent);
        if (!percentIsok) {
            toast(R.string.超出设置范围);
            return;
        }
        // The percentage is parsed as a double and truncated, so "55.9" is sent as 55.
        int percentValue = (int) Double.parseDouble(percent);
        // Both values go under the one key, with the switch index as param1 and the percentage as
        // param2.
        String key = onOffView.getKey();
        Map<String, String> params = new HashMap<>();
        params.put("param1", String.valueOf(onoff));
        params.put("param2", percentValue + "");
        presenter.witSet(key, params);
    }

    @Override
    public void setSuccess(String type) {
        toast(getString(R.string.all_success));
    }

    @Override
    public void setFail(String value) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(value));

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onCheckLisener(View view, boolean ischeck) {
        percentView.setCheck(view == percentView);
        onOffView.setCheck(view == onOffView);
    }
}
