/*
 * Turns server JSON responses into ChartBean models for an energy view and a battery view.
 * parseEnergyChart maps the "obj" payload onto a MixEnergyProBean with Gson. It then builds a
 * time-keyed line chart when dateType is 0, or an array-based bar chart otherwise, taking the unit
 * from the bean with kW or kWh fallbacks. parseBatChart builds an SOC chart and a daily
 * charge/discharge chart from separate sections of the same payload. Every chart is assembled
 * through the private series and chart helpers, and parse failures return null instead of
 * throwing.
 */
package com.welbedex.shinephone.server.fragment.home.tlx

import android.text.TextUtils
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean
import com.welbedex.shinephone.util.APPDateUtils
import com.welbedex.shinephone.util.MyUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

object TlxUsChartParser {

    data class Result(val energy: MixEnergyProBean, val chart: ChartBean?)
    data class BatChartResult(val soc: ChartBean?, val cds: ChartBean?)

    fun parseEnergyChart(
        json: String,
        dateType: Int,
        date: String
    ): Result? {
        /**
         * A malformed body, a result other than 1, a missing "obj", or any exception thrown
         * further down all produce null.
         */
        return try {
            val root = JSONObject(json)
            if (root.optInt("result", 0) != 1) return null
            val obj = root.optJSONObject("obj") ?: return null

            // Gson maps the whole obj onto the bean, including chartData. A null result falls back
            // to a default bean so that resolveUnit still has something to read.
            val energyObj = Gson().fromJson(obj.toString(), MixEnergyProBean::class.java)
                ?: MixEnergyProBean()

            val chartJson = obj.optJSONObject("chartData")
            // dateType 0 pairs unit2 with the line chart; every other dateType pairs unit with the
            // bar chart.
            val unit = resolveUnit(energyObj, isLineType1(dateType))
            val chartBean = if (isLineType1(dateType)) {
                buildLineChart(chartJson, unit)
            } else {
                buildBarChart(chartJson, unit, dateType, date)
            }
            Result(energyObj, chartBean)
        } catch (e: Exception) {
            null
        }
    }

    fun parseBatChart(json: String, dateToday: String): BatChartResult? {
        return try {
            val root = JSONObject(json)
            if (root.optInt("result", 0) != 1 && root.opt("result")?.toString() != "1") return null
            val obj = root.optJSONObject("obj") ?: return null
            // socType sets how many SOC series are read. A missing value defaults to 1, and
            // parseSocChart raises zero or negative values to 1.
            val socType = obj.optInt("socType", 1)

            val socChart = parseSocChart(obj.optJSONObject("socData"), socType, dateToday)
            // The two charts are parsed independently, so either one may be null while the other
            // is present.
            val cdsChart = parseCdsChart(obj.optJSONObject("cdsData"))
            BatChartResult(socChart, cdsChart)
        } catch (e: Exception) {
            null
        }
    }

    private fun isLineType1(dateType: Int): Boolean = dateType == 0

    private fun resolveUnit(energyObj: MixEnergyProBean, isLineType1: Boolean): String {
        val raw = if (isLineType1) energyObj.unit2 else energyObj.unit
        // A null or empty raw unit falls back by chart kind: a blank unit2 on a line chart gives
        // "kW", and a blank unit on a bar chart gives "kWh".
        return if (TextUtils.isEmpty(raw)) if (isLineType1) "kW" else "kWh" else raw
    }

    private fun buildLineChart(charts: JSONObject?, unit: String): ChartBean {
        // Missing or empty chartData still produces a six-point all-zero chart, so the view keeps
        // its axes and legend.
        if (charts == null || charts.length() == 0) {
            return emptyFilledChart(unit, true)
        }

        val keyList = ArrayList<String>()
        val it = charts.keys()
        while (it.hasNext()) keyList.add(it.next())
        // Keys sort as plain strings and become the x labels in that order, so "09:05" precedes
        // "10:00".
        Collections.sort(keyList)

        if (keyList.isEmpty()) {
            return emptyFilledChart(unit, true)
        }

        val keys = LINE_KEYS
        val colors = SERIES_COLORS
        val titles = SERIES_TITLES

        val yaxisDatas = ArrayList<ChartBean.YaxisData>()
        // Each LINE_KEYS entry becomes one series, matched by index to SERIES_TITLES and
        // SERIES_COLORS. A time object or field that is missing contributes 0.
        keys.indices.forEach { i ->
            val data = ArrayList<Float>()
            for (time in keyList) {
                val timeObj = charts.optJSONObject(time)
                val value = timeObj?.optDouble(keys[i], 0.0) ?: 0.0
                // Locale.US keeps '.' as the decimal separator, so the formatted text parses back
                // as a float; 3.14159 becomes 3.14.
                data.add(String.format(Locale.US, "%.2f", value).toFloatOrNull() ?: 0f)
            }
            yaxisDatas.add(series(data, titles[i], colors[i], unit))
        }
        return chart(keyList, yaxisDatas)
    }

    private fun buildBarChart(charts: JSONObject?, unit: String, dateType: Int, date: String): ChartBean {
        if (charts == null) {
            return emptyFilledChart(unit, false)
        }

        // The length of the "charge" array (BAR_KEYS[1]) fixes the number of x labels. Every other
        // series keeps its own array length.
        val anchor = charts.optJSONArray(BAR_KEYS[1])
            ?: charts.optJSONArray("charge")
        if (anchor == null || anchor.length() == 0) {
            return emptyFilledChart(unit, false)
        }

        val xLabels = ArrayList<String>()
        for (i in 0 until anchor.length()) {
            // Yearly view: labels count back from the selected year so the last entry is that year
            val x = if (dateType == 3) {
                val dash = date.indexOf('-')
                val year = (if (dash != -1) date.substring(0, dash) else date).toIntOrNull()
                    ?: Calendar.getInstance().get(Calendar.YEAR)
                (year - (anchor.length() - i) + 1).toString()
            } else {
                (i + 1).toString()
            }
            xLabels.add(x)
        }

        val keys = BAR_KEYS
        val colors = SERIES_COLORS
        val titles = SERIES_TITLES

        val yaxisDatas = ArrayList<ChartBean.YaxisData>()
        keys.indices.forEach { i ->
            yaxisDatas.add(series(arrayToFloats(charts.optJSONArray(keys[i])), titles[i], colors[i], unit))
        }
        return chart(xLabels, yaxisDatas).apply { isLegend = false }
    }

    private fun arrayToFloats(array: JSONArray?): List<Float> {
        val list = ArrayList<Float>()
        if (array == null) return list
        for (i in 0 until array.length()) {
            val str = array.optString(i)
            val value = str.toFloatOrNull() ?: 0f
            // A string that cannot be parsed becomes 0. If the text returned by
            // MyUtils.double2String cannot be parsed back, the unformatted value is kept instead.
            list.add(MyUtils.double2String(value.toDouble(), 2).toFloatOrNull() ?: value)
        }
        return list
    }

    private fun parseSocChart(socData: JSONObject?, socType: Int, dateToday: String): ChartBean? {
        if (socData == null || socData.length() == 0) return null
        val keyList = ArrayList<String>()
        val it = socData.keys()
        // The keys are compared with this value as strings, so the cutoff only holds when the keys
        // use the same text format as HH_mm_format2.
        val currentTime = APPDateUtils.HH_mm_format2(Date())
        // If either date fails to parse, isToday ends up true. A failed current date gives 0,
        // which any parsed dateToday exceeds. A failed dateToday copies nowMillis.
        var nowMillis = try {
            APPDateUtils.yyyyMMdd(APPDateUtils.getCurrentDate()).time
        } catch (e: Exception) {
            0L
        }
        val dateMillis = try {
            APPDateUtils.yyyyMMdd(dateToday).time
        } catch (e: Exception) {
            nowMillis
        }
        // For today, points later than the current time are dropped
        val isToday = dateMillis >= nowMillis
        while (it.hasNext()) {
            val time = it.next()
            // For past days every key is kept.
            if (!isToday || time.compareTo(currentTime) <= 0) keyList.add(time)
        }
        Collections.sort(keyList)
        if (keyList.isEmpty()) return null

        val bdcCount = if (socType > 0) socType else 1
        val socLists = ArrayList<ArrayList<Float>>()
        for (i in 0 until bdcCount) socLists.add(ArrayList())

        for (time in keyList) {
            val timeObj = socData.optJSONObject(time)
            for (i in 0 until bdcCount) {
                // The fields read are bdc1Soc, bdc2Soc and so on. A missing or unparsable value
                // becomes 0.
                val key = "bdc${i + 1}Soc"
                val value = timeObj?.optString(key, "0.0")?.toFloatOrNull() ?: 0f
                socLists[i].add(value)
            }
        }

        val colors = intArrayOf(
            R.color.ppv_chart,
            R.color.system_chart,
            R.color.wit_chart_self,
            R.color.wit_chart_export_grid,
            R.color.wit_chart_import_grid
        )

        val yaxisDatas = ArrayList<ChartBean.YaxisData>()
        for (i in 0 until bdcCount) {
            val yaxis = ChartBean.YaxisData().apply {
                setDatas(socLists[i])
                // With more than five series the colors repeat, so series six reuses the first
                // color.
                setColor(colors[i % colors.size])
                setUnit("%")
                label = if (bdcCount > 1) "SOC${i + 1}" else "SOC"
            }
            yaxisDatas.add(yaxis)
        }
        return chart(keyList, yaxisDatas).apply { isLegend = false }
    }

    private fun parseCdsChart(cdsData: JSONObject?): ChartBean? {
        if (cdsData == null || cdsData.length() == 0) return null
        // The "date" field anchors the day labels, and it is the only key excluded from the data
        // points.
        val dateStr = cdsData.optString("date")
        if (TextUtils.isEmpty(dateStr)) return null

        val keyList = ArrayList<String>()
        val it = cdsData.keys()
        while (it.hasNext()) {
            val key = it.next()
            if ("date" != key) keyList.add(key)
        }
        // Keys are sorted in descending string order.
        Collections.sort(keyList) { a, b -> b.compareTo(a) }
        if (keyList.isEmpty()) return null

        val calendar = Calendar.getInstance()
        try {
            val timestamp = MyUtils.dataToTimetamps("yyyy-MM-dd", dateStr)
            // A null timestamp throws at the !! operator, and that exception is caught below,
            // returning null.
            calendar.time = Date(timestamp!!)
            // The calendar starts n days before the anchor and advances one day per entry it
            // keeps. With three keys and anchor D, the labels are D-2, D-1 and D. A skipped key
            // does not advance the calendar, so the last label lands one day earlier for each
            // skip.
            calendar.add(Calendar.DATE, -keyList.size)
        } catch (e: Exception) {
            return null
        }

        val labels = ArrayList<String>()
        val charges = ArrayList<Float>()
        val disCharges = ArrayList<Float>()
        for (key in keyList) {
            val timeObj = cdsData.optJSONObject(key) ?: continue
            calendar.add(Calendar.DATE, 1)
            // Labels take the form MM.dd, with both parts zero-padded.
            labels.add(String.format(Locale.getDefault(), "%02d.%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
            charges.add(timeObj.optString("charge", "0.0").toFloatOrNull() ?: 0f)
            disCharges.add(timeObj.optString("disCharge", "0.0").toFloatOrNull() ?: 0f)
        }
        if (labels.isEmpty()) return null

        val yaxisDatas = ArrayList<ChartBean.YaxisData>()
        yaxisDatas.add(series(charges, R.string.m1261Charged, R.color.soc1_chart, "kWh"))
        yaxisDatas.add(series(disCharges, R.string.m1260Discharged, R.color.bat_discharge, "kWh"))
        return chart(labels, yaxisDatas).apply { isLegend = false }
    }

    private fun emptyFilledChart(unit: String, isLine: Boolean): ChartBean {
        val xLabels = ArrayList<String>()
        val template = ArrayList<Float>()
        // Six zero points are labelled 1 to 6, and each title gets its own copy of them.
        for (i in 0 until 6) {
            xLabels.add((i + 1).toString())
            template.add(0f)
        }
        val colors = SERIES_COLORS
        val titles = SERIES_TITLES
        val yaxisDatas = ArrayList<ChartBean.YaxisData>()
        titles.indices.forEach { i ->
            yaxisDatas.add(series(ArrayList(template), titles[i], colors[i], unit))
        }
        // The line placeholder keeps its legend, while the bar placeholder hides it, matching the
        // real charts.
        return chart(xLabels, yaxisDatas).apply { if (!isLine) isLegend = false }
    }

    private fun series(data: List<Float>, titleRes: Int, colorRes: Int, unit: String) =
        ChartBean.YaxisData().apply {
            // The title string is resolved through ShineApplication each time a series is built.
            label = ShineApplication.getAppString(titleRes)
            color = colorRes
            setUnit(unit)
            setDatas(data)
        }

    private fun chart(xLabels: List<String>, yaxisDatas: List<ChartBean.YaxisData>) =
        ChartBean().apply {
            setxDatas(ChartBean.XaxisData().apply { setxLabel(xLabels) })
            setDatas(yaxisDatas)
        }

    /**
     * Series keys for the line chart. Index i pairs with SERIES_COLORS[i] and SERIES_TITLES[i].
     * All four tables hold nine entries, so adding a key here also requires adding a color and a
     * title.
     */
    private val LINE_KEYS = arrayOf(
        "outP", "ppv", "sysOut", "pself", "pacToGrid", "userLoad", "pex", "chargePower", "pacToUser"
    )

    /**
     * Series array names for the bar chart, indexed in parallel with the color and title tables
     * just like LINE_KEYS.
     */
    private val BAR_KEYS = arrayOf(
        "sysOut", "charge", "acCharge", "pself", "pacToGrid", "eac", "pex", "echarge", "epv3"
    )

    private val SERIES_COLORS = intArrayOf(
        R.color.system_chart, R.color.ppv_chart, R.color.load_chart,
        R.color.pself_chart, R.color.into_grid_chart, R.color.import_grid_chart,
        R.color.pex_chart, R.color.charge_bat_chart, R.color.bat_discharge_chart
    )

    private val SERIES_TITLES = intArrayOf(
        R.string.system_output, R.string.m59, R.string.m62, R.string.m216自发自用,
        R.string.m217馈回电网, R.string.m263电网取电, R.string.m光伏逆变器功率, R.string.m1261Charged,
        R.string.m1260Discharged
    )
}
