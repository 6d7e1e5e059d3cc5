/*
 * Shows the detail screen for one storage device. Intent extras fill the fields, and those fields
 * feed the header, an embedded device-data fragment and a chart fragment. loadData asks
 * SPEDetailViewModel for device info. Each LiveData emission goes through showDeviceInfo, which
 * fills the views and caches the result in infoBean for the all-params button. onCreate must call
 * initIntent before initViews, and initViews before initViewModel, because the fragments read the
 * fields and showDeviceInfo writes into deviceDataFragment. Sharing a screenshot reports back
 * through the UMShareListener callbacks at the end of the class.
 */
package com.welbedex.shinephone.server.activity.spe

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivitySpeDetailBinding
import com.welbedex.shinephone.devicesetting.spf6000.Spf6000SetActvity
import com.welbedex.shinephone.devicesetting.storage.es2.StorageEs2ItemsActivity
import com.welbedex.shinephone.server.activity.EditDeviceActivity
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity
import com.welbedex.shinephone.server.activity.spf6000.Spf6000ChartFragment
import com.welbedex.shinephone.server.activity.spf6000.Spf6000ParamActivity
import com.welbedex.shinephone.server.activity.storagees2.ScolarStorageParamsActivity
import com.welbedex.shinephone.server.bean.spe.SpeInfoBean
import com.welbedex.shinephone.server.fragment.device.DeviceDataFragment
import com.welbedex.shinephone.util.AppUtils
import com.welbedex.shinephone.util.Cons
import com.welbedex.shinephone.util.Constant
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.ShareUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SPEDetailActivity : BaseActivity(), UMShareListener {

    companion object {
        /**
         * Packs every argument under the key that initIntent reads back, so a key renamed here
         * must be renamed there too.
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
            isBat: Boolean
        ) {
            val intent = Intent(context, SPEDetailActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("deviceAilas", deviceAilas)
                putExtra("storageType", storageType)
                putExtra("lost", lost)
                putExtra("deviceStatus", deviceStatus)
                putExtra("deviceBeanType", deviceBeanType)
                putExtra("plantId", plantId)
                putExtra("datalogerSn", datalogerSn)
                putExtra("isBat", isBat)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These defaults match the ones in initIntent (6, false, -1, true), so a missing extra leaves
     * each field at the same value.
     */
    private var deviceId: String? = null
    private var deviceAilas: String? = null
    private var storageType: Int = 6
    private var lost: Boolean = false
    private var deviceStatus: Int = -1
    private var deviceBeanType: String? = null
    private var plantId: String? = null
    private var datalogerSn: String? = null
    private var isBat: Boolean = true

    /**
     * Stays null until the first non-null emission, and a null emission never clears it, so it
     * holds the last good info.
     */
    private var infoBean: SpeInfoBean? = null

    private lateinit var binding: ActivitySpeDetailBinding
    private lateinit var viewModel: SPEDetailViewModel
    /**
     * Assigned in initViews, which onCreate runs before initViewModel, so it is always set before
     * showDeviceInfo can run.
     */
    private lateinit var deviceDataFragment: DeviceDataFragment
    private var chartFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initIntent()
        initTitle()
        initViews()
        initListeners()
        initViewModel()
        loadData()
    }

    private fun initIntent() {
        deviceId = intent.getStringExtra("deviceId")
        deviceAilas = intent.getStringExtra("deviceAilas")
        storageType = intent.getIntExtra("storageType", 6)
        lost = intent.getBooleanExtra("lost", false)
        deviceStatus = intent.getIntExtra("deviceStatus", -1)
        deviceBeanType = intent.getStringExtra("deviceBeanType")
        plantId = intent.getStringExtra("plantId")
        datalogerSn = intent.getStringExtra("datalogerSn")
        isBat = intent.getBooleanExtra("isBat", true)
    }

    private fun initViews() {
        binding.headerView.tvTitle.text = deviceAilas
        // Shows the intent's device id until showDeviceInfo has a non-empty deviceSn to put here.
        binding.tvSnValue.text = deviceId

        initDeviceDataFragment()
        initChartFragment()
    }

    private fun initDeviceDataFragment() {
        // replace swaps out whatever fragment the container already holds instead of stacking
        // another on top.
        deviceDataFragment = DeviceDataFragment.newEmbeddedInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_device_data, deviceDataFragment)
            .commit()
    }

    private fun initChartFragment() {
        // The chart reads these argument keys, and isAllData is false for this single-device view.
        chartFragment = Spf6000ChartFragment().apply {
            arguments = Bundle().apply {
                putString("device_id", this@SPEDetailActivity.deviceId)
                putString("plant_id", this@SPEDetailActivity.plantId)
                putBoolean("isAllData", false)
                putInt("storage_type", storageType)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_chart, chartFragment!!)
            .commit()
    }

    private fun initListeners() {
        binding.headerView.ivLeft.setOnClickListener {
            finish()
        }

        // The screenshot covers nestedScrollView and is named after localClassName. Passing this
        // as the listener routes the outcome to onResult, onError or onCancel.
        binding.headerView.tvRight.setOnClickListener {
            ShareUtil.sharePermissions(
                2,
                this,
                "$localClassName.png",
                binding.headerView.tvTitle.text.toString(),
                binding.nestedScrollView,
                this,
                true
            )
        }

        binding.llBottom.llControl.setOnClickListener {
            // Control is blocked when either flag is set. The log button below blocks only when
            // isflag is set and isOss2Server is not.
            if (Cons.isflag || Constant.isOss2Server) {
                toast(R.string.m7)
                return@setOnClickListener
            }
            // storageType 5 opens the ES2 settings screen, and every other value opens the SPF6000
            // one with storageType passed on.
            if (storageType == 5) {
                StorageEs2ItemsActivity.startSetting(this, deviceId.toString())
            } else {
                Spf6000SetActvity.start(this, deviceId.toString(),storageType)
            }
        }

        binding.llAllParams.setOnClickListener {
            // Read once here; before any info has loaded this is null, so model and dtc go as
            // null, pmax and fwVersion as "", and the logger SN falls back to the intent's
            // datalogerSn.
            val bean = infoBean
            if (storageType == 5) {
                ScolarStorageParamsActivity.start(this, deviceId)
            } else {
                // deviceId.toString() turns a missing id into the text "null", while the ES2
                // branch passes the nullable id as it is.
                Spf6000ParamActivity.start(
                    this, deviceId.toString(), "",
                    bean?.deviceModel,
                    bean?.pmax ?: "",
                    bean?.fwVersion ?: "",
                    bean?.deviceModel,
                    bean?.dataLogSn ?: datalogerSn,
                    storageType,
                    isBat,
                    bean?.dtc
                )
            }
        }

        binding.ivCopy.setOnClickListener {
            // Copies the intent's id, which can differ from the deviceSn shown after loading.
            AppUtils.copyText(this, deviceId)
            toast(R.string.copy_success)
        }

        binding.llBottom.llLog.setOnClickListener {
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7)
                return@setOnClickListener
            }
            OverViewEventActivity.jumpActivity(this, deviceId, 1)
        }

        binding.llBottom.llEdit.setOnClickListener {
            if (Cons.isflag || Constant.isOss2Server) {
                toast(R.string.m7)
                return@setOnClickListener
            }
            val intent = Intent(this, EditDeviceActivity::class.java).apply {
                putExtra("deviceId", deviceId)
                putExtra("deviceType", deviceBeanType)
                // The storage type is passed under the key invType.
                putExtra("invType", storageType)
                putExtra("deviceAilas", deviceAilas)
            }
            startActivity(intent)
        }

        // Reloads the device info and the chart together. showDeviceInfo stops the refresh spinner
        // when the info arrives.
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
            (chartFragment as? Spf6000ChartFragment)?.refresh()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[SPEDetailViewModel::class.java]
        // Every emission, null included, goes to showDeviceInfo.
        viewModel.infoLiveData.observe(this) { bean ->
            showDeviceInfo(bean)
        }
    }

    private fun loadData() {
        // The dialog stays up until showDeviceInfo dismisses it, which happens only once
        // infoLiveData emits.
        Mydialog.Show(this)
        viewModel.loadDeviceInfo(deviceId)
    }

    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情)
        binding.headerView.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // The share button shows only when sharing is enabled and isflag is off. INVISIBLE keeps
        // its space in the header layout.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            binding.headerView.tvRight.visibility = View.VISIBLE
            binding.headerView.tvRight.setText(R.string.m分享)
        } else {
            binding.headerView.tvRight.visibility = View.INVISIBLE
        }
    }

    private fun showDeviceInfo(bean: SpeInfoBean?) {
        // Runs before the null check, so a null result still stops the dialog and the refresh
        // spinner.
        Mydialog.Dismiss()
        binding.swipeRefresh.isRefreshing = false

        // With a null bean, the cached infoBean and all views keep their previous contents.
        if (bean == null) return
        infoBean = bean

        // 应用 DTC 到图表
        (chartFragment as? Spf6000ChartFragment)?.applyDtc(bean.dtc)

        // An empty model leaves the text from any earlier load in place.
        if (!TextUtils.isEmpty(bean.deviceModel)) {
            binding.tvModelValue.text = bean.deviceModel
        }

        // If deviceSn is "" and deviceId is "A1", "A1" is shown. If both are empty, the field
        // keeps its earlier text.
        val sn = if (TextUtils.isEmpty(bean.deviceSn)) deviceId else bean.deviceSn
        if (!TextUtils.isEmpty(sn)) {
            binding.tvSnValue.text = sn
        }

        // Status and the lost flag come from the intent extras, not from the loaded bean.
        val basicData = SPEDetailDataMapper.buildBasicData(this, bean, deviceStatus, lost)
        val otherData = SPEDetailDataMapper.buildOtherData(this, bean)

        deviceDataFragment.setDeviceData(basicData, otherData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the share SDK so it can finish share flows that went through another
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResult(shareMedia: SHARE_MEDIA) {
        toast(R.string.all_success)
    }

    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
        // A throwable with no message adds the text "null" after the comma.
        toast(getString(R.string.all_failed) + "," + throwable.message)
    }

    override fun onCancel(shareMedia: SHARE_MEDIA) {
        toast(R.string.all_no)
    }

    /**
     * Nothing needs to happen when a share starts.
     */
    override fun onStart(shareMedia: SHARE_MEDIA) {
        // 空实现
    }
}
