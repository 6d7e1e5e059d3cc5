/*
 * Abstract fragment base whose subclasses reload their content for a given device type string.
 */
package com.welbedex.shinephone.devicesetting;

import androidx.fragment.app.Fragment;

public abstract class BaseSettingFragment extends Fragment {

    public abstract void refreshData(String deviceType);
}
