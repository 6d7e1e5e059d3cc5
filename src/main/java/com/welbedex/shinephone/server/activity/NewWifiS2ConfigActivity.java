package com.welbedex.shinephone.server.activity;

/**
 * Configuration method 1 of a dual-band setup (2.4 GHz): the standard (smart-config) Wi-Fi
 * configuration of the datalogger.
 */
public class NewWifiS2ConfigActivity extends DatalogStep3StandardConfigWifiActivity {
}
