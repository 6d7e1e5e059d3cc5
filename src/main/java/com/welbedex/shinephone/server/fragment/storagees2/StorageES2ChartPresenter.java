/*
 * Holds the chart state of a storage device screen and turns it into a request URL. The state is a
 * range type from 0 to 3, a yyyy-MM-dd date, and a series chosen from a line list (day) or a bar
 * list (other ranges). setDate, setType and setChartItem each rebuild the URL and push the date
 * label or series title to the view; none of them fetches, so the view calls getLineCharts
 * afterwards. getLineCharts sends a GET for the URL and turns the reply's JSON keys into sorted x
 * labels and its values into floats. It then hands a one-series ChartBean to the view, or calls
 * getChartDataError. deviceId must be set, followed by a setter call, before the URL carries the
 * device.
 */
package com.welbedex.shinephone.server.fragment.storagees2;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.chart.bean.ChartItem;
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

public class StorageES2ChartPresenter extends BasePresenter<StorageEs2ChartView> {

    /**
     * Series for the day line chart; each chartKey is sent as the type parameter. A key only has
     * meaning within its own list: "7" is battery SOC here but battery charge energy in barItems.
     */
    private List<ChartItem> lineItems = new ArrayList<>();
    /**
     * Series for the month, year and all-time bar charts.
     */
    private List<ChartItem> barItems = new ArrayList<>();
    /**
     * Range type: 0 day, 1 month, 2 year, 3 all-time.
     */
    private int type = 0;
    public ChartItem chartItem;

    /**
     * Each list keeps its own selection, so switching between line and bar views restores the
     * series last chosen in that list.
     */
    private int lineIndex = 0;
    private int barIndex = 0;
    public String deviceId, plantId, deviceType;
    /**
     * Set as yyyy-MM-dd by the constructor; the label and the URL both take prefixes of it.
     */
    private String date;
    /**
     * Rebuilt by every setter; getLineCharts does nothing while it is null or empty.
     */
    private String url;
    public static final String DEVICE_ID = "device_id";
    public static final String PLANT_ID = "plant_id";
    public static final String ISALLDATA = "isAllData";

    public static final String DEVICE_TYPE = "device_devicetype";

    public StorageES2ChartPresenter(Context context, StorageEs2ChartView baseView) {
        super(context, baseView);
        lineItems.add(new ChartItem("8", context.getString(R.string.m157PV1功率), "W", R.color.chart_green_normal));
        lineItems.add(new ChartItem("10", context.getString(R.string.mPV2功率), "W", R.color.chart_green_normal));
        lineItems.add(new ChartItem("3", context.getString(R.string.m159PV1电压), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("9", context.getString(R.string.m160PV2电压), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("7", context.getString(R.string.m161电池的SOC), "%", R.color.chart_green_normal));
        lineItems.add(new ChartItem("11", context.getString(R.string.m162电池的电压), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("12", context.getString(R.string.m163负载的功率), "W", R.color.chart_green_normal));
        lineItems.add(new ChartItem("13", context.getString(R.string.m负载电压), "V", R.color.chart_green_normal));
        lineItems.add(new ChartItem("14", context.getString(R.string.m市电电压), "V", R.color.chart_green_normal));

        lineItems.add(new ChartItem("15", context.getString(R.string.pv_energy), "kWh", R.color.chart_green_normal));
        lineItems.add(new ChartItem("20", context.getString(R.string.ac_energy), "kWh", R.color.chart_green_normal));

        lineItems.add(new ChartItem("17", context.getString(R.string.bat_chargeenergy), "kWh", R.color.chart_green_normal));
        lineItems.add(new ChartItem("18", context.getString(R.string.bat_dischargeenergy), "kWh", R.color.chart_green_normal));
        lineItems.add(new ChartItem("21", context.getString(R.string.load_energy), "kWh", R.color.chart_green_normal));


        barItems.add(new ChartItem("5", context.getString(R.string.pv_energy), "kWh", R.color.chart_green_normal));
        barItems.add(new ChartItem("6", context.getString(R.string.ac_energy), "kWh", R.color.chart_green_normal));
        barItems.add(new ChartItem("7", context.getString(R.string.bat_chargeenergy), "kWh", R.color.chart_green_normal));
        barItems.add(new ChartItem("8", context.getString(R.string.bat_dischargeenergy), "kWh", R.color.chart_green_normal));
        barItems.add(new ChartItem("9", context.getString(R.string.load_energy), "kWh", R.color.chart_green_normal));

        // The date is set first because showCurrentDate and setChartUrl both read it. setChartItem
        // then makes chartItem non-null, which every later URL build relies on. deviceId is still
        // null at this point.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        showCurrentDate();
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
        // Refreshes the label and the URL but does not fetch; callers follow with getLineCharts.
        showCurrentDate();
        setChartUrl();
    }

    public void setChartItem(int index) {
        // The index is stored as given, but an out-of-range value falls back to item 0 for the
        // title and URL. For example, index 7 in a bar view stores barIndex 7 yet selects the
        // first bar series.
        if (this.type == 0) {
            this.lineIndex = index;
            if (index < lineItems.size()) {
                chartItem = lineItems.get(index);
            } else {
                chartItem = lineItems.get(0);
            }
        } else {
            this.barIndex = index;
            if (index < barItems.size()) {
                chartItem = barItems.get(index);
            } else {
                chartItem = barItems.get(0);
            }
        }
        setChartUrl();
        if (getView() != null)
            getView().showSelectType(chartItem.chartTitle);

    }


    /**
     * Must return the list that setChartItem reads, because picker positions index into it.
     */
    public List<ChartItem> getItems() {
        if (this.type == 0) {
            return lineItems;
        }
        return barItems;
    }

    public void setType(int type) {
        this.type = type;
        showCurrentDate();
        // The series is taken again from the stored index of the target list. After choosing SOC
        // (line index 4) and switching to month, barIndex 0 selects PV energy, key "5".
        if (type == 0) {
            setChartItem(lineIndex);
        } else {
            setChartItem(barIndex);
        }
        setChartUrl();
    }

    private void setChartUrl() {
        // Split gives year, month and day. Day sends the whole date, month sends yyyy-MM, year
        // sends yyyy, and all-time sends no date. A type outside 0 to 3 leaves the previous URL in
        // place.
        String[] split = date.split("-");
        switch (type) {
            //日
            case 0:
                url = new Urlsutil().skStorageAgetgetDls + "&id=" + deviceId + "&date=" + date + "&type=" + chartItem.chartKey;
                break;
            case 1:
                url = new Urlsutil().skStorageAgetgetMls + "&id=" + deviceId + "&date=" + split[0] + "-" + split[1] + "&type=" + chartItem.chartKey;
                break;
            case 2:
                url = new Urlsutil().skStorageAgetgetYls + "&id=" + deviceId + "&date=" + split[0] + "&type=" + chartItem.chartKey;
                break;
            case 3:
                url = new Urlsutil().skStorageAgetgetTls + "&id=" + deviceId + "&type=" + chartItem.chartKey;
                break;
        }
    }

    public void showCurrentDate() {
        String time = date;
        // A null date leaves the label untouched. For month the text is cut at the last dash, and
        // for year and all-time at the first, so yyyy-MM-dd shows as yyyy-MM or yyyy.
        if (date != null) {
            String[] split = this.date.split("-");
            switch (type) {
                //日
                case 0:
                    time = date;
                    break;
                case 1:
                    //年-月
                    time = date.substring(0, date.lastIndexOf("-"));
                    break;
                case 2:
                case 3:
                    //前四位为当前年
                    time = date.substring(0, date.indexOf("-"));
                    break;
            }
            if (getView() != null)
                getView().showDate(time);
        }
    }

    public void getLineCharts() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A loading dialog is shown before the asynchronous request starts.
        Mydialog.Show(context);
        //曲线图
        GetUtil.get(url, new GetUtil.GetListener() {

            @Override
            public void success(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    ChartBean chartBean = new ChartBean();
                    ChartBean.XaxisData xDatas = new ChartBean.XaxisData();
                    ChartBean.YaxisData yDatas = new ChartBean.YaxisData();
                    // chartItem is read when the reply arrives, so a series changed during the
                    // request labels the data with the new series.
                    yDatas.setLabel(chartItem.chartTitle);
                    yDatas.setUnit(chartItem.chartUnits);
                    yDatas.setColor(chartItem.color);
                    List<KeyValueBean> temps = new ArrayList<>();
                    // Each key of the reply becomes an x label, and its value becomes the y value.
                    Iterator<String> iterable = jsonObject.keys();
                    //获取数据
                    while (iterable.hasNext()) {
                        KeyValueBean keyValueBean = new KeyValueBean();
                        String key = iterable.next();
                        String value = jsonObject.get(key).toString();
                        // Keys longer than six characters are cut to their last five, so a
                        // 16-character key keeps only its final 5 characters; keys of up to six
                        // characters stay whole.
                        if (key.length() > 6) {
                            key = key.substring(key.length() - 5);
                        }
                        keyValueBean.setKey(key);
                        keyValueBean.setValue(value);
                        temps.add(keyValueBean);
                    }
                    // The key order of a JSON object is not guaranteed, so points are sorted:
                    // shorter keys come first, and keys of equal length go by string order. Digit
                    // keys therefore end up in numeric order, with "10", "2", "1" becoming "1",
                    // "2", "10".
                    Collections.sort(temps, (o1, o2) -> {
                        int length = o1.getKey().length();
                        int length1 = o2.getKey().length();
                        if (length == length1) {
                            return o1.getKey().compareTo(o2.getKey());
                        } else {
                            return length - length1;
                        }
                    });
                    List<String> valueX = new ArrayList<>();
                    List<Float> values = new ArrayList<>();
                    //如果服务器没传数据 则补充X与Y数据
                    if (temps.size() == 0) {
                        // An empty reply becomes six zero points keyed "0" to "5", so the chart
                        // still receives points.
                        for (int i = 0; i < 6; i++) {
                            KeyValueBean keyValueBean = new KeyValueBean();
                            keyValueBean.setKey(String.valueOf(i));
                            keyValueBean.setValue(String.valueOf(0));
                            temps.add(keyValueBean);
                        }
                    }
                    for (KeyValueBean temp : temps) {
                        String x = temp.getKey();
                        String y = temp.getValue();
                        valueX.add(x);
                        // Values are rounded to two decimals. A non-numeric value throws, and the
                        // whole reply is skipped and the chart is cleared.
                        values.add(Float.valueOf(MyUtils.roundDouble2String(Double.parseDouble(y), 2)));
                    }
                    yDatas.setDatas(values);
                    // The bean carries exactly one series.
                    ArrayList<ChartBean.YaxisData> yList = new ArrayList<>();
                    yList.add(yDatas);

                    chartBean.setDatas(yList);
                    xDatas.setxLabel(valueX);
                    chartBean.setxDatas(xDatas);
                    if (getView() != null)
                        getView().showChartData(chartBean);

                } catch (Exception e) {
                    // Malformed JSON also ends up here, so the view clears its chart just as for a
                    // failed request.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().getChartDataError();
                    }
                }
            }

            @Override
            public void error(String res) {
                // A failed request is reported the same way as an unreadable reply.
                if (getView() != null) {
                    getView().getChartDataError();
                }
            }
        });
    }
}
