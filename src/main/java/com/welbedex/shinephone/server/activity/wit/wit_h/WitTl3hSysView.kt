/*
 * Shows one device's system card on the home page. It inflates a binding into a parent, shows the
 * status, the overview list and a three-tab chart area, and draws whatever a shared ViewModel
 * posts through WitTl3hUiHelper. onCreateView must run before the other entry points because
 * bindView and viewModel are lateinit and are only set there. refreshData and resetInfo check that
 * they are ready. The chart controls share mixDate (the anchor date), chartDate (mixDate formatted
 * for the range) and chartDateType. Every observer copies chartState into nowChart, xTitles and
 * units for the full-screen view, and every observer dismisses the loading dialog that was shown
 * before its request.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.Chart
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.control.MyControl
import com.welbedex.shinephone.databinding.WitTl3hSysViewBinding
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity
import com.welbedex.shinephone.server.activity.pid.DateUtils
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aUiHelper
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter
import com.welbedex.shinephone.server.bean.mix.HtmlBean
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean
import com.welbedex.shinephone.server.bean.wit.WitStatusBean
import com.welbedex.shinephone.server.chart.ChartDataActivity
import com.welbedex.shinephone.server.fragment.Fragment1V3
import com.welbedex.shinephone.server.fragment.home.ISysView
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus
import com.welbedex.shinephone.util.APPDateUtils
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.mix.MixUtil
import com.welbedex.shinephone.view.CustomViewShape
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The constructor is private, so instances come only from getInstance. holder stays writable and
 * nullable, and it is read only when status is shown.
 */
class WitTl3hSysView private constructor(
    private val context: Context,
    private var shineDeviceBean: ShineDeviceBean,
    private var plantId: String,
    var holder: Fragment1V3.HeaderViewHolder?,
) : ISysView {

    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            device: ShineDeviceBean,
            plantId: String,
            holder: Fragment1V3.HeaderViewHolder,
        ): WitTl3hSysView {
            return WitTl3hSysView(context, device, plantId, holder)
        }
    }

    private var rootView: View? = null
    private lateinit var bindView: WitTl3hSysViewBinding
    private lateinit var viewModel: WitTl3hSysViewModel
    var mV3OverviewAdapter: Fragment1v3OverviewAdapter? = null

    /**
     * These are copied from the bean at construction and updated by resetInfo. A batType of "1"
     * changes the label of the second tab.
     */
    private var deviceSn: String? = shineDeviceBean.deviceSn
    private var batType: String? = shineDeviceBean.batType
    var nowChart: Chart<*>? = null
    var xTitles: List<String> = ArrayList()
    var units: List<String> = ArrayList()

    // 0 day 1 month 2 year  3total
    private var chartDateType = 0
    /**
     * WitTl3hUiHelper fills this with the drawn chart, its x titles and its units. The observers
     * then copy those into the public fields below.
     */
    private val chartState = WitTl3aUiHelper.ChartState()
    /**
     * Formatted for the current range type. It is re-derived from mixDate whenever the range, the
     * date or the view is reset.
     */
    private var chartDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    /**
     * The anchor date that the arrows and the picker move. Chart requests use chartDate, which is
     * derived from it.
     */
    private var mixDate: Date = Date()
    /**
     * Indexed by chartDateType. Total (3) reuses the year pattern, so type 1 formats mixDate as
     * "yyyy-MM" and types 2 and 3 as "yyyy".
     */
    private val dateFormats = arrayOf(
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
        SimpleDateFormat("yyyy-MM", Locale.getDefault()),
        SimpleDateFormat("yyyy", Locale.getDefault()),
        SimpleDateFormat("yyyy", Locale.getDefault())
    )

    /**
     * Indexed by the parsed status number. Index 0 is used for offline devices and for any status
     * at or above the array size.
     */
    private val mixColors = arrayOf("#666666", "#35C961", "#f53232", "#f53232", "#f53232")

    /**
     * Throws when called before onCreateView or after onDestroyView, because rootView is null
     * then.
     */
    override fun getView(): View {
        return rootView!!
    }

    override fun onCreateView(parent: ViewGroup?) {
        // If the old root still has a parent, the call only detaches it and returns, without
        // re-adding it or inflating again. A root with no parent falls through and is inflated
        // afresh.
        if (rootView != null && rootView!!.parent != null) {
            val p = rootView!!.parent as? ViewGroup
            p?.removeView(rootView)
            return
        }
        // Inflated with attachToParent false and then added explicitly, so a null parent still
        // yields a usable root.
        bindView = WitTl3hSysViewBinding.inflate(LayoutInflater.from(context), parent, false)
        rootView = bindView.root
        parent?.addView(rootView)
        chartDate = MyControl.getFormatDate("yyyy-MM-dd", mixDate)
        // The adapter must exist before initData registers the overview observer. initTabs runs
        // before initChart, so its check of the day button fires no range listener yet. initData
        // comes last because every listener calls viewModel, which it creates.
        initOverviewList()
        initViews()
        initTabs()
        initChart()
        initData()
    }

    /**
     * The observers are tied to the activity's lifecycle rather than to this view. They are
     * removed here so they stop updating this view once it is destroyed.
     */
    override fun onDestroyView() {
        rootView?.let { root ->
            val p = root.parent as? ViewGroup
            p?.removeView(root)
        }
        val activity = context as? FragmentActivity
        // viewModel exists only after initData, so a view destroyed before creation skips the
        // removal.
        if (activity != null && ::viewModel.isInitialized) {
            viewModel.statusLiveData.removeObservers(activity)
            viewModel.overviewLiveData.removeObservers(activity)
            viewModel.energyChartLiveData.removeObservers(activity)
            viewModel.batChartLiveData.removeObservers(activity)
            viewModel.warnLiveData.removeObservers(activity)
        }
        // Clearing rootView makes the next onCreateView inflate a fresh binding instead of taking
        // the early return.
        rootView = null
    }

    override fun resetInfo(device: ShineDeviceBean, plantId: String) {
        this.shineDeviceBean = device
        this.plantId = plantId
        this.deviceSn = device.deviceSn
        val newBatType = device.batType
        // The second tab's label depends on batType, so the tabs and the chart listeners are
        // rebuilt only when it changes.
        if (batType != newBatType) {
            batType = newBatType
            if (::bindView.isInitialized) {
                initTabs()
                initChart()
            }
        } else {
            batType = newBatType
        }
        // Touches bindView without an initialization check, so this assumes the view has already
        // been created.
        setQuickSetDevice()
    }

    /**
     * Resets the chart to today's day range and reloads status, the overview and the selected tab.
     * It does nothing before the view and the ViewModel exist.
     */
    override fun refreshData() {
        if (::bindView.isInitialized && ::viewModel.isInitialized) {
            mixDate = Date()
            chartDate = MyControl.getFormatDate("yyyy-MM-dd", mixDate)
            chartDateType = 0
            // Checking the day button fires the range listener only when another range was
            // checked, and that listener loads the energy chart as well.
            if (bindView.energyWit.tabHeadWit.selectedTabPosition == 0) {
                updateChartVisibilityByTab(0)
            }
            Mydialog.Show(context)
            viewModel.loadStatus(plantId, deviceSn)
            viewModel.loadOverview(plantId, deviceSn)
            viewModel.refreshOverview(plantId, deviceSn)
            loadChartForTab(bindView.energyWit.tabHeadWit.selectedTabPosition)
        }
    }

    private fun initViews() {
        bindView.quickSetup.llQuickSetup.background = CustomViewShape(context)
            .setLinearGradient(R.color.color_008DE7, R.color.white1).create()
        setQuickSetDevice()

        val binding = bindView.energyWit
        binding.ivWitFull.setOnClickListener {
            // Passes the chart state from the most recent chart response, or null if none has
            // arrived yet.
            ChartDataActivity.start(context, xTitles, units, nowChart)
        }
        binding.ivWitPre.setOnClickListener { shiftChartDate(-1) }
        binding.ivWitNext.setOnClickListener { shiftChartDate(1) }
        binding.tvWitTime.setOnClickListener { showDatePickDialog() }

        // Serializes the last warning's event list to JSON for the event screen. It passes an
        // empty string when the list is null and does nothing before any warning arrives.
        bindView.witTl3hSys.vSysMixWarn.setOnClickListener {
            if (viewModel.warnLiveData.value != null) {
                val eventList = viewModel.warnLiveData.value?.eventMessBeanList
                val json = if (eventList != null) Gson().toJson(eventList) else ""
                if (context != null) {
                    OverViewEventActivity.jumpActivity(context as Activity, json)
                }
            }
        }
    }

    private fun setQuickSetDevice() {
        // Urlsutil decides whether this device gets the quick-setup panel. Hidden panels use GONE
        // so they take no space.
        val isDevice = Urlsutil.shouldShowQuickSetup(shineDeviceBean)
        if (isDevice) {
            bindView.quickSetup.llQuickSetup.visibility = View.VISIBLE
            bindView.quickSetup.qstSetup.setDevice(shineDeviceBean)
        } else {
            bindView.quickSetup.llQuickSetup.visibility = View.GONE
        }
    }

    private fun initTabs() {
        val binding = bindView.energyWit
        // selectedTabPosition is -1 when there are no tabs, as on the first build, so the
        // selection falls back to tab 0.
        val selectIndex = if (binding.tabHeadWit.selectedTabPosition >= 0) binding.tabHeadWit.selectedTabPosition else 0
        // Listeners are cleared first, so removing and re-adding tabs does not trigger chart
        // loads. initChart adds the listener again afterwards.
        binding.tabHeadWit.clearOnTabSelectedListeners()
        binding.tabHeadWit.removeAllTabs()
        // The first tab joins the power and energy labels with "|".
        val tabNameStr = "${context.getString(R.string.m491功率)}|${context.getString(R.string.m201电量)}"
        val tab2Str = if ("1" == batType) "SOC" else context.getString(R.string.soc_daily)
        val tabStr = arrayOf(tabNameStr, tab2Str, context.getString(R.string.m充放电))

        for (i in tabStr.indices) {
            val tab = binding.tabHeadWit.newTab()
            // Adding with true selects the tab again, which keeps the user's tab across a rebuild
            // caused by a batType change.
            if (i == selectIndex) {
                binding.tabHeadWit.addTab(tab, true)
            } else {
                binding.tabHeadWit.addTab(tab)
            }
            tab.text = tabStr[i]
        }
        updateChartVisibilityByTab(if (selectIndex >= 0) selectIndex else 0)
    }

    private fun initChart() {
        val binding = bindView.energyWit
        // Chooses the range type from the checked button, swaps between the line and bar charts,
        // and reformats chartDate. It reloads only when the energy tab is showing.
        binding.rgWitDate.setOnCheckedChangeListener { _, checkedId ->
            binding.ivWitNext.isEnabled = true
            binding.ivWitPre.isEnabled = true
            binding.tvWitTime.isEnabled = true
            chartDateType = when (checkedId) {
                R.id.rb_date_day -> 0
                R.id.rb_date_month -> 1
                R.id.rb_date_year -> 2
                // Total has no date to move, so the arrows and the date label are disabled and
                // hidden below.
                R.id.rb_date_total -> {
                    binding.ivWitNext.isEnabled = false
                    binding.ivWitPre.isEnabled = false
                    binding.tvWitTime.isEnabled = false
                    3
                }
                else -> 0
            }
            // The day range uses the line chart, and month, year and total use the bar chart.
            if (chartDateType == 0) {
                MyUtils.showAllView(binding.linechartWit)
                MyUtils.hideAllView(View.GONE, binding.barchartWit)
            } else {
                MyUtils.showAllView(binding.barchartWit)
                MyUtils.hideAllView(View.GONE, binding.linechartWit)
            }
            if (chartDateType == 3) {
                MyUtils.hideAllView(View.GONE, binding.tvWitTime, binding.ivWitPre, binding.ivWitNext)
            } else {
                MyUtils.showAllView(binding.tvWitTime, binding.ivWitPre, binding.ivWitNext)
            }
            chartDate = dateFormats[chartDateType].format(mixDate)
            binding.tvWitTime.text = chartDate
            // The battery tabs ignore the range buttons, so a range change there only updates the
            // controls.
            if (binding.tabHeadWit.selectedTabPosition == 0) {
                Mydialog.Show(context)
                viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
            }
        }

        // On a tab change the panels switch first and then that tab's data is requested.
        // Reselecting a tab does nothing.
        binding.tabHeadWit.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateChartVisibilityByTab(tab.position)
                    Mydialog.Show(context)
                    loadChartForTab(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun updateChartVisibilityByTab(position: Int) {
        val binding = bindView.energyWit
        when (position) {
            0 -> {
                // Returning to the energy tab always forces the day range. If another range was
                // checked, this fires the range listener and its reload.
                binding.rgWitDate.check(R.id.rb_date_day)
                chartDateType = 0
                MyUtils.showAllView(
                    binding.clWitChartOverview,
                    binding.witLenged,
                    binding.rgWitDate,
                    binding.linechartWit,
                    binding.tvWitTime,
                    binding.ivWitPre,
                    binding.ivWitNext
                )
                MyUtils.hideAllView(
                    View.GONE,
                    binding.barchartWit,
                    binding.llSoc,
                    binding.llNote
                )
            }
            // The SOC and charge/discharge tabs each show their own panel and hide all
            // energy-chart controls.
            1 -> {
                MyUtils.showAllView(binding.llSoc)
                MyUtils.hideAllView(
                    View.GONE,
                    binding.witLenged,
                    binding.clWitChartOverview,
                    binding.rgWitDate,
                    binding.linechartWit,
                    binding.barchartWit,
                    binding.tvWitTime,
                    binding.ivWitPre,
                    binding.ivWitNext,
                    binding.llNote
                )
            }
            2 -> {
                MyUtils.showAllView(binding.llNote)
                MyUtils.hideAllView(
                    View.GONE,
                    binding.witLenged,
                    binding.clWitChartOverview,
                    binding.rgWitDate,
                    binding.linechartWit,
                    binding.barchartWit,
                    binding.tvWitTime,
                    binding.ivWitPre,
                    binding.ivWitNext,
                    binding.llSoc
                )
            }
        }
    }

    /**
     * Also writes chartDate into the date label, so the label matches the request.
     */
    private fun loadChartForTab(position: Int) {
        val binding = bindView.energyWit
        binding.tvWitTime.text = chartDate
        when (position) {
            0 -> {
                viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
            }
            // Both battery tabs always ask for today's data with type "0", whatever mixDate or
            // chartDate hold.
            1, 2 -> {
                // This local value shadows the field, so the user's chosen date is left untouched.
                val mixDate = dateFormats[0].format(Date())
                viewModel.loadBatChart(plantId, deviceSn, mixDate, "0")
            }
        }
    }

    private fun shiftChartDate(offset: Int) {
        val binding = bindView.energyWit
        // Arrows act only on the energy tab with day, month or year selected.
        if (binding.tabHeadWit.selectedTabPosition != 0 || chartDateType >= 3) {
            return
        }
        // Moves by one unit of the current range: day for 0, month for 1, and year for 2.
        val nextDate = when (chartDateType) {
            0 -> DateUtils.addDateDays(mixDate, offset)
            1 -> DateUtils.addDateMonths(mixDate, offset)
            else -> DateUtils.addDateYears(mixDate, offset)
        }
        // A forward step that MyUtils reports as future is dropped. Backward steps are not limited
        // here.
        if (offset > 0 && MyUtils.isFutureTime(context, nextDate)) {
            return
        }
        // State changes only after the step is accepted, so a rejected step leaves the date and
        // the label as they were.
        mixDate = nextDate
        chartDate = dateFormats[chartDateType].format(mixDate)
        binding.tvWitTime.text = chartDate
        Mydialog.Show(context)
        viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
    }

    private fun showDatePickDialog() {
        val binding = bindView.energyWit
        if (binding.tabHeadWit.selectedTabPosition != 0 || chartDateType >= 3) {
            return
        }
        // The picker needs a FragmentActivity, and any other context makes this a no-op.
        val activity = context as? FragmentActivity ?: return
        APPDateUtils.showDatePickDialog(activity, chartDateType, null) { sdate, date ->
            val split = sdate.split("-")
            chartDate = when (chartDateType) {
                0 -> sdate
                1 -> "${split[0]}-${split[1]}"
                2 -> split[0]
                else -> split[0]
            }
            mixDate = date
            binding.tvWitTime.text = chartDate
            Mydialog.Show(context)
            viewModel.loadEnergyChart(plantId, deviceSn, chartDate, chartDateType.toString())
        }
    }

    private fun initOverviewList() {
        // Starts empty. applyOverview fills it when overview data arrives.
        mV3OverviewAdapter = Fragment1v3OverviewAdapter(ArrayList())
        bindView.overview.rvStorageOverview.layoutManager =
            LinearLayoutManager(bindView.overview.rvStorageOverview.context)
        bindView.overview.rvStorageOverview.adapter = mV3OverviewAdapter
    }

    private fun initData() {
        val activity = context as FragmentActivity
        // Scoped to the activity, so every view in the same activity receives the same ViewModel
        // instance and its LiveData.
        viewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())
            .get(WitTl3hSysViewModel::class.java)
        // Several observers dismiss this dialog, so the first response to arrive closes it.
        Mydialog.Show(activity)
        viewModel.loadStatus(plantId, deviceSn)
        viewModel.loadOverview(plantId, deviceSn)

        viewModel.statusLiveData.observe(activity) { bean ->
            Mydialog.Dismiss()
            showStatus(bean)
        }

        viewModel.overviewLiveData.observe(activity) { bean ->
            Mydialog.Dismiss()
            WitTl3hUiHelper.applyOverview(context, mV3OverviewAdapter, bean)
        }

        viewModel.energyChartLiveData.observe(activity) { bean ->
            Mydialog.Dismiss()
            // The dialog is dismissed even on a null result, so a failed load does not leave it
            // showing.
            if (bean == null) return@observe
            // The range type is read when the response arrives, not when the request was made.
            WitTl3hUiHelper.applyEnergyChart(context, bindView.energyWit, bean, chartDateType.toString(), chartState)
            nowChart = chartState.nowChart
            // The lists are copied, so later changes to chartState do not alter what the
            // full-screen button passes.
            xTitles = chartState.xTitles.toMutableList()
            units = chartState.units.toMutableList()
        }

        viewModel.batChartLiveData.observe(activity) { bean ->
            Mydialog.Dismiss()
            if (bean == null) return@observe
            // The helper draws either SOC or charge/discharge, depending on the tab selected when
            // the data arrives.
            val position = bindView.energyWit.tabHeadWit.selectedTabPosition
            WitTl3hUiHelper.applyBatChart(context, bindView.energyWit, bean, position, batType, chartState)
            nowChart = chartState.nowChart
            xTitles = chartState.xTitles.toMutableList()
            units = chartState.units.toMutableList()
        }

        // Runs after the chart observers are registered, so this first response reaches them.
        loadChartForTab(bindView.energyWit.tabHeadWit.selectedTabPosition)

        viewModel.warnLiveData.observe(activity) { bean ->
            bean?.let {
                // Only the alarm value is shown here. The event list is read later by the warning
                // click handler.
                bindView.witTl3hSys.tvSysMixWarn.text = it.alarmValue.toString()
            }
        }

        viewModel.refreshOverview(plantId, deviceSn)
    }

    private fun showStatus(witStatusBean: WitStatusBean?) {
        if (witStatusBean == null) return
        // A status that is missing or not numeric counts as 0. For example, "1" takes color
        // "#35C961", and "7" is out of range, so it falls back to index 0.
        val lost = witStatusBean.lost
        val statusNum = witStatusBean.status?.toIntOrNull() ?: 0
        // A device counts as offline when lost contains "true". That case overrides the status
        // number and uses the gray color.
        val isLost: Boolean = !TextUtils.isEmpty(lost) && lost.contains("true")
        val tvStatus: String
        val tvStatusHtmlColor: String
        if (isLost) {
            tvStatus = context.getString(R.string.不在线)
            tvStatusHtmlColor = mixColors[0]
        } else {
            tvStatusHtmlColor = if (statusNum < mixColors.size) mixColors[statusNum] else mixColors[0]
            tvStatus = context.getString(GetResourceByStatus.getWitStatus(statusNum, context).statusText) ?: ""
        }
        // The header title is updated only when a holder was supplied. The card body is always
        // updated by the helper.
        holder?.mTvSysTitle1Status?.let { textView ->
            textView.text = MixUtil.setHtml(HtmlBean(context.getString(R.string.m系统状态), tvStatusHtmlColor, tvStatus, ""))
        }
        WitTl3hUiHelper.applyStatus(context, bindView.witTl3hSys, witStatusBean)
    }
}
