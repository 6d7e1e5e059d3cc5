/*
 * Turns a server id string into a localized display name taken from the app's string resources
 * through ShineApplication.getAppString.
 */
package com.welbedex.shinephone.util

import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication

object ServerUtils {

    fun getServerById(serverId: String?): String {
        // Only the ids "0" to "5" and "-1" map to a name; null or any other id, such as "6",
        // returns an empty string.
        return when (serverId) {
            "0" -> {
                ShineApplication.getAppString(R.string.default_value)
            }
            "1" -> {
                ShineApplication.getAppString(R.string.global)
            }
            "2" -> {
                ShineApplication.getAppString(R.string.中国)
            }
            "3" -> {
                ShineApplication.getAppString(R.string.smten)
            }
            "4" -> {
                ShineApplication.getAppString(R.string.zhengtai)
            }
            "5" -> {
                ShineApplication.getAppString(R.string.qingtian)
            }
            "-1" -> {
                ShineApplication.getAppString(R.string.其他)
            }
            else -> ""
        }
    }
}
