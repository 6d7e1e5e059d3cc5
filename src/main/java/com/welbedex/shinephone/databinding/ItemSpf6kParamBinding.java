/*
 * Binds the item_spf6k_param layout, a LinearLayout root holding one required TextView with id
 * tv_title, into a holder with typed fields. Both inflate overloads end in bind, which looks the
 * child up and throws if it is absent, so a returned holder has non-null fields.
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

public final class ItemSpf6kParamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemSpf6kParamBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpf6kParamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpf6kParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true the root is
        // added by hand, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.item_spf6k_param, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpf6kParamBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        // The label lets one throw at the end serve the lookup. Finding tv_title returns the
        // binding from inside the block, while a miss jumps past the return.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSpf6kParamBinding((LinearLayout) rootView, tvTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:id/tv_title for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
