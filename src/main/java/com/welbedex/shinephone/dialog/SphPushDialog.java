/*
 * Shows a centered dialog with HTML content and a single OK button. showSphDialog sets content and
 * listener directly on a new instance and shows it under the class name tag. Because those values
 * live only in fields, onCreateDialog closes any instance whose content is null, which is the case
 * after the system recreates it. The text is rendered from HTML with tappable links, and onStart
 * makes the window background transparent so only the rounded shape from initView shows. OK calls
 * the listener's confirm before dismissing.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.SphPushDialogBinding;
import com.welbedex.shinephone.view.CustomViewShape;

public class SphPushDialog extends DialogFragment {

    private SphPushDialogBinding binding;
    private OnClickLisener listener;
    private String content;

    /**
     * Neither content nor listener goes into the arguments, so both are lost when the fragment is
     * recreated through the no-argument constructor.
     */
    public static void showSphDialog(FragmentManager fragmentManager, String content, OnClickLisener listener) {
        SphPushDialog sphPushDialog = new SphPushDialog();
        sphPushDialog.content = content;
        sphPushDialog.listener = listener;
        sphPushDialog.show(fragmentManager, SphPushDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (content == null) {
            // Recreated by the system without the content and listener passed in; close it.
            dismissAllowingStateLoss();
            // The bare dialog is returned without inflating or calling initView, so binding stays
            // null for this instance.
            return dialog;
        }
        binding = SphPushDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        // set transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the transparent background, zero elevation leaves nothing drawn outside
        // the rounded content.
        dialog.getWindow().setElevation(0);
    }

    private void initView() {
        GradientDrawable backgroundShape = new CustomViewShape(getContext())
                .setRadius(10)
                .setColor(R.color.white_background)
                .setShape(GradientDrawable.RECTANGLE)
                .create();
        // A white rectangle with radius 10 is drawn behind the content.
        binding.getRoot().setBackground(backgroundShape);

        // display html text
        displayHtmlText();

        binding.btnOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
            }
            // The dialog closes whether or not a listener was given.
            dismissAllowingStateLoss();
        });
    }

    /**
     * 支持{@link DialogFragment}弹窗内显示富文本
     */
    private void displayHtmlText() {
        Spanned htmlText = null;
        // On API 24 and later the mode flag is required; older versions only have the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            htmlText = Html.fromHtml(content);
        }
        binding.tvContent.setText(htmlText);
        // 使文本可点击
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击事件后的高亮
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Called only from the OK button, before the dialog dismisses itself.
     */
    public interface OnClickLisener {
        void confirm();
    }

}
