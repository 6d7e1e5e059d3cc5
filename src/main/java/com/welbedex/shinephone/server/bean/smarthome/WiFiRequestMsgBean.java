package com.welbedex.shinephone.server.bean.smarthome;

import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

/**
 * A request frame to a charger over its AP / cable link: header (0x5A 0x5A), device type,
 * encryption flag, command, payload length (one byte, or two low byte first), payload, checksum
 * (SmartHomeUtil.getCheckSum) and end byte (0x88).
 */
public class WiFiRequestMsgBean {

    /**
     * The charging parameters of the 0x40 / 0x41 frames, each sent as a unit: its number (two bytes,
     * low first), the data length (two bytes, low first) and the data.
     */
    public enum Numbers {
        CHARGER_MODE(1, "G_ChargerMode"), RATE(2, "rate"), MAX_CURRENT(3, "G_MaxCurrent"),
        MAX_TEMPERATURE(4, "G_MaxTemperature"), EXTERNAL_LIMIT_POWER(5, "G_ExternalLimitPower"),
        AUTO_CHARGE_TIME(6, "G_AutoChargeTime"), EXTERNAL_SAMPLING_CURWRING(7, "G_ExternalSamplingCurWring"),
        POWER_METER_ADDR(8, "G_PowerMeterAddr"), POWER_METER_TYPE(9, "G_PowerMeterType"),
        UNLOCK_CONNECT_OR_ONEVSIDE_DISCONNECT(10, "UnlockConnectorOnEVSideDisconnect"),
        FULL_CONTINUE_CHARGE_ENABLE(11, "G_FullContinueChargeEnable");

        public final int numberInt;
        /** The settings row (sfield) the parameter shows in. */
        public final String keySField;

        Numbers(int numberInt, String keySField) {
            this.numberInt = numberInt;
            this.keySField = keySField;
        }

        public static Numbers fromNumberInt(int numberInt) {
            for (Numbers number : values()) {
                if (number.numberInt == numberInt) return number;
            }
            return null;
        }
    }

    public static class Builder {
        private byte frame_1;
        private byte frame_2;
        private byte devType;
        private byte encryption;
        private byte cmd;
        private byte[] dataLen = new byte[1];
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

        public Builder setDevType(byte devType) {
            this.devType = devType;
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

        public Builder setDataLen(byte dataLen) {
            this.dataLen = new byte[]{dataLen};
            return this;
        }

        public Builder setDataLenV2(byte[] dataLenV2) {
            this.dataLen = dataLenV2;
            return this;
        }

        public Builder setPrayload(byte[] prayload) {
            this.prayload = prayload == null ? new byte[0] : prayload;
            return this;
        }

        public Builder setMsgEnd(byte msgEnd) {
            this.msgEnd = msgEnd;
            return this;
        }

        public byte[] create() {
            int head = 5 + dataLen.length;
            byte[] frame = new byte[head + prayload.length + 2];
            frame[0] = frame_1;
            frame[1] = frame_2;
            frame[2] = devType;
            frame[3] = encryption;
            frame[4] = cmd;
            System.arraycopy(dataLen, 0, frame, 5, dataLen.length);
            System.arraycopy(prayload, 0, frame, head, prayload.length);
            frame[frame.length - 1] = msgEnd;
            frame[frame.length - 2] = SmartHomeUtil.getCheckSum(frame);
            return frame;
        }
    }
}
