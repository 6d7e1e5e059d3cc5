package com.welbedex.power.bean;

public class BleBean {
}
