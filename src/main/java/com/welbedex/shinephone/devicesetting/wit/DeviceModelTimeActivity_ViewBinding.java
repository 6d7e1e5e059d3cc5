/*
 * Connects DeviceModelTimeActivity's annotated fields and click handler to its layout views, and
 * undoes that on unbind. The constructor looks up each view by id, stores it in the target's
 * field, and routes clicks on the back and right-hand views to onViewClicked. The two clickable
 * views are also kept in fields of their own, so unbind can detach their listeners after the
 * target is released.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingModelView;

public class DeviceModelTimeActivity_ViewBinding implements Unbinder {
    private DeviceModelTimeActivity target;

    private View ivLeftView;
    private View tvRightView;

    /**
     * Binds against the activity's whole window, so the content view must already be set.
     */
    public DeviceModelTimeActivity_ViewBinding(DeviceModelTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceModelTimeActivity_ViewBinding(final DeviceModelTimeActivity target, View source) {
        this.target = target;
        // The required lookups throw when an id is missing from source or the view has the wrong
        // type, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        View view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view1, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.time1ModelView = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1ModelView'", SettingModelView.class);
        target.time2ModelView = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2ModelView'", SettingModelView.class);
        target.time3ModelView = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3ModelView'", SettingModelView.class);
        target.time4ModelView = Utils.findRequiredViewAsType(source, R.id.time4, "field 'time4ModelView'", SettingModelView.class);
        target.time5ModelView = Utils.findRequiredViewAsType(source, R.id.time5, "field 'time5ModelView'", SettingModelView.class);
        target.time6ModelView = Utils.findRequiredViewAsType(source, R.id.time6, "field 'time6ModelView'", SettingModelView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceModelTimeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.time1ModelView = null;
        target.time2ModelView = null;
        target.time3ModelView = null;
        target.time4ModelView = null;
        target.time5ModelView = null;
        target.time6ModelView = null;
        target.tvTips = null;



        // The listeners are removed from the stored views so they no longer call into the released
        // activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;


    }

}
