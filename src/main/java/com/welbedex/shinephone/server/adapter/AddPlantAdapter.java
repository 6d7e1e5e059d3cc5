/*
 * Fills a spinner-style list with plain strings, one text row per entry, using the inflater and
 * list that MyBaseAdapter supplies. The row's holder is stored in the view tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;

import java.util.List;

public class AddPlantAdapter extends MyBaseAdapter<String> {
    public AddPlantAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // 判断convertView == null，只有为null的时候，才去加载布局，否则就使用复用的convertView
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.spinner_item_addplant, null);
            viewHoder.tv1 = (TextView) convertView.findViewById(R.id.textView1);
            // 通过View的setTag方法来对ViewHolder进行存储
            convertView.setTag(viewHoder);
        } else {
            // 如果不为null的话，通过getTag（）来获取ViewHolder
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // The string at this position is shown unchanged, and position must be below the list
        // size.
        viewHoder.tv1.setText(list.get(position));
        return convertView;
    }

    class ViewHoder {
        public TextView tv1;
    }
}
