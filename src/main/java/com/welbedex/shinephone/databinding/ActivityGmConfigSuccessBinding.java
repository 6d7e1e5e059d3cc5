/*
 * Wraps the activity_gm_config_success layout, exposing two TextViews used as buttons, a nested
 * header binding, a success ImageView and a title TextView as typed final fields. Callers obtain
 * an instance from inflate, which creates the view tree and hands its root to bind, or from bind
 * on a root they already have. bind checks the five children in a fixed order and either builds
 * the binding or throws, naming the first absent id.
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

public final class ActivityGmConfigSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as TextView, so any TextView or subclass under btn_add_device satisfies the lookup;
     * btnBack follows the same rule.
     */
    @NonNull
    public final TextView btnAddDevice;

    @NonNull
    public final TextView btnBack;

    /**
     * Nested binding created from the headerView child; the header's own views are reached through
     * it.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final TextView tvSuccessTitle;

    /**
     * Private, so only bind creates instances, after confirming every argument is non-null.
     */
    private ActivityGmConfigSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAddDevice, @NonNull TextView btnBack,
            @NonNull HeaderViewTitleV4Binding headerView, @NonNull ImageView ivSuccess,
            @NonNull TextView tvSuccessTitle) {
        this.rootView = rootView;
        this.btnAddDevice = btnAddDevice;
        this.btnBack = btnBack;
        this.headerView = headerView;
        this.ivSuccess = ivSuccess;
        this.tvSuccessTitle = tvSuccessTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGmConfigSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGmConfigSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root itself and not the parent.
        // The parent is added to separately below and must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_gm_config_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGmConfigSuccessBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups stop at the first null. If btn_back is missing, btn_add_device has already been
        // found, the code breaks at btn_back, and headerView, iv_success and tv_success_title are
        // never checked.
        missingId: {
            id = R.id.btn_add_device;
            TextView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDevice == null) {
                break missingId;
            }

            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Built only once the header view exists; a later missing view still prevents the
            // outer binding from being built.
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

            id = R.id.iv_success;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }

            id = R.id.tv_success_title;
            TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessTitle == null) {
                break missingId;
            }

            // All five children were found; the view given to bind must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ActivityGmConfigSuccessBinding((LinearLayout) rootView, btnAddDevice, btnBack,
                    binding_headerView, ivSuccess, tvSuccessTitle);
        }
        // Reached only through a break, with id holding the failing lookup's id; getResourceName
        // turns it into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
