/*
 * Gives typed access to the activity_wilanx2p_itemset layout: an OK button, a header, a button
 * row, a settings list container, a scroll view, and the root LinearLayout itself. inflate builds
 * the tree and bind resolves each child by ID, throwing for the first one absent. One field is not
 * looked up at all but is taken from the root. getRoot and that field therefore return the same
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityWilanx2pItemsetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final HeaderViewTitleV3Binding headerView;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout rlvSettingList;

    @NonNull
    public final ScrollView sclList;

    @NonNull
    public final LinearLayout sphItemSetting;

    /**
     * Called only by bind after the five lookups succeed, so every field of the instance is
     * non-null.
     */
    private ActivityWilanx2pItemsetBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
            @NonNull HeaderViewTitleV3Binding headerView, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout rlvSettingList, @NonNull ScrollView sclList,
            @NonNull LinearLayout sphItemSetting) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.headerView = headerView;
        this.llBtn = llBtn;
        this.rlvSettingList = rlvSettingList;
        this.sclList = sclList;
        this.sphItemSetting = sphItemSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWilanx2pItemsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWilanx2pItemsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the root is added manually when
        // attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_wilanx2p_itemset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWilanx2pItemsetBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Each lookup first stores its ID in id, so if btnOK and scl_list were both missing,
            // the exception would name btnOK because it is checked first.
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
            HeaderViewTitleV3Binding binding_headerView = HeaderViewTitleV3Binding.bind(headerView);

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            // rlv_setting_list is taken as a LinearLayout; the view at that ID must be a
            // LinearLayout or subclass, or the assignment throws a ClassCastException.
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

            // findChildViewById searches only below the root, so the root's own ID cannot be found
            // that way; the root is reused under this name instead.
            LinearLayout sphItemSetting = (LinearLayout) rootView;

            // rootView and sphItemSetting are the same LinearLayout, so changes through either
            // field affect one view.
            return new ActivityWilanx2pItemsetBinding((LinearLayout) rootView, btnOK,
                    binding_headerView, llBtn, rlvSettingList, sclList, sphItemSetting);
        }
        // The resource name of the last assigned id makes the error point at the exact view, for
        // example one ending in id/ll_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
