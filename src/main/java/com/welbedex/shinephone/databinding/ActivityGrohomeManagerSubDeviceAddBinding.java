/*
 * Binds the sub-device add screen's views to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through inflate, which always ends in bind,
 * or call bind on a view hierarchy they already hold. bind looks up each required id beneath the
 * root in a fixed order and wraps the header child in its own nested binding. It builds the object
 * only when every view is found; otherwise it throws, naming the first absent id. The result holds
 * plain references, so the views stay part of the hierarchy they came from.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.ui.InputItemView;
import com.welbedex.shinephone.dataloger.datalogerType.ui.SelectItemView;
import com.welbedex.shinephone.view.RoundRectLayout;

/**
 * The constructor is private, so instances come only from bind, and every field is set from a
 * lookup that succeeded.
 */
public final class ActivityGrohomeManagerSubDeviceAddBinding implements ViewBinding {
    /**
     * The same view bind received, cast to LinearLayout; getRoot hands back exactly this object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etRfSn;

    /**
     * Holds a nested binding for the header child rather than the raw View, so the header's own
     * children are reached through it.
     */
    @NonNull
    public final HeaderViewTitleV4Binding headerTitle;

    @NonNull
    public final InputItemView iivAddress;

    @NonNull
    public final ImageView ivScanRf;

    @NonNull
    public final RoundRectLayout llDevicetype;

    @NonNull
    public final RoundRectLayout llRfDevice;

    @NonNull
    public final LinearLayout llRfDevicetype;

    @NonNull
    public final RoundRectLayout llRs485Device;

    @NonNull
    public final SelectItemView sivBaudRate;

    @NonNull
    public final SelectItemView sivDeviceType;

    @NonNull
    public final SelectItemView sivPort;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvDevtype;

    @NonNull
    public final TextView tvRfDevtype;

    private ActivityGrohomeManagerSubDeviceAddBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etRfSn, @NonNull HeaderViewTitleV4Binding headerTitle,
            @NonNull InputItemView iivAddress, @NonNull ImageView ivScanRf,
            @NonNull RoundRectLayout llDevicetype, @NonNull RoundRectLayout llRfDevice,
            @NonNull LinearLayout llRfDevicetype, @NonNull RoundRectLayout llRs485Device,
            @NonNull SelectItemView sivBaudRate, @NonNull SelectItemView sivDeviceType,
            @NonNull SelectItemView sivPort, @NonNull TextView tvDeviceType,
            @NonNull TextView tvDevtype, @NonNull TextView tvRfDevtype) {
        this.rootView = rootView;
        this.etRfSn = etRfSn;
        this.headerTitle = headerTitle;
        this.iivAddress = iivAddress;
        this.ivScanRf = ivScanRf;
        this.llDevicetype = llDevicetype;
        this.llRfDevice = llRfDevice;
        this.llRfDevicetype = llRfDevicetype;
        this.llRs485Device = llRs485Device;
        this.sivBaudRate = sivBaudRate;
        this.sivDeviceType = sivDeviceType;
        this.sivPort = sivPort;
        this.tvDeviceType = tvDeviceType;
        this.tvDevtype = tvDevtype;
        this.tvRfDevtype = tvRfDevtype;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    @NonNull
    public static ActivityGrohomeManagerSubDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static ActivityGrohomeManagerSubDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it; attaching happens in the next step, and only when asked.
        View root = inflater.inflate(R.layout.activity_grohome_manager_sub_device_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so an inflated layout that lacks a required id throws
        // instead of returning.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, as the cast on success requires, and must contain all
     * fourteen ids below; any missing one aborts with a NullPointerException rather than returning
     * a partial binding.
     */
    @NonNull
    public static ActivityGrohomeManagerSubDeviceAddBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Each step stores its id before the lookup, so after a break id names the view that
        // failed. For example, if ll_rf_device is absent, the search stops there and the later ids
        // are never checked.
        missingId: {
            id = R.id.et_rf_sn;
            EditText etRfSn = ViewBindings.findChildViewById(rootView, id);
            if (etRfSn == null) {
                break missingId;
            }

            id = R.id.header_title;
            View headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            // The nested binding is built only after the header view is confirmed present, so it
            // never receives null.
            HeaderViewTitleV4Binding binding_headerTitle = HeaderViewTitleV4Binding.bind(headerTitle);

            id = R.id.iiv_address;
            InputItemView iivAddress = ViewBindings.findChildViewById(rootView, id);
            if (iivAddress == null) {
                break missingId;
            }

            id = R.id.iv_scan_rf;
            ImageView ivScanRf = ViewBindings.findChildViewById(rootView, id);
            if (ivScanRf == null) {
                break missingId;
            }

            id = R.id.ll_devicetype;
            RoundRectLayout llDevicetype = ViewBindings.findChildViewById(rootView, id);
            if (llDevicetype == null) {
                break missingId;
            }

            id = R.id.ll_rf_device;
            RoundRectLayout llRfDevice = ViewBindings.findChildViewById(rootView, id);
            if (llRfDevice == null) {
                break missingId;
            }

            id = R.id.ll_rf_devicetype;
            LinearLayout llRfDevicetype = ViewBindings.findChildViewById(rootView, id);
            if (llRfDevicetype == null) {
                break missingId;
            }

            id = R.id.ll_rs485_device;
            RoundRectLayout llRs485Device = ViewBindings.findChildViewById(rootView, id);
            if (llRs485Device == null) {
                break missingId;
            }

            id = R.id.siv_baud_rate;
            SelectItemView sivBaudRate = ViewBindings.findChildViewById(rootView, id);
            if (sivBaudRate == null) {
                break missingId;
            }

            id = R.id.siv_device_type;
            SelectItemView sivDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (sivDeviceType == null) {
                break missingId;
            }

            id = R.id.siv_port;
            SelectItemView sivPort = ViewBindings.findChildViewById(rootView, id);
            if (sivPort == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_devtype;
            TextView tvDevtype = ViewBindings.findChildViewById(rootView, id);
            if (tvDevtype == null) {
                break missingId;
            }

            id = R.id.tv_rf_devtype;
            TextView tvRfDevtype = ViewBindings.findChildViewById(rootView, id);
            if (tvRfDevtype == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; the argument order must match the
            // constructor's parameter order.
            return new ActivityGrohomeManagerSubDeviceAddBinding((LinearLayout) rootView, etRfSn,
                    binding_headerTitle, iivAddress, ivScanRf, llDevicetype, llRfDevice,
                    llRfDevicetype, llRs485Device, sivBaudRate, sivDeviceType, sivPort,
                    tvDeviceType, tvDevtype, tvRfDevtype);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message points at the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
