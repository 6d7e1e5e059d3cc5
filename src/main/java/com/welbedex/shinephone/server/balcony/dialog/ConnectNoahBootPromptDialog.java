/*
 * Shows a centred prompt with cancel and confirm buttons, and the confirm button hands control
 * back to the caller through OnNextListener. onStart makes the window background transparent and
 * sets its width, so the root's 12dp rounded white shape is what shows. Cancel just dismisses the
 * dialog.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class ConnectNoahBootPromptDialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Set only by show().
     */
    private OnNextListener listener;

    public static void show(FragmentManager fragmentManager, OnNextListener listener) {
        ConnectNoahBootPromptDialog dialog = new ConnectNoahBootPromptDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, ConnectNoahBootPromptDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_connect_noah_boot_prompt, null, false);
        initView(root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width minus 56dp. On a 1080px screen at density 3 that is 1080 −
        // 168 = 912px.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56.0F);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View root) {
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12.0F));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            // With a null listener, confirm does nothing and the dialog stays open.
            if (listener != null) {
                // The listener runs before the dismiss, so it sees the dialog still showing.
                listener.onNext();
                dismissAllowingStateLoss();
            }
        }
    }

    public interface OnNextListener {
        void onNext();
    }
}
