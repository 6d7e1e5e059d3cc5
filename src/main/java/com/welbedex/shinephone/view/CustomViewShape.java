/*
 * Builds a GradientDrawable background through chained setters that each change one shared
 * drawable and return this builder. create() returns that same drawable, so calls made after
 * create() still change the background already handed out. Color arguments come in two forms:
 * setLinearGradient(int, int), setColor and setStroke take color resource IDs and resolve them
 * with ContextCompat.getColor, while setColor2, setStroke2 and the array form of setLinearGradient
 * take resolved ARGB values.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * view的背景创建，颜色 圆角，shape
 */
public class CustomViewShape {
    /**
     * Created once in the constructor; every setter mutates this instance.
     */
    private GradientDrawable drawable;
    /**
     * Needed only to resolve color resource IDs.
     */
    private Context context;

    public CustomViewShape(Context context) {
        drawable = new GradientDrawable();
        this.context = context;
    }

    public CustomViewShape setLinearGradient(int colorStart, int colorEnd) {
        // Both IDs are resolved first and then passed to the array overload with a fixed
        // left-to-right direction.
        return setLinearGradient(new int[]{ContextCompat.getColor(context, colorStart), ContextCompat.getColor(context, colorEnd)},
                GradientDrawable.Orientation.LEFT_RIGHT);
    }


    public CustomViewShape setLinearGradient(int[] color, GradientDrawable.Orientation direction) {
        drawable.setColors(color);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(direction);
        return this;
    }

    public CustomViewShape setColor(int color) {
        // The argument is a color resource ID. Passing an ARGB value here instead of using
        // setColor2 makes the resource lookup fail.
        drawable.setColor(ContextCompat.getColor(context, color));
        return this;
    }

    public CustomViewShape setColor2(int color) {
        drawable.setColor(color);
        return this;
    }

    public CustomViewShape setRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    public CustomViewShape setCornerRadii(float... radii) {
        drawable.setCornerRadii(radii);
        return this;     //![1,1,2,2,3,3,4,4]左上、右上、右下、左下
    }

    public CustomViewShape setStroke(int width, int color) {
        int from = ContextCompat.getColor(context, color);
        // Width is passed straight through in pixels.
        drawable.setStroke(width, from);
        return this;
    }

    public CustomViewShape setStroke2(int width, int color) {
        drawable.setStroke(width, color);
        return this;
    }

    public CustomViewShape setShape(int shape) {
        drawable.setShape(shape);
        return this;
    }

    public CustomViewShape setSize(int width, int hight) {
        drawable.setSize(width, hight);
        return this;
    }

    /**
     * Returns the live drawable, not a copy.
     */
    public GradientDrawable create() {
        return drawable;
    }
}
