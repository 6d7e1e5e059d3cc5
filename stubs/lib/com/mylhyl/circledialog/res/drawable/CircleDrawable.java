// Stand-in for circledialog (com.mylhyl.circledialog): a filled background with four corner radii
// (top-left, top-right, bottom-right, bottom-left).
package com.mylhyl.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

public class CircleDrawable extends GradientDrawable {
    public CircleDrawable(int color, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        setColor(color);
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
    }
}
