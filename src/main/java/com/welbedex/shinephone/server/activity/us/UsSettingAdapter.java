/*
 * Binds the rows of a TLX-H US period setting. All four row types (1, 2, 4 and 6) share one layout
 * and differ only in what they show. Switch rows report user toggles through the listener,
 * together with the row's current adapter position. Type 4 rows register a click on the title,
 * which goes to the adapter's child-click listener.
 */
package com.welbedex.shinephone.server.activity.us;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.USDebugSettingBean;

import java.util.List;

/**
 * Rows of a TLX-H US period setting: a choice or a period shows its text (type 4, the mode, has a
 * tip on its title); type 2 is the enable switch, reported to the listener.
 */
public class UsSettingAdapter extends BaseMultiItemQuickAdapter<USDebugSettingBean, BaseViewHolder> {

    /**
     * Receives the new switch state and the row position whenever the user flips an enable switch.
     */
    public interface OnChildCheckLiseners {
        void oncheck(boolean check, int position);
    }

    private final OnChildCheckLiseners liseners;

    public UsSettingAdapter(List<USDebugSettingBean> data, OnChildCheckLiseners liseners) {
        super(data);
        this.liseners = liseners;
        addItemType(1, R.layout.item_us_setting);
        addItemType(2, R.layout.item_us_setting);
        addItemType(4, R.layout.item_us_setting);
        addItemType(6, R.layout.item_us_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, USDebugSettingBean item) {
        // Type 2 rows show the switch and blank out the value text; all other types hide the
        // switch.
        boolean isSwitch = item.getItemType() == 2;
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_value, isSwitch ? "" : item.getValueStr());
        helper.setText(R.id.tv_unit, item.getUnit());
        if (item.getItemType() == 4) {
            // Title taps on type 4 rows reach the adapter's child-click listener, not the row
            // click.
            helper.addOnClickListener(R.id.tv_title);
        }
        SwitchCompat swSwitch = helper.getView(R.id.sw_switch);
        swSwitch.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
        // The old listener is cleared before setChecked, so rebinding a recycled row does not fire
        // a toggle from the previous row.
        swSwitch.setOnCheckedChangeListener(null);
        // Only the value "1" counts as on; null or any other value shows off.
        swSwitch.setChecked("1".equals(item.getValue()));
        swSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out programmatic changes, so only a real user tap reaches the
            // listener.
            if (buttonView.isPressed() && liseners != null) {
                liseners.oncheck(isChecked, helper.getAdapterPosition());
            }
        });
    }
}
