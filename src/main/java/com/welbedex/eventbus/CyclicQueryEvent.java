package com.welbedex.eventbus;

/**
 * Posted when a power station's settings screen closes, so that the screens polling it go on.
 */
public class CyclicQueryEvent {
}
