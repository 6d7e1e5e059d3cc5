/*
 * Gives typed access to views of the activity_aura5000_auto_test layout. A caller either calls
 * inflate, which builds the view tree and hands its root to bind, or calls bind on a tree that
 * already exists. bind checks each required id in a fixed order and calls the private constructor
 * only when all are present, so every instance has all fields filled. The root must be a
 * LinearLayout. The title bar is exposed as a nested BalconyTitleBinding built from its view
 * rather than as a plain view.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.view.Aura5000AutoTestHeaderView;

/**
 * Aura5000 自动检测模块 Activity 视图绑定。
 */
public final class ActivityAura5000AutoTestBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same root object here and to llAutoTestRoot, so both
     * fields always point at one view.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as the app's own header view class. If the view under auto_test_header_view has
     * another class, the typed assignment in bind throws ClassCastException instead of yielding
     * null.
     */
    @NonNull
    public final Aura5000AutoTestHeaderView autoTestHeaderView;
    @NonNull
    public final FrameLayout flStateContainer;
    @NonNull
    public final ImageView ivStateIcon;
    @NonNull
    public final LinearLayout llAutoTestIntro;
    @NonNull
    public final LinearLayout llAutoTestRoot;
    @NonNull
    public final LinearLayout llHeaderContainer;
    @NonNull
    public final LinearLayout llReportContainer;
    @NonNull
    public final LinearLayout llStateText;
    @NonNull
    public final LinearLayout llStepList;
    @NonNull
    public final ScrollView svReport;
    @NonNull
    public final ScrollView svStepList;
    /**
     * A binding object, not a view: bind finds the title_bar view and passes it to
     * BalconyTitleBinding.bind, so the title's parts are reached through this field.
     */
    @NonNull
    public final BalconyTitleBinding titleBar;
    @NonNull
    public final TextView tvAutoTestBottomTip;
    @NonNull
    public final TextView tvAutoTestItemDesc;
    @NonNull
    public final TextView tvAutoTestItemTitle;
    @NonNull
    public final TextView tvExportPdf;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvRunningTip;
    @NonNull
    public final TextView tvStartTest;
    @NonNull
    public final TextView tvStateDesc;
    @NonNull
    public final TextView tvStateTitle;
    @NonNull
    public final TextView tvViewReport;

    /**
     * Private so that only bind can build an instance. bind calls it only after every lookup has
     * returned non-null, which is what makes the NonNull marks on the fields hold.
     */
    private ActivityAura5000AutoTestBinding(@NonNull LinearLayout rootView,
                                            @NonNull Aura5000AutoTestHeaderView autoTestHeaderView,
                                            @NonNull FrameLayout flStateContainer,
                                            @NonNull ImageView ivStateIcon,
                                            @NonNull LinearLayout llAutoTestIntro,
                                            @NonNull LinearLayout llAutoTestRoot,
                                            @NonNull LinearLayout llHeaderContainer,
                                            @NonNull LinearLayout llReportContainer,
                                            @NonNull LinearLayout llStateText,
                                            @NonNull LinearLayout llStepList,
                                            @NonNull ScrollView svReport,
                                            @NonNull ScrollView svStepList,
                                            @NonNull BalconyTitleBinding titleBar,
                                            @NonNull TextView tvAutoTestBottomTip,
                                            @NonNull TextView tvAutoTestItemDesc,
                                            @NonNull TextView tvAutoTestItemTitle,
                                            @NonNull TextView tvExportPdf,
                                            @NonNull TextView tvRetry,
                                            @NonNull TextView tvRunningTip,
                                            @NonNull TextView tvStartTest,
                                            @NonNull TextView tvStateDesc,
                                            @NonNull TextView tvStateTitle,
                                            @NonNull TextView tvViewReport) {
        this.rootView = rootView;
        this.autoTestHeaderView = autoTestHeaderView;
        this.flStateContainer = flStateContainer;
        this.ivStateIcon = ivStateIcon;
        this.llAutoTestIntro = llAutoTestIntro;
        this.llAutoTestRoot = llAutoTestRoot;
        this.llHeaderContainer = llHeaderContainer;
        this.llReportContainer = llReportContainer;
        this.llStateText = llStateText;
        this.llStepList = llStepList;
        this.svReport = svReport;
        this.svStepList = svStepList;
        this.titleBar = titleBar;
        this.tvAutoTestBottomTip = tvAutoTestBottomTip;
        this.tvAutoTestItemDesc = tvAutoTestItemDesc;
        this.tvAutoTestItemTitle = tvAutoTestItemTitle;
        this.tvExportPdf = tvExportPdf;
        this.tvRetry = tvRetry;
        this.tvRunningTip = tvRunningTip;
        this.tvStartTest = tvStartTest;
        this.tvStateDesc = tvStateDesc;
        this.tvStateTitle = tvStateTitle;
        this.tvViewReport = tvViewReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAura5000AutoTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-derived layout params and is not
        // attached anywhere; the caller must place getRoot in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAura5000AutoTestBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent while attaching false lets LayoutInflater build the root's layout params
        // from the parent's type. It still returns the inflated root rather than the parent, and
        // that root is what bind needs.
        View root = inflater.inflate(R.layout.activity_aura5000_auto_test, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        // With false, the parent only shapes the layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the root has already been added to parent when attachToParent was
        // true.
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches only the root's descendants, so the root's own id is
     * never looked up. This throws NullPointerException for the first missing id, or
     * ClassCastException if a found view or the root has the wrong class.
     */
    @NonNull
    public static ActivityAura5000AutoTestBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // Each step writes id before its lookup, so when a break leaves the block, id still
            // holds the id that failed. Moving an assignment after its lookup would name the wrong
            // view in the error.
            id = R.id.auto_test_header_view;
            Aura5000AutoTestHeaderView autoTestHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (autoTestHeaderView == null) {
                break missingId;
            }

            id = R.id.fl_state_container;
            FrameLayout flStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (flStateContainer == null) {
                break missingId;
            }

            id = R.id.iv_state_icon;
            ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStateIcon == null) {
                break missingId;
            }

            id = R.id.ll_auto_test_intro;
            LinearLayout llAutoTestIntro = ViewBindings.findChildViewById(rootView, id);
            if (llAutoTestIntro == null) {
                break missingId;
            }

            // Not looked up: the root itself fills this slot. A root that is a ViewGroup but not a
            // LinearLayout therefore throws ClassCastException here, after the first four checks
            // pass and before the remaining lookups run.
            LinearLayout llAutoTestRoot = (LinearLayout) rootView;

            id = R.id.ll_header_container;
            LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderContainer == null) {
                break missingId;
            }

            id = R.id.ll_report_container;
            LinearLayout llReportContainer = ViewBindings.findChildViewById(rootView, id);
            if (llReportContainer == null) {
                break missingId;
            }

            id = R.id.ll_state_text;
            LinearLayout llStateText = ViewBindings.findChildViewById(rootView, id);
            if (llStateText == null) {
                break missingId;
            }

            id = R.id.ll_step_list;
            LinearLayout llStepList = ViewBindings.findChildViewById(rootView, id);
            if (llStepList == null) {
                break missingId;
            }

            id = R.id.sv_report;
            ScrollView svReport = ViewBindings.findChildViewById(rootView, id);
            if (svReport == null) {
                break missingId;
            }

            id = R.id.sv_step_list;
            ScrollView svStepList = ViewBindings.findChildViewById(rootView, id);
            if (svStepList == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Looked up as a plain View and wrapped on the next step by BalconyTitleBinding.bind,
            // whose own work runs before any later id here is checked.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            BalconyTitleBinding binding_titleBar = BalconyTitleBinding.bind(titleBar);

            id = R.id.tv_auto_test_bottom_tip;
            TextView tvAutoTestBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTestBottomTip == null) {
                break missingId;
            }

            id = R.id.tv_auto_test_item_desc;
            TextView tvAutoTestItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTestItemDesc == null) {
                break missingId;
            }

            id = R.id.tv_auto_test_item_title;
            TextView tvAutoTestItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTestItemTitle == null) {
                break missingId;
            }

            id = R.id.tv_export_pdf;
            TextView tvExportPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvExportPdf == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            // Example: a tree missing both tv_retry and tv_start_test breaks here, because
            // tv_retry is checked first, so the message names tv_retry and the later checks never
            // run.
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tv_running_tip;
            TextView tvRunningTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRunningTip == null) {
                break missingId;
            }

            id = R.id.tv_start_test;
            TextView tvStartTest = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTest == null) {
                break missingId;
            }

            id = R.id.tv_state_desc;
            TextView tvStateDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStateDesc == null) {
                break missingId;
            }

            id = R.id.tv_state_title;
            TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStateTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_report;
            TextView tvViewReport = ViewBindings.findChildViewById(rootView, id);
            if (tvViewReport == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. Arguments are matched by position and many
            // share a type, so a swap here would compile but bind the wrong view to a field.
            return new ActivityAura5000AutoTestBinding((LinearLayout) rootView, autoTestHeaderView, flStateContainer,
                    ivStateIcon, llAutoTestIntro, llAutoTestRoot, llHeaderContainer, llReportContainer, llStateText,
                    llStepList, svReport, svStepList, binding_titleBar, tvAutoTestBottomTip, tvAutoTestItemDesc,
                    tvAutoTestItemTitle, tvExportPdf, tvRetry, tvRunningTip, tvStartTest, tvStateDesc, tvStateTitle,
                    tvViewReport);
        }
        // Reached only through a break. getResourceName gives "package:type/entry", e.g.
        // "com.welbedex.shinephone:id/tv_retry". It throws Resources.NotFoundException if the id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
