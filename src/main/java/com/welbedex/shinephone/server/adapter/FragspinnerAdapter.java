/*
 * Fills the plant switcher from one map per plant, showing each map's plantName and colouring the
 * selected row. isCheck and checkPosition are fixed when the adapter is built, so showing another
 * selection needs a new adapter.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

import java.util.List;
import java.util.Map;

/**
 * The plant switcher of the plant home: one row per plant of the account (its plantName), the
 * row at checkPosition marked when isCheck.
 */
public class FragspinnerAdapter extends MyBaseAdapter<Map<String, Object>> {
    private final boolean isCheck;
    private final int checkPosition;

    public FragspinnerAdapter(Context context, List<Map<String, Object>> list, boolean isCheck, int checkPosition) {
        super(context, list);
        this.isCheck = isCheck;
        this.checkPosition = checkPosition;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_addplant, parent, false);
        }
        TextView text = convertView.findViewById(R.id.textView1);
        // String.valueOf turns a missing plantName into the text "null" instead of throwing.
        text.setText(String.valueOf(list.get(position).get("plantName")));
        // Only the row at checkPosition, and only when isCheck is set, gets highlightColor. Every
        // other row is set back to title_1, which also clears the highlight from recycled views.
        text.setTextColor(ContextCompat.getColor(context, isCheck && position == checkPosition ? R.color.highLightColor : R.color.title_1));
        return convertView;
    }
}
