/*
 * Loads three kinds of SPF6000 storage data, each published on its own LiveData. getInfo parses
 * device parameters into StorageParamsBean. getCharts turns a flat JSON object of label/value
 * pairs into a one-series ChartBean. getStorageAllParams publishes the raw "obj" JSON text. The
 * calls are independent and each writes only its own LiveData; GET network errors publish nothing,
 * while parse failures publish null.
 */
package com.welbedex.shinephone.server.activity.spf6000

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.chart.bean.ChartBean
import com.welbedex.shinephone.server.bean.StorageParamsBean
import com.welbedex.shinephone.server.bean.chart.KeyValueBean
import com.welbedex.shinephone.util.MyUtils
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.GetUtil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONException
import org.json.JSONObject

class Spf6000DeviceViewModel : ViewModel() {

    val deviceInfoLiveData = MutableLiveData<StorageParamsBean?>()
    val deviceParamLiveData = MutableLiveData<String?>()
    val chartDataLiveData = MutableLiveData<ChartBean?>()

    fun getInfo(deviceId: String?) {
        val url = Urlsutil().getSkStorageParams + "&storageId=" + deviceId
        GetUtil.get(url, object : GetUtil.GetListener {
            override fun success(string: String) {
                try {
                    val data = Gson().fromJson(string, StorageParamsBean::class.java)
                    // An empty body makes Gson return null, and then nothing is published, unlike
                    // an exception, which publishes null.
                    if (data == null) return
                    deviceInfoLiveData.value = data
                } catch (e: Exception) {
                    deviceInfoLiveData.value = null
                }
            }

            override fun error(errorInfo: String) {
            }
        })
    }

    fun getCharts(url: String?) {
        GetUtil.get(url, object : GetUtil.GetListener {
            override fun success(string: String) {
                try {
                    val result = JSONObject(string)
                    val data = ChartBean()
                    val xaxisData = ChartBean.XaxisData()
                    val yaxisData = ChartBean.YaxisData()

                    val listBean: MutableList<KeyValueBean> = ArrayList()
                    val iterator = result.keys()
                    while (iterator.hasNext()) {
                        val bean = KeyValueBean()
                        var rawKey = iterator.next()
                        val value = result[rawKey].toString()
                        // Keys longer than six characters keep only their last five, so "abcdefgh"
                        // becomes "defgh"; keys of six or fewer stay whole. Two long keys with the
                        // same ending both remain, giving duplicate labels.
                        if (rawKey.length > 6) {
                            rawKey = rawKey.substring(rawKey.length - 5)
                        }
                        bean.key = rawKey
                        bean.value = value
                        listBean.add(bean)
                    }
                    // Sorts by length first, then by text, so labels of equal width sort naturally
                    // and "9" comes before "10", where plain string order would put "10" first.
                    listBean.sortWith { o1, o2 ->
                        if (o1.key.length == o2.key.length) {
                            o1.key.compareTo(o2.key)
                        } else {
                            o1.key.length - o2.key.length
                        }
                    }

                    val x: MutableList<String> = ArrayList()
                    val y: MutableList<Float> = ArrayList()
                    // An empty response still draws a chart of six points labelled "0" to "5", all
                    // zero.
                    if (listBean.isEmpty()) {
                        for (i in 0..5) {
                            val bean = KeyValueBean()
                            bean.key = i.toString()
                            bean.value = "0"
                            listBean.add(bean)
                        }
                    }
                    val beanIterator = listBean.iterator()
                    while (beanIterator.hasNext()) {
                        val bean = beanIterator.next()
                        x.add(bean.key)
                        // Each value is rounded to two decimals as text, then parsed to Float. A
                        // non-numeric value throws here, and the catch publishes null for the
                        // whole chart.
                        y.add(MyUtils.roundDouble2String(bean.value.toDouble(), 2).toFloat())
                    }
                    yaxisData.datas = y

                    // The chart holds exactly one y series, matched index by index with the x
                    // labels.
                    val yaxisDatas: MutableList<ChartBean.YaxisData?> = ArrayList()
                    yaxisDatas.add(yaxisData)
                    data.datas = yaxisDatas
                    xaxisData.xLabel = x
                    data.xDatas = xaxisData
                    chartDataLiveData.value = data
                } catch (e: Exception) {
                    chartDataLiveData.value = null
                }
            }

            override fun error(errorInfo: String) {
            }
        })
    }

    fun getStorageAllParams(deviceId: String?, language: String?) {
        // Unlike the GET calls, a login error here publishes null, so observers can end loading on
        // that path too.
        PostUtil.post(Urlsutil.getStorageAllParams(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["storageSn"] = deviceId.toString()
                params["language"] = language.toString()
            }

            override fun success(string: String) {
                try {
                    val jsonObject = JSONObject(string)
                    // A missing "obj" publishes null, so the observers still end loading.
                    val jsonObj = jsonObject.optJSONObject("obj")
                    val data = jsonObj?.toString()
                    deviceParamLiveData.value = data
                } catch (e: JSONException) {
                    e.printStackTrace()
                    deviceParamLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                deviceParamLiveData.value = null
            }
        })
    }
}
