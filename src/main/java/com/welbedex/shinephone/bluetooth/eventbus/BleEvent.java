package com.welbedex.shinephone.bluetooth.eventbus;

/**
 * A datalogger's answer over Bluetooth (decrypted frame) to the request with this tag.
 */
public class BleEvent {
    private final String messageId;
    private final byte[] datavalues;

    public BleEvent(String messageId, byte[] datavalues) {
        this.messageId = messageId;
        this.datavalues = datavalues;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getDatavalues() {
        return datavalues;
    }
}
