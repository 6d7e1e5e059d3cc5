/*
 * Source-retained int constants for the add-device tab, where @IntDef lets lint flag values other
 * than 0, 3 and 4 wherever the annotation is used.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({TabLabel.BASE, TabLabel.RS485, TabLabel.RF})
public @interface TabLabel { //添加设备传入的常量
    int BASE = 0x00;
    int RS485 = 0x03;
    int RF = 0x04;
}
