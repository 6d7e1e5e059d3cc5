/*
 * Gives typed access to the fourteen required views inside the fragment_au_grid layout, whose root
 * must be a LinearLayout. The inflate overloads create that layout and pass its root to bind. bind
 * fetches each child in a fixed order, breaks out at the first absent id and raises a
 * NullPointerException that names it. Only when every lookup succeeds does the private constructor
 * run, storing each reference unchanged; getRoot later hands back the root.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentAuGridBinding implements ViewBinding {
    /**
     * Top-level view of the layout; none of the public fields refers to it, since each of them is
     * a descendant found by bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final LinearLayout llCompany;

    @NonNull
    public final LinearLayout llLfdi;

    @NonNull
    public final LinearLayout llLfdiQuestionClick;

    @NonNull
    public final LinearLayout llPort;

    @NonNull
    public final LinearLayout llServerHost;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvCompanyTitle;

    @NonNull
    public final TextView tvIpTitle;

    @NonNull
    public final TextView tvLfdi;

    @NonNull
    public final TextView tvLfdiTitle;

    @NonNull
    public final TextView tvPort;

    @NonNull
    public final TextView tvPortTitle;

    @NonNull
    public final TextView tvServerHost;

    /**
     * Private and reached only through bind after all fourteen references were found, so every
     * public field is non-null for the life of the binding.
     */
    private FragmentAuGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
                                  @NonNull LinearLayout llCompany, @NonNull LinearLayout llLfdi,
                                  @NonNull LinearLayout llLfdiQuestionClick, @NonNull LinearLayout llPort,
                                  @NonNull LinearLayout llServerHost, @NonNull TextView tvCompany,
                                  @NonNull TextView tvCompanyTitle, @NonNull TextView tvIpTitle,
                                  @NonNull TextView tvLfdi, @NonNull TextView tvLfdiTitle,
                                  @NonNull TextView tvPort, @NonNull TextView tvPortTitle,
                                  @NonNull TextView tvServerHost) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.llCompany = llCompany;
        this.llLfdi = llLfdi;
        this.llLfdiQuestionClick = llLfdiQuestionClick;
        this.llPort = llPort;
        this.llServerHost = llServerHost;
        this.tvCompany = tvCompany;
        this.tvCompanyTitle = tvCompanyTitle;
        this.tvIpTitle = tvIpTitle;
        this.tvLfdi = tvLfdi;
        this.tvLfdiTitle = tvLfdiTitle;
        this.tvPort = tvPort;
        this.tvPortTitle = tvPortTitle;
        this.tvServerHost = tvServerHost;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the new view tree unparented.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuGridBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the return value as the layout's own root; with
        // true, inflate would return parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_au_grid, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException before
            // any binding is made.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuGridBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently in progress, so it still names the failing id when
        // control breaks out of the block.
        int id;
        missingId:
        {
            id = R.id.iv_copy;
            // findChildViewById looks below rootView, so an id placed on the root itself would
            // count as missing. The order of these lookups decides which id is reported when
            // several are absent.
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.ll_company;
            LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
            if (llCompany == null) {
                break missingId;
            }

            id = R.id.ll_lfdi;
            LinearLayout llLfdi = ViewBindings.findChildViewById(rootView, id);
            if (llLfdi == null) {
                break missingId;
            }

            id = R.id.ll_lfdi_question_click;
            LinearLayout llLfdiQuestionClick = ViewBindings.findChildViewById(rootView, id);
            if (llLfdiQuestionClick == null) {
                break missingId;
            }

            id = R.id.ll_port;
            LinearLayout llPort = ViewBindings.findChildViewById(rootView, id);
            if (llPort == null) {
                break missingId;
            }

            id = R.id.ll_server_host;
            LinearLayout llServerHost = ViewBindings.findChildViewById(rootView, id);
            if (llServerHost == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_company_title;
            TextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTitle == null) {
                break missingId;
            }

            id = R.id.tv_ip_title;
            TextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIpTitle == null) {
                break missingId;
            }

            id = R.id.tv_lfdi;
            TextView tvLfdi = ViewBindings.findChildViewById(rootView, id);
            if (tvLfdi == null) {
                break missingId;
            }

            id = R.id.tv_lfdi_title;
            TextView tvLfdiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLfdiTitle == null) {
                break missingId;
            }

            id = R.id.tv_port;
            TextView tvPort = ViewBindings.findChildViewById(rootView, id);
            if (tvPort == null) {
                break missingId;
            }

            id = R.id.tv_port_title;
            TextView tvPortTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPortTitle == null) {
                break missingId;
            }

            id = R.id.tv_server_host;
            TextView tvServerHost = ViewBindings.findChildViewById(rootView, id);
            if (tvServerHost == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The cast to LinearLayout is unchecked, so a
            // different root type throws ClassCastException instead of the missing-view message.
            return new FragmentAuGridBinding((LinearLayout) rootView, ivCopy, llCompany, llLfdi,
                    llLfdiQuestionClick, llPort, llServerHost, tvCompany, tvCompanyTitle, tvIpTitle,
                    tvLfdi, tvLfdiTitle, tvPort, tvPortTitle, tvServerHost);
        }
        // Converts the failing int id into its resource name, for example one ending in
        // id/tv_server_host, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
