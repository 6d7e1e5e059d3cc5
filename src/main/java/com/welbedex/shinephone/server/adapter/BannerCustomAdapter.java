/*
 * Builds the banner's pages from a list of image addresses. onCreateHolder makes a bare, full-size
 * ImageView for each page, and onBindView loads the page's address into it through GlideUtils, so
 * the holder keeps no state beyond its view.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.databinding.BannerImageBinding;
import com.welbedex.shinephone.util.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages of the service tab's banner: one picture (its address) filling the banner.
 */
public class BannerCustomAdapter extends BannerAdapter<String, BannerCustomAdapter.ImageHolder> {

    public BannerCustomAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerImageBinding binding = BannerImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Match-parent params make the picture fill the page, whatever size the inflated layout
        // gave it.
        binding.image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without stretching, cropping edges when the aspect ratios
        // differ.
        binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(binding.image);
    }

    @Override
    public void onBindView(ImageHolder holder, String url, int position, int size) {
        // itemView is the ImageView handed to ImageHolder, so the cast holds.
        GlideUtils.getInstance().showImageContext(holder.itemView.getContext(), url, (ImageView) holder.itemView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView view) {
            super(view);
        }
    }
}
