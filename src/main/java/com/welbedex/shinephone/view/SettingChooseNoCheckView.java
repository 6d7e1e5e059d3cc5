package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A choose row that always shows its title and never a check box: the row of a group choice,
 * which counts as chosen by being shown.
 */
public class SettingChooseNoCheckView extends SettingChooseView {

    public SettingChooseNoCheckView(Context context) {
        this(context, null);
    }

    public SettingChooseNoCheckView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        showCheck(false);
        showTitle(true);
    }
}
