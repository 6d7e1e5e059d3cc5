package com.welbedex.standin;

import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an EV charger in AP mode, as the charger screens reach it over its hotspot (a TCP
 * server on 127.0.0.1, the address the debug setting LocalManager.DEBUG_DEVICE_HOST names). It
 * answers the frames ChargeCommentUtil.combinationByte / WiFiRequestMsgBean build: 0x5A 0x5A,
 * device type, encryption, command, payload length (two bytes, low first, for 0x40/0x41), payload
 * XOR-coded with the session key, checksum, 0x88. The 0xA0 handshake (coded with
 * SmartHomeUtil.commonkeys) names the charger and carries the session key; it is answered with the
 * protocol version (0, refused, when it names another charger). Reads 0x01-0x06 and 0x23 answer
 * the charger's blocks; writes 0x11-0x15 and 0x33 replace the block (0x10 less) and answer 1; 0x16
 * unlocks a gun; 0x40 reads and 0x41 writes the numbered parameter units of version 10 chargers;
 * 0xA1 ends the session.
 */
public class ChargerApDevice {
    public final String chargeId;
    /** The protocol version the handshake answers (below 10: 16/32-byte Wi-Fi fields, 0x05/0x15). */
    public volatile int version = 1;
    public volatile byte devType = 2;
    /** The charger's settings by read command (payloads as the charger sends them). */
    public final Map<Integer, byte[]> blocks = new ConcurrentHashMap<>();
    /** The version 10 parameters by number (0x40 / 0x41). */
    public final Map<Integer, byte[]> units = new ConcurrentHashMap<>();
    /** Commands received, in order. */
    public final List<Integer> log = new CopyOnWriteArrayList<>();
    private volatile byte[] sessionKey;
    private ServerSocket hotspot;

    /**
     * A charger with a basic block (id, language 1, card 123456, RCD 1, version, time zone), a
     * network block (DHCP), server and pile settings and one locked gun.
     */
    public ChargerApDevice(String chargeId) {
        this.chargeId = chargeId;
        put(1, 0, 20, chargeId).put(1, 20, 1, "1").put(1, 21, 6, "123456").put(1, 27, 1, "1")
                .put(1, 28, 24, "V1.0.0").put(1, 52, 10, "GMT+1");
        put(2, 0, 15, "192.168.10.100").put(2, 15, 15, "192.168.10.1").put(2, 30, 15, "255.255.255.0")
                .put(2, 62, 15, "8.8.8.8").put(2, 77, 1, "1");
        put(3, 0, 16, "").put(3, 96, 16, "");
        put(4, 0, 70, "ws://charger.example/ocpp").put(4, 70, 20, "ocpp1.6").put(4, 90, 4, "60").put(4, 94, 4, "30").put(4, 98, 4, "60");
        put(5, 0, 1, "1").put(5, 1, 2, "32").put(5, 3, 5, "0.3").put(5, 8, 3, "65").put(5, 11, 2, "10").put(5, 13, 11, "00:00-24:00")
                .put(5, 46, 1, "0");
        put(6, 0, 1, "1");
    }

    /** Sets a zero-padded text field of a block (growing the block to hold it). */
    public ChargerApDevice put(int block, int at, int length, String text) {
        byte[] old = blocks.getOrDefault(block, new byte[0]);
        byte[] data = Arrays.copyOf(old, Math.max(old.length, at + length));
        Arrays.fill(data, at, at + length, (byte) 0);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, data, at, Math.min(length, bytes.length));
        blocks.put(block, data);
        return this;
    }

    /** A text field of a block. */
    public String text(int block, int at, int length) {
        byte[] data = blocks.getOrDefault(block, new byte[0]);
        return SmartHomeUtil.ByteToString(Arrays.copyOfRange(data, Math.min(at, data.length), Math.min(at + length, data.length)));
    }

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
                buffer = join(buffer, Arrays.copyOf(chunk, n));
                int length;
                while ((length = frameLength(buffer)) > 0 && buffer.length >= length) {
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

    /** The whole length of the frame at the buffer's start (0 while its header is incomplete). */
    private static int frameLength(byte[] b) {
        if (b.length < 7) return 0;
        boolean wide = b[4] == 0x40 || b[4] == 0x41;
        int head = wide ? 7 : 6;
        int data = wide ? (b[5] & 0xff) | (b[6] & 0xff) << 8 : b[5] & 0xff;
        return head + data + 2;
    }

    /** The reply to one frame, or null. */
    public byte[] answer(byte[] frame) {
        if (frame[0] != 0x5A || frame[1] != 0x5A || frame[frame.length - 1] != (byte) 0x88
                || SmartHomeUtil.getCheckSum(frame) != frame[frame.length - 2]) return null;
        int cmd = frame[4] & 0xff;
        log.add(cmd);
        int head = cmd == 0x40 || cmd == 0x41 ? 7 : 6;
        byte[] payload = Arrays.copyOfRange(frame, head, frame.length - 2);
        boolean coded = frame[3] == 1;
        if (cmd == 0xA0) {
            if (coded) payload = SmartHomeUtil.decodeKey(payload, SmartHomeUtil.commonkeys);
            sessionKey = Arrays.copyOfRange(payload, 34, 38);
            String id = SmartHomeUtil.ByteToString(trimLeft(Arrays.copyOfRange(payload, 14, 34)));
            return reply(cmd, coded, new byte[]{(byte) (chargeId.equals(id) ? version : 0)}, SmartHomeUtil.commonkeys);
        }
        if (coded) payload = SmartHomeUtil.decodeKey(payload, sessionKey);
        byte[] data;
        if (cmd == 0xA1) {
            data = new byte[]{1};
        } else if ((cmd >= 0x01 && cmd <= 0x06) || cmd == 0x23) {
            data = blocks.getOrDefault(cmd, new byte[0]);
        } else if (cmd == 0x16) {
            // unlock the gun the payload names ("1" = the first); its lock status turns to "0"
            byte[] locks = blocks.getOrDefault(6, new byte[0]).clone();
            if (payload.length > 0 && payload[0] >= '1' && payload[0] - '1' < locks.length) locks[payload[0] - '1'] = '0';
            blocks.put(6, locks);
            data = new byte[]{1};
        } else if ((cmd >= 0x11 && cmd <= 0x15) || cmd == 0x33) {
            blocks.put(cmd - 0x10, payload);
            data = new byte[]{1};
        } else if (cmd == 0x40) {
            data = new byte[]{1};
            for (Map.Entry<Integer, byte[]> unit : units.entrySet()) {
                data = join(data, SmartHomeUtil.int2ByteReverse(unit.getKey()), SmartHomeUtil.int2ByteReverse(unit.getValue().length), unit.getValue());
            }
        } else if (cmd == 0x41) {
            for (int i = 1; i + 4 <= payload.length; ) {
                int number = (payload[i] & 0xff) | (payload[i + 1] & 0xff) << 8;
                int length = (payload[i + 2] & 0xff) | (payload[i + 3] & 0xff) << 8;
                units.put(number, Arrays.copyOfRange(payload, i + 4, i + 4 + length));
                i += 4 + length;
            }
            data = new byte[]{1};
        } else {
            return null;
        }
        return reply(cmd, coded, data, sessionKey);
    }

    private byte[] reply(int cmd, boolean coded, byte[] data, byte[] key) {
        byte[] length = cmd == 0x40 || cmd == 0x41 ? SmartHomeUtil.int2ByteReverse(data.length) : new byte[]{(byte) data.length};
        byte[] frame = join(new byte[]{0x5A, 0x5A, devType, (byte) (coded ? 1 : 0), (byte) cmd}, length,
                coded ? SmartHomeUtil.decodeKey(data, key) : data, new byte[]{0, (byte) 0x88});
        frame[frame.length - 2] = SmartHomeUtil.getCheckSum(frame);
        return frame;
    }

    /** The id field is right-aligned: its leading zero bytes go. */
    private static byte[] trimLeft(byte[] field) {
        int start = 0;
        while (start < field.length && field[start] == 0) start++;
        return Arrays.copyOfRange(field, start, field.length);
    }

    private static byte[] join(byte[]... parts) {
        int size = 0;
        for (byte[] part : parts) size += part.length;
        byte[] out = new byte[size];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }
}
