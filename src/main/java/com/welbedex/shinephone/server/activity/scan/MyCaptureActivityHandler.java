/*
 * Coordinates scanning between the main thread and a private decode thread. The constructor
 * configures the reader and starts the loop. Each preview frame is decoded off the main thread. A
 * miss asks the camera for the next frame, and a hit stops the loop and passes the result to the
 * activity. The running flag gates every message on the main side. Decoding resumes with
 * restartPreviewAndDecode, and quitSynchronously ends the loop.
 */
package com.welbedex.shinephone.server.activity.scan;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs the scan of a ScanCodeBaseActivity: starts the preview, decodes preview frames on a
 * decode thread until one holds a code, and hands the result to the activity on the main thread.
 */
public class MyCaptureActivityHandler extends Handler {
    /**
     * DECODE goes to the decode thread's handler. SUCCEEDED, FAILED and FLASH come back to this
     * main-thread handler, and FLASH is the message sent by MyCameraManger.switchFlashLight.
     */
    static final int DECODE = 1;
    static final int SUCCEEDED = 2;
    static final int FAILED = 3;
    static final int FLASH = 4;

    private final ScanCodeBaseActivity activity;
    private final MyCameraManger cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * The reader is only used inside decode, so only the decode thread touches it.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public MyCaptureActivityHandler(ScanCodeBaseActivity activity, MyCameraManger cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // QR codes are always decoded. EnumSet.of returns a mutable set, so the barcode formats
        // can be added to it.
        Set<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE);
        if (activity.isDecodeBarCode()) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // The viewfinder is passed as the point callback, so the reader reports candidate points
        // to it while it decodes.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, activity.getViewfinderView());
        reader.setHints(hints);
        decodeThread.start();
        // Frames requested with what DECODE arrive here and go straight to decode on the decode
        // thread.
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // The second startPreview inside restartPreviewAndDecode is a no-op, because the camera
        // manager ignores it while previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private boolean decode(Message message) {
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        Result result = null;
        try {
            // Unless scanning the full screen, only the middle half of each dimension is decoded.
            // For 1920×1080 that gives left 480, top 270 and a 960×540 crop.
            int left = cameraManager.isFullScreenScan() ? 0 : width / 4;
            int top = cameraManager.isFullScreenScan() ? 0 : height / 4;
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    left, top, width - 2 * left, height - 2 * top, false);
            // When a frame holds no code, the reader throws. The catch turns that into a FAILED
            // message.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // no code in this frame
        } finally {
            // Resetting after every frame keeps state from one frame out of the next.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(FAILED);
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // After a success or quitSynchronously, late FAILED or FLASH messages are dropped.
        if (!running) return;
        if (message.what == SUCCEEDED) {
            // The flag is cleared before handing over the result, so no further frames are
            // requested until restartPreviewAndDecode.
            running = false;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == FAILED) {
            // The camera's frame callback is one-shot, so each miss must request the next frame
            // explicitly.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        } else if (message.what == FLASH) {
            activity.switchFlashImg(message.arg1);
        }
    }

    /** Starts decoding frames again, after a result or a pause. */
    public void restartPreviewAndDecode() {
        running = true;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /** Stops the preview and the decode thread; no result arrives after this. */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        // quit stops the decode looper. join waits at most 500 ms for it, restoring the interrupt
        // flag if interrupted.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Clears any SUCCEEDED or FAILED messages already queued, so none reach the activity
        // afterwards.
        removeCallbacksAndMessages(null);
    }
}
