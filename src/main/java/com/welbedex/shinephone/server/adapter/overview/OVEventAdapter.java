/*
 * Lists event records, one row each, showing time, device alias and serial, plant name and a
 * "(code) description" line. The read state drives both the unread dot and the serial's colour.
 * The same read-state rule is exposed as static methods, so callers can check a single record or a
 * whole list without binding rows.
 */
package com.welbedex.shinephone.server.adapter.overview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;

import java.util.List;

public class OVEventAdapter extends BaseQuickAdapter<OVUserCenterDataBean.EventMessBeanListBean, BaseViewHolder> {

    private boolean isOss;
    public OVEventAdapter(boolean isOss,int layoutResId, List<OVUserCenterDataBean.EventMessBeanListBean> data) {
        super(layoutResId, data);
        this.isOss = isOss;

    }

    public OVEventAdapter(int layoutResId, List<OVUserCenterDataBean.EventMessBeanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OVUserCenterDataBean.EventMessBeanListBean item) {

        helper.setText(R.id.tvTime,item.getOccurTime());
        helper.setText(R.id.tvDeviceAlias,item.getDeviceAlias());
        helper.setText(R.id.tvDeviceSN,item.getDeviceSerialNum());
        helper.setText(R.id.tvPlantName,item.getPlantName());
        // E.g. event code "101" with description "Overvoltage" renders as "(101) Overvoltage".
        helper.setText(R.id.tvError,String.format("(%s) %s",item.getEventCode(),item.getDescription()));

        boolean shouldShowUnreadDot = shouldShowUnreadDot(item);
        View dotView = helper.getView(R.id.nav_tv_dot);
        // The null checks let the adapter bind layouts that lack the dot or serial view, since
        // getView returns null for an absent id.
        if (dotView != null) {
            dotView.setVisibility(shouldShowUnreadDot ? View.VISIBLE : View.GONE);
        }

        TextView tvDeviceSN = helper.getView(R.id.tvDeviceSN);
        if (tvDeviceSN != null) {
            // Unread rows show the serial in orange, read rows in grey.
            tvDeviceSN.setTextColor(Color.parseColor(shouldShowUnreadDot ? "#f35915" : "#818181"));
        }
    }

    /**
     * A null item or an isReading of "1" hides the dot; "0", null or an empty string shows it; any
     * other value, e.g. "2", also hides it.
     */
    public static boolean shouldShowUnreadDot(
            OVUserCenterDataBean.EventMessBeanListBean item) {
        if (item == null) {
            return false;
        }
        String isReading = item.getIsReading();
        if ("1".equals(isReading)) {
            return false;
        }
        return "0".equals(isReading) || TextUtils.isEmpty(isReading);
    }

    /**
     * Returns true at the first unread entry, so a single unread record is enough; a null or empty
     * list yields false.
     */
    public static boolean hasFaultLogRedDot(
            List<OVUserCenterDataBean.EventMessBeanListBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (OVUserCenterDataBean.EventMessBeanListBean bean : list) {
            if (shouldShowUnreadDot(bean)) {
                return true;
            }
        }
        return false;
    }
}
