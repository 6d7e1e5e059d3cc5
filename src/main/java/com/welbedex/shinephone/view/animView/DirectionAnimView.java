/*
 * Draws a row of mNum small triangles pointing one way, or a row of dots, along one of eight
 * directions (four straight, four diagonal), and can loop a staggered fade across the triangles so
 * they appear to flow. init reads sizes and colors from XML attributes, and onMeasure derives the
 * view size from direction, count, triangle size and gap. onSizeChanged and setDirection call
 * setGraphics, which computes every triangle's vertices and every dot's center into the shared
 * Triangle and Circle lists that onDraw reads. startAnimation runs one repeating alpha animator
 * per triangle that writes into alphas; detaching stops them and remembers whether to restart on
 * the next attach.
 */
package com.welbedex.shinephone.view.animView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 小三角 流动
 */
public class DirectionAnimView extends View {

    /**
     * Direction codes for the four straight directions; the same int values come from the
     * direction XML attribute and drive the switches in onMeasure, setGraphics and
     * orientTriangleAt.
     */
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_TOP = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_BOTTOM = 4;
    /**
     * 方向：右上（对角线）
     */
    public static final int DIRECTION_TOP_RIGHT = 5;
    /**
     * 方向：左上（对角线）
     */
    public static final int DIRECTION_TOP_LEFT = 6;
    /**
     * 方向：左下（对角线）
     */
    public static final int DIRECTION_BOTTOM_LEFT = 7;
    /**
     * 方向：右下（对角线）
     */
    public static final int DIRECTION_BOTTOM_RIGHT = 8;

    /**
     * Defaults, in pixels, for the lengthSize attribute (triangle base width, stored as
     * mTriangleSize) and the midlineSize attribute (gap between shapes, stored as mInterval).
     */
    public static final float MIDLINE_SIZE = 40.0F;
    public static final float INTERVAL_SIZE = 3.0F;
    /**
     * Tip-to-base length of each triangle as a fraction of its base width; with the default 40px
     * base the triangle is 28.8px long, so getTriangleHalfLength returns 14.4.
     */
    private static final float TRIANGLE_HEIGHT_RATIO = 0.72f;
    /**
     * 类型：小三角
     */
    public static final int TYPE_TRIANGLE = 2;
    /**
     * 类型：小圆点
     */
    public static final int TYPE_CIRCLE = 1;


    /**
     * Each component of a 45-degree unit vector, about 0.7071; orientTriangleAt passes it with
     * signs to orientDiagonalTriangle as the travel direction.
     */
    private static final float DIAGONAL_UNIT = (float) (1.0f / Math.sqrt(2f));
    private Paint mTrianglePaint;
    private Paint mCirclePaint;
    /**
     * Last measured size, written in onMeasure and read by setGraphics to place anchors from the
     * far edge and to center the cross axis.
     */
    private float mWidth;
    private float mHeight;
    private float mTriangleSize;
    private float mInterval;
    /**
     * These initial values are overwritten by init, which reads the direction attribute with
     * DIRECTION_LEFT as default and the type attribute with 2 (TYPE_TRIANGLE) as default.
     */
    private int mDirection = DIRECTION_RIGHT;
    private int type = TYPE_CIRCLE;
    private int mTriangleColor;
    private int mCircleColor;
    /**
     * Radius onDraw uses for every dot; set in onMeasure to a quarter of the triangle size, so
     * 10px with the default size.
     */
    private float mCircleRadius;
    /**
     * 数量
     */
    private int mNum = 3;
    /**
     * Reused for every triangle in onDraw, so it is reset before each one.
     */
    private Path mPath;
    /**
     * Both lists hold the mNum entries created in init and are only updated in place by
     * setGraphics, so index i names the same slot in triangles, circles and alphas.
     */
    private List<Triangle> triangles;
    private List<Circle> circles;

    ///Animator
    private ArrayList<ValueAnimator> animators;
    /**
     * Set by onDetachedFromWindow when animators were running and cleared by stopAnimation;
     * onAttachedToWindow restarts the fade only when it is true.
     */
    private boolean mRestartOnAttach;
    /**
     * Per-triangle paint alpha from 0 to 255, written by the animator listeners and read by
     * onDraw; init and startAnimation reset every slot to 255.
     */
    int[] alphas;

    public DirectionAnimView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors build the three lists before init, because init fills them.
     */
    public DirectionAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triangles = new ArrayList<>();
        circles = new ArrayList<>();
        animators = new ArrayList<>();
        init(context, attrs);
    }

    public DirectionAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triangles = new ArrayList<>();
        circles = new ArrayList<>();
        animators = new ArrayList<>();
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unless the parent fixes the width, it is derived from the shapes: the full track length
        // along the travel axis, one triangle size across it. With defaults (size 40, gap 3, three
        // shapes) a horizontal view wraps to 126 by 40.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthS = MeasureSpec.getSize(widthMeasureSpec);
        if (modeWidth == MeasureSpec.EXACTLY) {
            mWidth = widthS;
        } else {
            switch (mDirection) {
                default:
                case DIRECTION_RIGHT:
                case DIRECTION_LEFT:
                    mWidth = getTrackSize();
                    break;
                case DIRECTION_TOP:
                case DIRECTION_BOTTOM:
                    mWidth = getTriangleDrawSize();
                    break;
                // Diagonal layouts are square with a side equal to the straight track length, so
                // with defaults anchors stepping 43px on both axes fit inside 126 by 126.
                case DIRECTION_TOP_LEFT:
                case DIRECTION_TOP_RIGHT:
                case DIRECTION_BOTTOM_LEFT:
                case DIRECTION_BOTTOM_RIGHT:
                    mWidth = getDiagonalTrackSize();
                    mHeight = mWidth;
                    break;
            }
        }
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightS = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight == MeasureSpec.EXACTLY) {
            mHeight = heightS;
        } else {
            switch (mDirection) {
                default:
                case DIRECTION_LEFT:
                case DIRECTION_RIGHT:
                    mHeight = getTriangleDrawSize();
                    break;
                case DIRECTION_BOTTOM:
                case DIRECTION_TOP:
                    mHeight = getTrackSize();
                    break;
                case DIRECTION_TOP_LEFT:
                case DIRECTION_TOP_RIGHT:
                case DIRECTION_BOTTOM_LEFT:
                case DIRECTION_BOTTOM_RIGHT:
                    // Keeps the square: an exact width is reused as the height, otherwise both
                    // sides become the track size.
                    if (modeWidth != MeasureSpec.EXACTLY) {
                        mWidth = getDiagonalTrackSize();
                    }
                    mHeight = mWidth;
                    break;
            }
        }

        // Recomputed on every measure so the dot radius follows the current triangle size.
        mCircleRadius = getTriangleDrawSize() / 4f;
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Vertices depend on mWidth and mHeight, so they are recomputed whenever the laid-out size
        // changes.
        super.onSizeChanged(w, h, oldw, oldh);
        setGraphics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are drawn with the shared radius and the circle paint's own alpha; only the
        // triangle branch applies alphas.
        if (type == TYPE_CIRCLE) {
            for (int i = 0; i < mNum; i++) {
                Circle circle = circles.get(i);
                canvas.drawCircle(circle.getPointCenter().x, circle.getPointCenter().y, mCircleRadius, mCirclePaint);
            }
        } else {
            for (int i = 0; i < mNum; i++) {
                mPath.reset();
                canvas.save();
                Triangle triangle = triangles.get(i);
                // Each triangle takes its own alpha before drawing, so the staggered fades show as
                // brightness moving along the row.
                mTrianglePaint.setAlpha(alphas[i]);
                mPath.moveTo(triangle.getPointA().x, triangle.getPointA().y);
                mPath.lineTo(triangle.getPointB().x, triangle.getPointB().y);
                mPath.lineTo(triangle.getPointC().x, triangle.getPointC().y);
                mPath.lineTo(triangle.getPointA().x, triangle.getPointA().y);
                canvas.drawPath(mPath, mTrianglePaint);
                canvas.restore();
            }
        }
    }


    private void init(Context context, AttributeSet attrs) {
        // Attributes are read before any shape is created, since mNum sets how many Triangle,
        // Circle and alpha slots exist; an mNum of zero leaves all three empty, so nothing is
        // drawn or animated.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DirectionAnimView);
        mDirection = a.getInt(R.styleable.DirectionAnimView_direction, DIRECTION_LEFT);
        mTriangleSize = a.getDimension(R.styleable.DirectionAnimView_lengthSize, MIDLINE_SIZE);
        mInterval = a.getDimension(R.styleable.DirectionAnimView_midlineSize, INTERVAL_SIZE);
        mTriangleColor = a.getColor(R.styleable.DirectionAnimView_color, Color.GREEN);
        mCircleColor = a.getColor(R.styleable.DirectionAnimView_colorOne, ContextCompat.getColor(getContext(), R.color.color_home_system_line));
        mNum = a.getInt(R.styleable.DirectionAnimView_num, 3);
        type = a.getInt(R.styleable.DirectionAnimView_type, 2);
        a.recycle();

        // Vertices and centers start at the origin and are placed later by setGraphics, once the
        // view has a size.
        for (int i = 0; i < mNum; i++) {
            Triangle triangle = new Triangle();
            triangle.setDiretion(mDirection);
            triangle.setBottomLength(getTriangleDrawSize());
            triangle.setPointA(new Point(0, 0));
            triangle.setPointB(new Point(0, 0));
            triangle.setPointC(new Point(0, 0));
            triangles.add(triangle);
        }

        for (int i = 0; i < mNum; i++) {
            Circle circle = new Circle();
            circle.setRadius(getTriangleDrawSize() / 4f);
            circle.setPointCenter(new Point(0, 0));
            circles.add(circle);
        }
        // Triangles start fully opaque, so without the animation they draw at full color.
        alphas = new int[mNum];
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = 0xFF;
        }

        initPaint();
        mPath = new Path();
    }

    private void initPaint() {
        mTrianglePaint = new Paint();
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setColor(mTriangleColor);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Cancels and discards running animators first, so repeated calls do not stack two
        // animators on one alpha slot; this also clears mRestartOnAttach.
        stopAnimation();
        //恢复
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = 0xFF;
        }
        // Triangle i starts i*100 ms later: with three triangles the fades begin at 0, 100 and 200
        // ms, and since each lasts 1200 ms and repeats, the offset between neighbours persists.
        // Until its delay ends a slot keeps the 255 set above.
        for (int i = 0; i < alphas.length; i++) {
            int delay = i * 100;
            createAndStartAnimation(i, delay);
        }
    }

    private void createAndStartAnimation(final int position, long delay) {
        //透明度从255渐变到38
        ValueAnimator animator = ValueAnimator.ofInt(0xFF, 0x26);
        // Every animator writes its own slot, but only slot 0 requests a redraw, so frames follow
        // the first animator and the other slots are read at that moment.
        animator.addUpdateListener(animation -> {
            alphas[position] = (int) animation.getAnimatedValue();
            if (position == 0) {
                postInvalidate();
            }
        });
        animator.setDuration(1200);
        // Repeating with the default restart mode, each cycle jumps back to 255 and fades again
        // until stopAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(delay);
        animator.start();
        // Kept so stopAnimation can find and cancel it later.
        animators.add(animator);
    }

    public void stopAnimation() {
        mRestartOnAttach = false;
        // Cancelling leaves alphas at their last animated values; only startAnimation restores
        // them to 255.
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).cancel();
        }
        animators.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRestartOnAttach) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be read before stopAnimation, which empties the list and clears the flag; setting
        // the flag afterward lets the next attach restart the fade.
        boolean running = !animators.isEmpty();
        stopAnimation();
        mRestartOnAttach = running;
        super.onDetachedFromWindow();
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direction) {
        // Geometry is rebuilt at once from the current size, which covers a new direction that
        // keeps the same size, where onSizeChanged is not called; requestLayout then re-measures
        // for the new axis, and a size change rebuilds it again.
        mDirection = direction;
        setGraphics();
        requestLayout();
        invalidate();
    }

    public void setType(int type) {
        // Only a redraw is needed, because setGraphics already places both a triangle and a dot
        // for every slot.
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    /**
     * The drawn size is mTriangleSize unchanged; every spacing and sizing helper goes through it.
     */
    private float getTriangleDrawSize() {
        //绘画的大小
        float size = mTriangleSize;
        return size;
    }

    /**
     * Distance between neighbouring anchors on each moving axis: one triangle plus the gap, 43px
     * with defaults.
     */
    private float getStep() {
        return getTriangleDrawSize() + mInterval;
    }

    /**
     * n shapes and n-1 gaps: 40*3 + 3*2 = 126 with defaults.
     */
    private float getTrackSize() {
        return getTriangleDrawSize() * mNum + mInterval * (mNum - 1);
    }

    private float getDiagonalTrackSize() {
        return getTrackSize();
    }

    private static int round(float value) {
        return Math.round(value);
    }

    private float getTriangleHalfWidth() {
        return getTriangleDrawSize() / 2f;
    }

    private float getTriangleHalfLength() {
        return getTriangleDrawSize() * TRIANGLE_HEIGHT_RATIO / 2f;
    }

    /**
     * Builds a triangle moving along the unit vector (deltaX, deltaY): tip C sits halfLength ahead
     * of the anchor, the base center halfLength behind, and A and B lie halfWidth to either side
     * along the perpendicular (-deltaY, deltaX). For DIRECTION_BOTTOM_RIGHT at anchor (20,20) with
     * defaults, C is (30,30), the base center about (9.8,9.8), A rounds to (-4,24) and B to
     * (24,-4).
     */
    private void orientDiagonalTriangle(
        Triangle triangle,
        float anchorX,
        float anchorY,
        float deltaX,
        float deltaY
    ) {
        float halfLength = getTriangleHalfLength();
        float halfWidth = getTriangleHalfWidth();
        float rearCenterX = anchorX - halfLength * deltaX;
        float rearCenterY = anchorY - halfLength * deltaY;
        triangle.setPointC(new Point(
            round(anchorX + halfLength * deltaX),
            round(anchorY + halfLength * deltaY)
        ));
        triangle.setPointA(new Point(
            round(rearCenterX - halfWidth * deltaY),
            round(rearCenterY + halfWidth * deltaX)
        ));
        triangle.setPointB(new Point(
            round(rearCenterX + halfWidth * deltaY),
            round(rearCenterY - halfWidth * deltaX)
        ));
    }

    private void setCircleAt(Circle circle, float anchorX, float anchorY) {
        circle.setPointCenter(new Point(round(anchorX), round(anchorY)));
        circle.setRadius(getTriangleDrawSize() / 4f);
    }

    /**
     * Straight directions add half-sizes on the axes: for DIRECTION_RIGHT at anchor (20,20) with
     * defaults, C is (34,20) and the base runs from A (6,0) to B (6,40). Diagonals go to
     * orientDiagonalTriangle; any other direction value leaves the previous vertices.
     */
    private void orientTriangleAt(Triangle triangle, float anchorX, float anchorY, int direction) {
        float halfLength = getTriangleHalfLength();
        float halfWidth = getTriangleHalfWidth();
        triangle.setDiretion(direction);
        switch (direction) {
            case DIRECTION_RIGHT:
                triangle.setPointC(new Point(round(anchorX + halfLength), round(anchorY)));
                triangle.setPointA(new Point(round(anchorX - halfLength), round(anchorY - halfWidth)));
                triangle.setPointB(new Point(round(anchorX - halfLength), round(anchorY + halfWidth)));
                break;
            case DIRECTION_LEFT:
                triangle.setPointC(new Point(round(anchorX - halfLength), round(anchorY)));
                triangle.setPointA(new Point(round(anchorX + halfLength), round(anchorY - halfWidth)));
                triangle.setPointB(new Point(round(anchorX + halfLength), round(anchorY + halfWidth)));
                break;
            case DIRECTION_TOP:
                triangle.setPointC(new Point(round(anchorX), round(anchorY - halfLength)));
                triangle.setPointA(new Point(round(anchorX - halfWidth), round(anchorY + halfLength)));
                triangle.setPointB(new Point(round(anchorX + halfWidth), round(anchorY + halfLength)));
                break;
            case DIRECTION_BOTTOM:
                triangle.setPointC(new Point(round(anchorX), round(anchorY + halfLength)));
                triangle.setPointA(new Point(round(anchorX - halfWidth), round(anchorY - halfLength)));
                triangle.setPointB(new Point(round(anchorX + halfWidth), round(anchorY - halfLength)));
                break;
            case DIRECTION_TOP_LEFT:
                orientDiagonalTriangle(triangle, anchorX, anchorY, -DIAGONAL_UNIT, -DIAGONAL_UNIT);
                break;
            case DIRECTION_TOP_RIGHT:
                orientDiagonalTriangle(triangle, anchorX, anchorY, DIAGONAL_UNIT, -DIAGONAL_UNIT);
                break;
            case DIRECTION_BOTTOM_LEFT:
                orientDiagonalTriangle(triangle, anchorX, anchorY, -DIAGONAL_UNIT, DIAGONAL_UNIT);
                break;
            case DIRECTION_BOTTOM_RIGHT:
                orientDiagonalTriangle(triangle, anchorX, anchorY, DIAGONAL_UNIT, DIAGONAL_UNIT);
                break;
        }
    }

    private void setGraphics() {
        float dis = getStep();
        // 画三角形的起点
        float drawStartPos = getTriangleDrawSize() / 2f;
        float centerX = mWidth / 2f;
        float centerY = mHeight / 2f;

        // Anchors start half a triangle in from the starting edge and advance by getStep while the
        // cross axis stays centered; with defaults DIRECTION_RIGHT gives x = 20, 63, 106 and
        // DIRECTION_LEFT mirrors that to 106, 63, 20. Slot 0, whose fade starts first, thus sits
        // at the end the arrows point away from, so the fade moves the way they point.
        for (int i = 0; i < mNum; i++) {
            float anchorX = centerX;
            float anchorY = centerY;
            switch (mDirection) {
                case DIRECTION_RIGHT:
                    anchorX = dis * i + drawStartPos;
                    break;
                case DIRECTION_LEFT:
                    anchorX = mWidth - dis * i - drawStartPos;
                    break;
                case DIRECTION_TOP:
                    anchorY = mHeight - dis * i - drawStartPos;
                    break;
                case DIRECTION_BOTTOM:
                    anchorY = dis * i + drawStartPos;
                    break;
                case DIRECTION_TOP_LEFT:
                    anchorX = mWidth - dis * i - drawStartPos;
                    anchorY = mHeight - dis * i - drawStartPos;
                    break;
                case DIRECTION_TOP_RIGHT:
                    anchorX = dis * i + drawStartPos;
                    anchorY = mHeight - dis * i - drawStartPos;
                    break;
                case DIRECTION_BOTTOM_LEFT:
                    anchorX = mWidth - dis * i - drawStartPos;
                    anchorY = dis * i + drawStartPos;
                    break;
                case DIRECTION_BOTTOM_RIGHT:
                    anchorX = dis * i + drawStartPos;
                    anchorY = dis * i + drawStartPos;
                    break;
            }
            // Triangle and dot share one anchor, so switching type swaps shapes without moving
            // them.
            orientTriangleAt(triangles.get(i), anchorX, anchorY, mDirection);
            setCircleAt(circles.get(i), anchorX, anchorY);
        }
    }



    /**
     * Each flow setter clears rotation, switches to triangles in one direction and restarts the
     * fade; setBottomLeftFlow has the same effect as setLeftBottomFlow.
     */
    public void setLeftFlow() {
        setRotation(0);
        setDirection(DIRECTION_LEFT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setRightFlow() {
        setRotation(0);
        setDirection(DIRECTION_RIGHT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setBottomFlow() {
        setRotation(0);
        setDirection(DIRECTION_BOTTOM);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setTopFlow() {
        setRotation(0);
        setDirection(DIRECTION_TOP);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setRightTopFlow() {
        setRotation(0);
        setDirection(DIRECTION_TOP_RIGHT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setLeftTopFlow() {
        setRotation(0);
        setDirection(DIRECTION_TOP_LEFT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setLeftBottomFlow() {
        setRotation(0);
        setDirection(DIRECTION_BOTTOM_LEFT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setBottomLeftFlow() {
        setRotation(0);
        setDirection(DIRECTION_BOTTOM_LEFT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    public void setRightBottomFlow() {
        setRotation(0);
        setDirection(DIRECTION_BOTTOM_RIGHT);
        setType(DirectionAnimView.TYPE_TRIANGLE);
        startAnimation();
    }

    /**
     * Stores the color in mCircleColor as well, so later stop setters keep it; the restarted fade
     * only changes triangle alphas, so in TYPE_CIRCLE the dots look steady while redraws continue.
     */
    public void setTypeCircle(int directionRight, int color, int type) {
        setDirection(directionRight);
        setType(type);
        mCircleColor = color;
        mCirclePaint.setColor(color);
        startAnimation();
    }

    /**
     * Each stop setter shows still dots in one diagonal direction, reapplies mCircleColor (the
     * attribute color or the last one given to setTypeCircle) and cancels the fade.
     */
    public void setRightTopStop() {
        setRotation(0);
        setDirection(DIRECTION_TOP_RIGHT);
        setType(DirectionAnimView.TYPE_CIRCLE);
        mCirclePaint.setColor(mCircleColor);
        stopAnimation();
    }

    public void setLeftTopStop() {
        setRotation(0);
        setDirection(DIRECTION_TOP_LEFT);
        setType(DirectionAnimView.TYPE_CIRCLE);
        mCirclePaint.setColor(mCircleColor);
        stopAnimation();
    }

    public void setRightBottomStop() {
        setRotation(0);
        setDirection(DIRECTION_BOTTOM_RIGHT);
        setType(DirectionAnimView.TYPE_CIRCLE);
        mCirclePaint.setColor(mCircleColor);
        stopAnimation();
    }

    public void setLeftBottomStop() {
        setRotation(0);
        setDirection(DIRECTION_BOTTOM_LEFT);
        setType(DirectionAnimView.TYPE_CIRCLE);
        mCirclePaint.setColor(mCircleColor);
        stopAnimation();
    }

    /**
     * Keeps the current direction and rotation, only switching to dots and cancelling the fade.
     */
    public void stopAnim() {
        setType(DirectionAnimView.TYPE_CIRCLE);
        mCirclePaint.setColor(mCircleColor);
        stopAnimation();
    }
}
