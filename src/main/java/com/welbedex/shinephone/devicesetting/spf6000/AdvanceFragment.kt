/*
 * Builds a device's advanced-settings screen. It takes the "ADVANCE" item definitions from
 * SpfSetItemConfig, adds one ItemSetView2 row per definition to llGrid, and fills the rows from
 * the JSON that the view model publishes. The content stays hidden behind a secret-key check;
 * getSecretKey fills in that key and the setting password. Tapping a row may first ask for the
 * password (getPWD, then matchUserPwd) before the row's editor opens. A submitted value goes to
 * the view model, and its result code becomes a message dialog; a success also triggers a reload.
 */
package com.welbedex.shinephone.devicesetting.spf6000

import android.os.Bundle
import android.text.TextUtils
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
import com.welbedex.shinephone.databinding.FragmentSpf6000AdvanceBinding
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel
import com.welbedex.shinephone.devicesetting.settype.ComfirBoxItem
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

class AdvanceFragment : BaseFragment() {
    private lateinit var binding: FragmentSpf6000AdvanceBinding
    private val viewModel by viewModels<Spf6000SetViewModel>()
    /**
     * Item definitions for this screen, set by initGridItems. setViewsByKey and setItemVisibility
     * pair each llGrid child with the entry at the same position in this list.
     */
    private var advanceItems: List<DeviceSettingModel> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initViews runs first so that viewModel.deviceId is set before initData passes it to
        // getSecretKey. initGridItems builds the rows before any data handler fills them.
        binding = FragmentSpf6000AdvanceBinding.inflate(inflater)
        initViews()
        initGridItems()
        initData()
        return binding.root
    }

    private fun initViews() {
        // Comes from the "devId" argument and is null when there are no arguments or no such key.
        viewModel.deviceId = arguments?.getString("devId")
        // Pull-to-refresh shows the loading dialog and refetches. Both LiveData observers in
        // initData turn the refresh indicator off again.
        binding.srlPull.setOnRefreshListener {
            Mydialog.Show(requireActivity())
            viewModel.getStorageSetData()
        }

        binding.btnOk.setOnClickListener {
            val key = binding.etKey.text.toString().trim()
            // Compares the trimmed input with the key stored by getSecretKey's callback. A match
            // hides the key panel and shows the refreshable settings list.
            if (viewModel.secretKey.equals(key)) {
                binding.llSecretKey.visibility = View.GONE
                binding.srlPull.visibility = View.VISIBLE

            } else {
                // A wrong entry gets one of two messages: a blank entry gets password_null,
                // anything else gets secretkey_error.
                if (TextUtils.isEmpty(key)) {
                    AppToastUtils.toast(getString(R.string.password_null))
                } else {
                    AppToastUtils.toast(getString(R.string.secretkey_error))
                }

            }
        }
        // First data load when the view is created, so the user does not need to pull to refresh.
        Mydialog.Show(requireActivity())
        viewModel.getStorageSetData()
    }

    private fun initData() {
        // 数据修改监听
        viewModel.spfSetLiveData.observe(viewLifecycleOwner) { einkJson ->
            binding.srlPull.isRefreshing = false
            Mydialog.Dismiss()
            // Maps the numeric result of a set request to a message. For example, 504 shows
            // inverterset_set_interver_no_online, and a code not listed, such as 600, shows
            // inverterset_set_other.
            val stringId: Int = when (einkJson) {
                200 -> R.string.参数设置成功
                501 -> R.string.param_set_fail
                502 -> R.string.inverterset_set_interver_no_server
                503 -> R.string.inverterset_set_no_numberblank
                504 -> R.string.inverterset_set_interver_no_online
                505 -> R.string.inverterset_set_no_online
                506 -> R.string.storageset_no_type
                507 -> R.string.inverterset_set_no_blank
                508 -> R.string.storageset_no_value
                509 -> R.string.storageset_no_time
                701 -> R.string.m7
                else -> R.string.inverterset_set_other
            }
            CircleDialog.Builder().setTitle("").setText(getString(stringId) + "\n").setWidth(0.75f).setGravity(
                Gravity.CENTER).setPositive(requireActivity().getString(R.string.all_ok)) {
                // Only a successful write (200) reloads the settings, so the rows show the values
                // the device now holds.
                if (einkJson == 200) {
                    Mydialog.Show(requireActivity())
                    viewModel.getStorageSetData()
                }
            }.show(requireActivity().supportFragmentManager)
        }
        // 数据获取监听
        viewModel.spfGetDataLiveData.observe(viewLifecycleOwner) { einkJson ->
            binding.srlPull.isRefreshing = false
            Mydialog.Dismiss()
            // The payload is the raw JSON string that setViewsByKey parses.
            updateUIWithNewData(einkJson)
        }
        // Fetches the setting password and secret key, which the key check and the row-click
        // password prompt both depend on.
        getSecretKey(viewModel.deviceId)

    }

    // 获取设备的设置密码和密钥
    fun getSecretKey(sn: String?) {
        // The result arrives in a callback. An empty response becomes a default NewPwdBean, so
        // setPwd and secretKey take that bean's defaults. A parse failure only logs and shows a
        // toast, leaving both values as they were.
        MyControl.getPasswordByDeviceV2(
            context as FragmentActivity?, 22, sn
        ) { s ->
            try {
                val bean = if (TextUtils.isEmpty(s)) NewPwdBean() else Gson().fromJson(
                    s, NewPwdBean::class.java
                )
                viewModel.setPwd = bean.msg
                viewModel.secretKey = bean.secretKey

            } catch (e: Exception) {
                e.printStackTrace()
                AppToastUtils.toast(R.string.inverterset_set_other)
            }
        }
    }


    // 初始化网格项
    private fun initGridItems() {
        // On a Bundle, getInt gives 0 for a missing "storageType" key; the whole expression is
        // null only when arguments is null.
        advanceItems = SpfSetItemConfig.getItemsByKey(
            "ADVANCE", arguments?.getInt("storageType")
        )
        initItems(binding.llGrid, advanceItems)
    }

    private fun initItems(listView: LinearLayout, gridItems: List<DeviceSettingModel>) {
        // Every row gets the same fixed height from the xa90 dimension.
        val h = resources.getDimensionPixelOffset(R.dimen.xa90)
        for (gridItem in gridItems) {
            // Maps itemType to an ItemSetView2 type: 2 gives a selector (type 3), 3 gives type 1,
            // 8 gives type 2, and 9 gives type 4. setViewsByKey later writes a value only for
            // types 1 and 2 and an index for type 3.
            when (gridItem.itemType) {
                2 -> {
                    // The cast throws ClassCastException if an item with itemType 2 is not a
                    // OneSelectItem. The other branches depend on their own casts in the same way.
                    gridItem as OneSelectItem
                    val itemSet = ItemSetView2(requireContext(), type = 3, layoutType = 2)
                    itemSet.setmItems(gridItem.selectItems)
                    itemSet.key = gridItem.key
                    itemSet.setOnItemClickLisener(onItemClick)
                    itemSet.title = gridItem.title
                    itemSet.setClickLiener(onClick)
                    itemSet.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h
                    )
                    listView.addView(itemSet)
                }


                3 -> {
                    gridItem as OneInputItem
                    val itemSet = ItemSetView2(requireContext(), type = 1, layoutType = 2)
                    itemSet.setOnItemClickLisener(onItemClick)
                    itemSet.key = gridItem.key
                    itemSet.title = gridItem.title
                    itemSet.unit = gridItem.unit
                    itemSet.range = gridItem.range
                    itemSet.rangeS = gridItem.rangeS
                    itemSet.setClickLiener(onClick)
                    itemSet.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h
                    )
                    listView.addView(itemSet)
                }
                8 -> {
                    gridItem as OneInputItem
                    val itemSet = ItemSetView2(requireContext(), type = 2, layoutType = 2)
                    itemSet.setOnItemClickLisener(onItemClick)
                    itemSet.key = gridItem.key
                    itemSet.title = gridItem.title
                    itemSet.unit = gridItem.unit
                    itemSet.range = gridItem.range
                    itemSet.rangeS = gridItem.rangeS
                    itemSet.setClickLiener(onClick)
                    itemSet.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h
                    )
                    listView.addView(itemSet)
                }

                9 -> {
                    gridItem as ComfirBoxItem
                    val itemSet = ItemSetView2(requireContext(), type = 4, layoutType = 2)
                    itemSet.setOnItemClickLisener(onItemClick)
                    itemSet.key = gridItem.key
                    itemSet.title = gridItem.title
                    itemSet.setClickLiener(onClick)
                    itemSet.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h
                    )
                    listView.addView(itemSet)
                }
            }
        }

    }

    // 根据获取到的json数据更新UI
    private fun updateUIWithNewData(json: String?) {
        setViewsByKey(binding.llGrid, json, advanceItems)
    }

    /**
     * 根据item的key为它的显示值赋值
     */
    private fun setViewsByKey(
        linear: LinearLayout, json: String?, items: List<DeviceSettingModel>
    ) {
        // Reads the nested "storageSetBean" object. getJSONObject throws if that object is absent.
        val `object` = JSONObject(json.toString())
        val jsonObject = `object`.getJSONObject("storageSetBean")
        val childCount = linear.childCount
        for (i in 0 until childCount) {
            val view = linear.getChildAt(i) as ItemSetView2
            // A key missing from the JSON gives an empty string, not an exception.
            val value = jsonObject.optString(view.key, "")
            // Relies on the i-th child view and the i-th definition describing the same setting.
            val item = items[i]
            when (view.type) {
                1, 2 -> view.value = value
                // A selector row stores an option index, so the raw value is turned into an index
                // through the item's getIndexByValue.
                3 -> view.index = (item as OneSelectItem).getIndexByValue(value)
            }
        }
        val dtc = jsonObject.optString("dtc", "")
        // When dtc equals either listed value, the six named rows are hidden. No branch here makes
        // them visible again.
        if (dtc == "20807" || dtc == "22000") {
            val visibilityKeys = mutableListOf(
                "storage_spf5000_redundant_relay_detection",
                "storage_spf5000_gfci_protect_set",
                "storage_spf5000_feed_uti_high_voltage_loss",
                "storage_spf5000_feed_uti_low_voltage_loss",
                "storage_spf5000_feed_uti_high_frequency_loss",
                "storage_spf5000_feed_uti_low_frequency_loss"
            )
            setItemVisibility(visibilityKeys, false)
        }

    }

    /**
     * 根据key批量设置要隐藏或显示的项
     */
    private fun setItemVisibility(keys: MutableList<String>, isVisible: Boolean) {
        // Walks the definitions by position and hides or shows the child at the same index. Keys
        // with no matching item are ignored.
        for (i in advanceItems.indices) {
            val item = advanceItems[i]
            if (keys.contains(item.key)) {
                binding.llGrid.getChildAt(i).visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Asks for the setting password in an input dialog. A match clears needPwd on the host
     * Spf6000SetActvity, records the verification time, and opens the row's editor. A mismatch
     * shows password_prompt instead.
     */
    private fun matchUserPwd(pwd: String?, view: ItemSetView2?) {
        val activity = requireActivity()
        CircleDialog.Builder().setWidth(0.8f)
            .setTitle(getString(R.string.reminder))
            .setSubTitle(getString(R.string.inverterset_operate)).setInputText("")
            .setInputCounter(1000) { maxLen: Int, currentLen: Int -> "" }
            .setNegative(getString(R.string.all_no), null)
            .setPositiveInput(getString(R.string.all_ok)) { text: String?, button: View? ->
                if (text == pwd) {
                    (requireContext() as Spf6000SetActvity).needPwd = false
                    // Recording the time lets onClick skip the prompt while
                    // DeviceSettingPwdCache.isVerifiedRecently reports true.
                    DeviceSettingPwdCache.saveVerifiedTime(requireContext())
                    view?.showItemSetView()
                } else {
                    MyControl.circlerDialog(
                        activity, getString(R.string.password_prompt), -1, false
                    )
                }
                true
            }.setInputShowKeyboard(true).show(activity.supportFragmentManager)
    }


    /**
     * Uses the cached setPwd when it is non-empty. Otherwise it fetches the password first and
     * prompts from inside the callback, so the comparison never runs before the fetch returns.
     */
    fun getPWD(sn: String?, view: ItemSetView2?) {
        if (TextUtils.isEmpty(viewModel.setPwd)) {
            MyControl.getPasswordByDeviceV2(
                context as FragmentActivity?, 22, sn
            ) { s ->
                try {
                    val bean = if (TextUtils.isEmpty(s)) NewPwdBean() else Gson().fromJson(
                        s, NewPwdBean::class.java
                    )
                    viewModel.setPwd = bean.msg
                    matchUserPwd(viewModel.setPwd, view)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppToastUtils.toast(R.string.inverterset_set_other)
                }
            }
        } else {
            matchUserPwd(viewModel.setPwd, view)
        }
    }

    //*******************************************************************************
    // 事件处理
    val onItemClick = ItemSetView2.OnitemClickLiseners { key: String, value: String ->
        Mydialog.Show(
            requireContext()
        )
        // Shows the loading dialog and sends the key and value to the server. The result code
        // comes back through spfSetLiveData and is shown by the observer in initData.
        viewModel.sacolarSetServerNew(key!!, value)
    }
    /**
     * Decides what a row tap does. When Cons.isflag is set and userType is 0, editing is blocked
     * with an all_experience toast.
     */
    val onClick = { view: ItemSetView2? ->
        if (Cons.isflag && viewModel.userType == 0) {
            AppToastUtils.toast(R.string.all_experience)
        } else {
            val spf6000SetActvity = requireContext() as Spf6000SetActvity
            // The password is requested only when all three hold: the host activity still has
            // needPwd, userType is 0, and no recent verification is cached. In every other case
            // the editor opens directly.
            if (spf6000SetActvity.needPwd && viewModel.userType == 0 && !DeviceSettingPwdCache.isVerifiedRecently(
                    requireContext()
                )
            ) {
                getPWD(viewModel.deviceId, view)
            } else {
                view?.showItemSetView()
            }
        }
    }
}
