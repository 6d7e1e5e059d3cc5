/*
 * Turns JSON chart responses into ChartBean objects for the storage energy screens: a daily power
 * curve, a cumulative energy chart, a state-of-charge curve and a charge/discharge bar set. Each
 * public entry point first requires "result" to equal 1 and then reads the "obj" section. Any
 * parse exception gives null instead of a thrown error. Each chart is built the same way: sorted
 * or generated x labels, then one YaxisData per series, all on the left axis with the legend
 * turned off. SeriesConfig ties a JSON key to its label and colour resources.
 */
package com.welbedex.shinephone.server.activity.storagees2

import com.github.mikephil.charting.components.YAxis
import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.TimeComparator
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * 储能 - 图表数据（能量曲线、SOC、充放电量）解析
 */
object StorageEs2ChartDataParser {

    /**
     * Links one JSON field to the string resource used as its label and the colour resource used
     * for its line.
     */
    private data class SeriesConfig(val key: String, val labelRes: Int, val colorRes: Int)

    /**
     * A dateType of 0 picks the per-time daily curve and 1 picks the indexed cumulative arrays;
     * any other value gives null without reading the JSON.
     */
    fun parseEnergyProdAndConsData(json: String, dateType: Int, devType: Int): ChartBean? = when (dateType) {
        0 -> parseDailyEnergyChart(json, devType)
        1 -> parseCumulativeEnergyChart(json)
        else -> null
    }

    /**
     * Returns the SOC chart first and the charge/discharge chart second. Each half is null on its
     * own when its section is missing, and both are null on a bad result code, a missing "obj" or
     * any exception.
     */
    fun parseStorageEnergyData(json: String): Pair<ChartBean?, ChartBean?> {
        return try {
            val root = JSONObject(json)
            if (root.optInt("result", 0) != 1) return Pair(null, null)
            val obj = root.optJSONObject("obj") ?: return Pair(null, null)
            Pair(parseSocChart(obj), parseCdsChart(obj))
        } catch (e: Exception) {
            Pair(null, null)
        }
    }

    private fun parseDailyEnergyChart(json: String, devType: Int): ChartBean? = try {
        val root = JSONObject(json)
        if (root.optInt("result", 0) != 1) null
        else {
            val chartData = root.optJSONObject("obj")?.optJSONObject("chartData")
            if (chartData == null || chartData.length() == 0) null
            else {
                // The keys of chartData are time strings, so they are sorted with TimeComparator
                // so that labels and values share one chronological order.
                val times = mutableListOf<String>().also { list ->
                    chartData.keys().forEach { list.add(it) }
                    list.sortWith(TimeComparator())
                }
                val seriesConfigs = getDailySeries(devType)
                val yData = mutableListOf<ChartBean.YaxisData>()
                for (config in seriesConfigs) {
                    val values = mutableListOf<Float>()
                    for (time in times) {
                        val valueObj = chartData.optJSONObject(time)
                        // A time whose entry is not an object adds no value, so a series can end
                        // up shorter than the label list; a missing or non-numeric field inside an
                        // entry becomes 0.
                        if (valueObj != null) {
                            var value = valueObj.optDouble(config.key, 0.0).toFloat()
                            if (config.key == "genPower" && value < 0f) value = 0f
                            values.add(value)
                        }
                    }
                    // A series with no values is left out, so the chart may hold fewer lines than
                    // getDailySeries returns.
                    if (values.isNotEmpty()) {
                        yData.add(
                            createYaxisData(
                                ShineApplication.context.getString(config.labelRes),
                                values,
                                config.colorRes,
                                "W"
                            )
                        )
                    }
                }
                ChartBean().apply {
                    setxDatas(ChartBean.XaxisData().apply { setxLabel(times) })
                    datas = yData
                    setLegend(false)
                }
            }
        }
    } catch (e: Exception) { null }

    /**
     * Always returns four series; a devType of 4 adds a fifth for pacToGrid. List order sets the
     * order of the lines in the chart.
     */
    private fun getDailySeries(devType: Int): List<SeriesConfig> = buildList {
        add(SeriesConfig("ppv", R.string.m591_s, R.color.pv_line_a))
        add(SeriesConfig("sysOut", R.string.m601_s, R.color.storage_line_a))
        add(SeriesConfig("userLoad", R.string.m62, R.color.home_line_a))
        add(SeriesConfig("pacToUser", R.string.m621_s, R.color.grid_line_a))
        if (devType == 4) add(SeriesConfig("pacToGrid", R.string.m213馈回电网, R.color.color_007AFF))
    }

    private fun parseCumulativeEnergyChart(json: String): ChartBean? { return try {
        val root = JSONObject(json)
        if (root.optInt("result", 0) != 1) null
        else {
            val chartData = root.optJSONObject("obj")?.optJSONObject("chartData") ?: return null
            // The length of the "ppv" array sets the x-axis length, so the chart is null when
            // "ppv" is missing or empty, even if other arrays hold data.
            val size = chartData.optJSONArray("ppv")?.length() ?: 0
            if (size <= 0) return null
            // Labels are plain 1-based indices: a size of 3 gives "1", "2", "3".
            val xLabels = (1..size).map { it.toString() }
            val yData = mutableListOf<ChartBean.YaxisData>()
            for (config in cumulativeSeries) {
                // Arrays of other lengths are not cut or padded to match size; a missing key gives
                // an empty list and that series is skipped.
                val values = jsonArrayToFloatList(chartData.optJSONArray(config.key))
                if (values.isNotEmpty()) {
                    yData.add(
                        createYaxisData(
                            ShineApplication.context.getString(config.labelRes),
                            values,
                            config.colorRes,
                            "kWh"
                        )
                    )
                }
            }
            ChartBean().apply {
                setxDatas(ChartBean.XaxisData().apply { setxLabel(xLabels) })
                datas = yData
                setLegend(false)
            }
        }
    } catch (e: Exception) { null } }

    /**
     * Uses the same keys and labels as the daily series but different colour resources, and adds
     * the egenDischr series.
     */
    private val cumulativeSeries = listOf(
        SeriesConfig("ppv", R.string.m591_s, R.color.pv_line),
        SeriesConfig("pacToGrid", R.string.m213馈回电网, R.color.color_007AFF),
        SeriesConfig("egenDischr", R.string.gen_consumption, R.color.color_5AC8FA),
        SeriesConfig("elocalLoad", R.string.m62, R.color.home_line),
        SeriesConfig("pacToUser", R.string.m621_s, R.color.grid_line)
    )

    private fun parseSocChart(obj: JSONObject): ChartBean? {
        val socData = obj.optJSONObject("socData") ?: return null
        val times = mutableListOf<String>().apply {
            socData.keys().forEach { add(it) }
            sortWith(TimeComparator())
        }
        // Values follow the sorted key order; a non-numeric value becomes 0.
        val values = times.map { socData.optDouble(it, 0.0).toFloat() }
        return ChartBean().apply {
            setxDatas(ChartBean.XaxisData().apply { setxLabel(times) })
            datas = mutableListOf(
                ChartBean.YaxisData().apply {
                    datas = values
                    label = "soc"
                    unit = "%"
                    color = R.color.soc1_chart
                    axisDependency = YAxis.AxisDependency.LEFT
                }
            )
            setLegend(false)
        }
    }

    private fun parseCdsChart(obj: JSONObject): ChartBean? {
        val cdsData = obj.optJSONObject("cdsData") ?: return null
        val times = mutableListOf<String>().apply {
            // "date" holds the reference day rather than a data point, so it is kept out of the
            // day keys; the rest are sorted as strings in descending order.
            cdsData.keys().forEach { if (it != "date") add(it) }
            sortDescending()
        }
        val charges = mutableListOf<Float>()
        val discharges = mutableListOf<Float>()
        val dateStr = cdsData.optString("date")
        // The calendar starts times.size days before the reference date, and each loop pass moves
        // it forward one day. With a date D and three keys, the labels are D-2, D-1 and D.
        val cal = Calendar.getInstance().apply {
            timeInMillis = MyUtils.dataToTimetamps("yyyy-MM-dd", dateStr)
            add(Calendar.DAY_OF_MONTH, -times.size)
        }
        val xLabels = mutableListOf<String>()
        for (time in times) {
            cal.add(Calendar.DAY_OF_MONTH, 1)
            // Month is 0-based in Calendar, so one is added; the result has the form year.MM.dd.
            xLabels.add(String.format("%s.%02d.%02d", cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH]))
            val obj2 = cdsData.optJSONObject(time)
            // A key without an object, or an object without the field, records 0 so both lists
            // stay the same length as the labels.
            charges.add(obj2?.let { it.optDouble("charge", 0.0).toFloat() } ?: 0f)
            discharges.add(obj2?.let { it.optDouble("disCharge", 0.0).toFloat() } ?: 0f)
        }
        return ChartBean().apply {
            setxDatas(ChartBean.XaxisData().apply { setxLabel(xLabels) })
            datas = mutableListOf(
                ChartBean.YaxisData().apply {
                    datas = charges
                    label = ShineApplication.context.getString(R.string.m1261Charged)
                    unit = "kWh"
                    color = R.color.soc1_chart
                    axisDependency = YAxis.AxisDependency.LEFT
                },
                ChartBean.YaxisData().apply {
                    datas = discharges
                    label = ShineApplication.context.getString(R.string.m1260Discharged)
                    unit = "kWh"
                    color = R.color.bat_discharge
                    axisDependency = YAxis.AxisDependency.LEFT
                }
            )
            setLegend(false)
        }
    }

    /**
     * Every series built here uses the left axis, so all lines share one scale.
     */
    private fun createYaxisData(label: String, data: List<Float>, color: Int, unit: String): ChartBean.YaxisData =
        ChartBean.YaxisData().apply {
            this.label = label
            datas = convertNullToZero(data)
            this.color = color
            this.unit = unit
            axisDependency = YAxis.AxisDependency.LEFT
        }

    /**
     * Keeps each index of the array in place and maps non-numeric entries to 0; a null array gives
     * an empty list.
     */
    private fun jsonArrayToFloatList(arr: JSONArray?): List<Float> {
        if (arr == null) return emptyList()
        val list = mutableListOf<Float>()
        for (i in 0 until arr.length()) list.add(arr.optDouble(i, 0.0).toFloat())
        return list
    }

    private fun convertNullToZero(originalList: List<Float>): List<Float> = originalList
}
