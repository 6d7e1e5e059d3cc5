/*
 * Gives typed access to the header, the control-list container and the swipe-to-refresh layout of
 * the activity_grohome_manager_control_list layout. inflate inflates the layout, attaches it only
 * on request, and then calls bind on the root. bind looks up header_title, ll_control_list and
 * swipe_refresh in that order and returns a binding only when all three exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGrohomeManagerControlListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the view with id header_title, not headerView, and wrapped in its own binding.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final LinearLayout llControlList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Private, so every instance has passed the lookups in bind.
     */
    private ActivityGrohomeManagerControlListBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout llControlList,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.llControlList = llControlList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrohomeManagerControlListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrohomeManagerControlListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent only supplies layout params. If attachToParent is
        // true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_grohome_manager_control_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrohomeManagerControlListBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // The id is assigned before each lookup, so after a break it names the view that failed.
        // For example, if only ll_control_list is absent, the header is found and bound, and id is
        // R.id.ll_control_list when the block exits.
        missingId: {
            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // Views that HeaderViewTitleV4Binding requires inside the header are checked by its
            // own bind call.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.ll_control_list;
            LinearLayout llControlList = ViewBindings.findChildViewById(rootView, id);
            if (llControlList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast throws a ClassCastException
            // if the root is not a LinearLayout.
            return new ActivityGrohomeManagerControlListBinding((LinearLayout) rootView,
                    binding_headerTitle, llControlList, swipeRefresh);
        }
        // Converts the stored id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
