/*
 * Holds the filter state for a paged traffic-renewal list and sends it to the server through
 * PostUtil, publishing parsed results in LiveData for an observer. Callers set page and the filter
 * fields, then call renewalOfTrafficPageApi, whose success handler updates total and nextPage from
 * the response. getShowCol and saveShowCol load and store a column selection under the key
 * dm_trafficapp, and getShowCol sends quizType as its value, so quizType should be set before
 * loading columns. Failures are reported by posting null or false rather than by throwing.
 */
package com.welbedex.shinephone.oss.renewal

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welbedex.shinephone.util.OssUrls
import com.welbedex.shinephone.util.internet.PostUtil
import org.json.JSONObject

class ReneWalTrafficViewModel : ViewModel() {

    /**
     * Sent as-is with each list request; nothing here advances it, so callers copy nextPage into
     * it before fetching the following page.
     */
    var page = 1
    /**
     * Holds the response's pages value, not an item count: it becomes 1 when obj is absent and 0
     * when obj has no pages key.
     */
    var total = 0
    /**
     * Set to page + 1 only after a successful response, so page 1 yields nextPage 2.
     */
    var nextPage = 1

    //订单分类 0套餐到期 1流量到期 2尚未激活平台套餐 3无套餐 4全部
    var quizType: String = "1"
    var queryCondition: String = ""
    //订单状态 0 未接续1 已接续 -1全部
    var quizServer: String = "0"
    //服务器获取 0 未充值  1 已充值   -1 全部
    var recharge: String = "-1"
    //付款日期查询条件
    var gmtPayment: String = ""
    //到期日查询条件
    var dataDiScadenza: String = ""
    //是否重点关注订单 	0 否1 是",
    var isAttention: String = "0"
    //订单分类 1 在线2 禁用3 断开
    var order: String = "1"

    /**
     * The first element is the parsed list or null; the second is an empty string on every path in
     * this class.
     */
    val reneWalTrafficLiveData = MutableLiveData<Pair<List<RenewalTrafficModel>?, String>>()

    /**
     * OSS-续约管理-流量续约-列表
     */
    fun renewalOfTrafficPageApi() {
        PostUtil.post(OssUrls.renewalOfTrafficPageApi(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>?) {
                params?.apply {
                    put("page", "$page")
                    put("quizType", quizType)
                    put("queryCondition", queryCondition)
                    put("quizServer", quizServer)
                    put("recharge", recharge)
                    put("gmtPayment", gmtPayment)
                    put("dataDiScadenza", dataDiScadenza)
                    put("isAttention", isAttention)
                    put("order", order)
                }
            }

            override fun success(json: String?) {
                try {
                    // A null response skips parsing and posts a null list.
                    val models: List<RenewalTrafficModel>? = json?.let {
                        val obj = JSONObject(it)
                        // If datas is missing, listString is null and its toString gives "null",
                        // which Gson parses to a null list rather than throwing.
                        val listString = obj.optJSONObject("obj")?.optJSONArray("datas")
                        total = obj.optJSONObject("obj")?.optInt("pages") ?: 1
                        nextPage = page+1
                        Gson().fromJson<List<RenewalTrafficModel>>(
                            listString.toString(),
                            object : TypeToken<List<RenewalTrafficModel>>() {}.type
                        )
                    }
                    reneWalTrafficLiveData.value = models to ""
                } catch (e: Exception) {
                    // A parse failure posts the same value as a login error, so observers cannot
                    // tell the two apart.
                    reneWalTrafficLiveData.value = null to ""
                }
            }

            override fun LoginError(message: String?) {
                reneWalTrafficLiveData.value = null to ""
            }
        })
    }

    //获取显示的列
    val showColLiveData = MutableLiveData<Array<String>?>()

    /**
     * OSS-自定义显示字段-获取
     */
    fun getShowCol() {
        PostUtil.post(OssUrls.postOssGetShowCol(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>?) {
                params?.apply {
                    put("key","dm_trafficapp")
                    put("value", quizType)
                }
            }

            override fun success(json: String?) {
                // An empty or null response posts nothing, so observers keep the previous value.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val obj = JSONObject(json.toString())
                        val result = obj.getInt("result")
                        val obj1 = obj.optJSONObject("obj")
                        // Only result 1 is treated as success; a missing dm_trafficapp array makes
                        // getJSONArray throw, which the catch turns into null.
                        if (result == 1) {
                            val jsonArray = obj1?.getJSONArray("dm_trafficapp")
                            val arrayString =
                                Gson().fromJson(jsonArray.toString(), Array<String>::class.java)
                            showColLiveData.value = arrayString

                        } else {
                            showColLiveData.value = null
                        }
                    } catch (e: Exception) {
                        showColLiveData.value = null
                    }
                }
            }

            override fun LoginError(message: String?) {
                showColLiveData.value = null
            }
        })
    }

    //保存显示的列成功不成功
    val saveColLiveData = MutableLiveData<Boolean>()

    /**
     * OSS-自定义显示字段-保存
     */
    fun saveShowCol(intArray: IntArray) {
        PostUtil.post(OssUrls.postOssSaveShowCol(), object : PostUtil.postListener {
            override fun Params(params: MutableMap<String, String>?) {
                params?.apply {
                    put("key","dm_trafficapp")
                    // Builds JSON array text from the indexes, so [1, 3, 5] becomes "[1,3,5]" and
                    // an empty array becomes "[]".
                    put("text","[" + intArray.joinToString(",") + "]")
                }
            }

            override fun success(json: String?) {
                // As in getShowCol, an empty response leaves saveColLiveData unchanged.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val result = JSONObject(json).getInt("result")
                        // True only when the server reports result 1; any other code posts false.
                        saveColLiveData.value = result == 1
                    } catch (e: Exception) {
                        saveColLiveData.value = false
                    }
                }
            }

            override fun LoginError(message: String?) {
                saveColLiveData.value = false
            }
        })
    }

    // 排序规则：
    // 0 - 默认（21套餐到期-22流量到期-1升序-2降序）
    // 1 - 站点升序
    // 2 - 站点降序
    // 3 - 流量包容量
    // 4 - 服务商ID
    // 5 - 用户名升序
    // 6 - 用户名降序
    // 7 - 到期日顺序
    // 8 - 到期日逆序
    var sortIndex = 0
}
