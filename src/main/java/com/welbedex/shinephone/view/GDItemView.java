/*
 * A list row that fills a fixed layout with a job id, a status, a date and a coloured line, with
 * setters for each. The constructing Context is kept so the two colour setters can resolve colour
 * resource ids.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

public class GDItemView extends LinearLayout {

    private TextView tvJoid;
    private TextView tvStatus;
    private TextView tvDate;
    private View lineReceive;
    private Context context;

    public GDItemView(Context context) {
        this(context, null);
    }

    public GDItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GDItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept because setLineColor and setTextColor need a Context for ContextCompat.getColor.
        this.context = context;
        bindView(context);
    }

    private void bindView(Context context) {
        View view = LinearLayout.inflate(context, R.layout.order_item_content, this);
        tvJoid = view.findViewById(R.id.tv_jobid);
        tvStatus = view.findViewById(R.id.tv_status);
        tvDate = view.findViewById(R.id.tv_date);
        lineReceive = view.findViewById(R.id.line_receive);
    }

    public void setJobId(String jobId) {
        tvJoid.setText(jobId);
    }

    public void setStatus(String status) {
        tvStatus.setText(status);
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    /**
     * Takes a colour resource id, not an ARGB value; a raw colour int would be looked up as a
     * resource and fail.
     */
    public void setLineColor(@ColorRes int resId) {
        lineReceive.setBackgroundColor(ContextCompat.getColor(context, resId));
    }

    public void setTextColor(@ColorRes int resId) {
        // Only the status text is recoloured; the job id and date keep their layout colours.
        tvStatus.setTextColor(ContextCompat.getColor(context, resId));
    }
}
