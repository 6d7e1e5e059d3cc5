/*
 * Shows a device-specific list of settings and opens an editor screen for the row the user taps.
 * The device bean arrives as a sticky EventBus event while onCreate registers the activity. Its
 * device type zone chooses, in initData, two arrays read side by side: the row labels in datas and
 * the parameter ids in paramName. For zone 1015 the list is built only after an asynchronous
 * settings fetch. That fetch decides whether the final SOC row stays and which range text the
 * battery SOC rows show. onItemClick switches on the same zone and the tapped position, then
 * either posts a sticky OssNewSetJumpBean and calls jumpTo, or starts an Intent that carries the
 * parameter id, serial number and title.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.TlxhUSBatteryType;
import com.welbedex.shinephone.oss.adapter.ossv3.OSSSetNew1Adapter;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.oss.ossactivity.v3.OssBackFlowActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssDeviceOneTextActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssNewPVRateActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneEditSelectActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneEdittextActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneSelectActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetTimeActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssPVRateMemoryActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssTLXCustomPFActivity;
import com.welbedex.shinephone.server.activity.StorageSPF5kUtiActivity;
import com.welbedex.shinephone.server.activity.mix.MixSetAcDisChargeActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTwoEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.TLXHChargePriorityTimeActivity;
import com.welbedex.shinephone.server.activity.v2.TlxhUsRampRateActivity;
import com.welbedex.shinephone.server.activity.v2.TlxhUsServerTimerSetActivity;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Rows are identified only by their adapter position. For each zone, the datas labels, the
 * paramName ids and the position cases in onItemClick must therefore change together. Inserting or
 * removing a row shifts every later index in all three places. The deprecation marker only affects
 * compiler warnings for code that refers to this class.
 */
@Deprecated
public class OSSSetNew1Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate. It stays null before that call, so nothing may
     * touch the view before setContentView and bind have run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;

    /**
     * Created in initData from the current datas and bound to the RecyclerView there. Its item
     * clicks come back to onItemClick on this activity.
     */
    private OSSSetNew1Adapter mAdapter;
    /**
     * Row labels for the current zone. Index i is both the adapter position and the index into
     * paramName. It remains null when the zone matches no case in initData.
     */
    private String[] datas;
    /**
     * Parameter ids for the current zone, read at the same index as datas. onItemClick passes the
     * entry as the jump bean id or as the "paramId" extra.
     */
    private String[] paramName;
    /**
     * Filled only by the sticky subscriber onMessageEvent. fetchListConfiguration, initData and
     * onItemClick all read it. Only onItemClick checks it for null.
     */
    private OssDeviceAllBean mBean;
    /**
     * Option arrays built in initData. Only entries 8 to 11 (the AC1/AC2 high and low limit title
     * pairs) are read, as the two field titles for zone 1015 positions 27 to 30.
     */
    private String[][] mItems;
    /**
     * True only when the fetched settings report compatibleFlag equal to 1. The default false is
     * kept whenever the fetch or its parsing fails, and in that case the last zone 1015 row is
     * dropped.
     */
    private boolean isShowOnGridDischargeStopSoc = false;
    /**
     * Battery type from the zone 1015 settings fetch. It stays UNKNOWN until that fetch parses.
     * Its range text is shown for the two discharge stop SOC rows.
     */
    private TlxhUSBatteryType tlxhUSBatteryType = TlxhUSBatteryType.UNKNOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs first. The layout must be set before ButterKnife can find the
        // RecyclerView and title views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ossset_new1);
        ButterKnife.bind(this);
        // Registration must come before fetchListConfiguration. EventBus hands any stored sticky
        // OssDeviceAllBean to onMessageEvent during register, and that is the only place mBean is
        // set. If no such event was posted, mBean stays null and the next call fails on it.
        EventBus.getDefault().register(this);
        // Builds the list, either right away or after the settings fetch for zone 1015.
        fetchListConfiguration();
    }

    /**
     * Decides whether initData must wait for device settings. Only zone 1015 fetches first,
     * because its row set and its SOC range text depend on the reply. Every other zone builds the
     * list synchronously.
     */
    private void fetchListConfiguration() {
        if(mBean.getDeviceTypeZone() == 1015) {
            // Asynchronous request for the device's current settings, keyed by serial number. The
            // outcome arrives in handlerDeal, and the list is not built until then, so the screen
            // stays empty while the request is pending.
            MyUtils.getDevcieSetValueTlx(this, mBean.getSerialNum(), 0, new OnHandlerListener() {
                @Override
                public void handlerDeal(int result, String msg) {
                    try {
                        // The reply text is parsed as JSON. Non-JSON text throws here, is caught
                        // below, and leaves both fields at their defaults.
                        JSONObject jsonObject = new JSONObject(msg);
                        // Reads obj.tlxSetBean.compatibleFlag. For a reply of
                        // {"obj":{"tlxSetBean":{"compatibleFlag":1}}} the flag becomes true. A
                        // missing flag reads as 0 through optInt and gives false. A missing obj or
                        // tlxSetBean makes optJSONObject return null, so the chained call throws
                        // and the catch keeps the previous value.
                        isShowOnGridDischargeStopSoc = jsonObject.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("compatibleFlag") == 1;
                        // The same nested object supplies usBatteryType, with 0 when the key is
                        // absent. fromType maps the number to an enum constant. An exception
                        // thrown in this line leaves the type at UNKNOWN.
                        tlxhUSBatteryType = TlxhUSBatteryType.fromType(jsonObject.optJSONObject("obj").optJSONObject("tlxSetBean").optInt("usBatteryType"));
                    } catch (Exception e) {
                        // Any failure is only printed. The list is still built, with the default
                        // row set and battery type.
                        e.printStackTrace();
                    }
                    // Runs after the try/catch, whatever the parse outcome, so zone 1015 always
                    // gets a list once the callback fires.
                    initData();
                }
            });
        } else {
            // Zones other than 1015 need no fetched state and build at once.
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so this activity gets no more events once
        // destroyed. Any sticky events it posted stay stored in EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery on the main thread. Because registration happens in onCreate on the main
     * thread, a stored OssDeviceAllBean reaches this method before register returns.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OssDeviceAllBean bean) {
        // Replaces the bean outright. Any later sticky post of a new bean while the activity is
        // registered changes what onItemClick reads, but the list already built is not rebuilt.
        mBean = bean;
    }

    /**
     * Fills mItems, sets the title, and picks datas and paramName for the zone. It then creates
     * the adapter from datas. It needs mBean, and for zone 1015 it also uses the flag and battery
     * type set by the fetch.
     */
    private void initData() {
        // Label pairs built from string resources. Only the pairs that end up in mItems at indexes
        // 8 to 11 are read later.
        String[] item = {getString(R.string.all_close), getString(R.string.all_open)};
        String[] item1 = {getString(R.string.m89禁止), getString(R.string.m88使能)};
        String[] items = {getString(R.string.重复5), getString(R.string.重复4)};
        String[] items1 = { getString(R.string.m89禁止),  getString(R.string.m88使能)};
        String[] itemsLanguage = {getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios)};
        String[] itemPowerMeter = {getString(R.string.m657不连接功率采集计), getString(R.string.m电表), "CT"};
        // Each limit array has two titles, one for AC1 and one for AC2. These become the two field
        // titles of the two-field editor opened for zone 1015 positions 27 to 30.
        String[] items2 = {"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m372高)};
        String[] items3 = {"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m372高), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m372高)};
        String[] items4 = {"AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m373低)};
        String[] items5 = {"AC1 " + getString(R.string.频率限制) + " " + getString(R.string.m373低), "AC2 " + getString(R.string.频率限制) + " " + getString(R.string.m373低)};
        // Index map: 0 item, 1 item1, 2 frequencies, 3 voltages, 4 items, 5 items1, 6 languages, 7
        // power meter, 8 to 11 the high voltage, high frequency, low voltage and low frequency
        // limit pairs. The index order matters because onItemClick reads positions 8 to 11 by
        // number.
        mItems = new String[][]{item, item1, new String[]{"50Hz", "60Hz"}, new String[]{"230V", "208V", "240V"}, items, items1, itemsLanguage, itemPowerMeter, items2, items3, items4, items5};
        // The device alias is the screen title for every zone.
        mTvTitle.setText(mBean.getAlias());
        // Each case assigns labels and ids for one zone. A zone with no case leaves datas null;
        // the adapter step below then throws, the exception is swallowed, and the list stays
        // empty.
        switch (mBean.getDeviceTypeZone()) {
            case 101:
                // Eight rows for zone 101. Position 7 is the advanced settings row that
                // onItemClick opens directly.
                datas = new String[]{
                        getString(R.string.inverterset_switch),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower),
                        getString(R.string.inverterset_pfvalue),
                        getString(R.string.inverterset_time),
                        getString(R.string.inverterset_voltage_high),
                        getString(R.string.m87设置市电电压下限),
                        getString(R.string.m286高级设置)
                };
                // Ids match the labels by index. For example, position 4 maps to "pf_sys_year",
                // which onItemClick edits with the time screen.
                paramName = new String[]{"pv_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pv_power_factor", "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "set_any_reg"};
                break;
            case 1000:
            case 1001:
                // Nine rows, shared by zones 1000 and 1001.
                datas = new String[]{
                    getString(R.string.storageset_list_item1), getString(R.string.storageset_list_item2),
                            getString(R.string.storageset_list_item6),getString(R.string.storageset_list_item3),
                            getString(R.string.storageset_list_item4),getString(R.string.storageset_list_item5),
                            getString(R.string.m84充电使能),getString(R.string.m85充电时间段),
                            getString(R.string.m86充电电池SOC设置)};
                // Nine ids. Positions 4 and 7 ("storage_cmd_forced_discharge_time1",
                // "storage_ac_charge_hour_start") open the time-period screen with types 2 and 3.
                paramName = new String[]{"storage_cmd_on_off", "storage_lithium_battery",
                        "storage_cmd_sys_year","storage_cmd_forced_discharge_enable",
                        "storage_cmd_forced_discharge_time1","storage_fdt_open_voltage",
                        "storage_ac_charge_enable_disenable","storage_ac_charge_hour_start",
                        "storage_ac_charge_soc_limit"};
                break;
            case 1002:
                // Fifteen rows for zone 1002. The last one, position 14, is the system time row.
                datas = new String[]{getString(R.string.mSpf5k_AC输出源),
                getString(R.string.mSpf5k_充电源),
                getString(R.string.mSpf5k_市电输出),
                getString(R.string.mSpf5k_市电充电),
                getString(R.string.mSpf5k_光伏接入模式),
                        getString(R.string.mSpf5k_AC输入模式),
                        getString(R.string.mSpf5k_AC输出电压),
                        getString(R.string.mSpf5k_AC输出频率),
                        getString(R.string.mSpf5k_过载重启),
                        getString(R.string.mSpf5k_过温重启),
                        getString(R.string.mSpf5k_蜂鸣器),
                        getString(R.string.mSpf5k_最大充电电流),
                        getString(R.string.mSpf5k_电池低压点),
                        getString(R.string.mSpf5k_电池类型),
                        getString(R.string.mSpf5k_系统时间)};
                // Fifteen ids. The trailing comma after the last string is allowed by Java and
                // adds no element.
                paramName = new String[]{"storage_spf5000_ac_output_source","storage_spf5000_charge_source",
                "storage_spf5000_uti_output","storage_spf5000_uti_charge",
                "storage_spf5000_pv_input_model","storage_spf5000_ac_input_model",
                        "storage_spf5000_ac_discharge_voltage","storage_spf5000_ac_discharge_frequency",
                        "storage_spf5000_overlad_restart","storage_spf5000_overtemp_restart",
                        "storage_spf5000_buzzer","storage_spf5000_max_charge_current",
                        "storage_spf5000_batter_low_voltage","storage_spf5000_battery_type",
                        "storage_spf5000_system_time",
                        };

                break;
            case 1003:
                // Eleven rows for zone 1003. It keeps some of the zone 1002 items, in a different
                // order, and adds an AC charge current row at position 10.
                datas = new String[]{getString(R.string.mSpf5k_AC输出源),
                        getString(R.string.mSpf5k_充电源),
                        getString(R.string.mSpf5k_AC输入模式),
                        getString(R.string.mSpf5k_AC输出电压),
                        getString(R.string.mSpf5k_AC输出频率),
                        getString(R.string.mSpf5k_过载重启),
                        getString(R.string.mSpf5k_过温重启),
                        getString(R.string.mSpf5k_蜂鸣器),
                        getString(R.string.mSpf5k_最大充电电流),
                        getString(R.string.mSpf5k_电池类型),
                        getString(R.string.mSpf5k_AC最大充电电流)};
                // Eleven ids in the same order as the labels above, ending with
                // "storage_spf5000_max_AC_charge_current" at position 10.
                paramName = new String[]{"storage_spf5000_ac_output_source","storage_spf5000_charge_source",
                        "storage_spf5000_ac_input_model","storage_spf5000_ac_discharge_voltage",
                        "storage_spf5000_ac_discharge_frequency","storage_spf5000_overlad_restart",
                        "storage_spf5000_overtemp_restart","storage_spf5000_buzzer",
                        "storage_spf5000_max_charge_current","storage_spf5000_battery_type",
                        "storage_spf5000_max_AC_charge_current"};
                break;
            case 102:
                // Sixteen rows for zone 102. Positions 13 and 14 are the custom PF curve and SVG
                // rows, and position 15 is advanced settings.
                datas = new String[]{
                        getString(R.string.inverterset_switch),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower),
                        getString(R.string.inverterset_pfvalue),
                        getString(R.string.inverterset_time),
                        getString(R.string.inverterset_voltage_high),
                        getString(R.string.m87设置市电电压下限),
                        getString(R.string.m设置市电频率上限),
                        getString(R.string.m设置市电频率下限),
                        getString(R.string.m防逆流设置2),
                        getString(R.string.m防逆流失效后默认功率百分比),
                        getString(R.string.mLCD语言),
                        getString(R.string.m恢复出厂设置),
                        getString(R.string.m自定义PF曲线),
                        getString(R.string.SVG使能),
                        getString(R.string.m286高级设置),
                };

                // Sixteen ids. "set_any_reg" at index 15 is sent as the paramId of the advanced
                // settings screen.
                paramName = new String[]{
                        "max_cmd_on_off", "max_active_p_rate", "max_reactive_p_rate",
                        "max_power_factor", "max_sys_year", "max_grid_voltage_high",
                        "max_grid_voltage_low", "pv_grid_frequency_high", "pv_grid_frequency_low",
                        "backflow_setting", "max_backflow_default_power", "max_lcd_Language",
                        "max_reset_to_factory", "max_custom_pf_curve", "svg_enabled",
                        "set_any_reg"
                };
                break;
            case 103:
                // Zone 103 rows. The adapter shows one row per label here, so only positions that
                // exist in datas can reach onItemClick.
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
                        getString(R.string.mLCD语言),
                        getString(R.string.m恢复出厂设置)};

                // Ids for zone 103, read by position next to the labels above.
                paramName = new String[]{
                        "tlx_on_off", "pv_active_p_rate", "pv_reactive_p_rate",
                        "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low",
                        "pv_grid_frequency_high", "pv_grid_frequency_low", "backflow_setting",
                        "tlx_backflow_default_power", "tlx_dry_contact_enable", "tlx_dry_contact_power",
                        "tlx_dry_contact_off_power", "tlx_lcd_Language", "tlx_reset_to_factory",
                        "tlx_custom_pf_curve"
                };
                break;
            case 105:
                // Zone 105 has only two rows. onItemClick handles them with an if/else rather than
                // a nested switch.
                datas = new String[]{
                        getString(R.string.inverterset_switch),
                        getString(R.string.m模式)
                };
                // Two ids, at positions 0 and 1, matching the two rows above.
                paramName = new String[]{
                        "pumper_cmd_on_off", "pumper_cmd_model"
                };
                break;
            case 1004:
                // Seventeen rows for zone 1004. The first two open the charge/discharge time
                // period screen instead of a generic editor.
                datas = new String[]{
                        getString(R.string.m210电网优先),
                        getString(R.string.m209电池优先),
                        getString(R.string.inverterset_switch),
                        getString(R.string.m249设置是否存储PF命令),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower),
                        getString(R.string.inverterset_pfvalue),
                        getString(R.string.inverterset_time),
                        getString(R.string.inverterset_voltage_high),
                        getString(R.string.m87设置市电电压下限),
                        getString(R.string.m离网使能),
                        getString(R.string.m离网频率),
                        getString(R.string.m离网电压),
                        getString(R.string.m防逆流设置),
                        getString(R.string.mCC电流),
                        getString(R.string.mCV电压),
                        getString(R.string.mLV电压)};
                // Seventeen ids. Positions 0 and 1 carry "mix_ac_discharge_time_period" and
                // "mix_ac_charge_time_period", which onItemClick sends with types 5 and 6.
                paramName = new String[]{
                        "mix_ac_discharge_time_period", "mix_ac_charge_time_period", "pv_on_off",
                        "pv_pf_cmd_memory_state", "pv_active_p_rate", "pv_reactive_p_rate",
                        "pv_power_factor", "pf_sys_year", "pv_grid_voltage_high",
                        "pv_grid_voltage_low", "mix_off_grid_enable", "mix_ac_discharge_frequency",
                        "mix_ac_discharge_voltage", "backflow_setting", "mix_cc_current",
                        "mix_cv_voltage", "mix_lv_voltage"};
                break;
            case 1005:
                // Zone 1005 rows, read by position next to the ids below.
                datas = new String[]{getString(R.string.inverterset_switch),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_time),
                        getString(R.string.m并网高电网电压), getString(R.string.m并网低电网电压),
                        getString(R.string.m并网高电网频率), getString(R.string.m并网低电网频率),
                        getString(R.string.m防逆流设置), getString(R.string.m防逆流失效后默认功率百分比),
                        getString(R.string.m干接点功能), getString(R.string.m干接点开通的功率百分比),
                        getString(R.string.m干接点关闭功率百分比), getString(R.string.m功率计),
                        getString(R.string.m设置充放电优先时间段), getString(R.string.m手动离网使能),
                        getString(R.string.m离网使能), getString(R.string.m离网频率),
                        getString(R.string.m离网电压), getString(R.string.mCV电压), getString(R.string.mCC电流),
                        getString(R.string.mLCD语言), getString(R.string.m恢复出厂设置)
                };
                // Ids for zone 1005. Position 14, "tlx_ac_discharge_time_period", opens the charge
                // priority time screen.
                paramName = new String[]{"tlx_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pf_sys_year",
                        "pv_grid_voltage_high", "pv_grid_voltage_low", "pv_grid_frequency_high",
                        "pv_grid_frequency_low", "backflow_setting", "tlx_backflow_default_power",
                        "tlx_dry_contact_enable", "tlx_dry_contact_power", "tlx_dry_contact_off_power", "tlx_limit_device",
                        "tlx_ac_discharge_time_period", "tlx_exter_comm_Off_GridEn", "tlx_off_grid_enable",
                        "tlx_ac_discharge_frequency", "tlx_ac_discharge_voltage",
                        "tlx_cv_voltage", "tlx_cc_current", "tlx_lcd_Language", "tlx_reset_to_factory",
                        "tlx_custom_pf_curve"
                };
                break;
            case 1006:
                // Fourteen rows for zone 1006. Three of them, at positions 0 to 2, are time-period
                // rows.
                datas = new String[]{getString(R.string.m208负载优先) + "-" + getString(R.string.m放电禁止), getString(R.string.m210电网优先), getString(R.string.m209电池优先),
                        getString(R.string.inverterset_switch),
                        getString(R.string.m249设置是否存储PF命令),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower),
                        getString(R.string.inverterset_pfvalue),
                        getString(R.string.inverterset_time),
                        getString(R.string.inverterset_voltage_high),
                        getString(R.string.m87设置市电电压下限),
                        getString(R.string.m离网使能),
                        getString(R.string.m离网频率),
                        getString(R.string.m离网电压),
                };
                // Fourteen ids. Positions 0 to 2 are sent to the time period screen with types 7,
                // 8 and 9.
                paramName = new String[]{
                        "spa_load_flast",
                        "spa_ac_discharge_time_period", "spa_ac_charge_time_period", "pv_on_off",
                        "pv_pf_cmd_memory_state", "pv_active_p_rate", "pv_reactive_p_rate",
                        "pv_power_factor", "pf_sys_year", "pv_grid_voltage_high",
                        "pv_grid_voltage_low", "spa_off_grid_enable", "spa_ac_discharge_frequency",
                        "spa_ac_discharge_voltage"};
                break;
            case 1015:
                // Forty-one rows for zone 1015. Positions 23 to 26 are the ramp-rate style
                // screens, 27 to 30 the paired limits, 31 to 37 the AFCI and FFT items, and 38 to
                // 40 the three SOC rows.
                datas = new String[]{getString(R.string.inverterset_switch),
                        getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_time),
                        getString(R.string.m并网高电网电压), getString(R.string.m并网低电网电压),
                        getString(R.string.m并网高电网频率), getString(R.string.m并网低电网频率),
                        getString(R.string.m防逆流设置), getString(R.string.m防逆流失效后默认功率百分比),
                        getString(R.string.m干接点功能), getString(R.string.m干接点开通的功率百分比),
                        getString(R.string.m干接点关闭功率百分比), getString(R.string.m功率计),
                        getString(R.string.m设置充放电优先时间段), getString(R.string.m手动离网使能),
                        getString(R.string.m离网使能), getString(R.string.m离网频率),
                        getString(R.string.m离网电压), getString(R.string.mCV电压), getString(R.string.mCC电流), getString(R.string.mLCD语言), getString(R.string.m恢复出厂设置),
                        getString(R.string.上升斜率), getString(R.string.频率有功), getString(R.string.电压有功), getString(R.string.电压无功设置),
                        getString(R.string.电压限制) + " " + getString(R.string.m372高),
                        getString(R.string.频率限制) + " " + getString(R.string.m372高),
                        getString(R.string.电压限制) + " " + getString(R.string.m373低),
                        getString(R.string.频率限制) + " " + getString(R.string.m373低),
                        getString(R.string.AFCI使能), getString(R.string.AFCI自检), getString(R.string.AFCI复位),
                        getString(R.string.AFCI阈值) + "1", getString(R.string.AFCI阈值) + "2", getString(R.string.AFCI阈值) + "3",
                        getString(R.string.FFT最大累计次数),
                        getString(R.string.m充电停止SOC),
                        getString(R.string.off_grid_battery_discharge_stop_soc),
                        getString(R.string.on_grid_battery_discharge_stop_soc)
                };
                // Forty-one ids, each at the same index as its label. "on_grid_discharge_stop_soc"
                // is the last entry, at index 40.
                paramName = new String[]{"tlx_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pf_sys_year",
                        "pv_grid_voltage_high", "pv_grid_voltage_low", "pv_grid_frequency_high",
                        "pv_grid_frequency_low", "backflow_setting", "tlx_backflow_default_power",
                        "tlx_dry_contact_enable", "tlx_dry_contact_power", "tlx_dry_contact_off_power", "tlx_limit_device",
                        "tlx_ac_discharge_time_period", "tlx_exter_comm_Off_GridEn", "tlx_off_grid_enable",
                        "tlx_ac_discharge_frequency", "tlx_ac_discharge_voltage",
                        "tlx_cv_voltage", "tlx_cc_current", "tlx_lcd_Language", "tlx_reset_to_factory",
                        "loading_rate", "over_fre_drop_point", "wv_hh", "qv_l1",
                        "h_1_volt", "h_1_freq", "l_1_volt", "l_1_freq",
                        "afci_enabled", "afci_self_check", "afci_reset",
                        "afci_thresholdl", "afci_thresholdd", "afci_thresholdh",
                        "fft_threshold_count",
                        "charge_stop_soc", "discharge_stop_soc", "on_grid_discharge_stop_soc",
                };

                // 仅当设备返回的 compatibleFlag 为 1 时才显示并网放电停止SOC
                if(!isShowOnGridDischargeStopSoc) {
                    // Arrays.asList returns a fixed-size view, so removing from it would throw.
                    // Each array is therefore copied into an ArrayList first.
                    List<String> paramNameList = Arrays.asList(paramName);
                    // Both arrays hold the same item at the same index, so one lookup serves both.
                    // Here the lookup gives 40.
                    int onGridDischargeStopSocIndex = paramNameList.indexOf("on_grid_discharge_stop_soc");
                    List<String> paramNameListCopy = new ArrayList<>(paramNameList);
                    // An int argument selects List.remove(int index), not remove(Object), so the
                    // entry at that index is dropped. The arrays shrink from 41 to 40 entries, and
                    // position 40 no longer exists in the list.
                    paramNameListCopy.remove(onGridDischargeStopSocIndex);
                    // Converting back to an array keeps the remaining order. Positions 0 to 39
                    // keep their meaning, so the onItemClick cases for them stay correct.
                    paramName = paramNameListCopy.toArray(new String[]{});
                    List<String> datasList = Arrays.asList(datas);
                    List<String> datasListCopy = new ArrayList<>(datasList);
                    datasListCopy.remove(onGridDischargeStopSocIndex);
                    // The labels shrink in step with the ids. If only one array shrank, a tap
                    // would pair a label with the wrong id.
                    datas = datasListCopy.toArray(new String[]{});
                }
                break;
            case 112:
                // Twenty-three rows for zone 112, made of the zone 102 rows plus seven AFCI/FFT
                // rows, with advanced settings moved to position 22.
                datas = new String[]{
                        getString(R.string.inverterset_switch), getString(R.string.inverterset_activepower),
                        getString(R.string.inverterset_wattlesspower), getString(R.string.inverterset_pfvalue),
                        getString(R.string.inverterset_time), getString(R.string.inverterset_voltage_high),
                        getString(R.string.m87设置市电电压下限), getString(R.string.m设置市电频率上限),
                        getString(R.string.m设置市电频率下限), getString(R.string.m防逆流设置2),
                        getString(R.string.m防逆流失效后默认功率百分比), getString(R.string.mLCD语言),
                        getString(R.string.m恢复出厂设置), getString(R.string.m自定义PF曲线),
                        getString(R.string.SVG使能),
                        getString(R.string.AFCI使能), getString(R.string.AFCI自检), getString(R.string.AFCI复位), getString(R.string.AFCI阈值) + "1", getString(R.string.AFCI阈值) + "2", getString(R.string.AFCI阈值) + "3", getString(R.string.FFT最大累计次数),
                        getString(R.string.m286高级设置)
                };
                // Twenty-three ids. "set_any_reg" sits at index 22, matching the advanced settings
                // row.
                paramName = new String[]{
                        "max_cmd_on_off", "max_active_p_rate", "max_reactive_p_rate", "max_power_factor",
                        "max_sys_year", "max_grid_voltage_high", "max_grid_voltage_low",
                        "pv_grid_frequency_high", "pv_grid_frequency_low", "backflow_setting",
                        "max_backflow_default_power", "max_lcd_Language", "max_reset_to_factory",
                        "max_custom_pf_curve", "svg_enabled",
                        "afci_enabled", "afci_self_check", "afci_reset", "afci_thresholdl", "afci_thresholdd", "afci_thresholdh", "fft_threshold_count",
                        "set_any_reg"
                };
                break;
        }

        try {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // One row per label. If datas is null because the zone matched no case, Arrays.asList
            // throws NullPointerException, the catch below prints it, and no adapter is attached.
            mAdapter = new OSSSetNew1Adapter(R.layout.item_oss_datalogset, Arrays.asList(datas));
            mRecyclerView.setAdapter(mAdapter);
            // Row taps are routed to onItemClick, which reads datas and paramName at the tapped
            // position.
            mAdapter.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        // The back control simply closes the screen without saving anything.
        finish();
    }

    /**
     * Maps the tapped row to an editor screen. Common fields go into the jump bean first, and the
     * nested switch on zone and position then picks either a target class (clazz) or a ready
     * Intent. Positions with no case leave both null, so the tap does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a tap arriving when no device bean was delivered. Nothing opens in that
        // case.
        if (mBean == null) {
            return;
        }
        // The bean carries the serial number, row title, parameter id, position and device bean to
        // class-based targets. It is only posted when clazz is chosen.
        OssNewSetJumpBean jumpBean = new OssNewSetJumpBean();
        jumpBean.setDeviceSn(mBean.getSerialNum());
        jumpBean.setTitle(datas[position]);
        jumpBean.setId(paramName[position]);
        jumpBean.setPosition(position);
        jumpBean.setBean(mBean);
        // Server type 1 is set for every row. The zone 1015 ramp-rate intents pass the same value
        // as an extra.
        jumpBean.setServerType(1);
        // At most one of these ends up non-null. Branches that start their own Intent reset it to
        // null so the final dispatch does not start it a second time.
        Class<?> clazz = null;
        Intent intent = null;
        switch (mBean.getDeviceTypeZone()) {
            case 101:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Two-row items: labels first, then a second row of the same length with
                        // the codes "0000" and "0101".
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
                        break;
                    case 1:
                    case 2:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        // Range text is shown to the user as given. For positions 1 and 2 of zone
                        // 101 it reads (0~100) with unit %.
                        jumpBean.setRange("(0~100)");
                        break;
                    case 3:
                        clazz = OssNewSetOneEdittextActivity.class;
                        // Two allowed intervals, -1.00 to -0.80 and 0.80 to 1.00, passed as text
                        // along with the shorter displayed range.
                        jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                        jumpBean.setRange("(-0.8~-1/0.8~1)");
                        break;
                    case 4:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 5:
                    case 6:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 7:
                        // Advanced settings opens through its own Intent, type 1, with the id
                        // "set_any_reg". It is started here without the sticky jump bean and
                        // without the defaultJson extra.
                        intent = new Intent(mContext, OssAdvanceSetActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("title", datas[position]);
                        startActivity(intent);
                        // Resetting to null keeps the shared dispatch at the end from starting
                        // this screen again.
                        intent = null;
                        break;
                }
                break;
            case 1000:
            case 1001:
                switch (position) {

                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
                        break;
                    case 1:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        // For zones 1000 and 1001, position 1 uses a displayed range of (0~10)
                        // with unit %.
                        jumpBean.setRange("(0~10)");
                        break;
                    case 2:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 3:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}});
                        break;
                    case 4:
                    case 7:
                        // Positions 4 and 7 share one screen and differ only by type: position 4
                        // sends 2, position 7 sends 3. The device zone also goes along as
                        // "deviceType".
                        int type = 2;
                        if (position == 7) {
                            type = 3;
                        }
                        intent = new Intent(mContext, OssStorageDischargeTimeSetActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("deviceType", mBean.getDeviceTypeZone());
                        startActivity(intent);
                        intent = null;
                        break;
                    case 5:
                        // Position 5 opens a separate screen with type 2 and the zone as
                        // "deviceType", started right here.
                        intent = new Intent(mContext, OssSPSetActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("deviceType", mBean.getDeviceTypeZone());
                        startActivity(intent);
                        intent = null;
                        break;
                    case 6:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}});
                        break;
                    case 8:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        // Position 8 (the SOC limit row) allows (10~80) percent.
                        jumpBean.setRange("(10~80)");
                        break;


                }
                break;
            case 1002:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Single-row items: only the labels are given, with no code row.
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_电池优先), getString(R.string.mSpf5k_光伏优先), getString(R.string.mSpf5k_市电优先)}});
                        break;
                    case 1:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.solar_first),  getString(R.string.solar_and_utility), getString(R.string.only_solar)}});
                        break;
                    case 2:
                    case 3:
                        // Only positions 2 and 3 reach this block, so type ends as 2 or 3. The
                        // initial 0 is never sent.
                        int type = 0;
                        if (position == 3) {
                            type = 3;
                        } else if (position == 2) {
                            type = 2;
                        }
                        intent = new Intent(mContext, StorageSPF5kUtiActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("title", datas[position]);
                        startActivity(intent);
                        intent = null;
                        break;
                    case 4:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_独立), getString(R.string.mSpf5k_并联)}});
                        break;
                    case 5:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"90-280VAC", "170-280VAC"}});
                        break;
                    case 6:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"208VAC", "230VAC", "240VAC"}});
                        break;
                    case 7:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"50Hz", "60Hz"}});
                        break;
                    case 8:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_重启), getString(R.string.mSpf5k_不重启), getString(R.string.mSpf5k_切换到市电)}});
                        break;
                    case 9:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_重启), getString(R.string.mSpf5k_不重启)}});
                        break;
                    case 10:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 11:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("A");
                        // Maximum charge current for zone 1002: unit A, displayed range
                        // (10A~130A).
                        jumpBean.setRange("(10A~130A)");
                        break;
                    case 12:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("V");
                        // This range string has no surrounding parentheses, unlike the other
                        // ranges in this method.
                        jumpBean.setRange("44.4V~51.4V");
                        break;
                    case 13:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_铅酸电池), getString(R.string.mSpf5k_锂电池),getString(R.string.mSpf5k_自定义铅酸电池)}});
                        break;
                    case 14://系统时间
                        clazz = OssNewSetTimeActivity.class;
                        break;
                }
                break;
            case 1003:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_电池优先), getString(R.string.mSpf5k_光伏优先), getString(R.string.mSpf5k_市电优先)}});
                        break;
                    case 1:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Zone 1003's charge source labels start with a different first entry than
                        // zone 1002's, while the other two entries match.
                        jumpBean.setItems(new String[][]{{getString(R.string.utility_first), getString(R.string.solar_and_utility), getString(R.string.only_solar)}});
                        break;
                    case 2:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"90-280VAC", "170-280VAC"}});
                        break;
                    case 3:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Four output voltages here, against three for zone 1002 at position 6.
                        jumpBean.setItems(new String[][]{{"208VAC", "230VAC", "240VAC", "220VAC"}});
                        break;
                    case 4:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"50Hz", "60Hz"}});
                        break;
                    case 5:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_重启), getString(R.string.mSpf5k_不重启), getString(R.string.mSpf5k_切换到市电)}});
                        break;
                    case 6:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.mSpf5k_重启), getString(R.string.mSpf5k_不重启)}});
                        break;
                    case 7:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 8:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("A");
                        // Maximum charge current for zone 1003 allows up to 140A, against 130A for
                        // zone 1002.
                        jumpBean.setRange("(10A~140A)");
                        break;
                    case 9:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"AGM", "Flooded", "User-Defined"}});
                        break;
                    case 10:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("A");
                        // Position 10 is the AC maximum charge current, with range (10A~60A).
                        jumpBean.setRange("(10A~60A)");
                        break;
                }
                break;
            case 102:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
                        break;
                    case 1:
                    case 2:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        jumpBean.setRange("(0~100)");
                        break;
                    case 3:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                        jumpBean.setRange("(-0.8~-1/0.8~1)");
                        break;
                    case 4:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 10:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 9:
                        clazz = OssBackFlowActivity.class;
                        break;
                    case 11:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Nine language labels paired with nine code strings, "0" to "8", in the
                        // same order.
                        jumpBean.setItems(new String[][]{{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m1159汉语_ios), getString(R.string.波兰语), getString(R.string.葡萄牙语), getString(R.string.匈牙利语)}, {"0", "1", "2", "3", "4", "5", "6", "7", "8"}});
                        break;
                    case 12:
                        clazz = OssDeviceOneTextActivity.class;
                        // For the factory reset screen, the range field carries a message string
                        // resource rather than a numeric range.
                        jumpBean.setRange(getString(R.string.m658请确保逆变器正处于等待或待机状态));
                        break;
                    case 13:
                        clazz = OssTLXCustomPFActivity.class;
                        break;
                    case 14:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}, {"0", "1"}});
                        break;
                    // Same handling as the zone 101 advanced row, but reached at position 15 here.
                    case 15: //高级设置
                        intent = new Intent(mContext, OssAdvanceSetActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("title", datas[position]);
                        startActivity(intent);
                        intent = null;
                        break;
                }
                break;
            case 103:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 1:
                        // Active power opens a screen with its own memory option, reactive power a
                        // dedicated rate screen. Neither gets items or a range.
                        clazz = OssPVRateMemoryActivity.class;
                        break;
                    case 2:
                        clazz = OssNewPVRateActivity.class;
                        break;
                    case 3:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 4: //最大允许的电网电压
                    case 5:
                    case 6: //最大允许的电网频率
                    case 7: //最小允许的电网频率
                    case 9:
                        // These positions open the one-field editor with no unit or range set, so
                        // only the title and id guide the input.
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 8://防逆流设置
                        clazz = OssBackFlowActivity.class;
                        break;
                    case 10:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 11:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 12:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 13:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Six language labels and no code row, unlike the nine-language list used
                        // for zones 102 and 112.
                        jumpBean.setItems(new String[][]{{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios)}});
                        break;
                    case 14:
                        clazz = OssDeviceOneTextActivity.class;
                        jumpBean.setRange(getString(R.string.m658请确保逆变器正处于等待或待机状态));
                        break;
                    case 15:
                        clazz = OssTLXCustomPFActivity.class;
                        break;
                }
                break;
            case 1015:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 1:
                        clazz = OssPVRateMemoryActivity.class;
                        break;
                    case 2:
                        clazz = OssNewPVRateActivity.class;
                        break;
                    case 3:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 4: //最大允许的电网电压
                    case 5:
                    case 6: //最大允许的电网频率
                    case 7: //最小允许的电网频率
                    case 9:
                    case 11:
                    case 12:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 8://防逆流设置
                        clazz = OssBackFlowActivity.class;
                        break;
                    case 10:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 13: //功率计
                        clazz = OssNewSetOneSelectActivity.class;
                        // Three labels with the codes "0", "1" and "3"; there is no "2".
                        jumpBean.setItems(new String[][]{{getString(R.string.m657不连接功率采集计), getString(R.string.m电表), "CT"}, {"0", "1", "3"}});
                        break;
                    case 14: //充放电优先时间段
                        // Built but not started here. The dispatch after the switch adds
                        // defaultJson and starts it.
                        intent = new Intent(mContext, TlxhUsServerTimerSetActivity.class);
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("sn", jumpBean.getDeviceSn());
                        intent.putExtra("type", 1);
                        intent.putExtra("paramId", paramName[position]);
                        break;
                    case 15://手动离网使能
                    case 16://离网使能
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}});
                        break;

                    // The off-grid frequency and voltage rows use fixed option lists. Position 17
                    // offers 50Hz or 60Hz, and position 18 offers 230V, 208V or 240V.
                    case 17: //离网频率
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"50Hz", "60Hz"}});
                        break;
                    case 18: //离网电压
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"230V", "208V", "240V"}});
                        break;
                    case 19:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("");
                        // Positions 19 and 20 set an empty unit. Their displayed ranges are (1~20)
                        // and (160~550).
                        jumpBean.setRange("(1~20)");
                        break;
                    case 20:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("");
                        jumpBean.setRange("(160~550)");
                        break;
                    case 21: //LCD语言
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios)}});
                        break;
                    case 22: //恢复出厂设置
                        clazz = OssDeviceOneTextActivity.class;
                        jumpBean.setRange(getString(R.string.m658请确保逆变器正处于等待或待机状态));
                        break;
                    case 23: //上升斜率
                        // Positions 23 to 26 share one screen and differ only in type: 0, 1, 2 and
                        // 3 in that order. Each also passes server type 1 and device type 1015.
                        intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("type", 0);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("serverType", 1);
                        intent.putExtra("deviceType", 1015);
                        break;
                    case 24: //频率有功
                        intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("type", 1);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("serverType", 1);
                        intent.putExtra("deviceType", 1015);
                        break;
                    case 25: //电压有功
                        intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("type", 2);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("serverType", 1);
                        intent.putExtra("deviceType", 1015);
                        break;
                    case 26: //电压无功设置
                        intent = new Intent(mContext, TlxhUsRampRateActivity.class);
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("type", 3);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("serverType", 1);
                        intent.putExtra("deviceType", 1015);
                        break;
                    case 27: // 电压限制 高
                        // A two-field editor. The titles come from mItems[8], the AC1 and AC2 high
                        // voltage labels. The units and ranges are two-element arrays to match the
                        // two fields.
                        clazz = NewSetTwoEdittextActivity.class;
                        // Repeats the id and title already set before the switch, with the same
                        // values.
                        jumpBean.setId(paramName[position]);
                        jumpBean.setTitle(datas[position]);
                        jumpBean.setTitles(mItems[8]);
                        jumpBean.setUnits(new String[]{"", ""});
                        jumpBean.setRanges(new String[]{"", ""});
                        break;
                    case 28: //频率限制 高
                        clazz = NewSetTwoEdittextActivity.class;
                        jumpBean.setId(paramName[position]);
                        jumpBean.setTitle(datas[position]);
                        // Same pattern as position 27, with the frequency high titles from
                        // mItems[9].
                        jumpBean.setTitles(mItems[9]);
                        jumpBean.setUnits(new String[]{"", ""});
                        jumpBean.setRanges(new String[]{"", ""});
                        break;
                    case 29: //电压限制 低
                        clazz = NewSetTwoEdittextActivity.class;
                        jumpBean.setId(paramName[position]);
                        jumpBean.setTitle(datas[position]);
                        // Voltage low limits, titles from mItems[10].
                        jumpBean.setTitles(mItems[10]);
                        jumpBean.setUnits(new String[]{"", ""});
                        jumpBean.setRanges(new String[]{"", ""});
                        break;
                    case 30: //频率限制 低
                        clazz = NewSetTwoEdittextActivity.class;
                        jumpBean.setId(paramName[position]);
                        jumpBean.setTitle(datas[position]);
                        // Frequency low limits, titles from mItems[11].
                        jumpBean.setTitles(mItems[11]);
                        jumpBean.setUnits(new String[]{"", ""});
                        jumpBean.setRanges(new String[]{"", ""});
                        break;
                    case 31: //AFCI使能
                    case 32: //AFCI自检
                    case 33: //AFCI复位
                        clazz = OssNewSetOneSelectActivity.class;
                        // AFCI enable, self-check and reset share one option list: two labels with
                        // codes "0" and "1".
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}, {"0", "1"}});
                        break;
                    case 34: //AFCI阈值1
                    case 35: //AFCI阈值2
                    case 36: //AFCI阈值3
                    case 37: //FFT最大累计次数
                        // The three AFCI thresholds and the FFT count open the one-field editor
                        // without unit or range.
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 38: //充电停止SOC
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        // Charge stop SOC uses a fixed percentage range, (0~100).
                        jumpBean.setRange("(0~100)");
                        break;
                    case 39: //离网放电停止SOC
                    case 40: //并网放电停止SOC
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        // The range text depends on the battery type read during the settings
                        // fetch, and falls back to the UNKNOWN entry if that failed. Position 40
                        // is only reachable when the fetch reported compatibleFlag 1, since
                        // otherwise initData removed that row.
                        jumpBean.setRange(tlxhUSBatteryType.getRangText());
                        break;
                }
                break;
            case 112:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        // Zone 112 positions 0 to 13 are handled exactly like zone 102.
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
                        break;
                    case 1:
                    case 2:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        jumpBean.setRange("(0~100)");
                        break;
                    case 3:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                        jumpBean.setRange("(-0.8~-1/0.8~1)");
                        break;
                    case 4:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 10:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 9:
                        clazz = OssBackFlowActivity.class;
                        break;
                    case 11:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m1159汉语_ios), getString(R.string.波兰语), getString(R.string.葡萄牙语), getString(R.string.匈牙利语)}, {"0", "1", "2", "3", "4", "5", "6", "7", "8"}});
                        break;
                    case 12:
                        clazz = OssDeviceOneTextActivity.class;
                        jumpBean.setRange(getString(R.string.m658请确保逆变器正处于等待或待机状态));
                        break;
                    case 13:
                        clazz = OssTLXCustomPFActivity.class;
                        break;
                    // Positions 14 to 17 (SVG and the three AFCI items) are all on/off choices
                    // with codes "0" and "1".
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}, {"0", "1"}});
                        break;
                    // Positions 18 to 21 are the AFCI thresholds and FFT count, entered as free
                    // values.
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 22:
                        // Advanced settings for zone 112 sits at position 22, after the seven
                        // AFCI/FFT rows.
                        intent = new Intent(mContext, OssAdvanceSetActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", mBean.getSerialNum());
                        intent.putExtra("title", datas[position]);
                        startActivity(intent);
                        intent = null;
                        break;
                }
                break;
            case 1004:
                switch (position) {
                    case 0:
                    case 1:
                        // Positions 0 and 1 map to types 5 and 6. For example, tapping position 1
                        // sends type 1 + 5 = 6 with id "mix_ac_charge_time_period".
                        intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                        intent.putExtra("type", position + 5);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", jumpBean.getDeviceSn());
                        intent.putExtra("title", datas[position]);
                        break;
                    case 2:
                        // Items are set before the class here. The order does not matter, because
                        // the bean is only posted after the switch.
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
                        clazz = OssNewSetOneSelectActivity.class;
                        break;
                    case 3:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5),getString(R.string.重复4)}});
                        break;
                    case 4:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        jumpBean.setRange("(0~100)");
                        break;
                    case 5: //无功功率百分比
                        // Reactive power for zone 1004 uses an editor that also takes a choice.
                        // The labels come from two string resources, with the codes "over" and
                        // "under".
                        clazz = OssNewSetOneEditSelectActivity.class;
                        jumpBean.setUnit("%");
                        jumpBean.setRange("(0~100)");
                        jumpBean.setItems(new String[][]{{getString(R.string.m256容性), getString(R.string.m259感性)},{"over","under"}});
                        break;
                    case 6: // PF值(0.8-1/-0.8~-1)
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                        jumpBean.setRange("(-0.8~-1/0.8~1)");
                        break;
                    case 7://设置当前时间
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 8:
                    case 9:
                    // Positions 8, 9 and 14 to 16 open the one-field editor with no unit or range
                    // set.
                    case 14:
                    case 15:
                    case 16:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 10:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}});
                        break;
                    case 11:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"50Hz", "60Hz"}});
                        break;
                    case 12:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"230V", "208V", "240V"}});
                        break;
                    case 13:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                }
                break;
            case 1005:
                switch (position) {
                    case 0:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 1:
                        clazz = OssPVRateMemoryActivity.class;
                        break;
                    case 2:
                        clazz = OssNewPVRateActivity.class;
                        break;
                    case 3:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 11:
                    case 12:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 8://防逆流设置
                        clazz = OssBackFlowActivity.class;
                        break;
                    case 10:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 13: //功率计
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m657不连接功率采集计), getString(R.string.m电表), "CT"}, {"0", "1", "3"}});
                        break;
                    case 14: //充放电优先时间段
                        // Zone 1005 opens a different time-period screen than zone 1015 does at
                        // the same position. It is started by the final dispatch.
                        intent = new Intent(mContext, TLXHChargePriorityTimeActivity.class);
                        intent.putExtra("title", datas[position]);
                        intent.putExtra("sn", jumpBean.getDeviceSn());
                        intent.putExtra("type", 1);
                        intent.putExtra("paramId", paramName[position]);
                        break;
                    case 15:
                    case 16:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}});
                        break;
                    case 17:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"50Hz", "60Hz"}});
                        break;
                    case 18:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"230V", "208V", "240V"}});
                        break;
                    case 19:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("");
                        jumpBean.setRange("(1~20)");
                        break;
                    case 20:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("");
                        jumpBean.setRange("(160~550)");
                        break;
                    case 21:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.意大利), getString(R.string.英语), getString(R.string.德语), getString(R.string.西班牙语), getString(R.string.法语), getString(R.string.m653汉语_ios)}});
                        break;
                    case 22:
                        clazz = OssDeviceOneTextActivity.class;
                        jumpBean.setRange(getString(R.string.m658请确保逆变器正处于等待或待机状态));
                        break;
                    case 23:
                        clazz = OssTLXCustomPFActivity.class;
                        break;
                }
                break;
            case 105:
                // Two rows only. Any other position leaves clazz null, and the tap does nothing.
                if (position == 0) {
                    clazz = OssNewSetOneSelectActivity.class;
                    // Two labels with the codes "5" and "1" in that order.
                    jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"5", "1"}});
                } else if (position == 1) {
                    clazz = OssNewSetOneSelectActivity.class;
                    jumpBean.setItems(new String[][]{{getString(R.string.手动模式), getString(R.string.自动模式), getString(R.string.GPRS模式)}});
                }
                break;
            case 1006:
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        intent = new Intent(mContext, MixSetAcDisChargeActivity.class);
                        // Positions 0, 1 and 2 map to types 7, 8 and 9. For example, position 2
                        // sends 2 + 7 = 9 with id "spa_ac_charge_time_period".
                        intent.putExtra("type", position + 7);
                        intent.putExtra("paramId", paramName[position]);
                        intent.putExtra("sn", jumpBean.getDeviceSn());
                        intent.putExtra("title", datas[position]);
                        break;
                    case 3:
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}, {"0000", "0101"}});
                        clazz = OssNewSetOneSelectActivity.class;
                        break;
                    case 4:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.重复5), getString(R.string.重复4)}});
                        break;
                    case 5:
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setUnit("%");
                        jumpBean.setRange("(0~100)");
                        break;
                    case 6: //无功功率百分比
                        clazz = OssNewSetOneEditSelectActivity.class;
                        jumpBean.setUnit("%");
                        jumpBean.setRange("(0~100)");
                        jumpBean.setItems(new String[][]{{getString(R.string.m256容性), getString(R.string.m259感性)},{"over","under"}});
                        break;
                    case 7: // PF值(0.8-1/-0.8~-1)
                        clazz = OssNewSetOneEdittextActivity.class;
                        jumpBean.setRangeValus("[-1.00,-0.80] [0.80,1.00]");
                        jumpBean.setRange("(-0.8~-1/0.8~1)");
                        break;
                    case 8:
                        clazz = OssNewSetTimeActivity.class;
                        break;
                    case 9:
                    case 10:
                        clazz = OssNewSetOneEdittextActivity.class;
                        break;
                    case 11:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{getString(R.string.m89禁止), getString(R.string.m88使能)}});
                        break;
                    case 12:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"50Hz", "60Hz"}});
                        break;
                    case 13:
                        clazz = OssNewSetOneSelectActivity.class;
                        jumpBean.setItems(new String[][]{{"230V", "208V", "240V"}});
                        break;
                }
                break;
            default:
                // Zones with no case open nothing. In practice their list has no rows to tap
                // anyway.
                break;
        }
        // A class target gets the jump bean as a sticky event, so a screen that registers for
        // OssNewSetJumpBean after it starts can still receive it. The bean is posted before jumpTo
        // for that reason.
        if (clazz != null) {
            EventBus.getDefault().postSticky(jumpBean);
            jumpTo(clazz, false);
        } else if (intent != null) {
            // Intents that reach this point get a defaultJson extra before they start. The
            // branches that already started their own Intent reset it to null and skip this.
            intent.putExtra("defaultJson", "");
            startActivity(intent);
        }
    }

}
