/*
 * Bottom sheet for one Nexa2000 serial number with two switches, grid import and always-on, plus a
 * "no more reminders" checkbox. Each switch tap sends one parameter through
 * Nexa2000SettingViewModel. The LiveData observer flips the local flag for that key only when the
 * result has no error, then redraws. The switches therefore show the last confirmed state, not the
 * tap itself. When the fragment is destroyed, the checkbox state is saved under a key derived from
 * the serial number and the finish listener is called.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000SettingViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class Nexa2000AlwaysOnOpenDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * isImportFromGridOpen is the starting grid state. Together with the other arguments, it
     * exists only in fields set here.
     */
    public static void showDialog(FragmentManager fm, String nexaSn, boolean isImportFromGridOpen, OnFinishListener onFinishListener) {
        Nexa2000AlwaysOnOpenDialog dialog = new Nexa2000AlwaysOnOpenDialog();
        dialog.nexaSn = nexaSn;
        dialog.isImportFromGridOpen = isImportFromGridOpen;
        dialog.onFinishListener = onFinishListener;
        dialog.show(fm, Nexa2000AlwaysOnOpenDialog.class.getName());
    }

    private ImageView iv_close;
    private ImageView iv_allow_from_grid_switch;
    private ImageView iv_always_on_switch;
    private ImageView iv_always_on_question;
    private LinearLayout ll_allow_from_grid_function;
    private TextView tv_hint;
    private ImageView iv_select;
    private LinearLayout ll_no_more_reminders;

    private OnFinishListener onFinishListener;
    private Nexa2000SettingViewModel nexa2000SettingViewModel;

    private String nexaSn;

    private boolean isImportFromGridOpen; // 是否市电导入开启
    /**
     * Always starts false. Only a successful never_power_off result changes it.
     */
    private boolean isAlwaysOnOpen = false; // 是否设置永不关机
    private boolean isNoMoreReminders = false; // 是否不再提醒

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nexa2000_always_on_open,
                null, false);
        // initData runs before initView, but refreshUi in the observer only touches views set by
        // initView. Results arrive after this method returns, by which time the views exist.
        initData();
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(STATE_EXPANDED);
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initData() {
        // NewInstanceFactory with this fragment as owner gives the fragment its own view model,
        // kept for as long as the fragment lasts.
        nexa2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000SettingViewModel.class);
        // first holds the parameter key that was sent and second holds the error message, which is
        // null on success. The loading dialog is closed on every result, whether it succeeded or
        // failed.
        nexa2000SettingViewModel.getSetNexa2000ParamLiveData().observe(this, typeAndErrorMsg -> {
            Mydialog.Dismiss();
            if (typeAndErrorMsg.second == null) {
                BalconySetSuccessMonitor.notifyBalconySetSuccess();
                T.toast(getString(R.string.successfully_set));
                // Flips the local flag and does not read the value back, so it relies on each
                // request asking for the opposite of the current state.
                if (typeAndErrorMsg.first.equals("allow_grid_charging")) { // 市电导入开关
                    isImportFromGridOpen = !isImportFromGridOpen;
                } else if (typeAndErrorMsg.first.equals("never_power_off")) {
                    isAlwaysOnOpen = !isAlwaysOnOpen;
                }
                refreshUi();
            } else {
                T.toast(typeAndErrorMsg.second);
            }
        });
    }

    public void refreshUi() {
        // The checkbox has a filled blue background with a tick when checked, and a grey outline
        // with no image when not.
        iv_allow_from_grid_switch.setImageResource(isImportFromGridOpen ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_always_on_switch.setImageResource(isAlwaysOnOpen ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        if (isNoMoreReminders) {
            iv_select.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 1));
            iv_select.setImageResource(R.drawable.ic_check);
        } else {
            iv_select.setBackground(ViewUtils.createStrokeShape(requireContext(), getResources().getColor(R.color.color_CCCCD0), 1, 1));
            iv_select.setImageResource(android.R.color.transparent);
        }
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        iv_allow_from_grid_switch = view.findViewById(R.id.iv_allow_from_grid_switch);
        iv_always_on_switch = view.findViewById(R.id.iv_always_on_switch);
        iv_always_on_question = view.findViewById(R.id.iv_always_on_question);
        ll_allow_from_grid_function = view.findViewById(R.id.ll_allow_from_grid_function);
        tv_hint = view.findViewById(R.id.tv_hint);
        iv_select = view.findViewById(R.id.iv_select);
        ll_no_more_reminders = view.findViewById(R.id.ll_no_more_reminders);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        iv_close.setOnClickListener(this);
        iv_allow_from_grid_switch.setOnClickListener(this);
        iv_always_on_switch.setOnClickListener(this);
        iv_always_on_question.setOnClickListener(this);
        ll_no_more_reminders.setOnClickListener(this);

        // Visibility is fixed from the starting grid state only; refreshUi does not change it
        // after a later grid toggle.
        if (isImportFromGridOpen) {
            tv_hint.setVisibility(View.GONE);
            ll_allow_from_grid_function.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            ll_allow_from_grid_function.setVisibility(View.VISIBLE);
        }

        refreshUi();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            dismissAllowingStateLoss();
        } else if (v == iv_allow_from_grid_switch) {
            Mydialog.Show(requireActivity());
            // Asks for the opposite of the current state: "1" when off, "0" when on.
            nexa2000SettingViewModel.setNexa2000Param(nexaSn, "allow_grid_charging", isImportFromGridOpen ? "0" : "1");
        } else if (v == iv_always_on_switch) {
            // Turning always-on off is always sent. Turning it on is sent only while grid import
            // is on; otherwise a toast explains, and no request is made.
            if (isAlwaysOnOpen) {
                setAlwaysOn("0");
            } else {
                if (isImportFromGridOpen) {
                    setAlwaysOn("1");
                } else {
                    T.toast(R.string.always_on_hint_4);
                }
            }
        } else if (v == iv_always_on_question) {
            hint(getString(R.string.always_on), getString(R.string.always_on_hint));
        } else if (v == ll_no_more_reminders) {
            // Changes only local state. It is saved in onDestroy, not sent to the device.
            isNoMoreReminders = !isNoMoreReminders;
            refreshUi();
        }
    }

    private void hint(String title, String content) {
        IKnowDialog2.show(getChildFragmentManager(), title, content);
    }

    private void setAlwaysOn(String value) {
        Mydialog.Show(requireActivity());
        nexa2000SettingViewModel.setNexa2000Param(nexaSn, "never_power_off", value);
    }

    @Override
    public void onDestroy() {
        // Saves the checkbox under the per-serial key from Nexa2000InfoActivity, so the choice
        // applies to this device only. The finish listener then runs on every destroy, whatever
        // way the sheet was closed.
        SharedPreferencesUnit.getInstance(getContext()).putBoolean(Nexa2000InfoActivity.getIsShowedAlwaysOnKey(nexaSn), isNoMoreReminders);
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
        super.onDestroy();
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
