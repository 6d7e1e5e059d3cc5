package com.welbedex.shinephone.server.activity.scan;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/**
 * The back camera of a scan screen: opens it on the preview surface, hands preview frames to the
 * decoder and switches the flash light.
 */
public class MyCameraManger {
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    private final ZxingConfig config;
    private Camera camera;
    private boolean previewing;

    public MyCameraManger(Context context, ZxingConfig config) {
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) throw new IOException("no camera");
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame width and height
     * as arg1 and arg2 and the YUV bytes as obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }

    /** Whether decoding looks at the whole frame or only at the frame in the middle. */
    public boolean isFullScreenScan() {
        return config == null || config.isFullScreenScan();
    }

    /** Turns the flash light on or off and tells the handler (MyCaptureActivityHandler.FLASH). */
    public synchronized void switchFlashLight(Handler handler) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        if (handler != null) {
            handler.obtainMessage(MyCaptureActivityHandler.FLASH, on ? FLASH_OFF : FLASH_ON, 0).sendToTarget();
        }
    }
}
