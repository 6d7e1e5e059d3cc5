/*
 * Builds a FrameLayout with a centered ProgressBar once, in the constructor, and returns that same
 * view from every getView call. The data setters and destroy have empty bodies, so passing charge
 * info, a mode or a preset to this page changes nothing.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;

/**
 * State page shown while the gun's status is not known yet: a spinner.
 */
public class ChargeStatusLoading implements ChargeStatus {
    private final View loadingView;

    public ChargeStatusLoading(Activity activity) {
        FrameLayout layout = new FrameLayout(activity);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its natural size in the middle of
        // the frame, however large the frame is.
        layout.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = layout;
    }

    @Override
    public View getView() {
        return loadingView;
    }

    /**
     * This method is empty because the loading page has nothing to fill; callers may still pass
     * any values, including null.
     */
    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean gunBean) {
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {
    }

    /**
     * There is nothing to release here, since the constructor sets up no listeners or timers.
     */
    @Override
    public void destroy() {
    }
}
