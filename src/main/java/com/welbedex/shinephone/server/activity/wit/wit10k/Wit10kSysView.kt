/*
 * Builds the system panel for one device on the plant home screen, inflates it into a parent, and
 * keeps its status, overview, alarm and chart areas in step with data from a view model.
 * onCreateView sets up views, tabs and chart controls in a fixed order, then creates the
 * activity-scoped view model and observes its LiveData streams. The observers hand each result to
 * Wit10kUiHelper. The chart request is decided by four pieces of shared state: the anchor date
 * mixDate, its formatted form chartDate, the granularity chartDateType and the selected tab. A
 * loading dialog is shown before requests and dismissed by whichever observer fires.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.Chart
import com.google.android.material.tabs.TabLayout
import com.welbedex.shinephone.R
import com.welbedex.shinephone.control.MyControl
import com.welbedex.shinephone.databinding.Wit10kPlantViewsBinding
import com.welbedex.shinephone.server.activity.pid.DateUtils
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aUiHelper
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter
import com.welbedex.shinephone.server.bean.mix.HtmlBean
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean
import com.welbedex.shinephone.server.bean.wit.WitStatusBean
import com.welbedex.shinephone.server.chart.ChartDataActivity
import com.welbedex.shinephone.server.device.DeviceListActivity
import com.welbedex.shinephone.server.fragment.Fragment1V3
import com.welbedex.shinephone.server.fragment.home.ISysView
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus
import com.welbedex.shinephone.util.APPDateUtils
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.ValueUtils
import com.welbedex.shinephone.util.mix.MixUtil
import com.welbedex.shinephone.util.v2.Fragment1Field
import com.welbedex.shinephone.view.CustomViewShape
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor is private, so instances come only from getInstance, which takes a non-null
 * context and holder even though the fields here are nullable.
 */
class Wit10kSysView private constructor(
    private var context: Context?,
    private var shineDeviceBean: ShineDeviceBean,
    private var plantId: String,
    private var holder: Fragment1V3.HeaderViewHolder?
) : ISysView {

    /**
     * Assigned only in onCreateView. resetInfo and refreshData check whether it is initialized,
     * but the other methods assume it already is.
     */
    private lateinit var bindView: Wit10kPlantViewsBinding
    private var rootView: View? = null
    private lateinit var viewModel: Wit10kSysViewModel
    private var witStatusBean: WitStatusBean? = null
    /**
     * Cached copy of the bean's serial number. Any change of device has to refresh it together
     * with shineDeviceBean, as resetInfo does.
     */
    private var deviceSn = shineDeviceBean.deviceSn
    var mV3OverviewAdapter: Fragment1v3OverviewAdapter? = null
    /**
     * These three fields are snapshots of chartState, taken after each chart render, for the
     * full-screen button. They stay null or empty until the first chart arrives.
     */
    var nowChart: Chart<*>? = null
    var xTitles: MutableList<String> = mutableListOf()
    var units: MutableList<String> = mutableListOf()

    /**
     * Filled in by Wit10kUiHelper when it draws a chart, and reused for every chart on every tab.
     */
    private val chartState = WitTl3aUiHelper.ChartState()

    /**
     * 0 is day, 1 month, 2 year and 3 total. It indexes dateFormats and is sent as a string to
     * loadEnergyChart.
     */
    private var chartDateType = 0
    /**
     * Indexed by chartDateType. Total reuses the year pattern so that index 3 stays valid, for
     * example when the radio group switches to total.
     */
    private val dateFormats = arrayOf(
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
        SimpleDateFormat("yyyy-MM", Locale.getDefault()),
        SimpleDateFormat("yyyy", Locale.getDefault()),
        SimpleDateFormat("yyyy", Locale.getDefault())
    )
    private var chartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    /**
     * Anchor date that the previous and next buttons and the date picker move. chartDate is always
     * derived from it at the current granularity.
     */
    private var mixDate: Date = Date()

    override fun onCreateView(parent: ViewGroup?) {
        // If the view from an earlier call is still attached, it is only detached from that parent
        // and the method returns without inflating or initialising anything.
        if (rootView?.parent != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return
        }

        // Inflated with attachToParent false and then added explicitly, so rootView is the binding
        // root itself.
        bindView = Wit10kPlantViewsBinding.inflate(LayoutInflater.from(context), parent, false)
        rootView = bindView.root
        parent?.addView(rootView)

        chartDate = MyControl.getFormatDate("yyyy-MM-dd", mixDate)

        // initTabs runs before initChart, so the radio check in updateChartVisibilityByTab happens
        // before the radio and tab listeners exist. No chart request can therefore start before
        // initData has created viewModel.
        initOverviewList()
        initViews()
        initTipsPop()
        initTabs()
        initChart()
        initData()
    }

    override fun onDestroyView() {
        rootView?.also { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }

        (context as? FragmentActivity)?.also { owner ->
            if (::viewModel.isInitialized) {
                // Observers are registered with the activity as lifecycle owner, so they outlive
                // this view. Without removing them, a later onCreateView would add a second set
                // that renders into a discarded binding.
                viewModel.statusLiveData.removeObservers(owner)
                viewModel.overviewLiveData.removeObservers(owner)
                viewModel.alarmLiveData.removeObservers(owner)
                viewModel.energyChartLiveData.removeObservers(owner)
                viewModel.batChartLiveData.removeObservers(owner)
            }
        }

        // After this, getView throws until onCreateView runs again.
        rootView = null
    }

    override fun getView(): View {
        return rootView!!
    }

    /**
     * Switches the device without loading anything; refreshData has to be called to fetch the new
     * device's data.
     */
    override fun resetInfo(device: ShineDeviceBean, plantId: String) {
        this.shineDeviceBean = device
        this.plantId = plantId
        deviceSn = device.deviceSn
        Fragment1Field.witsn = deviceSn

        if (::bindView.isInitialized) {
            bindView.quickSetup.qstSetup.setDevice(device)
        }
        setQuickSetDevice()
    }

    override fun refreshData() {
        if (!::bindView.isInitialized || !::viewModel.isInitialized) return

        mixDate = Date()
        chartDate = MyControl.getFormatDate("yyyy-MM-dd", mixDate)
        // Resets the chart to today at day granularity. On the power tab the radio group is set
        // back to day as well.
        if (bindView.energyWit.tabHeadWit.selectedTabPosition == 0) {
            // Day is reset through updateChartVisibilityByTab only on the power tab, because the
            // date controls are hidden on the other tabs.
            updateChartVisibilityByTab(0)
        }
        chartDateType = 0

        // One dialog covers all four requests below; each observer dismisses it when its result
        // arrives.
        Mydialog.Show(context!!)
        viewModel.loadStatus(plantId, deviceSn)
        viewModel.loadOverview(plantId, deviceSn)
        viewModel.loadAlarm(plantId)
        loadChartForTab(bindView.energyWit.tabHeadWit.selectedTabPosition)
    }

    private fun setQuickSetDevice() {
        // Quick setup is shown or hidden depending on the current device, so it is re-evaluated
        // after every device change.
        val isShowQuickSet = Urlsutil.shouldShowQuickSetup(shineDeviceBean)
        if (isShowQuickSet) {
            bindView.quickSetup.llQuickSetup.visibility = View.VISIBLE
            bindView.quickSetup.qstSetup.setDevice(shineDeviceBean)
        } else {
            bindView.quickSetup.llQuickSetup.visibility = View.GONE
        }
    }

    private fun initViews() {
        bindView.quickSetup.llQuickSetup.background =
            CustomViewShape(context).setLinearGradient(R.color.color_008DE7, R.color.white1).create()
        setQuickSetDevice()

        // 告警跳转
        bindView.wit10kSys.vSysMixWarn.setOnClickListener {
            holder?.jumpWarn()
        }

        // 跳转设备列表
        bindView.wit10kSys.ivSysMixIconCircle.setOnClickListener {
            DeviceListActivity.start(context, "", plantId)
        }

        // 图表工具：全屏/上一页/下一页/选日期
        val c = bindView.energyWit
        // Passes the snapshot of the last rendered chart; before any chart has loaded, this is
        // null with empty lists.
        c.ivWitFull.setOnClickListener { ChartDataActivity.start(context, xTitles, units, nowChart) }
        c.ivWitPre.setOnClickListener { shiftChartDate(-1) }
        c.ivWitNext.setOnClickListener { shiftChartDate(1) }
        c.tvWitTime.setOnClickListener { showDatePickDialog() }
    }

    private fun initTipsPop() {
        val s = bindView.wit10kSys

        // Taps are ignored until the first status result has been stored in witStatusBean.
        s.ivPvPowerTip.setOnClickListener {
            val bean = witStatusBean ?: return@setOnClickListener
            SystemOperationInfoPopup.show(
                context!!,
                context!!.getString(R.string.inverter_side_voltage),
                ArrayList(bean.getInverterSideVoltageList()),
                s.ivPvPowerTip
            )
        }

        s.clOilTarget.ivOilPowerTip.setOnClickListener {
            val bean = witStatusBean ?: return@setOnClickListener
            SystemOperationInfoPopup.show(
                context!!,
                context!!.getString(R.string.gen_voltage),
                ArrayList(bean.genPowerList),
                s.clOilTarget.ivOilPowerTip
            )
        }

        s.ivGridPowerTip.setOnClickListener {
            val bean = witStatusBean ?: return@setOnClickListener
            SystemOperationInfoPopup.show(
                context!!,
                context!!.getString(R.string.ats_voltage_frequency),
                ArrayList(bean.gridPowerList),
                s.ivGridPowerTip
            )
        }
    }

    private fun initTabs() {
        val c = bindView.energyWit
        // selectedTabPosition is -1 while the layout has no tabs, so a first call falls back to
        // tab 0. A rebuild keeps the previously selected index.
        val selectedIndex = c.tabHeadWit.selectedTabPosition.coerceAtLeast(0)

        // Old listeners are cleared first so that removing and re-adding tabs cannot fire them.
        c.tabHeadWit.clearOnTabSelectedListeners()
        c.tabHeadWit.removeAllTabs()

        val tabTitles = arrayOf(
            "${context!!.getString(R.string.m491功率)}|${context!!.getString(R.string.m201电量)}",
            "SOC",
            context!!.getString(R.string.m充放电)
        )
        tabTitles.forEachIndexed { index, title ->
            val tab = c.tabHeadWit.newTab()
            // addTab(tab, true) selects the tab as it is added, so the saved index stays selected
            // without a separate select call.
            if (index == selectedIndex) {
                c.tabHeadWit.addTab(tab, true)
            } else {
                c.tabHeadWit.addTab(tab)
            }
            tab.text = title
        }

        updateChartVisibilityByTab(selectedIndex)
    }

    private fun initChart() {
        val c = bindView.energyWit

        // Day/Month/Year/Total
        c.rgWitDate.setOnCheckedChangeListener { _, checkedId ->
            c.ivWitNext.isEnabled = true
            c.ivWitPre.isEnabled = true
            c.tvWitTime.isEnabled = true

            // An unknown id, such as -1 from a cleared group, falls back to day. Total disables
            // the time navigation because it has no date.
            chartDateType = when (checkedId) {
                R.id.rb_date_day -> 0
                R.id.rb_date_month -> 1
                R.id.rb_date_year -> 2
                R.id.rb_date_total -> {
                    c.ivWitNext.isEnabled = false
                    c.ivWitPre.isEnabled = false
                    c.tvWitTime.isEnabled = false
                    3
                }
                else -> 0
            }

            // Day data is drawn as a line chart, while month, year and total use the bar chart.
            if (chartDateType == 0) {
                MyUtils.showAllView(c.linechartWit)
                MyUtils.hideAllView(View.GONE, c.barchartWit)
            } else {
                MyUtils.showAllView(c.barchartWit)
                MyUtils.hideAllView(View.GONE, c.linechartWit)
            }

            if (chartDateType == 3) {
                MyUtils.hideAllView(View.GONE, c.tvWitTime, c.ivWitPre, c.ivWitNext)
            } else {
                MyUtils.showAllView(c.tvWitTime, c.ivWitPre, c.ivWitNext)
            }

            // Re-derives chartDate from the unchanged anchor at the new granularity, so switching
            // to month turns a yyyy-MM-dd string into yyyy-MM for the same date.
            chartDate = dateFormats[chartDateType].format(mixDate)
            c.tvWitTime.text = chartDate
            // A change on the date group loads data only on the power tab. The group is hidden on
            // the other tabs.
            if (c.tabHeadWit.selectedTabPosition == 0) {
                Mydialog.Show(context!!)
                viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
            }
        }

        // Tab 切换
        c.tabHeadWit.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing; only a real switch reloads data.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    updateChartVisibilityByTab(position)
                    Mydialog.Show(context!!)
                    loadChartForTab(position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Tab 0 forces day granularity, with the line chart and date navigation shown. Tab 1 shows the
     * line chart without date controls, and tab 2 shows the bar chart.
     */
    private fun updateChartVisibilityByTab(position: Int) {
        val c = bindView.energyWit
        when (position) {
            0 -> {
                c.rgWitDate.check(R.id.rb_date_day)
                chartDateType = 0
                MyUtils.showAllView(
                    c.clWitChartOverview, c.witLenged, c.rgWitDate, c.linechartWit,
                    c.tvWitTime, c.ivWitPre, c.ivWitNext, c.tvPowerUnit
                )
                MyUtils.hideAllView(View.GONE, c.barchartWit, c.tvBarCBatNoteEnWix)
            }
            1 -> {
                MyUtils.showAllView(c.witLenged, c.linechartWit, c.tvPowerUnit)
                MyUtils.hideAllView(
                    View.GONE,
                    c.clWitChartOverview, c.rgWitDate, c.barchartWit,
                    c.tvWitTime, c.ivWitPre, c.ivWitNext
                )
            }
            2 -> {
                MyUtils.showAllView(c.witLenged, c.barchartWit, c.tvPowerUnit)
                MyUtils.hideAllView(
                    View.GONE,
                    c.clWitChartOverview, c.rgWitDate, c.linechartWit,
                    c.tvWitTime, c.ivWitPre, c.ivWitNext
                )
            }
        }
    }

    /**
     * The power tab uses the anchor date and granularity. Tabs 1 and 2 always request today's
     * battery data at day granularity, whatever mixDate holds.
     */
    private fun loadChartForTab(position: Int) {
        val c = bindView.energyWit
        c.tvWitTime.text = chartDate

        when (position) {
            0 -> viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
            1, 2 -> {
                val todayStr = dateFormats[0].format(Date())
                viewModel.loadBatChart(context!!, plantId, deviceSn, todayStr, "0")
            }
        }
    }

    private fun shiftChartDate(delta: Int) {
        val c = bindView.energyWit
        // Moving the date only applies to the power tab, and never to total, which has no date.
        if (c.tabHeadWit.selectedTabPosition != 0 || chartDateType >= 3) return

        val date = when (chartDateType) {
            0 -> DateUtils.addDateDays(mixDate, delta)
            1 -> DateUtils.addDateMonths(mixDate, delta)
            else -> DateUtils.addDateYears(mixDate, delta)
        }

        // Only forward moves are checked for the future; backward moves are always allowed. A
        // rejected move leaves mixDate unchanged and sends no request.
        if (delta > 0 && MyUtils.isFutureTime(context!!, date)) return

        mixDate = date
        chartDate = dateFormats[chartDateType].format(date)
        c.tvWitTime.text = chartDate
        Mydialog.Show(context!!)
        viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
    }

    private fun showDatePickDialog() {
        val c = bindView.energyWit
        if (c.tabHeadWit.selectedTabPosition != 0 || chartDateType >= 3) return

        (context as? FragmentActivity)?.apply {
            APPDateUtils.showDatePickDialog(this, chartDateType, null) { sdate, date ->
                val selectedChartDate = when (chartDateType) {
                    0 -> sdate
                    1 -> {
                        val part = sdate.split("-")
                        "${part[0]}-${part[1]}"
                    }
                    else -> sdate.split("-")[0]
                }
                chartDate = selectedChartDate
                mixDate = date

                c.tvWitTime.text = chartDate
                Mydialog.Show(context!!)
                viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
            }
        }
    }

    private fun initOverviewList() {
        // Starts empty; applyOverview fills it when overview data arrives.
        mV3OverviewAdapter = Fragment1v3OverviewAdapter(ArrayList())
        bindView.overview.rvStorageOverview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mV3OverviewAdapter
        }
    }

    private fun initData() {
        // The context must be a FragmentActivity, otherwise this cast throws. The view model is
        // scoped to the activity, so it outlives this view and is shared by later instances in the
        // same activity.
        val owner = context as FragmentActivity
        viewModel = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
            .get(Wit10kSysViewModel::class.java)

        // Requests start before the observers are attached. LiveData delivers its current value on
        // observe, so results already present by then are not lost.
        Mydialog.Show(owner)
        viewModel.apply {
            loadStatus(plantId, deviceSn)
            loadOverview(plantId, deviceSn)
            loadAlarm(plantId)

            statusLiveData.observe(owner, Observer {
                Mydialog.Dismiss()
                witStatusBean = it
                showStatus(it)
            })

            overviewLiveData.observe(owner, Observer {
                Mydialog.Dismiss()
                Wit10kUiHelper.applyOverview(context, mV3OverviewAdapter, it)
            })

            alarmLiveData.observe(owner, Observer {
                Mydialog.Dismiss()
                it?.let { text -> Wit10kUiHelper.applyAlarm(bindView.wit10kSys, text) }
            })

            energyChartLiveData.observe(owner, Observer {
                Mydialog.Dismiss()
                // A null chart result only closes the dialog and leaves the previous chart on
                // screen.
                if (it == null) return@Observer
                Wit10kUiHelper.applyEnergyChart(
                    context,
                    bindView.energyWit,
                    it,
                    chartDateType.toString(),
                    shineDeviceBean.dtc,
                    chartState
                )
                nowChart = chartState.nowChart
                // toMutableList copies the lists, so the full-screen snapshot does not change when
                // chartState is refilled by the next chart.
                xTitles = chartState.xTitles.toMutableList()
                units = chartState.units.toMutableList()
            })

            batChartLiveData.observe(owner, Observer {
                Mydialog.Dismiss()
                if (it == null) return@Observer
                // The tab position tells the helper whether to draw the SOC chart or the charge
                // and discharge chart from the same battery data.
                val selectedTabPosition = bindView.energyWit.tabHeadWit.selectedTabPosition
                Wit10kUiHelper.applyBatChart(
                    context,
                    bindView.energyWit,
                    it,
                    selectedTabPosition,
                    chartState
                )
                nowChart = chartState.nowChart
                xTitles = chartState.xTitles.toMutableList()
                units = chartState.units.toMutableList()
            })
        }

        // Loads the chart for the tab that initTabs left selected, which is tab 0 on first setup.
        loadChartForTab(bindView.energyWit.tabHeadWit.selectedTabPosition)
    }

    private fun showStatus(bean: WitStatusBean?) {
        if (bean == null) return

        val lost = bean.lost
        // A missing or non-numeric status counts as 0.
        val statusIndex = bean.status?.toIntOrNull() ?: 0
        val statusVal: String
        val statusText: String
        // A lost flag containing "true" overrides the status code: the device is shown as offline
        // in the first colour.
        if (!TextUtils.isEmpty(lost) && lost?.contains("true") == true) {
            statusVal = mixColors[0]
            statusText = context!!.getString(R.string.不在线)
        } else {
            // The status code picks the colour. For example, "1" gives "#35C961", while 7 is past
            // the array's end and falls back to "#666666".
            statusVal = if (statusIndex < mixColors.size) mixColors[statusIndex] else mixColors[0]
            statusText = GetResourceByStatus.getWitStatusText(statusIndex, context)
        }

        holder?.mTvSysTitle1Status?.setText(
            MixUtil.setHtml(HtmlBean(context!!.getString(R.string.m系统状态), statusVal, statusText, ""))
        )
        bindView.wit10kSys.tvTl3hGridStatus.text = ValueUtils.getGridStatus(context, bean.offgridStatus)

        // The holder must be non-null here, because of the !!.
        Wit10kUiHelper.applyStatus(context, bindView.wit10kSys, holder!!, bean, shineDeviceBean)
    }

    /**
     * Property initializers run at construction, before any method, so declaring this after
     * showStatus does not matter. Index 0 is the offline or unknown colour.
     */
    private val mixColors = arrayOf("#666666", "#35C961", "#f53232", "#f53232", "#f53232")

    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            device: ShineDeviceBean,
            plantId: String,
            holder: Fragment1V3.HeaderViewHolder
        ): Wit10kSysView {
            return Wit10kSysView(context, device, plantId, holder)
        }
    }
}
