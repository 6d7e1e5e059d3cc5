/*
 * Shows a device parameter screen with two parts: a column of label/value rows built from launch
 * extras, and a two-column grid of setting groups, each opening Spf6000ParamDetailActivity with
 * its key. onCreate reads storageTypeInt, isBat and dtc before the init steps, because initSort
 * reads isBat and the click handlers pass on storageTypeInt and dtc. initBase creates the row
 * bindings that showDeviceInfo later overwrites, so it must run before initData starts the
 * requests. Two view-model LiveData streams drive updates: the info stream refreshes the rows,
 * while the params stream dismisses the loading dialog, stops the refresh spinner and may drop the
 * "genDischr" grid entry.
 */
package com.welbedex.shinephone.server.activity.spf6000

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivitySpfParamsBinding
import com.welbedex.shinephone.databinding.ItemDeviceParamBinding
import com.welbedex.shinephone.server.bean.StorageParamsBean
import com.welbedex.shinephone.util.LanguageUtils
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.view.GridDivider
import org.json.JSONObject

class Spf6000ParamActivity : BaseActivity() {
    /**
     * Empty until initBase fills it from the "deviceId" extra, falling back to "--"; both requests
     * and every detail screen use this value.
     */
    private var deviceId = ""
    private val viewModel: Spf6000DeviceViewModel by viewModels()
    private lateinit var binding: ActivitySpfParamsBinding
    /**
     * Each row binding is created in initBase and kept so showDeviceInfo can replace its value
     * text; deviceIdBinding is only written there.
     */
    private lateinit var deviceIdBinding: ItemDeviceParamBinding
    private lateinit var portBinding: ItemDeviceParamBinding
    private lateinit var modelBinding: ItemDeviceParamBinding
    private lateinit var powerBinding: ItemDeviceParamBinding
    private lateinit var fwBinding: ItemDeviceParamBinding
    private lateinit var modeBinding: ItemDeviceParamBinding
    /**
     * These defaults match the intent fallbacks in onCreate (6 and true), so a launch without
     * these extras behaves the same as one passing those values.
     */
    private var storageTypeInt: Int = 6
    private var isBat = true

    private var dtc: String? = null

    companion object {

        /**
         * Packs every argument into extras under fixed keys that onCreate and initBase read back;
         * a null model, mode or datalogerSn later shows as "--".
         */
        fun start(
            context: Context,
            deviceId: String,
            port: String,
            model: String?,
            power: String,
            fwVersion: String,
            mode: String?,
            datalogerSn: String?,
            storageTypeInt: Int,
            isBat: Boolean,
            dtc: String? = null
        ) {
            val intent = Intent(context, Spf6000ParamActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("port", port)
                putExtra("model", model)
                putExtra("power", power)
                putExtra("fwVersion", fwVersion)
                putExtra("mode", mode)
                putExtra("datalogerSn", datalogerSn)
                putExtra("storageTypeInt", storageTypeInt)
                putExtra("isBat", isBat)
                putExtra("dtc", dtc)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpfParamsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read here, before initSort and initData, because the grid contents and the click
        // handlers depend on them.
        storageTypeInt = intent.getIntExtra("storageTypeInt", 6)
        isBat = intent.getBooleanExtra("isBat", true)
        dtc = intent.getStringExtra("dtc")
        initTitle()
        initBase()
        initSort()
        initData()
    }


    private fun initData() {
        viewModel.deviceParamLiveData.observe(this) {
            Mydialog.Dismiss()
            binding.swipeRefresh.isRefreshing = false
            if (it == null) {
                return@observe
            }
            // JSONObject throws JSONException if the string is not a JSON object; a missing
            // "param" object makes param null, which the check below treats as not enabled.
            var param = JSONObject(it).optJSONObject("param")
            // Any value other than the string "1" removes the entry, including a missing key
            // (optString gives "") or a missing param; "0" hides it and "1" keeps it. A later "1"
            // does not restore an entry already removed.
            if ("1" != param?.optString("oilEnable")) {
                //remove genDischr
                (binding.foot.rlvSettings.adapter as? Adapter)?.let { adapter ->
                    val data = adapter.data
                    // removeAll returns true only when an item was actually removed, so the grid
                    // is redrawn once and later responses skip the notify.
                    if (data.removeAll { it.key == "genDischr" }) {
                        adapter.notifyDataSetChanged()
                    }

                }
            }
        }
        viewModel.deviceInfoLiveData.observe(this) {
            // A null result leaves the rows showing the values taken from the launch extras.
            if (it == null) {
                return@observe
            }
            showDeviceInfo(it)
        }
        // Only the params observer dismisses this dialog; the info result does not.
        Mydialog.Show(this)
        viewModel.getStorageAllParams(
            deviceId, LanguageUtils.getLanguage(this).toString()
        )
        // Info is requested only here; the pull-to-refresh set in initTitle re-requests only the
        // params.
        viewModel.getInfo(deviceId)
    }

    fun showDeviceInfo(paramsBean: StorageParamsBean) {
        // Null or empty values fall back to "--"; this row shows dataLogSn under the label set in
        // initBase.
        portBinding.tvValue.text =
            paramsBean.storageBean?.dataLogSn.takeIf { !it.isNullOrEmpty() } ?: "--"
        modelBinding.tvValue.text =
            paramsBean.storageType.takeIf { !it.isNullOrEmpty() } ?: "--"
        // activePower is put into the text with no "--" fallback, unlike the other rows.
        powerBinding.tvValue.text = "${paramsBean.activePower} VA"
        fwBinding.tvValue.text =
            paramsBean.storageBean?.fwVersion.takeIf { !it.isNullOrEmpty() } ?: "--"
        modeBinding.tvValue.text =
            paramsBean.storageBean?.modelText.takeIf { !it.isNullOrEmpty() } ?: "--"

    }

    private fun initSort() {
        // List order is grid order; the removal below relies on "battery" being at index 3.
        val items = mutableListOf<FootSetItem>(FootSetItem(getString(R.string.grid), "grid"),
            FootSetItem(getString(R.string.hair), "genDischr"),
            FootSetItem(getString(R.string.m光伏), "solar"),
            FootSetItem(getString(R.string.mm42), "battery"),
            FootSetItem(getString(R.string.m43), "load")
            ).toMutableList().apply {
            // When isBat is false, the element at index 3 ("battery") is removed, leaving four
            // entries.
            if (!isBat) {
                //"battery"
                remove(this[3])
            }
        }
        binding.foot.rlvSettings.let {
            it.adapter = Adapter(items)
            // Two columns, so five entries fill rows of 2, 2 and 1.
            it.layoutManager = GridLayoutManager(this, 2)
            it.addItemDecoration(GridDivider(ContextCompat.getColor(this, R.color.strokeColor), 1, 1))
        }
        (binding.foot.rlvSettings.adapter as Adapter).apply {
            // position indexes the adapter's current data, so it stays right after "genDischr" or
            // "battery" is removed. Each branch passes its own key as the detail type, plus the
            // tapped title, storageTypeInt and dtc; an unmatched key does nothing.
            setOnItemClickListener { _, _, position ->
                when (data[position].key) {
                    "grid" -> {
                        Spf6000ParamDetailActivity.start(
                            this@Spf6000ParamActivity, deviceId.toString(),
                            "grid",
                            data[position].title,
                            storageTypeInt, dtc
                        )
                    }

                    "genDischr" -> {
                        Spf6000ParamDetailActivity.start(
                            this@Spf6000ParamActivity, deviceId.toString(),
                            "genDischr",
                            data[position].title,
                            storageTypeInt, dtc
                        )
                    }

                    "solar" -> {
                        Spf6000ParamDetailActivity.start(
                            this@Spf6000ParamActivity, deviceId.toString(),
                            "solar",
                            data[position].title,
                            storageTypeInt, dtc
                        )
                    }

                    "battery" -> {
                        Spf6000ParamDetailActivity.start(
                            this@Spf6000ParamActivity, deviceId.toString(),
                            "battery",
                            data[position].title,
                            storageTypeInt, dtc
                        )
                    }

                    "load" -> {
                        Spf6000ParamDetailActivity.start(
                            this@Spf6000ParamActivity, deviceId.toString(),
                            "load",
                            data[position].title,
                            storageTypeInt, dtc
                        )
                    }
                }
            }
        }
    }


    private fun initBase() {
        // This value fills the first row and is the id sent with both requests.
        deviceId = intent.getStringExtra("deviceId") ?: "--"
        deviceIdBinding = createParamItem(
            R.string.序列号,
            deviceId
        )
        portBinding = createParamItem(
            R.string.采集器序列号,
            intent.getStringExtra("datalogerSn") ?: "--"
        )
        modelBinding = createParamItem(
            R.string.inverterdevicedata_model,
            intent.getStringExtra("model") ?: "--"
        )
        powerBinding = createParamItem(
            R.string.m189额定功率,
            "${intent.getStringExtra("power") ?: ""} VA"
        )
        fwBinding = createParamItem(
            R.string.firmware_version,
            intent.getStringExtra("fwVersion") ?: "--"
        )
        modeBinding = createParamItem(
            R.string.m模式,
            intent.getStringExtra("mode") ?: "--"
        )
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself, so each call appends one row
     * to llBase; the call order in initBase is the display order.
     */
    private fun createParamItem(stringRes: Int, value: String): ItemDeviceParamBinding {
        val itemBinding = ItemDeviceParamBinding.inflate(
            layoutInflater,
            binding.llBase,
            false
        )
        itemBinding.tvKey.also {
            it.text = getString(stringRes)
        }
        itemBinding.tvValue.text = value
        binding.llBase.addView(itemBinding.root)
        return itemBinding
    }


    /**
     * Binds only the title; the key is read by the click handler in initSort and by the
     * "genDischr" removal in initData.
     */
    class Adapter(val list: List<FootSetItem>) :
        BaseQuickAdapter<FootSetItem, BaseViewHolder>(R.layout.item_spf6k_param, list) {
        override fun convert(holder: BaseViewHolder, item: FootSetItem) {
            holder.setText(R.id.tv_title, item.title)
        }

    }

    /**
     * key is the identifier matched in the click handler and sent as the detail type; title is the
     * localized label shown in the grid.
     */
    class FootSetItem(val title: String, val key: String)

    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.m全部参数)
        binding.headerView.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding.headerView.ivLeft.setOnClickListener { finish() }
        /**
         * Refreshing re-requests only the params; the params observer stops the spinner even when
         * the result is null.
         */
        binding.swipeRefresh.setOnRefreshListener { viewModel.getStorageAllParams(deviceId, LanguageUtils.getLanguage(this).toString()) }
    }
}
