/*
 * Maps a device type string and device code to the matching setting bean and returns the item list
 * that bean produces, building a new bean on each call. A separate check reports whether an
 * integer type is one of two supported values.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.bean.SphHuSettingBean;

import java.util.List;

public class SphSetUtils {

    /**
     * True only for 3503 and 3504; every other int returns false.
     */
    public static boolean isSupportPvPop(int type) {
        return type == 3503 || type == 3504;
    }

    /**
     * The string literal sits on the left of each equals call, so a null type or dtc never throws
     * and simply matches no branch.
     */
    public static List<DeviceSettingModel> getItemsByType(Context c, String type, String setKey, String dtc) {
        if ("260".equals(type)) {
            // Under type "260", only code 21102 gets its own bean; any other code, including null,
            // gets SphSuSettingBean.
            if ("21102".equals(dtc)) {
                return new SphSu21102SettingBean(c, setKey).getSettingItems();
            } else {
                return new SphSuSettingBean(c, setKey).getSettingItems();
            }
        } else if ("290".equals(type)) {
            // Under type "290", codes 21300 and 21302 through 21310 each map to their own bean.
            // For example "21301" matches none of these and falls to SphAuSettingBean below.
            if ("21300".equals(dtc)) {
                return new SphAu21300SettingBean(c, setKey).getSettingItems();
            } else if ("21302".equals(dtc)) {
                return new SphAu21302SettingBean(c, setKey).getSettingItems();
            } else if ("21303".equals(dtc)) {
                return new SphAu21303SettingBean(c, setKey).getSettingItems();
            } else if ("21304".equals(dtc)) {
                return new SphAu21304SettingBean(c, setKey).getSettingItems();
            } else if ("21305".equals(dtc)) {
                return new SphAu21305SettingBean(c, setKey).getSettingItems();
            } else if ("21306".equals(dtc)) {
                return new SphAu21306SettingBean(c, setKey).getSettingItems();
            } else if ("21307".equals(dtc)) {
                return new SphAu21307SettingBean(c, setKey).getSettingItems();
            } else if ("21308".equals(dtc)) {
                return new SphAu21308SettingBean(c, setKey).getSettingItems();
            } else if ("21309".equals(dtc)) {
                return new SphAu21309SettingBean(c, setKey).getSettingItems();
            } else if ("21310".equals(dtc)) {
                return new SphAu21310SettingBean(c, setKey).getSettingItems();
            }
            return new SphAuSettingBean(c, setKey).getSettingItems();
        } else {
            // Any type other than "260" and "290", including null, lands here, and only code 21202
            // gets a dedicated bean.
            if ("21202".equals(dtc)) {
                return new SphHu21202SettingBean(c, setKey).getSettingItems();
            }
            return new SphHuSettingBean(c, setKey).getSettingItems();
        }

    }
}
