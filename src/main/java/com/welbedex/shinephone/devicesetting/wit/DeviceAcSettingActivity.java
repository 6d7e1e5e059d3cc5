/*
 * Settings screen for an AC charge power and an AC discharge power percentage, each paired with a
 * two-item memory chooser. Launch extras set the presenter's type and deviceId, and the cached
 * JSON pre-fills both inputs by their keys. On save, the single checked input row is validated for
 * range, emptiness and a chosen memory item, then sent through presenter.witSet as param1 (value)
 * and param2 (chooser index). Results come back through setSuccess and setFail.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceAcSettingActivity extends NewBaseActivity<DeviceSettingPresenter>
        implements DeviceSettingView, ISetingViewCheckLiseners {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.setting_acdischarge_view)
    SettingInputView dischargeInputView;
    @BindView(R.id.setting_acdischarge_menory)
    SettingChooseView acdischargeMenory;
    @BindView(R.id.setting_accharge_view)
    SettingInputView chargeInputView;
    @BindView(R.id.setting_accharge_memory)
    SettingChooseView chargeMemory;

    private String title;
    /**
     * Parallel lists: index 0 pairs the charge input with its chooser and index 1 pairs the
     * discharge input with its chooser; saveSetting and setModel rely on that pairing.
     */
    private List<SettingInputView> views = new ArrayList<>();
    private List<SettingChooseView> chooseViews = new ArrayList<>();
    private String defaultJson;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void startSetting(Context context, String deviceid, String title, String type, String defaultJson) {
        Intent intent = new Intent(context, DeviceAcSettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceid);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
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

    @OnClick({R.id.bt_setting, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.bt_setting:
                saveSetting();
                break;
        }
    }


    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ac_setting;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");

        // A non-empty title extra replaces the fixed settings title text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        initItemsByType();
        // parserData throws when defaultJson is null or malformed; catching it lets the screen
        // open with empty inputs.
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initItemsByType() {

        chargeInputView.showTitle(true);
        chargeInputView.showCheck(true);
        // The range string is what setModel later checks through ValueUtils.valueIsRang.
        chargeInputView.setUnit("(0%-100%)");
        chargeInputView.setRange("[0,100]");
        chargeInputView.showUnit(true);
        chargeInputView.setTitle(getString(R.string.ac_charge_power));
        // The key is both the JSON field read in parserData and the type sent to witSet.
        chargeInputView.setKey("wit_charge_power");
        chargeInputView.setListeners(this);
        chargeMemory.showTitle(false);
        chargeMemory.showCheck(false);
        // A position in this array is the value_index later sent as param2, so the first item is 0
        // and the second is 1.
        chargeMemory.setmItems(new String[]{getString(R.string.m394不记忆), getString(R.string.m395记忆)});
        chargeMemory.setListeners(this);

        dischargeInputView.showTitle(true);
        dischargeInputView.showCheck(true);
        dischargeInputView.showTitle(true);
        dischargeInputView.setUnit("(0%-100%)");
        dischargeInputView.setRange("[0,100]");
        dischargeInputView.showUnit(true);
        dischargeInputView.setTitle(getString(R.string.ac_discharge_power));
        dischargeInputView.setKey("wit_discharge_power");
        dischargeInputView.setListeners(this);
        acdischargeMenory.showTitle(false);
        acdischargeMenory.showCheck(false);
        acdischargeMenory.setmItems(new String[]{getString(R.string.m394不记忆), getString(R.string.m395记忆)});
        acdischargeMenory.setListeners(this);

        // Adding items in this order fixes the index pairing used by saveSetting and setModel.
        views.add(chargeInputView);
        views.add(dischargeInputView);
        chooseViews.add(chargeMemory);
        chooseViews.add(acdischargeMenory);


    }

    private void parserData() throws Exception {
        JSONObject object = new JSONObject(defaultJson);
        // optString yields an empty string for a missing key, so the input just shows blank.
        String charge = object.optString(chargeInputView.getKey());
        chargeInputView.setValue(charge);
        // Each chooser is preset to its first item, so value_index is 0 unless the user changes
        // it.
        chargeMemory.setValue_index(0);
        String discharge = object.optString(dischargeInputView.getKey());
        dischargeInputView.setValue(discharge);
        acdischargeMenory.setValue_index(0);
    }


    private void saveSetting() {
        // Cleared on every save so that only the current checks are collected.
        presenter.indexs.clear();
        int viewIndex = -1;
        // The last checked row wins viewIndex. Since onCheckLisener leaves at most one row
        // checked, indexs holds one key that matches views[viewIndex]. For example, with discharge
        // checked, viewIndex is 1 and indexs is ["wit_discharge_power"].
        for (int i = 0; i < views.size(); i++) {
            SettingInputView view = views.get(i);
            if (view.getCheck()) {
                viewIndex = i;
                presenter.indexs.add(view.getKey());
            }
        }
        // -1 means no row was checked.
        if (viewIndex != -1) {
            setModel(viewIndex, presenter.indexs.get(0));
        } else {
            toast(R.string.至少选用一个条件);
        }
    }

    private void setModel(int index, String type) {
        SettingInputView view = views.get(index);
        String value = view.getValue();
        boolean valueRang = ValueUtils.valueIsRang(view.getRange(), value);
        if (!valueRang) {
            toast(R.string.超出设置范围);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            toast(R.string.input_setting);
            return;
        }
        // Uses the chooser at the same index as the input; -1 means nothing is selected.
        int value_index = chooseViews.get(index).getValue_index();
        if (value_index == -1) {
            toast(R.string.m224选择设置值);
            return;
        }
        // Example: charge checked, value "80", second memory item chosen gives type
        // "wit_charge_power" with {param1:"80", param2:"1"}.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("param1", value);
        paramsMap.put("param2", String.valueOf(value_index));
        presenter.witSet(type, paramsMap);
    }

    @Override
    public void setSuccess(String msg) {
        toast(getString(R.string.all_success));
    }

    @Override
    public void setFail(String msg) {
        // The msg is treated as an error code and mapped to readable text.
        toast(DeviceSetErrorCode.getErrorMsgByCode(msg));
    }

    @Override
    public void getData(String json) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void setModelIndex(int index, String msg) {

    }

    @Override
    public void onCheckLisener(View view, boolean b) {
        // Acts like a radio group within each list: every row's state is set by identity with the
        // clicked view rather than from b, so clicking one row checks it and unchecks the others
        // in that list only.
        if (view instanceof SettingInputView) {
            for (int i = 0; i < views.size(); i++) {
                SettingInputView check = views.get(i);
                check.setCheck(view == check);
            }
        } else if (view instanceof SettingChooseView) {
            for (int i = 0; i < chooseViews.size(); i++) {
                SettingChooseView check = chooseViews.get(i);
                check.setCheck(view == check);
            }
        }
    }

    @Override
    public void showError(String msg) {

    }
}
