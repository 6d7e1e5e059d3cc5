/*
 * Binds the inflated activity layout to three required views: a header wrapped in its own nested
 * binding, an image view and a RecyclerView. inflate creates the tree and hands it to bind, which
 * checks each id in order and either builds the binding or throws naming the first view it could
 * not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityTuyaAddTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderViewBinding headerView;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private so only bind can create an instance, and only after all three views were found.
     */
    private ActivityTuyaAddTypeBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewBinding headerView, @NonNull ImageView imageview,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.imageview = imageview;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTuyaAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuyaAddTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; parent is used only to resolve layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_tuya_add_type, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuyaAddTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first required view that is missing.
        int id;
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested header bind runs before imageview is looked up, so its failures surface
            // first.
            HeaderViewBinding binding_headerView = HeaderViewBinding.bind(headerView);
            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-view message.
            return new ActivityTuyaAddTypeBinding((LinearLayout) rootView, binding_headerView,
                imageview, recyclerView);
        }
        // Converts the id of the first absent view into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
