/*
 * Builds framed byte commands for a charger reached through LocalManager and sends them under the
 * tag "charge_cable_config". Each method lays out a plain payload in a byte array and passes it
 * with a key through SmartHomeUtil.decodeKey. It then wraps the result with
 * WiFiRequestMsgBean.Builder, using the same header and end bytes, the caller's device type and
 * encryption flag, a command byte and the plain payload length. The class keeps no state; each
 * call sends one frame.
 */
package com.welbedex.shinephone.server.activity.charge.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CableConfigViewModel extends ViewModel {



    /**
     * The 38-byte payload is a 14-byte timestamp, a 20-byte wireless id field and check in the
     * last 4 bytes; an id over 20 bytes or a check over 4 makes arraycopy throw.
     */
    public void sendCmdConnect(byte devType, byte encryption, byte[] check, String wirlessId, byte[] decodeCheck) {
        byte[] temp = new byte[38];
        // With Locale.US the "yyyyMMddHHmmss" pattern gives 14 ASCII digits, which the fixed
        // offsets below rely on.
        String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] dateBytes = currentDate.getBytes();
        System.arraycopy(dateBytes,0,temp,0,dateBytes.length);
        byte[] wsn = wirlessId.getBytes();
        byte[] srouce = new byte[20];
        // The id is right-aligned with leading zero bytes: a 10-byte id fills source 10..19, which
        // lands at temp 24..33.
        System.arraycopy(wsn,0,srouce,20 - wsn.length,wsn.length);
        System.arraycopy(srouce,0,temp,dateBytes.length,20);
        System.arraycopy(check,0,temp,20 + dateBytes.length,check.length);
        byte[] decodeTemp = SmartHomeUtil.decodeKey(temp,decodeCheck);

        // DataLen is the length of temp before decodeKey, not of decodeTemp.
        byte[] bytes = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0xA0)
                .setDataLen((byte) temp.length)
                .setPrayload(decodeTemp)
                .setMsgEnd((byte) 0x88).create();
        LocalManager.getClient().sendBytesMsg("charge_cable_config",bytes);
    }

    public void sendCmdExit(byte devType, byte encryption, byte[] decodeCheck) {
        // The payload is exactly the 14-byte current timestamp.
        byte[] temp = new byte[14];

        String currentDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] dateBytes = currentDate.getBytes();

        System.arraycopy(dateBytes,0,temp,0,dateBytes.length);

        byte[] decodeTemp = SmartHomeUtil.decodeKey(temp,decodeCheck);

        byte[] bytes = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0XA1)
                .setDataLen((byte) temp.length)
                .setPrayload(decodeTemp)
                .setMsgEnd((byte) 0x88).create();
        LocalManager.getClient().sendBytesMsg("charge_cable_config",bytes);
    }


    /**
     * 获取设备Device信息
     * @param devType 设备类型
     * @param encryption 是否加密
     * @param key key
     */
    public void getDeviceInfo(byte cmd, byte devType, byte encryption, byte[] key, String wirlessId, byte[] decodeCheck) {
        // The payload is a single byte, the ASCII code of "1".
        byte[] temp = new byte[ 1];
        byte[] one = "1".getBytes();
        System.arraycopy(one,0,temp,0,one.length);

        byte[] decodeTemp = SmartHomeUtil.decodeKey(temp,key);

        byte[] bytes = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd(cmd)
                .setDataLen((byte) temp.length)
                .setPrayload(decodeTemp)
                .setMsgEnd((byte) 0x88).create();
        LocalManager.getClient().sendBytesMsg("charge_cable_config",bytes);


    }

    public void setInternt(byte devType, byte encryption, byte[] key, int length, byte[] ip, byte[] gateway, byte[] mask, byte[] mac, byte[] dns, byte[] type ) {
        byte[] temp = new byte[length];
        // A null address field makes the method return without sending anything.
        if(ip == null || gateway == null || mask == null || mac == null || dns == null){
            return;
        }
        //长度大于77时还需要网络模式
        if(length > 77 && type == null){
            return;
        }
        // Fields are packed back to back in the order ip, gateway, mask, mac, dns, then type when
        // length is above 77, each offset being the sum of the earlier lengths; for example, with
        // a 16-byte ip and gateway the mask starts at 32. Spare bytes stay zero, and parts longer
        // than length make arraycopy throw.
        System.arraycopy(ip,0,temp,0,ip.length);
        System.arraycopy(gateway,0,temp,ip.length,gateway.length);
        System.arraycopy(mask, 0, temp,ip.length + gateway.length,mask.length);
        System.arraycopy(mac,0, temp,ip.length + gateway.length + mask.length,mac.length);
        System.arraycopy(dns,0, temp,ip.length + gateway.length + mask.length + mac.length,dns.length);
        if(length > 77){
            System.arraycopy(type,0, temp,ip.length + gateway.length + mask.length + mac.length + dns.length ,type.length);
        }
        byte[] decodeTemp = SmartHomeUtil.decodeKey(temp,key);

        // The (byte) cast keeps only the low 8 bits of length, so values above 255 wrap.
        byte[] bytes = WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(devType)
                .setEncryption(encryption)
                .setCmd((byte) 0x12)
                .setDataLen((byte) length)
                .setPrayload(decodeTemp)
                .setMsgEnd((byte) 0x88).create();
        LocalManager.getClient().sendBytesMsg("charge_cable_config",bytes);
    }
}
