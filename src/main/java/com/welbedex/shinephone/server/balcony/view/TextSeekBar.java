/*
 * Builds a horizontal slider for an integer value between a start and an end, from an inflated
 * layout that holds the seek bar, a disabled twin, a floating value label, two range labels, a
 * marker layer and a zone background view. Values map to seek bar progress in steps of the
 * interval, with the last step clipped to the range end, and user drags turn progress back into a
 * value that is passed to the value listener. The label and the markers are positioned in
 * runnables posted to the views, so they read measured widths. Range setters recompute the
 * progress max before reapplying the current value, and disabling swaps in the twin bar.
 */
package com.welbedex.shinephone.server.balcony.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 背景进度条,中间会有一个动态的文本
 */
public class TextSeekBar extends LinearLayout {

    private AppCompatSeekBar sb_progress;
    /**
     * Shown in place of the interactive bar while disabled; it is itself disabled and only mirrors
     * max and progress.
     */
    private AppCompatSeekBar sb_progress_disable;

    private TextView tv_value;
    private TextView tv_range_start;
    private TextView tv_range_end;
    private FrameLayout fl_marker_container;
    private PowerRangeZoneBackgroundView v_power_zone_bg;

    private OnValueChangeListener onValueChangeListener;
    private OnTrackingTouchListener onTrackingTouchListener;

    /**
     * Appended straight after the number with no separator by getValueWithUnit.
     */
    private String unit = "";

    private boolean enable = true;

    private boolean markerOnTrack = false;

    /**
     * Parallel to markerColors by index; a value without a matching color gets a default red.
     */
    private int[] markerValues = new int[0];
    private int[] markerColors = new int[0];

    private int rangeStart;
    private int rangeEnd;
    /**
     * Step size in value units between progress positions; it defaults to 1.
     */
    private int minInterval;
    private Drawable thumbDrawable;
    private Drawable defaultProgressDrawable;
    private Drawable zoneProgressDrawable;
    /**
     * The exact value last set or dragged to, which can lie between steps: setValue(14) with
     * interval 10 keeps 14 here while the thumb sits on progress 1.
     */
    private int currentValue;

    private int[] zoneColors = new int[0];

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Attaches the inflated children to this view, which initView's findViewById calls need,
        // and the attributes must be read before initView uses them.
        LayoutInflater.from(context).inflate(R.layout.text_seekbar, this);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextSeekBar, 0, 0);

        // Styleable indices: 0 interval, 1 range end, 2 range start, 3 unit, 4 thumb
        rangeStart = ta.getInt(2, 0);
        rangeEnd = ta.getInt(1, 0);
        minInterval = ta.getInt(0, 1);
        String unitAttr = ta.getString(3);
        unit = unitAttr == null ? "" : unitAttr;
        thumbDrawable = ta.getDrawable(4);
        ta.recycle();
        defaultProgressDrawable = ContextCompat.getDrawable(context, R.drawable.text_seek_bar_bg);
        zoneProgressDrawable = ContextCompat.getDrawable(context, R.drawable.text_seek_bar_bg_transparent);

        initView();

    }

    private void initView() {
        tv_value = findViewById(R.id.tv_value);
        tv_range_start = findViewById(R.id.tv_range_start);
        tv_range_end = findViewById(R.id.tv_range_end);
        sb_progress = findViewById(R.id.sb_progress);
        sb_progress_disable = findViewById(R.id.sb_progress_disable);
        fl_marker_container = findViewById(R.id.fl_marker_container);
        v_power_zone_bg = findViewById(R.id.v_power_zone_bg);

        sb_progress_disable.setEnabled(false);

        // The value starts at rangeStart, and the max must be set before any progress is applied.
        tv_value.setText(getValueWithUnit(rangeStart));
        currentValue = rangeStart;
        applyProgressMax();


        tv_range_start.setText(getValueWithUnit(rangeStart));
        tv_range_end.setText(getValueWithUnit(rangeEnd));

        if (thumbDrawable != null) {
            sb_progress.setThumb(thumbDrawable);
        }

        if (defaultProgressDrawable != null) {
            sb_progress.setProgressDrawable(defaultProgressDrawable);
        }

        ((MarginLayoutParams) tv_range_start.getLayoutParams()).leftMargin = sb_progress.getPaddingLeft();
        ((MarginLayoutParams) tv_range_end.getLayoutParams()).rightMargin = sb_progress.getPaddingEnd();
        // Posted, so the label is placed only once the seek bar has a width.
        layoutValueLocation();

        sb_progress.setOnSeekBarChangeListener(new AppCompatSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from setValue and setRangeEnd arrive with
                // fromUser false and leave the unsnapped currentValue alone; only drags replace it
                // with the stepped value.
                if (fromUser) {
                    currentValue = progressToValue(progress);
                }
                tv_value.setText(getValueWithUnit(currentValue));
                layoutValueLocation();
                // Listeners hear only user changes, so setValue never fires onValueChange.
                if (fromUser && onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(currentValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onTrackingTouchListener != null) {
                    // getValue clamps, so listeners get an in-range value even when currentValue
                    // is outside the range.
                    onTrackingTouchListener.onStartTrackingTouch(getValue());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onTrackingTouchListener != null) {
                    onTrackingTouchListener.onStopTrackingTouch(getValue());
                }
            }
        });
    }


    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public void setOnTrackingTouchListener(OnTrackingTouchListener onTrackingTouchListener) {
        this.onTrackingTouchListener = onTrackingTouchListener;
    }

    public void setPowerMarkers(int[] values, int[] colors) {
        setPowerMarkers(values, colors, null);
    }

    /**
     * Null arrays become empty ones, and any zone color list is cleared before the default track
     * drawable and zone configuration are reapplied and the markers are redrawn.
     */
    public void setPowerMarkers(int[] values, int[] colors, int[] zoneBackgroundColors) {
        markerValues = values == null ? new int[0] : values;
        markerColors = colors == null ? new int[0] : colors;
        zoneColors = new int[0];
        applyDecorationMode();
        renderMarkers();
    }

    public void setMarkerOnTrack(boolean markerOnTrack) {
        // Skips a redundant clear and re-render when the mode is unchanged.
        if (this.markerOnTrack == markerOnTrack) {
            return;
        }
        this.markerOnTrack = markerOnTrack;
        renderMarkers();
    }

    /**
     * Restores the default progress drawable and hands the zone view the current range and marker
     * values with no colors.
     */
    private void applyDecorationMode() {
        if (defaultProgressDrawable != null) {
            sb_progress.setProgressDrawable(defaultProgressDrawable);
        }
        if (v_power_zone_bg != null) {
            v_power_zone_bg.setZoneConfig(rangeStart, rangeEnd, markerValues, new int[0]);
        }
    }

    private void syncTrackPaddingToZoneView() {
        if (v_power_zone_bg == null) {
            return;
        }
        // Passes the seek bar's left and right padding, which is the inset from which track
        // positions are measured here.
        v_power_zone_bg.setTrackPadding(sb_progress.getPaddingLeft(), sb_progress.getPaddingRight());
    }

    private void renderMarkers() {
        if (fl_marker_container == null) {
            return;
        }
        // Old markers are cleared at once, so an empty marker list or an empty or inverted range
        // leaves the layer blank.
        fl_marker_container.removeAllViews();
        if (markerValues.length == 0 || rangeEnd <= rangeStart) {
            return;
        }
        // Posted so the seek bar has a width; several runs can be queued (for example
        // setRangeStart then setPowerMarkers), and each clears the layer first, so only the last
        // run's markers stay.
        sb_progress.post(new Runnable() {
            @Override
            public void run() {
                syncTrackPaddingToZoneView();
                fl_marker_container.removeAllViews();
                int trackWidth = sb_progress.getWidth() - sb_progress.getPaddingLeft() - sb_progress.getPaddingRight();
                // Before layout the width is zero and nothing is drawn.
                if (trackWidth <= 0) {
                    return;
                }
                int markerWidth = ViewUtils.dp2px(getContext(), 2);
                int markerHeight;
                int markerGap = ViewUtils.dp2px(getContext(), 6);
                int markerTopOffset = ViewUtils.dp2px(getContext(), 4);
                int trackVerticalCenter = fl_marker_container.getHeight() / 2;
                int markerTop;
                // On-track markers are 16dp tall and centred on the layer's middle; otherwise they
                // are 10dp tall and start 3dp plus 4dp, that is 7dp, below the middle.
                if (markerOnTrack) {
                    markerHeight = ViewUtils.dp2px(getContext(), 16);
                    markerTop = Math.max(0, trackVerticalCenter - markerHeight / 2);
                } else {
                    // Place the markers below the track center
                    markerHeight = ViewUtils.dp2px(getContext(), 10);
                    markerTop = trackVerticalCenter + markerGap / 2;
                    markerTop += markerTopOffset;
                }
                for (int i = 0; i < markerValues.length; i++) {
                    int markerValue = markerValues[i];
                    // Markers exactly at or beyond either end are skipped, since the end labels
                    // sit there.
                    if (markerValue <= rangeStart || markerValue >= rangeEnd) {
                        continue;
                    }
                    // Proportional position: range 0..100, marker 25, track width 400 and left
                    // padding 16 give 16 + 100 = 116 px.
                    int left = sb_progress.getPaddingLeft() + (int) ((markerValue - rangeStart) * 1.0f / (rangeEnd - rangeStart) * trackWidth);
                    int markerColor = i < markerColors.length ? markerColors[i] : getResources().getColor(R.color.color_F5222D);

                    FrameLayout markerLayout = new FrameLayout(getContext());
                    // Keep marker overlays visual-only so the underlying SeekBar still receives touch events.
                    markerLayout.setClickable(false);
                    View markerView = new View(getContext());
                    markerView.setBackgroundColor(markerColor);
                    FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(markerWidth, markerHeight);
                    markerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    markerParams.topMargin = Math.max(0, markerTop);
                    markerLayout.addView(markerView, markerParams);

                    // Each marker bar sits centred in a 48dp wide, full height frame whose left
                    // margin is the marker position minus 24dp, clamped at 0, so a marker near the
                    // left edge shifts right.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dp2px(getContext(), 48), FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = Math.max(0, left - layoutParams.width / 2);
                    fl_marker_container.addView(markerLayout, layoutParams);
                }
            }
        });
    }


    /**
     * 布局数值的位置
     */
    private void layoutValueLocation() {
        // Posted so both the seek bar and the label have measured widths.
        tv_value.post(new Runnable() {
            @Override
            public void run() {
                // 减去 scrollBar 滑块左右两边的间距
                int trackWidth = sb_progress.getWidth() - sb_progress.getPaddingLeft() - sb_progress.getPaddingRight();
                if (trackWidth <= 0) {
                    return;
                }
                // An empty or inverted range puts the label at the start.
                float orientation = rangeEnd > rangeStart ? (currentValue - rangeStart) * 1.0f / (rangeEnd - rangeStart) : 0;
                // Uses the exact currentValue, not the stepped progress, so the label can sit
                // slightly off the thumb.
                int pointX = (int) (trackWidth * orientation);
                // 加上 sb_progress 移动距离
                int locationX = sb_progress.getPaddingLeft() + pointX;
                // 将其中心点放在 tv_value 中间
                locationX = locationX - tv_value.getWidth() / 2;
                // 左边超出
                MarginLayoutParams layoutParams = (MarginLayoutParams) tv_value.getLayoutParams();
                // The margin stays within 0 and the seek bar width minus the label width: range
                // 0..100, value 50, track 400, padding 16 and label width 60 give 16 + 200 - 30 =
                // 186.
                if (locationX < 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    // 右边超出
                    if (locationX + tv_value.getWidth() > sb_progress.getWidth()) {
                        layoutParams.leftMargin = sb_progress.getWidth() - tv_value.getWidth();
                    } else {
                        // 中间正常位置
                        layoutParams.leftMargin = locationX;
                    }
                }
                tv_value.setLayoutParams(layoutParams);
            }
        });
    }

    public int getValue() {
        // Clamp on read, so callers always get an in-range value.
        return Math.min(Math.max(currentValue, rangeStart), rangeEnd);
    }

    public void setValue(int value) {
        // The clamped value is stored unsnapped; setProgress snaps only the thumb, and the
        // onProgressChanged that it can trigger has fromUser false, so no listener is told.
        int limitedValue = Math.min(Math.max(value, rangeStart), rangeEnd);
        currentValue = limitedValue;
        tv_value.setText(getValueWithUnit(limitedValue));
        sb_progress.setProgress(valueToProgress(limitedValue));
        layoutValueLocation();
    }

    private boolean useFineProgressSteps() {
        int rangeSize = rangeEnd - rangeStart;
        // When the range is shorter than one interval, progress counts single units instead: range
        // 0..5 with interval 10 gives 5 positions, not ceil(5/10) = 1.
        return rangeSize > 0 && minInterval > 1 && rangeSize < minInterval;
    }

    private int getProgressMax() {
        int rangeSize = rangeEnd - rangeStart;
        if (rangeSize <= 0) {
            return 0;
        }
        if (useFineProgressSteps()) {
            return rangeSize;
        }
        // Rounds up so a partial last step exists: 0..25 with interval 10 gives max 3, for the
        // values 0, 10, 20 and 25.
        int progressCount = (int) Math.ceil((double) rangeSize / minInterval);
        return progressCount;
    }

    private void applyProgressMax() {
        int progressMax = getProgressMax();
        sb_progress.setMax(progressMax);
        sb_progress_disable.setMax(progressMax);
    }

    private int valueToProgress(int value) {
        int progressMax = getProgressMax();
        // A zero or inverted range always maps to progress 0.
        if (progressMax <= 0 || rangeEnd <= rangeStart) {
            return 0;
        }
        int limitedValue = Math.min(Math.max(value, rangeStart), rangeEnd);
        if (useFineProgressSteps()) {
            return limitedValue - rangeStart;
        }
        // Values between steps snap to the nearest step. For 0..25 with interval 10, 14 becomes
        // round(1.4) = 1, which maps back to 10, and 24 snaps to the clipped last step 25. The min
        // guards against rounding past the max.
        int progress = Math.min(Math.round((limitedValue - rangeStart) / (float) minInterval), progressMax);
        // Chooses the last step when the end is strictly nearer than the rounded step: for 0..25
        // with interval 10, value 23 rounds to 2 (value 20, distance 3) but 25 - 23 = 2, so it
        // becomes 3; value 22 stays at 2.
        return rangeEnd - limitedValue < Math.abs(limitedValue - progressToValue(progress)) ? progressMax : progress;
    }

    private int progressToValue(int progress) {
        int progressMax = getProgressMax();
        if (progressMax <= 0) {
            return rangeStart;
        }
        // Out-of-range progress is clamped first, and with an empty range every progress maps to
        // rangeStart.
        int limitedProgress = Math.min(Math.max(progress, 0), progressMax);
        if (useFineProgressSteps()) {
            return Math.min(rangeStart + limitedProgress, rangeEnd);
        }
        // The min clips the final step: progress 3 with interval 10 on 0..25 gives 30, then 25.
        return Math.min(rangeStart + limitedProgress * minInterval, rangeEnd);
    }


    private String getValueWithUnit(int value) {
        return value + unit;
    }


    public void setRangeStart(int start) {
        // Start is never allowed above the current end.
        rangeStart = Math.min(start, rangeEnd);
        tv_range_start.setText(getValueWithUnit(rangeStart));
        // The new max must be in place before setValue, which re-clamps currentValue into the new
        // range and recomputes its progress.
        applyProgressMax();
        setValue(currentValue);
        applyDecorationMode();
        renderMarkers();
    }

    public void setRangeEnd(int end) {
        rangeEnd = end;
        // The start is pulled down so the range never inverts, and its label is refreshed to
        // match.
        if (rangeStart > end) {
            rangeStart = end;
            tv_range_start.setText(getValueWithUnit(rangeStart));
        }
        tv_range_end.setText(getValueWithUnit(end));
        // The new max must be set before the progress is recomputed below.
        applyProgressMax();
        // If the current value is beyond the new end, clamp the value through setValue. Otherwise
        // only recompute the progress, and leave currentValue as it is.
        if (currentValue > end) {
            setValue(end);
        } else {
            sb_progress.setProgress(valueToProgress(currentValue));
        }
        applyDecorationMode();
        renderMarkers();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // INVISIBLE keeps each bar's layout space, so label and marker positions do not move when
        // toggling.
        if (enable) {
            sb_progress.setVisibility(View.VISIBLE);
            sb_progress_disable.setVisibility(INVISIBLE);
            tv_value.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            sb_progress.setVisibility(INVISIBLE);
            sb_progress_disable.setVisibility(View.VISIBLE);
            tv_value.setTextColor(getResources().getColor(R.color.text_99));
            // Copies the interactive bar's state at this moment only; later setValue calls update
            // the hidden interactive bar.
            sb_progress_disable.setMax(sb_progress.getMax());
            sb_progress_disable.setProgress(sb_progress.getProgress());
        }
    }

    /**
     * Called only for user drags, with the stepped value.
     */
    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    /**
     * Both callbacks receive the clamped value at the time the touch starts or stops.
     */
    public interface OnTrackingTouchListener {
        void onStartTrackingTouch(int value);

        void onStopTrackingTouch(int value);
    }


}
