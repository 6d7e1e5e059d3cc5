/*
 * Inflates the silent-mode layout through view binding and sets it as the screen content in
 * onCreate, holding no further state or handlers.
 */
package com.welbedex.shinephone.devicesetting.spf6000;

import android.os.Bundle;

import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivitySilentModeBinding;

/**
 * SPE静音模式设置
 */
public class SpeSilentModeActivity extends BaseActivity {
    private ActivitySilentModeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySilentModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
