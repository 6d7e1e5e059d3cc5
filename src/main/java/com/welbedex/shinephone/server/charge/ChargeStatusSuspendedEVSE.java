/*
 * Builds the status panel shown when a charging pile is in the suspended-EVSE state. The
 * constructor inflates the layout, binds its views, sets a fixed title, tip and exception image,
 * and registers the panel as click listener on five action rows. Callers then push the current
 * pile and gun through setChargeInfo and the mode through setChargeMode. onClick reads those
 * stored values at click time to route each row to a ChargeCommentUtil call. setPreset and destroy
 * do nothing for this state.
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
import com.mylhyl.circledialog.BaseCircleDialog;

public class ChargeStatusSuspendedEVSE implements ChargeStatus , View.OnClickListener {
    private Activity activity;
    private View suspendedevseView;

    ImageView ivErrorPic;
    TextView tvStatusTitle;
    TextView tvTips;
    private BaseCircleDialog exceptionDialog;
    private boolean hide;//是否隐藏
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    private String currentChargeMode;

    public ChargeStatusSuspendedEVSE(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the layout's root parameters only take effect once the
        // caller adds getView() to a container.
        suspendedevseView = LayoutInflater.from(activity).inflate(R.layout.status_charge_suspendedevse, null);
        initViews(suspendedevseView);
        // Title, tip and image are set once here and never change, since this state shows no live
        // charging data.
        tvStatusTitle.setText(R.string.m668桩拒绝充电_ios);
        tvTips.setText(R.string.evse_tips);
        ivErrorPic.setImageResource(R.drawable.charge_status_exception);
    }

    @Override
    public View getView() {
        return suspendedevseView;
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean gunBean) {
        // Only references are kept, and onClick reads them when a row is tapped, so the latest
        // call decides what every later click sends.
        this.mCurrentGunBean = gunBean;
        this.mCurrentPile = chargeInfo;

    }

    private void initViews(View suspendedevseView) {
        ivErrorPic = (ImageView) suspendedevseView.findViewById(R.id.iv_error_pic);
        tvStatusTitle = (TextView) suspendedevseView.findViewById(R.id.tv_status_title);
        tvTips = (TextView) suspendedevseView.findViewById(R.id.tv_tips);
        suspendedevseView.findViewById(R.id.ll_record).setOnClickListener(this);
        suspendedevseView.findViewById(R.id.ll_data).setOnClickListener(this);
        suspendedevseView.findViewById(R.id.ll_setting).setOnClickListener(this);
        suspendedevseView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        suspendedevseView.findViewById(R.id.ll_rfid).setOnClickListener(this);

    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
        // Stores only the mode string, which is passed on to the settings route; a null chargeMode
        // throws here.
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
        // Checked before the switch, so while this flag is set every row shows the same toast and
        // nothing else runs.
        if (Constant.isOss2Server){//OssServer不支持相关功能
            AppToastUtils.toast(activity.getString(R.string.m7));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_record:
                // The record row needs a gun before it acts, yet it sends only the pile serialized
                // to JSON.
                if (mCurrentGunBean != null) {
                    String pile = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, pile);
                }
                break;
            case R.id.ll_data:
                // Unlike the record row there is no guard, so the pile is serialized even if
                // setChargeInfo has not yet been called.
                String pile = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, pile);
                break;
            case R.id.ll_setting:
                // The literal tag tells the settings route which status panel it was opened from.
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, "SuspendedEVSE");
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
