/*
 * Binds the settings screen layout to typed view references. The inflate methods build the view
 * tree from R.layout.activity_setting and pass its root to bind. bind finds each required child by
 * ID, wraps the header subtree in its own binding and hands everything to the private constructor,
 * which stores them in final fields. Callers read the public fields and call getRoot for the
 * ConstraintLayout to display. Nothing changes after construction, so an instance stays tied to
 * the one view tree it was bound from. A missing child ID makes bind throw rather than return a
 * partial binding.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * Implementing ViewBinding lets generic code reach any binding's root through getRoot without
 * knowing this class.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, whose covariant return type gives callers the
     * ConstraintLayout without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbDistribute;

    @NonNull
    public final CheckBox cbInstaller;

    /**
     * Holds the nested binding for the header rather than the header view itself, so the header's
     * children are reached through that object's fields.
     */
    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final ImageView ivDistributor;

    @NonNull
    public final ImageView ivInstaller;

    @NonNull
    public final ImageView ivLanMore;

    @NonNull
    public final ImageView ivMore1;

    @NonNull
    public final ImageView ivMore14;

    @NonNull
    public final ImageView ivMore2;

    @NonNull
    public final ImageView ivMore3;

    @NonNull
    public final ImageView ivSecurityMore;

    @NonNull
    public final LinearLayout lanCenter;

    @NonNull
    public final LinearLayout llAbout;

    /**
     * Typed as plain View, unlike the LinearLayout rows around it, as are llDebug and llSelect, so
     * callers needing more than View methods must cast.
     */
    @NonNull
    public final View llAllow;

    @NonNull
    public final LinearLayout llCheckUpdate;

    @NonNull
    public final LinearLayout llClearCache;

    @NonNull
    public final View llDebug;

    @NonNull
    public final LinearLayout llDebugModel;

    @NonNull
    public final LinearLayout llFeedBack;

    @NonNull
    public final LinearLayout llRemote;

    @NonNull
    public final LinearLayout llRemoteChoose;

    @NonNull
    public final View llSelect;

    @NonNull
    public final Button logout;

    @NonNull
    public final LinearLayout securityCenter;

    @NonNull
    public final TextView tvAllow;

    @NonNull
    public final AppCompatTextView tvClearChece;

    @NonNull
    public final AppCompatTextView tvDebugModel;

    @NonNull
    public final AppCompatTextView tvFlow;

    @NonNull
    public final TextView tvItemUpdate;

    @NonNull
    public final AppCompatTextView tvLan;

    @NonNull
    public final AppCompatTextView tvSecurity;

    /**
     * Private, so instances come only from bind, which passes the constructor only views it has
     * checked are non-null.
     */
    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbDistribute,
            @NonNull CheckBox cbInstaller, @NonNull HeaderViewTitleV3Binding headerView,
            @NonNull ImageView ivDistributor, @NonNull ImageView ivInstaller, @NonNull ImageView ivLanMore,
            @NonNull ImageView ivMore1, @NonNull ImageView ivMore14, @NonNull ImageView ivMore2,
            @NonNull ImageView ivMore3, @NonNull ImageView ivSecurityMore, @NonNull LinearLayout lanCenter,
            @NonNull LinearLayout llAbout, @NonNull View llAllow, @NonNull LinearLayout llCheckUpdate,
            @NonNull LinearLayout llClearCache, @NonNull View llDebug, @NonNull LinearLayout llDebugModel,
            @NonNull LinearLayout llFeedBack, @NonNull LinearLayout llRemote, @NonNull LinearLayout llRemoteChoose,
            @NonNull View llSelect, @NonNull Button logout, @NonNull LinearLayout securityCenter,
            @NonNull TextView tvAllow, @NonNull AppCompatTextView tvClearChece,
            @NonNull AppCompatTextView tvDebugModel, @NonNull AppCompatTextView tvFlow,
            @NonNull TextView tvItemUpdate, @NonNull AppCompatTextView tvLan, @NonNull AppCompatTextView tvSecurity) {
        this.rootView = rootView;
        this.cbDistribute = cbDistribute;
        this.cbInstaller = cbInstaller;
        this.headerView = headerView;
        this.ivDistributor = ivDistributor;
        this.ivInstaller = ivInstaller;
        this.ivLanMore = ivLanMore;
        this.ivMore1 = ivMore1;
        this.ivMore14 = ivMore14;
        this.ivMore2 = ivMore2;
        this.ivMore3 = ivMore3;
        this.ivSecurityMore = ivSecurityMore;
        this.lanCenter = lanCenter;
        this.llAbout = llAbout;
        this.llAllow = llAllow;
        this.llCheckUpdate = llCheckUpdate;
        this.llClearCache = llClearCache;
        this.llDebug = llDebug;
        this.llDebugModel = llDebugModel;
        this.llFeedBack = llFeedBack;
        this.llRemote = llRemote;
        this.llRemoteChoose = llRemoteChoose;
        this.llSelect = llSelect;
        this.logout = logout;
        this.securityCenter = securityCenter;
        this.tvAllow = tvAllow;
        this.tvClearChece = tvClearChece;
        this.tvDebugModel = tvDebugModel;
        this.tvFlow = tvFlow;
        this.tvItemUpdate = tvItemUpdate;
        this.tvLan = tvLan;
        this.tvSecurity = tvSecurity;
    }

    /**
     * Returns the exact view that was passed to bind, already cast to ConstraintLayout there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater creates no layout params from a container, so the root's
     * own layout_ attributes are not applied until it is added somewhere.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only to resolve the root's layout params during inflation, and
     * attaching is done separately below. attachToParent true needs a non-null parent, because
     * addView is then called on it.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout's own root instead of the parent, and bind
        // depends on that because it casts and searches from this root.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // Added after inflation, carrying the layout params already computed from parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout root of activity_setting. Children are searched below
     * it in a fixed order, and the first absent ID ends the search.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labelled block
        // leaves id naming the view that was not found. The code after the block runs only on that
        // path, because success returns from inside it.
        missingId: {
            id = R.id.cb_distribute;
            // findChildViewById returns null when no descendant has this ID. The generic result is
            // cast to CheckBox at this assignment, so a view of another class under the same ID
            // throws ClassCastException instead of breaking out.
            CheckBox cbDistribute = ViewBindings.findChildViewById(rootView, id);
            if (cbDistribute == null) {
                break missingId;
            }

            id = R.id.cb_installer;
            CheckBox cbInstaller = ViewBindings.findChildViewById(rootView, id);
            if (cbInstaller == null) {
                break missingId;
            }

            id = R.id.headerView;
            // Looked up as a plain View because only its subtree is needed. The binding built from
            // it becomes the headerView field.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Built before the remaining lookups, so any exception HeaderViewTitleV3Binding.bind
            // throws appears before a view missing later in the list is reported.
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            id = R.id.iv_distributor;
            ImageView ivDistributor = ViewBindings.findChildViewById(rootView, id);
            if (ivDistributor == null) {
                break missingId;
            }

            id = R.id.iv_installer;
            ImageView ivInstaller = ViewBindings.findChildViewById(rootView, id);
            if (ivInstaller == null) {
                break missingId;
            }

            id = R.id.iv_lan_more;
            ImageView ivLanMore = ViewBindings.findChildViewById(rootView, id);
            if (ivLanMore == null) {
                break missingId;
            }

            id = R.id.ivMore1;
            ImageView ivMore1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMore1 == null) {
                break missingId;
            }

            id = R.id.ivMore14;
            ImageView ivMore14 = ViewBindings.findChildViewById(rootView, id);
            if (ivMore14 == null) {
                break missingId;
            }

            id = R.id.ivMore2;
            ImageView ivMore2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMore2 == null) {
                break missingId;
            }

            id = R.id.ivMore3;
            ImageView ivMore3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMore3 == null) {
                break missingId;
            }

            id = R.id.iv_security_more;
            ImageView ivSecurityMore = ViewBindings.findChildViewById(rootView, id);
            if (ivSecurityMore == null) {
                break missingId;
            }

            id = R.id.lan_center;
            LinearLayout lanCenter = ViewBindings.findChildViewById(rootView, id);
            if (lanCenter == null) {
                break missingId;
            }

            id = R.id.ll_about;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_allow;
            View llAllow = ViewBindings.findChildViewById(rootView, id);
            if (llAllow == null) {
                break missingId;
            }

            id = R.id.ll_check_update;
            LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (llCheckUpdate == null) {
                break missingId;
            }

            id = R.id.ll_clear_cache;
            LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
            if (llClearCache == null) {
                break missingId;
            }

            id = R.id.ll_debug;
            View llDebug = ViewBindings.findChildViewById(rootView, id);
            if (llDebug == null) {
                break missingId;
            }

            id = R.id.ll_debug_model;
            LinearLayout llDebugModel = ViewBindings.findChildViewById(rootView, id);
            if (llDebugModel == null) {
                break missingId;
            }

            id = R.id.ll_feed_back;
            LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (llFeedBack == null) {
                break missingId;
            }

            id = R.id.ll_remote;
            LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
            if (llRemote == null) {
                break missingId;
            }

            id = R.id.ll_remote_choose;
            LinearLayout llRemoteChoose = ViewBindings.findChildViewById(rootView, id);
            if (llRemoteChoose == null) {
                break missingId;
            }

            id = R.id.ll_select;
            View llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.logout;
            Button logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.security_center;
            LinearLayout securityCenter = ViewBindings.findChildViewById(rootView, id);
            if (securityCenter == null) {
                break missingId;
            }

            id = R.id.tv_allow;
            TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvAllow == null) {
                break missingId;
            }

            id = R.id.tv_clear_chece;
            AppCompatTextView tvClearChece = ViewBindings.findChildViewById(rootView, id);
            if (tvClearChece == null) {
                break missingId;
            }

            id = R.id.tv_debug_model;
            AppCompatTextView tvDebugModel = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugModel == null) {
                break missingId;
            }

            id = R.id.tv_flow;
            AppCompatTextView tvFlow = ViewBindings.findChildViewById(rootView, id);
            if (tvFlow == null) {
                break missingId;
            }

            id = R.id.tv_item_update;
            TextView tvItemUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUpdate == null) {
                break missingId;
            }

            id = R.id.tv_lan;
            AppCompatTextView tvLan = ViewBindings.findChildViewById(rootView, id);
            if (tvLan == null) {
                break missingId;
            }

            id = R.id.tv_security;
            AppCompatTextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
            if (tvSecurity == null) {
                break missingId;
            }

            // Reached only when all 31 lookups succeed. The cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ActivitySettingBinding((ConstraintLayout) rootView, cbDistribute, cbInstaller,
                    binding_headerView, ivDistributor, ivInstaller, ivLanMore, ivMore1, ivMore14, ivMore2, ivMore3,
                    ivSecurityMore, lanCenter, llAbout, llAllow, llCheckUpdate, llClearCache, llDebug, llDebugModel,
                    llFeedBack, llRemote, llRemoteChoose, llSelect, logout, securityCenter, tvAllow, tvClearChece,
                    tvDebugModel, tvFlow, tvItemUpdate, tvLan, tvSecurity);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, for example
        // com.welbedex.shinephone:id/tv_flow, so the message names the layout entry instead of a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks tv_lan but has every earlier ID fails here with the tv_lan name,
        // even if tv_security is missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
