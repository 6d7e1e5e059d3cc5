package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.server.activity.v2.TLXHDateDeticalActivity;

/**
 * The day of a TLX-H US on a whole screen, as for the TLX-H.
 */
public class TLXHUsDateDeticalActivity extends TLXHDateDeticalActivity {
}
