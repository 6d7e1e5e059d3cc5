/*
 * Shows a list of text lines in a floating speech-bubble popup whose arrow points at an anchor
 * view. The constructor wraps a custom-drawn bubble, holding a vertical container, in a
 * PopupWindow. setData and addItem rebuild one TextView per string, with dividers between them.
 * Style setters either patch the existing views or rebuild the list, and shape setters push pixel
 * values into the bubble. Each show method sets data and arrow direction, measures the bubble
 * unbounded, derives screen coordinates from the anchor's on-screen position and shows the window
 * there; arrowDirection is shared with the bubble, whose measure, layout and draw all branch on
 * it.
 */
package com.welbedex.shinephone.server.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance owns one popup and is reused across show calls; every show call replaces the list
 * contents before measuring.
 */
public class TextPopupWindow {
    private PopupWindow popupWindow;
    /**
     * Root content of the window; it paints the bubble outline behind itemsContainer, which is its
     * only child.
     */
    private BubbleView bubbleView;
    private LinearLayout mainContainer;
    private LinearLayout itemsContainer;
    // 配置属性
    private int triangleSize = 16;
    private int triangleMargin = 20;
    /**
     * Read by BubbleView in onMeasure, onLayout and onDraw; each show method overwrites it before
     * measuring.
     */
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    /**
     * setData copies elements into this list, so later changes to the caller's list do not reach
     * the popup.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Kept in step with the text rows in itemsContainer so color and size changes can be applied
     * without a rebuild; divider views are not in this list.
     */
    private List<TextView> textViews = new ArrayList<>(); // 保存TextView引用
    // 可配置的样式
    private int textColor = Color.parseColor("#333333");
    private float textSize = 14f; // sp
    private int dividerColor = Color.parseColor("#EEEEEE");
    private int dividerHeight = 1; // dp
    private int itemPaddingTop = 12; // dp
    private int itemPaddingBottom = 12; // dp
    private int itemPaddingLeft = 16; // dp
    private int itemPaddingRight = 16; // dp
    private int borderColor = Color.parseColor("#CCCCCC"); // 边框颜色
    private int backgroundColor = Color.WHITE; // 背景颜色
    private int borderRadius = 8; // 圆角半径 dp
    // 箭头方向枚举
    public enum ArrowDirection {
        TOP,    // 箭头在顶部，弹窗在下方
        BOTTOM, // 箭头在底部，弹窗在上方
        LEFT,   // 箭头在左侧，弹窗在右侧
        RIGHT   // 箭头在右侧，弹窗在左侧
    }

    public TextPopupWindow(Context context) {
        this.bubbleView = new BubbleView(context);
        bubbleView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 创建列表容器（直接使用LinearLayout）
        this.itemsContainer = new LinearLayout(context);
        itemsContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsContainer.setOrientation(LinearLayout.VERTICAL);
        // The container must stay the bubble's first child, because BubbleView.onLayout only
        // positions child 0.
        bubbleView.addView(itemsContainer);
        // 创建PopupWindow
        this.popupWindow = new PopupWindow(
                bubbleView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bubble paints its own fill and border, so the window itself gets no background
        // drawable.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Uses the platform dialog animation for showing and hiding the window.
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * 刷新列表项
     */
    private void refreshItems() {
        if (itemsContainer == null) return;

        // Rebuilds from scratch: old rows and dividers are removed and the cached views cleared,
        // so textViews never holds views that are no longer shown.
        itemsContainer.removeAllViews();
        textViews.clear();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        Context context = itemsContainer.getContext();

        for (int i = 0; i < dataList.size(); i++) {
            String item = dataList.get(i);

            // 创建TextView
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textParams);

            // 设置文本属性
            textView.setText(item);
            // TextView.setTextSize(float) interprets the value as sp.
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            // Caps each row at 250dp so long strings wrap instead of widening the bubble.
            textView.setMaxWidth(dpToPx(context, 250));

            // 设置内边距
            int paddingLeft = dpToPx(context, itemPaddingLeft);
            int paddingRight = dpToPx(context, itemPaddingRight);
            int paddingTop = dpToPx(context, itemPaddingTop);
            int paddingBottom = dpToPx(context, itemPaddingBottom);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // 添加到容器
            itemsContainer.addView(textView);
            textViews.add(textView);

            // 添加分割线（除了最后一个）
            if (i < dataList.size() - 1) {
                View divider = new View(context);
                // MATCH_PARENT makes each divider span the container, whose width is that of the
                // widest text row.
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPx(context, dividerHeight));
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(dividerColor);
                itemsContainer.addView(divider);
            }
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<String> data) {
        // data must be non-null, since addAll throws NullPointerException on null; the old items
        // are dropped first.
        this.dataList.clear();
        this.dataList.addAll(data);
        refreshItems();
    }

    /**
     * 添加单个项
     */
    public void addItem(String item) {
        // Appends, then rebuilds every row rather than only adding the new one.
        dataList.add(item);
        refreshItems();
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        // Patches the existing rows in place; rows created later read the stored field in
        // refreshItems.
        this.textColor = color;
        for (TextView textView : textViews) {
            textView.setTextColor(color);
        }
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float size) {
        this.textSize = size;
        for (TextView textView : textViews) {
            textView.setTextSize(size);
        }
    }

    /**
     * 设置分割线颜色
     */
    public void setDividerColor(int color) {
        // Dividers are not tracked in textViews, so changing their color needs a full rebuild.
        this.dividerColor = color;
        refreshItems(); // 重新创建以更新分割线颜色
    }

    /**
     * 设置分割线高度
     */
    public void setDividerHeight(int heightDp) {
        this.dividerHeight = heightDp;
        refreshItems();
    }

    /**
     * 设置每项内边距
     */
    public void setItemPadding(int leftDp, int topDp, int rightDp, int bottomDp) {
        this.itemPaddingLeft = leftDp;
        this.itemPaddingTop = topDp;
        this.itemPaddingRight = rightDp;
        this.itemPaddingBottom = bottomDp;
        refreshItems();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        // updateColors sets both paints, so the current background color is passed back in
        // unchanged.
        bubbleView.updateColors(backgroundColor, color);
    }

    /**
     * 设置边框颜色（字符串）
     */
    public void setBorderColor(String colorStr) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setBorderColor(Color.parseColor(colorStr));
    }

    /**
     * 设置圆角大小
     */
    public void setCornerRadius(int radiusDp) {
        this.borderRadius = radiusDp;
        // Only invalidates inside the bubble: the radius changes the outline but not the measured
        // size.
        bubbleView.updateCornerRadius(dpToPx(bubbleView.getContext(), radiusDp));
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        bubbleView.updateColors(color, borderColor);
    }

    /**
     * 设置背景颜色（字符串）
     */
    public void setBackgroundColor(String colorStr) {
        setBackgroundColor(Color.parseColor(colorStr));
    }

    public void setArrowDirection(ArrowDirection direction) {
        this.arrowDirection = direction;
        // A relayout is needed as well as a redraw, because the direction decides which dimension
        // BubbleView grows by the triangle size and where the child sits.
        bubbleView.requestLayout();
        bubbleView.invalidate();
    }

    public void setTriangleSize(int sizeDp) {
        this.triangleSize = sizeDp;
        // Triangle size is a measure input, so updateTriangleSize requests a layout.
        bubbleView.updateTriangleSize(dpToPx(bubbleView.getContext(), sizeDp));
    }

    public void setTriangleMargin(int marginDp) {
        this.triangleMargin = marginDp;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1dp at density 1.5 gives 1.5 +
     * 0.5 = 2.0, so 2 px; 16dp at density 2.75 gives 44.5, truncated to 44.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 在目标View上方显示
     */
    public void showAbove(View anchorView, List<String> data) {
        // Data and direction must be set before measuring, since both change the bubble's measured
        // size.
        setData(data);
        setArrowDirection(ArrowDirection.BOTTOM);
        //计算指定位置
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = bubbleView.getMeasuredWidth();
        int popupHeight = bubbleView.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Centers the popup on the anchor: anchor at x=100 and 200 px wide with a 120 px popup
        // gives 100 + (200 - 120) / 2 = 140.
        int xOffset = location[0] + (anchorView.getWidth() - popupWidth) / 2;
        // Puts the bubble's bottom edge, where the arrow tip is drawn, 8dp above the anchor's top
        // edge.
        int yOffset = location[1] - popupHeight - dpToPx(anchorView.getContext(), 8);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    /**
     * 在目标View下方显示
     */
    public void showBelow(View anchorView, List<String> data) {
        setData(data);
        setArrowDirection(ArrowDirection.TOP);
        //计算指定位置
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = bubbleView.getMeasuredWidth();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int xOffset = location[0] + (anchorView.getWidth() - popupWidth) / 2;
        // The bubble's top edge, where the arrow tip is drawn, sits 4dp below the anchor's bottom;
        // the popup height is not needed here.
        int yOffset = location[1] + anchorView.getHeight() + dpToPx(anchorView.getContext(), 4);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    /**
     * 在目标View左侧显示
     */
    public void showLeft(View anchorView, List<String> data) {
        setData(data);
        setArrowDirection(ArrowDirection.RIGHT);
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = bubbleView.getMeasuredWidth();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The measured width already includes the arrow, so the tip ends 8dp left of the anchor's
        // left edge.
        int xOffset = location[0] - popupWidth - dpToPx(anchorView.getContext(), 8);
        // Centers vertically: anchor top 500, height 100 and bubble height 60 give 500 + (100 -
        // 60) / 2 = 520.
        int yOffset = location[1] + (anchorView.getHeight() - bubbleView.getMeasuredHeight()) / 2;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    /**
     * 在目标View右侧显示
     */
    public void showRight(View anchorView, List<String> data) {
        setData(data);
        setArrowDirection(ArrowDirection.LEFT);
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The left edge, where the arrow tip is drawn, starts 8dp right of the anchor's right
        // edge, so the popup width is not needed.
        int xOffset = location[0] + anchorView.getWidth() + dpToPx(anchorView.getContext(), 8);
        int yOffset = location[1] + (anchorView.getHeight() - bubbleView.getMeasuredHeight()) / 2;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    public void dismiss() {
        // Does nothing when the window is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 设置可点击外部关闭
     */
    public void setOutsideTouchable(boolean touchable) {
        // Both flags follow the one argument, so turning off outside touch also makes the popup
        // non-focusable.
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    /**
     * 自绘气泡View
     */
    private class BubbleView extends FrameLayout {
        private Paint fillPaint;
        private Paint strokePaint;
        private Path path;
        /**
         * Pixel copies of the outer dp fields; the outer setters keep them current through the
         * update methods.
         */
        private int triangleSizePx;
        private int borderRadiusPx;

        public BubbleView(Context context) {
            super(context);
            init();
        }

        /**
         * Outer field initializers have already run when the outer constructor creates this view,
         * so the default colors and sizes are read here.
         */
        private void init() {
            // ViewGroups skip onDraw by default; without this the bubble shape would never be
            // painted.
            setWillNotDraw(false);
            // 填充画笔
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(backgroundColor);
            // 描边画笔
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(borderColor);
            // A 1dp border, converted with the same rounding as every other size.
            strokePaint.setStrokeWidth(dpToPx(getContext(), 1));
            // Path对象
            path = new Path();
            // 缓存转换后的像素值
            triangleSizePx = dpToPx(getContext(), triangleSize);
            borderRadiusPx = dpToPx(getContext(), borderRadius);
        }

        /**
         * 更新颜色
         */
        public void updateColors(int bgColor, int borderClr) {
            fillPaint.setColor(bgColor);
            strokePaint.setColor(borderClr);
            // Colors do not affect size, so a redraw is enough.
            invalidate();
        }

        /**
         * 更新圆角大小
         */
        public void updateCornerRadius(int radiusPx) {
            this.borderRadiusPx = radiusPx;
            invalidate();
        }

        /**
         * 更新三角形大小
         */
        public void updateTriangleSize(int sizePx) {
            this.triangleSizePx = sizePx;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // FrameLayout measures the child first; the arrow is then added on one axis, so
            // content of 120x80 with a 44 px triangle and TOP gives 120x124.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // 根据箭头方向调整尺寸
            switch (arrowDirection) {
                case TOP:
                case BOTTOM:
                    height += triangleSizePx;
                    break;
                case LEFT:
                case RIGHT:
                    width += triangleSizePx;
                    break;
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Only child 0 is placed, at the top-left apart from the arrow offset; padding and
            // gravity are not applied.
            View child = getChildAt(0);
            if (child != null) {
                int childLeft = 0, childTop = 0;
                switch (arrowDirection) {
                    case TOP:
                        // With TOP and a 44 px triangle, the child starts at y=44, leaving the
                        // strip above it for the arrow.
                        childTop = triangleSizePx;
                        break;
                    case LEFT:
                        childLeft = triangleSizePx;
                        break;
                    // For BOTTOM and RIGHT the child stays at the origin, and the extra space
                    // added in onMeasure is left after it for the arrow.
                    case BOTTOM:
                    case RIGHT:
                        break;
                }

                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // 重置path
            path.reset();
            // 计算绘制区域
            int w = getWidth();
            int h = getHeight();
            // 获取描边宽度
            float strokeWidth = strokePaint.getStrokeWidth();
            // 根据方向绘制
            switch (arrowDirection) {
                case TOP:
                    drawTopArrowPath(w, h, strokeWidth);
                    break;
                case BOTTOM:
                    drawBottomArrowPath(w, h, strokeWidth);
                    break;
                case LEFT:
                    drawLeftArrowPath(w, h, strokeWidth);
                    break;
                case RIGHT:
                    drawRightArrowPath(w, h, strokeWidth);
                    break;
            }
            // 先填充背景
            canvas.drawPath(path, fillPaint);
            // 再绘制描边
            canvas.drawPath(path, strokePaint);
        }

        /**
         * 绘制顶部箭头路径
         */
        private void drawTopArrowPath(int w, int h, float strokeWidth) {
            // The triangle's base width equals its height: w=200 and size 44 give a base from x=78
            // to x=122 at y=44, with the tip at (100, 0).
            int arrowHeight = triangleSizePx;
            // 箭头三角形顶点
            path.moveTo(w / 2f - arrowHeight / 2f, arrowHeight);
            path.lineTo(w / 2f, 0);
            path.lineTo(w / 2f + arrowHeight / 2f, arrowHeight);

            // 圆角矩形 - 从箭头右侧开始绘制
            float top = arrowHeight;
            float bottom = h;

            // 从箭头右侧开始，顺时针绘制矩形
            path.lineTo(w - borderRadiusPx, top);
            // 右上角圆角
            path.quadTo(w, top, w, top + borderRadiusPx);
            // 右边
            path.lineTo(w, bottom - borderRadiusPx);
            // 右下角圆角
            path.quadTo(w, bottom, w - borderRadiusPx, bottom);
            // 下边
            path.lineTo(borderRadiusPx, bottom);
            // 左下角圆角
            path.quadTo(0, bottom, 0, bottom - borderRadiusPx);
            // 左边
            path.lineTo(0, top + borderRadiusPx);
            // 左上角圆角
            path.quadTo(0, top, borderRadiusPx, top);
            // 上边到箭头左侧
            path.close();  // 自动连接回箭头左侧
        }

        /**
         * 绘制底部箭头路径
         */
        private void drawBottomArrowPath(int w, int h, float strokeWidth) {
            int arrowHeight = triangleSizePx;

            // The body ends at h minus the triangle size; the strip below holds the arrow, whose
            // tip touches the view's bottom edge.
            float bottom = h - arrowHeight;  // 为箭头留出空间

            // 箭头
            path.moveTo(w / 2f - arrowHeight / 2f, bottom);
            path.lineTo(w / 2f, h);
            path.lineTo(w / 2f + arrowHeight / 2f, bottom);
            // 下边到右下角
            path.lineTo(w - borderRadiusPx, bottom);
            // 右下角圆角
            path.quadTo(w, bottom, w, bottom - borderRadiusPx);
            // 右边
            path.lineTo(w, borderRadiusPx);
            // 右上角圆角
            path.quadTo(w, 0, w - borderRadiusPx, 0);
            // 上边
            path.lineTo(borderRadiusPx, 0);
            // 左上角圆角
            path.quadTo(0, 0, 0, borderRadiusPx);
            // 左边
            path.lineTo(0, bottom - borderRadiusPx);
            // 左下角圆角
            path.quadTo(0, bottom, borderRadiusPx, bottom);
            path.close();  // 自动连接回箭头左侧
        }

        /**
         * 绘制左侧箭头路径
         */
        private void drawLeftArrowPath(int w, int h, float strokeWidth) {
            int arrowWidth = triangleSizePx;

            // 圆角矩形 - 从箭头右侧开始绘制
            float left = arrowWidth;
            float right = w;
            float bottom = h;

            // 从箭头顶部开始
            // 箭头顶部
            path.moveTo(left, h / 2f - arrowWidth / 2f);
            // 箭头顶点
            path.lineTo(0, h / 2f);
            // 箭头底部
            path.lineTo(left, h / 2f + arrowWidth / 2f);
            // 从箭头底部连接到左下角
            path.lineTo(left, bottom - borderRadiusPx);
            // 左下角圆角
            path.quadTo(left, bottom, left + borderRadiusPx, bottom);
            // 下边
            path.lineTo(right - borderRadiusPx, bottom);
            // 右下角圆角
            path.quadTo(right, bottom, right, bottom - borderRadiusPx);
            // 右边
            path.lineTo(right, borderRadiusPx);
            // 右上角圆角
            path.quadTo(right, 0, right - borderRadiusPx, 0);
            // 上边
            path.lineTo(left + borderRadiusPx, 0);
            // 左上角圆角
            path.quadTo(left, 0, left, borderRadiusPx);

            path.close();
        }

        /**
         * 绘制右侧箭头路径
         */
        private void drawRightArrowPath(int w, int h, float strokeWidth) {
            int arrowWidth = triangleSizePx;

            // The body stops short of w by the triangle size, and the tip touches the right edge
            // at half the height.
            float right = w - arrowWidth;  // 为箭头留出空间
            float bottom = h;

            // 从箭头顶部开始
            // 箭头顶部
            path.moveTo(right, h / 2f - arrowWidth / 2f);
            // 箭头顶点
            path.lineTo(w, h / 2f);
            // 箭头底部
            path.lineTo(right, h / 2f + arrowWidth / 2f);
            // 从箭头底部连接到右上角
            path.lineTo(right, borderRadiusPx);
            // 右上角圆角
            path.quadTo(right, 0, right - borderRadiusPx, 0);
            // 上边
            path.lineTo(borderRadiusPx, 0);
            // 左上角圆角
            path.quadTo(0, 0, 0, borderRadiusPx);
            // 左边
            path.lineTo(0, bottom - borderRadiusPx);
            // 左下角圆角
            path.quadTo(0, bottom, borderRadiusPx, bottom);
            // 下边
            path.lineTo(right - borderRadiusPx, bottom);
            // 右下角圆角
            path.quadTo(right, bottom, right, bottom - borderRadiusPx);

            path.close();
        }
    }
}
