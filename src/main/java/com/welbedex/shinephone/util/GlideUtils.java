/*
 * Loads images into views through one shared instance and skips any request whose context is null
 * or a destroyed activity. Every loading method ends either in a plain Glide call or in load(),
 * which adds placeholder and error images and can switch both caches off.
 */
package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide: a URL, file or drawable id into an ImageView, with a placeholder
 * and an error image.
 */
public class GlideUtils {
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    private static boolean gone(Context context) {
        // Glide.with throws for a destroyed activity, so such calls are dropped silently.
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }

    public void showImageAct(Context context, Object model, ImageView view) {
        if (gone(context)) return;
        Glide.with(context).load(model).into(view);
    }

    public void showImageAct(Context context, int placeholder, int error, Object model, ImageView view) {
        // Both five-argument overloads behave the same: the placeholder shows while loading, and
        // the error image shows on failure.
        load(context, placeholder, error, model, view, false);
    }

    public void showImageContext(Context context, int placeholder, int error, Object model, ImageView view) {
        load(context, placeholder, error, model, view, false);
    }

    public void showImageContext(Context context, Object model, ImageView view) {
        showImageAct(context, model, view);
    }

    /** Loads fresh every time, for images whose path stays the same while the file changes. */
    public void showImageActNoCache(Context context, int placeholder, int error, Object model, ImageView view) {
        load(context, placeholder, error, model, view, true);
    }

    private void load(Context context, int placeholder, int error, Object model, ImageView view, boolean noCache) {
        if (gone(context)) return;
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // Neither the memory nor the disk cache is read or written, so a changed file under the
        // same path shows its new content.
        if (noCache) options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(model).apply(options).into(view);
    }

    public void setImageBackground(Context context, int resId, View view) {
        if (gone(context)) return;
        // A CustomTarget with no size loads the drawable at its original size and sets it as the
        // background, so any View works, not only an ImageView.
        Glide.with(context).load(resId).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
