/*
 * Shows a full-width guide dialog at most once while its stored flag stays set. The static show
 * checks a boolean in SharedPreferencesUnit, and onCreate writes that flag as soon as the fragment
 * is created, so later calls to show do nothing. Tapping anywhere on the root view or on the
 * acknowledge text closes the dialog.
 */
package com.welbedex.shinephone.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.PopGuideBinding;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.ViewUtils;

public class AiPopWindow extends DialogFragment {
    public static String AI_DIALOG_SHOW_KEY = "AI_DIALOG_SHOW_KEY";

    private PopGuideBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheet);
        // The flag is written at creation rather than on dismissal, so it is stored even if the
        // user never taps to close; a recreated fragment just writes it again.
        SharedPreferencesUnit.getInstance(getContext()).putBoolean(AI_DIALOG_SHOW_KEY, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PopGuideBinding.inflate(inflater);
        binding.rootview.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvKnow.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own background show through.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The screen width becomes the window width, and the -1 passed as height is MATCH_PARENT,
        // so the window also fills the screen vertically.
        int pageHeigt = ViewUtils.getScreenWidth(requireContext());
        requireDialog().getWindow().setLayout(pageHeigt, -1);
    }

    public static void show(Context context) {
       // The context must be a FragmentActivity, or the cast throws ClassCastException before
       // anything is shown.
       if(!SharedPreferencesUnit.getInstance(context).getBoolean(AI_DIALOG_SHOW_KEY)){
           new AiPopWindow().show(((FragmentActivity) context).getSupportFragmentManager(), "");
       }
    }
}
