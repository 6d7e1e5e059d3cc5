/*
 * Turns server chart responses into ChartBean objects: each public parse method checks the
 * envelope's result code and obj, takes one nested section, maps it with Gson onto Charts, builds
 * x-axis labels and then adds one left-axis series for each list that is present. The daily,
 * monthly, yearly and total parsers make their labels from the ppv list length through
 * generateTimeLabels. The SOC and charge/discharge parsers copy their labels from the response's
 * timeList instead. Each parse method catches every exception and returns null instead of
 * throwing.
 */
package com.welbedex.shinephone.server.fragment.chart;

import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.chart.bean.ChartBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sph10K图表数据解析器
 * 统一处理各种图表API返回的数据，转换为ChartBean格式
 */
public class Sph10KChartDataParser {

    /**
     * Parses the daily curve: it needs result == 1 and obj.chartData, labels each ppv point as a
     * five-minute slot, and builds up to six kW series that keep their null gaps through
     * createYaxisDataWithNullIndex instead of zero-filling them.
     */
    public static ChartBean parseDailyData(String originalData) {
        try {
            JSONObject jsonObject = new JSONObject(originalData);
            // optInt defaults to 0, so a response without a result field is treated like a failed
            // one and yields null.
            int result = jsonObject.optInt("result", 0);
            JSONObject object = jsonObject.optJSONObject("obj");

            if (result != 1 || object == null) {
                return null;
            }

            // Only obj.chartData is read here; any other keys inside obj are ignored.
            JSONObject chartData = object.optJSONObject("chartData");
            if (chartData == null) {
                return null;
            }

            String jsonString = chartData.toString();
            // Each series below is added only when its getter returns non-null, so a list absent
            // from Charts simply drops that series from the chart.
            Charts sph10KChartBean = new Gson().fromJson(jsonString, Charts.class);

            ChartBean chartBean = new ChartBean();
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();

            // The label count is ppv's length, and "daily" gives HH:mm slots without reading the
            // empty nowDate. If ppv is absent, size() throws here and the catch block returns
            // null.
            xaxisData.setxLabel(generateTimeLabels(sph10KChartBean.getPpv().size(), "daily", ""));
            chartBean.setxDatas(xaxisData);

            // Series are appended in the order of the getter checks below (ppv, pacToGrid,
            // elocalLoad, pacToUser, pself, acCouple), and that is the order of ChartBean's data
            // list.
            List<ChartBean.YaxisData> yAxisDatas = new ArrayList<>();

            if (sph10KChartBean.getPpv() != null) {
                // Daily series carry the unit kW, while the monthly, yearly and total parsers pass
                // kWh for the same six lists.
                yAxisDatas.add(createYaxisDataWithNullIndex(ShineApplication.getAppString(R.string.m592_s),
                        sph10KChartBean.getPpv(),
                        R.color.wit_chart_ppv,
                        "kW"));
            }

            if (sph10KChartBean.getPacToGrid() != null) {
                yAxisDatas.add(createYaxisDataWithNullIndex(ShineApplication.getAppString(R.string.m213馈回电网),
                        sph10KChartBean.getPacToGrid(),
                        R.color.wit_chart_load,
                        "kW"));
            }

            if (sph10KChartBean.getElocalLoad() != null) {
                yAxisDatas.add(createYaxisDataWithNullIndex(ShineApplication.getAppString(R.string.m62),
                        sph10KChartBean.getElocalLoad(),
                        R.color.wit_chart_self,
                        "kW"));
            }

            if (sph10KChartBean.getPacToUser() != null) {
                yAxisDatas.add(createYaxisDataWithNullIndex(ShineApplication.getAppString(R.string.m214电网取电),
                        sph10KChartBean.getPacToUser(),
                        R.color.wit_chart_export_grid,
                        "kW"));
            }

            if (sph10KChartBean.getPself() != null) {
                yAxisDatas.add(createYaxisDataWithNullIndex(ShineApplication.getAppString(R.string.m216自发自用),
                        sph10KChartBean.getPself(),
                        R.color.wit_chart_import_grid,
                        "kW"));
            }

            if (sph10KChartBean.getAcCouple() != null) {
                yAxisDatas.add(createYaxisDataWithNullIndex(ShineApplication.getAppString(R.string.ac_couple_inverter_output),
                        sph10KChartBean.getAcCouple(),
                        R.color.color_58004F,
                        "kW"));
            }

            chartBean.setDatas(yAxisDatas);
            chartBean.setLegend(false); // 不显示图例
            return chartBean;

        } catch (Exception e) {
            // Malformed JSON, a missing ppv and a label-building failure all end here as a printed
            // stack trace and a null result, so callers must check for null rather than catch.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same flow as parseDailyData, but the caller's type picks the label scheme in
     * generateTimeLabels, and createYaxisData replaces every gap with 0.
     */
    public static ChartBean parseMonthlyData(String originalData, String type, String nowDate) {
        try {
            JSONObject jsonObject = new JSONObject(originalData);
            int result = jsonObject.optInt("result", 0);
            JSONObject object = jsonObject.optJSONObject("obj");

            if (result != 1 || object == null) {
                return null;
            }

            JSONObject chartData = object.optJSONObject("chartData");
            if (chartData == null) {
                return null;
            }

            String jsonString = chartData.toString();
            Charts sph10KChartBean = new Gson().fromJson(jsonString, Charts.class);

            ChartBean chartBean = new ChartBean();
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();

            // With type "monthly" this gives day numbers, e.g. 31 points → "1".."31". An unknown
            // type gives an empty label list, and a null type makes the String switch throw, which
            // ends in the catch below.
            xaxisData.setxLabel(generateTimeLabels(sph10KChartBean.getPpv().size(), type, nowDate));
            chartBean.setxDatas(xaxisData);

            List<ChartBean.YaxisData> yAxisDatas = new ArrayList<>();

            if (sph10KChartBean.getPpv() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m592_s),
                        sph10KChartBean.getPpv(),
                        R.color.wit_chart_ppv,
                        "kWh"));
            }

            if (sph10KChartBean.getPacToGrid() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m213馈回电网),
                        sph10KChartBean.getPacToGrid(),
                        R.color.wit_chart_load,
                        "kWh"));
            }

            if (sph10KChartBean.getElocalLoad() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m62),
                        sph10KChartBean.getElocalLoad(),
                        R.color.wit_chart_self,
                        "kWh"));
            }

            if (sph10KChartBean.getPacToUser() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m214电网取电),
                        sph10KChartBean.getPacToUser(),
                        R.color.wit_chart_export_grid,
                        "kWh"));
            }

            if (sph10KChartBean.getPself() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m216自发自用),
                        sph10KChartBean.getPself(),
                        R.color.wit_chart_import_grid,
                        "kWh"));
            }

            if (sph10KChartBean.getAcCouple() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.ac_couple_inverter_output),
                        sph10KChartBean.getAcCouple(),
                        R.color.color_58004F,
                        "kWh"));
            }

            chartBean.setDatas(yAxisDatas);
            chartBean.setLegend(false); // 不显示图例
            return chartBean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has the same body as parseMonthlyData; month numbering comes only from the caller passing
     * type "yearly", e.g. 12 points → "1".."12".
     */
    public static ChartBean parseYearlyData(String originalData, String type, String nowDate) {
        try {
            JSONObject jsonObject = new JSONObject(originalData);
            int result = jsonObject.optInt("result", 0);
            JSONObject object = jsonObject.optJSONObject("obj");

            if (result != 1 || object == null) {
                return null;
            }

            JSONObject chartData = object.optJSONObject("chartData");
            if (chartData == null) {
                return null;
            }

            String jsonString = chartData.toString();
            Charts sph10KChartBean = new Gson().fromJson(jsonString, Charts.class);

            ChartBean chartBean = new ChartBean();
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();

            xaxisData.setxLabel(generateTimeLabels(sph10KChartBean.getPpv().size(), type, nowDate));
            chartBean.setxDatas(xaxisData);

            List<ChartBean.YaxisData> yAxisDatas = new ArrayList<>();

            if (sph10KChartBean.getPpv() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m592_s),
                        sph10KChartBean.getPpv(),
                        R.color.wit_chart_ppv,
                        "kWh"));
            }

            if (sph10KChartBean.getPacToGrid() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m213馈回电网),
                        sph10KChartBean.getPacToGrid(),
                        R.color.wit_chart_load,
                        "kWh"));
            }

            if (sph10KChartBean.getElocalLoad() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m62),
                        sph10KChartBean.getElocalLoad(),
                        R.color.wit_chart_self,
                        "kWh"));
            }

            if (sph10KChartBean.getPacToUser() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m214电网取电),
                        sph10KChartBean.getPacToUser(),
                        R.color.wit_chart_export_grid,
                        "kWh"));
            }

            if (sph10KChartBean.getPself() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m216自发自用),
                        sph10KChartBean.getPself(),
                        R.color.wit_chart_import_grid,
                        "kWh"));
            }

            if (sph10KChartBean.getAcCouple() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.ac_couple_inverter_output),
                        sph10KChartBean.getAcCouple(),
                        R.color.color_58004F,
                        "kWh"));
            }

            chartBean.setDatas(yAxisDatas);
            chartBean.setLegend(false); // 不显示图例
            return chartBean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has the same body again; with type "total", nowDate must start with a numeric year, and the
     * labels count back from that year so that the last point carries it.
     */
    public static ChartBean parseTotalData(String originalData, String type, String nowDate) {
        try {
            JSONObject jsonObject = new JSONObject(originalData);
            int result = jsonObject.optInt("result", 0);
            JSONObject object = jsonObject.optJSONObject("obj");

            if (result != 1 || object == null) {
                return null;
            }

            JSONObject chartData = object.optJSONObject("chartData");
            if (chartData == null) {
                return null;
            }

            String jsonString = chartData.toString();
            Charts sph10KChartBean = new Gson().fromJson(jsonString, Charts.class);

            ChartBean chartBean = new ChartBean();
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();

            // nowDate up to its first '-' (or the whole string if it has none) is parsed as the
            // year. A non-numeric value throws NumberFormatException, and this method then returns
            // null.
            xaxisData.setxLabel(generateTimeLabels(sph10KChartBean.getPpv().size(), type, nowDate));
            chartBean.setxDatas(xaxisData);

            List<ChartBean.YaxisData> yAxisDatas = new ArrayList<>();

            if (sph10KChartBean.getPpv() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m592_s),
                        sph10KChartBean.getPpv(),
                        R.color.wit_chart_ppv,
                        "kWh"));
            }

            if (sph10KChartBean.getPacToGrid() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m213馈回电网),
                        sph10KChartBean.getPacToGrid(),
                        R.color.wit_chart_load,
                        "kWh"));
            }

            if (sph10KChartBean.getElocalLoad() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m62),
                        sph10KChartBean.getElocalLoad(),
                        R.color.wit_chart_self,
                        "kWh"));
            }

            if (sph10KChartBean.getPacToUser() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m214电网取电),
                        sph10KChartBean.getPacToUser(),
                        R.color.wit_chart_export_grid,
                        "kWh"));
            }

            if (sph10KChartBean.getPself() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.m216自发自用),
                        sph10KChartBean.getPself(),
                        R.color.wit_chart_import_grid,
                        "kWh"));
            }

            if (sph10KChartBean.getAcCouple() != null) {
                yAxisDatas.add(createYaxisData(ShineApplication.getAppString(R.string.ac_couple_inverter_output),
                        sph10KChartBean.getAcCouple(),
                        R.color.color_58004F,
                        "kWh"));
            }

            chartBean.setDatas(yAxisDatas);
            chartBean.setLegend(false); // 不显示图例
            return chartBean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses obj.soc. The x labels are copied as they are from its timeList array rather than
     * generated, and one "%" series under the literal label "soc" is built, with nulls replaced by
     * 0.
     */
    public static ChartBean parseSocData(String originalData) {
        try {
            JSONObject jsonObject = new JSONObject(originalData);
            int result = jsonObject.optInt("result", 0);
            JSONObject object = jsonObject.optJSONObject("obj");

            if (result != 1 || object == null) {
                return null;
            }

            JSONObject socData = object.optJSONObject("soc");
            if (socData == null) {
                return null;
            }

            // 获取时间数据
            JSONArray jsonArray = socData.optJSONArray("timeList");

            // 解析为Charts对象
            String jsonString = socData.toString();
            // The same soc object is both the label source (timeList) and the Gson input for
            // socList.
            Charts sph10KChartBean = new Gson().fromJson(jsonString, Charts.class);

            // 创建图表数据
            ChartBean chartBean = new ChartBean();
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();

            // 生成时间标签
            List<String> xLabels = new ArrayList<>();
            // optJSONArray returns null when timeList is missing or is not an array; length() then
            // throws and the method returns null.
            for (int i = 0; i < jsonArray.length(); i++) {
                String string = jsonArray.getString(i);
                xLabels.add(string);
            }
            xaxisData.setxLabel(xLabels);
            chartBean.setxDatas(xaxisData);

            // 创建Y轴数据
            List<ChartBean.YaxisData> yAxisDatas = new ArrayList<>();

            // SOC数据
            if (sph10KChartBean.getSocList() != null) {
                // The label count comes from timeList and the value count from socList, each taken
                // separately, so nothing here checks that the two lengths match.
                ChartBean.YaxisData socYAxisData = createYaxisData("soc",
                        sph10KChartBean.getSocList(),
                        R.color.color_34C759,
                        "%");
                yAxisDatas.add(socYAxisData);
            }

            // If socList is absent, the bean is still returned, with labels but an empty series
            // list.
            chartBean.setDatas(yAxisDatas);
            chartBean.setLegend(false);
            return chartBean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses obj.cd the same way as parseSocData, producing up to two zero-filled kWh series
     * (chargeList, then disChargeList) over labels copied from cd.timeList.
     */
    public static ChartBean parseCdsDataData(String originalData) {
        try {
            JSONObject jsonObject = new JSONObject(originalData);
            int result = jsonObject.optInt("result", 0);
            JSONObject object = jsonObject.optJSONObject("obj");

            if (result != 1 || object == null) {
                return null;
            }

            JSONObject cdsData = object.optJSONObject("cd");
            if (cdsData == null) {
                return null;
            }

            // 获取时间数据
            JSONArray jsonArray = cdsData.optJSONArray("timeList");

            // 解析为Charts对象
            String jsonString = cdsData.toString();
            Charts sph10KChartBean = new Gson().fromJson(jsonString, Charts.class);

            // 创建图表数据
            ChartBean chartBean = new ChartBean();
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();

            // 生成时间标签
            List<String> xLabels = new ArrayList<>();
            // A missing timeList makes length() throw here as well, so the method returns null.
            for (int i = 0; i < jsonArray.length(); i++) {
                String string = jsonArray.getString(i);
                xLabels.add(string);
            }
            xaxisData.setxLabel(xLabels);
            chartBean.setxDatas(xaxisData);

            // 创建Y轴数据
            List<ChartBean.YaxisData> yAxisDatas = new ArrayList<>();

            // 充电数据
            if (sph10KChartBean.getChargeList() != null) {
                ChartBean.YaxisData chargeYAxisData = createYaxisData(ShineApplication.getAppString(R.string.m1261Charged),
                        sph10KChartBean.getChargeList(),
                        R.color.color_34C759,
                        "kWh");
                yAxisDatas.add(chargeYAxisData);
            }

            // 放电数据
            if (sph10KChartBean.getDisChargeList() != null) {
                ChartBean.YaxisData disChargeYAxisData = createYaxisData(ShineApplication.getAppString(R.string.m1260Discharged),
                        sph10KChartBean.getDisChargeList(),
                        R.color.color_FF3B30,
                        "kWh");
                yAxisDatas.add(disChargeYAxisData);
            }

            // If neither list is present, the bean still carries the labels with an empty series
            // list.
            chartBean.setDatas(yAxisDatas);
            chartBean.setLegend(false);
            return chartBean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a left-axis series that keeps nulls in place and records their positions, e.g. [1.5,
     * null, null, 2.0] gives nullIndex [1, 2]. It passes the caller's own list to setDatas, not a
     * new one. With a null list, nullIndex is empty and null is passed on.
     */
    private static ChartBean.YaxisData createYaxisDataWithNullIndex(String label, List<Float> datas, int color, String unit) {
        ChartBean.YaxisData yAxisData = new ChartBean.YaxisData();
        yAxisData.setLabel(label);

        // 计算空数据索引
        List<Integer> nullIndex = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) == null) {
                    nullIndex.add(i);
                }
            }
        }

        yAxisData.setDatas(datas);
        yAxisData.setNullIndex(nullIndex);
        yAxisData.setColor(color);
        yAxisData.setUnit(unit);
        yAxisData.setAxisDependency(YAxis.AxisDependency.LEFT);

        return yAxisData;
    }

    /**
     * Zero-filled variant used by every parser except parseDailyData. Because no nullIndex is set,
     * gaps cannot be told apart from real zero readings.
     */
    private static ChartBean.YaxisData createYaxisData(String label, List<Float> datas, int color, String unit) {
        ChartBean.YaxisData yAxisData = new ChartBean.YaxisData();
        yAxisData.setLabel(label);
        yAxisData.setDatas(convertNullToZero(datas));
        yAxisData.setColor(color);
        yAxisData.setUnit(unit);
        yAxisData.setAxisDependency(YAxis.AxisDependency.LEFT);
        return yAxisData;
    }

    /**
     * Returns a new list every time: a null input gives an empty list, and each null entry becomes
     * 0.0f, e.g. [null, 3.2] → [0.0, 3.2]. The input list is left unchanged.
     */
    private static List<Float> convertNullToZero(List<Float> originalList) {
        if (originalList == null) {
            return new ArrayList<>();
        }
        
        List<Float> processedList = new ArrayList<>();
        for (Float value : originalList) {
            processedList.add(value != null ? value : 0.0f);
        }
        return processedList;
    }

    /**
     * Builds the x labels for the period charts: dataSize sets how many, type sets the format, and
     * only the "total" branch reads nowDate. Types not listed here fall through to an empty list.
     */
    private static List<String> generateTimeLabels(int dataSize, String type, String nowDate) {
        List<String> labels = new ArrayList<>();
        
        switch (type) {
            case "daily":
                // 日数据：每5分钟一个点
                for (int i = 0; i < dataSize; i++) {
                    // Maps an index to a time of day, e.g. i = 13 → 01:05, so 288 points cover
                    // 00:00 to 23:55. Beyond index 287 the hour goes past 23.
                    int hour = i / 12; // 每12个点一小时
                    int minute = (i % 12) * 5; // 每5分钟一个点
                    // String.format without a Locale uses the device default, which decides the
                    // digits that %02d prints.
                    labels.add(String.format("%02d:%02d", hour, minute));
                }
                break;
            case "total":
                // 年份标签：以当前年份为最后一项向前倒推
                for (int i = 0; i < dataSize; i++) {
                    // The year is parsed again on every pass and gives the same value each time.
                    // With dataSize 0, nowDate is never read.
                    int dashIndex = nowDate.indexOf("-");
                    int year = Integer.parseInt(dashIndex != -1 ? nowDate.substring(0, dashIndex) : nowDate);
                    // Labels run from year - dataSize + 1 up to year, e.g. a year Y with 3 points
                    // gives Y-2, Y-1, Y.
                    labels.add((year - dataSize + i + 1)+"");
                }
                break;
            case "yearly":
                // 年数据：按月份编号
                for (int i = 1; i <= dataSize; i++) {
                    labels.add(String.valueOf(i));
                }
                break;

            // Matches "yearly": both number the points from 1, e.g. 4 points → "1", "2", "3", "4".
            case "monthly":
                // 月数据：按日期编号
                for (int i = 1; i <= dataSize; i++) {
                    labels.add(String.valueOf(i));
                }
                break;
            case "soc":
                for (int i = 0; i < dataSize; i++) {
                    int hour = (i) / 12; // 每12个点一小时
                    int minute =  ((i) % 12) * 5; // 每5分钟一个点
                    labels.add(String.format("%02d:%02d", hour, minute));
                }
                break;
        }
        
        return labels;
    }
}
