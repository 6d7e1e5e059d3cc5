/*
 * Holds a dot's centre point and radius. Only the centre can be read back, and both start unset
 * (null and 0).
 */
package com.welbedex.shinephone.view.animView;

import android.graphics.Point;

/**
 * One dot of DirectionAnimView: its centre and radius.
 */
public class Circle {
    private Point pointCenter;
    private float radius;

    public Point getPointCenter() {
        return pointCenter;
    }

    public void setPointCenter(Point pointCenter) {
        this.pointCenter = pointCenter;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
