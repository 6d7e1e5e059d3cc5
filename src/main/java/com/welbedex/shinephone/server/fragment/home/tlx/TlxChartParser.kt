/*
 * Turns chart responses from the server into ChartBean objects for two screens: an energy chart
 * and a battery page with an SOC line chart and a charge/discharge bar chart. Each public entry
 * point checks that "result" is 1, reads "obj", and hands its parts to private builders. Every
 * builder collects x labels and value series, then passes them through series and chart, so all
 * charts come out in the same shape. The object keeps no mutable state, only constant tables that
 * are read by index.
 */
package com.welbedex.shinephone.server.fragment.home.tlx

import android.text.TextUtils
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean
import com.welbedex.shinephone.server.bean.mix.MixEnergyProdChartBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale
import org.json.JSONObject

/**
 * TLX 图表统一解析：能量页图表 + 储能页 SOC/充放电日历图。
 */
object TlxChartParser {

    private val SOC_KEY_REGEX = Regex("^bdc\\d+Soc$")

    /**
     * SERIES_COLORS, LINE_KEYS and TITLES are parallel: index i in each describes the same series,
     * and both chart builders use one shared index into them. Reordering one table without the
     * others mislabels or miscolors series.
     */
    private val SERIES_COLORS = intArrayOf(
            R.color.pv_line_mix,
            R.color.load_chart,
            R.color.bat_line_mix,
            R.color.color_FF9900,
            R.color.bat_discharge_chart,
            R.color.grid_line_mix)
    private val LINE_KEYS = arrayOf(
            "ppv", "sysOut", "userLoad", "pacToGrid", "chargePower", "pacToUser")
    private val TITLES = intArrayOf(
            R.string.m591光伏产出_ios,
            R.string.m62,
            R.string.m263电网取电,
            R.string.m1262馈回电网过去式,
            R.string.m1261Charged,
            R.string.m1260Discharged)

    // --- 能量页 ---

    data class Result(
            val energy: MixEnergyProBean,
            val chart: ChartBean?)

    /** 解析能量页图表接口 JSON；失败返回 null。 */
    fun parseEnergyChart(json: String, dateType: Int, date: String): Result? {
        // Any exception, such as malformed JSON or a Gson failure, makes the whole result null
        // instead of propagating.
        return try {
            val root = JSONObject(json)
            if (root.optInt("result", 0) != 1) return null
            val obj = root.optJSONObject("obj") ?: return null
            val energy = Gson().fromJson(obj.toString(), MixEnergyProBean::class.java) ?: return null
            // The chart may be null while energy is still returned, for example when chartData is
            // absent or the bar data has no charge list.
            Result(energy, parseChart(obj, energy, dateType))
        } catch (_: Exception) {
            null
        }
    }

    private fun parseChart(obj: JSONObject, energy: MixEnergyProBean, dateType: Int): ChartBean? {
        val chartData = obj.optJSONObject("chartData") ?: return null
        val deviceType = obj.optString("deviceType")
        val showPacToGrid = isPacToGridDevice(deviceType)
        // dateType 0 builds a line chart from unit2 with a fallback of kW. Every other dateType
        // builds a bar chart from unit with a fallback of kWh. TextUtils.isEmpty covers both null
        // and empty.
        var unit = if (dateType == 0) energy.unit2 else energy.unit
        if (TextUtils.isEmpty(unit)) {
            unit = if (dateType == 0) "kW" else "kWh"
        }
        return if (dateType == 0) {
            buildLineChart(chartData, unit, energy.isMasterOne, showPacToGrid)
        } else {
            buildBarChart(chartData, unit, dateType, energy.isMasterOne, showPacToGrid)
        }
    }

    private fun isPacToGridDevice(deviceType: String): Boolean {
        // Only device types "1" and "6" keep the pacToGrid series; all other types drop index 3 in
        // both builders.
        return "1" == deviceType || "6" == deviceType
    }

    private fun buildLineChart(chartData: JSONObject, unit: String,
                               isMasterOne: Boolean, showPacToGrid: Boolean): ChartBean {
        val xValues = ArrayList<String>()
        val keys = chartData.keys()
        while (keys.hasNext()) {
            xValues.add(keys.next())
        }
        // Sorting is by string, so labels must be zero-padded to stay in time order: "9:00" would
        // sort after "10:00".
        xValues.sort()

        val datas = ArrayList<ChartBean.YaxisData>()
        for (i in LINE_KEYS.indices) {
            val key = LINE_KEYS[i]
            if (!showPacToGrid && key == "pacToGrid") continue
            // For master-one only indices 0, 4 and 5 survive (ppv, chargePower, pacToUser), so
            // pacToGrid is dropped whatever showPacToGrid says.
            if (isMasterOne && key != "ppv" && key != "pacToUser" && key != "chargePower") continue
            datas.add(lineSeries(xValues, chartData, key, TITLES[i], SERIES_COLORS[i], unit))
        }
        return chart(xValues, datas)
    }

    private fun buildBarChart(chartData: JSONObject, unit: String, dateType: Int,
                              isMasterOne: Boolean, showPacToGrid: Boolean): ChartBean? {
        val bean = Gson().fromJson(chartData.toString(), MixEnergyProdChartBean::class.java)
        // A missing charge list drops the whole bar chart, because its size sets the number of x
        // labels.
        val charge = bean.charge ?: return null
        // For dateType 3 the labels are years counted back from the current year Y: six values
        // give Y-5 through Y. Any other type labels the points 1 to n.
        val startNum = if (dateType == 3) {
            Calendar.getInstance().get(Calendar.YEAR) - 5
        } else {
            1
        }
        val xValues = ArrayList<String>()
        // Only charge sets the label count, and the other lists are not checked against it, so
        // their lengths can differ from the x axis.
        for (i in 0 until charge.size) {
            xValues.add((i + startNum).toString())
        }

        // 下标与 TITLES / SERIES_COLORS 一一对应
        val barValues = ArrayList<List<Float>?>()
        barValues.add(bean.charge)
        barValues.add(bean.acCharge)
        barValues.add(bean.eac)
        barValues.add(bean.pacToGrid)
        barValues.add(bean.echarge)
        barValues.add(bean.epv3)

        val datas = ArrayList<ChartBean.YaxisData>()
        for (i in barValues.indices) {
            // The order of barValues decides what these filters hit: index 3 is pacToGrid, and 1
            // and 2 are acCharge and eac. A master-one device without pacToGrid keeps indices 0, 4
            // and 5.
            if (!showPacToGrid && i == 3) continue
            if (isMasterOne && (i == 1 || i == 2)) continue
            datas.add(barSeries(barValues[i], TITLES[i], SERIES_COLORS[i], unit))
        }
        val result = chart(xValues, datas)
        result.isLegend = false
        return result
    }

    private fun lineSeries(xValues: List<String>, data: JSONObject, key: String,
                           title: Int, color: Int, unit: String): ChartBean.YaxisData {
        val values = ArrayList<Float>()
        for (x in xValues) {
            val point = data.optJSONObject(x)
            val value = try {
                // A missing time point, a missing key (get throws), or a non-numeric value each
                // become 0f. This keeps every series exactly as long as xValues.
                point?.get(key)?.toString()?.toFloatOrNull() ?: 0f
            } catch (_: Exception) {
                0f
            }
            values.add(value)
        }
        return series(values, title, color, unit)
    }

    private fun barSeries(values: List<Float>?, title: Int, color: Int, unit: String): ChartBean.YaxisData {
        // A null list becomes an empty series rather than being skipped, so the series count stays
        // the same.
        return series(values ?: ArrayList(), title, color, unit)
    }

    private fun series(values: List<Float>, title: Int, color: Int, unit: String): ChartBean.YaxisData {
        val yData = ChartBean.YaxisData()
        // The label is a string resource id resolved through ShineApplication. The values list is
        // stored as given, not copied here.
        yData.setLabel(ShineApplication.getAppString(title))
        yData.setColor(color)
        yData.setUnit(unit)
        yData.datas = values
        return yData
    }

    /**
     * Shared assembly step; callers that want no legend clear isLegend on the returned bean.
     */
    private fun chart(xValues: List<String>, datas: List<ChartBean.YaxisData>): ChartBean {
        val xData = ChartBean.XaxisData()
        xData.xLabel = xValues
        val chart = ChartBean()
        chart.xDatas = xData
        chart.setDatas(datas)
        return chart
    }

    // --- 储能页 SOC / 日历图 ---

    data class BatChartResult(
            val soc: ChartBean?,
            val cds: ChartBean?)

    /** 解析储能图表 JSON（含 socData / cdsData）。 */
    fun parseBatChart(json: String, batClusterNum: Int): BatChartResult? {
        return try {
            val rootJson = JSONObject(json)
            if (rootJson.optInt("result", 0) != 1) return null
            val data = rootJson.optJSONObject("obj") ?: return null
            // SOC and charge/discharge data are parsed on their own, so one chart can be null
            // while the other is present.
            BatChartResult(
                    parseSocChart(data.optJSONObject("socData"), batClusterNum),
                    parseCdsChart(data.optJSONObject("cdsData")))
        } catch (_: Exception) {
            null
        }
    }

    /** SOC 折线图，按簇数量切分系列。 */
    fun parseSocChart(socData: JSONObject?, batClusterNum: Int): ChartBean? {
        // A null or empty object gives no chart. Otherwise each top-level key is an x label,
        // sorted as a string.
        if (socData == null || socData.length() == 0) return null
        val xValues = ArrayList<String>()
        val keys = socData.keys()
        while (keys.hasNext()) {
            xValues.add(keys.next())
        }
        xValues.sort()

        // The cluster count is clamped to 1..3: 0 becomes 1 and 5 becomes 3. The keys read are
        // therefore bdc1Soc through bdc3Soc at most.
        val clusterCount = batClusterNum.coerceIn(1, 3)
        val valueLists = ArrayList<ArrayList<Float?>>()
        val nullIndexList = ArrayList<ArrayList<Int>>()
        for (i in 0 until clusterCount) {
            valueLists.add(ArrayList())
            nullIndexList.add(ArrayList())
        }

        for (xIndex in xValues.indices) {
            val dayData = socData.optJSONObject(xValues[xIndex])
            for (cluster in 0 until clusterCount) {
                val key = "bdc${cluster + 1}Soc"
                // A missing day, a missing key or a JSON null adds a null value and records its x
                // index in nullIndexList. Each series stays aligned with the x axis, and the chart
                // can tell gaps from real zeros.
                if (dayData == null || !dayData.has(key) || dayData.isNull(key)) {
                    nullIndexList[cluster].add(xIndex)
                    valueLists[cluster].add(null)
                    continue
                }
                val str = dayData.optString(key)
                // A value that is not numeric is treated as a gap, the same as a missing one.
                val value = str.toFloatOrNull()
                if (value == null) {
                    nullIndexList[cluster].add(xIndex)
                    valueLists[cluster].add(null)
                } else {
                    valueLists[cluster].add(value)
                }
            }
        }

        val colors = intArrayOf(R.color.chart_green_click_line, R.color.bat_discharge, R.color.load_chart)
        val datas = ArrayList<ChartBean.YaxisData>()
        for (cluster in 0 until clusterCount) {
            val yData = ChartBean.YaxisData()
            yData.setDatas(valueLists[cluster])
            yData.setNullIndex(nullIndexList[cluster])
            yData.setColor(colors[cluster % colors.size])
            yData.setUnit("%")
            // A single cluster is labelled "SOC"; two or three are labelled SOC1, SOC2 and SOC3.
            val label = if (clusterCount > 1) "SOC${cluster + 1}" else "SOC"
            yData.setLabel(label)
            datas.add(yData)
        }
        val chart = chart(xValues, datas)
        chart.isLegend = false
        return chart
    }

    /** SOC 折线图，按数据中出现的 bdcNSoc 键切分系列。 */
    fun parseSocChart(socData: JSONObject?): ChartBean? {
        if (socData == null || socData.length() == 0) return null
        val xValues = ArrayList<String>()
        val keys = socData.keys()
        while (keys.hasNext()) {
            xValues.add(keys.next())
        }
        xValues.sort()

        // The set holds the union of SOC keys over all days, with duplicates removed. A key seen
        // on any one day gets a full series, with nulls on the days that lack it.
        val socKeySet = LinkedHashSet<String>()
        for (x in xValues) {
            val dayData = socData.optJSONObject(x) ?: continue
            val dayKeys = dayData.keys()
            while (dayKeys.hasNext()) {
                val key = dayKeys.next()
                if (SOC_KEY_REGEX.matches(key)) {
                    socKeySet.add(key)
                }
            }
        }
        if (socKeySet.isEmpty()) return null
        // Keys are ordered by their numeric index, so bdc2Soc comes before bdc10Soc, where a plain
        // string sort would reverse them.
        val socKeys = socKeySet.sortedBy { socKeyIndex(it) }

        val valueLists = ArrayList<ArrayList<Float?>>()
        val nullIndexList = ArrayList<ArrayList<Int>>()
        for (socKey in socKeys) {
            valueLists.add(ArrayList())
            nullIndexList.add(ArrayList())
        }

        for (xIndex in xValues.indices) {
            val dayData = socData.optJSONObject(xValues[xIndex])
            for (series in socKeys.indices) {
                val socKey = socKeys[series]
                if (dayData == null || !dayData.has(socKey) || dayData.isNull(socKey)) {
                    nullIndexList[series].add(xIndex)
                    valueLists[series].add(null)
                    continue
                }
                val str = dayData.optString(socKey)
                val value = str.toFloatOrNull()
                if (value == null) {
                    nullIndexList[series].add(xIndex)
                    valueLists[series].add(null)
                } else {
                    valueLists[series].add(value)
                }
            }
        }

        val colors = intArrayOf(R.color.chart_green_click_line, R.color.bat_discharge, R.color.load_chart)
        val datas = ArrayList<ChartBean.YaxisData>()
        for (series in socKeys.indices) {
            val yData = ChartBean.YaxisData()
            yData.setDatas(valueLists[series])
            yData.setNullIndex(nullIndexList[series])
            // With more than three keys the colors wrap: the fourth series reuses the first color.
            yData.setColor(colors[series % colors.size])
            yData.setUnit("%")
            // Labels take the number from the key itself, so keys bdc1Soc and bdc3Soc become SOC1
            // and SOC3.
            val label = if (socKeys.size > 1) "SOC${socKeyIndex(socKeys[series])}" else "SOC"
            yData.setLabel(label)
            datas.add(yData)
        }
        val chart = chart(xValues, datas)
        chart.isLegend = false
        return chart
    }

    private fun socKeyIndex(key: String): Int {
        // SOC_KEY_REGEX has already checked for digits, so the fallback 0 is reached only when the
        // digits overflow an Int.
        return key.removePrefix("bdc").removeSuffix("Soc").toIntOrNull() ?: 0
    }

    /**
     * `cdsData` 含 `date` 与若干「往前第 N 天」的 key；
     * x 轴按 date 向前推算日期，充放电取对应 key。
     */
    fun parseCdsChart(cdsData: JSONObject?): ChartBean? {
        if (cdsData == null || cdsData.length() == 0) return null
        // optString gives an empty string when "date" is missing, which ends parsing with null.
        val dateStr = cdsData.optString("date")
        if (TextUtils.isEmpty(dateStr)) return null

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Dates are parsed as yyyy-MM-dd and shown on the x axis as MM.dd.
        val tmdSdf = SimpleDateFormat("MM.dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        try {
            calendar.time = sdf.parse(dateStr) ?: return null
        } catch (_: Exception) {
            return null
        }

        data class Point(
                val offset: Int,
                val label: String,
                val charge: Float,
                val discharge: Float)

        val points = ArrayList<Point>()
        val keys = cdsData.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            /**
             * The reference "date" key, entries that are not objects and keys that are not
             * integers are all skipped.
             */
            if ("date" == key) continue
            val dayObj = cdsData.optJSONObject(key) ?: continue
            val offset = key.toIntOrNull() ?: continue
            /**
             * Each key gets a clone of the reference day so that the shared calendar is never
             * shifted. Key "3" becomes the reference day minus three days.
             */
            val date = calendar.clone() as Calendar
            date.add(Calendar.DATE, -offset)
            /**
             * A missing or non-numeric charge or disCharge counts as 0.
             */
            val chargeValue = dayObj.optString("charge", "0").toFloatOrNull() ?: 0f
            val disValue = dayObj.optString("disCharge", "0").toFloatOrNull() ?: 0f
            points.add(Point(offset, tmdSdf.format(date.time), chargeValue, disValue))
        }
        if (points.isEmpty()) return null

        if (points.size > 1) {
            // Sorting by offset in descending order puts the oldest day first and the reference
            // day last: offsets 0, 2, 1 become 2, 1, 0.
            points.sortByDescending { it.offset }
        }

        val xValues = ArrayList<String>()
        val chargeVals = ArrayList<Float>()
        val disVals = ArrayList<Float>()
        for (point in points) {
            xValues.add(point.label)
            chargeVals.add(point.charge)
            disVals.add(point.discharge)
        }

        val unit = "kWh"
        val datas = ArrayList<ChartBean.YaxisData>()
        // Two series share the x labels, charge first and then discharge, both in kWh.
        datas.add(series(chargeVals, R.string.m558充电, R.color.chart_green_normal, unit))
        datas.add(series(disVals, R.string.m559放电, R.color.bar_data2, unit))
        val chart = chart(xValues, datas)
        chart.isLegend = false
        return chart
    }
}
