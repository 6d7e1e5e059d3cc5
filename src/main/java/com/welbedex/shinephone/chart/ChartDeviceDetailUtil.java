/*
 * Builds the chart descriptors and the data URL for a device type given as a string. For each
 * recognized type, parallel arrays of label, code, unit and key are zipped by index into ChartType
 * objects, each given the same color resource. Line descriptors come in per-type lists, bar
 * descriptors are a single energy entry, and both recognized types map to the same URL. Any other
 * type gives an empty list, and a null type throws NullPointerException from the string switch.
 */
package com.welbedex.shinephone.chart;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.pid.chart.ChartType;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取不同设备线性图列表
 */
public class ChartDeviceDetailUtil {

    //  获取当前设备的线性图表类型
    public static List<ChartType> getChartLineTypeByDevice(Context context, String type) {
        List<ChartType> chartTypes = new ArrayList<>();
        switch (type) {
            case "weilink":
                String[] infos = {
                        context.getString(R.string.inverterdps_pv),
                        context.getString(R.string.inverterdps_power_output),
                        context.getString(R.string.inverterdps_pv1_voltage),
                        context.getString(R.string.inverterdps_pv1_electricity),
                        context.getString(R.string.inverterdps_pv2_voltage),
                        context.getString(R.string.inverterdps_pv2_electricity),
                        context.getString(R.string.PV3电压),
                        context.getString(R.string.PV3电流),
                        context.getString(R.string.PV4电压),
                        context.getString(R.string.PV4电流),
                        context.getString(R.string.m157PV1功率),
                        context.getString(R.string.mPV2功率),
                        context.getString(R.string.PPV3),
                        context.getString(R.string.ppv4)
                };
                // Index i across infos, codes, keys and unit forms one descriptor. The loop is
                // bounded by infos.length, so each array needs at least 14 entries. For example, i
                // = 2 yields the inverterdps_pv1_voltage string with code "2", unit "V" and key
                // "pac".
                String[] codes = {"1", "6", "2","3", "4","5", "12","13","14","15","16","17", "18","19"};
                String[] keys = {"pcharge1", "pdischarge1", "pac", "pactouser", "pactogrid", "soc", "pcharge1", "pdischarge1", "pac", "pactouser", "pactogrid", "soc", "",""};
                String[] unit = {"W", "W", "V", "A", "V", "A","V", "A", "V", "A", "W", "W", "W","W"};
                for (int i = 0; i < infos.length; i++) {
                    // The constructor takes label, code, unit, key, an order unlike the array
                    // declarations above.
                    ChartType lineType = new ChartType(infos[i], codes[i], unit[i], keys[i]);
                    // color holds a resource id and is assigned after construction.
                    lineType.color = R.color.chart_green_normal;
                    chartTypes.add(lineType);
                }
                break;
            case "sph":
                String[] s = {
                        context.getString(R.string.m265充电功率),
                        context.getString(R.string.m266放电功率),
                        context.getString(R.string.m光伏逆变器功率),
                        context.getString(R.string.m237用户侧功率_ios),
                        context.getString(R.string.m238电网侧功率_ios),
                        "SOC"
                };
                // Same pattern over six entries; i = 5 gives label SOC, code "11", unit "%" and
                // key "soc".
                String[] ps = {"6", "7", "8", "9", "10", "11"};
                String[] ks = {"pcharge1", "pdischarge1", "pac", "pactouser", "pactogrid", "soc"};
                String[] us = {"W", "W", "W", "W", "W", "%"};
                for (int i = 0; i < s.length; i++) {
                    ChartType lineType = new ChartType(s[i], ps[i], us[i], ks[i]);
                    lineType.color = R.color.chart_green_normal;
                    chartTypes.add(lineType);
                }
                break;
        }
        return chartTypes;
    }

    //  获取柱状图列表
    public static List<ChartType> getChartBarTypeByDevice(Context context, String type) {
        // Both recognized types produce one identical descriptor: code "0", key "energy", unit
        // kWh.
        List<ChartType> chartTypes = new ArrayList<>();
        switch (type) {
            case "weilink":
                String[] infos = {
                        context.getString(R.string.photovoltaic_generatingcapacity)
                };
                String[] codes = {"0"};
                String[] keys = {"energy"};
                String[] unit = {"kWh"};
                ChartType lineType = new ChartType(infos[0], codes[0], unit[0], keys[0]);
                lineType.color = R.color.chart_green_normal;
                chartTypes.add(lineType);
                break;
            case "sph":
                String[] s = {context.getString(R.string.photovoltaic_generatingcapacity)};
                String[] ps = {"0"};
                String[] ks = {"energy"};
                String[] us = {"kWh"};
                ChartType lineType2 = new ChartType(s[0], ps[0], us[0], ks[0]);
                lineType2.color = R.color.chart_green_normal;
                chartTypes.add(lineType2);
                break;
        }
        return chartTypes;
    }

    /**
     * Both recognized types return the same Urlsutil value; any other type returns url's initial
     * value.
     */
    public static String getChartUrl(String type) {
        String url = "";
        switch (type) {
            case "weilink":
                url = Urlsutil.getSphChartData();
                break;
            case "sph":
                url =Urlsutil.getSphChartData();
                break;
        }
        return url;
    }
}
