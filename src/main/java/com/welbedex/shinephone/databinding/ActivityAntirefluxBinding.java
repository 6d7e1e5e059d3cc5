/*
 * Gives typed access to the views of the activity_antireflux layout, so callers avoid repeated ID
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by ID in a fixed order, wraps the header_title child in its own
 * HeaderViewTitleV4Binding, and passes everything to the private constructor. Every field is final
 * and set once, so a binding always refers to one inflated tree, and inflating again yields a new
 * tree and a new binding.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AntiRefluxSlider;

public final class ActivityAntirefluxBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which is how this class meets the ViewBinding
     * contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etValue;

    /**
     * Holds a nested binding rather than a raw View, so the header's inner views are reached
     * through this object's fields.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final LinearLayout llAntirelflux;

    @NonNull
    public final LinearLayout llBottomTips;

    @NonNull
    public final LinearLayout llValue;

    @NonNull
    public final AntiRefluxSlider slider;

    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvPercentTips;

    @NonNull
    public final TextView tvPower;

    @NonNull
    public final TextView tvRange;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvUnit;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field of a
     * constructed binding is null.
     */
    private ActivityAntirefluxBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText etValue, @NonNull HeaderViewTitleV4Binding headerTitle,
            @NonNull LinearLayout llAntirelflux, @NonNull LinearLayout llBottomTips,
            @NonNull LinearLayout llValue, @NonNull AntiRefluxSlider slider, @NonNull TextView tvEnable,
            @NonNull TextView tvPercentTips, @NonNull TextView tvPower, @NonNull TextView tvRange,
            @NonNull TextView tvSelect, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etValue = etValue;
        this.headerTitle = headerTitle;
        this.llAntirelflux = llAntirelflux;
        this.llBottomTips = llBottomTips;
        this.llValue = llValue;
        this.slider = slider;
        this.tvEnable = tvEnable;
        this.tvPercentTips = tvPercentTips;
        this.tvPower = tvPower;
        this.tvRange = tvRange;
        this.tvSelect = tvSelect;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAntirefluxBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent layout params and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAntirefluxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent only supplies layout params here,
        // and attaching is done by hand below, so bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_antireflux, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAntirefluxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup. The first lookup that returns null breaks out of this
        // labeled block with id still naming that view, so the code after the block reports
        // exactly that ID. Because the order is fixed, only the first missing ID is ever reported.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_value;
            EditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.header_title;
            // Typed as a plain View because it is only passed to the nested binding, not stored
            // itself.
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // Bound only after the null check, so the nested bind never receives null.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.ll_antirelflux;
            LinearLayout llAntirelflux = ViewBindings.findChildViewById(rootView, id);
            if (llAntirelflux == null) {
                break missingId;
            }

            id = R.id.ll_bottom_tips;
            LinearLayout llBottomTips = ViewBindings.findChildViewById(rootView, id);
            if (llBottomTips == null) {
                break missingId;
            }

            id = R.id.ll_value;
            LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
            if (llValue == null) {
                break missingId;
            }

            id = R.id.slider;
            // findChildViewById is generic, so a view with this ID that is not an AntiRefluxSlider
            // fails with ClassCastException here instead of taking the missing-ID path.
            AntiRefluxSlider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.tv_enable;
            TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            id = R.id.tv_percent_tips;
            TextView tvPercentTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentTips == null) {
                break missingId;
            }

            id = R.id.tv_power;
            TextView tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tv_range;
            TextView tvRange = ViewBindings.findChildViewById(rootView, id);
            if (tvRange == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed. The cast requires the layout root to
            // be a LinearLayout; any other root throws ClassCastException instead of returning a
            // binding.
            return new ActivityAntirefluxBinding((LinearLayout) rootView, btnConfirm, etValue,
                    binding_headerTitle, llAntirelflux, llBottomTips, llValue, slider, tvEnable,
                    tvPercentTips, tvPower, tvRange, tvSelect, tvUnit);
        }
        // getResourceName turns the int ID into its full name in the form package:id/entry. For
        // example, if btn_confirm is found but et_value is not, id is R.id.et_value at this point
        // and the message ends with id/et_value.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view fails here at bind time rather than leaving a null
        // field behind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
