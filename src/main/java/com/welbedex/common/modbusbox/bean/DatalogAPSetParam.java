package com.welbedex.common.modbusbox.bean;

public class DatalogAPSetParam {
}
