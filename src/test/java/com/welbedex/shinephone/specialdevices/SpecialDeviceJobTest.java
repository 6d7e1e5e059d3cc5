package com.welbedex.shinephone.specialdevices;

import com.welbedex.shinephone.inverters.DevicesJobTest;
import com.welbedex.shinephone.util.Urlsutil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A special-device job (WIT, PID box, battery, off-grid box, third-party devices ...): the user
 * "solaruser" logs in against the stand-in and opens the device's screen as the program does.
 */
public abstract class SpecialDeviceJobTest extends DevicesJobTest {

    /**
     * Urlsutil keeps some URLs in static fields it fills when the class first loads; the tests
     * share one process, so after the login they are pointed at this run's stand-in, as a fresh
     * install would have them.
     */
    protected void freshStaticUrls() throws Exception {
        String base = Urlsutil.GetUrl();
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        for (Field f : Urlsutil.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class) continue;
            f.setAccessible(true);
            String value = (String) f.get(null);
            int path = value == null ? -1 : value.indexOf(".do?");
            if (path < 0) continue;
            String fresh = base + value.substring(value.lastIndexOf('/', path));
            unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), fresh);
        }
    }
}
