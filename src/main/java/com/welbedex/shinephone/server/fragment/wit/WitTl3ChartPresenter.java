/*
 * Builds the chart series a device screen can offer, keeps the chosen date, period type and
 * series, and loads that series from the server as chart entries. The constructor fills a
 * line-chart list and a bar-chart list according to witType, sets the date to today, shows it and
 * selects the first line series. setType switches between the two lists and resets the selection
 * to the first item, and both setType and setDate push the date to the view trimmed to the period.
 * getWITChars sends the serial, date, series key and type, then turns the returned label-to-value
 * map into sorted, index-based line and bar entries for the view.
 */
package com.welbedex.shinephone.server.fragment.wit;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.bean.ChartItem;
import com.welbedex.shinephone.server.bean.wit.WitTl3AChartBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WitTl3ChartPresenter extends BasePresenter<WitTl3ChartView> {
    /**
     * Series offered when type is 0; barItems holds those for any other type, and getItems and
     * setChartItem choose between the two on that rule alone.
     */
    private List<ChartItem>  lineItems = new ArrayList<>();
    private List<ChartItem>  barItems = new ArrayList<>();
    /**
     * Kept in full yyyy-MM-dd form and sent unchanged in each request; only the displayed copy is
     * trimmed by showCurrentDate.
     */
    private String date;
    /**
     * The selected series: its chartKey is sent as dataType and is also the key looked up in the
     * response obj, and its chartUnits becomes the chart unit.
     */
    public ChartItem chartItem;
    /**
     * Period selector: 0 uses the line list and shows the full date, 1 shows year-month, 2 and 3
     * show the year; the value is also sent as the request's type.
     */
    private int type = 0;
    public String witType;


    public WitTl3ChartPresenter(Context context, WitTl3ChartView baseView, String witType) {
        super(context, baseView);
        // Matched with contains, and "a" is tested first, so a witType holding both letters takes
        // this branch; the "a" and "h" branches build the same seven line series and three bar
        // series. A null witType throws NullPointerException here.
        if(witType.contains("a")){
            lineItems.add(new ChartItem("charge",context.getString(R.string.m265充电功率),"kW"));
            lineItems.add(new ChartItem("discharge",context.getString(R.string.m266放电功率),"kW"));
            lineItems.add(new ChartItem("pac",context.getString(R.string.m逆变器功率),"kW"));
            lineItems.add(new ChartItem("plocalLoadTotal",context.getString(R.string.m237用户侧功率),"kW"));
            lineItems.add(new ChartItem("pacToUserTotal",context.getString(R.string.m211用电功率),"kW"));
            lineItems.add(new ChartItem("pacToGridTotal",context.getString(R.string.m262馈电功率),"kW"));
            lineItems.add(new ChartItem("soc","soc","%"));
            barItems.add(new ChartItem("energy",context.getString(R.string.m59),"kWh"));
            barItems.add(new ChartItem("echarge1Total",context.getString(R.string.m1261Charged),"kWh"));
            barItems.add(new ChartItem("edischarge1Total",context.getString(R.string.m1260Discharged),"kWh"));
        }else if(witType.contains("h")){
            lineItems.add(new ChartItem("charge",context.getString(R.string.m265充电功率),"kW"));
            lineItems.add(new ChartItem("discharge",context.getString(R.string.m266放电功率),"kW"));
            lineItems.add(new ChartItem("pac",context.getString(R.string.m逆变器功率),"kW"));
            lineItems.add(new ChartItem("plocalLoadTotal",context.getString(R.string.m237用户侧功率),"kW"));
            lineItems.add(new ChartItem("pacToUserTotal",context.getString(R.string.m211用电功率),"kW"));
            lineItems.add(new ChartItem("pacToGridTotal",context.getString(R.string.m262馈电功率),"kW"));
            lineItems.add(new ChartItem("soc","soc","%"));
            barItems.add(new ChartItem("energy",context.getString(R.string.m59),"kWh"));
            barItems.add(new ChartItem("echarge1Total",context.getString(R.string.m1261Charged),"kWh"));
            barItems.add(new ChartItem("edischarge1Total",context.getString(R.string.m1260Discharged),"kWh"));
        }else{
            lineItems.add(new ChartItem("charge",context.getString(R.string.bat_num_chargepower,"1"),"kW"));
            lineItems.add(new ChartItem("discharge",context.getString(R.string.bat_num_dischargepower,"1"),"kW"));
            lineItems.add(new ChartItem("charge2",context.getString(R.string.bat_num_chargepower,"2"),"kW"));
            lineItems.add(new ChartItem("discharge2",context.getString(R.string.bat_num_dischargepower,"2"),"kW"));
            lineItems.add(new ChartItem("charge3",context.getString(R.string.bat_num_chargepower,"3"),"kW"));
            lineItems.add(new ChartItem("discharge3",context.getString(R.string.bat_num_dischargepower,"3"),"kW"));
            lineItems.add(new ChartItem("pac",context.getString(R.string.m逆变器功率),"kW"));
            lineItems.add(new ChartItem("plocalLoadTotal",context.getString(R.string.m237用户侧功率),"kW"));
            lineItems.add(new ChartItem("pacToGridTotal",context.getString(R.string.m262馈电功率),"kW"));
            lineItems.add(new ChartItem("pacToUserTotal",context.getString(R.string.import_power),"kW"));
            lineItems.add(new ChartItem("soc",context.getString(R.string.bat_num_soc,"1"),"%"));
            lineItems.add(new ChartItem("soc2",context.getString(R.string.bat_num_soc,"2"),"%"));
            lineItems.add(new ChartItem("soc3",context.getString(R.string.bat_num_soc,"3"),"%"));
            barItems.add(new ChartItem("energy",context.getString(R.string.m59),"kWh"));
        }
        // The pattern must keep its dashes because showCurrentDate cuts the string at them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        //初始化日期为当前日期
        date = sdf.format(new Date());
        // type is still 0 at this point, so the view receives the full date.
        showCurrentDate();
        //初始化图标item
        setChartItem(0);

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

    /**
     * Picks from the list of the current type; an index past its end falls back to item 0, e.g.
     * where 3 with type 1 in the third witType branch, whose bar list has one item, selects
     * energy. A negative index makes List.get throw.
     */
    public void setChartItem(int where){
        if(type==0){
            if(where<lineItems.size()){
                chartItem = lineItems.get(where);
            }else{
                chartItem = lineItems.get(0);
            }
        }else{
            if(where<barItems.size()){
                chartItem = barItems.get(where);
            }else{
                chartItem = barItems.get(0);
            }
        }
    }

    /**
     * Returns the field itself, so a caller sees and changes the presenter's own list; its order
     * matches the indices setChartItem takes.
     */
    public List<ChartItem> getItems(){
        if(type==0){
            return lineItems;
        }else{
            return barItems;
        }
    }

    /**
     * type must be assigned first, because the setChartItem and showCurrentDate calls below read
     * it to choose the list and the date format.
     */
    public void setType(int type) {
        this.type = type;
        // Switching the period selects the first item of the list for the new type.
        setChartItem(0);
        showCurrentDate();
    }

    /**
     * Trims the stored date for display: yyyy-MM-dd stays whole for type 0, becomes yyyy-MM for
     * type 1 and yyyy for types 2 and 3; a null date shows nothing.
     */
    public void showCurrentDate(){
        String show = date;
        if(show!=null){
            switch (type){
                case 0: //显示全时间
                    break;
                case 1: //显示年-月
                    // Cuts at the last dash to drop the day; a date with no dash gives -1 here and
                    // substring throws.
                    int end = show.lastIndexOf("-");
                    show = show.substring(0,end);
                    break;
                // Both 2 and 3 show only the year, cut at the first dash; any type outside 0 to 3
                // falls through with the full date.
                case 2:
                case 3:     //显示年
                    int index = show.indexOf("-");
                    show = show.substring(0,index);
                    break;
            }
            // With no view attached the trimmed date is dropped; the next setDate or setType sends
            // it again.
            if(getView()!=null)getView().showDate(show);
        }
    }

    /**
     * Relies on chartItem being set, which the constructor does; date, type and series come from
     * the presenter fields, not from arguments.
     */
    public void getWITChars(Context context, String witSn){
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITChars(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> build) {
                // These values are read when PostUtil builds the parameters, so they reflect the
                // fields at that moment.
                build.put("witSn",witSn);
                build.put("date",date);
                build.put("dataType",chartItem.chartKey);
                build.put("type",String.valueOf(type));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result",0);
                    if (result == 1) {
                        JSONObject obj = object.optJSONObject("obj");
                        // chartItem is read again here, so the key looked up is the series
                        // selected when the response arrives. A missing obj or series makes a
                        // later call throw, which the catch below swallows without updating the
                        // view.
                        JSONObject data = obj.optJSONObject(chartItem.chartKey);

                        //折线数据
                        ArrayList<Entry> lineData = new ArrayList<Entry>();
                        //柱状数据
                        ArrayList<BarEntry> barData = new ArrayList<BarEntry>();

                        Iterator<String> iterator = data.keys();

                        List<String> xDatas = new ArrayList<>();
                        while (iterator.hasNext()){
                            xDatas.add(iterator.next());
                        }
                        //排序决定了是否显示正确
                        Collections.sort(xDatas, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                int l1 = o1.length();
                                int l2 = o2.length();
                                if(l1==l2){
                                    return o1.compareTo(o2);
                                }
                                return l1-l2;
                            }
                        });
                        // The x value is the position in the sorted key list, not the key itself;
                        // xDatas carries the labels that map each index back.
                        for (int i = 0; i < xDatas.size(); i++) {
                            // A missing value reads as 0; text that is not a number throws
                            // NumberFormatException, which abandons the whole chart through the
                            // catch.
                            float y = Float.parseFloat(data.optString(xDatas.get(i),"0"));
                            y = ValueUtils.roundDoubleScale(y,2);
                            // The same values go into both entry lists, so the view can draw
                            // either chart from one response.
                            lineData.add(new Entry(i, y));
                            barData.add(new BarEntry(i, y));
                        }
                        WitTl3AChartBean bean = new WitTl3AChartBean();
                        bean.setBarChartData(barData);
                        bean.setLineChartData(lineData);
                        bean.setxDatas(xDatas);
                        bean.setUnit(chartItem.chartUnits);
                        if(getView()!=null) getView().showChartData(bean);
                    } else {
                        // A result other than 1 leaves the view unchanged apart from the toast.
                        T.toast(R.string.获取数据失败);
                    }

                } catch (Exception e) {
                    // Any parse failure is only printed; no toast and no view update follow.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
                // On this failure an empty bean goes to the view, unlike the paths in success that
                // leave it untouched.
                if(getView()!=null) getView().showChartData(new WitTl3AChartBean());
            }

        });

    }

}
