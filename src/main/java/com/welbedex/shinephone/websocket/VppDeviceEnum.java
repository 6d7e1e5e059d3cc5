/*
 * Device type constants with no fields or methods; declaration order fixes each constant's
 * ordinal(), so reordering changes those values.
 */
package com.welbedex.shinephone.websocket;

public enum  VppDeviceEnum {

    NONE,
    INV,
    INV_AMETER,
    TLX_MIX,
    MIX,
    US_TLX,
    SPA3000,
    SPF5K,
    STORAGE_SCOLAR_ES2,
    STOTRAGE_SCOLAR_SPF6000,
    STOARGE_2000,
    STORAGE,
    INV_YANG,
    WIT_TL3_A,
    WIT_TL3_H,
    MULTI_WIT,
    SPH10K,
    WIT10K,
    TLX_CT,
    MOD_MOID_TL3XH_SYNC,
    PV_SYNC,
    STORAGE_SYNC,
}
