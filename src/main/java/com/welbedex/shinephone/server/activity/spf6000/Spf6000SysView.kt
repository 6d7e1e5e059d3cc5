/*
 * Builds and drives a storage-system header panel. It inflates a bound layout into a host
 * container and wires the tabs, date pickers and click handlers. It then subscribes to an
 * activity-scoped Spf6000SysViewModel, whose LiveData feed a power-flow diagram, an energy
 * overview list, line or bar charts and an alarm count. Each status bean that arrives, from the
 * ViewModel or through freshVppStatus from the socket, is cached in storage5kBean and read later
 * by the detail text and the PV popup. onCreateView must run before resetInfo or refreshData, and
 * onDestroyView detaches the observers, because the ViewModel outlives this panel.
 */
package com.welbedex.shinephone.server.activity.spf6000

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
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
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.control.MyControl
import com.welbedex.shinephone.databinding.Spf6000HeaderBinding
import com.welbedex.shinephone.devicesetting.spk10.SphSetUtils
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter
import com.welbedex.shinephone.server.bean.EnergyOverviewBean
import com.welbedex.shinephone.server.bean.StorageStatusBean
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean
import com.welbedex.shinephone.server.chart.ChartDataActivity
import com.welbedex.shinephone.server.fragment.Fragment1V3
import com.welbedex.shinephone.server.fragment.home.ISysView
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup
import com.welbedex.shinephone.util.ChartUtils
import com.welbedex.shinephone.util.LanguageUtils
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.view.ChartLegend
import com.welbedex.shinephone.view.CustomViewShape
import com.welbedex.shinephone.view.DateTypeView
import com.welbedex.shinephone.websocket.AppPage
import com.welbedex.shinephone.websocket.VppDeviceData
import com.welbedex.shinephone.websocket.VppDeviceDataPaser
import com.welbedex.shinephone.websocket.WebSocketHelper
import kotlin.math.roundToInt

/**
 * Instances come only from getInstance, which requires a non-null holder. The status observer
 * dereferences holder with !!, so it must not be cleared while status data can still arrive. The
 * other uses go through ?. and only set the status title text.
 */
class Spf6000SysView private constructor(
    private val context: Context,
    private var shineDeviceBean: ShineDeviceBean,
    private var plantId: String,
    var holder: Fragment1V3.HeaderViewHolder?
) : ISysView {

    /**
     * Copied from shineDeviceBean at construction and copied again in resetInfo, so it stays in
     * step with the current device. Every ViewModel request is sent with this serial.
     */
    private var deviceSn = shineDeviceBean.deviceSn

    /**
     * Used as the root view's tag, passed to chart and detail requests, and compared with 8 to
     * decide whether the grid-sales overview row appears.
     */
    private var devType = shineDeviceBean.storageType

    /**
     * Null until onCreateView inflates the layout and again after onDestroyView; getView throws
     * while it is null.
     */
    private var rootView: View? = null

    private lateinit var bindView: Spf6000HeaderBinding

    private lateinit var viewModel: Spf6000SysViewModel

    /**
     * Created in initOverviewList and dereferenced with !! by setRvStorageOverviewData, so that
     * method must not run before the list is set up.
     */
    var mV3OverviewAdapter: Fragment1v3OverviewAdapter? = null
    /**
     * Points at whichever of the two charts showLineChart or showBarChart made visible last, and
     * is handed to the full-screen chart screen.
     */
    var nowChart: Chart<*>? = null
    /**
     * Rebuilt by the chart setters with one entry per legend shown. It is passed together with
     * units to ChartDataActivity, so both lists keep the same order and length.
     */
    var xTitles: MutableList<String> = ArrayList()
    var units: MutableList<String> = ArrayList()

    /**
     * Powers parsed from the latest status bean. The flow helpers compare them with exactly 0.0 to
     * decide whether a line animates or stops.
     */
    var ppvPower = 0.0
    var loadPower = 0.0
    var gridPower = 0.0
    var batPower = 0.0
    var genPower = 0.0

    /**
     * False only when the battery type string equals "5". It decides whether the battery widgets,
     * the SOC and charge tabs, and the charge and discharge legends are shown.
     */
    var isBat = true
    /**
     * Remembers the battery state the tabs were last built for, so that initTab reruns only when
     * isBat actually flips.
     */
    private var lastIsBat: Boolean? = true

    /**
     * Latest status bean, assigned in setAnimByStatus even when null. The detail click and the PV
     * popup read it at click time and fall back to zeros when it is null.
     */
    private var storage5kBean: StorageStatusBean? = null
    /**
     * Kept so that freshVppStatus can refresh the open popup. It is cleared by the popup's dismiss
     * listener and in onDestroyView.
     */
    private var infoPopup: SystemOperationInfoPopup? = null

    /**
     * Inflates the panel and initialises it in a fixed order. The overview adapter must exist
     * before the placeholder rows are set. initTab in initViews runs before initChart registers
     * the tab listener, so building the first tabs fires no request. initData comes last because
     * it reads the selected tab to choose the first chart request.
     */
    override fun onCreateView(container: ViewGroup?) {
        // A view that is still attached is only detached here, and the method returns without
        // adding it to the new container or running any setup again.
        if (rootView?.parent != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return
        }
        // Set before initViews because initTab builds one tab or three from this flag.
        isBat = shineDeviceBean.batteryType != "5"
        lastIsBat = isBat

        bindView = Spf6000HeaderBinding.inflate(LayoutInflater.from(context), container, false)

        rootView = bindView.root

        // Tagging the root with devType lets code that holds only the view tell which device type
        // produced it.
        rootView?.tag = devType
        container?.addView(rootView)


        initOverviewList()
        initViews()
        initChart()
        initData()
    }

    /**
     * Dismisses the popup, detaches the view and removes the LiveData observers. The ViewModel is
     * scoped to the activity and survives this panel, so without removal its updates would keep
     * reaching bindings that are no longer shown.
     */
    override fun onDestroyView() {
        infoPopup?.dismiss()
        infoPopup = null
        rootView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }

        (context as? FragmentActivity)?.let { activity ->
            if (::viewModel.isInitialized) {
                // removeObservers with the activity as owner removes every observer that owner
                // registered on each LiveData. The isInitialized guard prevents a lateinit
                // exception when initData never ran.
                viewModel.statusLiveData.removeObservers(activity)
                viewModel.overViewLiveData.removeObservers(activity)
                viewModel.prodAndConsLiveData.removeObservers(activity)
                viewModel.storageEnergyLiveData.removeObservers(activity)
                viewModel.warnLiveData.removeObservers(activity)
            }
        }
        // From here on getView throws until onCreateView inflates a new view.
        rootView = null
    }

    /**
     * The !! throws if this is called before onCreateView or after onDestroyView.
     */
    override fun getView(): View {
        return rootView!!
    }

    /**
     * Switches the panel to another device without reloading data; callers follow with refreshData
     * to fetch it. It needs bindView to be inflated, because setQuickSetDevice writes to the
     * binding and would hit an uninitialised lateinit otherwise.
     */
    override fun resetInfo(device: ShineDeviceBean, plantId: String) {
        this.shineDeviceBean = device
        this.plantId = plantId
        this.deviceSn = device.deviceSn
        this.devType = device.storageType
        // Recomputed from the new device so that the next chart request and tab decision use its
        // battery type, and lastIsBat is aligned so no tab rebuild is forced.
        this.isBat = device.batteryType != "5"
        this.lastIsBat = this.isBat
        setQuickSetDevice()
    }

    /**
     * Returns quietly when the view or the ViewModel is not set up yet, so the host may call it at
     * any point in the lifecycle.
     */
    override fun refreshData() {
        if (!::bindView.isInitialized || !::viewModel.isInitialized) {
            return
        }
        refreshChartAndStatus()
    }

    /**
     * Sends the status, overview and alarm requests, then only the chart request that matches the
     * selected tab. The results come back through the observers registered in initData.
     */
    private fun refreshChartAndStatus() {
        Mydialog.Show(context)
        viewModel.postSacolarStorageStatusData(plantId, deviceSn)
        viewModel.postSkEnergyOverviewData(plantId, deviceSn)
        viewModel.refreshOverview(
            plantId,
            LanguageUtils.getLan(context)
        )

        // Tab 0 asks for production and consumption data using the date and type pickers; tabs 1
        // and 2 share the storage-energy request. A position of -1, meaning no tab is selected,
        // sends no chart request.
        when (bindView.plantDetailChart.tabHead.selectedTabPosition) {
            0 -> {
                // The isAllOff flag is true only when the device's dtc string is exactly "22000".
                val isAllOff = shineDeviceBean.dtc == "22000"
                viewModel.postSkEnergyProdAndConsData(
                    plantId,
                    deviceSn,
                    bindView.plantDetailChart.dateChooseView.dateString,
                    bindView.plantDetailChart.dtv.dataType,
                    devType,
                    isBat,
                    isAllOff
                )
            }
            1, 2 -> {
                viewModel.postSkStorageEnergyData(
                    plantId,
                    deviceSn,
                    bindView.plantDetailChart.dateChooseView.dateString
                )
            }
        }
    }

    /**
     * Shows the quick-setup strip and passes it the current device only when
     * Urlsutil.shouldShowQuickSetup approves it; otherwise the strip is removed from layout with
     * GONE.
     */
    private fun setQuickSetDevice() {
        val shouldShow = shouldShowQuickSetup()
        if (shouldShow) {
            bindView.quickSetup.llQuickSetup.visibility = View.VISIBLE
            bindView.quickSetup.qstSetup.setDevice(shineDeviceBean)
        } else {
            bindView.quickSetup.llQuickSetup.visibility = View.GONE
        }
    }

    /**
     * Builds the tabs, styles the quick-setup strip and wires the detail, full-screen, alarm and
     * PV-tip clicks. The PV-tip icon is hidden unless the device's dtc passes
     * SphSetUtils.isSupportPvPop.
     */
    private fun initViews() {
        initTab()
        bindView.quickSetup.llQuickSetup.background = CustomViewShape(context)
            .setLinearGradient(R.color.color_008DE7, R.color.white1)
            .create()
        setQuickSetDevice()

        // The detail text is built when the icon is clicked, not here, so it reflects whatever
        // status bean arrived last.
        bindView.spf6000Sys.ivSysSpf6kDetail.setOnClickListener {
            MyControl.textClick(
                bindView.spf6000Sys.ivSysSpf6kDetail,
                getSpf6kDetailText(storage5kBean, devType)
            )
        }
        val dtv: DateTypeView = bindView.plantDetailChart.dtv
        // Starts the date-type picker at type 0, the type that the production observer draws as a
        // line chart.
        dtv.setChooseDate(0)
        // Hands over the current labels, units and visible chart, so the full-screen view matches
        // whichever chart the user is looking at.
        bindView.plantDetailChart.ivWitFull.setOnClickListener { v: View? ->
            ChartDataActivity.start(context, xTitles, units, nowChart)
        }
        // Does nothing until the alarm LiveData holds a value. The value is cast to
        // Fragment1v3OverviewBean, and an empty or null event list is sent to
        // OverViewEventActivity as an empty string rather than as JSON.
        bindView.spf6000Sys.vSysSpf6kWarn.setOnClickListener { v: View? ->
            if (viewModel.warnLiveData.value != null) {
                val eventMessBeanList =
                    (viewModel.warnLiveData.value as Fragment1v3OverviewBean).eventMessBeanList
                        ?: emptyList()
                val eventMessList = if (eventMessBeanList.isNotEmpty())
                    Gson().toJson(eventMessBeanList) else ""
                OverViewEventActivity.jumpActivity(
                    context as Activity, eventMessList)
            }
        }

        // Both values come from the cached status bean and default to 0.0. With "%.2f", a
        // storagePpv of 1.234 is shown as "1.23kW" and a missing bean as "0.00kW".
        bindView.spf6000Sys.ivPvPowerTip.setOnClickListener {
            val ppv = storage5kBean?.storagePpv ?: 0.0
            val pex = storage5kBean?.pex ?: 0.0
            infoPopup = SystemOperationInfoPopup.show(
                context,
                listOf(
                    SystemOperationInfoPopup.Resource(
                        ShineApplication.getContext().getString(
                            R.string.photovol_power_of_energy_storage
                        ),
                        String.format("%.2f", ppv) + "kW"
                    ),
                    SystemOperationInfoPopup.Resource(
                        ShineApplication.getContext().getString(
                            R.string.pv_inverter_power
                        ),
                        String.format("%.2f", pex) + "kW"
                    )
                ),
                bindView.spf6000Sys.ivPvPowerTip
            ).apply {
                // Clearing the reference on dismiss stops freshVppStatus from pushing data into a
                // closed popup.
                setOnDismissListener { infoPopup = null }
            }
        }

        // A null or non-numeric dtc becomes 0 before it is passed to SphSetUtils.isSupportPvPop.
        val dtc = shineDeviceBean.dtc?.toIntOrNull() ?: 0
        bindView.spf6000Sys.ivPvPowerTip.visibility = if (!SphSetUtils.isSupportPvPop(dtc)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Registers the listeners that turn a tab, type or date change into a chart switch plus a new
     * request. The first request is not made here: initData and refreshData make it.
     */
    private fun initChart() {
        bindView.plantDetailChart.tabHead.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        // Switching back to tab 0 resets the date type to 0 and resets the date
                        // chooser, so the power tab always reopens on the line chart for the reset
                        // date.
                        bindView.plantDetailChart.dtv.setChooseDate(0)
                        bindView.plantDetailChart.dateChooseView.setReset()
                        bindView.plantDetailChart.dateChooseView.setType(0)
                        bindView.plantDetailChart.dtv.visibility = View.VISIBLE
                        bindView.plantDetailChart.dateChooseView.visibility = View.VISIBLE
                        showLineChart()
                        Mydialog.Show(context)
                        val isAllOff = shineDeviceBean.dtc == "22000"
                        viewModel.postSkEnergyProdAndConsData(
                            plantId,
                            deviceSn,
                            bindView.plantDetailChart.dateChooseView.dateString,
                            bindView.plantDetailChart.dtv.dataType,
                            devType,
                            isBat,
                            isAllOff
                        )
                    }
                    // Tabs 1 and 2 hide both pickers but still send the chooser's current date
                    // string with the storage request.
                    1 -> {
                        bindView.plantDetailChart.dtv.visibility = View.GONE
                        bindView.plantDetailChart.dateChooseView.visibility = View.GONE
                        showLineChart()
                        Mydialog.Show(context)
                        viewModel.postSkStorageEnergyData(
                            plantId,
                            deviceSn,
                            bindView.plantDetailChart.dateChooseView.dateString
                        )
                    }
                    2 -> {
                        bindView.plantDetailChart.dtv.visibility = View.GONE
                        bindView.plantDetailChart.dateChooseView.visibility = View.GONE
                        // Tab 2 shows the bar chart; the storage observer then feeds it the second
                        // element of the result pair.
                        showBarChart()
                        Mydialog.Show(context)
                        viewModel.postSkStorageEnergyData(
                            plantId,
                            deviceSn,
                            bindView.plantDetailChart.dateChooseView.dateString
                        )
                    }
                    else -> {}
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // A change of data type forwards the type to the date chooser and then picks the chart.
        // Type 3 hides the date chooser, type 0 uses the line chart and every other type the bar
        // chart. For example, type 2 shows the chooser and the bar chart before the request goes
        // out.
        bindView.plantDetailChart.dtv.setListener { dataType: Int ->
            bindView.plantDetailChart.dateChooseView.setNowDataType(dataType)
            if (dataType == 3) {
                bindView.plantDetailChart.dateChooseView.visibility = View.GONE
            } else {
                bindView.plantDetailChart.dateChooseView.visibility = View.VISIBLE
            }
            if (dataType == 0) {
                showLineChart()
            } else {
                showBarChart()
            }
            Mydialog.Show(context)
            val isAllOff = shineDeviceBean.dtc == "22000"
            viewModel.postSkEnergyProdAndConsData(
                plantId,
                deviceSn,
                bindView.plantDetailChart.dateChooseView.dateString,
                dataType,
                devType,
                isBat,
                isAllOff
            )
        }
        // A new date from the chooser is requested with the currently selected data type, so the
        // chart kind does not change.
        bindView.plantDetailChart.dateChooseView.setListener { _, s ->
            Mydialog.Show(context)
            val isAllOff = shineDeviceBean.dtc == "22000"
            viewModel.postSkEnergyProdAndConsData(
                plantId,
                deviceSn,
                s,
                bindView.plantDetailChart.dtv.dataType,
                devType,
                isBat,
                isAllOff
            )
        }

        // The line chart is the default, matching the initial data type 0 set in initViews.
        showLineChart()
    }

    /**
     * INVISIBLE rather than GONE keeps both charts in the same layout slot, so switching between
     * them does not shift the views around them.
     */
    fun showLineChart() {
        bindView.plantDetailChart.linechart.visibility = View.VISIBLE
        bindView.plantDetailChart.barchart.visibility = View.INVISIBLE
        nowChart = bindView.plantDetailChart.linechart
    }

    fun showBarChart() {
        bindView.plantDetailChart.linechart.visibility = View.INVISIBLE
        bindView.plantDetailChart.barchart.visibility = View.VISIBLE
        nowChart = bindView.plantDetailChart.barchart
    }

    /**
     * Attaches an empty adapter and fills it at once with placeholder rows, so the list has its
     * labels before any overview data arrives.
     */
    private fun initOverviewList() {
        mV3OverviewAdapter = Fragment1v3OverviewAdapter(ArrayList())
        bindView.overview.rvStorageOverview.layoutManager =
            LinearLayoutManager(bindView.overview.rvStorageOverview.context)
        bindView.overview.rvStorageOverview.adapter = mV3OverviewAdapter
        setRvStorageOverviewData(null)
    }

    /**
     * Rebuilds every row from scratch, starting with a header row. Each value is "today/total",
     * and a null bean or a null field gives an empty part. With a null bean, each data row
     * therefore reads "/".
     */
    fun setRvStorageOverviewData(energyOverviewBean: EnergyOverviewBean?) {
        val data: MutableList<StorageOverviewBean> = java.util.ArrayList()
        data.add(StorageOverviewBean(
            context.getString(R.string.m58),
            String.format(
                "%s/%s(kWh)",
                context.getString(R.string.m63),
                context.getString(R.string.m64)
            ),
            R.color.note_bg_white
        ))
        // Data rows use a different background colour resource from the header row above.
        data.add(StorageOverviewBean(
            context.getString(R.string.pv_ele),
            String.format(
                "%s/%s",
                energyOverviewBean?.epvToday ?: "",
                energyOverviewBean?.epvTotal ?: ""
            ),
            R.color.content_bg_white
        ))
        data.add(StorageOverviewBean(
            context.getString(R.string.generator_electricity),
            String.format(
                "%s/%s",
                energyOverviewBean?.geteGenDischrToday() ?: "",
                energyOverviewBean?.geteGenDischrTotal() ?: ""
            ),
            R.color.content_bg_white
        ))
        data.add(StorageOverviewBean(
            context.getString(R.string.mains_power_consumption),
            String.format(
                "%s/%s",
                energyOverviewBean?.geteToUserToday() ?: "",
                energyOverviewBean?.geteToUserTotal() ?: ""
            ),
            R.color.content_bg_white
        ))
        // devType 8 omits the grid-sales row, which leaves five data rows instead of six.
        if (devType != 8) {
            data.add(StorageOverviewBean(
                context.getString(R.string.mains_electricity_sales),
                String.format(
                    "%s/%s",
                    energyOverviewBean?.geteToGridToday() ?: "",
                    energyOverviewBean?.geteToGridTotal() ?: ""
                ),
                R.color.content_bg_white
            ))
        }
        data.add(StorageOverviewBean(
            context.getString(R.string.load_power),
            String.format(
                "%s/%s",
                energyOverviewBean?.useEnergyToday ?: "",
                energyOverviewBean?.useEnergyTotal ?: ""
            ),
            R.color.content_bg_white
        ))
        // Replaces the whole list, so rows from an earlier device or response never remain.
        mV3OverviewAdapter!!.replaceData(data)
    }

    /**
     * context must be a FragmentActivity, or the cast throws. The ViewModel comes from the
     * activity's store, so every panel in the same activity shares one instance and one set of
     * LiveData values.
     */
    fun initData() {
        val activity = context as FragmentActivity
        viewModel = ViewModelProvider(
            activity,
            ViewModelProvider.NewInstanceFactory()
        )[Spf6000SysViewModel::class.java]

        // setPowerText runs before setAnimByStatus, and setAnimByStatus stores the bean. Each
        // status update also starts the VPP socket feed for this device when the holder's device
        // enum is supported, and that feed returns through freshVppStatus.
        viewModel.statusLiveData.observe(activity) { bean ->
            setPowerText(activity, bean)
            setAnimByStatus(bean)
            if (WebSocketHelper.isSupportVpp(holder!!.vppDeviceEnum)) {
                WebSocketHelper.startGetVppData(deviceSn, AppPage.Fragment1V3)
            }
        }
        Mydialog.Show(activity)
        viewModel.postSacolarStorageStatusData(plantId, deviceSn)

        viewModel.overViewLiveData.observe(activity) { bean ->
            setRvStorageOverviewData(bean)
        }
        viewModel.postSkEnergyOverviewData(plantId, deviceSn)

        // Draws a line chart when the date type is 0 and a bar chart otherwise, the same rule the
        // type listener uses to choose the visible chart.
        viewModel.prodAndConsLiveData.observe(activity) { bean ->
            if (bindView.plantDetailChart.dtv.dataType == 0) {
                setLineChartData(bean)
            } else {
                setBarChartData(bean)
            }
        }
        // The response carries two chart beans: the first is drawn as a line chart on tab 1, the
        // second as a bar chart on any other tab.
        viewModel.storageEnergyLiveData.observe(activity) { eBeanPair ->
            if (bindView.plantDetailChart.tabHead.selectedTabPosition == 1) {
                bindView.plantDetailChart.barchart.xAxis
                    .setLabelRotationAngle(20f)
                setLineChartData(eBeanPair.first)
            } else {
                bindView.plantDetailChart.barchart.xAxis
                    .setLabelRotationAngle(20f)
                setBarChartData(eBeanPair.second)
            }
        }

        Mydialog.Show(context)
        // First chart request; it uses whichever tab initTab selected, which is position 0 on a
        // fresh layout.
        when (bindView.plantDetailChart.tabHead.selectedTabPosition) {
            0 -> {
                val isAllOff = shineDeviceBean.dtc == "22000"
                viewModel.postSkEnergyProdAndConsData(
                    plantId,
                    deviceSn,
                    bindView.plantDetailChart.dateChooseView.dateString,
                    bindView.plantDetailChart.dtv.dataType,
                    devType,
                    isBat,
                    isAllOff
                )
            }
            1, 2 -> {
                viewModel.postSkStorageEnergyData(
                    plantId,
                    deviceSn,
                    bindView.plantDetailChart.dateChooseView.dateString
                )
            }
        }

        // A null value is ignored, so the last alarm count stays on screen.
        viewModel.warnLiveData.observe(activity) { bean ->
            if (bean != null) {
                bindView.spf6000Sys.tvSysSpf6kWarn.text = bean.alarmValue.toString()
            }
        }
        viewModel.refreshOverview(plantId, LanguageUtils.getLan(context))
    }


    /**
     * Merges socket data into the last status bean with VppDeviceDataPaser.parserSpf6k, then runs
     * it through the same text and animation path as polled status. The popup update comes after
     * setAnimByStatus, so it reads the freshly stored bean.
     */
    fun freshVppStatus(vppDeviceData: VppDeviceData?) {
        val bean = VppDeviceDataPaser.parserSpf6k(vppDeviceData, storage5kBean)
        setPowerText(context as FragmentActivity, bean)
        setAnimByStatus(bean)
        infoPopup?.let { popup ->
            val ppv = storage5kBean?.storagePpv ?: 0.0
            val pex = storage5kBean?.pex ?: 0.0
            popup.updateData(
                listOf(
                    SystemOperationInfoPopup.Resource(
                        ShineApplication.getContext().getString(
                            R.string.photovol_power_of_energy_storage
                        ),
                        String.format("%.2f", ppv) + "kW"
                    ),
                    SystemOperationInfoPopup.Resource(
                        ShineApplication.getContext().getString(
                            R.string.pv_inverter_power
                        ),
                        String.format("%.2f", pex) + "kW"
                    )
                )
            )
        }
    }

    /**
     * Clears the legend row, then redraws the line chart and builds one checkable legend per
     * dataset. Each legend's checkbox shows or hides its dataset.
     */
    private fun setLineChartData(chartBean: ChartBean?) {
        bindView.plantDetailChart.lenged.removeAllViews()
        // When the bean or its datas is null, the elvis branch clears the line chart, and the
        // legend row stays empty.
        chartBean?.datas?.let { datas ->
            ChartUtils.initLineChart(context, chartBean, bindView.plantDetailChart.linechart)
            ChartUtils.setlinechartData(context, chartBean, bindView.plantDetailChart.linechart)
            xTitles.clear()
            units.clear()
            for (i in datas.indices) {
                val data = datas[i]
                val label = data.label
                val color = data.color
                // Without a battery, the charge and discharge datasets get no legend, title or
                // unit. Because i is still the dataset's own index, setPosition lets every
                // remaining legend toggle the right dataset.
                if (!isBat) {
                    if (label == context.getString(R.string.m558充电)
                        || label == context.getString(R.string.m559放电)
                    ) {
                        continue
                    }
                }
                val chartLegend = ChartLegend(context)
                chartLegend.setPosition(i)
                chartLegend.setLegendEnable(true)
                chartLegend.setLabel(label)
                xTitles.add(label)
                units.add(data.unit)
                // Overwritten on each pass, so the unit label ends up showing the unit of the last
                // dataset that got a legend.
                bindView.plantDetailChart.tvPowerUnit.text = data.unit
                val checkedShape: Drawable = CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(color)
                    .setSize(3, 3)
                    .create()
                val unCheckedShape: Drawable = CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(color)
                    .setSize(3, 3)
                    .create()
                // StateListDrawable uses the first state set that matches, and an empty set
                // matches every state. The checked shape must therefore be added before the
                // default one, or it would never be chosen.
                val drawable = StateListDrawable()
                drawable.addState(intArrayOf(android.R.attr.state_checked), checkedShape)
                drawable.addState(intArrayOf(), unCheckedShape)
                chartLegend.setCbstyle(drawable)
                // The callback's index selects the dataset in the line data; invalidate forces a
                // redraw, so the hidden or shown series changes at once.
                chartLegend.setLisener { index: Int, isChecked: Boolean ->
                    bindView.plantDetailChart.linechart.lineData
                        .getDataSetByIndex(index)
                        .isVisible = isChecked
                    bindView.plantDetailChart.linechart.invalidate()
                }
                bindView.plantDetailChart.lenged.addView(chartLegend)
            }
        } ?: ChartUtils.clearLineChartData(bindView.plantDetailChart.linechart)
    }

    /**
     * Same flow as setLineChartData, but for the bar chart and without filtering out battery
     * datasets.
     */
    private fun setBarChartData(chartBean: ChartBean?) {
        bindView.plantDetailChart.lenged.removeAllViews()
        chartBean?.datas?.let { datas ->
            ChartUtils.initBarChart(context, chartBean, bindView.plantDetailChart.barchart)
            ChartUtils.setBarChartData(context, chartBean, bindView.plantDetailChart.barchart)
            xTitles.clear()
            units.clear()
            for (i in datas.indices) {
                val data = datas[i]
                val label = data.label
                val color = data.color
                val chartLegend = ChartLegend(context)
                chartLegend.setPosition(i)
                chartLegend.setLegendEnable(true)
                chartLegend.setLabel(label)
                xTitles.add(label)
                units.add(data.unit)
                bindView.plantDetailChart.tvPowerUnit.text = data.unit
                val checkedShape: Drawable = CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(color)
                    .setSize(3, 3)
                    .create()
                val unCheckedShape: Drawable = CustomViewShape(context)
                    .setShape(GradientDrawable.OVAL)
                    .setColor(color)
                    .setSize(3, 3)
                    .create()
                val drawable = StateListDrawable()
                drawable.addState(intArrayOf(android.R.attr.state_checked), checkedShape)
                drawable.addState(intArrayOf(), unCheckedShape)
                chartLegend.setCbstyle(drawable)
                chartLegend.setLisener { index: Int, isChecked: Boolean ->
                    bindView.plantDetailChart.barchart.barData
                        .getDataSetByIndex(index)
                        .isVisible = isChecked
                    bindView.plantDetailChart.barchart.invalidate()
                }
                bindView.plantDetailChart.lenged.addView(chartLegend)
            }
        } ?: ChartUtils.clearBarChartData(bindView.plantDetailChart.barchart)
    }

    /**
     * Writes the power labels from string fields parsed by parsePower, and returns early on a null
     * bean. Signs choose the labels. A gridPower of "-350.5" gives activePower -350.5, so the
     * export label is shown with the absolute value 350.5 passed to double2String.
     */
    private fun setPowerText(
        fragmentActivity: FragmentActivity,
        bean: StorageStatusBean?
    ) {
        if (bean == null) {
            return
        }

        // The centre icon is set to the same drawable on every update; the status colours come
        // from centerOnline, centerOffline and centerFault.
        bindView.spf6000Sys.ivSysSpf6kIcon.setImageResource(R.drawable.plant_storage_offline)

        val ppv = parsePower(bean.panelPower)
        val activePower = parsePower(bean.gridPower)
        val pcharge = parsePower(bean.batPower)
        val capacity = parsePower(bean.capacity)
        val pLoad = parsePower(bean.loadPower)

        bindView.spf6000Sys.tvSpf6kSolarPower.text = String.format(
            "%s:%s%s",
            fragmentActivity.getString(
                R.string.m260光伏功率_ios
            ),
            MyUtils.double2String(ppv, 1),
            "W"
        )

        val gridLabel = if (activePower < 0) fragmentActivity.getString(
            R.string.export_to_grid_1
        ) else fragmentActivity.getString(
            R.string.import_power
        )
        bindView.spf6000Sys.tvSpf6kGridPower.text = String.format(
            "%s:%s%s",
            gridLabel,
            MyUtils.double2String(kotlin.math.abs(activePower), 1),
            "W"
        )

        // Only a strictly positive battery power gets the charge label, so 0 is labelled as
        // discharge. A batPower of "-80" shows the discharge label with 80.
        val batLabel = if (pcharge > 0) fragmentActivity.getString(
            R.string.m265充电功率_ios
        ) else fragmentActivity.getString(
            R.string.m266放电功率_ios
        )
        bindView.spf6000Sys.tvSpf6kBatPower.text = String.format(
            "%s:%s%s",
            batLabel,
            MyUtils.double2String(kotlin.math.abs(pcharge), 1),
            "W"
        )

        bindView.spf6000Sys.tvSpf6kSoc.text = String.format(
            "%s:%s%s",
            fragmentActivity.getString(
                R.string.battery_soc
            ),
            MyUtils.double2String(capacity, 1),
            "%"
        )

        // Generator power is shown as the raw string from the bean, without parsing or rounding,
        // and "0" when it is null.
        bindView.spf6000Sys.tvDynamo.text = String.format(
            "%s:%s%s",
            fragmentActivity.getString(
                R.string.gen_power
            ),
            bean.genPower ?: "0",
            "W"
        )

        // For dtc "22000" the load line shows the apparent power from rateVA next to the watts. A
        // missing or non-numeric rateVA becomes 0.0.
        if (isDtc22000()) {
            val rateVa = bean.rateVA?.toDoubleOrNull() ?: 0.0
            bindView.spf6000Sys.tvSpf6kLoadPower.text = String.format(
                "%s:%s%s / %s%s",
                fragmentActivity.getString(
                    R.string.m负载功率
                ),
                MyUtils.double2String(rateVa, 1),
                "VA",
                MyUtils.double2String(pLoad, 1),
                "W"
            )
        } else {
            bindView.spf6000Sys.tvSpf6kLoadPower.text = String.format(
                "%s:%s%s",
                fragmentActivity.getString(
                    R.string.m负载功率
                ),
                MyUtils.double2String(pLoad, 1),
                "W"
            )
        }
    }


    /**
     * Caches the bean, updates the battery gauges and stored powers, and then chooses the flow
     * animation and title from the status code. Every branch starts from animInit, so only the
     * flows that the current status calls stay running.
     */
    private fun setAnimByStatus(bean: StorageStatusBean?) {
        // Stored before the null check, so a null status also clears the cached bean, and the
        // popup and detail text fall back to zeros.
        this.storage5kBean = bean
        if (bean == null) {
            return
        }

        val capacity = parsePower(bean.capacity)
        // The same capacity feeds both gauges; the progress bar takes an int, so 56.6 becomes 57.
        bindView.spf6000Sys.bvSpf6kBat.setProgress(capacity.toFloat())
        bindView.spf6000Sys.pbSpf6kBat.setProgress(
            capacity.toFloat().roundToInt()
        )

        ppvPower = parsePower(bean.panelPower)
        loadPower = parsePower(bean.loadPower)
        gridPower = parsePower(bean.gridPower)
        batPower = parsePower(bean.batPower)
        genPower = parsePower(bean.genPower)

        var status = bean.status
        // A device flagged as lost is forced to "-1", which no branch matches, so it is shown as
        // offline whatever status it reported.
        if (shineDeviceBean.isLost) {
            status = "-1"
        }

        animInit()

        // The battery flag is updated only when the bean carries a battery type; otherwise the
        // value from the device bean stays.
        if (bean.batteryType != null) {
            isBat = "5" != bean.batteryType
        }
        if (isBat) {
            showBat()
        } else {
            hideBat()
        }
        // Rebuilding the tabs re-selects a tab while the tab listener is registered, which
        // triggers a new chart request for that tab.
        if (lastIsBat != isBat) {
            lastIsBat = isBat
            initTab()
        }

        updateLoadDisplay(bean)

        // Each listed code sets the holder's title, which does nothing when holder is null, and
        // starts its flows. Codes not listed, including "4" and the forced "-1", fall to the else
        // branch and show the offline text.
        when (status) {
            "0" -> {
                // Status "0" shows the waiting text with the offline centre and no running flows.
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.all_Waiting)
                centerOffline()
            }
            "1" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_grid_supporting_load)
                centerOnline()
                ppvlr()
                gridrl()
                loadlr()
            }
            "2" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.battery_discharging)
                centerOnline()
                batlr()
                loadlr()
            }
            "3" -> {
                // Status "3" is the only code that shows the fault centre image.
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.all_Fault)
                centerFault()
            }
            "5" -> {
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.pv_charging)
                centerOnline()
                ppvlr()
                batrl()
            }
            "6" -> {
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.ac_charging)
                centerOnline()
                gridrl()
                batrl()
            }
            "7" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_grid_charging)
                centerOnline()
                ppvlr()
                batrl()
                gridrl()
            }
            "8" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_grid_charging_grid_bypass)
                centerOnline()
                ppvlr()
                gridrl()
                loadlr()
                batrl()
            }
            "9" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_charging_grid_bypass)
                centerOnline()
                gridrl()
                ppvlr()
                loadlr()
                batrl()
            }
            "10" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.grid_charging_grid_bypass)
                centerOnline()
                gridrl()
                batrl()
                loadlr()
            }
            "11" -> {
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.grid_bypass)
                centerOnline()
                gridrl()
                loadlr()
            }
            "12" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pvcharging_loads_supporting)
                centerOnline()
                ppvlr()
                batrl()
                loadlr()
            }
            "13" -> {
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.pv_discharging)
                centerOnline()
                ppvlr()
                loadlr()
            }
            "14" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_battery_discharging)
                centerOnline()
                ppvlr()
                loadlr()
                batlr()
            }
            "15" -> {
                // Generator statuses run the generator line through dynaTop, and the other lines
                // follow the same helpers as the PV and grid statuses.
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.gen_charging)
                centerOnline()
                batrl()
                dynaTop()
            }
            "16" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.gen_charging_gen_bypass)
                centerOnline()
                dynaTop()
                batrl()
                loadlr()
            }
            "17" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_gen_charging)
                centerOnline()
                ppvlr()
                batrl()
                dynaTop()
            }
            "18" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_gen_charging_gen_bypass)
                centerOnline()
                ppvlr()
                dynaTop()
                batrl()
                loadlr()
            }
            "19" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_charging_gen_bypass)
                centerOnline()
                ppvlr()
                dynaTop()
                loadlr()
                batrl()
            }
            "20" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.gen_bypass)
                centerOnline()
                dynaTop()
                loadlr()
            }
            "21" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_export_to_grid)
                centerOnline()
                ppvlr()
                gridlr()
            }
            "22" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_export_to_grid_loads_supporting)
                centerOnline()
                ppvlr()
                gridlr()
                loadlr()
            }
            "23" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_charging_export_to_grid)
                centerOnline()
                ppvlr()
                batrl()
                gridlr()
            }
            "24" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_charging_export_to_grid_loads_supporting)
                centerOnline()
                ppvlr()
                loadlr()
                gridlr()
                batrl()
            }
            "25" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.battery_export_to_grid)
                centerOnline()
                gridlr()
                batlr()
            }
            "26" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.battery_export_to_grid_loads_supporting)
                centerOnline()
                gridlr()
                loadlr()
                batlr()
            }
            "27" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.battery_pv_export_to_grid)
                centerOnline()
                ppvlr()
                gridlr()
                batlr()
            }
            "28" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.battery_pv_export_to_grid_loads_supporting)
                centerOnline()
                gridlr()
                ppvlr()
                loadlr()
                batlr()
            }
            "29" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.bat_grid_supporting_load)
                centerOnline()
                gridrl()
                batlr()
                loadlr()
            }
            "30" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.pv_bat_grid_supporting_load)
                centerOnline()
                ppvlr()
                gridrl()
                batlr()
                loadlr()
            }
            "31" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_pv_discharging)
                centerOnline()
                ppvlr()
                loadlr()
            }
            "32" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_pv_export_to_grid)
                centerOnline()
                ppvlr()
                gridlr()
            }
            "33" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_pv_export_grid_and_loads)
                centerOnline()
                ppvlr()
                gridlr()
                loadlr()
            }
            "34" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_pv_discharging_grid_support)
                centerOnline()
                ppvlr()
                gridrl()
                loadlr()
            }
            "35" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_grid_supporting_loads)
                centerOnline()
                gridrl()
                loadlr()
            }
            "36" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_gen_supporting_loads)
                centerOnline()
                dynaTop()
                loadlr()
            }
            "37" -> {
                holder?.mTvSysTitle1Status?.text =
                    context.getString(R.string.no_battery_pv_discharging_gen_support)
                centerOnline()
                ppvlr()
                dynaTop()
                loadlr()
            }
            else -> {
                // Any unmatched code gets the offline string and the offline centre, and no flows
                // run because animInit already stopped them all.
                holder?.mTvSysTitle1Status?.text = context.getString(R.string.离线)
                centerOffline()
            }
        }
    }

    /**
     * showBat and hideBat toggle the same six views; hideBat uses INVISIBLE so the diagram keeps
     * its geometry without a battery.
     */
    private fun showBat() {
        bindView.spf6000Sys.divBatSpf6k1.visibility = View.VISIBLE
        bindView.spf6000Sys.divBatSpf6k2.visibility = View.VISIBLE
        bindView.spf6000Sys.pbSpf6kBat.visibility = View.VISIBLE
        bindView.spf6000Sys.bvSpf6kBat.visibility = View.VISIBLE
        bindView.spf6000Sys.tvSpf6kSoc.visibility = View.VISIBLE
        bindView.spf6000Sys.tvSpf6kBatPower.visibility = View.VISIBLE
    }

    private fun hideBat() {
        bindView.spf6000Sys.divBatSpf6k1.visibility = View.INVISIBLE
        bindView.spf6000Sys.divBatSpf6k2.visibility = View.INVISIBLE
        bindView.spf6000Sys.pbSpf6kBat.visibility = View.INVISIBLE
        bindView.spf6000Sys.bvSpf6kBat.visibility = View.INVISIBLE
        bindView.spf6000Sys.tvSpf6kSoc.visibility = View.INVISIBLE
        bindView.spf6000Sys.tvSpf6kBatPower.visibility = View.INVISIBLE
    }

    /**
     * Dual-load display needs the bean's supportOffGridLoad to equal "1" and the device's numeric
     * dtc to be one of the three listed values. A null or non-numeric dtc becomes 0 and never
     * matches.
     */
    private fun isDualLoadMode(bean: StorageStatusBean): Boolean {
        val dtc = shineDeviceBean.dtc?.toIntOrNull() ?: 0
        return bean.supportOffGridLoad == "1" && (dtc == 20806 || dtc == 20701 || dtc == 20807)
    }

    private fun isDtc22000(): Boolean {
        return shineDeviceBean.dtc == "22000"
    }

    /**
     * Devices with dtc "22000" get the text built here; all others get MyUtils.storageSpf6kDetial
     * for the given devType.
     */
    private fun getSpf6kDetailText(bean: StorageStatusBean?, devType: Int): String {
        if (isDtc22000()) {
            return buildDtc22000DetailText(bean)
        }
        return MyUtils.storageSpf6kDetial(bean, devType)
    }

    /**
     * Lists voltages, currents, AC frequencies, load power and load percentage, each as
     * "label:value unit" followed by a blank line. Frequencies, battery voltage and powers are
     * parsed to two decimals with 0.0 as fallback; the other fields go through
     * MyUtils.getIntString. A null bean produces the same labels with fixed zero values.
     */
    private fun buildDtc22000DetailText(bean: StorageStatusBean?): String {
        val safeContext = context ?: ShineApplication.getContext()
        return StringBuilder().apply {
            if (bean != null) {
                append(safeContext.getString(R.string.m电池电压)).append(":")
                    .append(MyUtils.double2String(bean.getvBat()?.toDoubleOrNull() ?: 0.0, 2))
                    .append("V\n\n")
                append(safeContext.getString(R.string.m159PV1电压)).append(":")
                    .append(MyUtils.getIntString(bean.getvPv1())).append("V\n\n")
                append(safeContext.getString(R.string.pv1_current)).append(":")
                    .append(MyUtils.getIntString(bean.getiPv1())).append("A\n\n")
                append(safeContext.getString(R.string.m122总充电电流)).append(":")
                    .append(MyUtils.getIntString(bean.getiTotal())).append("A\n\n")
                append(safeContext.getString(R.string.m123AC输入电压和频率)).append(":")
                    .append(MyUtils.getIntString(bean.getvAcInput())).append("V/")
                    .append(MyUtils.double2String(bean.getfAcInput()?.toDoubleOrNull() ?: 0.0, 2))
                    .append("Hz\n\n")
                append(safeContext.getString(R.string.m124AC输出电压和频率)).append(":")
                    .append(MyUtils.getIntString(bean.getvAcOutput())).append("V/")
                    .append(MyUtils.double2String(bean.getfAcOutput()?.toDoubleOrNull() ?: 0.0, 2))
                    .append("Hz\n\n")
                append(safeContext.getString(R.string.m负载功率)).append(":")
                    .append(MyUtils.double2String(bean.rateVA?.toDoubleOrNull() ?: 0.0, 2))
                    .append("VA/")
                    .append(MyUtils.double2String(bean.loadPower?.toDoubleOrNull() ?: 0.0, 2))
                    .append("W\n\n")
                append(safeContext.getString(R.string.m126负载百分比)).append(":")
                    .append(MyUtils.getIntString(bean.loadPrecent)).append("%\n\n")
            } else {
                append(safeContext.getString(R.string.m电池电压)).append(":").append("0.0V\n\n")
                append(safeContext.getString(R.string.m159PV1电压)).append(":").append("0.0V\n\n")
                append(safeContext.getString(R.string.pv1_current)).append(":").append("0.0A\n\n")
                append(safeContext.getString(R.string.m122总充电电流)).append(":").append("0.0A\n\n")
                append(safeContext.getString(R.string.m123AC输入电压和频率)).append(":")
                    .append("0.0V/0.0Hz\n\n")
                append(safeContext.getString(R.string.m124AC输出电压和频率)).append(":")
                    .append("0.0V/0.0Hz\n\n")
                append(safeContext.getString(R.string.m负载功率)).append(":").append("0.0VA/0.0W\n\n")
                append(safeContext.getString(R.string.m126负载百分比)).append(":").append("0.0%\n\n")
            }
        }.toString()
    }

    private fun shouldShowQuickSetup(): Boolean {
        return Urlsutil.shouldShowQuickSetup(shineDeviceBean)
    }

    /**
     * Chooses between one combined load figure and the split on-grid and backup figures, each time
     * status arrives.
     */
    private fun updateLoadDisplay(bean: StorageStatusBean) {
        if (isDualLoadMode(bean)) {
            showDualLoad(bean)
        } else {
            showSingleLoad()
        }
    }

    private fun showSingleLoad() {
        bindView.spf6000Sys.ivSysLoad.visibility = View.VISIBLE
        bindView.spf6000Sys.clLoadDual.visibility = View.GONE
        bindView.spf6000Sys.tvSpf6kLoadPower.visibility = View.VISIBLE
        bindView.spf6000Sys.llLoadPowerDual.visibility = View.GONE
    }

    /**
     * Hides the single-load views and shows the split ones. Both loads are shown as absolute
     * values, so an onGridLoad of "-40" is displayed as 40.
     */
    private fun showDualLoad(bean: StorageStatusBean) {
        bindView.spf6000Sys.ivSysLoad.visibility = View.GONE
        bindView.spf6000Sys.clLoadDual.visibility = View.VISIBLE
        bindView.spf6000Sys.tvSpf6kLoadPower.visibility = View.GONE
        bindView.spf6000Sys.llLoadPowerDual.visibility = View.VISIBLE

        val inOnOffLoad = kotlin.math.abs(parsePower(bean.onGridLoad))
        val inOnBakLoad = kotlin.math.abs(parsePower(bean.backUpGridLoad))

        bindView.spf6000Sys.tvSpf6kOngridLoadPower.text = String.format(
            "%s:\n%s%s",
            context.getString(R.string.network_load),
            MyUtils.double2String(inOnOffLoad, 1),
            "W"
        )
        bindView.spf6000Sys.tvSpf6kBackupLoadPower.text = String.format(
            "%s:\n%s%s",
            context.getString(R.string.backup_load),
            MyUtils.double2String(inOnBakLoad, 1),
            "W"
        )
    }

    /**
     * Any null, blank or non-numeric string becomes 0.0: "12.5" gives 12.5, while "" and "n/a"
     * give 0.0.
     */
    private fun parsePower(value: String?): Double {
        return if (value.isNullOrBlank()) 0.0 else value.toDoubleOrNull() ?: 0.0
    }

    /**
     * Rebuilds the tabs as three titles with a battery or one without, and keeps the selected
     * position when it still exists. If tab 2 was selected and the battery goes away, only one tab
     * remains, so position 2 is out of range and tab 0 is selected.
     */
    private fun initTab() {
        val titles: Array<String?>
        val bat = context.getString(R.string.m491功率) + "|" + context.getString(R.string.m201电量)
        if (isBat) {
            titles = arrayOf(
                bat,
                "SOC",
                context.getString(R.string.m充放电)
            )
        } else {
            titles = arrayOf(bat)
        }
        val tabHead: TabLayout = bindView.plantDetailChart.tabHead
        // getSelectedTabPosition returns -1 when no tab exists yet, as on first build, so the
        // first tab is chosen then.
        var position = tabHead.getSelectedTabPosition()
        if (position == -1) {
            position = 0
        }
        tabHead.removeAllTabs()
        for (i in titles.indices) {
            val tab = tabHead.newTab()
            tab.setText(titles[i])
            tab.setTag(i)
            // Each tab is tagged with its index, and exactly one tab is added with the selected
            // flag.
            tabHead.addTab(tab, if (position < titles.size) i == position else i == 0)
        }
    }

    /**
     * The offline and online centres use the same circle image; they differ only in whether the
     * central animation is visible and running.
     */
    private fun centerOffline() {
        bindView.spf6000Sys.lottSysSpf6k.apply {
            visibility = View.INVISIBLE
            pauseAnimation()
        }
        bindView.spf6000Sys.ivSysSpf6kCircle.setImageResource(R.drawable.plant_road)
    }

    private fun centerOnline() {
        bindView.spf6000Sys.lottSysSpf6k.apply {
            visibility = View.VISIBLE
            resumeAnimation()
        }
        bindView.spf6000Sys.ivSysSpf6kCircle.setImageResource(R.drawable.plant_road)
    }

    /**
     * Fault hides and pauses the central animation and swaps in the error circle image.
     */
    private fun centerFault() {
        bindView.spf6000Sys.lottSysSpf6k.apply {
            visibility = View.INVISIBLE
            pauseAnimation()
        }
        bindView.spf6000Sys.ivSysSpf6kCircle.setImageResource(R.drawable.plant_error)
    }

    /**
     * Stops every flow line so the status switch can start just the ones it needs. Without this,
     * flows from a previous status would keep running.
     */
    private fun animInit() {
        bindView.spf6000Sys.divPpvSpf6k.stopAnim()
        bindView.spf6000Sys.divGridSpf6k.stopAnim()
        bindView.spf6000Sys.divBatSpf6k1.stopAnim()
        bindView.spf6000Sys.divBatSpf6k2.stopAnim()
        bindView.spf6000Sys.divDynamoPower.stopAnim()
        bindView.spf6000Sys.divLoadSpf6k1.stopAnim()
        bindView.spf6000Sys.divLoadSpf6k2.stopAnim()
    }

    /**
     * Each flow helper stops its line when the stored power is exactly 0.0 and runs it in a fixed
     * direction otherwise. The direction comes from the status code, not from the sign of the
     * power.
     */
    private fun ppvlr() {
        if (ppvPower == 0.0) {
            bindView.spf6000Sys.divPpvSpf6k.stopAnim()
        } else {
            bindView.spf6000Sys.divPpvSpf6k.setRightFlow()
        }
    }

    /**
     * gridlr runs the grid line with setRightFlow and gridrl with setLeftFlow. Statuses with grid
     * export call gridlr, and statuses where the grid supplies or charges call gridrl.
     */
    private fun gridlr() {
        if (gridPower == 0.0) {
            bindView.spf6000Sys.divGridSpf6k.stopAnim()
        } else {
            bindView.spf6000Sys.divGridSpf6k.setRightFlow()
        }
    }

    private fun gridrl() {
        if (gridPower == 0.0) {
            bindView.spf6000Sys.divGridSpf6k.stopAnim()
        } else {
            bindView.spf6000Sys.divGridSpf6k.setLeftFlow()
        }
    }

    /**
     * The battery path has two segments that move together: batlr runs them right and up, batrl
     * runs them left and down. A zero battery power stops both.
     */
    private fun batlr() {
        if (batPower == 0.0) {
            bindView.spf6000Sys.divBatSpf6k1.stopAnim()
            bindView.spf6000Sys.divBatSpf6k2.stopAnim()
        } else {
            bindView.spf6000Sys.divBatSpf6k1.setRightFlow()
            bindView.spf6000Sys.divBatSpf6k2.setTopFlow()
        }
    }

    private fun batrl() {
        if (batPower == 0.0) {
            bindView.spf6000Sys.divBatSpf6k1.stopAnim()
            bindView.spf6000Sys.divBatSpf6k2.stopAnim()
        } else {
            bindView.spf6000Sys.divBatSpf6k1.setLeftFlow()
            bindView.spf6000Sys.divBatSpf6k2.setBottomFlow()
        }
    }

    /**
     * The generator line runs upward whenever genPower is nonzero; it is called only from the
     * generator statuses.
     */
    private fun dynaTop() {
        if (genPower == 0.0) {
            bindView.spf6000Sys.divDynamoPower.stopAnim()
        } else {
            bindView.spf6000Sys.divDynamoPower.setTopFlow()
        }
    }

    private fun dynaBottom() {
        if (genPower == 0.0) {
            bindView.spf6000Sys.divPpvSpf6k.stopAnim()
        } else {
            bindView.spf6000Sys.divPpvSpf6k.setBottomFlow()
        }
    }

    /**
     * Both load segments are driven by loadPower and are stopped together when it is exactly 0.0.
     */
    private fun loadlr() {
        if (loadPower == 0.0) {
            bindView.spf6000Sys.divLoadSpf6k1.stopAnim()
            bindView.spf6000Sys.divLoadSpf6k2.stopAnim()
        } else {
            bindView.spf6000Sys.divLoadSpf6k1.setRightFlow()
            bindView.spf6000Sys.divLoadSpf6k2.setBottomFlow()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(
            context: Context,
            device: ShineDeviceBean,
            plantId: String,
            holder: Fragment1V3.HeaderViewHolder
        ): Spf6000SysView {
            return Spf6000SysView(context, device, plantId, holder)
        }
    }
}
