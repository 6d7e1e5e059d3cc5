/*
 * Gives typed access to the dialog_one_key_charge_discharge_result layout, whose root is a
 * LinearLayout, through fields for two inner LinearLayouts and five TextViews. inflate turns the
 * layout into a view tree and passes the root to bind. bind looks up seven children by id in order
 * and either builds the binding or throws for the first one missing. The root doubles as
 * llBackground and is what getRoot returns.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class DialogOneKeyChargeDischargeResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; bind takes it from the root rather than searching for it.
     */
    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llOverView;

    @NonNull
    public final TextView tvChargeResult;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDischargeResult;

    @NonNull
    public final TextView tvOneKeyChargeDischargeStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way in is bind, which has already found every view it passes.
     */
    private DialogOneKeyChargeDischargeResultBinding(@NonNull LinearLayout rootView,
                                                     @NonNull LinearLayout llBackground,
                                                     @NonNull LinearLayout llContent,
                                                     @NonNull LinearLayout llOverView,
                                                     @NonNull TextView tvChargeResult,
                                                     @NonNull TextView tvConfirm,
                                                     @NonNull TextView tvDischargeResult,
                                                     @NonNull TextView tvOneKeyChargeDischargeStatus,
                                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.llContent = llContent;
        this.llOverView = llOverView;
        this.tvChargeResult = tvChargeResult;
        this.tvConfirm = tvConfirm;
        this.tvDischargeResult = tvDischargeResult;
        this.tvOneKeyChargeDischargeStatus = tvOneKeyChargeDischargeStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOneKeyChargeDischargeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the result is detached and the XML root's layout parameters are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOneKeyChargeDischargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the layout root reaches bind; parent, if any, only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_one_key_charge_discharge_result, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent for addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOneKeyChargeDischargeResultBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so after a break it names the missing view.
        int id;
        missingId:
        {
            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException at once.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.ll_content;
            // findChildViewById searches the root's descendants and returns null if none carries
            // the id.
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_over_view;
            LinearLayout llOverView = ViewBindings.findChildViewById(rootView, id);
            if (llOverView == null) {
                break missingId;
            }

            id = R.id.tv_charge_result;
            TextView tvChargeResult = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeResult == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_discharge_result;
            TextView tvDischargeResult = ViewBindings.findChildViewById(rootView, id);
            if (tvDischargeResult == null) {
                break missingId;
            }

            id = R.id.tv_one_key_charge_discharge_status;
            // Example: with tv_one_key_charge_discharge_status absent, the five lookups above
            // pass, id takes this value and the break skips tv_title. The message then names
            // tv_one_key_charge_discharge_status.
            TextView tvOneKeyChargeDischargeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOneKeyChargeDischargeStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups found a view; the root is passed as both
            // rootView and llBackground.
            return new DialogOneKeyChargeDischargeResultBinding((LinearLayout) rootView, llBackground,
                    llContent, llOverView, tvChargeResult, tvConfirm, tvDischargeResult,
                    tvOneKeyChargeDischargeStatus, tvTitle);
        }
        // Converting the id to its resource name makes the exception identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
