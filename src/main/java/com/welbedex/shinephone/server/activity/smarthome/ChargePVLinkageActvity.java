/*
 * Lets the user view and edit a charging pile's PV-linkage charge mode, meaning grid import power
 * plus an optional boost in manual or smart form, and submits it as a ChargeModeBean. onCreate
 * reads the current mode, pile and gun from Intent extras as JSON, and initData fills the views
 * from the mode's "&"-separated config string. onResume runs getChargeConfig on every return to
 * the screen, refreshing the wiring mode and meter type. The state behind the toggles
 * (gridControl, boost, boostType, G_ExternalSamplingCurWring) is read back by savePvLinkage, which
 * checks it, builds the config string in the format initData parses, and sends it through
 * ChargeCommentUtil.requestMode.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.server.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChargePVLinkageActvity extends BaseActivity {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_current_type)
    AppCompatTextView tvCurrentType;
    @BindView(R.id.tv_meter_type)
    AppCompatTextView tvMeterType;
    @BindView(R.id.tv_meter_value)
    AppCompatTextView tvMeterValue;
    @BindView(R.id.iv_meter_next)
    ImageView ivMeterNext;
    @BindView(R.id.iv_grid_onoff)
    ImageView ivGridOnoff;
    @BindView(R.id.tv_input_grid)
    TextView tvInputGrid;
    @BindView(R.id.et_input_grid)
    AppCompatEditText etInputGrid;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_boost_onoff)
    ImageView ivBoostOnoff;
    @BindView(R.id.tv_manual)
    AppCompatTextView tvManual;
    @BindView(R.id.tv_smart)
    AppCompatTextView tvSmart;
    @BindView(R.id.tv_mode_tips)
    AppCompatTextView tvModeTips;
    @BindView(R.id.tv_from_title)
    AppCompatTextView tvFromTitle;
    @BindView(R.id.tv_from_value)
    AppCompatTextView tvFromValue;
    @BindView(R.id.v_center_line)
    View vCenterLine;
    @BindView(R.id.tv_to_title)
    AppCompatTextView tvToTitle;
    @BindView(R.id.tv_to_value)
    AppCompatTextView tvToValue;
    @BindView(R.id.tv_pick_up_time)
    AppCompatTextView tvPickUpTime;
    @BindView(R.id.tv_time_value)
    AppCompatTextView tvTimeValue;
    @BindView(R.id.tv_smart_unit)
    AppCompatTextView tvSmartUnit;
    @BindView(R.id.iv_smart_right)
    ImageView ivSmartRight;
    @BindView(R.id.tv_preset_energy)
    AppCompatTextView tvPresetEnergy;
    @BindView(R.id.et_ele_value)
    EditText etEleValue;
    @BindView(R.id.cl_manual_smart)
    ConstraintLayout clManualSmart;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.v_padding_bottom)
    View vPaddingBottom;
    @BindView(R.id.v_time_background)
    View vTimeBackground;
    @BindView(R.id.tv_external_current)
    AppCompatTextView tvExternalCurrent;

    /**
     * Power value sent as importGrid; savePvLinkage sets it from etInputGrid, or to "0" when grid
     * import is off.
     */
    private String importGrid;
    private String pile;
    /**
     * Parsed from the "chargepile" extra; getChargeConfig and savePvLinkage both read its charge
     * id, so that extra must be present before onResume.
     */
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    private ChargeModeBean mCurrentChargeBean;
    /**
     * True while grid import is on; setImportFromGrid is the only writer and keeps it in step with
     * the toggle icon.
     */
    private boolean gridControl;
    /**
     * Boost state as a string: "1" means on and any other value is treated as off by setBoostOnOff
     * and savePvLinkage.
     */
    private String boost;
    /**
     * Boost kind, "manual" or "smart"; any value other than "smart" gets the manual layout in
     * setBoostOnOff.
     */
    private String boostType;
    /**
     * Display names indexed by the wiring mode: 0 and 2 are the CT entries and 1 is the meter
     * entry, the only one that shows the meter-type row.
     */
    public String[] wiringArray;
    /**
     * -1 means no wiring mode has been loaded yet, and savePvLinkage refuses to save in that
     * state.
     */
    private int G_ExternalSamplingCurWring = -1;
    private String G_PowerMeterType;
    private String time1;
    private String contime;
    private String energy;
    /**
     * False puts the screen in view-only mode: clicks are ignored, confirm is hidden and read-only
     * TextViews replace the EditTexts.
     */
    private boolean isEditEnable;
    /**
     * Kept in a field so the close icon inside the tips dialog can dismiss the dialog it belongs
     * to.
     */
    private DialogFragment dialogFragment;
    @BindView(R.id.tv_ele_value)
    TextView tvEleValue;

    public ChargePVLinkageActvity() {
        // Starts with an empty bean so the field is not null when no "chargepile_charge_bean"
        // extra is passed.
        mCurrentChargeBean = new ChargeModeBean();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode keeps the power and energy inputs above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_charge_linkage);
        ButterKnife.bind(this);
        // Registration is matched by the unregister in onDestroy; onEventPeriod is the subscriber
        // it enables.
        EventBus.getDefault().register(this);
        // Defaults to true, so callers that pass no flag get an editable screen.
        isEditEnable = getIntent().getBooleanExtra(CHARGE_PVLINKAGE_ACTION, true);
        if (isEditEnable) {
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        wiringArray = new String[]{"CT2000", getString(R.string.m电表), "CT3000"};
        initToobar(toolbar);
        tvTitle.setText(R.string.charge_pv_linkage);
        getString(R.string.simplex);
        getString(R.string.three_phase);
        // Starting state: meter row hidden, grid import off and boost off in manual form; initData
        // below overrides this when a saved mode is passed in.
        MyUtils.hideAllView(View.GONE, tvMeterType, tvMeterValue, ivMeterNext);
        ivGridOnoff.setImageResource(R.drawable.smarthome_off);
        MyUtils.hideAllView(View.GONE, etInputGrid, tvInputGrid, tvUnit);
        setImportFromGrid(false);
        setBoostOnOff("0", "manual");
        String chargeBeanStr = getIntent().getStringExtra("chargepile_charge_bean");
        if (!TextUtils.isEmpty(chargeBeanStr)) {
            mCurrentChargeBean = new Gson().fromJson(chargeBeanStr, ChargeModeBean.class);
            // Runs before the pile and gun extras are parsed, which is possible because initData
            // only touches the mode bean and the views.
            initData();
        }
        pile = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(pile)) {
            mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        }
        String gunBean = getIntent().getStringExtra("chargepile_gun");
        if (!TextUtils.isEmpty(gunBean)) {
            mCurrentGunBean = new Gson().fromJson(gunBean, GunBean.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that returning from ChargeItemSettingActivity, opened by
        // setMeterType, shows the new wiring and meter type.
        getChargeConfig();
    }

    @OnClick({R.id.iv_grid_onoff, R.id.iv_from_grid_tips, R.id.tv_meter_type,
            R.id.tv_meter_value, R.id.iv_meter_next, R.id.tv_current_type,
            R.id.iv_next, R.id.iv_boost_onoff, R.id.tv_manual, R.id.tv_smart,
            R.id.tv_from_value, R.id.tv_to_value, R.id.tv_time_value,
            R.id.btn_confirm, R.id.tv_external_current})
    public void onViewClicked(View view) {
        // In view-only mode every bound click is dropped here, so none of the toggles or pickers
        // below can change state.
        if (!isEditEnable) return;
        switch (view.getId()) {
            case R.id.iv_grid_onoff:
                setImportFromGrid(!gridControl);
                break;
            case R.id.iv_from_grid_tips:
                showHeartTips();
                break;
            case R.id.iv_meter_next:
            case R.id.iv_next:
            case R.id.tv_current_type:
            case R.id.tv_meter_type:
            case R.id.tv_meter_value:
            case R.id.tv_external_current:
                // All wiring and meter entries go through getNoConfigParams, which fetches option
                // lists first and then opens the settings screen.
                getNoConfigParams();
                break;
            case R.id.iv_boost_onoff:
                // Flips only the on/off state; the current boostType is passed back in so the
                // manual/smart choice survives the toggle.
                if ("1".equals(boost)) {
                    setBoostOnOff("0", boostType);
                } else {
                    setBoostOnOff("1", boostType);
                }
                break;
            case R.id.tv_manual:
                // Switches the boost kind while keeping the current on/off value.
                setBoostOnOff(boost, "manual");
                break;
            case R.id.tv_smart:
                setBoostOnOff(boost, "smart");
                break;
            case R.id.tv_time_value:
                MyUtils.showTimeDialog(this, tvTimeValue);
                break;
            case R.id.tv_from_value:
            case R.id.tv_to_value:
                // The current period is passed so the picker opens on it; onEventPeriod below
                // writes the chosen start and end back into these same two fields.
                String startTime = tvFromValue.getText().toString();
                String endtTime = tvToValue.getText().toString();
                Intent intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("start", startTime);
                intent.putExtra("end", endtTime);
                intent.putExtra("isShowMin", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_confirm:
                savePvLinkage();
                break;
        }
    }

    /**
     * Applies a saved mode to the views only when its mode is "pvLinkage"; any other mode leaves
     * the onCreate defaults in place. A non-numeric importGrid makes Float.parseFloat throw the
     * declared NumberFormatException.
     */
    private void initData() throws NumberFormatException {
        String mode = mCurrentChargeBean.getMode();
        if ("pvLinkage".equals(mode)) {
            String grid = mCurrentChargeBean.getImportGrid();
            if (!TextUtils.isEmpty(grid)) {
                float gridFloat = Float.parseFloat(grid);
                // Only a positive value turns grid import on; "0", the value savePvLinkage sends
                // when import is off, leaves the toggle off.
                if (gridFloat > 0) {
                    setImportFromGrid(true);
                    etInputGrid.setText(grid);
                    tvInputGrid.setText(grid);
                }
            }
            String boostTemp = mCurrentChargeBean.getBoost();
            String boostTypeTemp = mCurrentChargeBean.getBoostType();
            // Empty boost fields fall back to off and manual, the same defaults onCreate uses.
            if (TextUtils.isEmpty(boostTemp)) {
                boostTemp = "0";
            }
            if (TextUtils.isEmpty(boostTypeTemp)) {
                boostTypeTemp = "manual";
            }
            //设置boost
            setBoostOnOff(boostTemp, boostTypeTemp);
            String configTemp = mCurrentChargeBean.getConfig();
            String[] configStrs = new String[0];
            if (!TextUtils.isEmpty(configTemp)) {
                // Example: "contime=07:30&energy=20" splits into "contime=07:30" and "energy=20";
                // each piece is matched by a lowercase key search and its value is the text after
                // the first "=".
                configStrs = configTemp.split("&");
            }
            if (configStrs.length != 0) {
                for (String configStr : configStrs) {
                    if (configStr.toLowerCase().contains("contime")) {
                        int index = configStr.indexOf("=");
                        // When a piece has no "=", indexOf gives -1 and substring(0) keeps the
                        // whole piece as the value.
                        String time = configStr.substring(index + 1);
                        if (!TextUtils.isEmpty(time)) {
                            tvTimeValue.setText(time);
                        }
                    } else if (configStr.toLowerCase().contains("energy")) {
                        int index = configStr.indexOf("=");
                        String energyStr = configStr.substring(index + 1);
                        if (!TextUtils.isEmpty(energyStr)) {
                            etEleValue.setText(energyStr);
                            tvEleValue.setText(energyStr);
                        }
                    } else if (configStr.toLowerCase().contains("time1")) {
                        int index = configStr.indexOf("=");
                        String time1Str = configStr.substring(index + 1);
                        if (!TextUtils.isEmpty(time1Str)) {
                            // Example: "time1=08:00-12:00" gives "08:00-12:00", split into From
                            // 08:00 and To 12:00; a value without "-" is skipped.
                            String[] time1s = time1Str.split("-");
                            if (time1s.length > 1) {
                                tvFromValue.setText(time1s[0]);
                                tvToValue.setText(time1s[1]);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 设置boost
     */
    private void setBoostOnOff(String isOn, String type) {
        // Stores the state first so later clicks and savePvLinkage read the same values the views
        // show; the off branch hides the whole mode area but keeps boostType.
        boost = isOn;
        boostType = type;
        if ("1".equals(isOn)) {//on
            ivBoostOnoff.setImageResource(R.drawable.smarthome_on);
            MyUtils.showAllView(tvManual, tvSmart, vTimeBackground, tvModeTips, vPaddingBottom, clManualSmart);
            // Smart mode shows pickup time and preset energy in place of the From/To period, and
            // marks the smart tab as the selected one.
            if ("smart".equals(type)) {
                tvManual.setBackgroundResource(R.drawable.shape_iphone_radius_20);
                tvSmart.setBackgroundResource(R.drawable.shape_blue_fillet_background);
                tvSmart.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvManual.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));

                MyUtils.hideAllView(View.GONE, tvFromTitle, tvFromValue, vCenterLine, tvToTitle, tvToValue);
                MyUtils.showAllView(tvPickUpTime, tvTimeValue, ivSmartRight, tvPresetEnergy, etEleValue, tvSmartUnit);
                // Energy is editable through etEleValue or shown read-only in tvEleValue,
                // depending on isEditEnable.
                if (isEditEnable) {
                    MyUtils.showAllView(etEleValue);
                    MyUtils.hideAllView(View.GONE, tvEleValue);
                } else {
                    MyUtils.showAllView(tvEleValue);
                    MyUtils.hideAllView(View.GONE, etEleValue);
                }

                tvModeTips.setText(R.string.pv_linkage_smart);
            } else {
                tvManual.setBackgroundResource(R.drawable.shape_blue_fillet_background);
                tvSmart.setBackgroundResource(R.drawable.shape_iphone_radius_20);
                tvManual.setTextColor(ContextCompat.getColor(this, R.color.white1));
                tvSmart.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));

                MyUtils.showAllView(tvFromTitle, tvFromValue, vCenterLine, tvToTitle, tvToValue);
                MyUtils.hideAllView(View.GONE, tvPickUpTime, tvTimeValue, ivSmartRight, tvPresetEnergy, etEleValue, tvSmartUnit);
                // Manual mode hides both energy views, so savePvLinkage sends only the time1
                // period in this case.
                MyUtils.hideAllView(View.GONE, tvEleValue, etEleValue);
                tvModeTips.setText(R.string.pv_linkage_munually);
            }
        } else {//off
            ivBoostOnoff.setImageResource(R.drawable.smarthome_off);
            MyUtils.hideAllView(View.GONE, tvManual, tvSmart, vTimeBackground, tvModeTips, vPaddingBottom, clManualSmart);
        }
    }

    /**
     * 设置电网取电开启还是关闭
     */
    private void setImportFromGrid(boolean isOpen) {
        // Turning on shows either the editable field or the read-only text next to the unit,
        // depending on isEditEnable.
        gridControl = isOpen;
        if (isOpen) {
            ivGridOnoff.setImageResource(R.drawable.smarthome_on);
            if (isEditEnable) {
                MyUtils.showAllView(etInputGrid, tvUnit);
                MyUtils.hideAllView(View.GONE, tvInputGrid);
            } else {
                MyUtils.showAllView(tvInputGrid, tvUnit);
                MyUtils.hideAllView(View.GONE, etInputGrid);
            }


        } else {
            ivGridOnoff.setImageResource(R.drawable.smarthome_off);
            MyUtils.hideAllView(View.GONE, etInputGrid, tvUnit);
        }
    }


    /**
     * 设置表计类型
     */
    private void setMeterType() {
        // Opens the settings item at position 2 with the raw pile JSON from the "chargepile"
        // extra; the jump is made by BaseActivity.jumpTo with false.
        Intent intent = new Intent(this, ChargeItemSettingActivity.class);
        intent.putExtra("position", 2);
        intent.putExtra("chargepile", pile);
        jumpTo(intent, false);
    }

    /**
     * 获取表计类型
     */
    private void getNoConfigParams() {
        // Requests the "noConfig" option lists and stores them in SmartHomeConstant; the settings
        // screen opens whether or not the request succeeds.
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("userId", SmartHomeUtil.getChargingUserName());
        properties.put("cmd", "noConfig");
        properties.put("lan", getLanguage());
        String jsonParam = SmartHomeUtil.mapToJsonString(properties);
        LogUtil.i(jsonParam);
        Mydialog.Show(this);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), jsonParam, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    NoConfigBean noConfigBean = null;
                    // On any code other than 0 the bean stays null and null is stored; code 501
                    // also starts the charging login flow.
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.optJSONObject("data");
                        noConfigBean = new Gson().fromJson(data.toString(), NoConfigBean.class);
                    } else if (json.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(ChargePVLinkageActvity.this);
                    }
                    SmartHomeConstant.setNoConfigBean(noConfigBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the catch so a bad response still opens the settings screen.
                setMeterType();
            }

            @Override
            public void LoginError(String result) {
                Mydialog.Dismiss();
                // A login error also proceeds to the settings screen, without updating the stored
                // options.
                setMeterType();
            }
        });
    }

    /**
     * The field is assigned before the array lookup; index 1, the meter entry, reveals the
     * meter-type row and 0 or 2 hide it.
     */
    private void setGexternalSamplingCurWring(int g_externalSamplingCurWring) {
        G_ExternalSamplingCurWring = g_externalSamplingCurWring;
        tvCurrentType.setText(wiringArray[G_ExternalSamplingCurWring]);
        if (G_ExternalSamplingCurWring == 1) {
            MyUtils.showAllView(tvMeterType, tvMeterValue, ivMeterNext);
        } else {
            MyUtils.hideAllView(View.GONE, tvMeterType, tvMeterValue, ivMeterNext);
        }
    }

    /**
     * Checks in order: pile type 1 is refused, wiring must be loaded, grid power must be filled
     * when grid import is on, and boost needs a period (manual) or both time and energy (smart).
     */
    private void savePvLinkage() {
        if (mCurrentPile.getType() == 1) {
            toast(getString(R.string.m7));
            return;
        }
        if (G_ExternalSamplingCurWring == -1) {
            toast(R.string.m257请选择设置值);
            return;
        }
        importGrid = etInputGrid.getText().toString();
        if (gridControl && TextUtils.isEmpty(importGrid)) {
            toast(R.string.功率未设置);
            return;
        }
        if (!gridControl) {
            // With grid import off the power is sent as "0", which initData later reads as off.
            importGrid = "0";
        }

        String time1Start = tvFromValue.getText().toString();
        String time1End = tvToValue.getText().toString();
        contime = tvTimeValue.getText().toString();
        energy = etEleValue.getText().toString();

        // Stays empty when boost is off, so no time or energy settings go with an off boost.
        String configStr = "";
        if ("1".equals(boost)) {
            if ("manual".equals(boostType)) {
                if (TextUtils.isEmpty(time1Start) || TextUtils.isEmpty(time1End)) {
                    toast(R.string.m394时间未设置);
                    return;
                }
                time1 = time1Start + "-" + time1End;
                // Example: From 08:00 and To 12:00 give "time1=08:00-12:00", the form initData
                // splits back into the two fields.
                configStr = "time1=" + time1;
            } else {
                if(TextUtils.isEmpty(contime)||TextUtils.isEmpty(energy)){
                    toast(R.string.设置错误);
                    return;
                }
                // Example: pickup 07:30 and 20 in the energy field give "contime=07:30&energy=20",
                // matching the "&" split in initData.
                configStr = "contime=" + contime + "&energy=" + energy;
            }
        }

        final ChargeModeBean chargeModeBean = new ChargeModeBean();
        chargeModeBean.setChargeId(mCurrentPile.getChargeId());
        chargeModeBean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
        chargeModeBean.setMode("pvLinkage");
        chargeModeBean.setBoost(boost);
        chargeModeBean.setBoostType(boostType);
        chargeModeBean.setConfig(configStr);
        // The wiring mode and meter type loaded by getChargeConfig are sent back unchanged with
        // the mode.
        chargeModeBean.setG_ExternalSamplingCurWring(String.valueOf(G_ExternalSamplingCurWring));
        chargeModeBean.setG_PowerMeterType(G_PowerMeterType);

        // Always true at this point, because importGrid is either the checked input or "0".
        if (!TextUtils.isEmpty(importGrid)) {
            chargeModeBean.setImportGrid(importGrid);
        }
        chargeModeBean.setUserId(SmartHomeUtil.getUserName());
        try {
            ChargeCommentUtil.requestMode(this, chargeModeBean, new ChargeCommentUtil.ISwitchModeListener() {
                @Override
                public void switchSuccess() {
                    // Tells subscribers that the charge mode changed, then asks the user in a
                    // dialog; confirming finishes this screen and declining keeps it open.
                    EventBus.getDefault().post(new ChargeModeFresh());
                    CircleDialogUtils.showCommentDialog(ChargePVLinkageActvity.this,
                            getString(R.string.温馨提示),
                            getString(R.string.draw_gun),
                            getString(R.string.all_ok),
                            getString(R.string.all_no),
                            Gravity.CENTER,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, null);
                }

                @Override
                public void switchFail(String message) {
                    // The failure message from requestMode is shown as is.
                    T.make(message, ChargePVLinkageActvity.this);
                }



            });
        } catch (JSONException e) {
            // A JSONException from building the request is only logged, and no message reaches the
            // user.
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread so the period views can be changed here; an empty start or end
     * shows a toast and keeps the old period.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPeriod(SelectTimeResultMsg eventMsg) {
        String startTime = eventMsg.getStartTime();
        String endTime = eventMsg.getEndTime();
        if (TextUtils.isEmpty(startTime)) {
            toast(R.string.m130未设置开始时间);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            toast(R.string.未设置结束时间);
            return;
        }

        tvFromValue.setText(startTime);
        tvToValue.setText(endTime);

    }

    /**
     * 获取外部采样接线方式和电表类型
     */
    private void getChargeConfig() {
        // Loads the pile's wiring mode and meter type by its charge id; these fill
        // G_ExternalSamplingCurWring and G_PowerMeterType, which savePvLinkage requires and sends
        // back.
        Mydialog.Show(this);
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("sn", mCurrentPile.getChargeId());
        properties.put("userId", SmartHomeUtil.getChargingUserName());
        properties.put("lan", getLanguage());
        String jsonParam = SmartHomeUtil.mapToJsonString(properties);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), jsonParam, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // Code 0 is parsed into PileSetBean; code 501 starts the charging login flow;
                    // other codes leave the views unchanged.
                    if (json.getInt("code") == 0) {
                        PileSetBean pileSetBean = new Gson().fromJson(result, PileSetBean.class);
                        int externalWring = pileSetBean.getData().getG_ExternalSamplingCurWring();
                        setGexternalSamplingCurWring(externalWring);
                        G_PowerMeterType = pileSetBean.getData().getG_PowerMeterType();
                        tvMeterValue.setText(G_PowerMeterType);
                    } else if (json.getInt("code") == 501) {
                        SmartHomeUtil.loginCharge(ChargePVLinkageActvity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
                Mydialog.Dismiss();
            }
        });
    }


    private void showHeartTips() {
        // The body layout is inflated here and wired in onCreateBodyView, with the grid-import
        // title and tips text and a close icon.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false);
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(dialogView, getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                ImageView cancel = view.findViewById(R.id.iv_close);
                TextView title = view.findViewById(R.id.tv_title);
                TextView content = view.findViewById(R.id.tv_content);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                    }
                });
                title.setText(R.string.m214电网取电);
                content.setText(R.string.imported_grid_tips);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so EventBus keeps no reference to this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Intent extra key for the edit flag read in onCreate; false opens the screen in view-only
     * mode.
     */
    public static final String CHARGE_PVLINKAGE_ACTION="chargePvAction";
}
