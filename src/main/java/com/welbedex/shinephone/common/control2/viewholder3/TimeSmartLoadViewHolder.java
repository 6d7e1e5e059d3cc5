/*
 * Binds a smart-load time-slot row backed by a SmartLoadTimelItem, with start and end time labels,
 * an enable picker and a check box. Each bind fills the labels from the item and installs click
 * handlers. Picking an enable option writes that option's value into the item and reports the row
 * as checked. The time pickers write hours, minutes and an "HH:mm" string into the item and
 * refresh the labels without calling the check listener. There is no typed field or focus
 * handling, so the check box reports the row directly.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemWitSmartloadTimeBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.SmartLoadTimelItem;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.APPDateUtils;

import java.util.Locale;

public class TimeSmartLoadViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private ItemWitSmartloadTimeBinding binding;

    private OnItemCheckListener onItemCheckListener;

    public TimeSmartLoadViewHolder(Context context, int position, OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        this.binding = ItemWitSmartloadTimeBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_wit_smartload_time, null, false));
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewHolder(T t, int position) {
        SmartLoadTimelItem periodModelItem = (SmartLoadTimelItem) t;

        binding.ivCheck.setImageResource(periodModelItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.ivCheck.setVisibility(View.VISIBLE);
        // Always reports true, so tapping the box here can mark the row but never unmark it.
        binding.ivCheck.setOnClickListener(v -> {
            onItemCheckListener.onCheck(position,true);
        });
        binding.tvItemTitle.setText(periodModelItem.title);

        binding.tvStartHh.setText(String.format("%02d", periodModelItem.start_hh));
        binding.tvStartMm.setText(String.format("%02d", periodModelItem.start_mm));
        binding.tvEndHh.setText(String.format("%02d", periodModelItem.end_hh));
        binding.tvEndMm.setText(String.format("%02d", periodModelItem.end_mm));

        // The label is set only for an index inside enableSelectItems; otherwise tvEnableItem
        // keeps whatever text it already had.
        int enableIndex = periodModelItem.getEnableIndexByValue(periodModelItem.enableValue);

        if(enableIndex < periodModelItem.enableSelectItems.size() && enableIndex >= 0){
            binding.tvEnableItem.setText(periodModelItem.enableSelectItems.get(enableIndex).title);
        }

        binding.llEnableItem.setOnClickListener(v -> {
            // Opens with an empty title and preselects enableIndex from bind time; the cast
            // assumes a FragmentActivity context. position1 indexes enableSelectItems to find the
            // value to store.
            PickerDialog.show(((FragmentActivity)context).getSupportFragmentManager(),"",
                    periodModelItem.getEnableSelectItemTitles(),enableIndex,false,(title, position1) -> {
                        binding.tvEnableItem.setText(title);
                        periodModelItem.enableValue = periodModelItem.enableSelectItems.get(position1).value;
                        onItemCheckListener.onCheck(position,true);
                    });
        });
        binding.llStart.setOnClickListener(v -> {

            // The current values seed the dialog: a start of 22:30 opens the picker at hour 22,
            // minute 30.
            int start_hh = periodModelItem.start_hh;
            int start_mm = periodModelItem.start_mm;

            APPDateUtils.showTimepickDialogViews(context, start_hh, start_mm, (selectHour, selectMin) -> {
                periodModelItem.start_hh = selectHour;
                periodModelItem.start_mm = selectMin;
                // Locale.US keeps startTime in Latin digits, such as "06:00", whatever the device
                // language; the labels below use the default locale.
                periodModelItem.startTime = String.format(Locale.US, "%02d:%02d", selectHour,selectMin);

                binding.tvStartHh.setText(String.format("%02d", periodModelItem.start_hh));
                binding.tvStartMm.setText(String.format("%02d", periodModelItem.start_mm));
            });
        });
        binding.llEnd.setOnClickListener(v -> {

            // The end time follows the same flow, writing end_hh, end_mm and endTime.
            int end_hh = periodModelItem.end_hh;
            int end_mm = periodModelItem.end_mm;

            APPDateUtils.showTimepickDialogViews(context, end_hh, end_mm, (selectHour, selectMin) -> {
                periodModelItem.end_hh = selectHour;
                periodModelItem.end_mm = selectMin;
                periodModelItem.endTime = String.format(Locale.US, "%02d:%02d", selectHour,selectMin);

                binding.tvEndHh.setText(String.format("%02d", periodModelItem.end_hh));
                binding.tvEndMm.setText(String.format("%02d", periodModelItem.end_mm));
            });
        });

    }

}
