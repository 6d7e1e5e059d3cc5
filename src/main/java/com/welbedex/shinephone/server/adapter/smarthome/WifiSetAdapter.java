/*
 * Binds the rows of a settings list (titles, key/value rows, solar and lock rows, and switch rows)
 * by mapping each item type to a layout in the constructor and filling views in convert according
 * to getItemType. Most rows are backed by WifiSetBean, while solar and lock rows use their own
 * beans. When the user toggles a switch row, the new state and the row's current adapter position
 * are passed to the callback supplied at construction.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.LockBean;
import com.welbedex.shinephone.server.bean.smarthome.SolarBean;
import com.welbedex.shinephone.server.bean.smarthome.WifiSetBean;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class WifiSetAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //title
    public static final int PARAM_TITILE = 0;
    //参数item
    public static final int PARAM_ITEM = 1;
    //参数item
    public static final int PARAM_ITEM_CANT_CLICK = 2;
    // SolarBean
    public static final int PARAM_ITEM_SOLAR = 3;
    //参数item
    public static final int PARAM_ITEM_LOCK = 4;
    //参数item 开关
    public static final int PARAM_ITEM_SWITCH = 5;
    //参数item 开关说明
    public static final int PARAM_ITEM_EXPLAIN_SWITCH = 6;

    /**
     * Receives switch toggles from both switch row types. It is set once in the constructor and
     * called without a null check.
     */
    private OnChildCheckLiseners onChildCheckLiseners;

    public WifiSetAdapter(List<MultiItemEntity> data, OnChildCheckLiseners liseners) {
        super(data);
        addItemType(PARAM_TITILE, R.layout.item_params_set_title);
        addItemType(PARAM_ITEM, R.layout.item_params_set_layout);
        // Non-clickable rows share the ordinary parameter layout; convert's final branch tells
        // them apart by hiding the iv_more1 view.
        addItemType(PARAM_ITEM_CANT_CLICK, R.layout.item_params_set_layout);
        addItemType(PARAM_ITEM_SOLAR, R.layout.item_set_solar);
        addItemType(PARAM_ITEM_LOCK, R.layout.item_set_lock);
        addItemType(PARAM_ITEM_EXPLAIN_SWITCH, R.layout.item_explain_switch);
        addItemType(PARAM_ITEM_SWITCH, R.layout.item_params_switch);
        onChildCheckLiseners = liseners;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Each bind is logged with its adapter position and item type.
        LogUtil.d("position:" + helper.getAdapterPosition() + "item" + item.getItemType());
        if (item.getItemType() == PARAM_TITILE) {
            WifiSetBean data = (WifiSetBean) item;
            helper.setText(R.id.tv_title, data.getTitle());
        } else if (item.getItemType() == PARAM_ITEM) {
            WifiSetBean info = (WifiSetBean) item;
            helper.setText(R.id.tv_key, info.getKey());
            TextView tvValue = helper.getView(R.id.tv_value);
            // The transformation method is set on every bind because recycled views would
            // otherwise keep the masking left by a previous password row.
            String sfield = info.getSfield();
            // hide the value of password fields
            if ("G_CardPin".equals(sfield) || "G_WifiPassword".equals(sfield)
                    || "G_4GPassword".equals(sfield)) {
                tvValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                tvValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            Object mValue = info.getValue();
            // A null value, or one whose text is empty, shows an empty string rather than stale
            // text from a recycled view.
            if (mValue != null && !TextUtils.isEmpty(info.getValue().toString())) {
                String text1 = mValue.toString();
                tvValue.setText(text1);
            } else {
                tvValue.setText("");
            }

        } else if (item.getItemType() == PARAM_ITEM_SOLAR) {
            SolarBean info = (SolarBean) item;
            helper.setText(R.id.tv_key, info.getKey());
            helper.setText(R.id.tv_value, info.getValue());
        } else if (item.getItemType() == PARAM_ITEM_LOCK) {
            LockBean info = (LockBean) item;
            helper.setText(R.id.tv_key, info.getKey());
            helper.setText(R.id.tv_value, info.getValue());
        } else if (item.getItemType() == PARAM_ITEM_EXPLAIN_SWITCH) {
            WifiSetBean jsonInfo = (WifiSetBean) item;
            helper.setText(R.id.tv_title, jsonInfo.getKey());
            // A row is checked only when its value's text is exactly "1". For example, "0" or
            // "true" both show the switch as off.
            helper.setChecked(R.id.sw_switch, "1".equals(jsonInfo.getValue().toString()));
            helper.setOnCheckedChangeListener(R.id.sw_switch, (buttonView, isChecked) -> {
                // A recycled holder still carries its earlier listener while setChecked runs
                // above. The isPressed guard keeps those programmatic changes from reaching the
                // callback, so only user presses are reported.
                if (buttonView.isPressed()) {
                    // The position is read when the switch changes, not when the row is bound, so
                    // it follows any later shifts in the list.
                    onChildCheckLiseners.oncheck(isChecked, helper.getAdapterPosition());
                }
            });
            // Taps on the tips icon are delivered through the adapter's item-child click listener
            // rather than the check callback.
            helper.addOnClickListener(R.id.iv_heard_tips);
        } else if (item.getItemType() == PARAM_ITEM_SWITCH) {
            WifiSetBean jsonInfo = (WifiSetBean) item;
            helper.setText(R.id.tv_title, jsonInfo.getKey());
            helper.setChecked(R.id.sw_switch, "1".equals(jsonInfo.getValue().toString()));
            helper.setOnCheckedChangeListener(R.id.sw_switch, (buttonView, isChecked) -> {
                if (buttonView.isPressed()) {
                    onChildCheckLiseners.oncheck(isChecked, helper.getAdapterPosition());
                }
            });
        } else {
            // Reached by PARAM_ITEM_CANT_CLICK and by any type that no earlier branch matches.
            // Each such item is cast to WifiSetBean.
            WifiSetBean info = (WifiSetBean) item;
            helper.getView(R.id.iv_more1).setVisibility(View.GONE);
            helper.setText(R.id.tv_key, info.getKey());
            if (TextUtils.isEmpty(info.getValue().toString())) {
                helper.setText(R.id.tv_value, "");
            } else {
                helper.setText(R.id.tv_value, info.getValue().toString());

            }
        }
    }

    /**
     * @describe check监听
     */
    public interface OnChildCheckLiseners {
        /**
         * Receives the new checked state and the adapter position of the switch row that the user
         * toggled.
         */
        void oncheck(boolean ischeck, int position);
    }
}
