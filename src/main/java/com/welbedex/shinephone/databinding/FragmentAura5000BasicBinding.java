/*
 * Collects the eight required views of the fragment_aura5000_basic layout into final fields under
 * a LinearLayout root. Callers reach it through either inflate overload, which creates the layout
 * and forwards its root to bind, or call bind directly on a tree that already exists. bind
 * searches for each child in a fixed order. It either throws, naming the first id it could not
 * find, or builds the binding through the private constructor, which stores the references as
 * given.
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

public final class FragmentAura5000BasicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout llBottomButton;

    @NonNull
    public final LinearLayout llDatalogSn;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvDatalogSn;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvVersion;

    /**
     * Called only from bind after every lookup was checked, so every field is non-null once an
     * instance exists.
     */
    private FragmentAura5000BasicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock,
                                         @NonNull LinearLayout llBottomButton,
                                         @NonNull LinearLayout llDatalogSn,
                                         @NonNull TextView tvBottomText,
                                         @NonNull TextView tvDatalogSn,
                                         @NonNull TextView tvDeviceType,
                                         @NonNull TextView tvMac,
                                         @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.llBottomButton = llBottomButton;
        this.llDatalogSn = llDatalogSn;
        this.tvBottomText = tvBottomText;
        this.tvDatalogSn = tvDatalogSn;
        this.tvDeviceType = tvDeviceType;
        this.tvMac = tvMac;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAura5000BasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the resulting tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAura5000BasicBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself; the manual addView
        // below handles attaching and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_aura5000_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAura5000BasicBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw after the block can report which id failed.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error; the
        // return is the block's only other exit.
        missingId:
        {
            id = R.id.iv_lock;
            // The first lookup that returns null decides the message: if iv_lock and tv_mac were
            // both absent, the exception would name iv_lock.
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ll_bottom_button;
            LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (llBottomButton == null) {
                break missingId;
            }

            id = R.id.ll_datalog_sn;
            LinearLayout llDatalogSn = ViewBindings.findChildViewById(rootView, id);
            if (llDatalogSn == null) {
                break missingId;
            }

            id = R.id.tv_bottom_text;
            TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomText == null) {
                break missingId;
            }

            id = R.id.tv_datalog_sn;
            TextView tvDatalogSn = ViewBindings.findChildViewById(rootView, id);
            if (tvDatalogSn == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            TextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast of the root is unchecked, so a root that is not a LinearLayout fails with
            // ClassCastException here, and only after all lookups have passed.
            return new FragmentAura5000BasicBinding((LinearLayout) rootView, ivLock, llBottomButton,
                    llDatalogSn, tvBottomText, tvDatalogSn, tvDeviceType, tvMac, tvVersion);
        }
        // Resolving the id through the root's Resources yields a name such as
        // package:id/tv_version for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
