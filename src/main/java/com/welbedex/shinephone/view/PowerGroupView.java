/*
 * A group header with an icon, a title and a power value, inflated through view binding. The title
 * and icon come from styled attributes read before inflation, and initViews applies them. After
 * that, the setters can replace each part.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.PowerGroupViewBinding;

public class PowerGroupView extends LinearLayout {


    private PowerGroupViewBinding binding;
    private String title;
    private Drawable icon;


    public PowerGroupView(Context context) {
        this(context, null);
    }

    public PowerGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        bindView(context);
        initViews();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PowerGroupView);
        // Index 1 holds the title and index 0 the icon; a missing attribute yields null.
        title = ta.getString(1);
        icon = ta.getDrawable(0);
        ta.recycle();
    }

    private void bindView(Context context) {
        binding = PowerGroupViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void initViews() {
        // Without an icon attribute, the layout's own image is kept. The title is always set, so a
        // missing title clears the text.
        if (icon != null) {
            binding.ivGroupIcon.setImageDrawable(icon);
        }
        binding.tvGroupTitle.setText(title);
    }

    public void setTitle(String title) {
        binding.tvGroupTitle.setText(title);
    }

    /**
     * Accepts a SpannableStringBuilder so callers can pass styled text, such as a number and unit
     * in different sizes.
     */
    public void setPower(SpannableStringBuilder spannable) {
        binding.tvGroupPower.setText(spannable);
    }

    /**
     * Expects a drawable resource id, not a Drawable.
     */
    public void setIcon(int icon) {
        binding.ivGroupIcon.setImageResource(icon);
    }
}
