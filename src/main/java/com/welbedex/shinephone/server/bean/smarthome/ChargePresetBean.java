package com.welbedex.shinephone.server.bean.smarthome;

public class ChargePresetBean {
}
