// Stand-in for circledialog (com.mylhyl.circledialog): the dialog's background colour.
package com.mylhyl.circledialog.res.values;

import android.graphics.Color;

public class CircleColor {
    public static final int DIALOG_BACKGROUND = Color.WHITE;
}
