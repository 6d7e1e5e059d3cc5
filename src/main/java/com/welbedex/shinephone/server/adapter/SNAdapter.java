/*
 * Fills a spinner from a plain string list, one string per spinner_item_addplant row. Count and
 * item lookup come from MyBaseAdapter.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;

import java.util.List;

/**
 * Spinner rows of a string list (time zones of the plant form).
 */
public class SNAdapter extends MyBaseAdapter<String> {
    public SNAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the spinner offers no recycled row. A reused row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item_addplant, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textView1)).setText(list.get(position));
        return convertView;
    }
}
