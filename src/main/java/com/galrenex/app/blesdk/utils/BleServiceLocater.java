/*
 * Lazily creates one object per service interface and caches it in a static map. Only IBleService
 * is built on demand, and nothing else writes to the map, so any other type gets null.
 */
package com.galrenex.app.blesdk.utils;

import com.galrenex.app.blesdk.bleservice.IBleService;
import com.galrenex.app.blesdk.bleservice.IBleServiceImpl;

import java.util.HashMap;
import java.util.Map;

/** Hands out one shared instance per service interface (IBleService: IBleServiceImpl). */
public class BleServiceLocater {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    /**
     * The cast holds because each object is stored under the interface class it was built for.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null && type == IBleService.class) {
            service = new IBleServiceImpl();
            SERVICES.put(type, service);
        }
        return (T) service;
    }
}
