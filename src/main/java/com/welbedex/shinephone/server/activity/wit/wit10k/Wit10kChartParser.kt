/*
 * Turns battery chart JSON from the server into ChartBean objects and passes energy charts on to
 * WitTl3hChartParser. parseBatChart checks the result flag, then builds one state-of-charge line
 * per enabled battery through buildLineChart, and a charge and a discharge series per enabled
 * battery through buildChargeChart. The batEnable flags decide which series exist and their order,
 * battery 1 to 3, so the data, label and color lists stay index-aligned.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k

import android.content.Context

import com.welbedex.shinephone.R
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.server.activity.wit.wit_h.WitTl3hChartParser
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean

import org.json.JSONArray
import org.json.JSONObject

object Wit10kChartParser {

    fun parseEnergyChart(json: String, dateType: String, date: String): WitChartDataBean? {
        return WitTl3hChartParser.parseEnergyChart(json, dateType, date)
    }

    /**
     * Returns null when result is not 1, when obj or socChart is missing, or when anything throws,
     * and returns only the SOC chart when cdsData is missing. Example: flags "1", "0", "1" give
     * SOC lines soc1 and soc3 and four charge series for batteries 1 and 3.
     */
    fun parseBatChart(context: Context, json: String): Wit10kBatChartData? {
        try {
            val root = JSONObject(json)
            if (root.optInt("result", 0) != 1) return null
            val obj = root.optJSONObject("obj") ?: return null

            // A battery counts as enabled only when its flag is exactly the string "1"; any other
            // value or a missing key leaves it out of both charts.
            val batEnable1 = obj.optString("batEnable1")
            val batEnable2 = obj.optString("batEnable2")
            val batEnable3 = obj.optString("batEnable3")

            // SOC图
            val socChartObj = obj.optJSONObject("socChart") ?: return null
            val socDatas = mutableListOf<JSONArray>()
            val socLabels = mutableListOf<String>()
            val socColors = mutableListOf<Int>()
            if ("1" == batEnable1) {
                socDatas.add(socChartObj.optJSONArray("soc"))
                socLabels.add("soc1")
                socColors.add(R.color.chart_green_normal)
            }
            if ("1" == batEnable2) {
                socDatas.add(socChartObj.optJSONArray("soc2"))
                socLabels.add("soc2")
                socColors.add(R.color.firebrick)
            }
            if ("1" == batEnable3) {
                socDatas.add(socChartObj.optJSONArray("soc3"))
                socLabels.add("soc3")
                socColors.add(R.color.blue)
            }
            // If no battery is enabled, the chart has no series and no x labels.
            val socChart = buildLineChart(socDatas, socLabels, socColors, "%")

            // 充放电量图
            val cdsDataObj = obj.optJSONObject("cdsData") ?: return Wit10kBatChartData(socChart, null)
            val cdsDatas = mutableListOf<JSONArray>()
            val cdsLabels = mutableListOf<String>()
            // Each enabled battery adds its charge series and then its discharge series, two
            // entries per battery.
            if ("1" == batEnable1) {
                cdsDatas.add(cdsDataObj.optJSONArray("cd_charge1"))
                cdsDatas.add(cdsDataObj.optJSONArray("cd_disCharge1"))
                cdsLabels.add(context.getString(R.string.bat_num_charge, "1"))
                cdsLabels.add(context.getString(R.string.bat_num_discharge, "1"))
            }
            if ("1" == batEnable2) {
                cdsDatas.add(cdsDataObj.optJSONArray("cd_charge2"))
                cdsDatas.add(cdsDataObj.optJSONArray("cd_disCharge2"))
                cdsLabels.add(context.getString(R.string.bat_num_charge, "2"))
                cdsLabels.add(context.getString(R.string.bat_num_discharge, "2"))
            }
            if ("1" == batEnable3) {
                cdsDatas.add(cdsDataObj.optJSONArray("cd_charge3"))
                cdsDatas.add(cdsDataObj.optJSONArray("cd_disCharge3"))
                cdsLabels.add(context.getString(R.string.bat_num_charge, "3"))
                cdsLabels.add(context.getString(R.string.bat_num_discharge, "3"))
            }

            // Six colors cover the most series three batteries can produce; they are picked by
            // series index, so battery 1 always takes the first two even when it is the only one
            // enabled.
            val colors = listOf(
                R.color.color_26D39E, R.color.bat_discharge,
                R.color.add_boost_tips, R.color.color_ac_line,
                R.color.pself_chart, R.color.max_iv_graph_linechart8
            )

            // These titles become the x axis and also set how many points each charge series
            // reads; without cdsTitle every series is empty.
            val xDatas = mutableListOf<String>()
            val cdsTitle = obj.optJSONArray("cdsTitle")
            if (cdsTitle != null) {
                for (i in 0 until cdsTitle.length()) {
                    xDatas.add(cdsTitle.optString(i))
                }
            }

            val chargeChart = buildChargeChart(cdsDatas, cdsLabels, colors, "kWh", xDatas)
            return Wit10kBatChartData(socChart, chargeChart)
        } catch (e: Exception) {
            return null
        }
    }

    private fun buildLineChart(
        dataList: List<JSONArray>,
        labelList: List<String>,
        colorList: List<Int>,
        unit: String
    ): ChartBean {
        val chartBean = ChartBean()
        val xDatas = ChartBean.XaxisData()
        val datas = ArrayList<ChartBean.YaxisData>()
        val xLabels = mutableListOf<String>()
        // xLabels is cleared for each series and the same list goes to the axis, so the labels
        // match the length of the last series only.
        for (index in dataList.indices) {
            xLabels.clear()
            val yd = ChartBean.YaxisData()
            yd.color = colorList[index]
            yd.label = labelList[index]
            yd.unit = unit
            val data = dataList[index]
            val d = ArrayList<Float>()
            var hour = 0
            var minute = 0
            for (i in 0 until data.length()) {
                // Point i is labelled at i times five minutes, with minute carrying into hour at
                // 60: i = 12 gives "01:00" and i = 287 gives "23:55".
                xLabels.add(String.format("%02d:%02d", hour, minute))
                d.add(data.optString(i).toFloat())
                minute += 5
                hour += minute / 60
                minute %= 60
            }
            yd.datas = d
            datas.add(yd)
        }
        xDatas.setxLabel(xLabels)
        chartBean.xDatas = xDatas
        chartBean.datas = datas
        return chartBean
    }

    /**
     * Unlike buildLineChart, the x labels come from the caller, and each series reads exactly as
     * many values as there are labels.
     */
    private fun buildChargeChart(
        dataList: List<JSONArray>,
        labelList: List<String>,
        colorList: List<Int>,
        unit: String,
        xDatas: List<String>
    ): ChartBean {
        val chartBean = ChartBean()
        val xd = ChartBean.XaxisData()
        val datas = ArrayList<ChartBean.YaxisData>()
        for (index in dataList.indices) {
            val yd = ChartBean.YaxisData()
            yd.color = colorList[index]
            yd.label = labelList[index]
            yd.unit = unit
            val data = dataList[index]
            val d = ArrayList<Float>()
            for (i in xDatas.indices) {
                // An entry that cannot be read as a float throws, which parseBatChart turns into a
                // null result.
                d.add(data.optString(i).toFloat())
            }
            yd.datas = d
            datas.add(yd)
        }
        xd.setxLabel(xDatas)
        chartBean.xDatas = xd
        chartBean.datas = datas
        return chartBean
    }
}
