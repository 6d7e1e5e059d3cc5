/*
 * Holds typed references to the activity_shine4gx3_set layout: a V4 header binding, three
 * ItemShine4gx3CertOptionBinding rows and the llCertMenu container, all under a LinearLayout root.
 * A caller either inflates the layout through one of the inflate overloads, both of which end in
 * bind, or passes an already inflated root to bind directly. bind finds every required child once
 * and hands them to the private constructor. After construction each public field is non-null and
 * fixed for the life of the object.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class ActivityShine4gx3SetBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and exposed only through getRoot, which
     * returns the concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a plain View: bind wraps the view found under R.id.header_title
     * with HeaderViewTitleV4Binding.bind.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    /**
     * The three item fields share one binding type. Each wraps a different included row, told
     * apart only by the ID that bind looked it up with.
     */
    @NonNull
    public final ItemShine4gx3CertOptionBinding itemCertDownload;

    @NonNull
    public final ItemShine4gx3CertOptionBinding itemCertGenerate;

    @NonNull
    public final ItemShine4gx3CertOptionBinding itemCertUpload;

    @NonNull
    public final LinearLayout llCertMenu;

    private ActivityShine4gx3SetBinding(@NonNull LinearLayout rootView,
                                        @NonNull HeaderViewTitleV4Binding headerTitle,
                                        @NonNull ItemShine4gx3CertOptionBinding itemCertDownload,
                                        @NonNull ItemShine4gx3CertOptionBinding itemCertGenerate,
                                        @NonNull ItemShine4gx3CertOptionBinding itemCertUpload,
                                        @NonNull LinearLayout llCertMenu) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.itemCertDownload = itemCertDownload;
        this.itemCertGenerate = itemCertGenerate;
        this.itemCertUpload = itemCertUpload;
        this.llCertMenu = llCertMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShine4gx3SetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no parent to build layout params for the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShine4gx3SetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach is always false during inflation, so the parent only supplies layout params.
        // Attaching by hand below means bind always receives the layout's own root, not the parent
        // that inflate returns when it attaches itself.
        View root = inflater.inflate(R.layout.activity_shine4gx3_set, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShine4gx3SetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn, and the first missing one stops binding with a
        // NullPointerException naming its resource ID. A layout edit that drops or renames an ID
        // therefore fails here, not later at a field access.
        int id = R.id.header_title;
        View headerTitleRoot = ViewBindings.findChildViewById(rootView, id);
        if (headerTitleRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The header is an included layout, so its root is handed to the nested binding's own
        // bind.
        HeaderViewTitleV4Binding headerTitle = HeaderViewTitleV4Binding.bind(headerTitleRoot);

        id = R.id.item_cert_download;
        View itemCertDownloadRoot = ViewBindings.findChildViewById(rootView, id);
        if (itemCertDownloadRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ItemShine4gx3CertOptionBinding itemCertDownload = ItemShine4gx3CertOptionBinding.bind(itemCertDownloadRoot);

        id = R.id.item_cert_generate;
        View itemCertGenerateRoot = ViewBindings.findChildViewById(rootView, id);
        if (itemCertGenerateRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ItemShine4gx3CertOptionBinding itemCertGenerate = ItemShine4gx3CertOptionBinding.bind(itemCertGenerateRoot);

        id = R.id.item_cert_upload;
        View itemCertUploadRoot = ViewBindings.findChildViewById(rootView, id);
        if (itemCertUploadRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ItemShine4gx3CertOptionBinding itemCertUpload = ItemShine4gx3CertOptionBinding.bind(itemCertUploadRoot);

        id = R.id.ll_cert_menu;
        // llCertMenu is a plain LinearLayout and is stored directly; the generic return of
        // findChildViewById takes the declared type.
        LinearLayout llCertMenu = ViewBindings.findChildViewById(rootView, id);
        if (llCertMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout. Any other root type throws ClassCastException here,
        // after all children were found.
        return new ActivityShine4gx3SetBinding((LinearLayout) rootView, headerTitle, itemCertDownload,
                itemCertGenerate, itemCertUpload, llCertMenu);
    }
}
