package com.welbedex.shinephone.dataloger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/**
 * Progress of a Bluetooth configuration in one line of text: the app sending the Wi-Fi to the
 * datalogger (1 sending, 2 failed), the datalogger joining the router (4 joining, 5 failed), the
 * datalogger reaching the server (6 connecting, 7 failed), configured (8).
 */
public class ConfigProgressView2 extends LinearLayout {
    private final TextView tvProgress;

    public ConfigProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvProgress = new TextView(context);
        addView(tvProgress);
    }

    public void setState(int state) {
        int text;
        switch (state) {
            case 1:
                text = R.string.app_send_cmd;
                break;
            case 4:
                text = R.string.connetting_router;
                break;
            case 5:
                text = R.string.connetfail_router;
                break;
            case 6:
                text = R.string.connetting_server;
                break;
            case 7:
                text = R.string.connetfail_server;
                break;
            case 8:
                text = R.string.config_finished;
                break;
            default:
                text = R.string.all_failed;
                break;
        }
        tvProgress.setText(text);
    }
}
