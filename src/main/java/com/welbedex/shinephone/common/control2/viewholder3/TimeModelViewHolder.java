/*
 * Binds one editable time-slot row backed by a WitPeriodModelItem through view binding. The row
 * has start and end times, a charge-mode picker, an enable picker, a weekday repeat picker and a
 * typed battery power value. Each bind fills the labels from the item, then installs click
 * handlers that open dialogs and write the results straight into the item and its labels. The
 * three pickers report the row as checked directly. The check box and the time rows instead move
 * focus to the battery power field, whose focus listener makes that report. One TextWatcher is
 * kept per holder and replaced on every bind, so typed power values land in the item currently
 * bound.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemWitModelTimeBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.WitPeriodModelItem;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeRepeatSelectDialog;
import com.welbedex.shinephone.server.popup.GeneralPop;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.APPDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeModelViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private ItemWitModelTimeBinding binding;

    private OnItemCheckListener onItemCheckListener;

    /**
     * Kept as a field so the previous bind's watcher can be removed before new text is set;
     * otherwise setText would fire it and copy this item's value into the previously bound item.
     */
    private TextWatcher batPowerWatcher;

    /**
     * Holds the last non-empty itemInstralation this holder has seen; an item whose own text is
     * empty keeps the earlier text.
     */
    private String instralation;

    public TimeModelViewHolder(Context context, int position, OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        this.binding = ItemWitModelTimeBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_wit_model_time, null, false));
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewHolder(T t, int position) {
        WitPeriodModelItem periodModelItem = (WitPeriodModelItem) t;
        // Overwritten only when the new item has text, so the info icon's visibility follows the
        // retained value rather than only this item.
        if(!TextUtils.isEmpty(periodModelItem.itemInstralation)){
            instralation = periodModelItem.itemInstralation;
        }
        binding.ivItemInfo.setVisibility(TextUtils.isEmpty(instralation)? View.GONE : View.VISIBLE);
        binding.ivCheck.setImageResource(periodModelItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.ivCheck.setVisibility(View.VISIBLE);

        binding.tvItemTitle.setText(periodModelItem.title);
        binding.tvModelTitle.setText(periodModelItem.chargeModelTitle);
        binding.tvBatPower.setText(periodModelItem.batPowerTitle);
        binding.tvBatPowerRange.setText(periodModelItem.batPowerUnit);
        binding.tvEnable.setText(periodModelItem.enbleTitle);

        // Zero-padded to two digits: hour 7 and minute 5 show as "07" and "05".
        binding.tvStartHh.setText(String.format("%02d", periodModelItem.start_hh));
        binding.tvStartMm.setText(String.format("%02d", periodModelItem.start_mm));
        binding.tvEndHh.setText(String.format("%02d", periodModelItem.end_hh));
        binding.tvEndMm.setText(String.format("%02d", periodModelItem.end_mm));

        // The guards below leave a label untouched when the returned index falls outside its list.
        int modelIndex = periodModelItem.getModelIndexByValue(periodModelItem.chargeModelValue);
        int enableIndex = periodModelItem.getEnableIndexByValue(periodModelItem.enableValue);

        if(modelIndex < periodModelItem.modelSelectItems.size() && modelIndex >= 0){
            binding.tvSelectModel.setText(periodModelItem.modelSelectItems.get(modelIndex).title);
        }
        if(enableIndex < periodModelItem.enableSelectItems.size() && enableIndex >= 0){
            binding.tvEnableItem.setText(periodModelItem.enableSelectItems.get(enableIndex).title);
        }
        binding.tvWeekItem.setText(periodModelItem.getWeekText(context));

        // The old watcher is detached before setText so it does not react to the programmatic
        // text; the new watcher is attached only further down.
        if (batPowerWatcher != null) {
            binding.etBatPowerValue.removeTextChangedListener(batPowerWatcher);
        }
        binding.etBatPowerValue.setText(periodModelItem.batPowerValue);

        binding.llChooseModel.setOnClickListener(v -> {
            clearOtherItemFocus();
            // The cast assumes the context is a FragmentActivity. The dialog preselects modelIndex
            // as computed at bind time, and position1 then indexes modelSelectItems to get the
            // value to store.
            PickerDialog.show(((FragmentActivity)context).getSupportFragmentManager(),periodModelItem.chargeModelTitle,
                    periodModelItem.getModelSelectItemTitles(),modelIndex,false,(title, position1) -> {
                        binding.tvSelectModel.setText(title);
                        periodModelItem.chargeModelValue = periodModelItem.modelSelectItems.get(position1).value;
                        onItemCheckListener.onCheck(position,true);
                    });
        });

        binding.llEnableItem.setOnClickListener(v -> {
            clearOtherItemFocus();
            PickerDialog.show(((FragmentActivity)context).getSupportFragmentManager(),periodModelItem.enbleTitle,
                    periodModelItem.getEnableSelectItemTitles(),enableIndex,false,(title, position1) -> {
                        binding.tvEnableItem.setText(title);
                        periodModelItem.enableValue = periodModelItem.enableSelectItems.get(position1).value;
                        onItemCheckListener.onCheck(position,true);
                    });
        });

        binding.llWeekItem.setOnClickListener(v -> {
            clearOtherItemFocus();
            // The dialog works on a copy, so the item's weekDays change only when the callback
            // runs; a null list starts as empty.
            List<String> checkWeekDays = periodModelItem.weekDays == null ? new ArrayList<>() : new ArrayList<>(periodModelItem.weekDays);

            WorkModeRepeatSelectDialog.show(((FragmentActivity)context).getSupportFragmentManager(),
                    checkWeekDays,false, true,selectedWeek -> {
                        // Stored in the order returned by sortWeekDays, then the label is rebuilt
                        // from the item.
                        periodModelItem.weekDays = WitPeriodModelItem.sortWeekDays(selectedWeek);
                        binding.tvWeekItem.setText(periodModelItem.getWeekText(context));
                        onItemCheckListener.onCheck(position,true);
                    });
        });

        // Tapping the check box moves focus to the power field, and that focus change is what
        // reports the row as checked.
        binding.ivCheck.setOnClickListener(v -> {
            binding.etBatPowerValue.requestFocus();
        });
        binding.etBatPowerValue.setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus){
                onItemCheckListener.onCheck(position,true);
            }
        });
        // Requesting focus first marks the row checked through the field's focus listener before
        // the time dialog opens.
        binding.llStart.setOnClickListener(v -> {
            binding.etBatPowerValue.requestFocus();

            int start_hh = periodModelItem.start_hh;
            int start_mm = periodModelItem.start_mm;

            APPDateUtils.showTimepickDialogViews(context, start_hh, start_mm, (selectHour, selectMin) -> {
                periodModelItem.start_hh = selectHour;
                periodModelItem.start_mm = selectMin;
                // startTime is formatted with Locale.US so its digits stay Latin, e.g. 7 and 5
                // give "07:05"; the labels below use the default locale.
                periodModelItem.startTime = String.format(Locale.US, "%02d:%02d", selectHour,selectMin);

                binding.tvStartHh.setText(String.format("%02d", periodModelItem.start_hh));
                binding.tvStartMm.setText(String.format("%02d", periodModelItem.start_mm));
            });
        });
        binding.llEnd.setOnClickListener(v -> {
            binding.etBatPowerValue.requestFocus();

            // Same flow as the start time, writing end_hh, end_mm and endTime.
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

        batPowerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change writes the full current text into batPowerValue, so the item holds
                // the raw string, including empty or partial input.
                periodModelItem.batPowerValue = s.toString();
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.etBatPowerValue.addTextChangedListener(batPowerWatcher);

        binding.ivItemInfo.setOnClickListener(v -> {
           if(!TextUtils.isEmpty(instralation)){
               new GeneralPop(context).showBelow(v,instralation);
           }
        });
        // An unchecked row drops focus from its power field after binding.
        if(!periodModelItem.isCheck){
            binding.etBatPowerValue.clearFocus();
        }
    }

    /**
     * Clears focus held by any other view in the activity before a dialog opens, leaving this
     * row's power field focused. Does nothing when the context is not a FragmentActivity.
     */
    private void clearOtherItemFocus(){
        if (context instanceof FragmentActivity) {
            View focus = ((FragmentActivity) context).getCurrentFocus();
            if (focus != null && focus != binding.etBatPowerValue) {
                focus.clearFocus();
            }
        }
    }
}
