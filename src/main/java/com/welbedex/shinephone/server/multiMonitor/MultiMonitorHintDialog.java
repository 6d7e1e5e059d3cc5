/*
 * A bottom sheet that asks whether to merge a plant's monitors. showIfNeed either shows it, or
 * runs the finish callback at once when the popup bean says not to show. A process-wide static
 * list records the plant ids for which the prompt was shown. Close, "not merge" and a successful
 * merge all end in detach, which saves the no-more-reminders choice unless the prompt is forced,
 * runs the finish callback, records the plant and dismisses. The merge button calls
 * MultiMonitorViewModel.mergeMonitor, and the sheet waits for its LiveData result.
 */
package com.welbedex.shinephone.server.multiMonitor;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiMonitorHintDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_not_merge, tv_merge_monitor, tv_title;
    private ImageView iv_close, iv_select;
    private LinearLayout ll_no_more_reminders;
    private boolean isNoMoreReminders = false;
    private MultiMonitorViewModel multiMonitorViewModel;
    private OnFinishListener onFinishListener;
    private String plantName;
    private String plantId;
    private MultiMonitorPopupBean multiMonitorPopupBean;
    /**
     * Static, so it lasts as long as the process and is shared by every instance. Entries are
     * added without a duplicate check, and one prompt can add the same id twice (here and in
     * detach); contains is unaffected by that.
     */
    public static List<String> showedPlantIdList = new ArrayList<>();

    public static void addShowPlantId(String plantId) {
        showedPlantIdList.add(plantId);
    }

    public static void clearShowedPlantIdList() {
        showedPlantIdList.clear();
    }

    public static boolean isContainShowedPlantId(String plantId) {
        return showedPlantIdList.contains(plantId);
    }

    /**
     * Builds a preference key per plant; for example plant id "12" gives "key_multi_monitor_12".
     */
    public static String getIsNoMoreRemindersKey(String plantId) {
        return "key_multi_monitor_" + plantId;
    }

    /**
     * Sets the fields directly on the new fragment rather than through arguments, so they exist
     * only on this instance; that is why onCreateDialog checks for a null popup bean. A null
     * listener is allowed in both branches.
     */
    public static void showIfNeed(FragmentManager fragmentManager, MultiMonitorPopupBean multiMonitorPopupBean, String plantId, String plantName, OnFinishListener onFinishListenerReal) {
        if (multiMonitorPopupBean.isShow()) {
            MultiMonitorHintDialog multiMonitorHintDialog = new MultiMonitorHintDialog();
            multiMonitorHintDialog.multiMonitorPopupBean = multiMonitorPopupBean;
            multiMonitorHintDialog.plantName = plantName;
            multiMonitorHintDialog.plantId = plantId;
            multiMonitorHintDialog.onFinishListener = onFinishListenerReal;
            multiMonitorHintDialog.show(fragmentManager, MultiMonitorHintDialog.class.getName());
            // Records the plant as soon as the sheet is shown, before the user answers.
            addShowPlantId(plantId);
        } else {
            if (onFinishListenerReal != null) {
                onFinishListenerReal.onFinish();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (multiMonitorPopupBean == null) {
            // Recreated by the system without the data and listener passed to showIfNeed; close it.
            dismissAllowingStateLoss();
            return bottomSheetDialog;
        }
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_multi_monitor_hint, null, false);

        // The view model and its observer must exist before initView wires the merge button that
        // uses them.
        initData();

        initView(rootView);
        bottomSheetDialog.setContentView(rootView);
        // The sheet can't be cancelled by back or an outside tap, hidden or dragged down, and opens
        // fully expanded, so the buttons are the only way out. They all go through detach.
        setCancelable(false);
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initData() {
        multiMonitorViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MultiMonitorViewModel.class);
        // A null message means the merge worked and the sheet closes through detach; on failure it
        // stays open with a retry toast, because the sheet cannot be dismissed any other way.
        multiMonitorViewModel.getMergeMonitorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    detach();
                    AppToastUtils.toast(R.string.merge_success);
                    EventBus.getDefault().post(new DatalogerOpera());
                } else {
                    AppToastUtils.toast(R.string.merge_fail_retry);
                }
            }
        });
    }

    /**
     * Draws the checkbox: a filled blue shape with a check mark when selected, otherwise a grey
     * outline with no image.
     */
    public void refreshUi() {
        if (isNoMoreReminders) {
            iv_select.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 1f));
            iv_select.setImageResource(R.drawable.ic_check);
        } else {
            iv_select.setBackground(ViewUtils.createStrokeShape(requireContext(), getResources().getColor(R.color.color_CCCCD0), 1f, 1f));
            iv_select.setImageResource(android.R.color.transparent);
        }
    }


    private void initView(View rootView) {
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_not_merge = rootView.findViewById(R.id.tv_not_merge);
        tv_merge_monitor = rootView.findViewById(R.id.tv_merge_monitor);
        iv_select = rootView.findViewById(R.id.iv_select);
        ll_no_more_reminders = rootView.findViewById(R.id.ll_no_more_reminders);
        tv_title = rootView.findViewById(R.id.tv_title);

        LinearLayout ll_info = rootView.findViewById(R.id.ll_info);

        tv_not_merge.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_merge_monitor.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));
        ll_info.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F5F6F8), 8f));
        rootView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0, 0));

        // Puts the plant name into the formatted title string.
        tv_title.setText(getString(R.string.multi_monitor_hint_2, plantName));

        iv_close.setOnClickListener(this);
        ll_no_more_reminders.setOnClickListener(this);
        tv_not_merge.setOnClickListener(this);
        tv_merge_monitor.setOnClickListener(this);


        // When forced, the checkbox row is hidden with INVISIBLE, which keeps its space; the
        // choice cannot be changed, and detach will not save it.
        if (multiMonitorPopupBean.isForceShow()) {
            ll_no_more_reminders.setVisibility(View.INVISIBLE);
        } else {
            refreshUi();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            detach();
        } else if (v == tv_not_merge) {
            detach();
        } else if (v == tv_merge_monitor) {
            // The loading dialog shown here is closed in the merge observer, on success or
            // failure.
            Mydialog.Show(requireContext());
            multiMonitorViewModel.mergeMonitor(plantId);
        } else if (v == ll_no_more_reminders) {
            // The choice is only held in memory here and is written to preferences in detach.
            isNoMoreReminders = !isNoMoreReminders;
            refreshUi();
        }
    }

    /**
     * Common exit path for every button except merge, and for merge after it succeeds.
     */
    private void detach() {
        if (!multiMonitorPopupBean.isForceShow()) {
            // Saves the flag under this plant's key. A forced prompt skips the write, so it never
            // changes the stored choice.
            SharedPreferencesUnit.getInstance(getContext()).putBoolean(getIsNoMoreRemindersKey(plantId), isNoMoreReminders);
        }
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
        addShowPlantId(plantId);
        dismissAllowingStateLoss();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
