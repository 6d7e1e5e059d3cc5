/*
 * Binds the activity_aura5000_advance layout to typed fields for a SwipeRefreshLayout, a TabLayout
 * and a ViewPager2. inflate creates the tree and calls bind, which looks the three views up by ID
 * in that order. The first one absent ends the lookup with a NullPointerException naming it;
 * otherwise the views go to the private constructor, so a binding never holds a null field.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;

public final class ActivityAura5000AdvanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlPull;

    @NonNull
    public final TabLayout tlTab;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Reachable only from bind after all three lookups succeed.
     */
    private ActivityAura5000AdvanceBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRefreshLayout srlPull, @NonNull TabLayout tlTab,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.srlPull = srlPull;
        this.tlTab = tlTab;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAura5000AdvanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAura5000AdvanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so bind always gets the
        // layout root. This needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_aura5000_advance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAura5000AdvanceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its ID in id, so breaking out leaves id on the first missing
        // view.
        missingId: {
            id = R.id.srl_pull;
            SwipeRefreshLayout srlPull = ViewBindings.findChildViewById(rootView, id);
            if (srlPull == null) {
                break missingId;
            }

            id = R.id.tl_tab;
            TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
            if (tlTab == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other class throws ClassCastException at this
            // cast.
            return new ActivityAura5000AdvanceBinding((LinearLayout) rootView, srlPull, tlTab,
                    vpContent);
        }
        // For example, a missing tl_tab leaves id at R.id.tl_tab, and the message ends with its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
