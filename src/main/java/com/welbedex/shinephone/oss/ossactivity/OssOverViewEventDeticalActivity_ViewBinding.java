/*
 * Connects the activity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each view by id in the given root, or in the window's decor view when only
 * the activity is given, and assigns it to the matching field on the target. Each of the six
 * clickable views gets a DebouncingOnClickListener that forwards to onViewClicked. Those six views
 * are also kept here so that unbind can later detach their listeners and clear every field.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssOverViewEventDeticalActivity_ViewBinding implements Unbinder {
    private OssOverViewEventDeticalActivity target;

    /**
     * References to the clickable views. They are held only so that unbind can remove the
     * listeners it set.
     */
    private View llCustomerView;
    private View llOnlineQView;
    private View tvRightView;
    private View ivAddressView;
    private View ivLeftView;
    private View clViewDeviceView;

    public OssOverViewEventDeticalActivity_ViewBinding(OssOverViewEventDeticalActivity target) {
        // Searching from the decor view finds any id in the activity's window, including ids
        // outside the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public OssOverViewEventDeticalActivity_ViewBinding(final OssOverViewEventDeticalActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view. It appears in the
        // error raised when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.llCustomer, "field 'mLlCustomer' and method 'onViewClicked'");
        target.mLlCustomer = Utils.castView(view, R.id.llCustomer, "field 'mLlCustomer'", LinearLayout.class);
        llCustomerView = view;
        // The debouncing listener ignores repeated taps that arrive before it re-enables itself.
        // Without it, one quick double tap could start the same activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The separator is stored as a plain View, so no cast is needed and no listener is set.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        view = Utils.findRequiredView(source, R.id.llOnlineQ, "field 'mLlOnlineQ' and method 'onViewClicked'");
        target.mLlOnlineQ = Utils.castView(view, R.id.llOnlineQ, "field 'mLlOnlineQ'", LinearLayout.class);
        llOnlineQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Non-clickable views use this combined find-and-cast call and are not kept in this class.
        target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tvAlias, "field 'mTvAlias'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAddress, "field 'mIvAddress' and method 'onViewClicked'");
        target.mIvAddress = Utils.castView(view, R.id.ivAddress, "field 'mIvAddress'", ImageView.class);
        ivAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitleError = Utils.findRequiredViewAsType(source, R.id.tvTitleError, "field 'mTvTitleError'", TextView.class);
        target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'mTvDeviceType'", TextView.class);
        target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tvDeviceSn, "field 'mTvDeviceSn'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
        target.mTvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'mTvPlantName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvErrorContent = Utils.findRequiredViewAsType(source, R.id.tvErrorContent, "field 'mTvErrorContent'", TextView.class);
        target.mTvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'mTvDel'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clViewDevice, "field 'clViewDevice' and method 'onViewClicked'");
        target.clViewDevice = Utils.castView(view, R.id.clViewDevice, "field 'clViewDevice'", ConstraintLayout.class);
        clViewDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OssOverViewEventDeticalActivity target = this.target;
        // A second call throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbinding. It
        // also means any later use of these fields in the activity would fail.
        target.mLlCustomer = null;
        target.mLine = null;
        target.mLlOnlineQ = null;
        target.mTvRight = null;
        target.mTvAlias = null;
        target.mIvAddress = null;
        target.mTvTitleError = null;
        target.mTvDeviceType = null;
        target.mTvDeviceSn = null;
        target.mTvTime = null;
        target.mTvPlantName = null;
        target.mTvAddress = null;
        target.mTvErrorContent = null;
        target.mTvDel = null;
        target.mTvTitle = null;
        target.mIvLeft = null;
        target.clViewDevice = null;

        // The anonymous listeners capture the target activity. Removing them breaks the link from
        // each view back to the activity.
        llCustomerView.setOnClickListener(null);
        llCustomerView = null;
        llOnlineQView.setOnClickListener(null);
        llOnlineQView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivAddressView.setOnClickListener(null);
        ivAddressView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        clViewDeviceView.setOnClickListener(null);
        clViewDeviceView = null;
    }
}
