package com.welbedex.shinephone.util.max;

import com.welbedex.shinephone.server.bean.max.MaxDataBean;

/**
 * Takes the registers out of the tools' 0x17 replies (see ModbusUtil).
 */
public class RegisterParseUtil {

    /**
     * The registers of a read reply, two bytes each.
     */
    public static byte[] removePro17(byte[] frame) {
        int start = ModbusUtil.HEADER_LENGTH + 3;
        byte[] registers = new byte[frame[ModbusUtil.HEADER_LENGTH + 2] & 0xff];
        System.arraycopy(frame, start, registers, 0, registers.length);
        return registers;
    }

    /**
     * The register and value a 6 (write one) reply echoes.
     */
    public static byte[] removePro17Fun6(byte[] frame) {
        byte[] out = new byte[4];
        System.arraycopy(frame, ModbusUtil.HEADER_LENGTH + 2, out, 0, 4);
        return out;
    }

    /**
     * Holding registers 3000-3124: 3000 + 125 registers; the device type code is at 3000 + 0.
     */
    public static void parseHold3kT3124(MaxDataBean bean, byte[] frame) {
        bean.setDeviceTypeCode(MaxWifiParseUtil.obtainValueOne(removePro17(frame), 0));
    }
}
