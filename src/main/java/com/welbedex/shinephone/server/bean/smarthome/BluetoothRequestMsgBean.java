/*
 * Assembles one request frame byte by byte through a chained Builder. Each setter stores one
 * header field and returns the builder. create() then lays the fields out in fixed positions,
 * copies the payload, writes the end byte and finally the checksum.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

/**
 * A request frame to a charger over the legacy Bluetooth link: header (0xA8 0x8A), protocol,
 * encryption flag, command, payload length (one byte), payload, checksum
 * (SmartHomeUtil.getCheckSum) and end byte (0x88).
 */
public class BluetoothRequestMsgBean {

    public static class Builder {
        private byte frame_1;
        private byte frame_2;
        private byte protocol;
        private byte encryption;
        private byte cmd;
        /**
         * Starts empty, so create() works even when setPrayload is never called.
         */
        private byte[] prayload = new byte[0];
        private byte msgEnd;

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setFrame_1(byte frame_1) {
            this.frame_1 = frame_1;
            return this;
        }

        public Builder setFrame_2(byte frame_2) {
            this.frame_2 = frame_2;
            return this;
        }

        public Builder setProtocol(byte protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setEncryption(byte encryption) {
            this.encryption = encryption;
            return this;
        }

        public Builder setCmd(byte cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder setPrayload(byte[] prayload) {
            // A null payload is stored as an empty array, so create() never meets null.
            this.prayload = prayload == null ? new byte[0] : prayload;
            return this;
        }

        public Builder setMsgEnd(byte msgEnd) {
            this.msgEnd = msgEnd;
            return this;
        }

        public byte[] create() {
            // Six header bytes, then the payload, then checksum and end byte. For example, a
            // 3-byte payload gives 11 bytes: payload at 6–8, checksum at 9, end at 10.
            byte[] frame = new byte[6 + prayload.length + 2];
            frame[0] = frame_1;
            frame[1] = frame_2;
            frame[2] = protocol;
            frame[3] = encryption;
            frame[4] = cmd;
            // The cast keeps only the low 8 bits, so a payload over 255 bytes writes a wrapped
            // length: 300 becomes 44.
            frame[5] = (byte) prayload.length;
            System.arraycopy(prayload, 0, frame, 6, prayload.length);
            frame[frame.length - 1] = msgEnd;
            // Runs last, so getCheckSum sees the whole frame with the end byte already in place
            // and the checksum slot still 0.
            frame[frame.length - 2] = SmartHomeUtil.getCheckSum(frame);
            return frame;
        }
    }
}
