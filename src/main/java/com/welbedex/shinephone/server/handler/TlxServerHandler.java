/*
 * Turns numeric result codes into user-facing messages and shows them in a dialog. The handler is
 * bound to the main looper, so handleMessage always runs on the UI thread, whichever thread sends
 * the message. Each msg.what value selects a string resource from the activity. For code -1, a
 * String in msg.obj is used as the message instead. The chosen text, the original code and the
 * mIsFinish flag all go to MyControl.circlerDialog.
 */
package com.welbedex.shinephone.server.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;

public class TlxServerHandler extends Handler {
    private FragmentActivity mAct;
    /**
     * Defaults to true. Only the two-argument constructor can change it, and the value is passed
     * unchanged to circlerDialog.
     */
    private boolean mIsFinish = true;

    public TlxServerHandler(FragmentActivity act) {
        super(Looper.getMainLooper());
        mAct = act;
    }

    public TlxServerHandler(FragmentActivity act, boolean isFinish) {
        super(Looper.getMainLooper());
        mAct = act;
        mIsFinish = isFinish;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String mAddress;
        // Example: msg.what 503 selects inverterset_set_no_numberblank. An unlisted code such as
        // 600 falls to the default retry text. Codes 506 and 510 both give the same
        // parameter-error text.
        switch (msg.what) {
            case 200:
                //成功
                mAddress = mAct.getString(R.string.all_success);
                break;
            case -1:
                //错误原因
                if (msg.obj instanceof String) {
                    mAddress = (String) msg.obj;
                }else {
                    mAddress = mAct.getString(R.string.ahtool_wifi_falied_retry);
                }
                break;
            case 501:
                mAddress = mAct.getString(R.string.ahtool_wifi_falied_retry);
                break;
            case 701:
                //无信号
                mAddress = mAct.getString(R.string.m7);
                break;
            case 502:
                //服务器没连接
                mAddress = mAct.getString(R.string.inverterset_set_interver_no_server);
                break;
            case 503:
                //内容有空格
                mAddress = mAct.getString(R.string.inverterset_set_no_numberblank);
                break;
            case 504:
                //未在线
                mAddress = mAct.getString(R.string.inverterset_set_interver_no_online);
                break;
            case 505:
                //命令丢失，未在线
                mAddress = mAct.getString(R.string.inverterset_set_no_online);
                break;
            case 506:
                //命令参数错误
                mAddress = mAct.getString(R.string.m246命令参数错误);
                break;
            case 507:
                //内容不能为空
                mAddress = mAct.getString(R.string.inverterset_set_no_blank);
                break;
            case 508:
                //时间格式错误
                mAddress = mAct.getString(R.string.storageset_no_time);
                break;
            case 509:
                //数值错误
                mAddress = mAct.getString(R.string.storageset_no_value);
                break;
            case 510:
                //命令参数错误
                mAddress = mAct.getString(R.string.m246命令参数错误);
                break;
            default:
                mAddress =  mAct.getString(R.string.ahtool_wifi_falied_retry);
                break;
        }
        // Runs after every branch, so each message shows exactly one dialog.
        MyControl.circlerDialog(mAct, mAddress, msg.what, mIsFinish);
    }
}
