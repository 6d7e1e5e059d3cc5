/*
 * Shows the detail screen for one storage device, taking the device identity, status and battery
 * flag from the launching Intent. onCreate reads those extras first because initViews, initChart,
 * initData and refreshUI all depend on them. A ViewModel fetches the device parameters, and its
 * LiveData feeds showDeviceInfo. Before the first result is shown, redirectToSpeDetailIfNeeded may
 * hand over to SPEDetailActivity and finish this screen. The companion start runs the same router
 * check before launching, so there are two chances to divert: one from launch hints and one from
 * fetched data.
 */
package com.welbedex.shinephone.server.activity.spf6000

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivitySpf6000DeviceBinding
import com.welbedex.shinephone.devicesetting.spf6000.Spf6000SetActvity
import com.welbedex.shinephone.server.activity.EditDeviceActivity
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity
import com.welbedex.shinephone.server.activity.spe.SPEDetailActivity
import com.welbedex.shinephone.server.activity.spe.SpeDetailRouter
import com.welbedex.shinephone.server.bean.StorageParamsBean
import com.welbedex.shinephone.util.AppUtils
import com.welbedex.shinephone.util.Cons
import com.welbedex.shinephone.util.Constant
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.ShareUtil
import com.welbedex.shinephone.util.SpanableStringUtils
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * SPF6000设备详情页
 */
class Spf6000DeviceActivity : BaseActivity(), UMShareListener {

    private lateinit var binding: ActivitySpf6000DeviceBinding
    /**
     * Assigned in initData; the pull-to-refresh listener set up earlier in initLiseners reads it
     * only when that listener runs.
     */
    private lateinit var viewModel: Spf6000DeviceViewModel
    /**
     * Stays null until showDeviceInfo first runs; the all-params handler reads it, so values built
     * with toString() before then come out as the text "null".
     */
    private var paramsBean: StorageParamsBean? = null
    /**
     * Holds either the fragment the FragmentManager restored in R.id.fl_chart or the
     * Spf6000ChartFragment created in initChart.
     */
    private var chartFragment: Fragment? = null
    private var transaction: FragmentTransaction? = null

    private var deviceAilas: String? = null
    private var deviceId: String? = null
    /**
     * Read from the extra with default false, so it is non-null once onCreate has run; refreshUI
     * relies on this with lost!!.
     */
    private var lost: Boolean? = null
    /**
     * Defaults to -1 when the extra is missing; refreshUI shows -1 as offline.
     */
    private var deviceStatus: Int? = null
    private var deviceBeanType: String? = null
    private var plantId: String? = null
    private var datalogerSn: String? = null
    private var storageType: Int = 6
    /**
     * Chooses between the battery panels and the no-battery panel in initViews, and is passed on
     * to the parameter and SPE screens.
     */
    private var isBat: Boolean = true
    private var progress = 0f
    /**
     * Set on the first non-null LiveData value, so the SPE redirect is considered only once per
     * activity instance.
     */
    private var speRouteChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySpf6000DeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets a generic title first; the alias assigned after the extras are read then replaces
        // this text.
        initTitle()

        // 初始化电量显示
        val builder0 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
            .append(" ").append("0").setBold(true).append("kWh").setProportion(0.8f).create()
        // Placeholder "0 kWh" lines shown until showDeviceInfo replaces them with fetched totals.
        binding.tvEleToday.text = builder0
        val builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
            .append(" ").append("0").setBold(true).append("kWh").setProportion(0.8f).create()
        binding.tvEleTotal.text = builder1

        // 获取参数
        deviceId = intent.getStringExtra("deviceId")
        deviceAilas = intent.getStringExtra("deviceAilas")
        storageType = intent.getIntExtra("storageType", 6)
        lost = intent.getBooleanExtra("lost", false)
        deviceStatus = intent.getIntExtra("deviceStatus", -1)
        deviceBeanType = intent.getStringExtra("deviceBeanType")
        plantId = intent.getStringExtra("plantId")
        datalogerSn = intent.getStringExtra("datalogerSn")
        isBat = intent.getBooleanExtra("isBat", true)

        // Read here only for the chart fragment's arguments; the all-params and redirect paths
        // read "dtc" from the intent again.
        val dtc = intent.getStringExtra("dtc")
        binding.headerView.tvTitle.text = deviceAilas
        binding.tvSnValue.text = deviceId

        initViews()
        initLiseners()
        initChart(dtc)
        initData()
    }

    private fun initLiseners() {
        // 设置按钮点击
        binding.llControl.setOnClickListener {
            // deviceId.toString() passes the text "null" if the extra was absent.
            Spf6000SetActvity.start(this, deviceId.toString(), storageType)
        }

        // 全部参数按钮点击
        binding.llAllParams.setOnClickListener {
            var bean = paramsBean
            val deviceModel = bean?.storageBean?.modelText
            val port = bean?.storageBean?.portName.toString()
            // This local shadows the storageType field: the bean's value goes in one argument, and
            // this.storageType passes the launch value in another.
            val storageType = bean?.storageType
            val pac = bean?.activePower.toString()
            val fwVersion = bean?.storageBean?.fwVersion.toString()
            Spf6000ParamActivity.start(
                this,
                deviceId.toString(),
                port,
                storageType,
                pac,
                fwVersion,
                deviceModel,
                datalogerSn,
                this.storageType,
                isBat,
                intent.getStringExtra("dtc")
            )
        }

        // 复制SN
        binding.ivCopy.setOnClickListener {
            AppUtils.copyText(this, deviceId)
            toast(R.string.copy_success)
        }

        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener {
            // Re-requests device info; the spinner is cleared by showDeviceInfo when the new value
            // arrives.
            viewModel.getInfo(deviceId)
            // The chart is refreshed only when the hosted fragment is a Spf6000ChartFragment.
            if (chartFragment is Spf6000ChartFragment) {
                (chartFragment as Spf6000ChartFragment).refresh()
            }
        }
    }

    private fun initChart(dtc: String? = null) {
        // After recreation, the FragmentManager has already restored the chart fragment, so
        // returning here avoids adding a second copy.
        chartFragment = supportFragmentManager.findFragmentById(R.id.fl_chart)
        if (chartFragment != null) return
        chartFragment = Spf6000ChartFragment()
        val bundle = Bundle()
        bundle.putString("device_id", deviceId)
        bundle.putString("plant_id", plantId)
        bundle.putBoolean("isAllData", false)
        bundle.putInt("storage_type", storageType)
        bundle.putString("dtc", dtc)
        (chartFragment as Spf6000ChartFragment).setArguments(bundle)
        transaction = supportFragmentManager.beginTransaction()
        transaction!!.add(R.id.fl_chart, chartFragment as Spf6000ChartFragment)
        transaction!!.commit()
    }

    private fun initViews() {
        binding.headerView.ivLeft.setOnClickListener {
            finish()
        }

        binding.headerView.tvRight.setOnClickListener {
            // The share image is named after the activity class, and the current title text goes
            // in as the time argument.
            val fileName = localClassName + ".png"
            val time = binding.headerView.tvTitle.text.toString()
            ShareUtil.sharePermissions(
                2, this, fileName, time, binding.nestedScrollView,
                this, true
            )
        }

        // 故障/事件按钮点击
        binding.llLog.setOnClickListener {
            // The log opens unless Cons.isflag is set without Constant.isOss2Server. For example,
            // isflag false and isOss2Server true opens it, while the edit button below refuses
            // that same case.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7)
            } else {
                OverViewEventActivity.jumpActivity(this, deviceId, 1)
            }
        }

        // 编辑按钮点击
        binding.llEdit.setOnClickListener {
            // Editing is refused if either flag is set.
            if (Cons.isflag || Constant.isOss2Server) {
                toast(R.string.m7)
            } else {
                val intent = Intent(this, EditDeviceActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("deviceType", deviceBeanType)
                intent.putExtra("invType", storageType)
                intent.putExtra("deviceAilas", deviceAilas)
                startActivity(intent)
            }
        }

        // Placeholder state of charge until real capacity arrives.
        binding.tvBattaryPercent.text = "soc:0%"

        // With isBat false, the battery power block and both energy lines are hidden and the
        // no-battery panel is shown instead.
        if (isBat) {
            binding.llBatPower.visibility = View.VISIBLE
            binding.llNobat.visibility = View.GONE
            binding.llEleToday.visibility = View.VISIBLE
            binding.llEleTotal.visibility = View.VISIBLE
        } else {
            binding.llBatPower.visibility = View.GONE
            binding.llNobat.visibility = View.VISIBLE
            binding.llEleToday.visibility = View.GONE
            binding.llEleTotal.visibility = View.GONE
        }
    }

    private fun initData() {
        // NewInstanceFactory builds the ViewModel with its no-argument constructor, and
        // ViewModelProvider keeps the same instance across configuration changes.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[Spf6000DeviceViewModel::class.java]

        // Null values are ignored; each non-null value passes through the redirect check, which
        // can divert only the first.
        viewModel.deviceInfoLiveData.observe(this) { storageParamsBean ->
            storageParamsBean?.let { bean ->
                if (redirectToSpeDetailIfNeeded(bean)) {
                    return@observe
                }
                showDeviceInfo(bean)
            }
        }

        // Status text and colour come from the launch extras only, once; fetched data does not
        // update them.
        refreshUI()
        // The loading dialog opens before the request; the redirect path dismisses it before
        // leaving.
        Mydialog.Show(this)
        viewModel.getInfo(deviceId)
    }

    private fun redirectToSpeDetailIfNeeded(bean: StorageParamsBean): Boolean {
        // The flag is set before deciding, so a later refresh result never reroutes, even if the
        // model changes.
        if (speRouteChecked) return false
        speRouteChecked = true

        val dtcHint = intent.getStringExtra("dtc")
        // Unlike the companion start, this hint can also draw on the fetched model text and
        // storage type.
        val modelHint = SpeDetailRouter.pickModelHint(bean.storageBean?.modelText, bean.storageType)
        if (!SpeDetailRouter.shouldUseSpeDetail(dtcHint, modelHint, deviceId)) {
            return false
        }

        Mydialog.Dismiss()
        SPEDetailActivity.start(
            this,
            deviceId.orEmpty(),
            deviceAilas.orEmpty(),
            storageType,
            lost == true,
            deviceStatus ?: -1,
            deviceBeanType.orEmpty(),
            plantId.orEmpty(),
            datalogerSn.orEmpty(),
            isBat
        )
        // Finishing removes this screen from the back stack, so Back from the SPE screen does not
        // return here.
        finish()
        return true
    }

    /**
     * 显示设备信息
     */
    fun showDeviceInfo(paramsBean: StorageParamsBean) {
        // Cached for the all-params button, which reads port, model, power and firmware from it.
        this.paramsBean = paramsBean
        // Stops the pull-to-refresh spinner started by the user or left from an earlier refresh.
        binding.swipeRefresh.isRefreshing = false

        // 显示型号
        val storageModel = paramsBean.getStorageType() ?: ""
        binding.tvModelValue.text = storageModel

        // 电池详细信息
        val detailBean = paramsBean.getStorageDetailBean()

        // 显示电池电量百分比
        binding.tvBattaryPercent.text = "soc:${paramsBean.getStorageDetailBean().capacity}%"

        // 显示日电量和总电量
        val eToday = detailBean.geteDischargeToday().toDouble()
        val eTotal = detailBean.geteDischargeTotal().toDouble()
        var builder: SpannableStringBuilder
        if (eToday >= 10000) {
            val mwhToday = SmartHomeUtil.divide(eToday, 1000.0, 2)
            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                .append(" ").append(mwhToday.toString()).setBold(true).append("MWh").setProportion(0.8f).create()
            binding.tvEleToday.text = builder
        } else {
            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                .append(" ").append(eToday.toString()).setBold(true).append("kWh").setProportion(0.8f).create()
            binding.tvEleToday.text = builder
        }

        if (eTotal > 10000) {
            val mwhTotal = SmartHomeUtil.divide(eTotal, 1000.0, 2)
            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                .append(" ").append(mwhTotal.toString()).setBold(true).append("MWh").setProportion(0.8f).create()
            binding.tvEleTotal.text = builder
        } else {
            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                .append(" ").append(eTotal.toString()).setBold(true).append("kWh").setProportion(0.8f).create()
            binding.tvEleTotal.text = builder
        }

        // 充电/放电功率
        val pCharge = detailBean.getpCharge()
        val pDischarge = detailBean.getpDischarge()
        var textString = pCharge.toString() + ""
        builder = SpanableStringUtils.getSpanableBuilder(textString)
            .setBold(true).append("W").setProportion(0.8f).create()
        binding.tvChargePower.text = builder
        binding.tvChargingStatus.setText(R.string.m265充电功率)
        if (pDischarge > 0) {
            textString = pDischarge.toString() + ""
            builder = SpanableStringUtils.getSpanableBuilder(textString)
                .setBold(true).append("W").setProportion(0.8f).create()
            binding.tvChargePower.text = builder
            binding.tvChargingStatus.setText(R.string.m266放电功率)
        }

        // 电池图标
        val capacity = detailBean.capacity.toString()
        binding.battaryView.setMaxElectricity(100f)
        val soc = "soc:$capacity%"
        binding.tvBattaryPercent.text = soc
        binding.battaryView.setElectricityAnim(capacity.toFloat())
    }

    /**
     * 刷新UI状态
     */
    private fun refreshUI() {
        // Colours start as the offline colour and are overridden by the branch below.
        var tvColor = R.color.inverter_lost
        var txt: String
        var elecColor = R.color.inverter_lost

        // The lost flag takes priority over any deviceStatus value.
        if (lost!!) {
            // 设备离线
            txt = getString(R.string.all_Lost)
            tvColor = R.color.inverter_lost
            elecColor = R.color.inverter_lost
        } else {
            elecColor = R.color.color_battary_foreground
            if (deviceStatus == 0) {
                // 待机
                txt = getString(R.string.all_Standby)
                tvColor = R.color.oss_status_oprating
            } else if (deviceStatus == 1) {
                // 充电模式
                txt = getString(R.string.all_Charge)
                tvColor = R.color.oss_status_charge
            } else if (deviceStatus == 2) {
                // 放电模式
                txt = getString(R.string.all_Discharge)
                tvColor = R.color.oss_status_discharge
            } else if (deviceStatus == 3) {
                // 故障模式
                txt = getString(R.string.all_Fault)
                tvColor = R.color.oss_status_fault
            } else {
                // Statuses 4 and -1 also count as offline; any status other than 0–4 and -1 is
                // shown as online.
                if (deviceStatus == 4 || deviceStatus == -1) {
                    // 离线
                    txt = getString(R.string.all_Lost)
                    tvColor = R.color.inverter_lost
                    elecColor = R.color.inverter_lost
                } else {
                    // 在线
                    txt = getString(R.string.m186在线)
                    tvColor = R.color.oss_status_normal
                }
            }
        }

        binding.tvDeviceStatus.setTextColor(ContextCompat.getColor(this, tvColor))
        binding.tvDeviceStatus.text = txt
        // The battery fill turns grey (the offline colour) when the device is offline, and uses
        // the foreground colour otherwise.
        binding.battaryView.setElectricityColor(ContextCompat.getColor(this, elecColor))
    }

    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情)
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

        // Share appears only when ShareUtil.isShare allows it and Cons.isflag is off; INVISIBLE
        // keeps the header layout space.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            binding.headerView.tvRight.setVisibility(View.VISIBLE)
            binding.headerView.tvRight.setText(R.string.m分享)
        } else {
            binding.headerView.tvRight.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Share callbacks: result, error and cancel each show a toast, and start does nothing.
     */
    override fun onStart(share_media: SHARE_MEDIA?) {
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        toast(R.string.all_success)
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        // The throwable message is appended after a comma, or left empty when there is none.
        toast(getString(R.string.all_failed) + "," + (throwable?.message ?: ""))
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        toast(R.string.all_no)
    }

    companion object {
        /**
         * Entry point for callers. Devices the router sends to the SPE detail screen never open
         * this activity.
         */
        fun start(
            context: Context,
            deviceId: String,
            deviceAilas: String,
            storageType: Int,
            lost: Boolean,
            deviceStatus: Int,
            deviceBeanType: String,
            plantId: String,
            datalogerSn: String,
            isBat: Boolean,
            dtc: String? = null,
            deviceModel: String? = null,
        ) {
            // Only the caller-supplied model gives the hint here; the activity checks again later
            // with the fetched bean.
            val modelHint = SpeDetailRouter.pickModelHint(deviceModel)
            if (SpeDetailRouter.shouldUseSpeDetail(dtc, modelHint, deviceId)) {
                SPEDetailActivity.start(
                    context,
                    deviceId,
                    deviceAilas,
                    storageType,
                    lost,
                    deviceStatus,
                    deviceBeanType,
                    plantId,
                    datalogerSn,
                    isBat,
                )
                return
            }
            // Extra keys must match the names read in onCreate.
            val intent = Intent(context, Spf6000DeviceActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("deviceAilas", deviceAilas)
            intent.putExtra("storageType", storageType)
            intent.putExtra("lost", lost)
            intent.putExtra("deviceStatus", deviceStatus)
            intent.putExtra("deviceBeanType", deviceBeanType)
            intent.putExtra("plantId", plantId)
            intent.putExtra("datalogerSn", datalogerSn)
            intent.putExtra("isBat", isBat)
            // dtc may be null; onCreate then passes null to the chart fragment.
            intent.putExtra("dtc", dtc)
            context.startActivity(intent)
        }
    }
}
