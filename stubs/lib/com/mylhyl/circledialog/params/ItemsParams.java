// Stand-in for circledialog (com.mylhyl.circledialog): the list of choices (sizes in px of a 1080-wide screen).
package com.mylhyl.circledialog.params;

public class ItemsParams {
    public int textSize = 48;
    public int textColor = 0xFF007AFF;
    public int dividerHeight = 1;
    public int itemHeight = 132;
}
