package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A charger's configuration state as the charger server reports it (for a charger that was not
 * configured yet). Its members are written where the charger screens read them.
 */
public class NoConfigBean {
}
