package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A reply frame of a charger over the legacy Bluetooth link, laid out as BluetoothRequestMsgBean
 * builds requests: its command (byte 4) and payload (length at byte 5, data from byte 6).
 */
public class BluetoothResponMsgBean {
    private byte cmd;
    private byte[] payload = new byte[0];

    public BluetoothResponMsgBean(byte[] frame) {
        if (frame == null || frame.length < 6) return;
        cmd = frame[4];
        int length = Math.min(frame[5] & 0xFF, frame.length - 6);
        payload = new byte[length];
        System.arraycopy(frame, 6, payload, 0, length);
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getPayload() {
        return payload;
    }
}
