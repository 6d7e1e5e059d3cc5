package com.welbedex.shinephone.devicesetting.settype;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

/**
 * A setting that is only confirmed (for example a factory reset): its row asks "are you sure"
 * before the setting is sent.
 */
public class ComfirBoxItem extends DeviceSettingModel {
}
