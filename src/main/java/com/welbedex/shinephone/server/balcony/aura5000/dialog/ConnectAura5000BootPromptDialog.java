/*
 * Shows a cancel/confirm prompt whose hint text depends on whether LocalUpgradeManager reports a
 * local upgrade. show stores the caller's OnNextListener on the new dialog before showing it.
 * tv_cancel only dismisses, while tv_confirm calls onNext and then dismisses.
 */
package com.welbedex.shinephone.server.balcony.aura5000.dialog;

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
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.ViewUtils;

public class ConnectAura5000BootPromptDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_cancel, tv_confirm, tv_hint;
    /**
     * Callback run on confirm; it is assigned only through show and is not kept in the arguments.
     */
    private OnNextListener listener;


    public static void show(FragmentManager fragmentManager, OnNextListener listener) {
        ConnectAura5000BootPromptDialog dialog = new ConnectAura5000BootPromptDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, ConnectAura5000BootPromptDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_connect_aura5000_boot_prompt, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same sizing as the slave meter hint dialog: the window is transparent so the view's own
        // white background shows, and its width is the screen minus 56dp.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_hint = view.findViewById(R.id.tv_hint);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12f));
        // 入网提示
        tv_hint.setText(LocalUpgradeManager.getInstance().isLocalUpgrade()
                ? R.string.insure_connect_normal_iot
                : R.string.insure_set_up_net_normal_iot
        );
    }

    @Override
    public void onClick(View view) {
        if (view == tv_cancel) {
            dismissAllowingStateLoss();
            return;
        }

        // onNext runs before the dialog is dismissed; with a null listener a confirm click does
        // nothing and the dialog stays open.
        if (view == tv_confirm) {
            if (listener != null) {
                listener.onNext();
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Fired once per confirm click, before the dialog closes.
     */
    public interface OnNextListener {
        void onNext();
    }
}
