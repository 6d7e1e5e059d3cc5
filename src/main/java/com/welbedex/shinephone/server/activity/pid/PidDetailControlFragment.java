/*
 * Offers three entries for the device on screen: its event log, its control parameter list and its
 * edit screen. The host activity supplies the serial, alias and type through
 * setDeviceSettingParams once device info has loaded, and every click before that is ignored. The
 * control and edit entries open only when both Cons.isflag and Constant.isOss2Server are false;
 * otherwise they show the m7 toast.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.pid.control.DeviceSettingParams;
import com.welbedex.shinephone.server.activity.pid.control.PidControlParamListActivity;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.T;

public class PidDetailControlFragment extends BaseFragment implements View.OnClickListener {

    private DeviceSettingParams params;
    private LinearLayout ll_log;
    private LinearLayout ll_control;
    private LinearLayout ll_edit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pid_detail_control, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Each row is looked up once; onClick tells them apart by reference.
     */
    private void initView(View rootView) {
        ll_log = rootView.findViewById(R.id.ll_log);
        ll_control = rootView.findViewById(R.id.ll_control);
        ll_edit = rootView.findViewById(R.id.ll_edit);
        ll_log.setOnClickListener(this);
        ll_control.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that arrive before the first info result has supplied params.
        if(params == null){
            return;
        }
        if(v == ll_log){
            OverViewEventActivity.jumpActivity(requireActivity(), params.getDeviceSn(), 15);
        }else if(v == ll_control){
            if (!Cons.isflag && !Constant.isOss2Server) {
                PidControlParamListActivity.start(requireActivity(), params.getDeviceSn(), params.getDeviceAlias());
            } else {
                T.toast(R.string.m7);
            }
        }else if(v == ll_edit){
            if (!Cons.isflag && !Constant.isOss2Server) {
                EditDeviceActivity.start(requireContext(), params.getDeviceSn(), params.getDeviceAlias(), params.getDeviceType());
            } else {
                T.toast(R.string.m7);
            }
        }
    }

    /**
     * PidDetailActivity calls this after each info load, replacing the earlier parameters, so
     * later clicks use the newest alias.
     */
    public void setDeviceSettingParams(DeviceSettingParams deviceSettingParams) {
        this.params = deviceSettingParams;
    }

}
