// Stand-in for Toaster (com.hjq.toast): shows a short toast from any thread, with the app's context.
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {
    }

    public static void show(int stringId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = application();
            if (context != null) Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
        });
    }

    /** The running Application, which the library would have been given at start-up. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
