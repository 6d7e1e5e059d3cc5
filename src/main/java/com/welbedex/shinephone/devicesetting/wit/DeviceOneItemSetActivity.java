/*
 * Lets the user view and change one inverter setting, chosen by the type string passed in the
 * launching intent. initData copies the intent extras onto the presenter. showViewsByType then
 * keeps only the matching one of three setting widgets (option list, date or numeric input) and
 * configures it, initItemsByType fills the option labels, and parserData preloads the current
 * value from the defaultJson extra. Pressing the save button runs saveSetting, which validates the
 * widget's value and sends it as param1 through presenter.witSet, with presenter.type as the
 * setting key. The presenter reports back through setSuccess or setFail, and each of them only
 * shows a toast.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingChooseView;
import com.welbedex.shinephone.view.SettingDateView;
import com.welbedex.shinephone.view.SettingInputView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceOneItemSetActivity extends NewBaseActivity<DeviceSettingPresenter> implements DeviceSettingView, View.OnClickListener {
    AutoFitTextView tvTitle;
    ImageView ivLeft;
    TextView tvTips;
    SettingChooseView chooseView;
    SettingDateView dateView;
    SettingInputView inputView;
    /**
     * Setting label from the intent; it becomes the screen title when non-empty, and the visible
     * widget's title.
     */
    private String title;
    /**
     * Current device settings as a JSON string from the intent; it supplies both the preloaded
     * value and the voltage class that picks the battery voltage ranges.
     */
    private String defaultJson;

    /**
     * Launch helper; the four extra keys written here are the ones initData reads back, so both
     * sides must use the same names.
     */
    public static void startSetting(Context context, String deviceId, String title, String type,String defaultJson) {
        Intent intent = new Intent(context, DeviceOneItemSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson",defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this, this);
    }

    @Override
    protected void findViewByIdReplaceButterKnife() {
        tvTitle = findViewById(R.id.tvTitle);
        ivLeft = findViewById(R.id.ivLeft);
        tvTips = findViewById(R.id.tv_tips);
        chooseView = findViewById(R.id.view_choose_setting);
        dateView = findViewById(R.id.view_date_setting);
        inputView = findViewById(R.id.view_input_setting);
        ivLeft.setOnClickListener(this);
        findViewById(R.id.bt_setting).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        initTitle();
    }

    /**
     * The back arrow closes the screen; the save button submits whatever the visible widget holds
     * for the current type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.bt_setting:
                saveSetting(presenter.type);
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
    protected int getLayoutId() {
        return R.layout.activity_one_select;
    }

    /**
     * The type must be stored on the presenter before the view setup and value parsing that switch
     * on it, and before saveSetting reads it. A parse failure (bad JSON, or a missing or
     * non-numeric option index) is caught here, so the screen still opens, just without a
     * preloaded value.
     */
    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        showViewsByType(presenter.type);
        initItemsByType(presenter.type);
        try {
            parserData(presenter.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Option labels are positional: index 0 is the off label and index 1 the on label. saveSetting
     * sends that index as the value, so "0" means off and "1" means on. Types not listed here keep
     * whatever items the choose view already has.
     */
    private void initItemsByType(String type) {
        if (type != null) {
            String[] values = null;
            switch (type) {
                case "wit_single_export":
                case "backflow_setting":
                case "pv_pf_cmd_memory_state":
                    values = new String[]{getString(R.string.m184关闭), getString(R.string.m199开启_ios)};
                    break;
                case "pv_on_off":
                    values = new String[]{getString(R.string.all_close), getString(R.string.all_open)};
                    break;
            }
            if (values != null) {
                chooseView.setmItems(values);
            }
        }
    }

    /**
     * Hides the two widgets the type does not use and sets title, key, unit text and validation
     * range on the remaining one. The range string set here is what saveSetting later checks the
     * input against. A type with no case leaves all three widgets as the layout defines them.
     */
    private void showViewsByType(String type) {
        if (type != null) {
            // Voltage class read from the settings JSON and truncated to int. For example, 4.0
            // becomes 4 and selects the 380 to 650 V range below. A missing key or unreadable JSON
            // leaves 0, which falls to the 600 to 1000 V default.
            int voltage = 0;
            try {
                voltage = (int) new JSONObject(defaultJson).getDouble("wit_off_grid_voltage");
            } catch (Exception ex) {
                // voltage stays 0 when missing or unparsable
            }
            switch (type) {
                case "pv_on_off":
                case "backflow_setting":
                case "pv_pf_cmd_memory_state":
                    dateView.setVisibility(View.GONE);
                    inputView.setVisibility(View.GONE);

                    chooseView.showTitle(true);
                    chooseView.showCheck(false);
                    chooseView.setTitle(title);
                    chooseView.setKey(type);
                    break;
                // Same setup as the other on/off types, plus a tip text shown on the screen.
                case "wit_single_export":
                    dateView.setVisibility(View.GONE);
                    inputView.setVisibility(View.GONE);

                    chooseView.showTitle(true);
                    chooseView.showCheck(false);
                    chooseView.setTitle(title);
                    chooseView.setKey(type);
                    tvTips.setText(R.string.system_take_effect);
                    break;
                case "pf_sys_time_multi":
                    chooseView.setVisibility(View.GONE);
                    inputView.setVisibility(View.GONE);

                    dateView.showTitle(true);
                    dateView.showCheck(false);
                    dateView.setTitle(title);
                    break;
                case "pv_power_factor":
                    chooseView.setVisibility(View.GONE);
                    dateView.setVisibility(View.GONE);

                    inputView.showTitle(true);
                    inputView.showCheck(false);
                    inputView.setTitle(title);
                    inputView.setUnit("(-1~1)");
                    inputView.showUnit(true);
                    inputView.setRange("[-1,1.00]");
                    break;
                case "grid_reconnection_time":
                    chooseView.setVisibility(View.GONE);
                    dateView.setVisibility(View.GONE);

                    inputView.setTitle(title);
                    // Unlike the power factor case, the widget's own title is hidden here even
                    // though it is set.
                    inputView.showTitle(false);
                    inputView.showCheck(false);
                    inputView.setUnit("S (0~5000)");
                    inputView.setRange("[0,5000]");
                    inputView.showUnit(true);
                    break;
                case "wit_bat_max_charge_vol":
                    chooseView.setVisibility(View.GONE);
                    dateView.setVisibility(View.GONE);
                    inputView.setTitle(title);
                    inputView.showTitle(false);
                    inputView.showCheck(false);
                    // Classes 5, 6 and 8, and any unlisted value including the 0 fallback, share
                    // the 600 to 1000 V range.
                    switch (voltage) {
                        case 3:
                            inputView.setUnit("(750~1000V)");
                            inputView.setRange("[750,1000]");
                            break;
                        case 4:
                            inputView.setUnit("(380~650V)");
                            inputView.setRange("[380,650]");
                            break;
                        case 7:
                            inputView.setUnit("(660~1000V)");
                            inputView.setRange("[660,1000]");
                            break;
                        case 5:
                        case 6:
                        case 8:
                        default:
                            inputView.setUnit("(600~1000V)");
                            inputView.setRange("[600,1000]");
                            break;
                    }
                    inputView.showUnit(true);
                    break;
                // Uses the same voltage-class ranges as the maximum charge voltage case.
                case "wit_bat_eod_vol":
                    chooseView.setVisibility(View.GONE);
                    dateView.setVisibility(View.GONE);
                    inputView.setTitle(title);
                    inputView.showTitle(false);
                    inputView.showCheck(false);
                    switch (voltage) {
                        case 3:
                            inputView.setUnit("(750~1000V)");
                            inputView.setRange("[750,1000]");
                            break;
                        case 4:
                            inputView.setUnit("(380~650V)");
                            inputView.setRange("[380,650]");
                            break;
                        case 7:
                            inputView.setUnit("(660~1000V)");
                            inputView.setRange("[660,1000]");
                            break;
                        case 5:
                        case 6:
                        case 8:
                        default:
                            inputView.setUnit("(600~1000V)");
                            inputView.setRange("[600,1000]");
                            break;
                    }
                    inputView.showUnit(true);
                    break;
            }
        }
    }

    /**
     * Preloads the widget from the settings JSON entry named by the type. For option types the
     * stored text must be an integer index. A missing key gives an empty string, Integer.parseInt
     * throws, and the exception reaches initData's catch with nothing selected.
     */
    private void parserData(String type) throws Exception {
        if (type != null) {
            JSONObject jsonObject = new JSONObject(defaultJson);
            switch (type) {
                case "pv_on_off":
                case "backflow_setting":
                case "pv_pf_cmd_memory_state":
                case "wit_single_export":
                    int position = Integer.parseInt(jsonObject.optString(type));
                    chooseView.setValue_index(position);
                    break;
                case "pf_sys_time_multi":
                    String dateValue = jsonObject.optString("pf_sys_time_multi");
                    dateView.setValue(dateValue);
                    break;
                case "pv_power_factor":
                case "grid_reconnection_time":
                case "wit_bat_max_charge_vol":
                case "wit_bat_eod_vol":
                    // The stored text goes into the input unchanged; it is checked against the
                    // range only on save.
                    String inputValue = jsonObject.optString(type);
                    inputView.setValue(inputValue);
                    break;
            }
        }
    }

    /**
     * Reads one key from the settings JSON as text, returning "0" when the key is missing or the
     * JSON cannot be parsed.
     */
    private String getValueByKey(String key) {
        try {
            JSONObject jsonObject = new JSONObject(defaultJson);
            return jsonObject.optString(key, "0");
        } catch (JSONException e) {
            return "0";
        }
    }

    /**
     * Validates the visible widget for the type and, only when the value is valid, sends a single
     * param1 entry through witSet. Each failing check shows a toast and sends nothing. Types not
     * listed do nothing on save.
     */
    private void saveSetting(String type) {
        if (type != null) {
            switch (type) {
                case "pv_on_off":
                case "backflow_setting":
                case "pv_pf_cmd_memory_state":
                case "wit_single_export":
                    int position = chooseView.getValue_index();
                    // An index of -1 means no option has been chosen yet.
                    if (position == -1) {
                        toast(R.string.m224选择设置值);
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("param1", String.valueOf(position));
                    presenter.witSet(type, params);
                    break;
                case "pf_sys_time_multi":
                    String dateValue = dateView.getValue();
                    if (TextUtils.isEmpty(dateValue)) {
                        toast(R.string.m224选择设置值);
                    } else {
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("param1", String.valueOf(dateValue));
                        presenter.witSet(type, params2);
                    }
                    break;
                case "pv_power_factor":
                case "grid_reconnection_time":
                case "wit_bat_max_charge_vol":
                case "wit_bat_eod_vol":
                    String value = inputView.getValue();
                    if (TextUtils.isEmpty(value)) {
                        toast(R.string.input_setting);
                    } else {
                        // The range is the bracketed string set in showViewsByType, such as
                        // [0,5000] for the reconnection time. The value must pass
                        // ValueUtils.valueIsRang against it before anything is sent.
                        String range = inputView.getRange();
                        if (ValueUtils.valueIsRang(range, value)) {
                            Map<String, String> params3 = new HashMap<>();
                            params3.put("param1", String.valueOf(value));
                            presenter.witSet(type, params3);
                        } else {
                            toast(R.string.please_input_correct_parameter);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The server message passed in is ignored; a fixed success text is shown instead.
     */
    @Override
    public void setSuccess(String success) {
        toast(getString(R.string.m243设置成功_ios));
    }

    /**
     * The presenter passes either the server's msg field or an empty string here;
     * DeviceSetErrorCode turns it into the text shown.
     */
    @Override
    public void setFail(String codeString) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(codeString));
    }


    /**
     * No-op: this screen only calls witSet, so the presenter never delivers fetched settings here.
     */
    @Override
    public void getData(String data) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * No-op for the same reason; only witModelSet reports through this callback.
     */
    @Override
    public void setModelIndex(int index, String result) {

    }

    @Override
    public void showError(String error) {

    }
}
