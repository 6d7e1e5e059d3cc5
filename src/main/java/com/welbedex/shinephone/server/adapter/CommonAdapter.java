/*
 * Shows a list of common questions, each a map whose "title" entry becomes the single text line of
 * a commonquestion_item row. The holder is kept in the view tag, so recycled rows skip the view
 * lookups.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;

import java.util.List;
import java.util.Map;

/**
 * 常见问题列表
 */

public class CommonAdapter extends MyBaseAdapter<Map<String, Object>> {

    public CommonAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // 判断convertView == null，只有为null的时候，才去加载布局，否则就使用复用的convertView
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.commonquestion_item, null);
            viewHoder.tv1 = (TextView) convertView.findViewById(R.id.textView1);
            // 通过View的setTag方法来对ViewHolder进行存储
            convertView.setTag(viewHoder);
        } else {
            // 如果不为null的话，通过getTag（）来获取ViewHolder
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // String.valueOf turns a missing title into the text "null" rather than throwing; any
        // other object is shown through its toString.
        viewHoder.tv1.setText(String.valueOf(list.get(position).get("title")));
        return convertView;
    }
    class ViewHoder {
        public TextView tv1;
    }
}
