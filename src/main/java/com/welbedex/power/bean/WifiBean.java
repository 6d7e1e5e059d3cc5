package com.welbedex.power.bean;

public class WifiBean {
}
