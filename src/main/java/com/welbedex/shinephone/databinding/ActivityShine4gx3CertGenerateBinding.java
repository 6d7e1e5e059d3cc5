/*
 * Binds the certificate-generation screen layout to typed view references. inflate builds
 * R.layout.activity_shine4gx3_cert_generate and passes its LinearLayout root to bind. bind finds
 * each required child by ID, wraps the header subtree in its own binding and stores every result
 * through the private constructor. The containers, icons and texts are exposed only as fields, and
 * nothing here changes their visibility or text, so that is left to callers. Instances hold no
 * mutable state, and bind throws rather than return a partial binding when a child is missing.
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

public final class ActivityShine4gx3CertGenerateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnDownloadFile, btnRetry and btnStart are declared as TextView, so only TextView methods
     * are available on them without a cast.
     */
    @NonNull
    public final TextView btnDownloadFile;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final TextView btnStart;

    /**
     * Holds the nested header binding, not the header view, so the header's children are reached
     * through that object.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final ImageView ivCertFailed;

    @NonNull
    public final ImageView ivDownloadSuccess;

    @NonNull
    public final ImageView ivGenerateSuccess;

    @NonNull
    public final ImageView ivIllustration;

    @NonNull
    public final LinearLayout layoutCertFailed;

    @NonNull
    public final LinearLayout layoutDownloadSuccess;

    @NonNull
    public final LinearLayout layoutGenerate;

    @NonNull
    public final LinearLayout layoutGenerateSuccess;

    @NonNull
    public final TextView tvCertFailedDesc;

    @NonNull
    public final TextView tvCertFailedTitle;

    @NonNull
    public final TextView tvDownloadSuccessDesc;

    @NonNull
    public final TextView tvDownloadSuccessTitle;

    @NonNull
    public final TextView tvGenerateSuccessDesc;

    @NonNull
    public final TextView tvGenerateSuccessTitle;

    @NonNull
    public final TextView tvPrimary;

    @NonNull
    public final TextView tvSecondary;

    /**
     * Private, so bind is the only way to create an instance, and it does so only after every
     * lookup has returned a non-null view.
     */
    private ActivityShine4gx3CertGenerateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDownloadFile,
            @NonNull TextView btnRetry, @NonNull TextView btnStart, @NonNull HeaderViewTitleV4Binding headerTitle,
            @NonNull ImageView ivCertFailed, @NonNull ImageView ivDownloadSuccess,
            @NonNull ImageView ivGenerateSuccess, @NonNull ImageView ivIllustration,
            @NonNull LinearLayout layoutCertFailed, @NonNull LinearLayout layoutDownloadSuccess,
            @NonNull LinearLayout layoutGenerate, @NonNull LinearLayout layoutGenerateSuccess,
            @NonNull TextView tvCertFailedDesc, @NonNull TextView tvCertFailedTitle,
            @NonNull TextView tvDownloadSuccessDesc, @NonNull TextView tvDownloadSuccessTitle,
            @NonNull TextView tvGenerateSuccessDesc, @NonNull TextView tvGenerateSuccessTitle,
            @NonNull TextView tvPrimary, @NonNull TextView tvSecondary) {
        this.rootView = rootView;
        this.btnDownloadFile = btnDownloadFile;
        this.btnRetry = btnRetry;
        this.btnStart = btnStart;
        this.headerTitle = headerTitle;
        this.ivCertFailed = ivCertFailed;
        this.ivDownloadSuccess = ivDownloadSuccess;
        this.ivGenerateSuccess = ivGenerateSuccess;
        this.ivIllustration = ivIllustration;
        this.layoutCertFailed = layoutCertFailed;
        this.layoutDownloadSuccess = layoutDownloadSuccess;
        this.layoutGenerate = layoutGenerate;
        this.layoutGenerateSuccess = layoutGenerateSuccess;
        this.tvCertFailedDesc = tvCertFailedDesc;
        this.tvCertFailedTitle = tvCertFailedTitle;
        this.tvDownloadSuccessDesc = tvDownloadSuccessDesc;
        this.tvDownloadSuccessTitle = tvDownloadSuccessTitle;
        this.tvGenerateSuccessDesc = tvGenerateSuccessDesc;
        this.tvGenerateSuccessTitle = tvGenerateSuccessTitle;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so no container supplies layout params for
     * the root at this point.
     */
    @NonNull
    public static ActivityShine4gx3CertGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params during inflation. attachToParent true needs a
     * non-null parent, because addView is then called on it.
     */
    @NonNull
    public static ActivityShine4gx3CertGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, and bind relies on that
        // because it casts this view to LinearLayout.
        View root = inflater.inflate(R.layout.activity_shine4gx3_cert_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants in a fixed order and stops at the first absent ID. rootView
     * must also be a LinearLayout for the final cast.
     */
    @NonNull
    public static ActivityShine4gx3CertGenerateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each search means a break leaves id pointing at the failed lookup. The
        // statements after this block run only after such a break.
        missingId: {
            id = R.id.btn_download_file;
            // Returns null when no descendant has this ID, which triggers the break. A view of
            // another class under this ID throws ClassCastException at the assignment instead.
            TextView btnDownloadFile = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadFile == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btn_start;
            TextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.header_title;
            // Fetched as a plain View because only its subtree is needed to build the header
            // binding.
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // Created before the later lookups, so any exception from
            // HeaderViewTitleV4Binding.bind appears before a view missing further down is
            // reported.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.iv_cert_failed;
            ImageView ivCertFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivCertFailed == null) {
                break missingId;
            }

            id = R.id.iv_download_success;
            ImageView ivDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadSuccess == null) {
                break missingId;
            }

            id = R.id.iv_generate_success;
            ImageView ivGenerateSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateSuccess == null) {
                break missingId;
            }

            id = R.id.iv_illustration;
            ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
            if (ivIllustration == null) {
                break missingId;
            }

            id = R.id.layout_cert_failed;
            LinearLayout layoutCertFailed = ViewBindings.findChildViewById(rootView, id);
            if (layoutCertFailed == null) {
                break missingId;
            }

            id = R.id.layout_download_success;
            LinearLayout layoutDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadSuccess == null) {
                break missingId;
            }

            id = R.id.layout_generate;
            LinearLayout layoutGenerate = ViewBindings.findChildViewById(rootView, id);
            if (layoutGenerate == null) {
                break missingId;
            }

            id = R.id.layout_generate_success;
            LinearLayout layoutGenerateSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutGenerateSuccess == null) {
                break missingId;
            }

            id = R.id.tv_cert_failed_desc;
            TextView tvCertFailedDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCertFailedDesc == null) {
                break missingId;
            }

            id = R.id.tv_cert_failed_title;
            TextView tvCertFailedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCertFailedTitle == null) {
                break missingId;
            }

            id = R.id.tv_download_success_desc;
            TextView tvDownloadSuccessDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadSuccessDesc == null) {
                break missingId;
            }

            id = R.id.tv_download_success_title;
            TextView tvDownloadSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadSuccessTitle == null) {
                break missingId;
            }

            id = R.id.tv_generate_success_desc;
            TextView tvGenerateSuccessDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateSuccessDesc == null) {
                break missingId;
            }

            id = R.id.tv_generate_success_title;
            TextView tvGenerateSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateSuccessTitle == null) {
                break missingId;
            }

            id = R.id.tv_primary;
            TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
            if (tvPrimary == null) {
                break missingId;
            }

            id = R.id.tv_secondary;
            TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondary == null) {
                break missingId;
            }

            // Runs only after all 20 lookups succeed. The cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new ActivityShine4gx3CertGenerateBinding((LinearLayout) rootView, btnDownloadFile, btnRetry,
                    btnStart, binding_headerTitle, ivCertFailed, ivDownloadSuccess, ivGenerateSuccess, ivIllustration,
                    layoutCertFailed, layoutDownloadSuccess, layoutGenerate, layoutGenerateSuccess, tvCertFailedDesc,
                    tvCertFailedTitle, tvDownloadSuccessDesc, tvDownloadSuccessTitle, tvGenerateSuccessDesc,
                    tvGenerateSuccessTitle, tvPrimary, tvSecondary);
        }
        // getResourceName converts the numeric ID to its package:type/entry name, for example
        // com.welbedex.shinephone:id/tv_primary.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported. A layout lacking both tv_primary and tv_secondary
        // fails with the tv_primary name, because it is searched first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
