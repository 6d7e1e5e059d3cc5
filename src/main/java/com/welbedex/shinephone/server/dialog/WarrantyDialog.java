/*
 * Shows a warranty reminder dialog only when Cons.userBean exists, isChinaUser() is true and the
 * WarrantyPushBean reports isNeedShow; otherwise it calls onFinish straight away so the caller can
 * move on. The dialog is non-cancelable and keeps its listener in a field set before show. The
 * next button goes through detach, which dismisses and reports onFinish once. The submit button
 * opens WarrantyDetailActivity and dismisses directly, so onFinish is not called on that path.
 */
package com.welbedex.shinephone.server.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogWarrantyTipsBinding;
import com.welbedex.shinephone.message.serverpush.msgbean.WarrantyPushBean;
import com.welbedex.shinephone.server.activity.warranty.WarrantyDetailActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.ViewUtils;

public class WarrantyDialog extends DialogFragment implements View.OnClickListener {

    private OnFinishListener listener;

    private WarrantyPushBean warrantyPushBean;
    private DialogWarrantyTipsBinding binding;

    public static void showIfNeedToCheck(FragmentManager fragmentManager, WarrantyPushBean warrantyPushBean, OnFinishListener listener) {
        // Short-circuiting means warrantyPushBean is read only after a user is present and
        // isChinaUser passes.
        if (Cons.userBean != null && Cons.userBean.isChinaUser() && warrantyPushBean.isNeedShow()) {
            WarrantyDialog dialog = new WarrantyDialog();
            dialog.listener = listener;
            dialog.warrantyPushBean = warrantyPushBean;
            dialog.show(fragmentManager, WarrantyDialog.class.getName());
        } else if (listener != null) {
            listener.onFinish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogWarrantyTipsBinding.inflate(inflater);
        // Back presses and outside taps are disabled, so the dialog leaves only through its two
        // buttons.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        int dialogWidth = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        binding.tvContent.setText(R.string.quality_guarantee_tip_text_3);
        // Without LinkMovementMethod, clickable spans in the string resource would not respond to
        // taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The white shape from ViewUtils.createShape replaces the content background and sits on
        // the transparent window set in onStart.
        binding.llContent.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12));
        binding.root.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.root) {
            // clicks on the background are consumed without action
        } else if (v == binding.tvNext) {
            detach();
        } else if (v == binding.tvSubmit) {
            WarrantyDetailActivity.start(getContext());
            dismissAllowingStateLoss();
        }
    }

    private void detach() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
        // Nulling the listener keeps onFinish to at most one call even if next is tapped again
        // before the dismissal completes.
        listener = null;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
