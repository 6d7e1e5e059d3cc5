package com.welbedex.shinephone.specialdevices;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.TLXHDetailActivity;
import com.welbedex.shinephone.server.activity.sph10k.Sph10kDetailActivity;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.welbedex.standin.LiveDataSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** An SPH's and a TLX-H's detail follow the live data the WebSocket service pushes. */
public class LiveDataTest extends SpecialDeviceJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            assertShowsWhole(R.id.tv_charge_power);
        } finally {
            socket.stop();
        }
    }

    @Test
    public void tlxhDetailShowsPushedLiveData() throws Exception {
        LiveDataSocket socket = new LiveDataSocket(run.server);
        String url = socket.start();
        try {
            java.util.Map<String, String> device = addDevice("INV0000003", "tlx", "type", "1", "type2", "1", "load", "900", "deviceAilas", "Battery inverter");
            SharedPreferencesUnit.getInstance(RuntimeEnvironment.getApplication()).put(WebSocketHelper.DEBUG_WS_URL, url);
            openDevice(TLXHDetailActivity.class, "Battery inverter");
            run.waitFor("pull", () -> socket.pulls > 0);
            // the 900 W load, pushed over the socket, in kW
            waitForText("0.90kW");
            // the one battery drains: the next push shows it
            device.put("soc", "27");
            run.waitFor("SOC 27 %", () -> "SOC:27%".equals(socText(R.id.battary_view)));
        } finally {
            socket.stop();
        }
    }
}
