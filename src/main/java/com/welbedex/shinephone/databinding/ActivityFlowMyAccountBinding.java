/*
 * Wraps the activity_flow_my_account layout, exposing a nested header binding, an operator
 * LinearLayout, a RecyclerView and a SwitchTextView as typed final fields. Both inflate overloads
 * build the view tree and pass its root to bind, which callers may also use directly on an
 * existing root. bind checks the four children in order and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.SwitchTextView;

public final class ActivityFlowMyAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding for the header child, built from the view under headerView so its inner views are
     * reachable through it.
     */
    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final LinearLayout llOperator;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The layout must hold a SwitchTextView or subclass under tv_sort, since the lookup result is
     * cast to this type.
     */
    @NonNull
    public final SwitchTextView tvSort;

    /**
     * Only bind calls this, after every argument has been found non-null.
     */
    private ActivityFlowMyAccountBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV3Binding headerView, @NonNull LinearLayout llOperator,
            @NonNull RecyclerView recyclerView, @NonNull SwitchTextView tvSort) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.llOperator = llOperator;
        this.recyclerView = recyclerView;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlowMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlowMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the returned view is the layout root; adding to parent happens
        // next and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_flow_my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlowMyAccountBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Built only after the header view is found; from here on, a null in any later lookup
            // still skips construction.
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            id = R.id.ll_operator;
            LinearLayout llOperator = ViewBindings.findChildViewById(rootView, id);
            if (llOperator == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            SwitchTextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // The view passed to bind must be this layout's root LinearLayout or the cast throws
            // ClassCastException.
            return new ActivityFlowMyAccountBinding((LinearLayout) rootView, binding_headerView,
                    llOperator, recyclerView, tvSort);
        }
        // id holds the first failing lookup's id, for example R.id.ll_operator when that view is
        // absent, and getResourceName turns it into the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
