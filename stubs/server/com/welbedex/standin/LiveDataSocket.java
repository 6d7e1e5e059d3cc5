package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

/**
 * Stand-in for the vendor's live-data (VPP/DFC) WebSocket service: a small RFC 6455 server on
 * 127.0.0.1. A client connects with ?token= from genDfcTempToken (an unknown token is closed with
 * code 4001, as the service does); each {"serialNum":..,"type":"pull"} text frame is answered with
 * {"code":0,"data":{...}}, the device's live values computed from its plant entry (power, soc),
 * in watts, with four MPPT trackers and its battery (batteryList) as VppDeviceDataPaser reads
 * them. It runs beside the vendor server stand-in, whose tokens it checks.
 */
public class LiveDataSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final VendorServer server;
    private ServerSocket socket;
    /** Pull messages answered. */
    public volatile int pulls;

    public LiveDataSocket(VendorServer server) {
        this.server = server;
    }

    /** Starts listening; returns the ws:// address. */
    public String start() throws IOException {
        socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "live-data-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "live-data-accept");
        accept.setDaemon(true);
        accept.start();
        return "ws://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        if (socket != null) socket.close();
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String request = readHeaders(in);
            String key = header(request, "Sec-WebSocket-Key");
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String token = request.replaceAll("(?s)^GET [^?]*\\?token=([^ &]*).*", "$1");
            VendorServer.Account account = accountOf(token);
            if (account == null) {
                frame(out, 0x8, new byte[]{0x0F, (byte) 0xA1});
                return;
            }
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7F;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                // Unmasked client frames are accepted here, because the mask stays all zero and
                // the XOR leaves the payload as it is; RFC 6455 requires a server to fail the
                // connection when a client frame is not masked.
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                // The FIN bit and continuation frames (opcode 0) are not handled, so the pieces of
                // a fragmented message are never joined, unlike RFC 6455.
                int opcode = b0 & 0x0F;
                if (opcode == 0x8) {
                    frame(out, 0x8, new byte[0]);
                    return;
                } else if (opcode == 0x9) {
                    frame(out, 0xA, payload);
                } else if (opcode == 0x1) {
                    JSONObject message = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                    if ("pull".equals(message.optString("type"))) {
                        pulls++;
                        frame(out, 0x1, reply(account, message.optString("serialNum")).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private VendorServer.Account accountOf(String token) {
        for (Map.Entry<String, String> e : server.special.tokens.entrySet()) {
            if (e.getValue().equals(token)) {
                for (VendorServer.Account a : server.accounts.values()) {
                    if (String.valueOf(a.id).equals(e.getKey())) return a;
                }
            }
        }
        return null;
    }

    /** The device's live values, or code 1 for a device not in the account's plants. */
    String reply(VendorServer.Account account, String sn) throws Exception {
        for (VendorServer.Plant p : account.plants) {
            for (Map<String, String> d : p.devices) {
                if (!sn.equals(d.get("deviceSn"))) continue;
                double pv = PlantApi.power(d);
                double load = Double.parseDouble(d.getOrDefault("load", String.valueOf(Math.round(pv * 0.3))));
                double bat = Double.parseDouble(d.getOrDefault("batPower", String.valueOf(Math.round(pv * 0.2))));
                String soc = d.getOrDefault("soc", "65");
                // four trackers (voltage, current, power), the PV on the first two
                JSONArray mppt = new JSONArray();
                for (int i = 0; i < 4; i++) {
                    double power = i < 2 ? pv / 2 : 0;
                    mppt.put(new JSONArray().put(power > 0 ? 350.0 : 0.0).put(Math.round(power / 35) / 10.0).put(power));
                }
                JSONObject data = new JSONObject().put("serialNum", sn).put("status", String.valueOf(HybridApi.sysStatus(d)))
                        .put("soc", soc).put("selfPpv", pv).put("ppv", pv).put("pac", pv - bat)
                        .put("batPower", bat).put("payLoadPower", load).put("activePower", Math.max(0, load - pv + bat))
                        .put("reverActivePower", Math.max(0, pv - bat - load)).put("genPower", 0).put("backupPower", "0")
                        .put("gridLoadPower", String.valueOf(load)).put("pexPower", 0).put("meterPower", 0).put("priority", "0")
                        .put("mppt", mppt).put("batteryList", new JSONArray().put(new JSONObject().put("index", "1").put("soc", soc)
                                .put("chargePower", String.valueOf(Math.max(0, bat))).put("dischargePower", String.valueOf(Math.max(0, -bat)))));
                return new JSONObject().put("code", 0).put("data", data).toString();
            }
        }
        return new JSONObject().put("code", 1).put("msg", "no device").toString();
    }

    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        // Payloads of 65536 bytes or more still get the two-byte length form, which keeps only the
        // low 16 bits, while RFC 6455 uses the eight-byte form (127) for them.
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xFF);
        }
        frame.write(payload);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readHeaders(InputStream in) throws IOException {
        StringBuilder headers = new StringBuilder();
        while (!headers.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) throw new IOException("closed");
            headers.append((char) c);
        }
        return headers.toString();
    }

    private static String header(String request, String name) {
        for (String line : request.split("\r\n")) {
            if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1)) return line.substring(name.length() + 1).trim();
        }
        return "";
    }
}
