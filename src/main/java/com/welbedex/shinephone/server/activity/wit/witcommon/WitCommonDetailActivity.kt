/*
 * Shows the detail screen for one WIT device: it reads the device id and display options from the
 * launching intent, embeds a data fragment and a chart fragment, then asks the view model to load
 * device info. Each result posted to the view model's info LiveData goes to showDeviceInfo, which
 * ends the loading indicators, keeps the bean and passes mapped basic and other data to the
 * embedded data fragment. onCreate's order matters: the fragments and listeners are set up before
 * the first load starts. Bottom and header buttons open the parameter, event log, settings, edit
 * and share flows, and share outcomes come back through the UMShareListener callbacks.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivityWitCommonDetailBinding
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetActivity
import com.welbedex.shinephone.server.activity.EditDeviceActivity
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity
import com.welbedex.shinephone.server.bean.wit.WitCommonInfoBean
import com.welbedex.shinephone.server.fragment.device.DeviceDataFragment
import com.welbedex.shinephone.server.fragment.wit.WitTl3AChartFragment
import com.welbedex.shinephone.util.AppUtils
import com.welbedex.shinephone.util.Cons
import com.welbedex.shinephone.util.Constant
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.ShareUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * WIT Common 设备详情页面
 */
class WitCommonDetailActivity : BaseActivity(), UMShareListener {

    private lateinit var binding: ActivityWitCommonDetailBinding
    private lateinit var viewModel: WitCommonDetailViewModel
    /**
     * Assigned in initDeviceDataFragment, which runs before loadData; showDeviceInfo dereferences
     * it, so that order must hold.
     */
    private lateinit var deviceDataFragment: DeviceDataFragment
    private var chartFragment: Fragment? = null

    private var deviceId: String? = null
    private var deviceAilas: String? = null
    private var storageType: Int = 0
    private var lost: Boolean = false
    /**
     * May be replaced by -1 in refreshHeader when lost is true; the resulting value goes to the
     * basic-data mapper.
     */
    private var deviceStatus: Int = 0
    /**
     * Null until the first result arrives (and again after a null result); the parameter screen
     * then receives null for every device field.
     */
    private var deviceInfo: WitCommonInfoBean? = null
    private var deviceBeanType: String? = null
    private var plantId:String? = null
    private var witType:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWitCommonDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent must be read before initViews, because the chart fragment is built with
        // deviceId and witType.
        initViewModel()
        initIntent()
        initViews()
        initListeners()
        loadData()
    }

    private fun initViewModel() {
        // The observer is tied to this activity's lifecycle; every load result, including a null
        // bean, goes to showDeviceInfo.
        viewModel = ViewModelProvider(this)[WitCommonDetailViewModel::class.java]
        viewModel.infoLiveData.observe(this) { infoBean ->
            showDeviceInfo(infoBean)
        }
    }

    private fun initIntent() {
        // A missing extra leaves the strings null, the ints 0 and lost false.
        deviceId = intent.getStringExtra("id")
        deviceAilas = intent.getStringExtra("deviceAilas")
        storageType = intent.getIntExtra("storageType", 0)
        lost = intent.getBooleanExtra("lost", false)
        deviceStatus = intent.getIntExtra("deviceStatus", 0)
        deviceBeanType = intent.getStringExtra("deviceType")
        plantId = intent.getStringExtra("plantId")
        witType = intent.getStringExtra("witType")
    }

    private fun initViews() {
        initTitle()
        refreshHeader()
        initDeviceDataFragment()
        initChartFragment()
    }

    private fun initDeviceDataFragment() {
        deviceDataFragment = DeviceDataFragment.newEmbeddedInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_device_data, deviceDataFragment)
            .commit()

    }
    private fun initChartFragment() {
        chartFragment = WitTl3AChartFragment(deviceId,false,witType)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_chart,chartFragment!!)
            .commit()
    }

    private fun initListeners() {
        binding.headerView.ivLeft.setOnClickListener { finish() }
        binding.headerView.tvRight.setOnClickListener {
            // Shares a capture of nestedScrollView under a name built from localClassName plus
            // ".png", with this activity as the share listener.
            ShareUtil.sharePermissions(
                2, this, localClassName + ".png",
                binding.headerView.tvTitle.text.toString(),
                binding.nestedScrollView, this, true
            )
        }
        binding.llAllParams.setOnClickListener {
            // A null deviceId is sent as an empty string; the other values come from the last
            // loaded bean.
            WitParamActivity.start(this,
                deviceId ?: "",
                deviceInfo?.dataLogSn,
                deviceInfo?.deviceModel,
                deviceInfo?.pmax,
                deviceInfo?.fwVersion,
                deviceInfo?.module)
        }
        binding.llBottom.llLog.setOnClickListener {
            // The event log is blocked with message m7 only when Cons.isflag is set and the app is
            // not on the Oss2 server.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7)
            } else {
                OverViewEventActivity.jumpActivity(this, deviceId, 13)
            }
        }
        binding.llBottom.llControl.setOnClickListener {
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7)
            }else{
                Wit8k50kSetActivity.start(this,deviceId,witType)
            }
        }

        binding.llBottom.llEdit.setOnClickListener {
            // Editing uses a stricter check than log and control: both flags must be false, so on
            // the Oss2 server editing is blocked while the other two open.
            if (!Cons.isflag && !Constant.isOss2Server) {
                val intent = Intent(this, EditDeviceActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("deviceType", deviceBeanType)
                intent.putExtra("invType", storageType)
                intent.putExtra("deviceAilas", deviceAilas)

                startActivity(intent)
            } else {
                toast(R.string.m7)
            }

        }
        binding.ivCopy.setOnClickListener {
            AppUtils.copyText(this, deviceId)
            toast(R.string.copy_success)
        }

        // The refresh spinner is cleared in showDeviceInfo when the result arrives.
        binding.swipeRefresh.setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        // The dialog shown here is dismissed only in showDeviceInfo.
        Mydialog.Show(this)
        viewModel.loadDeviceInfo(deviceId)
    }

    private fun refreshHeader() {
        if (lost) deviceStatus = -1

        // This replaces the title that initTitle set just before, so the header shows the alias
        // passed in the intent.
        binding.headerView.tvTitle.text = deviceAilas
        binding.tvSnValue.text = deviceId
    }

    private fun initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情)
        binding.headerView.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // INVISIBLE, unlike GONE, keeps the share button's layout space when sharing is not
        // offered.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            binding.headerView.tvRight.visibility = View.VISIBLE
            binding.headerView.tvRight.setText(R.string.m分享)
        } else {
            binding.headerView.tvRight.visibility = View.INVISIBLE
        }
    }

    fun showDeviceInfo(bean: WitCommonInfoBean?) {
        Mydialog.Dismiss()
        binding.swipeRefresh.isRefreshing = false
        this.deviceInfo = bean

        // A null bean still stops both indicators and clears deviceInfo, but the fields shown
        // before are left as they were.
        if (bean == null) return

        if (!TextUtils.isEmpty(bean.deviceModel)) {
            binding.tvModelValue.text = bean.deviceModel
        }
        // An empty deviceSn falls back to the intent id; for example, deviceSn "" with deviceId
        // "ABC" shows "ABC".
        val sn = if (TextUtils.isEmpty(bean.deviceSn)) deviceId else bean.deviceSn
        if (!TextUtils.isEmpty(sn)) {
            binding.tvSnValue.text = sn
        }

        // A lost device passes status -1 here, set earlier in refreshHeader.
        val basicData = WitCommonDetailDataMapper.buildBasicData(this, bean, deviceStatus, lost)
        val otherData = WitCommonDetailDataMapper.buildOtherData(this, bean)
        deviceDataFragment.setDeviceData(basicData, otherData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded so the share SDK can complete flows it started through another
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResult(shareMedia: SHARE_MEDIA) {
        toast(R.string.all_success)
    }

    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
        // With a null exception message, Kotlin string concatenation adds the literal text null
        // after the comma.
        toast(getString(R.string.all_failed) + "," + throwable.message)
    }

    override fun onCancel(shareMedia: SHARE_MEDIA) {
        toast(R.string.all_no)
    }

    override fun onStart(shareMedia: SHARE_MEDIA) {}
}
