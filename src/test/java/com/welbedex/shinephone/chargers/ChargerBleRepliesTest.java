/*
 * Feeds charger Wi-Fi module reply text through the shared decoder and checks the maps it hands
 * back. Every test goes through feed, which resets the decoder and replays notifications in order.
 * Results arrive only when the decoder closes a reply. Key 0 holds the scan list, and keys 1000 to
 * 1004 hold station-state messages.
 */
package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrenex.app.blesdk.fishleap.QuecDecoderManager;
import com.galrenex.app.blesdk.fishleap.ScanResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the app reads from a charger's Bluetooth replies (its Wi-Fi module's AT answers): the Wi-Fi
 * list once the closing "OK" has come, and the station state after it was given a network.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargerBleRepliesTest {
    /**
     * getInstance gives the same decoder to every test, so feed must clear it before each run.
     */
    private final QuecDecoderManager decoder = QuecDecoderManager.getInstance();

    /**
     * Sends each notification as UTF-8 bytes, one packetSlice call each and in the given order,
     * and collects every map the decoder passes to the callback. A reply split over several
     * notifications yields its map only once it is closed, and unclosed input yields an empty
     * list.
     */
    private List<Map<Integer, Object>> feed(String... notifications) {
        // Without this, bytes left from an earlier call or test would join the new notifications.
        decoder.clearBuffer();
        decoder.setContext(RuntimeEnvironment.getApplication());
        List<Map<Integer, Object>> results = new ArrayList<>();
        for (String n : notifications) decoder.packetSlice(n.getBytes(StandardCharsets.UTF_8), results::add);
        return results;
    }

    @Test
    public void wifiListComesWithTheClosingOkAndSkipsHiddenNetworks() {
        // The second scan line has an empty SSID, and the OK comes as a notification of its own.
        List<Map<Integer, Object>> results = feed("+QWSCAN:\"HomeWiFi\",WPA2,-41,a0:b1:c2:d3:e4:01,1\r\n",
                "+QWSCAN:\"\",WPA2,-60,a0:b1:c2:d3:e4:02,6\r\n", "OK\r\n");
        // No map is delivered for a single +QWSCAN line, only one for the closing OK.
        assertEquals(1, results.size());
        @SuppressWarnings("unchecked")
        List<ScanResultData> list = (List<ScanResultData>) results.get(0).get(0);
        // Two scan lines give one entry because the hidden network is dropped.
        assertEquals(1, list.size());
        assertEquals("HomeWiFi", list.get(0).getSsid());
        // a module that sees no network still closes the list: an empty result
        assertTrue(feed("OK\r\n").get(0).isEmpty());
    }

    @Test
    public void wifiListClosedInItsLastNotificationKeepsNamesWithOk() {
        // Both names contain "OK" ("BROOKLYN" holds it inside), and the closing OK shares the last
        // notification with a scan line.
        List<Map<Integer, Object>> results = feed("+QWSCAN:\"BROOKLYN\",WPA2,-41,a0:b1:c2:d3:e4:01,1\r\n",
                "+QWSCAN:\"OKHome\",WPA2,-60,a0:b1:c2:d3:e4:02,6\r\nOK\r\n");
        // Still one result, so neither name was taken as the end of the list.
        assertEquals(1, results.size());
        @SuppressWarnings("unchecked")
        List<ScanResultData> list = (List<ScanResultData>) results.get(0).get(0);
        assertEquals("BROOKLYN", list.get(0).getSsid());
        // Entries keep the order in which their lines arrived.
        assertEquals("OKHome", list.get(1).getSsid());
    }

    @Test
    public void stationStateTellsWhatWentWrong() {
        // Two WLAN_DISCONNECTED states are read under key 1004.
        assertEquals("Wrong Wi-Fi password",
                feed("+QSTASTAT:WLAN_DISCONNECTED\r\n", "+QSTASTAT:WLAN_DISCONNECTED\r\n").get(0).get(1004));
        // SCAN_NO_AP maps to key 1003.
        assertEquals("Wrong Wi-Fi name", feed("+QSTASTAT:SCAN_NO_AP\r\n").get(0).get(1003));
        // A bare ERROR line maps to key 1002.
        assertEquals("Data parse error", feed("ERROR\r\n").get(0).get(1002));
        // WLAN_CONNECTED followed by GOT_IP in one notification gives key 1000.
        assertEquals("Network configured", feed("+QSTASTAT:WLAN_CONNECTED\r\n+QSTASTAT:GOT_IP\r\n").get(0).get(1000));
    }
}
