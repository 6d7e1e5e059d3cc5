/*
 * Edits the inverter's reactive power setting, which is stored and sent as a pair: a numeric value
 * plus a power factor mode. The screen first fills its two widgets from the defaultJson extra. It
 * then shows a progress dialog and asks the presenter for fresh settings, and getData replaces
 * defaultJson and parses again. Choosing a mode in the option list runs pfInit, which sets the
 * input's unit, range and enabled state for that mode. Saving validates the input against the
 * current range and sends the value and mode code under the pv_reactive_p_rate key.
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
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingChooseView;
import com.welbedex.shinephone.view.SettingInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceReactivepowerActivity extends NewBaseActivity<DeviceSettingPresenter> implements DeviceSettingView, ISetingViewCheckLiseners {
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.setting_pf)
    SettingChooseView pfView;
    @BindView(R.id.setting_view_reativep)
    SettingInputView reativePowerView;
    private String title;
    private String defaultJson;
    private List<View> views = new ArrayList<>();
    /**
     * Mode list whose positions match the option list order. The mode codes skip 3, so from
     * position 3 on, position and code differ (position 3 has code "4", position 6 has code "7").
     */
    private OneSelectItem.SelectItem[] items;

    public static void startSetting(Context context, String deviceId, String title, String type,String defaultJson) {
        Intent intent = new Intent(context, DeviceReactivepowerActivity.class);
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
    protected void initViews() {
        initTitle();
    }

    @OnClick({R.id.ivLeft, R.id.bt_setting})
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
    protected int getLayoutId() {
        return R.layout.activity_reactive_power;
    }

    @Override
    protected void initData() {
        items = new OneSelectItem.SelectItem[]{
                new OneSelectItem.SelectItem(getString(R.string.mPF固定为1), String.valueOf(0)),
                new OneSelectItem.SelectItem(getString(R.string.m设置PF), String.valueOf(1)),
                new OneSelectItem.SelectItem(getString(R.string.m默认PF曲线), String.valueOf(2)),
                new OneSelectItem.SelectItem(getString(R.string.m容性无功百分比), String.valueOf(4)),
                new OneSelectItem.SelectItem(getString(R.string.m感性无功百分比), String.valueOf(5)),
                new OneSelectItem.SelectItem(getString(R.string.mQv模式), String.valueOf(6)),
                new OneSelectItem.SelectItem(getString(R.string.reactive_power_regulation), String.valueOf(7)),
        };
        title = getIntent().getStringExtra("title");
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The widgets must be configured before parserData writes values into them.
        initItemsByType();
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in getData once the fresh settings arrive.
        Mydialog.Show(this);
        presenter.getWITSetData(presenter.deviceId);
    }

    /**
     * Both widgets use the key pv_reactive_p_rate, which is also the type sent on save.
     * Registering this activity as their check listener lets onCheckLisener keep their checked
     * states in step.
     */
    private void initItemsByType() {
        reativePowerView.showTitle(true);
        reativePowerView.showCheck(true);
        reativePowerView.setTitle(getString(R.string.inverterset_wattlesspower));
        reativePowerView.setKey("pv_reactive_p_rate");
        reativePowerView.setUnit("(0-100%)");
        reativePowerView.setRange("[0.0000,100.0000]");
        reativePowerView.showUnit(true);
        reativePowerView.setListeners(this);
        reativePowerView.setCheck(true);

        pfView.showTitle(false);
        pfView.showCheck(false);
        pfView.setmItems(new String[]{getString(R.string.mPF固定为1), getString(R.string.m设置PF),
                getString(R.string.m默认PF曲线),
                getString(R.string.m容性无功百分比), getString(R.string.m感性无功百分比), getString(R.string.mQv模式)
                , getString(R.string.reactive_power_regulation)
        });
        pfView.setKey("pv_reactive_p_rate");
        pfView.setUnit("(%)");
        pfView.showUnit(false);
        pfView.setListeners(this);
        pfView.setOnitemChooseLiseners((position -> {
            pfInit(position);
        }));

        views.add(reativePowerView);//无功百分比
        views.add(pfView);// PF
    }


    /**
     * The stored value is a "value,modeCode" string, defaulting to "1,0,0" when absent; only the
     * first two parts are read. For example, "50,4" makes getIndex("4") return position 3,
     * pfInit(3) set the range [0,100], the input show 50 and the list select position 3. A string
     * with no comma makes split[1] throw, and the caller catches it.
     */
    private void parserData() throws Exception {
        JSONObject jsonObject = new JSONObject(defaultJson);
        String powerJson = jsonObject.optString(reativePowerView.getKey());
        if (TextUtils.isEmpty(powerJson)) {
            //默认值
            powerJson = "1,0,0";//无功百分比-PF
        }
        String[] split = powerJson.split(",");
        int pfIndex = getIndex(split[1]);
        // pfInit runs before setValue, so for positions 2 and 5 the stored value replaces the
        // blank that pfInit set, while the field stays disabled.
        pfInit(pfIndex);
        reativePowerView.setValue(split[0]);
        // The fixed PF 1 mode shows 1 whatever value was stored.
        if (pfIndex == 0) {
            reativePowerView.setValue(String.valueOf(1));
        }
        pfView.setValue_index(pfIndex);

    }

    /**
     * Maps a mode code to its list position; an unknown code falls back to position 0, the fixed
     * PF 1 mode.
     */
    private int getIndex(String targetValue) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].value.equals(targetValue)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Takes a list position, not a mode code. Positions 0, 2 and 5 clear unit and range and
     * disable the input, and position 0 also forces the value 1. Position 1 expects a power factor
     * in [-1,1], position 6 a percentage in [-100,100], and the rest a percentage in [0,100].
     */
    private void pfInit(int positon) {
        if (positon == 0) {
            reativePowerView.setValue(String.valueOf(1));
            reativePowerView.setUnit("");
            reativePowerView.setRange("");
        } else if (positon == 2 || positon == 5) {
            reativePowerView.setValue("");
            reativePowerView.setUnit("");
            reativePowerView.setRange("");
        } else if (positon == 1) {
            reativePowerView.setUnit("[-1.0000,1.0000]");
            reativePowerView.setRange("[-1.0000,1.0000]");
        } else {
            if (positon == 6) {
                reativePowerView.setUnit("%[-100,100]");
                reativePowerView.setRange("[-100,100]");
            } else {
                if (positon==3) {
                    reativePowerView.setUnit("%[0,100]");
                    reativePowerView.setRange("[0,100]");
                } else {
                    reativePowerView.setUnit("%[0,100]");
                    reativePowerView.setRange("[0,100]");
                }
            }
        }
        boolean disableState = positon == 0 || positon == 2 || positon == 5 ? false : true;
        reativePowerView.setEnable(disableState);
    }

    /**
     * Position -1 means no mode has been chosen. An empty input is sent as "1" after the range
     * check. param2 is the mode code, not the position, so position 3 sends "4".
     */
    private void saveSetting() {
        String inputValue = reativePowerView.getValue();
        int pfIndex = pfView.getValue_index();
        if (pfIndex == -1) {
            toast(R.string.m224选择设置值);
            return;
        }
        inputValue = TextUtils.isEmpty(inputValue) ? "1" : inputValue;

        if (!ValueUtils.valueIsRang(reativePowerView.getRange(), inputValue)) {
            toast(R.string.超出设置范围);
            return;
        }
        String type = reativePowerView.getKey();
        Map<String, String> params = new HashMap<>();
        params.put("param1", inputValue);
        params.put("param2", items[pfIndex].value);
        presenter.witSet(type, params);

    }

    @Override
    public void setSuccess(String success) {
        toast(getString(R.string.all_success));
    }

    @Override
    public void setFail(String codeString) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(codeString));
    }

    @Override
    public void setModelIndex(int index, String result) {

    }

    @Override
    public void getData(String data) {
        Mydialog.Dismiss();
        this.defaultJson = data;
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The input is re-checked on every event; the option list is checked only when it is the
     * widget that raised the event.
     */
    @Override
    public void onCheckLisener(View v, boolean ischeck) {
        reativePowerView.setCheck(true);
        pfView.setCheck(pfView == v);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String error) {

    }
}
