/*
 * Binds the inflated timing-setting layout to a header binding, a RecyclerView and a
 * SwipeRefreshLayout, all required, under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind, which looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent; otherwise it passes everything to the
 * private constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityTuyaDeviceTimingSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    /**
     * Found by id at any depth beneath the root, so its position inside the layout, including
     * inside srlPull, does not affect the lookup.
     */
    @NonNull
    public final RecyclerView rvTiming;

    @NonNull
    public final SwipeRefreshLayout srlPull;

    /**
     * Private so an instance exists only after bind has found all three views.
     */
    private ActivityTuyaDeviceTimingSettingBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull HeaderViewTitleV3Binding headerView, @NonNull RecyclerView rvTiming,
                                                   @NonNull SwipeRefreshLayout srlPull) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.rvTiming = rvTiming;
        this.srlPull = srlPull;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTuyaDeviceTimingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuyaDeviceTimingSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_tuya_device_timing_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuyaDeviceTimingSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is wrapped before rvTiming and srl_pull are checked, so its failures come
            // first.
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);
            id = R.id.rvTiming;
            RecyclerView rvTiming = ViewBindings.findChildViewById(rootView, id);
            if (rvTiming == null) {
                break missingId;
            }
            id = R.id.srl_pull;
            SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
            if (srlPull == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // lookups have passed.
            return new ActivityTuyaDeviceTimingSettingBinding((ConstraintLayout) rootView, binding_headerView,
                    rvTiming, srlPull);
        }
        // Resolves the stored id to its full resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
