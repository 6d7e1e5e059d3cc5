/*
 * Shows a centred prompt with cancel and confirm buttons. Confirm reports back through an
 * OnNextListener set by the static show method. The window is made transparent and sized in
 * onStart, so the white shape drawn in initView is the visible card.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class ConnectNexa2000BootPromptDialog extends DialogFragment implements View.OnClickListener {

    public static void show(FragmentManager fm, OnNextListener listener) {
        ConnectNexa2000BootPromptDialog dialog = new ConnectNexa2000BootPromptDialog();
        dialog.listener = listener;
        dialog.show(fm, ConnectNexa2000BootPromptDialog.class.getName());
    }

    private TextView tv_cancel;
    private TextView tv_confirm;
    private OnNextListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_connect_nexa2000_boot_prompt,
                null, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing is applied in onStart, once the dialog and its window exist. For example,
        // a 1080px screen at density 3 gives 1080 - 168 = 912px.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                listener.onNext();
                dismissAllowingStateLoss();
            }
        }
    }

    public interface OnNextListener {
        void onNext();
    }

}
