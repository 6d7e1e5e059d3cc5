/*
 * Shows a centered, non-cancelable dialog with two buttons that can only be closed by choosing
 * one. show() creates the fragment, keeps the callback in a field and displays it. onCreateView
 * inflates and wires the layout, and onStart sizes and clears the window. The no-accept button
 * calls the callback and then closes, while the accept button only closes.
 */
package com.welbedex.shinephone.server.charge.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class SafetyDialog extends DialogFragment implements View.OnClickListener {
    private LinearLayout ll_background;
    private TextView tv_no_accept;
    private TextView tv_accept;
    private View root;
    private JumpToLowRateSetPage jumpToLowRateSetPage;

    public static void show(FragmentManager fragmentManager, JumpToLowRateSetPage jumpToLowRateSetPage) {
        SafetyDialog fragment = new SafetyDialog();
        // The callback lives only in this field, so a fragment recreated by the system has none
        // and its no-accept button just closes.
        fragment.jumpToLowRateSetPage = jumpToLowRateSetPage;
        fragment.show(fragmentManager, SafetyDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_safety, container, false);
        initView();
        // With these two calls, back press and taps outside the dialog do not close it.
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window lets only the rounded ll_background shape show; width is screen
        // width minus 56dp, so a 360dp-wide screen gives 304dp.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        ll_background = root.findViewById(R.id.ll_background);
        tv_no_accept = root.findViewById(R.id.tv_no_accept);
        tv_accept = root.findViewById(R.id.tv_accept);

        ll_background.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12));
        tv_no_accept.setOnClickListener(this);
        tv_accept.setOnClickListener(this);
        root.setVisibility(View.VISIBLE);
    }

    /**
     * The callback is cleared before dismissing so a repeated tap during dismissal cannot run it
     * again.
     */
    private void detach() {
        jumpToLowRateSetPage = null;
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v == tv_no_accept) {
            if (jumpToLowRateSetPage != null) {
                jumpToLowRateSetPage.jumpToLowRateSetPage();
            }
            detach();
        } else if (v == tv_accept) {
            detach();
        }
    }

    public interface JumpToLowRateSetPage{
        void jumpToLowRateSetPage();
    }
}
