package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.base.BaseActivity;

/**
 * Base of the older device data and energy screens.
 */
public class DoActivity extends BaseActivity {
}
