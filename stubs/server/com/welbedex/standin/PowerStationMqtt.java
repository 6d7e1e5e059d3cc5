package com.welbedex.standin;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the MQTT link of the portable power stations: Debian's mosquitto as the broker (one
 * per JVM, on a free port of 127.0.0.1) and the stations of PowerStationApi publishing their live
 * data, retained, on the topic the app subscribes to ("c/33/" + serial number).
 */
public class PowerStationMqtt {
    private static Process broker;
    private static int port;
    private final MqttClient client;

    private PowerStationMqtt(MqttClient client) {
        this.client = client;
    }

    /** Starts the broker (once) and connects the stations of the API to it; returns its address. */
    public static synchronized String start(PowerStationApi api) throws Exception {
        if (broker == null || !broker.isAlive()) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            waitForPort();
        }
        String url = "tcp://127.0.0.1:" + port;
        MqttClient client = new MqttClient(url, "stations-" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        api.mqtt = new PowerStationMqtt(client);
        for (PowerStationApi.Station st : api.stations.values()) {
            api.mqtt.report(st);
        }
        return url;
    }

    private static void waitForPort() throws Exception {
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("mosquitto did not start");
    }

    /** The station sends its live data. */
    public void report(PowerStationApi.Station st) throws Exception {
        client.publish("c/33/" + st.sn, st.data.toString().getBytes(StandardCharsets.UTF_8), 1, true);
    }

    public void stop() {
        try {
            client.disconnect();
            client.close();
        } catch (Exception ignored) {
        }
    }
}
