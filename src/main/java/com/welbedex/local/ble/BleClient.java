/*
 * Drives a request-response exchange with one BLE device through a BleHelper. A connect call
 * starts the link, and for devices that are not ChargeBleDevice a secret-key message must be
 * answered before the status becomes CONNECTED. Sends run one at a time on a single background
 * thread, which writes the bytes and then blocks on a shared monitor. It wakes when the helper's
 * response callback has assembled a full length-prefixed packet or a main-thread timeout fires;
 * either path ends in resetWait. Responses, failures and connection changes reach listeners and
 * the connect callback on the main thread. A nested Builder supplies UUIDs and the default
 * response timeout.
 */
package com.welbedex.local.ble;

import android.os.Handler;
import android.os.Looper;

import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ConnectStatus;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.IBleDevice;
import com.welbedex.local.ILocalClient;
import com.welbedex.local.ISendByteArrayListener;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.bean.BleDevice;
import com.welbedex.local.charge.ChargeBleDevice;
import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BleClient implements ILocalClient {
    private ConnectCallback connectCallback;
    /**
     * Set true only while a sender is blocked awaiting a reply; bytes that arrive while it is
     * false are logged as invalid and discarded rather than buffered.
     */
    private volatile boolean isWaitMsg = false;
    /**
     * Id of the message currently in flight; reported with its response or timeout, and compared
     * with SEND_SECRET_KEY_SEND_ID to route the reply into the key handshake.
     */
    private String sendId;
    /**
     * One worker thread, so writes and their waits happen strictly one after another; a queued
     * send cannot start until the previous one has been answered, timed out or failed.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ResponseListener> responseListenerList = new ArrayList<>();
    private BleHelper bleHelper;
    /**
     * Accumulates response fragments until the length prefix is satisfied; cleared before each
     * waiting send.
     */
    private byte[] response;
    private int responseTimeOut;
    private int timeOutCount = 0;
    private ConnectStatus connectStatus = ConnectStatus.INIT;
    private final String SEND_SECRET_KEY_SEND_ID = "send_secret_key_send_id";
    private String userSecretKey = "";
    /**
     * Monitor shared by the sending thread, the response callback and the timeout runnable: the
     * sender waits on it, the other two wake it through resetWait, and it guards the response
     * buffer.
     */
    private final Object block = new Object();

    private BleClient(BleHelper bleHelper, int responseTimeOut) {
        this.bleHelper = bleHelper;
        this.responseTimeOut = responseTimeOut;
        // Response handling synchronizes on block because it races with the sending thread and the
        // timeout runnable over response, isWaitMsg and sendId.
        bleHelper.setBleConnectServiceCallback(new BleCallback() {
            @Override
            public void connectBleServiceSuccess() {
                // Non-charge devices are only reported CONNECTED after the secret-key reply passes
                // handleSecretKeyResponse; charge devices skip the handshake.
                if (!isChargeBle()) {
                    sendSecretKey();
                } else {
                    dispatchConnectEvent(ConnectStatus.CONNECTED);
                }
                LocalManager.log("蓝牙：连接成功");
            }

            @Override
            public void connectBleServiceFail(String err) {
                dispatchConnectEvent(ConnectStatus.CONNECT_FAIL);
                LocalManager.log("蓝牙：" + err);
            }

            @Override
            public void onDisconnect() {
                dispatchConnectEvent(ConnectStatus.BLE_DISCONNECTED);
                LocalManager.log("蓝牙：连接异常断开，非APP主动断开");
                // close() sets the status to INIT at once, but the BLE_DISCONNECTED event posted
                // above runs later on the main thread, so the final status is BLE_DISCONNECTED and
                // a still-registered callback hears of it.
                BleClient.this.close();
                BleDisconnectMonitor.notifyBleDisconnect();
            }

            @Override
            public void onBleResponse(byte[] responseBytes) {
                synchronized (block) {
                    if (!isChargeBle()) {
                        // Fragments are only buffered while a send is waiting.
                        if (isWaitMsg) {
                            if (response == null) {
                                response = responseBytes;
                            } else {
                                response = ByteUtils.join(response, responseBytes);
                            }
                            // The first two bytes hold the length of the rest; wait until the whole packet has arrived
                            int publicHeaderLen = ByteUtils.convert2BytesToUnsignedInt(new byte[]{response[0], response[1]});
                            // Example: a first fragment 00 05 AA BB gives a prefix of 5 but only 2
                            // data bytes, so the method returns and keeps the buffer; a next
                            // fragment CC DD EE makes 7 bytes, 5 after the prefix, and the packet
                            // is complete.
                            int responseDataLen = response.length - 2;
                            if (publicHeaderLen != responseDataLen) {
                                return;
                            }

                            if (SEND_SECRET_KEY_SEND_ID.equals(sendId)) {
                                handleSecretKeyResponse();
                            } else {
                                // Copied because the next send overwrites sendId and response
                                // before the posted runnable may run.
                                final String finalSendId = sendId;
                                final byte[] finalResponse = response;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Iterates a copy so a listener may add or remove
                                        // listeners during the callback.
                                        for (ResponseListener listener : new ArrayList<>(responseListenerList)) {
                                            listener.onSuccess(finalSendId, finalResponse);
                                        }
                                    }
                                });
                            }
                            // Cancels the pending timeout and wakes the blocked sender; it runs
                            // while block is held, as notify requires the monitor.
                            resetWait();
                            try {
                                // Logging happens after the listeners were posted, so a decode
                                // failure only affects the log line.
                                LocalManager.log("蓝牙：有效消息-响应返回的消息(解密消息)[" + ByteUtils.bytesToHexString(Protocol.getDecodeResponse(response)) + "]");
                            } catch (Exception e) {
                                LocalManager.log("解密打印报错=" + e.getMessage());
                            }
                        } else {
                            LocalManager.log("蓝牙：无效消息-响应返回的消息[" + ByteUtils.bytesToHexString(responseBytes) + "]");
                        }
                    } else {
                        // Charge devices get each notification forwarded as-is with the current
                        // send id, without the length check or the isWaitMsg gate.
                        mainHandler.post(() -> {
                            for (ResponseListener listener : responseListenerList) {
                                listener.onSuccess(sendId, responseBytes);
                            }
                        });
                        resetWait();
                    }
                }
            }
        });
    }

    public IBleDevice getBleDevice() {
        return bleHelper.getBleDevice();
    }

    private boolean isChargeBle() {
        return getBleDevice() instanceof ChargeBleDevice;
    }

    @Override
    public void addResponseListener(ResponseListener responseListener) {
        // Adding an equal listener twice has no effect.
        if (!responseListenerList.contains(responseListener)) {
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
        // True only once the status has reached CONNECTED, not while it is CONNECTING.
        return connectStatus == ConnectStatus.CONNECTED;
    }

    @Override
    public void connect(ConnectCallback callback) {
        // The callback stays registered until a CONNECTED event clears it, so before then it also
        // receives failure and disconnect events.
        this.connectCallback = callback;
        if (connectStatus == ConnectStatus.CONNECTED) {
            dispatchConnectEvent(ConnectStatus.CONNECTED);
        } else {
            dispatchConnectEvent(ConnectStatus.CONNECTING);
            LocalManager.log("蓝牙：开始连接");
            bleHelper.connect();
        }
    }

    @Override
    public void sendBytesMsg(String msgId, byte[] msgBytes) {
        sendBytesMsg(msgId, msgBytes, null);
    }

    @Override
    public void sendBytesMsg(String msgId, byte[] msgBytes, Integer timeout) {
        // When the link is down, every listener gets CLOSED and nothing is queued.
        if (!bleHelper.isConnectBleServiceSuccess()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ResponseListener listener : responseListenerList) {
                        listener.onFail(ErrorCode.CLOSED, msgId);
                    }
                }
            });
            return;
        }
        executorService.execute(() -> {
            // Set on the worker thread just before the write so the response callback and timeout
            // report this id.
            this.sendId = msgId;
            response = null;
            boolean res;
            // Held from the write until the wait starts, so a quick response is not dropped as
            // invalid.
            synchronized (block) {
                res = bleHelper.sendByteData(msgBytes);
                if (res) {
                    // A null timeout falls back to the builder's value, 5000 ms unless changed.
                    int finalTimeout = timeout == null ? responseTimeOut : timeout;
                    isWaitMsg = true;
                    // The timeout runnable and the wait share one delay; whichever of a full
                    // response or this runnable comes first calls resetWait, which notifies this
                    // thread.
                    mainHandler.postDelayed(runnableTimeOut, finalTimeout);
                    try {
                        // wait releases block, letting onBleResponse and the timeout runnable
                        // enter; it also returns by itself after finalTimeout.
                        block.wait(finalTimeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The secret key message is not written to the log
            String msgHex = SEND_SECRET_KEY_SEND_ID.equals(msgId) ? "***" : ByteUtils.bytesToHexString(msgBytes);
            LocalManager.log("蓝牙：开始发送消息 发送状态[" + res + "],标识[" + msgId + "],消息[" + msgHex + "]");
            // Only a failed write is reported here; success and timeout come from the response
            // callback and the timeout runnable. A failure on a live link gives BLE_SEND_FAILURE,
            // one on a dropped link gives CLOSED.
            if (!res) {
                if (bleHelper.isConnectBleServiceSuccess()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (ResponseListener listener : responseListenerList) {
                                listener.onFail(ErrorCode.BLE_SEND_FAILURE, msgId);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (ResponseListener listener : responseListenerList) {
                                listener.onFail(ErrorCode.CLOSED, msgId);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void sendByteArrayMsg(byte[][] msgBytesArray, ISendByteArrayListener sendListener) {
        if (!bleHelper.isConnectBleServiceSuccess()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendListener.onFail(ErrorCode.CLOSED);
                }
            });
            return;
        }
        // Writes each chunk in order without waiting for replies; an empty array sends nothing and
        // calls no listener method.
        executorService.execute(() -> {
            final int size = msgBytesArray.length;
            for (int i = 0; i < size; i++) {
                boolean res = bleHelper.sendByteDataForFF04(msgBytesArray[i]);
                LocalManager.log("蓝牙：发送消息组 发送状态[" + res + "],消息角标=" + i + ",消息组大小=" + size);
                final int finalI = i;
                if (res) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the zero-based index of the chunk just written, so the last
                            // call for a 10-chunk array is onProgress(9, 10).
                            sendListener.onProgress(finalI, size);
                        }
                    });
                    try {
                        // Paces successive chunk writes 50 ms apart.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                } else {
                    if (bleHelper.isConnectBleServiceSuccess()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendListener.onFail(ErrorCode.BLE_SEND_FAILURE);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendListener.onFail(ErrorCode.CLOSED);
                            }
                        });
                    }
                    // The first failed write ends the batch; later chunks are not sent.
                    return;
                }
                // Cancellation is checked only after a successful write, so a chunk being written
                // always finishes first.
                if (sendListener.isUserCancel()) {
                    return;
                }
            }
        });
    }

    @Override
    public void sendByteForUpgrade(boolean isBaseKeySend, String msgId, byte[] msgBytes, int fileLevel, int dataGroup, boolean isWaitResponse, Integer timeout) {
        if (!bleHelper.isConnectBleServiceSuccess()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ResponseListener listener : responseListenerList) {
                        listener.onFail(ErrorCode.CLOSED, msgId);
                    }
                }
            });
            return;
        }
        executorService.execute(() -> {
            this.sendId = msgId;
            // Only waiting sends clear the buffer; a send that expects no reply leaves response as
            // it is.
            if (isWaitResponse) {
                response = null;
            }

            boolean res = false;
            // isBaseKeySend picks sendByteData, the write used by sendBytesMsg, over
            // sendByteDataForFF04, the write used by sendByteArrayMsg.
            if (isBaseKeySend) {
                res = bleHelper.sendByteData(msgBytes);
            } else {
                res = bleHelper.sendByteDataForFF04(msgBytes);
            }
            if (res) {
                if (isWaitResponse) {
                    // Upgrade waits default to 15 s, not the builder's responseTimeOut.
                    int finalTimeout = timeout == null ? 15 * 1000 : timeout;
                    synchronized (block) {
                        isWaitMsg = true;
                        mainHandler.postDelayed(runnableTimeOut, finalTimeout);
                        try {
                            block.wait(finalTimeout);
                        } catch (InterruptedException e) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (ResponseListener listener : responseListenerList) {
                                        listener.onFail(ErrorCode.BLE_SEND_FAILURE, msgId);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    try {
                        Thread.sleep(50);
                        // With no reply expected, success is reported after a 50 ms pause, echoing
                        // fileLevel and dataGroup so the caller can tell which piece was written.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (ResponseListener listener : responseListenerList) {
                                    listener.onSuccessForUpgrade(msgId, fileLevel, dataGroup);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (ResponseListener listener : responseListenerList) {
                                    listener.onFail(ErrorCode.BLE_SEND_FAILURE, msgId);
                                }
                            }
                        });
                    }
                }
            } else {
                try {
                    // On a failed write the worker pauses 1 s before reporting, which also delays
                    // the next queued send; the error code reflects the link state when the posted
                    // runnable runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ResponseListener listener : responseListenerList) {
                            listener.onFail(bleHelper.isConnectBleServiceSuccess() ? ErrorCode.BLE_SEND_FAILURE : ErrorCode.CLOSED, msgId);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void close() {
        // Resets the link and status without calling the connect callback; a later connect starts
        // again from INIT.
        timeOutCount = 0;
        bleHelper.close();
        connectStatus = ConnectStatus.INIT;
    }

    @Override
    public void destroy() {
        close();
        mainHandler.removeCallbacks(runnableTimeOut);
        responseListenerList.clear();
        bleHelper.setBleConnectServiceCallback(null);
        // With the helper dropped, no other method may be called on this client after destroy.
        bleHelper = null;
    }

    /**
     * Ends the current wait: cancels the timeout, stops buffering and wakes the sender. Callers
     * must hold block.
     */
    private void resetWait() {
        mainHandler.removeCallbacks(runnableTimeOut);
        isWaitMsg = false;
        timeOutCount = 0;
        block.notify();
    }

    /**
     * Runs on the main thread once the send's timeout elapses without a complete response. A
     * timed-out handshake fails the connection and closes the link; other ids get
     * RESPONSE_TIMEOUT, or CLOSED when the link has dropped meanwhile.
     */
    Runnable runnableTimeOut = () -> {
        synchronized (block) {
            if (SEND_SECRET_KEY_SEND_ID.equals(sendId)) {
                LocalManager.log("蓝牙：发送密钥超时");
                dispatchConnectEvent(ConnectStatus.CONNECT_FAIL);
                close();
            } else {
                timeOutCount++;
                LocalManager.log("蓝牙：响应超时:标识[" + sendId + "],次数:[" + timeOutCount + "]");
                if (bleHelper.isConnectBleServiceSuccess()) {
                    for (ResponseListener listener : responseListenerList) {
                        listener.onFail(ErrorCode.RESPONSE_TIMEOUT, sendId);
                    }
                } else {
                    timeOutCount = 0;
                    for (ResponseListener listener : responseListenerList) {
                        listener.onFail(ErrorCode.CLOSED, sendId);
                    }
                    LocalManager.log("蓝牙：响应超时原因:蓝牙断开连接");
                }
            }
            resetWait();
        }
    };

    /**
     * Status changes are applied on the main thread, so getConnectStatus may still show the old
     * value just after a call, and repeating the current status does nothing. CONNECTED also drops
     * the callback; failures report code 0.
     */
    private void dispatchConnectEvent(ConnectStatus status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connectStatus != status) {
                    connectStatus = status;
                    if (connectCallback != null) {
                        if (connectStatus == ConnectStatus.CONNECTING) {
                            connectCallback.onStartConnect();
                        } else if (connectStatus == ConnectStatus.CONNECTED) {
                            connectCallback.onConnectSuccess();
                            connectCallback = null;
                        } else if (connectStatus == ConnectStatus.CONNECT_FAIL) {
                            connectCallback.onConnectFail(0);
                        } else if (connectStatus == ConnectStatus.BLE_DISCONNECTED) {
                            connectCallback.onBleDisconnect();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the key message with Protocol0X18 and sends it under the reserved id so its reply
     * goes to handleSecretKeyResponse; the cast requires the device to be a BleDevice.
     */
    private void sendSecretKey() {
        String secretKey = "YOUR_DEVICE_COMMON_KEY";
        String deviceType = ((BleDevice) getBleDevice()).getDeviceType();
        // Devices whose type starts with "G" use the key from setUserSecretKey, which therefore
        // has to be set before connecting; the others use the fixed common key.
        if (deviceType.startsWith("G")) {
            secretKey = userSecretKey;
        }
        Protocol0X18 protocol0X18 = Protocol0X18.newInstance(0X36, secretKey);
        byte[] bytes = protocol0X18.getBytes();
        sendBytesMsg(SEND_SECRET_KEY_SEND_ID, bytes);
    }

    public void setUserSecretKey(String secretKey) {
        userSecretKey = secretKey;
    }

    /**
     * Runs inside onBleResponse while block is held, with response holding the whole packet. A bad
     * CRC gives CONNECT_FAIL with code 0; a valid packet that Protocol0X18 rejects gives code 1.
     * Both close only the helper, so connectStatus stays CONNECT_FAIL rather than INIT.
     */
    private void handleSecretKeyResponse() {
        if (CRC16Util.crc16Verify(response)) {
            if (Protocol0X18.isSetSuccess(response)) {
                dispatchConnectEvent(ConnectStatus.CONNECTED);
                LocalManager.log("蓝牙：密钥发送成功，可以开始通讯");
            } else {
                LocalManager.log("蓝牙：密钥发送失败，设置数据不合法，连接失败");
                dispatchConnectEventForAuthorizationError();
                bleHelper.close();
            }
        } else {
            LocalManager.log("蓝牙：密钥发送失败，CRC校验不通过,连接失败");
            dispatchConnectEvent(ConnectStatus.CONNECT_FAIL);
            bleHelper.close();
        }
    }

    /**
     * Like dispatchConnectEvent for CONNECT_FAIL but reports code 1, which tells a rejected key
     * apart from other failures.
     */
    private void dispatchConnectEventForAuthorizationError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connectStatus != ConnectStatus.CONNECT_FAIL) {
                    connectStatus = ConnectStatus.CONNECT_FAIL;
                    if (connectCallback != null) {
                        connectCallback.onConnectFail(1);
                    }
                }
            }
        });
    }

    /**
     * Collects the UUIDs and the default response timeout; each setter returns the builder for
     * chaining.
     */
    public static class Builder {
        private UUID serviceUuid;
        private UUID rxTxCharUuid;
        private UUID txCharUuid;
        /**
         * Milliseconds; used by sendBytesMsg when no per-call timeout is given.
         */
        private int responseTimeOut = 5000;

        /**
         * Fills the three UUIDs with defaults that the setters can replace; UUID.fromString throws
         * IllegalArgumentException on a malformed string.
         */
        public Builder() {
            serviceUuid = UUID.fromString("000000FF-0000-1000-8000-00805f9b34fb");
            rxTxCharUuid = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
            txCharUuid = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");
        }

        public BleClient build(IBleDevice dongleDevice) {
            // Each build makes a new helper and client for the given device, so one builder can be
            // reused.
            BleHelper bleHelper = new BleHelper(serviceUuid, rxTxCharUuid, txCharUuid, dongleDevice);
            return new BleClient(bleHelper, responseTimeOut);
        }

        public Builder serviceUuid(String serviceUuid) {
            this.serviceUuid = UUID.fromString(serviceUuid);
            return this;
        }

        public Builder responseTimeOut(int responseTimeOut) {
            this.responseTimeOut = responseTimeOut;
            return this;
        }

        public Builder rxTxCharUuid(String rxTxCharUuid) {
            this.rxTxCharUuid = UUID.fromString(rxTxCharUuid);
            return this;
        }

        /**
         * Sets the third UUID handed to BleHelper, the field the constructor fills from the ff04
         * string.
         */
        public Builder rxCharUuid(String txCharUuid) {
            this.txCharUuid = UUID.fromString(txCharUuid);
            return this;
        }
    }
}
