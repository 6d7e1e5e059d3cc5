package com.welbedex.shinephone.util.max;

import android.os.Handler;
import android.os.Message;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A TCP link to a device's hotspot (datalogger, inverter tool, charger). Events go to the
 * handler: -1 error (message), 0 closed, 1 connected, 2 sent, 4 already connected, 5 ready to
 * send (after connecting), 6 dropped by the device, 7 bytes received (byte[]).
 * The debug setting LocalManager.DEBUG_DEVICE_HOST points every link at another host.
 */
public class SocketClientUtil {
    private static final String TOOL_IP = "192.168.10.100";
    private static final int TOOL_PORT = 5280;
    private static SocketClientUtil instance;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile Handler handler;
    private volatile Socket socket;
    private volatile boolean closing;

    /**
     * The shared link (the one the configuration screens hand on to each other).
     */
    public static synchronized SocketClientUtil newInstance() {
        if (instance == null) {
            instance = new SocketClientUtil();
        }
        return instance;
    }

    /**
     * A new link to the inverter tool's hotspot.
     */
    public static SocketClientUtil connectServer(Handler handler) {
        SocketClientUtil util = new SocketClientUtil();
        util.connect(handler, TOOL_IP, TOOL_PORT);
        return util;
    }

    public static SocketClientUtil connectServerAuto(Handler handler) {
        return connectServer(handler);
    }

    public static void close(SocketClientUtil util) {
        if (util != null) {
            util.closeSocket();
        }
    }

    /**
     * Sends the tool request {function, start, end or value} (ModbusUtil); the bytes sent.
     */
    public static byte[] sendMsgToServer(SocketClientUtil util, int[] fun) {
        return send(util, ModbusUtil.sendMsg(fun[0], fun[1], fun[2]));
    }

    /**
     * Writes the values to registers set[1]..set[2] (function 16); the bytes sent.
     */
    public static byte[] sendMsgToServer10(SocketClientUtil util, int[] set, int[] values) {
        return send(util, ModbusUtil.sendMsg10(set[1], set[2], values));
    }

    /**
     * As sendMsgToServer, to the old inverter's device address.
     */
    public static byte[] sendMsgToServerOldInv(SocketClientUtil util, int[] fun) {
        return send(util, ModbusUtil.sendMsgOldInv(fun[0], fun[1], fun[2]));
    }

    private static byte[] send(SocketClientUtil util, byte[] bytes) {
        if (util != null) {
            util.sendMsg(bytes);
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] bytes) {
        return SmartHomeUtil.bytesToHexString(bytes);
    }

    public Socket getSocket() {
        return socket;
    }

    public void switchHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Connects this link to the inverter tool's hotspot.
     */
    public void connect(Handler handler) {
        connect(handler, TOOL_IP, TOOL_PORT);
    }

    public void connect(Handler handler, String ip, int port) {
        this.handler = handler;
        if (socket != null && socket.isConnected() && !socket.isClosed()) {
            post(4, null);
            post(5, null);
            return;
        }
        String[] debug = ShineApplication.context == null ? null : LocalManager.debugHost();
        String host = debug == null ? ip : debug[0];
        int hostPort = debug == null ? port : Integer.parseInt(debug[1]);
        closing = false;
        Thread reader = new Thread(() -> {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, hostPort), 10000);
                socket = s;
                if (closing) {
                    release(s);
                    return;
                }
                post(1, null);
                post(5, null);
                InputStream in = s.getInputStream();
                byte[] buffer = new byte[2048];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    post(7, Arrays.copyOf(buffer, count));
                }
                release(s);
                if (!closing) post(6, null);
            } catch (Exception e) {
                release(s);
                if (!closing) post(-1, String.valueOf(e.getMessage()));
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    public void sendMsg(byte[] bytes) {
        sender.execute(() -> {
            try {
                Socket s = socket;
                s.getOutputStream().write(bytes);
                s.getOutputStream().flush();
                post(2, null);
            } catch (Exception e) {
                post(-1, String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Closes the link; "closed" (0) goes to the handler once, when a link was open.
     */
    public void closeSocket() {
        closing = true;
        Socket s = socket;
        if (s == null) {
            return;
        }
        socket = null;
        try {
            s.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(0, null);
    }

    private void release(Socket s) {
        if (socket == s) {
            socket = null;
        }
        try {
            s.close();
        } catch (Exception ignored) {
        }
    }

    private void post(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            Message.obtain(h, what, obj).sendToTarget();
        }
    }
}
