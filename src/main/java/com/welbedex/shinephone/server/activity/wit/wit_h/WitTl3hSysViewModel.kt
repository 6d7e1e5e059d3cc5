/*
 * Fetches inverter status, inverter totals, energy and battery charts, and a plant-wide overview,
 * each through its own PostUtil POST. Each reply lands in its own LiveData for a view to observe.
 * The requests share no state and need no call order, so any subset can run at once or again. The
 * status, overview and energy-chart loaders publish null on a non-1 result, on a failed parse or
 * on a login error, so observers should read null as no data. Chart replies are built by the
 * parser objects, not in this class.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.text.TextUtils
import com.google.gson.Gson
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aChartParser
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean
import com.welbedex.shinephone.server.bean.wit.WitStatusBean
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

class WitTl3hSysViewModel : ViewModel() {

    val statusLiveData = MutableLiveData<WitStatusBean?>()
    val overviewLiveData = MutableLiveData<WitOverviewBean?>()
    val energyChartLiveData = MutableLiveData<WitChartDataBean?>()
    val batChartLiveData = MutableLiveData<WitChartDataBean?>()
    /**
     * Filled only by refreshOverview. It holds the whole reply mapped by Gson, not just its obj
     * part.
     */
    val warnLiveData = MutableLiveData<Fragment1v3OverviewBean?>()

    /**
     * Unlike the other loaders, this never checks result: any non-empty reply goes straight to
     * Gson. An empty or null reply sets nothing, so the previous value stays visible.
     */
    fun refreshOverview(plantId: String?, lan : String?) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String?>) {
                params["plantId"] = plantId
                params["language"] = lan
            }

            override fun success(json: String?) {
                try {
                    if (!TextUtils.isEmpty(json)) {
                        val bean = Gson().fromJson(json, Fragment1v3OverviewBean::class.java)
                        warnLiveData.value = bean
                    }
                } catch (e: Exception) {
                    warnLiveData.value = null
                }
            }

            override fun LoginError(str: String?) {
                warnLiveData.value = null
            }
        })
    }

    fun loadStatus(plantId: String?, deviceSn: String?) {
        PostUtil.post(Urlsutil.getWITStatusData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                // A null plantId or deviceSn is sent as the text "null" through toString. The
                // parameter is not left out.
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val jsonObject = JSONObject(json)
                    // Only result 1 counts as success. A missing result defaults to 0 and is
                    // treated as failure.
                    if (jsonObject.optInt("result", 0) == 1) {
                        val objData = jsonObject.optJSONObject("obj")
                        // Only the obj section is mapped to WitStatusBean. The wrapper fields are
                        // dropped.
                        statusLiveData.value =
                            Gson().fromJson(objData.toString(), WitStatusBean::class.java)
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
                    val jsonObject = JSONObject(json)
                    if (jsonObject.optInt("result", 0) == 1) {
                        val objData = jsonObject.optJSONObject("obj")
                        // Same flow as loadStatus, but against the totals endpoint and mapped to
                        // WitOverviewBean.
                        overviewLiveData.value =
                            Gson().fromJson(objData.toString(), WitOverviewBean::class.java)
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

    /**
     * The date and dateType values are sent to the server as date and type. They are reused
     * locally to pick the chart parser, so both must match what the server was asked for.
     */
    fun loadEnergyChart(plantId: String?, deviceSn: String?, date: String, dateType: String) {
        PostUtil.post(Urlsutil.getWITEnergyChart(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
                params["date"] = date
                params["type"] = dateType
            }

            override fun success(json: String) {
                // No try is needed here, since parseEnergyChart already turns every failure into
                // null. A dateType of "0" gives the day layout.
                energyChartLiveData.value = WitTl3hChartParser.parseEnergyChart(json, dateType, date)
            }

            override fun LoginError(str: String) {
                energyChartLiveData.value = null
            }
        })
    }

    /**
     * Sends the same parameters as loadEnergyChart, but to the battery chart endpoint.
     */
    fun loadBatChart(plantId: String?, deviceSn: String?, date: String, dateType: String) {
        PostUtil.post(Urlsutil.getWITBatChart(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = deviceSn.toString()
                params["date"] = date
                params["type"] = dateType
            }

            override fun success(json: String) {
                // The battery reply is parsed by the wit_a parser with the JSON alone. Here date
                // and dateType only shape the request.
                batChartLiveData.value = WitTl3aChartParser.parseBatChart(json)
            }

            override fun LoginError(str: String) {
                batChartLiveData.value = null
            }
        })
    }
}
