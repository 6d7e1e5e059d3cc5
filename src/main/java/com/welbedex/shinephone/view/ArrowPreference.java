/*
 * A settings-row view that inflates its layout into itself and offers setters for the title,
 * summary, arrow icon and tint, text sizes, text colors and divider. At construction, matching XML
 * attributes are applied through those same setters. Clicks on the inflated root layout are passed
 * to OnPreferenceClickListener together with this view. The summary's visibility also serves as
 * its empty state: getSummary returns "" whenever the summary is hidden.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

public class ArrowPreference extends LinearLayout {
    private TextView tvTitle;
    private TextView tvSummary;
    private ImageView ivArrow;
    private View divider;

    /**
     * May be null, in which case clicks are ignored.
     */
    private OnPreferenceClickListener onPreferenceClickListener;

    public interface OnPreferenceClickListener {
        void onPreferenceClick(ArrowPreference preference);
    }

    public ArrowPreference(Context context) {
        this(context, null);
    }

    public ArrowPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before initAttrs, because every setter dereferences the inflated child
        // views.
        initView(context);
        initAttrs(context, attrs);
        setClickable(true);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_arrow_preference, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvSummary = findViewById(R.id.tv_summary);
        ivArrow = findViewById(R.id.iv_arrow);
        divider = findViewById(R.id.divider);

        LinearLayout rootLayout = findViewById(R.id.root_layout);
        // The callback is set on the inflated root_layout rather than on this view, and the
        // lambda's this refers to the ArrowPreference.
        rootLayout.setOnClickListener(v -> {
            if (onPreferenceClickListener != null) {
                onPreferenceClickListener.onPreferenceClick(this);
            }
        });
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes, the inflated layout's own title, summary and divider state are kept.
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArrowPreference);

        String title = ta.getString(R.styleable.ArrowPreference_title);
        // If the attribute is missing, the title is null and the title text is set to empty.
        setTitle(title);

        // -1 means the size attribute is absent; only positive sizes are applied.
        float titleTextSize = ta.getDimension(R.styleable.ArrowPreference_titleTextSize, -1);
        if (titleTextSize > 0) {
            setTitleTextSize(titleTextSize);
        }

        // -1 is also the int value of opaque white (#FFFFFFFF), so an explicit white color is
        // treated the same as a missing attribute. The same holds for the summary color and the
        // arrow tint.
        int titleTextColor = ta.getColor(R.styleable.ArrowPreference_titleTextColor, -1);
        if (titleTextColor != -1) {
            setTitleTextColor(titleTextColor);
        }


        String summary = ta.getString(R.styleable.ArrowPreference_summary);
        // A missing summary attribute hides the summary view through setSummary.
        setSummary(summary);

        float summaryTextSize = ta.getDimension(R.styleable.ArrowPreference_summaryTextSize, -1);
        if (summaryTextSize > 0) {
            setSummaryTextSize(summaryTextSize);
        }

        int summaryTextColor = ta.getColor(R.styleable.ArrowPreference_summaryTextColor, -1);
        if (summaryTextColor != -1) {
            setSummaryTextColor(summaryTextColor);
        }

        Drawable arrowIcon = ta.getDrawable(R.styleable.ArrowPreference_arrowIcon);
        if (arrowIcon != null) {
            setArrowIcon(arrowIcon);
        }

        int arrowTint = ta.getColor(R.styleable.ArrowPreference_arrowTint, -1);
        if (arrowTint != -1) {
            setArrowTint(arrowTint);
        }

        // The divider is hidden unless the attribute is true.
        boolean showDivider = ta.getBoolean(R.styleable.ArrowPreference_showDivider, false);
        setShowDivider(showDivider);

        ta.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setSummary(String summary) {
        // A null or empty summary sets the view to GONE and leaves its old text in place, which is
        // why getSummary checks visibility rather than the text.
        if (summary == null || summary.isEmpty()) {
            tvSummary.setVisibility(GONE);
        } else {
            tvSummary.setText(summary);
            tvSummary.setVisibility(VISIBLE);
        }
    }

    public void setSummary(int resId) {
        // The resource is resolved to a string first, so an empty string resource also hides the
        // summary.
        setSummary(getResources().getString(resId));
    }

    public void setArrowIcon(Drawable drawable) {
        ivArrow.setImageDrawable(drawable);
    }

    public void setArrowIcon(int resId) {
        ivArrow.setImageResource(resId);
    }

    public void setArrowTint(int color) {
        // ImageView.setColorFilter(int) tints the icon using SRC_ATOP.
        ivArrow.setColorFilter(color);
    }

    public void setTitleTextSize(float size) {
        // TextView treats this value as sp units.
        tvTitle.setTextSize(size);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setSummaryTextSize(float size) {
        tvSummary.setTextSize(size);
    }

    public void setSummaryTextColor(int color) {
        tvSummary.setTextColor(color);
    }

    public void setShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        this.onPreferenceClickListener = listener;
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public String getSummary() {
        // A hidden summary reads as "", even if the view still holds earlier text.
        return tvSummary.getVisibility() == VISIBLE ? tvSummary.getText().toString() : "";
    }
}
