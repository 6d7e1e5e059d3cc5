package com.welbedex.shinephone.server.activity.scan;

import android.os.Handler;

import com.google.zxing.Result;
import com.welbedex.shinephone.base.BaseActivity;

/**
 * A screen that scans a QR code or barcode with the camera: MyCaptureActivityHandler decodes the
 * preview frames of its MyCameraManger and hands it the result.
 */
public abstract class ScanCodeBaseActivity extends BaseActivity {

    /** Whether barcodes are decoded as well as QR codes. */
    public abstract boolean isDecodeBarCode();

    public abstract MyCameraManger getCameraManager();

    public abstract Handler getHandler();

    public abstract ImplPointCallback getViewfinderView();

    public abstract void handleDecode(Result rawResult);

    public abstract void drawViewfinder();

    /** The flash light went on (MyCameraManger.FLASH_ON) or off (FLASH_OFF). */
    public abstract void switchFlashImg(int flashState);
}
