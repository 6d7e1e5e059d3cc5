// Stand-in for circledialog (com.mylhyl.circledialog): the dialog window: placement, size (fractions of the screen), animation, dim.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class DialogParams {
    public int gravity = Gravity.CENTER;
    public float width = 0.9f;
    public float maxHeight;
    public int yOff;
    public int animStyle;
    public boolean isDimEnabled = true;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
}
