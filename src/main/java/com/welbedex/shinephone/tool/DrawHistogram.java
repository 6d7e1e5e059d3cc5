package com.welbedex.shinephone.tool;

/**
 * Drew the bar charts of the older device screens; the screens now draw with the chart library and
 * only keep an instance.
 */
public class DrawHistogram {
}
