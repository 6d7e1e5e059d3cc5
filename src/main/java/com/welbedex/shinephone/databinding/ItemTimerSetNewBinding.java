/*
 * Binds the item_timer_set_new layout, a ConstraintLayout root with seventeen required
 * descendants, into public fields. The descendants are a CheckBox, two ImageViews, six
 * AutoFitTextViewTwo views from the app's own view package, seven plain TextViews and one bare
 * View. inflate builds the layout and hands its root to bind. bind finds each descendant by id in
 * field order and either constructs the holder or throws a NullPointerException naming the first
 * id it could not find, so a constructed holder has no null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

public final class ItemTimerSetNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbTime;

    @NonNull
    public final ImageView ivEnableaHint;

    @NonNull
    public final ImageView ivWeekArrow;

    /**
     * Typed as AutoFitTextViewTwo, so a view with this id that belongs to another class makes the
     * assignment in bind fail with ClassCastException rather than with the missing-view message.
     */
    @NonNull
    public final AutoFitTextViewTwo tvEnableReada;

    @NonNull
    public final AutoFitTextViewTwo tvEnableReadaStr;

    @NonNull
    public final AutoFitTextViewTwo tvEnableReadb;

    @NonNull
    public final AutoFitTextViewTwo tvEnableReadbStr;

    @NonNull
    public final AutoFitTextViewTwo tvEnablea;

    @NonNull
    public final AutoFitTextViewTwo tvEnableb;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTimerNum;

    @NonNull
    public final TextView tvTimerRead;

    @NonNull
    public final TextView tvTimerReadStr;

    @NonNull
    public final TextView tvTimerTitle;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvWeekTitle;

    /**
     * Kept as a plain View, so bind accepts any view class for this id and no cast on it can fail.
     */
    @NonNull
    public final View vBottom;

    /**
     * Takes the seventeen descendants in the same order bind finds them. Being private, it is
     * reached only from bind after every lookup has succeeded.
     */
    private ItemTimerSetNewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTime,
            @NonNull ImageView ivEnableaHint, @NonNull ImageView ivWeekArrow,
            @NonNull AutoFitTextViewTwo tvEnableReada, @NonNull AutoFitTextViewTwo tvEnableReadaStr,
            @NonNull AutoFitTextViewTwo tvEnableReadb, @NonNull AutoFitTextViewTwo tvEnableReadbStr,
            @NonNull AutoFitTextViewTwo tvEnablea, @NonNull AutoFitTextViewTwo tvEnableb,
            @NonNull TextView tvTimer, @NonNull TextView tvTimerNum, @NonNull TextView tvTimerRead,
            @NonNull TextView tvTimerReadStr, @NonNull TextView tvTimerTitle, @NonNull TextView tvWeek,
            @NonNull TextView tvWeekTitle, @NonNull View vBottom) {
        this.rootView = rootView;
        this.cbTime = cbTime;
        this.ivEnableaHint = ivEnableaHint;
        this.ivWeekArrow = ivWeekArrow;
        this.tvEnableReada = tvEnableReada;
        this.tvEnableReadaStr = tvEnableReadaStr;
        this.tvEnableReadb = tvEnableReadb;
        this.tvEnableReadbStr = tvEnableReadbStr;
        this.tvEnablea = tvEnablea;
        this.tvEnableb = tvEnableb;
        this.tvTimer = tvTimer;
        this.tvTimerNum = tvTimerNum;
        this.tvTimerRead = tvTimerRead;
        this.tvTimerReadStr = tvTimerReadStr;
        this.tvTimerTitle = tvTimerTitle;
        this.tvWeek = tvWeek;
        this.tvWeekTitle = tvWeekTitle;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's real
        // class without casting.
        return rootView;
    }

    @NonNull
    public static ItemTimerSetNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, so the root gets no layout params
        // from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimerSetNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is done separately
        // below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_timer_set_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimerSetNewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // Example of the reporting order: if cbTime and ivEnableaHint are found but
            // ivWeekArrow is missing, only ivWeekArrow is named, even if views checked later are
            // also absent.
            id = R.id.cbTime;
            // findChildViewById looks through rootView's descendants and returns null if rootView
            // is not a ViewGroup. In that case this first check already fails with the cbTime id.
            CheckBox cbTime = ViewBindings.findChildViewById(rootView, id);
            if (cbTime == null) {
                break missingId;
            }

            id = R.id.ivEnableaHint;
            ImageView ivEnableaHint = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableaHint == null) {
                break missingId;
            }

            id = R.id.ivWeekArrow;
            ImageView ivWeekArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivWeekArrow == null) {
                break missingId;
            }

            id = R.id.tvEnableReada;
            AutoFitTextViewTwo tvEnableReada = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableReada == null) {
                break missingId;
            }

            id = R.id.tvEnableReadaStr;
            AutoFitTextViewTwo tvEnableReadaStr = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableReadaStr == null) {
                break missingId;
            }

            id = R.id.tvEnableReadb;
            AutoFitTextViewTwo tvEnableReadb = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableReadb == null) {
                break missingId;
            }

            id = R.id.tvEnableReadbStr;
            AutoFitTextViewTwo tvEnableReadbStr = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableReadbStr == null) {
                break missingId;
            }

            id = R.id.tvEnablea;
            AutoFitTextViewTwo tvEnablea = ViewBindings.findChildViewById(rootView, id);
            if (tvEnablea == null) {
                break missingId;
            }

            id = R.id.tvEnableb;
            AutoFitTextViewTwo tvEnableb = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableb == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tvTimerNum;
            TextView tvTimerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerNum == null) {
                break missingId;
            }

            id = R.id.tvTimerRead;
            TextView tvTimerRead = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerRead == null) {
                break missingId;
            }

            id = R.id.tvTimerReadStr;
            TextView tvTimerReadStr = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerReadStr == null) {
                break missingId;
            }

            id = R.id.tvTimerTitle;
            TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerTitle == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tvWeekTitle;
            TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekTitle == null) {
                break missingId;
            }

            id = R.id.vBottom;
            // This bare View lookup is the last check. Once it passes, every argument handed to
            // the constructor below is non-null.
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            // Casting the root waits until all seventeen lookups pass, so a root that is not a
            // ConstraintLayout raises ClassCastException here instead of the missing-view message.
            return new ItemTimerSetNewBinding((ConstraintLayout) rootView, cbTime, ivEnableaHint,
                    ivWeekArrow, tvEnableReada, tvEnableReadaStr, tvEnableReadb, tvEnableReadbStr,
                    tvEnablea, tvEnableb, tvTimer, tvTimerNum, tvTimerRead, tvTimerReadStr,
                    tvTimerTitle, tvWeek, tvWeekTitle, vBottom);
        }
        // Reached only through a break, so id holds the view that was missing. getResourceName
        // gives a name such as package:id/tvWeek for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
