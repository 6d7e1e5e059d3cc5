package com.welbedex.shinephone.server.interfaces;

import android.content.Context;

import com.welbedex.shinephone.server.bean.DatalogData;

/**
 * Gets what the server knows of a datalogger serial number.
 */
public interface IDatalogDataInfo {
    void success(Context context, DatalogData data);
}
