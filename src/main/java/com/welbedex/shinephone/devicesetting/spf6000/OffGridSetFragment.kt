/*
 * Shows an inverter's off-grid settings as five groups of rows, loads their current values through
 * the view model and sends edited values back. Each item from SpfSetItemConfig becomes an
 * ItemSetView2 row in the matching LinearLayout, and later updates and visibility changes assume
 * that row i of a layout pairs with item i of its list. Fetched JSON arrives on
 * spfGetDataLiveData, fills the rows and refreshes dtc and battery type, which the click gates
 * read. A set request's result code arrives on spfSetLiveData, is shown in a dialog and, on
 * success, starts a new fetch.
 */
package com.welbedex.shinephone.devicesetting.spf6000

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.welbedex.common.utils.AppToastUtils
import com.welbedex.shinephone.R
import com.welbedex.shinephone.control.MyControl
import com.welbedex.shinephone.databinding.FragmentSpf6000OffgridBinding
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel
import com.welbedex.shinephone.devicesetting.settype.OneInputItem
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem
import com.welbedex.shinephone.server.bean.NewPwdBean
import com.welbedex.shinephone.server.fragment.BaseFragment
import com.welbedex.shinephone.util.Cons
import com.welbedex.shinephone.util.DeviceSettingPwdCache
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.view.ItemSetView2
import com.mylhyl.circledialog.CircleDialog
import org.json.JSONObject

class OffGridSetFragment : BaseFragment() {
    private lateinit var binding: FragmentSpf6000OffgridBinding
    /**
     * Holds the device id, user type, cached set password and both LiveData streams this fragment
     * observes.
     */
    private val viewModel: Spf6000SetViewModel by viewModels()

    /**
     * Config items per group, assigned once in initGridItems; each list's order matches its
     * layout's children, and initByBatType edits these same objects in place.
     */
    private var gridItems: List<DeviceSettingModel> = mutableListOf()
    private var batItems: List<DeviceSettingModel> = mutableListOf()
    private var dynamoItems: List<DeviceSettingModel> = mutableListOf()
    private var outIems: List<DeviceSettingModel> = mutableListOf()
    private var otherItems: List<DeviceSettingModel> = mutableListOf()
    /**
     * Filled from the fetched JSON in setViewsByKey; all three stay empty until the first fetch,
     * so the dtc and feed checks are false before then.
     */
    private var storage_spf5000_uw_feed_en = ""
    private var dtc = ""
    private var batType = ""

    /**
     * dtc 为 22000 时，仅铅酸电池可设置的项：最大充电电流、BULK充电电压、浮充充电电压
     */
    private val leadAcidOnlyKeys = listOf(
        "storage_spf5000_max_charge_current",
        "storage_spf5000_bulk_charge_voltage",
        "storage_spf5000_folat_charge_voltage"
    )

    /**
     * Key and value of the last row sent to the server; the result observer reads them to tell a
     * restart request apart from other settings.
     */
    private var currentSetKey:String? = null
    private var currentSetValue:String? = null
    /**
     * True only when the last request set storage_spf6000_restart_inverter to "1"; success then
     * skips the re-fetch and shows the restarting message instead.
     */
    private val isRestartInverterWithRestart get() = currentSetKey == "storage_spf6000_restart_inverter" && currentSetValue == "1"
    /**
     * Receives the value a row's editor confirmed and sends it; blocked lead-acid-only keys return
     * before the stored key and value change.
     */
    val onItemClick = object : ItemSetView2.OnitemClickLiseners {
        override fun onItemClick(key: String, value: String) {
            if (isLeadAcidOnlyBlocked(key)) return
            currentSetKey = key
            currentSetValue = value
            // Stays up until the spfSetLiveData observer dismisses it.
            Mydialog.Show(context!!)
            // Time-period keys carry start and end in one string joined by "-", so a value "a-b"
            // is sent as "a" and "b".
            if ("storage_spf5000_uti_charge_time" == key || "storage_spf5000_uti_output_time" == key ||
                "storage_spf5000_uw_bat_feed_time1" == key || "storage_spf5000_uw_bat_feed_time2" == key ||
                "storage_spf5000_uw_bat_feed_time3" == key || "storage_spf5000_uw_grid_chg_time1" == key ||
                "storage_spf5000_uw_grid_chg_time2" == key || "storage_spf5000_uw_grid_chg_time3" == key ||
                "storage_spf5000_uti_output2_time1" == key || "storage_spf5000_uti_output2_time2" == key ||
                "storage_spf5000_uti_output2_time3" == key || "storage_spf5000_quiet_time1" == key ||
                "storage_spf5000_quiet_time2" == key
            ) {
                // A value without "-" makes split[1] throw, and the catch then sends no request.
                try {
                    val split = value.split("-")
                    viewModel.sacolarSetServerNew(key, split[0], split[1])
                } catch (ex: Exception) {
                }
            } else {
                viewModel.sacolarSetServerNew(key, value)
            }
        }
    }

    /**
     * Runs when a row is tapped, before its editor opens; checks go in order: experience mode for
     * user type 0, the feed-enabled utility priority lock, the lead-acid-only block (silently
     * ignored), then the password gate.
     */
    val onClick: (ItemSetView2?) -> Unit = {
        if (Cons.isflag && viewModel.userType == 0) {
            AppToastUtils.toast(R.string.all_experience)
        } else if(isChangerPriorityCantSet(it?.key)){
            AppToastUtils.toast(R.string.wyc_feedgrid_disable_tip)
        } else if (isLeadAcidOnlyBlocked(it?.key)) {
            // 非铅酸电池屏蔽设置，直接忽略
        } else {
            // The password is asked only when the hosting Spf6000SetActvity still requires one,
            // the user type is 0 and no recent verification is cached.
            if ((context as Spf6000SetActvity).needPwd && viewModel.userType == 0 && !DeviceSettingPwdCache.isVerifiedRecently(requireContext())) {
                getPWD(viewModel.deviceId, it)
            } else {
                it?.showItemSetView()
            }
        }
    }


    private fun isDtc20807Or22000(): Boolean {
        return "20807" == dtc || "22000" == dtc
    }

    /**
     * Opens an input dialog and compares the typed text with pwd exactly. A match clears the
     * activity's needPwd flag and records the verification time, so later taps skip the prompt,
     * then opens the row's editor; a mismatch shows a prompt dialog and leaves the row closed.
     */
    @SuppressLint("SetTextI18n")
    private fun matchUserPwd(pwd: String?, mView: ItemSetView2?) {
        val activity: FragmentActivity = requireActivity()
        CircleDialog.Builder().setWidth(0.8.toFloat()).setTitle(getString(R.string.reminder))
            .setSubTitle(getString(R.string.inverterset_operate)).setInputText("")
            .setInputCounter(1000) { maxLen: Int, currentLen: Int -> "" }
            .setNegative(getString(R.string.all_no), null)
            .setPositiveInput(
                getString(R.string.all_ok)
            ) { text, v ->
                if (text == pwd) {
                    (getContext() as Spf6000SetActvity).needPwd = false
                    DeviceSettingPwdCache.saveVerifiedTime(requireContext())
                    if (mView != null) {
                        mView!!.showItemSetView()
                    }
                } else {
                    MyControl.circlerDialog(activity, getString(R.string.password_prompt), -1, false)
                }
                true
            }.setInputShowKeyboard(true)
            .show(activity.getSupportFragmentManager())
    }

    /**
     * Fetches the set password once per view model and reuses it afterwards. An empty server
     * result becomes a default NewPwdBean, and its msg is stored as the password; a parse failure
     * shows a generic toast and opens no dialog.
     */
    fun getPWD(sn: String?, mView: ItemSetView2?) {
        if (android.text.TextUtils.isEmpty(viewModel.setPwd)) {
            MyControl.getPasswordByDeviceV2(getContext() as FragmentActivity?, 22, sn) { result ->
                try {
                    var bean: NewPwdBean? = null
                    if (android.text.TextUtils.isEmpty(result)) {
                        bean = NewPwdBean()
                    } else {
                        bean = Gson().fromJson(result, NewPwdBean::class.java)
                    }
                    viewModel.setPwd = bean!!.msg
                    matchUserPwd(viewModel.setPwd, mView)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    AppToastUtils.toast(R.string.inverterset_set_other)
                }
            }
        } else {
            matchUserPwd(viewModel.setPwd, mView)
        }
    }

    private val isDtc22000: Boolean
        get() = "22000" == dtc

    /**
     * 电池类型 0、1、2、4 视为铅酸电池
     */
    private fun isLeadAcidBat(batType: String): Boolean {
        return batType == "0" || batType == "1" || batType == "2" || batType == "4"
    }

    /**
     * dtc 为 22000 时，仅铅酸电池允许设置 leadAcidOnlyKeys 内的项
     */
    private fun isLeadAcidOnlyBlocked(key: String?): Boolean {
        return isDtc22000 && leadAcidOnlyKeys.contains(key) && !isLeadAcidBat(batType)
    }

    /**
     * Rows must exist before any data arrives because setViewsByKey indexes them. The fetch
     * started in initViews is still delivered after initData subscribes, since LiveData hands its
     * latest value to a new active observer.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSpf6000OffgridBinding.inflate(inflater)
        initViews()
        initGridItems()
        initData()
        return binding.root
    }

    /**
     * Both pull-to-refresh and first display show the progress dialog and fetch.
     */
    private fun initViews() {
        binding.srlPull.setOnRefreshListener {
            Mydialog.Show(requireActivity())
            viewModel.getStorageSetData()
        }
        // Comes from the devId argument and is null when no arguments were passed.
        viewModel.deviceId = arguments?.getString("devId")
        Mydialog.Show(requireActivity())
        viewModel.getStorageSetData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Maps the set result code to a message: 200 is success, each listed failure code has its
        // own string, and null or any other code gets the generic failure text.
        viewModel.spfSetLiveData.observe(viewLifecycleOwner) {
            Mydialog.Dismiss()
            binding.srlPull.isRefreshing = false
            val msg: String = if (null != it && it == 200) {
                // On success the data is re-fetched right away and again when OK is tapped, unless
                // the request was the restart command.
                if (!isRestartInverterWithRestart) {
                    viewModel.getStorageSetData()
                }
                if (isRestartInverterWithRestart) {
                    getString(R.string.ryh_settings_saved_restarting)
                } else {
                    getString(R.string.参数设置成功)
                }
            } else if (null != it && it == 501) {
                getString(R.string.param_set_fail)
            } else if (null != it && it == 502) {
                getString(R.string.inverterset_set_interver_no_server)
            } else if (null != it && it == 503) {
                getString(R.string.inverterset_set_no_numberblank)
            } else if (null != it && it == 504) {
                getString(R.string.inverterset_set_interver_no_online)
            } else if (null != it && it == 505) {
                getString(R.string.inverterset_set_no_online)
            } else if (null != it && it == 506) {
                getString(R.string.storageset_no_type)
            } else if (null != it && it == 507) {
                getString(R.string.m命令参数不能为空)
            } else if (null != it && it == 508) {
                getString(R.string.storageset_no_value)
            } else if (null != it && it == 509) {
                getString(R.string.storageset_no_time)
            } else if (null != it && it == 701) {
                getString(R.string.m7)
            } else {
                getString(R.string.inverterset_set_other)
            }
            // The OK button re-fetches under the same restart check, so a restart request never
            // triggers a fetch from here.
            CircleDialog.Builder().setTitle("").setText( msg+ "\n").setWidth(0.75.toFloat())
                .setGravity(Gravity.CENTER).setPositive(
                    activity!!.getString(R.string.all_ok)
                ) { v ->
                    if (null != it && it == 200 && !isRestartInverterWithRestart) {
                        Mydialog.Show(requireActivity())
                        viewModel.getStorageSetData()
                    }
                }.show(activity!!.getSupportFragmentManager())
        }

        // Each fetch result closes the progress dialog, stops the refresh spinner and refills all
        // five groups.
        viewModel.spfGetDataLiveData.observe(viewLifecycleOwner) {
            Mydialog.Dismiss()
            binding.srlPull.isRefreshing = false
            updateUIWithNewData(it)
        }
    }

    /**
     * Each group name maps to one layout, for example grid_connection_bat to llGrid and
     * grid_connectionbat to llBat; storageType is null when there are no arguments.
     */
    private fun initGridItems() {
        gridItems = SpfSetItemConfig.getItemsByKey("grid_connection_bat", arguments?.getInt("storageType"))
        batItems = SpfSetItemConfig.getItemsByKey("grid_connectionbat", arguments?.getInt("storageType"))
        dynamoItems = SpfSetItemConfig.getItemsByKey("grid_connectiondynamo", arguments?.getInt("storageType"))
        outIems = SpfSetItemConfig.getItemsByKey("grid_connectionout", arguments?.getInt("storageType"))
        otherItems = SpfSetItemConfig.getItemsByKey("grid_connectionother", arguments?.getInt("storageType"))
        initItems(binding.llGrid, gridItems)
        initItems(binding.llBat, batItems)
        initItems(binding.llDynamo, dynamoItems)
        initItems(binding.llOut, outIems)
        initItems(binding.llOther, otherItems)
    }


    /**
     * Builds one row per item: itemType 2 becomes a select row (view type 3), 3 an input row (view
     * type 1), 8 a time-period row (view type 2), and any other type adds no row. Every row shares
     * onItemClick and onClick and gets the same fixed height.
     */
    private fun initItems(listView: LinearLayout, gridItems: List<DeviceSettingModel>) {
        val dp45 = resources.getDimensionPixelOffset(R.dimen.xa90)
        for (deviceSettingModel in gridItems) {
            val itemType = deviceSettingModel.itemType
            when (itemType) {
                // 选择项
                2 -> {
                    // Assumes every itemType 2 entry is a OneSelectItem; the cast throws
                    // otherwise.
                    val data = deviceSettingModel as OneSelectItem
                    val v = ItemSetView2(requireContext(), type = 3)
                    v.mItems = data.selectItems
                    v.key = data.key
                    v.setOnItemClickLisener(onItemClick)
                    v.setClickLiener(onClick)
                    v.title = data.title
                    v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp45)
                    listView.addView(v)
                }

                // 输入项
                3 -> {
                    val data = deviceSettingModel as OneInputItem
                    val v = ItemSetView2(requireContext(), type = 1)
                    v.setOnItemClickLisener(onItemClick)
                    v.setClickLiener(onClick)
                    v.key = data.key
                    v.title = data.title
                    v.unit = data.unit
                    v.range = data.range
                    v.rangeS = data.rangeS
                    v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp45)
                    listView.addView(v)
                }

                // 时间段输入项
                8 -> {
                    val data = deviceSettingModel as OneInputItem
                    val v = ItemSetView2(requireContext(), type = 2)
                    v.setOnItemClickLisener(onItemClick)
                    v.setClickLiener(onClick)
                    v.key = data.key
                    v.title = data.title
                    v.unit = data.unit
                    v.range = data.range
                    v.rangeS = data.rangeS
                    v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp45)
                    listView.addView(v)
                }

                else -> {}
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateUIWithNewData(json: String?) {
        setViewsByKey(binding.llGrid, json, gridItems)
        setViewsByKey(binding.llBat, json, batItems)
        setViewsByKey(binding.llDynamo, json, dynamoItems)
        setViewsByKey(binding.llOut, json, outIems)
        setViewsByKey(binding.llOther, json, otherItems)
    }

    /**
     * Expects a JSON object with a storageSetBean object inside; a null or malformed json makes
     * JSONObject throw.
     */
    private fun setViewsByKey(parent: LinearLayout, json: String?, outIems: List<DeviceSettingModel>) {
        val offGridSetBean = JSONObject(json.toString()).getJSONObject("storageSetBean")
        storage_spf5000_uw_feed_en = offGridSetBean.optString("storage_spf5000_uw_feed_en")
        dtc = offGridSetBean.optString("dtc", "")
        // A missing battery type defaults to "0", which isLeadAcidBat counts as lead-acid.
        batType = offGridSetBean.optString("storage_spf5000_battery_type", "0")
        // Child i is cast to ItemSetView2 and paired with outIems[i]; the parameter shadows the
        // outIems field, so each group reads its own list.
        for (childIndex in 0 until parent.childCount) {
            val view = parent.getChildAt(childIndex) as ItemSetView2
            val value = offGridSetBean.optString(view.key, "")
            val settingItem = outIems[childIndex]
            // Adjusts ranges and options on the shared item before the row reads them.
            val initSettingItem = initByBatType(settingItem, batType)
            when (view.type) {
                3 -> {
                    // Select rows show the option whose value matches the stored one; while the
                    // utility priority lock is active, the shown value is cleared.
                    view.index = (initSettingItem as OneSelectItem).getIndexByValue(value)
                    if (isChangerPriorityCantSet(settingItem.key)) {
                        view.value = ""
                    }
                    view.setAllowSet(true)
                }

                1 -> {
                    val item = initSettingItem as OneInputItem
                    view.range = item.range
                    view.rangeS = item.rangeS
                    view.unit = item.unit
                    view.value = value
                    // dtc 为 22000 时，非铅酸电池禁止设置 leadAcidOnlyKeys 中的项
                    if (isDtc22000 && leadAcidOnlyKeys.contains(view.key)) {
                        view.setAllowSet(isLeadAcidBat(batType))
                    } else {
                        view.setAllowSet(true)
                    }
                }

                // Time-period rows show the raw stored text.
                2 -> {
                    view.value = value
                    view.setAllowSet(true)
                }
            }
        }
        // Battery type "5" hides these charging, battery-protocol and output2 rows; any other type
        // shows them again on the next fetch.
        setItemVisibility(listOf("storage_spf5000_utility_priority", "storage_spf5000_max_ac_charge_current", "storage_spf5000_uti_charge_time",
            "storage_spf5000_max_charge_current", "storage_spf5000_bulk_charge_voltage", "storage_spf5000_folat_charge_voltage",
            "storage_shangke_lithium_battery_protocol_type", "storage_shangke_battery_undervoltage_cut_off_point", "storage_shangke_battery_to_mains_working_point",  "storage_shangke_mains_to_battery_operating_point",
            "storage_spf5000_uw_bat_community_fail_en", "storage_spf5000_max_gen_chg_curr",
            "storage_spf5000_uti_output2_off_voltage","storage_spf5000_uti_output2_off_soc",
            "storage_spf5000_uti_output2_on_voltage","storage_spf5000_uti_output2_on_soc"),
            "5" != batType)
        // 风扇静音模式开启时才显示静音时间段
        val storage_spf5000_fan_quiet_mode = offGridSetBean.optString("storage_spf5000_fan_quiet_mode", "0")
        // For dtc 22000 the quiet times stay hidden by the block below, whatever the quiet mode.
        if(!isDtc22000){
            setItemVisibility(listOf("storage_spf5000_quiet_time1", "storage_spf5000_quiet_time2"), "1" == storage_spf5000_fan_quiet_mode)
        }

        // Runs last, so for dtc 22000 these keys stay hidden even where the battery-type rule
        // above showed them, for example the output2 on and off voltage rows with battery type
        // "0".
        if(isDtc22000){
            setItemVisibility(listOf("storage_spf5000_battery_type",
                "storage_shangke_lithium_battery_protocol_type","storage_spf5000_relay_ng",
                "storage_spf5000_uti_output2_off_voltage","storage_spf5000_uti_output2_on_voltage",
                "storage_spf5000_fan_quiet_mode","storage_spf5000_quiet_time1","storage_spf5000_quiet_time2"),false)
        }
    }

    /**
     * Looks up each key in all five groups, since a key may sit in any of them, and toggles the
     * row at the item's index; GONE rows take no space.
     */
    private fun setItemVisibility(keys: List<String>, isVisible: Boolean) {
        for (i in gridItems.indices) {
            if (keys.contains(gridItems[i].key)) {
                binding.llGrid.getChildAt(i).visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
        for (i in batItems.indices) {
            if (keys.contains(batItems[i].key)) {
                binding.llBat.getChildAt(i).visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
        for (i in dynamoItems.indices) {
            if (keys.contains(dynamoItems[i].key)) {
                binding.llDynamo.getChildAt(i).visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
        for (i in outIems.indices) {
            if (keys.contains(outIems[i].key)) {
                binding.llOut.getChildAt(i).visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
        for (i in otherItems.indices) {
            if (keys.contains(otherItems[i].key)) {
                binding.llOther.getChildAt(i).visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Rewrites the item in place and returns the same object, so changes persist on the fragment's
     * lists across fetches. Battery type "3" switches the cut-off and switch-over points to a
     * percentage with range "[5.0,100.0]". Other types use volts, and for dtc 22000 the two
     * switch-over points are narrowed to 24–29 V and 22–25.6 V.
     */
    private fun initByBatType(it: DeviceSettingModel, batType: String): DeviceSettingModel {
        val key = it.key
        var deviceSettingModel = it


        if ("storage_shangke_battery_undervoltage_cut_off_point" == key) {
            deviceSettingModel as OneInputItem
            if ("3" == batType) { // SOC 范围 5.0%~100.0%
                (deviceSettingModel as OneInputItem).range = "[5.0,100.0]"
                (deviceSettingModel as OneInputItem).rangeS = "(5.0%~100.0%)"
                (deviceSettingModel as OneInputItem).unit = "%"
            } else { // 电压范围 9~64V
                (deviceSettingModel as OneInputItem).range = "[9.0,64.0]"
                (deviceSettingModel as OneInputItem).rangeS = "(9.0V~64.0V)"
                (deviceSettingModel as OneInputItem).unit = "V"
            }
        }
        if ("storage_shangke_battery_to_mains_working_point" == key || "storage_shangke_mains_to_battery_operating_point" == key) {
            deviceSettingModel as OneInputItem // SOC 范围 5.0%~100%
            if ("3" == batType) {
                (deviceSettingModel as OneInputItem).range = "[5.0,100.0]"
                (deviceSettingModel as OneInputItem).rangeS = "(5.0%~100.0%)"
                (deviceSettingModel as OneInputItem).unit = "%"
            } else if (isDtc22000){ // 24-29V / 22-25.6V
                if ("storage_shangke_mains_to_battery_operating_point" == key) {
                    (deviceSettingModel as OneInputItem).range = "[24.0,29.0]"
                    (deviceSettingModel as OneInputItem).rangeS = "(24.0V~29.0V)"
                } else {
                    (deviceSettingModel as OneInputItem).range = "[22.0,25.6]"
                    (deviceSettingModel as OneInputItem).rangeS = "(22.0V~25.6V)"
                }
                (deviceSettingModel as OneInputItem).unit = "V"
            } else { // 电压范围 9~64V
                (deviceSettingModel as OneInputItem).range = "[9.0,64.0]"
                (deviceSettingModel as OneInputItem).rangeS = "(9.0V~64.0V)"
                (deviceSettingModel as OneInputItem).unit = "V"
            }
        }
        // Options are rebuilt on every call, so SBU priority returns when the battery type changes
        // back from "5". The new list is pushed into the matching llOut row, and only that group
        // is searched.
        if ("storage_spf5000_ac_output_source" == key) {
            deviceSettingModel as OneSelectItem
            if ("5" == batType) { // 电池类型 5 时不提供 SBU 优先
                (deviceSettingModel as OneSelectItem).selectItems = listOf(
                    OneSelectItem.SelectItem(getString(R.string.solar_first), "1"),
                    OneSelectItem.SelectItem(getString(R.string.utility_first), "2"),
                    OneSelectItem.SelectItem(getString(R.string.subpriority), "3")
                )
            } else {
                (deviceSettingModel as OneSelectItem).selectItems = listOf(
                    OneSelectItem.SelectItem(getString(R.string.sbu_priority), "0"),
                    OneSelectItem.SelectItem(getString(R.string.solar_first), "1"),
                    OneSelectItem.SelectItem(getString(R.string.utility_first), "2"),
                    OneSelectItem.SelectItem(getString(R.string.subpriority), "3")
                )
            }
            for (i in outIems.indices) {
                if (outIems[i].key == key) {
                    val m = binding.llOut.getChildAt(i) as ItemSetView2
                    m.mItems = (deviceSettingModel as OneSelectItem).selectItems
                }
            }
        }

        // Filters the already stored list, so repeated fetches give the same result, and options
        // "4" to "6" stay removed for this item afterwards.
        if("storage_spf5000_ac_discharge_voltage" == key && isDtc22000){
            deviceSettingModel as OneSelectItem
            deviceSettingModel.selectItems = deviceSettingModel.selectItems.filter {
                it.value != "4" && it.value != "5" && it.value != "6"
            }
            for (i in outIems.indices) {
                if (outIems[i].key == key) {
                    val m = binding.llOut.getChildAt(i) as ItemSetView2
                    m.mItems = deviceSettingModel.selectItems
                }
            }
        }

        // For dtc 22000, these input items get fixed current, PV power and output2 voltage ranges,
        // applied after the battery-type rules above.
        if(isDtc22000 && deviceSettingModel is OneInputItem){
            when(key){
                "storage_spf5000_max_ac_charge_current" -> {
                    deviceSettingModel.range = "[0,80]"
                    deviceSettingModel.rangeS = "(0~80A)"
                    deviceSettingModel.unit = "A"
                }
                "storage_spf5000_max_gen_chg_curr" -> {
                    deviceSettingModel.range = "[0,80]"
                    deviceSettingModel.rangeS = "(0~80A)"
                    deviceSettingModel.unit = "A"
                }
                "storage_spf5000_max_charge_current" -> {
                    deviceSettingModel.range = "[0,100]"
                    deviceSettingModel.rangeS = "(0~100A)"
                    deviceSettingModel.unit = "A"
                }
                "storage_spf5000_uti_output2_on_pv" -> {
                    deviceSettingModel.range = "[0.0,4.0]"
                    deviceSettingModel.rangeS = "(0.0~4.0kW)"
                    deviceSettingModel.unit = "kW"
                }
                "storage_spf5000_uti_output2_on_voltage" -> {
                    deviceSettingModel.range = "[10.0,29.0]"
                    deviceSettingModel.rangeS = "(10.0~29.0V)"
                    deviceSettingModel.unit = "V"
                }
                "storage_spf5000_uti_output2_off_voltage" -> {
                    deviceSettingModel.range = "[10.0,27.0]"
                    deviceSettingModel.rangeS = "(10.0~27.0V)"
                    deviceSettingModel.unit = "V"
                }
            }
        }
        return deviceSettingModel
    }


    private fun isChangerPriorityCantSet(key:String?):Boolean{
        // dtc 为 20807/22000 且启用上网功能时，市电优先级设置项不可操作
        return isDtc20807Or22000() && "storage_spf5000_utility_priority" == key && "1" == storage_spf5000_uw_feed_en
    }

    /**
     * dtc is empty until the first fetch, so the first resume adds no fetch; later resumes for dtc
     * 20807 or 22000 re-read the settings without showing the progress dialog.
     */
    override fun onResume() {
        super.onResume()
        if(isDtc20807Or22000()) {
            viewModel.getStorageSetData()
        }
    }

}
