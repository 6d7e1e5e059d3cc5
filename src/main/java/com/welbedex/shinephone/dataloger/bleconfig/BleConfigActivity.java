/*
 * Runs datalogger network setup over Bluetooth in three timed stages: app to datalogger,
 * datalogger to router, and router to server. Each stage starts a one-second tick on a main-thread
 * Handler. A presenter callback (the BleConfigView methods) stops that tick, resets the shared
 * countDown and starts the next stage; a failure callback or an expired tick shows the error panel
 * instead. After the server stage succeeds, add-type configs first register the datalogger through
 * the presenter, and then a success dialog or screen follows. The isFinished field and the
 * presenter's autoDisconnet flag decide whether a Bluetooth disconnect is treated as an error.
 */
package com.welbedex.shinephone.dataloger.bleconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.error.BleConfigError;
import com.welbedex.shinephone.dataloger.bleconfig.presenter.BleConfigPresenter;
import com.welbedex.shinephone.dataloger.bleconfig.view.BleConfigView;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GmConfigSuccessActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerAdvanceActivity;
import com.welbedex.shinephone.dataloger.widget.ConfigProgressView2;
import com.welbedex.shinephone.dialog.BleScantDialog;
import com.welbedex.shinephone.dialog.ConfigSuccessDialog;
import com.welbedex.shinephone.dialog.LanBoxX2BleDialog;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.wilanx2.WilanX2AdvanceActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.CustomStepView;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class BleConfigActivity extends NewBaseActivity<BleConfigPresenter> implements BleConfigView , Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.csv_title)
    CustomStepView csvTitle;
    @BindView(R.id.cpv_progress)
    ConfigProgressView2 cpvProgress;
    @BindView(R.id.ll_result_group)
    LinearLayout llResultGroup;

    /**
     * Tick limit per stage. The handler fails only when TIME_COUNT - countDown < 0, so the stage
     * ends on the 61st tick: countDown goes 1, 2, ... 60 (still fine), then 61 triggers the error,
     * about 60 seconds after the first tick.
     */
    public int TIME_COUNT = 60 ;

    /**
     * These constants are both the Message what codes and the stage numbers. The handler
     * reschedules with the literals 1, 2 and 3, which must stay equal to these values.
     */
    public static final int COUNDOWNT_TIME_TODATALOGER = 1;
    public static final int COUNDOWNT_TIME_TOROUTER = 2;
    public static final int COUNDOWNT_TIME_TOSERVER = 3;
    /**
     * One counter is shared by all three stages. Every stage change therefore resets it to 0, or
     * the next stage would start part-way to its timeout.
     */
    private int countDown = 0 ;

    /**
     * The extras are read back under the same keys in initData and copied into the presenter.
     */
    public static void start(Context context, String ssid, String pwd, String bleType) {
        Intent starter = new Intent(context, BleConfigActivity.class);
        starter.putExtra("ssid", ssid);
        starter.putExtra("pwd", pwd);
        starter.putExtra("bleType", bleType);
        context.startActivity(starter);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can touch views
     * directly. Each case adds one tick and either fails the stage or posts the same what again
     * one second later. A stop method that removes that what therefore ends the chain.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case COUNDOWNT_TIME_TODATALOGER:
                    LogUtil.d("倒计时");
                    countDown++;
                    if (TIME_COUNT - countDown < 0) {
                        //失败
                        countDown = 0;
                        // Timeout shows stage-1 error with sub code -1, and progress state 2 is
                        // the same state appToDataalogerFail uses.
                        showConfigError(new BleConfigError(1,-1));
                        cpvProgress.setState(2);
                    }else {
                        handler.sendEmptyMessageDelayed(1,1000);
                    }
                break;
                case COUNDOWNT_TIME_TOROUTER:
                    LogUtil.d("倒计时");
                    countDown++;
                    if (TIME_COUNT - countDown < 0) {
                        // Sets the presenter's timeout flag. appToDataloger and
                        // routerToServerSuccess clear it again.
                        presenter.checkTimeOut = true;
                        countDown = 0;
                        cpvProgress.setState(5);
                        showConfigError(new BleConfigError(2,-1));
                    }else {
                        handler.sendEmptyMessageDelayed(2,1000);
                    }

                    break;
                case COUNDOWNT_TIME_TOSERVER:
                    countDown ++ ;
                    if (TIME_COUNT - countDown < 0) {
                        presenter.checkTimeOut = true;
                        countDown = 0;
                        // Stage-3 timeout uses error stage 3 and progress state 7, matching the
                        // pattern of stage 1 (state 2) and stage 2 (state 5).
                        showConfigError(new BleConfigError(3,-1));
                        cpvProgress.setState(7);
                    }else {
                        handler.sendEmptyMessageDelayed(3,1000);
                    }
                    break;
            }
        }
    };
    /**
     * Clearing isFinished here re-arms onEventRespons, so a disconnect during a new attempt is
     * reported even after an earlier success.
     */
    private void startToAppTimer() {
        isFinished = false;
        handler.sendEmptyMessage(COUNDOWNT_TIME_TODATALOGER);
    }
    /**
     * Only removes pending ticks. countDown is left as it is, so each caller resets it itself.
     */
    private void stopToAppTimer() {
        handler.removeMessages(COUNDOWNT_TIME_TODATALOGER);
    }
    private void startToRouterTimer() {
        handler.sendEmptyMessage(COUNDOWNT_TIME_TOROUTER);
    }
    private void stopToRouterTimer() {
        handler.removeMessages(COUNDOWNT_TIME_TOROUTER);
    }
    /**
     * The first server tick comes after 5000 ms. With 61 ticks to fail, the server stage allows
     * roughly 65 seconds.
     */
    private void startServerTimer() {
        handler.sendEmptyMessageDelayed(COUNDOWNT_TIME_TOSERVER, 5000);
    }
    private void stopServerTimer() {
        handler.removeMessages(COUNDOWNT_TIME_TOSERVER);
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy. The WeakReference lets
     * ConfigUtils.configList list this activity without keeping it from being garbage collected.
     */
    @Override
    protected BleConfigPresenter createPresenter() {
        EventBus.getDefault().register(this);
        ConfigUtils.configList.add(new WeakReference(this));
        return new BleConfigPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_config;
    }

    /**
     * Reads presenter.current, so the presenter must already exist. The step view max is current +
     * 1, leaving room for the finished step that showConfigSucess sets. getConfigBean() is
     * dereferenced without a check.
     */
    @Override
    protected void initViews() {
        initToobar(toolbar);
        toolbar.inflateMenu(R.menu.menu_quetion_right);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.config_datalog);
        csvTitle.setMax(presenter.current + 1);
        csvTitle.setCurrent(presenter.current,getString(R.string.config_network));
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        String bleName = getString(R.string.m蓝牙名称) + ":" + configBean.getSerialNumber();
        tvBleName.setText(bleName);
    }

    /**
     * Handles a disconnect only when the presenter did not drop the link on purpose and setup has
     * not finished. It stops the stage-1 and stage-2 ticks, but the server tick is not stopped. It
     * shows the stage-1 error and offers a retry that reconnects through the presenter, or closes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        if (!presenter.autoDisconnet && !isFinished) {
            stopToRouterTimer();
            stopToAppTimer();
            cpvProgress.setState(2);
            showConfigError(new BleConfigError(1 ,-1));
            CircleDialogUtils.showCommentDialog(this, getString(R.string.ble_disconnected),  getString(R.string.please_reboot_ble), getString(R.string.retry), getString(R.string.all_no), Gravity.CENTER, new CircleDialogUtils.OnCustomerListener() {
                @Override
                public void onCustomer(View view) {
                   Mydialog.Show(BleConfigActivity.this);
                    presenter.connetBle();
                }
            }, new CircleDialogUtils.OnCustomerListener() {
                @Override
                public void onCustomer(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Removes all three pending ticks, so the Handler does not update views after destruction. It
     * also unregisters from EventBus, matching the registration in createPresenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopToAppTimer();
        stopToRouterTimer();
        stopServerTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Dismisses the loading dialog shown before connecting, then asks the presenter to send the
     * connect command. Any exception is only printed.
     */
    @Override
    public void bleConnectSuccess() {
        try {
            Mydialog.Dismiss();
            presenter.sendCmdConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the failure dialog by device type: LanBox X2 devices get their own dialog, and the
     * others get the generic scan dialog.
     */
    @Override
    public void bleConnectFail() {
        Mydialog.Dismiss();
        if (presenter.isShineLanboxX2()) {
            new LanBoxX2BleDialog.Builder().setTitle(getString(R.string.cant_scan_ble))
                    .create().show(getSupportFragmentManager(),"LanBoxX2BleDialog");
        } else {
            try {
                BleScantDialog dialog = new BleScantDialog(getString(R.string.connet_ble_fail));
                dialog.show(getSupportFragmentManager(),"BleScantDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A successful key send is handled exactly like a successful server stage.
     */
    @Override
    public void sendKeySuccess() {
        routerToServerSuccess();
    }

    /**
     * Bound by ButterKnife like the other annotated fields, so its place in the class does not
     * matter. initViews fills it with the serial number.
     */
    @BindView(R.id.tv_ble_name)
    TextView tvBleName;

    /**
     * Copies the start() extras into the presenter, then begins stage 1 at once.
     */
    @Override
    protected void initData() {
        presenter.ssid = getIntent().getStringExtra("ssid");
        presenter.pwd = getIntent().getStringExtra("pwd");
        presenter.bleType = getIntent().getStringExtra("bleType");
        appToDataloger();
    }

    /**
     * Resets the presenter flags and the counter before the tick starts, so a retry after a
     * timeout begins from zero. The inflated loading layout's tip view is kept in tvConfiging, and
     * later stages change its text. If setWifi throws, the exception is only printed, and the
     * running tick eventually ends stage 1 as a timeout.
     */
    private void appToDataloger() {
        presenter.autoDisconnet = false;
        presenter.checkTimeOut = false;
        countDown = 0;
        //APP到数采 显示动态进度
        startToAppTimer();
        // Progress states used here: 1, 4 and 6 mean stages 1, 2 and 3 are running; 2, 5 and 7
        // mean each stage failed; 8 means done.
        cpvProgress.setState(1);
        llResultGroup.removeAllViews();
        tvConfiging = LayoutInflater.from(this).inflate(R.layout.ble_configing, llResultGroup, true).findViewById(R.id.loading_tips);
        tvConfiging.setText(R.string.app_send_cmd);
        try {
            presenter.setWifi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the server stage. For config types config_add and config_add_login it registers
     * the datalogger, using ossAddDatalog when action is "101" and addDatalog otherwise. Any other
     * type goes straight to the success UI. configType and action are dereferenced, so both must
     * be set first.
     */
    public void showSuccess() {
        if (presenter.configType.equals("config_add") || presenter.configType.equals("config_add_login")) {
            if (presenter.action.equals("101")) {
                presenter.ossAddDatalog();
            } else {
                presenter.addDatalog();
            }
        } else {
            showConfigSucess();
        }
    }

    @Override
    public void addDatalogerSucess() {
        showConfigSucess();
    }

    @Override
    public void addDatalogerFail() {
        // The retry button calls showSuccess, which sends the add request again. The cancel
        // listener does nothing, so the screen stays as it is.
        CircleDialogUtils.showCommentDialog(this, getString(R.string.添加失败2)
                , getString(R.string.switch_network)
                , getString(R.string.retry)
                , getString(R.string.all_no)
                , Gravity.CENTER, new CircleDialogUtils.OnCustomerListener() {
                    @Override
                    public void onCustomer(View view) {
                        showSuccess();
                    }
                }, new CircleDialogUtils.OnCustomerListener() {
                    @Override
                    public void onCustomer(View view) {
                       
                    }
                },null);
    }

    @Override
    public void ossAddDatalogerFail(String msg) {
        // Retry repeats the add request. Skip moves on to the success UI without the datalogger
        // being added.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))

                .setText(msg)
                .setWidth(0.7f)
                .setNegative(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSuccess();
                    }
                })
                .setPositive(getString(R.string.m504跳过), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfigSucess();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Set true only by showConfigSucess and false only by startToAppTimer. While true, disconnect
     * events are ignored.
     */
    private boolean isFinished = false;
    /**
     * Moves the step view to its final step. For a Grohome manager it opens that success screen
     * and returns before any dialog is shown.
     */
    private void showConfigSucess() {
        isFinished = true;
        csvTitle.setCurrent(presenter.current + 1, getString(R.string.config_finished));
        if (presenter.isGrohmeManager()) {
            GmConfigSuccessActivity.startActivity(BleConfigActivity.this, presenter.datalogSn, false);
            finish();
            return;
        }
        // Every button click posts DatalogerOpera. When action is "1", it logs in again with the
        // stored registration credentials and opens MainActivity on success. Otherwise position 0
        // means finish, and the next screen depends on the device type; position 1 opens the
        // advanced screen for a Grohome manager.
        new ConfigSuccessDialog(presenter.isShowAdvance(), new ConfigSuccessDialog.OnButtonClick() {
            @Override
            public void onButtonClick(int position) {
                EventBus.getDefault().post(new DatalogerOpera());
                if ("1".equals(presenter.action)) {
                    ServerLoginUtils.serverLogin(10, mContext, Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {
                        @Override
                        public void serverLoginSuccess() {
                            startActivity(new Intent(BleConfigActivity.this, MainActivity.class));
                        }

                        @Override
                        public void ossloginSuccess() {

                        }

                        @Override
                        public void serverLoginFail(String code, String msg) {
                            toast(msg);
                        }

                        @Override
                        public void ossLoginFail(String code, String msg) {

                        }
                    });

                } else {
                    if (position == 0) {//点击完成
                        if (presenter.isWelink()) {
                            WelinkAddDevActivity.start(BleConfigActivity.this);
                            finish();
                        } else if (presenter.isGrohmeManager()) {
                            GmConfigSuccessActivity.startActivity(BleConfigActivity.this, presenter.datalogSn, false);
                            finish();
                        } else {
                            // The non-Welink, non-Grohome path finishes this screen, clears the
                            // activities ConfigUtils tracks, and asks the presenter to drop the
                            // Bluetooth link.
                            finish();
                            ConfigUtils.clearActivity();
                            presenter.disConnetBle();
                        }
                    } else if (position == 1) {
                        if (presenter.isGrohmeManager()) {
                            GrohomeManagerAdvanceActivity.start(BleConfigActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE, 0);
                            finish();
                        }
                    }
                }
            }
        }).show(getSupportFragmentManager(),"BleScantDialog");
    }

    @Override
    public void bleConnectStart() {

    }

    @Override
    public void reconnetSuccess() {
        // After a reconnect, the whole setup restarts from stage 1.
        appToDataloger();
    }

    @Override
    public void reconnetFail() {
        finish();
    }

    @Override
    public void setKeyFail() {

    }

    /**
     * Stage 1 is done. The order is: stop its tick, reset the counter, start the router tick, show
     * state 4, change the tip text, then ask the presenter to check the router status.
     */
    @Override
    public void appToDatalogerSuccess() {
        //APP到数采 终点
        stopToAppTimer();
        countDown = 0;
        startToRouterTimer();
        // 刷新显示静态进度
        cpvProgress.setState(4);
        if (tvConfiging != null) {
            tvConfiging.setText(R.string.connect_router);
        }
        try {
            presenter.checkStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void appToDataalogerFail() {
        // An explicit stage-1 failure shows the same state and error as a stage-1 timeout.
        cpvProgress.setState(2);
        stopToAppTimer();
        showConfigError(new BleConfigError(1 ,-1));
    }

    /**
     * Stage 2 is done. The server tick starts only after its 5000 ms delay, while state 6 and the
     * server status check start at once.
     */
    @Override
    public void datalogerToRouterSuccess() {
        stopToRouterTimer();
        countDown = 0;
        startServerTimer();
        if (tvConfiging != null) {
            tvConfiging.setText(R.string.connect_server);
        }
        try {
            cpvProgress.setState(6);
            presenter.checkServerStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void datalogerToRouterFail(int subErrorCode) {
        cpvProgress.setState(5);
        stopToRouterTimer();
        // Passes the presenter's sub error code on, whereas a timeout passes -1.
        showConfigError(new BleConfigError(2,subErrorCode));
    }

    /**
     * Stage 3 is done. It replaces the result area with the success layout, clears the timeout
     * flag, stops the server tick, shows state 8, and then hands off to showSuccess to register or
     * finish.
     */
    @Override
    public void routerToServerSuccess() {
        showSuceess();
        presenter.checkTimeOut = false;
        countDown = 0;
        stopServerTimer();
        cpvProgress.setState(8);
        if (tvConfiging != null) {
            tvConfiging.setText(R.string.connect_server_success);
        }
        showSuccess();

    }

    @Override
    public void routerToServerFail() {

    }

    private TextView tvConfiging;

    private void showSuceess() {
        llResultGroup.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.ble_config_success, llResultGroup, true);
    }

    /**
     * A null error is ignored. Otherwise the result area is replaced by the error layout, its four
     * texts are filled from the error object, and its button closes the screen.
     */
    private void showConfigError(BleConfigError bleConfigError) {
        if (bleConfigError == null) {
            return;
        }
        llResultGroup.removeAllViews();
        View error =   LayoutInflater.from(this).inflate(R.layout.ble_config_error, llResultGroup, true);
        TextView tvErrorTitle  = error.findViewById(R.id.tv_title);
        TextView tvErrorSubTitle = error.findViewById(R.id.tv_subtitle);
        TextView tvAnalysisTitle = error.findViewById(R.id.tv_analysis_title);
        TextView tvAnalysisContent = error.findViewById(R.id.tv_analysis_content);
        Button btnNextStep = error.findViewById(R.id.btn_next);
        btnNextStep.setOnClickListener(v -> {
            finish();
        });
        tvErrorTitle.setText(bleConfigError.errorTitle);
        tvErrorSubTitle.setText(bleConfigError.subTitle);
        tvAnalysisTitle.setText(bleConfigError.analysisTitle);
        tvAnalysisContent.setText(bleConfigError.analysisContent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Every toolbar menu item opens a web view through MyUtils.toWebView and returns true, marking
     * the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MyUtils.toWebView(this, "");
        return true;
    }

}
