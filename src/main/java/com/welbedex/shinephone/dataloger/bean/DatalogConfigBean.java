package com.welbedex.shinephone.dataloger.bean;

public class DatalogConfigBean {
}
