/*
 * Binds the fragment_anti_reflux layout, a LinearLayout root with two required children, so code
 * can use them as fields. inflate creates the views and hands the root to bind, which finds each
 * child by id and throws if any lookup fails, naming the first missing id.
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

public final class FragmentAntiRefluxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSelectAntiReflux;

    @NonNull
    public final TextView tvAntiReflux;

    private FragmentAntiRefluxBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout llSelectAntiReflux,
                                     @NonNull TextView tvAntiReflux) {
        this.rootView = rootView;
        this.llSelectAntiReflux = llSelectAntiReflux;
        this.tvAntiReflux = tvAntiReflux;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAntiRefluxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAntiRefluxBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the optional attach
        // happens just below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_anti_reflux, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAntiRefluxBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so breaking out of this block leaves the missing view's id
        // for the error message.
        missingId:
        {
            id = R.id.ll_select_anti_reflux;
            LinearLayout llSelectAntiReflux = ViewBindings.findChildViewById(rootView, id);
            if (llSelectAntiReflux == null) {
                break missingId;
            }

            id = R.id.tv_anti_reflux;
            TextView tvAntiReflux = ViewBindings.findChildViewById(rootView, id);
            if (tvAntiReflux == null) {
                break missingId;
            }

            // The cast of the root is unchecked, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentAntiRefluxBinding((LinearLayout) rootView, llSelectAntiReflux, tvAntiReflux);
        }
        // getResourceName gives the readable name of the id, for example the one for
        // tv_anti_reflux, so the message points at the layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
