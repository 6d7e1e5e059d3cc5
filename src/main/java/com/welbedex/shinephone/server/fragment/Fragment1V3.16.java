package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.fragment.chart.ChartDataParser;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.DropdownLayout;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter
        .OnItemChildClickListener {


    private Context mContext;

    public HeaderViewHolder mHolder;

    //mix/tlx/mix 混合型header的viewholder
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


        @BindView(R.id.lineCSocEnMix)
        public LineChart mLineCSocEnMix;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.barCBatEnMix)
        public BarChart mBarCBatEnMix;

        @BindView(R.id.tabHeaderEnMix)
        public TabLayout mTabHeaderEnMix;
        @BindView(R.id.flSocDeviceSelector)
        FrameLayout mFlSocDeviceSelector;
        public DropdownLayout dropdownLayoutEnMix;
        public List<String> multiTlxDeviceList;
        public LinkedHashMap<String, ChartBean> multiTlxSocData;
        public Chart nowChart;

        public String socType;
        public List<String> xTitles = new ArrayList<>();
        public List<String> units = new ArrayList<>();
        private List<ArrayList<Entry>> socList;

        private MixStatusBean mixBean;

        private void refreshStorageEnergyTlxh(final String dateToday) {
            // Without a TLX serial no request is sent.
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            // A parallel TLX master uses the multi-device endpoint and its own parsing, so the
            // single-device request below is skipped.
            if (isParallelTlxMaster()) {
                if (isSocTabSelected()) {
                    List<String> deviceList = multiTlxDeviceList;
                    String currentSelectedSn = dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null;
                    bindSocDeviceSelector(deviceList, currentSelectedSn);
                }
                refreshMultiTlxEnergy(dateToday);
                return;
            }
            // A single device offers no per-device SOC choice, so the selector is hidden.
            hideSocDeviceSelector();
            PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        // Any result other than "1" is ignored, and the charts keep their previous
                        // data.
                        if ("1".equals(result)) {
                            JSONObject objData = jsonObject.getJSONObject("obj");
                            JSONObject socData = objData.getJSONObject("socData");
                            socType = objData.optString("socType");
                            // getJSONObject throws when socData or cdsData is missing. A missing
                            // socData therefore also stops cdsData from being drawn.
                            HeaderViewHolder.this.setSocDataTlxh(socData, socType);
                            JSONObject cdsData = objData.getJSONObject("cdsData");
                            HeaderViewHolder.this.setCdsDataMix(cdsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        private void initMultiTlxDropdown() {
            // This runs once. A second call, or a call before the container is bound, does
            // nothing.
            if (dropdownLayoutEnMix != null || mFlSocDeviceSelector == null) {
                return;
            }
            dropdownLayoutEnMix = new DropdownLayout(mContext);
            dropdownLayoutEnMix.setVisibility(View.GONE);
            dropdownLayoutEnMix.setTitle(getString(R.string.m225请选择));
            dropdownLayoutEnMix.setMultiSelect(false);
            dropdownLayoutEnMix.setBackground(ViewUtils.createStrokeShape(mContext, Color.parseColor
                    ("#14000000"), 1f, 20f));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (32 * getResources().getDisplayMetrics().density));
            layoutParams.gravity = Gravity.CENTER;
            mFlSocDeviceSelector.addView(dropdownLayoutEnMix, layoutParams);
        }

        private boolean isParallelTlxMaster() {
            return mixBean != null && mixBean.isParallelTlxMaster();
        }

        private boolean isSocTabSelected() {
            return mTabHeaderEnMix != null && mTabHeaderEnMix.getSelectedTabPosition() == 1;
        }

        private void showSocDeviceSelector() {
            if (mFlSocDeviceSelector != null) {
                mFlSocDeviceSelector.setVisibility(View.VISIBLE);
            }
            if (dropdownLayoutEnMix != null) {
                MyUtils.showAllView(dropdownLayoutEnMix);
            }
        }

        private void hideSocDeviceSelector() {
            if (mFlSocDeviceSelector != null) {
                mFlSocDeviceSelector.setVisibility(View.GONE);
            }
            if (dropdownLayoutEnMix != null) {
                MyUtils.hideAllView(View.GONE, dropdownLayoutEnMix);
            }
        }

        private void bindSocDeviceSelector(List<String> deviceList, String selectedSn) {
            // The selector belongs only to the SOC tab of a parallel TLX master. In any other
            // state it is left as it is, not hidden.
            if (!isParallelTlxMaster() || !isSocTabSelected()) {
                return;
            }

            showSocDeviceSelector();
            if (dropdownLayoutEnMix != null) {
                // An empty argument falls back to the cached list. If that is empty too, only the
                // prompt title is shown.
                if (deviceList == null || deviceList.isEmpty()) {
                    deviceList = multiTlxDeviceList;
                }
                if (deviceList == null || deviceList.isEmpty()) {
                    dropdownLayoutEnMix.setTitle(getString(R.string.m225请选择));
                    return;
                }
                // The cache holds its own copy, so later changes to the caller's list do not alter
                // it.
                multiTlxDeviceList = new ArrayList<>(deviceList);
                String currentSn = TextUtils.isEmpty(selectedSn) ? null : selectedSn;
                // The dropdown title doubles as the selection. While it still shows the prompt
                // text it matches no serial, so the first device is chosen.
                if (TextUtils.isEmpty(currentSn) || !deviceList.contains(currentSn)) {
                    currentSn = deviceList.get(0);
                }

                dropdownLayoutEnMix.setDataList(deviceList);
                dropdownLayoutEnMix.setSelectedItem(currentSn);
            }
        }

        /**
         * 多TLX主机获取能量数据，不复用下面的单机解析逻辑
         */
        private void refreshMultiTlxEnergy(final String dateToday) {
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            if (isSocTabSelected()) {
                List<String> deviceList = multiTlxDeviceList;
                String currentSelectedSn = dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null;
                bindSocDeviceSelector(deviceList, currentSelectedSn);
            }
            PostUtil.post(Urlsutil.getMultiTlxEnergy(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        // Only the tab selected when the response arrives is drawn. Position 1 is
                        // SOC and position 2 is the charge/discharge bars; any other position
                        // ignores the response.
                        int selectPosition = mTabHeaderEnMix.getSelectedTabPosition();
                        if (selectPosition == 1) {
                            LinkedHashMap<String, ChartBean> socMap = ChartDataParser.parseTlxSocData(json);
                            List<String> allDeviceList = ChartDataParser.parseTlxDeviceSns(json);
                            setMultiTlxSocData(socMap, allDeviceList);
                        } else if (selectPosition == 2) {
                            // The device selector applies only to SOC, so it is hidden on the bar
                            // tab.
                            hideSocDeviceSelector();
                            setMultiTlxCdsData(ChartDataParser.parseCdsDataData(json));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        /**
         * 设置多TLX并机SOC图表，按当前选中的设备切换展示
         */
        private void setMultiTlxSocData(LinkedHashMap<String, ChartBean> socMap, List<String> allDeviceList) {
            // A missing or empty device list in the response keeps the previous cache instead of
            // wiping it.
            if (allDeviceList != null && !allDeviceList.isEmpty()) {
                multiTlxDeviceList = new ArrayList<>(allDeviceList);
            }
            multiTlxSocData = socMap;
            String selectedTitle = dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null;
            if (TextUtils.isEmpty(selectedTitle) && multiTlxDeviceList != null && !multiTlxDeviceList.isEmpty()) {
                selectedTitle = multiTlxDeviceList.get(0);
            }
            // This is bound before the empty-map check, so the known devices still appear when the
            // response has no SOC curves.
            bindSocDeviceSelector(multiTlxDeviceList, selectedTitle);
            if (socMap == null || socMap.isEmpty()) {
                ChartUtils.clearLineChartData(mLineCSocEnMix);
                return;
            }
            List<String> deviceNames = multiTlxDeviceList;
            // With no cached serials, the SOC map's keys, in insertion order, serve as the device
            // list.
            if (deviceNames == null || deviceNames.isEmpty()) {
                deviceNames = new ArrayList<>(socMap.keySet());
            }
            String currentSn = selectedTitle;
            if (TextUtils.isEmpty(currentSn) || !deviceNames.contains(currentSn)) {
                currentSn = deviceNames.get(0);
            }
            // Binding again with the final list and serial keeps the dropdown in step with the
            // curve drawn below.
            bindSocDeviceSelector(deviceNames, currentSn);
            // A serial missing from the map gives null, which clears the chart.
            setMultiTlxSocChart(socMap.get(currentSn));
        }

        private void setMultiTlxSocChart(ChartBean chartBean) {
            if (chartBean == null) {
                ChartUtils.clearLineChartData(mLineCSocEnMix);
                return;
            }
            // nowChart only follows a visible chart, so a hidden chart never becomes the current
            // one.
            if (mLineCSocEnMix.getVisibility() == View.VISIBLE) {
                nowChart = mLineCSocEnMix;
            }
            ChartUtils.initLineChart(getContext(), chartBean, mLineCSocEnMix);
            ChartUtils.setlinechartData(getContext(), chartBean, mLineCSocEnMix);
        }

        private void setMultiTlxCdsData(ChartBean chartBean) {
            if (chartBean == null) {
                ChartUtils.clearBarChartData(mBarCBatEnMix);
                return;
            }
            // As with the SOC chart, a hidden bar chart never becomes nowChart.
            if (mBarCBatEnMix.getVisibility() == View.VISIBLE) {
                nowChart = mBarCBatEnMix;
            }
            ChartUtils.initBarChart(getContext(), chartBean, mBarCBatEnMix);
            ChartUtils.setBarChartData(getContext(), chartBean, mBarCBatEnMix);
        }

    private void setSocDataMix(JSONObject socData) throws Exception {
            // socList is reused across calls and cleared so old curves do not carry over. One
            // empty series is prepared before parsing.
            if (socList == null) {
                socList = new ArrayList<>();
            } else {
                socList.clear();
            }
            socList.add(new ArrayList<>());
            // The list returned by parseLineChart1Data is the one kept and drawn.
            socList = parseLineChart1Data(socList,socData,1);
            MyUtils.setLineChartData(mContext, mLineCSocEnMix, socList,
                    new int[]{R.color.chart_green_click_line},
                    new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        public void setSocDataTlxh(JSONObject socData, String socType) throws Exception {
            // mHolder.nowChart changes only when the SOC line chart is visible.
            if (mLineCSocEnMix.getVisibility() == View.VISIBLE) {
                mHolder.nowChart = mLineCSocEnMix;
            }
            // optString gives an empty string when socType is absent, and parseInt throws on it.
            // The exception ends success before cdsData is read.
            ChartBean bean = parseLineChart1DataTlxh(socData, Integer.parseInt(socType));
            if (bean == null) {
                ChartUtils.clearLineChartData(mHolder.mLineCSocEnMix);
                return;
            }
            ChartUtils.initLineChart(getContext(), bean, mHolder.mLineCSocEnMix);
            ChartUtils.setlinechartData(getContext(), bean, mHolder.mLineCSocEnMix);
        }

        /**
         * 按时间排序解析每个BDC的SOC曲线，socType为曲线条数
         */
        public ChartBean parseLineChart1DataTlxh(JSONObject socData, int socType) throws Exception {
            List<String> times = new ArrayList<>();
            List<List<Float>> socLists = new ArrayList<>();
            if (socData != null) {
                Iterator<String> keys = socData.keys();
                APPDateUtils.HH_mm_format2(new Date());
                while (keys.hasNext()) {
                    times.add(keys.next());
                }
                // Keys are sorted as plain strings, so the x axis is in lexical order. Time labels
                // only sort in time order when they have a fixed width with leading zeros.
                Collections.sort(times);
                // socType sets the number of series. The colors array below has two entries and
                // titles[0] is written for a single series, so socType must be 1 or 2.
                for (int i = 0; i < socType; i++) {
                    socLists.add(new ArrayList<>());
                }
                for (int i = 0; i < times.size(); i++) {
                    JSONObject timeData = socData.optJSONObject(times.get(i));
                    if (timeData != null) {
                        for (int j = 0; j < socLists.size(); j++) {
                            List<Float> values = socLists.get(j);
                            // For j = 0 the key is "bdc1Soc" and for j = 1 it is "bdc2Soc", so
                            // series j reads the BDC numbered j + 1.
                            String key = String.format("bdc%sSoc", j + 1);
                            // A missing or empty value adds null instead of being skipped, so each
                            // series keeps one slot for every time whose value is an object.
                            if (TextUtils.isEmpty(timeData.optString(key))) {
                                values.add(null);
                                continue;
                            }
                            // A non-numeric value throws NumberFormatException. It reaches the
                            // catch in success, so neither the SOC chart nor the cds data is
                            // drawn.
                            values.add(Float.parseFloat(timeData.optString(key, "0.0")));
                        }
                    }
                }
            }
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
            xaxisData.setxLabel(times);
            List<ChartBean.YaxisData> yaxisDataList = new ArrayList<>();
            int[] colors = {R.color.chart_green_click_line, R.color.bat_discharge};
            for (int i = 0; i < socLists.size(); i++) {
                ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();
                yaxisData.setDatas(socLists.get(i));
                yaxisData.setColor(colors[i]);
                yaxisData.setUnit("%");
                yaxisData.setLabel("soc" + i + "1");
                yaxisDataList.add(yaxisData);
            }
            ChartBean bean = new ChartBean();
            bean.setxDatas(xaxisData);
            bean.setDatas(yaxisDataList);
            bean.setLegend(true);
            int size = socLists.size();
            String[] titles = new String[size];
            // xTitles and units are replaced, not cleared, so references taken earlier keep their
            // old contents.
            mHolder.xTitles = new ArrayList<>();
            mHolder.units = new ArrayList<>();
            // Several series are titled SOC1, SOC2 and so on; a single series gets the plain title
            // SOC.
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    mHolder.xTitles.add("SOC" + (i + 1));
                    titles[i] = "SOC" + (i + 1);
                    mHolder.units.add("%");
                }
                return bean;
            }
            mHolder.xTitles.add("SOC");
            mHolder.units.add("%");
            titles[0] = "SOC";
            return bean;
        }

        private void refreshStorageEnergyStorage5k(String url, final String dateToday) {
            // Storage requests are keyed on Fragment1Field.sn, sent as storageSn. Without it
            // nothing is requested.
            if (TextUtils.isEmpty(Fragment1Field.sn)) {
                return;
            }
            PostUtil.post(url, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        if ("1".equals(result)) {
                            JSONObject objData = jsonObject.getJSONObject("obj");
                            JSONObject socData = objData.getJSONObject("socData");
                            setSocDataStorage5k(socData);
                            JSONObject cdsData = objData.getJSONObject("cdsData");
                            setCdsDataSotrage5k(cdsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        private void refreshStorageEnergyStorage3k(final String dateToday) {
            if (TextUtils.isEmpty(Fragment1Field.sn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postStorageEnergyData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        if ("1".equals(result)) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                            JSONObject socData = jsonObject1.getJSONObject("socData");
                            setSocDataStorage3k(socData);
                            JSONObject cdsData = jsonObject1.getJSONObject("cdsData");
                            setCdsDataStorage3k(cdsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        private void refreshStorageEnergySpa3k(final String dateToday) {
            // SPA requests are keyed on Fragment1Field.spa3kSn, sent as spaId.
            if (TextUtils.isEmpty(Fragment1Field.spa3kSn)) {
                return;
            }
            PostUtil.post(Urlsutil.postEnergy_SPA3000(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        if ("1".equals(result)) {
                            JSONObject objData = jsonObject.getJSONObject("obj");
                            String wBatteryType = objData.optString("wBatteryType");
                            //SOC
                            JSONObject socData = objData.getJSONObject("socData");
                            // SOC curves are drawn only while the SOC tab is selected, but cdsData
                            // is applied on every successful response.
                            if (mTabHeaderEnMix.getSelectedTabPosition() == 1) {
                                // An empty or "1" battery type draws one SOC line. Any other value
                                // draws charge and discharge curves in the second chart. Only one
                                // of the two line charts is visible at a time.
                                if (TextUtils.isEmpty(wBatteryType) || "1".equals(wBatteryType)) {
                                    MyUtils.showAllView(mLineCSocEnMix);
                                    MyUtils.hideAllView(View.GONE, mLineCSocChargeEnMix);
                                    setSocDataMix(socData);
                                } else {
                                    MyUtils.showAllView(mLineCSocChargeEnMix);
                                    MyUtils.hideAllView(View.GONE, mLineCSocEnMix);
                                    setChargeAndDis(socData);
                                }
                            }
                            //能量数据
                            JSONObject cdsData = objData.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        private void setChargeAndDis(JSONObject socData) throws Exception {
            if (socList == null) {
                socList = new ArrayList<>();
            } else {
                socList.clear();
            }
            socList.add(new ArrayList<>());//充电SOC数据
            socList.add(new ArrayList<>());//放电SOC数据
            socList = parseLineChart1Data(socList, socData, 2);
            // The same colors serve for both the highlighted and the normal lines.
            int[] colors = new int[]{R.color.chart_green_normal_line, R.color.oss_status_discharge_normal};
            MyUtils.setLineChartData(mContext, mLineCSocChargeEnMix, socList, colors, colors, 2, R
                    .color.note_bg_white);
        }

    }
}
