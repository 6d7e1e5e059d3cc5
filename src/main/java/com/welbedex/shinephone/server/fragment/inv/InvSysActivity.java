/*
 * Shows a full-screen flow diagram for one inverter and for up to three attached devices of type
 * "800". start passes invTodayPpv, powerValue, isHaveAmmeter and plantName as string extras.
 * initData reads them and sets the inverter icons and animations from whether invTodayPpv is above
 * zero; only in that case does it show a dialog and ask the presenter for the plant's device list.
 * showGroDevice, the view callback for that list, filters it, lays out the slots, and binds each
 * slot's icon, status text, progress bar and click action. groViews is built in initViews, so
 * showGroDevice relies on initViews having run before it.
 */
package com.welbedex.shinephone.server.fragment.inv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.power.device.JumpInfinityDeviceInfoUtil;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.bean.gro.GroDevice;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.EnergyProgress;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvSysActivity extends NewBaseActivity<InvSysPresenter> implements InvSysView {
    @BindView(R.id.ivInv1Icon)
    ImageView ivInv1Icon;
    @BindView(R.id.ivInv1IconCircle)
    ImageView ivInv1IconCircle;
    @BindView(R.id.ivInv1IconGrid)
    ImageView ivInv1IconGrid;
    @BindView(R.id.ivInv1IconSolar)
    ImageView ivInv1IconSolar;
    @BindView(R.id.lottInv1)
    LottieAnimationView lottInv1;
    @BindView(R.id.iv_inv_grid)
    DirectionAnimView ivInvGrid;
    @BindView(R.id.iv_ppv_inv)
    DirectionAnimView ivPpvInv;

    /**
     * The slots are parallel by index: ivAnimN, ivGroNIcon, tvStatusN, energyProgressN and llGroN
     * all belong to slot N, and showGroDevice picks them by the same index.
     */
    @BindView(R.id.iv_anim1)
    public DirectionAnimView ivAnim1;
    @BindView(R.id.iv_anim2)
    public DirectionAnimView ivAnim2;
    @BindView(R.id.iv_anim3)
    public DirectionAnimView ivAnim3;
    @BindView(R.id.iv_gro1_icon)
    public ImageView ivGro1Icon;
    @BindView(R.id.iv_gro2_icon)
    public ImageView ivGro2Icon;
    @BindView(R.id.iv_gro3_icon)
    public ImageView ivGro3Icon;
    @BindView(R.id.iv_gro_dir_2)
    ImageView ivGroDir2;
    @BindView(R.id.iv_gro_dir_3)
    ImageView ivGroDir3;
    @BindView(R.id.tv_status1)
    public TextView tvStatus1;
    @BindView(R.id.tv_status2)
    public TextView tvStatus2;
    @BindView(R.id.tv_status3)
    public TextView tvStatus3;
    @BindView(R.id.energy_progress1)
    public EnergyProgress energyProgress1;
    @BindView(R.id.ll_gro1)
    public LinearLayout llGro1;
    @BindView(R.id.ll_gro2)
    public LinearLayout llGro2;
    @BindView(R.id.ll_gro3)
    public LinearLayout llGro3;
    @BindView(R.id.energy_progress2)
    public EnergyProgress energyProgress2;
    @BindView(R.id.energy_progress3)
    public EnergyProgress energyProgress3;

    @BindView(R.id.tvInv1NowPower)
    TextView tvInv1NowPower;
    public String plantName;
    @BindView(R.id.fl_line_gro)
    public RelativeLayout flLineGro;

    /**
     * Every value is passed as a string. initData parses invTodayPpv as a float and appends "W" to
     * powerValue as it stands.
     */
    public static void start(Context context, String invTodayPpv, String powerValue, String isHaveAmmeter, String plantName) {
        Intent intent = new Intent(context, InvSysActivity.class);
        intent.putExtra("invTodayPpv", invTodayPpv);
        intent.putExtra("powerValue", powerValue);
        intent.putExtra("isHaveAmmeter", isHaveAmmeter);
        intent.putExtra("plantName", plantName);

        context.startActivity(intent);
    }

    @Override
    protected InvSysPresenter createPresenter() {
        return new InvSysPresenter(this, this);
    }

    @Override
    protected void initViews() {
        // This is the only place groViews is assigned. The views are hidden at once, so no device
        // slot shows until showGroDevice receives a list.
        groViews = new View[]{flLineGro, llGro1, llGro2, llGro3};
        hideGroViews();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }


    @Override
    protected void initData() {
        boolean isFlag = false;
        String invTodayPpv = getIntent().getStringExtra("invTodayPpv");
        // An empty or missing invTodayPpv counts as not producing. A non-empty value must parse as
        // a float, since parseFloat throws here outside any try.
        if (TextUtils.isEmpty(invTodayPpv)) {
            animInvPower(false);
        } else {
            animInvPower(Float.parseFloat(invTodayPpv) > 0);
            isFlag = Float.parseFloat(invTodayPpv) > 0;
        }

        String powerValue = getIntent().getStringExtra("powerValue");
        // A missing extra is concatenated as the text "null", giving "nullW".
        tvInv1NowPower.setText(powerValue + "W");

        String isHaveAmmeter = getIntent().getStringExtra("isHaveAmmeter");
        // The device list is requested only when invTodayPpv is above zero, so with no production
        // the slots stay hidden from initViews.
        if (isFlag) {
            Mydialog.Show(this);
            presenter.getSystemStatusDeviceList(Cons.plant, isHaveAmmeter);
        }
    }

    @OnClick(R.id.iv_scale)
    public void onClick(View view) {
        // Only iv_scale is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_scale:
                finish();
                break;
        }
    }

    /***
     * 动画
     * @param isFlag
     */
    private void animInvPower(boolean isFlag) {
        // true makes the Lottie animation visible and resumes it, sets both flow lines to flow
        // right, and uses the online icons. false reverses each of these and uses the offline
        // icons.
        if (isFlag) {
            lottInv1.setVisibility(View.VISIBLE);
            lottInv1.resumeAnimation();

            ivPpvInv.setRightFlow();
            ivInvGrid.setRightFlow();

            ivInv1IconSolar.setImageResource(R.drawable.plant_solar);
            ivInv1IconGrid.setImageResource(R.drawable.plant_grid);
            ivInv1IconCircle.setImageResource(R.drawable.plant_road);
            ivInv1Icon.setImageResource(R.drawable.plant_inveter);
        } else {
            lottInv1.setVisibility(View.GONE);
            lottInv1.pauseAnimation();

            ivPpvInv.stopAnim();
            ivInvGrid.stopAnim();

            ivInv1IconSolar.setImageResource(R.drawable.plant_solar_offline);
            ivInv1IconGrid.setImageResource(R.drawable.plant_grid_offline);
            ivInv1IconCircle.setImageResource(R.drawable.plant_offline);
            ivInv1Icon.setImageResource(R.drawable.plant_inveter_offline);
        }
    }

    private View[] groViews;

    @Override
    public void showGroDevice(List<GroDevice> list) {
        // All slots are shown first and then narrowed below. An exception later in this method can
        // therefore leave them all visible.
        showGroViews();
        try {
            // 只保留800
            List<GroDevice> deviceList = new ArrayList<>();
            if (list != null) {
                for (GroDevice device : list) {
                    if ("800".equals(device.deviceType)) {
                        deviceList.add(device);
                    }
                }
            }

            // Only three slots exist. A fourth matching device makes ivAnim.get(3) throw, which
            // the outer catch absorbs after the first three are bound; the size checks below match
            // none of the counts, so every view stays visible.
            List<DirectionAnimView> ivAnim = Arrays.asList(ivAnim1, ivAnim2, ivAnim3);
            List<ImageView> imageViewList = Arrays.asList(ivGro1Icon, ivGro2Icon, ivGro3Icon);
            List<TextView> textViews = Arrays.asList(tvStatus1, tvStatus2, tvStatus3);
            List<EnergyProgress> progresses = Arrays.asList(energyProgress1, energyProgress2, energyProgress3);

            if (deviceList.isEmpty()) {
                // With no matching device the connector is made INVISIBLE, keeping its space,
                // while the slots are removed with GONE.
                flLineGro.setVisibility(View.INVISIBLE);
                llGro1.setVisibility(View.GONE);
                llGro2.setVisibility(View.GONE);
                llGro3.setVisibility(View.GONE);
                return;
            }

            int deviceSize = deviceList.size();

            // Runs for any non-empty list, before the per-count layout.
            ivInvGrid.setTypeCircle(1, ContextCompat.getColor(this, R.color.energy_triangle_green), 1);

            // Counts 1 to 3 choose which slots and which connector image are shown. One device
            // shows no connector, two use ivGroDir2, and three use ivGroDir3.
            if (deviceSize == 1) {
                flLineGro.setVisibility(View.INVISIBLE);
                llGro1.setVisibility(View.VISIBLE);
                llGro2.setVisibility(View.GONE);
                llGro3.setVisibility(View.GONE);

            } else if (deviceSize == 2) {
                flLineGro.setVisibility(View.VISIBLE);
                ivGroDir2.setVisibility(View.VISIBLE);

                ivGroDir3.setVisibility(View.GONE);
                llGro1.setVisibility(View.VISIBLE);
                llGro2.setVisibility(View.VISIBLE);
                llGro3.setVisibility(View.GONE);

            } else if (deviceSize == 3) {
                flLineGro.setVisibility(View.VISIBLE);
                ivGroDir2.setVisibility(View.GONE);
                ivGroDir3.setVisibility(View.VISIBLE);

                llGro1.setVisibility(View.VISIBLE);
                llGro2.setVisibility(View.VISIBLE);
                llGro3.setVisibility(View.VISIBLE);

            }

            for (int i = 0; i < deviceList.size(); i++) {
                GroDevice groDevice = deviceList.get(i);
                String eDischarge = groDevice.eDischarge;
                String isLost = groDevice.isLost;
                String pcharge = groDevice.pcharge;
                String soc = groDevice.soc;

                // pcharge, eDischarge and soc must parse as floats. A bad value leaves this
                // device's online icon and charge unset; its offline status and click still bind.
                float pvpower = 0;
                float eac = 0;
                boolean valuesRead = true;
                try {
                    pvpower = Float.parseFloat(pcharge);
                    Float.parseFloat(eDischarge);
                    eac = Float.parseFloat(soc);
                } catch (Exception e) {
                    e.printStackTrace();
                    valuesRead = false;
                }

                DirectionAnimView animView = ivAnim.get(i);
                ImageView imageView = imageViewList.get(i);
                TextView textView = textViews.get(i);
                EnergyProgress energyProgress = progresses.get(i);
                List<LinearLayout> llList = Arrays.asList(llGro1, llGro2, llGro3);

                // Offline takes priority over the parsed values: a device whose isLost is "1" is
                // shown offline even if its values failed to parse.
                if ("1".equals(isLost)) {
                    //不在线
                    animView.stopAnim();
                    imageView.setImageResource(R.drawable.plant_gro_offline);
                    textView.setText(R.string.离线);
                    energyProgress.setVisibility(View.INVISIBLE);

                } else if (valuesRead) {
                    animView.setBottomFlow();
                    // pcharge above zero selects the charging images. The first two soc tests both
                    // pick the _9 image, so soc up to and including 10 uses it; above 10 up to 30
                    // uses plant_gro_charge, and anything higher uses plant_gro_charge_70. For
                    // example, a soc of "25" gives plant_gro_charge.
                    if (pvpower > 0) {
                        if (eac < 10f) {
                            imageView.setImageResource(R.drawable.plant_gro_charge_9);
                        } else if (eac <= 10) {
                            imageView.setImageResource(R.drawable.plant_gro_charge_9);
                        } else if (eac <= 30f) {
                            imageView.setImageResource(R.drawable.plant_gro_charge);
                        } else {
                            imageView.setImageResource(R.drawable.plant_gro_charge_70);
                        }

                        textView.setText(R.string.m118充电中);
                        energyProgress.setVisibility(View.VISIBLE);
                        // The cast truncates, so a soc of 9.7 shows as 9.
                        energyProgress.setProgress((int) eac);
                    } else {
                        //在线
                        if (eac < 10f) {
                            imageView.setImageResource(R.drawable.gro_online_10);
                        }else if (eac <= 10) {
                            imageView.setImageResource(R.drawable.gro_online_10);
                        } else if (eac <= 30f) {
                            imageView.setImageResource(R.drawable.gro_online_30);
                        } else {
                            imageView.setImageResource(R.drawable.plant_gro_online);
                        }
                        // The icon uses the same soc thresholds as the charging branch, with the
                        // gro_online images. setTypeCircle is applied after setBottomFlow only in
                        // this idle branch.
                        animView.setTypeCircle(4, ContextCompat.getColor(this, R.color.energy_triangle_green), 1);
                        textView.setText(R.string.all_online);
                        energyProgress.setVisibility(View.VISIBLE);
                        energyProgress.setProgress((int) eac);
                    }
                }
                // online is "0" when isLost is "1", and "1" otherwise. The listener captures it
                // together with this iteration's groDevice, so each slot opens its own device. The
                // device serial is passed twice, with the plant taken from Cons.plant.
                String online = "1".equals(groDevice.isLost) ? "0" : "1";
                llList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JumpInfinityDeviceInfoUtil.jumpInfinityDeviceInfo(
                                groDevice.getInfinityDevType(),
                                InvSysActivity.this,
                                groDevice.deviceSn, Cons.plant, "",
                                groDevice.deviceSn, online
                        );
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGroViews() {
        // groViews must already be built by initViews before this loop runs.
        for (View groView : groViews) {
            groView.setVisibility(View.VISIBLE);
        }
    }

    private void hideGroViews() {
        for (View groView : groViews) {
            groView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inv_sys;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
