/*
 * Draws the overlay on top of the camera preview. Each onDraw sizes a square scan frame to three
 * fifths of the shorter side. It dims the area outside that frame unless the camera manager scans
 * the full screen, then draws eight bars for the four corners. Result points arrive from the
 * decode thread through foundPossibleResultPoint. They are buffered in a shared list, posted as a
 * redraw to the handler, drawn once and cleared.
 */
package com.welbedex.shinephone.server.activity.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.ResultPoint;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview of a scan screen: darkens all but the scan frame, draws the
 * frame's corners in the configured colour and the points the decoder finds.
 */
public class DatalogApViewfinderView extends View implements ImplPointCallback {
    /**
     * One paint serves the dimming, the corners and the points. Its colour is set before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This list is written on the decode thread and read on the main thread. Every access holds
     * its lock.
     */
    private final List<ResultPoint> points = new ArrayList<>();
    /**
     * The colour stays white unless setZxingConfig supplies a non-zero colour resource.
     */
    private int cornerColor = Color.WHITE;
    private MyCameraManger cameraManager;
    private Handler handler;

    public DatalogApViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false for a null manager instead of throwing.
     */
    public static boolean isSupportCameraLedFlash(PackageManager packageManager) {
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void setZxingConfig(ZxingConfig config) {
        // A colour of 0 means none was configured, so the default is kept.
        if (config != null && config.getReactColor() != 0) {
            cornerColor = ContextCompat.getColor(getContext(), config.getReactColor());
        }
    }

    public void setCameraManager(MyCameraManger cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setHandler(MyCaptureActivityHandler handler) {
        this.handler = handler;
    }

    /** Called on the decode thread; the view redraws on the main thread. */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        synchronized (points) {
            points.add(point);
        }
        // invalidate is posted through the handler rather than called here, because this runs on
        // the decode thread. Without a handler the points still collect and show at the next
        // redraw.
        if (handler != null) handler.post(this::invalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 1080×1920 view, side is 1080*3/5 = 648, and the frame is left 216, top 636, right
        // 864, bottom 1284.
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        Rect frame = new Rect((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        // A null camera manager counts as not full-screen, so the outside is dimmed.
        if (cameraManager == null || !cameraManager.isFullScreenScan()) {
            paint.setColor(0x60000000);
            // The four bands are top, bottom, left and right of the frame. The side bands span
            // only the frame's height, so no area is dimmed twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, paint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        }
        paint.setColor(cornerColor);
        // With side 648, each corner arm is 81 px long and max(4, 10) = 10 px thick. The 4 px
        // floor keeps small views visible.
        int corner = side / 8;
        int width = Math.max(4, side / 60);
        // Each corner is one horizontal and one vertical bar that meet at the frame's corner
        // point.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + width, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + width, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + width, paint);
        canvas.drawRect(frame.right - width, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - width, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + width, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - width, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - width, frame.bottom - corner, frame.right, frame.bottom, paint);
        // Points are drawn with radius equal to the bar thickness. They are then cleared, so each
        // point appears in one frame only.
        synchronized (points) {
            for (ResultPoint point : points) {
                canvas.drawCircle(point.getX(), point.getY(), width, paint);
            }
            points.clear();
        }
    }
}
