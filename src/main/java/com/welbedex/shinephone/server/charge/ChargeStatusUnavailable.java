/*
 * Builds the status panel shown when a charging pile is unavailable. The constructor inflates the
 * layout, binds its views and sets a fixed title, tip and image, then registers the panel for
 * clicks on five action rows. setChargeInfo and setChargeMode store the pile, gun and mode that
 * onClick later hands to ChargeCommentUtil, chosen by which row was tapped. setPreset and destroy
 * are empty for this state.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.util.Constant;

public class ChargeStatusUnavailable implements ChargeStatus , View.OnClickListener {
    private Activity activity;
    private View unavailableView;

    ImageView ivErrorPic;
    TextView tvStatusTitle;
    TextView tvTips;
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    private String currentChargeMode;

    public ChargeStatusUnavailable(Activity activity) {
        this.activity = activity;
        // Inflated without a parent; layout parameters on the root only apply once the returned
        // view is attached by the caller.
        unavailableView = LayoutInflater.from(activity).inflate(R.layout.status_charge_unavailable, null);
        initViews(unavailableView);
        // The state's text and image are fixed, so they are set once at construction.
        tvStatusTitle.setText(R.string.m122不可用);
        tvTips.setText(R.string.m227桩体状态为不可用_ios);
        ivErrorPic.setImageResource(R.drawable.charge_unavailable);
    }

    @Override
    public View getView() {
        return unavailableView;
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean gunBean) {
        // Both values are kept by reference and used at click time, so the most recent call
        // determines what each row sends.
        this.mCurrentGunBean = gunBean;
        this.mCurrentPile = chargeInfo;
    }

    private void initViews(View unavailableView) {
        ivErrorPic = (ImageView) unavailableView.findViewById(R.id.iv_error_pic);
        tvStatusTitle = (TextView) unavailableView.findViewById(R.id.tv_status_title);
        tvTips = (TextView) unavailableView.findViewById(R.id.tv_tips);
        unavailableView.findViewById(R.id.ll_record).setOnClickListener(this);
        unavailableView.findViewById(R.id.ll_data).setOnClickListener(this);
        unavailableView.findViewById(R.id.ll_setting).setOnClickListener(this);
        unavailableView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        unavailableView.findViewById(R.id.ll_rfid).setOnClickListener(this);
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
        // A null argument throws here; only the mode string is kept, for the settings row.
        this.currentChargeMode = chargeMode.getMode();
    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        // Placed ahead of the switch, so when this flag is on no row navigates and each click only
        // shows a toast.
        if (Constant.isOss2Server){//OssServer不支持相关功能
            AppToastUtils.toast(activity.getString(R.string.m7));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_record:
                // The record row acts only once a gun has been set, though only the serialized
                // pile is passed.
                if (mCurrentGunBean != null) {
                    String pile = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, pile);
                }
                break;
            case R.id.ll_data:
                // No null guard here, so the data row also runs before setChargeInfo has been
                // called.
                String pile = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, pile);
                break;
            case R.id.ll_setting:
                // The tag passed to the settings route identifies this unavailable panel as the
                // caller.
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, "Unavailable");
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.ll_rfid:
                ChargeCommentUtil.toRfid(activity,mCurrentPile);
                break;
        }
    }
}
