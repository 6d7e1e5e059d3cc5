/*
 * Wraps the activity_faulty_device_submit layout so callers reach its header, two LinearLayouts,
 * RecyclerView and submit TextView through typed fields rather than repeated view lookups. Callers
 * either inflate the layout, which hands the new root to bind, or call bind on a root they already
 * hold. bind checks each required child in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityFaultyDeviceSubmitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the header_title child, so the header's inner views are reached
     * through it rather than through this class.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final LinearLayout llAdd;

    @NonNull
    public final LinearLayout llHint;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvSubmit;

    private ActivityFaultyDeviceSubmitBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout llAdd,
            @NonNull LinearLayout llHint, @NonNull RecyclerView rvList,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.llAdd = llAdd;
        this.llHint = llHint;
        this.rvList = rvList;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaultyDeviceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaultyDeviceSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given, because inflate with
        // attach true returns the parent instead of the layout root that bind needs. The parent
        // still supplies layout params, and it is added by hand below. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_faulty_device_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaultyDeviceSubmitBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.ll_add;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd == null) {
                break missingId;
            }

            id = R.id.ll_hint;
            LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
            if (llHint == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be this layout's root LinearLayout; any
            // other root type throws ClassCastException here.
            return new ActivityFaultyDeviceSubmitBinding((LinearLayout) rootView,
                    binding_headerTitle, llAdd, llHint, rvList, tvSubmit);
        }
        // id still holds the id that failed, for example R.id.ll_hint when only that view is
        // absent, and getResourceName turns it into a readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
