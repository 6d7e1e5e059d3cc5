/*
 * Shows a bottom sheet listing five numbered rules and calls a confirm callback only when an
 * agreement checkbox is ticked and the confirm button is pressed. The static show sets the
 * listener and then displays the sheet. onCreateDialog inflates the binding, installs it as
 * content and leaves sizing to a show listener, because the sheet container is only ready by then.
 * The sheet cannot be swiped away and opens fully expanded at 90% of the screen height.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogDataRenewalBinding;
import com.welbedex.shinephone.databinding.ItemRenewalRuleBinding;
import com.welbedex.shinephone.view.CustomViewShape;

public class DataRenewalDialog extends BottomSheetDialogFragment {

    /**
     * Set only by the static show; an instance the system recreates has none, so confirming then
     * just closes the sheet.
     */
    private OnClickLisener listener;
    private DialogDataRenewalBinding binding;

    public static void show(FragmentManager fragmentManager, OnClickLisener listener) {
        DataRenewalDialog dialog = new DataRenewalDialog();
        dialog.listener=listener;
        dialog.show(fragmentManager,DataRenewalDialog.class.getName());
    }

    public DataRenewalDialog() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        binding= DialogDataRenewalBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Swiping down cannot hide the sheet; the close, cancel and confirm buttons dismiss it.
        dialog.getBehavior().setHideable(false);
        // The root's parent is the sheet container that setContentView created; making it
        // transparent lets the rounded background from initView show its corners.
        View parent = (View) binding.getRoot().getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initView();
        // Sizing waits until the dialog is shown, when the sheet view and its layout params exist.
        dialog.setOnShowListener(di -> applyBottomSheetHeight((BottomSheetDialog) di));
        return dialog;
    }

    private void applyBottomSheetHeight(BottomSheetDialog bottomSheetDialog) {
        final float SHEET_HEIGHT_PERCENT = 0.9f;
        // Example: a 2000-pixel-tall display gives a sheet 1800 pixels high.
        int targetHeight = (int) (getResources().getDisplayMetrics().heightPixels * SHEET_HEIGHT_PERCENT);
        // If the sheet container is not found, only the content root is resized below.
        FrameLayout sheet = bottomSheetDialog.findViewById(com.welbedex.shinephone.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams sheetLp = sheet.getLayoutParams();
            sheetLp.height = targetHeight;
            sheet.setLayoutParams(sheetLp);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            // Skipping the collapsed state and using the full height as the peek height keep the
            // sheet from resting halfway.
            behavior.setSkipCollapsed(true);
            behavior.setPeekHeight(targetHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        View root = binding.getRoot();
        ViewGroup.LayoutParams rootLp = root.getLayoutParams();
        // When the root has no layout params, new ones of MATCH_PARENT width by the target height
        // are created.
        if (rootLp == null) {
            rootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);
        } else {
            rootLp.height = targetHeight;
            rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        root.setLayoutParams(rootLp);
    }



    private void initView() {
        GradientDrawable gradientDrawable = new CustomViewShape(getContext()).setRadius(20f).setColor(R.color.white_background).setShape(GradientDrawable.RECTANGLE).create();
        binding.getRoot().setBackground(gradientDrawable);
        bindRule(binding.rule1, "1", R.string.renewal_rule_1);
        bindRule(binding.rule2, "2", R.string.renewal_rule_2);
        bindRule(binding.rule3, "3", R.string.renewal_rule_3);
        bindRule(binding.rule4, "4", R.string.renewal_rule_4);
        bindRule(binding.rule5, "5", R.string.renewal_rule_5);

        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // The confirm button's enabled state follows each change of the checkbox; its state before
        // the first change comes from the layout.
        binding.cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> binding.btnLogin.setEnabled(isChecked));
        binding.btnLogin.setOnClickListener(v -> {
            // Checked again on click, so an unticked box never reaches the callback even if the
            // button is enabled.
            if(!binding.cbAgreement.isChecked()) return;
            if(listener!=null){
                listener.confirm();
            }
            // The sheet is dismissed after the callback, so confirm runs while the dialog is still
            // attached.
            dismissAllowingStateLoss();
        });
    }

    /**
     * The parameter hides the dialog's binding field, so these calls touch only the row that was
     * passed in.
     */
    private void bindRule(ItemRenewalRuleBinding binding, String number, int rule) {
        binding.tvNumber.setText(number);
        binding.tvRule.setText(rule);
    }

    public interface OnClickLisener {
        void confirm();
    }

}
