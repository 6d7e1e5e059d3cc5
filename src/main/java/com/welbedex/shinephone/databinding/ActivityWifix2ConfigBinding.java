/*
 * Wraps the activity_wifix2_config layout so callers reach its children through typed final fields
 * instead of their own ID lookups. Each inflate overload builds the view tree from that layout and
 * hands the root to bind. bind finds the step view, the header, the two LinearLayouts and the
 * advance text view, then builds the instance. The header is kept as its own binding object rather
 * than a raw View. getRoot returns the RelativeLayout to place on screen.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomStepView;

public final class ActivityWifix2ConfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomStepView csvTitle;

    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final LinearLayout llLan;

    @NonNull
    public final LinearLayout llWifi;

    @NonNull
    public final TextView tvAdvance;

    /**
     * Only bind calls this, after each lookup has succeeded, so no field of an existing instance
     * is null.
     */
    private ActivityWifix2ConfigBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomStepView csvTitle, @NonNull HeaderViewTitleV4Binding headerView,
            @NonNull LinearLayout llLan, @NonNull LinearLayout llWifi,
            @NonNull TextView tvAdvance) {
        this.rootView = rootView;
        this.csvTitle = csvTitle;
        this.headerView = headerView;
        this.llLan = llLan;
        this.llWifi = llWifi;
        this.tvAdvance = tvAdvance;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifix2ConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifix2ConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are resolved against it, but attaching
        // is done by hand below, so passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wifix2_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWifix2ConfigBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds the first missing ID
            // in this order; if ll_lan and tv_advance are both absent, only ll_lan is reported.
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
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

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

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type fails here with a ClassCastException.
            return new ActivityWifix2ConfigBinding((RelativeLayout) rootView, csvTitle,
                    binding_headerView, llLan, llWifi, tvAdvance);
        }
        // getResourceName gives the package:id/name form, so a missing ll_wifi produces a message
        // ending in id/ll_wifi.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
