/*
 * Builds a storage-system panel inside a host header and keeps it in sync with an activity-scoped
 * StorageEs2SysViewModel. onCreateView inflates the binding, attaches it to the parent, then runs
 * initOverviewList, initViews, initChart and initData in that order; initData creates the
 * ViewModel, registers all LiveData observers and fires the first requests. Requests go out from
 * tab and date listeners or from refreshData, each after Mydialog.Show, and results come back
 * through observers that fill the flow diagram, overview list, proportion card and line or bar
 * chart. The selected tab (0 energy distribution, 1 SOC, 2 charge/discharge) and es2DateType are
 * read both when a request is sent and when its result arrives, so results that no longer match
 * the current tab are dropped.
 */
package com.welbedex.shinephone.server.activity.storagees2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.charts.Chart
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.control.MyControl
import com.welbedex.shinephone.databinding.StorageEs2SysViewBinding
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter
import com.welbedex.shinephone.server.bean.EnergyOverviewBean
import com.welbedex.shinephone.server.bean.SPFBarChartBean
import com.welbedex.shinephone.server.bean.StorageStatusBean
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean
import com.welbedex.shinephone.server.bean.mix.HtmlBean
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean
import com.welbedex.shinephone.server.chart.ChartDataActivity
import com.welbedex.shinephone.server.fragment.Fragment1V3
import com.welbedex.shinephone.server.fragment.home.ISysView
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus
import com.welbedex.shinephone.util.ChartUtils
import com.welbedex.shinephone.util.GlideUtils
import com.welbedex.shinephone.util.LanguageUtils
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.mix.MixUtil
import com.welbedex.shinephone.view.ChartLegend
import com.welbedex.shinephone.view.CustomViewShape

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 储能ES2一体式系统视图
 * 负责ES2设备的系统图显示、动画控制和数据展示
 */
class StorageEs2SysView private constructor(
    private var context: Context?,
    private var shineDeviceBean: ShineDeviceBean,
    private var plantId: String?,
    var holder: Fragment1V3.HeaderViewHolder?
) : ISysView {

    // 视图绑定和缓存
    private lateinit var bindView: StorageEs2SysViewBinding
    /**
     * Cached root of the inflated binding; non-null while created, set back to null by
     * onDestroyView so the next onCreateView inflates a fresh layout.
     */
    private var rootView: View? = null

    // ViewModel实例
    private lateinit var viewModel: StorageEs2SysViewModel

    // 设备ID (sn)
    private var deviceSn: String? = shineDeviceBean.deviceSn
    /**
     * Storage type taken from the device bean; used as the root view tag and sent as deviceType
     * with the energy distribution request, and replaced by resetInfo.
     */
    private var devType = shineDeviceBean.storageType
    // ES2日期类型，由 tabHead 第一个 tab 内部的 DTV 选项映射而来
    private var es2DateType: Int = 0

    // 能量概览适配器
    var mV3OverviewAdapter: Fragment1v3OverviewAdapter? = null

    // ES2其他数据
    private var storage5kBean: StorageStatusBean? = null
    /**
     * Dataset labels of the chart most recently filled by setLineChartData or setBarChartData,
     * handed to ChartDataActivity for the full-screen view.
     */
    var xTitles: MutableList<String> = ArrayList()
    /**
     * Units parallel to xTitles, one per dataset in the same order, so units[i] belongs to
     * xTitles[i].
     */
    var units: MutableList<String> = ArrayList()
    /**
     * Chart currently shown, switched by showLineChart and showBarChart; the full-screen button
     * opens whichever one this points to.
     */
    var nowChart: Chart<*>? = null

    /**
     * 创建视图
     */
    override fun onCreateView(parent: ViewGroup?) {
        // A root that still has a parent is only detached here and the method returns, without
        // adding it to the new parent and without running any init step again.
        if (rootView != null && rootView!!.parent != null) {
            val p = rootView!!.parent
            (p as? ViewGroup)?.removeView(rootView)
            return
        }
        // Inflated with attachToRoot false and added explicitly below, so rootView is the binding
        // root itself rather than the parent.
        bindView = StorageEs2SysViewBinding.inflate(LayoutInflater.from(context), parent, false)
        rootView = bindView.root
        // Tagging with the storage type lets code that holds only the View tell which device type
        // this panel was built for.
        rootView?.tag = devType
        parent?.addView(rootView)

        // Order matters: the adapter must exist before the overview observer fills it, initViews
        // builds the tabs that updateChartAreaVisibility reads, initChart attaches listeners after
        // the initial date type is set so that setup sends no request, and initData comes last
        // because it creates the viewModel every loader uses.
        initOverviewList()
        initViews()
        initChart()
        initData()
    }

    /**
     * 销毁视图
     */
    override fun onDestroyView() {
        // Detaches the root from whatever parent it is in, before the binding reference is
        // dropped.
        rootView?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
        }
        (context as? FragmentActivity)?.let { act ->
            if (::viewModel.isInitialized) {
                // The ViewModel is scoped to the activity and outlives this view, so observers
                // registered with the activity as owner would keep writing into a discarded
                // binding unless they are removed here.
                viewModel.apply {
                    statusLiveData.removeObservers(act)
                    overViewLiveData.removeObservers(act)
                    proportionLiveData.removeObservers(act)
                    chartLiveData.removeObservers(act)
                    storageEnergyLiveData.removeObservers(act)
                    warnLiveData.removeObservers(act)
                }
            }
        }
        // Clearing the cache makes the next onCreateView skip its early return and inflate again.
        rootView = null
    }

    /**
     * 获取根视图
     */
    override fun getView(): View {
        // The !! throws a NullPointerException if this is called before onCreateView or after
        // onDestroyView.
        return rootView!!
    }

    /**
     * 重置设备信息
     */
    override fun resetInfo(device: ShineDeviceBean, plantId: String) {
        // Only the fields and the quick-setup block change here; charts and status keep their old
        // data until refreshData runs. setQuickSetDevice reads bindView, so calling this before
        // onCreateView throws UninitializedPropertyAccessException.
        shineDeviceBean = device
        this.plantId = plantId
        deviceSn = device.deviceSn
        devType = device.storageType
        setQuickSetDevice()
    }

    /**
     * 刷新数据
     */
    override fun refreshData() {
        // 依赖 viewModel 与 bindView
        if (!::bindView.isInitialized) return
        // Both lateinit fields are set only during onCreateView, so a refresh that arrives earlier
        // returns without doing anything.
        if (!::viewModel.isInitialized) return
        // Reloads status, overview totals, warnings and the chart of the selected tab.
        refreshChartAndStatus()
    }

    /**
     * 刷新图表和状态
     * 重新加载所有数据：状态、图表、能量概览等
     */
    private fun refreshChartAndStatus() {
        // Throws if the context was null; every loader here needs it for the loading dialog.
        val ctx = context!!
        Mydialog.Show(ctx)

        viewModel.apply {
            // Status, overview and warning data are requested independently; each result reaches
            // its own observer in whatever order it arrives.
            postSacolarStorageStatusData(plantId, deviceSn)
            postSkEnergyOverviewData(plantId, deviceSn)
            refreshOverview(plantId, LanguageUtils.getLan(context))
        }

        // 根据当前选中的Tab加载图表数据
        loadChartDataForCurrentTab()
    }

    /**
     * 根据当前选中的Tab加载对应的图表数据
     * <p>
     * 逻辑说明：
     * 1. Tab 0（能量分布）：根据 DTV 选择的日期类型加载能量分布数据
     * 2. Tab 1（SOC）：调用 loadStorageEnergyData，由 LiveData 回调处理显示
     * 3. Tab 2（充放电量）：调用 loadStorageEnergyData，由 LiveData 回调处理显示
     * </p>
     */
    private fun loadChartDataForCurrentTab() {
        val view = bindView
        // selectedTabPosition is -1 when no tab is selected, which matches no branch, so nothing
        // is loaded.
        val selectedTab = view.plantDetailChart.tabHead.selectedTabPosition

        when (selectedTab) {
            0 -> {
                // Tab 0: 能量分布，加载能量分布和人视图/线图数据
                loadEnergyProdAndConsData()
            }
            1, 2 -> {
                // Tab 1 (SOC) 或 Tab 2 (充放电量): 从能量流数据接口获取数据
                // LiveData 回调中会根据 Tab 位置设置不同的图表类型
                loadStorageEnergyData()
            }
        }
    }

    // ==================== 接口请求方法 ====================

    /**
     * 请求能量占比和人视图数据
     * 参数:
     * - plantId: 电站ID
     * - deviceSn: 设备序列号
     * - date: 日期字符串，为空时取日期选择控件的日期
     * - type: ES2日期类型
     * - deviceType: 设备类型
     */
    private fun loadEnergyProdAndConsData(tabDateString: String? = null) {
        val ctx = context!!
        Mydialog.Show(ctx)

        // An explicit date from the date picker listener wins; otherwise the picker's current
        // dateString is used.
        val dateStr = tabDateString ?: bindView.plantDetailChart.dateChooseView.dateString
        // es2DateType is 0 for day and 1 for year, as produced by mapToEs2DateType, and devType
        // goes along as the device type.
        viewModel.postSkEnergyProdAndConsData(
            plantId,
            deviceSn,
            dateStr,
            es2DateType,
            devType
        )
    }

    /**
     * 请求储能能量流数据（SOC 和 充放电量两个 tab 共用）
     */
    private fun loadStorageEnergyData(tabDateString: String? = null) {
        val ctx = context!!
        Mydialog.Show(ctx)

        val dateStr = tabDateString ?: bindView.plantDetailChart.dateChooseView.dateString
        // No date type is sent: tabs 1 and 2 share this single request, and the observer chooses
        // the SOC line or the charge/discharge bars from the pair it returns.
        viewModel.postSkStorageEnergyData(
            plantId,
            deviceSn,
            dateStr
        )
    }

    // ==================== 初始化方法 ====================

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        // initTab must come before setupDateTypeView, because updateChartAreaVisibility reads the
        // selected tab, which exists only after the tabs are added.
        initTab()
        setupProportionLabels()
        setupDateTypeView()

        val view = bindView

        // ES2不需要的视图全部设为GONE
        view.plantDetailChart.llDry.visibility = View.GONE
        // Hidden up front; showChartContentBelowDtv leaves this view out of its list, so it stays
        // hidden after switching back to day mode.
        view.plantDetailChart.tvFluxPowerEnMix.visibility = View.GONE
        view.plantDetailChart.tvBarBatNote.visibility = View.GONE

        // 快捷设置初始化
        view.quickSetup.llQuickSetup.background = CustomViewShape(context)
            .setLinearGradient(
                R.color.color_008DE7,
                R.color.white1
            )
            .create()
        // Decides from the device bean whether the quick-setup block is shown.
        setQuickSetDevice()

        // ES2 系统图详情按钮点击事件
        view.storageEs2Sys.ivSysMixDetail.setOnClickListener {
            // The detail text is built from storage5kBean, which stays null until the first status
            // result has passed through showSys.
            MyControl.textClick(
                view.storageEs2Sys.ivSysMixDetail,
                MyUtils.storageSpf5kDetial(storage5kBean)
            )
        }

        // ES2 全屏按钮点击事件
        view.plantDetailChart.ivWitFull.setOnClickListener {
            // Opens full screen with the labels, units and chart of whatever was filled last.
            ChartDataActivity.start(context, xTitles, units, nowChart)
        }

        // ES2 事件页跳转
        view.storageEs2Sys.vSysMixWarn.setOnClickListener {
            // A click is ignored until the viewModel exists and a warning result has arrived.
            if (::viewModel.isInitialized && viewModel.warnLiveData.getValue() != null) {
                val v3OverViewBean = viewModel.warnLiveData.getValue()!!
                val bean = v3OverViewBean.eventMessBeanList ?: emptyList()
                // An empty or missing event list is sent as an empty string instead of a JSON
                // array.
                val jsonStr = if (bean.isNotEmpty()) Gson().toJson(bean) else ""
                // Casting to Activity holds because initData already requires the context to be a
                // FragmentActivity.
                context?.let { ctx ->
                    OverViewEventActivity.jumpActivity(ctx as Activity, jsonStr)
                }
            }
        }
    }

    /**
     * 设置快捷设置
     */
    private fun setQuickSetDevice() {
        // Urlsutil.shouldShowQuickSetup decides visibility; when shown, the widget gets the
        // current device so its settings target the right unit.
        val show = Urlsutil.shouldShowQuickSetup(shineDeviceBean)
        if (show) {
            bindView.quickSetup.llQuickSetup.visibility = View.VISIBLE
            bindView.quickSetup.qstSetup.setDevice(shineDeviceBean)
        } else {
            bindView.quickSetup.llQuickSetup.visibility = View.GONE
        }
    }

    /**
     * 设置能量占比标签
     */
    private fun setupProportionLabels() {
        val proportionView = bindView.itemEnergyProportion
        proportionView.tvEpvNoteEnMix.setText(R.string.all_Charge)
        proportionView.tvEpv1NoteEnMix.setText(R.string.m175光伏储能)
        proportionView.tvEpv2NoteEnMix.setText(R.string.m176电网储能)
        // For devices where is20005 or is20105 is true, the discharge side is labelled as total,
        // inverter and bypass load; the same check in updateProportionData drops the percentages
        // from the value texts.
        if (shineDeviceBean.is20005() || shineDeviceBean.is20105()) {
            proportionView.tvSelfNoteEnMix.setText(R.string.m62)
            proportionView.tvSelf1NoteEnMix.setText(R.string.ryh_inverter_load)
            proportionView.tvSelf2NoteEnMix.setText(R.string.ryh_grid_bypass_load)
        } else {
            proportionView.tvSelfNoteEnMix.setText(R.string.all_Discharge)
            proportionView.tvSelf1NoteEnMix.setText(R.string.m177电池放电)
            proportionView.tvSelf2NoteEnMix.setText(R.string.m178AC旁路放电)
        }
    }

    /**
     * 设置日期类型选择器
     */
    private fun setupDateTypeView() {
        val dtv = bindView.plantDetailChart.dtv

        // 显示 日(rb_hour) / 年(rb_year)，隐藏 周(rb_day) / 月(rb_month)
        dtv.findViewById<RadioButton>(R.id.rb_hour)?.apply {
            visibility = View.VISIBLE
            setText(R.string.m358日)
        }
        dtv.findViewById<RadioButton>(R.id.rb_day)?.apply {
            visibility = View.GONE
        }
        dtv.findViewById<View>(R.id.rb_month)?.apply {
            visibility = View.GONE
        }
        dtv.findViewById<RadioButton>(R.id.rb_year)?.apply {
            visibility = View.VISIBLE
            setText(R.string.m64)
        }

        // 默认选中“日”，并在接口中传 type=0
        es2DateType = 0
        // Set to day before initChart attaches the dtv listener, so this initial selection sends
        // no request.
        dtv.setChooseDate(0)
        // Puts the date picker into the type used for day mode so the first request uses a daily
        // date string.
        bindView.plantDetailChart.dateChooseView.setType(0)
        // Applies the day-mode layout for the tab selected by initTab.
        updateChartAreaVisibility()
    }

    /**
     * DTV 选中类型 -> ES2接口类型
     * - 原始0(日) -> 接口0
     * - 原始3(年) -> 接口1
     * - 其他保持当前类型
     */
    private fun mapToEs2DateType(dateType: Int): Int {
        // Example: dtv value 0 gives 0 and 3 gives 1; values 1 and 2 belong to the hidden week and
        // month buttons, and any such value keeps the current es2DateType.
        return when (dateType) {
            0 -> 0
            3 -> 1
            else -> es2DateType
        }
    }

    /**
     * 隐藏图表区域内容（日期选择、图表等），用于非"日"的dtv选项
     */
    private fun hideChartContentBelowDtv() {
        // Year mode on tab 0 hides everything below the selector, leaving only the selector and
        // the proportion card.
        val view = bindView
        val chart = view.plantDetailChart
        MyUtils.hideAllView(
            View.GONE,
            chart.vWitTime,
            chart.dateChooseView,
            chart.llDry,
            chart.tvRealTimePowerEnMix,
            chart.tvFluxPowerEnMix,
            chart.tvPowerUnit,
            chart.ivWitFull,
            chart.dropdownLayout,
            chart.flChart,
            chart.lenged,
            chart.tvBarBatNote
        )
    }

    /**
     * 显示图表区域内容（日期选择、图表等），当用户切换到"日"的dtv选项时使用
     */
    private fun showChartContentBelowDtv() {
        val view = bindView
        val chart = view.plantDetailChart
        // llDry, tvFluxPowerEnMix and dropdownLayout are not in this list, so they keep the hidden
        // state set elsewhere.
        MyUtils.showAllView(
            chart.vWitTime,
            chart.dateChooseView,
            chart.tvRealTimePowerEnMix,
            chart.tvPowerUnit,
            chart.ivWitFull,
            chart.flChart,
            chart.lenged
        )
        // tvBarBatNote 在显示内容时保持隐藏状态
        chart.tvBarBatNote.visibility = View.GONE
    }

    /**
     * 根据当前Tab和日期类型切换图表区域的显示
     */
    private fun updateChartAreaVisibility() {
        val view = bindView
        val chart = view.plantDetailChart
        val selectedTab = chart.tabHead.selectedTabPosition
        // The proportion card belongs only to the energy distribution tab.
        view.itemEnergyProportion.root.visibility = if (selectedTab == 0) View.VISIBLE else View.GONE

        when (selectedTab) {
            0 -> {
                // ====== 图表Tab: 显示DTV, 根据 es2DateType 切换图表内容 ======
                chart.dtv.visibility = View.VISIBLE

                // In day mode the date picker and line chart are shown; with es2DateType 1 no
                // chart is drawn and the year request only updates the proportion card.
                if (es2DateType == 0) {
                    // 日期类型（日）：显示图表内容
                    showChartContentBelowDtv()
                    showLineChart()
                } else {
                    // 其他日期类型：隐藏图表内容，只显示dtv
                    hideChartContentBelowDtv()
                }
                // Forced hidden on tab 0 in both modes, since showChartContentBelowDtv does not
                // touch it.
                chart.tvBarBatNote.visibility = View.GONE
            }
            1 -> {
                // ====== SOC Tab: 显示折线图 ======
                chart.dtv.visibility = View.GONE
                // The picker is hidden on tab 1, yet loadStorageEnergyData still reads its
                // dateString, so the last date chosen on tab 0 is used.
                chart.dateChooseView.visibility = View.GONE
                chart.vWitTime.visibility = View.VISIBLE
                chart.tvBarBatNote.visibility = View.GONE
                chart.dropdownLayout.visibility = View.GONE
                MyUtils.showAllView(chart.tvPowerUnit, chart.ivWitFull, chart.flChart, chart.lenged)
                showLineChart() // SOC 使用折线图显示
            }
            2 -> {
                // ====== 充放电量 Tab: 显示柱状图和充电/放电标识 ======
                chart.dtv.visibility = View.GONE
                chart.dateChooseView.visibility = View.GONE
                chart.vWitTime.visibility = View.VISIBLE
                chart.dropdownLayout.visibility = View.GONE // ES2 隐藏下拉频率
                // Only the charge/discharge tab shows this note, with the seven-day text.
                chart.tvBarBatNote.visibility = View.VISIBLE
                chart.tvBarBatNote.setText(R.string.seven_day_bat)
                MyUtils.showAllView(chart.tvPowerUnit, chart.ivWitFull, chart.flChart, chart.lenged)
                showBarChart() // 充放电量使用柱状图显示
            }
        }
    }

    /**
     * 显示折线图
     */
    private fun showLineChart() {
        val view = bindView
        view.plantDetailChart.linechart.visibility = View.VISIBLE
        // nowChart follows the visible chart, so the full-screen button always opens the chart on
        // screen.
        view.plantDetailChart.barchart.visibility = View.INVISIBLE
        nowChart = view.plantDetailChart.linechart
    }

    /**
     * 显示柱状图
     */
    private fun showBarChart() {
        val view = bindView
        view.plantDetailChart.linechart.visibility = View.INVISIBLE
        view.plantDetailChart.barchart.visibility = View.VISIBLE
        nowChart = view.plantDetailChart.barchart
    }

    /**
     * 初始化图表
     */
    private fun initChart() {
        val view = bindView

        // Tab切换监听
        view.plantDetailChart.tabHead.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each tab first applies its layout and then requests, so the right chart is visible
            // when the result arrives.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        // Coming back to tab 0 always restarts in day mode with a reset date,
                        // whatever was chosen before leaving.
                        0 -> {
                            // 【能量分布Tab】
                            // 重置回dtv"日"选项，确保从其他Tab返回时日期状态正确
                            es2DateType = 0
                            val view = bindView
                            view.plantDetailChart.dtv.setChooseDate(0)
                            // Resets the picker before the request below, so the request reads the
                            // reset date string.
                            view.plantDetailChart.dateChooseView.setReset()
                            view.plantDetailChart.dateChooseView.setType(0)

                            // 更新UI显示，加载对应日期的能量数据
                            updateChartAreaVisibility()
                            loadEnergyProdAndConsData()
                        }
                        // Tabs 1 and 2 send the same request; the storageEnergyLiveData observer
                        // picks line or bar data from the selected tab.
                        1 -> {
                            // 【SOC Tab】
                            // 从能量流数据接口获取 SOC 数据，显示折线图
                            updateChartAreaVisibility()
                            loadStorageEnergyData()
                        }
                        2 -> {
                            // 【充放电量Tab】
                            // 从能量流数据接口获取充放电量数据，显示带充电/放电标识的柱状图
                            updateChartAreaVisibility()
                            loadStorageEnergyData()
                        }
                    }
                }
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // 日期类型变化（ES2专用）：Tab0 使用
        view.plantDetailChart.dtv.setListener { t ->
            // 只有在 Tab 0（能量分布）时，才处理日期类型变化
            // 防止从 Tab 1/2 切换到 Tab 0 时，DTV 的初始化调用导致不必要的接口请求
            if (view.plantDetailChart.tabHead.selectedTabPosition != 0) return@setListener

            // 映射：原始0(日) -> 接口0, 原始3(年) -> 接口1
            es2DateType = mapToEs2DateType(t)
            // Day mode brings back the picker in day type and the line chart; year mode is laid
            // out by updateChartAreaVisibility.
            if (es2DateType == 0) {
                view.plantDetailChart.dateChooseView.setNowDataType(0)
                view.plantDetailChart.dateChooseView.visibility = View.VISIBLE
                // 切回小时模式，确保折线图可见
                showLineChart()
            }
            updateChartAreaVisibility()
            // Sent in year mode too; the chart observer ignores that result, while the proportion
            // observer still applies it.
            loadEnergyProdAndConsData()
        }

        // 日期选择变化：仅Tab0且dtv为日期类型时请求
        view.plantDetailChart.dateChooseView.setListener { type, dateString ->
            val currentTab = view.plantDetailChart.tabHead.selectedTabPosition

            // Date changes are only acted on in day mode of tab 0, and the string given by the
            // listener is sent instead of reading the picker again.
            if (currentTab == 0 && es2DateType == 0) {
                // Tab0且dtv为日期类型：使用 postSkEnergyProdAndConsData
                loadEnergyProdAndConsData(dateString)
            }
        }

        // 默认显示折线图
        showLineChart()
    }

    /**
     * 初始化能量概览列表
     */
    private fun initOverviewList() {
        // Created empty; setRvStorageOverviewData dereferences it with !!, so it must exist before
        // any overview result.
        mV3OverviewAdapter = Fragment1v3OverviewAdapter(ArrayList())
        val view = bindView
        val rv = view.overview.rvStorageOverview
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = mV3OverviewAdapter
        // 初始填充占位
        setRvStorageOverviewData(null)
    }

    /**
     * 设置能量概览数据
     */
    fun setRvStorageOverviewData(bean: EnergyOverviewBean?) {
        // Builds six rows: a header carrying the column format, then five today/total rows.
        // Example: epvToday "3.2" and epvTotal "120" give "3.2/120"; a null bean gives "/" in
        // every row.
        val list = ArrayList<StorageOverviewBean>()
        val ctx = context!!
        // The header value joins these two strings as "m63/m64(kWh)", naming the two columns the
        // rows below follow.
        val m63String = ctx.getString(R.string.m63)
        val m64String = ctx.getString(R.string.m64)

        list.add(
            StorageOverviewBean(
                ctx.getString(R.string.m58), String.format("%s/%s(kWh)", m63String, m64String), R.color.note_bg_white
            )
        )
        list.add(
            StorageOverviewBean(
                ctx.getString(R.string.m59), String.format(
                    "%s/%s", bean?.epvToday ?: "", bean?.epvTotal ?: ""
                ), R.color.content_bg_white
            )
        )
        list.add(
            StorageOverviewBean(
                ctx.getString(R.string.m60), String.format(
                    "%s/%s", bean?.geteDischargeToday() ?: "",
                    bean?.geteDischargeTotal() ?: ""
                ), R.color.content_bg_white
            )
        )
        list.add(
            StorageOverviewBean(
                ctx.getString(R.string.m621_s), String.format(
                    "%s/%s", bean?.geteToUserToday() ?: "", bean?.geteToUserTotal() ?: ""
                ), R.color.content_bg_white
            )
        )
        // 用电量
        list.add(
            StorageOverviewBean(
                ctx.getString(R.string.m62), String.format(
                    "%s/%s", bean?.useEnergyToday ?: "", bean?.useEnergyTotal ?: ""
                ), R.color.content_bg_white
            )
        )
        // 充电量
        list.add(
            StorageOverviewBean(
                ctx.getString(R.string.mSpf5k_充电电量), String.format(
                    "%s/%s", bean?.geteChargeToday() ?: "", bean?.geteChargeTotal() ?: ""
                ), R.color.content_bg_white
            )
        )
        // Replaces all rows at once, so placeholder rows never mix with real ones.
        mV3OverviewAdapter!!.replaceData(list)
    }

    // ==================== 数据初始化方法 ====================

    /**
     * 初始化数据
     */
    private fun initData() {
        // Throws if the context is null, and the cast below throws ClassCastException for a
        // context that is not a FragmentActivity.
        val ctx = context!!
        // The activity is both the ViewModelStoreOwner and the observer owner, so the ViewModel is
        // shared per activity and observers live until removed or the activity is destroyed.
        val activity = ctx as FragmentActivity
        viewModel = ViewModelProvider(
            activity,
            ViewModelProvider.NewInstanceFactory()
        ).get(StorageEs2SysViewModel::class.java)

        // 观听系统状态数据
        viewModel.statusLiveData.observe(
            activity,
            Observer { storageStatus ->
                showSys(storageStatus)
            })
        // Among the observers in this method, only the chart observer calls Mydialog.Dismiss.
        Mydialog.Show(activity)
        viewModel.postSacolarStorageStatusData(plantId, deviceSn)

        // 观听能量概览数据
        viewModel.overViewLiveData.observe(
            activity,
            Observer { overviewBean ->
                setRvStorageOverviewData(overviewBean)
            })
        // Overview totals feed the six-row list through setRvStorageOverviewData.
        viewModel.postSkEnergyOverviewData(plantId, deviceSn)

        // 观听能量占比数据
        viewModel.proportionLiveData.observe(activity, Observer { bean ->
            // 保持好当前Tab状态，不受异步数据返回影响
            val currentTab = bindView.plantDetailChart.tabHead.selectedTabPosition

            // 只在Tab 0时更新占比视图
            if (currentTab == 0) {
                // A proportion result that arrives after the user left tab 0 is dropped, leaving
                // the card as it was.
                updateProportionData(bean)
            }
        })

        // 观听图表数据（能量分布）
        viewModel.chartLiveData.observe(activity, Observer { chartBean ->
            Mydialog.Dismiss()
            // 保持好当前Tab状态，不受异步数据返回影响
            val currentTab = bindView.plantDetailChart.tabHead.selectedTabPosition
            // 只在Tab 0且日期类型为0时显示图表数据
            if (currentTab == 0 && es2DateType == 0) {
                // Chart results are drawn only on tab 0 in day mode; a late result after switching
                // tab or to year mode is ignored.
                setLineChartData(chartBean)
            }
        })

        // 观听储能能量流数据（SOC + 充放电量）
        viewModel.storageEnergyLiveData.observe(activity, Observer { (lineBean, barBean) ->
            // 保持好当前Tab状态，不受异步数据返回影响
            val currentTab = bindView.plantDetailChart.tabHead.selectedTabPosition
            // x轴标签旋转显示
            bindView.plantDetailChart.barchart.xAxis.labelRotationAngle = 20f

            // 根据当前 Tab 决定显示哪个图表
            when (currentTab) {
                // The result is destructured into a line bean and a bar bean; tab 1 draws the
                // first as the SOC line and tab 2 the second as bars, while tab 0 leaves the chart
                // untouched.
                1 -> {
                    // Tab 1: SOC 数据，显示折线图
                    setLineChartData(lineBean)
                }
                2 -> {
                    // Tab 2: 充放电量数据，显示柱状图
                    setBarChartData(barBean)
                }
                // 其他Tab不处理，不需要让底部数据变动
                else -> {
                }
            }
        })

        // 根据当前 Tab 加载图表数据
        loadChartDataForCurrentTab()

        // 观听告警 LiveData（v3 接口）
        viewModel.warnLiveData.observe(activity, Observer { bean ->
            if (bean != null) bindView.storageEs2Sys.tvSysMixWarn.text = bean.alarmValue.toString()
        })

        // Passes the app language from LanguageUtils.getLan along with the plant ID.
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context))
    }

    /**
     * 更新能量占比数据
     * 处理两个部分：充电占比、放电占比
     * 包括总数、各项占比、进度条的百分比显示
     */
    private fun updateProportionData(bean: SPFBarChartBean?) {
        // A null result returns early and leaves the card showing its previous values.
        if (bean == null) return

        val proportionView = bindView.itemEnergyProportion

        // 充电占比部分
        val chargeTotal = parseFloatValue(bean.geteChargeTotal())
        // The raw total string is shown as received, with "0" for blank, while chargeTotal is the
        // parsed float used for the arithmetic.
        proportionView.tvEpvEnMix.text = formatProportionValue(bean.geteChargeTotal()) + "kWh"
        // 直接使用字符串，不需要转float再转回String，避免精度丢失
        val pvChargeStr = formatProportionValue(bean.geteCharge())
        val epvStr = formatProportionValue(bean.geteAcCharge())
        // Each share goes to MyUtils.mathPercent with the float total and the part as a string.
        val pvChargePercent = MyUtils.mathPercent(chargeTotal, pvChargeStr)
        val epvPercent = MyUtils.mathPercent(chargeTotal, epvStr)
        // When is20005 or is20105 is true only "<value>kWh" is shown; otherwise it is
        // "<value>kWh/" followed by the mathPercent result.
        proportionView.tvEpv1EnMix.text =
            if (shineDeviceBean.is20005() || shineDeviceBean.is20105()) "$pvChargeStr" + "kWh" else "$pvChargeStr" + "kWh/" + pvChargePercent
        proportionView.tvEpv2EnMix.text =
            if (shineDeviceBean.is20005() || shineDeviceBean.is20105()) "$epvStr" + "kWh" else "$epvStr" + "kWh/" + epvPercent
        // A zero total, also produced by a blank or non-numeric total, skips the division; 0
        // divided by 0 gives NaN, and roundToInt throws on NaN.
        if (chargeTotal == 0f) {
            proportionView.tvEpv1PerEnMix.text = "0%"
            proportionView.tvEpv2PerEnMix.text = "0%"
            proportionView.pBarEpvEnMix.progress = 0
            proportionView.pBarEpvEnMix.secondaryProgress = 0
        } else {
            proportionView.tvEpv1PerEnMix.text = pvChargePercent
            proportionView.tvEpv2PerEnMix.text = epvPercent
            // The primary progress fills the whole bar and the secondary progress marks the PV
            // charge share.
            proportionView.pBarEpvEnMix.progress = proportionView.pBarEpvEnMix.max
            // Example: total 10, PV charge "4" and max 100 give 4 / 10 * 100 = 40.
            val chargeProgress = (parseFloatValue(pvChargeStr) / chargeTotal * proportionView.pBarEpvEnMix.max).roundToInt()
            proportionView.pBarEpvEnMix.secondaryProgress = chargeProgress
        }

        // 放电占比部分
        val disChargeTotal = parseFloatValue(bean.geteDisChargeTotal())
        // Same scheme as the charge part, using the discharge total and its two parts.
        proportionView.tvSelfEnMix.text = formatProportionValue(bean.geteDisChargeTotal()) + "kWh"
        // 直接使用字符串，不需要转float再转回String，避免精度丢失
        val disChargeStr = formatProportionValue(bean.geteDisCharge())
        val bypassStr = formatProportionValue(bean.geteAcDisCharge())
        val selfChargePercent = MyUtils.mathPercent(disChargeTotal, disChargeStr)
        val bypassPercent = MyUtils.mathPercent(disChargeTotal, bypassStr)
        proportionView.tvSelf1EnMix.text =
            if (shineDeviceBean.is20005() || shineDeviceBean.is20105()) "$disChargeStr" + "kWh" else "$disChargeStr" + "kWh/" + selfChargePercent
        proportionView.tvSelf2EnMix.text =
            if (shineDeviceBean.is20005() || shineDeviceBean.is20105()) "$bypassStr" + "kWh" else "$bypassStr" + "kWh/" + bypassPercent
        // Zero discharge total shows 0% and empty bars, for the same NaN reason as the charge
        // part.
        if (disChargeTotal == 0f) {
            proportionView.tvSelf1PerEnMix.text = "0%"
            proportionView.tvSelf2PerEnMix.text = "0%"
            proportionView.pBarSelfEnMix.progress = 0
            proportionView.pBarSelfEnMix.secondaryProgress = 0
        } else {
            proportionView.tvSelf1PerEnMix.text = selfChargePercent
            proportionView.tvSelf2PerEnMix.text = bypassPercent
            proportionView.pBarSelfEnMix.progress = proportionView.pBarSelfEnMix.max
            // Example: total 8, discharge "2" and max 100 give 2 / 8 * 100 = 25.
            val disChargeProgress = (parseFloatValue(disChargeStr) / disChargeTotal * proportionView.pBarSelfEnMix.max).roundToInt()
            proportionView.pBarSelfEnMix.secondaryProgress = disChargeProgress
        }
    }

    // ==================== 系统状态显示方法 ====================

    private fun showSys(storageStatusBean: StorageStatusBean?) {
        // A null status leaves the diagram as it was.
        if (storageStatusBean == null) return
        // Kept so the detail button can show the latest status.
        storage5kBean = storageStatusBean

        val storageEs2Sys = bindView.storageEs2Sys

        // 设置电池容量
        storageEs2Sys.tvSysMixBat.text = MixUtil.setHtml(
            HtmlBean(
                context!!.getString(R.string.重复22), "#666666",
                "" + MyUtils.getIntString(storageStatusBean.capacity), "%"
            )
        )

        // 设置电池进度条
        val capacity = parseFloatValue(storageStatusBean.capacity)
        // The battery view takes the float value and the ring the rounded int; capacity "56.6"
        // gives 56.6 and 57.
        storageEs2Sys.bvSysMixBat.setProgress(capacity)
        storageEs2Sys.rpBarSysMixCircle.progress = capacity.roundToInt()

        // 处理电池功率显示和流向
        val batPower = parseFloatValue(storageStatusBean.batPower)
        // Only the magnitude is shown, with two decimals; the direction comes from the label and
        // the flow animation.
        val batString = MyUtils.roundDouble2String(abs(batPower).toDouble(), 2)
        // Positive battery power means charging: left flow and the charge label. Example:
        // "-1200.5" shows the discharge label with 1200.5 and right flow.
        if (batPower > 0) {
            // 充电
            storageEs2Sys.divBat.setLeftFlow()
            storageEs2Sys.tvSysMixBatPower.text = MixUtil.setHtml(
                HtmlBean(context!!.getString(R.string.m265充电功率_ios), "#666666", batString, "W")
            )
        } else {
            // 放电或静止
            storageEs2Sys.tvSysMixBatPower.text = MixUtil.setHtml(
                HtmlBean(context!!.getString(R.string.m266放电功率_ios), "#666666", batString, "W")
            )
            if (batPower < 0) {
                storageEs2Sys.divBat.setRightFlow()
            } else {
                // Exactly zero, including blank or non-numeric input, stops the animation but
                // keeps the discharge label.
                storageEs2Sys.divBat.stopAnim()
            }
        }
        // ES2 电网文字使用 m263电网取电_ios
        val gridStyleRes = R.string.m263电网取电_ios

        // 处理电网功率显示和流向
        val gridPower = parseFloatValue(storageStatusBean.gridPower)
        // Positive grid power flows top, negative flows bottom, and zero or unparsable input stops
        // the animation.
        if (gridPower > 0) {
            storageEs2Sys.divGrid.setTopFlow()
        } else if (gridPower == 0f) {
            storageEs2Sys.divGrid.stopAnim()
        } else {
            storageEs2Sys.divGrid.setBottomFlow()
        }
        val loadPower = parseFloatValue(storageStatusBean.loadPower)
        val apparentPower = parseFloatValue(storageStatusBean.apparentPower)
        // The home line animates when either active or apparent load power is positive.
        if (loadPower > 0 || apparentPower > 0) {
            storageEs2Sys.divHome.setRightFlow()
        } else {
            storageEs2Sys.divHome.stopAnim()
        }

        // 处理光伏功率显示和流向
        val panelPower = parseFloatValue(storageStatusBean.panelPower)
        // Any positive PV power animates the PV line downward; zero or a negative value stops it.
        if (panelPower > 0) {
            storageEs2Sys.divPpv.setBottomFlow()
        } else {
            storageEs2Sys.divPpv.stopAnim()
        }

        storageEs2Sys.tvSysMixPV.text =
            MixUtil.setHtml(
                HtmlBean(
                    context!!.getString(R.string.m260光伏功率_ios),
                    "#666666",
                    "" + MyUtils.getIntString(storageStatusBean.panelPower),
                    "W"
                )
            )
        // The grid text uses the raw power with its sign, formatted by MyUtils.getIntString.
        storageEs2Sys.tvSysMixGrid.text =
            MixUtil.setHtml(
                HtmlBean(
                    context!!.getString(gridStyleRes),
                    "#666666",
                    MyUtils.getIntString(storageStatusBean.gridPower),
                    "W"
                )
            )
        // Chooses between the single-load and dual-load layout for the home side.
        updateLoadDisplay(storageStatusBean)

        // 设置设备状态
        if (shineDeviceBean.isLost) {
            // Lost state comes from the device bean, not the status result, and overrides the
            // status text.
            holder?.mTvSysTitle1Status?.setText(R.string.all_Lost)
            // Runs after the flow setters above, so an offline device ends with every flow
            // stopped.
            animMixNo()
        } else {
            animMixYes()
            // The ES2 status code from the result is mapped to a string resource for the header
            // title.
            val plantStatus = GetResourceByStatus.getEs2StatusText(storageStatusBean.status)
            holder?.mTvSysTitle1Status?.text = context?.getString(plantStatus.statusText)
        }
    }

    private fun animMixNo() {
        val storageEs2Sys = bindView.storageEs2Sys
        // The animation is paused before hiding; animMixYes shows it again before resuming.
        storageEs2Sys.lottSysMix.pauseAnimation()
        MyUtils.hideAllView(View.INVISIBLE, storageEs2Sys.lottSysMix)
        setImage(R.drawable.plant_offline, storageEs2Sys.ivSysMixIconCircle)
        storageEs2Sys.divPpv.stopAnim()
        storageEs2Sys.divHome.stopAnim()
        storageEs2Sys.divGrid.stopAnim()
        storageEs2Sys.divBat.stopAnim()
        setImage(R.drawable.plant_storage_offline, storageEs2Sys.ivSysMixIcon)
    }

    private fun animMixYes() {
        val storageEs2Sys = bindView.storageEs2Sys
        MyUtils.showAllView(storageEs2Sys.lottSysMix)
        storageEs2Sys.lottSysMix.resumeAnimation()
        setImage(R.drawable.plant_road, storageEs2Sys.ivSysMixIconCircle)
        setImage(R.drawable.plant_storage, storageEs2Sys.ivSysMixIcon)
    }

    private fun setImage(img: Int, imageView: ImageView) {
        // Glide gets the same drawable as image, placeholder and error image; the cast needs an
        // Activity context.
        GlideUtils.getInstance().showImageAct(context as Activity, img, img, img, imageView)
    }

    private fun isDualLoadMode(bean: StorageStatusBean): Boolean {
        // A missing or non-numeric dtc turns into 0 and so matches none of the listed codes.
        val dtcValue = shineDeviceBean.dtc?.toIntOrNull() ?: 0
        // Both parts must hold: supportOffGridLoad exactly "1" and dtc equal to one of the three
        // listed codes.
        return bean.supportOffGridLoad == "1" && (dtcValue == 20806 || dtcValue == 20701 || dtcValue == 20807)
    }

    private fun updateLoadDisplay(bean: StorageStatusBean) {
        if (isDualLoadMode(bean)) {
            showDualLoad(bean)
        } else {
            showSingleLoad(bean)
        }
    }

    private fun showSingleLoad(bean: StorageStatusBean) {
        val view = bindView.storageEs2Sys
        view.ivSysMixHome.visibility = View.VISIBLE
        view.clLoadDual.visibility = View.GONE
        view.tvSysMixHome.visibility = View.VISIBLE
        // A null or empty load power is replaced by "", so getIntString never receives null for
        // this field.
        val loadPower = bean.loadPower
        view.tvSysMixHome.text = String.format(
            "%s:\n%sW/%sVA",
            context!!.getString(R.string.m211用电功率),
            MyUtils.getIntString(if (TextUtils.isEmpty(loadPower)) "" else loadPower),
            MyUtils.getIntString(bean.apparentPower)
        )
    }

    private fun showDualLoad(bean: StorageStatusBean) {
        val view = bindView.storageEs2Sys
        view.ivSysMixHome.visibility = View.GONE
        view.clLoadDual.visibility = View.VISIBLE
        view.tvSysMixHome.visibility = View.GONE
        // Blank or non-numeric values go through parsePower as 0.0 and are shown with one decimal.
        view.tvSysOngridLoad.text = String.format(
            "%s:\n%sW", context!!.getString(R.string.network_load), MyUtils.double2String(
                parsePower(bean.onGridLoad), 1
            )
        )
        view.tvSysBackupLoad.text = String.format(
            "%s:\n%sW", context!!.getString(R.string.backup_load), MyUtils.double2String(
                parsePower(bean.backUpGridLoad), 1
            )
        )
    }

    /**
     * 解析功率字符串
     */
    private fun parsePower(value: String?): Double {
        // Returns 0.0 for null, blank or non-numeric input instead of throwing.
        return if (value.isNullOrBlank()) 0.0 else value.toDoubleOrNull() ?: 0.0
    }

    /**
     * 将字符串解析为Float（兼容空值）
     */
    private fun parseFloatValue(value: String?): Float {
        // Returns 0f for null, blank or non-numeric input; callers treat 0 as no flow or zero
        // total.
        return if (value.isNullOrBlank()) 0f else value.toFloatOrNull() ?: 0f
    }

    /**
     * 格式化能量占比返回的原始字符串（不做取整）
     */
    private fun formatProportionValue(value: String?): String {
        // Only blanks become "0"; any other text, such as "12.345", is returned unchanged, without
        // rounding.
        return if (value.isNullOrBlank()) "0" else value
    }

    // ==================== 图表数据处理方法 ====================

    private fun setLineChartData(chartBeans: ChartBean?) {
        val chart = bindView.plantDetailChart
        // Legends are cleared before both paths, so a null result does not leave stale legends
        // behind.
        chart.lenged.removeAllViews()
        // Missing data clears the line chart instead of keeping the previous curves.
        if (chartBeans == null || chartBeans.getDatas() == null) {
            ChartUtils.clearLineChartData(chart.linechart)
            return
        }
        // Axes and style are set up first, then the datasets are loaded into the same chart.
        ChartUtils.initLineChart(context, chartBeans, chart.linechart)
        ChartUtils.setlinechartData(context, chartBeans, chart.linechart)
        // Cleared and then refilled in dataset order, so index i of both lists matches dataset i;
        // tvPowerUnit ends up with the last dataset's unit.
        xTitles.clear()
        units.clear()
        val datas = chartBeans.getDatas()
        if (datas != null) {
            val datasList = datas.toList()
            var index = 0
            val v = bindView
            for (data in datasList) {
                val text = data.getLabel()
                val color = data.getColor()
                val legend = ChartLegend(context)
                // The index given here comes back as i in oncheck and selects the dataset with the
                // same index.
                legend.setPosition(index)
                legend.setLegendEnable(true)
                legend.setLabel(text)
                xTitles.add(text)
                units.add(data.getUnit())
                v.plantDetailChart.tvPowerUnit.text = data.getUnit()
                val selectDrawable = CustomViewShape(context).setShape(
                    GradientDrawable.OVAL
                ).setColor(color).setSize(3, 3).create()
                val unselectDrawable = CustomViewShape(context).setShape(
                    GradientDrawable.OVAL
                ).setColor(color).setSize(3, 3).create()
                // Selected and unselected dots are built the same way; the checked state is listed
                // first because a StateListDrawable uses the first matching entry, and the empty
                // state set matches everything.
                val cbstyle = StateListDrawable()
                cbstyle.addState(intArrayOf(android.R.attr.state_checked), selectDrawable)
                cbstyle.addState(intArrayOf(), unselectDrawable)
                legend.setCbstyle(cbstyle)
                legend.setLisener(object : ChartLegend.OnCheckLisener {
                    override fun oncheck(i: Int, b: Boolean) {
                        // Reads the chart data at click time, so toggling affects the datasets
                        // currently loaded, not those present when the legend was built.
                        val lineData = bindView.plantDetailChart.linechart.getLineData()
                        val set = lineData.getDataSetByIndex(i)
                        set.setVisible(b)
                        bindView.plantDetailChart.linechart.invalidate()
                    }
                })
                v.plantDetailChart.lenged.addView(legend)
                index++
            }
        }
    }

    /**
     * Same steps as setLineChartData, applied to the bar chart and its BarData.
     */
    private fun setBarChartData(chartBeans: ChartBean?) {
        val chart = bindView.plantDetailChart
        chart.lenged.removeAllViews()
        if (chartBeans == null || chartBeans.getDatas() == null) {
            ChartUtils.clearBarChartData(chart.barchart)
            return
        }
        ChartUtils.initBarChart(context, chartBeans, chart.barchart)
        ChartUtils.setBarChartData(context, chartBeans, chart.barchart)
        xTitles.clear()
        units.clear()
        val datas = chartBeans.getDatas()
        if (datas != null) {
            val datasList = datas.toList()
            var index = 0
            val v = bindView
            for (data in datasList) {
                val text = data.getLabel()
                val color = data.getColor()
                val legend = ChartLegend(context)
                legend.setPosition(index)
                legend.setLegendEnable(true)
                legend.setLabel(text)
                xTitles.add(text)
                units.add(data.getUnit())
                v.plantDetailChart.tvPowerUnit.text = data.getUnit()
                val selectDrawable = CustomViewShape(context).setShape(
                    GradientDrawable.OVAL
                ).setColor(color).setSize(3, 3).create()
                val unselectDrawable = CustomViewShape(context).setShape(
                    GradientDrawable.OVAL
                ).setColor(color).setSize(3, 3).create()
                val cbstyle = StateListDrawable()
                cbstyle.addState(intArrayOf(android.R.attr.state_checked), selectDrawable)
                cbstyle.addState(intArrayOf(), unselectDrawable)
                legend.setCbstyle(cbstyle)
                legend.setLisener(object : ChartLegend.OnCheckLisener {
                    override fun oncheck(i: Int, b: Boolean) {
                        // Hides or shows bar dataset i and redraws the chart.
                        val barData = bindView.plantDetailChart.barchart.getBarData()
                        val set = barData.getDataSetByIndex(i)
                        set.setVisible(b)
                        bindView.plantDetailChart.barchart.invalidate()
                    }
                })
                v.plantDetailChart.lenged.addView(legend)
                index++
            }
        }
    }

    /**
     * 初始化Tab：功率|电量、SOC、充放电
     */
    private fun initTab() {
        // 获取本地化字符串
        val ctx = context
        val m491 = ctx?.getString(R.string.m491功率)
        val m201 = ctx?.getString(R.string.m201电量)
        val spfChargeDischarge = ctx?.getString(R.string.m充放电)

        // The first tab title joins two strings with "|".
        val titles = "$m491|$m201"
        val dataList = arrayOf(
            titles,
            "SOC",
            spfChargeDischarge
        )
        val chartTab = bindView.plantDetailChart.tabHead
        // Clearing first stops tabs from piling up if this runs again. The first tab is selected
        // while no tab listener is attached yet, since initChart runs afterward, so adding the
        // tabs sends no request.
        chartTab.removeAllTabs()
        for ((index, title) in dataList.withIndex()) {
            chartTab.addTab(
                chartTab.newTab().setText(title),
                index == 0  // 默认选中第一个
            )
        }
    }

    // ==================== 伴生对象 ====================

    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            device: ShineDeviceBean,
            plantId: String,
            holder: Fragment1V3.HeaderViewHolder
        ): StorageEs2SysView {
            return StorageEs2SysView(
                context,
                device,
                plantId,
                holder
            )
        }
    }
}
