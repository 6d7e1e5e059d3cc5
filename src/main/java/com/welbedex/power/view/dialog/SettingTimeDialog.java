/*
 * Edits a time period written as HH:mm-HH:mm, using four wheel pickers for the start hour, start
 * minute, end hour and end minute, shown full width at the bottom of the screen. newInstance
 * stores the period, and onCreate reads it into mTime. convertView loads mTime into the pickers
 * through initData and initPicker, then wires the OK and cancel buttons. When callBack is set, OK
 * rebuilds both times and refuses a start equal to or later than the end with a toast, leaving the
 * dialog open. Otherwise it passes the new period to callBack.confirm in the same format and
 * closes.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.power.R;
import com.welbedex.power.view.NumberPickerView;

import java.util.Arrays;

/**
 * 设置时间段
 */
public class SettingTimeDialog extends BaseDialogFragment {

    public static SettingTimeDialog newInstance(String period) {
        SettingTimeDialog dialog = new SettingTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("time", period);

        dialog.setArguments(bundle);
        return dialog;
    }

    private String mTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null ) {
            mTime = getArguments().getString("time");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closing with the back key or by touching outside is turned on again each time the dialog
        // resumes.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 设置dialog的宽度为当前手机屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置Gravity为Bottom，使对话框显示在底部
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }
    /**
     * initData sets these pickers and the OK listener reads them, so the listener works only after
     * convertView has run.
     */
    NumberPickerView npStartHour;
    NumberPickerView npStartMinute;
    NumberPickerView npEndHour;
    NumberPickerView npEndMinute;
    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_setting_time;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        initData(holder);
        holder.setOnClickListener(R.id.tv_ok, v -> {
            if (callBack != null) {
                // Each picker shows two-digit text, so joining with ':' and splitting again
                // recovers the hour and minute. These become minutes since midnight, for example
                // 08:30 gives 8*60+30 = 510.
                String start = npStartHour.getContentByCurrValue() + ":" + npStartMinute.getContentByCurrValue();
                String end = npEndHour.getContentByCurrValue() + ":" + npEndMinute.getContentByCurrValue();
                String[] startSplit = start.split(":");
                String[] endSplit = end.split(":");
                int startTime = Integer.parseInt(startSplit[0]) * 60 + Integer.parseInt(startSplit[1]);
                int endTime = Integer.parseInt(endSplit[0]) * 60 + Integer.parseInt(endSplit[1]);
                // A period that crosses midnight, such as 22:00-06:00 (1320 against 360), counts
                // as start after end and is refused, so only periods within one day are accepted.
                if (startTime == endTime) {
                    AppToastUtils.toast(getString(R.string.power_开始时间不能等于结束时间));
                    return;
                }else {
                    if (startTime > endTime) {
                        AppToastUtils.toast(getString(R.string.power_开始时间不能大于结束结束时间));
                        return;
                    }
                }
                // The result is rebuilt from the pickers, for example 08:30-17:45, the same format
                // initData parses.
                callBack.confirm(
                        npStartHour.getContentByCurrValue() + ":" +
                                npStartMinute.getContentByCurrValue() + "-" +
                                npEndHour.getContentByCurrValue() + ":" +
                                npEndMinute.getContentByCurrValue()
                                );

            }
            // When callBack is null the checks are skipped and OK only closes the dialog.
            dismiss();
        });

        holder.setOnClickListener(R.id.tv_cancel, v -> dismiss());
    }

    private void initData(ViewHolder holder) {

        // mTime must follow the pattern noted below: characters 0-1, 3-4, 6-7 and 9 onward hold
        // the four numbers. A null, shorter or non-numeric value makes substring or parseInt
        // throw.
        npStartHour = (NumberPickerView)holder.getView(R.id.np_hour);
        npStartMinute = (NumberPickerView)holder.getView(R.id.np_minute);
        npEndHour = (NumberPickerView)holder.getView(R.id.np_end_hour);
        npEndMinute = (NumberPickerView)holder.getView(R.id.np_end_minute);

        // mTime 格式: HH:mm-HH:mm
        initPicker(npStartHour, 0, 23, Integer.parseInt(mTime.substring(0, 2)), "%02d", false);
        initPicker(npStartMinute, 0, 59, Integer.parseInt(mTime.substring(3, 5)), "%02d", false);
        initPicker(npEndHour, 0, 23, Integer.parseInt(mTime.substring(6, 8)), "%02d", false);
        initPicker(npEndMinute, 0, 59, Integer.parseInt(mTime.substring(9)), "%02d", false);
    }


    /**
     * Fills a picker with every value from minValue to maxValue, formatted by textFormat, and
     * selects currValue. displayedValues is ascending, so binarySearch returns currValue's index;
     * a value out of range gives a negative result and falls back to the last index. For example,
     * 0..23 with currValue 8 gives entries 00 to 23 with index 8, while currValue 30 selects 23.
     * With isScale the entries are instead 0, 5, 10 and so on, one per slot; every caller here
     * passes false.
     */
    private void initPicker(NumberPickerView picker, int minValue, int maxValue, int currValue, String textFormat, boolean isScale) {
        int[] displayedValues = new int[maxValue - minValue + 1];
        String[] wifiCountStr;
        int setIndex;
        if (isScale) {
            for (int i = 0; i <= maxValue - minValue; i++) {
                displayedValues[i] = i * 5;
            }
            setIndex = Arrays.binarySearch(displayedValues, currValue);
            if (setIndex < 0 || setIndex >= displayedValues.length) {
                setIndex = maxValue - minValue;
            }
            wifiCountStr = new String[displayedValues.length];
            for (int i = 0; i < displayedValues.length; i++) {
                wifiCountStr[i] = String.format(textFormat, 5 * i);
            }
            picker.setDisplayedValuesAndPickedIndex(wifiCountStr, setIndex, true);
        } else {
            for (int i = 0; i <= maxValue - minValue; i++) {
                displayedValues[i] = i + minValue;
            }
            setIndex = Arrays.binarySearch(displayedValues, currValue);
            if (setIndex < 0 || setIndex >= displayedValues.length) {
                setIndex = maxValue - minValue;
            }
            wifiCountStr = new String[displayedValues.length];
            for (int i = 0; i <= maxValue - minValue; i++) {
                wifiCountStr[i] = String.format(textFormat, i + minValue);
            }
            picker.setDisplayedValuesAndPickedIndex(wifiCountStr, setIndex, true);
        }

    }

}
