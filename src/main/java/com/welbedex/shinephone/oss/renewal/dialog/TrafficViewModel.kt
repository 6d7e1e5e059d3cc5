/*
 * Holds the renewal dialog's state and wraps two PostUtil POST calls whose callbacks publish their
 * results through LiveData. updateIsAttentionApi reports a result code, a message and the
 * requested flag via updateLiveData. postRenewConfig publishes the per-year price with a success
 * flag via priceLiveData and stores the default courier in Constant. yearLiveData starts at 1 and
 * is the multiplier that TrafficDialog observes.
 */
package com.welbedex.shinephone.oss.renewal.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.util.Constant
import com.welbedex.shinephone.util.OssUrls
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONException
import org.json.JSONObject

class TrafficViewModel : ViewModel() {
    /**
     * Triple of result code, message and the isAttention value that was sent, echoed back so
     * observers know which change a response belongs to.
     */
    val updateLiveData: MutableLiveData<Triple<Int, String, String>> = MutableLiveData()

    val yearLiveData = MutableLiveData(1)

    /**
     * Pair of price and whether the price came from the server. Every failure path publishes 20.0
     * with false.
     */
    val priceLiveData = MutableLiveData<Pair<Double,Boolean>>()


    fun updateIsAttentionApi(ids:String, isAttention:String) {
        PostUtil.post(OssUrls.updateIsAttentionApi(),object : PostUtil.postListener{
            override fun Params(params: MutableMap<String, String>?) {
                params?.run {
                    put("ids", ids)
                    put("isAttention", isAttention)
                }
            }

            // optInt yields 0 when result is absent. Any parse exception reports code 0 with a
            // localized read-failure message.
            override fun success(json: String?) {
                try {
                    val obj = JSONObject(json.toString())
                    val resultCode = obj.optInt("result")
                    val msg = obj.optString("msg")
                    updateLiveData.value = Triple(resultCode,msg,isAttention)
                } catch (e: Exception) {
                    updateLiveData.value = Triple(0, ShineApplication.getAppString(R.string.m367读取数据失败), isAttention)
                }
            }

            // A login error reports code 0 with an empty message.
            override fun LoginError(str: String?) {
                updateLiveData.value = Triple(0, "", isAttention)
            }

        })
    }


    fun postRenewConfig(){
        PostUtil.post(OssUrls.postRenewConfig(), object : PostUtil.postListener{
            override fun success(json: String?) {
                try {
                    val optObj = JSONObject(json)
                    // getInt throws JSONException when result is absent, and that leads to the
                    // 20.0 fallback below.
                    val result = optObj.getInt("result")
                    if (result == 1){
                        val objJson = optObj.getJSONObject("obj")
                        // optDouble returns NaN when flowPrice is missing, and that NaN is still
                        // published with true.
                        val flowPrice = objJson.optDouble("flowPrice")
                        priceLiveData.value = Pair(flowPrice,true)
                        // Side effect: the shared default courier is written only when the result
                        // is 1.
                        Constant.defaultCourier = objJson.optString("defaultCourier")
                    }else{
                        priceLiveData.value = Pair(20.0,false)
                    }
                }catch (e:JSONException){
                    priceLiveData.value = Pair(20.0,false)
                }
            }

            override fun Params(params: MutableMap<String, String>?) {
            }

            override fun LoginError(str: String?) {
                priceLiveData.value = Pair(20.0,false)
            }

        })
    }

}
