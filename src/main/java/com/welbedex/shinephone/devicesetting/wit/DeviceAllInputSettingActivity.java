/*
 * Builds a settings screen whose rows depend on the "type" extra, fills them from the
 * "defaultJson" extra, and sends the row the user picks to the device through the presenter.
 * initData reads the extras, showViewsByType creates the rows in settingInputViews and wires their
 * check and focus listeners, and then parserData loads the current values. Checking a row unchecks
 * all the others, so saveSetting normally finds one selected row. It checks that row's value
 * against its range and calls presenter.witSet with the row's key and the value as "param1". The
 * presenter reports back through setSuccess, setFail and setModelIndex.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingChooseView;
import com.welbedex.shinephone.view.SettingInputView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置界面  需要全部输入模板
 * <p>
 * <p>
 * 充电停止SOC
 * 放电停止SOC
 * 市电充电
 */
public class DeviceAllInputSettingActivity extends NewBaseActivity<DeviceSettingPresenter>
        implements DeviceSettingView, ISetingViewCheckLiseners {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ll_items_group)
    LinearLayout llItemsGroup;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Title passed in by startSetting; when it is non-empty it replaces the default header text
     * set in initTitle.
     */
    private String title;
    /**
     * Rows in display order, each a SettingInputView or SettingChooseView; position i matches
     * keys, titles, units, showTitles and showCheck at i, and every other method walks this list.
     */
    private List<View> settingInputViews = new ArrayList<>();
    /**
     * Per-row flags for showing the title, appended by the setX methods one entry per key before
     * the rows are built.
     */
    private List<Boolean> showTitles = new ArrayList<>();
    /**
     * Per-row flags for showing the check box, read by position in the same way as showTitles.
     */
    private List<Boolean> showCheck = new ArrayList<>();
    /**
     * Device parameter keys; each becomes a row's key, used both to look up its current value in
     * defaultJson and as the key passed to presenter.witSet.
     */
    private List<String> keys;
    private List<String> titles;
    private List<String> units;
    /**
     * JSON object text holding current values by parameter key; parsed only in parserData.
     */
    private String defaultJson;

    /**
     * Starts the screen with the extras that initData reads back under the same names; type
     * chooses the row set and defaultJson supplies current values.
     */
    public static void startSetting(Context context, String deviceId, String title, String type,
                                    String defaultJson) {
        Intent intent = new Intent(context, DeviceAllInputSettingActivity.class);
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

    /**
     * Called by the presenter after a set. While index + 1 is below the number of keys in
     * presenter.indexs, saveSetting runs again; otherwise a non-cancelable all-success dialog is
     * shown. With one checked row, indexs holds one key, so index 0 gives 1 < 1, which is false,
     * and the dialog appears.
     */
    @Override
    public void setModelIndex(int index, String msg) {
        if (index + 1 < presenter.indexs.size()) {
            saveSetting();
        } else {
            String message = getString(R.string.all_success);
            new CircleDialog.Builder()
                    .setCancelable(false)
                    .setWidth(0.7f)
                    .setTitle(getString(R.string.温馨提示))
                    .setText(message)
                    .setPositive(getString(R.string.all_ok), view -> {

                    })
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_allinput;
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
        // The type and deviceId go straight into the presenter fields that it uses when sending
        // settings.
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Rows must exist before parserData runs, since it walks settingInputViews and, for
        // storage_params, overrides the first row's range set in setStorageParams.
        showViewsByType(presenter.type);
        // Any exception while parsing, such as a missing or malformed defaultJson, is printed and
        // leaves the remaining rows unfilled.
        try {
            parserData(presenter.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showViewsByType(String type) {
        // A null type builds no rows; an unknown type skips the switch and the loop below finds an
        // empty list.
        if (type == null) return;
        switch (type) {
            case "storage_params":
                setStorageParams();
                break;
            case "wit_switch_manual_mode":
                setWitCh();
                break;
            case "max_current":
                setMaxCurrent();
                break;
            default:
                break;
        }
        for (int i = 0; i < settingInputViews.size(); i++) {
            View view = settingInputViews.get(i);
            if (view instanceof SettingInputView) {
                SettingInputView inputView = (SettingInputView) view;
                // Check events from each row come back through onCheckLisener.
                inputView.setListeners(this);
                // Focusing an input's text field checks that input and unchecks every other
                // view, so typing also picks the item saveSetting sends.
                inputView.getEtContent().setOnFocusChangeListener((focusView, hasFocus) -> {
                    if (hasFocus) {
                        for (int j = 0; j < settingInputViews.size(); j++) {
                            View j_view = settingInputViews.get(j);
                            if (j_view instanceof SettingInputView) {
                                ((SettingInputView) j_view).setCheck(view == j_view);
                            } else if (j_view instanceof SettingChooseView) {
                                ((SettingChooseView) j_view).setCheck(false);
                            }
                        }
                    }
                });
            } else if (view instanceof SettingChooseView) {
                ((SettingChooseView) view).setListeners(this);
            }
        }
    }

    /**
     * Two input rows for the charge and discharge current limits, each limited to [0,200] with its
     * unit shown.
     */
    private void setMaxCurrent() {
        String[] keys = new String[]{"wit_bat_max_charge_current",
                "wit_bat_max_discharge_current"};
        String[] titles = new String[]{
                getString(R.string.mSpf5k_最大充电电流),
                getString(R.string.max_discharge_curren)
        };
        String[] units = new String[]{
                "(0~200A)",
                "(0~200A)",
        };
        this.keys = Arrays.asList(keys);
        showTitles.add(true);
        showTitles.add(true);
        showCheck.add(true);
        showCheck.add(true);
        this.titles = Arrays.asList(titles);
        this.units = Arrays.asList(units);
        // Row views only exist after this call, so the casts to SettingInputView below must follow
        // it.
        addSettingViews();

        ((SettingInputView) settingInputViews.get(0)).setRange("[0,200]");
        ((SettingInputView) settingInputViews.get(0)).showUnit(true);
        ((SettingInputView) settingInputViews.get(1)).setRange("[0,200]");
        ((SettingInputView) settingInputViews.get(1)).showUnit(true);
    }

    /**
     * Four input rows for grid voltage and frequency limits. Only the two voltage rows get the
     * range [17.3,762.0] and show their unit; the frequency rows have empty unit text, and the tip
     * text comes from grid_frequency.
     */
    private void setWitCh() {
        String[] keys = new String[]{"pv_grid_voltage_high",
                "pv_grid_voltage_low",
                "pv_grid_freq_high",
                "pv_grid_freq_low"};
        String[] titles = new String[]{
                getString(R.string.m并网高电网电压),
                getString(R.string.m并网低电网电压),
                getString(R.string.m并网高电网频率),
                getString(R.string.m并网低电网频率)
        };
        String[] units = new String[]{
                "(17.3-762.0V)",
                "(17.3-762.0V)",
                "",
                ""
        };
        this.keys = Arrays.asList(keys);
        showTitles.add(true);
        showTitles.add(true);
        showTitles.add(true);
        showTitles.add(true);
        showCheck.add(true);
        showCheck.add(true);
        showCheck.add(true);
        showCheck.add(true);
        this.titles = Arrays.asList(titles);
        this.units = Arrays.asList(units);
        addSettingViews();

        ((SettingInputView) settingInputViews.get(0)).setRange("[17.3,762.0]");
        ((SettingInputView) settingInputViews.get(0)).showUnit(true);
        ((SettingInputView) settingInputViews.get(1)).setRange("[17.3,762.0]");
        ((SettingInputView) settingInputViews.get(1)).showUnit(true);
        tvTips.setText(R.string.grid_frequency);
    }

    /**
     * Two SOC input rows and one choose row for the grid-charge switch, built with
     * addStorageViews, so row 2 is a SettingChooseView and the casts below rely on that order.
     * Only the first three units are read, because building loops over keys.size(). The first
     * row's [0,100] range is narrowed later in parserData.
     */
    private void setStorageParams() {
        String[] keys = new String[]{"wit_charge_stop_soc",
                "wit_discharge_stop_soc"
                , "wit_ac_charge_enabled"};
        String[] titles = new String[]{
                getString(R.string.m充电停止SOC),
                getString(R.string.m放电停止SOC),
                getString(R.string.mSpf5k_市电充电)
        };
        String[] units = new String[]{
                "0~100(%)",
                "0~100(%)",
                "",
                ""
        };
        this.keys = Arrays.asList(keys);
        showTitles.add(true);
        showTitles.add(true);
        showTitles.add(true);
        showCheck.add(true);
        showCheck.add(true);
        showCheck.add(true);
        this.titles = Arrays.asList(titles);
        this.units = Arrays.asList(units);
        addStorageViews();
        ((SettingInputView) settingInputViews.get(0)).showUnit(true);
        ((SettingInputView) settingInputViews.get(1)).showUnit(true);
        ((SettingInputView) settingInputViews.get(0)).setRange("[0,100]");
        ((SettingInputView) settingInputViews.get(1)).setRange("[0,100]");
        ((SettingChooseView) settingInputViews.get(2)).showUnit(true);

        tvTips.setText(R.string.off_grid_soc_hint);
    }

    /**
     * Indices 0 and 1 become text input rows and every later index becomes a two-item choose row.
     * The selected index of a choose row (0 for the first item, 1 for the second) is what
     * saveSetting sends as param1.
     */
    private void addStorageViews() {
        for (int i = 0; i < keys.size(); i++) {
            if (i < 2) {
                SettingInputView inputView = new SettingInputView(this);
                inputView.setKey(keys.get(i));
                inputView.setTitle(titles.get(i));
                inputView.showTitle(showTitles.get(i));
                inputView.showCheck(showCheck.get(i));
                inputView.setUnit(units.get(i));
                settingInputViews.add(inputView);
                // Inserting at position i keeps the rows in key order ahead of any children the
                // group already holds.
                llItemsGroup.addView(inputView, i);
            } else {
                SettingChooseView chooseView = new SettingChooseView(this);
                chooseView.setKey(keys.get(i));
                chooseView.setTitle(titles.get(i));
                chooseView.showTitle(showTitles.get(i));
                chooseView.showCheck(showCheck.get(i));
                chooseView.setUnit(units.get(i));
                chooseView.setmItems(new String[]{
                        getString(R.string.m89禁止),
                        getString(R.string.m88使能)
                });

                settingInputViews.add(chooseView);
                llItemsGroup.addView(chooseView, i);
            }
        }
    }

    /**
     * Builds one SettingInputView per key from the parallel lists; each list needs at least
     * keys.size() entries, or get throws.
     */
    private void addSettingViews() {
        for (int i = 0; i < keys.size(); i++) {
            SettingInputView inputView = new SettingInputView(this);
            inputView.setKey(keys.get(i));
            inputView.setTitle(titles.get(i));
            inputView.showTitle(showTitles.get(i));
            inputView.showCheck(showCheck.get(i));
            inputView.setUnit(units.get(i));
            settingInputViews.add(inputView);
            llItemsGroup.addView(inputView, i);
        }
    }

    /**
     * Copies each row's value from defaultJson by the row's key; optString yields an empty string
     * for a missing key.
     */
    private void parserData(String type) throws Exception {
        if (type == null) return;
        JSONObject jsonObject = new JSONObject(defaultJson);
        for (int i = 0; i < settingInputViews.size(); i++) {
            View view = settingInputViews.get(i);
            if (view instanceof SettingInputView) {
                SettingInputView inputView = (SettingInputView) view;
                inputView.setValue(jsonObject.optString(inputView.getKey()));
            } else if (view instanceof SettingChooseView) {
                SettingChooseView chooseView = (SettingChooseView) view;
                // A choose row needs an integer string. A missing or non-integer value makes
                // Integer.parseInt throw, which stops this method before the later rows and the
                // range change below.
                chooseView.setValue_index(Integer.parseInt(jsonObject.optString(chooseView.getKey())));
            }
        }
        if ("storage_params".equals(type)) {
            // 充电停止SOC的下限取 off_grid_soc1 + 1
            int off_grid_soc1 = (int) Float.parseFloat(jsonObject.optString("off_grid_soc1"));
            if (settingInputViews.get(0) instanceof SettingInputView) {
                SettingInputView inputView = (SettingInputView) settingInputViews.get(0);
                inputView.setRange(String.format("[%d,100]", off_grid_soc1 + 1));
                inputView.setUnit(String.format("(%d-100)%%", off_grid_soc1 + 1));
            }
        }
    }

    private void saveSetting() {
        // indexs is rebuilt from the rows that are checked now, and its size is what setModelIndex
        // compares against.
        presenter.indexs.clear();
        View check_view = null;
        // If several rows are checked, every key is added, but check_view ends as the last checked
        // row and only that row is sent.
        for (int i = 0; i < settingInputViews.size(); i++) {
            View view = settingInputViews.get(i);
            if (view instanceof SettingInputView) {
                SettingInputView inputView = (SettingInputView) view;
                if (inputView.getCheck()) {
                    check_view = view;
                    presenter.indexs.add(inputView.getKey());
                }
            } else if (view instanceof SettingChooseView) {
                SettingChooseView chooseView = (SettingChooseView) view;
                if (chooseView.getCheck()) {
                    check_view = view;
                    presenter.indexs.add(chooseView.getKey());
                }
            }
        }
        if (check_view != null) {
            if (check_view instanceof SettingInputView) {
                SettingInputView inputView = (SettingInputView) check_view;
                String value = inputView.getValue();
                // ValueUtils.valueIsRang judges the value against the row's range string; a false
                // result stops with a toast and nothing is sent.
                boolean rang = ValueUtils.valueIsRang(inputView.getRange(), value);
                if (!rang) {
                    toast(R.string.超出设置范围);
                    return;
                }
                String key = inputView.getKey();
                // An empty value that passes the range check is not sent, and no message is shown.
                if (!TextUtils.isEmpty(value)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("param1", value);
                    presenter.witSet(key, params);
                }
            } else if (check_view instanceof SettingChooseView) {
                SettingChooseView chooseView = (SettingChooseView) check_view;
                int valueIndex = chooseView.getValue_index();
                // -1 means no item is selected yet.
                if (valueIndex == -1) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                String key = chooseView.getKey();
                Map<String, String> params = new HashMap<>();
                // The selected item index itself is the value sent.
                params.put("param1", String.valueOf(valueIndex));
                presenter.witSet(key, params);
            }
        } else {
            // Reached when no row is checked; nothing is sent.
            toast(R.string.至少选用一个条件);
        }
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
        for (int i = 0; i < settingInputViews.size(); i++) {
            View view1 = settingInputViews.get(i);
            if (view1 instanceof SettingInputView) {
                SettingInputView inputView = (SettingInputView) view1;
                inputView.setCheck(view == view1);
            } else if (view1 instanceof SettingChooseView) {
                SettingChooseView chooseView = (SettingChooseView) view1;
                chooseView.setCheck(view == view1);
            }
        }
    }
}
