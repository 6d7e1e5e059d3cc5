/*
 * Callback a settings row uses to report its check box being toggled.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.view.View;

public interface ISetingViewCheckLiseners {
    void onCheckLisener(View view, boolean ischeck);
}
