package com.welbedex.shinephone.view;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Date;
import java.util.List;

/**
 * Shows an option picker of one to three wheels in a bottom dialog.
 */
public class CustomPickView {

    public interface IOnPickViewSelectListener {
        void onSelectedListener(int options1, int options2, int options3);

        void onTimeSelectedListener(Date date);
    }

    /**
     * A picker titled title over list1 (and list2, list3 when given); the chosen indexes go to the
     * listener.
     */
    public static void showPickView(Activity activity, String title, List<String> list1, List<String> list2, List<String> list3,
                                    int option1, int option2, int option3, IOnPickViewSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity,
                (o1, o2, o3, v) -> listener.onSelectedListener(o1, o2, o3))
                .setTitleText(title)
                .setSelectOptions(option1, option2, option3)
                .build();
        if (list2 == null) {
            picker.setPicker(list1);
        } else {
            picker.setNPicker(list1, list2, list3);
        }
        picker.show();
    }

    /** A one-wheel picker over list. */
    public static void showPickView(Activity activity, List<String> list, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, listener).build();
        picker.setPicker(list);
        picker.show();
    }

    /** A one-wheel picker over list, label shown beside the wheel (e.g. "Month"). */
    public static void showPickView(Activity activity, List<String> list, OnOptionsSelectListener listener, String label) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, listener).setLabels(label, "", "").build();
        picker.setPicker(list);
        picker.show();
    }
}
