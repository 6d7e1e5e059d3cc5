// Stand-in for Android-PickerView (com.bigkoo.pickerview): hears the chosen date and time on submit.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
