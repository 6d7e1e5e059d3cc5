// Stand-in for circledialog (com.mylhyl.circledialog): the dialog's corner radius (px of a 1080-px-wide screen).
package com.mylhyl.circledialog.res.values;

public class CircleDimen {
    public static final int DIALOG_RADIUS = 30;
}
