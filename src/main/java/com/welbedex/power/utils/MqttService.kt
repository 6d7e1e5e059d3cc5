/*
 * Keeps one MQTT connection to the broker set in prefs and turns its traffic into EventBus events.
 * connectToBroker releases any previous client, builds a new Paho async client and blocks until
 * the connect finishes. Paho then calls connectComplete, which subscribes to mTopIc; each message
 * on that subscription goes raw to the optional rMessage listener and is parsed as PowerBean for a
 * PowerDataEvent. A lost connection posts MqttEvent(3) and a failed connect posts
 * MqttExceptionEvent. publish first reconnects through checkIsLost using the suffix stored in
 * mTopIc, and init hands out one shared instance.
 */
package com.welbedex.power.utils

import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.welbedex.common.utils.AppPrefsUtils
import com.welbedex.common.utils.log.LogUtil
import com.welbedex.eventbus.MqttEvent
import com.welbedex.eventbus.MqttExceptionEvent
import com.welbedex.eventbus.PowerDataEvent
import com.welbedex.eventbus.bean.PowerBean
import java.util.concurrent.TimeUnit
import kotlin.io.FileAlreadyExistsException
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
import org.json.JSONException
import org.json.JSONObject

class MqttService {

    /**
     * Holds the current client, replaced on each connectToBroker call and null until the first
     * one; subscribe dereferences it with !!, so it needs a prior connect.
     */
    var mqttClient: IMqttAsyncClient? = null
    /**
     * QoS used when connectComplete subscribes; 0 delivers each message at most once.
     */
    private var SERVICE_QUALITY = 0 //最多一次

    /**
     * Read once when the instance is built, so a broker address saved to prefs later is not picked
     * up by this instance.
     */
    private var host = AppPrefsUtils.getMqttHost() //mqtt连接地址
    /**
     * Always the fixed prefix plus the caller's suffix; connectComplete subscribes to it,
     * unSubscribe drops it and checkIsLost strips the prefix to reconnect with the same suffix.
     */
    private var mTopIc: String = "c/33/" //主题


    @Synchronized
    fun connectToBroker(topIc: String) {
        // Stored before connecting because connectComplete, which runs once the connect succeeds,
        // subscribes to this field.
        mTopIc = "c/33/$topIc"
        // The previous client is disconnected (blocking) and closed before a replacement is built;
        // a failure here is only logged and the new connection still proceeds.
        mqttClient?.let { old ->
            try {
                if (old.isConnected) old.disconnect().waitForCompletion()
                old.close()
            } catch (ex: MqttException) {
                LogUtil.d("释放旧连接失败:$ex")
            }
        }
        mqttClient = buildMqttClient()
        try {
            val mqttConnectOptions = MqttConnectOptions().apply {
                userName = AppPrefsUtils.getAccountName()
                password = AppPrefsUtils.getPassword().toCharArray()
                // Paho reads both values in seconds: 12 s to establish the connection, and a ping
                // only after an hour without traffic.
                connectionTimeout = 12
                keepAliveInterval = 3600//服务心跳
                isAutomaticReconnect = false//true 允许自动重连
                isCleanSession = true //{false：接受可靠连接的订阅消息，true：不可接受}
            }
            // Blocks the calling thread until the broker accepts or the 12 s timeout elapses; on
            // success Paho calls connectComplete, which subscribes.
            mqttClient!!.connect(mqttConnectOptions).waitForCompletion()
        } catch (ex: MqttException) {
            // An already-connected reason code is not treated as a failure; any other
            // MqttException is logged and announced as MqttExceptionEvent.
            if (ex.reasonCode != MqttException.REASON_CODE_CLIENT_CONNECTED.toInt()) {
                LogUtil.d("连接失败:$ex")
                EventBus.getDefault().post(MqttExceptionEvent())
            }
        }
    }

    /**
     * Shared by every client built here; converts Paho events into log lines and EventBus posts.
     */
    private val mqttCallback: MqttCallbackExtended = object : MqttCallbackExtended {
        // mqtt断开连接
        override fun connectionLost(cause: Throwable?) {
            LogUtil.d("Connect Lost$cause")
            // With automatic reconnect off, nothing here reconnects; the next publish does so
            // through checkIsLost.
            EventBus.getDefault().post(MqttEvent(3))
        }

        // subscribe后得到的消息会执行到这里面
        @Throws(Exception::class)
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            val value = String(message!!.payload)
            LogUtil.d("messageArrived: $value")
            // Gson returns null for an empty payload, so nothing is posted; malformed JSON throws,
            // and the subscribe listener catches that as JsonParseException.
            val powerBean = Gson().fromJson(value, PowerBean::class.java)
            powerBean?.let {
                EventBus.getDefault().post(PowerDataEvent(it))
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            LogUtil.i("deliveryComplete")
        }

        //MqttService连接完成
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            LogUtil.d("Connect Complete. Reconnected:$reconnect, serverUri:$serverURI")
            // Runs after each successful connect, so every fresh client subscribes to the current
            // mTopIc without the caller asking.
            subscribe(mTopIc, SERVICE_QUALITY)
        }
    }

    // build a mqttClient
    private fun buildMqttClient(): IMqttAsyncClient {
        var cl_id: String = AppPrefsUtils.getUUID()
        // Example: a 36-character UUID becomes "u_" plus its first 15 characters, 17 in all; an id
        // of 21 or fewer characters is kept whole, so the result never exceeds 23 characters.
        cl_id = if (cl_id.length > 21) "u_" + cl_id.substring(0, 15) else "u_$cl_id"
        // Messages persist only in memory, and the Android timer below supplies Paho's clock.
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

    /**
     * Closes the client only when it is connected; an unconnected client is left as is. A failing
     * disconnect or close surfaces as MqttConnectionException wrapping the cause.
     */
    @Throws(MqttConnectionException::class)
    fun disconnect() {
        try {
            if (mqttClient != null) {
                if (mqttClient!!.isConnected) {
                    mqttClient!!.disconnect().waitForCompletion()
                    mqttClient!!.close()
                }
            }
        } catch (ex: MqttException) {
            throw MqttConnectionException(ex)
        }
    }

    /**
     * The subscription outcome is only logged; each received message goes first as text to
     * rMessage, then through messageArrived.
     */
    fun subscribe(topic: String, qos: Int) {
        mqttClient!!.subscribe(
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
                // MqttMessage.toString() yields the payload text. Paho hands a subscription's
                // messages to this listener only, so they go on to the callback's messageArrived.
                rMessage?.invoke(mqttMessage.toString())
                // Only parse errors are caught here; any other exception from messageArrived
                // propagates out of the listener.
                try {
                    mqttCallback.messageArrived(messageTopic, mqttMessage)
                } catch (ex: JsonParseException) {
                    LogUtil.d("消息解析失败:$ex")
                }
            }
        )
    }

    /**
     * Optional raw-text listener set by getMessage; while null, only the parsed PowerDataEvent is
     * produced. A later getMessage replaces the earlier listener.
     */
    private var rMessage: ((String) -> Unit)? = null

    //Unsubscribe mTopIc
    fun unSubscribe() {
        // Does nothing when no client is connected; otherwise the unsubscribe runs asynchronously
        // and its outcome is only logged, so the caller gets no result.
        if (!isConnected()) return
        mqttClient!!.unsubscribe(mTopIc, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                LogUtil.d("Unsubscribed to $mTopIc")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                LogUtil.d("Failed to unsubscribe $mTopIc$exception")
            }
        })
    }


    // MqttService连接是否在连接
    fun isConnected(): Boolean {
        return if (mqttClient != null) {
            mqttClient!!.isConnected
        } else false
    }


    //得到MqttService消息
    fun getMessage(message: ((String) -> Unit)) {
        rMessage = message
    }


    //Publish a Message
    @Throws(AlreadyConnectingToBrokerException::class, MqttException::class)
    fun publish(topic: String, msg: String, qos: Int = 1, retained: Boolean = false) {
        // May block to reconnect before publishing. Example: with mTopIc "c/33/abc",
        // connectToBroker("abc") rebuilds the same topic and resubscribes.
        checkIsLost()
        val message = MqttMessage()
        message.payload = msg.toByteArray()
        message.qos = qos
        message.isRetained = retained
        // Asynchronous: the method returns before delivery, and a failure is only logged. The
        // default QoS 1 delivers at least once.
        mqttClient!!.publish(topic, message, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                LogUtil.d("Published $msg to $topic")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                LogUtil.d("Failed to publish $msg to $topic$exception")
            }
        })
    }


    // 配置遗嘱
    private fun setWill(m: MqttConnectOptions) {
        // Builds a will payload of "_type" and "tst" (seconds since the epoch) and registers it
        // retained at QoS 2 on the given options; a JSONException leaves the options without a
        // will, while an IllegalArgumentException from setWill is rethrown.
        try {
            val willMessage = JSONObject()
            willMessage.put("_type", "lwt")
            willMessage.put(
                "tst",
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt()
            )
            m.setWill(
                "beijing",
                willMessage.toString().toByteArray(),
                2,
                true
            )
        } catch (ignored: JSONException) {
        } catch (ex: IllegalArgumentException) {
            throw ex
        }
    }


    /**
     * Wraps the MqttException from disconnect so callers catch a single type.
     */
    class MqttConnectionException(ex: Exception?) : Exception(ex)

    /**
     * Paho's timing uses elapsedRealtimeNanos, a monotonic clock that keeps counting while the
     * device sleeps.
     */
    class AndroidHighResolutionTimer : HighResolutionTimer {
        override fun nanoTime(): Long {
            return SystemClock.elapsedRealtimeNanos()
        }
    }

    @Throws(AlreadyConnectingToBrokerException::class)
    private fun checkIsLost() {
        // Reconnects only when not connected; both caught exceptions are rethrown as
        // AlreadyConnectingToBrokerException, the type publish declares.
        try {
            if (!isConnected()) connectToBroker(mTopIc.removePrefix("c/33/"))
        } catch (e: MqttConnectionException) {
            throw AlreadyConnectingToBrokerException()
        } catch (e: FileAlreadyExistsException) {
            throw AlreadyConnectingToBrokerException()
        }
    }

    class AlreadyConnectingToBrokerException : Exception()

    companion object {
        /**
         * Double-checked locking: the volatile field makes a finished instance visible to every
         * thread, and the synchronized block lets only one instance be created.
         */
        @Volatile
        private var mqttService: MqttService? = null

        fun init(): MqttService {
            return mqttService ?: synchronized(this) {
                mqttService ?: MqttService().also { mqttService = it }
            }
        }
    }
}
