/*
 * Shows whatever text msg.obj carries through MyControl.circlerDialog on the main thread, passing
 * msg.what as the code and a finish flag that is true by default.
 */
package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.control.MyControl;

public class MixJKHandler extends Handler {

    private FragmentActivity mAct;
    private boolean mIsFinish = true;

    public MixJKHandler(FragmentActivity act) {
        super(Looper.getMainLooper());
        this.mAct = act;
    }

    public MixJKHandler(FragmentActivity act, boolean isFinish) {
        super(Looper.getMainLooper());
        this.mAct = act;
        this.mIsFinish = isFinish;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null obj reaches the dialog as the text "null", since String.valueOf handles null that
        // way.
        String mMsg = String.valueOf(msg.obj);
        MyControl.circlerDialog(mAct, mMsg, msg.what, mIsFinish);
    }
}
