// Stand-in for circledialog (com.mylhyl.circledialog): the dialog's background colour.
package com.mylhyl.circledialog.res.values;

public class CircleColor {
    public static final int DIALOG_BACKGROUND = 0xFFFFFFFF;
}
