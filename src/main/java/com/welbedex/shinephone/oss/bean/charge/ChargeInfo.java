package com.welbedex.shinephone.oss.bean.charge;

public class ChargeInfo implements java.io.Serializable {
}
