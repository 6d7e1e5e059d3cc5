/*
 * Gives typed access to the header, the item list and the confirm text of the
 * activity_grohome_manager_backflow_set layout. inflate inflates the layout without attaching it,
 * optionally adds it to a parent, and then hands the root to bind. bind finds the three required
 * children in a fixed order. It builds the binding only if all three are present, and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityGrohomeManagerBackflowSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the included header in its own binding, so the header's children are reached through
     * it.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, so instances come only from bind, after all three views have been found.
     */
    private ActivityGrohomeManagerBackflowSetBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerView, @NonNull RecyclerView rvItems,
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
    public static ActivityGrohomeManagerBackflowSetBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrohomeManagerBackflowSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only supplies layout params. If
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_grohome_manager_backflow_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrohomeManagerBackflowSetBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // The id is set before each lookup, so a break leaves the failing one. For example, if
        // rv_items is absent, the header passes and id is R.id.rv_items when the block exits.
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Nested views that the header binding requires are checked inside its own bind call.
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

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

            // The cast throws a ClassCastException if the root is not a LinearLayout.
            return new ActivityGrohomeManagerBackflowSetBinding((LinearLayout) rootView,
                    binding_headerView, rvItems, tvConfirm);
        }
        // The resource name, in package:type/entry form, makes the message name the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
