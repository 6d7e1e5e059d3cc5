/*
 * Renders the battery devices of a plant into a header with three fixed slots. It keeps only
 * devices whose deviceType is "800", in input order. It picks a slot layout from how many match,
 * then fills each slot with an icon, a status text, a charge bar and a click handler. Context,
 * holder and plant name come from the constructor and are read when showGroDevice runs. The whole
 * render sits in one try/catch, so an exception partway through stops it and leaves slots already
 * filled as they are.
 */
package com.welbedex.shinephone.server.plantDetailAssist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.device.JumpInfinityDeviceInfoUtil;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.gro.GroDevice;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.internet_callback.gro.GroCallback;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.EnergyProgress;
import com.welbedex.shinephone.view.animView.DirectionAnimView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroRequestResult implements GroCallback {
    public Context context;
    public Fragment1V3.HeaderViewHolder mHolder;
    public String isAmmeter;
    public String plantName;

    /**
     * The holder's gro views must already be bound when showGroDevice runs, because every view
     * reference is read from it at that point.
     */
    public GroRequestResult(Context context,final Fragment1V3.HeaderViewHolder holder,String isAmmeter,String plantName){
        this.context=context;
        this.mHolder=holder;
        this.isAmmeter=isAmmeter;
        this.plantName=plantName;
    }

    @Override
    public void showGroDevice(List<GroDevice> devices) {
        try {
            List<GroDevice> forestsSysBeans = new ArrayList<>();
            // A null list is treated like an empty one: nothing matches, the gro section is hidden
            // and the method returns.
            if (devices != null) {
                for (GroDevice optimalBean : devices) {
                    // The literal-first equals leaves null deviceType entries out without a
                    // NullPointerException. Kept devices stay in list order, so the i-th match
                    // fills slot i.
                    if("800".equals(optimalBean.deviceType)){
                        forestsSysBeans.add(optimalBean);
                    }
                }
            }
            // These five lists run in parallel, so index i in each one refers to the same
            // on-screen slot.
            List<DirectionAnimView> ivAnims = Arrays.asList(mHolder.ivAnim1, mHolder.ivAnim2, mHolder.ivAnim3);
            List<ImageView> ivGroIcons = Arrays.asList(mHolder.ivGro1Icon, mHolder.ivGro2Icon, mHolder.ivGro3Icon);
            List<TextView> tvStatuss = Arrays.asList(mHolder.tvStatus1, mHolder.tvStatus2, mHolder.tvStatus3);
            List<EnergyProgress> energyProgressList = Arrays.asList(mHolder.energyProgress1, mHolder.energyProgress2, mHolder.energyProgress3);
            List<LinearLayout> llGroItems = Arrays.asList(mHolder.llGro1, mHolder.llGro2, mHolder.llGro3);

            // Returning here means no slot view is touched when nothing matches.
            if (forestsSysBeans.isEmpty()) {
                mHolder.sysGro.setVisibility(View.GONE);
                return;
            } else {
                mHolder.sysGro.setVisibility(View.VISIBLE);
                mHolder.setInvSysPoint();

                // With three or more matching devices the default case shows all three slots. The
                // loop below then throws at index 3, the catch ends it, and only the first three
                // devices are rendered.
                switch (forestsSysBeans.size()) {
                    // With one device the connecting line frame, slots 2 and 3 and both spacers
                    // are hidden, so only slot 1 shows.
                    case 1:
                        mHolder.flLineGro.setVisibility(View.GONE);
                        mHolder.llGro1.setVisibility(View.VISIBLE);
                        mHolder.llGro2.setVisibility(View.GONE);
                        mHolder.llGro3.setVisibility(View.GONE);
                        mHolder.vSpace12.setVisibility(View.GONE);
                        mHolder.vSpace23.setVisibility(View.GONE);
                        break;
                    // With two devices the line frame shows the ivGroDir2 arrow and hides
                    // ivGroDir3, and only slot 3 and its spacer are hidden.
                    case 2:
                        mHolder.flLineGro.setVisibility(View.VISIBLE);
                        mHolder.ivGroDir2.setVisibility(View.VISIBLE);
                        mHolder.ivGroDir3.setVisibility(View.GONE);
                        mHolder.llGro1.setVisibility(View.VISIBLE);
                        mHolder.llGro2.setVisibility(View.VISIBLE);
                        mHolder.llGro3.setVisibility(View.GONE);
                        mHolder.vSpace12.setVisibility(View.VISIBLE);
                        mHolder.vSpace23.setVisibility(View.GONE);
                        break;
                    default:
                        mHolder.flLineGro.setVisibility(View.VISIBLE);
                        mHolder.ivGroDir2.setVisibility(View.GONE);
                        mHolder.ivGroDir3.setVisibility(View.VISIBLE);
                        mHolder.llGro1.setVisibility(View.VISIBLE);
                        mHolder.llGro2.setVisibility(View.VISIBLE);
                        mHolder.llGro3.setVisibility(View.VISIBLE);
                        mHolder.vSpace12.setVisibility(View.VISIBLE);
                        mHolder.vSpace23.setVisibility(View.VISIBLE);
                        break;
                }
            }
            for (int i = 0; i < forestsSysBeans.size(); i++) {
                GroDevice optimalBean = forestsSysBeans.get(i);
                String eDischarge = optimalBean.eDischarge;
                String isLost = optimalBean.isLost;
                String pcharge = optimalBean.pcharge;
                String soc = optimalBean.soc;
                // pcharge, eDischarge and soc must all parse as numbers. Null or non-numeric text
                // leaves this device's online icon and charge unset; its offline status and click
                // still bind.
                float discharge = 0;
                float energy1 = 0;
                boolean valuesRead = true;
                try {
                    discharge = Float.parseFloat(pcharge);
                    Float.parseFloat(eDischarge);
                    energy1 = Float.parseFloat(soc);
                } catch (Exception e) {
                    e.printStackTrace();
                    valuesRead = false;
                }
                // Slot views are fetched by the device index, which matches the slot order set up
                // above.
                final DirectionAnimView ivAnim = ivAnims.get(i);
                ImageView ivGroIcon = ivGroIcons.get(i);
                TextView tvStatus = tvStatuss.get(i);
                EnergyProgress energyProgress = energyProgressList.get(i);
                LinearLayout llgro = llGroItems.get(i);
                // Held in a final local so the click listener below can capture it. Icons are set
                // only for the three Infinity types, so any other type keeps whatever image the
                // slot already had.
                final InfinityDevType infinityDevType = optimalBean.getInfinityDevType();
                // Offline takes priority over parsed values: isLost "1" stops the animation, shows
                // the offline icon and hides the charge bar. INVISIBLE keeps the bar's space in
                // the layout.
                if ("1".equals(isLost)) {
                    ivAnim.stopAnim();
                    if (infinityDevType == InfinityDevType.INFINITY_1300) {
                        ivGroIcon.setImageResource(R.drawable.plant_gro_offline);
                    } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                        ivGroIcon.setImageResource(R.drawable.plant_gro_offline_2000);
                    } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                        ivGroIcon.setImageResource(R.drawable.plant_gro_offline_1300pro);
                    }
                    tvStatus.setText(R.string.离线);

                    energyProgress.setVisibility(View.INVISIBLE);
                } else if (valuesRead) {
                    ivAnim.setBottomFlow();
                    if (discharge > 0) {
                        if (energy1 < 10) {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_9);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_9_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_9_1300po);
                            }

                        } else if (energy1 <= 10) {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_9);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_9_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_9_1300po);
                            }
                        } else if (energy1 <= 30) {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_1300pro);
                            }
                        } else {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_70);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_70_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_charge_70_1300pro);
                            }
                        }
                        tvStatus.setText(R.string.m118充电中);

                        energyProgress.setVisibility(View.VISIBLE);
                        // The bar gets soc truncated toward zero, so 45.9 shows as 45.
                        energyProgress.setProgress((int) energy1);
                    } else {
                        if (energy1 < 10) {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_10);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_10_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_10_1300pro);
                            }
                        } else if (energy1 <= 10) {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_10);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_10_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_10_1300pro);
                            }
                        } else if (energy1 <= 30) {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_30);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_30_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.gro_online_30_1300pro);
                            }
                        } else {
                            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_online);
                            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_online_2000);
                            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                                ivGroIcon.setImageResource(R.drawable.plant_gro_online_1300pro);
                            }
                        }
                        // Only this non-charging online path calls setTypeCircle, with its colour
                        // taken from the energy_triangle_green resource.
                        ivAnim.setTypeCircle(4, ContextCompat.getColor(context, R.color.energy_triangle_green), 1);
                        tvStatus.setText(R.string.all_online);

                        energyProgress.setVisibility(View.VISIBLE);
                        energyProgress.setProgress((int) energy1);
                    }
                }
                // The flag is the inverse of isLost: "1" gives "0", and any other value, including
                // null, gives "1". Because it is computed outside the parse check, the click still
                // sends it when the numbers failed to parse.
                final String online = "1".equals(optimalBean.isLost) ? "0"
                        : "1";
                // Setting a new listener replaces any earlier one on the slot, so calling this
                // again with a new list rebinds every slot it fills.
                llgro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device serial number is passed twice, together with Cons.plant, the
                        // plant name and the online flag.
                        JumpInfinityDeviceInfoUtil.jumpInfinityDeviceInfo(
                                infinityDevType, context,
                                optimalBean.deviceSn,
                                Cons.plant, plantName, optimalBean.deviceSn, online);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
