/*
 * Holds device status, versions, model, power and port details as mutable nullable text.
 */
package com.welbedex.shinephone.server.bean.wit

/**
 * All properties default to null, so a no-argument instance is valid and can be filled in later.
 */
data class WitCommonInfoBean(
    // 设备状态
    var status: String? = null,

    var sysOpticalStorageMode: String? = null,
    var fwVersion: String? = null,
    var deviceModel: String? = null,
    var deviceSn: String? = null,
    var pmax: String? = null,
    var pac: String? = null,
    var eacToday: String? = null,
    var eacTotal: String? = null,
    var dataLogSn: String? = null,

    var uwPcsType: String? = null,

    var comVersion: String? = null,

    var module: String? = null,

    var portName: String? = null,

    )
