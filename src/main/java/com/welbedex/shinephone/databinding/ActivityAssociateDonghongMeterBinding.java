/*
 * Binds the activity_associate_donghong_meter layout, whose root LinearLayout is also exposed as
 * llBackground. inflate creates the tree and passes its root to bind. bind casts the root first,
 * then looks up a Lottie animation view, a progress bar, three text views and a plain View by ID
 * in a fixed order. The first ID not found ends the lookup and becomes a NullPointerException
 * naming it. Otherwise all views go to the private constructor, so a binding never has a null
 * field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;

public final class ActivityAssociateDonghongMeterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, so llBackground and getRoot() return one and the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHintTitle;

    @NonNull
    public final TextView tvNextOrConfirm;

    /**
     * Typed as plain View, so a view of any class with this ID is accepted.
     */
    @NonNull
    public final View viewBackground;

    /**
     * Called only from bind once every lookup has produced a view.
     */
    private ActivityAssociateDonghongMeterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBackground, @NonNull LottieAnimationView lottieView,
            @NonNull ProgressBar pbLoading, @NonNull TextView tvHint,
            @NonNull TextView tvHintTitle, @NonNull TextView tvNextOrConfirm,
            @NonNull View viewBackground) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.lottieView = lottieView;
        this.pbLoading = pbLoading;
        this.tvHint = tvHint;
        this.tvHintTitle = tvHintTitle;
        this.tvNextOrConfirm = tvNextOrConfirm;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssociateDonghongMeterBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssociateDonghongMeterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so bind always receives the layout root. A
        // true attachToParent therefore needs a non-null parent below.
        View root = inflater.inflate(R.layout.activity_associate_donghong_meter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to LinearLayout before any lookup and reuses it as llBackground, so a root of
     * another class fails with ClassCastException before any ID is checked.
     */
    @NonNull
    public static ActivityAssociateDonghongMeterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        LinearLayout llBackground = (LinearLayout) rootView;

        int id;
        // id is reassigned before each lookup, so a break leaves it on the view that was not
        // found. Only that first missing ID is reported.
        missingId: {
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_hint_title;
            TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTitle == null) {
                break missingId;
            }

            id = R.id.tv_next_or_confirm;
            TextView tvNextOrConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvNextOrConfirm == null) {
                break missingId;
            }

            id = R.id.view_background;
            // Only absence fails this check, because any View subclass matches the plain View
            // type.
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            // rootView appears twice, as the root and again as llBackground, matching the cast
            // done at the top of bind.
            return new ActivityAssociateDonghongMeterBinding((LinearLayout) rootView, llBackground,
                    lottieView, pbLoading, tvHint, tvHintTitle, tvNextOrConfirm, viewBackground);
        }
        // For example, with lottie_view present but pb_loading absent, id is R.id.pb_loading here,
        // and getResourceName gives a name ending in id/pb_loading for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
