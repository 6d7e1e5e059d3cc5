package com.welbedex.standin;

import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;
import com.welbedex.shinephone.util.max.ModbusUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an inverter behind its Wi-Fi stick, as the local tools reach it on the stick's
 * hotspot (a TCP server on 127.0.0.1, the address the debug setting LocalManager.DEBUG_DEVICE_HOST
 * names): it answers the 0x17 Modbus frames util.max.ModbusUtil builds — 3/4 (and the MAX
 * diagnosis read 0x14) read registers,
 * 6 write one, 16 write several — from its registers, at its device address (others get no reply).
 */
public class InverterToolDevice {
    /** Holding registers (unset ones read 0). */
    public final Map<Integer, Integer> registers = new ConcurrentHashMap<>();
    public volatile int address = 1;
    private ServerSocket hotspot;

    /** Opens the hotspot's TCP server on 127.0.0.1; its port. */
    public int start() throws Exception {
        hotspot = Hotspot.open(this::serve);
        return hotspot.getLocalPort();
    }

    public void stop() {
        try {
            if (hotspot != null) hotspot.close();
        } catch (Exception ignored) {
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            byte[] buffer = new byte[0];
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer = ByteUtils.join(buffer, Arrays.copyOf(chunk, n));
                while (buffer.length >= 6 && buffer.length >= 6 + ByteUtils.convert2BytesToUnsignedInt(new byte[]{buffer[4], buffer[5]})) {
                    int length = 6 + ByteUtils.convert2BytesToUnsignedInt(new byte[]{buffer[4], buffer[5]});
                    byte[] reply = answer(Arrays.copyOf(buffer, length));
                    buffer = Arrays.copyOfRange(buffer, length, buffer.length);
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /** The reply to one frame, or null. */
    public byte[] answer(byte[] frame) {
        byte[] rtu = ModbusUtil.modbus(frame);
        if (rtu == null || (rtu[0] & 0xff) != address) return null;
        int fun = rtu[1];
        int start = word(rtu, 2);
        int second = word(rtu, 4);
        byte[] reply;
        if (fun == 3 || fun == 4 || fun == 0x14) {
            byte[] data = new byte[second * 2];
            for (int i = 0; i < second; i++) {
                System.arraycopy(ByteUtils.intTo2Byte(registers.getOrDefault(start + i, 0)), 0, data, i * 2, 2);
            }
            reply = ByteUtils.join(new byte[]{rtu[0], rtu[1], (byte) data.length}, data);
        } else if (fun == 6) {
            registers.put(start, second);
            reply = Arrays.copyOf(rtu, 6);
        } else if (fun == 16) {
            for (int i = 0; i < second; i++) {
                registers.put(start + i, word(rtu, 7 + i * 2));
            }
            reply = Arrays.copyOf(rtu, 6);
        } else {
            return null;
        }
        byte[] out = CRC16Util.appendCrc16ForModbus(reply);
        return ByteUtils.join(new byte[]{0, 1, 0, 5}, ByteUtils.intTo2Byte(out.length + 2), new byte[]{1, 0x17}, out);
    }

    private static int word(byte[] bytes, int at) {
        return ((bytes[at] & 0xff) << 8) | (bytes[at + 1] & 0xff);
    }
}
