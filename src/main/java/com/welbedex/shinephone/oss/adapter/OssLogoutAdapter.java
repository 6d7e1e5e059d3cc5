package com.welbedex.shinephone.oss.adapter;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The entries of the OSS home's account menu (log out, tools, warranty, income).
 */
public class OssLogoutAdapter extends CommonAdapter<String> {

    public OssLogoutAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String text, int position) {
        holder.setText(R.id.tvContent, text);
    }
}
