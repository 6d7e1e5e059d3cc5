/*
 * Camera scanner whose decoded text goes back to the caller. onResume makes a new camera manager
 * each time and either opens the camera at once, if the surface is already usable, or waits for
 * surfaceCreated, which first asks for camera permission. MyCaptureActivityHandler drives decoding
 * and calls handleDecode. An empty result restarts the preview; otherwise the trimmed text is
 * returned. onPause stops the handler before closing the camera. The getters let the scan base
 * class and the handler reach the camera manager, the handler and the viewfinder.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.scan.DatalogApViewfinderView;
import com.welbedex.shinephone.server.activity.scan.ImplPointCallback;
import com.welbedex.shinephone.server.activity.scan.MyCameraManger;
import com.welbedex.shinephone.server.activity.scan.MyCaptureActivityHandler;
import com.welbedex.shinephone.server.activity.scan.ScanCodeBaseActivity;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/**
 * The camera scanner the app opens for a result: it decodes a QR code or barcode and hands the text
 * back to the caller as the "result" extra (RESULT_OK). Callers may pass an "activity" extra naming
 * who asked; the decoded text goes back unchanged either way.
 */
public class MipcaActivityCapture extends ScanCodeBaseActivity implements SurfaceHolder.Callback {

    /**
     * One config is shared by the viewfinder, every camera manager made in onResume, and
     * isDecodeBarCode.
     */
    private final ZxingConfig config = new ZxingConfig();
    private SurfaceView previewView;
    private DatalogApViewfinderView viewfinderView;
    private ImageView ivFlash;
    private MyCameraManger cameraManager;
    private MyCaptureActivityHandler handler;
    /**
     * True only once the surface exists and camera permission was granted; it decides whether
     * onResume opens the camera directly or waits for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        previewView = findViewById(R.id.preview_view);
        viewfinderView = findViewById(R.id.viewfinder_view);
        ivFlash = findViewById(R.id.iv_flash);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // The flash button is hidden on devices without an LED flash.
        ivFlash.setVisibility(DatalogApViewfinderView.isSupportCameraLedFlash(getPackageManager()) ? View.VISIBLE : View.GONE);
        ivFlash.setOnClickListener(v -> {
            // cameraManager is null until the first onResume, so a press before then does nothing.
            if (cameraManager != null) {
                try {
                    cameraManager.switchFlashLight(handler);
                } catch (RuntimeException ignored) {
                    // No flash to switch: the scan goes on without it.
                }
            }
        });
        viewfinderView.setZxingConfig(config);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    public void handleDecode(Result rawResult) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        // A null result or empty text shows a hint and restarts decoding, so the screen stays open
        // for another try.
        String text = rawResult == null ? null : rawResult.getText();
        if (TextUtils.isEmpty(text)) {
            toast(R.string.ScanAct_manually);
            handler.restartPreviewAndDecode();
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // Surrounding whitespace is removed: " ABC123\n" comes back as "ABC123".
        bundle.putString("result", text.trim());
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is made on each resume because onPause closed the previous one's driver.
        cameraManager = new MyCameraManger(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so getHandler returns null until the camera is open again.
        handler = null;
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    private void initCamera(SurfaceHolder holder) {
        // The isOpen check stops a second open if onResume and the permission callback both reach
        // here.
        if (cameraManager.isOpen()) return;
        try {
            cameraManager.openDriver(holder);
            handler = new MyCaptureActivityHandler(this, cameraManager);
            viewfinderView.setHandler(handler);
        } catch (IOException | RuntimeException e) {
            // If opening fails, only a toast is shown; handler stays null, so no decoding runs.
            toast(R.string.all_failed);
        }
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped before closeDriver so decoding stops using the camera
        // before it is released.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is removed only while no surface was granted, which stops onResume from
        // adding it twice. Once a surface is held, the callback stays so surfaceDestroyed still
        // clears hasSurface.
        if (!hasSurface) previewView.getHolder().removeCallback(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            // If permission is denied, hasSurface stays false and the camera is not opened; the
            // request repeats the next time surfaceCreated fires.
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
        // After this, the next onResume waits for surfaceCreated again instead of opening the
        // camera at once.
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
        // The flash icon follows the state the camera manager reports: the "on" image only for
        // FLASH_ON.
        ivFlash.setImageResource(flashState == MyCameraManger.FLASH_ON ? R.drawable.ic_flicker_on_light : R.drawable.ic_flicker_light);
    }
}
