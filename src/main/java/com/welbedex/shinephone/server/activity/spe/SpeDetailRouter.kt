/*
 * Decides whether a device opens the SPE detail screen by checking three things in order: a
 * normalized DTC code against a fixed set, then a model hint, then a serial prefix; the first
 * match wins. shouldUseSpeDetailJvm skips the serial check and takes its hint from deviceModel
 * before model.
 */
package com.welbedex.shinephone.server.activity.spe

import kotlin.jvm.JvmStatic
import kotlin.text.Regex

object SpeDetailRouter {

    private val SPE_DTC_CODES = setOf(
        "20807",
        "22000",
    )

    @JvmStatic
    fun shouldUseSpeDetail(dtc: String?, modelHint: String?, deviceSn: String?): Boolean {
        val normalizedDtc = normalizeDtc(dtc)
        if (normalizedDtc != null && SPE_DTC_CODES.contains(normalizedDtc)) {
            return true
        }

        if (matchesSpeModelHint(modelHint)) {
            return true
        }

        return deviceSn?.trim()
            ?.uppercase()
            ?.startsWith("SSRH") == true
    }

    @JvmStatic
    fun shouldUseSpeDetailJvm(dtc: String?, deviceModel: String?, model: String?): Boolean {
        return shouldUseSpeDetail(dtc, pickModelHint(deviceModel, model), null)
    }

    @JvmStatic
    fun pickModelHint(vararg values: String?): String? {
        for (value in values) {
            if (!value.isNullOrBlank()) {
                return value.trim()
            }
        }
        return null
    }

    fun matchesSpeModelHint(hint: String?): Boolean {
        if (hint.isNullOrBlank()) {
            return false
        }

        val normalizedModel = hint.trim()
        // An all-digit hint such as "6000" never matches.
        if (normalizedModel.matches(Regex("^\\d+$"))) {
            return false
        }

        val upperCaseModel = normalizedModel.uppercase()
        // The match ignores case: "spe 5k" and "ABC SPE X" match, but "ABCSPE" does not.
        return upperCaseModel.startsWith("SPE") || upperCaseModel.contains(" SPE ")
    }

    private fun normalizeDtc(dtc: String?): String? {
        if (dtc.isNullOrBlank()) {
            return null
        }
        var normalized = dtc.trim()
        // Codes that arrive as numbers, such as "20807.0", become "20807". A bare ".0" ends up
        // empty, so it returns null.
        if (normalized.endsWith(".0")) {
            normalized = normalized.removeSuffix(".0")
        }
        return normalized.takeIf { it.isNotBlank() }
    }
}
