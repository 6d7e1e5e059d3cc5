/*
 * Gives typed access to the dialog_multiple_selection layout, whose root is a LinearLayout,
 * through fields for a RecyclerView and three TextViews. Callers get an instance from inflate,
 * which inflates the layout and passes the root to bind, or they call bind directly on a tree
 * already inflated. bind looks up the four children in order and throws on the first one missing.
 * The root serves as both getRoot and llBackground.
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

public final class DialogMultipleSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, taken from the root itself in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout llBackground;

    /**
     * Nothing here sets an adapter or layout manager on it; the code that uses the binding has to
     * supply them.
     */
    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private DialogMultipleSelectionBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout llBackground,
                                           @NonNull RecyclerView rvItems,
                                           @NonNull TextView tvCancel,
                                           @NonNull TextView tvConfirm,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.rvItems = rvItems;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultipleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the view comes back detached, and its XML root layout
        // parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultipleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; attaching happens only
        // through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_multiple_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultipleSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Unchecked cast: any root other than a LinearLayout throws ClassCastException.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.rv_items;
            // Lookups go in a fixed order, and the first null breaks out with id naming that view;
            // a missing tv_confirm, for instance, leaves tv_title unchecked.
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogMultipleSelectionBinding((LinearLayout) rootView, llBackground, rvItems,
                    tvCancel, tvConfirm, tvTitle);
        }
        // Converts the numeric id to its full resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
