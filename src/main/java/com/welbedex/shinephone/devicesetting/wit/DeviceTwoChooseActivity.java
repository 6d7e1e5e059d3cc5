/*
 * Shows a two-row settings screen for a WIT device's switch mode: one row picks automatic or
 * manual mode, and the other, visible only in manual mode, picks the manual grid option. initData
 * reads the launch extras into the presenter and fields. initItemsByType fills both rows with
 * their item labels, and parserData then marks the current choice from the JSON passed in, so the
 * items must exist before indices are applied. Tapping a row's check box makes it the only checked
 * row. The save button sends that row's key and chosen index through presenter.witSet, and the
 * presenter answers through setSuccess or setFail.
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
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingChooseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceTwoChooseActivity extends NewBaseActivity<DeviceSettingPresenter> implements DeviceSettingView, ISetingViewCheckLiseners {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.view_choose1)
    SettingChooseView viewChoose1;
    @BindView(R.id.view_choose2)
    SettingChooseView viewChoose2;

    /**
     * Both rows in fixed order, filled by initItemsByType; onCheckLisener walks this list to keep
     * only one row checked.
     */
    private final List<SettingChooseView> views = new ArrayList<>();
    private String title;
    /**
     * JSON object text holding the device's current values under the same keys the rows use; it is
     * parsed once, in parserData.
     */
    private String defaultJson;
    /**
     * Model code that decides how many manual options appear; only "220" adds the third one.
     */
    private String witType;


    /**
     * Stores the arguments as extras under the names initData reads back; only the type
     * "wit_switch_mode" makes initItemsByType and parserData fill the rows.
     */
    public static void startSetting(Context context, String deviceSn, String title, String type, String defaultJson, String witType) {
        Intent intent = new Intent(context, DeviceTwoChooseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceSn);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
        intent.putExtra("witType", witType);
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
            case R.id.bt_setting:
                saveSetting();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_bykey;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");
        witType = getIntent().getStringExtra("witType");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        initItemsByType(presenter.type);
        // A missing or non-numeric stored value makes parserData throw. The exception is only
        // printed, so rows after the failure keep no value and the screen still opens.
        try {
            parserData(presenter.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型初始化
     */
    private void initItemsByType(String type) {
        if (type == null) return;
        String[] modelItems = null;
        String[] manualItems = null;
        switch (type) {
            case "wit_switch_mode":
                modelItems = new String[]{getString(R.string.自动模式), getString(R.string.手动模式)};
                // With witType "220" the manual row gets three options, so a stored manual index
                // of 2 has a matching item only for that model.
                if ("220".equals(witType)) {
                    manualItems = new String[]{getString(R.string.grid_connection), getString(R.string.off_grid), getString(R.string.oil_engine)};
                } else {
                    manualItems = new String[]{getString(R.string.grid_connection), getString(R.string.off_grid)};
                }
                break;
        }

        if (modelItems != null) {
            viewChoose1.setmItems(modelItems);
            viewChoose1.showTitle(true);
            viewChoose1.showCheck(true);
            viewChoose1.setListeners(this);
            // Choosing index 1 (manual) shows the second row and index 0 (automatic) hides it;
            // parserData applies the same rule to the stored value.
            viewChoose1.setOnitemChooseLiseners(index -> {
                viewChoose2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            });
        }

        if (manualItems != null) {
                viewChoose2.setmItems(manualItems);
                viewChoose2.showTitle(true);
                viewChoose2.showCheck(true);
                viewChoose2.setListeners(this);
        }
        // Added even when type matched no case, so onCheckLisener still sees both rows; a null
        // type returns earlier and leaves the list empty.
        views.add(viewChoose1);
        views.add(viewChoose2);
    }


    @Override
    public void getData(String data) {

    }


    private void parserData(String type) throws Exception {
        if (type == null) return;
        JSONObject jsonObject = new JSONObject(defaultJson);
        switch (type) {
            case "wit_switch_mode":
                // Keys and titles come first, so a row whose stored value is missing still has
                // them. The stored number is used directly as an index into the items set in
                // initItemsByType.
                viewChoose1.setKey("wit_switch_mode");
                viewChoose1.setTitle(getString(R.string.model_choose));
                viewChoose2.setKey("wit_switch_manual_mode");
                String title = getString(R.string.grid_set) + "(" + getString(R.string.manual_enable) + ")";
                viewChoose2.setTitle(title);

                // Example: {"wit_switch_mode":"1","wit_switch_manual_mode":"0"} selects manual
                // mode, keeps the second row visible and selects its first option, grid
                // connection.
                int switchMode = Integer.parseInt(jsonObject.optString("wit_switch_mode"));
                viewChoose1.setValue_index(switchMode);
                if (switchMode == 0) viewChoose2.setVisibility(View.GONE);

                int switchManualMode = Integer.parseInt(jsonObject.optString("wit_switch_manual_mode"));
                viewChoose2.setValue_index(switchManualMode);

                break;
        }
    }

    private void saveSetting() {
        // If both rows report checked, the first row wins; onCheckLisener normally keeps only one
        // checked.
        boolean isSetView1 = viewChoose1.getCheck();
        boolean isSetView2 = viewChoose2.getCheck();
        presenter.indexs.clear();
        SettingChooseView settingChooseView = null;
        if (isSetView1) {
            settingChooseView = viewChoose1;
            presenter.indexs.add("wit_switch_mode");
        } else if (isSetView2) {
            settingChooseView = viewChoose2;
            presenter.indexs.add("wit_switch_manual_mode");
        }
        if (settingChooseView != null) {
            int value_index = settingChooseView.getValue_index();
            // -1 means the row has no chosen item, so nothing is sent.
            if (value_index == -1) {
                toast(R.string.m224选择设置值);
                return;
            }
            String key = settingChooseView.getKey();
            Map<String, String> params = new HashMap<>();
            // The chosen item's position is the only parameter: choosing off-grid in the manual
            // row sends key "wit_switch_manual_mode" with param1 "1".
            params.put("param1", String.valueOf(value_index));
            presenter.witSet(key, params);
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
     * The ischeck flag is not read. The tapped row is always set checked and every other row in
     * views is cleared, which gives radio-button behaviour across rows.
     */
    @Override
    public void onCheckLisener(View view, boolean ischeck) {
        for (int i = 0; i < views.size(); i++) {
            View childView = views.get(i);
            boolean selected = view == childView;
            if (childView instanceof SettingChooseView) {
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
