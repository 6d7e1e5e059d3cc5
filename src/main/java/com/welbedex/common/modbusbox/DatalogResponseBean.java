package com.welbedex.common.modbusbox;

public class DatalogResponseBean {
}
