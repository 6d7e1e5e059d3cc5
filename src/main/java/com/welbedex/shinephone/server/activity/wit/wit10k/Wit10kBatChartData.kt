/*
 * Carries the state-of-charge and charge/discharge battery charts; either may be null.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k

import com.welbedex.shinephone.chart.bean.ChartBean

data class Wit10kBatChartData(
    val socChart: ChartBean?,
    val chargeChart: ChartBean?
)
