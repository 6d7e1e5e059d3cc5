/*
 * Lets a user read and write ten ride-through settings of a device over a socket link: five
 * voltage limits, shown as a percent of a nominal voltage, each followed by its time limit in
 * seconds. Both reading and saving start with one register read through mHandler. The low three
 * bits of register 120 pick a nominal voltage from vols, and refreshVol turns that into the
 * multipliers for the voltage rows. A read then fills the rows through refreshUI. A save re-enters
 * the OK path after a second and hands off to mHandlerW, which writes each filled row as one
 * register and waits for each reply before sending the next. The shared flags parseModel,
 * parseRead and isSet decide what a read reply triggers.
 */
package com.welbedex.shinephone.server.activity.ustool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.xhus.USVThroughAdatper;
import com.welbedex.shinephone.server.bean.xhus.USVThroughBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.util.max.BtnDelayUtil;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.welbedex.shinephone.util.max.MaxWifiParseUtil;
import com.welbedex.shinephone.util.max.ModbusUtil;
import com.welbedex.shinephone.util.max.RegisterParseUtil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * All row state lives in the adapter's beans, and both handlers run on the main looper, so they
 * change the list on the UI thread.
 */
public class USVThroughActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Button btnOK;

    private String mTitle;
    private USVThroughAdatper mAdapter;
    private List<USVThroughBean> mList;

    /**
     * One read request: Modbus function 3 with 0 and 124, a span that covers register 120 and
     * every position in regists.
     */
    private int[][] funs;
    private SocketClientUtil mClientUtil;
    /**
     * Writes use their own connection, so mHandler and mHandlerW each close only their own client.
     */
    private SocketClientUtil mClientUtilW;
    /**
     * titles, mulits, units and regists are parallel: entry i of each describes row i. Even rows
     * are voltage limits, and each odd row is the time limit for the row before it.
     */
    private String[] titles;
    private float[] mulits;
    private String[] units;
    private int[] regists;
    /**
     * Index of the row being written. mHandlerW moves it past blank rows and after each reply, and
     * sets it back to 0 when done or on error.
     */
    private int count = 0;
    private byte[] sendBytes;
    /**
     * Nominal voltage for each model code. Only codes 0 to 5 have an entry.
     */
    private int[] vols;

    /**
     * Stays true until a model read has set the voltage multipliers. While it is true, OK reads
     * first instead of writing.
     */
    private boolean parseModel = true;
    private boolean parseRead = false;
    /**
     * Tells the next read reply to go on and write, through message 9898.
     */
    private boolean isSet = false;
    private int mType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usvthrough);
        ButterKnife.bind(this);
        // Must run before initRecycler, which puts mTitle in the header. Missing extras leave
        // mTitle null and mType -1.
        initIntent();
        initRecycler();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mType = intent.getIntExtra("type", -1);
        }
    }

    private void initRecycler() {
        mTvTitle.setText(mTitle);
        vols = new int[]{240, 240, 240, 240, 240, 208};
        mTvRight.setText(R.string.m370读取);

        funs = new int[][]{{3, 0, 124}};

        titles = new String[]{
                "AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m372高),
                "AC1 " + getString(R.string.m441电压限制时间) + " " + getString(R.string.m372高),
                "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m372高),
                "AC2 " + getString(R.string.m441电压限制时间) + " " + getString(R.string.m372高),
                "AC1 " + getString(R.string.电压限制) + " " + getString(R.string.m373低),
                "AC1 " + getString(R.string.m441电压限制时间) + " " + getString(R.string.m373低),
                "AC2 " + getString(R.string.电压限制) + " " + getString(R.string.m373低),
                "AC2 " + getString(R.string.m441电压限制时间) + " " + getString(R.string.m373低),
                "AC3 " + getString(R.string.电压限制) + " " + getString(R.string.m373低),
                "AC3 " + getString(R.string.m441电压限制时间) + " " + getString(R.string.m373低)
        };
        // 0.1 is only a starting voltage multiplier. refreshVol replaces it on even rows before
        // any value is shown or written. Time rows keep 0.02.
        mulits = new float[]{0.1f, 0.02f, 0.1f, 0.02f, 0.1f, 0.02f, 0.1f, 0.02f, 0.1f, 0.02f};
        units = new String[]{"%", "s", "%", "s", "%", "s", "%", "s", "%", "s"};
        regists = new int[]{53, 69, 57, 71, 52, 68, 56, 70, 60, 76};
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new USVThroughAdatper(R.layout.item_us_vthrough, mList);
        mRecyclerView.setAdapter(mAdapter);
        // The footer holds OK. Its click reuses onViewClicked, whose btnOK case handles it because
        // ButterKnife binds only ivLeft and tvRight.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_us, (ViewGroup) mRecyclerView.getParent(), false);
        btnOK = view.findViewById(R.id.btnOK);
        mAdapter.addFooterView(view);
        btnOK.setOnClickListener(this::onViewClicked);

        // Rows start with only title, unit, multiplier and position. They get values from a read
        // or from user entry.
        List<USVThroughBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            USVThroughBean bean = new USVThroughBean();
            bean.setMuilt(mulits[i]);
            bean.setTitle(titles[i]);
            bean.setRegistPos(regists[i]);
            bean.setUnit(units[i]);
            list.add(bean);
        }
        mAdapter.replaceData(list);
    }


    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // A plain read refreshes the rows and never writes.
                isSet = false;
                parseRead = true;
                readRegisterValue();
                break;
            case R.id.btnOK:
                parseRead = false;
                // The voltage multipliers aren't known yet, so the model is read first. mHandler
                // then posts 9898, which calls back here with parseModel false.
                if (parseModel) {
                    isSet = true;
                    readRegisterValue();
                } else {
                    boolean canSet = true;
                    boolean allBlank = true;
                    // The write sequence in mHandlerW starts from the first row.
                    count = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        USVThroughBean bean = mAdapter.getData().get(i);
                        try {
                            String showValue = bean.getShowValue();
                            // Blank rows are skipped here and in mHandlerW. A filled row becomes
                            // value / multiplier, rounded: 110 % at 240 V gives 110 / (10/240) =
                            // 2640, and 5 s gives 5 / 0.02 = 250.
                            if (!TextUtils.isEmpty(showValue)) {
                                allBlank = false;
                                //设置通讯参数
                                bean.setRegistValue((int) Math.round(Arith.div(Float.parseFloat(showValue), bean.getMuilt())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // One unparsable entry stops the whole save. Earlier rows are already
                            // converted, but nothing is sent.
                            toast(bean.getTitle() + "：" + getString(R.string.m363设置失败));
                            canSet = false;
                            break;
                        }
                    }
                    if (allBlank) {
                        toast(R.string.all_blank);
                    } else if (canSet) {
                        connectServerWrite();
                    }
                }
                break;
        }
    }

    /**
     * 连接服务器写
     */
    private void connectServerWrite() {
        Mydialog.Show(mContext);
        // Messages for this connection arrive on mHandlerW.
        mClientUtilW = SocketClientUtil.connectServer(mHandlerW);
    }

    Handler mHandlerW = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Message 5 sends the row at count. If that row is blank, count moves on inside
                // the same loop, so the next index matches. Example: rows 0 and 1 blank, row 2
                // filled: count goes 0, 1, 2, row 2 is sent, and break leaves the loop.
                case 5:
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        USVThroughBean bean = mAdapter.getData().get(i);
                        if (count == i) {
                            if (!TextUtils.isEmpty(bean.getShowValue())) {
                                // 0x06 is the Modbus code for writing one register. registValue is
                                // the raw value worked out in the OK branch.
                                int[] write = new int[]{0x06, bean.getRegistPos(), bean.getRegistValue()};
                                BtnDelayUtil.sendMessage(this, 6000);
                                sendBytes = SocketClientUtil.sendMsgToServer(mClientUtilW, write);
                                LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytes));
                                break;
                            } else {
                                count++;
                            }
                        }
                    }
                    // No filled row is left, so count resets and the write connection closes.
                    if (count >= mAdapter.getData().size()) {
                        count = 0;
                        SocketClientUtil.close(mClientUtilW);
                    }
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        boolean isSuccess = MaxUtil.checkReceiverFull(bytes);
                        // The bean is read before count++, so the toast names the row just
                        // written.
                        USVThroughBean bean = mAdapter.getData().get(count);
                        if (isSuccess) {
                            toast(bean.getTitle() + "：" + getString(R.string.all_success), Toast.LENGTH_SHORT);
                        } else {
                            toast(bean.getTitle() + "：" + getString(R.string.all_failed), Toast.LENGTH_SHORT);
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(bytes));
                        // Stepping count and posting 5 makes the writes go strictly one at a time,
                        // each after the previous reply.
                        count++;
                        sendEmptyMessage(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A bad reply ends the sequence, and rows after count are not written.
                        count = 0;
                        SocketClientUtil.close(mClientUtilW);
                    }
                    break;
                default:
                    BtnDelayUtil.dealTLXBtnWrite(this, what, mContext, mTvRight);
                    break;
            }
        }
    };


    /**
     * 读取寄存器值
     */
    private void readRegisterValue() {
        // Reading and the model check share one request. What the reply does depends on
        // parseModel, parseRead and isSet.
        connectServer();
    }

    /**
     * 连接服务器
     */
    private void connectServer() {
        Mydialog.Show(mContext);
        mClientUtil = SocketClientUtil.connectServer(mHandler);
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 5:
                    BtnDelayUtil.sendMessage(this);
                    LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(SocketClientUtil.sendMsgToServer(mClientUtil, funs[0])));
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] readBytes = (byte[]) msg.obj;
                        boolean isSuc = ModbusUtil.checkModbus(readBytes);
                        if (isSuc) {
                            //移除前17个字节  一个通讯帧
                            byte[] bs = RegisterParseUtil.removePro17(readBytes);
                            if (parseModel) {
                                // Codes 6 and 7 index past the end of vols and land in the catch
                                // below, which leaves parseModel true.
                                int model = MaxWifiParseUtil.obtainValueOne(bs, 120) & 0x07;
                                // refreshVol runs before refreshUI below, so a read shows
                                // percentages with the new multipliers.
                                try {
                                    //240  240 240 240 240 208
                                    refreshVol(vols[model]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An unknown model leaves the multiplier unset, so no write
                                    // is started.
                                    if (isSet) {
                                        toast(R.string.all_failed);
                                    }
                                    isSet = false;
                                }
                            }
                            //设置
                            if (isSet) {
                                // The delay lets the finally below close this read connection
                                // before 9898 re-enters the OK branch.
                                this.sendEmptyMessageDelayed(9898, 1000);
                            }
                            //读取刷新UI
                            if (parseRead) {
                                refreshUI(bs);
                                toast(R.string.all_success);
                            }
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(readBytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Every reply closes the read connection, whether or not it succeeds, so
                        // each read opens a new one.
                        SocketClientUtil.close(mClientUtil);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                case 9898:
                    // With parseModel now false, this click converts the entries and starts the
                    // writes.
                    onViewClicked(btnOK);
                    break;
                default:
                    BtnDelayUtil.dealTLXBtn(this, what, mContext, mTvRight);
                    break;
            }
        }
    };

    /**
     * Builds a fresh copy of each row, taking the raw and shown values from the frame, and swaps
     * them all in at once with replaceData. The shown value is raw times multiplier: raw 2640 on a
     * 240 V model shows 110, and raw 250 on a time row shows 5.
     */
    private void refreshUI(byte[] readBytes) {
        try {
            List<USVThroughBean> data = mAdapter.getData();
            List<USVThroughBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                USVThroughBean bean = new USVThroughBean();
                USVThroughBean oldBean = mAdapter.getItem(i);
                bean.setRegistValue(oldBean.getRegistValue());
                bean.setShowValue(oldBean.getShowValue());
                bean.setUnit(oldBean.getUnit());
                bean.setTitle(oldBean.getTitle());
                bean.setMuilt(oldBean.getMuilt());
                bean.setRegistPos(oldBean.getRegistPos());
                bean.setVol(oldBean.getVol());
                // The lookup goes by register position, so readBytes must already have its 17-byte
                // header removed, as mHandler does.
                int obtainValueOne = MaxWifiParseUtil.obtainValueOne(readBytes, bean.getRegistPos());
                bean.setRegistValue(obtainValueOne);   //寄存器 没有乘数的值
                bean.setShowValue(String.valueOf(Arith.mul(obtainValueOne, bean.getMuilt(), 2)));    //显示数据
                list.add(bean);
            }
            mAdapter.replaceData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接刷新电压
     */
    private void refreshVol(int vol) {
        try {
            // parseModel is cleared first, so even if the copy below fails, OK won't read the
            // model again.
            parseModel = false;
            List<USVThroughBean> data = mAdapter.getData();
            List<USVThroughBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                USVThroughBean bean = new USVThroughBean();
                USVThroughBean oldBean = mAdapter.getItem(i);
                bean.setRegistValue(oldBean.getRegistValue());
                bean.setShowValue(oldBean.getShowValue());
                bean.setUnit(oldBean.getUnit());
                bean.setTitle(oldBean.getTitle());
                bean.setMuilt(oldBean.getMuilt());
                bean.setRegistPos(oldBean.getRegistPos());
                bean.setVol(vol);
                // Even rows are voltage limits. 10/vol reads raw as tenths of a volt and gives a
                // percent of vol: at 240 V, 2640 gives 110 %, and at 208 V, 2288 also gives 110 %.
                if (i % 2 == 0) {
                    bean.setMuilt(Arith.div(10d, vol));
                }
                list.add(bean);
            }
            mAdapter.replaceData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
