/*
 * Maps a numeric result code in msg.what to a localized message and shows it through
 * MyControl.circlerDialog on the main thread, passing along the code and a finish flag. The table
 * is identical to MixServerHandler's and SpaServerHandler's: 501 to 509, 200 and 701 each have a
 * string, 506 uses storageset_no_type, and every other code shows inverterset_set_other.
 */
package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;

public class StorageServerHandler extends Handler {

    private FragmentActivity mAct;
    /**
     * Given to each dialog; true unless the two-argument constructor passes another value.
     */
    private boolean mIsFinish = true;

    public StorageServerHandler(FragmentActivity act) {
        // The main looper keeps handleMessage on the UI thread no matter which thread sends the
        // message.
        super(Looper.getMainLooper());
        this.mAct = act;
    }

    public StorageServerHandler(FragmentActivity act, boolean isFinish) {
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
                mMsg = mAct.getString(R.string.storageset_no_type);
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
            case 200:
                mMsg = mAct.getString(R.string.all_success);
                break;
            case 701:
                mMsg = mAct.getString(R.string.m7);
                break;
            // Any unlisted code, e.g. 510, shows this text, which differs from the one for 501.
            default:
                mMsg = mAct.getString(R.string.inverterset_set_other);
                break;
        }
        MyControl.circlerDialog(mAct, mMsg, msg.what, mIsFinish);
    }
}
