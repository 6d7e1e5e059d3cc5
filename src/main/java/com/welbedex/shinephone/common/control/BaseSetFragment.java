/*
 * Abstract base for the setting fragments hosted by ControlParamSetActivity. It keeps the callback
 * that receives a confirmed value and the flag that allows editing. It reads the shared
 * ControlParam and its per-UI model by casting the host activity.
 */
package com.welbedex.shinephone.common.control;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public abstract class BaseSetFragment extends BaseFragment {

    protected IControlSetCallback controlSetCallback;
    protected boolean isSettingEnable;

    protected BaseSetFragment(IControlSetCallback controlSetCallback, boolean isSettingEnable) {
        this.controlSetCallback = controlSetCallback;
        this.isSettingEnable = isSettingEnable;
    }


    /**
     * Works only while attached to a ControlParamSetActivity: getActivity() is null when detached,
     * and any other host fails the cast.
     */
    protected ControlParam getControlParam() {
        return (((ControlParamSetActivity) getActivity()).getControlParam());
    }

    protected PickOneSetFragment.PickOneModel getPickOneModel()
    {
        return ((ControlParamSetActivity) getActivity()).getControlParam().getPickOneModel();
    }

    protected TextSetFragment.TextModel getTextModel()
    {
        return ((ControlParamSetActivity) getActivity()).getControlParam().getTextModel();
    }

    protected InputSetFragment.InputModel getInputModel()
    {
        return ((ControlParamSetActivity) getActivity()).getControlParam().getInputModel();
    }

    /**
     * The default does nothing; the activity passes each successfully read value here.
     */
    protected void refreshUI(String result) {

    }
}
