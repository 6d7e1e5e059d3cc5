/*
 * Fetches data for one storage device and its plant over POST requests and publishes each result
 * on its own LiveData field for observers. Every fetch method fills form parameters in Params
 * (plantId and storageSn, plus date and type where needed) and sends them through PostUtil.post.
 * Most success handlers check the "result" field of the response before handing the "obj" part to
 * Gson or to StorageEs2ChartDataParser. Parse errors and LoginError post null, or a pair of nulls,
 * so observers can clear their views. The methods share no state beyond these fields, need no call
 * order, and each call overwrites only its own fields.
 */
package com.welbedex.shinephone.server.activity.storagees2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.server.bean.EnergyOverviewBean
import com.welbedex.shinephone.server.bean.SPFBarChartBean
import com.welbedex.shinephone.server.bean.StorageStatusBean
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

class StorageEs2SysViewModel : ViewModel(){

    val statusLiveData = MutableLiveData<StorageStatusBean?>()
    val overViewLiveData = MutableLiveData<EnergyOverviewBean?>()
    val proportionLiveData = MutableLiveData<SPFBarChartBean?>()
    val chartLiveData = MutableLiveData<ChartBean?>()
    /**
     * Holds the two charts that StorageEs2ChartDataParser.parseStorageEnergyData returns; failure
     * posts a pair of nulls, not a null pair.
     */
    val storageEnergyLiveData = MutableLiveData<Pair<ChartBean?, ChartBean?>>()
    /**
     * Holds the whole response of refreshOverview, not an inner "obj" part.
     */
    val warnLiveData = MutableLiveData<Fragment1v3OverviewBean?>()

    /**
     * 设备状态获取
     */
    fun postSacolarStorageStatusData(plantId: String?,deviceSn: String?) {
        PostUtil.post(Urlsutil().postSacolarStorageStatusData, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                // Kotlin's toString on a null String gives the text "null", so a missing id is
                // still sent as a value.
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val object1 = JSONObject(json)
                    // Comparing the text form lets both a numeric 1 and a string "1" match. Any
                    // other result posts nothing, so observers keep the previous value; a missing
                    // "result" key throws and posts null.
                    if ("1" == object1["result"].toString()) {
                        val obj = object1["obj"].toString()
                        val bean = Gson().fromJson(obj, StorageStatusBean::class.java)
                        statusLiveData.value = bean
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

    /**
     * 能量概览数据获取
     */
    fun postSkEnergyOverviewData(plantId: String?,deviceSn: String?) {
        PostUtil.post(Urlsutil().postSkEnergyOverviewData, object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
            }

            override fun success(json: String) {
                try {
                    val object1 = JSONObject(json)
                    // Same check as in the status request: any result other than 1 leaves
                    // overViewLiveData unchanged.
                    if ("1" == object1["result"].toString()) {
                        val obj = object1["obj"].toString()
                        val bean = Gson().fromJson(obj, EnergyOverviewBean::class.java)
                        overViewLiveData.value = bean
                    }
                } catch (e: Exception) {
                    overViewLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                overViewLiveData.value = null
            }
        })
    }

    /**
     * 源和负载能量获取
     */
    fun postSkEnergyProdAndConsData(plantId: String?, deviceSn: String?, dateToday: String, dateType: Int, devType: Int) {
        // devType is not sent to the server; it only steers how the parser builds the chart.
        PostUtil.post(Urlsutil().postSkEnergyProdAndConsData, object : PostUtil.postListener {

            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
                params["date"] = dateToday
                params["type"] = dateType.toString()
            }

            override fun success(json: String) {
                try {
                    val obj = JSONObject(json)
                    // getInt also accepts a numeric string, so "1" passes here too; a missing key
                    // throws and ends in the catch block.
                    if (obj.getInt("result") == 1) {
                        val jsonObject = obj.getJSONObject("obj")

                        val bean = Gson().fromJson<SPFBarChartBean?>(jsonObject.toString(), SPFBarChartBean::class.java)
                        // Falls back to an empty bean so observers get a non-null value whenever
                        // the result is 1.
                        proportionLiveData.value = bean ?: SPFBarChartBean()
                        //ui
                        chartLiveData.value = StorageEs2ChartDataParser.parseEnergyProdAndConsData(json, dateType, devType)
                        // Returning here skips the two null assignments below, which only run when
                        // the result is not 1.
                        return
                    }
                    proportionLiveData.value = null
                    chartLiveData.value = null
                } catch (e: Exception) {
                    proportionLiveData.value = null
                    chartLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                proportionLiveData.value = null
                chartLiveData.value = null
            }
        })
    }

    /**
     * 日常储能系统发电功率曲线接口
     */
    fun postSkStorageEnergyData(plantId: String?,deviceSn: String?, dateToday: String) {
        PostUtil.post(Urlsutil().postSkStorageEnergyData, object : PostUtil.postListener {

            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["storageSn"] = deviceSn.toString()
                params["date"] = dateToday
            }

            override fun success(json: String) {
                // There is no result check here; whatever the parser returns is posted as is.
                storageEnergyLiveData.value = StorageEs2ChartDataParser.parseStorageEnergyData(json)
            }

            override fun LoginError(str: String) {
                storageEnergyLiveData.value = null to null
            }
        })
    }

    /**
     * 电站概览数据获取
     */
    fun refreshOverview(plantId: String?, lan: String) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["language"] = lan
            }
            override fun LoginError(str: String) {
                warnLiveData.value = null
            }

            override fun success(json: String) {
                try {
                    // The whole response is mapped to the bean with no result check. An empty
                    // response posts nothing, so the earlier value stays.
                    if (!TextUtils.isEmpty(json)) {
                        val bean = Gson().fromJson(json, Fragment1v3OverviewBean::class.java)
                        warnLiveData.value = bean
                    }
                } catch (e: Exception) {
                    warnLiveData.value = null
                }
            }
        })
    }
}
