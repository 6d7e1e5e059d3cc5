package com.welbedex.shinephone.util.flow;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.adapter.flow.FlowAccountAdapter;
import com.welbedex.shinephone.server.bean.flow.FlowMainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the SIM data renewal screens.
 */
public class FlowUtil {

    /**
     * The dataloggers chosen in the list.
     */
    public static List<FlowMainBean> getAllSelect(FlowAccountAdapter adapter) {
        List<FlowMainBean> selected = new ArrayList<>();
        for (FlowMainBean bean : adapter.getData()) {
            if (bean.isCheck()) selected.add(bean);
        }
        return selected;
    }

    /**
     * An order's status: 0 paid, 1 failed, 2 unpaid, 3 cancelled.
     */
    public static String getPayRestultByStatus(int status, Context context) {
        int[] texts = {R.string.flow_order_paid, R.string.all_failed, R.string.flow_order_unpaid, R.string.flow_order_cancelled};
        return status >= 0 && status < texts.length ? context.getString(texts[status]) : "";
    }

    /**
     * An order's invoice: 0 none, 1 to be issued, 2 issued.
     */
    public static String getBillingStatus(int status, Context context) {
        int[] texts = {R.string.flow_invoice_none, R.string.flow_invoice_to_issue, R.string.flow_invoice_issued};
        return status >= 0 && status < texts.length ? context.getString(texts[status]) : "";
    }
}
