/*
 * Sends messages to a Bluetooth LE device one at a time on a single background thread and pairs
 * each write with the next notification the device sends back. Callers register ResponseListeners,
 * call connect, then sendBytesMsg. Each send writes the bytes and then blocks on the shared lock
 * until onBleData delivers a response or the main-thread timeout runnable fires; both of these
 * notify the lock. A failed write is retried, and after repeated failures the link is closed and
 * listeners receive CHANNEL_CLOSED. Connection events from BleManager are mirrored into
 * connectStatus and forwarded to the caller's ConnectCallback.
 */
package com.welbedex.common.ble;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 蓝牙客户端
 */
public class BleClient implements IBleClient, BleController.BleDataCallBack {
    //等待响应的超时时间
    private static final int RESPONSE_TIME_OUT = 5000;
    //发送数据线程
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    //主线程handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //"响应"对象集合
    private List<ResponseListener> responseListenerList = new ArrayList<>();
    //连接状态
    private ConnectStatus connectStatus = ConnectStatus.INIT;
    //连接状态回调
    private ConnectCallback connectCallback;
    //当前等待响应的消息标识
    private String sendId;
    //因异常 蓝牙模块已发出,等待响应的消息
    private volatile boolean isWaitMsg = false;
    //等待超时的次数
    private int timeOutCount = 0;
    //消息发送失败的次数
    private int sendFailCount = 0;
    //发送线程等待响应的锁
    private final Object block = new Object();

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     * setBleDataCallBack must still be called, or responses never reach onBleData.
     */
    public static BleClient getClient() {
        if (bleClient == null) {
            bleClient = new BleClient();
        }
        return bleClient;
    }

    @Override
    public void addResponseListener(com.welbedex.common.ble.ResponseListener listener) {
        // The contains check keeps a listener from being registered twice, so it receives each
        // event only once.
        if (!responseListenerList.contains(listener)) {
            responseListenerList.add(listener);
        }
    }

    @Override
    public void removeResponseListener(com.welbedex.common.ble.ResponseListener listener) {
        responseListenerList.remove(listener);
    }

    @Override
    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    @Override
    public boolean isConnecting() {
        // Returns true only in CONNECTED, not while CONNECTING. Every send path uses it to decide
        // whether the link can be used.
        return connectStatus == ConnectStatus.CONNECTED;
    }

    @Override
    public void connect(ConnectCallback connectCallback) {
        // When already connected, the new callback is not stored, so it never receives
        // onConnectSuccess.
        if (connectStatus == ConnectStatus.CONNECTED) {
            return;
        }
        // The callback is stored before CONNECTING is dispatched so that onStartConnect reaches
        // it.
        this.connectCallback = connectCallback;
        dispatchConnectEvent(ConnectStatus.CONNECTING);
        BleManager.getInstance().connect(bleConnectCallback);
    }

    @Override
    public void sendBytesMsg(String sendId, byte[] bytes) {
        sendBytesMsg(sendId, bytes, null);
    }

    @Override
    public void sendBytesMsg(String sendId, byte[] bytes, Integer timeOut) {
        // While not connected, nothing is queued; each listener receives CHANNEL_CLOSED on the
        // main thread instead.
        if (isConnecting()) {
            executorService.execute(() -> {
                // sendId is set on the worker thread as the task starts. Responses and timeouts
                // therefore report the message currently in flight, not messages still queued
                // behind it.
                this.sendId = sendId;
                try {
                    //间隔100毫秒
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //发送消息成功 则 开始等待响应
                boolean sendFlag = writeAndWait(bytes, timeOut);
                log("开始发送消息 发送状态[" + sendFlag + "],标识[" + sendId + "],消息[" + bytesToHexString(bytes));
                // After a successful write, writeAndWait has already waited for the response.
                if (!sendFlag) {
                    if (isConnecting()) {
                        //消息发送失败 则处理重发 再未反应则关闭蓝牙
                        sendFailCount++;
                        // Retry trace: the first failure sets sendFailCount to 1. Each failed
                        // retry adds one, and the loop runs while the count is at most 4, so
                        // retries happen at counts 1 to 4. After the fourth failed retry the count
                        // is 5, and the link is closed. The outer loop repeats only when a sleep
                        // is interrupted, and it resumes from the current count.
                        while (true) {
                            try {
                                do {
                                    Thread.sleep(500);
                                    log("重发第[" + sendFailCount + "]次");
                                    boolean reSendDate = writeAndWait(bytes, timeOut);
                                    log("开始发送重发消息 重发状态[" + reSendDate + "],标识[" + sendId + "],消息[" + bytesToHexString(bytes));
                                    if (reSendDate) {
                                        //发送成功
                                        return;
                                    }
                                    // A disconnect during retries ends the send with
                                    // CHANNEL_CLOSED and without calling close.
                                    if (!isConnecting()) {
                                        //已断开连接
                                        sendFailCount = 0;
                                        for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                                            mainHandler.post(() -> listener.onFail(ErrorCode.CHANNEL_CLOSED, sendId));
                                        }
                                        return;
                                    }
                                    sendFailCount++;
                                } while (sendFailCount <= 4);
                                sendFailCount = 0;
                                //发送失败
                                close();
                                for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                                    mainHandler.post(() -> listener.onFail(ErrorCode.CHANNEL_CLOSED, sendId));
                                }
                                return;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //通道已断开
                        for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                            mainHandler.post(() -> listener.onFail(ErrorCode.CHANNEL_CLOSED, sendId));
                        }
                    }
                }
            });
        } else {
            //蓝牙已断开连接
            for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                mainHandler.post(() -> listener.onFail(ErrorCode.CHANNEL_CLOSED, sendId));
            }
        }
    }

    /**
     * 蓝牙响应超时计时
     */
    Runnable runnableTimeOut = () -> {
        // Runs on the main thread while the send thread waits inside block.wait, which releases
        // the lock. timeOutCount counts consecutive timeouts, because a valid response clears it
        // in resetWait. On the first timeout the count is 1 and listeners get RESPONSE_TIMEOUT. On
        // the second the count is 2, listeners get RESPONSE_TIMEOUT_MORE_THAN_2_TIMES, and the
        // count returns to 0.
        synchronized (block) {
            timeOutCount++;
            // Clearing the flag first makes any late response be treated as an unsolicited
            // message.
            isWaitMsg = false;
            log("响应超时:标识[" + sendId + "],次数:[" + timeOutCount + "]");
            if (isConnecting()) {
                //响应超时达到2次
                if (timeOutCount > 1) {
                    for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                        listener.onFail(ErrorCode.RESPONSE_TIMEOUT_MORE_THAN_2_TIMES, sendId);
                    }
                    //重置
                    timeOutCount = 0;
                } else {
                    //响应超时
                    for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                        listener.onFail(ErrorCode.RESPONSE_TIMEOUT, sendId);
                    }
                }
            } else {
                //已断开连接
                timeOutCount = 0;
                for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                    listener.onFail(ErrorCode.CHANNEL_CLOSED, sendId);
                }
                log("响应超时原因:蓝牙断开连接");
            }
            // Wakes the send thread at once instead of letting it wait out the rest of its bounded
            // wait.
            block.notify();
        }
    };

    /**
     * Always called with block already held by writeAndWait. onBleData needs that same lock, so a
     * response cannot be handled until the wait releases it. With a null timeout, 5000 ms is used.
     */
    private void setTimeOut(Integer timeOut) {
        isWaitMsg = true;
        if (timeOut == null) {
            timeOut = RESPONSE_TIME_OUT;
        }
        // The timer posts to the main thread, and block.wait has the same bound. If the runnable
        // runs late, the send thread still resumes after timeOut. A timeout of 0 would make wait
        // block until notified, and the zero-delay runnable does that notify.
        mainHandler.postDelayed(runnableTimeOut, timeOut);
        synchronized (block) {
            try {
                block.wait(timeOut);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bytes and, if the write succeeds, waits for the response while holding the lock
     * from the write until the wait starts.
     */
    private boolean writeAndWait(byte[] bytes, Integer timeOut) {
        synchronized (block) {
            // The write happens under the lock so that isWaitMsg and the wait are set up before
            // any response can be processed.
            boolean sent = BleManager.getInstance().sendByteData(bytes);
            if (sent) {
                // A successful write clears the failure count, so later retries start from zero.
                sendFailCount = 0;
                setTimeOut(timeOut);
            }
            return sent;
        }
    }

    private static BleClient bleClient;

    @Override
    public void onBleData(final byte[] bytes) {
        // Only the first notification that arrives while isWaitMsg is set counts as the response
        // for sendId; any others are logged and dropped. Listeners are called directly because
        // BleController posts this callback to the main thread.
        synchronized (block) {
            if (isWaitMsg) {
                log("有效响应的消息: 标识[" + sendId + "],消息[" + bytesToHexString(bytes) + "]");
                for (com.welbedex.common.ble.ResponseListener listener : responseListenerList) {
                    //分发消息
                    listener.onSuccess(sendId, bytes);
                }
                // resetWait cancels the pending timeout runnable, so it cannot report a timeout
                // for a message that was answered.
                resetWait();
                block.notify();
            } else {
                log("无效消息-响应返回的消息[" + bytesToHexString(bytes) + "]");
            }
        }
    }

    /**
     * 连接蓝牙回调封装
     */
    private BleController.BleConnectCallback bleConnectCallback = new BleController.BleConnectCallback() {
        @Override
        public void onConnectSuccess() {
            dispatchConnectEvent(ConnectStatus.CONNECTED);
        }

        @Override
        public void onConnectFail() {
            log("蓝牙断开了");
            dispatchConnectEvent(ConnectStatus.DISCONNECTED);
            for (ResponseListener listener : responseListenerList) {
                // The id is empty because the disconnect is not tied to any single message.
                listener.onFail(ErrorCode.CHANNEL_CLOSED, "");
            }
        }
    };

    @Override
    public void close() {
        // The status goes to INIT without going through dispatchConnectEvent, so connectCallback
        // is not told. The manager is closed only when the status is CONNECTED.
        timeOutCount = 0;
        sendFailCount = 0;
        if (isConnecting()) {
            BleManager.getInstance().close();
        }
        connectStatus = ConnectStatus.INIT;
    }

    @Override
    public void destroy() {
        close();
        responseListenerList.clear();
        // Unregistering stops further notifications from reaching this instance.
        BleManager.getInstance().setDataCallBack(null);
    }

    private void resetWait() {
        mainHandler.removeCallbacks(runnableTimeOut);
        isWaitMsg = false;
        timeOutCount = 0;
        sendFailCount = 0;
    }

    /**
     * 切换当前的连接状态
     *
     * @param status
     */
    private void dispatchConnectEvent(ConnectStatus status) {
        // Only real changes are forwarded, and INIT is never reported. After a success the
        // callback is cleared, so later events need a new connect call. On DISCONNECTED the
        // callback is kept.
        if (connectStatus != status) {
            connectStatus = status;
            if (connectCallback != null) {
                if (status == ConnectStatus.CONNECTING) {
                    connectCallback.onStartConnect();
                } else if (connectStatus == ConnectStatus.CONNECTED) {
                    //成功：需要清理数据
                    connectCallback.onConnectSuccess();
                    connectCallback = null;
                } else if (connectStatus == ConnectStatus.DISCONNECTED) {
                    connectCallback.onConnectFail();
                    //失败：不需要清理数据
                }
            }
        }
    }

    private void showBleConnectFail() {

    }

    /**
     * 注册为蓝牙数据接收回调
     */
    public void setBleDataCallBack() {
        BleManager.getInstance().setDataCallBack(this);
    }

    /**
     * byte 转换成hex
     *
     * @param data 字节数组
     * @return 以空格分隔的hex字符串,数组为空时返回null
     */
    public static String bytesToHexString(byte[] data) {
        // & 0xff turns negative bytes into 0–255 before they are formatted. For example, {0x0A,
        // 0xFF} becomes "0a ff " with a trailing space. Null or empty input returns null, not an
        // empty string.
        String str = "";
        StringBuilder sb = new StringBuilder(str);
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                String hex = Integer.toHexString(data[i] & 0xff);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
                sb.append(" ");
            }
            str = sb.toString();
            return str;
        } else {
            return null;
        }
    }

    /**
     * One shared formatter for all callers. Its pattern also separates hours, minutes and seconds
     * with hyphens.
     */
    public static final SimpleDateFormat yyyy_MM_dd_HH_mm_ss_format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.CHINA);

    /**
     * 时间戳转日期时间
     *
     * @param millis 时间戳--毫秒
     * @return
     */
    public static String yyyy_MM_dd_hh_mm_ss_format(long millis) {
        // Wraps the millisecond value in a Date and uses the same pattern.
        return yyyy_MM_dd_hh_mm_ss_format(new Date(millis));
    }

    /**
     * 格式化日期时间
     *
     * @param date 日期
     * @return
     */
    public static String yyyy_MM_dd_hh_mm_ss_format(Date date) {
        return yyyy_MM_dd_HH_mm_ss_format.format(date);
    }

    public static void log(String message) {
    }
}
