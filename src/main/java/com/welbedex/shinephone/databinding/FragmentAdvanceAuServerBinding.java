/*
 * Holds direct references to the views of the fragment_advance_au_server layout so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and passes the
 * new root to bind. bind looks up each required child by id, stops at the first one that is
 * missing and throws with its resource name; otherwise it calls the private constructor, which
 * only stores the references. The root must be a LinearLayout, and it is also exposed as
 * llUrlSetting, so those two names refer to the same object. Each bind call builds a new set of
 * references, and instances share no state.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;

public final class FragmentAdvanceAuServerBinding implements ViewBinding {
    /**
     * The top-level view this binding was built from, returned by getRoot; it is the same object
     * as llUrlSetting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLockNext;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clUnlock;

    /**
     * Only the container view is held here; this class places no fragment into it.
     */
    @NonNull
    public final FragmentContainerView fragmentAugridfragment;

    @NonNull
    public final ImageView ivAuPortNext;

    @NonNull
    public final ImageView ivAuServerNext;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout llAuHost;

    @NonNull
    public final LinearLayout llAuPort;

    @NonNull
    public final LinearLayout llAuServerHost;

    /**
     * bind fills this from the root view itself rather than from a child lookup, so changes to it
     * affect the whole layout's outer container.
     */
    @NonNull
    public final LinearLayout llUrlSetting;

    @NonNull
    public final AppCompatTextView tvAuServerHost;

    @NonNull
    public final AppCompatTextView tvAuServerHostTitle;

    @NonNull
    public final AppCompatTextView tvAuServerPort;

    @NonNull
    public final AppCompatTextView tvAuServerPortTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the body just stores them.
     */
    private FragmentAdvanceAuServerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockNext,
                                          @NonNull Button btnNext, @NonNull ConstraintLayout clUnlock,
                                          @NonNull FragmentContainerView fragmentAugridfragment,
                                          @NonNull ImageView ivAuPortNext, @NonNull ImageView ivAuServerNext,
                                          @NonNull ImageView ivLock, @NonNull LinearLayout llAuHost,
                                          @NonNull LinearLayout llAuPort, @NonNull LinearLayout llAuServerHost,
                                          @NonNull LinearLayout llUrlSetting,
                                          @NonNull AppCompatTextView tvAuServerHost,
                                          @NonNull AppCompatTextView tvAuServerHostTitle,
                                          @NonNull AppCompatTextView tvAuServerPort,
                                          @NonNull AppCompatTextView tvAuServerPortTitle) {
        this.rootView = rootView;
        this.btnLockNext = btnLockNext;
        this.btnNext = btnNext;
        this.clUnlock = clUnlock;
        this.fragmentAugridfragment = fragmentAugridfragment;
        this.ivAuPortNext = ivAuPortNext;
        this.ivAuServerNext = ivAuServerNext;
        this.ivLock = ivLock;
        this.llAuHost = llAuHost;
        this.llAuPort = llAuPort;
        this.llAuServerHost = llAuServerHost;
        this.llUrlSetting = llUrlSetting;
        this.tvAuServerHost = tvAuServerHost;
        this.tvAuServerHostTitle = tvAuServerHostTitle;
        this.tvAuServerPort = tvAuServerPort;
        this.tvAuServerPortTitle = tvAuServerPortTitle;
    }

    /**
     * Returns the top-level LinearLayout the binding was built from, the same instance as
     * llUrlSetting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with a null parent and attachToParent false, so the new view tree stays detached.
     */
    @NonNull
    public static FragmentAdvanceAuServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdvanceAuServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, because with true
        // inflate would return parent and bind would search the wrong tree; parent only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.fragment_advance_au_server, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException before any binding exists.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdvanceAuServerBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Labeled block used as an early exit: any failed lookup breaks out to the throw below,
        // and only a fully successful pass reaches the return inside it.
        missingId:
        {
            id = R.id.btn_lock_next;
            // ViewBindings.findChildViewById searches the views beneath rootView, not rootView
            // itself. The lookups run in this fixed order, so if several ids are missing, the
            // first one listed here is the one reported.
            TextView btnLockNext = ViewBindings.findChildViewById(rootView, id);
            if (btnLockNext == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cl_unlock;
            ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
            if (clUnlock == null) {
                break missingId;
            }

            id = R.id.fragment_augridfragment;
            FragmentContainerView fragmentAugridfragment = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAugridfragment == null) {
                break missingId;
            }

            id = R.id.iv_au_port_next;
            ImageView ivAuPortNext = ViewBindings.findChildViewById(rootView, id);
            if (ivAuPortNext == null) {
                break missingId;
            }

            id = R.id.iv_au_server_next;
            ImageView ivAuServerNext = ViewBindings.findChildViewById(rootView, id);
            if (ivAuServerNext == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ll_au_host;
            LinearLayout llAuHost = ViewBindings.findChildViewById(rootView, id);
            if (llAuHost == null) {
                break missingId;
            }

            id = R.id.ll_au_port;
            LinearLayout llAuPort = ViewBindings.findChildViewById(rootView, id);
            if (llAuPort == null) {
                break missingId;
            }

            id = R.id.ll_au_server_host;
            LinearLayout llAuServerHost = ViewBindings.findChildViewById(rootView, id);
            if (llAuServerHost == null) {
                break missingId;
            }

            // No lookup here: the root itself becomes this field through an unchecked cast, so a
            // root that is not a LinearLayout throws ClassCastException rather than the missing-id
            // error.
            LinearLayout llUrlSetting = (LinearLayout) rootView;

            id = R.id.tv_au_server_host;
            AppCompatTextView tvAuServerHost = ViewBindings.findChildViewById(rootView, id);
            if (tvAuServerHost == null) {
                break missingId;
            }

            id = R.id.tv_au_server_host_title;
            AppCompatTextView tvAuServerHostTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuServerHostTitle == null) {
                break missingId;
            }

            id = R.id.tv_au_server_port;
            AppCompatTextView tvAuServerPort = ViewBindings.findChildViewById(rootView, id);
            if (tvAuServerPort == null) {
                break missingId;
            }

            id = R.id.tv_au_server_port_title;
            AppCompatTextView tvAuServerPortTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuServerPortTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen child lookups succeeded; the root is cast again for
            // the rootView field and is passed alongside llUrlSetting, which is the same object.
            return new FragmentAdvanceAuServerBinding((LinearLayout) rootView, btnLockNext, btnNext,
                    clUnlock, fragmentAugridfragment, ivAuPortNext, ivAuServerNext, ivLock, llAuHost,
                    llAuPort, llAuServerHost, llUrlSetting, tvAuServerHost, tvAuServerHostTitle,
                    tvAuServerPort, tvAuServerPortTitle);
        }
        // Turns the numeric id into its package:type/entry resource name for the message; for
        // example, a missing tv_au_server_port gives a name ending in id/tv_au_server_port.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, and no partial binding is returned, so callers get
        // either every view or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
