/*
 * Sends SPF settings writes and reads the stored settings through PostUtil, reporting results in
 * two LiveData fields the screen observes. deviceId must be set before either call, since both put
 * it as serialNum with !! and throw if it is null.
 */
package com.welbedex.shinephone.devicesetting.spf6000

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONException
import org.json.JSONObject

class Spf6000SetViewModel : ViewModel() {

    /**
     * Holds the integer form of the write response's msg field; a non-numeric msg is caught and
     * posts nothing.
     */
    val spfSetLiveData: MutableLiveData<Int> = MutableLiveData()
    val spfGetDataLiveData: MutableLiveData<String?> =
        MutableLiveData()
    var deviceId: String? = ""
    var secretKey: String = ""
    var setPwd: String? = null

    var userType: Int = ShineApplication.getInstance().userType

    fun sacolarSetServerNew(type: String, vararg values: String) {
        PostUtil.post(Urlsutil().sacolarStorageSet2020, object : PostUtil.postListener {
            override fun Params(params1: MutableMap<String, String?>) {
                params1["serialNum"] = deviceId!!
                params1["type"] = type
                // Numbers values from 1, so values "220" and "50" are sent as param1=220 and
                // param2=50.
                var s = 1
                values.forEach {
                    params1["param" + s++] = it
                }
            }

            override fun success(json: String) {
                try {
                    val msg = JSONObject(json).getString("msg")
                    spfSetLiveData.value = msg.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun LoginError(json: String?) {

            }
        })
    }


    fun getStorageSetData() {
        PostUtil.post(Urlsutil.postStorage5kSetData(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String?>) {
                params["serialNum"] = deviceId!!
            }

            override fun success(json: String) {
                try {
                    val objects = JSONObject(json)
                    // Only result "1" posts a value, which is null when obj is absent; any other
                    // result leaves the LiveData unchanged.
                    if ("1" == objects.optString("result", "0")) {
                        val obj = objects.optJSONObject("obj")
                        spfGetDataLiveData.value = obj?.toString()
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught here, so observers see null on malformed JSON.
                    spfGetDataLiveData.value = null
                }
            }

            override fun LoginError(json: String?) {

            }
        })
    }
}
