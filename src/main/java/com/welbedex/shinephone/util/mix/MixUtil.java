/*
 * Turns hybrid-inverter status codes and data beans into display text and colours. Status codes
 * pick string and colour resources from parallel arrays or go through GetResourceByStatus. Beans
 * of any type are serialized with Gson into a JSONObject, so their fields are read by name, and a
 * missing field reads as empty text. The detail text joins PV, battery, charge, discharge and load
 * lines with blank lines between them, and setHtml builds a font-tagged string that Html.fromHtml
 * parses.
 */
package com.welbedex.shinephone.util.mix;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.MyUtils;

import org.json.JSONObject;

/**
 * Hybrid (mix, TLX-H, SPA) inverter texts: statuses, the detail text of the system picture, and
 * coloured "title:value unit" HTML lines.
 */
public class MixUtil {

    /**
     * A TLX-H's status as its detail shows it (TLXHDetailActivity): 0 waiting, 1 normal, 2 off-grid,
     * 3 fault, 4 upgrading, 5-8 self-check, else lost.
     */
    private static final int[] TLXH_TEXTS = {R.string.all_Waiting, R.string.all_Normal, R.string.off_grid,
            R.string.all_Fault, R.string.m226升级中, R.string.m202自检模式};
    /**
     * Parallel to TLXH_TEXTS: index i of both arrays describes the same status, so the two arrays
     * must keep the same length and order.
     */
    private static final int[] TLXH_COLORS = {R.color.inverter_wait, R.color.oss_status_normal, R.color.oss_status_normal,
            R.color.oss_status_fault, R.color.oss_status_discharge, R.color.oss_status_oprating};

    public static int getTLXHStatusResText(int status) {
        // Math.min folds codes 5 to 8 onto index 5, the last entry; e.g. 7 gives min(7, 5) = 5,
        // while 9 or -1 fail the range test and never touch the array.
        return status < 0 || status > 8 ? R.string.all_Lost : TLXH_TEXTS[Math.min(status, 5)];
    }

    public static int getTLXHStatusColorId(int status) {
        // Same range test and fold as the text, so a status's colour always matches its text.
        return status < 0 || status > 8 ? R.color.inverter_lost : TLXH_COLORS[Math.min(status, 5)];
    }

    /**
     * Work mode / status, read as the hybrid's status elsewhere (GetResourceByStatus): 0 waiting,
     * 1 self-check, 3 fault, 4 flash, 5-8 normal, 9 bypass, else lost.
     */
    public static String getTLXHStatusText(int status, Context context) {
        return context.getString(GetResourceByStatus.getMixSpaStatusText(status, null).statusText);
    }

    public static String getMixStatusText(int status, Context context) {
        // Same mapping as getTLXHStatusText; getMixStatusTextList is identical as well.
        return getTLXHStatusText(status, context);
    }

    public static String getMixStatusTextList(int status, Context context) {
        return getTLXHStatusText(status, context);
    }

    /** A battery converter's work status: 0 standby, 1 charging, 2 discharging, 3 fault. */
    public static String getBdcWorkStatusText(int status, Context context) {
        switch (status) {
            case 0:
                return context.getString(R.string.all_Standby);
            case 1:
                return context.getString(R.string.all_Charge);
            case 2:
                return context.getString(R.string.all_Discharge);
            case 3:
                return context.getString(R.string.all_Fault);
            default:
                // Any other code, negative ones included, reads as normal rather than unknown.
                return context.getString(R.string.all_Normal);
        }
    }

    /** Battery clusters reported (the non-empty soc1 to soc3); 0 for no data. */
    public static int getBatClusterNum(Object bean) {
        // A null bean, or one Gson cannot turn into a JSON object, gives an empty object, so the
        // count is 0.
        JSONObject b = json(bean);
        int n = 0;
        for (String key : new String[]{"soc1", "soc2", "soc3"}) {
            // optString returns "" for a missing key, and Gson leaves out null fields by default,
            // so absent, null and empty socN values are all skipped.
            if (!TextUtils.isEmpty(b.optString(key))) n++;
        }
        return n;
    }

    public static void clearAllAnim(View... views) {
        MyUtils.clearAnim(views);
    }

    /** "title:value unit" with the value in its colour. */
    public static Spanned setHtml(HtmlBean bean) {
        StringBuilder sb = new StringBuilder();
        // The colon is added only when there is a title; without one the line starts with the
        // coloured value.
        if (!TextUtils.isEmpty(bean.getTitle())) sb.append(bean.getTitle()).append(':');
        sb.append("<font color='").append(bean.getColor()).append("'>").append(nullToEmpty(bean.getValue())).append("</font>");
        // A null value or unit becomes empty text instead of the word "null".
        sb.append(nullToEmpty(bean.getUnit()));
        return toHtml(sb.toString());
    }

    public static Spanned toHtml(String html) {
        // A null string gives an empty Spanned instead of failing.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void initBarChartEnergy(Context context, BarChart chart, String unit, boolean drawXGrid, int textColor,
                                          int xAxisColor, int yAxisColor, int labelCount, boolean drawYGrid,
                                          int yGridColor, boolean touch, int xGridColor, int highlightColor,
                                          boolean legend) {
        MyUtils.initBarChartEnergy(context, chart, unit, drawXGrid, textColor, xAxisColor, yAxisColor, labelCount,
                drawYGrid, yGridColor, touch, xGridColor, highlightColor);
        // Set after the shared chart setup, so this flag decides the legend's visibility last.
        chart.getLegend().setEnabled(legend);
    }

    /**
     * Detail text of a hybrid system: PV strings, battery, charge, discharge and load, in the
     * bean's own power unit (the one the system picture shows) or, without one, the given unit.
     */
    public static String mixStorageDetial(Object bean, Context context) {
        // The unit given here is only a fallback; a "unit" field in the bean takes precedence.
        return detail(bean, context, "W");
    }

    public static String mixStorageDetial_KW(Object bean, Context context) {
        return detail(bean, context, "kW");
    }

    public static String mixStorageDetial_KW_et(Object bean, Context context) {
        return detail(bean, context, "kW");
    }

    public static String spa3000StorageDetial(Object bean, Context context) {
        return detail(bean, context, "W");
    }

    public static String tlxStorageDetial(Object bean, Context context) {
        return detail(bean, context, "kW");
    }

    private static String detail(Object bean, Context c, String defaultUnit) {
        JSONObject b = json(bean);
        String unit = TextUtils.isEmpty(b.optString("unit")) ? defaultUnit : b.optString("unit");
        // "W" in any case shows whole numbers, and every other unit shows two decimals; e.g. a
        // pPv1 of "1234.567" with unit kW goes to double2String with 2.
        int decimals = "W".equalsIgnoreCase(unit) ? 0 : 2;
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            String v = b.optString("vPv" + i), p = b.optString("pPv" + i);
            // A PV line is left out only when both its voltage and its power are empty, so up to
            // four lines appear.
            if (TextUtils.isEmpty(v) && TextUtils.isEmpty(p)) continue;
            sb.append("PV").append(i).append(':').append(MyUtils.getIntString(v)).append("V/")
                    .append(power(p, decimals)).append(unit).append("\n\n");
        }
        // The fallback "0" applies only when vBat is absent; an empty vBat prints as empty.
        sb.append(c.getString(R.string.m电池电压)).append(':').append(nullToEmpty(b.optString("vBat", "0"))).append("V\n\n");
        sb.append(c.getString(R.string.m265充电功率)).append(':').append(power(b.optString("chargePower"), decimals)).append(unit).append("\n\n");
        sb.append(c.getString(R.string.m266放电功率)).append(':').append(power(b.optString("pdisCharge1"), decimals)).append(unit).append("\n\n");
        sb.append(c.getString(R.string.m211用电功率)).append(':').append(power(b.optString("pLocalLoad"), decimals)).append(unit);
        return sb.toString();
    }

    private static String power(String value, int decimals) {
        try {
            return MyUtils.double2String(Double.parseDouble(value), decimals);
        } catch (Exception e) {
            // A missing, empty or non-numeric value shows as plain "0" instead of failing the
            // whole text, and it skips the decimal formatting.
            return "0";
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static JSONObject json(Object bean) {
        try {
            // Serializing through Gson lets any bean class be read by its serialized field names.
            return bean == null ? new JSONObject() : new JSONObject(new Gson().toJson(bean));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
