/*
 * Builds one device panel inside a home-screen header and keeps it fed from a view model.
 * onCreateView inflates the binding and runs the set-up steps in a fixed order: overview list,
 * views, tabs, tab listener, then data. initData gets a view model scoped to the hosting
 * FragmentActivity and observes its status, overview and battery-chart LiveData. Refresh, tab
 * changes, the date arrows and the date picker all call back into that view model, and the chart
 * observer closes the loading dialog. bindView and viewModel are lateinit, so refreshData and
 * resetInfo check them before use.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a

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
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.WitTl3aSysViewBinding
import com.welbedex.shinephone.server.activity.pid.DateUtils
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
 * The constructor is private, so instances come from getInstance; the context is cast to
 * FragmentActivity in initData, which throws for any other context.
 */
class WitTl3aSysView private constructor(
    private var context: Context?,
    private var shineDeviceBean: ShineDeviceBean,
    private var plantId: String,
    var holder: Fragment1V3.HeaderViewHolder?
) : ISysView {

    private var rootView: View? = null
    private lateinit var bindView: WitTl3aSysViewBinding
    var mV3OverviewAdapter: Fragment1v3OverviewAdapter? = null
    private lateinit var viewModel: WitTl3aSysViewModel
    var nowChart: Chart<*>? = null
    private var deviceSn: String? = shineDeviceBean.deviceSn
    private var batType: String? = shineDeviceBean.batType
    var xTitles: MutableList<String> = ArrayList()
    var units: MutableList<String> = ArrayList()
    /**
     * WitTl3aUiHelper.applyBatChart fills this shared state, and the chart observer then copies
     * the chart, titles and units out of it.
     */
    private val chartState = WitTl3aUiHelper.ChartState()
    /**
     * This holds today's date as yyyy-MM-dd in the default locale, and every date change keeps it
     * in step with mixDate.
     */
    private var chartDate: String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    /**
     * This fixed value is passed unchanged to every loadBatChart call.
     */
    private val chartDateType = "0"
    private var mixDate: Date = Date()

    /**
     * These colours are indexed by the numeric status; index 0 also serves for offline and
     * out-of-range values. For example, status 1 gives "#35C961", while status 7 is past the five
     * entries and falls back to index 0.
     */
    private val mixColors: Array<String> = arrayOf(
        "#666666",  //设备不在线
        "#35C961",
        "#f53232",
        "#f53232",
        "#f53232"
    )

    /**
     * If a built panel is still attached, it is only detached from its current parent and the
     * method returns without inflating again.
     */
    override fun onCreateView(parent: ViewGroup?) {
        if (rootView != null && rootView!!.parent != null) {
            val parent1 = rootView!!.parent
            if (parent1 is ViewGroup) {
                parent1.removeView(rootView)
            }
            return
        }
        // The layout is inflated unattached and then added by hand, so it is added to the parent
        // exactly once.
        bindView = WitTl3aSysViewBinding.inflate(LayoutInflater.from(context), parent, false)
        rootView = bindView.root
        parent?.addView(rootView)
        initOverviewList()
        initViews()
        // initTabs clears tab listeners before initChart adds one, so selecting the first tab
        // while building the tabs does not start a chart load. initData must run last because
        // loadChartForTab needs the view model.
        initTabs()
        initChart()
        initData()
    }

    /**
     * Observers are removed only when the view model exists and the context is an activity.
     * Clearing rootView makes the next onCreateView inflate afresh.
     */
    override fun onDestroyView() {
        rootView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        val activity = context as? FragmentActivity
        if (activity != null && ::viewModel.isInitialized) {
            viewModel.statusLiveData.removeObservers(activity)
            viewModel.overviewLiveData.removeObservers(activity)
            viewModel.batChartLiveData.removeObservers(activity)
        }
        rootView = null
    }

    /**
     * This throws before onCreateView or after onDestroyView, because rootView is null then.
     */
    override fun getView(): View {
        return rootView!!
    }

    override fun resetInfo(device: ShineDeviceBean, plantId: String) {
        shineDeviceBean = device
        this.plantId = plantId
        deviceSn = device.deviceSn
        val newBatType = device.batType
        // The tabs are rebuilt only when the battery type really changes, since their titles
        // depend on it.
        if (batType != newBatType) {
            batType = newBatType
            if (::bindView.isInitialized) {
                // initTabs removes all tab listeners, so initChart has to run again to reattach
                // the selection listener.
                initTabs()
                initChart()
            }
        } else {
            batType = newBatType
        }
        setQuickSetDevice()
    }

    override fun refreshData() {
        if (!::bindView.isInitialized || !::viewModel.isInitialized) return
        // A refresh always jumps the chart back to today.
        mixDate = Date()
        chartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mixDate)
        // One dialog covers the three loads; the batChart observer dismisses it.
        Mydialog.Show(context!!)
        viewModel.loadStatus(plantId, deviceSn)
        viewModel.loadOverview(plantId, deviceSn)
        // Both tabs send the same chart request; the observer reads the selected tab to decide
        // what to draw.
        loadChartForTab(bindView.energyWit.tabHeadWit.selectedTabPosition)
    }

    private fun initViews() {
        bindView.quickSetup.llQuickSetup.background = CustomViewShape(context)
            .setLinearGradient(R.color.color_008DE7, R.color.white1)
            .create()
        setQuickSetDevice()
        val energy = bindView.energyWit
        energy.ivWitFull.setOnClickListener(View.OnClickListener {
            ChartDataActivity.start(context, xTitles, units, nowChart)
        })
        energy.ivWitPre.setOnClickListener(View.OnClickListener {
            shiftChartDate(-1)
        })
        energy.ivWitNext.setOnClickListener(View.OnClickListener {
            shiftChartDate(1)
        })
        energy.tvWitTime.setOnClickListener(View.OnClickListener {
            showDatePickDialog()
        })
        hidePowerChartViews()
    }

    private fun setQuickSetDevice() {
        // Urlsutil decides from the device bean whether the quick-setup block is shown at all.
        val canQuickSet = Urlsutil.shouldShowQuickSetup(shineDeviceBean)
        if (canQuickSet) {
            bindView.quickSetup.llQuickSetup.visibility = View.VISIBLE
            bindView.quickSetup.qstSetup.setDevice(shineDeviceBean)
        } else {
            bindView.quickSetup.llQuickSetup.visibility = View.GONE
        }
    }

    private fun hidePowerChartViews() {
        val energy = bindView.energyWit
        MyUtils.hideAllView(
            View.GONE,
            energy.clWitChartOverview,
            energy.rgWitDate,
            energy.linechartWit,
            energy.barchartWit,
            energy.witLenged
        )
    }

    private fun initTabs() {
        val energy = bindView.energyWit
        // The current tab is kept across rebuilds; a TabLayout with no tabs reports -1, which
        // becomes 0.
        var selectedIndex = energy.tabHeadWit.selectedTabPosition
        if (selectedIndex < 0) {
            selectedIndex = 0
        }
        energy.tabHeadWit.clearOnTabSelectedListeners()
        energy.tabHeadWit.removeAllTabs()
        // A battery type of "1" gets a plain "SOC" title, and any other value gets the daily SOC
        // string.
        val titles = if ("1" == batType) {
            arrayOf("SOC", context!!.getString(R.string.m充放电))
        } else {
            arrayOf(
                context!!.getString(R.string.soc_daily),
                context!!.getString(R.string.m充放电)
            )
        }
        titles.forEachIndexed { index, title ->
            val tab = energy.tabHeadWit.newTab()
            if (index == selectedIndex) {
                // The tab is added as selected while no listeners exist, so no load starts here.
                energy.tabHeadWit.addTab(tab, true)
            } else {
                energy.tabHeadWit.addTab(tab)
            }
            // The title is set after adding; the same Tab object is updated in place.
            tab.text = title
        }
        updateChartVisibilityByTab(if (selectedIndex >= 0) selectedIndex else 0)
    }

    private fun initChart() {
        bindView.energyWit.tabHeadWit.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateChartVisibilityByTab(it.position)
                    Mydialog.Show(context!!)
                    loadChartForTab(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Tab 0 shows the SOC block and tab 1 shows the note block; any other index just leaves all
     * chart views hidden.
     */
    private fun updateChartVisibilityByTab(index: Int) {
        val energy = bindView.energyWit
        hidePowerChartViews()
        when (index) {
            0 -> {
                MyUtils.showAllView(
                    energy.llSoc,
                    energy.tvWitTime,
                    energy.ivWitPre,
                    energy.ivWitNext
                )
                MyUtils.hideAllView(View.GONE, energy.llNote)
            }

            1 -> {
                MyUtils.showAllView(
                    energy.llNote,
                    energy.tvWitTime,
                    energy.ivWitPre,
                    energy.ivWitNext
                )
                MyUtils.hideAllView(View.GONE, energy.llSoc)
            }
        }
    }

    private fun loadChartForTab(index: Int) {
        bindView.energyWit.tvWitTime.text = chartDate
        viewModel.loadBatChart(plantId, deviceSn, chartDate, chartDateType)
    }

    private fun shiftChartDate(offset: Int) {
        // For example, an offset of -1 moves the chart one day back.
        val newDate = DateUtils.addDateDays(mixDate, offset)
        // Only forward steps are checked, so moving into the future is blocked but moving back has
        // no limit.
        if (offset > 0 && MyUtils.isFutureTime(context!!, newDate)) return
        mixDate = newDate
        chartDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mixDate)
        bindView.energyWit.tvWitTime.text = chartDate
        Mydialog.Show(context!!)
        viewModel.loadBatChart(plantId, deviceSn, chartDate, chartDateType)
    }

    private fun showDatePickDialog() {
        // The picker needs an activity; otherwise the tap does nothing. Its callback returns both
        // the formatted string and the Date, and both are stored so the arrows step from the
        // picked day.
        val activity = context as? FragmentActivity ?: return
        APPDateUtils.showDatePickDialog(activity, 0, chartDate) { sdate, date ->
            chartDate = sdate
            mixDate = date
            bindView.energyWit.tvWitTime.text = chartDate
            Mydialog.Show(context!!)
            viewModel.loadBatChart(plantId, deviceSn, chartDate, chartDateType)
        }
    }

    private fun initOverviewList() {
        // The adapter starts empty and is filled by applyOverview when the overview LiveData
        // emits.
        mV3OverviewAdapter = Fragment1v3OverviewAdapter(mutableListOf())
        val rvOverview = bindView.overview.rvStorageOverview
        rvOverview.layoutManager = LinearLayoutManager(rvOverview.context)
        rvOverview.adapter = mV3OverviewAdapter
    }

    private fun initData() {
        val activity = context as FragmentActivity
        // NewInstanceFactory with the activity as owner gives one shared WitTl3aSysViewModel per
        // activity, so another panel in the same activity gets the same instance.
        viewModel = ViewModelProvider(
            activity,
            ViewModelProvider.NewInstanceFactory()
        ).get(WitTl3aSysViewModel::class.java)

        // The loads start before the observers are registered; LiveData still hands the latest
        // value to an observer when it attaches.
        Mydialog.Show(activity)
        viewModel.loadStatus(plantId, deviceSn)
        viewModel.loadOverview(plantId, deviceSn)

        viewModel.statusLiveData.observe(activity) { bean ->
            showStatus(bean)
        }
        viewModel.overviewLiveData.observe(activity) { bean ->
            WitTl3aUiHelper.applyOverview(context, mV3OverviewAdapter, bean)
        }
        viewModel.batChartLiveData.observe(activity) { bean ->
            Mydialog.Dismiss()
            if (bean == null) return@observe
            val index = bindView.energyWit.tabHeadWit.selectedTabPosition
            WitTl3aUiHelper.applyBatChart(context, bindView.energyWit, bean, index, batType, chartState)
            nowChart = chartState.nowChart
            // Fresh lists are copied out of chartState, so the full-screen button passes the
            // values from the last draw.
            xTitles = chartState.xTitles.toMutableList()
            units = chartState.units.toMutableList()
        }
        // The first chart request uses the tab that initTabs selected.
        loadChartForTab(bindView.energyWit.tabHeadWit.selectedTabPosition)
    }

    private fun showStatus(witStatusBean: WitStatusBean?) {
        if (witStatusBean == null) return
        val lost = witStatusBean.getLost()
        // A missing or non-numeric status counts as 0.
        val statusValue = witStatusBean.getStatus()?.toIntOrNull() ?: 0
        var statusText = ""
        val htmlColor: String
        // Any lost value that contains "true" overrides the status and shows the offline text in
        // grey.
        if (!TextUtils.isEmpty(lost) && lost!!.contains("true")) {
            statusText = context!!.getString(R.string.不在线)
            htmlColor = mixColors[0]
        } else {
            htmlColor = if (statusValue < mixColors.size) mixColors[statusValue] else mixColors[0]
            context?.let {
                statusText = it.getString(GetResourceByStatus.getWitStatus(statusValue, it).statusText)
            }
        }
        // The header holder may be null, in which case only the panel's own status view is
        // updated.
        holder?.mTvSysTitle1Status?.text = MixUtil.setHtml(
            HtmlBean(context!!.getString(R.string.m系统状态), htmlColor, statusText, "")
        )
        WitTl3aUiHelper.applyStatus(context, bindView.witTl3aSys, witStatusBean)
    }

    companion object {
        /**
         * JvmStatic exposes this factory as a static method to Java callers.
         */
        @JvmStatic
        fun getInstance(context: Context, device: ShineDeviceBean, plantId: String, holder: Fragment1V3.HeaderViewHolder): WitTl3aSysView {
            return WitTl3aSysView(context, device, plantId, holder)
        }
    }
}
