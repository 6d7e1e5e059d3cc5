/*
 * Fetches SPE device info by storage serial and publishes the parsed SpeInfoBean on infoLiveData.
 * It publishes null when the result flag is not 1, when parsing throws, or on a login error, so
 * observers get a value in each shown outcome.
 */
package com.welbedex.shinephone.server.activity.spe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.spe.SpeInfoBean
import com.welbedex.shinephone.util.T
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

class SPEDetailViewModel : ViewModel() {

    val infoLiveData = MutableLiveData<SpeInfoBean?>()

    fun loadDeviceInfo(storageSn: String?) {
        PostUtil.post(Urlsutil.getSpeInfo(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>) {
                // A null serial is sent as an empty string rather than left out.
                params["storageSn"] = storageSn.orEmpty()
            }

            override fun success(string: String) {
                try {
                    val jsonObject = JSONObject(string)
                    // A missing "result" counts as 0, so it is handled as a failure and also shows
                    // the toast.
                    if (jsonObject.optInt("result", 0) != 1) {
                        T.toast(R.string.获取数据失败)
                        infoLiveData.value = null
                        return
                    }
                    val objectString = jsonObject.optJSONObject("obj").toString()
                    val bean = Gson().fromJson(objectString, SpeInfoBean::class.java)
                    infoLiveData.value = bean
                } catch (e: Exception) {
                    infoLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                infoLiveData.value = null
            }
        })
    }
}
