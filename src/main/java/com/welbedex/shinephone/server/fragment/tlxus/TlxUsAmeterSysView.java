/*
 * Draws the system flow diagram for one device into a parent ViewGroup and renders the status that
 * TlxUsAmeterSysPresenter reports as a MixStatusBean. The constructor hands this object to the
 * presenter. onCreateView reuses a child tagged with the flag or inflates a fresh layout, binds
 * the fields with ButterKnife, then requests status through initData. reset changes the ids and
 * requests again without rebinding. showSysBean writes the status line into the shared header
 * holder and the power values, icons and flow animations into the bound views. The bound fields
 * are null until onCreateView runs.
 */
package com.welbedex.shinephone.server.fragment.tlxus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.tlxus.presenter.TlxUsAmeterSysPresenter;
import com.welbedex.shinephone.server.fragment.tlxus.view.TlxhUsAmeterSysView;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

public class TlxUsAmeterSysView implements TlxhUsAmeterSysView {

    /**
     * Tag set on the inflated root so a later onCreateView on the same parent can find it and
     * rebind instead of inflating again.
     */
    private final String TLXH_US_SYSVIEW_FLAG = "TLXH_US_SYSVIEW_FLAG";

    @BindView(R.id.ivSysMixDetail)
    ImageView ivSysMixDetail;
    @BindView(R.id.tvSysMixWarn)
    TextView tvSysMixWarn;
    @BindView(R.id.ivSysMixIconCircle)
    ImageView ivSysMixIconCircle;
    @BindView(R.id.ivSysMixPV)
    ImageView ivSysMixPV;
    @BindView(R.id.lottSysMix)
    LottieAnimationView lottSysMix;
    @BindView(R.id.ivSysMixGrid)
    ImageView ivSysMixGrid;
    @BindView(R.id.ivSysMixIcon)
    ImageView ivSysMixIcon;
    @BindView(R.id.ivSysMixHome)
    ImageView ivSysMixHome;
    @BindView(R.id.tvSysMixPV)
    TextView tvSysMixPV;
    @BindView(R.id.tvSysMixGrid)
    TextView tvSysMixGrid;
    @BindView(R.id.tvSysMixHome)
    TextView tvSysMixHome;

    @BindView(R.id.div_ppv)
    DirectionAnimView divPPV;
    @BindView(R.id.div_home)
    DirectionAnimView divHome;
    @BindView(R.id.div_grid)
    DirectionAnimView divGrid;


    private String plantId;
    private String sn;
    private Context context;
    public Fragment1V3.HeaderViewHolder holder;
    private TlxUsAmeterSysPresenter presenter;

    /**
     * Last bean rendered, read by the detail click; null until the first showSysBean.
     */
    private MixStatusBean storage5kBean;
    private boolean mIsLost;

    public TlxUsAmeterSysView(Context context, String sn, String plantId, Fragment1V3.HeaderViewHolder holder, boolean isLost) {
        this.context = context;
        this.sn = sn;
        this.plantId = plantId;
        this.holder = holder;
        this.mIsLost = isLost;
        // The presenter receives this object through the TlxhUsAmeterSysView interface, so it can
        // report back through that interface.
        presenter = new TlxUsAmeterSysPresenter(context, this);

    }

    public void setWarnCount(int size) {
        // Guards against calls before onCreateView has bound the views.
        if (tvSysMixWarn != null) {
            tvSysMixWarn.setText(String.valueOf(size));
        }
    }

    public void freshVppStatus(MixStatusBean data) {
        // A null bean is ignored, so the previous rendering stays on screen.
        if (data != null) {
            showSysBean(data);
        }
    }

    public void reset(String plantId, String sn, boolean isLost){
        this.plantId = plantId;
        this.sn = sn;
        this.mIsLost = isLost;

        // No rebinding happens here; showSysBean needs views already bound by onCreateView.
        initData();
    }

    public void onCreateView(ViewGroup parent) {
        int childCount = parent.getChildCount();
        boolean isBound = false;
        // Scans every child; if several carry the tag, the fields end up bound to the last one.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Object object = child.getTag();
            if (object != null) {
                if (object.equals(TLXH_US_SYSVIEW_FLAG)) {
                    ButterKnife.bind(this, child);
                    isBound = true;
                }
            }
        }

        if (!isBound) {
            // Clears whatever else the parent held, so it ends up hosting only this layout.
            parent.removeAllViews();
            // Inflated with attachToRoot false so the tag can be set before adding the view by
            // hand.
            View root = LayoutInflater.from(context).inflate(R.layout.tlx_us_ameter_sys, parent, false);
            root.setTag(TLXH_US_SYSVIEW_FLAG);
            ButterKnife.bind(this, root);
            parent.addView(root);
        }

        initData();
    }

    private void initData() {
        presenter.getTLXHSysStatus(plantId, sn);
    }


    @OnClick({R.id.ivSysMixDetail, R.id.tvSysMixWarn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSysMixWarn:
                holder.jumpWarn();
                break;
            case R.id.ivSysMixDetail:
                // Passes storage5kBean as is, which is still null if no status has been shown yet.
                MyControl.textClick(ivSysMixDetail, MixUtil.mixStorageDetial(storage5kBean, context));
                break;
        }
    }

    /**
     * The loading and error callbacks do nothing, so a failed request leaves the previous display
     * unchanged.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSysBean(MixStatusBean bean) {
        this.storage5kBean = bean;
        // Every render starts from the offline look; only the normal branch below switches the
        // animation back on, so standby keeps the offline icons.
        animMixNo();

        bean.getDeviceType();
        String lost = bean.getLost();
        int sysStatus = bean.getUwSysWorkMode();
        String defStatusType = bean.getdType();
        String prio = bean.getPriorityChoose();

        String modelStr = "";
        // prio values "0" to "4" each select a mode label; any other value leaves modelStr empty,
        // and the normal branch then adds no brackets.
        if ("0".equals(prio)) {
            modelStr = context.getString(R.string.self_consumption);
        }

        if ("2".equals(prio)) {
            modelStr = context.getString(R.string.grid_first);
        }

        if ("3".equals(prio)) {
            modelStr = context.getString(R.string.solar_only_backup);
        }

        if ("1".equals(prio)) {
            modelStr = context.getString(R.string.m209电池优先_ios);
        }

        if ("4".equals(prio)) {
            modelStr = context.getString(R.string.idle_charge_from_clipped_solar);
        }

        String statusStr = "";
        String color = "";
        // Offline is checked before the work mode, so a lost device in mode 3 still shows as
        // offline in grey.
        if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
            color = "#aaaaaa";
            statusStr = context.getString(R.string.不在线);
        } else {
            // Work mode 3 shows the fault label with the mode in brackets; e.g. prio "2" gives
            // fault + "(" + grid-first text + ")".
            if (bean.getUwSysWorkMode() == 3) {
                color = "#ae8a13";
                statusStr = context.getString(R.string.m204SysFault模式) + "(" + modelStr + ")";
                animMixError();
            } else if ("2".equals(defStatusType) && sysStatus == 0) {  //待机状态
                color = "";
                //pto状态
                String pto = bean.getPrePto();  //0 手动关机 1 pto中
                if ("1".equals(pto)) {
                    statusStr = String.format("%s(%s)", context.getString(R.string.all_Waiting), "PTO");
                } else if ("0".equals(pto)) {
                    statusStr = String.format("%s(%s)", context.getString(R.string.all_Waiting), context.getString(R.string.manualshutdown));
                } else {
                    statusStr = context.getString(R.string.all_Waiting);
                }
            } else {
                // e.g. prio "0" yields the work-mode text followed by "(" + self-consumption text
                // + ")".
                color = "#666666";
                String status = MixUtil.getTLXHStatusText(sysStatus, context);
                statusStr = status;
                if (!TextUtils.isEmpty(modelStr)) {
                    statusStr += "(" + modelStr + ")";
                }

                animMixYes();
            }
        }

        // The status line lives in the shared header holder, not in this layout.
        holder.mTvSysTitle1Status.setText(MixUtil.setHtml(
                new HtmlBean(color, statusStr)
        ));


        // The PV flow animates only for a positive value; zero or negative stops it.
        if (bean.getPpv() > 0) {
            divPPV.setBottomFlow();
        } else {
            divPPV.stopAnim();
        }

        tvSysMixPV.setText(MixUtil.setHtml(
                new HtmlBean(context.getString(R.string.m260光伏功率), "#666666", bean.getPpv() + "", "kW")
        ));


        // Export wins when both values are positive; when neither is, the export label is shown
        // with "0.0" and the flow stops.
        if (bean.getPactogrid() > 0) {
            tvSysMixGrid.setText(MixUtil.setHtml(
                    new HtmlBean(context.getString(R.string.m1262馈回电网过去式), "#666666", bean.getPactogrid() + "", "kW")
            ));
            divGrid.setLeftFlow();
        } else if (bean.getPactouser() > 0) {
            tvSysMixGrid.setText(MixUtil.setHtml(
                    new HtmlBean(context.getString(R.string.m261取电功率), "#666666", bean.getPactouser() + "", "kW")
            ));
            divGrid.setRightFlow();
        } else {
            tvSysMixGrid.setText(MixUtil.setHtml(
                    new HtmlBean(context.getString(R.string.m1262馈回电网过去式), "#666666", "0.0", "kW")
            ));
            divGrid.stopAnim();
        }


        // The home flow, like PV, animates only for a positive load.
        if (bean.getpLocalLoad() > 0) {
            divHome.setRightFlow();
        } else {
            divHome.stopAnim();
        }
        tvSysMixHome.setText(MixUtil.setHtml(
                new HtmlBean(context.getString(R.string.m211用电功率), "#666666", bean.getpLocalLoad() + "", "kW")
        ));

        // Runs again after the power rendering because setBottomFlow, setLeftFlow or setRightFlow
        // above may have restarted flows for a lost device.
        if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
            animMixNo();
        }
    }


    /**
     * Leaves the flow arrows as they are; the animMixNo call at the start of showSysBean stopped
     * them.
     */
    private void animMixError() {
        lottSysMix.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, lottSysMix);
        setImage(R.drawable.plant_error, ivSysMixIconCircle);
        setImage(R.drawable.plant_storage, ivSysMixIcon);
    }

    private void animMixNo() {
        lottSysMix.pauseAnimation();
        MyUtils.hideAllView(View.INVISIBLE, lottSysMix);
        setImage(R.drawable.plant_offline, ivSysMixIconCircle);
        divPPV.stopAnim();
        divHome.stopAnim();
        divGrid.stopAnim();
        setImage(R.drawable.plant_storage_offline, ivSysMixIcon);
    }

    public void setImage(int resource, ImageView imageView) {
        // Casts context to Activity, so the constructor must receive an Activity context or this
        // throws ClassCastException; the same resource is passed three times.
        GlideUtils.getInstance().showImageAct(((Activity) context), resource, resource, resource, imageView);

    }

    /**
     * Running look: shows and resumes the Lottie animation with the road ring and the normal
     * storage icon.
     */
    private void animMixYes() {
        MyUtils.showAllView(lottSysMix);
        lottSysMix.resumeAnimation();
        setImage(R.drawable.plant_road, ivSysMixIconCircle);
        setImage(R.drawable.plant_storage, ivSysMixIcon);
    }

    @Override
    public void showResultError(String msg) {

    }

    @Override
    public void showServerError(String msg) {

    }

}
