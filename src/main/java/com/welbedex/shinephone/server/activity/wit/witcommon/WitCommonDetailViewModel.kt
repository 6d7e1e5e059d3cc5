/*
 * Fetches WIT device info by posting the serial to Urlsutil.getWITInfo, then publishes the parsed
 * bean through infoLiveData. A non-1 result, an exception while parsing and a login error all
 * publish null, so observers see null as no data. Only the non-1 result also shows a toast.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.wit.WitCommonInfoBean
import com.welbedex.shinephone.util.T
import com.welbedex.shinephone.util.Urlsutil
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

class WitCommonDetailViewModel : ViewModel() {
    val infoLiveData = MutableLiveData<WitCommonInfoBean?>()

    fun loadDeviceInfo(witSn: String?) {
        PostUtil.post(Urlsutil.getWITInfo(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String?, String?>) {
                // A null serial is still sent, as an empty string.
                params["witSn"] = witSn.orEmpty()
            }

            override fun success(json: String) {
                try {
                    val jsonObj = JSONObject(json)
                    // A missing result field counts as 0 and is handled as a failure.
                    val result = jsonObj.optInt("result", 0)
                    if (result == 1) {
                        val obj = jsonObj.optJSONObject("obj")
                        infoLiveData.value = Gson().fromJson(obj.toString(), WitCommonInfoBean::class.java)
                    } else {
                        T.toast(R.string.获取数据失败)
                        infoLiveData.value = null
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a Gson parse error ends here, with no toast shown.
                    infoLiveData.value = null
                }
            }

            override fun LoginError(str: String) {
                infoLiveData.value = null
            }
        })
    }
}
