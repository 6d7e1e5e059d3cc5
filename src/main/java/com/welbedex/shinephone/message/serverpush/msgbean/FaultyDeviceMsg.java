/*
 * Holds a pushed repair-return or exchange reminder: a reminder type string and an array of device
 * entries, each with serial number, model and return date. Both the message and its entry class
 * implement Serializable, and mock() builds a filled sample.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

import java.io.Serializable;

/// 返修和换货消息
public class FaultyDeviceMsg extends BaseMsg implements Serializable{

    private String remindType;
    private Data[] data;

    // 生成示例数据
    public static FaultyDeviceMsg mock(){
        // Builds sample data with type "0" and ten entries whose serials end in their index, e.g.
        // XXXXXXXX3 for i = 3, all sharing one model and return date.
        FaultyDeviceMsg msg = new FaultyDeviceMsg();
        msg.remindType = "0";
        Data[] datas = new Data[10];
        for(int i = 0; i < 10; i++){
            Data data = new Data();
            data.deviceSn = "XXXXXXXX" + i;
            data.modelName = "MOD 6000TL3";
            data.shouldReturnTime = "2025-05-31";
            datas[i] = data;
        }
        msg.data = datas;
        return msg;
    }

    //  消息类型
    public String getRemindType() {
        return remindType;
    }

    /**
     * Returns the held array itself, so changes a caller makes to it show in this message; null
     * when no data was set.
     */
    public Data[] getFaultyDeviceList() {
        return data;
    }

    public static class Data implements Serializable{
        private String deviceSn;  // 设备序列号
        private String modelName; // 型号
        private String shouldReturnTime; // 退货时间(yyyy-MM-dd)

        public String getModelName() {
            return modelName;
        }

        public String getShouldReturnTime() {
            return shouldReturnTime;
        }

        public String getDeviceSn() {
            return deviceSn;
        }
    }
}
