package com.welbedex.eventbus;

/**
 * The smart-PV (solar linkage) schedule of a power station was saved; its screens read it again.
 */
public class RefreshPvEvent {
}
