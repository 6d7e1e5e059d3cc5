/*
 * Drives a data logger update over a local socket link. On start it registers a shared response
 * listener and sends a 0x19 query. The reply fills deviceType, version and fotaFileType, and
 * getFilePath then loads the packaged update file as a list of packet buffers when its version is
 * newer. Packets go out one at a time in 0x26 frames. Each 0x26 reply moves currNum to the next
 * packet, resends the same packet, restarts from packet zero, or after repeated failures shows the
 * error group. isUpdating, errornum and currNum are shared between the listener callbacks and the
 * send path. Each state change shows one of the updating, error and resetting groups and hides the
 * other two.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.socket2.ResponseListener;
import com.welbedex.shinephone.socket2.SocketErrorCode;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.UpdateDatalogUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.datalogupdata.DatalogerUpdata;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class DatalogStep2ApUpdataActivity extends BaseActivity {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.iv_updata)
    ImageView ivUpdata;
    @BindView(R.id.bp_progress)
    ProgressBar bpProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.grop_updataing)
    Group gropUpdataing;
    @BindView(R.id.iv_updata_error)
    ImageView ivUpdataError;
    @BindView(R.id.tv_error_tittle)
    TextView tvErrorTittle;
    @BindView(R.id.tv_error_check)
    TextView tvErrorCheck;
    @BindView(R.id.tv_host_name)
    TextView tvHostName;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.btn_check_host)
    Button btnCheckHost;
    @BindView(R.id.grop_updata_error)
    Group gropUpdataError;
    @BindView(R.id.grop_reseting)
    Group groupReseting;
    @BindView(R.id.bp_reseting)
    ProgressBar bpReseting;
    @BindView(R.id.tv_reseting)
    TextView tvReseting;

    /**
     * Device id passed into every frame this screen builds; nothing here changes it.
     */
    private String devId = "0000000000";
    /**
     * Update file split into packets by UpdateDatalogUtils.getFileByFis; it stays null until
     * getFilePath loads a file, and its size is sent as the packet total in each 0x26 frame.
     */
    private List<ByteBuffer> file;
    /**
     * Index of the packet to send next; only a success reply advances it, and the default error
     * branch resets it to 0.
     */
    private int currNum = 0;
    //版本信息
    private String version = "";
    //设备类型
    private String deviceType = "";
    //升级文件类型
    private String fotaFileType = "1";
    /**
     * Chosen update file; set only when the file's version compares newer than the device's.
     */
    private String path;
    /**
     * Count of failed 0x26 replies since the last success; reset on each success and in
     * updataError.
     */
    private int errornum = 0;
    /**
     * True from the first packet send until the last packet is acknowledged or updataError runs;
     * back navigation and the socket-closed branch of onFail both check it.
     */
    private boolean isUpdating = false;
    /**
     * Send ids tag each request so the shared listener can pick out replies to this screen's own
     * messages.
     */
    public static final String AP_UPDATA_START_SEND_ID = "AP_UPDATA_START_SEND_ID";
    public static final String AP_UPDATA_SEND_FILE_SEND_ID = "AP_UPDATA_SEND_FILE_SEND_ID";
    /**
     * Posts the delayed success dialog; onDestroy clears its callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step2_ap_updata);
        ButterKnife.bind(this);
        initViews();
        initData();
        // Registering before the first send lets the listener see the reply to the 0x19 query;
        // onDestroy removes it again.
        LocalManager.getClient().addResponseListener(responseListener);

        sendCmdConnect();

    }

    private void initViews() {
        // toolbar
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quiteDialog();
            }
        });

        tvTitle.setText(R.string.datalog_updata);

        tvTips.setText(R.string.datalog_updata_prepar);
        tvTips2.setText(R.string.datalog_updata_wait);

        gropUpdataing.setVisibility(View.VISIBLE);
        gropUpdataError.setVisibility(View.GONE);
        groupReseting.setVisibility(View.GONE);
    }

    /**
     * While a transfer runs, a confirmation dialog is shown and only its positive button finishes
     * the activity; the negative handler is empty. Otherwise the screen closes at once.
     */
    private void quiteDialog() {
        if (isUpdating) {
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), getString(R.string.datalog_updating_tips),
                    getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, null);
        } else {
            finish();
        }
    }

    /**
     * Runs after a 0x19 reply has stored version and fotaFileType. If loading the file throws an
     * IOException, file keeps its old value and, when that is null, nothing is sent and the screen
     * stays in the preparing state.
     */
    private void getFilePath() {
        DatalogerUpdata datalogerUpdata = DatalogUpdataUtils.datalogerUpdata;
        if (datalogerUpdata == null) return;
        LogUtil.d("获取文件类型" + deviceType);
        String fileVersion = datalogerUpdata.getVersion2();
        // Versions are compared part by part as numbers. A file is chosen only when its version
        // is newer than the device's. Otherwise path keeps whatever it held before, which is
        // null on the first pass.
        int i = DatalogerApSettingsActivity.compareVersion(fileVersion, version);
        LogUtil.d("当前文件版本" + fileVersion + "文件对比结果：" + i);
        if (i > 0) {
            // Only "1" selects the first file; any other value selects the second. The field's
            // initial "1" applies when the reply carried no 0x41 value.
            if ("1".equals(fotaFileType)) {
                path = datalogerUpdata.getFile1Path();
            } else {
                path = datalogerUpdata.getFile2Path();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            try {
                LogUtil.d("文件包的路径" + path);
                // Sending then starts at whatever currNum holds.
                file = UpdateDatalogUtils.getFileByFis(path);
                LogUtil.d("文件包的数量" + file.size());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                try {
                    senDataToLoger();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets the screen to the preparing state and asks the logger for parameters 0x0d, 0x15 and
     * 0x41, which parserData stores as deviceType, version and fotaFileType. Both onCreate and the
     * retry button use it.
     */
    private void sendCmdConnect() {
        tvTitle.setText(R.string.datalog_updata);
        tvTips.setText(R.string.datalog_updata_prepar);
        tvTips2.setText(R.string.datalog_updata_wait);

        gropUpdataing.setVisibility(View.VISIBLE);
        gropUpdataError.setVisibility(View.GONE);
        groupReseting.setVisibility(View.GONE);
        int[] datas = {0x0d, 0x15, 0x41};

        byte[] bytes = new byte[0];
        try {
            bytes = DatalogApUtil.sendMsg((byte) 0x19, devId, datas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading dialog stays up until onSuccess or certain onFail codes dismiss it.
        Mydialog.Show(this);
        LocalManager.getClient().sendBytesMsg(AP_UPDATA_START_SEND_ID, bytes);
    }

    private void initData() {
    }

    private void initIntent() {
    }

    /**
     * Handles only replies tagged with this screen's send ids. A frame is checked with checkData,
     * then its header is removed and the body decoded before parserData sees it; a frame that
     * fails checkData is dropped without a message.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] msg) {
            if (AP_UPDATA_START_SEND_ID.equals(sendId) || AP_UPDATA_SEND_FILE_SEND_ID.equals(sendId)) {
                Mydialog.Dismiss();
                try {
                    if (DatalogApUtil.checkData(msg)) {
                        //获取功能码
                        byte funcode = msg[7];
                        byte[] bytes1 = DataLogApDataParseUtil.removePro(msg);
                        if (bytes1 == null) {
                            toast(R.string.返回异常);
                            return;
                        }
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));
                        byte[] decode = DatalogApUtil.desCode(bytes1);
                        LogUtil.d("解密" + SmartHomeUtil.bytesToHexString(decode));
                        parserData(funcode, decode);
                    }
                } catch (Exception e) {
                    toast(R.string.返回异常);
                    e.printStackTrace();
                }
            }

        }

        // A closed socket during an update shows a disconnect dialog whose buttons do nothing. A
        // single response timeout shows a failure toast. A timeout reported as more than two times
        // only dismisses the loading dialog. Other codes leave the loading dialog showing.
        @Override
        public void onFail(SocketErrorCode errorCode, String sendId) {
            if (AP_UPDATA_START_SEND_ID.equals(sendId) || AP_UPDATA_SEND_FILE_SEND_ID.equals(sendId)) {
                if (errorCode == SocketErrorCode.SOCKET_CLOSED && isUpdating) {
                    Mydialog.Dismiss();
                    LogUtil.d("弹出Socket断开");
                    CircleDialogUtils.showCommentDialog(DatalogStep2ApUpdataActivity.this, getString(R.string.ble_disconnected),
                            getString(R.string.please_reboot_ble), getString(R.string.all_ok),
                            getString(R.string.all_no), Gravity.CENTER,
                            view -> {
                            }, v -> {
                            });
                } else if (errorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT) {
                    toast(R.string.all_failed);
                    Mydialog.Dismiss();
                } else if (errorCode == SocketErrorCode.SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES) {
                    Mydialog.Dismiss();
                }
            }
        }

        @Override
        public void msgSendSuccess(String sendId, byte[] msg) {

        }
    };

    /**
     * 0x26 replies drive the packet loop; 0x19 replies store device parameters and then start the
     * file choice. Any exception, such as file being null, is only logged.
     */
    private void parserData(byte funCode, byte[] bytes) {
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funCode, bytes);
            if (datalogResponBean.getFuncode() == 0x26) {

                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();

                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                    int dataNum = paramBean.getDataNum();
                    int dataCode = paramBean.getDataCode();
                    switch (dataCode) {
                        // dataNum is the packet the logger acknowledged. For the last packet the
                        // screen switches to the resetting group at 100% and shows the success
                        // dialog 4 seconds later; for any other packet the next one is sent.
                        case 0:
                            if (dataNum == file.size() - 1) {
                                isUpdating = false;
                                gropUpdataError.setVisibility(View.GONE);
                                gropUpdataing.setVisibility(View.GONE);
                                groupReseting.setVisibility(View.VISIBLE);
                                bpReseting.setProgress(100);
                                tvReseting.setText("100%");
                                mHandler.postDelayed(() -> CircleDialogUtils.showCommentDialog(DatalogStep2ApUpdataActivity.this, getString(R.string.温馨提示), getString(R.string.updata_success),
                                        getString(R.string.about_cache_ok), "", Gravity.CENTER,
                                        v -> {
                                            finish();
                                        }, null, null), 4000);
                            } else {
                                currNum = dataNum + 1;
                                senDataToLoger();
                            }
                            tvTips.setText(R.string.hold_connet_wifi);
                            tvTips2.setText(R.string.datalog_updata_success);
                            // With 10 packets, an ack for packet 3 sets currNum to 4, so the bar
                            // shows (4+1)*100/10 = 50. An ack for packet 9 leaves currNum at 9 and
                            // gives 100. Integer division truncates: with 3 packets the first ack
                            // gives 200/3 = 66.
                            int i1 = ((currNum + 1) * 100) / file.size();
                            LogUtil.d("当前进度........当前包/总数" + currNum + "/" + file.size());
                            bpProgress.setProgress(i1);
                            tvProgress.setText(i1 + "%");
                            errornum = 0;
                            break;
                        // Resends the same packet. The fourth consecutive failure calls
                        // updataError, so there are at most three resends.
                        case 1:
                            //冗余，防止无限循环
                            errornum++;
                            if (errornum > 3) {
                                updataError();
                            } else {
                                senDataToLoger();
                            }
                            break;
                        // Any other code restarts the whole file from packet 0, sharing the same
                        // errornum limit as code 1.
                        default:
                            errornum++;
                            if (errornum > 3) {
                                updataError();
                            } else {
                                currNum = 0;
                                senDataToLoger();
                            }
                            break;
                    }
                }
            } else if (datalogResponBean.getFuncode() == 0x19) {
                // A status of 1 only shows a toast; the parameters are still read and getFilePath
                // still runs.
                if (datalogResponBean.getStatusCode() == 1) {
                    toast(R.string.all_failed);
                }
                List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                    int parament = paramBean.getNum();
                    String value = paramBean.getValue();
                    // Empty values are skipped, so the earlier value of the field stays in place.
                    if (!TextUtils.isEmpty(value)) {
                        switch (parament) {
                            case 0x0d:
                                deviceType = value;
                                break;
                            case 0x15:
                                version = value;
                                break;
                            case 0x41:
                                fotaFileType = value;
                                break;
                        }
                    }
                }
                getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error group with its retry and Wi-Fi buttons; retry goes back through
     * sendCmdConnect and queries the parameters again.
     */
    private void updataError() {
        isUpdating = false;
        errornum = 0;
        gropUpdataError.setVisibility(View.VISIBLE);
        gropUpdataing.setVisibility(View.GONE);
        groupReseting.setVisibility(View.GONE);
    }

    /**
     * Needs file loaded and currNum within 0..file.size()-1, otherwise it throws to the caller.
     * ByteBuffer.array() hands over the whole backing array, whatever the buffer's position and
     * limit.
     */
    private void senDataToLoger() throws Exception {
        isUpdating = true;
        byte[] bytes = DatalogApUtil.updataDatalog((byte) 0x26, devId, file.size(), currNum, file.get(currNum).array());
        LocalManager.getClient().sendBytesMsg(AP_UPDATA_SEND_FILE_SEND_ID, bytes);
    }


    /**
     * Retry restarts from the parameter query; the other button opens the system Wi-Fi settings
     * screen.
     */
    @OnClick({R.id.btn_retry, R.id.btn_check_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                sendCmdConnect();
                break;
            case R.id.btn_check_host:
                tosettingWifi();
                break;
        }
    }

    private void tosettingWifi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Back is routed through quiteDialog, and returning true consumes the key so the default back
     * handling does not also finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                quiteDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing the listener keeps late replies from reaching this screen. Clearing the handler
     * drops a pending success dialog before the handler is set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalManager.getClient().removeResponseListener(responseListener);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
