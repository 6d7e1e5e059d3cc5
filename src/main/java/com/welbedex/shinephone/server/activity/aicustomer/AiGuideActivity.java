/*
 * Shows a full-screen guide layout inflated through view binding, and closes as soon as the user
 * taps anywhere on its root view; it takes no extras and returns no result.
 */
package com.welbedex.shinephone.server.activity.aicustomer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.databinding.PopGuideBinding;

public class AiGuideActivity extends FragmentActivity {

    private PopGuideBinding binding;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, AiGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PopGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rootview.setOnClickListener(v -> finish());
    }



}
