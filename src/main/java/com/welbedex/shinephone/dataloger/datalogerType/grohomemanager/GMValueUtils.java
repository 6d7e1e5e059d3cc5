/*
 * Turns stored schedule codes into display text. One method turns a comma-separated weekday rule
 * into labels, and the other maps a working-mode number to a mode name.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.WifiTypeEnum;

import java.util.HashMap;

import static com.welbedex.shinephone.ShineApplication.getAppString;

public class GMValueUtils {

	public static String getRepeatRule(String repeatRule){
		// A null or empty rule is returned as it is, with no label lookup.
		if (TextUtils.isEmpty(repeatRule)){
			return repeatRule;
		}
		HashMap<String, String> strings = new HashMap<>();
		strings.put("0", getAppString(R.string.everyday_execute));
		strings.put("1", getAppString(R.string.monday_execute));
		strings.put("2", getAppString(R.string.tuesday_execute));
		strings.put("3", getAppString(R.string.wednesday_execute));
		strings.put("4", getAppString(R.string.thursday_execute));
		strings.put("5", getAppString(R.string.friday_execute));
		strings.put("6", getAppString(R.string.saturday_execute));
		strings.put("7", getAppString(R.string.sunday_execute));

		StringBuilder sb = new StringBuilder();

		// Each test is a plain substring check. A rule containing every digit 1–7 is shown as the
		// single every-day label, not as seven day names.
		if (repeatRule.contains("1") && repeatRule.contains("2") && repeatRule.contains("3")
				&& repeatRule.contains("4") && repeatRule.contains("5") && repeatRule.contains("6")
				&& repeatRule.contains("7")){
			sb.append(getAppString(R.string.everyday_execute));
		}else {
			// For other rules, each comma-separated token is looked up and the labels are joined
			// with commas. For example, "1,3" becomes the Monday label, a comma, then the
			// Wednesday label.
			String[] split = repeatRule.split(",");
			if (split.length > 0){
				for (int i=0;i < split.length;i++){
					sb.append(strings.get(split[i]));
					if (i < (split.length - 1)){
						sb.append(",");
					}
				}
			}
		}


		return sb.toString();
	}
	/**
	 * Mode 1 has two possible labels, chosen by whether the device type passes the
	 * isWilanX2ProTouDevice check. Any mode outside 0–3 gives an empty string.
	 */
	public static String getPeriodMode(int workingMode,int type) {
		String modeValue = "";
		switch (workingMode) {
			case 0:
				modeValue = getAppString(R.string.load_first);
				break;
			case 1:
				if (WifiTypeEnum.isWilanX2ProTouDevice(type)) {
					modeValue = getAppString(R.string.battery_first);
				} else {
					modeValue = getAppString(R.string.storage_first);
				}
				break;
			case 2:
				modeValue = getAppString(R.string.m210电网优先);
				break;
			case 3:
				modeValue = getAppString(R.string.standby_mode);
				break;
			default:
		}
		return modeValue;
	}

}
