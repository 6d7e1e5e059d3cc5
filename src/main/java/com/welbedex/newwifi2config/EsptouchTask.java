/*
 * Provisions devices with a Wi-Fi name, password and BSSID. The constructor packs them into one
 * byte array. executeForResults sends that array in rounds and listens for replies between rounds,
 * until enough devices have answered, 60 s have passed or interrupt has run from another thread.
 * Each new device becomes a Result, is passed to the listener and is added to the returned list.
 * interrupt sets a flag and closes the listening socket, so a blocked receive ends.
 */
package com.welbedex.newwifi2config;

import android.content.Context;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.socket2.LocalManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Smart config over UDP broadcast: a device not yet on a network cannot read the packets but sees
 * their lengths, so each byte of "SSID 0 password 0 BSSID(6)" goes out as the length of one
 * datagram (40 + (index % 4) * 256 + byte), after a guide of four datagrams (515..512), again and
 * again to port 7001. A device that joined answers on port 18266 with its BSSID (6) and IPv4
 * address (4). The broadcast goes to 255.255.255.255, or to the host of the debug setting
 * LocalManager.DEBUG_DEVICE_HOST.
 */
public class EsptouchTask implements IEsptouchTask {
    private static final int DEVICE_PORT = 7001;
    private static final int LISTEN_PORT = 18266;
    private static final long TIMEOUT_MS = 60_000;
    private final byte[] data;
    private IEsptouchListener listener;
    private volatile boolean interrupted;
    private DatagramSocket listen;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        byte[] ssid = apSsid.getBytes(StandardCharsets.UTF_8);
        byte[] pwd = apPassword.getBytes(StandardCharsets.UTF_8);
        // The eight extra bytes are a zero after the SSID, a zero after the password and six for
        // the BSSID; for SSID "ab" and password "123" the array has 13 bytes, with the password at
        // 3..5 and the BSSID at 7..12.
        data = new byte[ssid.length + pwd.length + 8];
        System.arraycopy(ssid, 0, data, 0, ssid.length);
        System.arraycopy(pwd, 0, data, ssid.length + 1, pwd.length);
        // A null BSSID, or one with fewer than six parts, leaves those bytes zero; a part that is
        // not hex throws NumberFormatException.
        String[] hex = apBssid == null ? new String[0] : apBssid.split(":");
        for (int i = 0; i < 6 && i < hex.length; i++) {
            data[ssid.length + pwd.length + 2 + i] = (byte) Integer.parseInt(hex[i], 16);
        }
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try (DatagramSocket send = new DatagramSocket(); DatagramSocket socket = new DatagramSocket(LISTEN_PORT)) {
            // Kept in a field so that interrupt, called on another thread, can close it and end a
            // waiting receive.
            listen = socket;
            send.setBroadcast(true);
            // Each round waits at most 20 ms for a reply before sending again.
            socket.setSoTimeout(20);
            String[] debug = ShineApplication.context == null ? null : LocalManager.debugHost();
            InetAddress target = InetAddress.getByName(debug == null ? "255.255.255.255" : debug[0]);
            byte[] buffer = new byte[1500];
            while (!interrupted && results.size() < expectCount && System.currentTimeMillis() < end) {
                for (int i = 0; i < 4; i++) {
                    send.send(new DatagramPacket(buffer, 515 - i, target, DEVICE_PORT));
                }
                for (int i = 0; i < data.length && !interrupted; i++) {
                    // For example, byte 0x61 at index 5 gives 40 + 256 + 97 = 393; the longest is
                    // 40 + 768 + 255 = 1063, which fits in the 1500-byte buffer.
                    send.send(new DatagramPacket(buffer, 40 + (i % 4) * 256 + (data[i] & 0xFF), target, DEVICE_PORT));
                }
                try {
                    DatagramPacket answer = new DatagramPacket(new byte[16], 16);
                    socket.receive(answer);
                    // Shorter replies are dropped, and a BSSID already in the list is not added
                    // twice.
                    if (answer.getLength() >= 10) {
                        byte[] reply = answer.getData();
                        StringBuilder bssid = new StringBuilder();
                        for (int i = 0; i < 6; i++) bssid.append(String.format("%02x", reply[i]));
                        boolean known = false;
                        for (IEsptouchResult r : results) {
                            if (bssid.toString().equals(r.getBssid())) known = true;
                        }
                        if (!known) {
                            Result result = new Result(true, false, bssid.toString(),
                                    InetAddress.getByAddress(new byte[]{reply[6], reply[7], reply[8], reply[9]}));
                            results.add(result);
                            if (listener != null) listener.onEsptouchResultAdded(result);
                        }
                    }
                } catch (SocketTimeoutException ignored) {
                }
            }
        } catch (Exception e) {
            // Closing the socket in interrupt makes receive throw and lands here, so nothing is
            // printed in that case.
            if (!interrupted) e.printStackTrace();
        }
        // With expectCount of zero or less the loop never runs, and the empty list comes back
        // without this marker.
        if (results.size() < expectCount) {
            results.add(new Result(false, interrupted, null, null));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        if (listen != null) listen.close();
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
