/*
 * Turns JSON responses shaped as {result, obj} into ChartBean objects for the chart views. Each
 * public parse method takes the raw string and rejects it unless result is 1 and obj is present.
 * It then maps a nested object into Charts with Gson and builds one labelled, coloured YaxisData
 * for each series that is present. Two private helpers do the shared work: createYaxisData wraps a
 * series, replacing null points with 0 and binding it to the left axis, and generateTimeLabels
 * builds the x labels from a point count and a type string. Every parse method catches any
 * exception, prints its stack trace and returns null, so callers must treat null as nothing to
 * draw. The SOC methods return one ChartBean per device, keyed by serial, in the order of the
 * deviceSns array.
 */
package com.welbedex.shinephone.server.fragment.chart;

import com.github.mikephil.charting.components.YAxis;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.chart.bean.ChartBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图表数据解析工具类
 * 统一处理各种图表数据的解析逻辑
 */
public class ChartDataParser {

    /**
     * 解析日数据
     */
    public static ChartBean parseDailyData(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int result = jsonObject.optInt("result", 0);
            JSONObject obj = jsonObject.optJSONObject("obj");
            
            // optInt falls back to 0, so a missing or non-numeric result is treated as failure,
            // the same as any value other than 1. A null return does not tell the caller whether
            // the envelope was rejected or an exception was caught.
            if (result != 1 || obj == null) {
                return null;
            }
            
            // 使用Gson直接解析charts数据
            JSONObject chartsJson = obj.optJSONObject("charts");
            if (chartsJson == null) return null;
            
            Gson gson = new Gson();
            // Gson fills only the Charts fields whose names match keys inside obj.charts. Every
            // other list stays null, and that null is what the checks below test to decide which
            // series to draw.
            Charts charts = gson.fromJson(chartsJson.toString(), Charts.class);
            ChartBean chartBean = new ChartBean();
            
            // 时间标签 - 基于数据长度生成（比如288个点就是24小时，每5分钟一个点）
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
            // The label count comes from the length of epvToday, and the daily type gives 5-minute
            // steps, so 288 points give 00:00 through 23:55.
            xaxisData.setxLabel(generateTimeLabels(charts.getEpvToday().size(), "daily", ""));
            chartBean.setxDatas(xaxisData);
            
            // Y轴数据
            List<ChartBean.YaxisData> datas = new ArrayList<>();
            
            // 日数据的数据项（使用Today后缀的字段）
            if (charts.getEpvToday() != null) {
                // Each present series adds one entry, and the order of these checks is the order
                // of datas. Each series keeps a fixed label and colour, and the monthly parser
                // reuses them. The daily series carry the unit kW, while the aggregate ones use
                // kWh.
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m59), charts.getEpvToday(), R.color.color_FF9500, "kW"));
            }
            if (charts.getEchargeToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m1261Charged), charts.getEchargeToday(), R.color.color_34C759, "kW"));
            }
            if (charts.getEdischargeToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m1260Discharged), charts.getEdischargeToday(), R.color.color_FF3B30, "kW"));
            }
            if (charts.getEtoUserToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m214电网取电), charts.getEtoUserToday(), R.color.color_5856D6, "kW"));
            }
            if (charts.getEtoGridToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m213馈回电网), charts.getEtoGridToday(), R.color.color_007AFF, "kW"));
            }
            
            if (charts.getElocalLoadToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m62), charts.getElocalLoadToday(), R.color.color_AF52DE, "kW"));
            }
            
            if (charts.getGenProductEnergyToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.gen_generation), charts.getGenProductEnergyToday(), R.color.color_FFCC00, "kW"));
            }
            
            if (charts.getGenConsumeEnergyToday() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.gen_consumption), charts.getGenConsumeEnergyToday(), R.color.color_5AC8FA, "kW"));
            }
            
            chartBean.setDatas(datas);
            
            // Every ChartBean built in this class has its legend switched off.
            chartBean.setLegend(false);
            
            return chartBean;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析月数据
     */
    public static ChartBean parseMonthlyData(String jsonStr, String type) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int result = jsonObject.optInt("result", 0);
            JSONObject obj = jsonObject.optJSONObject("obj");
            
            if (result != 1 || obj == null) {
                return null;
            }
            
            // 使用Gson直接解析charts数据
            JSONObject chartsJson = obj.optJSONObject("charts");
            if (chartsJson == null) return null;
            
            Gson gson = new Gson();
            Charts charts = gson.fromJson(chartsJson.toString(), Charts.class);
            ChartBean chartBean = new ChartBean();

            // 时间标签 - 月数据根据实际数据点数量生成
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
            // The label count follows the length of ppv, and type picks the scheme. Monthly and
            // yearly number the points 1 to n, total counts back from the year in obj.date, and
            // any other string gives no labels. The date string is read only by the total scheme.
            xaxisData.setxLabel(generateTimeLabels(charts.getPpv().size(), type, obj.optString("date")));
            chartBean.setxDatas(xaxisData);
            
            // Y轴数据
            List<ChartBean.YaxisData> datas = new ArrayList<>();
            
            // 月数据的数据项（使用charts中的字段）
            if (charts.getPpv() != null) {
                // This is the same series set as the daily parser, read from the aggregate fields
                // with the same label and colour per series, so charts for different periods
                // match.
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m59), charts.getPpv(), R.color.color_FF9500, "kWh"));
            }
            if (charts.geteCharge() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m1261Charged), charts.geteCharge(), R.color.color_34C759, "kWh"));
            }
            if (charts.geteDischarge() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m1260Discharged), charts.geteDischarge(), R.color.color_FF3B30, "kWh"));
            }
            if (charts.geteToUserEnergy() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m214电网取电), charts.geteToUserEnergy(), R.color.color_5856D6, "kWh"));
            }
            if (charts.geteToGridEnergy() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m213馈回电网), charts.geteToGridEnergy(), R.color.color_007AFF, "kWh"));
            }
            if (charts.getElocalLoad() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m62), charts.getElocalLoad(), R.color.color_AF52DE, "kWh"));
            }
            if (charts.getGenProductEnergy() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.gen_generation), charts.getGenProductEnergy(), R.color.color_FFCC00, "kWh"));
            }
            if (charts.getGenConsumeEnergy() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.gen_consumption), charts.getGenConsumeEnergy(), R.color.color_5AC8FA, "kWh"));
            }
            
            chartBean.setDatas(datas);
            
            chartBean.setLegend(false);
            
            return chartBean;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析年数据 - 复用月数据解析逻辑，type参数区分yearly类型
     */
    public static ChartBean parseYearlyData(String jsonStr, String type) {
        // Yearly responses are parsed with the monthly field layout. Only the caller's type string
        // differs, and it selects the labelling in generateTimeLabels.
        return parseMonthlyData(jsonStr, type);
    }

    /**
     * 解析总数据 - 复用月数据解析逻辑，type参数区分total类型
     */
    public static ChartBean parseTotalData(String jsonStr, String type) {
        // Total responses share the monthly layout too. When type is total, the labels become year
        // numbers derived from obj.date.
        return parseMonthlyData(jsonStr, type);
    }

    /**
     * 解析SOC数据 - 使用Charts模型
     */
    public static LinkedHashMap<String, ChartBean> parseSocData(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int result = jsonObject.optInt("result", 0);
            JSONObject obj = jsonObject.optJSONObject("obj");
            
            if (result != 1 || obj == null) {
                return null;
            }
            
            // 获取设备SN列表
            JSONArray deviceSns = obj.optJSONArray("deviceSns");
            if (deviceSns == null) return null;
            
            LinkedHashMap<String, ChartBean> chartBeans = new LinkedHashMap<>();
            Gson gson = new Gson();
            
            // 定义颜色数组（使用XML中定义的颜色资源）
            List<Integer> colorsGroup1 = Arrays.asList(R.color.color_FF9500, R.color.color_34C759, R.color.color_FF3B30);
            List<Integer> colorsGroup2 = Arrays.asList(R.color.color_5856D6, R.color.color_007AFF, R.color.color_AF52DE);
            List<Integer> colorsGroup3 = Arrays.asList(R.color.color_30D3EB, R.color.color_C53635, R.color.color_01503C);
            // Three groups of three colours are built, one colour per SOC series of a device.
            List<List<Integer>> allColors = new ArrayList<>();
            allColors.add(new ArrayList<>(colorsGroup1));
            allColors.add(new ArrayList<>(colorsGroup2));
            allColors.add(new ArrayList<>(colorsGroup3));
            
            // 为每个设备创建ChartBean
            for (int deviceIndex = 0; deviceIndex < deviceSns.length(); deviceIndex++) {
                String deviceSn = deviceSns.getString(deviceIndex);
                JSONObject deviceSocData = obj.optJSONObject(deviceSn + "_socChart");
                
                if (deviceSocData == null) continue;
                Charts soc = gson.fromJson(deviceSocData.toString(), Charts.class);
                ChartBean chartBean = new ChartBean();
                
                // 时间标签
                ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                xaxisData.setxLabel(generateTimeLabels(soc.getSoc() != null ? soc.getSoc().size() : 0, "soc", ""));
                chartBean.setxDatas(xaxisData);
                
                // 获取当前循环的颜色数组
                List<Integer> currentColors = allColors.get(deviceIndex % allColors.size());
                
                // Y轴数据 - 支持多路SOC
                List<ChartBean.YaxisData> datas = new ArrayList<>();
                if (soc.getSoc() != null) {
                    // When a second series exists, the first one is labelled serial + _soc1 next
                    // to _soc2 and _soc3. With a single series, its label is just _soc, without
                    // the serial.
                    String socKey =  soc.getSoc2() != null ?deviceSn + "_soc1"  : "_soc";
                    datas.add(createYaxisData(socKey, soc.getSoc(), currentColors.get(0), "%"));
                }
                if (soc.getSoc2() != null) {
                    datas.add(createYaxisData(deviceSn + "_soc2", soc.getSoc2(), currentColors.get(1), "%"));
                }
                if (soc.getSoc3() != null) {
                    datas.add(createYaxisData(deviceSn + "_soc3", soc.getSoc3(), currentColors.get(2), "%"));
                }
                
                chartBean.setDatas(datas);
                
                chartBean.setLegend(false);
                
                // LinkedHashMap keeps the deviceSns order. A serial repeated in the array
                // overwrites the earlier bean but keeps its first position.
                chartBeans.put(deviceSn, chartBean);
            }
            
            return chartBeans;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从SOC JSON响应中提取设备SN列表
     */
    public static List<String> parseTlxDeviceSns(String jsonStr) {
        // Reads only the deviceSns array and returns its entries in array order. An empty array
        // gives an empty list. A bad envelope, a missing array or any exception gives null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int result = jsonObject.optInt("result", 0);
            if (result != 1) return null;

            JSONObject obj = jsonObject.optJSONObject("obj");
            if (obj == null) return null;

            JSONArray deviceSns = obj.optJSONArray("deviceSns");
            if (deviceSns == null) return null;

            List<String> list = new ArrayList<>();
            for (int i = 0; i < deviceSns.length(); i++) {
                list.add(deviceSns.getString(i));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * TLX 专用 SOC 解析: 按 bdc1Soc/bdc2Soc/bdc3Soc 渲染（为空时回退到 soc/soc2/soc3）
     * 若 bdc1Soc 与 soc 都为空 → 不创建该 deviceSn 的 ChartBean
     * 多设备循环使用 3 组颜色
     */
    public static LinkedHashMap<String, ChartBean> parseTlxSocData(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int result = jsonObject.optInt("result", 0);
            JSONObject obj = jsonObject.optJSONObject("obj");
            if (result != 1 || obj == null) return null;

            JSONArray deviceSns = obj.optJSONArray("deviceSns");
            if (deviceSns == null) return null;

            LinkedHashMap<String, ChartBean> chartBeans = new LinkedHashMap<>();
            Gson gson = new Gson();

            List<Integer> colorsGroup1 = Arrays.asList(R.color.color_FF9500, R.color.color_34C759, R.color.color_FF3B30);
            List<Integer> colorsGroup2 = Arrays.asList(R.color.color_5856D6, R.color.color_007AFF, R.color.color_AF52DE);
            List<Integer> colorsGroup3 = Arrays.asList(R.color.color_30D3EB, R.color.color_C53635, R.color.color_01503C);
            List<List<Integer>> allColors = new ArrayList<>();
            allColors.add(new ArrayList<>(colorsGroup1));
            allColors.add(new ArrayList<>(colorsGroup2));
            allColors.add(new ArrayList<>(colorsGroup3));

            for (int deviceIndex = 0; deviceIndex < deviceSns.length(); deviceIndex++) {
                String deviceSn = deviceSns.getString(deviceIndex);
                JSONObject deviceSocData = obj.optJSONObject(deviceSn + "_socChart");
                if (deviceSocData == null) continue;

                Charts socData = gson.fromJson(deviceSocData.toString(), Charts.class);

                // bdc1Soc takes precedence over soc when both are present. If neither exists the
                // device is skipped, because this first series also sets the number of x labels.
                List<Float> bdc1 = socData.getBdc1Soc();
                if (bdc1 == null) bdc1 = socData.getSoc();
                if (bdc1 == null) continue;

                ChartBean chartBean = new ChartBean();
                ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                xaxisData.setxLabel(generateTimeLabels(bdc1.size(), "soc", ""));
                chartBean.setxDatas(xaxisData);

                List<Integer> currentColors = allColors.get(deviceIndex % allColors.size());
                List<ChartBean.YaxisData> datas = new ArrayList<>();

                // The second and third series apply the same preference independently, so one
                // device may mix bdc lists with plain soc lists.
                List<Float> bdc2 = socData.getBdc2Soc() != null ? socData.getBdc2Soc() : socData.getSoc2();
                List<Float> bdc3 = socData.getBdc3Soc() != null ? socData.getBdc3Soc() : socData.getSoc3();

                // Labelling follows parseSocData: _soc1 is used only when a second series exists,
                // otherwise the bare _soc.
                String bdc1Key;
                if (bdc2 != null) {
                    bdc1Key = deviceSn + "_soc1";
                } else {
                    bdc1Key = "_soc";
                }
                datas.add(createYaxisData(bdc1Key, bdc1, currentColors.get(0), "%"));

                if (bdc2 != null) {
                    datas.add(createYaxisData(deviceSn + "_soc2", bdc2, currentColors.get(1), "%"));
                }
                if (bdc3 != null) {
                    datas.add(createYaxisData(deviceSn + "_soc3", bdc3, currentColors.get(2), "%"));
                }

                chartBean.setDatas(datas);
                chartBean.setLegend(false);
                chartBeans.put(deviceSn, chartBean);
            }

            return chartBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析CDS数据 - 使用Charts模型
     */
    public static ChartBean parseCdsDataData(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int result = jsonObject.optInt("result", 0);
            JSONObject obj = jsonObject.optJSONObject("obj");
            
            if (result != 1 || obj == null) {
                return null;
            }
            
            // The series are read from obj.cdsData rather than obj.charts.
            JSONObject cdsData = obj.optJSONObject("cdsData");
            if (cdsData == null) return null;
            
            // Unlike the other parsers, the x labels are copied from obj.cdsTitle as given rather
            // than generated. Their count is therefore not tied to the length of the series.
            JSONArray cdsTitle = obj.optJSONArray("cdsTitle");
            Gson gson = new Gson();
            Charts charts = gson.fromJson(cdsData.toString(), Charts.class);

            ChartBean chartBean = new ChartBean();
            
            // 时间标签从cdsTitle中获取
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
            List<String> timeLabels = new ArrayList<>();
            for (int i = 0; i < cdsTitle.length(); i++) {
                timeLabels.add(cdsTitle.getString(i));
            }
            xaxisData.setxLabel(timeLabels);
            chartBean.setxDatas(xaxisData);
            
            // Y轴数据
            List<ChartBean.YaxisData> datas = new ArrayList<>();
            if (charts.getCd_charge() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m1261Charged), charts.getCd_charge(), R.color.color_34C759, "kWh"));
            }
            if (charts.getCd_disCharge() != null) {
                datas.add(createYaxisData(ShineApplication.getAppString(R.string.m1260Discharged), charts.getCd_disCharge(), R.color.color_FF3B30, "kWh"));
            }
            
            chartBean.setDatas(datas);
            
            chartBean.setLegend(false);
            
            return chartBean;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建Y轴数据对象
     */
    private static ChartBean.YaxisData createYaxisData(String label, List<Float> dataList, int colorResId, String unit) {
        // Every series is bound to the left Y axis, so series with different units share one axis.
        ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();
        yaxisData.setLabel(label);
        yaxisData.setDatas(convertNullToZero(dataList));
        yaxisData.setColor(colorResId);
        yaxisData.setUnit(unit);
        yaxisData.setAxisDependency(YAxis.AxisDependency.LEFT);
        return yaxisData;
    }

    /**
     * 将null值转换为0的工具方法
     */
    private static List<Float> convertNullToZero(List<Float> originalList) {
        // A null list becomes an empty series, and null points become 0, so a gap in the data is
        // drawn as zero. A new list is returned and the input list is left unchanged.
        if (originalList == null) {
            return new ArrayList<>();
        }
        
        List<Float> processedList = new ArrayList<>();
        for (Float value : originalList) {
            processedList.add(value == null ? 0f : value);
        }
        
        return processedList;
    }

    /**
     * 根据类型生成时间标签
     */
    private static List<String> generateTimeLabels(int dataPoints, String type, String nowDate) {
        List<String> labels = new ArrayList<>();
        // A null type makes the String switch throw NullPointerException, which the calling parse
        // method's catch turns into a null result. An unknown type matches no case and returns an
        // empty list.
        switch (type) {
            case "daily":
            case "soc":
                for (int i = 0; i < dataPoints; i++) {
                    // Index i maps to 5-minute slots, twelve per hour. For example, i = 13 gives
                    // hour 1 and minute 5, so the label is 01:05. Past 288 points the hour goes
                    // above 23.
                    int hour = i / 12;
                    int minute = (i % 12) * 5;
                    labels.add(String.format("%02d:%02d", hour, minute));
                }
                break;
            case "monthly":
                for (int i = 0; i < dataPoints; i++) {
                    labels.add(String.valueOf(i + 1));
                }
                break;
            case "yearly":
                for (int i = 0; i < dataPoints; i++) {
                    labels.add(String.valueOf(i + 1));
                }
                break;
            case "total":
                for (int i = 0; i < dataPoints; i++) {
                    int indexOf = nowDate.indexOf("-");
                    // Only the text before the first '-' is kept. After the first pass no '-'
                    // remains, so later passes leave nowDate unchanged. That prefix must parse as
                    // an integer, otherwise NumberFormatException ends the parse.
                    if (indexOf != -1) nowDate = nowDate.substring(0, nowDate.indexOf("-"));
                    // The labels count up to the parsed year. With dataPoints = 3 and year Y, i =
                    // 0, 1 and 2 give Y-2, Y-1 and Y.
                    labels.add(String.valueOf(Integer.parseInt(nowDate) - (dataPoints - i) + 1));
                }
                break;
        }
        
        return labels;
    }
}
