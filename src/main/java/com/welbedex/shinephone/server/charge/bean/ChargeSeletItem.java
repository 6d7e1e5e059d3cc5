package com.welbedex.shinephone.server.charge.bean;

import com.welbedex.shinephone.server.bean.smarthome.ParamsSetBean;

/**
 * A charger parameter row whose value is picked from a list (country, time zone).
 */
public class ChargeSeletItem extends ParamsSetBean {
}
