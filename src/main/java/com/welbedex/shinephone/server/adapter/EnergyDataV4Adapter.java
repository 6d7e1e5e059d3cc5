/*
 * Binds rows of an energy data table in which each row has a time cell and up to six parameter
 * cells. Item type 0 is a header row that fills cells from the bean's title strings. Every other
 * item type is a data row. In a data row the numeric time is formatted according to the mode
 * passed to the constructor, and each value is shown with two decimals. A cell is made visible
 * only when the row supplies text for it.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.fragment1v3.EnergyDataV3Bean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.Date;
import java.util.List;

public class EnergyDataV4Adapter extends BaseMultiItemQuickAdapter<EnergyDataV3Bean, BaseViewHolder> {
    /**
     * Time format mode for data rows, fixed at construction: 0 treats time as minutes and formats
     * as hour and minute, 1 shows the whole number, 2 treats time as a 1-based day count, and any
     * other value prints the raw float.
     */
    private int type;
    public EnergyDataV4Adapter(List<EnergyDataV3Bean> data, int type) {
        super(data);
        this.type = type;
        // Header rows and data rows inflate the same layout, so a header cell and a data cell in
        // the same column line up.
        addItemType(0,R.layout.item_energy_data_v4);
        addItemType(1,R.layout.item_energy_data_v4);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnergyDataV3Bean itemBena) {
        // Branches on the bean's own item type, not on the adapter's type field, which only
        // affects how data-row times are formatted.
        switch (itemBena.getItemType()){
            case 0:
                // Title index 0 goes to the time column and indices 1 to 6 go to parameter columns
                // 1 to 6, so a header uses at most seven titles and ignores any beyond that.
                List<String> titles = itemBena.getTitles();
                for (int i = 0; i < titles.size(); i++) {
                    String title = String.valueOf(titles.get(i));
                    switch (i){
                        case 0:
                            helper.setText(R.id.tv_time, title);
                            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            helper.setText(R.id.tv_param1, title);
                            helper.getView(R.id.tv_param1).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            helper.setText(R.id.tv_param2, title);
                            helper.getView(R.id.tv_param2).setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            helper.setText(R.id.tv_param3, title);
                            helper.getView(R.id.tv_param3).setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            helper.setText(R.id.tv_param4, title);
                            helper.getView(R.id.tv_param4).setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            helper.setText(R.id.tv_param5, title);
                            helper.getView(R.id.tv_param5).setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            helper.setText(R.id.tv_param6, title);
                            helper.getView(R.id.tv_param6).setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            default:
                // Any item type other than 0 reaches here, and it is rendered as a data row.
                float time = itemBena.getTime();
                String timeStr;
                switch (type){
                    case 0:
                        // Minutes are converted to epoch milliseconds, so a time of 90 becomes
                        // 5,400,000 ms and is then formatted by MyUtils.sdf_hm.
                        timeStr = MyUtils.sdf_hm.format(new Date((long) (time*(60*1000))));
                        break;
                    case 1:
                        // The cast truncates toward zero, so 12.7 is shown as "12".
                        timeStr = String.valueOf((int)time);
                        break;
                    case 2:
                        // Subtracting 1 makes day 1 map to epoch day zero, so a time of 3 becomes
                        // 2 days, or 172,800,000 ms, before MyUtils.sdf formats it.
                        timeStr = MyUtils.sdf.format(new Date((long) ((time-1)*(24*60*60*1000))));
                        break;
                    default:
                        timeStr = String.valueOf(time);
                        break;
                }
                helper.setText(R.id.tv_time, timeStr);

                // Value index 0 goes to parameter column 1, and so on up to column 6. This is one
                // slot lower than the titles because a data row's time comes from getTime, not
                // from the list. Values past the sixth are not shown.
                List<Float> values = itemBena.getValues();
                for (int i = 0; i < values.size(); i++) {
                    // Uses the default locale, so 3.14159 prints as "3.14" in most locales, and
                    // some locales use a comma as the decimal separator.
                    String value = String.format("%.2f", values.get(i));
                    switch (i){
                        case 0:
                            helper.setText(R.id.tv_param1, value);
                            helper.getView(R.id.tv_param1).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            helper.setText(R.id.tv_param2, value);
                            helper.getView(R.id.tv_param2).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            helper.setText(R.id.tv_param3, value);
                            helper.getView(R.id.tv_param3).setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            helper.setText(R.id.tv_param4, value);
                            helper.getView(R.id.tv_param4).setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            helper.setText(R.id.tv_param5, value);
                            helper.getView(R.id.tv_param5).setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            helper.setText(R.id.tv_param6, value);
                            helper.getView(R.id.tv_param6).setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }
}
