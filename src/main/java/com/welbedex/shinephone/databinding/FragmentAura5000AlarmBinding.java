/*
 * Binds the fragment_aura5000_alarm layout, whose whole content is a single TextView, so the root
 * and tvHint are the same view.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbedex.shinephone.R;

public final class FragmentAura5000AlarmBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvHint;

    private FragmentAura5000AlarmBinding(@NonNull TextView rootView, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAura5000AlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAura5000AlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aura5000_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAura5000AlarmBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView; no id lookup follows
        // because there are no children to find.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is unchecked, so a root that is not a TextView throws ClassCastException.
        TextView tvHint = (TextView) rootView;

        // One instance fills both rootView and tvHint, so getRoot() and tvHint refer to the same
        // view.
        return new FragmentAura5000AlarmBinding(tvHint, tvHint);
    }
}
