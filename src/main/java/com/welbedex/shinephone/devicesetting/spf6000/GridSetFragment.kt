/*
 * Builds two groups of editable setting rows for one device, the grid-connected group and the
 * peak-shaving group, fills them with current values from the view model, and sends edits back to
 * it. onCreateView inflates the layout, stores the device id and requests data, builds rows from
 * SpfSetItemConfig, and then registers the observers. Tapping a row goes through onClick, which
 * may ask for a password before the row opens its editor. The row's editor then reports to
 * onItemClick, which sends the value. The write-result observer shows a message and reloads after
 * a success. The data observer fills rows by key, hides rows based on battery type and dtc, and
 * rescales the anti-reverse-flow range.
 */
package com.welbedex.shinephone.devicesetting.spf6000

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.iterator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.welbedex.common.utils.AppToastUtils
import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.control.MyControl
import com.welbedex.shinephone.databinding.FragmentSpf6000GridBinding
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
import kotlin.text.toDoubleOrNull
import org.json.JSONObject

class GridSetFragment : BaseFragment() {

    // 修改后获取参数信息
    private val viewModel: Spf6000SetViewModel by viewModels()
    private lateinit var binding: FragmentSpf6000GridBinding
    /**
     * Row models for the grid-connected group, kept so that filling values, visibility changes and
     * getItemByKey can find a row's model by its key. They are replaced in initGridItems before
     * any data arrives.
     */
    private var gridModelItems: List<DeviceSettingModel> = mutableListOf()
    private var peakItems: List<DeviceSettingModel> = mutableListOf()

    /**
     * Shows the loading dialog and then sends the edited value. Time-range keys carry "start-end"
     * in one string and are sent as two parts, so "08:00-12:00" becomes "08:00" and "12:00". Every
     * other key is sent as one value.
     */
    val onItemClick: ItemSetView2.OnitemClickLiseners = ItemSetView2.OnitemClickLiseners { key, value ->
        Mydialog.Show(context!!)
        when(key) {
            "storage_spf5000_uti_charge_time",
            "storage_spf5000_uti_output_time",
            "storage_spf5000_max_gen_run_time",
            "storage_spf5000_uw_bat_feed_time1",
            "storage_spf5000_uw_bat_feed_time2",
            "storage_spf5000_uw_bat_feed_time3",
            "storage_spf5000_uw_grid_chg_time1",
            "storage_spf5000_uw_grid_chg_time2",
            "storage_spf5000_uw_grid_chg_time3" -> {
                val split = value.split("-")
                viewModel.sacolarSetServerNew(key, split[0], split[1])
            }
            else -> {
                viewModel.sacolarSetServerNew(key, value)
            }
        }
    }

    /**
     * Gate for opening a row's editor. For an experience account (Cons.isflag) with userType 0, it
     * only shows a toast and opens nothing.
     */
    val onClick = { view: ItemSetView2?->
        if(Cons.isflag && viewModel.userType == 0) {
            AppToastUtils.toast(R.string.all_experience)
        } else {
            // Casting context assumes the host activity is Spf6000SetActvity. A password is asked
            // for only when that activity still has needPwd set, userType is 0, and
            // DeviceSettingPwdCache reports no recent verification. Otherwise the row opens at
            // once.
            if((context as Spf6000SetActvity).needPwd && viewModel.userType == 0  && !DeviceSettingPwdCache.isVerifiedRecently(requireContext())) {
                getPWD(viewModel.deviceId, view)
            } else {
                view?.showItemSetView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first data request starts in initViews, before the observers exist. A LiveData
        // observer registered later still receives the latest value, and the rows are built before
        // any value is applied to them.
        binding = FragmentSpf6000GridBinding.inflate(inflater)
        initViews()
        initGridItems()
        initData()
        return binding.root
    }

    private fun initViews() {
        binding.srlPull.setOnRefreshListener {
            Mydialog.Show(requireActivity())
            viewModel.getStorageSetData()
        }
        // The device id is stored on the view model before the first getStorageSetData call, and
        // getPWD later reuses it as the serial.
        viewModel.deviceId = arguments?.getString("devId")
        Mydialog.Show(requireActivity())
        viewModel.getStorageSetData()
    }

    private fun initData() {

        // Handles the result code of a write. It stops the pull-to-refresh spinner, closes the
        // loading dialog and maps each known code to its message; any unknown or null code gets
        // the generic failure text.
        viewModel.spfSetLiveData.observe(viewLifecycleOwner) { code ->
            binding.srlPull.isRefreshing = false
            Mydialog.Dismiss()
            CircleDialog.Builder()
                .setTitle("")
                .setText("${
                    when (code) {
                        200 -> getString(R.string.参数设置成功)
                        501 -> getString(R.string.ahtool_wifi_falied_retry)
                        502 -> getString(R.string.inverterset_set_interver_no_server)
                        503 -> getString(R.string.inverterset_set_no_numberblank)
                        504 -> getString(R.string.inverterset_set_interver_no_online)
                        505 -> getString(R.string.inverterset_set_no_online)
                        506 -> getString(R.string.storageset_no_type)
                        507 -> getString(R.string.inverterset_set_no_blank)
                        508 -> getString(R.string.storageset_no_value)
                        509 -> getString(R.string.storageset_no_time)
                        701 -> getString(R.string.m7)
                        else -> getString(R.string.inverterset_set_other)
                    }
                }\n")
                .setWidth(0.75f)
                .setGravity(Gravity.CENTER)
                .setPositive(activity!!.getString(R.string.all_ok)) {
                    // Only code 200 reloads the settings, so the rows show the values the device
                    // now holds. After a failure the rows keep their old values.
                    if (code != null && code == 200) {
                        Mydialog.Show(requireActivity())
                        viewModel.getStorageSetData()
                    }
                }
                .show(activity!!.supportFragmentManager)
        }
        
        // Each settings payload refreshes both groups through updateUIWithNewData.
        viewModel.spfGetDataLiveData.observe(viewLifecycleOwner) {
            binding.srlPull.isRefreshing = false
            updateUIWithNewData(it)
        }

    }

    /**
     * 根据key从适当的列表中获取对应的项目
     */
    private fun getItemByKey(key: String): DeviceSettingModel? {
        // 先在gridModelItems中查找
        for (item in gridModelItems) {
            if (item.key == key) return item
        }
        
        // 再在peakItems中查找
        for (item in peakItems) {
            if (item.key == key) return item
        }
        
        return null
    }

    /**
     * 初始化并保存items到类变量中
     */
    private fun initGridItems() {
        // 分别初始化两个modelGroup的items并保存
        gridModelItems = SpfSetItemConfig.getItemsByKey("Normal grid-connected mode", arguments?.getInt("storageType"))
        peakItems = SpfSetItemConfig.getItemsByKey("Peak shaving and valley filling mode", arguments?.getInt("storageType"))

        initItems(binding.llGridModel, gridModelItems)
        initItems(binding.llPeakModel, peakItems)
    }

    /**
     * itemType 3 makes an input row (view type 1), 8 makes an input row with an instruction (type
     * 2), and 2 makes a selector row (type 3). Any other itemType adds no row. Every row uses the
     * xa90 dimension as its height and shares onItemClick and onClick.
     */
    private fun initItems(listView: LinearLayout, gridItems: List<DeviceSettingModel>) {
        val height = resources.getDimensionPixelOffset(R.dimen.xa90)
        
        for (i in gridItems.indices) {
            val item = gridItems[i]

            // Hide regulation type for non-OSS users
            if (item.key === "storage_spf5000_regulation_type" && !ShineApplication.getInstance().isOssUser) {
                continue
            }

            // 创建对应的控件并保存到相应的view引用
            when(item.itemType) {
                3 -> {
                    val inputItem = item as OneInputItem
                    val view = ItemSetView2(requireContext(), type = 1)
                    view.setOnItemClickLisener(onItemClick)
                    view.key = inputItem.key
                    view.title = inputItem.title
                    view.unit = inputItem.unit
                    view.range = inputItem.range
                    view.rangeS = inputItem.rangeS
                    view.setClickLiener(onClick)
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    listView.addView(view)
                }
                8 -> {
                    val inputItem = item as OneInputItem
                    val view = ItemSetView2(requireContext(), type = 2)
                    view.setOnItemClickLisener(onItemClick)
                    view.key = inputItem.key
                    view.title = inputItem.title
                    view.unit = inputItem.unit
                    view.range = inputItem.range
                    view.rangeS = inputItem.rangeS
                    view.setInstralation(inputItem.itemInstralation)
                    view.setClickLiener(onClick)
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    listView.addView(view)
                }
                2 -> {
                    val spinnerItem = item as OneSelectItem
                    val view = ItemSetView2(requireContext(), type = 3)
                    // Selector rows get their option list from the model, and setViewsByKey later
                    // maps a stored value back to an index in that list.
                    view.setmItems(spinnerItem.selectItems)
                    view.key = spinnerItem.key
                    view.setOnItemClickLisener(onItemClick)
                    view.title = spinnerItem.title
                    view.setClickLiener(onClick)
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    listView.addView(view)
                }
            }
        }
    }

    /**
     * The same JSON is applied to both containers. Each call also repeats the visibility and range
     * steps, which act on both containers.
     */
    private fun updateUIWithNewData(jsonString: String?) {
        setViewsByKey(binding.llGridModel, jsonString, gridModelItems)
        setViewsByKey(binding.llPeakModel, jsonString, peakItems)
    }

    private fun setViewsByKey(parent: LinearLayout, jsonString: String?, items: List<DeviceSettingModel>) {
        // A null jsonString becomes the text "null", which JSONObject rejects with an exception.
        // The payload must also contain a "storageSetBean" object, or getJSONObject throws.
        val jsStr = JSONObject(jsonString.toString())
        val rootObject = jsStr.getJSONObject("storageSetBean")
        val batType = rootObject.optString("storage_spf5000_battery_type", "0")
        var singleUtiCharBean: String
        var viewItem: ItemSetView2
        var model: DeviceSettingModel
        
        for( i in 0 until parent.childCount ) {
            viewItem = parent.getChildAt(i) as ItemSetView2
            // A key missing from the payload gives an empty string, which input rows show as an
            // empty value.
            singleUtiCharBean = rootObject.optString(viewItem.key, "")
            // first throws if a child's key is not in items. Each child was built from the same
            // list, so the keys match.
            model = items.first { it.key == viewItem.key }

            when(viewItem.type) {
                1 -> viewItem.value = singleUtiCharBean
                2 -> viewItem.value = singleUtiCharBean
                3 -> {
                    val curInput = model as OneSelectItem
                    // Selector rows show the option found by getIndexByValue for the stored value,
                    // not the raw text.
                    viewItem.index = (curInput as OneSelectItem).getIndexByValue(singleUtiCharBean)
                }
            }
        }

        // 电池类型为5时不可见
        val lithiumVisibleKeys = listOf("storage_spf5000_typical_set","storage_spf5000_uw_feed_en","storage_spf5000_uw_feed_range","storage_spf5000_uw_bat_feed_en","storage_spf5000_uw_bat_feed_curr","storage_spf5000_uw_bat_feed_vloss","storage_spf5000_uw_bat_feed_vback","storage_spf5000_uw_bat_feed_soc_loss","storage_spf5000_uw_bat_feed_soc_back","storage_spf5000_uw_bat_feed_time1","storage_spf5000_uw_bat_feed_time2","storage_spf5000_uw_bat_feed_time3","storage_spf5000_uw_grid_chg_time1","storage_spf5000_uw_grid_chg_time2","storage_spf5000_uw_grid_chg_time3")

        // When the battery type is "5", these rows are hidden. Any other value, including the
        // default "0" for a missing field, shows them again.
        setItemVisibility(lithiumVisibleKeys, batType != "5")

        val dtc = rootObject.optString("dtc", "")
        // This check runs after the battery-type step, so for dtc 20807 or 22000 the listed rows
        // stay hidden even when the battery type would show them.
        if("20807" == dtc || "22000" == dtc) {
            val setKeys = mutableListOf("storage_spf5000_typical_set","storage_spf5000_uw_bat_feed_en","storage_spf5000_uw_feed_pow","storage_spf5000_uw_bat_feed_curr","storage_spf5000_uw_bat_feed_vloss","storage_spf5000_uw_bat_feed_vback","storage_spf5000_uw_bat_feed_soc_loss","storage_spf5000_uw_bat_feed_soc_back","storage_spf5000_uw_bat_feed_time1","storage_spf5000_uw_bat_feed_time2","storage_spf5000_uw_bat_feed_time3"
                ,"storage_spf5000_out_ct_set","storage_spf5000_out_ct_sample_rate_set","storage_spf5000_anti_reverse_flow_power","storage_spf5000_uti_peak_shaving_set","storage_spf5000_uti_peak_shaving_power"
                ,"storage_spf5000_uw_grid_chg_time1","storage_spf5000_uw_grid_chg_time2","storage_spf5000_uw_grid_chg_time3"
            )
            setItemVisibility(setKeys, false)
        }
        
        // 处理 antiReverseFlowPowerMaxValue 更新 storage_spf5000_anti_reverse_flow_power 的显示范围
        val antiReverseFlowMaxStr = rootObject.optString("antiReverseFlowPowerMaxValue", "0")
        // The cast requires that one of the two lists holds this key. If getItemByKey returns
        // null, the cast throws.
        val antiReverseFlowItem = getItemByKey("storage_spf5000_anti_reverse_flow_power") as OneInputItem
        // A numeric maximum is shown with one decimal: "12.345" gives a range of "[-0.5,12.3]" and
        // a label of "-0.5-12.3 kW". A missing or non-numeric value falls back to "0.0".
        val maxVal = antiReverseFlowMaxStr.toDoubleOrNull()?.let { String.format("%.1f", it) } ?: "0.0"
        // The model is updated along with the view, so the new range stays in the list for later
        // lookups.
        antiReverseFlowItem.rangeS = "-0.5-$maxVal kW"
        antiReverseFlowItem.range = "[-0.5,$maxVal]"

        // 更新UI显示
        val reverseFlowView = getViewByKey("storage_spf5000_anti_reverse_flow_power")
        // The view is absent when the row was never built, for example when its itemType makes no
        // row. In that case only the model is updated.
        if (reverseFlowView != null) {
            reverseFlowView.range = antiReverseFlowItem.range
            reverseFlowView.rangeS = antiReverseFlowItem.rangeS
        }
    }
    
    // 设置指定key项的可见性
    private fun setItemVisibility(keys: List<String>, visible: Boolean) {
        // 检查gridModel项目
        for (i in gridModelItems.indices) {
            if (keys.contains(gridModelItems[i].key)) {
                findViewInContainer(binding.llGridModel, gridModelItems[i].key)?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        
        // 检查peak项目
        for (i in peakItems.indices) {
            if (keys.contains(peakItems[i].key)) {
                findViewInContainer(binding.llPeakModel, peakItems[i].key)?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }


    /**
     * Asks for the password in an input dialog and compares it with the fetched one. A match
     * clears needPwd on the activity, records the time in DeviceSettingPwdCache so that later taps
     * within its window skip the prompt, and then opens the row that was tapped. A mismatch shows
     * the password prompt message.
     */
    private fun matchUserPwd(setPwd: String?, itemSetView3: ItemSetView2?) {
        val activity = requireActivity()
        CircleDialog.Builder()
            .setWidth(0.8f)
            .setTitle(getString(R.string.reminder))
            .setSubTitle(getString(R.string.inverterset_operate))
            .setInputText("")
            .setInputCounter(1000) { maxLen, currentLen ->
                ""   // 显示输入的文本字数相关信息
            }
            .setNegative(getString(R.string.all_no), null)
            .setPositiveInput(getString(R.string.all_ok)) { text, v ->
                if (text == setPwd) {
                    (context as Spf6000SetActvity).needPwd = false
                    DeviceSettingPwdCache.saveVerifiedTime(requireContext())
                    if (itemSetView3 != null) {
                        itemSetView3!!.showItemSetView()
                    }
                } else {
                    MyControl.circlerDialog(activity,getString(R.string.password_prompt), -1,false)
                }
                true
            }
            .setInputShowKeyboard(true)
            .show(activity.supportFragmentManager)
    }


    /**
     * The password is fetched once, with request code 22 and the device serial, and then cached in
     * viewModel.setPwd. Later prompts reuse it without another request.
     */
    fun getPWD(sn: String?, itemSetView2: ItemSetView2?) {
        if (TextUtils.isEmpty(viewModel.setPwd)) {
            MyControl.getPasswordByDeviceV2(context as FragmentActivity?, 22, sn
            ) { result ->
                try {
                    // An empty response is turned into a default NewPwdBean instead of being
                    // parsed. Its msg field is taken as the password.
                    val pwdBean = if (TextUtils.isEmpty(result)) {
                        NewPwdBean()
                    } else {
                        Gson().fromJson(result, NewPwdBean::class.java)
                    }
                    viewModel.setPwd = pwdBean!!.msg
                    matchUserPwd(viewModel.setPwd, itemSetView2)
                } catch (e: Exception) {
                    // Any failure while parsing the response or opening the prompt is logged and
                    // reported with the generic failure toast. In that case no prompt is shown.
                    e.printStackTrace()
                    AppToastUtils.toast(R.string.inverterset_set_other)
                }
            }
        } else {
            matchUserPwd(viewModel.setPwd, itemSetView2)
        }
    }

    // 根据key获取ItemSetView2引用
    private fun getViewByKey(key: String): ItemSetView2? {
        // 在gridModel和peak视图中查找
        var result = findViewInContainer(binding.llGridModel, key)
        if (result == null) {
            result = findViewInContainer(binding.llPeakModel, key)
        }
        return result
    }
    
    // 在特定容器中查找ItemSetView2
    private fun findViewInContainer(container: ViewGroup, key: String): ItemSetView2? {
        for (view in container) {
            if (view is ItemSetView2 && view.key == key) {
                return view
            }
        }
        return null
    }
}
