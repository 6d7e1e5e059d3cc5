/*
 * Holds typed references to the views of the item_third_party_meter layout: an EasySwipeMenuLayout
 * root and ten required descendants. These are a ConstraintLayout content, a LinearLayout right,
 * two ImageViews and six TextViews. inflate builds the layout and passes its root to bind, which
 * finds each descendant by id in a fixed order and either constructs the holder or throws a
 * NullPointerException naming the first missing id. Nothing is looked up again afterwards, so the
 * holder keeps pointing at the views found during bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemThirdPartyMeterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as EasySwipeMenuLayout
     * rather than plain View, so callers can use that class without a cast.
     */
    @NonNull
    private final EasySwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView ivThirdPartyMeter;

    @NonNull
    public final ImageView ivThirdPartyMeterCompanyLogo;

    @NonNull
    public final LinearLayout right;

    @NonNull
    public final TextView tvCancelAuthorization;

    @NonNull
    public final TextView tvThirdPartyMeterDelete;

    @NonNull
    public final TextView tvThirdPartyMeterName;

    @NonNull
    public final TextView tvThirdPartyMeterSn;

    @NonNull
    public final TextView tvThirdPartyMeterStatus;

    @NonNull
    public final TextView tvThirdPartyMeterSticky;

    /**
     * Private, so bind, reached directly or through inflate, is the only caller. Every argument it
     * receives has passed a null check there.
     */
    private ItemThirdPartyMeterBinding(@NonNull EasySwipeMenuLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView ivThirdPartyMeter,
            @NonNull ImageView ivThirdPartyMeterCompanyLogo, @NonNull LinearLayout right,
            @NonNull TextView tvCancelAuthorization, @NonNull TextView tvThirdPartyMeterDelete,
            @NonNull TextView tvThirdPartyMeterName, @NonNull TextView tvThirdPartyMeterSn,
            @NonNull TextView tvThirdPartyMeterStatus, @NonNull TextView tvThirdPartyMeterSticky) {
        this.rootView = rootView;
        this.content = content;
        this.ivThirdPartyMeter = ivThirdPartyMeter;
        this.ivThirdPartyMeterCompanyLogo = ivThirdPartyMeterCompanyLogo;
        this.right = right;
        this.tvCancelAuthorization = tvCancelAuthorization;
        this.tvThirdPartyMeterDelete = tvThirdPartyMeterDelete;
        this.tvThirdPartyMeterName = tvThirdPartyMeterName;
        this.tvThirdPartyMeterSn = tvThirdPartyMeterSn;
        this.tvThirdPartyMeterStatus = tvThirdPartyMeterStatus;
        this.tvThirdPartyMeterSticky = tvThirdPartyMeterSticky;
    }

    @Override
    @NonNull
    public EasySwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThirdPartyMeterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThirdPartyMeterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create the root's layout params. When attachToParent is true
        // the root is added by hand afterwards, which needs a non-null parent. The one-argument
        // overload passes null and false, so its root gets no layout params from a parent.
        View root = inflater.inflate(R.layout.item_third_party_meter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThirdPartyMeterBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // Order only affects which id is reported when several views are absent. For example,
            // if both content and right were gone, content would be named, because it is checked
            // first and the block is left at once.
            id = R.id.content;
            // findChildViewById searches the descendants of rootView, not rootView itself, so
            // content need not be a direct child. It returns null when rootView is not a
            // ViewGroup, in which case this first check fails with the content id.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_third_party_meter;
            ImageView ivThirdPartyMeter = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPartyMeter == null) {
                break missingId;
            }

            id = R.id.iv_third_party_meter_company_logo;
            ImageView ivThirdPartyMeterCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPartyMeterCompanyLogo == null) {
                break missingId;
            }

            id = R.id.right;
            LinearLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.tv_cancel_authorization;
            TextView tvCancelAuthorization = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAuthorization == null) {
                break missingId;
            }

            id = R.id.tv_third_party_meter_delete;
            TextView tvThirdPartyMeterDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyMeterDelete == null) {
                break missingId;
            }

            id = R.id.tv_third_party_meter_name;
            TextView tvThirdPartyMeterName = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyMeterName == null) {
                break missingId;
            }

            id = R.id.tv_third_party_meter_sn;
            TextView tvThirdPartyMeterSn = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyMeterSn == null) {
                break missingId;
            }

            id = R.id.tv_third_party_meter_status;
            TextView tvThirdPartyMeterStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyMeterStatus == null) {
                break missingId;
            }

            id = R.id.tv_third_party_meter_sticky;
            TextView tvThirdPartyMeterSticky = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyMeterSticky == null) {
                break missingId;
            }

            // All ten lookups succeeded before this point. The root is cast last, so a root of
            // another class throws ClassCastException here instead of the missing-view error.
            return new ItemThirdPartyMeterBinding((EasySwipeMenuLayout) rootView, content,
                    ivThirdPartyMeter, ivThirdPartyMeterCompanyLogo, right, tvCancelAuthorization,
                    tvThirdPartyMeterDelete, tvThirdPartyMeterName, tvThirdPartyMeterSn,
                    tvThirdPartyMeterStatus, tvThirdPartyMeterSticky);
        }
        // Reached only through a break. getResourceName maps the stored id to a name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
