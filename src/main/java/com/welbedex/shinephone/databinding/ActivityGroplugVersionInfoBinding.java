/*
 * Binds the activity_groplug_version_info layout, exposing four TextViews under a LinearLayout
 * root. inflate builds the tree and passes its root to bind, which looks up each id in order and
 * constructs the binding only when all four are found; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityGroplugVersionInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvUpdateNow;

    @NonNull
    public final TextView tvUpdateTip;

    /**
     * Private; bind is its only caller and has already checked every argument for null.
     */
    private ActivityGroplugVersionInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCurrentVersion, @NonNull TextView tvNewVersion,
            @NonNull TextView tvUpdateNow, @NonNull TextView tvUpdateTip) {
        this.rootView = rootView;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvNewVersion = tvNewVersion;
        this.tvUpdateNow = tvUpdateNow;
        this.tvUpdateTip = tvUpdateTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroplugVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies LayoutParams during inflation; attaching happens separately through
     * addView when attachToParent is true, and then the parent must not be null.
     */
    @NonNull
    public static ActivityGroplugVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_groplug_version_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_current_version, tv_new_version, tv_update_now, tv_update_tip in that order; if
     * the last two were both missing, the message names tv_update_now because the third lookup
     * stops the search.
     */
    @NonNull
    public static ActivityGroplugVersionInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and leaves id at the lookup that returned
        // null.
        missingId: {
            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_new_version;
            TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_update_now;
            TextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateNow == null) {
                break missingId;
            }

            id = R.id.tv_update_tip;
            TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTip == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new ActivityGroplugVersionInfoBinding((LinearLayout) rootView, tvCurrentVersion,
                    tvNewVersion, tvUpdateNow, tvUpdateTip);
        }
        // Turns the failed id into its resource name so the exception identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
