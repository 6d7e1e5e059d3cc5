/*
 * Named int codes for the time-of-use work modes, held on an annotation type.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

public @interface ShineMasterTOUWorkMode {
    int LOAD_FIRST = 0;
    int BATTERY_FIRST = 1;
    int GRID_FIRST = 2;
    int STANBY_MODE = 5;
}
