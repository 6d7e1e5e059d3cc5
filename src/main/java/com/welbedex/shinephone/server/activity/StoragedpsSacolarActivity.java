package com.welbedex.shinephone.server.activity;

/**
 * The day of a Sacolar storage on a whole screen; its day chart has the SPF5000's curves.
 */
public class StoragedpsSacolarActivity extends StoragedpsSpf5kActivity {
}
