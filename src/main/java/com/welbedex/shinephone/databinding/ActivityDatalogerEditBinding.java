/*
 * Binds a layout with four TextViews, a content LinearLayout and a nested header binding to typed
 * fields. inflate builds the tree and passes it to bind. bind resolves six ids in a fixed order
 * and wraps the headerView child in a HeaderViewTitleV4Binding. It then returns a binding holding
 * the cast LinearLayout root and those references, or throws on the first id it cannot find.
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

public final class ActivityDatalogerEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etAlias;

    @NonNull
    public final TextView etSn;

    /**
     * A nested binding rather than a View; HeaderViewTitleV4Binding.bind builds it from the child
     * found under the headerView id.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvAlias;

    @NonNull
    public final TextView tvSn;

    private ActivityDatalogerEditBinding(@NonNull LinearLayout rootView, @NonNull TextView etAlias,
            @NonNull TextView etSn, @NonNull HeaderViewTitleV4Binding headerView,
            @NonNull LinearLayout llContent, @NonNull TextView tvAlias, @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.etAlias = etAlias;
        this.etSn = etSn;
        this.headerView = headerView;
        this.llContent = llContent;
        this.tvAlias = tvAlias;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDatalogerEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDatalogerEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root, which bind must receive.
        // Attaching to parent, when asked, is done afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dataloger_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDatalogerEditBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Each miss breaks out with id still set to that lookup. For example, a missing et_sn is
        // reported by name even though et_alias was already found.
        missingId: {
            id = R.id.et_alias;
            TextView etAlias = ViewBindings.findChildViewById(rootView, id);
            if (etAlias == null) {
                break missingId;
            }

            id = R.id.et_sn;
            TextView etSn = ViewBindings.findChildViewById(rootView, id);
            if (etSn == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Exceptions from the nested bind leave this method directly instead of going through
            // the missing-view message below.
            HeaderViewTitleV4Binding binding_headerView = HeaderViewTitleV4Binding.bind(headerView);

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_alias;
            TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
            if (tvAlias == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException after
            // all lookups have passed.
            return new ActivityDatalogerEditBinding((LinearLayout) rootView, etAlias, etSn,
                    binding_headerView, llContent, tvAlias, tvSn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
