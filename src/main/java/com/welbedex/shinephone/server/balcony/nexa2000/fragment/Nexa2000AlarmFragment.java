/*
 * Shows an alarm banner driven by the activity-scoped Nexa2000InfoViewModel. The view stays hidden
 * until the alarm LiveData emits a non-empty code. refreshUI then turns the known codes into
 * localized hints and shows the banner. Each onResume calls getIsShowAlarmHint with the view
 * model's getDeviceSn value.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000InfoViewModel;

public class Nexa2000AlarmFragment extends BaseFragmentV2 {

    private Nexa2000InfoViewModel nexa2000InfoViewModel;
    private View root;
    private TextView tv_hint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.fragment_nexa2000_alarm, container, false);
        // initData can run before initView because LiveData only calls the observer once the view
        // lifecycle is started, so tv_hint is assigned before refreshUI first runs.
        initData();
        initView();
        // The banner starts hidden and only refreshUI makes it visible.
        root.setVisibility(View.GONE);
        return root;
    }

    private void initView() {
        tv_hint = root.findViewById(R.id.tv_hint);
    }

    private void initData() {
        // The view model is scoped to the activity, so this fragment shares one instance with the
        // other fragments of the same activity.
        nexa2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Nexa2000InfoViewModel.class);
        nexa2000InfoViewModel.getAlarmCodeLiveData().observe(getViewLifecycleOwner(), this::refreshUI);
    }

    private void refreshUI(String alarm) {
        // A null or empty code hides the banner and clears the selected state of the text.
        if (TextUtils.isEmpty(alarm)) {
            root.setVisibility(View.GONE);
            tv_hint.setSelected(false);
            return;
        }
        // The empty case has already returned, so this always makes the banner visible.
        root.setVisibility(TextUtils.isEmpty(alarm) ? View.GONE : View.VISIBLE);
        // Unknown codes are shown as they are
        String hint = alarm;
        // For example, "F04" gives the pv_alarm_hint text and "F02" matches no case, so it is
        // displayed unchanged.
        switch (alarm) {
            case "A01":
                hint = getString(R.string.low_battery_alarm_hint_for_nexa);
                break;
            case "F01":
            case "F04":
                hint = getString(R.string.pv_alarm_hint);
                break;
            case "F09":
            case "F14":
            case "F16":
                hint = getString(R.string.sun_alarm_hint);
                break;
        }
        tv_hint.setText(hint);
        tv_hint.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This call runs on every resume, not just the first, so the alarm state is asked for
        // again each time the screen returns to the foreground.
        nexa2000InfoViewModel.getIsShowAlarmHint(nexa2000InfoViewModel.getDeviceSn());
    }
}
