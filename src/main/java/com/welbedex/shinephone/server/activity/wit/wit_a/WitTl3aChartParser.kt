/*
 * Turns the battery-chart response into a WitChartDataBean of MPAndroidChart entries: a line
 * series over five-minute slots, plus one bar pair for each cds title. The response must have
 * result 1 and an obj. The time series comes from socChart and is chosen by batType, while the
 * bars come from cdsData and are sized by cdsTitle. Any exception while parsing, including a value
 * that is not a number, makes the whole call return null, so callers get either a full bean or
 * nothing.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean
import org.json.JSONObject

/**
 * WIT TL3A 图表数据解析：SOC 图 + cds 柱状图。
 */
object WitTl3aChartParser {

    fun parseBatChart(json: String): WitChartDataBean? {
        return try {
            val root = JSONObject(json)
            // A missing result code, or any code other than 1, is treated as no data.
            if (root.optInt("result", 0) != 1) return null
            val obj = root.optJSONObject("obj") ?: return null
            val date = obj.optString("date")
            val batType = obj.optString("batType")

            val cdsTitle = arrayListOf<String>()
            val cdsTitleArray = obj.optJSONArray("cdsTitle")
            if (cdsTitleArray != null) {
                for (i in 0 until cdsTitleArray.length()) {
                    cdsTitle.add(cdsTitleArray.optString(i))
                }
            }

            // A missing socChart becomes an empty object, so the series lists below stay empty
            // instead of failing.
            val socChart = obj.optJSONObject("socChart") ?: JSONObject()
            val cd_socList = arrayListOf<Entry>()
            val echarge1TodayList = arrayListOf<Entry>()
            val edischarge1TodayList = arrayListOf<Entry>()
            val xDatas = arrayListOf<String>()

            // batType "1" fills only the SOC series; any other value, including an absent one
            // (optString gives an empty string), fills the charge and discharge series instead.
            if ("1" == batType) {
                val socArray = socChart.optJSONArray("soc")
                if (socArray != null) {
                    var minute = 0
                    for (i in 0 until socArray.length()) {
                        // Index i maps to minute i*5, so index 13 gives 65 minutes and the label
                        // "01:05".
                        val hour = minute / 60
                        val min = minute % 60
                        xDatas.add(String.format("%02d:%02d", hour, min))
                        // optString gives an empty string for a null or absent entry, and toFloat
                        // on that throws, which sends the whole parse to the catch.
                        val soc = socArray.optString(i).toFloat()
                        cd_socList.add(Entry(i.toFloat(), soc))
                        minute += 5
                    }
                }
            } else {
                val etArray = socChart.optJSONArray("echarge1Today")
                if (etArray != null) {
                    var minute = 0
                    for (i in 0 until etArray.length()) {
                        val hour = minute / 60
                        val min = minute % 60
                        xDatas.add(String.format("%02d:%02d", hour, min))
                        val v = etArray.optString(i).toFloat()
                        echarge1TodayList.add(Entry(i.toFloat(), v))
                        minute += 5
                    }
                }
                val edArray = socChart.optJSONArray("edischarge1Today")
                if (edArray != null) {
                    var minute = 0
                    for (i in 0 until edArray.length()) {
                        val hour = minute / 60
                        val min = minute % 60
                        // Labels are appended only past the charge series length, so xDatas ends
                        // as long as the longer of the two arrays and both series share it.
                        if (i >= xDatas.size) xDatas.add(String.format("%02d:%02d", hour, min))
                        val v = edArray.optString(i).toFloat()
                        edischarge1TodayList.add(Entry(i.toFloat(), v))
                        minute += 5
                    }
                }
            }

            val cdsData = obj.optJSONObject("cdsData") ?: JSONObject()
            val cdChargeArray = cdsData.optJSONArray("cd_charge")
            val cdDisChargeArray = cdsData.optJSONArray("cd_disCharge")
            val cd_chargeList = arrayListOf<BarEntry>()
            val cd_disChargeList = arrayListOf<BarEntry>()
            // The bar count follows cdsTitle, not the data arrays. A missing array gives 0 for
            // every bar, but an array shorter than the titles yields an empty string, which fails
            // the parse.
            for (i in cdsTitle.indices) {
                val charge = cdChargeArray?.optString(i)?.toFloat() ?: 0f
                cd_chargeList.add(BarEntry(i.toFloat(), charge))
                val discharge = cdDisChargeArray?.optString(i)?.toFloat() ?: 0f
                cd_disChargeList.add(BarEntry(i.toFloat(), discharge))
            }

            val socChartData = WitChartDataBean.WitSocChartData().apply {
                this.date = date
                this.batType = batType
                this.cdsTitle = cdsTitle
                this.soclist = cd_socList
                this.echarge1Todaylist = echarge1TodayList
                this.edischarge1Todaylist = edischarge1TodayList
                this.cd_chargeList = cd_chargeList
                this.cd_disChargeList = cd_disChargeList
                setxDatas(xDatas)
            }
            WitChartDataBean().apply { witSocChartData = socChartData }
        } catch (e: Exception) {
            null
        }
    }
}
