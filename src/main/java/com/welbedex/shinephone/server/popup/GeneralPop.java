/*
 * Builds a tooltip-style popup entirely in code: a rounded, bordered vertical LinearLayout holds a
 * ScrollView, which holds a TextView. Each show method sets the text and most measure the
 * container, then place the popup relative to an anchor. The above and below variants cap the
 * popup height to the space left on screen, so a long text scrolls. The style setters change the
 * container's single GradientDrawable background in place, so they affect the popup the next time
 * it is drawn.
 */
package com.welbedex.shinephone.server.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbedex.shinephone.view.CustomViewShape;

public class GeneralPop {
    private PopupWindow popupWindow;
    private LinearLayout container;
    private TextView tvContent;

    public GeneralPop(Context context) {
        // 创建容器布局
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        container.setOrientation(LinearLayout.VERTICAL);

        // 创建圆角边框背景
        GradientDrawable background = new CustomViewShape(context).setColor2(Color.WHITE)
                .setStroke2(2, Color.parseColor("#CCCCCC"))
                .setRadius(8.0F)
                .create();

        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        container.setPadding(15, 8, 15, 8);
        container.setBackground(background);

        // 创建文字内容
        tvContent = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        tvContent.setLayoutParams(params);
        tvContent.setTextSize(14);
        tvContent.setTextColor(Color.parseColor("#333333"));
        // 设置最大宽度250dp，超出会换行
        tvContent.setMaxWidth(dpToPx(context, 250f));

        // 创建 ScrollView 包装内容
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        scrollView.setVerticalScrollBarEnabled(true);

        scrollView.addView(tvContent);
        container.addView(scrollView);

        // 创建 PopupWindow
        popupWindow = new PopupWindow(container,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The null window background leaves the container's own rounded drawable as the only
        // visible background.
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    // dp 转 px 工具方法
    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example 250 dp at
        // density 2.75 is 687.5, which becomes 688.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置文字内容
     */
    public void setText(String text) {
        tvContent.setText(text);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        tvContent.setTextColor(color);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float size) {
        tvContent.setTextSize(size);
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(String colorHex) {
        // The cast holds because the constructor set a GradientDrawable from CustomViewShape as
        // the background. The stroke width of 2 px matches the one used there.
        GradientDrawable drawable = (GradientDrawable) container.getBackground();
        drawable.setStroke(2, Color.parseColor(colorHex));
    }

    /**
     * 设置圆角大小
     */
    public void setCornerRadius(int radiusPx) {
        GradientDrawable drawable = (GradientDrawable) container.getBackground();
        // The radius is applied as a pixel value, with no dp conversion.
        drawable.setCornerRadius(radiusPx);
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(String colorHex) {
        GradientDrawable drawable = (GradientDrawable) container.getBackground();
        drawable.setColor(Color.parseColor(colorHex));
    }

    /**
     * 在指定 View 的上方显示
     */
    public void showAbove(View anchorView, String text) {
        setText(text);

        // 最大宽度250dp
        container.measure(
                View.MeasureSpec.makeMeasureSpec(dpToPx(anchorView.getContext(), 250f), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        int popupWidth = container.getMeasuredWidth();
        int popupHeight = container.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // 屏幕顶部预留空间
        int screenTopMargin = dpToPx(anchorView.getContext(), 20f);
        int statusBarHeight = dpToPx(anchorView.getContext(), 8f);
        // For example, at density 2 with the anchor top at y=400, the space is 400-16-40 = 344 px.
        // A 500 px popup is then capped to 344. If the space is 0 or below, the popup wraps its
        // content instead.
        int maxHeight = location[1] - statusBarHeight - screenTopMargin;

        // 如果内容高度超过可用高度，限制高度并启用滚动
        if (popupHeight > maxHeight && maxHeight > 0) {
            popupWindow.setHeight(maxHeight);
            popupHeight = maxHeight;
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // This centres the popup horizontally on the anchor. When the popup is wider than the
        // anchor, x moves left of the anchor's left edge and can go negative near the screen edge.
        int x = location[0] + (anchorView.getWidth() - popupWidth) / 2;
        // The popup's bottom edge ends 8 dp above the anchor's top. When the height was capped,
        // the top lands at the 28 dp reserve.
        int y = location[1] - popupHeight - dpToPx(anchorView.getContext(), 8f);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 在指定 View 的下方显示
     */
    public void showBelow(View anchorView, String text) {
        setText(text);

        // 最大宽度250dp
        container.measure(
                View.MeasureSpec.makeMeasureSpec(dpToPx(anchorView.getContext(), 250f), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // 计算可用高度（屏幕底部预留空间）
        int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        int screenBottomMargin = dpToPx(anchorView.getContext(), 10f);
        // The space below is the screen height minus the anchor's bottom edge, the 4 dp gap used
        // by showAsDropDown and the 10 dp bottom margin.
        int availableBelow = screenHeight - location[1] - anchorView.getHeight()
                - dpToPx(anchorView.getContext(), 4f) - screenBottomMargin;

        // 如果内容高度超过可用高度，限制高度并启用滚动
        int contentHeight = container.getMeasuredHeight();
        if (contentHeight > availableBelow && availableBelow > 0) {
            popupWindow.setHeight(availableBelow);
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.showAsDropDown(anchorView, 0, dpToPx(anchorView.getContext(), 4f));
    }

    /**
     * 在指定 View 的左侧显示
     */
    public void showLeft(View anchorView, String text) {
        setText(text);
        // Measuring with both specs unspecified does not limit the height, so unlike the above and
        // below variants a long text is not capped here.
        container.measure(0, 0);
        int popupWidth = container.getMeasuredWidth();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // The popup's right edge sits 8 dp left of the anchor, and it is centred vertically on the
        // anchor.
        int x = location[0] - popupWidth - dpToPx(anchorView.getContext(), 8f);
        int y = location[1] + (anchorView.getHeight() - container.getMeasuredHeight()) / 2;

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 在指定 View 的右侧显示
     */
    public void showRight(View anchorView, String text) {
        setText(text);
        container.measure(0, 0);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int x = location[0] + anchorView.getWidth() + dpToPx(anchorView.getContext(), 8f);
        int y = location[1] + (anchorView.getHeight() - container.getMeasuredHeight()) / 2;

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 在指定位置显示
     */
    public void showAtLocation(View parent, String text, int x, int y) {
        // Nothing is measured here, so the popup wraps the new text at the given coordinates.
        setText(text);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 设置是否可以点击外部关闭
     */
    public void setOutsideTouchable(boolean touchable) {
        // Outside touch and focus are switched together, unlike the constructor, which sets both
        // to true separately.
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }
}
