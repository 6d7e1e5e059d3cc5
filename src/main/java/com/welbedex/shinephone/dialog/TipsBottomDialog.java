/*
 * Shows a bottom sheet with a title, body text and a close icon. show packs the title and content
 * into the arguments Bundle so they survive recreation, and onViewCreated reads them back and
 * overwrites the layout's text only when a value is non-empty. The binding is created in
 * onCreateView and cleared in onDestroyView so the fragment does not keep the destroyed views.
 */
package com.welbedex.shinephone.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TipsBottomDialogBinding;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.CustomViewShape;

public class TipsBottomDialog extends BottomSheetDialogFragment {

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_CONTENT = "arg_content";

    private TipsBottomDialogBinding binding;

    /**
     * Either value may be null; the matching view then keeps the text from its layout.
     */
    public static void show(FragmentManager fm, String title, String content) {
        TipsBottomDialog dialog = new TipsBottomDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        dialog.setArguments(args);
        dialog.show(fm, TipsBottomDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set in onCreate, before the sheet's dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TipsBottomDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The eight radii are four x,y pairs: the first four are 20dp converted to pixels and the
        // last four are 0. In GradientDrawable's top-left, top-right, bottom-right, bottom-left
        // order, this rounds only the top corners.
        view.setBackground(new CustomViewShape(requireContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setCornerRadii(new float[]{
                        MyUtils.dip2px(getContext(), 20),
                        MyUtils.dip2px(getContext(), 20),
                        MyUtils.dip2px(getContext(), 20),
                        MyUtils.dip2px(getContext(), 20),
                        0, 0, 0, 0
                })
                .create());

        String title = null;
        String content = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString(ARG_TITLE);
        }
        if (arguments != null) {
            content = arguments.getString(ARG_CONTENT);
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing argument leaves the layout
        // default in place.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        // Unlike the other dialogs in this package, plain dismiss is used, which is not allowed
        // once state has been saved.
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views outlive this call until the fragment is destroyed, so the reference is dropped
        // here.
        binding = null;
    }

}
