/*
 * Runs the fault screen for a charger. The constructor inflates a fixed layout and sets its title,
 * tip and picture once. Each setChargeInfo call stores the latest pile and gun and may raise an
 * error dialog, and setChargeMode stores the mode name. onClick forwards the stored pile, gun and
 * mode to ChargeCommentUtil. Once the user taps the dialog's OK button, hide stays true, so later
 * setChargeInfo calls never raise the dialog again for this object.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

public class ChargeStatusException implements ChargeStatus, View.OnClickListener {

    private Activity activity;

    TextView tvStatusTitle;

    TextView tvTips;

    /**
     * Set only by setChargeMode and passed to the settings screen; it is null until the first
     * setChargeMode call.
     */
    private String currenMode;

    ImageView ivErrorPic;

    private View errorView;

    private ChargingBean.DataBean mCurrentPile;

    private GunBean mCurrentGunBean;

    private BaseCircleDialog exceptionDialog;

    /**
     * Becomes true only in the dialog's OK handler and is never reset. Together with the null
     * check on exceptionDialog, this limits the dialog to at most one showing per instance.
     */
    private boolean hide;

    public ChargeStatusException(Activity activity) {
        this.activity = activity;

        // Inflated with no parent, so whoever calls getView must attach the view to a container.
        errorView = LayoutInflater.from(activity).inflate(R.layout.status_charge_unavailable, null);
        initViews(errorView);

        tvStatusTitle.setText(R.string.abnormal_charging);
        tvTips.setText(R.string.connectting_the_gun);
        ivErrorPic.setImageResource(R.drawable.charge_status_exception);
    }

    private void initViews(View rootView) {
        ivErrorPic = rootView.findViewById(R.id.iv_error_pic);

        tvStatusTitle = rootView.findViewById(R.id.tv_status_title);

        tvTips = rootView.findViewById(R.id.tv_tips);

        rootView.findViewById(R.id.ll_record).setOnClickListener(this);
        rootView.findViewById(R.id.ll_data).setOnClickListener(this);
        rootView.findViewById(R.id.ll_setting).setOnClickListener(this);
        rootView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        rootView.findViewById(R.id.ll_rfid).setOnClickListener(this);
    }

    @Override
    public View getView() {
        return errorView;
    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean gunBean) {
        mCurrentGunBean = gunBean;
        mCurrentPile = chargeInfo;

        // A new dialog is built only when none is showing and the user has not dismissed one with
        // OK.
        if (exceptionDialog == null && !hide) {
            // show() casts activity to FragmentActivity, so passing a plain Activity makes this
            // throw ClassCastException.
            exceptionDialog = new CircleDialog.Builder()
                    .setWidth(0.9f)
                    .setBodyView(R.layout.dialog_layout_error, view -> {
                        // Gives the body the dialog background, with the dialog radius for the
                        // first two corner arguments of CircleDrawable and 0 for the other two.
                        view.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS
                                , CircleDimen.DIALOG_RADIUS, 0, 0));
                    })
                    .setNegative(activity.getString(R.string.all_ok), view -> {
                        // hide is set before the dialog is cleared, so a later setChargeInfo sees
                        // hide as true and does not build a new dialog.
                        hide = true;
                        exceptionDialog.dismiss();
                        exceptionDialog = null;
                    })
                    .configNegative(params -> {
                        params.backgroundColor = Color.WHITE;
                    })
                    .show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
        currenMode = chargeMode.getMode();
    }

    @Override
    public void onClick(View v) {
        // Record is skipped until a gun bean has arrived. The other buttons forward whatever is
        // stored, which is null before the first setChargeInfo.
        switch (v.getId()) {
            case R.id.ll_setting:
                // Passes the fixed status label "Faulted" together with the last mode name
                // received.
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currenMode, "Faulted");
                break;
            case R.id.ll_record:
                if (mCurrentGunBean != null) {
                    String json = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, json);
                }
                break;
            case R.id.ll_data:
                String json = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, json);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.ll_rfid:
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
                break;
        }
    }

    @Override
    public void destroy() {

    }
}
