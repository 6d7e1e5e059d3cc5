package com.welbedex.shinephone.server.activity.scan;

import com.google.zxing.ResultPointCallback;

/**
 * The view over the camera preview that is told the points the decoder finds.
 */
public interface ImplPointCallback extends ResultPointCallback {
}
