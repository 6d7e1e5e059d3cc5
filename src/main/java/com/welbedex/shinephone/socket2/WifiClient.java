/*
 * TCP client that talks to a device in a request and reply pattern, running all socket work on one
 * background thread and reporting results on the main thread. connect opens a fresh socket, then
 * sendBytesMsg writes a command and reads a single reply, while receiverSocket waits once for a
 * message the server sends unasked. Connect progress goes to a ConnectCallback, and replies and
 * failures go to every registered ResponseListener, tagged with the caller's sendId. Because the
 * executor has one thread, connect, sends and receives run strictly in the order they were queued,
 * so a send queued right after connect runs only once the connect attempt ends.
 */
package com.welbedex.shinephone.socket2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.control.MyControl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WifiClient implements ILocalClient {

    /**
     * Default read timeout in milliseconds, restored after any per-call override in sendBytesMsg
     * or receiverSocket.
     */
    private static final int RESPONSE_TIME_OUT = 60 * 1000;

    // 响应服务器主动发送的上报消息
    public static final String SERVER_INITIATIVE_RESPON = "server_initiative_respon";

    private String IP = "192.168.10.100";
    private int PORT = 5280;


    private Socket socket;
    /**
     * A single worker means no two reads or writes on the socket ever overlap, and a reply is
     * always read by the request that sent it.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    private ConnectStatus connectStatus = ConnectStatus.INIT;

    private Handler mainHandler = new Handler(Looper.getMainLooper());


    // A listener may destroy the client (clearing this list) while it is being told of a reply.
    private List<ResponseListener> responseListenerList = new CopyOnWriteArrayList<>();

    /**
     * Consecutive reply timeouts; it is reset by every successful write, every reply and close, so
     * only back-to-back timeouts add up.
     */
    private int timeOutCount = 0;

    @Override
    public void addResponseListener(ResponseListener listener) {
        // Duplicates are ignored, so a listener registered twice is still called once per event.
        if (!responseListenerList.contains(listener)) {
            responseListenerList.add(listener);
        }
    }

    @Override
    public void removeResponseListener(ResponseListener listener) {
        responseListenerList.remove(listener);
    }

    @Override
    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    @Override
    public boolean isConnecting() {
        // True only in the CONNECTED state; CONNECTING returns false.
        return connectStatus == ConnectStatus.CONNECTED;
    }

    @Override
    public void connect(ConnectCallback connectCallback) {
        // Only CONNECTED skips the attempt; a call made while CONNECTING queues a second attempt,
        // which closes the socket the first one made.
        if (connectStatus == ConnectStatus.CONNECTED) return;
        // The status change is posted to the main thread, so connectStatus still holds the old
        // value until that runnable runs.
        dispatchConnectEvent(connectCallback, ConnectStatus.CONNECTING);

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Each attempt creates a new Socket; the old one is closed first.
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                    socket = new Socket();
                    // 10 s limit for the TCP handshake, separate from the read timeout.
                    // The debug setting LocalManager.DEBUG_DEVICE_HOST wins over an address set by a screen.
                    String[] debug = LocalManager.debugHost();
                    // The debug value is used as host at index 0 and port at index 1; a port that
                    // does not parse throws NumberFormatException, which falls into the catch
                    // below like a refused or timed-out connection.
                    socket.connect(debug == null ? new InetSocketAddress(IP, PORT) : new InetSocketAddress(debug[0], Integer.parseInt(debug[1])), 10000);
                    socket.setSoTimeout(RESPONSE_TIME_OUT);
                    // Turns off Nagle batching so short command frames are sent at once instead of
                    // waiting to be merged.
                    socket.setTcpNoDelay(true);
                    dispatchConnectEvent(connectCallback, ConnectStatus.CONNECTED);

                } catch (Exception e) {
                    // Any failure, whether timeout, refusal or bad debug port, reports
                    // DISCONNECTED and then offers the Wi-Fi settings prompt.
                    dispatchConnectEvent(connectCallback, ConnectStatus.DISCONNECTED);
                    showToOpenWifiDialog();
                }
            }
        });


    }

    private void showToOpenWifiDialog() {
        // The prompt appears only when the top activity is a FragmentActivity; otherwise nothing
        // is shown.
        Activity activity = Foreground.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            MyControl.showJumpWifiSet((FragmentActivity) activity);
        }
    }


    @Override
    public void sendBytesMsg(String sendId, byte[] sendMsg) {
        // A null timeout keeps the socket's current read timeout, normally RESPONSE_TIME_OUT.
        sendBytesMsg(sendId, sendMsg, null);
    }

    @Override
    public void sendBytesMsg(String sendId, byte[] sendMsg, Integer timeOut) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If connect was never called the socket is null, and the resulting exception
                    // reaches the outer catch and is reported as SOCKET_CLOSED.
                    InputStream inputStream = socket.getInputStream();
                    OutputStream outputStream = socket.getOutputStream();

                    // 丢弃发送前残留的数据
                    int availableCount = inputStream.available();
                    if (availableCount > 0) {
                        byte[] temp = new byte[availableCount];
                        inputStream.read(temp);
                    }


                    outputStream.write(sendMsg);
                    outputStream.flush();
                    mainHandler.post(() -> {
                        timeOutCount = 0;
                        for (ResponseListener listener : responseListenerList) {
                            listener.msgSendSuccess(sendId, sendMsg);
                        }
                    });

                    // The per-call timeout applies to this one read only; the finally block sets
                    // it back to RESPONSE_TIME_OUT.
                    if (timeOut != null) socket.setSoTimeout(timeOut);

                    int count;
                    // The reply is taken from a single read of at most 1024 bytes; anything beyond
                    // that stays in the stream until the next send drains it.
                    byte[] temp = new byte[1024];

                    try {
                        count = inputStream.read(temp);
                    } catch (SocketTimeoutException e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                timeOutCount++;
                                // Example: two timeouts in a row take the count to 1 and then 2,
                                // so the first reports SOCKET_RESPONSE_TIMEOUT and the second
                                // reports SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES, closes the
                                // socket and shows the Wi-Fi prompt.
                                if (timeOutCount > 1) {
                                    for (ResponseListener listener : responseListenerList) {
                                        listener.onFail(SocketErrorCode.SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES, sendId);
                                    }
                                    close();
                                    showToOpenWifiDialog();
                                } else {
                                    for (ResponseListener listener : responseListenerList) {
                                        listener.onFail(SocketErrorCode.SOCKET_RESPONSE_TIMEOUT, sendId);
                                    }
                                }
                            }
                        });

                        return;
                    }

                    // -1 means the peer closed the connection, which is handled like any other
                    // socket error.
                    if (count == -1) {
                        exceptionClose(sendId);
                        return;
                    }
                    // Only the bytes actually read are copied, so listeners get an array of exact
                    // length, for example 12 bytes and not 1024.
                    byte[] responseBytes = new byte[count];
                    System.arraycopy(temp, 0, responseBytes, 0, count);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            timeOutCount = 0;
                            for (ResponseListener listener : responseListenerList) {
                                listener.onSuccess(sendId, responseBytes);
                            }
                        }
                    });

                } catch (Exception e) {
                    exceptionClose(sendId);

                } finally {
                    // The default is restored only when it was overridden; on a socket already
                    // closed this throws, and the error is just logged.
                    if (timeOut != null) {
                        try {
                            socket.setSoTimeout(RESPONSE_TIME_OUT);
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Closes the socket at once on the calling thread, while listeners learn of the failure later
     * on the main thread.
     */
    private void exceptionClose(String sendId) {
        close();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ResponseListener listener : responseListenerList) {
                    listener.onFail(SocketErrorCode.SOCKET_CLOSED, sendId);
                }
            }
        });
    }


    @Override
    public void close() {
        timeOutCount = 0;
        // isConnect guards against a null or already closed socket; the status becomes
        // DISCONNECTED either way, and no ConnectCallback is told of it.
        if (isConnect()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        connectStatus = ConnectStatus.DISCONNECTED;
    }

    private void dispatchConnectEvent(ConnectCallback connectCallback, ConnectStatus status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The status is stored on the main thread just before the callback, and INIT
                // stores the status without calling anything.
                connectStatus = status;
                if (connectCallback != null) {
                    switch (status) {
                        case INIT:
                            break;
                        case CONNECTING:
                            connectCallback.onStartConnect();
                            break;
                        case CONNECTED:
                            connectCallback.onConnectSuccess();
                            break;
                        case DISCONNECTED:
                            connectCallback.onConnectFail();
                            break;
                    }
                }
            }
        });

    }

    private boolean isConnect() {
        // Socket.isConnected stays true after close, so isClosed must also be checked to tell
        // whether the socket is still open.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }


    /**
     * Reads one unsolicited server message with a 30 s timeout, queued behind any pending send. A
     * timeout here is reported but neither counts toward timeOutCount nor closes the socket.
     */
    public void receiverSocket() {
        executorService.execute(() -> {

            try {
                InputStream inputStream = socket.getInputStream();
                socket.setSoTimeout(1000 * 30);

                int count;
                byte[] temp = new byte[1024];

                count = inputStream.read(temp);
                if (count == -1) {
                    exceptionClose(SERVER_INITIATIVE_RESPON);
                    return;
                }

                byte[] responseBytes = new byte[count];
                System.arraycopy(temp, 0, responseBytes, 0, count);
                mainHandler.post(() -> {
                    for (ResponseListener listener : responseListenerList) {
                        listener.onSuccess(SERVER_INITIATIVE_RESPON, responseBytes);
                    }
                });

            } catch (SocketTimeoutException e) {
                mainHandler.post(() -> {
                    for (ResponseListener listener : responseListenerList) {
                        listener.onFail(SocketErrorCode.SOCKET_RESPONSE_TIMEOUT, SERVER_INITIATIVE_RESPON);
                    }
                });

            } catch (IOException e) {
                exceptionClose(SERVER_INITIATIVE_RESPON);

            } finally {
                try {
                    // Always puts back RESPONSE_TIME_OUT, because this method changed the timeout
                    // to 30 s unconditionally.
                    socket.setSoTimeout(RESPONSE_TIME_OUT);
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Takes effect on the next connect and is ignored while LocalManager.debugHost() returns a
     * value.
     */
    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setPORT(int PORT) {
        this.PORT = PORT;
    }

    @Override
    public void destroy() {
        close();
        // Callbacks already posted to the main thread still run after this, but they find the list
        // empty and notify no one.
        responseListenerList.clear();
    }
}
