/*
 * Binds a time-period work-mode row backed by a PeriodModelItem into a Sph10kWorkModelView. Each
 * bind first copies the item's titles, units and input ranges. It then wires callbacks that write
 * the charge-mode choice, start and end times, and the typed maxPower, batVol and batSoc values
 * straight back into the item. Only after that are the stored values pushed into the view. The
 * shared check listener hears explicit check toggles, and it also gets checked=true whenever one
 * of the three input fields gains focus, so editing a field marks its row.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.PeriodModelItem;
import com.welbedex.shinephone.devicesetting.spk10.view.Sph10kWorkModelView;

public class SphPeriodModelViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private final View itemView;
    private final Sph10kWorkModelView modelView;

    private final OnItemCheckListener onItemCheckListener;

    public SphPeriodModelViewHolder(Context context, int position,  OnItemCheckListener onItemCheckListener) {
        super(context, position);
        this.onItemCheckListener = onItemCheckListener;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_time_model_view,null,false);
        modelView = itemView.findViewById(R.id.view_input_setting);
    }
    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        // The cast assumes only PeriodModelItem entries reach this holder; any other type throws
        // ClassCastException.
        PeriodModelItem periodModelItem = (PeriodModelItem) t;

        modelView.setTitle(periodModelItem.title);
        modelView.setBatVolTitle(periodModelItem.batVolTitle);
        modelView.setBatSocTitle(periodModelItem.batSocTitle);
        modelView.setModelTitle(periodModelItem.chargeModelTitle);
        modelView.setMaxPowerTitle(periodModelItem.maxPowerTitle);

        modelView.setBatSocUnit(periodModelItem.batSocUnit);
        modelView.setBatVolUnit(periodModelItem.batVolUnit);
        modelView.setMaxPowerUnit(periodModelItem.maxPowerUnit);

        modelView.setPowerRange(periodModelItem.maxPowerRang);
        modelView.setSocRange(periodModelItem.batSocRang);
        modelView.setVolRange(periodModelItem.batVolRang);

        modelView.setCheck(periodModelItem.isCheck);
        modelView.setListeners((view, ischeck) -> {
            onItemCheckListener.onCheck(position,ischeck);
        });

        // The charge-mode selector lists the item's select titles; a pick at index i stores
        // selectItems.get(i).value in chargeModelValue.
        String[] strings = periodModelItem.getSelectItemTitles();
        modelView.setItems_priority(strings);
        modelView.setOnitemChooseLiseners(index -> {
            periodModelItem.chargeModelValue = periodModelItem.selectItems.get(index).value;
        });
        // Picked times are kept as separate hour and minute ints on the item, with start and end
        // updated independently.
        modelView.setOntimeChooseLiseners(new Sph10kWorkModelView.OntimeChooseLiseners() {
            @Override
            public void onStartTimeCheckListener(Sph10kWorkModelView timeView, int hh, int mm) {
                periodModelItem.start_hh = hh;
                periodModelItem.start_mm = mm;
            }

            @Override
            public void onEndTimeCheckListener(Sph10kWorkModelView timeView, int hh, int mm) {
                periodModelItem.end_hh = hh;
                periodModelItem.end_mm = mm;
            }
        });
        // Each callback stores the raw text as typed, so empty or partial input reaches the item
        // unchanged.
        modelView.setOnInputLiseners(new Sph10kWorkModelView.OnInputLiseners() {
            @Override
            public void onMaxpowerTextChanged(String content) {
                periodModelItem.maxPowerValue = content;
            }

            @Override
            public void onBatVolTextChanged(String content) {
                periodModelItem.batVolValue = content;
            }

            @Override
            public void onBatSocTextChanged(String content) {
                periodModelItem.batSocValue = content;
            }
        });

        // Stored values are pushed only after all callbacks are attached; getIndexByValue maps
        // chargeModelValue back to a selector index.
        modelView.setStartHH(periodModelItem.start_hh);
        modelView.setStartMM(periodModelItem.start_mm);
        modelView.setEndHH(periodModelItem.end_hh);
        modelView.setEndMM(periodModelItem.end_mm);
        modelView.setPriority_index(periodModelItem.getIndexByValue(periodModelItem.chargeModelValue));

        modelView.setMaxPowerValue(periodModelItem.maxPowerValue);
        modelView.setBatVolValue(periodModelItem.batVolValue);
        modelView.setBatSocValue(periodModelItem.batSocValue);
        // Gaining focus in any of the three fields reports the row as checked; losing focus does
        // nothing here, so these listeners only ever report true.
        modelView.getEtBatSocContent().setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus){
                onItemCheckListener.onCheck(position,true);
            }
        });
        modelView.getEtBatVolContent().setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus){
                onItemCheckListener.onCheck(position,true);
            }
        });
        modelView.getEtMaxPowerContent().setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus){
                onItemCheckListener.onCheck(position,true);
            }
        });
    }
}
