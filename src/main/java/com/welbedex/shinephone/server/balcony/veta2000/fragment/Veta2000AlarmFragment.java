/*
 * Shows a banner for the device's current alarm code, and hides it whenever the code is null or
 * empty. It takes the activity-scoped view model, observes that model's alarm-code live data, and
 * maps a few known codes to localized hint strings. On each resume, and on each external refresh
 * call, it asks the view model to fetch the alarm state for the stored device serial. The answer
 * comes back through the observer, which updates the view.
 */
package com.welbedex.shinephone.server.balcony.veta2000.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000InfoViewModel;

public class Veta2000AlarmFragment extends BaseFragmentV2 implements IFragmentRefreshListener {

    private View root;
    private TextView tv_hint;
    private Veta2000InfoViewModel veta2000InfoViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_veta2000_alarm, container, false);

        initData();
        initView();

        // Starts hidden, so nothing shows before the observer delivers its first alarm code.
        root.setVisibility(View.GONE);

        return root;
    }


    private void initView() {
        tv_hint = root.findViewById(R.id.tv_hint);

    }


    private void initData() {
        // Scoped to the activity, so sibling fragments of the same screen get this same instance
        // and share its data.
        veta2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Veta2000InfoViewModel.class);

        // Bound to the view lifecycle, so updates stop once the view is destroyed and never touch
        // a stale root.
        veta2000InfoViewModel.getAlarmCodeLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String alarmCode) {
                refreshUI(alarmCode);
            }
        });
    }


    private void refreshUI(String alarmCode) {
        // A null or empty code hides the whole root and clears the selected state set below.
        if (TextUtils.isEmpty(alarmCode)) {
            root.setVisibility(View.GONE);
            tv_hint.setSelected(false);
            return;
        }

        root.setVisibility(TextUtils.isEmpty(alarmCode) ? View.GONE : View.VISIBLE);
        // Unknown codes are shown as they are
        String alarmHint = alarmCode;
        // F09, F14 and F16 share one hint, F01 and F04 share another, and A01 has its own.
        switch (alarmCode) {
            case "A01": {
                alarmHint = getString(R.string.low_battery_alarm_hint_for_nexa);
                break;
            }
            case "F09": {
                alarmHint = getString(R.string.sun_alarm_hint);
                break;
            }
            case "F14": {
                alarmHint = getString(R.string.sun_alarm_hint);
                break;
            }
            case "F16": {
                alarmHint = getString(R.string.sun_alarm_hint);
                break;
            }
            case "F01": {
                alarmHint = getString(R.string.pv_alarm_hint);
                break;
            }
            case "F04": {
                alarmHint = getString(R.string.pv_alarm_hint);
                break;
            }
        }

        tv_hint.setText(alarmHint);
        // Selected only while a code is shown; the empty branch above clears it again.
        tv_hint.setSelected(true);
    }


    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }

    @Override
    public void refresh() {
        // Nothing is returned here; the result reaches refreshUI through the alarm-code observer.
        veta2000InfoViewModel.getIsShowAlarmHint(veta2000InfoViewModel.getDeviceSn());
    }
}
