/*
 * Binds each device record of a paged device list into one row showing serial number, status,
 * power and today's energy. convert passes every value through getText, so an empty or null field
 * shows as "---". getStatusColor both tints the status TextView and returns a localized label.
 * When that label is empty, the record's own status text is shown instead, so the status color and
 * wording for a row are settled in one call.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceManagerBean;

import java.util.List;

/**
 * Rows are the Data entries nested in the device-manager bean's pager, and the list given to the
 * constructor is the adapter's backing data.
 */
public class OssDeviceList3ListAdapter extends BaseQuickAdapter<OssDeviceManagerBean.Pager.Data, BaseViewHolder> {

    public OssDeviceList3ListAdapter(List<OssDeviceManagerBean.Pager.Data> data) {
        // Every row inflates the same layout regardless of device type; only the status styling
        // varies by type.
        super(R.layout.item_ossjk_device_v3_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssDeviceManagerBean.Pager.Data item) {
        // The serial goes through getText like every other field, so a record without one still
        // shows "---" rather than a blank cell.
        helper.setText(R.id.tvSN, getText(item.getDeviceSn()));
        String deviceType = item.getDeviceType();
        TextView tvStatus = helper.getView(R.id.tvStatus);
        // The call tints tvStatus as a side effect before its text is set. It returns "" for types
        // "2" and "3", for unknown types and for unmatched statuses. Example: type "2", status "1"
        // sets #2cbd0a and returns "", so item.getStatusText() is shown, or "---" if that is empty
        // too.
        String statusText = getStatusColor(deviceType, item.getStatus(), tvStatus);
        helper.setText(R.id.tvStatus, getText(TextUtils.isEmpty(statusText) ? item.getStatusText() : statusText));
        // Pac and Etoday are shown as the raw strings from the record, with no unit or number
        // formatting applied here.
        helper.setText(R.id.tvPower, getText(item.getPac()));
        helper.setText(R.id.tvEnergy, getText(item.getEtoday()));
    }

    /**
     * Null or empty input gives "---", anything else is returned unchanged, e.g. "12.5" stays
     * "12.5".
     */
    public String getText(String preText) {
        return TextUtils.isEmpty(preText) ? "---" : preText;
    }

    /**
     * 更新设备状态
     *
     * @param deviceType 设备类型
     * @param status     状态码
     */
    private String getStatusColor(String deviceType, String status, TextView tvTitle) {
        // A null or empty status resets the color from the note_bg_white resource and returns "",
        // leaving the caller to fall back to the record's status text.
        if (TextUtils.isEmpty(status)) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.note_bg_white));
            return "";
        }
        String statusText = "";
        // Every deviceType branch below overwrites this initial value except where a matched case
        // sets only a label. That happens for type "6" with status "0" or "4" and type "7" with
        // status "0", which keep #666666.
        String statusColor = "#666666";
        // Device types and statuses are compared as strings, so "01" or " 1" match nothing. Any
        // type outside "1", "2", "3", "6" and "7" gets #999999 and an empty label.
        switch (deviceType) {
            case "1":// 逆变器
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
                    default:
                        statusColor = "#999999";
                        break;
                }
                break;
            // Type "2" only picks a color and never a label, so its rows always show the record's
            // own status text.
            case "2":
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
                    default:
                        statusColor = "#999999";
                        break;
                }
                break;
            // Type "3" is also color-only. Here status "1" has its own shade, #d19400, and "5"
            // takes the color that other types use for "1".
            case "3":// 混储一体机
                switch (status) {
                    case "0":
                        statusColor = "#d5b400";
                        break;
                    case "1":
                        statusColor = "#d19400";
                        break;
                    case "5":
                        statusColor = "#2cbd0a";
                        break;
                    case "3":
                        statusColor = "#d23535";
                        break;
                    case "-1":
                        statusColor = "#aaaaaa";
                        break;
                    default:
                        statusColor = "#999999";
                        break;
                }
                break;
            // Type "6" recognizes two more codes than type "1": "2" maps to the off_grid string
            // and "4" to m1215升级_ios. "0" and "4" set a label but keep the default color.
            case "6":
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
                    case "2":
                        statusText = mContext.getString(R.string.off_grid);
                        statusColor = "#d23535";
                        break;
                    case "-1":
                        statusText = mContext.getString(R.string.离线);
                        statusColor = "#aaaaaa";
                        break;
                    case "4":
                        statusText = mContext.getString(R.string.m1215升级_ios);
                        break;
                    default:
                        statusColor = "#999999";
                        break;
                }
                break;
            case "7":// sph10k
                switch (status) {
                    case "0":
                        statusText = mContext.getString(R.string.等待);
                        break;
                    case "1":
                        statusText = mContext.getString(R.string.all_online);
                        statusColor = "#2cbd0a";
                        break;
                    case "3":
                        statusText = mContext.getString(R.string.all_Fault);
                        statusColor = "#d23535";
                        break;
                    case "-1":
                        statusText = mContext.getString(R.string.离线);
                        statusColor = "#aaaaaa";
                        break;
                    default:
                        statusColor = "#999999";
                        break;
                }
                break;
            default:
                statusColor = "#999999";
                break;
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The catch
        // only logs it, the view keeps its previous color, and the label is still returned.
        try {
            tvTitle.setTextColor(Color.parseColor(statusColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusText;
    }
}
