/*
 * Reads one register value from the device over a socket and writes a fixed value back, for one of
 * two register choices picked by the launching intent. A tap on select opens a connection whose
 * messages go to mHandler, which sends the read frame from funs[mType], shows the parsed reply in
 * mTvContent1 and closes the socket. A tap on setting opens a separate connection handled by
 * mHandlerW, which sends the frame in nowSet and reports success or failure. Each handler closes
 * its socket once a reply is handled, and BtnDelayUtil handles every other message code for both.
 */
package com.welbedex.shinephone.server.activity.mintool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.max.BtnDelayUtil;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.welbedex.shinephone.util.max.MaxWifiParseUtil;
import com.welbedex.shinephone.util.max.ModbusUtil;
import com.welbedex.shinephone.util.max.RegisterParseUtil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import org.xutils.common.util.LogUtil;

public class TLXConfigOneTextActivity extends BaseActivity {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    private String mTitle;
    /**
     * Index into funs and funsSet, which both have two rows, so only a type of 0 or 1 from the
     * intent selects a frame.
     */
    private int mType = -1;
    String readStr;
    private SocketClientUtil mClientUtil;
    private SocketClientUtil mClientUtilW;
    /**
     * Each row holds the three values passed in order to ModbusUtil.sendMsg for a read.
     */
    private int[][] funs;
    /**
     * Indexed as funsSet[mType][nowPos], and each type has a single write row, so nowPos must stay
     * 0.
     */
    private int[][][] funsSet;
    /**
     * Starts at 0 and is never reassigned in this class, so the setting button always writes
     * funsSet[mType][0].
     */
    private int nowPos = 0;
    private int[] nowSet = null;
    private byte[] sendBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxconfig_one_text);
        ButterKnife.bind(this);
        // initIntent must run before initString, which copies mTitle into mTvTitle1, and
        // ButterKnife.bind must already have filled that view.
        initIntent();
        initString();

        initHeaderView();
    }

    private void initString() {
        readStr = getString(R.string.m369读取值);
        funs = new int[][]{{0x03, 0x20, 0x20},
                {0x03, 0x21, 0x21}};
        funsSet = new int[][][]{{{0x06, 0x20, 0x01}},
                {{0x06, 0x21, 0x01}}};
        mTvTitle1.setText(mTitle);
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mType = intent.getIntExtra("type", -1);
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);
    }

    private void readRegisterValue() {
        connectServer();
    }

    private void connectServer() {
        Mydialog.Show(mContext);
        // The read path and the write path use separate clients and handlers, so replies to a read
        // and to a write are handled apart.
        mClientUtil = SocketClientUtil.connectServer(mHandler);
    }

    private void connectServerWrite() {
        Mydialog.Show(mContext);
        mClientUtilW = SocketClientUtil.connectServer(mHandlerW);
    }

    /**
     * 点击
     *
     * @param view
     */
    @OnClick({R.id.btnSetting, R.id.btnSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                readRegisterValue();
                break;
            case R.id.btnSetting:
                if (nowPos == -1) {
                    toast(getString(R.string.m257请选择设置值));
                    return;
                }
                // Picks the write frame before connecting, because mHandlerW sends nowSet when its
                // case 5 arrives.
                nowSet = funsSet[mType][nowPos];
                connectServerWrite();
                break;
        }
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 5:
                    // Case 5 sends the read frame for mType through mClientUtil and logs it as
                    // hex.
                    BtnDelayUtil.sendMessage(this);
                    byte[] sendMsg = sendMsg(mClientUtil, funs[mType]);
                    LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(sendMsg));
                    break;
                case 7:
                    //do reading
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] receiver = (byte[]) msg.obj;
                        // Only a reply passing the Modbus check is parsed. obtainValueOne turns
                        // the bytes left by removePro17 into one int, which is shown as
                        // "readStr:value".
                        if (ModbusUtil.checkModbus(receiver)) {
                            byte[] removePro17 = RegisterParseUtil.removePro17(receiver);
                            int dataToInt = MaxWifiParseUtil.obtainValueOne(removePro17);
                            mTvContent1.setText(readStr + ":" + dataToInt);
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(receiver));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the socket after every reply, even after a
                        // parse error, so each read opens a fresh connection.
                        SocketClientUtil.close(mClientUtil);
                        BtnDelayUtil.refreshFinish();
                    }

                    break;
                default:
                    // Every other code goes to BtnDelayUtil, which is given the setting button and
                    // the right-hand text view.
                    BtnDelayUtil.dealTLXBtn(this, what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };


    Handler mHandlerW = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    sendBytes = sendMsg(mClientUtilW, nowSet);
                    LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytes));
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] receiver = (byte[]) msg.obj;
                        // The write reply is only checked with checkReceiverFull, and no value is
                        // shown.
                        if (MaxUtil.checkReceiverFull(receiver)) {
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(receiver));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SocketClientUtil.close(mClientUtilW);
                        BtnDelayUtil.refreshFinish();
                    }

                    break;
                default:
                    BtnDelayUtil.dealTLXBtnWrite(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };

    /**
     * Builds the frame from the three values in sends, sends it, and returns it for logging. With
     * no client it calls connectServer and returns null.
     */
    private byte[] sendMsg(SocketClientUtil clientUtil, int[] sends) {
        if (clientUtil != null) {
            byte[] msgContent = ModbusUtil.sendMsg(sends[0], sends[1], sends[2]);
            clientUtil.sendMsg(msgContent);
            return msgContent;
        } else {
            connectServer();
        }
        return null;
    }

}
