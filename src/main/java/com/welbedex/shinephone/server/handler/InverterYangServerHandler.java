/*
 * Maps a numeric result code in msg.what to a localized message and shows it with
 * MyControl.circlerDialog on the main thread, together with the code and a finish flag. Its table
 * differs from InverterServerHandler: 502 shows the 设置错误 string, 503 the no-facility text, 506 and
 * 507 share one text, and 508 and 509 have no case of their own.
 */
package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;

public class InverterYangServerHandler extends Handler {

    private FragmentActivity mAct;
    /**
     * True unless the two-argument constructor passes another value.
     */
    private boolean mIsFinish = true;

    public InverterYangServerHandler(FragmentActivity act) {
        // The main looper makes handleMessage run on the UI thread whichever thread sends.
        super(Looper.getMainLooper());
        this.mAct = act;
    }

    public InverterYangServerHandler(FragmentActivity act, boolean isFinish) {
        super(Looper.getMainLooper());
        this.mAct = act;
        this.mIsFinish = isFinish;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String mMsg = "";
        switch (msg.what) {
            case 501:
                mMsg = mAct.getString(R.string.ahtool_wifi_falied_retry);
                break;
            case 502:
                mMsg = mAct.getString(R.string.设置错误);
                break;
            case 503:
                mMsg = mAct.getString(R.string.inverterset_set_no_facility);
                break;
            case 504:
                mMsg = mAct.getString(R.string.inverterset_set_interver_no_online);
                break;
            case 505:
                mMsg = mAct.getString(R.string.inverterset_set_no_online);
                break;
            case 506:
                mMsg = mAct.getString(R.string.inverterset_set_no_blank);
                break;
            case 507:
                mMsg = mAct.getString(R.string.inverterset_set_no_blank);
                break;
            case 200:
                mMsg = mAct.getString(R.string.all_success);
                break;
            case 701:
                mMsg = mAct.getString(R.string.m7);
                break;
            // Covers 508, 509 and every other unlisted code with the same retry text as 501.
            default:
                mMsg = mAct.getString(R.string.ahtool_wifi_falied_retry);
                break;
        }
        MyControl.circlerDialog(mAct, mMsg, msg.what, mIsFinish);
    }
}
