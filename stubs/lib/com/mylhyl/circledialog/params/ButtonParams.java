// Stand-in for circledialog (com.mylhyl.circledialog): one button of the button row.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public String text;
    public int textSize = 48;
    public int textColor = 0xFF007AFF;
    public int backgroundColor;
}
