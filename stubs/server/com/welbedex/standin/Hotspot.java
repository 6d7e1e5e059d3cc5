package com.welbedex.standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;

/**
 * Stand-in for a device's Wi-Fi hotspot (used by the device stand-ins): a TCP server on
 * 127.0.0.1 that hands each connection to the device on a thread of its own.
 */
final class Hotspot {
    static ServerSocket open(Consumer<Socket> serve) throws IOException {
        ServerSocket hotspot = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!hotspot.isClosed()) {
                try {
                    Socket socket = hotspot.accept();
                    Thread thread = new Thread(() -> serve.accept(socket));
                    thread.setDaemon(true);
                    thread.start();
                } catch (Exception ignored) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return hotspot;
    }
}
