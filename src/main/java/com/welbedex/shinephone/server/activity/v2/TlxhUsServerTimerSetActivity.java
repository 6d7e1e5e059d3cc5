package com.welbedex.shinephone.server.activity.v2;

import com.welbedex.shinephone.server.activity.newset.TLXHChargePriorityTimeActivity;

/**
 * The charge and discharge priority periods of a TLX-H US inverter opened from the OSS settings
 * (extras "title", "sn", "type", "paramId"): the charge priority period screen.
 */
public class TlxhUsServerTimerSetActivity extends TLXHChargePriorityTimeActivity {
}
