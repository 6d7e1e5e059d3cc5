// Stand-in for Android-PickerView (com.bigkoo.pickerview): what a picker builder collected
// (text sizes in sp, colours as ARGB; 0 keeps the default).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String titleText = "", cancelText = "Cancel", submitText = "OK";
    public String[] labels;
    public boolean[] type = {true, true, true, false, false, false};
    public int titleColor = Color.BLACK, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5, bgColor = Color.WHITE;
    public int textColorCenter, dividerColor;
    public int titleSize = 18, contentSize = 18;
    public int option1, option2, option3;
}
