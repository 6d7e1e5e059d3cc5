package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The preset the charging-preset screen hands back to the charger screen (as JSON in its result);
 * the state pages receive it through ChargeStatus.setPreset.
 */
public class ChargePresetBean {
}
