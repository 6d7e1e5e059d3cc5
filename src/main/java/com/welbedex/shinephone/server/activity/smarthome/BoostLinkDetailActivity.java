/*
 * Shows and edits the linkage settings of one load that arrives as JSON in the "LoadBean" extra,
 * then sends the edited load back as JSON through a BoostAddTaskMsg on the EventBus. onCreate
 * parses the load and copies each stored power entry into either the on fields (powerType "0") or
 * the off fields (any other type). It also decides whether the export power is fixed to the load's
 * own power or entered by the user. Tapping the power row or the temperature row opens a dialog
 * that updates onTaskpower or onTaskTemp. The confirm button rebuilds the two power entries from
 * those fields, posts the message and closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoostLinkDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    AutoFitTextView tvTitle;
    ImageView ivLeft;
    AutoFitTextView tvRight;
    RelativeLayout relativeLayout1;

    TextView tvDeviceName;
    LinearLayout headerView;
    TextView etPower;
    TextView tvExportFixed;
    TextView tvTempValue;
    TextView tvLimitType;
    ConstraintLayout clTempSetting;
    LinearLayout llExport;
    /**
     * Smallest power the power dialog accepts: 100 by default, or 200 when the "isCt" extra is
     * true.
     */
    private int powerLimit = 100;
    /**
     * Defaults for the on entry (type "0") and the off entry (type "1"). They are saved unchanged
     * when the load has no stored linkage entries.
     */
    private String onPowerType = "0";
    private String offPowerType = "1";
    private String onTaskpower;
    private String offTaskPower = "0";
    private String onTaskstatus = "1";
    private String offTaskstatus = "0";
    private String onTaskTemp;// 开始任务温度
    private String offTaskTemp; //结束任务温度
    private String onTaskType;
    private String offTaskType;
    private String maxTemp;
    /**
     * These time values are never changed on this screen. Only maxTimeStatus and minTimeStatus can
     * be replaced by stored entries; all four are written back on save.
     */
    private String maxtime = "0";
    private String mintime = "0";
    private String maxTimeStatus = "0";
    private String minTimeStatus = "0";

    /**
     * Comparison names. Only index 0 is used here, as the default type for both entries.
     */
    private String[] typeValue;
    private LoadBean mCurrentBean;
    /**
     * Holds a single ">" symbol, which tvLimitType shows as the comparison label.
     */
    private String[] limitTypeArray;
    /**
     * True only when the "isL1Load" extra is set and the load type is "2" or "3". Together with
     * the load number, it decides whether the power is fixed.
     */
    private boolean isLimit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_link_detail);
        findViewByIdReplaceButterKnife();
        Intent intent = getIntent();
        boolean isCt = intent.getBooleanExtra("isCt", false);
        if (isCt) {
            // A true "isCt" raises the minimum accepted power, so the dialog hint and check use
            // 200 instead of 100.
            powerLimit = 200;
        }
        tvTitle.setText(R.string.高级设置);
        tvRight.setText(R.string.all_ok);
        limitTypeArray = new String[]{">"};
        typeValue = new String[]{"greater", "equal", "less"};
        offTaskType = typeValue[0];
        onTaskType = typeValue[0];
        offTaskTemp = "0";
        tvLimitType.setText(limitTypeArray[0]);
        String stringExtra = getIntent().getStringExtra("LoadBean");
        // The rest of the screen reads this parsed load. On save it becomes the object that is
        // serialised and sent back.
        mCurrentBean = new Gson().fromJson(stringExtra, LoadBean.class);
        maxTemp = mCurrentBean.getMaxtemp();
        if (mCurrentBean != null) {
            String isFlexiable = mCurrentBean.getTempSensor();
            tvDeviceName.setText(mCurrentBean.getLoadName());
            if ("1".equals(isFlexiable)) {
                clTempSetting.setVisibility(View.VISIBLE);
            } else {
                clTempSetting.setVisibility(View.GONE);
            }
            // The load's maximum temperature is the first guess for the on temperature. A stored
            // on entry in the loop below replaces it with its own temp.
            if (!TextUtils.isEmpty(maxTemp)) {
                onTaskTemp = maxTemp;
                tvTempValue.setText(maxTemp + "℃");
            }
            LoadLinkageBean linkageBean = mCurrentBean.getLinkageList();
            if (linkageBean != null) {
                List<LoadPowerBean> powerBeans = linkageBean.getPowerBeans();
                if (powerBeans != null) {
                    // Entries with powerType "0" fill the on fields and all others fill the off
                    // fields. If several entries share a side, the last one wins.
                    for (LoadPowerBean bean : powerBeans) {
                        String currentValue = bean.getPowerType();
                        String power = bean.getPower();
                        String status = bean.getStatus();
                        String temp = bean.getTemp();
                        bean.getTime();
                        String currentType = bean.getType();
                        String timeStatus = bean.getTimeEnable();
                        if ("0".equals(currentValue)) {
                            onPowerType = currentValue;
                            onTaskpower = power;
                            onTaskstatus = status;
                            onTaskTemp = temp;
                            onTaskType = currentType;
                            maxTimeStatus = timeStatus;
                            if (!TextUtils.isEmpty(onTaskpower)) {
                                etPower.setText(onTaskpower);
                            }
                            if ("1".equals(isFlexiable)) {
                                tvTempValue.setText(temp + "℃");
                            }
                        } else {
                            offPowerType = currentValue;
                            offTaskPower = power;
                            offTaskstatus = status;
                            offTaskTemp = temp;
                            offTaskType = currentType;
                            minTimeStatus = timeStatus;
                        }
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            // The fixed export label is built from the load's power, e.g. "1500" becomes ">1500W".
            sb.append(">" + mCurrentBean.getLoadPower() + "W");
            tvExportFixed.setText(sb.toString());
            String loadTypeText = mCurrentBean.getLoadType();
            mCurrentBean.getLoadNum();
            boolean isL1Load = getIntent().getBooleanExtra("isL1Load", false);
            // 仅负载类型为 2 或 3 时限制卖电功率
            boolean isLimitLoad = "2".equals(loadTypeText) || "3".equals(loadTypeText);
            if (isL1Load && isLimitLoad) {
                isLimit = true;
            }
        }
        // This must run after isLimit is set, because it uses isLimit to pick between the fixed
        // label and the editable power row.
        setSeletPowerType();
    }

    /**
     * Binds the views by id and makes this activity the click handler for back, confirm,
     * temperature and power.
     */
    protected void findViewByIdReplaceButterKnife() {
        tvTitle = findViewById(R.id.tvTitle);
        ivLeft = findViewById(R.id.ivLeft);
        tvRight = findViewById(R.id.tvRight);
        relativeLayout1 = findViewById(R.id.relativeLayout1);
        headerView = findViewById(R.id.headerView);
        etPower = findViewById(R.id.et_power);
        tvLimitType = findViewById(R.id.tv_limit_type);
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvTempValue = findViewById(R.id.tv_temp_value);
        clTempSetting = findViewById(R.id.cl_temp_setting);
        llExport = findViewById(R.id.ll_export);
        tvExportFixed = findViewById(R.id.tv_export_fixed);
        findViewById(R.id.ivLeft).setOnClickListener(this);
        findViewById(R.id.tvRight).setOnClickListener(this);
        findViewById(R.id.cl_temp_setting).setOnClickListener(this);
        findViewById(R.id.et_power).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                saveLoadlinkage();
                break;
            case R.id.cl_temp_setting:
                showTempSelect();
                break;
            case R.id.et_power:
                // The hint includes the current minimum, e.g. "200" when the "isCt" extra was
                // true.
                String hint1 = getString(R.string.min_power, powerLimit + "");
                // The dialog is prefilled with the current on power. The ConfigInput below limits
                // the keyboard to digits.
                CircleDialogUtils.showCustomInputDialog(this, getString(R.string.m262馈电功率), "", onTaskpower, hint1 , false, Gravity.CENTER, getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Empty, non-numeric or too long input leaves onTaskpower as it was. A
                        // number below powerLimit only shows the hint, e.g. "150" with a limit of
                        // 200.
                        if (!TextUtils.isEmpty(text)) {
                            if (MyUtils.isNumber(text)) {
                                int value;
                                try {
                                    value = Integer.parseInt(text);
                                } catch (NumberFormatException e) {
                                    return true;
                                }
                                if (value < powerLimit) {
                                    toast(hint1);
                                } else {
                                    onTaskpower = text;
                                    etPower.setText(onTaskpower);
                                }
                            } else {
                                return true;
                            }
                        }
                        return true;
                    }
                }, getString(R.string.all_no), new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.padding = new int[]{5, 5, 5, 5};
                        params.strokeColor = ContextCompat.getColor(BoostLinkDetailActivity.this, R.color.title_bg_white);
                        params.inputType = InputType.TYPE_CLASS_NUMBER;
                    }
                }, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 选择功率类型
     */
    private void setSeletPowerType() {
        // The power is fixed and read-only only when isLimit holds and the load number is not "1".
        // Otherwise the editable row is shown.
        if (isLimit && !"1".equals(mCurrentBean.getLoadNum())) {
            tvExportFixed.setVisibility(View.VISIBLE);
            llExport.setVisibility(View.GONE);
        } else {
            tvExportFixed.setVisibility(View.GONE);
            llExport.setVisibility(View.VISIBLE);
        }
        if ("1".equals(mCurrentBean.getTempSensor())) {
            clTempSetting.setVisibility(View.VISIBLE);
        } else {
            clTempSetting.setVisibility(View.GONE);
        }
    }

    /**
     * 温度设置
     */
    private void showTempSelect() {
        // An empty or "0" maximum falls back to 60, which gives 61 options from "0" to "60".
        if (TextUtils.isEmpty(maxTemp) || "0".equals(maxTemp)) {
            maxTemp = "60";
        }
        final List<String> listResult = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(maxTemp) + 1; i++) {
            listResult.add(String.valueOf(i));
        }
        // List index i holds the text of i, so the temperature number is also its index. For
        // example, onTaskTemp "45" preselects row 45.
        int select = 0;
        if (!TextUtils.isEmpty(onTaskTemp)) {
            select = Integer.parseInt(onTaskTemp);
        }
        MyUtils.hideKeyboard(clTempSetting);
        CustomPickView.showPickView(this, getString(R.string.m设置温度), listResult, null, null,
                select, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                    @Override
                    public void onSelectedListener(int item, int position, int index) {
                        // item is an index into listResult, so the chosen text is the temperature
                        // itself.
                        String content = listResult.get(item);
                        onTaskTemp = content;
                        tvTempValue.setText(String.format("%1$s℃", content));
                    }

                    @Override
                    public void onTimeSelectedListener(Date date) {

                    }
                });
    }

    /**
     * 保存数据并回调
     */
    private void saveLoadlinkage() {
        // This uses the same condition as setSeletPowerType. A fixed power is taken from the load;
        // otherwise the text shown in etPower is used, which is empty if no value was ever
        // accepted.
        if (isLimit && !"1".equals(mCurrentBean.getLoadNum())) {
            onTaskpower = mCurrentBean.getLoadPower();
        } else {
            onTaskpower = etPower.getText().toString();
        }
        // An empty power blocks saving only while the on entry keeps type "0", which is the
        // default and the value taken from stored entries.
        if (TextUtils.isEmpty(onTaskpower) && "0".equals(onPowerType)) {
            toast(getString(R.string.设定值不能小于) + "200W");
            return;
        }
        // A temperature is required only for loads with the sensor flag "1". For other loads an
        // empty temperature is stored as "0" below.
        if ("1".equals(mCurrentBean.getTempSensor()) && TextUtils.isEmpty(onTaskTemp)) {
            toast(R.string.temp_not_set);
            return;
        }
        LoadLinkageBean bean = mCurrentBean.getLinkageList();
        // The existing linkage object is reused when present. Its power list is replaced
        // completely below.
        if (bean == null) {
            bean = new LoadLinkageBean();
        }
        // The new list always holds exactly two entries, the on entry first and then the off
        // entry. Any earlier entries are dropped.
        List<LoadPowerBean> powerBeans = new ArrayList<>();
        LoadPowerBean onBean = new LoadPowerBean();
        onBean.setPower(onTaskpower);
        onBean.setPowerType(onPowerType);
        onBean.setStatus(onTaskstatus);
        if (TextUtils.isEmpty(onTaskTemp)) {
            onTaskTemp = "0";
        }
        onBean.setTemp(onTaskTemp);
        onBean.setType(onTaskType);
        onBean.setTime(maxtime);
        onBean.setTimeEnable(maxTimeStatus);
        powerBeans.add(onBean);

        LoadPowerBean offBean = new LoadPowerBean();
        offBean.setPower(offTaskPower);
        offBean.setPowerType(offPowerType);
        offBean.setStatus(offTaskstatus);
        offBean.setTemp(offTaskTemp);
        offBean.setType(offTaskType);
        offBean.setTime(mintime);
        offBean.setTimeEnable(minTimeStatus);
        powerBeans.add(offBean);

        bean.setPowerBeans(powerBeans);
        mCurrentBean.setLinkageList(bean);
        // The grid limit is set to the same power as the on entry.
        mCurrentBean.setCtPtoGridLimit(onTaskpower);
        // The whole load, not only its linkage, is serialised. Receivers of BoostAddTaskMsg get
        // the full edited JSON before this screen closes.
        String currentJson = new Gson().toJson(mCurrentBean);
        BoostAddTaskMsg msg = new BoostAddTaskMsg();
        msg.setLoadJson(currentJson);
        EventBus.getDefault().post(msg);
        finish();
    }
}
