// Stand-in for circledialog (com.mylhyl.circledialog): the title row (sizes in px of a 1080-wide screen).
package com.mylhyl.circledialog.params;

import android.graphics.Color;
import android.graphics.Typeface;

public class TitleParams {
    public String text;
    public int textSize = 54;
    public int textColor = Color.BLACK;
    public int backgroundColor;
    public int styleText = Typeface.BOLD;
}
