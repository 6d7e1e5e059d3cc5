/*
 * Binds an update-progress screen layout to typed fields: a progress bar and step view from the
 * app's own view package, a retry button, a nested toolbar binding, two images, two LinearLayout
 * containers and six TextViews. inflate builds the tree and calls bind. bind resolves fourteen
 * required ids in a fixed order, turning the headerView child into its own ToobarTitleBinding
 * before continuing. The result either holds every reference or is never created, since the first
 * missing id ends bind with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoProgressBar;
import com.welbedex.shinephone.view.CustomStepView;

public final class ActivityDatalogerBleUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's AutoProgressBar, so the layout view with id bp_progress must be that
     * class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AutoProgressBar bpProgress;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final CustomStepView csvTitle;

    /**
     * Holds a nested binding rather than a View. Its views are reached through this object, which
     * ToobarTitleBinding.bind creates during this class's bind.
     */
    @NonNull
    public final ToobarTitleBinding headerView;

    @NonNull
    public final ImageView ivUpdata;

    @NonNull
    public final ImageView ivUpdataError;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final LinearLayout llUpdating;

    @NonNull
    public final TextView tvErrorTittle;

    @NonNull
    public final TextView tvHostName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTips2;

    @NonNull
    public final TextView tvTitleUpdating;

    /**
     * Private so instances come only from bind, which passes the nested binding instead of the raw
     * header view.
     */
    private ActivityDatalogerBleUpdateBinding(@NonNull LinearLayout rootView,
            @NonNull AutoProgressBar bpProgress, @NonNull Button btnRetry,
            @NonNull CustomStepView csvTitle, @NonNull ToobarTitleBinding headerView,
            @NonNull ImageView ivUpdata, @NonNull ImageView ivUpdataError,
            @NonNull LinearLayout llError, @NonNull LinearLayout llUpdating,
            @NonNull TextView tvErrorTittle, @NonNull TextView tvHostName,
            @NonNull TextView tvProgress, @NonNull TextView tvTips, @NonNull TextView tvTips2,
            @NonNull TextView tvTitleUpdating) {
        this.rootView = rootView;
        this.bpProgress = bpProgress;
        this.btnRetry = btnRetry;
        this.csvTitle = csvTitle;
        this.headerView = headerView;
        this.ivUpdata = ivUpdata;
        this.ivUpdataError = ivUpdataError;
        this.llError = llError;
        this.llUpdating = llUpdating;
        this.tvErrorTittle = tvErrorTittle;
        this.tvHostName = tvHostName;
        this.tvProgress = tvProgress;
        this.tvTips = tvTips;
        this.tvTips2 = tvTips2;
        this.tvTitleUpdating = tvTitleUpdating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDatalogerBleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDatalogerBleUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout parameters only; attaching here would make the call return
        // parent, which bind cannot use as the layout root.
        View root = inflater.inflate(R.layout.activity_dataloger_ble_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDatalogerBleUpdateBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Ids are tried in the order they are declared. If the fifth view iv_updata is missing, id
        // holds iv_updata when the block is left, so that is the name reported and nothing after
        // it is looked up.
        missingId: {
            id = R.id.bp_progress;
            AutoProgressBar bpProgress = ViewBindings.findChildViewById(rootView, id);
            if (bpProgress == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.csv_title;
            CustomStepView csvTitle = ViewBindings.findChildViewById(rootView, id);
            if (csvTitle == null) {
                break missingId;
            }

            id = R.id.headerView;
            // Looked up as a plain View because only its presence is checked here; its type and
            // inner views are left to the nested binding.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates straight out of this method and
            // bypasses the missingId message below.
            ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

            id = R.id.iv_updata;
            ImageView ivUpdata = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdata == null) {
                break missingId;
            }

            id = R.id.iv_updata_error;
            ImageView ivUpdataError = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdataError == null) {
                break missingId;
            }

            id = R.id.ll_error;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.ll_updating;
            LinearLayout llUpdating = ViewBindings.findChildViewById(rootView, id);
            if (llUpdating == null) {
                break missingId;
            }

            id = R.id.tv_error_tittle;
            TextView tvErrorTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTittle == null) {
                break missingId;
            }

            id = R.id.tv_host_name;
            TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
            if (tvHostName == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips2;
            TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips2 == null) {
                break missingId;
            }

            id = R.id.tv_title_updating;
            TextView tvTitleUpdating = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleUpdating == null) {
                break missingId;
            }

            // The nested binding, not the header View, is stored, so callers reach the header's
            // views through headerView's fields.
            return new ActivityDatalogerBleUpdateBinding((LinearLayout) rootView, bpProgress,
                    btnRetry, csvTitle, binding_headerView, ivUpdata, ivUpdataError, llError,
                    llUpdating, tvErrorTittle, tvHostName, tvProgress, tvTips, tvTips2,
                    tvTitleUpdating);
        }
        // Only a break reaches this point, so id names a view missing from the root's subtree; the
        // nested binding's own failures never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
