/*
 * Renders one cell of a plant table per list item: each OssPlantManagerV3Bean pairs a column
 * number with the plant record the cell belongs to. convert resets the cell's look and then asks
 * getTextByDevice for the text. getTextByDevice picks one field of the record by column and falls
 * back to "---" for blanks. The status column goes through getPlantStatusText, which also recolors
 * the cell.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantManagerV3Bean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class OssPlantList3TableAdapter extends BaseQuickAdapter<OssPlantManagerV3Bean, BaseViewHolder> {


    public OssPlantList3TableAdapter(List<OssPlantManagerV3Bean> data) {
        super(R.layout.item_oss_device_list_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssPlantManagerV3Bean item) {
        TextView title = helper.getView(R.id.tvTitle);
        ImageView iv = helper.getView(R.id.ivIcon);
        // The default color is set on every bind, before the text is chosen, so a recycled cell
        // that last showed a colored status loses that color. For column 14, getPlantStatusText
        // then overrides it.
        title.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        MyUtils.showAllView(title);
        MyUtils.hideAllView(View.GONE, iv);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setText(getTextByDevice(item, title));
    }

    /**
     * Returns the cell text for the item's column; empty values are shown as "---".
     */
    private String getTextByDevice(OssPlantManagerV3Bean item, TextView textView) {
        OssPlantManagerBean.Pager.Data totalBean = item.getTotalBean();
        String text = "";
        // Columns 0 to 14 each map to one field; any other column number leaves text empty, so the
        // cell shows "---".
        switch (item.getColNum()) {
            case 0:
                text = totalBean.getPlantName();

                break;
            case 1:
                text = totalBean.getGroupId();
                break;
            case 2:
                text = totalBean.getAlias();
                break;
            case 3:
                text = totalBean.getCityText();
                // Only the city column also treats "-1" as no value.
                if ("-1".equals(text) || TextUtils.isEmpty(text)) text = "---";
                break;
            case 4:
                text = totalBean.getTimezone();
                break;
            case 5:
                text = totalBean.getCreatDate();
                break;
            case 6:
                text = totalBean.getDeviceCount();

                break;
            case 7:
                // The power is passed through MyUtils.double2String with 2 decimals; if it is not
                // a number, the NumberFormatException is logged and text keeps the raw string read
                // just above.
                try {
                    text = totalBean.getNominal_power();
                    text = MyUtils.double2String(Double.parseDouble(text), 2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                text = totalBean.getEtoday();
                break;
            case 9:
                text = totalBean.getEtotal();
                break;
            case 10:
                text = totalBean.getLowEnergy();
                break;
            case 11:
                text = totalBean.getiCode();
                break;
            case 12:
                text = totalBean.getFormula_money();
                break;
            case 13:
                text = totalBean.getAccountName();
                break;
            case 14:
                text = getPlantStatusText(totalBean.getStatus(), textView);
                break;
        }
        // A null or empty field value from any column becomes "---".
        return TextUtils.isEmpty(text) ? "---" : text;
    }

    /**
     * Maps the status code to a label and, as a side effect, sets t's text color: "1" gives the
     * online label in green, "-1" offline in light gray and "3" abnormal in red. Null or empty
     * gives "--", and any other code is returned unchanged; both of these use dark gray. Since
     * "--" is not empty, the caller's "---" fallback leaves it as is.
     */
    private String getPlantStatusText(String status, TextView t) {
        String color = "#666666";
        if (TextUtils.isEmpty(status)) {
            status = "--";
        } else {
            switch (status) {
                case "1":
                    status = mContext.getString(R.string.all_online);
                    color = "#2cbd0a";
                    break;
                case "-1":
                    status = mContext.getString(R.string.离线);
                    color = "#aaaaaa";
                    break;
                case "3":
                    status = mContext.getString(R.string.异常);
                    color = "#d23535";
                    break;
            }
        }
        // Every color string above is a fixed literal. A parse failure would only be logged,
        // leaving the color that convert set.
        try {
            t.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

}
