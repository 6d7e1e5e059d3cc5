/*
 * Lists the battery's daily energy as a table. list.get(0) holds the charge bars and list.get(1)
 * the discharge bars, matched by row position. getCount follows the charge series only, and
 * getItemView reads both series at the same index.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery's charge and discharge per day, one row per bar: day, charge, discharge (kWh).
 */
public class EnergyDetial2Adapter extends MyBaseAdapter<ArrayList<BarEntry>> {
    public EnergyDetial2Adapter(Context context, List<ArrayList<BarEntry>> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : list.get(0).size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_energy_detial, parent, false);
        }
        // A bar's x is a zero-based day index, so x 0 shows as day 1. Values print with two
        // decimals, so 3.456 becomes 3.46. A missing or shorter discharge series leaves the second
        // column blank.
        BarEntry charge = list.get(0).get(position);
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(String.valueOf((int) charge.getX() + 1));
        ((TextView) convertView.findViewById(R.id.tvValue1)).setText(String.format("%.2f", charge.getY()));
        ((TextView) convertView.findViewById(R.id.tvValue2)).setText(list.size() > 1 && position < list.get(1).size()
                ? String.format("%.2f", list.get(1).get(position).getY()) : "");
        return convertView;
    }
}
