/*
 * Requests every parameter of one device with a POST and publishes the "obj" part of the JSON
 * reply as a string. deviceParamLiveData receives that string, or null on any failure, and
 * loadFinishedLiveData is posted after every outcome.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil

import org.json.JSONException
import org.json.JSONObject

class WitParamViewModel : ViewModel() {
    val deviceParamLiveData = MutableLiveData<String?>()
    val loadFinishedLiveData = MutableLiveData<Unit>()

    fun getWitAllParams(deviceId: String?, language: String?) {
        PostUtil.post(Urlsutil.getWitAllParams(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                // A null id or language is sent as an empty string rather than left out.
                params["witSn"] = deviceId ?: ""
                params["language"] = language ?: ""
            }

            override fun success(json: String) {
                val data = try {
                    val jsonObject = JSONObject(json)
                    // optJSONObject returns null when "obj" is missing or is not an object, so the
                    // posted data becomes null.
                    jsonObject.optJSONObject("obj")?.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                deviceParamLiveData.postValue(data)
                loadFinishedLiveData.postValue(Unit)
            }

            override fun LoginError(str: String) {
                // On a login error, observers get the same null data and finished signal as on a
                // parse failure.
                deviceParamLiveData.postValue(null)
                loadFinishedLiveData.postValue(Unit)
            }
        })
    }
}
