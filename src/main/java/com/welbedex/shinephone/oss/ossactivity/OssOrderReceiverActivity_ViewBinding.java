/*
 * Connects OssOrderReceiverActivity's annotated fields and click handler to the layout's views.
 * The constructor finds each view by id in source, casts it to the field's type, and assigns it to
 * the activity. The back, search and OK views get a debounced listener that forwards to
 * onViewClicked. unbind reverses all of this by nulling the fields and detaching those listeners.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;

public class OssOrderReceiverActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OssOrderReceiverActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners after the activity fields are
     * cleared.
     */
    private View ivLeftView;
    private View ivRightView;
    private View btnOKView;

    /**
     * Uses the window's decor view as the root for every id lookup.
     */
    public OssOrderReceiverActivity_ViewBinding(OssOrderReceiverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OssOrderReceiverActivity_ViewBinding(final OssOrderReceiverActivity target, View source) {
        this.target = target;

        // The description string only appears in the error raised when the id is missing or has
        // the wrong type.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRadioGroup0Rb1 = Utils.findRequiredViewAsType(source, R.id.radioGroup0_rb1, "field 'mRadioGroup0Rb1'", RadioButton.class);
        target.mRadioGroup0Rb2 = Utils.findRequiredViewAsType(source, R.id.radioGroup0_rb2, "field 'mRadioGroup0Rb2'", RadioButton.class);
        target.mRadioGroup0 = Utils.findRequiredViewAsType(source, R.id.radioGroup0, "field 'mRadioGroup0'", RadioGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnOK, "field 'mBtnOK' and method 'onViewClicked'");
        target.mBtnOK = Utils.castView(view, R.id.btnOK, "field 'mBtnOK'", Button.class);
        btnOKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OssOrderReceiverActivity target = this.target;
        // Calling unbind twice fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mIvLeft = null;
        target.mIvRight = null;
        target.mRadioGroup0Rb1 = null;
        target.mRadioGroup0Rb2 = null;
        target.mRadioGroup0 = null;
        target.mRecyclerView = null;
        target.mBtnOK = null;

        // Listeners are detached so the views no longer hold a reference back to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        btnOKView.setOnClickListener(null);
        btnOKView = null;
    }
}
