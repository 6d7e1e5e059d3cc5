/*
 * Maps a numeric result code in msg.what to a localized message and shows it with
 * MyControl.circlerDialog on the main thread, together with the code and a finish flag. Its table
 * matches InverterServerHandler except that the texts for 503 and 504 are swapped and 511 and 512
 * are added.
 */
package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;

public class MaxServerHandler extends Handler {

    private FragmentActivity mAct;
    /**
     * True unless the two-argument constructor passes another value.
     */
    private boolean mIsFinish = true;

    public MaxServerHandler(FragmentActivity act) {
        // The main looper keeps the dialog work on the UI thread even if the sender is a worker
        // thread.
        super(Looper.getMainLooper());
        this.mAct = act;
    }

    public MaxServerHandler(FragmentActivity act, boolean isFinish) {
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
                mMsg = mAct.getString(R.string.inverterset_set_interver_no_server);
                break;
            case 503:
                mMsg = mAct.getString(R.string.inverterset_set_no_numberblank);
                break;
            case 504:
                mMsg = mAct.getString(R.string.inverterset_set_interver_no_online);
                break;
            case 505:
                mMsg = mAct.getString(R.string.inverterset_set_no_online);
                break;
            case 506:
                mMsg = mAct.getString(R.string.inverterset_set_no_facility);
                break;
            case 507:
                mMsg = mAct.getString(R.string.inverterset_set_no_blank);
                break;
            case 508:
                mMsg = mAct.getString(R.string.storageset_no_value);
                break;
            case 509:
                mMsg = mAct.getString(R.string.storageset_no_time);
                break;
            // 511 and 512 reuse the text shown for 508.
            case 511:
            case 512:
                mMsg = mAct.getString(R.string.storageset_no_value);
                break;
            case 200:
                mMsg = mAct.getString(R.string.all_success);
                break;
            case 701:
                mMsg = mAct.getString(R.string.m7);
                break;
            // Any other code, 510 included, shows the same retry text as 501.
            default:
                mMsg = mAct.getString(R.string.ahtool_wifi_falied_retry);
                break;
        }
        MyControl.circlerDialog(mAct, mMsg, msg.what, mIsFinish);
    }
}
