package com.welbedex.shinephone.view.animView;

import android.graphics.Point;

/**
 * One arrow head of DirectionAnimView: the corners A, B (the rear) and C (the tip), the direction
 * it points to and the length of its base.
 */
public class Triangle {
    private Point pointA;
    private Point pointB;
    private Point pointC;
    private int diretion;
    private float bottomLength;

    public Point getPointA() {
        return pointA;
    }

    public void setPointA(Point pointA) {
        this.pointA = pointA;
    }

    public Point getPointB() {
        return pointB;
    }

    public void setPointB(Point pointB) {
        this.pointB = pointB;
    }

    public Point getPointC() {
        return pointC;
    }

    public void setPointC(Point pointC) {
        this.pointC = pointC;
    }

    public void setDiretion(int diretion) {
        this.diretion = diretion;
    }

    public void setBottomLength(float bottomLength) {
        this.bottomLength = bottomLength;
    }
}
