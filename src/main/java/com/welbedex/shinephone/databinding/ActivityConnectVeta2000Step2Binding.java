/*
 * Binds a second-step screen layout to typed fields for an image, a LinearLayout and a TextView,
 * all required. inflate creates the tree and hands it to bind. bind checks the three ids in a
 * fixed order and either returns a binding holding direct references or throws naming the first id
 * it failed to find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityConnectVeta2000Step2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llEnableNext;

    @NonNull
    public final TextView tvNext;

    private ActivityConnectVeta2000Step2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSelect, @NonNull LinearLayout llEnableNext,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.llEnableNext = llEnableNext;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectVeta2000Step2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectVeta2000Step2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attaching here would make inflate return
        // the parent instead of the new root, so attaching is done separately.
        View root = inflater.inflate(R.layout.activity_connect_veta_2000_step_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectVeta2000Step2Binding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Lookups run in declaration order and stop at the first miss: if iv_select is found but
        // ll_enable_next is not, id still holds ll_enable_next when the block is left, so that is
        // the name reported and tv_next is never checked.
        missingId: {
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_enable_next;
            LinearLayout llEnableNext = ViewBindings.findChildViewById(rootView, id);
            if (llEnableNext == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout fails
            // here with ClassCastException rather than with the missing-view error.
            return new ActivityConnectVeta2000Step2Binding((LinearLayout) rootView, ivSelect,
                    llEnableNext, tvNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
