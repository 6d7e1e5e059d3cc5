/*
 * Binds the work mode screen's views to typed fields under a LinearLayout root. inflate loads the
 * layout and hands off to bind, which resolves ten child ids in a fixed order and stops at the
 * first one missing, throwing with that id's resource name. One more field, sphItemSetting, is not
 * looked up at all: it is the root itself, so it and getRoot return the same object. The header
 * child is wrapped in its own nested binding once it is found.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

/**
 * The constructor is private, so the only way to get an instance is bind, after every lookup has
 * passed.
 */
public final class ActivityGrohomemanagerWorkModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    /**
     * Nested binding for the header child; its inner views are reached through it, not through
     * this class.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LinearLayout llTou;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rlvSettingList;

    /**
     * Refers to the root view itself, not a child; see bind.
     */
    @NonNull
    public final LinearLayout sphItemSetting;

    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final TextView tvMaxDuration;

    @NonNull
    public final TextView tvModeNote;

    private ActivityGrohomemanagerWorkModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
            @NonNull HeaderViewTitleV4Binding headerView, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llNoData, @NonNull LinearLayout llTou,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlvSettingList,
            @NonNull LinearLayout sphItemSetting, @NonNull SwipeRefreshLayout srl,
            @NonNull TextView tvMaxDuration, @NonNull TextView tvModeNote) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.headerView = headerView;
        this.llBtn = llBtn;
        this.llNoData = llNoData;
        this.llTou = llTou;
        this.recyclerView = recyclerView;
        this.rlvSettingList = rlvSettingList;
        this.sphItemSetting = sphItemSetting;
        this.srl = srl;
        this.tvMaxDuration = tvMaxDuration;
        this.tvModeNote = tvModeNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrohomemanagerWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrohomemanagerWorkModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false builds layout params from it while leaving
        // attachment to the explicit step below.
        View root = inflater.inflate(R.layout.activity_grohomemanager_work_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout for both casts in this method and must contain the ten ids
     * looked up below.
     */
    @NonNull
    public static ActivityGrohomemanagerWorkModeBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // id is overwritten just before each lookup, so a break leaves it naming the first view
        // not found, and the ids after it are never checked.
        missingId: {
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Built only after the header view is confirmed non-null, so the nested bind never
            // sees null.
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.ll_tou;
            LinearLayout llTou = ViewBindings.findChildViewById(rootView, id);
            if (llTou == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlv_setting_list;
            LinearLayout rlvSettingList = ViewBindings.findChildViewById(rootView, id);
            if (rlvSettingList == null) {
                break missingId;
            }

            // No lookup and no id change here: the root itself is used, so this step can never
            // break out, and a ClassCastException rather than the missing-view error results if
            // the root is not a LinearLayout.
            LinearLayout sphItemSetting = (LinearLayout) rootView;

            id = R.id.srl;
            SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tv_max_duration;
            TextView tvMaxDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxDuration == null) {
                break missingId;
            }

            id = R.id.tv_mode_note;
            TextView tvModeNote = ViewBindings.findChildViewById(rootView, id);
            if (tvModeNote == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; rootView is passed twice, once as the
            // root and once as sphItemSetting.
            return new ActivityGrohomemanagerWorkModeBinding((LinearLayout) rootView, btnOK,
                    binding_headerView, llBtn, llNoData, llTou, recyclerView, rlvSettingList,
                    sphItemSetting, srl, tvMaxDuration, tvModeNote);
        }
        // getResourceName expands the integer id into its package:type/entry form for a readable
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
