/*
 * Shows a bottom sheet that the user can close only by tapping one of its two buttons, then
 * reports which one was tapped. The static show method creates the fragment, puts the caller's
 * listener into its field and shows it. onCreateDialog inflates the layout, styles the buttons
 * through initView and locks the sheet open and expanded. onClick passes true for confirm or false
 * for cancel to the listener, then dismisses the sheet.
 */
package com.welbedex.shinephone.server.balcony.plug.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class GroplugUpgradeHintDialog extends BottomSheetDialogFragment implements View.OnClickListener {


	
	private TextView tv_cancel, tv_confirm;
	
	private OnCancelOrConfirmListener onCancelOrConfirmListener;
	
	public interface OnCancelOrConfirmListener {
		/**
		 * 选择
		 *
		 * @param selected true=执行， false=取消
		 */
		void onSelect(boolean selected);
	}
	
	/**
	 * The listener is set on the new instance before show is called, so it is in place before the
	 * buttons can be tapped; a null listener is allowed and just means no callback.
	 */
	public static void show(FragmentManager fragmentManager, OnCancelOrConfirmListener onCancelOrConfirmListener) {
		GroplugUpgradeHintDialog dialog = new GroplugUpgradeHintDialog();
		dialog.onCancelOrConfirmListener = onCancelOrConfirmListener;
		dialog.show(fragmentManager, GroplugUpgradeHintDialog.class.getName());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_groplug_upgrade_hint, null, false);
		initView(contentView);
		dialog.setContentView(contentView);
		// Not hideable, not cancelable, no outside-tap cancel and no dragging: together these
		// leave the two buttons as the only way out. setCancelable goes through the fragment
		// because DialogFragment applies its own cancelable flag to the dialog it shows.
		dialog.getBehavior().setHideable(false);
		setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getBehavior().setDraggable(false);
		// Forced to the expanded state because dragging is off, so the user could not pull a
		// collapsed sheet open.
		dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
		((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
		return dialog;
	}

	private void initView(View contentView) {
		tv_cancel = contentView.findViewById(R.id.tv_cancel);
		tv_confirm = contentView.findViewById(R.id.tv_confirm);
		
		// Only the top two corners are rounded, at 24, so the sheet's bottom edge stays square;
		// the parent container is then made transparent so that rounding can show.
		contentView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
		tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
		tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
		
		tv_cancel.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each branch calls the listener first and then dismisses with state loss allowed, so a
		// tap that arrives after the host has saved its state still closes the sheet instead of
		// throwing.
		if (v == tv_confirm) {
			if (onCancelOrConfirmListener != null) {
				onCancelOrConfirmListener.onSelect(true);
			}
			dismissAllowingStateLoss();
		} else if (v == tv_cancel) {
			if (onCancelOrConfirmListener != null) {
				onCancelOrConfirmListener.onSelect(false);
			}
			dismissAllowingStateLoss();
		}
	}
}
