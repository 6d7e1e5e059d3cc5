/*
 * Wraps the activity_flow_main_new layout, whose root is a ConstraintLayout, and exposes nineteen
 * child views as typed final fields. These are a button, a nested header binding, image views,
 * linear layouts, a RecyclerView, text views including two AutofitTextViewThree instances, and
 * several plain Views. Creation goes through inflate, which builds the view tree and forwards its
 * root to bind, or straight through bind on an existing root. bind looks up the children one by
 * one in the same order as the fields. It constructs the binding only when all nineteen are found,
 * and otherwise throws with the resource name of the first absent id.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutofitTextViewThree;

public final class ActivityFlowMainNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPay;

    /**
     * Nested binding made from the headerView child, so the header's own views are reached through
     * this field rather than directly from the root.
     */
    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final ImageView ivAddDevice;

    @NonNull
    public final ImageView ivAddOther;

    @NonNull
    public final ImageView ivAddThis;

    @NonNull
    public final ImageView ivOtherIcon;

    @NonNull
    public final ImageView ivThisIcon;

    @NonNull
    public final LinearLayout llAccount;

    @NonNull
    public final LinearLayout llSelectDate;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAddDatalogger;

    /**
     * Typed as AutofitTextViewThree, so the view under tv_my_account must be that class or a
     * subclass; the same holds for tvOtherAccount below.
     */
    @NonNull
    public final AutofitTextViewThree tvMyAccount;

    @NonNull
    public final AutofitTextViewThree tvOtherAccount;

    @NonNull
    public final TextView tvPrice;

    /**
     * These four fields and vTitleBaground are typed as plain View, so whatever view class the
     * layout puts under their ids is accepted with no narrowing cast.
     */
    @NonNull
    public final View vElevationBaground;

    @NonNull
    public final View vElevationBottom;

    @NonNull
    public final View vOtherAccount;

    @NonNull
    public final View vThisAccount;

    @NonNull
    public final View vTitleBaground;

    /**
     * Private, so the only way in is bind, which guarantees each of the twenty arguments is
     * non-null before calling here.
     */
    private ActivityFlowMainNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
            @NonNull HeaderViewTitleV3Binding headerView, @NonNull ImageView ivAddDevice,
            @NonNull ImageView ivAddOther, @NonNull ImageView ivAddThis,
            @NonNull ImageView ivOtherIcon, @NonNull ImageView ivThisIcon,
            @NonNull LinearLayout llAccount, @NonNull LinearLayout llSelectDate,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAddDatalogger,
            @NonNull AutofitTextViewThree tvMyAccount, @NonNull AutofitTextViewThree tvOtherAccount,
            @NonNull TextView tvPrice, @NonNull View vElevationBaground,
            @NonNull View vElevationBottom, @NonNull View vOtherAccount,
            @NonNull View vThisAccount, @NonNull View vTitleBaground) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.headerView = headerView;
        this.ivAddDevice = ivAddDevice;
        this.ivAddOther = ivAddOther;
        this.ivAddThis = ivAddThis;
        this.ivOtherIcon = ivOtherIcon;
        this.ivThisIcon = ivThisIcon;
        this.llAccount = llAccount;
        this.llSelectDate = llSelectDate;
        this.recyclerView = recyclerView;
        this.tvAddDatalogger = tvAddDatalogger;
        this.tvMyAccount = tvMyAccount;
        this.tvOtherAccount = tvOtherAccount;
        this.tvPrice = tvPrice;
        this.vElevationBaground = vElevationBaground;
        this.vElevationBottom = vElevationBottom;
        this.vOtherAccount = vOtherAccount;
        this.vThisAccount = vThisAccount;
        this.vTitleBaground = vTitleBaground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlowMainNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlowMainNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attach false so the returned view is the ConstraintLayout root and not the parent,
        // which bind needs. Adding to parent happens in the next step and requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_flow_main_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlowMainNewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Every lookup follows the same pattern. Set id, search under rootView, and on null jump
        // past the return with id still holding that lookup's id, so the throw after the block
        // always names the lookup that failed.
        missingId: {
            id = R.id.btnPay;
            // The result is cast to the declared type, so a view of another class under btnPay
            // throws ClassCastException instead of breaking out to the missing-id message.
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Runs only after the header view is found. If the nested bind throws, later lookups
            // in this block are not reached.
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            id = R.id.ivAddDevice;
            ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivAddDevice == null) {
                break missingId;
            }

            // Ids here mix camelCase names such as ivAddDevice with snake_case names such as
            // iv_add_other. Each lookup must use the exact R.id constant, even though the fields
            // are all camelCase.
            id = R.id.iv_add_other;
            ImageView ivAddOther = ViewBindings.findChildViewById(rootView, id);
            if (ivAddOther == null) {
                break missingId;
            }

            id = R.id.iv_add_this;
            ImageView ivAddThis = ViewBindings.findChildViewById(rootView, id);
            if (ivAddThis == null) {
                break missingId;
            }

            id = R.id.iv_other_icon;
            ImageView ivOtherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherIcon == null) {
                break missingId;
            }

            id = R.id.iv_this_icon;
            ImageView ivThisIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivThisIcon == null) {
                break missingId;
            }

            id = R.id.ll_account;
            LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
            if (llAccount == null) {
                break missingId;
            }

            id = R.id.ll_select_date;
            LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
            if (llSelectDate == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_add_datalogger;
            TextView tvAddDatalogger = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDatalogger == null) {
                break missingId;
            }

            id = R.id.tv_my_account;
            AutofitTextViewThree tvMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccount == null) {
                break missingId;
            }

            id = R.id.tv_other_account;
            AutofitTextViewThree tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherAccount == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.v_elevation_baground;
            View vElevationBaground = ViewBindings.findChildViewById(rootView, id);
            if (vElevationBaground == null) {
                break missingId;
            }

            id = R.id.v_elevation_bottom;
            View vElevationBottom = ViewBindings.findChildViewById(rootView, id);
            if (vElevationBottom == null) {
                break missingId;
            }

            id = R.id.v_other_account;
            View vOtherAccount = ViewBindings.findChildViewById(rootView, id);
            if (vOtherAccount == null) {
                break missingId;
            }

            id = R.id.v_this_account;
            View vThisAccount = ViewBindings.findChildViewById(rootView, id);
            if (vThisAccount == null) {
                break missingId;
            }

            id = R.id.v_title_baground;
            View vTitleBaground = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBaground == null) {
                break missingId;
            }

            // All nineteen lookups succeeded; the cast requires the view given to bind to be a
            // ConstraintLayout, otherwise ClassCastException is thrown.
            return new ActivityFlowMainNewBinding((ConstraintLayout) rootView, btnPay,
                    binding_headerView, ivAddDevice, ivAddOther, ivAddThis, ivOtherIcon, ivThisIcon,
                    llAccount, llSelectDate, recyclerView, tvAddDatalogger, tvMyAccount,
                    tvOtherAccount, tvPrice, vElevationBaground, vElevationBottom, vOtherAccount,
                    vThisAccount, vTitleBaground);
        }
        // Reached only through a break. If for example tvPrice is the first absent id, the message
        // ends with its resource name, and any later missing views go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
