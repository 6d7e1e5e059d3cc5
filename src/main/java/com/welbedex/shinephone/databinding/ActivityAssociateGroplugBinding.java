/*
 * Binds the activity_associate_groplug layout, giving typed access to a LinearLayout, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and hands its root to bind. bind
 * finds the three views by ID in that order and stops at the first one missing, throwing a
 * NullPointerException that names it. Only a fully resolved set reaches the private constructor.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityAssociateGroplugBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final RecyclerView rvGroplugList;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    /**
     * Private so that every instance comes from a successful bind.
     */
    private ActivityAssociateGroplugBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNoData, @NonNull RecyclerView rvGroplugList,
            @NonNull SwipeRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.llNoData = llNoData;
        this.rvGroplugList = rvGroplugList;
        this.srlRefresh = srlRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssociateGroplugBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssociateGroplugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root. Attaching is done below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_associate_groplug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssociateGroplugBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the view being looked up; a null result breaks out with id still pointing at
        // it.
        missingId: {
            id = R.id.ll_no_data;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.rv_groplug_list;
            RecyclerView rvGroplugList = ViewBindings.findChildViewById(rootView, id);
            if (rvGroplugList == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException
            // is thrown.
            return new ActivityAssociateGroplugBinding((LinearLayout) rootView, llNoData,
                    rvGroplugList, srlRefresh);
        }
        // If ll_no_data and rv_groplug_list are found but srl_refresh is not, id is
        // R.id.srl_refresh and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
