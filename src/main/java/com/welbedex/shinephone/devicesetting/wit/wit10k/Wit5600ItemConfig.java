package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

/**
 * Setting list for the 5600 model. It takes the 5606 items.
 */
public class Wit5600ItemConfig extends Wit5606ItemConfig {

    public Wit5600ItemConfig(Context context, String deviceType) {
        super(context, deviceType);
    }
}
