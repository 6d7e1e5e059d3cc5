/*
 * Keeps one TCP socket to a configured ip and port and exchanges request/response byte messages
 * over it. Socket work runs on a single-thread executor, so connects, sends and packet batches
 * queue up and run one after another in submission order. Results go to listeners and callbacks by
 * posts to the main looper. A send drains leftover bytes, writes the message, then takes one read
 * of up to 1024 bytes as the response, using the per-call timeout if given and otherwise the read
 * timeout set at connect. The send paths use the socket field that connect sets, and instances
 * come from the nested Builder.
 */
package com.welbedex.local.wifi;

import android.os.Handler;
import android.os.Looper;

import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ConnectStatus;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.ILocalClient;
import com.welbedex.local.ISendByteArrayListener;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WifiClient implements ILocalClient {
    private final String ip;
    private final int port;

    private WifiClient(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Single worker thread that serializes socket work, so a send queued right after connect runs
     * only after that connect attempt finishes.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    private Socket socket;
    /**
     * Written inside main-thread posts by dispatchConnectEvent and directly by close, so after a
     * connect it changes only once the post has run.
     */
    private ConnectStatus connectStatus = ConnectStatus.INIT;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ResponseListener> responseListenerList = new ArrayList<>();
    /**
     * Incremented on each response timeout and reset to zero by a successful response or by close.
     */
    private int timeOutCount = 0;
    /**
     * Socket read timeout in milliseconds, applied after connect and restored after any send that
     * overrides it; the Builder default is 5000.
     */
    private int responseTimeOut;

    @Override
    public void addResponseListener(ResponseListener responseListener) {
        // contains uses equals, so a listener equal to one already registered is not added again.
        if (!responseListenerList.contains(responseListener)) {//防止重复添加
            responseListenerList.add(responseListener);
        }
    }

    @Override
    public void removeResponseListener(ResponseListener responseListener) {
        responseListenerList.remove(responseListener);
    }

    @Override
    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }


    @Override
    public boolean isConnecting() {
        // True only in the CONNECTED state; CONNECTING gives false.
        return connectStatus == ConnectStatus.CONNECTED;
    }

    @Override
    public void connect(final ConnectCallback connectCallback) {
        // Already connected: the callback gets onConnectSuccess on the main thread and no new
        // socket is opened.
        if (this.connectStatus == ConnectStatus.CONNECTED) {
            dispatchConnectEvent(connectCallback, ConnectStatus.CONNECTED);
            return;
        }
        // onStartConnect is posted before the attempt is queued, so it reaches the callback before
        // success or failure.
        dispatchConnectEvent(connectCallback, ConnectStatus.CONNECTING);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalManager.log("WLAN：开始连接");
                    // Any earlier socket is closed and a new Socket is created, because a closed
                    // socket cannot be connected again.
                    closeSocketQuietly();
                    socket = new Socket();
                    //连接超时
                    socket.connect(new InetSocketAddress(ip, port), 10 * 1000);
                    //接收超时
                    socket.setSoTimeout(responseTimeOut);
                    // Disables Nagle batching so short commands are sent at once instead of
                    // waiting to be coalesced.
                    socket.setTcpNoDelay(true);
                    LocalManager.log("WLAN：连接成功");
                    dispatchConnectEvent(connectCallback, ConnectStatus.CONNECTED);
                } catch (Exception e) {
                    LocalManager.log("WLAN：连接失败，原因:" + e.getClass().getName() + "," + e.getMessage());
                    // On failure the socket is closed and the status becomes CONNECT_FAIL once the
                    // post runs; the callback receives error code 0.
                    closeSocketQuietly();
                    dispatchConnectEvent(connectCallback, ConnectStatus.CONNECT_FAIL);
                }
            }
        });
    }


    @Override
    public void sendBytesMsg(String sendId, byte[] sendMsg) {
        // Uses the read timeout from connect and allows one resend if the peer has closed.
        sendBytesMsg(sendId, sendMsg, null);
    }

    @Override
    public void sendBytesMsg(final String sendId, final byte[] sendMsg, final Integer timeout) {
        sendBytesMsg(sendId, sendMsg, timeout, true);
    }

    /**
     * retryOnClose is true for public callers and false for the resend issued by retry, which
     * limits reconnects to one per message.
     */
    private void sendBytesMsg(final String sendId, final byte[] sendMsg, final Integer timeout, final boolean retryOnClose) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //处理之前的无效消息（如果有）
                    InputStream inputStream = socket.getInputStream();
                    // available() counts bytes already buffered, such as a late reply to an
                    // earlier timed-out request; reading them here keeps them from being taken as
                    // this message's response.
                    int validMsgLength = inputStream.available();
                    if (validMsgLength > 0) {
                        byte[] validMsg = new byte[validMsgLength];
                        inputStream.read(validMsg);
                        LocalManager.log("WLAN：无效消息-响应超时返回的消息[" + ByteUtils.bytesToHexString(validMsg) + "]");
                    }
                    //处理之前的无效消息完成
                    LocalManager.log("WLAN：开始发送消息: 标识[" + sendId + "],消息[" + ByteUtils.bytesToHexString(sendMsg) + "]");
                    //开始发送消息
                    OutputStream outputStream = socket.getOutputStream();
                    outputStream.write(sendMsg);
                    outputStream.flush();
                    LocalManager.log("WLAN：成功发送消息: 标识[" + sendId + "],消息[" + ByteUtils.bytesToHexString(sendMsg) + "]");
                    //发送消息结束
                    //设置响应超时
                    if (timeout != null) {
                        // Temporary per-call read timeout; the finally block restores
                        // responseTimeOut.
                        socket.setSoTimeout(timeout);
                        LocalManager.log("WLAN：超时时间设置成功：" + socket.getSoTimeout());
                    }
                    //等待接收数据
                    byte[] data = new byte[1024];
                    int readLength = 0;
                    try {
                        // This single read is taken as the whole response; bytes of a longer reply
                        // stay in the stream, where the next send's drain step logs and discards
                        // them.
                        readLength = inputStream.read(data);
                    } catch (SocketTimeoutException e) {
                        // A timeout leaves the connection open; listeners get RESPONSE_TIMEOUT
                        // with the send id on the main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                timeOutCount++;
                                for (ResponseListener listener : responseListenerList) {
                                    listener.onFail(ErrorCode.RESPONSE_TIMEOUT, sendId);
                                }
                            }
                        });
                        LocalManager.log("WLAN：响应超时:标识[" + sendId + "]原因:[" + e.getClass().getName() + "," + e.getMessage() + "]");
                        return;
                    }
                    // A return of -1 means the peer closed its output. The message is resent one
                    // time after a new connection succeeds; a second close is reported as a failure.
                    if (readLength == -1) {//服务端Socket已关闭
                        LocalManager.log("WLAN：响应失败:标识[" + sendId + "],原因[服务端Socket已关闭输出流]");
                        if (retryOnClose) {
                            retry(sendId, sendMsg, timeout);
                        } else {
                            exceptionClose(sendId);
                        }
                        return;
                    }
                    // Copies only the bytes read, for example a 7-byte reply becomes a 7-byte
                    // array instead of the 1024-byte buffer.
                    byte[] responseMsg = new byte[readLength];
                    System.arraycopy(data, 0, responseMsg, 0, readLength);
                    LocalManager.log("WLAN：响应的消息: 标识[" + sendId + "],消息[" + ByteUtils.bytesToHexString(responseMsg) + "]");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any received response resets the timeout count.
                            timeOutCount = 0;
                            for (ResponseListener listener : responseListenerList) {
                                listener.onSuccess(sendId, responseMsg);
                            }
                        }
                    });
                } catch (Exception e) {
                    LocalManager.log("WLAN：发送失败，标识[" + sendId + "],原因[" + e.getClass().getName() + "," + e.getMessage() + "]");
                    // Any other exception, including a socket that was never connected, closes the
                    // connection and reports CLOSED to listeners.
                    exceptionClose(sendId);
                } finally {
                    if (timeout != null) {
                        try {
                            // The finally block runs on every exit, including the early returns,
                            // so a per-call timeout does not carry over to the next send.
                            socket.setSoTimeout(responseTimeOut);
                            LocalManager.log("WLAN：超时时间设置成功：" + socket.getSoTimeout());
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送重连
     *
     * @param sendId  标识
     * @param sendMsg 消息
     */
    private void retry(final String sendId, final byte[] sendMsg, final Integer timeout) {
        // close resets the status to INIT so connect does not return early on a stale CONNECTED;
        // the connect task queues behind the current task on the worker.
        close();
        connect(new ConnectCallback() {
            @Override
            public void onConnectSuccess() {
                // onConnectSuccess runs on the main thread and queues the resend back on the
                // worker; false makes a second close end in exceptionClose.
                sendBytesMsg(sendId, sendMsg, timeout, false);
            }

            @Override
            public void onConnectFail(int errorCode) {
                // A failed reconnect is reported to listeners as CLOSED for the same send id.
                exceptionClose(sendId);
            }

            @Override
            public void onStartConnect() {
            }
        });
    }

    /**
     * 致命异常关闭连接
     *
     * @param sendId 标识
     */
    private void exceptionClose(final String sendId) {
        // close runs on the calling thread; only the listener notification is posted to the main
        // thread.
        close();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ResponseListener listener : responseListenerList) {
                    listener.onFail(ErrorCode.CLOSED, sendId);
                }
            }
        });
    }

    @Override
    public void sendByteForUpgrade(boolean sendFalgForFirmwareUpdataCheck, String sendId, byte[] sendMsg, int separateTime, int packageNum, boolean split, Integer timeout) {
    }

    @Override
    public void sendByteArrayMsg(final byte[][] sendMsgArray, final ISendByteArrayListener sendListener) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The loop body runs before the cancel check, so the first packet is always
                // written; the array must hold at least one packet.
                final int total = sendMsgArray.length;
                int i = 0;
                //逐包发送，每包发送后回调进度，用户取消时停止
                do {
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        outputStream.write(sendMsgArray[i]);
                        outputStream.flush();
                    } catch (IOException e) {
                        // A write failure closes the connection, reports CLOSED once and drops the
                        // remaining packets.
                        close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendListener.onFail(ErrorCode.CLOSED);
                            }
                        });
                        return;
                    }
                    // Progress is zero-based, for example three packets report 0/3, 1/3 and 2/3.
                    final int currentPos = i;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendListener.onProgress(currentPos, total);
                        }
                    });
                    // Cancellation is checked after each packet, so a cancel stops before the next
                    // write and never splits a packet.
                    i++;
                } while (!sendListener.isUserCancel() && i < total);
            }
        });
    }

    @Override
    public void close() {
        timeOutCount = 0;
        // Only a connected, unclosed socket is closed, but the status returns to INIT in every
        // case so the next connect opens a new socket.
        if (isConnect()) {
            try {
                socket.close();
                LocalManager.log("WLAN：关闭连接");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        connectStatus = ConnectStatus.INIT;
    }

    /**
     * The status change and the callback both happen on the main thread in post order, so
     * getConnectStatus shows the new state only after the post runs.
     */
    private void dispatchConnectEvent(final ConnectCallback connectCallback, final ConnectStatus connectStatus) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WifiClient.this.connectStatus = connectStatus;
                if (connectCallback != null) {
                    switch (connectStatus) {
                        case CONNECTING:
                            connectCallback.onStartConnect();
                            break;
                        case CONNECTED:
                            connectCallback.onConnectSuccess();
                            break;
                        case CONNECT_FAIL:
                            // The failure code passed here is always 0.
                            connectCallback.onConnectFail(0);
                            break;
                    }
                }
            }
        });
    }

    private boolean isConnect() {
        // isConnected stays true after a socket is closed, so isClosed must be checked as well.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * Unlike close, this leaves connectStatus and timeOutCount unchanged and ignores close errors.
     */
    private void closeSocketQuietly() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void destroy() {
        close();
        // Posts iterate the list when they run, so results of sends still queued reach no listener
        // after this.
        this.responseListenerList.clear();
    }

    /**
     * Holds the settings for a WifiClient, starting from a 5000 ms response timeout and fixed
     * default address and port; each setter returns the Builder for chaining.
     */
    public static class Builder {
        private int responseTimeOut = 5000;
        private String ip = "192.168.10.100";
        private int port = 5280;

        public WifiClient build() {
            WifiClient wifiClient = new WifiClient(ip, port);
            // The timeout is set after construction because the constructor takes only ip and
            // port.
            wifiClient.responseTimeOut = this.responseTimeOut;
            return wifiClient;
        }

        public Builder responseTimeOut(int timeout) {
            this.responseTimeOut = timeout;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }
    }
}
