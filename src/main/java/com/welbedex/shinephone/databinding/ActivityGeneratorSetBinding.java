/*
 * Wraps the activity_generator_set layout, exposing its header as a nested binding plus a
 * RecyclerView and a confirm TextView. inflate builds the view tree and forwards the root to bind,
 * and bind can also be called on an existing root. bind resolves the three children in order and
 * constructs the binding only when all are present, otherwise it throws with the first missing
 * id's name.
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

public final class ActivityGeneratorSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the headerView child so the header's own views can be reached.
     */
    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private; bind is the only caller and has already null-checked each argument.
     */
    private ActivityGeneratorSetBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV3Binding headerView, @NonNull RecyclerView rvItems,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.rvItems = rvItems;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGeneratorSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGeneratorSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the LinearLayout root rather than the parent.
        // The separate addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_generator_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGeneratorSetBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            // Reached only after the header binding is built; a missing rv_items breaks out with
            // this id, and tv_confirm is then never looked up.
            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Requires the view passed to bind to be a LinearLayout, since it is cast to the root
            // type.
            return new ActivityGeneratorSetBinding((LinearLayout) rootView, binding_headerView,
                    rvItems, tvConfirm);
        }
        // id still holds the failing lookup's id, which getResourceName turns into the name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
