/*
 * Maps a numeric column index to a header label and to the matching cell text of one renewal
 * traffic record, so a table can build each cell from a column plus a record. The companion's
 * getTitleByCol gives the header for a column, and getValueByCol reads the instance's own col and
 * traffic. Both use the same numbering, skip 6, and return an empty string for 6 or any unmapped
 * index.
 */
package com.welbedex.shinephone.oss.renewal

import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.util.ServerUtils

data class TrafficTableModel(
    var col: Int,
    var traffic: RenewalTrafficModel?
) {

    companion object {

        fun getTitleByCol(col: Int): String {
            return when (col) {
                1 -> {
                    ShineApplication.getAppString(R.string.user_name)
                }
                2 -> {
                    ShineApplication.getAppString(R.string.订单号)
                }
                3 -> {
                    ShineApplication.getAppString(R.string.all_collectornumber)
                }
                4 -> {
                    ShineApplication.getAppString(R.string.sim_iccid)
                }
                5 -> {
                    ShineApplication.getAppString(R.string.belong_server)
                }
                7 -> {
                    ShineApplication.getAppString(R.string.expire_date)
                }
                8 -> {
                    ShineApplication.getAppString(R.string.recharge_date)
                }
                9 -> {
                    ShineApplication.getAppString(R.string.m505状态)
                }
                10 -> {
                    ShineApplication.getAppString(R.string.isattention)
                }
                11 -> {
                    ShineApplication.getAppString(R.string.所属电站)
                }
                12 -> {
                    ShineApplication.getAppString(R.string.end_user)
                }
                else -> ""
            }
        }
    }


    /**
     * With a null traffic, most columns fall back to an empty string through the safe call and
     * elvis, but columns 5 and 10 still produce text.
     */
    fun getValueByCol(): String {
        return when (col) {
            1 -> {
                traffic?.accountName ?: ""
            }
            2 -> {
                traffic?.orderNumber ?: ""
            }
            3 -> {
                traffic?.deviceSN ?: ""
            }
            4 -> {
                traffic?.iccid ?: ""
            }
            5 -> {
                // Calling toString on a null serverId, or on a null traffic, yields the text
                // "null", and that is what ServerUtils receives.
                ServerUtils.getServerById(traffic?.serverId.toString())
            }
            7 -> {
                traffic?.expireDate ?: ""
            }
            8 -> {
                traffic?.gmtPayment ?: ""
            }
            9 -> {
                // Column 9 shares gmtPayment with column 8: any non-empty payment date shows the
                // recharged label, while a null or empty one shows nothing.
                if (!traffic?.gmtPayment.isNullOrEmpty()) {
                    ShineApplication.getInstance().getString(R.string.recharged)
                } else {
                    ""
                }
            }
            10 -> {
                // Only an isAttention of exactly 1 picks the no_attention label. A value of 0, any
                // other number, or a null traffic all give the attention label.
                if (traffic?.isAttention == 1) {
                    ShineApplication.getInstance().getString(R.string.no_attention)
                } else {
                    ShineApplication.getInstance().getString(R.string.attention)
                }
            }
            11 -> {
                traffic?.plantName ?: ""
            }
            12 -> {
                traffic?.userName ?: ""
            }

            else -> ""
        }
    }
}
