/*
 * Loads status, energy overview and battery chart data for one WIT device on the system page, each
 * through its own PostUtil request and LiveData. Status and overview are decoded from obj with
 * Gson when result equals 1, while the chart body is handed whole to WitTl3aChartParser. Every
 * failure path, whether a bad result code, a parse exception or LoginError, posts null. No load
 * depends on another having run.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean
import com.welbedex.shinephone.server.bean.wit.WitStatusBean
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

/**
 * WIT TL3A 系统页 ViewModel：状态数据、能量概览、SOC 图表。
 */
class WitTl3aSysViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<WitStatusBean?>()
    val overviewLiveData = MutableLiveData<WitOverviewBean?>()
    /**
     * Receives the parser's output directly, so it is null whenever that parse fails, as well as
     * on LoginError.
     */
    val batChartLiveData = MutableLiveData<WitChartDataBean?>()

    fun loadStatus(plantId: String?, deviceSn: String?) {
        PostUtil.post(Urlsutil.getWITStatusData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                // The request key is witSn even though the parameter is named deviceSn; a null
                // value for either parameter is sent as the text "null".
                params["witSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val root = JSONObject(json)
                    // Unlike the detail screen's status load, a non-1 result here posts null
                    // without a toast.
                    if (root.optInt("result", 0) == 1) {
                        val obj = root.optJSONObject("obj")
                        statusLiveData.value = Gson().fromJson(obj.toString(), WitStatusBean::class.java)
                    } else {
                        statusLiveData.value = null
                    }
                } catch (e: Exception) {
                    statusLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                statusLiveData.value = null
            }
        })
    }

    fun loadOverview(plantId: String?, deviceSn: String?) {
        PostUtil.post(Urlsutil.getWITTotalData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val root = JSONObject(json)
                    if (root.optInt("result", 0) == 1) {
                        // If result is 1 but obj is absent, obj.toString() throws and the catch
                        // posts null.
                        val obj = root.optJSONObject("obj")
                        overviewLiveData.value = Gson().fromJson(obj.toString(), WitOverviewBean::class.java)
                    } else {
                        overviewLiveData.value = null
                    }
                } catch (e: Exception) {
                    overviewLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                overviewLiveData.value = null
            }
        })
    }

    fun loadBatChart(plantId: String?, deviceSn: String?, date: String, dateType: String) {
        PostUtil.post(Urlsutil.getWITBatChart(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
                // date and dateType are sent unchanged, with no formatting or check here.
                params["date"] = date
                params["type"] = dateType
            }

            override fun success(json: String) {
                // No result check or try is needed here because parseBatChart already returns null
                // for a bad result code and for any exception.
                batChartLiveData.value = WitTl3aChartParser.parseBatChart(json)
            }

            override fun LoginError(str: String) {
                batChartLiveData.value = null
            }
        })
    }
}
