/*
 * Binds the activity_wilanx2_config layout, exposing its step view, a toolbar-style header, three
 * option rows and two text views as final fields. inflate creates the view tree and passes its
 * root to bind, which checks each required child in a fixed order. It throws on the first one
 * missing, or builds the instance when all are found. The header is wrapped in its own
 * ToobarTitleBinding, so its inner views come from that object. getRoot hands back the
 * RelativeLayout that contains them all.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.CustomStepView;

public final class ActivityWilanx2ConfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomStepView csvTitle;

    @NonNull
    public final ToobarTitleBinding headerView;

    @NonNull
    public final LinearLayout ll4g;

    @NonNull
    public final LinearLayout llLan;

    @NonNull
    public final LinearLayout llWifi;

    @NonNull
    public final TextView tvAdvance;

    @NonNull
    public final TextView tvLan;

    /**
     * Reached only from bind once all seven children have been found, so every public field is
     * non-null from the moment an instance exists.
     */
    private ActivityWilanx2ConfigBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomStepView csvTitle, @NonNull ToobarTitleBinding headerView,
            @NonNull LinearLayout ll4g, @NonNull LinearLayout llLan, @NonNull LinearLayout llWifi,
            @NonNull TextView tvAdvance, @NonNull TextView tvLan) {
        this.rootView = rootView;
        this.csvTitle = csvTitle;
        this.headerView = headerView;
        this.ll4g = ll4g;
        this.llLan = llLan;
        this.llWifi = llWifi;
        this.tvAdvance = tvAdvance;
        this.tvLan = tvLan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWilanx2ConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container: no parent layout params are applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWilanx2ConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the root is added by hand instead,
        // which needs parent to be non-null whenever the flag is true.
        View root = inflater.inflate(R.layout.activity_wilanx2_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWilanx2ConfigBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Lookups run in the order the fields are declared, and id is updated before each one;
            // with ll_4g and tv_lan both absent, the error names ll_4g because it is checked
            // first.
            id = R.id.csv_title;
            CustomStepView csvTitle = ViewBindings.findChildViewById(rootView, id);
            if (csvTitle == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Building the header's binding here resolves the header's own children before the
            // remaining lookups in this layout continue.
            ToobarTitleBinding binding_headerView = ToobarTitleBinding.bind(headerView);

            id = R.id.ll_4g;
            LinearLayout ll4g = ViewBindings.findChildViewById(rootView, id);
            if (ll4g == null) {
                break missingId;
            }

            id = R.id.ll_lan;
            LinearLayout llLan = ViewBindings.findChildViewById(rootView, id);
            if (llLan == null) {
                break missingId;
            }

            id = R.id.ll_wifi;
            LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
            if (llWifi == null) {
                break missingId;
            }

            id = R.id.tv_advance;
            TextView tvAdvance = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvance == null) {
                break missingId;
            }

            id = R.id.tv_lan;
            TextView tvLan = ViewBindings.findChildViewById(rootView, id);
            if (tvLan == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout whose top element is another type
            // fails with a ClassCastException at this point.
            return new ActivityWilanx2ConfigBinding((RelativeLayout) rootView, csvTitle,
                    binding_headerView, ll4g, llLan, llWifi, tvAdvance, tvLan);
        }
        // id still holds the ID of the view whose lookup failed, so the message names it, e.g.
        // ending in id/tv_advance when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
