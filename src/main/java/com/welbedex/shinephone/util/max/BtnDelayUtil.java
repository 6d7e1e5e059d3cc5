package com.welbedex.shinephone.util.max;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Request timing of the on-site tools: a request that gets no reply in time posts TIMEOUT to its
 * handler; while a link is open the screen's buttons are off, refreshFinish turns them on again.
 * Handler codes are SocketClientUtil's.
 */
public class BtnDelayUtil {
    public static final int TIMEOUT = 303;
    private static final int DELAY = 3000;
    private static final List<View> disabled = new ArrayList<>();

    public static void sendMessage(Handler handler) {
        sendMessage(handler, DELAY);
    }

    public static void sendMessage(Handler handler, int delay) {
        handler.removeMessages(TIMEOUT);
        handler.sendEmptyMessageDelayed(TIMEOUT, delay);
    }

    public static void sendMessageWrite(Handler handler) {
        sendMessage(handler, DELAY);
    }

    public static void receiveMessage(Handler handler) {
        handler.removeMessages(TIMEOUT);
    }

    /**
     * The buttons turned off by the last link are on again.
     */
    public static void refreshFinish() {
        for (View view : disabled) {
            view.setEnabled(true);
        }
        disabled.clear();
    }

    /**
     * The codes a read handler leaves: connected turns the buttons off; an error, a drop or a
     * timeout ends the wait and offers the Wi-Fi settings.
     */
    public static void dealMaxBtn(Handler handler, int what, Context context, View... buttons) {
        switch (what) {
            case 1:
                for (View view : buttons) {
                    view.setEnabled(false);
                    disabled.add(view);
                }
                break;
            case -1:
            case 6:
            case TIMEOUT:
                handler.removeMessages(TIMEOUT);
                Mydialog.Dismiss();
                refreshFinish();
                if (context instanceof FragmentActivity) {
                    MyControl.showJumpWifiSet((FragmentActivity) context);
                }
                break;
            case 0:
                Mydialog.Dismiss();
                break;
        }
    }

    public static void dealMaxBtnWrite(Handler handler, int what, Context context, View... buttons) {
        dealMaxBtn(handler, what, context, buttons);
    }

    public static void dealTLXBtn(Handler handler, int what, Context context, View... buttons) {
        dealMaxBtn(handler, what, context, buttons);
    }

    public static void dealTLXBtnWrite(Handler handler, int what, Context context, View... buttons) {
        dealMaxBtn(handler, what, context, buttons);
    }
}
