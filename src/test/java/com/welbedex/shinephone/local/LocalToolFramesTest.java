/*
 * Tests the local tools' Modbus helpers directly against an InverterToolDevice called through
 * answer, with no screens. Each request built by ModbusUtil goes into the device's answer, and the
 * reply goes through the check, parse and extract helpers. The device's registers are set before
 * reads and examined after writes. The second test also changes ModbusUtil's static old-inverter
 * address and puts it back at the end.
 */
package com.welbedex.shinephone.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.server.bean.max.MaxDataBean;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.welbedex.shinephone.util.max.MaxWifiParseUtil;
import com.welbedex.shinephone.util.max.ModbusUtil;
import com.welbedex.shinephone.util.max.RegisterParseUtil;
import com.welbedex.standin.InverterToolDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local tools' 0x17 Modbus frames (ModbusUtil) and how their replies are judged and read.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalToolFramesTest {
    private final InverterToolDevice inverter = new InverterToolDevice();

    @Test
    public void readsAndWritesRegisters() {
        // Reading registers 3000 to 3124 asks for 3124 - 3000 + 1 = 125 registers: the frame
        // carries the start 3000 as 0x0B 0xB8 and the count as 0, 125.
        byte[] read = ModbusUtil.sendMsg(3, 3000, 3124);
        assertArrayEquals(new byte[]{0, 1, 0, 5, 0, 10, 1, 0x17, 1, 3, 0x0B, (byte) 0xB8, 0, 125}, java.util.Arrays.copyOf(read, 14));
        inverter.registers.put(3000, 5230);
        inverter.registers.put(3001, 0x1234);
        byte[] reply = inverter.answer(read);
        assertTrue(ModbusUtil.checkModbus(reply));
        assertFalse(MaxUtil.checkReceiverFull(reply));
        MaxDataBean bean = new MaxDataBean();
        RegisterParseUtil.parseHold3kT3124(bean, reply);
        assertEquals(5230, bean.getDeviceTypeCode());
        // obtainValueHAndL takes register 3000 as the high word and 3001 as the low word.
        assertEquals((5230 << 16) | 0x1234, MaxWifiParseUtil.obtainValueHAndL(RegisterParseUtil.removePro17(reply)));
        assertArrayEquals(new byte[]{0x12, 0x34}, MaxWifiParseUtil.subBytes125(RegisterParseUtil.removePro17(reply), 3001, 3000, 1));

        // A function 6 write reply passes checkReceiverFull but not checkModbus. isCheckFull10
        // accepts only the function 0x10 reply, which writes 7 and 8 to registers 3500 and 3501.
        byte[] written = inverter.answer(ModbusUtil.sendMsg(6, 0, 1));
        assertTrue(MaxUtil.checkReceiverFull(written));
        assertFalse(ModbusUtil.checkModbus(written));
        assertFalse(MaxUtil.isCheckFull10(RuntimeEnvironment.getApplication(), written));
        assertTrue(MaxUtil.isCheckFull10(RuntimeEnvironment.getApplication(), inverter.answer(ModbusUtil.sendMsg10(3500, 3501, new int[]{7, 8}))));
        assertEquals(8, (int) inverter.registers.get(3501));
    }

    @Test
    public void wrongRepliesAndAddresses() {
        byte[] reply = inverter.answer(ModbusUtil.sendMsg(3, 310, 310));
        reply[reply.length - 1] ^= 1;
        assertFalse(ModbusUtil.checkModbus(reply));
        byte[] exception = inverter.answer(ModbusUtil.sendMsg(3, 310, 310));
        // Setting the top bit of the function-code byte turns the reply into a Modbus exception,
        // which checkModbus refuses.
        exception[9] |= (byte) 0x80;
        assertFalse(ModbusUtil.checkModbus(exception));
        // an old inverter answers only at the address read from its register 30
        inverter.address = 5;
        ModbusUtil.setComAddressOldInv();
        assertNull(inverter.answer(ModbusUtil.sendMsgOldInv(3, 28, 29)));
        ModbusUtil.setComAddressOldInv(5);
        assertTrue(ModbusUtil.checkModbus(inverter.answer(ModbusUtil.sendMsgOldInv(3, 28, 29))));
        ModbusUtil.setComAddressOldInv();
    }
}
