/*
 * Lists the day's battery SOC as a table. list.get(0) holds the first battery's points and
 * list.get(1) the second's, matched by position. getCount follows the first series only, and each
 * row turns the point's x index into a time of day.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery's SOC over the day, one row per point: time (HH:mm, one point every 5 minutes),
 * SOC of the first and of the second battery (%).
 */
public class EnergyDetial5Adapter extends MyBaseAdapter<ArrayList<Entry>> {
    public EnergyDetial5Adapter(Context context, List<ArrayList<Entry>> list) {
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
        // SOC prints with no decimals. A missing or shorter second series leaves its column blank.
        Entry soc = list.get(0).get(position);
        // x counts 5-minute steps from midnight, so x 150 gives 750 minutes, shown as 12:30. A
        // fractional x is truncated before multiplying.
        int minutes = (int) soc.getX() * 5;
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(String.format("%02d:%02d", minutes / 60, minutes % 60));
        ((TextView) convertView.findViewById(R.id.tvValue1)).setText(String.format("%.0f", soc.getY()));
        ((TextView) convertView.findViewById(R.id.tvValue2)).setText(list.size() > 1 && position < list.get(1).size()
                ? String.format("%.0f", list.get(1).get(position).getY()) : "");
        return convertView;
    }
}
