/*
 * Shows one group of device parameters as a vertical list of key/value rows, refreshed by
 * pull-to-refresh or the header's right button. Row labels come from WitParamDetailDataMapper,
 * chosen by the parameter type and a DTC value. Values come from the JSON string that the view
 * model publishes after getWitAllParams. When a response carries a different DTC than the rows
 * were built for, the rows are rebuilt before values are filled, so child positions in llList
 * match entries in list.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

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

class WitParamDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityParamDetailBinding
    private val viewModel: WitParamViewModel by viewModels()

    private var deviceId: String? = ""
    private var paramType: String? = ""
    /**
     * The DTC the current rows were built from. While it is null or empty, no rows exist until a
     * response supplies a DTC.
     */
    private var currentDtc: String? = null

    /**
     * Kept in the same order as the children of llList, because fillParamValues matches the row at
     * index i to the bean at index i.
     */
    private var list: MutableList<DeviceParamBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParamDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.headerView.ivLeft.setOnClickListener { finish() }

        initTitle()
        deviceId = intent.getStringExtra("deviceId")
        paramType = intent.getStringExtra("paramType")
        // Replaces the default title set by initTitle, so initTitle has to run before this line.
        binding.headerView.tvTitle.text = intent.getStringExtra("title")

        // Build the rows up front when the caller already knows the DTC
        currentDtc = intent.getStringExtra("dtc")
        // Skipped when no DTC was passed; the rows are then built from the first response instead.
        if (!currentDtc.isNullOrEmpty()) {
            initList(currentDtc)
        }

        initRefresh()
        initData()
    }

    private fun initRefresh() {
        binding.swipeRefresh.setOnRefreshListener { loadData(false) }
    }

    private fun initData() {
        viewModel.loadFinishedLiveData.observe(this) { finishLoading() }

        viewModel.deviceParamLiveData.observe(this) { jsonWrapper ->
            if (jsonWrapper != null) {
                // The DTC is read from the "param" object, while the values are read later from
                // the object named by paramType. For example, rows built for DTC "A" and a
                // response with dtc "B" are rebuilt for "B" before any value is written.
                val rootJson = org.json.JSONObject(jsonWrapper)
                val paramObj = rootJson.optJSONObject("param")
                val newDtc = paramObj?.optString("dtc")

                // Dynamic List reconstruction if DTC changed
                if (currentDtc != newDtc) {
                    currentDtc = newDtc
                    initList(newDtc)
                }

                fillParamValues(jsonWrapper)
            }
        }

        loadData(true)
    }

    /**
     * The swipe path passes false because the swipe layout already shows its own spinner; both are
     * cleared in finishLoading.
     */
    private fun loadData(showLoading: Boolean) {
        if (showLoading) Mydialog.Show(this)
        // Fetch ALL parameters
        viewModel.getWitAllParams(deviceId, LanguageUtils.getLanguage(this).toString())
    }

    private fun finishLoading() {
        Mydialog.Dismiss()
        binding.swipeRefresh.isRefreshing = false
    }

    private fun initList(dtc: String?) {
        // Old rows are removed first so that child indices restart at 0 and line up with the new
        // list.
        binding.llList.removeAllViews()
        val sourceList = WitParamDetailDataMapper.buildList(this@WitParamDetailActivity, paramType ?: "", dtc)
        list = sourceList.toMutableList()

        list.forEach {
            val itemBinding = ItemDeviceParamsBinding.inflate(layoutInflater, binding.llList, false)
            itemBinding.tvKey.text = it.title
            binding.llList.addView(itemBinding.root)
        }
    }

    private fun fillParamValues(jsonValue: String) {
        val paramObj = org.json.JSONObject(jsonValue).optJSONObject(paramType.toString())
        // If that object is absent, the rows keep whatever text they had before.
        paramObj ?: return

        list.forEachIndexed { index, bean ->
            val value = paramObj.optString(bean.key, "")
            val tvValue = binding.llList.getChildAt(index).findViewById<TextView>(R.id.tv_value)

            // 特殊字段转义
            val displayVal = when (bean.key) {
                "uwGenPortDevType" -> WitParamDetailDataMapper.getGenDeviceType(this@WitParamDetailActivity, value)
                else -> value
            }

            tvValue?.text = displayVal
        }
    }

    companion object {
        /**
         * Omitting dtc makes the screen wait for the server's DTC before it shows any rows.
         */
        fun start(context: Context, deviceId: String, paramType: String, title: String, dtc: String? = null) {
            context.startActivity(Intent(context, WitParamDetailActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("paramType", paramType)
                putExtra("title", title)
                putExtra("dtc", dtc)
            })
        }
    }

    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情)
        binding.headerView.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding.headerView.tvRight.setText(R.string.m322刷新)
        binding.headerView.tvRight.setOnClickListener {
            loadData(true)
        }
    }
}
