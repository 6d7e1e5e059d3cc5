/*
 * Reads and writes one value stored in two Modbus holding registers over a socket connection,
 * driving each exchange through a main-looper Handler. Reading starts from the header title
 * button: readRegisterValue connects with mHandlerRead, which sends the funs[mType] request on
 * message 5 and shows the parsed reply on message 7. Writing starts from btnSetting:
 * sendCombineData splits the typed number into high and low words in nowSet, then connects with
 * mHandlerWrite. That handler sends one pending nowSet entry per message 5 and re-posts 5 after
 * each good reply. The value -1 in nowSet marks an entry as already sent or not set.
 */
package com.welbedex.shinephone.server.activity.max;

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

public class ConfigTypeHLActivity extends BaseActivity {

    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.etContent1)
    EditText mEtContent1;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    private String mTitle;

    /**
     * Stays -1 until initIntent reads the "type" extra; it is used directly as the row index into
     * funs.
     */
    private int mType = -1;
    //需要操作的数据组
    private int[][] funs, nowSet;
    private int[][][] funsSet;

    private byte[] sendBytes;

    private SocketClientUtil mClientUtilRead;

    private SocketClientUtil mClientUtilWriter;

    /**
     * Label prefix for the read result, cached once in initString.
     */
    String readStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_type_hl);
        ButterKnife.bind(this);

        // initIntent must run first, because initString indexes funs by mType and sets the title
        // from mTitle.
        initIntent();
        initString();
        initHeaderView();
    }

    //界面跳转
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            this.mTitle = intent.getStringExtra("title");
            this.mType = intent.getIntExtra("type", -1);
        }
    }

    private void initString() {
        readStr = getString(R.string.m369读取值);


        // Only row 0 exists, so type 0 reads registers 28 and 29 with function 0x03.
        funs = new int[][]{

                {0x03, 28, 29},
        };

        // Entry 0 targets the first register of the row (28 for row 0) and entry 1 the second
        // (29); both stay -1 until sendCombineData fills them.
        nowSet = new int[][]{
                {0x06, funs[mType][1], -1},
                {0x06, funs[mType][2], -1},
        };
        mTvTitle1.setText(mTitle);

    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);
        setHeaderTvTitle(headerView, getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readRegisterValue();
            }
        });
    }

    Handler mHandlerRead = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessage(this);
                    // The funs row is sent as-is over the read connection.
                    byte[] bytes = SocketClientUtil.sendMsgToServer(mClientUtilRead, funs[mType]);
                    LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(bytes));
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] recevie = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(recevie)) {

                            // The frame goes through RegisterParseUtil.removePro17, then
                            // MaxWifiParseUtil.obtainValueHAndL, and the returned int is
                            // displayed.
                            int result = MaxWifiParseUtil.obtainValueHAndL(RegisterParseUtil.removePro17(recevie));

                            mTvContent1.setText(readStr + ":" + result);
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(recevie));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, on a failed check and on an exception, so every read
                        // closes its own connection; the next read opens a new one.
                        SocketClientUtil.close(mClientUtilRead);
                        BtnDelayUtil.refreshFinish();
                    }

                    break;
                default:
                    // Any code other than 5 or 7 goes to BtnDelayUtil for button and timeout
                    // handling.
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };

    Handler mHandlerWrite = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    if (nowSet == null) {
                        return;
                    }
                    // Both entries are already sent, so the handler drops pending message 303,
                    // closes the writer and ends the sequence.
                    if (nowSet[0][2] == -1 && nowSet[1][2] == -1) {
                        this.removeMessages(303);
                        SocketClientUtil.close(mClientUtilWriter);
                        BtnDelayUtil.refreshFinish();
                        return;
                    }

                    // Scans from the last index, so entry 1 (low word) is sent before entry 0.
                    // Each pass sends one entry, marks it -1 and returns. Example: for 70000, the
                    // first 5 sends 4464 to register 29, the second sends 1 to register 28, and
                    // the third finds both -1 and closes.
                    for (int i = nowSet.length - 1; i >= 0; i--) {
                        if (nowSet[i][2] != -1) {
                            sendBytes = SocketClientUtil.sendMsgToServer(mClientUtilWriter, nowSet[i]);
                            LogUtil.i("发送写入" + (i + 1) + ":" + SocketClientUtil.bytesToHexString(sendBytes));
                            nowSet[i][2] = -1;
                            return;
                        }
                    }
                    break;
                case 7:

                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] recevie = (byte[]) msg.obj;
                        boolean success = MaxUtil.checkReceiverFull(recevie);
                        if (success) {
                            RegisterParseUtil.removePro17Fun6(recevie);
                            toast(getString(R.string.all_success));
                            // Moves on to the next pending entry, or to the close branch once none
                            // remain.
                            mHandlerWrite.sendEmptyMessage(5);
                        } else {
                            toast(getString(R.string.all_failed));
                            // Clears both entries so the write sequence stops on the first
                            // rejected reply.
                            nowSet[0][2] = -1;
                            nowSet[1][2] = -1;
                            SocketClientUtil.close(mClientUtilWriter);
                            BtnDelayUtil.refreshFinish();
                        }
                        LogUtil.i("接收写入:" + SocketClientUtil.bytesToHexString(recevie));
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

    //读取
    private void readRegisterValue() {
        // Each read opens a fresh connection bound to mHandlerRead; the progress dialog is shown
        // first.
        Mydialog.Show(mContext);
        mClientUtilRead = SocketClientUtil.connectServer(mHandlerRead);

    }

    //写入
    private void writeRegisterValue() {
        Mydialog.Show(mContext);
        // Opens a fresh connection bound to mHandlerWrite, whose message 5 starts sending the
        // entries prepared in nowSet.
        mClientUtilWriter = SocketClientUtil.connectServer(mHandlerWrite);

    }
    @OnClick(R.id.btnSetting)
    public void onViewClicked() {
        sendCombineData();
    }

    private void sendCombineData() {

        String s = mEtContent1.getText().toString();
        // An empty field returns here, before the try, so its text is not cleared.
        if (TextUtils.isEmpty(s)) {
            toast(R.string.all_blank);
            return;
        }

        try {
            // Text that is not an int, or is beyond the int range, throws NumberFormatException
            // and lands in the catch below.
            int value = Integer.parseInt(s);
            int valueH = 0;

            int valueL = 0;
            // Values above 0xFFFF are split. For example, 70000 = 0x11170 gives valueH 1 and
            // valueL 0x1170 = 4464. Smaller values keep valueH 0, so the high register is still
            // written as 0.
            if (value > 0xFFFF) {
                valueH = value >>> 16;
                valueL = value & 0xFFFF;
            } else {

                valueL = value;
            }
            nowSet[0][2] = valueH;
            nowSet[1][2] = valueL;
            // Both entries are filled before connecting, because the write handler reads nowSet
            // when message 5 arrives.
            writeRegisterValue();

        } catch (NumberFormatException e) {
            e.printStackTrace();
            toast(getString(R.string.m363设置失败));

            // Resets both entries so no partial value stays pending after bad input.
            nowSet[0][2] = -1;
            nowSet[1][2] = -1;

            return;
        } finally {
            // Clears the input after both a parse and a failed parse.
            mEtContent1.setText("");
        }


    }
}
