/*
 * Loads the data for one WIT device screen over HTTP and publishes each result in its own LiveData
 * for the UI to observe. Every load method posts through PostUtil with a listener that fills the
 * request parameters, parses the reply on success and sets the matching LiveData. A failed result,
 * a parse error and a login error all set null, so observers read null as no data. Status and
 * overview come from the obj field through Gson; chart replies go through Wit10kChartParser.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean
import com.welbedex.shinephone.server.bean.wit.WitStatusBean
import com.welbedex.shinephone.updatev2.MyUpdateUtils
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil

import org.json.JSONObject

class Wit10kSysViewModel : ViewModel() {

    /**
     * Each LiveData is written by one load method only; null means the last request gave no usable
     * data.
     */
    val statusLiveData = MutableLiveData<WitStatusBean?>()
    val overviewLiveData = MutableLiveData<WitOverviewBean?>()
    val alarmLiveData = MutableLiveData<String?>()
    val energyChartLiveData = MutableLiveData<WitChartDataBean?>()
    val batChartLiveData = MutableLiveData<Wit10kBatChartData?>()

    fun loadStatus(plantId: String?, deviceSn: String?) {
        PostUtil.post(Urlsutil.getWITStatusData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String?, String?>) {
                // A null id is sent as the text "null", since toString on a null Kotlin reference
                // returns that string.
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
            }

            override fun success(jsonData: String) {
                try {
                    val json = JSONObject(jsonData)
                    if (json.optInt("result", 0) == 1) {
                        val obj = json.optJSONObject("obj")
                        val bean = Gson().fromJson(obj.toString(), WitStatusBean::class.java)
                        // Setting value directly requires this callback to run on the main thread.
                        statusLiveData.value = bean
                    } else {
                        statusLiveData.value = null
                    }
                } catch (e: Exception) {
                    statusLiveData.value = null
                }
            }

            override fun LoginError(msg: String) {
                statusLiveData.value = null
            }
        })
    }

    /**
     * Same flow as loadStatus against the total-data endpoint, mapped to WitOverviewBean.
     */
    fun loadOverview(plantId: String?, deviceSn: String?) {
        PostUtil.post(Urlsutil.getWITTotalData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String?, String?>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
            }

            override fun success(jsonData: String) {
                try {
                    val json = JSONObject(jsonData)
                    if (json.optInt("result", 0) == 1) {
                        val obj = json.optJSONObject("obj")
                        val bean = Gson().fromJson(obj.toString(), WitOverviewBean::class.java)
                        overviewLiveData.value = bean
                    } else {
                        overviewLiveData.value = null
                    }
                } catch (e: Exception) {
                    overviewLiveData.value = null
                }
            }

            override fun LoginError(msg: String) {
                overviewLiveData.value = null
            }
        })
    }

    /**
     * Unlike the other loads, there is no result check: the whole reply is mapped to
     * Fragment1v3OverviewBean and only its alarmValue is kept.
     */
    fun loadAlarm(plantId: String?) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String?, String?>) {
                params["plantId"] = plantId.toString()
                params["language"] = MyUpdateUtils.getLanguage().toString()
            }

            override fun success(jsonData: String) {
                try {
                    if (jsonData.isNotEmpty()) {
                        val bean = Gson().fromJson(jsonData, Fragment1v3OverviewBean::class.java)
                        // alarmValue is published as text; a null bean from Gson gives null.
                        alarmLiveData.value = if (bean != null) bean.alarmValue.toString() else null
                    } else {
                        alarmLiveData.value = null
                    }
                } catch (e: Exception) {
                    alarmLiveData.value = null
                }
            }

            override fun LoginError(msg: String) {
                alarmLiveData.value = null
            }
        })
    }

    /**
     * date and dateType go to the server and are also passed to the parser along with the reply.
     */
    fun loadEnergyChart(plantId: String?, deviceSn: String?, date: String, dateType: String) {
        PostUtil.post(Urlsutil.getWITEnergyChart(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String?, String?>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
                params["date"] = date
                params["type"] = dateType
            }

            override fun success(jsonData: String) {
                // A null from the parser and a login error look the same to observers.
                energyChartLiveData.value = Wit10kChartParser.parseEnergyChart(jsonData, dateType, date)
            }

            override fun LoginError(msg: String) {
                energyChartLiveData.value = null
            }
        })
    }

    /**
     * The listener keeps context until the reply arrives, because the parser needs it for the
     * localized charge and discharge labels.
     */
    fun loadBatChart(context: Context, plantId: String?, deviceSn: String?, date: String, dateType: String) {
        PostUtil.post(Urlsutil.getWITBatChart10_50K(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String?, String?>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
                params["date"] = date
                params["type"] = dateType
            }

            override fun success(jsonData: String) {
                // parseBatChart itself rejects replies whose result is not 1.
                batChartLiveData.value = Wit10kChartParser.parseBatChart(context, jsonData)
            }

            override fun LoginError(msg: String) {
                batChartLiveData.value = null
            }
        })
    }
}
