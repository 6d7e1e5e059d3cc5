/*
 * Binds the activity_api_token layout. inflate builds the view tree without letting the inflater
 * attach it, and then bind finds the header, two image views and two text views by ID and stores
 * them in final fields. The header child is wrapped in a HeaderViewTitleV4Binding rather than kept
 * as a View. bind throws a NullPointerException naming the first absent ID, so any binding it
 * returns has every field set.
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

public final class ActivityApiTokenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final TextView tvApiToken;

    @NonNull
    public final TextView tvReOpen;

    /**
     * Private so that instances come only from bind, after all five lookups have succeeded.
     */
    private ActivityApiTokenBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull ImageView ivCopy,
            @NonNull ImageView ivSwitch, @NonNull TextView tvApiToken, @NonNull TextView tvReOpen) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.ivCopy = ivCopy;
        this.ivSwitch = ivSwitch;
        this.tvApiToken = tvApiToken;
        this.tvReOpen = tvReOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApiTokenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApiTokenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params but is not attached here, so bind gets the inflated root
        // itself. Attaching below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_api_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApiTokenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run header_title, iv_copy, iv_switch, tv_api_token, tv_re_open. Breaking out
        // leaves id on the first one not found, which is the only one reported.
        missingId: {
            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // Created only after the null check, so the nested bind sees a real view.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.tv_api_token;
            TextView tvApiToken = ViewBindings.findChildViewById(rootView, id);
            if (tvApiToken == null) {
                break missingId;
            }

            id = R.id.tv_re_open;
            TextView tvReOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvReOpen == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; otherwise ClassCastException is
            // thrown here.
            return new ActivityApiTokenBinding((LinearLayout) rootView, binding_headerTitle, ivCopy,
                    ivSwitch, tvApiToken, tvReOpen);
        }
        // For example, if every view but tv_re_open is found, id is R.id.tv_re_open, and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
