/*
 * Renders a device table as a grid of single cells. Each OssDeviceList3MainBean carries one device
 * record (getTotalBean), a numeric device type and a column index, and convert turns these into
 * the text and color of one cell. getTextByDevice picks which field of the record belongs in that
 * column, because each device type has its own column order. Status columns go through
 * getStatusColor, which tints the cell and may return a localized label, and getDeviceText
 * supplies the device-type name for type 1's column 1. Each bind first restores the default text
 * color so a recycled cell does not keep an earlier status tint.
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
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceList3MainBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceManagerBean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

/**
 * One adapter item is one table cell, not one device, so a device with sixteen columns contributes
 * sixteen items that all share the same total bean.
 */
public class OssDeviceList3TableAdapter extends BaseQuickAdapter<OssDeviceList3MainBean, BaseViewHolder> {

    public OssDeviceList3TableAdapter(List<OssDeviceList3MainBean> data) {
        // All cells, whatever their column, use the same item layout; only text, color and gravity
        // are set per bind.
        super(R.layout.item_oss_device_list_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssDeviceList3MainBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // Resetting the color must come before getTextByDevice, which recolors only status cells.
        // Without it, a recycled holder that last showed a status would keep that tint in an
        // ordinary column.
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        // MyUtils is called on every bind with the title and, using View.GONE, the icon, so the
        // visibility of both views is set afresh whenever a holder is reused.
        MyUtils.showAllView(tvTitle);
        MyUtils.hideAllView(View.GONE, ivIcon);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        // The text is computed and the color possibly changed in the same call, so this line must
        // stay after the color reset above.
        tvTitle.setText(getTextByDevice(item, tvTitle));
    }

    /**
     * Maps the pair (device type, column index) to one field of the record. Example: type 2,
     * column 7 takes the status path and shows the record's status text tinted by status code.
     * Type 1, column 1 shows the device-type name from getDeviceText. Type 3, column 13 shows
     * getpMax. Any type or column not listed leaves text empty, which becomes "---".
     */
    private String getTextByDevice(OssDeviceList3MainBean item, TextView tvTitle) {
        OssDeviceManagerBean.Pager.Data data = item.getTotalBean();
        int deviceType = item.getDeviceType();
        int colNum = item.getColNum();
        // Starting from "" means an unhandled type, or a column past a type's last case, falls
        // through to the "---" fallback at the end.
        String text = "";
        // Only types 1, 2, 3, 6 and 7 are mapped; any other type yields "---" in every column.
        switch (deviceType) {
            // Type 1 is the only type with a device-type name column (column 1), so its later
            // fields sit one position further right than in the other types. It has no default
            // branch, but an unmatched column still ends as "---".
            case 1:
                switch (colNum) {
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        text = getDeviceText(deviceType);
                        break;
                    case 2:
                        text = data.getAlias();
                        break;
                    case 3:
                        text = data.getiCode();
                        break;
                    case 4:
                        text = data.getPlantName();
                        break;
                    case 5:
                        text = data.getAccountName();
                        break;
                    case 6:
                        // A city value of "-1" is treated the same as a missing one. The early
                        // return skips the final fallback because "---" is already the answer.
                        text = data.getCityText();
                        if ("-1".equals(text) || TextUtils.isEmpty(text)) {
                            return "---";
                        }
                        break;
                    case 7:
                        text = data.getDatalog_sn();
                        break;
                    case 8:
                        text = data.getTime();
                        break;
                    case 9:
                        // The status label is used when getStatusColor produces one; otherwise the
                        // record's status text is shown. The cell color has already been changed
                        // either way.
                        text = getStatusColor(deviceType, data.getStatus(), tvTitle);
                        if (TextUtils.isEmpty(text)) {
                            text = data.getStatusText();
                        }
                        break;
                    case 10:
                        text = data.getNominal_power();
                        break;
                    case 11:
                        text = data.getEtoday();
                        break;
                    case 12:
                        text = data.getEtotal();
                        break;
                    case 13:
                        text = data.getPac();
                        break;
                    case 14:
                        text = data.getEh();
                        break;
                    case 15:
                        text = data.getRemark();
                        break;
                }
                break;
            case 2:
                switch (colNum) {
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        text = data.getAlias();
                        break;
                    case 2:
                        text = data.getiCode();
                        break;
                    case 3:
                        text = data.getPlantName();
                        break;
                    case 4:
                        text = data.getAccountName();
                        break;
                    case 5:
                        text = data.getDatalog_sn();
                        break;
                    case 6:
                        text = data.getTime();
                        break;
                    case 7:
                        // Only the tint from this call is used. For type 2, getStatusColor never
                        // sets a label, so the record's status text is the only wording available.
                        getStatusColor(deviceType, data.getStatus(), tvTitle);
                        text = data.getStatusText();
                        break;
                    case 8:
                        // Types 2 and 6 read getCharge and getDischarge for columns 8 and 9, while
                        // types 3 and 7 read getPcharge and getPdischarge in the same positions.
                        text = data.getCharge();
                        break;
                    case 9:
                        text = data.getDischarge();
                        break;
                    case 10:
                        text = data.getCityText();
                        // For type 2 the address sits in column 10 and remarks in column 11, so
                        // its table is shorter than the sixteen-column layouts of types 1, 3, 6
                        // and 7.
                        if ("-1".equals(text) || TextUtils.isEmpty(text)) {
                            return "---";
                        }
                        break;
                    case 11:
                        text = data.getRemark();
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (colNum) {
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        // Types 3, 6 and 7 put getUserAlias in column 1 and getAlias in column 15,
                        // so both alias fields appear in these tables.
                        text = data.getUserAlias();
                        break;
                    case 2:
                        text = data.getiCode();
                        break;
                    case 3:
                        text = data.getPlantName();
                        break;
                    case 4:
                        text = data.getAccountName();
                        break;
                    case 5:
                        text = data.getDatalog_sn();
                        break;
                    case 6:
                        text = data.getTime();
                        break;
                    case 7:
                        // For type 3, getStatusColor sets only colors, so this branch in practice
                        // shows the record's status text with a status-dependent tint.
                        text = getStatusColor(deviceType, data.getStatus(), tvTitle);
                        if (TextUtils.isEmpty(text)) {
                            text = data.getStatusText();
                        }
                        break;
                    case 8:
                        text = data.getPcharge();
                        break;
                    case 9:
                        text = data.getPdischarge();
                        break;
                    case 10:
                        text = data.getEtoday();
                        break;
                    case 11:
                        text = data.getEtotal();
                        break;
                    case 12:
                        text = data.getPac();
                        break;
                    case 13:
                        // Column 13 is the one place where type 3 differs from types 6 and 7,
                        // which show nominal power there instead of getpMax.
                        text = data.getpMax();
                        break;
                    case 14:
                        text = data.getCityText();
                        if ("-1".equals(text) || TextUtils.isEmpty(text)) {
                            return "---";
                        }
                        break;
                    case 15:
                        text = data.getAlias();
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                // Type 6 shares its column order with type 7; the two differ only in which charge
                // and discharge getters fill columns 8 and 9.
                switch (colNum) {
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        text = data.getUserAlias();
                        break;
                    case 2:
                        text = data.getiCode();
                        break;
                    case 3:
                        text = data.getPlantName();
                        break;
                    case 4:
                        text = data.getAccountName();
                        break;
                    case 5:
                        text = data.getDatalog_sn();
                        break;
                    case 6:
                        text = data.getTime();
                        break;
                    case 7:
                        text = getStatusColor(deviceType, data.getStatus(), tvTitle);
                        if (TextUtils.isEmpty(text)) {
                            text = data.getStatusText();
                        }
                        break;
                    case 8:
                        text = data.getCharge();
                        break;
                    case 9:
                        text = data.getDischarge();
                        break;
                    case 10:
                        text = data.getEtoday();
                        break;
                    case 11:
                        text = data.getEtotal();
                        break;
                    case 12:
                        text = data.getPac();
                        break;
                    case 13:
                        text = data.getNominal_power();
                        break;
                    case 14:
                        text = data.getCityText();
                        if ("-1".equals(text) || TextUtils.isEmpty(text)) {
                            return "---";
                        }
                        break;
                    case 15:
                        text = data.getAlias();
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                // Column positions here match type 6, with columns 8 and 9 read from the
                // P-prefixed charge getters as in type 3.
                switch (colNum) {
                    case 0:
                        text = data.getDeviceSn();
                        break;
                    case 1:
                        text = data.getUserAlias();
                        break;
                    case 2:
// oss_icode
                        text = data.getiCode();
                        break;
                    case 3:
// 所属电站
                        text = data.getPlantName();
                        break;
                    case 4:
// 所属客户
                        text = data.getAccountName();
                        break;
                    case 5:
// wifi_sn
                        text = data.getDatalog_sn();
                        break;
                    case 6:
// 添加时间
                        text = data.getTime();
                        break;
                    case 7:
// 状态
                        text = getStatusColor(deviceType, data.getStatus(), tvTitle);
                        if (TextUtils.isEmpty(text)) {
                            text = data.getStatusText();
                        }
                        break;
                    case 8:
// 已充电量
                        text = data.getPcharge();
                        break;
                    case 9:
// 已放电量
                        text = data.getPdischarge();
                        break;
                    case 10:
// E_Today
                        text = data.getEtoday();
                        break;
                    case 11:
// E_Total
                        text = data.getEtotal();
                        break;
                    case 12:
// Pac
                        text = data.getPac();
                        break;
                    case 13:
// 功率Pnom
                        text = data.getNominal_power();
                        break;
                    case 14:
// 电站地址
                        text = data.getCityText();
                        if ("-1".equals(text) || TextUtils.isEmpty(text)) {
                            return "---";
                        }
                        break;
                    case 15:
// 别名
                        text = data.getAlias();
                        break;
                    default:
                        break;
                }
                break;
        }
        // A null or empty field from any branch is shown as "---", the same placeholder the
        // address columns return early.
        return TextUtils.isEmpty(text) ? "---" : text;
    }

    /**
     * 更新设备状态
     *
     * @param deviceType 设备类型
     * @param status     状态码
     */
    private String getStatusColor(int deviceType, String status, TextView tvTitle) {
        if (TextUtils.isEmpty(status)) {
            // A missing status resets the cell to content_bg_white, the same color convert applies
            // before every bind, so such cells look like ordinary columns.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
            return "";
        }
        String statusText = "";
        String statusColor = "#666666";
        switch (deviceType) {
            case 1:// 逆变器
                switch (status) {
                    case "1":
                        statusText = mContext.getString(R.string.all_online);
                        statusColor = "#2cbd0a";
                        break;
                    case "0":
                        statusText = mContext.getString(R.string.等待);
                        statusColor = "#d5b400";
                        break;
                    case "3":
                        statusText = mContext.getString(R.string.all_Fault);
                        statusColor = "#d23535";
                        break;
                    case "-1":
                        statusText = mContext.getString(R.string.离线);
                        statusColor = "#aaaaaa";
                        break;
                }
                break;
            case 2:
                switch (status) {
                    case "1":
                        statusColor = "#2cbd0a";
                        break;
                    case "2":
                        statusColor = "#d5b400";
                        break;
                    case "3":// 故障
                        statusColor = "#d23535";
                        break;
                    case "-1":// 离线
                        statusColor = "#aaaaaa";
                        break;
                    case "-2":
                        statusColor = "#3dbe04";
                        break;
                }
                break;
            case 3:// 混储一体机
                switch (status) {
                    case "0":
                        statusColor = "#d5b400";
                        break;
                    case "1":
                        statusColor = "#d19400";
                        break;
                    case "3":
                        statusColor = "#d23535";
                        break;
                    case "5":
                    // Status codes "5" and "6" fall through to the same color for type 3; neither
                    // sets a label.
                    case "6":
                        statusColor = "#2cbd0a";
                        break;
                    case "-1":
                        statusColor = "#aaaaaa";
                        break;
                }
                break;
            case 6:
                // Type 6 has labels for six codes. "0" and "4" change only the text, so those
                // cells keep the #666666 default color.
                switch (status) {
                    case "0":
                        statusText = mContext.getString(R.string.等待);
                        break;
                    case "1":
                        statusText = mContext.getString(R.string.m510运行状态);
                        statusColor = "#2cbd0a";
                        break;
                    case "3":
                        statusText = mContext.getString(R.string.all_Fault);
                        statusColor = "#d23535";
                        break;
                    case "4":
                        statusText = mContext.getString(R.string.m1215升级_ios);
                        break;
                    case "2":
                        statusText = mContext.getString(R.string.off_grid);
                        statusColor = "#d23535";
                        break;
                    case "-1":
                        statusText = mContext.getString(R.string.离线);
                        statusColor = "#aaaaaa";
                        break;
                }
                break;
            case 7:
                // Type 7 repeats type 6's mapping exactly, including m510运行状态 for status "1".
                switch (status) {
                    case "0":
                        statusText = mContext.getString(R.string.等待);
                        break;
                    case "1":
                        statusText = mContext.getString(R.string.m510运行状态);
                        statusColor = "#2cbd0a";
                        break;
                    case "3":
                        statusText = mContext.getString(R.string.all_Fault);
                        statusColor = "#d23535";
                        break;
                    case "4":
                        statusText = mContext.getString(R.string.m1215升级_ios);
                        break;
                    case "2":
                        statusText = mContext.getString(R.string.off_grid);
                        statusColor = "#d23535";
                        break;
                    case "-1":
                        statusText = mContext.getString(R.string.离线);
                        statusColor = "#aaaaaa";
                        break;
                }
                break;
        }
        try {
            // An unparseable color string makes Color.parseColor throw IllegalArgumentException.
            // The catch logs it, the earlier color stays, and the computed label is still
            // returned.
            tvTitle.setTextColor(Color.parseColor(statusColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusText;
    }

    /**
     * Supplies the text for type 1's device-type column from string resources keyed by the numeric
     * type. Any type without a case returns "", which the caller turns into "---".
     */
    private String getDeviceText(int deviceType) {
        switch (deviceType) {
            case 1:
                return mContext.getString(R.string.all_interver);
            case 2:
                return mContext.getString(R.string.all_storage);
            case 3:
                return mContext.getString(R.string.混储一体机);
            case 6:
                return mContext.getString(R.string.stora_machine);
            case 7:
                return mContext.getString(R.string.sph10k);
            default:
                break;
        }
        return "";
    }
}
