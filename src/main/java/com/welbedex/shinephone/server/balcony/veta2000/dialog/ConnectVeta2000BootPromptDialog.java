/*
 * Shows a centered confirmation dialog with cancel and confirm actions and passes the confirm tap
 * back to the caller through OnNextListener. The static show method creates the fragment, stores
 * the listener and adds the fragment to the given manager. onCreateView then inflates the layout
 * and wires both buttons, and onStart sizes the window.
 */
package com.welbedex.shinephone.server.balcony.veta2000.dialog;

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

public class ConnectVeta2000BootPromptDialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;


    /**
     * Set only by show, and stays null if show is given a null listener.
     */
    private OnNextListener listener;

    public static void show(FragmentManager manager, OnNextListener onNextListener){
        ConnectVeta2000BootPromptDialog dialog = new ConnectVeta2000BootPromptDialog();
        dialog.listener = onNextListener;
        dialog.show(manager, ConnectVeta2000BootPromptDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int contentView = R.layout.dialog_connect_veta2000_boot_prompt;

        // Inflated with no parent, so the layout's root params are not applied; the window size
        // set in onStart sets the width instead.
        View view = LayoutInflater.from(requireContext()).inflate(contentView, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the rounded white shape set in initView show its
        // corners.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width minus 56dp of margin split across both sides, and the
        // height wraps the content.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View inflate) {

        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_confirm = inflate.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        inflate.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            // Confirm runs the listener and dismisses only when a listener was given; with none,
            // the tap leaves the dialog open.
            if (listener != null) {
                listener.onNext();
                dismissAllowingStateLoss();
            }
        }

    }

    /**
     * Callback for the confirm button, called just before the dialog is dismissed.
     */
    public interface OnNextListener{
        void onNext();
    }
}
