/*
 * Shows the text carried in msg.obj through MyControl.circlerDialog on the main thread, with
 * msg.what as the code and a finish flag that defaults to true.
 */
package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.control.MyControl;

public class MaxJKHandler extends Handler {

    private FragmentActivity mAct;
    private boolean mIsFinish = true;

    public MaxJKHandler(FragmentActivity act) {
        super(Looper.getMainLooper());
        this.mAct = act;
    }

    public MaxJKHandler(FragmentActivity act, boolean isFinish) {
        super(Looper.getMainLooper());
        this.mAct = act;
        this.mIsFinish = isFinish;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // String.valueOf turns a null obj into the text "null".
        String mMsg = String.valueOf(msg.obj);
        MyControl.circlerDialog(mAct, mMsg, msg.what, mIsFinish);
    }
}
