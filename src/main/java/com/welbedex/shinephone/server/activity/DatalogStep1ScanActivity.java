/*
 * Runs a camera preview with a decode loop. onResume builds a new MyCameraManger, then opens the
 * camera at once if a surface already exists, or else waits for surfaceCreated and the
 * camera-permission grant. onPause takes the handler, timer, beep and driver down again. Each
 * decoded text is trimmed and passed, with the plant, user, server, action and config type from
 * the intent, to ConfigUtils.dataLogConfig. A DatalogConfigfinish event on the EventBus closes the
 * screen. The overridden getters give the decoding code the camera manager, handler and
 * viewfinder.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.server.activity.scan.DatalogApViewfinderView;
import com.welbedex.shinephone.server.activity.scan.ImplPointCallback;
import com.welbedex.shinephone.server.activity.scan.MyCameraManger;
import com.welbedex.shinephone.server.activity.scan.MyCaptureActivityHandler;
import com.welbedex.shinephone.server.activity.scan.ScanCodeBaseActivity;
import com.welbedex.shinephone.server.activity.scan.ScanGuideActivity;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

/**
 * Step 1 of configuring a datalogger: scan the code on it (or enter its serial number by hand).
 * The scanned serial number goes to ConfigUtils.dataLogConfig, which looks the datalogger up and
 * opens its configuration; this screen closes when the configuration finishes.
 */
public class DatalogStep1ScanActivity extends ScanCodeBaseActivity implements SurfaceHolder.Callback {
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    LinearLayout headerView;
    SurfaceView previewView;
    TextView tvStepOne;
    View viewStepOne;
    View viewSelectedBackground;
    TextView tvSelected;
    TextView tvStepTitle;
    View viewDash1;
    TextView tvUnselected;
    View viewDash2;
    ConstraintLayout titleStep2;
    TextView tvTips;
    DatalogApViewfinderView viewfinderView;
    AppCompatTextView tvFindSerialnum;
    ImageView ivEwm;
    AppCompatTextView tvEwm;
    LinearLayout llEwm;
    ImageView ivSd;
    AppCompatTextView tvSdsr;
    LinearLayout llSd;
    LinearLayoutCompat bottomLayout;
    ConstraintLayout titleStep1;

    /**
     * One ZxingConfig is shared by the viewfinder and by every camera manager built in onResume;
     * full-screen scanning is turned on in onCreate.
     */
    private final ZxingConfig config = new ZxingConfig();
    private MyCameraManger cameraManager;
    private MyCaptureActivityHandler handler;
    /**
     * Set only when the permission callback in surfaceCreated reports a grant, and cleared in
     * surfaceDestroyed. onResume uses it to decide whether to open the camera directly or wait for
     * the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Defaults to 1 when the "enter" extra is absent. It is passed on to ConfigUtils.dataLogConfig
     * and to the manual-entry screen.
     */
    private int enter;
    private String plantId;
    private String userId;
    private String serverId;
    private String action;
    private String configType;
    private String deviceModelId;

    public static void start(Context context, int enter, String scanMode, String plantId, String userId, boolean isRegister,
                             int type, String deviceModelId, int current, String configType, String action, String serverId,
                             boolean isLogin) {
        // The extra keys written here must match the ones onCreate reads: "datalog_config_type"
        // holds the config type and "config_action" holds the action.
        Intent intent = new Intent(context, DatalogStep1ScanActivity.class);
        intent.putExtra("enter", enter);
        intent.putExtra("scan_mode", scanMode);
        intent.putExtra("plantId", plantId);
        intent.putExtra("userId", userId);
        intent.putExtra("deviceModelId", deviceModelId);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("config_action", action);
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step1_scan);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy rather than onPause, so the finish event
        // still closes this screen while other configuration screens cover it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        enter = intent.getIntExtra("enter", 1);
        plantId = intent.getStringExtra("plantId");
        userId = intent.getStringExtra("userId");
        serverId = intent.getStringExtra("serverId");
        action = intent.getStringExtra("config_action");
        configType = intent.getStringExtra("datalog_config_type");
        deviceModelId = intent.getStringExtra("deviceModelId");
        initToobar(toolbar);
        tvTitle.setText(R.string.config_datalog);
        // The code-entry label joins two strings with a slash.
        tvEwm.setText(getString(R.string.ewm) + "/" + getString(R.string.txm));
        tvSdsr.setText(R.string.ScanAct_manually);
        config.setFullScreenScan(true);
        viewfinderView.setZxingConfig(config);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    /**
     * Both views of interest are told apart by id. Manual entry copies the same extras to
     * DatalogStep1NumActivity and finishes this screen, so Back from there does not return to the
     * scanner.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_find_serialnum) {
            startActivity(new Intent(this, ScanGuideActivity.class));
        } else if (view.getId() == R.id.ll_sd) {
            Intent intent = new Intent(this, DatalogStep1NumActivity.class);
            intent.putExtra("plantId", plantId);
            intent.putExtra("userId", userId);
            intent.putExtra("serverId", serverId);
            intent.putExtra("config_action", action);
            intent.putExtra("datalog_config_type", configType);
            intent.putExtra("deviceModelId", deviceModelId);
            intent.putExtra("enter", enter);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void handleDecode(Result rawResult) {
        // The timer is reset and the beep plays on every decode, including an empty one.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String datalogSn = rawResult.getText();
        // An empty result shows the manual-entry hint and asks the handler to restart preview and
        // decoding, so scanning continues.
        if (TextUtils.isEmpty(datalogSn)) {
            toast(R.string.ScanAct_manually);
            handler.restartPreviewAndDecode();
            return;
        }
        // Decoding is not restarted after a non-empty result. The screen waits for the
        // DatalogConfigfinish event to close it.
        ConfigUtils.dataLogConfig(datalogSn.trim(), enter, action, serverId, this, plantId, userId, configType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish msg) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new camera manager is built on every resume because onPause closes the driver. The
        // handler is cleared until initCamera creates a new one.
        cameraManager = new MyCameraManger(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        // A surface that survived the pause is used at once. Otherwise the callback is added and
        // surfaceCreated opens the camera after the permission check.
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    private void initCamera(SurfaceHolder holder) {
        // Prevents a second openDriver if the camera is already open.
        if (cameraManager.isOpen()) return;
        try {
            cameraManager.openDriver(holder);
            handler = new MyCaptureActivityHandler(this, cameraManager);
            viewfinderView.setHandler(handler);
        } catch (IOException | RuntimeException e) {
            toast(R.string.ScanAct_manually);
        }
    }

    @Override
    protected void onPause() {
        // The handler is stopped before the driver is closed, which reverses the order used in
        // initCamera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Removes the callback that onResume added when no surface existed. Without this, every
        // such resume would add it again.
        if (!hasSurface) previewView.getHolder().removeCallback(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Permission is requested whenever a surface appears while hasSurface is false. A refusal
        // leaves the camera closed and the preview empty.
        if (!hasSurface) {
            RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), granted -> {
                if (granted) {
                    hasSurface = true;
                    initCamera(holder);
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated again.
        hasSurface = false;
    }

    @Override
    public boolean isDecodeBarCode() {
        return config.isDecodeBarCode();
    }

    @Override
    public MyCameraManger getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        // Null before the camera opens, after a failed open, and after onPause.
        return handler;
    }

    @Override
    public ImplPointCallback getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.invalidate();
    }

    @Override
    public void switchFlashImg(int flashState) {
    }
}
