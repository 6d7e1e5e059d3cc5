/*
 * Shows a banner with the alarm hint for the current device and hides it whenever the hint is
 * empty. It reads the activity-scoped Aura5000InfoViewModel and caches the latest alarm info and
 * battery info from two LiveData streams. On each update it rebuilds the text from both through
 * Aura5000SlaveFaultUiHelper. Each onResume, or an outside refresh call, asks the ViewModel to
 * reload both for the current device SN, and the results come back through those observers.
 */
package com.welbedex.shinephone.server.balcony.aura5000.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AlarmInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000SlaveFaultUiHelper;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;

public class Aura5000AlarmFragment extends BaseFragmentV2 implements IFragmentRefreshListener {

    private Aura5000InfoViewModel aura5000InfoViewModel;
    private View root;
    private TextView tv_hint;
    private Aura5000AlarmInfo alarmInfo;
    private Aura5000BatteryInfo batteryInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_aura5000_alarm, container, false);
        initData();
        initView();
        // Hidden until refreshUI gets a non-empty hint, so the banner takes no space before data
        // arrives.
        root.setVisibility(View.GONE);
        return root;
    }

    private void initView() {
        tv_hint = root.findViewById(R.id.tv_hint);
    }

    private void initData() {
        // Scoped to the activity, so this fragment shares one ViewModel, and its device SN, with
        // Aura5000ChartFragment, which obtains it the same way.
        aura5000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Aura5000InfoViewModel.class);
        // Observers tied to the view lifecycle deliver only once that lifecycle is started, which
        // is after initView has found tv_hint.
        aura5000InfoViewModel.getAlarmInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Aura5000AlarmInfo>() {
            @Override
            public void onChanged(Aura5000AlarmInfo result) {
                alarmInfo = result;
                refreshUI();
            }
        });

        aura5000InfoViewModel.getBatteryLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Aura5000BatteryInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000BatteryInfo, String> result) {
                // A non-null second clears the cached battery info, so the hint is rebuilt as if
                // no battery data were present.
                batteryInfo = result.second == null ? result.first : null;
                refreshUI();
            }
        });
    }

    private void refreshUI() {
        // Either cached value may still be null here, e.g. when battery data arrives before any
        // alarm data.
        String alarmHint = Aura5000SlaveFaultUiHelper.buildAlarmHintText(requireContext(), alarmInfo, batteryInfo);
        if (TextUtils.isEmpty(alarmHint)) {
            root.setVisibility(View.GONE);
            tv_hint.setSelected(false);
        } else {
            root.setVisibility(View.VISIBLE);
            tv_hint.setText(alarmHint);
            tv_hint.setSelected(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void refresh() {
        String deviceSn = aura5000InfoViewModel.getDeviceSn();
        aura5000InfoViewModel.getIsShowAlarmHint(deviceSn);
        aura5000InfoViewModel.getBatteryInfo(deviceSn);
    }


}
