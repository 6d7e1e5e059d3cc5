/*
 * Reads one register value from a device over a socket and shows it, and lets the user write one
 * of two preset values back. On start it takes the title and type from the intent, builds per-type
 * tables of read commands, choice labels and write commands, and starts a read at once. Reads and
 * writes each open their own SocketClientUtil connection, whose events arrive on a main-thread
 * Handler. There, what 5 sends the request and what 7 carries the reply bytes, after which the
 * connection is closed and BtnDelayUtil.refreshFinish runs. A write needs a choice from the select
 * dialog first, which sets nowPos.
 */
package com.welbedex.shinephone.server.activity.mintool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import org.xutils.common.util.LogUtil;

public class ToolOnlyReadActivity extends BaseActivity {

    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.btnSelect)
    Button mBtnSelect;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    /**
     * Separate connections for writing and reading; each is replaced on every connect call and
     * closed in its handler once a reply arrives.
     */
    private SocketClientUtil mClientUtilW;
    private SocketClientUtil mClientUtil;
    private String mTitle;
    /**
     * Row index into funs, items and funsSet; each table holds a single row, so the caller is
     * expected to pass type 0.
     */
    private int mType = -1;
    /**
     * Per type, the three arguments handed to ModbusUtil.sendMsg for the read request.
     */
    private int[][] funs;
    /**
     * Per type and per choice, the ModbusUtil.sendMsg arguments for the write; the inner index
     * matches the label's position in items.
     */
    private int[][][] funsSet;
    private byte[] sendBytes;
    private String[][] items;
    private String[] nowItems;
    /**
     * Position chosen in nowItems, -1 until the user picks one; btnSetting refuses to write while
     * it is -1.
     */
    private int nowPos = -1;
    /**
     * Write command fixed when btnSetting is pressed and read by mHandlerW once the write
     * connection asks for the request.
     */
    private int[] nowSet = null;
    String readStr;
    /**
     * Drives the write exchange: what 5 sends nowSet and what 7 judges the reply. Any other code
     * goes to BtnDelayUtil.dealMaxBtnWrite together with the button and header text it updates.
     */
    Handler mHandlerW = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    // sendBytes is kept only for the log line below; it is null when mClientUtilW
                    // is null, since sendMsg then only reconnects.
                    sendBytes = sendMsg(mClientUtilW, nowSet);
                    LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytes));
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] readBytes = (byte[]) msg.obj;
                        // The write reply is judged by MaxUtil.checkReceiverFull, not by the
                        // ModbusUtil.checkModbus used for reads.
                        if (MaxUtil.checkReceiverFull(readBytes)) {
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(readBytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        //关闭接口
                        SocketClientUtil.close(mClientUtilW);
                        //按键恢复
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtnWrite(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };
    /**
     * Drives the read exchange the same way: what 5 sends funs[mType], what 7 shows the parsed
     * value, and other codes go to BtnDelayUtil.dealMaxBtn.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] readBytes = null;
            switch (msg.what) {
                case 5:
                    //发送读取
                    BtnDelayUtil.sendMessage(this);
                    LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(sendMsg(mClientUtil, funs[mType])));
                    break;
                case 7:
                    //接收读取结果
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        readBytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(readBytes)) {
                            // The reply passes through RegisterParseUtil.removePro17 before
                            // MaxWifiParseUtil.obtainValueOne extracts one integer, shown after
                            // readStr and a colon; a value of 1 appears as '<label>:1'.
                            int resValue = MaxWifiParseUtil.obtainValueOne(RegisterParseUtil.removePro17(readBytes));
                            mTvContent1.setText(readStr + ":" + resValue);
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(readBytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        //关闭接口
                        SocketClientUtil.close(mClientUtil);
                        //按键恢复
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before initString sets the title text, and initIntent
        // runs before initString because mType and mTitle are used there. The first read starts
        // without user action.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_only_read);
        ButterKnife.bind(this);
        initIntent();
        initString();
        initHeaderView();
        readRegisterValue();
    }

    private void initString() {
        readStr = getString(R.string.m369读取值);
        // Modbus function code 3 (read holding registers), with 310 passed as both remaining
        // arguments.
        funs = new int[][]{
                {3, 310, 310},
        };
        items = new String[][]{
                {getString(R.string.all_close),//关闭
                        getString(R.string.all_open)},//开启
        };

        // Modbus function code 6 (write single register); the two rows differ only in the last
        // value, 0 for the close label and 1 for the open label at the same index in items.
        funsSet = new int[][][]{
                {
                        new int[]{6, 0, 0},//关闭
                        new int[]{6, 0, 1},//开启
                },
        };
        nowItems = items[mType];
        mTvTitle1.setText(mTitle);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no intent, mTitle stays null and mType keeps -1.
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mType = intent.getIntExtra("type", -1);
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);
        // The header's text action repeats the read, opening a fresh connection each time.
        setHeaderTvTitle(headerView, getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readRegisterValue();
            }
        });
    }

    private void readRegisterValue() {
        connectServer();
    }

    /**
     * Shows the progress dialog and opens a read connection whose events go to mHandler; any
     * earlier mClientUtil reference is overwritten.
     */
    private void connectServer() {
        Mydialog.Show(mContext);
        mClientUtil = SocketClientUtil.connectServer(mHandler);
    }

    /**
     * Same as connectServer, but events go to mHandlerW, so the reply is handled as a write.
     */
    private void connectServerWrite() {
        Mydialog.Show(mContext);
        mClientUtilW = SocketClientUtil.connectServer(mHandlerW);
    }

    /**
     * Builds the request from the first three entries of sends, sends it, and returns the bytes
     * for logging. With a null client it calls connectServer, which opens a read connection, and
     * returns null.
     */
    private byte[] sendMsg(SocketClientUtil clientUtil, int[] sends) {
        if (clientUtil != null) {
            byte[] sends1 = ModbusUtil.sendMsg(
                    sends[0],
                    sends[1],
                    sends[2]);
            clientUtil.sendMsg(sends1);
            return sends1;
        } else {
            connectServer();
        }
        return null;
    }

    @OnClick({R.id.btnSelect, R.id.btnSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.countryandcity_first_country))
                        .setItems(nowItems, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (null != nowItems) {
                                    if (nowItems.length > position) {
                                        // Shows the label with its index, so picking the second
                                        // entry gives '<open label>(1)'. The bounds check keeps an
                                        // out-of-range position from indexing past nowItems.
                                        mBtnSelect.setText(nowItems[position] + "(" + position + ")");
                                        nowPos = position;
                                    }
                                }
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnSetting:
                if (nowPos == -1) {
                    toast(getString(R.string.m257请选择设置值));
                    return;
                }
                // The command is fixed here, before connecting, so mHandlerW sends the choice made
                // at this click.
                nowSet = funsSet[mType][nowPos];
                connectServerWrite();
                break;
        }
    }
}
