/*
 * Binds the activity_aura5000_associate_inverter layout to a LinearLayout and a TextView found by
 * ID. inflate builds the tree and passes its root to bind, which throws a NullPointerException
 * naming the first ID it cannot find. A returned binding therefore has both fields set.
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

public final class ActivityAura5000AssociateInverterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llInverterList;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Called only from bind once both lookups succeed.
     */
    private ActivityAura5000AssociateInverterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llInverterList, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.llInverterList = llInverterList;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAura5000AssociateInverterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAura5000AssociateInverterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root. A true attachToParent
        // requires a non-null parent below.
        View root = inflater.inflate(R.layout.activity_aura5000_associate_inverter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAura5000AssociateInverterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it on the missing view.
        missingId: {
            id = R.id.ll_inverter_list;
            LinearLayout llInverterList = ViewBindings.findChildViewById(rootView, id);
            if (llInverterList == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ActivityAura5000AssociateInverterBinding((LinearLayout) rootView,
                    llInverterList, tvConfirm);
        }
        // If ll_inverter_list is found but tv_confirm is not, the message ends with the resource
        // name of tv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
