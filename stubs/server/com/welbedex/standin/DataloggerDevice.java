package com.welbedex.standin;

import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.max.CRC16;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a Wi-Fi datalogger as the app reaches it on its hotspot (a TCP server on
 * 127.0.0.1, the address the debug setting LocalManager.DEBUG_DEVICE_HOST names) or over
 * Bluetooth (DataloggerBleDevice): it answers the frames util.DatalogApUtil builds, in the reply
 * shapes util.DataLogApDataParseUtil reads — 0x19 read parameters, 0x18 set parameters (54 key,
 * 56/57 router Wi-Fi, 31 its clock, 32 restart, 80 upgrade file type, 102 its RF devices, 118 its
 * RS485 devices, also as local.protocol.version6 writes it), 0x26 firmware packets. The data area is
 * masked (hotspot) or AES encrypted (Bluetooth, the app's key). Given the router's name and
 * password, it joins it on restart and the server (DataloggerApi) sees it online.
 */
public class DataloggerDevice {
    /** The app's Bluetooth key (util.DatalogApUtil). */
    private static final byte[] AES_KEY = "DATALOG_BLE_KEY_".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AES_IV = "DATALOG_BLE_IV__".getBytes(StandardCharsets.US_ASCII);

    public final String sn;
    public final Map<Integer, String> params = new LinkedHashMap<>();
    public String routerSsid = "HomeWiFi";
    public String routerPassword = "secret123";
    /** The server's record of this datalogger (online once it joined the router). */
    public final DataloggerApi.Datalogger record;
    /** Firmware received in 0x26 packets, and the packets' numbers in order. */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public final List<Integer> packets = new CopyOnWriteArrayList<>();
    /** Function codes received, in order. */
    public final List<Integer> log = new CopyOnWriteArrayList<>();
    private ServerSocket hotspot;
    private java.net.DatagramSocket smartConfig;
    private byte[] report;
    /** Set when an upgrade finished: the datalogger restarts (its Bluetooth link drops). */
    public volatile boolean rebooting;

    public DataloggerDevice(DataloggerApi.Datalogger record, String type, String version) {
        this.record = record;
        this.sn = record.sn;
        params.put(8, sn);
        params.put(13, type);
        params.put(16, "A0:B1:C2:D3:E4:F5");
        params.put(21, version);
        params.put(55, "1");
        params.put(56, "");
        params.put(57, "");
        params.put(0x41, "1");
        params.put(101, "0");
        // its settings as it comes: data sent every 5 minutes to the server's domain and port
        params.put(4, "5");
        params.put(19, "server.example");
        params.put(18, "5279");
    }

    /** Its clock (31, "yyyy-MM-dd HH:mm:ss"): the phone's, moved by what the app set. */
    private long clockOffset;
    private static final String CLOCK = "yyyy-MM-dd HH:mm:ss";

    private String clock() {
        return new java.text.SimpleDateFormat(CLOCK, java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() + clockOffset));
    }

    /** Opens the hotspot's TCP server on 127.0.0.1; its port. */
    public int startHotspot() throws Exception {
        hotspot = Hotspot.open(this::serve);
        return hotspot.getLocalPort();
    }

    /**
     * The datalogger's key pressed while the router pairs (WPS, on its 2.4 GHz band): it joins the
     * router and reports to the server.
     */
    public void pressKey() {
        params.put(56, routerSsid);
        params.put(57, routerPassword);
        params.put(55, "0");
        params.put(60, "16");
        record.lost = false;
    }

    public void stop() {
        try {
            if (hotspot != null) hotspot.close();
            if (smartConfig != null) smartConfig.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Waits in smart-config mode (newwifi2config.EsptouchTask) on UDP 127.0.0.1:7001: reads
     * "SSID 0 password 0 BSSID" from the datagrams' lengths after a guide (515..512); with the
     * router's name and password it joins it and answers on port 18266 with its BSSID and address.
     */
    public void startSmartConfig() throws Exception {
        smartConfig = new java.net.DatagramSocket(7001, InetAddress.getByName("127.0.0.1"));
        Thread listen = new Thread(() -> {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[1500];
            while (!smartConfig.isClosed()) {
                try {
                    java.net.DatagramPacket packet = new java.net.DatagramPacket(buffer, buffer.length);
                    smartConfig.receive(packet);
                    int length = packet.getLength();
                    if (length == 512) {
                        String[] fields = new String(data.toByteArray(), StandardCharsets.UTF_8).split("\0", -1);
                        data.reset();
                        if (fields.length >= 2 && routerSsid.equals(fields[0]) && routerPassword.equals(fields[1])) {
                            params.put(56, fields[0]);
                            params.put(57, fields[1]);
                            params.put(55, "0");
                            record.lost = false;
                            byte[] answer = {(byte) 0xA0, (byte) 0xB1, (byte) 0xC2, (byte) 0xD3, (byte) 0xE4, (byte) 0xF5, 127, 0, 0, 1};
                            smartConfig.send(new java.net.DatagramPacket(answer, answer.length, packet.getAddress(), 18266));
                        }
                    } else if (length >= 40 && length < 40 + 4 * 256) {
                        data.write((length - 40) % 256);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        listen.setDaemon(true);
        listen.start();
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            byte[] buffer = new byte[0];
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer = join(buffer, Arrays.copyOf(chunk, n));
                while (buffer.length >= 2 && buffer.length >= DatalogApUtil.byte2Int(buffer) + 2) {
                    int length = DatalogApUtil.byte2Int(buffer) + 2;
                    byte[] reply = answer(Arrays.copyOf(buffer, length), false);
                    buffer = Arrays.copyOfRange(buffer, length, buffer.length);
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                    byte[] report = takeReport();
                    if (report != null) {
                        Thread.sleep(300);
                        out.write(report);
                        out.flush();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /** Answers one frame the app wrote; null when none is due. */
    public synchronized byte[] answer(byte[] frame, boolean ble) {
        try {
            if (!DatalogApUtil.checkData(frame)) return null;
            int protocol = DatalogApUtil.byte2Int(new byte[]{frame[2], frame[3]});
            // a frame of local.protocol.version6 (the RS485 tab's 0x18): address and function at
            // 4 and 5, no plain length, the data area masked
            boolean version6 = frame[4] == 0x01 && frame[6] != 0x01;
            int function = frame[version6 ? 5 : 7] & 0xFF;
            byte[] data;
            if (version6) {
                data = Protocol.getDecodeDataArea(frame);
            } else {
                int plainLength = DatalogApUtil.byte2Int(new byte[]{frame[4], frame[5]}) - 2;
                byte[] area = DataLogApDataParseUtil.removePro(frame);
                data = Arrays.copyOf(ble ? cipher(Cipher.DECRYPT_MODE, area) : DatalogApUtil.desCode(area), plainLength);
            }
            log.add(function);
            byte[] reply;
            if (function == 0x18) {
                reply = set(data);
            } else if (function == 0x19) {
                reply = read(data);
            } else if (function == 0x26 && protocol == 7) {
                reply = packet07(data);
            } else if (function == 0x26) {
                reply = packet(data);
            } else {
                return null;
            }
            return frame(protocol, function, reply, ble);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private byte[] snField() {
        return Arrays.copyOf(sn.getBytes(StandardCharsets.US_ASCII), 10);
    }

    private byte[] set(byte[] data) {
        int count = DatalogApUtil.byte2Int(new byte[]{data[10], data[11]});
        int index = 12;
        int first = 0;
        boolean ok = true;
        for (int i = 0; i < count; i++) {
            int no = DatalogApUtil.byte2Int(new byte[]{data[index], data[index + 1]});
            int length = DatalogApUtil.byte2Int(new byte[]{data[index + 2], data[index + 3]});
            String value = new String(data, index + 4, length, StandardCharsets.UTF_8);
            if (i == 0) first = no;
            if (no == 54) {
                ok = !value.isEmpty();
            } else if (no == 118) {
                ok = rs485(value);
            } else if (no == 102) {
                ok = rf(value);
            } else if (no == 32) {
                restart();
            } else if (no == 31) {
                java.util.Date time = new java.text.SimpleDateFormat(CLOCK, java.util.Locale.US).parse(value, new java.text.ParsePosition(0));
                if (time != null) clockOffset = time.getTime() - System.currentTimeMillis();
            } else {
                params.put(no, value);
            }
            index += 4 + length;
        }
        if (first == 56) {
            // It joins the router at once: 55 router ("0" joined), 60 server (16 connected).
            boolean joined = routerSsid.equals(params.get(56)) && routerPassword.equals(params.get(57));
            params.put(55, joined ? "0" : "1");
            params.put(60, joined ? "16" : "0");
            record.lost = !joined;
        }
        return join(snField(), DatalogApUtil.int2Byte(first), new byte[]{(byte) (ok ? 0 : 1)});
    }

    /**
     * 118 "ADD:1-port-type-address" or "DEL:1-port-type-address" on its RS485 list (118:
     * "485:all devices,RS485 devices&" and rows "1-port-type-address-sn-state" joined by '&'; one
     * added has no serial number and is offline until it is heard from). False when it can't.
     */
    private boolean rs485(String command) {
        String list = params.getOrDefault(118, "485:0,0&");
        int amp = list.indexOf('&');
        String[] counts = list.substring(list.indexOf(':') + 1, amp).split(",");
        List<String> rows = new java.util.ArrayList<>(Arrays.asList(list.substring(amp + 1).split("&")));
        rows.remove("");
        String device = command.substring(4) + "-";
        boolean listed = rows.stream().anyMatch(r -> r.startsWith(device));
        boolean add = command.startsWith("ADD:");
        if (add == listed || !add && !command.startsWith("DEL:")) return false;
        if (add) rows.add(device + "-0");
        else rows.removeIf(r -> r.startsWith(device));
        int change = add ? 1 : -1;
        params.put(118, String.format(java.util.Locale.US, "%s%d,%d&%s", list.substring(0, list.indexOf(':') + 1),
                Integer.parseInt(counts[0]) + change, Integer.parseInt(counts[1]) + change, String.join("&", rows)));
        return true;
    }

    /**
     * 102 "ADD:type-mode-sn&..." or "DEL:type-mode-sn" on its RF list (102: "RF:count,max&" and
     * rows "type-mode-status-sn" joined by '&'; one added is not paired yet, status 0, until it is
     * heard from). False when it can't.
     */
    private boolean rf(String command) {
        String list = params.getOrDefault(102, "RF:0,12&");
        String head = list.substring(0, list.indexOf(':') + 1);
        List<String> rows = new java.util.ArrayList<>(Arrays.asList(list.substring(head.length()).split("&")));
        String[] counts = rows.get(0).contains(",") ? rows.remove(0).split(",") : null;
        rows.remove("");
        boolean add = command.startsWith("ADD:");
        if (!add && !command.startsWith("DEL:")) return false;
        String[] devices = command.substring(4).split("&");
        for (String device : devices) {
            String[] fields = device.split("-");
            if (fields.length != 3 || rows.removeIf(r -> r.startsWith(fields[0] + "-" + fields[1] + "-") && r.endsWith("-" + fields[2])) == add) return false;
            if (add) rows.add(fields[0] + "-" + fields[1] + "-0-" + fields[2]);
        }
        if (counts != null) {
            counts[0] = String.valueOf(Integer.parseInt(counts[0]) + (add ? devices.length : -devices.length));
            head += String.join(",", counts) + "&";
        }
        params.put(102, head + String.join("&", rows));
        return true;
    }

    /**
     * A restart joins the router it was given (then it reports to the server) and tells the app
     * on the hotspot how that went: an unasked 0x19 frame with 60 ("0" joined, "1" refused).
     */
    private void restart() {
        boolean joined = routerSsid.equals(params.get(56)) && routerPassword.equals(params.get(57));
        record.lost = !joined;
        byte[] value = (joined ? "0" : "1").getBytes(StandardCharsets.US_ASCII);
        try {
            report = frame(6, 0x19, join(snField(), DatalogApUtil.int2Byte(1), new byte[]{0},
                    DatalogApUtil.int2Byte(60), DatalogApUtil.int2Byte(value.length), value), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] takeReport() {
        byte[] r = report;
        report = null;
        return r;
    }

    private byte[] read(byte[] data) {
        int count = DatalogApUtil.byte2Int(new byte[]{data[10], data[11]});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(snField(), 0, 10);
        out.write(DatalogApUtil.int2Byte(count), 0, 2);
        out.write(0);
        for (int i = 0; i < count; i++) {
            int no = DatalogApUtil.byte2Int(new byte[]{data[12 + 2 * i], data[13 + 2 * i]});
            byte[] value = (no == 31 ? clock() : String.valueOf(params.getOrDefault(no, ""))).getBytes(StandardCharsets.UTF_8);
            out.write(DatalogApUtil.int2Byte(no), 0, 2);
            out.write(DatalogApUtil.int2Byte(value.length), 0, 2);
            out.write(value, 0, value.length);
        }
        // An upgrade (101, percent) runs on from 50 to 100 between two reads; once it told 100 it
        // restarts and runs the new firmware (its version is in the image's name, see
        // DataloggerApi.offerFirmware).
        if ("100".equals(params.get(101)) && asked101(data, count)) {
            params.put(101, "0");
            rebooting = true;
        } else if ("50".equals(params.get(101))) {
            params.put(101, "100");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("-([0-9.]+)\\.bin")
                    .matcher(new String(firmware.toByteArray(), StandardCharsets.US_ASCII));
            if (m.find()) params.put(21, m.group(1));
        }
        return out.toByteArray();
    }

    private static boolean asked101(byte[] data, int count) {
        for (int i = 0; i < count; i++) {
            if (DatalogApUtil.byte2Int(new byte[]{data[12 + 2 * i], data[13 + 2 * i]}) == 101) return true;
        }
        return false;
    }

    /** A firmware packet: SN | count (2) | number (2) | length (2) | bytes; answered taken (0). */
    private byte[] packet(byte[] data) {
        int total = DatalogApUtil.byte2Int(new byte[]{data[10], data[11]});
        int current = DatalogApUtil.byte2Int(new byte[]{data[12], data[13]});
        int length = DatalogApUtil.byte2Int(new byte[]{data[14], data[15]});
        firmware.write(data, 16, length);
        packets.add(current);
        params.put(101, "50");
        return join(snField(), DatalogApUtil.int2Byte(total), DatalogApUtil.int2Byte(current), new byte[]{0});
    }

    /** Protocol 7: total length (4) | offset (4) | length (2) | bytes; answers the offset reached. */
    private byte[] packet07(byte[] data) {
        int total = java.nio.ByteBuffer.wrap(data, 0, 4).getInt();
        int offset = java.nio.ByteBuffer.wrap(data, 4, 4).getInt();
        int length = DatalogApUtil.byte2Int(new byte[]{data[8], data[9]});
        firmware.write(data, 10, length);
        packets.add(offset);
        if (offset >= total) params.put(101, "50");
        return join(snField(), java.nio.ByteBuffer.allocate(8).putInt(total).putInt(offset).array(), new byte[]{0});
    }

    private static byte[] frame(int protocol, int function, byte[] data, boolean ble) throws Exception {
        byte[] area = ble ? cipher(Cipher.ENCRYPT_MODE, Arrays.copyOf(data, (data.length + 15) / 16 * 16)) : DatalogApUtil.desCode(data);
        byte[] head = join(DatalogApUtil.int2Byte(8 + area.length), DatalogApUtil.int2Byte(protocol),
                DatalogApUtil.int2Byte(data.length + 2), new byte[]{0x01, (byte) function}, area);
        return join(head, DatalogApUtil.int2Byte(CRC16.calcCrc16(head)));
    }

    private static byte[] cipher(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_IV));
        return cipher.doFinal(data);
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }
}
