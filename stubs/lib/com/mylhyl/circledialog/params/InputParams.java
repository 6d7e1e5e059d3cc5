// Stand-in for circledialog (com.mylhyl.circledialog): the input box (sizes in px of a 1080-wide screen; padding left, top, right, bottom).
package com.mylhyl.circledialog.params;

import android.text.InputType;
import android.view.Gravity;

public class InputParams {
    public String hintText;
    public String text;
    public int gravity = Gravity.START | Gravity.TOP;
    public int inputHeight = 150;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public int strokeColor = 0xFFD7D7DB;
    public int[] padding = {20, 10, 20, 10};
    public int textSize = 45;
    public int maxLen;
    public boolean showSoftKeyboard;
}
