/*
 * Loads one WIT device's info and status through PostUtil and publishes each result, or null on
 * any failure, to its own LiveData for the screen to observe. Each load sends its form parameters
 * in Params, parses the body in success, and treats LoginError like a failure. The two loads are
 * independent and may be called in either order.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean
import com.welbedex.shinephone.server.bean.wit.WitStatusBean
import com.welbedex.shinephone.util.T
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

/**
 * WIT TL3A 设备详情 ViewModel：设备信息、状态数据。
 */
class WitTl3aDetailViewModel : ViewModel() {

    /**
     * Holds null both before a load and after any failure, so observers cannot tell these apart.
     */
    val deviceInfoLiveData = MutableLiveData<WitDeviceInfoBean?>()
    val statusLiveData = MutableLiveData<WitStatusBean?>()

    fun loadDeviceInfo(witSn: String?) {
        PostUtil.post(Urlsutil.getWITInfo(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                // A null serial becomes the text "null" here, since Kotlin's toString on a
                // nullable gives that.
                params["witSn"] = witSn.toString()
            }

            override fun success(json: String) {
                try {
                    // The result code is not checked here; if obj is absent, the call on it throws
                    // and the catch posts null.
                    val obj = JSONObject(json).optJSONObject("obj")
                    deviceInfoLiveData.value = Gson().fromJson(obj.toString(), WitDeviceInfoBean::class.java)
                } catch (e: Exception) {
                    deviceInfoLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                deviceInfoLiveData.value = null
            }
        })
    }

    fun loadStatus(plantId: String?, witSn: String?) {
        PostUtil.post(Urlsutil.getWITStatusData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                params["plantId"] = plantId.toString()
                params["witSn"] = witSn.toString()
            }

            override fun success(json: String) {
                try {
                    val root = JSONObject(json)
                    if (root.optInt("result", 0) == 1) {
                        val obj = root.optJSONObject("obj")
                        statusLiveData.value = Gson().fromJson(obj.toString(), WitStatusBean::class.java)
                    } else {
                        // Only this branch shows a toast; parse errors and login errors post null
                        // silently.
                        T.toast(R.string.获取数据失败)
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
}
