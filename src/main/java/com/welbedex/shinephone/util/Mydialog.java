package com.welbedex.shinephone.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's one loading dialog: Show opens it on an activity (a second Show replaces the first),
 * Dismiss closes it.
 */
public class Mydialog {
    private static ProgressDialog dialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void Show(Context context) {
        Show(context, "");
    }

    /**
     * @param resIdOrTimeout a string resource to show, or a time in ms after which the dialog
     *                       closes by itself
     */
    public static void Show(Context context, int resIdOrTimeout) {
        if ((resIdOrTimeout >>> 24) != 0) {
            Show(context, context.getString(resIdOrTimeout));
        } else {
            Show(context, "");
            handler.postDelayed(Mydialog::Dismiss, resIdOrTimeout);
        }
    }

    public static void Show(Context context, String msg) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        Dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void Dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception ignored) {
                // the activity that held it is gone
            }
            dialog = null;
        }
    }
}
