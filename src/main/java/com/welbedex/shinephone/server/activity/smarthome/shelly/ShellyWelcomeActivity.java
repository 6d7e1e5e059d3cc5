/*
 * Welcome screen with a single action. start() launches it from any Context. onCreate inflates the
 * view binding, sets up the header toolbar with a blank title, and wires the auth button to open
 * ShellyAuthActivity with argument 0.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShellyWelcomeBinding;

public class ShellyWelcomeActivity extends BaseActivity {

    private ActivityShellyWelcomeBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShellyWelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setContentView and before headerView or btnAuth are
        // touched below.
        binding = ActivityShellyWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToobar(binding.headerView.toolbar);
        // Overwrites whatever title the layout or initToobar set, leaving the header blank.
        binding.headerView.tvTitle.setText("");

        binding.btnAuth.setOnClickListener(v -> {
            ShellyAuthActivity.start(this,0);
        });

    }
}
