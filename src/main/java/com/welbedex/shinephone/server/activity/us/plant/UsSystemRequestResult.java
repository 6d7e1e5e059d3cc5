/*
 * Writes the TLX-H US plant's energy results into the plant home header views held by the
 * fragment's header holder. One method fills the text fields of the production/consumption split.
 * The other builds a grouped bar chart of battery charge and discharge. Both methods are called
 * back by the request helpers once a reply has parsed.
 */
package com.welbedex.shinephone.server.activity.us.plant;

import android.content.Context;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the results of the TLX-H US plant requests in the plant home header: the production and
 * consumption split, and the battery's charge/discharge bars.
 */
public class UsSystemRequestResult {
    private final Fragment1V3.HeaderViewHolder holder;
    private final Context context;

    public UsSystemRequestResult(Fragment1V3.HeaderViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    /**
     * The date is shown exactly as it was requested. Energy values get the unit appended, while
     * the four ratios are shown without it.
     */
    public void showPowerEnergy(String date, MixEnergyProBean bean) {
        // A missing unit becomes an empty string, so the text never ends in "null".
        String unit = bean.getUnit() == null ? "" : bean.getUnit();
        holder.mTvEnMixTime.setText(date);
        // The production side shows the first three values and ratios 1 and 2; the consumption
        // side uses elocalLoad, eChargeToday2, etouser and ratios 3 and 4.
        holder.mTvEpvEnMix.setText(bean.geteCharge() + unit);
        holder.mTvEpv1EnMix.setText(bean.geteChargeToday1() + unit);
        holder.mTvEpv2EnMix.setText(bean.geteAcCharge() + unit);
        holder.mTvEpv1PerEnMix.setText(bean.getRatio1());
        holder.mTvEpv2PerEnMix.setText(bean.getRatio2());
        holder.mTvSelfEnMix.setText(bean.getElocalLoad() + unit);
        holder.mTvSelf1EnMix.setText(bean.geteChargeToday2() + unit);
        holder.mTvSelf2EnMix.setText(bean.getEtouser() + unit);
        holder.mTvSelf1PerEnMix.setText(bean.getRatio3());
        holder.mTvSelf2PerEnMix.setText(bean.getRatio4());
    }

    /** One bar pair per entry of charge and discharge. */
    public void showBatChart(List<Float> charge, List<Float> disCharge) {
        List<BarEntry> chargeBars = new ArrayList<>();
        List<BarEntry> disChargeBars = new ArrayList<>();
        // The list index is the x value, so day i of both lists lands in the same group; empty
        // lists give an empty chart.
        for (int i = 0; i < charge.size(); i++) {
            chargeBars.add(new BarEntry(i, charge.get(i)));
        }
        for (int i = 0; i < disCharge.size(); i++) {
            disChargeBars.add(new BarEntry(i, disCharge.get(i)));
        }
        BarDataSet chargeSet = new BarDataSet(chargeBars, context.getString(R.string.m1261Charged));
        chargeSet.setColor(context.getResources().getColor(R.color.charge_bat_chart));
        BarDataSet disChargeSet = new BarDataSet(disChargeBars, context.getString(R.string.m1260Discharged));
        disChargeSet.setColor(context.getResources().getColor(R.color.bat_discharge_chart));
        BarData batData = new BarData(chargeSet, disChargeSet);
        // barWidth 0.3, barSpace 0.05, groupSpace 0.3 -> each pair spans exactly 1.0 on the x axis
        batData.setBarWidth(0.3f);
        // Starting at -0.5, group i spans -0.5+i to 0.5+i, so every pair is centred on its integer
        // x, e.g. x=2 covers 1.5..2.5.
        batData.groupBars(-0.5f, 0.3f, 0.05f);
        holder.mBarCBatEnMix.setData(batData);
        // Redraws the chart immediately with the new data.
        holder.mBarCBatEnMix.invalidate();
    }
}
