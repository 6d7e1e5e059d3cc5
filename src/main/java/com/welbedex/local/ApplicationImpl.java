package com.welbedex.local;

import android.app.Application;

import com.welbedex.common.base.BaseApplication;

/**
 * The application the local module runs in.
 */
public final class ApplicationImpl {
    private ApplicationImpl() {
    }

    public static Application INSTANCE() {
        return BaseApplication.getBaseApplication();
    }
}
