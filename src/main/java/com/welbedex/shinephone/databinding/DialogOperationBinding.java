/*
 * Gives typed access to the dialog_operation layout, whose root is a LinearLayout, through fields
 * for a button row, four TextViews and a divider view. inflate builds the tree and passes the root
 * to bind. bind finds six children by id in a fixed order and throws for the first one missing, so
 * every field of a built instance holds a view. The root is both getRoot and llBackground.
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

public final class DialogOperationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from the root itself in bind, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llButtonRow;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so the layout may put any view class at this id, and only View methods
     * are reachable through the field.
     */
    @NonNull
    public final View viewButtonDivider;

    private DialogOperationBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout llBackground,
                                   @NonNull LinearLayout llButtonRow,
                                   @NonNull TextView tvCancel,
                                   @NonNull TextView tvConfirm,
                                   @NonNull TextView tvHint,
                                   @NonNull TextView tvTitle,
                                   @NonNull View viewButtonDivider) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.llButtonRow = llButtonRow;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
        this.viewButtonDivider = viewButtonDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so bind receives the layout root; attaching is done
        // only by the addView below.
        View root = inflater.inflate(R.layout.dialog_operation, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOperationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Unchecked cast: a root other than a LinearLayout throws ClassCastException here.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.ll_button_row;
            // Each lookup sets id first; a null result breaks out with id naming that view, and
            // later lookups are skipped.
            LinearLayout llButtonRow = ViewBindings.findChildViewById(rootView, id);
            if (llButtonRow == null) {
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

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_button_divider;
            // Example: if only view_button_divider is missing, the five earlier lookups pass, id
            // becomes R.id.view_button_divider, and the exception names it.
            View viewButtonDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewButtonDivider == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root is passed twice, as rootView
            // and llBackground.
            return new DialogOperationBinding((LinearLayout) rootView, llBackground, llButtonRow,
                    tvCancel, tvConfirm, tvHint, tvTitle, viewButtonDivider);
        }
        // Resolves the numeric id to its resource name so the exception reports which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
