package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The income settings (price, currency) changed: the income reloads.
 */
public class IncomeBean {
}
