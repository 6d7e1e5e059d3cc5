/*
 * Feeds a banner carousel of network-setup guide pages. onCreateHolder builds a page view that
 * fills the banner and has rounded corners, and onBindView loads each DatalogBannerBean's image
 * through Glide and shows its title. ImageHolder caches both child views, so binding does no
 * lookups.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DatalogBannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * ShinePhone Android
 * Describe：配网指引图片adapter
 *
 */

public class DatalogGuideAdapter extends BannerAdapter<DatalogBannerBean, DatalogGuideAdapter.ImageHolder> {
    public DatalogGuideAdapter(List<DatalogBannerBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datalog_image, parent, false);
        // 铺满整个banner
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The params are forced to MATCH_PARENT in both directions whatever size the layout XML
        // asks for, so each page fills the banner; they are reset only when either side differs.
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT || params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
        //通过裁剪实现圆角
        BannerUtils.setBannerRound(view,20);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, DatalogBannerBean data, int position, int size) {

        // The loading drawable is requested as a thumbnail, so it shows until the full image from
        // getImageRes arrives.
        Glide.with(holder.itemView)
                .load(data.getImageRes())
                .thumbnail(Glide.with(holder.itemView)
                        .load(R.drawable.loading))
                .into(holder.imageView);
        String title = data.getTitle();
        holder.tvTitle.setText(title);
    }



    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvTitle;

        ImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_imageview);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

}
