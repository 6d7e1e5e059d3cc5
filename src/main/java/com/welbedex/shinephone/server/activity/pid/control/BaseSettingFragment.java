package com.welbedex.shinephone.server.activity.pid.control;

import androidx.fragment.app.Fragment;

/**
 * A setting fragment of DeviceParamSettingActivity: it sets the parameter that screen was opened
 * with and hands the confirmed value to the callback.
 */
public class BaseSettingFragment extends Fragment {
    protected OnPidSetCallBack onPidSetCallBack;

    public BaseSettingFragment(OnPidSetCallBack onPidSetCallBack) {
        this.onPidSetCallBack = onPidSetCallBack;
    }

    public DeviceSettingParams.Param getParam() {
        return ((DeviceParamSettingActivity) requireActivity()).getParam();
    }

    public PickOneSettingFragment.PickOneModel getPickOneModel() {
        return getParam().getPickOneModel();
    }

    public InputSettingFragment.InputModel getInputModel() {
        return getParam().getInputModel();
    }

    public TextSettingFragment.TextModel getTextModel() {
        return getParam().getTextModel();
    }
}
