package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbedex.shinephone.base.BaseActivity;

/**
 * One picture over the whole screen (extra "path": a file or an address; type 1); a tap closes it.
 */
public class BigPictureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(imageView);
    }
}
