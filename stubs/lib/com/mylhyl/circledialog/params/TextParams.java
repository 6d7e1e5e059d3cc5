// Stand-in for circledialog (com.mylhyl.circledialog): the message row (sizes in px of a 1080-wide screen).
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public CharSequence text;
    public int gravity = Gravity.CENTER;
    public int textSize = 45;
    public int textColor = 0xFF333333;
}
