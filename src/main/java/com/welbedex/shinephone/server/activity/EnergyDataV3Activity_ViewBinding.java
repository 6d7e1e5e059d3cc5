/*
 * Wires EnergyDataV3Activity's annotated fields to views in its layout and sends ivLeft taps to
 * onViewClicked; unbind undoes all of it. The constructor looks up every view by id through Utils,
 * which fails if a view is missing or of the wrong type. It keeps the ivLeft view so that view's
 * listener can be cleared later.
 */
package com.welbedex.shinephone.server.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

public class EnergyDataV3Activity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null value here means the bindings are
     * already gone.
     */
    private EnergyDataV3Activity target;

    /**
     * This view is kept only so unbind can remove its click listener.
     */
    private View ivLeftView;

    public EnergyDataV3Activity_ViewBinding(EnergyDataV3Activity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public EnergyDataV3Activity_ViewBinding(final EnergyDataV3Activity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source,
                R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source,
                R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");

        // A single lookup serves both the mIvLeft field and the click listener.
        target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'mIvRight'", ImageView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", LinearLayout.class);
        target.mTvParam1 = Utils.findRequiredViewAsType(source, R.id.tvParam1, "field 'mTvParam1'", AutoFitTextViewTwo.class);
        target.mTvParam2 = Utils.findRequiredViewAsType(source, R.id.tvParam2, "field 'mTvParam2'", AutoFitTextViewTwo.class);
        target.mTvParam3 = Utils.findRequiredViewAsType(source, R.id.tvParam3, "field 'mTvParam3'", AutoFitTextViewTwo.class);
        target.mTvParam4 = Utils.findRequiredViewAsType(source, R.id.tvParam4, "field 'mTvParam4'", AutoFitTextViewTwo.class);
        target.mTvParam5 = Utils.findRequiredViewAsType(source, R.id.tvParam5, "field 'mTvParam5'", AutoFitTextViewTwo.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AutoFitTextViewTwo.class);
    }

    @Override
    public void unbind() {
        EnergyDataV3Activity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mHeaderView = null;
        target.mTvParam1 = null;
        target.mTvParam2 = null;
        target.mTvParam3 = null;
        target.mTvParam4 = null;
        target.mTvParam5 = null;
        target.mTvTime = null;

        // Removes the listener, so a later tap no longer calls into the unbound activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
