/*
 * Gives typed access to the dialog_nexa2000_always_on_open layout, rooted at a ConstraintLayout,
 * through fields for five ImageViews, three LinearLayouts and two TextViews. inflate builds the
 * view tree and passes its root to bind. bind looks each child up by id in a fixed order, then
 * either hands all ten to the private constructor or throws for the first one missing. The root is
 * reachable both through getRoot and as clBackground.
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
public final class DialogNexa2000AlwaysOnOpenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child: bind assigns the root itself here, so this field and rootView are one object.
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
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llAllowFromGridFunction;

    @NonNull
    public final LinearLayout llAlwaysOn;

    @NonNull
    public final LinearLayout llNoMoreReminders;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, and it gets here only after every lookup has returned a
     * view.
     */
    private DialogNexa2000AlwaysOnOpenBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout clBackground,
                                              @NonNull ImageView ivAllowFromGridSwitch,
                                              @NonNull ImageView ivAlwaysOnQuestion,
                                              @NonNull ImageView ivAlwaysOnSwitch,
                                              @NonNull ImageView ivClose,
                                              @NonNull ImageView ivSelect,
                                              @NonNull LinearLayout llAllowFromGridFunction,
                                              @NonNull LinearLayout llAlwaysOn,
                                              @NonNull LinearLayout llNoMoreReminders,
                                              @NonNull TextView tvHint,
                                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.ivAllowFromGridSwitch = ivAllowFromGridSwitch;
        this.ivAlwaysOnQuestion = ivAlwaysOnQuestion;
        this.ivAlwaysOnSwitch = ivAlwaysOnSwitch;
        this.ivClose = ivClose;
        this.ivSelect = ivSelect;
        this.llAllowFromGridFunction = llAllowFromGridFunction;
        this.llAlwaysOn = llAlwaysOn;
        this.llNoMoreReminders = llNoMoreReminders;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNexa2000AlwaysOnOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the returned root has no parent, and layout parameters on the
        // XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNexa2000AlwaysOnOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false in every case so the result is the layout root that
        // bind expects; a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_nexa2000_always_on_open, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNexa2000AlwaysOnOpenBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it names the view that was missing.
        int id;
        missingId:
        {
            // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException
            // before any lookup.
            ConstraintLayout clBackground = (ConstraintLayout) rootView;

            id = R.id.iv_allow_from_grid_switch;
            // findChildViewById searches below the root and yields null when no descendant has the
            // id, which triggers the break.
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
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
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

            id = R.id.ll_no_more_reminders;
            // Example: if only ll_no_more_reminders is absent, the seven earlier lookups pass and
            // id becomes R.id.ll_no_more_reminders. The break then skips tv_hint and tv_title, and
            // the message reports ll_no_more_reminders.
            LinearLayout llNoMoreReminders = ViewBindings.findChildViewById(rootView, id);
            if (llNoMoreReminders == null) {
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

            // Reached only after all ten lookups succeeded; the cast repeats the one made for
            // clBackground.
            return new DialogNexa2000AlwaysOnOpenBinding((ConstraintLayout) rootView, clBackground,
                    ivAllowFromGridSwitch, ivAlwaysOnQuestion, ivAlwaysOnSwitch, ivClose, ivSelect,
                    llAllowFromGridFunction, llAlwaysOn, llNoMoreReminders, tvHint, tvTitle);
        }
        // getResourceName maps the numeric id to its package:type/name form, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so a constructed instance never holds a
        // null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
