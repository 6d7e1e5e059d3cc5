package com.welbedex.shinephone.bluetooth.eventbus;

/**
 * 蓝牙连接失败消息
 */
public class ConnBleFailMsg {
}
