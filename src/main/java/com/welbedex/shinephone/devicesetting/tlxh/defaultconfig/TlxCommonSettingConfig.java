/*
 * Supplies TLX setting rows by key and lets a per-dtc map replace the shared row for a key. The
 * static block builds the shared rows once, when the class is first loaded, so their titles are
 * resolved at that moment. getSettingItem looks in the override map for the given dtc first and
 * falls back to the shared map.
 */
package com.welbedex.shinephone.devicesetting.tlxh.defaultconfig;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;

import java.util.HashMap;
import java.util.Map;

public class TlxCommonSettingConfig {
    public static final String TLX_BACKFLOW_DEFAULT_POWER = "tlx_backflow_default_power";

    public static final String TLX_DRY_CONTACT_OFF_POWER    = "tlx_dry_contact_off_power";
    public static final String TLX_DRY_CONTACT_POWER        = "tlx_dry_contact_power";

    private static final Map<String, DeviceSettingModel> commonConfig = new HashMap<>();
    private static final Map<String,Map<String, DeviceSettingModel>> dtcOverrideConfig = new HashMap<>();

    static {

        commonConfig.put(TLX_BACKFLOW_DEFAULT_POWER,new OneInputItem(ShineApplication.getAppString(R.string.m充电停止SOC), 3, TLX_BACKFLOW_DEFAULT_POWER,"% (0.0~100.0)","[0.0,100.0]"));
        commonConfig.put(TLX_DRY_CONTACT_OFF_POWER,new OneInputItem(ShineApplication.getAppString(R.string.m干接点关闭功率百分比), 3, TLX_DRY_CONTACT_OFF_POWER,"% (0.0~100.0)","[0.0,100.0]"));
        commonConfig.put(TLX_DRY_CONTACT_POWER,new OneInputItem(ShineApplication.getAppString(R.string.m干接点开通的功率百分比), 3, TLX_DRY_CONTACT_POWER,"% (0.00~100.00)","[0.00,100.00]"));
    }

    /**
     * Example: if no override map exists for dtc, getSettingItem(dtc, TLX_DRY_CONTACT_POWER)
     * returns the shared row, and an unknown key gives null. Every call returns the same stored
     * instance, so changes made to it are seen by later callers.
     */
    public static DeviceSettingModel getSettingItem(String dtc , String key){
        Map<String, DeviceSettingModel> map = dtcOverrideConfig.get(dtc);
        if(map != null && map.containsKey(key)){
            return map.get(key);
        }
        return commonConfig.get(key);
    }

}
