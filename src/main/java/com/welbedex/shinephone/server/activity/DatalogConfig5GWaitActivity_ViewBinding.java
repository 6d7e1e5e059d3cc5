/*
 * Connects DatalogConfig5GWaitActivity's annotated fields to their views and sends back-button
 * clicks to onViewClicked. The constructors look up each view under the given root and assign it
 * to the target. unbind undoes this.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.RippleBackground;

public class DatalogConfig5GWaitActivity_ViewBinding implements Unbinder {
    private DatalogConfig5GWaitActivity target;

    private View view7f0906cb;

    public DatalogConfig5GWaitActivity_ViewBinding(DatalogConfig5GWaitActivity target) {
        // Uses the window's decor view as the root for the lookups, so ids anywhere in the layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DatalogConfig5GWaitActivity_ViewBinding(final DatalogConfig5GWaitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the expected
        // type; the string is the field name shown in that error.
        target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        view7f0906cb = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps
        // call finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DatalogConfig5GWaitActivity target = this.target;
        // Clearing target makes unbind single-use; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rippleBackground = null;
        target.mTvTitle = null;
        target.tvTime = null;

        // Removing the listener releases its reference to the activity.
        view7f0906cb.setOnClickListener(null);
        view7f0906cb = null;
    }
}
