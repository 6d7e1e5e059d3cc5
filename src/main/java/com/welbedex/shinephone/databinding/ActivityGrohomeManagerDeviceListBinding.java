/*
 * Gives typed access to the activity_grohome_manager_device_list layout, whose root is a
 * FrameLayout. Besides the header, the pull-to-refresh layout, a tip text and a ViewPager2, it
 * binds three parallel groups for 485, all and rf, each made of a LinearLayout, a TextView and a
 * plain indicator View. inflate inflates the layout, optionally attaches it, and passes the root
 * to bind. bind looks up all fourteen required children in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welbedex.shinephone.R;

public final class ActivityGrohomeManagerDeviceListBinding implements ViewBinding {
    /**
     * Unlike the sibling bindings, the root here is a FrameLayout, so getRoot returns that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A binding of the included header found under header_title, not a raw view.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final LinearLayout ll485;

    @NonNull
    public final LinearLayout llAll;

    @NonNull
    public final LinearLayout llRf;

    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    @NonNull
    public final TextView tv485;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvLimitTips;

    @NonNull
    public final TextView tvRf;

    /**
     * Typed only as View, so whatever view type carries this id in the layout is accepted; the
     * same holds for the other two indicators.
     */
    @NonNull
    public final View viewIndicator485;

    @NonNull
    public final View viewIndicatorAll;

    @NonNull
    public final View viewIndicatorRf;

    /**
     * The content pager; it is bound like every other child and must be present.
     */
    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Private, so every instance comes from bind with all fourteen views present.
     */
    private ActivityGrohomeManagerDeviceListBinding(@NonNull FrameLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerTitle, @NonNull LinearLayout ll485,
            @NonNull LinearLayout llAll, @NonNull LinearLayout llRf, @NonNull LinearLayout llTab,
            @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tv485, @NonNull TextView tvAll,
            @NonNull TextView tvLimitTips, @NonNull TextView tvRf, @NonNull View viewIndicator485,
            @NonNull View viewIndicatorAll, @NonNull View viewIndicatorRf,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.ll485 = ll485;
        this.llAll = llAll;
        this.llRf = llRf;
        this.llTab = llTab;
        this.srlRefresh = srlRefresh;
        this.tv485 = tv485;
        this.tvAll = tvAll;
        this.tvLimitTips = tvLimitTips;
        this.tvRf = tvRf;
        this.viewIndicator485 = viewIndicator485;
        this.viewIndicatorAll = viewIndicatorAll;
        this.viewIndicatorRf = viewIndicatorRf;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that was cast in bind.
        return rootView;
    }

    @NonNull
    public static ActivityGrohomeManagerDeviceListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrohomeManagerDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent only supplies layout params. If attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_grohome_manager_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrohomeManagerDeviceListBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id for the error message.
        int id;
        // Each id is stored before its lookup, so a break leaves id at the view that was not
        // found, and only the first failure in this order is reported. For example, if
        // view_indicator_rf and vp_content are both absent, the first eleven lookups pass and the
        // message names only view_indicator_rf.
        missingId: {
            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // The header is bound only after being found; what it needs inside itself is checked
            // by HeaderViewTitleV4Binding.bind.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            // findChildViewById searches descendants of the root, not the root itself, and returns
            // null when the id is absent.
            id = R.id.ll_485;
            LinearLayout ll485 = ViewBindings.findChildViewById(rootView, id);
            if (ll485 == null) {
                break missingId;
            }

            id = R.id.ll_all;
            LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.ll_rf;
            LinearLayout llRf = ViewBindings.findChildViewById(rootView, id);
            if (llRf == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.tv_485;
            TextView tv485 = ViewBindings.findChildViewById(rootView, id);
            if (tv485 == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_limit_tips;
            TextView tvLimitTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitTips == null) {
                break missingId;
            }

            id = R.id.tv_rf;
            TextView tvRf = ViewBindings.findChildViewById(rootView, id);
            if (tvRf == null) {
                break missingId;
            }

            id = R.id.view_indicator_485;
            // A null check is still needed even though the target type is plain View, because null
            // means no descendant has this id.
            View viewIndicator485 = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicator485 == null) {
                break missingId;
            }

            id = R.id.view_indicator_all;
            View viewIndicatorAll = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicatorAll == null) {
                break missingId;
            }

            id = R.id.view_indicator_rf;
            View viewIndicatorRf = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicatorRf == null) {
                break missingId;
            }

            id = R.id.vp_content;
            // The assignment casts the found view to ViewPager2, so a view of another type with
            // this id throws a ClassCastException rather than breaking out.
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the cast throws a
            // ClassCastException if the root is not a FrameLayout.
            return new ActivityGrohomeManagerDeviceListBinding((FrameLayout) rootView,
                    binding_headerTitle, ll485, llAll, llRf, llTab, srlRefresh, tv485, tvAll,
                    tvLimitTips, tvRf, viewIndicator485, viewIndicatorAll, viewIndicatorRf,
                    vpContent);
        }
        // getResourceName turns the stored id into its package:type/entry name, for example ending
        // in id/view_indicator_rf in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
