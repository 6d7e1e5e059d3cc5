// Stand-in for circledialog (com.mylhyl.circledialog): the title row (sizes in px of a 1080-wide screen).
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;

public class TitleParams {
    public String text;
    public int textSize = 54;
    public int textColor = 0xFF000000;
    public int backgroundColor;
    public int styleText = Typeface.BOLD;
}
