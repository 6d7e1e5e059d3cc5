/*
 * Lets the user view and edit eight frequency-limit rows (limit and limit time, low and high, for
 * AC1 and AC2) held in device registers. It talks to the device through SocketClientUtil, using
 * one connection per read and one per write batch. The read button sends a single read request,
 * strips the reply to its register bytes and scales each row's register value by its multiplier
 * for display. The OK button converts each filled-in row to a register value, then writes the rows
 * one at a time, each write response moving the shared count index on. When parseModel is set, OK
 * first reads register 120 to pick a voltage, rescales the frequency rows, and re-enters OK a
 * second later to write.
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

public class USFreThroughActivity extends BaseActivity {

    private String mTitle;

    /**
     * Taken from the intent's "type" extra; stays -1 when there is no intent or no such extra.
     */
    private int mType = -1;
    private List<USVThroughBean> mList;
    private Button btnOK;
    private String[] titles;
    private float[] mulits;
    private int[] vols;
    private String[] units;
    private int[] regists;
    /**
     * When true, OK reads the device first to fetch the voltage selector before writing;
     * refreshVol sets it back to false.
     */
    private boolean parseModel = false;
    /**
     * Decides whether a read reply refreshes the rows: true for the read button, false for reads
     * started by OK.
     */
    private boolean parseRead = false;
    /**
     * Parameters of the one read request, sent as funs[0].
     */
    private int[][] funs;
    private SocketClientUtil mClientUtil;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private USVThroughAdatper mAdapter;
    private SocketClientUtil mClientUtilW;
    private byte[] sendBytes;
    /**
     * Index of the row being written, shared by the OK branch and both cases of the write handler;
     * reset to 0 when a batch ends or fails.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usfre_through);
        ButterKnife.bind(this);
        initIntent();
        initRecycler();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mType = intent.getIntExtra("type",-1);
        }
    }

    /**正常的list*/
    private void initRecycler() {
        mTvTitle.setText(mTitle);
        // Voltages chosen by the low three bits of register 120; only indices 0 to 5 exist, so a
        // value of 6 or 7 makes the lookup throw, which is caught and leaves the multipliers
        // unchanged.
        vols = new int[]{277,230,288,127,800,208};
        mTvRight.setText(R.string.m370读取);
        // Modbus function 3 (read holding registers) with bounds 0 and 124; the row registers 54
        // to 75 and register 120 lie inside this range.
        funs = new int[][]{
                {3,0,124},
        };
        // titles, units, regists and mulits are parallel arrays of eight entries matched by index:
        // even indices are frequency limits in Hz with multiplier 0.01, odd ones are times in
        // seconds with multiplier 0.02.
        titles = new String[]{"AC1 " + getString(R.string.频率限制)+" "+getString(R.string.m373低),
                "AC1 " + getString(R.string.m442频率限制时间)+" "+getString(R.string.m373低),
                "AC2 " + getString(R.string.频率限制)+" "+getString(R.string.m373低),
                "AC2 " + getString(R.string.m442频率限制时间)+" "+getString(R.string.m373低),
                "AC1 " + getString(R.string.频率限制)+" "+getString(R.string.m372高),
                "AC1 " + getString(R.string.m442频率限制时间)+" "+getString(R.string.m372高),
                "AC2 " + getString(R.string.频率限制)+" "+getString(R.string.m372高),
                "AC2 " + getString(R.string.m442频率限制时间)+" "+getString(R.string.m372高)

        };

        units = new String[]{"Hz","s","Hz","s","Hz","s","Hz","s"};
        // Register address of each row; for example, row 0 (AC1 low frequency limit) is read from
        // and written to register 54.
        regists = new int[]{54,72,58,74,55,73,59,75};
        mulits = new float[]{
                0.01f,0.02f,0.01f,0.02f,0.01f,0.02f,0.01f,0.02f,
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        //设置适配器
        mAdapter = new USVThroughAdatper(R.layout.item_us_vthrough,mList);
        mRecyclerView.setAdapter(mAdapter);
        // The OK button lives in the list footer, not the activity layout, so it is wired by hand
        // to onViewClicked instead of through @OnClick.
        View contentView = LayoutInflater.from(this).inflate(R.layout.footer_us, (ViewGroup) mRecyclerView.getParent(), false);
        btnOK = contentView.findViewById(R.id.btnOK);
        mAdapter.addFooterView(contentView);
        btnOK.setOnClickListener(this::onViewClicked);
        List<USVThroughBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            USVThroughBean usvThroughBean = new USVThroughBean();
            usvThroughBean.setMuilt(mulits[i]);
            usvThroughBean.setTitle(titles[i]);
            usvThroughBean.setRegistPos(regists[i]);
            usvThroughBean.setUnit(units[i]);
            list.add(usvThroughBean);
        }
        mAdapter.replaceData(list);
    }

    /**
     * btnOK is not in this annotation; it reaches here through the footer listener and through
     * message 9898.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // The read reply updates the rows only while this flag is set.
                parseRead = true;
                readRegisterValue();
                break;
            case R.id.btnOK:
                parseRead = false;
                if (parseModel){
                    readRegisterValue();
                }else {
                    // Restarts the write batch at the first row.
                    count = 0;
                    boolean isOk = true,isFull = true;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {

                        USVThroughBean usvThroughBean = mAdapter.getData().get(i);
                        try {
                            String showValue = usvThroughBean.getShowValue();
                            // Blank rows are skipped here and when writing, so their register
                            // value is left as it was. For example, "59.5" divided by 0.01 rounds
                            // to 5950, and a time of "2" divided by 0.02 gives 100.
                            if (!TextUtils.isEmpty(showValue)){
                                isFull = false;
                                usvThroughBean.setRegistValue((int) Math.round(Arith.div(Float.parseFloat(showValue), usvThroughBean.getMuilt())));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            isOk = false;
                            toast(usvThroughBean.getTitle() + "："+getString(R.string.m363设置失败));
                            break;
                        }
                    }
                    // True only if every row is blank; the first non-blank row clears isFull even
                    // when its parse then fails.
                    if (isFull){
                        toast(R.string.all_blank);
                        return;
                    }
                    if (isOk){
                        connectServerWrite();
                    }
                }
                break;
        }
    }

    /**
     * Uses a separate connection and handler from the read path, so write replies go to mHandlerW.
     */
    private void connectServerWrite() {
        Mydialog.Show(mContext);
        mClientUtilW = SocketClientUtil.connectServer(mHandlerW);
    }

    Handler mHandlerW = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // write the next filled-in register
                case 5: {
                    // Walks forward from count, increasing it past blank rows until it reaches a
                    // filled one, then sends one write (function 6, register position, value) and
                    // stops. Example: rows 0 and 1 blank and row 2 filled, so count goes 0, 1, 2
                    // and row 2 is sent.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        USVThroughBean usvThroughBean = mAdapter.getData().get(i);
                        if (count == i) {
                            if (!TextUtils.isEmpty(usvThroughBean.getShowValue())){
                                int[] writeFuns = {6, usvThroughBean.getRegistPos(),
                                        usvThroughBean.getRegistValue()};
                                BtnDelayUtil.sendMessage(this,6000);
                                sendBytes = SocketClientUtil.sendMsgToServer(mClientUtilW, writeFuns);
                                LogUtil.i("发送写入："+SocketClientUtil.bytesToHexString(sendBytes));
                                break;
                            }else {
                                count++;
                            }
                        }
                    }
                    // No filled row is left, so the batch ends: the connection is closed and count
                    // reset.
                    if (count >= mAdapter.getData().size()){
                        count = 0;
                        SocketClientUtil.close(mClientUtilW);
                    }
                    break;
                }
                // response to a write
                case 7: {
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] receive = (byte[]) msg.obj;
                        boolean isOk = MaxUtil.checkReceiverFull(receive);
                        // count still points at the row just sent, so the toast names that row
                        // before count moves on.
                        USVThroughBean usvThroughBean = mAdapter.getData().get(count);
                        if (isOk) {
                            toast(usvThroughBean.getTitle() + "："+getString(R.string.all_success), Toast.LENGTH_SHORT);
                        }else {
                            toast(usvThroughBean.getTitle() + "："+getString(R.string.all_failed), Toast.LENGTH_SHORT);
                        }
                        LogUtil.i("接收写入："+SocketClientUtil.bytesToHexString(receive));
                        count++;
                        // Re-enters case 5 to send the next filled row over the same connection.
                        sendEmptyMessage(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A bad reply ends the batch: the connection is closed and the rows that
                        // remain are not sent.
                        count = 0;
                        SocketClientUtil.close(mClientUtilW);
                    }
                    break;
                }
                default:
                    // Message codes other than 5 and 7 go to BtnDelayUtil, together with mTvRight.
                    BtnDelayUtil.dealTLXBtnWrite(this, msg.what, mContext, mTvRight);
                    break;
            }
        }
    };

    private void readRegisterValue() {
        connectServer();
    }

    /**
     * 描述：连接服务器
     */
    private void connectServer() {
        Mydialog.Show(mContext);
        mClientUtil = SocketClientUtil.connectServer(mHandler);
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // response to the read request
                case 7: {
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        // A reply that fails checkModbus is not parsed; it only produces the
                        // failure toast.
                        if (ModbusUtil.checkModbus(bytes)) {
                            byte[] registerBytes = RegisterParseUtil.removePro17(bytes);
                            if (parseModel) {
                                // Masking with 0x7 keeps the low three bits of register 120,
                                // giving an index from 0 to 7 into vols.
                                int state = MaxWifiParseUtil.obtainValueOne(registerBytes,120)&0x7;
                                try {
                                    refreshVol(vols[state]);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // After the model read, the write resumes a second later by
                                // re-entering OK; once refreshVol has run, parseModel is false and
                                // that call takes the write branch.
                                sendEmptyMessageDelayed(9898,1000);
                            }
                            if (parseRead) {
                                refreshUI(registerBytes);
                                toast(R.string.all_success);
                            }
                        } else {
                            toast(R.string.all_failed);
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after every reply, good or bad, so each read uses a fresh
                        // connection.
                        SocketClientUtil.close(mClientUtil);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                }
                // connected: send the read request
                case 5: {
                    BtnDelayUtil.sendMessage(this);
                    // Only funs[0] is ever sent: a single request covers every row.
                    byte[] bytes = SocketClientUtil.sendMsgToServer(mClientUtil, funs[0]);
                    LogUtil.i("发送读取："+ SocketClientUtil.bytesToHexString(bytes));
                    break;
                }
                // model read finished: continue with the write
                case 9898:
                    onViewClicked(btnOK);
                    break;
                default:
                    BtnDelayUtil.dealTLXBtn(this, msg.what, mContext,mTvRight);
                    break;
            }
        }
    };

    /**
     * Builds fresh beans that copy each row's fields, then sets the register value to the one
     * found at the row's position in the reply. The shown value is that register value times the
     * multiplier, computed by Arith.mul with 2 as its third argument. Example: register 54 holding
     * 5950 with multiplier 0.01 shows 59.5.
     */
    private void refreshUI(byte[] bytes) {
        try {
            List<USVThroughBean> data = mAdapter.getData();
            List<USVThroughBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                USVThroughBean tmpBean = new USVThroughBean();
                USVThroughBean usvThroughBean1 = mAdapter.getItem(i);
                tmpBean.setRegistValue(usvThroughBean1.getRegistValue());
                tmpBean.setShowValue(usvThroughBean1.getShowValue());
                tmpBean.setUnit(usvThroughBean1.getUnit());
                tmpBean.setTitle(usvThroughBean1.getTitle());
                tmpBean.setMuilt(usvThroughBean1.getMuilt());
                tmpBean.setRegistPos(usvThroughBean1.getRegistPos());
                tmpBean.setVol(usvThroughBean1.getVol());
                int registVol = MaxWifiParseUtil.obtainValueOne(bytes,tmpBean.getRegistPos());
                tmpBean.setRegistValue(registVol);
                tmpBean.setShowValue(String.valueOf(Arith.mul(registVol,tmpBean.getMuilt(),2)));
                list.add(tmpBean);
            }
            mAdapter.replaceData(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores vol in every row and, for even rows (the frequency limits), replaces the multiplier
     * with 10.0 divided by vol, about 0.0435 for 230; odd rows keep 0.02. Shown and register
     * values are copied unchanged, so the new multiplier takes effect at the next conversion on
     * OK.
     */
    private void refreshVol(int vol) {
        try {
            // Cleared first so the delayed OK click that follows goes to the write branch instead
            // of reading again.
            parseModel = false;
            List<USVThroughBean> data = mAdapter.getData();
            List<USVThroughBean> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                USVThroughBean tmpBean = new USVThroughBean();
                USVThroughBean usvThroughBean1 = mAdapter.getItem(i);
                tmpBean.setRegistValue(usvThroughBean1.getRegistValue());
                tmpBean.setShowValue(usvThroughBean1.getShowValue());
                tmpBean.setUnit(usvThroughBean1.getUnit());
                tmpBean.setTitle(usvThroughBean1.getTitle());
                tmpBean.setMuilt(usvThroughBean1.getMuilt());
                tmpBean.setRegistPos(usvThroughBean1.getRegistPos());
                tmpBean.setVol(vol);
                if (i%2 == 0){
                    tmpBean.setMuilt(Arith.div(10.0,vol));
                }
                list.add(tmpBean);
            }
            mAdapter.replaceData(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
