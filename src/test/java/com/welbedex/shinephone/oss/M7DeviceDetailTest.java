package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** M7: the installer's device list and a device's detail. */
public class M7DeviceDetailTest extends OssDeviceJobTest {

    @Test
    public void deviceListOpensTheDeviceDetail() {
        openDevice();
        assertTrue(run.screenText(), run.screenText().contains("DLG0000001"));
        assertTrue(run.screenText().contains("solaruser"));
    }
}
