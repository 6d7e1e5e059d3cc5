/*
 * Binds the fragment_aura5000_chart layout: two fragment containers, a plain View and the
 * LinearLayout root, which is also exposed as llRoot. inflate creates the tree and passes it to
 * bind, which looks up the three child ids and throws for the first one that is missing.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentAura5000ChartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the container view is held; this class puts no fragment into it.
     */
    @NonNull
    public final FragmentContainerView fragmentChart;

    @NonNull
    public final FragmentContainerView fragmentTimeSelect3;

    @NonNull
    public final LinearLayout llRoot;

    /**
     * Typed as View, so bind accepts any view class that carries this id.
     */
    @NonNull
    public final View viewPoint;

    private FragmentAura5000ChartBinding(@NonNull LinearLayout rootView,
                                         @NonNull FragmentContainerView fragmentChart,
                                         @NonNull FragmentContainerView fragmentTimeSelect3,
                                         @NonNull LinearLayout llRoot,
                                         @NonNull View viewPoint) {
        this.rootView = rootView;
        this.fragmentChart = fragmentChart;
        this.fragmentTimeSelect3 = fragmentTimeSelect3;
        this.llRoot = llRoot;
        this.viewPoint = viewPoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAura5000ChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAura5000ChartBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // With attachToRoot false the return value is the layout root, which bind expects; a
        // requested attach is done separately below, with a parent that must not be null.
        View root = inflater.inflate(R.layout.fragment_aura5000_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAura5000ChartBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fragment_chart;
            FragmentContainerView fragmentChart = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChart == null) {
                break missingId;
            }

            id = R.id.fragment_time_select_3;
            FragmentContainerView fragmentTimeSelect3 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTimeSelect3 == null) {
                break missingId;
            }

            // Not looked up: the root itself goes through an unchecked cast, so a root of another
            // type throws ClassCastException after the two container lookups but before view_point
            // is checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.view_point;
            View viewPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewPoint == null) {
                break missingId;
            }

            // rootView and llRoot receive the same object, so getRoot() == llRoot.
            return new FragmentAura5000ChartBinding((LinearLayout) rootView, fragmentChart,
                    fragmentTimeSelect3, llRoot, viewPoint);
        }
        // Names the failing id; for example, a missing view_point produces a message ending in
        // id/view_point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
