/*
 * Binds the activity's views by id and routes clicks to onViewClicked. Each view is looked up in
 * the given root and assigned to its field. The four clickable views get listeners that forward to
 * onViewClicked, and unbind later clears the fields and removes those listeners. It must be
 * created after the layout is set, or the required lookups fail.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssBackFlowActivity_ViewBinding implements Unbinder {
    private OssBackFlowActivity target;

    /**
     * Uses the window's decor view as the root, so every id in the set content view can be found.
     */
    public OssBackFlowActivity_ViewBinding(OssBackFlowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OssBackFlowActivity_ViewBinding(final OssBackFlowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        View view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
        // The view is kept in a private field so unbind can remove its listener later.
        tvRightView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvParam1, "field 'mTvParam1' and method 'onViewClicked'");
        target.mTvParam1 = Utils.castView(view, R.id.tvParam1, "field 'mTvParam1'", TextView.class);
        tvParam1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtParam2 = Utils.findRequiredViewAsType(source, R.id.etParam2, "field 'mEtParam2'", EditText.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'mTvUnit'", TextView.class);
        target.mVContainer = Utils.findRequiredView(source, R.id.vContainer, "field 'mVContainer'");
        target.mGroupParam2 = Utils.findRequiredView(source, R.id.groupParam2, "field 'mGroupParam2'");
        // ivLeft and vUnit have no field in the activity; they are only wired for clicks.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vUnit, "method 'onViewClicked'");
        vUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OssBackFlowActivity target = this.target;
        // A second unbind throws, because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvParam1 = null;
        target.mEtParam2 = null;
        target.mTvTitle2 = null;
        target.mTvUnit = null;
        target.mVContainer = null;
        target.mGroupParam2 = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvParam1View.setOnClickListener(null);
        tvParam1View = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        vUnitView.setOnClickListener(null);
        vUnitView = null;
    }

    private View tvRightView;
    private View tvParam1View;
    private View ivLeftView;
    private View vUnitView;
}
