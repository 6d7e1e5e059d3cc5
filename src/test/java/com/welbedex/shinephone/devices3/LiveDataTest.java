package com.welbedex.shinephone.devices3;

import com.welbedex.shinephone.server.activity.sph10k.Sph10kDetailActivity;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.welbedex.standin.LiveDataSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** C17: an SPH's detail follows the live data the WebSocket service pushes. */
public class LiveDataTest extends Devices3JobTest {

    @Test
    public void detailShowsPushedLiveData() throws Exception {
        LiveDataSocket socket = new LiveDataSocket(run.server);
        String url = socket.start();
        try {
            addDevice("SPH0000001", "sph", "deviceAilas", "House SPH", "model", "SPH 10000TL3 BH-UP", "batPower", "1500");
            // The debug setting points live data at the stand-in's WebSocket service.
            SharedPreferencesUnit.getInstance(RuntimeEnvironment.getApplication()).put(WebSocketHelper.DEBUG_WS_URL, url);
            openDevice(Sph10kDetailActivity.class, "House SPH");
            run.waitFor("pull", () -> socket.pulls > 0);
            // 1500 W charging, pushed over the socket, in kW.
            waitForText("1.5kW");
        } finally {
            socket.stop();
        }
    }
}
