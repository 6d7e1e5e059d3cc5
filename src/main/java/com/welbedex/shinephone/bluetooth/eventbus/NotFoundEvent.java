package com.welbedex.shinephone.bluetooth.eventbus;

/**
 * Outcome of connecting to a datalogger over Bluetooth: connected (link ready), or not found.
 */
public class NotFoundEvent {
    private final boolean connet;

    public NotFoundEvent(boolean connet) {
        this.connet = connet;
    }

    public boolean isConnet() {
        return connet;
    }
}
