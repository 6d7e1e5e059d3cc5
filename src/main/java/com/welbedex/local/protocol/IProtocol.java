package com.welbedex.local.protocol;

/**
 * What all frames of the local (BLE/Wi-Fi) datalogger protocol share: length (2) | protocol
 * version (2) | address | function code | data area | CRC16.
 */
public interface IProtocol {

    /**
     * The protocol version a frame is written in, or 0 for a frame too short to tell.
     */
    static int parseVersion(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return 0;
        }
        return ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
    }
}
