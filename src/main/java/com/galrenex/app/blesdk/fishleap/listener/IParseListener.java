package com.galrenex.app.blesdk.fishleap.listener;

import java.util.Map;

/**
 * Result of QuecDecoderManager.packetSlice: key 0 holds the Wi-Fi scan list, keys 1000 to 1005 the
 * message of a network configuration result.
 */
public interface IParseListener {
    void onResult(Map<Integer, Object> result);
}
