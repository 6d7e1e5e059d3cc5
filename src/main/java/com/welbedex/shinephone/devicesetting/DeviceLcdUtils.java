/*
 * Builds the list of LCD language choices for a TLX device, pairing each localized label with its
 * numeric code as a string. Codes 0–5 are always offered, 6–8 are left out when isapplyus is true,
 * and 9 is added only when store_st is "6". For example, isapplyus=true with store_st="6" gives
 * codes 0,1,2,3,4,5,9, so codes are not contiguous and a list index is not the code.
 */
package com.welbedex.shinephone.devicesetting;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceLcdUtils {
    public static OneSelectItem getTlxLcdItem(boolean isapplyus, String store_st) {
        OneSelectItem oneSelectItem = new OneSelectItem();
        List<OneSelectItem.SelectItem> selectItems = new ArrayList<>();
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.意大利), String.valueOf(0)));
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.英语), String.valueOf(1)));
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.德语), String.valueOf(2)));
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.西班牙语), String.valueOf(3)));
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.法语), String.valueOf(4)));
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m653汉语_ios), String.valueOf(5)));
        if (!isapplyus) {
            selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.波兰语), String.valueOf(6)));
            selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.葡萄牙语), String.valueOf(7)));
            selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.匈牙利语), String.valueOf(8)));
        }
        // The constant is compared first, so a null store_st just skips the extra entry.
        if ("6".equals(store_st)) {
            selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.japanese), String.valueOf(9)));
        }
        // Only selectItems is filled in; the item's other fields keep their defaults.
        oneSelectItem.selectItems = selectItems;

        return oneSelectItem;
    }
}
