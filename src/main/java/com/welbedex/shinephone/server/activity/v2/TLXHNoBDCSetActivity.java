/*
 * Shows the settings menu for one inverter, identified by the "sn" extra, and routes each tapped
 * row to the screen that edits that setting. Startup reads the launch extras and builds the choice
 * lists, then builds two parallel arrays of row titles and parameter ids, either for the US layout
 * (tlxhType 1) or for the other layout. It then fetches the device's stored values and its
 * password record before the list is filled. A tap passes the experience-account and password
 * checks, refetches the device values into defaultJson, and dispatches on the row's parameter id
 * through setInvUs or setInvXh. Target screens get their inputs either as Intent extras or as a
 * sticky NewSetJumpBean posted on EventBus just before jumpTo.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.devicesetting.tlxh.TlxhActivePowerActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.BackFlowActivity;
import com.welbedex.shinephone.server.activity.NewPVRateActivity;
import com.welbedex.shinephone.server.activity.PVRateMemoryActivity;
import com.welbedex.shinephone.server.activity.ProtectParamActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTwoEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetUsTimeActivity;
import com.welbedex.shinephone.server.activity.us.control.activity.BusbarProtectionSetActivity;
import com.welbedex.shinephone.server.activity.us.control.activity.GeneratorSetActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.ReadTypeBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tlxset)
public class TLXHNoBDCSetActivity extends BaseActivity {
    /**
     * Rows of the settings menu; rows are put in only by getPWD, through mAdapter.replaceData.
     */
    @ViewInject(R.id.recycleView)
    RecyclerView mRecyclerView;

    /**
     * Device serial number from the "sn" extra; it is sent with every fetch, forwarded to every
     * target screen and shown as the header title.
     */
    private String sn;
    /**
     * Row titles; index i pairs with paramName[i], and getPWD walks datas while reading paramName
     * at the same index, so both arrays must keep the same length and order.
     */
    private String[] datas;
    private NewSetTypeV1Adapter mAdapter;
    /**
     * Choice lists handed to selection screens by fixed index: 0 is close/open, 1 disable/enable,
     * 4 the backflow pair (reused for dry contact enable), 6 the LCD language, 7 the meter type, 8
     * to 11 the AC1/AC2 titles for two-field editors and 12 the mode list. Only the non-US branch
     * builds 13 (grid wiring) and 14 (off-grid box), so the US path must not index past 12.
     */
    private String[][] mItems;
    /**
     * DTC code from the "dtcType" extra, 0 when absent; 5 selects the reduced non-US list, 6 hides
     * the off-grid box row, and 1 or 3 choose the CT backflow variant.
     */
    private int dtcType;
    /**
     * User type from ShineApplication; type 0 is the one subject to the experience-mode block and
     * the password prompt, and any other value also gets the advanced register row.
     */
    private int userType;
    /**
     * Whether a tap must first pass the device password; it starts from Constant.isNeedPwd and
     * becomes false for the rest of this activity after one correct entry.
     */
    private boolean needPwd;
    private View headerView;
    /**
     * Raw JSON from the latest device value fetch in setData; forwarded to most target screens and
     * parsed here for the country safety list, busbar and generator values. Stays empty until the
     * first tap.
     */
    private String defaultJson = "";
    /**
     * Submenu title arrays for the US layout, shown through dialogShow. Each is index-paired with
     * its parameter id array (baseParamsSetting with paramBase, ongrid with paramOngrid, dryNode
     * with paramdryNode, safety with paramSafety), so a picked position indexes both arrays.
     */
    private String[] baseParamsSetting;
    private String[] ongridParametersSetting;
    private String[] dryNodeParametersSetting;
    private String[] safetyParametersSetting;
    /**
     * Value of tlxSetBean.brazilRule from the first fetch; "1" makes the AFCI row open only the
     * AFCI enable screen instead of the seven-item submenu. It stays null if that response cannot
     * be parsed.
     */
    private String brazilRule;
    /**
     * AFCI submenu titles, built in initRecyclerView for both layouts and index-paired with
     * paramAFCI.
     */
    private String[] afciParametersSetting;

    private String[] paramdryNode;
    private String[] paramOngrid;
    private String[] paramSafety;
    private String[] paramBase;
    private String[] paramAFCI;
    /**
     * Parameter ids of the main rows, index-paired with datas; each id becomes the row's type and
     * is the switch key in setInvUs or setInvXh.
     */
    private String[] paramName;
    //1:us
    private int mTlxhType = 1;
    /**
     * Device password taken from the password record's msg field and compared in matchUserPwd;
     * stays empty until getPWD succeeds.
     */
    private String setPwd = "";

    /**
     * Captures the global password requirement when the activity is constructed, so later changes
     * to Constant.isNeedPwd do not affect an activity that already exists.
     */
    public TLXHNoBDCSetActivity() {
        needPwd = Constant.isNeedPwd;
    }

    /**
     * Order matters here: initIntent must set mTlxhType before initRecyclerView picks the layout,
     * and initRecyclerView must create mAdapter before SetListeners attaches to it. The list stays
     * empty until the fetch callbacks finish and getPWD fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the extras already present, since sn and the layout type are read here and every
        // later step uses them.
        initIntent();
        initHeaderView();
        initRecyclerView();
        SetListeners();

        fetchListConfiguration();
    }

    /**
     * Fetches the device's stored settings, keeps brazilRule for the AFCI row, then chains to
     * getPWD, which builds the list. getPWD runs even when the response cannot be parsed, so the
     * list still appears; in that case brazilRule keeps its previous value.
     */
    private void fetchListConfiguration() {
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int type, String info) {
                try {
                    JSONObject object = new JSONObject(info);
                    // optString falls back to "" when brazilRule is absent, but a missing obj or
                    // tlxSetBean makes optJSONObject return null, so the next call throws and the
                    // catch absorbs it.
                    brazilRule = object.optJSONObject("obj").optJSONObject("tlxSetBean").optString("brazilRule", "");
                    object.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("modbusVersion");
                    // Re-reads the extras and rebuilds mItems and userType; datas and paramName
                    // stay as initRecyclerView built them. Skipped when parsing fails above.
                    initIntent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the list is built whatever the fetch returned.
                getPWD();
            }
        });
    }


    /**
     * Fetches the device password record and stores its message as setPwd. It then builds the
     * visible rows from datas and paramName and lets AFCIUtils.showAfci adjust that list using the
     * record. The device-kind argument is 9 for the US layout and 5 otherwise. Any exception
     * leaves the adapter as it was, which on the first load means an empty list.
     */
    public void getPWD() {
        MyControl.getPasswordByDeviceV2(this, mTlxhType == 1 ? 9 : 5, sn, new OnHandlerStrListener() {
            @Override
            public void handlerDealStr(String info) {
                try {
                    NewPwdBean bean;
                    // An empty response is replaced by a blank NewPwdBean, so the code below still
                    // has a bean to read.
                    if (TextUtils.isEmpty(info)) {
                        bean = new NewPwdBean();
                    } else {
                        bean = new Gson().fromJson(info, NewPwdBean.class);
                    }
                    setPwd = bean.getMsg();
                    bean.getObj().getEnable();
                    List<NewSetTypeBeanV1> beanList = new ArrayList<>();
                    for (int i = 0; i < datas.length; i++) {
                        // With dtcType 6 the off-grid box row is dropped; this id appears only in
                        // the non-US list.
                        if (isDTC5401() && "off_net_box".equals(paramName[i])) {
                            continue;
                        }

                        NewSetTypeBeanV1 bean1 = new NewSetTypeBeanV1();
                        // pos records the index in datas, not the adapter position. Taps are
                        // resolved through mAdapter.getData() and the row's type, so skipping a
                        // row does not misroute taps. Example: in the 22-row non-US list with
                        // dtcType 6, afci (index 20) lands at position 19 of beanList but keeps
                        // pos 20.
                        bean1.setPos(i);
                        bean1.setTitle(datas[i]);
                        bean1.setFlag(true);
                        bean1.setType(paramName[i]);
                        beanList.add(bean1);
                    }
                    // The result of showAfci is what gets shown, and the advanced row below is
                    // appended to that result, not to beanList.
                    List<NewSetTypeBeanV1> afciBeanList = AFCIUtils.showAfci(bean, beanList);
                    // Any non-zero user type gets an extra advanced-settings row at the end; its
                    // type set_any_reg is handled by both dispatchers.
                    if (userType != 0) {
                        NewSetTypeBeanV1 bean1 = new NewSetTypeBeanV1();
                        bean1.setPos(0);
                        bean1.setTitle(getString(R.string.m286高级设置));
                        bean1.setFlag(true);
                        bean1.setType("set_any_reg");
                        afciBeanList.add(bean1);
                    }
                    mAdapter.replaceData(afciBeanList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads sn, tlxhType and dtcType from the launch extras, builds the mItems choice lists for
     * the chosen layout and reads the user type. Called from onCreate and again after the first
     * fetch. The extras bundle is required: getExtras returns null when the launching Intent
     * carries no extras, and the first read here would then fail.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        sn = bundle.getString("sn");
        // This overwrites the field's initial value of 1 with a default of 0, so the US layout is
        // chosen only when the caller passes tlxhType 1.
        mTlxhType = bundle.getInt("tlxhType", 0);
        dtcType = bundle.getInt("dtcType", 0);
        if (mTlxhType == 1) {
            String[] onOffStatus = new String[]{getString(R.string.all_close), getString(R.string.all_open)};
            String[] activeStatus = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] backFlowStatus = new String[]{getString(R.string.重复5), getString(R.string.重复4)};
            String[] backFlowByDTC = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] Language = new String[]{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios)};
            String[] meterType = new String[]{getString(R.string.m657不连接功率采集计),
                    getString(R.string.m电表)};

            // Titles for the two-field editors: each pair labels AC1 and AC2 for one limit.
            // safetyV holds voltage high, safetyF frequency high, safetyFL voltage low and
            // safetyVL frequency low, and these four become mItems 8 to 11 in that order.
            String[] safetyV = new String[]{"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m372高)};
            String[] safetyF = new String[]{"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m372高)};
            String[] safetyFL = new String[]{"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m373低)};
            String[] safetyVL = new String[]{"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m373低)};
            String[] modeStatus = new String[]{
                    getString(R.string.us_self_consumption),
                    getString(R.string.us_tou_charging),
                    getString(R.string.us_tou_discharging),
                    getString(R.string.bettery_disable),
            };
            // US layout: 13 lists, ending with the four storage modes at index 12, which the
            // one-key BDC mode row uses.
            mItems = new String[][]{onOffStatus, activeStatus, new String[]{"50Hz", "60Hz"}, new String[]{"230V", "208V", "240V"}, backFlowStatus, backFlowByDTC, Language, meterType,
                    safetyV, safetyF, safetyFL, safetyVL, modeStatus};


        } else {
            String[] onOffStatus = new String[]{getString(R.string.all_close), getString(R.string.all_open)};
            String[] activeStatus = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] backFlowStatus = new String[]{getString(R.string.重复5), getString(R.string.重复4)};
            String[] backFlowByDTC = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
            String[] Language = new String[]{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios)};
            // The non-US meter list adds a third "CT" choice.
            String[] meterType = new String[]{getString(R.string.m657不连接功率采集计),
                    getString(R.string.m电表),"CT"};

            String[] safetyV = new String[]{"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m372高)};
            String[] safetyF = new String[]{"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m372高)};
            String[] safetyFL = new String[]{"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m373低)};
            String[] safetyVL = new String[]{"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m373低)};
            String[] workMode = new String[]{getString(R.string.mdefault), getString(R.string.system_retrofit), getString(R.string.multi_parallel), getString(R.string.update_simplify)};
            String[] gridWiringMethord = new String[]{getString(R.string.simplex), getString(R.string.three_phase), getString(R.string.splitPhase)};
            String[] offGridBox = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
            // Non-US layout: 15 lists; indexes 12, 13 and 14 are the work mode, grid wiring and
            // off-grid box choices that setInvXh hands out.
            mItems = new String[][]{onOffStatus, activeStatus, new String[]{"50Hz", "60Hz"}, new String[]{"230V", "208V", "240V"}, backFlowStatus, backFlowByDTC, Language, meterType,
                    safetyV, safetyF, safetyFL, safetyVL, workMode, gridWiringMethord, offGridBox};
        }
        userType = ShineApplication.getInstance().getUserType();

    }

    /**
     * Builds the AFCI arrays for both layouts, then the row titles and parameter ids for the
     * chosen layout, and creates an empty adapter. The US layout groups related settings behind
     * submenu rows; the other layout lists 22 settings flat and may thin that list. Any exception
     * is printed and swallowed.
     */
    private void initRecyclerView() {
        try {
            afciParametersSetting = new String[]{getString(R.string.AFCI使能),
                    getString(R.string.AFCI自检),
                    getString(R.string.AFCI复位),
                    getString(R.string.AFCI阈值) + "1",
                    getString(R.string.AFCI阈值) + "2",
                    getString(R.string.AFCI阈值) + "3",
                    getString(R.string.FFT最大累计次数)};
            // Ids in the same order as afciParametersSetting: positions 0 to 2 are enable-style
            // settings and 3 to 6 numeric thresholds, which is the split toSetAfci relies on.
            paramAFCI = new String[]{"afci_enabled", "afci_self_check", "afci_reset", "afci_thresholdl", "afci_thresholdd", "afci_thresholdh", "fft_threshold_count",};
            if (mTlxhType == 1) {
                // US main rows: 14 ids paired one-to-one with the 14 titles in datas below. Group
                // ids such as base_params_setting open a submenu instead of a settings screen.
                paramName = new String[]{
                        "tlx_on_off",
                        "base_params_setting",
                        "pf_sys_year",
                        "on_grid_pagramter_setting",
                        "backflow_setting",
                        "tlx_backflow_default_power",
                        "dry_nodeparameters_setting",
                        "tlx_limit_device",
                        "tlx_reset_to_factory",
                        "safety_parameter_setting",
                        "afci",
                        "tlx_one_key_set_bdc_mode",
                        "tlx_busbar_protection",
                        "tlx_generator_setup"

                };
                // Index 0 opens TlxhActivePowerActivity and index 1 NewPVRateActivity in the basic
                // parameters submenu.
                paramBase = new String[]{
                        "pv_active_p_rate",
                        "pv_reactive_p_rate"

                };
                // Four grid limits plus the com address, all edited through the same single-value
                // screen.
                paramOngrid = new String[]{
                        "pv_grid_voltage_high",
                        "pv_grid_voltage_low",
                        "pv_grid_frequency_high",
                        "pv_grid_frequency_low",
                        "com_address"
                };
                paramdryNode = new String[]{
                        "tlx_dry_contact_enable",
                        "tlx_dry_contact_power",
                        "tlx_dry_contact_off_power"
                };
                // Positions 0 to 3 open the ramp-rate screen with a type equal to the position;
                // positions 4 to 7 open the two-field AC1/AC2 editor.
                paramSafety = new String[]{
                        "loading_rate",
                        "over_fre_drop_point",
                        "wv_hh",
                        "qv_l1",
                        "h_1_volt",
                        "h_1_freq",
                        "l_1_volt",
                        "l_1_freq"
                };
                baseParamsSetting = new String[]{getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower),
                };
                ongridParametersSetting = new String[]{
                        getString(R.string.m并网高电网电压),
                        getString(R.string.m并网低电网电压),
                        getString(R.string.m并网高电网频率),
                        getString(R.string.m并网低电网频率),
                        getString(R.string.oa192_com_address_setting)
                };
                dryNodeParametersSetting = new String[]{
                        getString(R.string.m干接点功能),
                        getString(R.string.m干接点开通的功率百分比),
                        getString(R.string.m干接点关闭功率百分比),

                };
                safetyParametersSetting = new String[]{
                        getString(R.string.上升斜率),
                        getString(R.string.频率有功),
                        getString(R.string.电压有功),
                        getString(R.string.电压无功设置),
                        getString(R.string.电压限制) + " " + getString(R.string.m372高),
                        getString(R.string.频率限制) + " " + getString(R.string.m372高),
                        getString(R.string.电压限制) + " " + getString(R.string.m373低),
                        getString(R.string.频率限制) + " " + getString(R.string.m373低),
                };
                // Same order as paramName above; for example, index 9 grid_safety_regulations
                // pairs with safety_parameter_setting.
                datas = new String[]{
                        getString(R.string.inverterset_switch),
                        getString(R.string.basic_parameters_setting),
                        getString(R.string.inverterset_time),
                        getString(R.string.ongrid_parameters_setting),
                        getString(R.string.m防逆流设置),
                        getString(R.string.m防逆流失效后默认功率百分比),
                        getString(R.string.m干接点功能),
                        getString(R.string.m功率计),
                        getString(R.string.m恢复出厂设置),
                        getString(R.string.grid_safety_regulations),//安规参数
                        getString(R.string.AFCI功能),
                        getString(R.string.onekey_setbdc_mode),
                        getString(R.string.busbar_protection),
                        getString(R.string.generator_setup)
                };
            } else {
                // Non-US rows: 22 titles paired with the 22 ids that follow.
                datas = new String[]{
                        getString(R.string.inverterset_switch),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower),
                        getString(R.string.inverterset_time),
                        getString(R.string.m并网高电网电压),
                        getString(R.string.m并网低电网电压),
                        getString(R.string.m并网高电网频率),
                        getString(R.string.m并网低电网频率),
                        getString(R.string.m防逆流设置),
                        getString(R.string.m防逆流失效后默认功率百分比),
                        getString(R.string.m干接点功能),
                        getString(R.string.m干接点开通的功率百分比),
                        getString(R.string.m干接点关闭功率百分比),
                        getString(R.string.m功率计),
                        getString(R.string.mLCD语言),
                        getString(R.string.m恢复出厂设置),
                        getString(R.string.保护参数),
                        getString(R.string.work_mode),
                        getString(R.string.phasewringmethord),
                        getString(R.string.off_grid_box),
                        getString(R.string.AFCI功能),
                        getString(R.string.oa192_com_address_setting),
                };

                paramName = new String[]{
                        "tlx_on_off",
                        "pv_active_p_rate",
                        "pv_reactive_p_rate",
                        "pf_sys_year",
                        "pv_grid_voltage_high",
                        "pv_grid_voltage_low",
                        "pv_grid_frequency_high",
                        "pv_grid_frequency_low",
                        "backflow_setting",
                        "tlx_backflow_default_power",
                        "tlx_dry_contact_enable",
                        "tlx_dry_contact_power",
                        "tlx_dry_contact_off_power",
                        "tlx_limit_device",
                        "tlx_lcd_Language",
                        "tlx_reset_to_factory",
                        "protect_param_read",
                        "system_work_mode",
                        "grid_type",
                        "off_net_box",
                        "afci",
                        "com_address",
                };

                // The flat list is rebuilt when dtcType is 5 or getLanguage() returns non-zero.
                // Either case drops the protect-parameter row, and dtcType 5 also drops eleven
                // more rows and inserts the country safety row at index 1. Example: 22 rows become
                // 21 for a non-zero language alone; with dtcType 5 they become 22 - 12 + 1 = 11,
                // starting tlx_on_off, safety_correspond_num, pv_active_p_rate.
                if (isDTC5203() || getLanguage() != 0) {
                    List<String> titleList = new ArrayList(datas.length);
                    List<String> paramList = new ArrayList(paramName.length);
                    // Loops over paramName.length while reading datas at the same index, relying
                    // on the two arrays being equal in length.
                    for (int i = 0; i < paramName.length; i++) {
                        String title = datas[i];
                        String param = paramName[i];
                        if (param.equals("protect_param_read")) {
                            continue;
                        }
                        if (isDTC5203()) {
                            if (param.equals("tlx_dry_contact_enable") || param.equals("tlx_dry_contact_power")
                                    || param.equals("tlx_dry_contact_off_power") || param.equals("tlx_lcd_Language")
                                    || param.equals("grid_type") || param.equals("off_net_box")
                                    || param.equals("system_work_mode") || param.equals("backflow_setting")
                                    || param.equals("tlx_backflow_default_power") || param.equals("tlx_limit_device")
                                    || param.equals("pv_reactive_p_rate")
                            ) {
                                continue;
                            }
                        }
                        titleList.add(title);
                        paramList.add(param);
                    }
                    if (isDTC5203()) {
                        // Inserted after the filtering so it sits right after the on/off row; its
                        // screen needs the safety list that comes with defaultJson.
                        titleList.add(1, getString(R.string.m国家安规));
                        paramList.add(1, "safety_correspond_num");
                    }
                    // Copies the filtered lists back into fresh arrays so datas and paramName stay
                    // aligned and sized to the kept rows.
                    datas = new String[titleList.size()];
                    paramName = new String[paramList.size()];
                    for (int ii = 0; ii < titleList.size(); ii++) {
                        datas[ii] = titleList.get(ii);
                        paramName[ii] = paramList.get(ii);
                    }


                }

            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Starts empty; getPWD adds the rows later.
            mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<NewSetTypeBeanV1>());
            mRecyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * dtcType 5 selects the reduced non-US list with the country safety row.
     */
    private boolean isDTC5203() {
        return dtcType == 5;
    }

    /**
     * dtcType 6 hides the off-grid box row in getPWD.
     */
    private boolean isDTC5401() {
        return dtcType == 6;
    }


    /**
     * dtcType 1 or 3 sends type 1 to the non-US backflow screen; any other value sends 3.
     */
    private boolean isCTSet() {
        return dtcType == 1 || dtcType == 3;
    }

    /**
     * The header shows the serial number as its title and a left icon whose click finishes the
     * activity; sn must already be read by initIntent.
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> {
            finish();
        });
        setHeaderTitle(headerView, sn);
    }

    /**
     * Prompts for a password and compares it with the device password from getPWD. A match clears
     * needPwd, so later taps skip the prompt, and continues to setData for the tapped row. A
     * mismatch shows a prompt dialog and nothing opens.
     */
    private void matchUserPwd(String pwd, int position) {
        MyUtils.showSetPwd(this, (userPwd, v) -> {
            if (userPwd.equals(pwd)) {
                needPwd = false;
                setData(position);
            } else {
                MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
            }
            return true;
        });
    }


    /**
     * Refetches the device settings on every tap so the target screen gets current values in
     * defaultJson, then dispatches. Navigation happens only in the callback, after the fetch
     * returns.
     */
    private void setData(int position) {
        MyUtils.getDevcieSetValueTlx(this, sn, 0, new OnHandlerListener() {
            @Override
            public void handlerDeal(int type, String info) {
                defaultJson = info;
                setInv(position);
            }
        });
    }

    /**
     * Chooses the dispatcher by layout; each switch handles the ids of its own layout's list, plus
     * the shared afci and set_any_reg rows.
     */
    private void setInv(int position) {
        if (mTlxhType == 1) {
            setInvUs(position);
        } else {
            setInvXh(position);
        }

    }

    /**
     * Non-US dispatcher: looks up the tapped row by adapter position, then maps its id to one of
     * three things: an Intent with per-screen extras, a screen class that reads a sticky
     * NewSetJumpBean, or a screen it starts directly. Every Intent also gets deviceType 20,
     * readType TLXH_NOBDC_TYPE and defaultJson at the end. An id that matches no case opens
     * nothing.
     */
    private void setInvXh(int position) {
        List<NewSetTypeBeanV1> data = mAdapter.getData();
        NewSetTypeBeanV1 bean = data.get(position);
        String title = bean.getTitle();
        String id = bean.getType();
        // Prepared for every tap but posted only when clazz is set, which here happens only for
        // pf_sys_year.
        NewSetJumpBean setJumpBean = new NewSetJumpBean();
        setJumpBean.setDeviceSn(sn);
        setJumpBean.setTitle(title);
        setJumpBean.setId(id);
        setJumpBean.setPosition(position);
        setJumpBean.setDefaultJson(defaultJson);
        setJumpBean.setReadType(ReadTypeBean.TLXH_NOBDC_TYPE);
        setJumpBean.setDeviceType(19);

        Intent intent = null;
        Class<?> clazz = null;
        switch (id) {
            case "protect_param_read":
                intent = new Intent(mContext, ProtectParamActivity.class);
                intent.putExtra("jumpType", 1);
                intent.putExtra("sn", sn);
                break;
            case "tlx_on_off":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[0]);
                break;
            case "pv_active_p_rate":
                intent = new Intent(mContext, PVRateMemoryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "pv_reactive_p_rate":
                intent = new Intent(mContext, NewPVRateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "pv_grid_voltage_high":
            case "pv_grid_voltage_low":
            case "pv_grid_frequency_high":
            case "pv_grid_frequency_low":
            case "com_address":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "pf_sys_year":
                clazz = NewSetTimeActivity.class;
                break;
            case "backflow_setting":
                intent = new Intent(mContext, BackFlowActivity.class);
                intent.putExtra("type", isCTSet() ? 1 : 3);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "tlx_backflow_default_power":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "tlx_dry_contact_enable":
            case "tlx_dry-contact_enable":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", id);
                // Dry contact enable reuses the backflow status pair at index 4 as its choices.
                intent.putExtra("items", mItems[4]);
                break;
            case "tlx_dry_contact_power":
            case "tlx_dry_contact_off_power":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "tlx_limit_device":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 105);
                intent.putExtra("paramId", id);
                // Index 7 is the meter type list, which in this layout includes CT.
                intent.putExtra("items", mItems[7]);
                break;
            case "tlx_reset_to_factory":
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", id);
                break;
            case "tlx_lcd_Language":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 104);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[6]);
                break;
            // Indexes 13, 12 and 14 exist only in the non-US mItems, which is the layout this
            // dispatcher serves.
            case "grid_type":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 107);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[13]);
                break;
            case "system_work_mode":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 106);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[12]);
                break;
            case "off_net_box":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 108);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[14]);
                break;
            // Builds two parallel arrays from tlxSetBean.safetyCorrespondNumList, display names
            // from countryAndArea and codes from safetyCorrespondNum, and passes the current code
            // as mSelectValue, so the V2 selector can show a name for each code.
            case "safety_correspond_num":
                intent = new Intent(mContext, DeviceOneSelectV2Activity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("paramId", id);
                List<String> items = new ArrayList<>();
                List<String> codeItems = new ArrayList<>();
                String selectValue;
                // If "safety_correspond_num" or its list is missing from defaultJson, a
                // JSONException is thrown here, the user is told and nothing opens.
                try {
                    JSONObject tlxSetBeanJson = new JSONObject(defaultJson).getJSONObject("obj").getJSONObject("tlxSetBean");
                    selectValue = tlxSetBeanJson.getString("safety_correspond_num");
                    JSONArray safetyCorrespondNumListJson = tlxSetBeanJson.getJSONArray("safetyCorrespondNumList");
                    for (int i = 0; i < safetyCorrespondNumListJson.length(); i++) {
                        JSONObject itemJson = safetyCorrespondNumListJson.getJSONObject(i);
                        items.add(itemJson.getString("countryAndArea"));
                        codeItems.add(itemJson.getString("safetyCorrespondNum"));
                    }
                } catch (JSONException e) {
                    toast(R.string.m444该项暂不能设置);
                    // Returning here also skips the shared extras and the sticky post below.
                    return;
                }
                intent.putExtra("items", items.toArray(new String[]{}));
                intent.putExtra("mItemsValue", codeItems.toArray(new String[]{}));
                intent.putExtra("mSelectValue", selectValue);
                break;
            // toSetAfci opens its own dialog or screen, so intent and clazz stay null.
            case "afci":
                toSetAfci();
                break;
            case "set_any_reg":
                // Starts the advanced register screen with the TLXH_NOBDC key; intent is left null
                // so the shared block does not start a second screen.
                DeviceAdvanceSetActivity.start(this, "TLXH_NOBDC", id, sn, title);
                intent = null;
                break;
        }
        // Shared extras are added last so every Intent case receives them, ProtectParamActivity
        // included.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", ReadTypeBean.TLXH_NOBDC_TYPE);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        }
        if (clazz != null) {
            // Posted sticky so the target, started right after, still receives the bean when it
            // registers.
            EventBus.getDefault().postSticky(setJumpBean);
            jumpTo(clazz, false);
        }

    }

    /**
     * Opens AFCI settings, using brazilRule from the first fetch. With brazilRule "1" only the
     * enable screen opens, with the brazilRule extra added; otherwise a submenu of the seven AFCI
     * items opens. Both paths pass readType TLXH_US_BDC_TYPE and deviceType 20, and both layouts
     * call this method.
     */
    private void toSetAfci() {
        if ("1".equals(brazilRule)) {
            Intent intent = new Intent(mContext, DeviceOneSelectActivity.class);
            intent.putExtra("title", afciParametersSetting[0]);
            intent.putExtra("sn", sn);
            intent.putExtra("type", 106);
            intent.putExtra("paramId", paramAFCI[0]);
            intent.putExtra("items", mItems[1]);
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
            intent.putExtra("defaultJson", defaultJson);
            intent.putExtra("brazilRule", brazilRule);
            startActivity(intent);
            return;
        }
        // Positions 0 to 2 (enable, self-check, reset) use the disable/enable choice list;
        // positions 3 to 6 (three thresholds and the FFT count) open the numeric single-value
        // screen.
        dialogShow(Arrays.asList(afciParametersSetting), new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent dialogIntent = null;
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        dialogIntent = new Intent(mContext, DeviceOneSelectActivity.class);
                        dialogIntent.putExtra("title", afciParametersSetting[position]);
                        dialogIntent.putExtra("sn", sn);
                        dialogIntent.putExtra("type", 106);
                        dialogIntent.putExtra("paramId", paramAFCI[position]);
                        dialogIntent.putExtra("items", mItems[1]);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        dialogIntent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                        dialogIntent.putExtra("type", 7);
                        dialogIntent.putExtra("deviceCode", "tlx");
                        dialogIntent.putExtra("paramId", paramAFCI[position]);
                        dialogIntent.putExtra("sn", sn);
                        dialogIntent.putExtra("title", afciParametersSetting[position]);
                        break;
                }
                if (dialogIntent != null) {
                    dialogIntent.putExtra("deviceType", 20);
                    dialogIntent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                    dialogIntent.putExtra("defaultJson", defaultJson);
                    startActivity(dialogIntent);
                }
                return true;
            }
        });
    }

    /**
     * US dispatcher: like setInvXh, but several rows are groups that open a dialogShow submenu
     * whose own listener builds and starts the screen. Direct Intents get readType
     * TLXH_US_NOBDC_TYPE at the end, while submenu Intents set TLXH_US_BDC_TYPE themselves. The
     * busbar, generator, advanced and AFCI rows start their screens themselves.
     */
    private void setInvUs(int position) {
        List<NewSetTypeBeanV1> data = mAdapter.getData();
        NewSetTypeBeanV1 bean = data.get(position);
        String title = bean.getTitle();
        String id = bean.getType();
        NewSetJumpBean setJumpBean = new NewSetJumpBean();
        setJumpBean.setDeviceSn(sn);
        setJumpBean.setTitle(title);
        setJumpBean.setId(id);
        setJumpBean.setPosition(position);
        setJumpBean.setDefaultJson(defaultJson);
        setJumpBean.setReadType(ReadTypeBean.TLXH_US_NOBDC_TYPE);
        setJumpBean.setDeviceType(19);

        Intent intent = null;
        Class<?> clazz = null;
        switch (id) {
            case "tlx_on_off":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 103);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[0]);
                break;
            case "base_params_setting":
                // Position 0 uses TlxhActivePowerActivity's own starter and leaves dialogIntent
                // null; position 1 opens the reactive power rate screen.
                dialogShow(Arrays.asList(baseParamsSetting), (parent, view, position1, id1) -> {
                    Intent dialogIntent = null;
                    switch (position1) {
                        case 0:
                            TlxhActivePowerActivity.startSetting(this, sn, baseParamsSetting[position1], paramBase[position1], defaultJson);
                            break;
                        case 1:
                            dialogIntent = new Intent(mContext, NewPVRateActivity.class);
                            dialogIntent.putExtra("type", 1);
                            dialogIntent.putExtra("paramId", paramBase[position1]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("title", baseParamsSetting[position1]);
                            break;
                        default:
                            break;
                    }
                    if (dialogIntent != null) {
                        dialogIntent.putExtra("deviceType", 20);
                        dialogIntent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                        dialogIntent.putExtra("defaultJson", defaultJson);
                        startActivity(dialogIntent);
                    }
                    return true;
                });
                break;
            case "on_grid_pagramter_setting":
                dialogShow(Arrays.asList(ongridParametersSetting), (dialog, dialogView, which, id1) -> {
                    // Every position of the grid submenu opens the same single-value screen; only
                    // paramOngrid[which] and the title differ.
                    Intent dialogIntent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                    dialogIntent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                    dialogIntent.putExtra("type", 7);
                    dialogIntent.putExtra("paramId", paramOngrid[which]);
                    dialogIntent.putExtra("sn", sn);
                    dialogIntent.putExtra("deviceCode", "tlx");
                    dialogIntent.putExtra("title", ongridParametersSetting[which]);

                    if (dialogIntent != null) {
                        dialogIntent.putExtra("deviceType", 20);
                        dialogIntent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                        dialogIntent.putExtra("defaultJson", defaultJson);
                        startActivity(dialogIntent);
                    }
                    return true;
                });
                break;

            case "backflow_setting":
                intent = new Intent(mContext, BackFlowActivity.class);
                // The US layout always uses backflow type 3; the CT choice applies only in the
                // non-US dispatcher.
                intent.putExtra("type", 3);
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "tlx_backflow_default_power":
                intent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("deviceCode", "tlx");
                intent.putExtra("paramId", id);
                intent.putExtra("sn", sn);
                intent.putExtra("title", title);
                break;
            case "dry_nodeparameters_setting":
                dialogShow(Arrays.asList(dryNodeParametersSetting), (dialog, dialogView, which, id1) -> {
                    Intent dialogIntent = null;
                    switch (which) {
                        case 0:
                            dialogIntent = new Intent(mContext, DeviceOneSelectActivity.class);
                            dialogIntent.putExtra("title", dryNodeParametersSetting[which]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("type", 104);
                            dialogIntent.putExtra("paramId", paramdryNode[which]);
                            // Dry contact enable reuses the backflow pair at mItems[4], as in
                            // setInvXh.
                            dialogIntent.putExtra("items", mItems[4]);
                            break;
                        case 1:
                        case 2:
                            dialogIntent = new Intent(mContext, OssPVGridSingleSetActivity.class);
                            dialogIntent.putExtra("type", 7);
                            dialogIntent.putExtra("paramId", paramdryNode[which]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("deviceCode", "tlx");
                            dialogIntent.putExtra("title", dryNodeParametersSetting[which]);
                            break;
                    }
                    if (dialogIntent != null) {
                        dialogIntent.putExtra("deviceType", 20);
                        dialogIntent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                        dialogIntent.putExtra("defaultJson", defaultJson);
                        startActivity(dialogIntent);
                    }
                    return true;

                });
                break;
            case "tlx_limit_device":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 105);
                intent.putExtra("paramId", id);
                intent.putExtra("items", mItems[7]);
                break;
            case "tlx_reset_to_factory":
                intent = new Intent(mContext, DeviceOneTextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 100);
                intent.putExtra("paramId", id);
                break;
            case "pf_sys_year":
                clazz = NewSetUsTimeActivity.class;
                break;
            case "tlx_one_key_set_bdc_mode":
                intent = new Intent(mContext, DeviceOneSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sn", sn);
                intent.putExtra("type", 108);
                intent.putExtra("paramId", id);
                // Index 12 here is the four-mode storage list, which only the US layout builds at
                // that index.
                intent.putExtra("items", mItems[12]);
                break;
            case "tlx_busbar_protection":
                // Missing keys and parse failures both leave these empty defaults, and the busbar
                // screen opens anyway.
                String protEnable = "";
                String maxAllowCurr = "";
                String failSafeCurr = "";
                try {
                    JSONObject tlxSetBeanJson = new JSONObject(defaultJson).getJSONObject("obj").getJSONObject("tlxSetBean");
                    protEnable = tlxSetBeanJson.optString("prot_enable");
                    maxAllowCurr = tlxSetBeanJson.optString("max_allow_curr");
                    failSafeCurr = tlxSetBeanJson.optString("fail_safe_curr");
                } catch (Exception e) {

                }
                BusbarProtectionSetActivity.start(this, sn, protEnable, maxAllowCurr, failSafeCurr);
                break;
            case "tlx_generator_setup":
                // Same pattern as busbar: generator control, charge enable and rated power are
                // read leniently from defaultJson and passed to GeneratorSetActivity.start.
                String genCtrl = "";
                String genRatedPower = "";
                String genChargeEnable = "";
                try {
                    JSONObject tlxSetBeanJson = new JSONObject(defaultJson).getJSONObject("obj").getJSONObject("tlxSetBean");
                    genCtrl = tlxSetBeanJson.optString("gen_ctrl");
                    genChargeEnable = tlxSetBeanJson.optString("gen_charge_enable");
                    genRatedPower = tlxSetBeanJson.optString("gen_rated_power");
                } catch (Exception e) {

                }
                GeneratorSetActivity.start(this, sn, genCtrl, genChargeEnable, genRatedPower);
                break;

            case "afci":
                toSetAfci();
                break;
            case "set_any_reg":
                // Same as the non-US advanced row, but with the TLXH_NOBDC_US key.
                DeviceAdvanceSetActivity.start(this, "TLXH_NOBDC_US", id, sn, title);
                intent = null;
                break;

            case "safety_parameter_setting":
                // Items 0 to 3 open the ramp-rate screen with type 0 to 3. Items 4 to 7 overwrite
                // the shared setJumpBean with that item's id and title, AC1/AC2 titles from
                // mItems[8] to [11], and two empty ranges and units, then post it sticky and jump
                // to the two-field editor. Each pick overwrites the bean, so it holds only the
                // latest pick.
                dialogShow(Arrays.asList(safetyParametersSetting), (dialog, dialogView, which, id1) -> {
                    Intent dialogIntent = null;
                    Class<?> dialogClazz = null;
                    switch (which) {
                        case 0:
                            dialogIntent = new Intent(mContext, TlxhUsRampRateActivity.class);
                            dialogIntent.putExtra("title", safetyParametersSetting[which]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("type", 0);
                            dialogIntent.putExtra("paramId", paramSafety[which]);
                            break;
                        case 1:
                            dialogIntent = new Intent(mContext, TlxhUsRampRateActivity.class);
                            dialogIntent.putExtra("title", safetyParametersSetting[which]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("type", 1);
                            dialogIntent.putExtra("paramId", paramSafety[which]);
                            break;
                        case 2:
                            dialogIntent = new Intent(mContext, TlxhUsRampRateActivity.class);
                            dialogIntent.putExtra("title", safetyParametersSetting[which]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("type", 2);
                            dialogIntent.putExtra("paramId", paramSafety[which]);
                            break;
                        case 3:
                            dialogIntent = new Intent(mContext, TlxhUsRampRateActivity.class);
                            dialogIntent.putExtra("title", safetyParametersSetting[which]);
                            dialogIntent.putExtra("sn", sn);
                            dialogIntent.putExtra("type", 3);
                            dialogIntent.putExtra("paramId", paramSafety[which]);
                            break;
                        case 4:
                            dialogClazz = NewSetTwoEdittextActivity.class;
                            setJumpBean.setId(paramSafety[which]);
                            setJumpBean.setTitle(safetyParametersSetting[which]);
                            setJumpBean.setTitles(mItems[8]);
                            setJumpBean.setRanges(new String[]{"", ""});
                            setJumpBean.setUnits(new String[]{"", ""});
                            break;
                        case 5:
                            dialogClazz = NewSetTwoEdittextActivity.class;
                            setJumpBean.setId(paramSafety[which]);
                            setJumpBean.setTitle(safetyParametersSetting[which]);
                            setJumpBean.setTitles(mItems[9]);
                            setJumpBean.setRanges(new String[]{"", ""});
                            setJumpBean.setUnits(new String[]{"", ""});
                            break;
                        case 6:
                            dialogClazz = NewSetTwoEdittextActivity.class;
                            setJumpBean.setId(paramSafety[which]);
                            setJumpBean.setTitle(safetyParametersSetting[which]);
                            setJumpBean.setTitles(mItems[10]);
                            setJumpBean.setRanges(new String[]{"", ""});
                            setJumpBean.setUnits(new String[]{"", ""});
                            break;
                        case 7:
                            dialogClazz = NewSetTwoEdittextActivity.class;
                            setJumpBean.setId(paramSafety[which]);
                            setJumpBean.setTitle(safetyParametersSetting[which]);
                            setJumpBean.setTitles(mItems[11]);
                            setJumpBean.setRanges(new String[]{"", ""});
                            setJumpBean.setUnits(new String[]{"", ""});
                            break;
                    }
                    if (dialogIntent != null) {
                        dialogIntent.putExtra("deviceType", 20);
                        dialogIntent.putExtra("readType", ReadTypeBean.TLXH_US_BDC_TYPE);
                        dialogIntent.putExtra("defaultJson", defaultJson);
                        startActivity(dialogIntent);
                    }
                    if (dialogClazz != null) {
                        EventBus.getDefault().postSticky(setJumpBean);
                        jumpTo(dialogClazz, false);
                    }
                    return true;
                });
                break;
        }

        // Direct Intents in the US dispatcher share these extras; submenu rows have already
        // started their screens inside the dialog listeners.
        if (intent != null) {
            intent.putExtra("deviceType", 20);
            intent.putExtra("defaultJson", defaultJson);
            intent.putExtra("readType", ReadTypeBean.TLXH_US_NOBDC_TYPE);
            startActivity(intent);
        }
        if (clazz != null) {
            EventBus.getDefault().postSticky(setJumpBean);
            jumpTo(clazz, false);
        }

    }


    /**
     * Shows a centered pick list titled with the please-select string and a cancel button whose
     * listener does nothing; the caller's listener maps the picked position to a screen.
     */
    private void dialogShow(List<String> items, OnLvItemClickListener listener) {
        CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择),
                items,
                Gravity.CENTER, getString(R.string.all_no), listener, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    /**
     * Row taps: experience accounts (Cons.isflag with user type 0) only get a toast, type-0 users
     * who still need the password go through matchUserPwd, and everyone else goes straight to
     * setData. Other user types never see the password prompt.
     */
    private void SetListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Cons.isflag && userType == 0) {
                toast(R.string.all_experience);
                return;
            }
            if (needPwd && userType == 0) {
                matchUserPwd(setPwd, position);
            } else {
                setData(position);
            }
        });
    }
}
