/*
 * Shows a device's basic details and a grid of setting categories, and loads the device's full
 * parameter set. onCreate must run initBase before initData, because initBase reads deviceId from
 * the intent and initData uses it in the request. Detail rows are built from the launch extras and
 * added to llBase in call order. When the parameter JSON arrives, dtc is stored for later category
 * clicks, and the "genDischr" entry is removed unless "oilEnable" is "1". A category click opens
 * WitParamDetailActivity with the item's key and title.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivitySpfParamsBinding
import com.welbedex.shinephone.databinding.ItemDeviceParamBinding
import com.welbedex.shinephone.util.LanguageUtils
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.view.GridDivider
import org.json.JSONObject

class WitParamActivity : BaseActivity() {

    private lateinit var binding: ActivitySpfParamsBinding

    /**
     * Each binding is the row that createParamItem inflates and appends in initBase.
     */
    private lateinit var deviceIdBinding: ItemDeviceParamBinding
    private lateinit var portBinding: ItemDeviceParamBinding
    private lateinit var modelBinding: ItemDeviceParamBinding
    private lateinit var powerBinding: ItemDeviceParamBinding
    private lateinit var fwBinding: ItemDeviceParamBinding
    private lateinit var modeBinding: ItemDeviceParamBinding

    /**
     * Becomes "--" when the launch extra is missing, and that text is then sent to getWitAllParams
     * and to the detail screen.
     */
    private var deviceId:String = ""
    /**
     * Stays null until parameters arrive, so a click before then passes null to the detail screen.
     */
    private var dtc:String? = null

    private val viewModel : WitParamViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpfParamsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitle()
        initBase()
        initSort()
        initData()
    }

    private fun initData() {
        // The dialog stays up until loadFinishedLiveData emits anything, whatever the load result.
        Mydialog.Show(this)
        viewModel.loadFinishedLiveData.observe(this) {
           Mydialog.Dismiss()
        }
        viewModel.deviceParamLiveData.observe(this) {
            if (it != null) {
                // optString gives "" when "dtc" is absent, while a missing "param" object leaves
                // dtc null.
                dtc = JSONObject(it).optJSONObject("param")?.optString("dtc")
                val adapter = JSONObject(it).optJSONObject("param")
                // Without oil (generator) support the generator discharge entry is hidden
                if ("1" != adapter?.optString("oilEnable")) {
                    // This needs the Adapter that initSort installed. A missing "param" or
                    // "oilEnable" also counts as not "1", so the entry is hidden. removeAll
                    // returns false on later emissions, once the entry is gone, so the refresh
                    // only happens when something was removed.
                    val ada = binding.foot.rlvSettings.adapter
                    if (ada is Adapter) {
                        val list = ada.data
                        if (list.removeAll {
                                it.key == "genDischr"
                            }) {
                            ada.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        viewModel.getWitAllParams(deviceId,LanguageUtils.getLanguage(this).toString())
    }

    private fun initSort() {
        // Each key is passed to the detail screen, and "genDischr" is the one initData may remove.
        val adapter = Adapter(mutableListOf(
            FootSetItem(getString(R.string.grid), "grid"),
            FootSetItem(getString(R.string.hair), "genDischr"),
            FootSetItem(getString(R.string.m光伏), "solar"),
            FootSetItem(getString(R.string.mm42), "battery"),
            FootSetItem(getString(R.string.m43), "load")
        ))
        binding.foot.rlvSettings.run {
            this.adapter = adapter
            // There are two columns, so the five items fill three rows, or two rows once
            // "genDischr" is removed.
            layoutManager = GridLayoutManager(this@WitParamActivity, 2)
            addItemDecoration(GridDivider(
                ContextCompat.getColor(
                    this@WitParamActivity,
                    R.color.strokeColor
                ),
                1, 1))
        }
        (binding.foot.rlvSettings.adapter as Adapter).setOnItemClickListener { a, view, position ->
            val ds = a.data as MutableList<FootSetItem>
            WitParamDetailActivity.start(this,deviceId,ds[position].key,ds[position].title,dtc)
        }
    }

    private fun initBase() {
        deviceId = intent.getStringExtra("deviceId") ?: "--"
        deviceIdBinding = createParamItem(R.string.序列号,deviceId)
        portBinding = createParamItem(R.string.采集器序列号,intent.getStringExtra("datalogerSn") ?: "--")
        modelBinding = createParamItem(R.string.inverterdevicedata_model,intent.getStringExtra("model") ?: "--")
        // Unlike the other rows, a missing power extra shows just "kW". A value of "6" shows
        // "6kW".
        powerBinding = createParamItem(R.string.m189额定功率, (intent.getStringExtra("power") ?: "") + "kW")
        fwBinding = createParamItem(R.string.firmware_version,intent.getStringExtra("fwVersion") ?: "--")
        modeBinding = createParamItem(R.string.m模式,intent.getStringExtra("mode") ?: "--")
    }

    private fun createParamItem(key:Int,value:String):ItemDeviceParamBinding {
        // Inflating without attaching and then calling addView gives the row llBase's layout
        // params and appends it after earlier rows.
        val buildBinding = ItemDeviceParamBinding.inflate(layoutInflater,binding.llBase,false)
        buildBinding.tvKey.text = getString(key)
        buildBinding.tvValue.text = value
        binding.llBase.addView(buildBinding.root)
        return buildBinding
    }

    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情)
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        binding.headerView.ivLeft.setOnClickListener {
            finish()
        }
    }

    /**
     * title is the visible label, and key identifies the category to the detail screen.
     */
    class FootSetItem(val title:String,val key:String)

    class Adapter(list: MutableList<FootSetItem>) : BaseQuickAdapter<FootSetItem,BaseViewHolder>(R.layout.item_spf6k_param,list) {
        /**
         * Only the title is bound, so key never appears in the cell.
         */
        override fun convert(holder: BaseViewHolder, item: FootSetItem) {
            holder.setText(R.id.tv_title,item.title)
        }
    }

    companion object {
        /**
         * The extra names here must match the ones initBase reads. Null extras fall back to "--",
         * except power.
         */
        fun start(context: Context,
                  deviceId:String,
                  datalogerSn:String?,
                  model:String?,
                  power:String?,
                  fwVersion:String?,
                  mode:String?) {
            val intent = Intent(context, WitParamActivity::class.java).apply {
                putExtra("deviceId",deviceId)
                putExtra("datalogerSn",datalogerSn)
                putExtra("model",model)
                putExtra("power",power)
                putExtra("fwVersion",fwVersion)
                putExtra("mode",mode)
            }
            context.startActivity(intent)
        }
    }
}
