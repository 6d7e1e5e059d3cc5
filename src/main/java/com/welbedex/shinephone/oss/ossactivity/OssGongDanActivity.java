package com.welbedex.shinephone.oss.ossactivity;

import com.welbedex.shinephone.oss.gongdan.InternationalOrderActivity;

/**
 * The work-order list the OSS home's tiles open (extras "type" 2 and "status"): the work-order
 * screen of the gongdan package, on the tab of that status.
 */
public class OssGongDanActivity extends InternationalOrderActivity {
}
