package com.welbedex.shinephone.server.activity.smarthome;

/**
 * The detail of a scene that runs when its timing comes: the same scene detail screen, where the
 * timing is edited too.
 */
public class ScenesConditionDetailActivity extends ScenesQuickDetailActivity {
}
