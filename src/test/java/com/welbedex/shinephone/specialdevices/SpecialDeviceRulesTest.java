/*
 * Checks three rules by calling the production classes directly under Robolectric, with no login
 * or screen: how many WIT parameter rows the mapper builds for a category and dtc, how one live
 * SPH10K frame is split into charge and discharge power, and which strength level an RF signal
 * string maps to. Each test compares the output with fixed numbers.
 */
package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.activity.welink.bean.RfInfo;
import com.welbedex.shinephone.server.activity.wit.witcommon.WitParamDetailDataMapper;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.websocket.VppDeviceData;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the special-device jobs rest on: WIT parameter rows by model, live data, RF signal. */
@RunWith(RobolectricTestRunner.class)
public class SpecialDeviceRulesTest {

    @Test
    public void witParameterRowsFollowTheModel() {
        // The mapper takes a Context, and Robolectric's application supplies one without starting
        // any activity.
        Context context = RuntimeEnvironment.getApplication();
        // Ten strings (two rows each, voltage and current per string and per MPPT) plus the total.
        assertEquals(41, WitParamDetailDataMapper.INSTANCE.buildList(context, "solar", null).size());
        // With dtc 5603 the solar list shrinks from the 41 rows of a null dtc to 9, so the dtc
        // limits the strings shown.
        assertEquals(9, WitParamDetailDataMapper.INSTANCE.buildList(context, "solar", "5603").size());
        // Three battery packs only on the 5601.
        assertEquals(30, WitParamDetailDataMapper.INSTANCE.buildList(context, "battery", "5601").size());
        // Ten battery rows against the 5601's thirty: one pack's worth instead of three.
        assertEquals(10, WitParamDetailDataMapper.INSTANCE.buildList(context, "battery", "5603").size());
        // An unknown category gives an empty list, not an error.
        assertEquals(0, WitParamDetailDataMapper.INSTANCE.buildList(context, "unknown", null).size());
    }

    @Test
    public void liveDataSplitsBatteryPowerIntoChargeAndDischarge() {
        // The only %s slot is batPower, so the two parses below differ in the battery's power
        // alone.
        String frame = "{\"status\":\"1\",\"soc\":\"64\",\"selfPpv\":3200,\"batPower\":%s,\"payLoadPower\":1200,\"activePower\":0,"
                + "\"reverActivePower\":500,\"genPower\":0,\"backupPower\":\"0\",\"gridLoadPower\":\"1200\",\"pexPower\":0,"
                + "\"meterPower\":0,\"pac\":2700,\"priority\":\"0\"}";
        Sph10kStatusBean charging = VppDeviceDataPaser.parserSph10k(new Gson().fromJson(String.format(frame, "1500"), VppDeviceData.class), new Sph10kStatusBean());
        // A positive 1500 W lands in charge as 1.5 (watts over 1000), and discharge stays "0".
        assertEquals("1.5", charging.getpCharge1());
        assertEquals("0", charging.getpDisCharge1());
        assertEquals("64", charging.getSOC());
        Sph10kStatusBean discharging = VppDeviceDataPaser.parserSph10k(new Gson().fromJson(String.format(frame, "-800"), VppDeviceData.class), new Sph10kStatusBean());
        assertEquals("0", discharging.getpCharge1());
        // A negative -800 W keeps its sign on the discharge side as -0.8, and charge is "0".
        assertEquals("-0.8", discharging.getpDisCharge1());
        // selfPpv 3200 W shows as 3.20, with two decimals where the battery's figures have one.
        assertEquals("3.20", discharging.getPpv());
    }

    @Test
    public void rfSignalLevels() {
        // -70 dBm is strong; -85 is still medium and -86 already weak, so -85 is the lowest medium
        // value.
        assertEquals(RfInfo.Signal.STRONG, signal("-70"));
        assertEquals(RfInfo.Signal.MEDIUM, signal("-85"));
        assertEquals(RfInfo.Signal.WEAK, signal("-86"));
        // An empty reading gives no level at all.
        assertNull(signal(""));
    }

    /**
     * A fresh RfInfo per call, so each level comes from that one string.
     */
    private static RfInfo.Signal signal(String dbm) {
        RfInfo info = new RfInfo();
        info.setInvSignal(dbm);
        return info.getSignal();
    }
}
