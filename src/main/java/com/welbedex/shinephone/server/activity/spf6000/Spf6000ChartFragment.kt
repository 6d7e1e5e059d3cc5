/*
 * Shows chart data for one storage device: it picks which quantities can be charted from the
 * storage type and the dtc value, builds a request URL from the chosen quantity, time scale and
 * date, and asks a view model to load it. Loaded data is labelled and passed to a child line or
 * bar chart fragment, and also to StorageAllDataActivity when that is the host.
 * binding.dtv.dataType is the shared switch: 0 uses the real-time line list, and 1, 2 and 3 use
 * the daily, monthly and annual bar lists. It also picks the URL form. The url field is rebuilt by
 * setChartUrl before each getCharts call. The view model only exists after initData, so refresh
 * and the listeners rely on onCreateView having run first.
 */
package com.welbedex.shinephone.server.activity.spf6000

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.welbedex.shinephone.R
import com.welbedex.shinephone.chart.BarChartFragment
import com.welbedex.shinephone.chart.LineChartFragment
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.chart.bean.ChartItem
import com.welbedex.shinephone.databinding.FragmentSpf6000ChartBinding
import com.welbedex.shinephone.server.activity.storagees2.StorageAllDataActivity
import com.welbedex.shinephone.server.fragment.BaseFragment
import com.welbedex.shinephone.util.Urlsutil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Spf6000ChartFragment : BaseFragment() {

    /**
     * Read from the "device_id" argument; it goes into every chart URL as the id parameter and is
     * forwarded when opening the full-data screen.
     */
    var deviceId: String? = null
    var deviceType: String? = null
    var plantId: String? = null
    /**
     * Read with getInt, so a missing "storage_type" argument yields 0, which initRes handles in
     * its default branch; 7, 8 and 9 share one item set and 5 has its own.
     */
    private var storageType: Int? = null
    /**
     * Currently selected quantity: its chartKey becomes the URL type parameter, and its title,
     * units and color are stamped on every series the view model returns.
     */
    var chartItem: ChartItem? = null

    private lateinit var binding: FragmentSpf6000ChartBinding
    private lateinit var viewModel: Spf6000DeviceViewModel
    /**
     * Item lists indexed by picker position: lineItems serves dataType 0, and daily, monthly and
     * annual serve dataType 1, 2 and 3; initRes only appends to them.
     */
    private val lineItems = mutableListOf<ChartItem>()
    private val dailyItems = mutableListOf<ChartItem>()
    private val monthlyItems = mutableListOf<ChartItem>()
    private val annualItems = mutableListOf<ChartItem>()
    /**
     * Null until the first setChartUrl; each branch of setChartUrl overwrites it completely.
     */
    private var url: String? = null
    /**
     * Expected as yyyy-MM-dd, because setChartUrl splits it on "-" and uses the first one or two
     * parts.
     */
    private var date: String? = null
    /**
     * True when the "isAllData" argument is set, which is how the full-data screen launched from
     * flFull hosts this fragment; in that mode the tab row and the full-screen button are hidden.
     */
    private var isFull = false
    /**
     * One index is shared by all three bar lists, so a position chosen under daily carries over to
     * monthly and annual; setChartItem falls back to position 0 if it does not fit.
     */
    private var barIndex = 0
    private var lineIndex = 0
    /**
     * Affects which items initRes builds and whether the battery power axis may go negative; set
     * from arguments, the host intent, or applyDtc.
     */
    var dtc: String? = null

    /**
     * Order matters: initViews creates the child chart and listeners, initRes needs binding
     * because setChartItem reads binding.dtv, and initData comes last so its first request uses
     * the url initRes built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpf6000ChartBinding.inflate(inflater)
        arguments?.let {
            deviceId = it.getString("device_id")
            plantId = it.getString("plant_id")
            storageType = it.getInt("storage_type")
            // Looked up only if applyDtc has not already supplied a value: the fragment argument
            // is tried first, then the hosting activity's intent extra under the same key.
            if (dtc == null) {
                dtc = it.getString(DTC_KEY)
                if (dtc == null) {
                    dtc = activity?.intent?.getStringExtra(DTC_KEY)
                }
            }
        }
        initViews()
        initRes()
        initData()
        return binding.root
    }

    /**
     * Rebuilds the item lists for a new dtc while keeping the current selection and date; if the
     * view does not exist yet, only the value is stored, and onCreateView then keeps it because
     * dtc is no longer null. No data is requested here; the next getCharts uses the rebuilt url.
     */
    fun applyDtc(newDtc: String?) {
        if (dtc == newDtc) return
        dtc = newDtc
        if (!::binding.isInitialized || view == null) {
            return
        }
        // initRes calls setChartItem(0) and setType(0), which overwrite lineIndex and barIndex, so
        // both are captured first.
        val lt = lineIndex
        val bi = barIndex
        // initRes also resets date to today, so the chosen date is kept and restored afterwards.
        val d = date
        // initRes appends, so without clearing every list would contain its items twice.
        lineItems.clear()
        dailyItems.clear()
        monthlyItems.clear()
        annualItems.clear()
        initRes()
        date = d
        // The following setChartItem also rebuilds url, so the restored date, not today's, ends up
        // in the request.
        if (binding.dtv.dataType == 0) {
            // Clamped because the new dtc may shorten the list: with storageType 5, switching to
            // "22000" drops two line items (14 to 12), so a saved index of 13 becomes 11;
            // coerceAtLeast(0) keeps the bound at 0 for an empty list.
            setChartItem(lt.coerceAtMost((lineItems.size - 1).coerceAtLeast(0)))
        } else {
            setChartItem(bi.coerceAtMost((getItems().size - 1).coerceAtLeast(0)))
        }
    }

    /**
     * Exact string comparison, so a null dtc counts as not "22000".
     */
    private fun isDtc22000(): Boolean = dtc == "22000"

    /**
     * Set on every data arrival, so the flag is true only for dtc "22000" with key "26" selected,
     * and any earlier true is cleared for other items.
     */
    private fun applyBatPowerSignedAxis(data: ChartBean) {
        val c = chartItem
        val allow =
            isDtc22000() &&
                c != null &&
                c.chartKey == "26"
        data.allowNegative = allow
    }

    /**
     * A new chart fragment replaces the old one on each switch; the observer in initData then
     * casts to the matching class, and skips the refresh if the type does not match.
     */
    fun changeChart(type: Int) {
        if (type == 0) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_chart, LineChartFragment()).commit()
        } else {
            childFragmentManager.beginTransaction().replace(R.id.fragment_chart, BarChartFragment()).commit()
        }
    }

    /**
     * Fills the four lists in picker order, so each item's position here is the index that
     * lineIndex, barIndex and the picker refer to. The same key can mean different quantities in
     * different lists (for example "10"), because the endpoint chosen by dataType interprets it.
     * It finishes by resetting the date to today and selecting position 0.
     */
    private fun initRes() {
        when (storageType) {
            // Types 7, 8 and 9 share this set: 9 adds third grid, generator and output channels,
            // and 7 and 9 add export to grid. Without dtc "22000", type 8 gets 11 line items and 6
            // items per bar list, while type 9 gets 15 line items and 7 per bar list.
            7, 8, 9 -> {
                lineItems.add(ChartItem("22", getString(R.string.mppt1), "W", R.color.chart_green_normal))
                if (!isDtc22000()) {
                    lineItems.add(ChartItem("23", getString(R.string.mppt2), "W", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("29", getString(R.string.city_power_1), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("30", getString(R.string.city_power_2), "W", R.color.chart_green_normal))
                if (storageType == 9) {
                    lineItems.add(ChartItem("38", getString(R.string.city_power_3), "W", R.color.chart_green_normal))
                }
                if (storageType == 7 || storageType == 9) {
                    lineItems.add(ChartItem("31", getString(R.string.export_to_grid_1), "W", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("32", getString(R.string.gen_power_1), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("33", getString(R.string.gen_power_2), "W", R.color.chart_green_normal))
                if (storageType == 9) {
                    lineItems.add(ChartItem("39", getString(R.string.gen_power_3), "W", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("34", getString(R.string.m电池充电功率), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("35", getString(R.string.m电池放电功率), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("36", getString(R.string.output_power_1), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("37", getString(R.string.output_power_2), "W", R.color.chart_green_normal))
                if (storageType == 9) {
                    lineItems.add(ChartItem("40", getString(R.string.output_power_3), "W", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("28", getString(R.string.bat_soc), "%", R.color.chart_green_normal))

                dailyItems.add(ChartItem("10", getString(R.string.pv_generation_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("11", getString(R.string.consumption_from_grid_daily), "kWh", R.color.chart_green_normal))
                if (storageType == 7 || storageType == 9) {
                    dailyItems.add(ChartItem("12", getString(R.string.export_to_grid_daily), "kWh", R.color.chart_green_normal))
                }
                dailyItems.add(ChartItem("13", getString(R.string.generator_generation_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("14", getString(R.string.battery_charged_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("15", getString(R.string.battery_discharged_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("16", getString(R.string.load_consumption_daily), "kWh", R.color.chart_green_normal))

                monthlyItems.add(ChartItem("10", getString(R.string.pv_generation_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("11", getString(R.string.consumption_from_grid_monthly), "kWh", R.color.chart_green_normal))
                if (storageType == 7 || storageType == 9) {
                    monthlyItems.add(ChartItem("12", getString(R.string.export_to_grid_monthly), "kWh", R.color.chart_green_normal))
                }
                monthlyItems.add(ChartItem("13", getString(R.string.generator_generation_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("14", getString(R.string.battery_charged_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("15", getString(R.string.battery_discharged_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("16", getString(R.string.load_consumption_monthly), "kWh", R.color.chart_green_normal))

                annualItems.add(ChartItem("10", getString(R.string.pv_generation_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("11", getString(R.string.consumption_from_grid_annual), "kWh", R.color.chart_green_normal))
                if (storageType == 7 || storageType == 9) {
                    annualItems.add(ChartItem("12", getString(R.string.export_to_grid_annual), "kWh", R.color.chart_green_normal))
                }
                annualItems.add(ChartItem("13", getString(R.string.generator_generation_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("14", getString(R.string.battery_charged_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("15", getString(R.string.battery_discharged_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("16", getString(R.string.load_consumption_annual), "kWh", R.color.chart_green_normal))
            }
            // Type 5 mixes W, V, % and kWh quantities in the line list and uses keys 5 to 9 for
            // all three bar lists.
            5 -> {
                lineItems.add(ChartItem("8", getString(R.string.m157PV1功率), "W", R.color.chart_green_normal))
                if (!isDtc22000()) {
                    lineItems.add(ChartItem("10", getString(R.string.mPV2功率), "W", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("3", getString(R.string.m159PV1电压), "V", R.color.chart_green_normal))
                if (!isDtc22000()) {
                    lineItems.add(ChartItem("9", getString(R.string.m160PV2电压), "V", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("7", getString(R.string.m161电池的SOC), "%", R.color.chart_green_normal))
                lineItems.add(ChartItem("11", getString(R.string.m162电池的电压), "V", R.color.chart_green_normal))
                lineItems.add(ChartItem("12", getString(R.string.m163负载的功率), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("13", getString(R.string.m负载电压), "V", R.color.chart_green_normal))
                lineItems.add(ChartItem("14", getString(R.string.m市电电压), "V", R.color.chart_green_normal))
                lineItems.add(ChartItem("15", getString(R.string.pv_energy), "kWh", R.color.chart_green_normal))
                lineItems.add(ChartItem("20", getString(R.string.ac_energy), "kWh", R.color.chart_green_normal))
                lineItems.add(ChartItem("17", getString(R.string.bat_chargeenergy), "kWh", R.color.chart_green_normal))
                lineItems.add(ChartItem("18", getString(R.string.bat_dischargeenergy), "kWh", R.color.chart_green_normal))
                lineItems.add(ChartItem("21", getString(R.string.load_energy), "kWh", R.color.chart_green_normal))

                dailyItems.add(ChartItem("5", getString(R.string.pv_energy), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("6", getString(R.string.ac_energy), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("7", getString(R.string.bat_chargeenergy), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("8", getString(R.string.bat_dischargeenergy), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("9", getString(R.string.load_energy), "kWh", R.color.chart_green_normal))

                monthlyItems.add(ChartItem("5", getString(R.string.pv_energy), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("6", getString(R.string.ac_energy), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("7", getString(R.string.bat_chargeenergy), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("8", getString(R.string.bat_dischargeenergy), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("9", getString(R.string.load_energy), "kWh", R.color.chart_green_normal))

                annualItems.add(ChartItem("5", getString(R.string.pv_energy), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("6", getString(R.string.ac_energy), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("7", getString(R.string.bat_chargeenergy), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("8", getString(R.string.bat_dischargeenergy), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("9", getString(R.string.load_energy), "kWh", R.color.chart_green_normal))
            }
            else -> {
                lineItems.add(ChartItem("22", getString(R.string.mppt1), "W", R.color.chart_green_normal))
                if (!isDtc22000()) {
                    lineItems.add(ChartItem("23", getString(R.string.mppt2), "W", R.color.chart_green_normal))
                }
                if (isDtc22000()) {
                    lineItems.add(ChartItem("24", getString(R.string.grid_power), "W", R.color.chart_green_normal))
                } else {
                    lineItems.add(ChartItem("24", getString(R.string.spf_grid_power), "W", R.color.chart_green_normal))
                }
                lineItems.add(ChartItem("25", getString(R.string.spf_generator_rated_power), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("26", getString(R.string.bat_power), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("27", getString(R.string.out_power), "W", R.color.chart_green_normal))
                lineItems.add(ChartItem("28", getString(R.string.bat_soc), "%", R.color.chart_green_normal))

                dailyItems.add(ChartItem("10", getString(R.string.pv_generation_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("11", getString(R.string.consumption_from_grid_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("12", getString(R.string.export_to_grid_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("13", getString(R.string.generator_generation_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("14", getString(R.string.battery_charged_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("15", getString(R.string.battery_discharged_daily), "kWh", R.color.chart_green_normal))
                dailyItems.add(ChartItem("16", getString(R.string.load_consumption_daily), "kWh", R.color.chart_green_normal))

                monthlyItems.add(ChartItem("10", getString(R.string.pv_generation_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("11", getString(R.string.consumption_from_grid_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("12", getString(R.string.export_to_grid_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("13", getString(R.string.generator_generation_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("14", getString(R.string.battery_charged_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("15", getString(R.string.battery_discharged_monthly), "kWh", R.color.chart_green_normal))
                monthlyItems.add(ChartItem("16", getString(R.string.load_consumption_monthly), "kWh", R.color.chart_green_normal))

                annualItems.add(ChartItem("10", getString(R.string.pv_generation_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("11", getString(R.string.consumption_from_grid_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("12", getString(R.string.export_to_grid_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("13", getString(R.string.generator_generation_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("14", getString(R.string.battery_charged_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("15", getString(R.string.battery_discharged_annual), "kWh", R.color.chart_green_normal))
                annualItems.add(ChartItem("16", getString(R.string.load_consumption_annual), "kWh", R.color.chart_green_normal))
            }
        }

        // Overwrites any chosen date; applyDtc saves and restores it around this call for that
        // reason.
        date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // setChartItem(0) selects the first item of whichever list the current dataType uses;
        // setType(0) then reselects using lineIndex and rebuilds url.
        setChartItem(0)
        setType(0)
    }

    /**
     * The view model is scoped to this fragment through NewInstanceFactory, and the observer is
     * tied to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun initData() {
        // 获取 ViewModel 实例
        val factory = ViewModelProvider.NewInstanceFactory()
        viewModel = ViewModelProvider(this, factory)[Spf6000DeviceViewModel::class.java]
        viewModel.chartDataLiveData.observe(viewLifecycleOwner){
            if (it != null) {
                // Labels come from chartItem at the moment the response arrives, which is also the
                // item the pending request was built from unless the selection changed in between.
                for (datum in it.getDatas()) {
                    datum.label = chartItem!!.chartTitle
                    datum.unit = chartItem!!.chartUnits
                    datum.color = chartItem!!.color
                }
                applyBatPowerSignedAxis(it)
                // Whatever fragment currently sits in the chart container decides which refresh
                // runs; the dataType check picks which cast to try.
                val chartFragment = childFragmentManager.findFragmentById(R.id.fragment_chart)
                if (binding.dtv.dataType == 0) {
                    (chartFragment as? LineChartFragment)?.refresh(it)
                } else {
                    (chartFragment as? BarChartFragment)?.refresh(it)
                }

                // In full-data mode the host activity also receives each result set.
                if (activity is StorageAllDataActivity) {
                    (activity as StorageAllDataActivity).updateLineChartData(it)
                }
            }
        }
        // First load, using the url built during initRes.
        viewModel.getCharts(url)
    }
    /**
     * Re-requests with the current url; it needs initData to have run, because viewModel is
     * lateinit.
     */
    fun refresh(){
        viewModel.getCharts(url)
    }
    private fun initViews() {
        arguments?.let {
            isFull = it.getBoolean("isAllData")
        }

        if (isFull) {
            binding.tlTab.visibility = View.GONE
            binding.flFull.visibility = View.GONE
        }

        // The starting child is a line chart, which matches dtv starting at data type 0 on the
        // next lines.
        childFragmentManager.beginTransaction().add(R.id.fragment_chart, LineChartFragment()).commit()  //初始化fragment
        val tab = getString(R.string.m实时) + " " + getString(R.string.inverter_data)
        binding.tlTab.getTabAt(0)?.text = tab
        binding.dtv.setChooseDate(0)
        // it is the new data type. The chart fragment is swapped, the date chooser is told the new
        // type, setType restores the remembered index for that kind and rebuilds url, and only
        // then is data requested.
        binding.dtv.setListener {
            changeChart(it)
            binding.dateChooseView.setNowDataType(it)
            setType(it)
            viewModel.getCharts(url)
        }
        // The chosen date string replaces date, the URL is rebuilt, and data is fetched again.
        binding.dateChooseView.setListener { _, date ->
            this@Spf6000ChartFragment.date = date
            setChartUrl()
            viewModel.getCharts(url)
        }
        binding.llPower.setOnClickListener { showPickView() }
        binding.flFull.setOnClickListener {
            val intent = Intent(context, StorageAllDataActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("plant_id", plantId)
            // The cast selects the Serializable overload of putExtra, which accepts the nullable
            // Int.
            intent.putExtra("storage_type", storageType as Serializable?)
            intent.putExtra("isAllData", true)
            intent.putExtra("dtc", dtc)
            startActivity(intent)
        }
    }
    //弹出选择框
    fun showPickView() {
        val pvOptions = OptionsPickerBuilder(context) { options1, _, _, _ ->
            setChartItem(options1)
            viewModel.getCharts(url)
        }.setTitleText("").setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok))
            .setTitleBgColor(-0x1).setTitleColor(-0xcccccd).setSubmitColor(-0xff6301).setCancelColor(-0x99999a)
            .setBgColor(-0x1).setTitleSize(22).setDividerColor(-0x99999a).setTextColorCenter(-0x99999a).build<ChartItem>()
        pvOptions.setPicker(getItems())
        pvOptions.show()
    }

    /**
     * Only updates date and url; no data is requested.
     */
    fun setDate(date: String?) {
        this.date = date
        setChartUrl()
    }

    /**
     * Stores position as lineIndex for dataType 0 and as barIndex otherwise, then resolves
     * chartItem; a position past the end falls back to the list's first item. For example,
     * barIndex 6 fits the 7-item daily list of type 7 but falls back to 0 in the 6-item list of
     * type 8.
     */
    fun setChartItem(position: Int) {
        when (binding.dtv.dataType) {
            0 -> {
                lineIndex = position
                chartItem = if (position < lineItems.size) lineItems[position] else lineItems[0]
            }
            1 -> {
                barIndex = position
                chartItem = if (position < dailyItems.size) dailyItems[position] else dailyItems[0]
            }
            2 -> {
                barIndex = position
                chartItem = if (position < monthlyItems.size) monthlyItems[position] else monthlyItems[0]
            }
            else -> {
                barIndex = position
                chartItem = if (position < annualItems.size) annualItems[position] else annualItems[0]
            }
        }
        setChartUrl()
        binding.tvPower.text = chartItem!!.chartTitle
        // Annual data (type 3) sends no date in its URL, so the date row is hidden but keeps its
        // space.
        if (binding.dtv.dataType == 3) {
            binding.llDate.visibility = View.INVISIBLE
        } else {
            binding.llDate.visibility = View.VISIBLE
        }
    }

    /**
     * Same dataType mapping as setChartItem, so picker positions line up with the stored indices.
     */
    fun getItems(): List<ChartItem> {
        return when (binding.dtv.dataType) {
            0 -> lineItems
            1 -> dailyItems
            2 -> monthlyItems
            else -> annualItems
        }
    }

    /**
     * type only decides which remembered index is reused; the list itself still comes from
     * binding.dtv.dataType.
     */
    fun setType(type: Int) {
        if (type == 0) setChartItem(lineIndex)
        else setChartItem(barIndex)
        setChartUrl()
    }

    /**
     * Requires date and chartItem to be set. For a year-month-day date, dataType 0 sends the full
     * date, 1 sends only year and month, 2 sends only the year, and 3 sends no date. Any other
     * dataType leaves url unchanged.
     */
    private fun setChartUrl() {
        val din = date!!.split("-")
        when (binding.dtv.dataType) {
            0 -> { url = Urlsutil().skStorageAgetgetDls + "&id=$deviceId&date=$date&type=${chartItem!!.chartKey}" }
            1 -> { url = Urlsutil().skStorageAgetgetMls + "&id=$deviceId&date=${din[0]}-${din[1]}&type=${chartItem!!.chartKey}" }
            2 -> { url = Urlsutil().skStorageAgetgetYls + "&id=$deviceId&date=${din[0]}&type=${chartItem!!.chartKey}" }
            3 -> { url = Urlsutil().skStorageAgetgetTls + "&id=$deviceId&type=${chartItem!!.chartKey}" }
        }
    }

    /**
     * DTC_KEY is the key read from both the fragment arguments and the host intent; flFull passes
     * dtc on under the same literal "dtc".
     */
    companion object {
        /** 传入当前设备工况 dtc，供图表 Y 轴按型号切换 */
        const val DTC_KEY = "dtc"
    }
}
