/*
 * Gives typed access to the dialog_nexa2000_always_on_set_open layout, rooted at a
 * ConstraintLayout, through fields for four ImageViews, two LinearLayouts and one TextView.
 * inflate builds the view tree and hands the root to bind. bind finds seven children by id in a
 * fixed order and either builds the binding or throws naming the first absent one. The root is
 * both getRoot and clBackground.
 */
package com.welbedex.shinephone.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

@SuppressLint("MissingIds")
public final class DialogNexa2000AlwaysOnSetOpenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Assigned from the root view in bind, so it is the same object as rootView and needs no
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clBackground;

    @NonNull
    public final ImageView ivAllowFromGridSwitch;

    @NonNull
    public final ImageView ivAlwaysOnQuestion;

    @NonNull
    public final ImageView ivAlwaysOnSwitch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llAllowFromGridFunction;

    @NonNull
    public final LinearLayout llAlwaysOn;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, reached only from bind once all seven lookups have returned views.
     */
    private DialogNexa2000AlwaysOnSetOpenBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout clBackground,
                                                 @NonNull ImageView ivAllowFromGridSwitch,
                                                 @NonNull ImageView ivAlwaysOnQuestion,
                                                 @NonNull ImageView ivAlwaysOnSwitch,
                                                 @NonNull ImageView ivClose,
                                                 @NonNull LinearLayout llAllowFromGridFunction,
                                                 @NonNull LinearLayout llAlwaysOn,
                                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.ivAllowFromGridSwitch = ivAllowFromGridSwitch;
        this.ivAlwaysOnQuestion = ivAlwaysOnQuestion;
        this.ivAlwaysOnSwitch = ivAlwaysOnSwitch;
        this.ivClose = ivClose;
        this.llAllowFromGridFunction = llAllowFromGridFunction;
        this.llAlwaysOn = llAlwaysOn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNexa2000AlwaysOnSetOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view stays detached and the XML root's layout parameters are
        // dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNexa2000AlwaysOnSetOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever the caller asks, so bind gets the layout root; parent
        // only supplies layout parameters here.
        View root = inflater.inflate(R.layout.dialog_nexa2000_always_on_set_open, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true; a null parent at that point fails in addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNexa2000AlwaysOnSetOpenBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the view that was not found.
        int id;
        missingId:
        {
            // Unchecked cast: a root of another type throws ClassCastException before any lookup
            // runs.
            ConstraintLayout clBackground = (ConstraintLayout) rootView;

            id = R.id.iv_allow_from_grid_switch;
            ImageView ivAllowFromGridSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivAllowFromGridSwitch == null) {
                break missingId;
            }

            id = R.id.iv_always_on_question;
            ImageView ivAlwaysOnQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivAlwaysOnQuestion == null) {
                break missingId;
            }

            id = R.id.iv_always_on_switch;
            ImageView ivAlwaysOnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivAlwaysOnSwitch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            // Example: if iv_close is missing, the three lookups above pass, id becomes
            // R.id.iv_close and the block is left. ll_allow_from_grid_function, ll_always_on and
            // tv_title go unchecked, and the error names iv_close.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_allow_from_grid_function;
            LinearLayout llAllowFromGridFunction = ViewBindings.findChildViewById(rootView, id);
            if (llAllowFromGridFunction == null) {
                break missingId;
            }

            id = R.id.ll_always_on;
            LinearLayout llAlwaysOn = ViewBindings.findChildViewById(rootView, id);
            if (llAlwaysOn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root appears twice, as rootView and as
            // clBackground.
            return new DialogNexa2000AlwaysOnSetOpenBinding((ConstraintLayout) rootView, clBackground,
                    ivAllowFromGridSwitch, ivAlwaysOnQuestion, ivAlwaysOnSwitch, ivClose,
                    llAllowFromGridFunction, llAlwaysOn, tvTitle);
        }
        // The numeric id becomes its full resource name here so the message points at the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
