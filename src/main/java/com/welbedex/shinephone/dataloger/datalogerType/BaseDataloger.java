/*
 * Abstract base for DatalogerInteface implementations that only keeps the constructor's Context
 * for subclasses.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import android.content.Context;

import com.welbedex.shinephone.dataloger.DatalogerInteface;

public abstract class BaseDataloger implements DatalogerInteface {
    public Context context;
    public BaseDataloger(Context context){
        this.context = context;
    }
}
