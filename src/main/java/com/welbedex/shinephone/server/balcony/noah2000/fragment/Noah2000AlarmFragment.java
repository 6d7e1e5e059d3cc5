/*
 * Shows a one-line alarm hint taken from the activity-scoped BalconyViewModel and hides itself
 * whenever the current alarm code is empty. initData subscribes to the alarm code LiveData, and
 * refreshUI maps known codes to localized hint strings before showing them. onResume asks the view
 * model to reload the hint for its device serial number each time the screen comes back.
 */
package com.welbedex.shinephone.server.balcony.noah2000.fragment;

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
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;

public class Noah2000AlarmFragment extends BaseFragmentV2 {
    private BalconyViewModel noah2000InfoViewModel;
    private View root;
    private TextView tv_hint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_noah2000_alarm, container, false);

        initData();
        initView();

        // Starts hidden until the first non-empty code arrives.
        root.setVisibility(View.GONE);
        return root;
    }

    private void initView() {
        tv_hint = root.findViewById(R.id.tv_hint);
    }

    private void initData() {
        // Using requireActivity as the store shares this view model instance with the chart
        // fragment and any other fragment of this activity that asks for BalconyViewModel.
        noah2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        // Bound to the view lifecycle, so values are delivered only once the view is started. By
        // then initView has set tv_hint, even though this registration runs first.
        noah2000InfoViewModel.getAlarmCodeLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String alarmCode) {
                refreshUI(alarmCode);
            }
        });
    }

    private void refreshUI(String alarmCode) {
        // A null or empty code clears the hint: the view goes away and the text loses its selected
        // state.
        if (TextUtils.isEmpty(alarmCode)) {
            root.setVisibility(View.GONE);
            tv_hint.setSelected(false);
            return;
        }

        root.setVisibility(TextUtils.isEmpty(alarmCode) ? View.GONE : View.VISIBLE);

        // Codes not listed fall through unchanged and are shown as raw text. For example, "A01"
        // becomes the low-battery hint, while an unlisted code appears exactly as received.
        switch (alarmCode) {
            case "F04":
            case "F01":
                alarmCode = getString(R.string.pv_alarm_hint);
                break;
            case "A01":
                alarmCode = getString(R.string.low_battery_alarm_hint_for_noah);
                break;
            case "F14":
            case "F09":
            case "F16":
                alarmCode = getString(R.string.sun_alarm_hint);
                break;
        }
        tv_hint.setText(alarmCode);
        tv_hint.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        noah2000InfoViewModel.getIsShowAlarmHint(noah2000InfoViewModel.getDeviceSn());
    }
}
