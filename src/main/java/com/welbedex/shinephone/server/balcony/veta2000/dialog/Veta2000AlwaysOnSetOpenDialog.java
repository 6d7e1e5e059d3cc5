/*
 * Bottom-sheet panel for two switches of one device, named by the serial passed to showDialog:
 * allowing charging from the grid, and keeping the unit always on. It reads and writes state
 * through a Veta2000SettingViewModel taken from the host activity. A tap shows a progress dialog
 * and sends one parameter change; the LiveData update then closes that progress and, when the
 * pair's second value is null, redraws both switch icons. The always-on switch can be turned on
 * only while grid import is on, and otherwise a toast is shown.
 */
package com.welbedex.shinephone.server.balcony.veta2000.dialog;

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
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SettingInfo;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000SettingViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class Veta2000AlwaysOnSetOpenDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Serial sent with every parameter change; set only by showDialog.
     */
    private String vetaSn;
    private ImageView iv_close;
    private ImageView iv_allow_from_grid_switch;

    private ImageView iv_always_on_switch;
    private ImageView iv_always_on_question;

    private Veta2000SettingViewModel veta2000SettingViewModel;

    public static void showDialog(FragmentManager suppportFragmentManager, String vetaSn) {
        Veta2000AlwaysOnSetOpenDialog dialog = new Veta2000AlwaysOnSetOpenDialog();
        dialog.vetaSn = vetaSn;
        dialog.show(suppportFragmentManager, Veta2000AlwaysOnSetOpenDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_veta2000_always_on_set_open, null, false);
        // initData can run before initView because LiveData delivers to this fragment only once it
        // is started, and by then initView has assigned the switch views that refreshUi uses.
        initData();
        initView(view);

        // setContentView must come first: it puts the view inside the sheet container, whose
        // background is then made transparent so the view's rounded top corners show.
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        // The sheet opens fully expanded and cannot be dragged or hidden by swiping.
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);


        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        return dialog;
    }


    private void initData() {
        // Taken from the activity's store, so the instance is shared across the activity rather
        // than owned by this dialog, and its state outlives the dialog.
        veta2000SettingViewModel = new ViewModelProvider(requireActivity(),new ViewModelProvider.NewInstanceFactory()).get(Veta2000SettingViewModel.class);
        veta2000SettingViewModel.getVeta2000SettingLiveData().observe(this, new Observer<Pair<Veta2000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000SettingInfo, String> pair) {
                // Every update closes the progress dialog opened before a parameter change, but
                // the switches are redrawn only when the pair's second value is null.
                Mydialog.Dismiss();
                if (pair.second == null){
                    refreshUi(pair.first);
                }
            }
        });
    }

    private void refreshUi(Veta2000SettingInfo veta2000SettingInfo) {
        // Each icon mirrors its flag: checkbox_on when the flag is true, checkbox_off when it is
        // false.
        iv_allow_from_grid_switch.setImageResource(veta2000SettingInfo.getVeta2000().isImportFromGrid() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_always_on_switch.setImageResource(veta2000SettingInfo.getVeta2000().isAlwaysOnOpen() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
    }

    private void initView(View view) {

        iv_close = view.findViewById(R.id.iv_close);
        iv_allow_from_grid_switch = view.findViewById(R.id.iv_allow_from_grid_switch);
        iv_always_on_switch = view.findViewById(R.id.iv_always_on_switch);
        iv_always_on_question = view.findViewById(R.id.iv_always_on_question);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24,0, 0));
        iv_close.setOnClickListener(this);
        iv_allow_from_grid_switch.setOnClickListener(this);
        iv_always_on_switch.setOnClickListener(this);
        iv_always_on_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == iv_close){
            dismissAllowingStateLoss();
        }else {
            // Nothing happens until the view model holds settings, so taps on the switches and the
            // question icon are ignored before the first load.
            Veta2000SettingInfo veta2000SettingInfo = veta2000SettingViewModel.getVeta2000SettingInfo();
            if (veta2000SettingInfo == null){
                return;
            }

            if (v == iv_allow_from_grid_switch){
                Mydialog.Show(requireActivity());
                // Sends the inverse of the current flag: "0" when grid import is on, "1" when it
                // is off.
                veta2000SettingViewModel.setVeta2000Param(vetaSn,"allow_grid_charging",veta2000SettingInfo.getVeta2000().isImportFromGrid() ? "0" : "1");
            }else if (v == iv_always_on_switch){
                // Turning always-on off needs no check; turning it on needs grid import enabled
                // first, else only a toast is shown and nothing is sent.
                if (veta2000SettingInfo.getVeta2000().isAlwaysOnOpen()) {
                    setAlwaysOn("0");
                }else if (veta2000SettingInfo.getVeta2000().isImportFromGrid()){
                    setAlwaysOn("1");
                }else {
                    T.toast(R.string.always_on_hint_4);
                }
            }else if (v == iv_always_on_question){
                hint(getString(R.string.always_on), getString(R.string.always_on_hint));
            }
        }
    }


    private void hint(String title,String msg){
        // The child fragment manager ties the hint dialog to this sheet, so it is removed along
        // with it.
        IKnowDialog2.show(getChildFragmentManager(), title, msg);
    }

    private void setAlwaysOn(String value) {
        // The progress dialog stays up until the view model's LiveData posts a result, and the
        // observer in initData then dismisses it.
        Mydialog.Show(requireActivity());
        veta2000SettingViewModel.setVeta2000Param(vetaSn, "never_power_off", value);
    }
}
