/*
 * A plain ListView adapter for datalogger rows, each a map keyed "lost", "alias", "datalog_sn",
 * "device_type", "update_interval" and "keys". getView reuses the holder from the view tag, then
 * sets the texts, an online or offline badge and an optional extra line. The constructor's context
 * is used for inflation and for badge colours.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;
import java.util.Map;

public class DataloggersAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String,Object>> list;
    private LayoutInflater layoutInflater;
    public DataloggersAdapter(Context context,List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }
    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids stay stable only while the list keeps its order.
        return arg0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHoder viewHoder ;
        // 判断convertView == null，只有为null的时候，才去加载布局，否则就使用复用的convertView
        if (convertView == null){
            viewHoder = new ViewHoder();
            convertView = layoutInflater.inflate(R.layout.item_datalog_list_v2, null);
            viewHoder.tv1 = (TextView) convertView.findViewById(R.id.textView2);
            viewHoder.tv2 = (TextView) convertView.findViewById(R.id.textView4);
            viewHoder.tv4 = (TextView) convertView.findViewById(R.id.textView8);
            viewHoder.tv5 = (TextView) convertView.findViewById(R.id.textView10);
            viewHoder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHoder.tvOtherContent = (TextView) convertView.findViewById(R.id.tvOtherContent);
            // 通过View的setTag方法来对ViewHolder进行存储
            convertView.setTag(viewHoder);
        } else {
            // 如果不为null的话，通过getTag（）来获取ViewHolder
            viewHoder = (ViewHoder) convertView.getTag();
        }
        String statusStr;
        Drawable drawabledStatus;
        int colorRes;
        // Only a "lost" value whose toString is exactly "true" marks the logger offline, with the
        // gray badge and inverter_lost colour. "false", "TRUE" or any other text gives the green
        // online badge. Every key read in this method must be present, because toString on a
        // missing entry throws.
        if (list.get(position).get("lost").toString().equals("true")){
            statusStr = convertView.getResources().getString(R.string.不在线);
            drawabledStatus = convertView.getResources().getDrawable(R.drawable.shape_gray2_corner_bg_5);
            colorRes = R.color.inverter_lost;
        }else {
            statusStr = convertView.getResources().getString(R.string.all_online);
            drawabledStatus = convertView.getResources().getDrawable(R.drawable.shape_green_corner_bg_5);
            colorRes = R.color.oss_device_status_online;
        }
        viewHoder.tv1.setText(list.get(position).get("alias").toString());
        viewHoder.tv2.setText(list.get(position).get("datalog_sn").toString());
        // tv5 (textView10) gets the update interval and tv4 (textView8) the device type, so the
        // holder names do not follow the field order.
        viewHoder.tv5.setText(list.get(position).get("update_interval").toString());
        viewHoder.tv4.setText(list.get(position).get("device_type").toString());
        viewHoder.tvStatus.setText(statusStr);
        viewHoder.tvStatus.setTextColor(ContextCompat.getColor(context,colorRes));
        if (drawabledStatus != null) {
            viewHoder.tvStatus.setBackground(drawabledStatus);
        }

        String otherContent = list.get(position).get("keys").toString();
        // An empty "keys" string hides the extra line by passing 8, the value of View.GONE. For
        // example, "keys" set to "" and "lost" set to "false" gives a green online badge and no
        // extra line.
        if (TextUtils.isEmpty(otherContent)){
            MyUtils.hideAllView(8, viewHoder.tvOtherContent);
        }else {
            MyUtils.showAllView(viewHoder.tvOtherContent);
            viewHoder.tvOtherContent.setText(otherContent);

        }
        return convertView;
    }
    class ViewHoder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv4;
        public TextView tv5;
        public TextView tvStatus,tvOtherContent;

    }
}
