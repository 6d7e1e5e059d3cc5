/*
 * Shows a menu screen for one device serial: the serial arrives as an Intent extra, becomes the
 * header title, and each of three rows opens Shine4GX3CertGenerateActivity with that serial and a
 * mode index of 0, 1 or 2.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShine4gx3SetBinding;
import com.welbedex.shinephone.databinding.ItemShine4gx3CertOptionBinding;

/**
 * 4g X3 设置页面
 */
public class Shine4GX3SetActivity extends BaseActivity {

    /**
     * Intent extra key shared by start() and onCreate(); if the two used different keys, the
     * serial would arrive as null.
     */
    private static final String EXTRA_DATALOG_SN = "datalogSn";

    private String mDatalogSn;

    public static void start(Context context, String datalogSn) {
        Intent intent = new Intent(context, Shine4GX3SetActivity.class);
        intent.putExtra(EXTRA_DATALOG_SN, datalogSn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShine4gx3SetBinding binding = ActivityShine4gx3SetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mDatalogSn = getIntent().getStringExtra(EXTRA_DATALOG_SN);
        // A missing extra becomes an empty string, so the title and every launched screen receive
        // a non-null serial.
        if (mDatalogSn == null) {
            mDatalogSn = "";
        }

        binding.headerTitle.tvTitle.setText(mDatalogSn);
        binding.headerTitle.ivBack.setOnClickListener(v -> finish());

        // The third argument selects the mode of the opened screen: 0 with the generate label, 1
        // with download, 2 with upload.
        setupMenuItem(binding.itemCertGenerate, R.string.shine4g_x3_cert_generate,
                v -> Shine4GX3CertGenerateActivity.start(this, mDatalogSn, 0));

        setupMenuItem(binding.itemCertDownload, R.string.shine4g_x3_cert_download,
                v -> Shine4GX3CertGenerateActivity.start(this, mDatalogSn, 1));

        setupMenuItem(binding.itemCertUpload, R.string.shine4g_x3_cert_upload,
                v -> Shine4GX3CertGenerateActivity.start(this, mDatalogSn, 2));
    }

    /**
     * Sets the row label and puts the click handler on the row's root view, so the whole row is
     * clickable.
     */
    private void setupMenuItem(ItemShine4gx3CertOptionBinding itemBinding, int textResId, View.OnClickListener listener) {
        itemBinding.tvOption.setText(textResId);
        itemBinding.itemRoot.setOnClickListener(listener);
    }
}
