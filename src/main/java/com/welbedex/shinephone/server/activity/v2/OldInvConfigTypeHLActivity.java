/*
 * Reads and writes one value stored across two inverter registers over a socket connection.
 * Reading starts from the header's read action: mHandlerRead sends a function-3 request for the
 * register pair chosen by the type extra and shows the combined value. Writing starts from the
 * setting button, which splits the entered number into high and low halves in nowSet. It then
 * reads the communication address through mHandlerReadCom, and only after that opens
 * mHandlerWrite, which sends one pending half per reply. Each handler treats message 5 as the cue
 * to send and 7 as a reply carrying bytes in obj.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class OldInvConfigTypeHLActivity extends BaseActivity {
    /**
     * Row index into funs, read from the type extra; it must be 0 or 1 by the time initString
     * runs, since it indexes directly.
     */
    private int mType = -1;
    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.etContent1)
    EditText mEtContent1;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.headerView)
    View headerView;
    private String mTitle;
    private SocketClientUtil mClientUtilWriter;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    String readStr;
    /**
     * One read request per type, laid out as {function code, high register, low register}.
     */
    private int[][] funs;
    private int[][][] funsSet;
    /**
     * Two pending writes {6, register, value}; a value of -1 marks that entry as nothing left to
     * send.
     */
    private int[][] nowSet;
    Handler mHandlerWrite = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //发送
                case 5:
                    if (nowSet != null) {
                        // Both halves are already sent, or were cleared after a failure, so the
                        // write connection is closed and refreshFinish ends the sequence.
                        if (nowSet[0][2] == -1 && nowSet[1][2] == -1) {
                            SocketClientUtil.close(mClientUtilWriter);
                            BtnDelayUtil.refreshFinish();
                            return;
                        }
                        // Sends only the first pending entry and marks it -1 before its reply
                        // arrives, so the next 5 moves on. For input 70000, high 1 goes first,
                        // then low 4464 after a good reply, and a third 5 finds both at -1 and
                        // closes.
                        for (int i = 0, length = nowSet.length; i < length; i++) {
                            if (nowSet[i][2] != -1) {
                                BtnDelayUtil.sendMessageWrite(this);
                                sendBytes = SocketClientUtil.sendMsgToServerOldInv(mClientUtilWriter, nowSet[i]);
                                LogUtil.i("发送写入" + (i + 1) + ":" + SocketClientUtil.bytesToHexString(sendBytes));
                                nowSet[i][2] = -1;
                                break;
                            }
                        }
                    }
                    break;
                //接收
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        // A good reply toasts success and queues the next write, so success is
                        // toasted once per half. A bad reply drops any remaining half and closes
                        // the connection.
                        if (MaxUtil.checkReceiverFull(bytes)) {
                            RegisterParseUtil.removePro17Fun6(bytes);
                            toast(getString(R.string.all_success));
                            mHandlerWrite.sendEmptyMessage(5);
                        } else {
                            toast(getString(R.string.all_failed));
                            nowSet[0][2] = -1;
                            nowSet[1][2] = -1;
                            SocketClientUtil.close(mClientUtilWriter);
                            BtnDelayUtil.refreshFinish();
                        }
                        LogUtil.i("接收写入" + ":" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        SocketClientUtil.close(mClientUtilWriter);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtnWrite(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }

    };
    private SocketClientUtil mClientUtilRead;
    private byte[] sendBytes;

    //读取
    Handler mHandlerRead = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessage(this);
                    // Sends the read triple for the selected type; type 0 sends {3, 28, 29}, type
                    // 1 sends {3, 7147, 7148}.
                    LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(SocketClientUtil.sendMsgToServerOldInv(mClientUtilRead, funs[mType])));
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(bytes)) {
                            // obtainValueHAndL joins the two registers of the reply payload into
                            // one number, shown after the read label.
                            int real = MaxWifiParseUtil.obtainValueHAndL(RegisterParseUtil.removePro17(bytes));
                            mTvContent1.setText(readStr + ":" + real);
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The read connection is closed after every reply, whether good, bad or
                        // unparseable.
                        SocketClientUtil.close(mClientUtilRead);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }

    };
    private SocketClientUtil mClientUtilReadCom;
    //获取通信地址
    private int[] funCom = new int[]{3, 0, 40};
    Handler mHandlerReadCom = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessage(this);
                    LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(SocketClientUtil.sendMsgToServerOldInv(mClientUtilReadCom, funCom)));
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(bytes)) {
                            // The address is the value in the slice that subBytes125 picks at 30
                            // of the payload, and it is stored in ModbusUtil before the write
                            // connection opens.
                            byte[] addressBytes = MaxWifiParseUtil.subBytes125(RegisterParseUtil.removePro17(bytes), 30, 0, 1);
                            int address = MaxWifiParseUtil.obtainValueOne(addressBytes);
                            ModbusUtil.setComAddressOldInv(address);
                            SocketClientUtil.close(mClientUtilReadCom);
                            BtnDelayUtil.refreshFinish();
                            // Writing starts only after the address read succeeds. On failure
                            // nowSet keeps its values, but no write is sent until the next button
                            // press replaces them.
                            writeRegisterValue();
                        } else {
                            toast(R.string.all_failed);
                            SocketClientUtil.close(mClientUtilReadCom);
                            BtnDelayUtil.refreshFinish();
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        SocketClientUtil.close(mClientUtilReadCom);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealTLXBtn(this, msg.what, mContext, mTvRight);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_inv_config_type_hl);
        ButterKnife.bind(this);
        ModbusUtil.setComAddressOldInv();
        initIntent();
        initString();
        initHeaderView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mType = intent.getIntExtra("type", -1);
        }
    }

    private void initString() {

        // The field readStr is the prefix for a read result; initHeaderView uses a separate local
        // of the same name for the header button text.
        readStr = getString(R.string.m369读取值);
        // funs must be built before nowSet, which copies its register numbers for the selected
        // type; a type outside 0..1 makes this indexing throw.
        funs = new int[][]{
                {3, 28, 29},
                {3, 7147, 7148}
        };
        nowSet = new int[][]{
                {6, funs[mType][1], -1},
                {6, funs[mType][2], -1},
        };
        mTvTitle1.setText(mTitle);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);
        // This local shadows the readStr field and only labels the header's read action.
        String readStr = getString(R.string.m370读取);
        setHeaderTvTitle(headerView, readStr, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readRegisterValue();
            }
        });
    }

    private void readRegisterValue() {
        Mydialog.Show(mContext);
        // The rest of the read happens in mHandlerRead as messages arrive for this connection.
        mClientUtilRead = SocketClientUtil.connectServer(mHandlerRead);
    }


    private void writeRegisterValue() {
        Mydialog.Show(mContext);
        mClientUtilWriter = SocketClientUtil.connectServer(mHandlerWrite);
    }

    @OnClick(R.id.btnSetting)
    public void onViewClicked() {
        String content = mEtContent1.getText().toString();
        // Empty input is rejected before nowSet is touched, so no write sequence starts.
        if (TextUtils.isEmpty(content)) {
            toast(R.string.all_blank);
            return;
        }
        try {
            // Values above 65535 are split: 70000 gives high 1 and low 4464. Anything up to
            // 65535 gives high 0 and low equal to the input.
            int intValue = Integer.parseInt(content);
            int high = 0;
            int low = intValue;
            if (intValue > 65535) {
                high = intValue >>> 16;
                low = intValue & 0xFFFF;
            }
            // Both halves are always queued, so a value up to 65535 still writes 0 to the high
            // register first and then the value to the low one.
            nowSet[0][2] = high;
            nowSet[1][2] = low;
            readRegisterValueCom();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            toast(getString(R.string.m363设置失败));
            nowSet[0][2] = -1;
            nowSet[1][2] = -1;
        } finally {
            // The input is cleared on every path, including failure.
            mEtContent1.setText("");
        }
    }

    /**
     * First step of a write: mHandlerReadCom calls writeRegisterValue only after a valid address
     * reply.
     */
    private void readRegisterValueCom() {
        Mydialog.Show(mContext);
        mClientUtilReadCom = SocketClientUtil.connectServer(mHandlerReadCom);
    }
}
