/*
 * Holds device status, firmware, model and power readings as nullable text.
 */
package com.welbedex.shinephone.server.bean.spe

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class SpeInfoBean(
    var dtc: String? = null,
    var status: String? = null,

    var typicalSet: String? = null,
    var fwVersion: String? = null,

    var deviceModel: String? = null,
    var deviceSn: String? = null,
    var pmax: String? = null,
    var outPutPower: String? = null,
    var epvToday: String? = null,
    var epvTotal: String? = null,
    var dataLogSn: String? = null,
)
