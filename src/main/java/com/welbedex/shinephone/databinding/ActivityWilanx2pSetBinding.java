/*
 * Binds the activity_wilanx2p_set layout, a LinearLayout holding a header and six ArrowPreference
 * rows. inflate turns the layout into views and passes the root to bind. bind wraps the header in
 * a HeaderViewTitleV4Binding, then finds each preference row by ID in a fixed order and throws on
 * the first one missing. Callers reach the rows through the final fields and the container through
 * getRoot.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.ArrowPreference;

public final class ActivityWilanx2pSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final ArrowPreference prefDemandParams;

    @NonNull
    public final ArrowPreference prefPhaseAdjustMode;

    @NonNull
    public final ArrowPreference prefReverseFlowParams;

    @NonNull
    public final ArrowPreference prefSocParams;

    @NonNull
    public final ArrowPreference prefTouTimer;

    @NonNull
    public final ArrowPreference prefWorkMode;

    /**
     * Invoked only from bind once the header and all six rows have been found, so every field is
     * non-null in an existing instance.
     */
    private ActivityWilanx2pSetBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderViewTitleV4Binding headerTitle,
            @NonNull ArrowPreference prefDemandParams,
            @NonNull ArrowPreference prefPhaseAdjustMode,
            @NonNull ArrowPreference prefReverseFlowParams, @NonNull ArrowPreference prefSocParams,
            @NonNull ArrowPreference prefTouTimer, @NonNull ArrowPreference prefWorkMode) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.prefDemandParams = prefDemandParams;
        this.prefPhaseAdjustMode = prefPhaseAdjustMode;
        this.prefReverseFlowParams = prefReverseFlowParams;
        this.prefSocParams = prefSocParams;
        this.prefTouTimer = prefTouTimer;
        this.prefWorkMode = prefWorkMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWilanx2pSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so no parent layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWilanx2pSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added manually afterwards,
        // and that step needs parent to be non-null when the flag is true.
        View root = inflater.inflate(R.layout.activity_wilanx2p_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWilanx2pSetBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // The header here sits under header_title rather than headerView and is checked first.
            // It is wrapped in its own binding before any preference row is looked up.
            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            // The six rows are checked in declaration order, and id is refreshed before each
            // lookup; if pref_soc_params and pref_work_mode are both missing, only pref_soc_params
            // is reported.
            id = R.id.pref_demand_params;
            // The generic lookup returns whatever type the assignment asks for, so each of these
            // IDs must hold an ArrowPreference or subclass, or a ClassCastException is thrown
            // here.
            ArrowPreference prefDemandParams = ViewBindings.findChildViewById(rootView, id);
            if (prefDemandParams == null) {
                break missingId;
            }

            id = R.id.pref_phase_adjust_mode;
            ArrowPreference prefPhaseAdjustMode = ViewBindings.findChildViewById(rootView, id);
            if (prefPhaseAdjustMode == null) {
                break missingId;
            }

            id = R.id.pref_reverse_flow_params;
            ArrowPreference prefReverseFlowParams = ViewBindings.findChildViewById(rootView, id);
            if (prefReverseFlowParams == null) {
                break missingId;
            }

            id = R.id.pref_soc_params;
            ArrowPreference prefSocParams = ViewBindings.findChildViewById(rootView, id);
            if (prefSocParams == null) {
                break missingId;
            }

            id = R.id.pref_tou_timer;
            ArrowPreference prefTouTimer = ViewBindings.findChildViewById(rootView, id);
            if (prefTouTimer == null) {
                break missingId;
            }

            id = R.id.pref_work_mode;
            ArrowPreference prefWorkMode = ViewBindings.findChildViewById(rootView, id);
            if (prefWorkMode == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; another root element type throws a
            // ClassCastException.
            return new ActivityWilanx2pSetBinding((LinearLayout) rootView, binding_headerTitle,
                    prefDemandParams, prefPhaseAdjustMode, prefReverseFlowParams, prefSocParams,
                    prefTouTimer, prefWorkMode);
        }
        // id holds the first ID that was not found, so the message carries its package:id/name
        // form, e.g. ending in id/pref_tou_timer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
