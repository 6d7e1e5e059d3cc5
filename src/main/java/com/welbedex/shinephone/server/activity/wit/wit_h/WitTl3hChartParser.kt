/*
 * Turns the JSON reply of an energy-chart request into a WitChartDataBean. It returns null when
 * result is not 1, when obj or charts is missing, or when anything throws, and dateType decides
 * which parser builds the chart.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h

import com.welbedex.shinephone.server.bean.wit.WitChartDataBean
import com.welbedex.shinephone.util.api.ShineServerApi
import org.json.JSONObject

object WitTl3hChartParser {
    fun parseEnergyChart(json: String, dateType: String, date: String): WitChartDataBean? {
        return try {
            val jsonObject = JSONObject(json)
            val state = jsonObject.optInt("result", 0)
            if (state == 1) {
                val objData = jsonObject.optJSONObject("obj") ?: return null
                val chartsData = objData.optJSONObject("charts") ?: return null
                // Day view ("0") also passes the whole obj next to charts. Every other type passes
                // charts with dateType and date instead.
                if ("0" == dateType) {
                    ShineServerApi.parserDayData(objData, chartsData)
                } else {
                    ShineServerApi.parserEnergyData(chartsData, dateType, date)
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
