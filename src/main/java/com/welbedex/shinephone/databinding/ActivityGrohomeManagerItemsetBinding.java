/*
 * Gives typed access to the activity_grohome_manager_itemset layout: an OK button, a header bound
 * through HeaderViewTitleV3Binding, a scroll view, a setting container, a spacer view and a
 * swipe-to-refresh layout. inflate inflates the layout, attaches it only on request, and calls
 * bind on the root. bind checks seven child ids in order and builds the binding, or throws a
 * NullPointerException naming the first missing one. The root LinearLayout is also exposed as
 * sphItemSetting.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityGrohomeManagerItemsetBinding implements ViewBinding {
    /**
     * The top-level LinearLayout; sphItemSetting holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    /**
     * Uses the V3 header binding, unlike the sibling layouts, which use V4.
     */
    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final LinearLayout llBtn;

    /**
     * Typed only as View, so any view type with the id place satisfies the lookup.
     */
    @NonNull
    public final View place;

    @NonNull
    public final LinearLayout rlvSettingList;

    @NonNull
    public final ScrollView sclList;

    /**
     * Not looked up: bind assigns the root view itself here.
     */
    @NonNull
    public final LinearLayout sphItemSetting;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private ActivityGrohomeManagerItemsetBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnOK, @NonNull HeaderViewTitleV3Binding headerView,
            @NonNull LinearLayout llBtn, @NonNull View place,
            @NonNull LinearLayout rlvSettingList, @NonNull ScrollView sclList,
            @NonNull LinearLayout sphItemSetting, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.headerView = headerView;
        this.llBtn = llBtn;
        this.place = place;
        this.rlvSettingList = rlvSettingList;
        this.sclList = sclList;
        this.sphItemSetting = sphItemSetting;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrohomeManagerItemsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrohomeManagerItemsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent only supplies layout params. If attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_grohome_manager_itemset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrohomeManagerItemsetBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // The id is set before each lookup, so a break leaves the one that failed. For example, if
        // only scl_list is absent, btnOK, headerView, ll_btn, place and rlv_setting_list pass, and
        // the message names scl_list.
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
            // Whatever the header binding needs inside the header is checked by
            // HeaderViewTitleV3Binding.bind, not here.
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.place;
            View place = ViewBindings.findChildViewById(rootView, id);
            if (place == null) {
                break missingId;
            }

            id = R.id.rlv_setting_list;
            LinearLayout rlvSettingList = ViewBindings.findChildViewById(rootView, id);
            if (rlvSettingList == null) {
                break missingId;
            }

            id = R.id.scl_list;
            ScrollView sclList = ViewBindings.findChildViewById(rootView, id);
            if (sclList == null) {
                break missingId;
            }

            // The root itself, so no lookup or null check is needed; the cast throws a
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout sphItemSetting = (LinearLayout) rootView;

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root is passed both as rootView
            // and as sphItemSetting.
            return new ActivityGrohomeManagerItemsetBinding((LinearLayout) rootView, btnOK,
                    binding_headerView, llBtn, place, rlvSettingList, sclList, sphItemSetting,
                    swipeRefresh);
        }
        // Converts the stored id to its package:type/entry name, so the message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
