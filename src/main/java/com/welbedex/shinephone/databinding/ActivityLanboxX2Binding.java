/*
 * Holds typed references to the views of the activity_lanbox_x2 layout. inflate creates the layout
 * and passes its root to bind, which looks up six IDs in order and wraps the headerView view in a
 * ToobarTitleBinding. It calls the private constructor only if every lookup succeeds; the first
 * absent ID stops the lookups and is reported by name in a NullPointerException.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomStepView;

public final class ActivityLanboxX2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomStepView csvTitle;

    /**
     * This field is a nested binding rather than a view; the header's children are reached through
     * this object.
     */
    @NonNull
    public final ToobarTitleBinding headerView;

    @NonNull
    public final LinearLayout ll4g;

    @NonNull
    public final LinearLayout llLan;

    @NonNull
    public final LinearLayout llWifi;

    @NonNull
    public final TextView tvAdvance;

    private ActivityLanboxX2Binding(@NonNull LinearLayout rootView,
            @NonNull CustomStepView csvTitle, @NonNull ToobarTitleBinding headerView,
            @NonNull LinearLayout ll4g, @NonNull LinearLayout llLan, @NonNull LinearLayout llWifi,
            @NonNull TextView tvAdvance) {
        this.rootView = rootView;
        this.csvTitle = csvTitle;
        this.headerView = headerView;
        this.ll4g = ll4g;
        this.llLan = llLan;
        this.llWifi = llWifi;
        this.tvAdvance = tvAdvance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanboxX2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanboxX2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's own root, which bind needs; attaching is done by
        // addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_lanbox_x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanboxX2Binding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out to the throw after the block, and id keeps the ID that
        // failed; for example, if csv_title, headerView and ll_4g are found but ll_lan is not,
        // ll_lan is reported.
        missingId: {
            id = R.id.csv_title;
            CustomStepView csvTitle = ViewBindings.findChildViewById(rootView, id);
            if (csvTitle == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

            id = R.id.ll_4g;
            LinearLayout ll4g = ViewBindings.findChildViewById(rootView, id);
            if (ll4g == null) {
                break missingId;
            }

            id = R.id.ll_lan;
            LinearLayout llLan = ViewBindings.findChildViewById(rootView, id);
            if (llLan == null) {
                break missingId;
            }

            id = R.id.ll_wifi;
            LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
            if (llWifi == null) {
                break missingId;
            }

            id = R.id.tv_advance;
            TextView tvAdvance = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvance == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new ActivityLanboxX2Binding((LinearLayout) rootView, csvTitle, binding_headerView,
                    ll4g, llLan, llWifi, tvAdvance);
        }
        // The numeric ID becomes its resource name, so the message identifies the missing view
        // rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
