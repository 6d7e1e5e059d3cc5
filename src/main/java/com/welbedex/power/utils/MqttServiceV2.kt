/*
 * Runs the app's MQTT connection like MqttService but reports its lifecycle to one
 * MqttConnectCallBack instead of posting EventBus status events. connect releases any old client,
 * builds a new one and blocks on the connect; connectComplete then subscribes, and each message
 * parsed as PowerBean is posted as PowerDataEvent. Every status change goes through
 * dispatchConnectEvent, which drops repeats, records the new status and runs the callback on the
 * main thread, where CONNECTING arms a 30-second timeout that later statuses cancel. unSubscribe
 * detaches the callback and tears the client down asynchronously; getInstance returns one shared
 * instance.
 */
package com.welbedex.power.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welbedex.common.utils.AppPrefsUtils
import com.welbedex.common.utils.MD5andKL
import com.welbedex.common.utils.log.LogUtil
import com.welbedex.eventbus.PowerDataEvent
import com.welbedex.eventbus.bean.PowerBean
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.TimerPingSender
import org.eclipse.paho.client.mqttv3.internal.HighResolutionTimer
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.greenrobot.eventbus.EventBus

class MqttServiceV2 {
    /**
     * Broker URI, assigned once in init from prefs.
     */
    private lateinit var host: String
    private var mqttClient: IMqttAsyncClient? = null
    /**
     * Fixed prefix plus the connect argument; set by connect and read by connectComplete and
     * unSubscribe.
     */
    lateinit var mTopIc: String
    /**
     * The only listener for status changes; once unSubscribe clears it, events still update
     * connectStatusV2 but call nobody.
     */
    private var connectCallback: MqttConnectCallBack? = null

    /**
     * Every callback and the timeout run on the main thread through this handler.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Last dispatched status; an event equal to it is dropped, so each transition reaches the
     * callback once.
     */
    private var connectStatusV2: ConnectStatusV2 = ConnectStatusV2.INIT

    /**
     * Posted by the CONNECTING branch and removed by CONNECTED, DISCONNECTED or CONNECTED_FAIL.
     */
    private var runnableTimeOut = Runnable {
        dispatchConnectEvent(ConnectStatusV2.CONNECTED_TIME_OUT)
    }

    init {
        host = AppPrefsUtils.getMqttHost()
    }

    @Synchronized
    fun connect(topIc: String) {
        mTopIc = "c/33/$topIc"
        // Dispatched before the old client is closed; if the status is still CONNECTING from an
        // earlier call, no new event is sent and the timeout is not restarted.
        dispatchConnectEvent(ConnectStatusV2.CONNECTING)
        mqttClient?.let {
            try {
                // Blocking release of the previous client; a failure is logged and the new connect
                // continues.
                if (it.isConnected) it.disconnect().waitForCompletion()
                it.close()
            } catch (ex: MqttException) {
                LogUtil.d("关闭旧连接失败:$ex")
            }
        }
        mqttClient = buildMqttClient()
        try {
            val mqttConnectOptions = MqttConnectOptions().apply {
                userName = AppPrefsUtils.getAccountName()
                // The stored password is sent through MD5andKL.encryptPassword rather than as
                // stored.
                password =
                    MD5andKL.encryptPassword(AppPrefsUtils.getPassword()).toCharArray()
                connectionTimeout = 12
                keepAliveInterval = 3600//服务心跳
                isAutomaticReconnect = false//true 允许自动重连
                isCleanSession = true //{false：接受可靠连接的订阅消息，true：不可接受}
            }
            // Blocks until the broker accepts or the 12 s timeout elapses; success leads to
            // connectComplete and the subscription, but CONNECTED is reported only later, on the
            // first parsed message.
            mqttClient!!.connect(mqttConnectOptions).waitForCompletion()
        } catch (ex: MqttException) {
            // An already-connected reason code is ignored; any other failure reports
            // CONNECTED_FAIL, which cancels the timeout.
            if (ex.reasonCode != MqttException.REASON_CODE_CLIENT_CONNECTED.toInt()) {
                dispatchConnectEvent(ConnectStatusV2.CONNECTED_FAIL)
                LogUtil.d("连接失败:$ex")
            }
        }
    }

    private fun dispatchConnectEvent(status: ConnectStatusV2) {
        // Example: two messages in a row both dispatch CONNECTED; the second returns here, so
        // onConnectSuccess runs once per connection.
        if (connectStatusV2 == status) return
        LogUtil.d("dispatchConnectEvent:$status")
        // The status changes at once on the calling thread, while the posted block runs later and
        // reads connectCallback at that time, so a callback cleared in between receives nothing.
        connectStatusV2 = status
        mainHandler.post {
            connectCallback?.let { c ->
                when (status) {
                    ConnectStatusV2.CONNECTING -> {
                        c.onStartConnect()
                        // The timeout is scheduled only when a callback is registered. Example:
                        // CONNECTING handled at t = 0 fires onConnectTimeOut at t = 30 s unless a
                        // CONNECTED, DISCONNECTED or CONNECTED_FAIL event is handled first.
                        mainHandler.postDelayed(runnableTimeOut, 30 * 1000)
                    }

                    ConnectStatusV2.CONNECTED -> {
                        mainHandler.removeCallbacks(runnableTimeOut)
                        c.onConnectSuccess()
                    }

                    ConnectStatusV2.DISCONNECTED -> {
                        mainHandler.removeCallbacks(runnableTimeOut)
                        c.onConnectLost()
                    }

                    ConnectStatusV2.CONNECTED_FAIL -> {
                        mainHandler.removeCallbacks(runnableTimeOut)
                        c.onConnectFail()
                    }

                    ConnectStatusV2.CONNECTED_TIME_OUT -> {
                        // A CONNECTED or failure event arriving after the timeout is still
                        // dispatched, because the status differs.
                        c.onConnectTimeOut()
                    }

                    else -> {}
                }
            }
        }

    }

    fun setMqttConnectCallBack(connectCallback: MqttConnectCallBack) {
        // Replaces any earlier callback; only one listener is held at a time.
        this.connectCallback = connectCallback
    }

    private val mqttCallback: MqttCallbackExtended = object : MqttCallbackExtended {
        // mqtt断开连接
        override fun connectionLost(cause: Throwable?) {
            // Through dispatch this also cancels a pending timeout; nothing reconnects, since
            // automatic reconnect is off.
            dispatchConnectEvent(ConnectStatusV2.DISCONNECTED)
            LogUtil.d("Connect Lost$cause")
        }

        // subscribe后得到的消息会执行到这里面
        @Throws(Exception::class)
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            val value = String(message!!.payload)
            LogUtil.d("messageArrived: $value")
            // Only a payload Gson parses to a non-null PowerBean marks the connection CONNECTED
            // and posts PowerDataEvent; an empty payload yields null and does neither.
            val powerBean = Gson().fromJson(value, PowerBean::class.java)
            powerBean?.let {
                dispatchConnectEvent(ConnectStatusV2.CONNECTED)
                EventBus.getDefault().post(PowerDataEvent(it))
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            LogUtil.i("deliveryComplete")
        }

        //MqttService连接完成
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            LogUtil.d("Connect Complete. Reconnected:$reconnect, serverUri:$serverURI")
            // Subscribes at QoS 0, at most once, after each successful connect.
            subscribe(mTopIc, 0)
        }
    }

    // build a mqttClient
    private fun buildMqttClient(): IMqttAsyncClient {
        var cl_id: String = AppPrefsUtils.getUUID()
        // Same id rule as in MqttService: ids longer than 21 characters are cut to 15 after "u_",
        // so the result never exceeds 23 characters.
        cl_id = if (cl_id.length > 21) "u_" + cl_id.substring(0, 15) else "u_$cl_id"
        val mqttClient =
            MqttAsyncClient(
                host,
                cl_id,
                MemoryPersistence(),
                TimerPingSender(),
                null,
                AndroidHighResolutionTimer()
            )
        mqttClient.setCallback(mqttCallback)
        LogUtil.d("clientID:$cl_id" + "host:" + host)
        return mqttClient
    }

    fun subscribe(topic: String, qos: Int) {
        // Does nothing when no client exists; the outcome is only logged.
        mqttClient?.subscribe(
            topic,
            qos,
            null,
            object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    LogUtil.d("Subscribed to $topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogUtil.d("Failed to subscribe $topic$exception")
                }
            },
            IMqttMessageListener { messageTopic, mqttMessage ->
                LogUtil.d(mqttMessage.toString())
                // Paho hands a subscription's messages to this listener only.
                try {
                    // Parse errors are logged and dropped; any other exception propagates out of
                    // the listener.
                    mqttCallback.messageArrived(messageTopic, mqttMessage)
                } catch (ex: JsonParseException) {
                    LogUtil.d("消息解析失败:$ex")
                }
            }
        )
    }

    fun unSubscribe() {
        // Cleared first, so no status event caused by the teardown reaches the callback.
        if (connectCallback != null) connectCallback = null
        // When not connected, the method returns here with the callback cleared but the status
        // unchanged.
        if (!isConnected()) return
        // Reset without dispatching, so the next connect's CONNECTING is not dropped as a repeat.
        connectStatusV2 = ConnectStatusV2.INIT
        // Captured locally because the success listener clears mqttClient before disconnecting
        // this client.
        val client = mqttClient
        client?.unsubscribe(mTopIc, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                // Cleared once the broker confirms, so isConnected returns false and the next
                // connect builds a fresh client without touching this one.
                this@MqttServiceV2.mqttClient = null
                try {
                    // Asynchronous disconnect; close runs only after it succeeds, and failures at
                    // either step are only logged.
                    client?.disconnect(null, object : IMqttActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            try {
                                client?.close()
                            } catch (ex: MqttException) {
                                LogUtil.d("Failed to close $ex")
                            }
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            LogUtil.d("Failed to disconnect $exception")
                        }
                    })
                } catch (ex: MqttException) {
                    LogUtil.d("Failed to disconnect $ex")
                }
                LogUtil.d("Unsubscribed to $mTopIc")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                LogUtil.d("Failed to unsubscribe $mTopIc$exception")
            }
        })
    }


    /**
     * Needs an existing client, since mqttClient is dereferenced with !!. Closes only when
     * connected, rethrows MqttException wrapped in a plain Exception, and, unlike unSubscribe,
     * neither clears mqttClient nor changes the status.
     */
    @Throws(Exception::class)
    fun disconnect() {
        try {
            if (mqttClient!!.isConnected) {
                mqttClient!!.disconnect().waitForCompletion()
                mqttClient!!.close()
            }
        } catch (ex: MqttException) {
            throw Exception(ex)
        }
    }

    fun isConnected(): Boolean {
        return if (mqttClient != null) {
            mqttClient!!.isConnected
        } else false
    }

    /**
     * Supplies Paho's clock from elapsedRealtimeNanos, which keeps counting while the device
     * sleeps.
     */
    class AndroidHighResolutionTimer : HighResolutionTimer {
        override fun nanoTime(): Long {
            return SystemClock.elapsedRealtimeNanos()
        }
    }

    companion object {
        /**
         * Returns the one instance held by InstanceHelper.
         */
        fun getInstance(): MqttServiceV2 {
            return InstanceHelper.single
        }
    }

    /**
     * The JVM initializes this object once, on first access and thread-safely, so getInstance
     * never creates a second instance.
     */
    object InstanceHelper {
        val single = MqttServiceV2()
    }
}
