/*
 * Switches a WIT load display between a single local-load line and a pair of lines (on-grid load
 * and backup load), driven by the status bean's supportOffGridLoad flag. Each apply method hides
 * one set of views, shows the other and fills it, either with plain formatted text or with the
 * CharSequence that MixUtil.setHtml builds. The dual-mode values go through parsePower and
 * formatPowerValue, so empty or unparsable strings show as zero. The caller passes in the views,
 * the title resource for the single line and the unit text.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.mix.MixUtil;

/**
 * WIT 双负载显示辅助类
 */
public final class WitDualLoadHelper {

    /**
     * All members are static, and the private constructor stops instances from being created.
     */
    private WitDualLoadHelper() {
    }

    /**
     * 是否为双负载显示模式
     * supportOffGridLoad == "1"
     */
    public static boolean isDualLoadMode(WitStatusBean bean) {
        // Only the exact string "1" turns on dual mode. A null bean, a null flag or any other
        // value means single mode.
        return bean != null && "1".equals(bean.getSupportOffGridLoad());
    }

    /**
     * Returns 0 for null, for "" and for text that is not a number. For example, "abc" gives 0 and
     * "1.25" gives 1.25.
     */
    public static double parsePower(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0D;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /**
     * 普通显示 - 更新UI状态
     */
    public static void applyPlainLoadDisplay(Context context,
                                             WitStatusBean bean,
                                             ImageView ivSingleLoad,
                                             TextView tvSingleLoad,
                                             View llDualLoad,
                                             TextView tvOnGridLoad,
                                             TextView tvBackupGridLoad,
                                             int singleLoadTitleRes,
                                             String unit) {
        // Returns without touching any view when context or bean is null. Otherwise, every view
        // argument must be non-null.
        if (context == null || bean == null) {
            return;
        }
        if (isDualLoadMode(bean)) {
            ivSingleLoad.setVisibility(View.GONE);
            tvSingleLoad.setVisibility(View.GONE);
            llDualLoad.setVisibility(View.VISIBLE);
            // Uses the pattern "title:valueunit" with no spaces. An on-grid load of "abc" is
            // parsed as 0 before it is formatted.
            tvOnGridLoad.setText(String.format("%s:%s%s",
                    context.getString(R.string.network_load),
                    formatPowerValue(bean.getOnGridLoad()),
                    unit));
            tvBackupGridLoad.setText(String.format("%s:%s%s",
                    context.getString(R.string.backup_load),
                    formatPowerValue(bean.getBackUpGridLoad()),
                    unit));
        } else {
            ivSingleLoad.setVisibility(View.VISIBLE);
            tvSingleLoad.setVisibility(View.VISIBLE);
            llDualLoad.setVisibility(View.GONE);
            // The local load is inserted as the bean returns it, without going through
            // formatPowerValue, unlike the two dual-mode values.
            tvSingleLoad.setText(String.format("%s:%s%s",
                    context.getString(singleLoadTitleRes),
                    bean.getpLocalLoad(),
                    unit));
        }
    }

    /**
     * HTML 显示 - 更新UI状态
     */
    public static void applyHtmlLoadDisplay(Context context, WitStatusBean witStatusBean, ImageView ivSingleLoad,
                                            TextView tvSingleLoad,
                                            View llDualLoad,
                                            TextView tvOnGridLoad,
                                            TextView tvBackupGridLoad,
                                            int singleLoadTitleRes,
                                            String valueUnit) {
        if (context == null || witStatusBean == null) {
            return;
        }
        if (isDualLoadMode(witStatusBean)) {
            ivSingleLoad.setVisibility(View.GONE);
            tvSingleLoad.setVisibility(View.GONE);
            llDualLoad.setVisibility(View.VISIBLE);
            // Every HtmlBean in this helper gets the same "#666666" second argument, with the
            // formatted value and the unit as the last two.
            tvOnGridLoad.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.network_load),
                    "#666666",formatPowerValue(witStatusBean.getOnGridLoad()),valueUnit)));
            tvBackupGridLoad.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.backup_load),
                    "#666666",formatPowerValue(witStatusBean.getBackUpGridLoad()),valueUnit)));
        } else {
            ivSingleLoad.setVisibility(View.VISIBLE);
            tvSingleLoad.setVisibility(View.VISIBLE);
            llDualLoad.setVisibility(View.GONE);
            CharSequence singleLoad = MixUtil.setHtml(new HtmlBean(context.getString(singleLoadTitleRes),
                    "#666666",witStatusBean.getpLocalLoad() + "",valueUnit));
            tvSingleLoad.setText(singleLoad);
        }
    }
    /**
     * This overload differs from the one above in two ways. In dual mode it puts "<br>" in front
     * of each value, so the value starts on a new line. In single mode it shows the caller's
     * valueString instead of the bean's local load.
     */
    public static void applyHtmlLoadDisplay(Context context, WitStatusBean witStatusBean, ImageView ivSingleLoad,
                                            TextView tvSingleLoad,
                                            View llDualLoad,
                                            TextView tvOnGridLoad,
                                            TextView tvBackupGridLoad,
                                            int singleLoadTitleRes,
                                            String valueString,
                                            String valueUnit) {
        if (context == null || witStatusBean == null) {
            return;
        }
        if (isDualLoadMode(witStatusBean)) {
            ivSingleLoad.setVisibility(View.GONE);
            tvSingleLoad.setVisibility(View.GONE);
            llDualLoad.setVisibility(View.VISIBLE);
            tvOnGridLoad.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.network_load),
                    "#666666","<br>"+formatPowerValue(witStatusBean.getOnGridLoad()),valueUnit)));
            tvBackupGridLoad.setText(MixUtil.setHtml(new HtmlBean(context.getString(R.string.backup_load),
                    "#666666","<br>"+formatPowerValue(witStatusBean.getBackUpGridLoad()),valueUnit)));
        } else {
            ivSingleLoad.setVisibility(View.VISIBLE);
            tvSingleLoad.setVisibility(View.VISIBLE);
            llDualLoad.setVisibility(View.GONE);
            // valueString is used as given; neither parsing nor formatting is applied to it.
            CharSequence singleLoad = MixUtil.setHtml(new HtmlBean(context.getString(singleLoadTitleRes),
                    "#666666",valueString,valueUnit));
            tvSingleLoad.setText(singleLoad);
        }
    }

    /**
     * Parses the value first, so null, empty or non-numeric input is formatted as 0. The 1 is
     * passed to MyUtils.double2String as its digits argument.
     */
    private static String formatPowerValue(String value) {
        return MyUtils.double2String(parsePower(value), 1);
    }
}
