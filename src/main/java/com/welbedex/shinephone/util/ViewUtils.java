/*
 * The conversions use the density of the given context's resources. The shape builders pass every
 * radius and stroke width through dp2px, so callers give dp. createStrokeShape builds on
 * createStrokeShapeWithBackground, which builds on createShape, so all shapes share its corner
 * handling. The remaining helpers act on views: hiding the keyboard, measuring before layout,
 * setting a right drawable and sizing a ViewPager2 to one page.
 */
package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Sizes in dp, shape backgrounds built in code, and a few view helpers.
 */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. Example: 3 dp at
        // density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding the other way: 100 px at density 3 gives 33.33 + 0.5, which becomes 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // This is the width in the current orientation, so it changes when the phone is rotated.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A filled shape with all corners rounded by radius dp. */
    public static GradientDrawable createShape(Context context, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px(context, radius));
        return drawable;
    }

    /** A filled shape with its corners (dp) given clockwise from the top left. */
    public static GradientDrawable createShape(Context context, int color, float topLeft, float topRight,
                                               float bottomRight, float bottomLeft) {
        float tl = dp2px(context, topLeft), tr = dp2px(context, topRight);
        float br = dp2px(context, bottomRight), bl = dp2px(context, bottomLeft);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadii takes eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left. Giving each value twice makes circular
        // corners.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    /** A transparent shape with a stroke of strokeWidth dp and corners of radius dp. */
    public static GradientDrawable createStrokeShape(Context context, int strokeColor, float strokeWidth, float radius) {
        // A color of 0 is fully transparent, so only the stroke is drawn.
        return createStrokeShapeWithBackground(context, 0, strokeColor, strokeWidth, radius);
    }

    public static GradientDrawable createStrokeShapeWithBackground(Context context, int color, int strokeColor,
                                                                   float strokeWidth, float radius) {
        GradientDrawable drawable = createShape(context, color, radius);
        // The stroke width is converted too; for example, 1 dp at density 3 gives a 3 px stroke.
        drawable.setStroke(dp2px(context, strokeWidth), strokeColor);
        return drawable;
    }

    public static void hideInput(Context context) {
        // Only an Activity can report its focused view; any other context does nothing.
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when no view has focus, because the window token is taken from the
        // focused view.
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Measures the view once so that its measured size can be read before the first layout. */
    public static void preMeasureView(View view) {
        // UNSPECIFIED with size 0 lets the view report the size it wants in both directions, so
        // getMeasuredWidth and getMeasuredHeight are valid afterwards.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static void setTextViewDrawableRight(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
        // minimum size. A missing resource leaves null, which removes the right drawable.
        if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Passing null for the other three sides also clears any left, top or bottom drawable.
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /** Gives the ViewPager2 the height of the page at position. */
    public static void setViewPager2WrapContent(ViewPager2 viewPager, int position) {
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and this cast depends
        // on that.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (recyclerView.getLayoutManager() == null) return;
        View page = recyclerView.getLayoutManager().findViewByPosition(position);
        // A page that is not laid out yet leaves the height unchanged until a later call finds it.
        if (page == null) return;
        // The width is fixed to the pager's width and the height is unspecified, so the page
        // reports the full height of its content at that width.
        page.measure(View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Setting the layout params requests a new layout, so they are only set when the height
        // actually changes.
        if (params.height != page.getMeasuredHeight()) {
            params.height = page.getMeasuredHeight();
            viewPager.setLayoutParams(params);
        }
    }
}
