/*
 * Binds one time-of-use period row of a device settings list to an inflated item layout with a
 * check mark, start and end times, two pick lists and three numeric inputs. bindViewHolder copies
 * the TouPeriodModelItem's values into the views, then wires listeners that write each edit
 * straight back into that same item object, so the item is the shared state and the views mirror
 * it. Each bind first detaches the text watchers of the previous bind, applies decimal input
 * filters derived from the item's range strings, and attaches fresh watchers last. Picks and input
 * focus report the row as checked through the OnItemCheckListener.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemTouPeriodTimeBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.TouPeriodModelItem;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomDialog;
import com.welbedex.shinephone.server.wintermode.TimePickerDialog;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;

import java.util.Locale;

public class TouPeriodModelViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    /**
     * Called with the row position and true when the user picks a value or focuses an input in
     * this row; every listener calls it without a null check, so it must be supplied.
     */
    private OnItemCheckListener onItemCheckListener;

    private ItemTouPeriodTimeBinding binding;

    /**
     * Decimal scales taken from the item's range strings; reset to -1 on every bind and left at -1
     * when the item has no range, so a reused holder never keeps the scale of the row bound
     * before.
     */
    private int powerScale = -1;
    private int socScale = -1;
    private int volScale = -1;

    /**
     * Watchers of the latest bind, kept so the next bind can detach them; otherwise they would
     * keep writing field text into the previously bound item.
     */
    private TextWatcher maxPowerWatcher;
    private TextWatcher batVolWatcher;
    private TextWatcher batSocWatcher;

    public TouPeriodModelViewHolder(Context context, int position, OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        // Inflated without a parent and not attached, so whoever takes the view from getItemtView
        // decides where it is placed.
        binding = ItemTouPeriodTimeBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_tou_period_time, null, false));
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }

    @Override
    public void bindViewHolder(T model, int position) {
        // The cast requires this holder to be bound only to TouPeriodModelItem instances; any
        // other DeviceSettingModel throws ClassCastException here.
        TouPeriodModelItem modelItem = (TouPeriodModelItem) model;
        binding.tvItemTitle.setText(modelItem.title);
        binding.ivCheck.setImageResource(modelItem.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        binding.ivCheck.setVisibility(View.VISIBLE);

        binding.tvGridChargeTitle.setText(modelItem.gridChargeTitle);
        binding.tvBatSellTitle.setText(modelItem.batSellTitle);
        binding.tvMaxPowerTitle.setText(modelItem.maxPowerTitle);
        binding.tvBatVol.setText(modelItem.batVolTitle);
        binding.tvBatSoc.setText(modelItem.batSocTitle);

        binding.tvMaxPowerUnit.setText(modelItem.maxPowerUnit);
        binding.tvBatVolUnit.setText(modelItem.batVolUnit);
        binding.tvBatSocUnit.setText(modelItem.batSocUnit);

        // Hours and minutes are zero-padded to two digits, so 7 shows as "07".
        binding.tvStartHh.setText(String.format("%02d", modelItem.start_hh));
        binding.tvStartMm.setText(String.format("%02d", modelItem.start_mm));
        binding.tvEndHh.setText(String.format("%02d", modelItem.end_hh));
        binding.tvEndMm.setText(String.format("%02d", modelItem.end_mm));


        // Stored values are turned into list indexes; a label is set only when its list exists and
        // the index is inside it, otherwise the text view keeps whatever it showed before.
        int gridChargeSelectIndex = modelItem.getGridChargeIndexByValue(modelItem.gridChargeValue);
        int batSellSelectIndex = modelItem.getBatSellIndexByValue(modelItem.batSellValue);

        if (modelItem.gridChargeSelectItems != null
                && gridChargeSelectIndex >= 0
                && gridChargeSelectIndex < modelItem.gridChargeSelectItems.size()) {
            binding.tvSelectGridCharge.setText(modelItem.gridChargeSelectItems.get(gridChargeSelectIndex).title);
        }

        if (modelItem.batSellSelectItems != null
                && batSellSelectIndex >= 0
                && batSellSelectIndex < modelItem.batSellSelectItems.size()) {
            binding.tvSelectBatSell.setText(modelItem.batSellSelectItems.get(batSellSelectIndex).title);
        }

        // The scales must be worked out here, before the filter calls below read powerScale,
        // volScale and socScale.
        applyInputScale(modelItem);
        // The previous bind's watchers are removed before the fields get this item's values, so
        // text set now is not copied into the old item. All three watchers are created together,
        // so testing one is enough.
        if (maxPowerWatcher != null) {
            binding.etMaxPowerContent.removeTextChangedListener(maxPowerWatcher);
            binding.etBatVolContent.removeTextChangedListener(batVolWatcher);
            binding.etBatSocContent.removeTextChangedListener(batSocWatcher);
        }
        // The three-argument form also receives this item's stored value for the field.
        DecimalScaleInputFilter.apply(binding.etMaxPowerContent, powerScale, modelItem.maxPowerValue);
        DecimalScaleInputFilter.apply(binding.etBatVolContent, volScale, modelItem.batVolValue);
        DecimalScaleInputFilter.apply(binding.etBatSocContent, socScale, modelItem.batSocValue);

        // context must be a FragmentActivity to get a fragment manager. The picker opens on the
        // index found at bind time, and the returned selectIndex is looked up in
        // gridChargeSelectItems, so the title list must be in the same order as those items.
        binding.llChooseGridCharge.setOnClickListener(v -> {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            PickerDialog.show(fragmentManager, modelItem.gridChargeTitle, modelItem.getGridChargeSelectItemTitles(), gridChargeSelectIndex, false, (content, selectIndex) -> {
                binding.tvSelectGridCharge.setText(content);
                modelItem.gridChargeValue = modelItem.gridChargeSelectItems.get(selectIndex).value;
                onItemCheckListener.onCheck(position, true);
            });
        });

        // Same flow as the grid charge picker, working on the battery sell list and value.
        binding.llChooseBatSell.setOnClickListener(v -> {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            PickerDialog.show(fragmentManager, modelItem.batSellTitle, modelItem.getBatSellSelectItemTitles(), batSellSelectIndex, false, (content, selectIndex) -> {
                binding.tvSelectBatSell.setText(content);
                modelItem.batSellValue = modelItem.batSellSelectItems.get(selectIndex).value;
                onItemCheckListener.onCheck(position, true);
            });
        });

        // The on-screen title is preferred; the model title is used when the label is empty.
        binding.ivTitleInfo.setOnClickListener(v -> {
            CharSequence title = binding.tvBatSellTitle.getText().toString();
            if (TextUtils.isEmpty(title)) {
                title = modelItem.batSellTitle;
            }
            String info = context.getString(R.string.bat_sell_tip);
            OperationBottomDialog.showInfo(((FragmentActivity) context).getSupportFragmentManager(), (String) title, info);
        });

        // Tapping the check mark moves focus to the power field, whose focus listener then reports
        // the row as checked.
        binding.ivCheck.setOnClickListener(v -> binding.etMaxPowerContent.requestFocus());

        // Gaining focus on any of the three inputs marks the row checked; losing focus does
        // nothing.
        binding.etMaxPowerContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItemCheckListener.onCheck(position, true);
            }
        });

        binding.etBatVolContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItemCheckListener.onCheck(position, true);
            }
        });

        binding.etBatSocContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItemCheckListener.onCheck(position, true);
            }
        });

        // Requesting focus first is what checks the row, since the time callback itself never
        // calls the listener. The picker opens at the stored time, and a pick updates the numbers,
        // the "HH:mm" string (US locale, so 9 and 5 give "09:05") and both labels.
        binding.llStart.setOnClickListener(v -> {
            binding.etMaxPowerContent.requestFocus();
            int defaultHour = modelItem.start_hh;
            int defaultMinute = modelItem.start_mm;
            TimePickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), defaultHour, defaultMinute, (hour, minute) -> {
                modelItem.start_hh = hour;
                modelItem.start_mm = minute;
                modelItem.startTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                binding.tvStartHh.setText(String.format("%02d", hour));
                binding.tvStartMm.setText(String.format("%02d", minute));
            });
        });

        // Same flow as the start time, writing the end fields and endTime.
        binding.llEnd.setOnClickListener(v -> {
            binding.etMaxPowerContent.requestFocus();
            int defaultHour = modelItem.end_hh;
            int defaultMinute = modelItem.end_mm;
            TimePickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), defaultHour, defaultMinute, (hour, minute) -> {
                modelItem.end_hh = hour;
                modelItem.end_mm = minute;
                modelItem.endTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                binding.tvEndHh.setText(String.format("%02d", hour));
                binding.tvEndMm.setText(String.format("%02d", minute));
            });
        });

        // Each change copies the whole field text into the model as a string with no parsing, so
        // clearing the field stores an empty string.
        maxPowerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                modelItem.maxPowerValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Watchers are attached last, after the filter calls above, so only later edits of the
        // fields reach the model.
        binding.etMaxPowerContent.addTextChangedListener(maxPowerWatcher);
        batVolWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                modelItem.batVolValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.etBatVolContent.addTextChangedListener(batVolWatcher);
        batSocWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                modelItem.batSocValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.etBatSocContent.addTextChangedListener(batSocWatcher);
    }

    /**
     * Recomputes the three scales from the item's range strings and applies a filter to each
     * input; an empty or null range leaves the scale at -1. The reset at the top matters because
     * the holder may be reused for a different item.
     */
    private void applyInputScale(TouPeriodModelItem item) {
        powerScale = -1;
        volScale = -1;
        socScale = -1;
        if (!TextUtils.isEmpty(item.maxPowerRang)) {
            powerScale = DecimalScaleInputFilter.parseScaleFromRange(item.maxPowerRang);
        }
        if (!TextUtils.isEmpty(item.batVolRang)) {
            volScale = DecimalScaleInputFilter.parseScaleFromRange(item.batVolRang);
        }
        if (!TextUtils.isEmpty(item.batSocRang)) {
            socScale = DecimalScaleInputFilter.parseScaleFromRange(item.batSocRang);
        }

        DecimalScaleInputFilter.apply(binding.etMaxPowerContent, powerScale);
        DecimalScaleInputFilter.apply(binding.etBatVolContent, volScale);
        DecimalScaleInputFilter.apply(binding.etBatSocContent, socScale);
    }
}
