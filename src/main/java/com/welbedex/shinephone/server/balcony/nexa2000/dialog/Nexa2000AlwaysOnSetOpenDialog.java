/*
 * Shows two device toggles, grid charging and always-on, in a bottom sheet, and writes each change
 * through an activity-scoped settings view model. showDialog stores the serial number on a new
 * instance and shows it. onCreateDialog gets the view model and registers its observer before it
 * binds the views. Each tap that sends a parameter first shows a progress dialog. The LiveData
 * observer hides that dialog when the view model publishes a result, and it refreshes both switch
 * icons only when the result carries no error string.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SettingInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000SettingViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 功能: 始终开机设置
 *
 */
public class Nexa2000AlwaysOnSetOpenDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private ImageView iv_close;
    private ImageView iv_allow_from_grid_switch; // 从电网购电
    private ImageView iv_always_on_switch;
    private ImageView iv_always_on_question;

    /**
     * Obtained with requireActivity() as the scope, so this instance and its LiveData are the same
     * ones the host activity and other fragments in that activity see.
     */
    private Nexa2000SettingViewModel nexa2000SettingViewModel;
    /**
     * Device serial sent with every parameter write; it is assigned only by showDialog.
     */
    private String nexaSn;

    public static void showDialog(FragmentManager fragmentManager, String nexaSn){
        Nexa2000AlwaysOnSetOpenDialog nexa2000AlwaysOnSetOpenDialog = new Nexa2000AlwaysOnSetOpenDialog();
        nexa2000AlwaysOnSetOpenDialog.nexaSn = nexaSn;
        nexa2000AlwaysOnSetOpenDialog.show(fragmentManager, Nexa2000AlwaysOnSetOpenDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nexa2000_always_on_set_open, null, false);
        // initData runs before initView, so the view model field is already set by the time any
        // click listener can fire.
        initData();
        initView(view);
        dialog.setContentView(view);
        // With hiding and dragging disabled and the state forced to expanded, the sheet opens
        // fully and cannot be swiped away; iv_close dismisses it.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initData() {
        nexa2000SettingViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Nexa2000SettingViewModel.class);
        // The observer is bound to the fragment's own lifecycle, so it stops receiving results
        // once the dialog is destroyed.
        nexa2000SettingViewModel.getNexa2000SettingLiveData().observe(this, new Observer<Pair<Nexa2000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000SettingInfo, String> nexa2000SettingInfoStringPair) {
                // The progress dialog is hidden for every result, including failures; second
                // carries an error message, and when it is non-null the switches keep their
                // previous icons.
                Mydialog.Dismiss();
                if (nexa2000SettingInfoStringPair.second == null){
                    refreshUi(nexa2000SettingInfoStringPair.first);
                }
            }
        });
    }

    private void refreshUi(Nexa2000SettingInfo nexa2000SettingInfo) {
        // Each icon mirrors one flag, e.g. isImportFromGrid() true gives checkbox_on and false
        // gives checkbox_off.
        iv_allow_from_grid_switch.setImageResource(nexa2000SettingInfo.getNexa2000().isImportFromGrid() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_always_on_switch.setImageResource(nexa2000SettingInfo.getNexa2000().isAlwaysOnOpen() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        iv_allow_from_grid_switch = view.findViewById(R.id.iv_allow_from_grid_switch);
        iv_always_on_switch = view.findViewById(R.id.iv_always_on_switch);
        iv_always_on_question = view.findViewById(R.id.iv_always_on_question);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));

        iv_close.setOnClickListener(this);
        iv_allow_from_grid_switch.setOnClickListener(this);
        iv_always_on_switch.setOnClickListener(this);
        iv_always_on_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close ){
            dismissAllowingStateLoss();
        }else {
            // Current settings snapshot held by the view model; while it is null, taps on anything
            // except iv_close do nothing.
            Nexa2000SettingInfo nexa2000SettingInfo = nexa2000SettingViewModel.getNexa2000SettingInfo();
            if (nexa2000SettingInfo != null){
                if (v == iv_allow_from_grid_switch){
                    // The value sent is the opposite of the current state: grid import on sends
                    // "0", off sends "1".
                    Mydialog.Show(requireActivity());
                    // 切换是否允许从电网购电
                    nexa2000SettingViewModel.setNexa2000Param(nexaSn, "allow_grid_charging", nexa2000SettingInfo.getNexa2000().isImportFromGrid() ? "0" : "1");
                }else if (v == iv_always_on_switch){
                    // Turning always-on off is always allowed; turning it on requires grid import
                    // to be enabled already, otherwise only a toast is shown and no request goes
                    // out.
                    if (nexa2000SettingInfo.getNexa2000().isAlwaysOnOpen()){ // 如果处于开启状态 ，则关闭
                        setAlwaysOn("0");
                    }else {
                        if (!nexa2000SettingInfo.getNexa2000().isImportFromGrid()){ // 需要从电网购电
                            T.toast(R.string.always_on_hint_4);
                        }else {
                            setAlwaysOn("1");
                        }
                    }
                }else if (v == iv_always_on_question){
                    hint(getString(R.string.always_on), getString(R.string.always_on_hint));
                }
            }

        }
    }

    /**
     * Uses the child fragment manager so the explanation dialog belongs to this sheet rather than
     * to the activity.
     */
    private void hint(String title, String message){
        IKnowDialog2.show(getChildFragmentManager(), title, message);
    }

    /**
     * Sends "never_power_off" with "1" to enable or "0" to disable; the progress dialog is closed
     * by the observer in initData.
     */
    private void setAlwaysOn(String value){
        Mydialog.Show(requireActivity());
        nexa2000SettingViewModel.setNexa2000Param(nexaSn, "never_power_off", value);
    }
}
