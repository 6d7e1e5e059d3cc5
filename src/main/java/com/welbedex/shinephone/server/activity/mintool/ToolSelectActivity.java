/*
 * Offers a menu of inverter families and sends each pick to its local debugging screen, either
 * directly or through a second chooser dialog. The list is backed by ToolSelectAdapter: a row tap
 * picks the screen, and the icon on the third row shows a model note. The scan button opens the QR
 * scanner under request code 106, and its result prompts a WiFi connection. An automatic path
 * reads registers over a socket through mHandlerReadAuto, stores them in mMaxData and jumps by
 * device type code, falling back to the manual chooser after a timeout.
 */
package com.welbedex.shinephone.server.activity.mintool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.MipcaActivityCapture;
import com.welbedex.shinephone.server.activity.max.MaxMain1500VActivity;
import com.welbedex.shinephone.server.activity.max.MaxMain2Activity;
import com.welbedex.shinephone.server.activity.mixtool.MixToolMainActivity;
import com.welbedex.shinephone.server.activity.ustool.USToolMainActivity;
import com.welbedex.shinephone.server.activity.v2.ToolMainOldInvActivity;
import com.welbedex.shinephone.server.adapter.tool.ToolSelectAdapter;
import com.welbedex.shinephone.server.bean.max.MaxDataBean;
import com.welbedex.shinephone.server.bean.tool.ToolSelectBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.welbedex.shinephone.util.max.ModbusUtil;
import com.welbedex.shinephone.util.max.RegisterParseUtil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ToolSelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Row labels; each entry's index is the position handled in onItemClick.
     */
    private String[] titles = {
            "MAX/MAC/MOD/MID",
            "MIN/MIC",
            "-S/MTL-S/TL3-S...",
            "SPH/SPA"
    };
    /**
     * Text shown by the info icon on row 2.
     */
    private String note3 = "0.75-3K-S // 2.5-505KMTL-S // 3-11KTL3-S // 12-15KTL3-S // 17-50KTL3-S // 50-60KHE //8-10KMTLP-S // 7-8KMTL-S // 15-22KTL3-SL";
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvUsb)
    TextView tvUsb;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ToolSelectAdapter mAdapter;
    private List<ToolSelectBean> mList;
    /**
     * Choices of dialogShow, in the order its switch expects: 0 the TL-X tool, 1 the TL-XH tool, 2
     * the US tool.
     */
    private String[] tls = {
            "TL-X/TL-XE",
            "TL-XH",
            "TL-XH-US"
    };
    /**
     * Choices of dialogShowMax: 0 opens MaxMain2Activity and 1 opens MaxMain1500VActivity.
     */
    private String[] maxs = {
            "MAX/MAC/MOD/MID",
            "MAX 230KTL3 HV"
    };
    private SocketClientUtil mClientUtilRead;
    /**
     * Read commands sent in turn by the auto handler; each row is passed whole to
     * SocketClientUtil.sendMsgToServer.
     */
    private int[][] autoFun = {
            {3, 3000, 3124},
    };
    /**
     * Index of the autoFun row in flight; reset to 0 after the last reply or on an error, so a
     * later run starts over.
     */
    private int autoCount = 0;
    /**
     * Filled by parseTLXAuto; operateJump reads its device type code.
     */
    private MaxDataBean mMaxData = new MaxDataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_select);
        ButterKnife.bind(this);
        initRecyclerView();
    }


    /**
     * The adapter must exist before initData calls replaceData on it, and the listeners are
     * attached once the rows are in place.
     */
    private void initRecyclerView() {
        mTvTitle.setText(R.string.m240本地调试工具);
        tvUsb.setText(getString(R.string.m107连接) + " USB/232-WIFI");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new ToolSelectAdapter(R.layout.item_tool_select_rv2, mList);
        mRecyclerView.setAdapter(mAdapter);
        initData();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    private void initData() {
        List<ToolSelectBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ToolSelectBean tb = new ToolSelectBean();
            tb.setTitle(titles[i]);
            // Only row 2 gets the show flag, matching the icon handled in onItemChildClick.
            if (i == 2) {
                tb.setShow(true);
            }
            list.add(tb);
        }
        mAdapter.replaceData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks from any other adapter are ignored.
        if (adapter == mAdapter) {
            switch (position) {
                case 0:
                    dialogShowMax();
                    break;
                case 1:
                    dialogShow();
                    break;
                case 2:
                    jumpTo(ToolMainOldInvActivity.class, false);
                    break;
                case 3:
                    jumpTo(MixToolMainActivity.class, false);
                    break;
            }
        }
    }

    /**
     * Public and static so other screens can open the scanner; the 'activity' extra names the
     * caller, and 106 is the request code that onActivityResult handles here.
     */
    public static void jumpMaxAct(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "ToolSelectActivity");
        act.startActivityForResult(intent, 106);
    }


    private void readRegisterValue() {
        Mydialog.Show(this);
        // A what -1 message is posted 3 seconds out as a timeout; a reply removes it, and
        // otherwise the socket is closed and the manual chooser opens.
        mClientUtilRead = SocketClientUtil.connectServerAuto(mHandlerReadAuto);
        mHandlerReadAuto.sendEmptyMessageDelayed(-1, 3000);
    }
    Handler mHandlerReadAuto = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] readBytes = null;
            switch (msg.what) {
                case -1:
                    SocketClientUtil.close(mClientUtilRead);
                    Mydialog.Dismiss();
                    dialogShow();
                    break;
                case 5:
                    // The guard stops a send once autoCount has run past the last autoFun row.
                    if (autoCount < autoFun.length) {
                        byte[] bytes = SocketClientUtil.sendMsgToServer(mClientUtilRead, autoFun[autoCount]);
                        LogUtil.i("发送读取：" + SocketClientUtil.bytesToHexString(bytes));
                    }
                    break;
                case 7:
                    // Cancels the pending timeout so it cannot close the socket or open the
                    // chooser after a reply has come.
                    this.removeMessages(-1);
                    try {
                        readBytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(readBytes)) {
                            parseTLXAuto(readBytes, autoCount);
                        }
                        // With the single autoFun row, autoFun.length - 1 is 0, so the first reply
                        // takes the else branch: autoCount returns to 0 and operateJump runs.
                        if (autoCount < autoFun.length - 1) {
                            autoCount += 1;
                            this.sendEmptyMessage(5);
                        } else {
                            autoCount = 0;
                            operateJump();
                        }
                        LogUtil.i("接收读取：" + SocketClientUtil.bytesToHexString(readBytes));
                    } catch (Exception e) {
                        // A failure resets the sequence, and no jump or chooser follows.
                        autoCount = 0;
                        e.printStackTrace();
                    } finally {
                        //关闭接口
                        SocketClientUtil.close(mClientUtilRead);
                        // The socket is closed and the progress dialog dismissed after every
                        // reply, whichever branch ran.
                        Mydialog.Dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter == adapter) {
            switch (view.getId()) {
                case R.id.ivIcon:
                    switch (position) {
                        case 2:
                            // The note dialog has only a dismiss button.
                            new CircleDialog.Builder()
                                    .setTitle(getString(R.string.温馨提示))
                                    .setGravity(Gravity.CENTER)
                                    .setWidth(0.7f)
                                    .setText(note3)
                                    .setNegative(getString(R.string.all_no), null)
                                    .show(getSupportFragmentManager());
                            break;
                    }
                    break;
            }
        }
    }

    private void operateJump() {
        int typeCode = mMaxData.getDeviceTypeCode();
        // Both ranges are inclusive: 5150 opens the TL-XH tool, 5250 the TL-X tool, and 5300 falls
        // back to the manual chooser.
        if (typeCode >= 5100 && typeCode <= 5199) {
            jumpTLXH();
        } else if (typeCode >= 5200 && typeCode <= 5299) {
            jumpTLX();
        } else {
            dialogShow();
        }
    }

    private void jumpTLXH() {
        jumpTo(TLXHToolMainActivity.class, false);
    }

    private void jumpTLX() {
        jumpTo(TLXToolMainActivity.class, false);
    }

    /**
     * Manual TL chooser, reached from row 1, from the auto-read timeout and from an unmatched type
     * code.
     */
    private void dialogShow() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setGravity(Gravity.CENTER)
                .setWidth(0.8f)
                .setItems(tls, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                jumpTLX();
                                break;
                            case 1:
                                jumpTLXH();
                                break;
                            case 2:
                                jumpTo(USToolMainActivity.class, false);
                                break;
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void dialogShowMax() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setGravity(Gravity.CENTER)
                .setWidth(0.8f)
                .setItems(maxs, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                jumpTo(MaxMain2Activity.class, false);
                                break;
                            case 1:
                                jumpTo(MaxMain1500VActivity.class, false);
                                break;
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Maps the step index to its parser; only step 0 exists, and it fills mMaxData from the reply.
     */
    private void parseTLXAuto(byte[] readBytes, int count) {
        switch (count) {
            case 0:
                RegisterParseUtil.parseHold3kT3124(mMaxData, readBytes);
                break;
        }
    }

    @OnClick({R.id.ivLeft, R.id.vScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.vScan:
                jumpMaxAct(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request 106 is the scanner started by jumpMaxAct.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 106:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The scanned text is shown as the WiFi name in a prompt asking whether to
                        // switch to that network.
                        String scanResult = bundle.getString("result");
                        MaxUtil.showJumpWifiSet(this, String.format("%s:", getString(R.string.m269WiFi名称为)) + scanResult + "\n"
                                + String.format("%s", getString(R.string.m270是否跳转连接WiFi)));
                    }
                    break;
            }
        }
    }
}
