package com.welbedex.shinephone.storage;

import com.welbedex.shinephone.inverters.DevicesJobTest;

/**
 * A hybrid or storage job: the user's plant gets the device (PlantApi), the user logs in and opens
 * the device's screen from the device list; its settings live in the stand-in
 * (HybridApi, with the inverters' settings).
 */
public abstract class StorageJobTest extends DevicesJobTest {
}
