/*
 * Lets the user write configuration to each panel optimizer that is not yet configured, using a
 * socket connection and a main-thread Handler. The panel list arrives as a sticky EventBus event
 * and is shown in a RecyclerView. The confirm button gathers the pending panels, opens the socket
 * and hands control to the handler. The handler then loops: it writes the current panel's
 * registers, checks the reply, marks the panel configured and moves on until all are done or one
 * write fails.
 */
package com.welbedex.shinephone.server.activity.tigo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.TigoToolAdapter;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.max.BtnDelayUtil;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.welbedex.shinephone.util.max.MaxWifiParseUtil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.qfdqc.views.seattable.PanelBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class TigoToolConfigActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    
    private List<PanelBean> mList;
    /**
     * Panels delivered by the sticky event; mList is a separate copy of it that backs the adapter.
     */
    private List<PanelBean> mPanelList;
    private TigoToolAdapter mTigoToolAdapter;


    private SocketClientUtil mClientUtilWriterAC;
    private int[] value;
    private byte[] sendBytesAC;
    /**
     * Upper limit on how many registers one write sends: the communication address plus up to five
     * ID bytes.
     */
    private int configRegisterNum = 6;


    /**
     * The second and third entries form an inclusive start/end register range; the end entry is
     * recomputed for each panel in case 5, and the first entry is passed through unchanged.
     */
    private int[] nowSetAC = new int[]{16, 3500, 3505};
    /**
     * Index into configList of the panel being written; it is reset to 0 on each confirm and only
     * moves forward after a verified reply.
     */
    private int mPos;
    private List<PanelBean> configList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_tool_config);
        ButterKnife.bind(this);
        // Registering before initView matters: a sticky event posted earlier is delivered on this
        // main thread during register, which fills mPanelList before initView copies it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTvRight.setText(R.string.all_ok);
        mTvTitle.setText(R.string.m624配置优化器);
        mList = new ArrayList<>();
        mList.addAll(mPanelList);
        mTigoToolAdapter = new TigoToolAdapter(R.layout.item_tigo_tool_config, mList,2);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mTigoToolAdapter);

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBean(List<PanelBean> beans) {
        if(beans != null){
            // A null list becomes an empty one, so initView always has a list to copy.
            mPanelList = beans;
        }else {
            mPanelList = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SocketClientUtil.close(mClientUtilWriterAC);
        // Drops queued handler messages so the write loop cannot go on after the activity is gone.
        mHandlerWriteAC.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                 finish();
                break;
            case R.id.tvRight:
                  // Only panels not yet configured and whose optimizer ID is longer than one
                  // character are written; if none qualify, no connection is opened.
                  configList = new ArrayList<>();
                int itemCount = mTigoToolAdapter.getItemCount();
                for (int i = 0;i<itemCount;i++){
                    PanelBean item = mTigoToolAdapter.getItem(i);
                    if(item != null){
                        if (!item.isConfig()&&item.getOptimezerId().length()>1){
                            configList.add(item);
                        }
                    }
                }
                if(configList.size() == 0){
                    toast(R.string.about_cache_ok);
                    return;
                }
                mPos = 0;
                // The progress dialog stays up until the loop ends in success, failure or an
                // exception.
                Mydialog.Show(this);
                writeRegisterValueAC();
                break;
        }
    }

    Handler mHandlerWriteAC = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Every message reads the current panel first, so configList must already be filled by
            // the confirm button before the socket reports anything.
            PanelBean panelBean = configList.get(mPos);
            switch (what) {
                case -1:
                    SocketClientUtil.close(mClientUtilWriterAC);
                    break;
                case 0:
                    SocketClientUtil.close(mClientUtilWriterAC);
                    break;
                // Nothing in this class posts the first 5; it arrives through the handler given to
                // connectServer, and later ones are posted by case 7.
                case 5://写入
                    BtnDelayUtil.sendMessageWrite(this);
                    if(panelBean != null){
                        String optimezerId = panelBean.getOptimezerId();
                        int registerNum = configRegisterNum;
                        // A short ID uses fewer registers: a 4-character ID gives 4 / 2 + 1 = 3
                        // registers, the address plus two ID bytes. IDs of 6 or more characters
                        // use all 6 registers.
                        if(optimezerId.length() < configRegisterNum){
                            registerNum = optimezerId.length() / 2 + 1;
                        }

                        value = new int[registerNum];
                        int comAddr = panelBean.getComAddr();
                        byte[] regValue = optimezerId.getBytes();
                        //第一个寄存器为通讯地址，其余每个寄存器取优化器ID的一个字节
                        for (int i = 0; i < value.length; i++) {
                            if (i == 0) {
                                value[i] = comAddr;
                            } else {
                                value[i] = MaxWifiParseUtil.obtainValueOne(MaxWifiParseUtil.subBytes(regValue, i - 1, 0, 1));
                            }
                        }
                        // With 6 registers the range is 3500 to 3500 + 6 - 1 = 3505; with 3 it is
                        // 3500 to 3502.
                        nowSetAC[2] = nowSetAC[1]+registerNum-1;
                        sendBytesAC = SocketClientUtil.sendMsgToServer10(mClientUtilWriterAC, nowSetAC, value);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytesAC));
                    }else {
                        toast("系统错误，请重启应用");
                        SocketClientUtil.close(mClientUtilWriterAC);
                        Mydialog.Dismiss();
                    }
                    break;
                case 6:
                case 303:
                    try {
                        MyControl.showJumpWifiSet(TigoToolConfigActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The device's reply to a write, carried in msg.obj as raw bytes.
                case 7://写入
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] data = (byte[]) msg.obj;
                        // Only a reply that passes isCheckFull10 marks the panel configured and
                        // advances the loop.
                        if (MaxUtil.isCheckFull10(mContext, data)) {
                            if(panelBean != null){
                                panelBean.setConfig(true);
                                mTigoToolAdapter.notifyDataSetChanged();
                            }
                            // More panels remain, so the same open connection is reused by posting
                            // 5 again for the next index.
                            if(mPos<configList.size()-1){
                                mPos++;
                                this.sendEmptyMessage(5);
                            }else {
                                toast(R.string.all_success);
                                SocketClientUtil.close(mClientUtilWriterAC);
                                Mydialog.Dismiss();
                                BtnDelayUtil.refreshFinish();
                            }
                        } else {
                            // A rejected reply ends the whole run; later panels stay unconfigured
                            // and can be retried with another confirm.
                            SocketClientUtil.close(mClientUtilWriterAC);
                            Mydialog.Dismiss();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(data));
                    } catch (Exception e) {
                        // A bad cast or a parse error in the reply also closes the socket and
                        // clears the dialog, so the screen is not left blocked.
                        e.printStackTrace();
                        SocketClientUtil.close(mClientUtilWriterAC);
                        BtnDelayUtil.refreshFinish();
                        Mydialog.Dismiss();
                    }
                    break;
                case 12:
                case 200:
                    break;
                default:
                    // Any other code, such as connection progress or errors, is passed to
                    // BtnDelayUtil.dealMaxBtn.
                    BtnDelayUtil.dealMaxBtn(this, what, mContext);
                    break;
            }
        }
    };
    private void writeRegisterValueAC() {
        // Keeps the client so that the handler cases and onDestroy can close it.
        mClientUtilWriterAC = SocketClientUtil.connectServer(mHandlerWriteAC);
    }
}
