/*
 * Shows a device's serial number and model, and hands taps on the all-parameters row to a listener
 * the host supplies.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.BaseFragment;

/**
 * Head of a device detail screen: the serial number and model, and the entry to all parameters.
 */
public class DeviceDetailHeadFragment extends BaseFragment {
    private TextView tvSn;
    private TextView tvModel;
    private View llAllParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_detail_head, container, false);
        tvSn = view.findViewById(R.id.tv_sn_value);
        tvModel = view.findViewById(R.id.tv_model_value);
        llAllParams = view.findViewById(R.id.ll_all_params);
        return view;
    }

    /**
     * Works only after onCreateView has found the views, since before that they are null. Each
     * call replaces the texts and the click listener.
     */
    public void setData(String deviceSn, String deviceModel, View.OnClickListener onAllParamsClick) {
        tvSn.setText(deviceSn);
        tvModel.setText(deviceModel);
        llAllParams.setOnClickListener(onAllParamsClick);
    }
}
