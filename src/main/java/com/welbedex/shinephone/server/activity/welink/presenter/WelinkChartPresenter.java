/*
 * Presents chart data for one device: the user picks a range type and a measured quantity, and
 * getCharts fetches the server response and turns it into a ChartBean for the view. Type 0 uses
 * the line items and the day URL; types 1, 2 and 3 use the single bar item with the ...Month,
 * ...Year and ...Total URLs. The stored date stays in yyyy-MM-dd form, and showCurrentDate derives
 * both the text shown and the questDate sent to the server from it according to type, so setDate
 * and setType both refresh it. url, questDate and chartItem are shared state read by getCharts,
 * and the constructor fills all three so a request can be made straight away. deviceId is a public
 * field the caller sets before requesting.
 */
package com.welbedex.shinephone.server.activity.welink.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.chart.bean.ChartItem;
import com.welbedex.shinephone.server.activity.welink.view.WelinkDeviceView;
import com.welbedex.shinephone.server.bean.chart.KeyValueBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class WelinkChartPresenter extends BasePresenter<WelinkDeviceView> {

    /**
     * Full yyyy-MM-dd date, starting as today in the device locale. The per-type trimming happens
     * only in derived values and never changes this field.
     */
    private String date;

    /**
     * The chartKey of each item is sent as the type query parameter. For example, choosing the
     * fourth line item sends type=3.
     */
    private List<ChartItem> lineItems = new ArrayList<>();
    private List<ChartItem> barItems = new ArrayList<>();

    /**
     * The current selection. getCharts reads it again inside the response callback for the label,
     * unit and colour, so changing it while a request is pending changes how that response is
     * labelled.
     */
    public ChartItem chartItem;

    /**
     * 0 selects the line items and the day URL; any other value selects the bar items.
     */
    private int type = 0;

    public String plantId;
    public String deviceId;
    public String deviceType;


    public WelinkChartPresenter(Context context, WelinkDeviceView view) {
        super(context, view);
        //初始化折线图数据
        lineItems.add(new ChartItem("1", context.getString(R.string.inverterdps_pv), "W", R.color.chart_green_normal));
        // The order of lineItems is the order of the positions passed to setChartItem, so position
        // 1 means this power-output item with key 6.
        lineItems.add(new ChartItem("6", context.getString(R.string.inverterdps_power_output), "W", R.color.chart_green_normal));

        lineItems.add(new ChartItem("2", context.getString(R.string.inverterdps_pv1_voltage), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("3", context.getString(R.string.inverterdps_pv1_electricity), "A", R.color.chart_green_normal));

        lineItems.add(new ChartItem("4", context.getString(R.string.inverterdps_pv2_voltage), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("5", context.getString(R.string.inverterdps_pv2_electricity), "A", R.color.chart_green_normal));

        lineItems.add(new ChartItem("12", context.getString(R.string.PV3电压), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("13", context.getString(R.string.PV3电流), "A", R.color.chart_green_normal));
        lineItems.add(new ChartItem("14", context.getString(R.string.PV4电压), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("15", context.getString(R.string.PV4电流), "A", R.color.chart_green_normal));

        lineItems.add(new ChartItem("16", context.getString(R.string.m157PV1功率), "W", R.color.chart_green_normal));
        lineItems.add(new ChartItem("17", context.getString(R.string.mPV2功率), "W", R.color.chart_green_normal));
        lineItems.add(new ChartItem("18", context.getString(R.string.PPV3), "W", R.color.chart_green_normal));
        lineItems.add(new ChartItem("19", context.getString(R.string.ppv4), "W", R.color.chart_green_normal));
        //初始化柱状图数据
        barItems.add(new ChartItem("0", context.getString(R.string.photovoltaic_generatingcapacity), "kWh", R.color.chart_green_normal));

        // Must be set before showCurrentDate runs, because that method does nothing while date is
        // null.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        showCurrentDate();
        // setType(0) below sets url and calls setChartItem(0) again, so the view receives the same
        // selection twice.
        setChartItem(0);
        setType(0);
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        showCurrentDate();
    }

    @SuppressWarnings("all")
    public void setChartItem(int position) {
        // A position past the end falls back to the first item. barItems has one entry, so for
        // types 1 to 3 every valid position yields that bar item.
        if (type == 0) {
            if (position < lineItems.size()) {
                chartItem = lineItems.get(position);
            } else {
                chartItem = lineItems.get(0);
            }
        } else {
            if (position < barItems.size()) {
                chartItem = barItems.get(position);
            } else {
                chartItem = barItems.get(0);
            }
        }
        // The view may already be detached, so UI updates here and below are skipped when it is
        // null.
        if (getView() != null) {
            getView().showSelectType(chartItem.chartTitle);
        }
    }


    /**
     * Returns the presenter's own list rather than a copy, so changes made by the caller affect
     * later setChartItem lookups.
     */
    public List<ChartItem> getItems() {
        if (type == 0) {
            return lineItems;
        } else {
            return barItems;
        }
    }

    /**
     * Empty until setType picks a URL; getCharts returns without a request while it is empty.
     */
    private String url;

    public void setType(int type) {
        this.type = type;
        // Refreshes the displayed date first, because its format depends on the new type.
        showCurrentDate();

        // A type outside 0 to 3 leaves url as it was, while the item list still switches to
        // barItems.
        switch (type) {
            case 0:
                url= Urlsutil.getDeviceData_TLX();
                break;
            case 1:
                url=Urlsutil.getDeviceDataMonth_TLX();
                break;
            case 2:
                url=Urlsutil.getDeviceDataYear_TLX();
                break;
            case 3:
                url=Urlsutil.getDeviceDataTotal_TLX();
                break;
        }
        setChartItem(0);
    }


    public void showCurrentDate() {
        if (date != null) {
            String showDate = date;
            String[] split = date.split("-");
            // For a yyyy-MM-dd date, type 0 shows and sends the full date, type 1 shows and sends
            // yyyy-MM, and types 2 and 3 show and send yyyy. Any other type shows the full date
            // and leaves questDate unchanged.
            switch (type) {
                case 0:
                    showDate = date;
                    questDate = showDate;
                    break;
                case 1:
                    showDate = date.substring(0, date.lastIndexOf("-"));
                    questDate = split[0] + "-" + split[1];
                    break;
                case 2:
                case 3:
                    showDate = date.substring(0, date.indexOf("-"));
                    questDate = split[0];
                    break;
            }
            if (getView() != null) {
                getView().showDate(showDate);
            }
        }
    }

    /**
     * The server form of date for the current type; only showCurrentDate assigns it.
     */
    private String questDate;

    public static final String PLANT_ID = "plant_id";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_TYPE = "device_devicetype";
    public static final String ISALLDATA = "isAllData";

    /**
     * Shows a progress dialog, then requests url with the device id, questDate and the selected
     * item's chartKey appended as query parameters.
     */
    public void getCharts() {
        if(TextUtils.isEmpty(url)){
            return;
        }
        Mydialog.Show(context);
        // With type 1 and the bar item, the appended part is &id= plus deviceId, then &date= in
        // yyyy-MM form, then &type=0.
        GetUtil.get(url + "&id=" + deviceId + "&date=" + questDate + "&type=" + chartItem.chartKey, new GetUtil.GetListener() {
            @Override
            public void error(String msg) {

                // Only the view is told about the failure; no chart data is produced.
                if (getView() != null) {
                    getView().getChartDataError();
                }
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    ChartBean chartBean = new ChartBean();
                    ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                    ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();
                    yaxisData.setLabel(chartItem.chartTitle);
                    yaxisData.setUnit(chartItem.chartUnits);
                    yaxisData.setColor(chartItem.color);
                    // Day responses hold their points under invPacData; every other type uses the
                    // top-level keys of the response itself.
                    if (type == 0) {
                        JSONObject jsonObject = object.getJSONObject("invPacData");
                        Iterator<String> iterator = jsonObject.keys();
                        List<KeyValueBean> list = new ArrayList<>();
                        while (iterator.hasNext()) {
                            KeyValueBean keyValueBean = new KeyValueBean();
                            String key = iterator.next();
                            String value = jsonObject.get(key).toString();
                            // Keys longer than six characters keep only their last five, so
                            // 1234567 becomes 34567. Keys of six characters or fewer stay whole.
                            if (key.length() > 6) {
                                key = key.substring(key.length() - 5);
                            }
                            keyValueBean.setKey(key);
                            keyValueBean.setValue(value);
                            list.add(keyValueBean);
                        }
                        // Sorts by key length first and then by text, so numeric labels without
                        // leading zeros come out in numeric order: 10, 2, 1 becomes 1, 2, 10.
                        Collections.sort(list,  (o1, o2) -> {
                            //从小到大(从小到大（-1），从大到小（1））
                            int lengthO1 = o1.getKey().length();
                            int lengthO2 = o2.getKey().length();
                            if (lengthO1 == lengthO2) {
                                return o1.getKey().compareTo(o2.getKey());
                            } else {
                                return lengthO1 - lengthO2;
                            }
                        });
                        List<String> xDatas = new ArrayList<>();
                        List<Float> yDatas = new ArrayList<>();
                        // An empty response still draws a flat chart: six points labelled 0 to 5,
                        // each with value 0.
                        if (list.size() == 0) {
                            for (int i = 0; i < 6; i++) {
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.setKey(String.valueOf(i));
                                keyValueBean.setValue(String.valueOf(0));
                                list.add(keyValueBean);
                            }
                        }
                        for (KeyValueBean bean : list) {
                            String key = bean.getKey();
                            String value = bean.getValue();
                            xDatas.add(key);
                            // Each value is rounded to two decimals before charting, so 3.14159
                            // becomes 3.14. A non-numeric value throws, and the catch below drops
                            // the whole response.
                            yDatas.add(Float.valueOf(MyUtils.roundDouble2String(Double.parseDouble(value), 2)));
                        }
                        yaxisData.setDatas(yDatas);
                        List<ChartBean.YaxisData> yaxisDatas = new ArrayList<>();
                        yaxisDatas.add(yaxisData);
                        chartBean.setDatas(yaxisDatas);
                        xaxisData.setxLabel(xDatas);
                    } else {
                        // Same key trimming, sorting and empty fallback as the day branch, applied
                        // to the response object's own keys.
                        List<KeyValueBean> list = new ArrayList<>();

                        Iterator<String> iterator = object.keys();

                        while (iterator.hasNext()) {
                            KeyValueBean keyValueBean = new KeyValueBean();
                            String key = iterator.next();
                            String value = object.get(key).toString();
                            if (key.length() > 6) {
                                key = key.substring(key.length() - 5);
                            }
                            keyValueBean.setKey(key);
                            keyValueBean.setValue(value);
                            list.add(keyValueBean);
                        }

                        Collections.sort(list,(o1, o2) -> {
                            //从小到大(从小到大（-1），从大到小（1））
                            int lengthO1 = o1.getKey().length();
                            int lengthO2 = o2.getKey().length();
                            if (lengthO1 == lengthO2) {
                                return o1.getKey().compareTo(o2.getKey());
                            } else {
                                return lengthO1 - lengthO2;
                            }
                        });

                        List<String> xDatas = new ArrayList<>();
                        List<Float> yDatas = new ArrayList<>();

                        if (list.size() == 0) {
                            for (int i = 0; i < 6; i++) {
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.setKey(String.valueOf(i));
                                keyValueBean.setValue(String.valueOf(0));
                                list.add(keyValueBean);
                            }
                        }

                        for (KeyValueBean bean : list) {
                            String key = bean.getKey();
                            String value = bean.getValue();
                            xDatas.add(key);
                            yDatas.add(Float.valueOf(MyUtils.roundDouble2String(Double.parseDouble(value), 2)));
                        }

                        yaxisData.setDatas(yDatas);
                        List<ChartBean.YaxisData> yaxisDatas = new ArrayList<>();
                        yaxisDatas.add(yaxisData);
                        chartBean.setDatas(yaxisDatas);
                        xaxisData.setxLabel(xDatas);

                    }
                    // The x labels are attached once here for both branches, after their y series
                    // has been set.
                    chartBean.setxDatas(xaxisData);
                    if (getView() != null) {
                        getView().showChartData(chartBean);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the view receives neither showChartData nor
                    // getChartDataError.
                    e.printStackTrace();
                }

            }
        });

    }



}
