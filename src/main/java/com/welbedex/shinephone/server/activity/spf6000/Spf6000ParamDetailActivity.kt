/*
 * Shows one category of a device's live parameters as a vertical list of label and value rows,
 * with the row set picked by a category key and a model code passed in the launching intent.
 * onCreate reads the extras, initList builds the DeviceParamBean entries and inflates one row per
 * entry in the same order, and initData subscribes to the view model and requests all parameters
 * of the device. Each response is parsed as JSON, the object named after the category is taken
 * out, and each row's value is looked up by its bean key and written into the row at the same
 * position. The refresh action repeats the request, and the same observer then updates the
 * existing rows in place. Values are placed by index, so the order of list and the child order of
 * the row container must stay matched.
 */
package com.welbedex.shinephone.server.activity.spf6000

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivityParamDetailBinding
import com.welbedex.shinephone.databinding.ItemDeviceParamsBinding
import com.welbedex.shinephone.server.bean.DeviceParamBean
import com.welbedex.shinephone.util.LanguageUtils
import com.welbedex.shinephone.util.Mydialog
import org.json.JSONObject
import java.util.ArrayList

/**
 * Expects to be opened through start, which writes the extras that onCreate reads under the same
 * keys.
 */
class Spf6000ParamDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityParamDetailBinding
    /**
     * Model code. It is null when the caller passes none, which makes every isDtc check false, so
     * initList takes the default branch of each category.
     */
    private var dtc: String? = null
    /**
     * Device whose parameters are requested. The initial empty string is replaced by whatever
     * getStringExtra returns, including null.
     */
    private var deviceId: String? = ""
    /**
     * Category key. solar, grid, load, battery and genDischr each select a row set in initList,
     * and the same text names the JSON object read in initData. Any other value yields no rows.
     */
    private var paramType: String? = ""
    /**
     * Row definitions in display order. Entry i is paired with child i of binding.llList, so
     * entries must not be added, removed or reordered once the rows are inflated.
     */
    var list: MutableList<DeviceParamBean> = ArrayList()
    private var storageTypeInt = 6
    /**
     * Scoped to this activity. Its deviceParamLiveData carries the raw JSON text of the parameter
     * response that initData parses.
     */
    private val viewModel: Spf6000DeviceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParamDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerView.ivLeft.setOnClickListener { finish() }
        // Runs before the extras are read. The default title it sets is replaced just below by the
        // intent's title, and its refresh click reads deviceId only when tapped, by which time
        // deviceId has been assigned.
        initTitle()
        storageTypeInt = intent.getIntExtra("storageTypeInt", 6)
        // dtc and paramType must be set before initList runs, because it branches on both.
        dtc = intent.getStringExtra("dtc")
        deviceId = intent.getStringExtra("deviceId")
        paramType = intent.getStringExtra("paramType")
        val title = intent.getStringExtra("title")
        // Overrides the default title from initTitle with the text chosen by the caller.
        binding.headerView.tvTitle.text = title
        // Must come after the extras are read and before initData, because the observer writes
        // values into the rows that initList inflates.
        initList()
        initData()
    }

    /**
     * Registers the observer first, then shows the loading dialog and fires the request. The same
     * observer serves both the first load and every later refresh.
     */
    private fun initData() {
        viewModel.deviceParamLiveData.observe(this) {
            // The dialog is dismissed on every emission, including a null one. A null emission
            // leaves all rows as they were.
            Mydialog.Dismiss()
            if (it == null) {
                return@observe
            }
            // The response must be a JSON object holding an object under the paramType key;
            // otherwise getJSONObject throws JSONException. When paramType is null, toString makes
            // the looked-up key the text "null".
            val jsonObject = JSONObject(it).getJSONObject(paramType.toString())
            // Pairs entries and rows by index. For example, in the default solar set, entry 0 has
            // key vpv, so the tv_value of child 0 receives the vpv value of the category object.
            for (i in list.indices) {
                val deviceParamBean = list[i]
                val key = deviceParamBean.key
                val value = resolveParamValue(jsonObject, key)
                // tv_value is the value view of each ItemDeviceParamsBinding row. The safe call
                // leaves a row untouched if that view is not found.
                val tvValue = binding.llList.getChildAt(i).findViewById<TextView>(R.id.tv_value)
                tvValue?.text = value
            }
        }
        Mydialog.Show(this)
        // Sends the current app language with the device id. The refresh action in initTitle makes
        // the same call.
        viewModel.getStorageAllParams(deviceId, LanguageUtils.getLanguage(this).toString())
    }

    /**
     * Called once, from onCreate. It replaces list with a fresh one but appends to binding.llList
     * without removing existing rows, so the index pairing used by initData holds only for that
     * single call.
     */
    private fun initList() {
        list = ArrayList()
        // Model 22000 is tested first under solar, grid and battery. load and genDischr have no
        // 22000 branch, so 22000 falls into their default rows. A null or unknown paramType adds
        // nothing, leaving the screen with no rows.
        when (paramType) {
            "solar" -> {
                if (isDtc22000()) {
                    addSolarParamListIosOrder()
                } else if (isDtc20806() || isDtc20701() || isDtc20807()) {
                    list.add(DeviceParamBean(getString(R.string.m159PV1电压), "vpv", ""))
                    list.add(DeviceParamBean(getString(R.string.m160PV2电压), "vpv2", ""))
                    list.add(DeviceParamBean(getString(R.string.m157PV1功率), "ppv", ""))
                    list.add(DeviceParamBean(getString(R.string.mPV2功率), "ppv2", ""))
                    list.add(DeviceParamBean(getString(R.string.pv1_current), "iChargePV1", ""))
                    list.add(DeviceParamBean(getString(R.string.pv2_current), "iChargePV2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv1_today_energy), "epvToday1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv1_total_energy), "epvTotal1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv2_today_energy), "epvToday2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv2_total_energy), "epvTotal2", ""))
                } else if (isDtc20600() || isDtc20602() || isDtc20603()) {
                    list.add(DeviceParamBean(getString(R.string.m159PV1电压), "vpv", ""))
                    list.add(DeviceParamBean(getString(R.string.pv1_current), "iChargePV1", ""))
                    list.add(DeviceParamBean(getString(R.string.m157PV1功率), "ppv", ""))
                    list.add(DeviceParamBean(getString(R.string.m160PV2电压), "vpv2", ""))
                    list.add(DeviceParamBean(getString(R.string.pv2_current), "iChargePV2", ""))
                    list.add(DeviceParamBean(getString(R.string.mPV2功率), "ppv2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv_total_power), "pvPowerTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv1_today_generation), "epvToday1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv1_total_generation), "epvTotal1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv2_today_generation), "epvToday2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv2_total_generation), "epvTotal2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv_today_generation), "epvToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_pv_total_generation), "epvTotal", ""))
                } else if (isDtc20006()) {
                    list.add(DeviceParamBean(getString(R.string.m157PV1功率), "ppv1", ""))
                    list.add(DeviceParamBean(getString(R.string.mPV2功率), "ppv2", ""))
                    list.add(DeviceParamBean(getString(R.string.m159PV1电压), "vpv1", ""))
                    list.add(DeviceParamBean(getString(R.string.m160PV2电压), "vpv2", ""))
                    list.add(DeviceParamBean(getString(R.string.inverterdps_pv1_electricity), "ipv1", ""))
                    list.add(DeviceParamBean(getString(R.string.inverterdps_pv2_electricity), "ipv2", ""))
                    list.add(DeviceParamBean(getString(R.string.daily_power_generation), "epvToday", ""))
                    list.add(DeviceParamBean(getString(R.string.总发电量), "epvTotal", ""))
                } else {
                    list.add(DeviceParamBean(getString(R.string.m159PV1电压), "vpv", ""))
                    list.add(DeviceParamBean(getString(R.string.m160PV2电压), "vpv2", ""))
                    list.add(DeviceParamBean(getString(R.string.pv1_current), "iChargePV1", ""))
                    list.add(DeviceParamBean(getString(R.string.pv2_current), "iChargePV2", ""))
                    list.add(DeviceParamBean(getString(R.string.m157PV1功率), "ppv", ""))
                    list.add(DeviceParamBean(getString(R.string.mPV2功率), "ppv2", ""))
                    list.add(DeviceParamBean(getString(R.string.今日发电), "epvToday", ""))
                    list.add(DeviceParamBean(getString(R.string.累计发电量), "epvTotal", ""))
                }
            }

            "grid" -> {
                if (isDtc22000()) {
                    addGridParamListIosOrder()
                } else if (isDtc20806() || isDtc20701() || isDtc20807()) {
                    list.add(DeviceParamBean(getString(R.string.m市电电压), "vGrid", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_frequency), "freqGrid", ""))
                    list.add(DeviceParamBean(getString(R.string.grid_charging_current), "iAcCharge", ""))
                    list.add(DeviceParamBean(getString(R.string.grid_power), "pAcInPut", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_apparent_power), "acInVA", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_charge_today), "eacChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_charge_total), "eacChargeTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_discharge_today_usage), "eacDisChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_discharge_total_usage), "eacDisChargeTotal", ""))
                } else if (isDtc20600() || isDtc20602() || isDtc20603()) {
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_r_voltage), "vGrid1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_r_current), "iAcCharge1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_r_apparent_power), "sac1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_r_active_power), "pAcInPut1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_s_voltage), "vGrid2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_s_current), "iAcCharge2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_s_apparent_power), "sac2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_s_active_power), "pAcInPut2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_t_voltage), "vGrid3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_t_current), "iAcCharge3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_t_apparent_power), "sac3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_t_active_power), "pAcInPut3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_import_total_power), "pAcInPut", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_export_total_power), "pAcOutPut", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_input_frequency), "freqGrid", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_feed_today), "eToGridToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_feed_total), "eToGridTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_charge_today), "eacChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_charge_total), "eacChargeTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_discharge_today), "eacDisChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_grid_ac_discharge_total), "eacDisChargeTotal", ""))
                } else if (isDtc20006()) {
                    // 20006 shows only today's and total grid import.
                    list.add(DeviceParamBean(getString(R.string.today_grid_import_power), "gridToday", ""))
                    list.add(DeviceParamBean(getString(R.string.total_grid_import_power), "gridTotal", ""))
                } else {
                    // Default grid rows. They match the 22000 list in keys and order, and differ
                    // only in the label of pAcInPut.
                    list.add(DeviceParamBean(getString(R.string.regulations_type), "regulationType", ""))
                    list.add(DeviceParamBean(getString(R.string.m市电电压), "vGrid", ""))
                    list.add(DeviceParamBean(getString(R.string.grid_charging_current), "iAcCharge", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_grid_power), "pAcInPut", ""))
                    list.add(DeviceParamBean(getString(R.string.m488今日用电量), "electricityToday", ""))
                    list.add(DeviceParamBean(getString(R.string.cumulative_electricity_consumption), "electricityTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.sell_electricity_today), "eToGridToday", ""))
                    list.add(DeviceParamBean(getString(R.string.sell_electricity_total), "eToGridTotal", ""))
                }
            }

            "load" -> {
                // No 22000 branch here, so model 22000 gets the default five load rows.
                if (isDtc20806() || isDtc20701() || isDtc20807()) {
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_output_active_power), "outPutPower", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_output_apparent_power), "rateVA", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_on_grid_load), "onGridLoad", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_backup_load), "backUpGridLoad", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_today_consumption), "eopDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_total_consumption), "eopDischrTotal", ""))
                } else if (isDtc20600() || isDtc20602() || isDtc20603()) {
                    // Per-phase output apparent and active power for R, S and T, then total output
                    // power, per-phase on-grid and backup load, and the consumption counters.
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_r_output_apparent_power), "opSac1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_r_output_active_power), "outPutPower1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_s_output_apparent_power), "opSac2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_s_output_active_power), "outPutPower2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_t_output_apparent_power), "opSac3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_t_output_active_power), "outPutPower3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_output_total_power), "outPutPower", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_r_on_grid_load), "onGridLoad1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_r_backup_load), "backUpGridLoad1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_s_on_grid_load), "onGridLoad2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_s_backup_load), "backUpGridLoad2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_t_on_grid_load), "onGridLoad3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_t_backup_load), "backUpGridLoad3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_today_consumption), "eopDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_load_total_consumption), "eopDischrTotal", ""))
                } else if (isDtc20006()) {
                    list.add(DeviceParamBean(getString(R.string.load_consume_today), "loadToday", ""))
                    list.add(DeviceParamBean(getString(R.string.load_consume_total), "loadTotal", ""))
                } else {
                    list.add(DeviceParamBean(getString(R.string.m负载电压), "outPutVolt", ""))
                    list.add(DeviceParamBean(getString(R.string.load_current), "dischgCurr", ""))
                    list.add(DeviceParamBean(getString(R.string.m125负载功率_ios), "outPutPower", ""))
                    list.add(DeviceParamBean(getString(R.string.eopdischrtoday), "eopDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.eopdischrtotal), "eopDischrTotal", ""))
                }
            }

            "battery" -> {
                if (isDtc22000()) {
                    addBatteryParamListIosOrder()
                } else if (isDtc20806() || isDtc20701() || isDtc20807()) {
                    // The pBat row here is shown through resolveParamValue, so it can display the
                    // qBat value when pBat is not positive.
                    list.add(DeviceParamBean(getString(R.string.m电池电压), "vBat", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_capacity), "capacity", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_discharge_status), "batStatus", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_discharge_today), "eBatDisChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_discharge_total), "eBatDisChargeTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_today), "eBatChgToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_total), "eBatChgTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.bat_power), "pBat", ""))
                } else if (isDtc20600() || isDtc20602() || isDtc20603()) {
                    // Charge power pBat and discharge power qBat have separate rows here, so no
                    // substitution happens for this group.
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_discharge_status), "batStatus", ""))
                    list.add(DeviceParamBean(getString(R.string.m电池电压), "vBat", ""))
                    list.add(DeviceParamBean(getString(R.string.m122总充电电流), "chgCurr", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_total_discharge_current), "dischgCurr", ""))
                    list.add(DeviceParamBean(getString(R.string.m电池充电功率), "pBat", ""))
                    list.add(DeviceParamBean(getString(R.string.m电池放电功率), "qBat", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_capacity), "capacity", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_today), "eBatChgToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_total), "eBatChgTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_discharge_today), "eBatDisChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_battery_discharge_total), "eBatDisChargeTotal", ""))
                } else if (isDtc20006()) {
                    // 20006 uses bms-prefixed and bat-prefixed keys and has no pBat row, so
                    // resolveParamValue never substitutes for it.
                    list.add(DeviceParamBean(getString(R.string.dataloggers_list_serial), "batSerialNumber", ""))
                    list.add(DeviceParamBean(getString(R.string.mSVG工作状态), "bmsStatus", ""))
                    list.add(DeviceParamBean(getString(R.string.m266放电功率), "disChargePower", ""))
                    list.add(DeviceParamBean(getString(R.string.m265充电功率), "chargePower", ""))
                    list.add(DeviceParamBean(getString(R.string.m196电池电压), "bmsBatteryVolt", ""))
                    list.add(DeviceParamBean(getString(R.string.bat_current), "bmsBatteryCurr", ""))
                    list.add(DeviceParamBean(getString(R.string.m184日充电量), "batChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.storage_day), "batDisChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.storagedps_list4_item2), "batChargeTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.storagedps_list4_item3), "batDisChargeTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.soft_version), "softwareVersion", ""))
                } else {
                    // Default battery rows. Like the 20806 group, its pBat row can show qBat
                    // through resolveParamValue.
                    list.add(DeviceParamBean(getString(R.string.bat_status), "batStatus", ""))
                    list.add(DeviceParamBean(getString(R.string.bat_power), "pBat", ""))
                    list.add(DeviceParamBean(getString(R.string.m电池电压), "vBat", ""))
                    list.add(DeviceParamBean(getString(R.string.bat_charge_current), "chgCurr", ""))
                    list.add(DeviceParamBean(getString(R.string.bat_discharge_current), "dischgCurr", ""))
                    list.add(DeviceParamBean(getString(R.string.bat_soc), "capacity", ""))
                    list.add(DeviceParamBean(getString(R.string.m184日充电量), "eBatChgToday", ""))
                    list.add(DeviceParamBean(getString(R.string.storage_day), "eBatDisChargeToday", ""))
                    list.add(DeviceParamBean(getString(R.string.storagedps_list4_item2), "eBatChgTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.storagedps_list4_item3), "eBatDisChargeTotal", ""))
                }
            }

            "genDischr" -> {
                if (isDtc20806() || isDtc20701() || isDtc20807()) {
                    // Four rows: today and total generator energy, generator power and voltage.
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_today), "eGenDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_total), "eGenDischrTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.generator_power), "eGenDischrPower", ""))
                    list.add(DeviceParamBean(getString(R.string.generator_voltage), "genVolt", ""))
                } else if (isDtc20600() || isDtc20602() || isDtc20603()) {
                    // Energy counters first, then voltage, current, apparent and active power for
                    // each of R, S and T, ending with the total power row.
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_today), "eGenDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_total), "eGenDischrTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_voltage), "genVolt1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_current), "genCurrent1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_apparent_power), "genSac1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_active_power), "eGenDischrPower1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_voltage), "genVolt2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_current), "genCurrent2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_apparent_power), "genSac2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_active_power), "eGenDischrPower2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_voltage), "genVolt3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_current), "genCurrent3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_apparent_power), "genSac3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_active_power), "eGenDischrPower3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_total_power), "eGenDischrPower", ""))
                } else if (isDtc20006()) {
                    // The same four rows as the 20806 group, followed by the per-phase R, S and T
                    // rows. It has no total power row at the end, unlike the 20600 group.
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_today), "eGenDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_total), "eGenDischrTotal", ""))
                    list.add(DeviceParamBean(getString(R.string.generator_power), "eGenDischrPower", ""))
                    list.add(DeviceParamBean(getString(R.string.generator_voltage), "genVolt", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_voltage), "genVolt1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_current), "genCurrent1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_apparent_power), "genSac1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_r_active_power), "eGenDischrPower1", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_voltage), "genVolt2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_current), "genCurrent2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_apparent_power), "genSac2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_s_active_power), "eGenDischrPower2", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_voltage), "genVolt3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_current), "genCurrent3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_apparent_power), "genSac3", ""))
                    list.add(DeviceParamBean(getString(R.string.spf_param_gen_t_active_power), "eGenDischrPower3", ""))
                } else {
                    // Default generator rows. They reuse the generic today and cumulative
                    // generation labels with generator keys.
                    list.add(DeviceParamBean(getString(R.string.generator_voltage), "genVolt", ""))
                    list.add(DeviceParamBean(getString(R.string.generator_power), "eGenDischrPower", ""))
                    list.add(DeviceParamBean(getString(R.string.今日发电), "eGenDischrToday", ""))
                    list.add(DeviceParamBean(getString(R.string.累计发电量), "eGenDischrTotal", ""))
                }
            }
        }
        // Each row is inflated with attachToRoot false and then added explicitly, so child index
        // equals list index. Only the label is set here; initData fills the value column.
        for (i in list.indices) {
            val detailBinding = ItemDeviceParamsBinding.inflate(layoutInflater, binding.llList, false)
            detailBinding.tvKey.text = list[i].title
            binding.llList.addView(detailBinding.root)
        }
    }

    /**
     * Each isDtc check compares an exact model code, and a null dtc compares as false, so a
     * missing code selects the default branches.
     */
    private fun isDtc20806(): Boolean = "20806" == dtc

    private fun isDtc20807(): Boolean = "20807" == dtc

    /**
     * DTC 22000 机型
     */
    private fun isDtc22000(): Boolean = "22000" == dtc

    /**
     * Grid rows for model 22000. Keys and order match the default grid branch; only the pAcInPut
     * label differs (grid_power instead of spf_grid_power).
     */
    private fun addGridParamListIosOrder() {
        list.add(DeviceParamBean(getString(R.string.regulations_type), "regulationType", ""))
        list.add(DeviceParamBean(getString(R.string.m市电电压), "vGrid", ""))
        list.add(DeviceParamBean(getString(R.string.grid_charging_current), "iAcCharge", ""))
        list.add(DeviceParamBean(getString(R.string.grid_power), "pAcInPut", ""))
        list.add(DeviceParamBean(getString(R.string.m488今日用电量), "electricityToday", ""))
        list.add(DeviceParamBean(getString(R.string.cumulative_electricity_consumption), "electricityTotal", ""))
        list.add(DeviceParamBean(getString(R.string.sell_electricity_today), "eToGridToday", ""))
        list.add(DeviceParamBean(getString(R.string.sell_electricity_total), "eToGridTotal", ""))
    }

    /**
     * Battery rows for model 22000. Keys and order match the 20600 group; only the capacity label
     * differs (battery_soc). Because qBat has its own row, resolveParamValue excludes 22000 from
     * substitution.
     */
    private fun addBatteryParamListIosOrder() {
        list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_discharge_status), "batStatus", ""))
        list.add(DeviceParamBean(getString(R.string.m电池电压), "vBat", ""))
        list.add(DeviceParamBean(getString(R.string.m122总充电电流), "chgCurr", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_battery_total_discharge_current), "dischgCurr", ""))
        list.add(DeviceParamBean(getString(R.string.m电池充电功率), "pBat", ""))
        list.add(DeviceParamBean(getString(R.string.m电池放电功率), "qBat", ""))
        list.add(DeviceParamBean(getString(R.string.battery_soc), "capacity", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_today), "eBatChgToday", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_battery_charge_total), "eBatChgTotal", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_battery_discharge_today), "eBatDisChargeToday", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_battery_discharge_total), "eBatDisChargeTotal", ""))
    }

    /**
     * Solar rows for model 22000. It lists PV1 voltage, current and power, total PV power, PV1
     * generation and combined generation, with no PV2 rows.
     */
    private fun addSolarParamListIosOrder() {
        list.add(DeviceParamBean(getString(R.string.m159PV1电压), "vpv", ""))
        list.add(DeviceParamBean(getString(R.string.pv1_current), "iChargePV1", ""))
        list.add(DeviceParamBean(getString(R.string.m157PV1功率), "ppv", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_pv_total_power), "pvPowerTotal", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_pv1_today_generation), "epvToday1", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_pv1_total_generation), "epvTotal1", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_pv_today_generation), "epvToday", ""))
        list.add(DeviceParamBean(getString(R.string.spf_param_pv_total_generation), "epvTotal", ""))
    }

    private fun isDtc20701(): Boolean {
        return "20701" == dtc
    }

    private fun isDtc20602(): Boolean {
        return "20602" == dtc
    }

    private fun isDtc20600(): Boolean {
        return "20600" == dtc
    }

    private fun isDtc20603(): Boolean {
        return "20603" == dtc
    }

    private fun isDtc20006(): Boolean {
        return "20006" == dtc
    }

    /**
     * Sets the default bold title and turns the right header text into a refresh button. A tap
     * shows the dialog and reissues the request; the observer from initData dismisses the dialog
     * and rewrites values in the existing rows without rebuilding them.
     */
    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情)
        binding.headerView.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding.headerView.tvRight.setText(R.string.m322刷新)
        binding.headerView.tvRight.setOnClickListener {
            Mydialog.Show(this)
            viewModel.getStorageAllParams(deviceId, LanguageUtils.getLanguage(this).toString())
        }
    }

    /**
     * 解析参数值。
     * 电池页 pBat：充电功率 pBat 不大于 0 时，若放电功率 qBat 大于 0 则改用 qBat 显示。
     */
    private fun resolveParamValue(jo: JSONObject, key: String): String {
        // Only the battery category's pBat row can be substituted. Every other row goes straight
        // to the plain lookup at the end.
        if (paramType == "battery" && key == "pBat") {
            // The excluded models either show qBat on its own row (20600, 20602, 20603, 22000) or
            // have no pBat row (20006). So this path runs only for 20806, 20701, 20807 and the
            // default battery branch.
            if (!isDtc20600() && !isDtc20602() && !isDtc20603() && !isDtc20006() && !isDtc22000()) {
                // A missing pBat or qBat defaults to "0", which parses to zero and so never wins
                // the checks below.
                val chg = jo.optString("pBat", "0")
                val dis = jo.optString("qBat", "0")
                // Worked cases: pBat "120W" parses to 120 > 0, so "120W" is shown. With pBat "0"
                // and qBat "350", pBat parses to 0, so the check on qBat returns "350".
                if (parsePowerNumber(chg) > 0) return chg
                if (parsePowerNumber(dis) > 0) return dis
                // Neither value is positive, for example pBat "-15" and qBat "0". The original
                // pBat text "-15" is returned unchanged.
                return chg
            }
        }
        // All other rows show the key's text, or an empty string when the key is absent from the
        // category object.
        return jo.optString(key, "")
    }

    /** 取开头的数字部分解析为数值，用于判断是否「有功率」 */
    private fun parsePowerNumber(value: String?): Double {
        // Null, empty or whitespace-only input counts as no power.
        if (value.isNullOrBlank()) return 0.0
        // Keeps the leading run of digits, dots and signs after trimming. For example, "120.5W"
        // becomes "120.5", "W120" becomes "", and "1e3" stops at e, giving "1".
        val s = value.trim().takeWhile { ch ->
            ch.isDigit() || ch == '.' || ch == '-' || ch == '+'
        }
        // A prefix that is not a valid number, such as "", "-" or "1.2.3", gives 0.0 instead of
        // throwing. A unit suffix is ignored, so "120.5W" gives 120.5.
        return s.toDoubleOrNull() ?: 0.0
    }

    companion object {
        /**
         * Writes every extra under the key onCreate reads. Leaving dtc at its null default selects
         * the default row set of each category.
         */
        fun start(context: Context, deviceId: String, paramType: String, title: String, storageTypeInt: Int, dtc: String? = null) {
            val intent = Intent(context, Spf6000ParamDetailActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("paramType", paramType)
            intent.putExtra("title", title)
            intent.putExtra("storageTypeInt", storageTypeInt)
            intent.putExtra("dtc", dtc)
            context.startActivity(intent)
        }
    }
}
