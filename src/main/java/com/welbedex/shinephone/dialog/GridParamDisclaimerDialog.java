/*
 * Shows a bottom-anchored disclaimer that the user must accept before continuing with grid
 * parameter settings. show() creates the fragment and stores the callback. onCreateView fills a
 * numbered list from POINT_STRING_IDS and wires the buttons, and onStart sizes the window to 88%
 * of the screen height. Checking the agree box, either directly or by tapping its row, drives the
 * Continue button's enabled state. Continue calls the listener only while the box is checked, then
 * dismisses.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomViewShape;

/**
 * 电网参数设置 - 免责声明弹窗
 */
public class GridParamDisclaimerDialog extends DialogFragment {

    /**
     * String resources for the disclaimer points, in display order; each entry becomes one row
     * numbered by its position plus one, so the five entries show as 1 to 5.
     */
    private static final int[] POINT_STRING_IDS = new int[]{
            R.string.oa192_disclaimer_point_1,
            R.string.oa192_disclaimer_point_2,
            R.string.oa192_disclaimer_point_3,
            R.string.oa192_disclaimer_point_4,
            R.string.oa192_disclaimer_point_5
    };

    /**
     * Set only by show() and not saved in the arguments, so an instance the system recreates has
     * no listener, and Continue then only dismisses.
     */
    private OnConfirmListener listener;
    private CheckBox cbAgree;
    private Button btnContinue;

    /**
     * Uses the class name as the fragment tag; the listener is assigned before show() so it is in
     * place when onCreateView wires the buttons.
     */
    public static void show(FragmentManager fragmentManager, OnConfirmListener listener) {
        GridParamDisclaimerDialog dialog = new GridParamDisclaimerDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, GridParamDisclaimerDialog.class.getName());
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheet;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_grid_param_disclaimer, container, false);
        // Rounded background with corner radius 20; onStart makes the window background
        // transparent so that these corners stay visible.
        view.setBackground(new CustomViewShape(getContext())
                .setRadius(20)
                .setColor(R.color.white_background)
                .setShape(GradientDrawable.RECTANGLE)
                .create());
        bindDisclaimerPoints(view);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnContinue = view.findViewById(R.id.btn_continue);
        cbAgree = view.findViewById(R.id.cb_agree);

        btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // Every toggle, whether from the box itself or from the row click below, passes through
        // here, so the button state follows the box.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> updateContinueState(isChecked));
        btnContinue.setOnClickListener(v -> {
            // Second guard that does not depend on the button's enabled state; an unchecked box
            // never reaches the listener.
            if (!cbAgree.isChecked()) {
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });

        // Makes the whole row a tap target; setChecked fires the change listener above, so the
        // Continue button updates too.
        view.findViewById(R.id.ll_agree_row).setOnClickListener(v -> {
            cbAgree.setChecked(!cbAgree.isChecked());
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // Height is 88% of the screen height in pixels, truncated: a 2000 px tall screen gives
        // 1760 px.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int dialogHeight = (int) (screenHeight * 0.88f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        window.setGravity(Gravity.BOTTOM);
        // Dimming needs FLAG_DIM_BEHIND; dimAmount 0.5 then darkens the content behind by half
        // once the attributes are written back.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    private void bindDisclaimerPoints(View root) {
        LinearLayout llPoints = root.findViewById(R.id.ll_points);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Rows are inflated without attaching and then added one by one, so they appear in array
        // order under the ll_points container.
        for (int i = 0; i < POINT_STRING_IDS.length; i++) {
            View item = inflater.inflate(R.layout.item_oa192_disclaimer_point, llPoints, false);
            TextView tvIndex = item.findViewById(R.id.tv_index);
            TextView tvContent = item.findViewById(R.id.tv_content);
            tvIndex.setText(String.valueOf(i + 1));
            tvContent.setText(getString(POINT_STRING_IDS[i]));
            llPoints.addView(item);
        }
    }

    private void updateContinueState(boolean checked) {
        btnContinue.setEnabled(checked);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
