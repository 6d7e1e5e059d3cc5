/*
 * Shows an off-grid settings screen with four rows: enable, frequency and voltage as choice rows,
 * and the off-grid discharge stop SOC as a number input. initData stores the launch extras.
 * initItemsByType builds the rows in a fixed order that lines up with its key, title and unit
 * arrays, and parserData fills them from the current-values JSON and narrows the SOC range.
 * onCheckLisener lets only one row be checked at a time. saveSetting validates that row and sends
 * its key with one parameter through presenter.witSet, whose result returns through setSuccess or
 * setFail.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

@Deprecated
public class OffGridSettingActivity extends NewBaseActivity<DeviceSettingPresenter> implements DeviceSettingView, ISetingViewCheckLiseners, View.OnClickListener {
    /**
     * Binds views by id and routes the back arrow and save button to onClick; initViews and
     * initData read these fields, so this binding has to happen first.
     */
    @Override
    protected void findViewByIdReplaceButterKnife() {
				tvTitle = findViewById(R.id.tvTitle);
				ivLeft = findViewById(R.id.ivLeft);
				chooseOffgridEnable = findViewById(R.id.choose_offgrid_enable);
				chooseOffgridFrency = findViewById(R.id.choose_offgrid_frency);
				chooseOffgridVol = findViewById(R.id.choose_offgrid_vol);
				offGridSoc = findViewById(R.id.off_grid_soc);
        ivLeft.setOnClickListener(this);
        findViewById(R.id.bt_setting).setOnClickListener(this);
    }

    AutoFitTextView tvTitle;
    ImageView ivLeft;
    SettingChooseView chooseOffgridEnable;
    SettingChooseView chooseOffgridFrency;
    SettingChooseView chooseOffgridVol;
    SettingInputView offGridSoc;

    /**
     * Rows in the same order as the keys and titles arrays; rebuilt by initItemsByType and read by
     * saveSetting and onCheckLisener.
     */
    private List<View> views = new ArrayList<>();
    private String title;
    private String defaultJson;


    /**
     * Extras are stored under the names initData reads back; parserData reads defaultJson by the
     * row keys plus wit_charge_stop_soc.
     */
    public static void startSetting(Context context, String deviceSn, String title, String type, String defaultJson) {
        Intent intent = new Intent(context, OffGridSettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceSn);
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


    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offgrid_setting;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bt_setting) {
            saveSetting();


        } else if (i == R.id.ivLeft) {
            finish();


        }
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
        initItemsByType();
        // A parse failure is printed and dropped, so the screen opens with the rows filled only up
        // to the failing value.
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型初始化
     */
    private void initItemsByType() {
        //顺序需要和views中的顺序一致
        String[] keys = {"wit_off_grid_enable", //离网是否使能
                "wit_off_grid_frequency",//离网频率
                "wit_off_grid_voltage",//离网电压
                "off_grid_soc1" //离网放电截止SOC
        };

        String[] enable = {getString(R.string.m89禁止), getString(R.string.m88使能)};
        String[] frequencys = {"50", "60"};
        // Voltage options are not in numeric order, so a stored index maps by position: index 4 is
        // 127 V.
        String[] voltages = {"220", "230", "240", "277", "127", "120", "117", "254"};
        //顺序需要和views中的顺序一致
        String[] units = {"", "Hz", "V"};
        String[] titles = {getString(R.string.m离网使能), getString(R.string.m离网频率),
                getString(R.string.m离网电压),
                getString(R.string.off_grid_battery_discharge_stop_soc)};
        // The three choice rows go in first so that the loop index i picks matching entries from
        // keys, units and titles; units has only three entries for that reason.
        views = new ArrayList<>();
        views.add(chooseOffgridEnable);
        views.add(chooseOffgridFrency);
        views.add(chooseOffgridVol);

        for (int i = 0; i < views.size(); i++) {
            SettingChooseView settingChooseView = (SettingChooseView) views.get(i);
            // Only the items and unit display differ per row; the rest of the setup below is
            // shared.
            switch (i) {
                case 0:
                    settingChooseView.setmItems(enable);
                    break;
                case 1:
                    settingChooseView.setmItems(frequencys);
                    settingChooseView.showUnit(true);
                    break;
                case 2:
                    settingChooseView.setmItems(voltages);
                    settingChooseView.showUnit(true);
                    break;
            }
            settingChooseView.setKey(keys[i]);
            settingChooseView.setUnit(units[i]);
            settingChooseView.setTitle(titles[i]);
            settingChooseView.showCheck(true);
            settingChooseView.showTitle(true);
            settingChooseView.setListeners(this);
        }
        // Added last, so views.indexOf(offGridSoc) is 3, which gives key "off_grid_soc1" and the
        // discharge stop SOC title.
        views.add(offGridSoc);
        offGridSoc.setKey(keys[views.indexOf(offGridSoc)]);
        offGridSoc.setUnit("(0-100)%");
        offGridSoc.showUnit(true);
        offGridSoc.setTitle(titles[views.indexOf(offGridSoc)]);
        offGridSoc.showCheck(true);
        offGridSoc.showTitle(true);
        // Default range, which parserData later narrows to below the charge stop SOC.
        offGridSoc.setRange("[0,100]");
        offGridSoc.setListeners(this);
    }


    @Override
    public void getData(String data) {

    }

    private void parserData() throws Exception {
        JSONObject jsonObject = new JSONObject(defaultJson);
        // Each choice row's stored value is used as its item index: enable "1" selects the enable
        // label at position 1.
        int offgridEnable = Integer.parseInt(jsonObject.optString(chooseOffgridEnable.getKey()));
        chooseOffgridEnable.setValue_index(offgridEnable);

        // Parsed through float so that a value such as "1.0" still becomes index 1, which is 60
        // Hz; the cast drops the fraction rather than rounding it.
        int offgridFrency = (int) Float.parseFloat(jsonObject.optString(chooseOffgridFrency.getKey()));
        chooseOffgridFrency.setValue_index(offgridFrency);

        int offgridVol = (int) Float.parseFloat(jsonObject.optString(chooseOffgridVol.getKey()));
        chooseOffgridVol.setValue_index(offgridVol);

        int offgridSoc = (int) Float.parseFloat(jsonObject.optString(offGridSoc.getKey()));
        offGridSoc.setValue(String.valueOf(offgridSoc));

        // The discharge stop SOC is kept below the charge stop SOC: a charge stop of 95 gives
        // range [0,94] and unit text (0-94)%, where %% prints a single %.
        int stopSoc = (int) Float.parseFloat(jsonObject.optString("wit_charge_stop_soc"));
        offGridSoc.setRange(String.format("[0,%d]", stopSoc - 1));
        offGridSoc.setUnit(String.format("(0-%d)%%", stopSoc - 1));
    }

    /**
     * Every checked row's key goes into presenter.indexs, but the last checked row in views order
     * is the one sent; onCheckLisener normally leaves only one checked.
     */
    private void saveSetting() {
        presenter.indexs.clear();
        View settingChooseView = null;
        for (int i = 0; i < views.size(); i++) {
            View moduleView = views.get(i);
            if (moduleView instanceof SettingChooseView) {
                SettingChooseView settingChooseView1 = (SettingChooseView) moduleView;
                if (settingChooseView1.getCheck()) {
                    settingChooseView = settingChooseView1;
                    presenter.indexs.add(settingChooseView1.getKey());
                }
            } else if (moduleView instanceof SettingInputView) {
                SettingInputView settingInputView = (SettingInputView) moduleView;
                if (settingInputView.getCheck()) {
                    settingChooseView = settingInputView;
                    presenter.indexs.add(settingInputView.getKey());
                }
            }
        }

        if (settingChooseView != null) {
            if (settingChooseView instanceof SettingChooseView) {
                int value_index = ((SettingChooseView) settingChooseView).getValue_index();
                if (value_index == -1) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                String key = ((SettingChooseView) settingChooseView).getKey();
                Map<String, String> params = new HashMap<>();
                // The choice row's item position is the value sent: 240 V is index 2, so param1 is
                // "2".
                params.put("param1", String.valueOf(value_index));
                presenter.witSet(key, params);
            } else if (settingChooseView instanceof SettingInputView) {
                String value = ((SettingInputView) settingChooseView).getValue();
                // Out-of-range text stops the save with a message; text that passes is sent only
                // if it is non-empty.
                if (!ValueUtils.valueIsRang(((SettingInputView) settingChooseView).getRange(), value)) {
                    toast(R.string.超出设置范围);
                    return;
                }
                String key = ((SettingInputView) settingChooseView).getKey();
                if (!TextUtils.isEmpty(value)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("param1", value);
                    presenter.witSet(key, params);
                }
            }
        } else {
            toast(R.string.至少选用一个条件);
        }
    }

    @Override
    public void setSuccess(String content) {
        toast(getString(R.string.all_success));
    }

    @Override
    public void setFail(String errorCode) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(errorCode));
    }

    @Override
    public void setModelIndex(int index, String value) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * ischeck is ignored: the tapped row is set checked and all other rows, input or choice, are
     * cleared.
     */
    @Override
    public void onCheckLisener(View view, boolean ischeck) {
        for (int i = 0; i < views.size(); i++) {
            View childView = views.get(i);
            boolean selected = view == childView;
            if (childView instanceof SettingInputView) {
                ((SettingInputView) childView).setCheck(selected);
            } else if (childView instanceof SettingChooseView) {
                ((SettingChooseView) childView).setCheck(selected);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
