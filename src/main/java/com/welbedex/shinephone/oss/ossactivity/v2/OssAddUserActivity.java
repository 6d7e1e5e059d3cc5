package com.welbedex.shinephone.oss.ossactivity.v2;

import com.welbedex.shinephone.oss.ossactivity.OssOnclickToAddActivity;

/**
 * Adds an end user from the OSS user picker: the one-click add, which starts with the new user and
 * goes on to its plant and datalogger.
 */
public class OssAddUserActivity extends OssOnclickToAddActivity {
}
