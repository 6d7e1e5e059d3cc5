/*
 * Scans a QR or bar code with the camera. It passes the decoded text, with the device type from
 * the launching intent, to the manual input screen and then closes. onCreate builds a default
 * ZxingConfig and the beep and inactivity helpers. Each onResume makes a new camera manager and
 * opens the camera at once if a surface is already recorded; otherwise it waits for
 * surfaceCreated, which first asks for camera permission. Opening the camera creates the capture
 * handler that the decode machinery reaches through getHandler and getCameraManager, and results
 * come back through handleDecode. onPause stops the handler, then releases the camera.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.scan.DatalogApViewfinderView;
import com.welbedex.shinephone.server.activity.scan.ImplPointCallback;
import com.welbedex.shinephone.server.activity.scan.MyCameraManger;
import com.welbedex.shinephone.server.activity.scan.MyCaptureActivityHandler;
import com.welbedex.shinephone.server.activity.scan.ScanCodeBaseActivity;
import com.welbedex.shinephone.server.balcony.dialog.DontFindSerialNumDialog;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BalconyScanActivity extends ScanCodeBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    static {
        // Runs once when the class loads, so it is already in effect before this screen inflates
        // its first layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Intent extra key for the device type. initData reads it back with 0 as the default.
     */
    public static final String KEY_SUPPORT_SCAN_DEVICE_TYPE = "key_support_scan_device_type";

    /**
     * True only between a surfaceCreated whose permission request succeeded and the next
     * surfaceDestroyed. onResume uses it to decide whether to open the camera now or wait for the
     * surface.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Built in initConfig only while still null. The viewfinder, the beep setup and
     * isDecodeBarCode all read it.
     */
    public ZxingConfig config;
    /**
     * Null whenever the camera is not running. It is reset in onResume, created in initCamera and
     * cleared in onPause.
     */
    private MyCaptureActivityHandler handler;
    /**
     * Replaced on every onResume, because onPause closes the previous driver.
     */
    private MyCameraManger cameraManager;
    private DatalogApViewfinderView viewfinderView;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder; // 用于surfaceView
    private AppCompatTextView tvTitle;
    private Toolbar toolbar;
    private ImageView iv_flash;
    private LinearLayout ll_sd;
    private TextView tv_ewm;
    private TextView tv_find_serialnum;
    /**
     * 是否支持扫描的设备类型
     */
    private int deviceType;


    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, BalconyScanActivity.class);
        intent.putExtra(KEY_SUPPORT_SCAN_DEVICE_TYPE, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balcony_scan);
        // initConfig must run before initView, which hands config to the viewfinder, and before
        // the beep setup below, which reads it.
        initConfig();
        initData();
        initView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
    }

    private void initData() {
        // Falls back to 0 when the extra is absent, which is not one of the SupportScanDeviceType
        // values.
        deviceType = getIntent().getIntExtra(KEY_SUPPORT_SCAN_DEVICE_TYPE, 0);
    }

    private void initConfig() {
        if (config == null) {
            config = new ZxingConfig();
            config.setPlayBeep(true);//是否播放扫描声音 默认为true
            config.setShake(true);//是否震动  默认为true
            config.setFullScreenScan(true);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
            config.setShowbottomLayout(true);//是否显示扫描成功后的布局 默认为true
            config.setShowAlbum(false);
            config.setReactColor(R.color.line_color);//四个边角颜色，默认为白色
        }
    }

    private void initView() {
        previewView = findViewById(R.id.preview_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        viewfinderView = findViewById(R.id.viewfinder_view);
        iv_flash = findViewById(R.id.iv_flash);
        ll_sd = findViewById(R.id.ll_sd);
        tv_ewm = findViewById(R.id.tv_ewm);
        tv_find_serialnum=findViewById(R.id.tv_find_serialnum);
        iv_flash.setOnClickListener(this);
        ll_sd.setOnClickListener(this);
        tv_find_serialnum.setOnClickListener(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.m扫码);

        previewView.setOnClickListener(this);
        viewfinderView.setZxingConfig(config);

        String text = getString(R.string.ewm) + "/" + getString(R.string.txm);
        tv_ewm.setText(text);

        // The flash button is shown only when the package manager reports a camera flash;
        // otherwise it takes no space.
        iv_flash.setVisibility(DatalogApViewfinderView.isSupportCameraLedFlash(getPackageManager()) ? View.VISIBLE : View.GONE);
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
        return this.handler;
    }

    @Override
    public ImplPointCallback getViewfinderView() {
        return viewfinderView;
    }

    // 处理扫描结果
    public void handleDecode(Result rawResult) {
        // Resets the inactivity timer on every decoded result, including empty ones.
        inactivityTimer.onActivity();
        // 扫描成功之后的振动与声音提示
        beepManager.playBeepSoundAndVibrate();
        String result = rawResult.getText();
        // On empty text the user gets a toast and stays on this screen, which scans again; nothing
        // is handed off.
        if (TextUtils.isEmpty(result)) {
            toast(R.string.ScanAct_manually);
            restartCarema();
            return;
        }

        // A non-empty result goes to manual input together with deviceType, and this scanner
        // finishes rather than staying on the back stack.
        BalconyManualInputActivity.start(this, result,deviceType);
        finish();

    }

    //重启扫描
    private void restartCarema() {
        // The restart is delayed by 1000 ms. The runnable reads the handler field again because
        // onPause may have set it to null in the meantime.
        handler.postDelayed(() -> {
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The viewfinder is given the same new manager, so both work on the camera opened for this
        // resume.
        cameraManager = new MyCameraManger(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        surfaceHolder = previewView.getHolder();
        // With a surface already recorded the camera opens straight away. Otherwise the callback
        // is registered and surfaceCreated opens it later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early if the driver is already open, so a second call does not open the camera
        // twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                handler = new MyCaptureActivityHandler(this, cameraManager);
                viewfinderView.setHandler(handler);
            }
        } catch (IOException | RuntimeException ioe) {
            // Any failure while opening the driver or starting the preview ends here with handler
            // still null, so no decoding starts.
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Shows a reminder dialog. Its button and cancelling both only dismiss the dialog.
     */
    private void displayFrameworkBugMessageAndExit() {
        // camera error
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(BalconyScanActivity.this);
            builder.setTitle(getString(R.string.reminder));
            builder.setMessage(getString(R.string.dataloggers_add_no_jurisdiction));
            builder.setPositiveButton(R.string.all_no, (dialog, which) -> dialog.cancel());
            builder.setOnCancelListener(DialogInterface::cancel);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The handler is stopped before the driver is closed, so decoding ends before the camera
        // is released.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Removed under the same condition as it was added in onResume: no surface recorded.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            // The camera opens only after permission is granted. On refusal hasSurface stays
            // false, so the next onResume registers the callback again.
            RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), isSucceed -> {
                if (isSucceed) {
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
        // Cleared so that the next onResume waits for a fresh surface instead of opening the
        // camera.
        hasSurface = false;
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_flash) {
            try {
                cameraManager.switchFlashLight(handler);
            } catch (Exception e) {

            }

        } else if (v == ll_sd) {
            // Skips scanning: manual input starts with an empty string and the same device type.
            BalconyManualInputActivity.start(this, "",deviceType);
            finish();
        } else if (v == tv_find_serialnum) {
            DontFindSerialNumDialog.show(getSupportFragmentManager(), deviceType);
        }
    }

    @Override
    public void drawViewfinder() {

    }

    @Override
    public void switchFlashImg(int flashState) {

    }

    /**
     * Allowed device-type values, checked at compile time only. AURA5000 (1) is the only one.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SupportScanDeviceType.AURA5000})
    public @interface SupportScanDeviceType {

        int AURA5000 = 1;

    }
}
