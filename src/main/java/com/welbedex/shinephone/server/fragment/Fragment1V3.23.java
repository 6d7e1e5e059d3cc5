package com.welbedex.shinephone.server.fragment;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.adapter.Fragment1V3Adapter;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.adapter.v2.StorageChangeAdapter;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.v2.StorageChangeBean;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.v2.MyFragmentV1Top;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Fragment1V3Adapter mAdapter;
    private List<ShineDeviceBean> mDeviceList;
    private ShineDeviceBean mTopItem;
    public HeaderViewHolder mHolder;
    private boolean hasInverter = false;
    private boolean isShowInverter = false;
    /**
     * -1 until a device position is set.
     */
    private int minPos = -1;

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        @BindView(R.id.vSysTitle1Sn)
        View mVSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tabHeaderEnMix)
        public TabLayout mTabHeaderEnMix;
        @BindView(R.id.tab_head_wit)
        public TabLayout tabHeadWit;
        @BindView(R.id.tv_datatype_title)
        TextView tvDataTypeTitle;
        List<IBarDataSet> barSetDatas;
        List<ArrayList<Entry>> dataList;
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        List<String> barLables;
        List<String> barLablesStorage;
        private CommonPopupWindow dataTypeWindow;
        private StorageChangeAdapter popStoAdapter;
        private PopupWindow popupStorage;

        /**
         * 0 or 1, from the data type popup.
         */
        private int dataType;

        /**
         * 获取图表数据
         */
        private void getWitChartData() {
            // minPos must index a device in mDeviceList; its starting value of -1 would throw
            // here.
            ShineDeviceBean bean = mDeviceList.get(minPos);
            String witType = bean.getWitType();
            // Returns -1 when no tab is selected.
            int i = mHolder.tabHeadWit.getSelectedTabPosition();
            // Only "a" selects tl3a; any other value, null included, selects tl3h.
            if ("a".equals(witType)) {
                getchartData("tl3a", i, bean);
            } else {
                getchartData("tl3h", i, bean);
            }
        }

        /**
         * 获取sph10k图表数据
         */
        private void getSphChartData() {
            getsph10kChartData(mHolder.mTabHeaderEnMix.getSelectedTabPosition());
        }

        /**
         * 数据类型选择弹窗
         *
         * @param dropView
         */
        private void setCold(View dropView) {
            if (dataTypeWindow == null) {
                int width = getResources().getDimensionPixelSize(R.dimen.xa300);
                // Width from a dimension resource; -2 makes the height wrap content.
                dataTypeWindow = new CommonPopupWindow(getActivity(), R.layout.popuwindow_comment_list_layout, width, -2) {
                    @Override
                    protected void initView() {
                        String[] titles = {getString(R.string.m591光伏产出_ios), getString(R.string.flow_total)};
                        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, Arrays.asList(titles));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            // Item order sets dataType: 0 is the first title, 1 the second.
                            HeaderViewHolder.this.dataType = position;
                            HeaderViewHolder.this.refreshEnergyInv();
                            String item = adapter.getItem(position);
                            tvDataTypeTitle.setText(item);
                            dataTypeWindow.getPopupWindow().dismiss();
                            // Dropped after each choice, so the next open builds a fresh window.
                            dataTypeWindow = null;
                        });
                    }

                    @Override
                    protected void initEvent() {
                    }
                };
            }
            //让弹窗相对下拉控件居中
            int offset = dataTypeWindow.getPopupWindow().getWidth() / 2 - dropView.getWidth() / 2;
            dataTypeWindow.getPopupWindow().update();
            dataTypeWindow.showAsDropDown(dropView, -offset, 0);
        }

        /**
         * 选择可切换的设备
         */
        private void showDeviceListSelect() {
            List<ShineDeviceBean> deviceList = mDeviceList;
            List<StorageChangeBean> list = new ArrayList<>();
            int size = deviceList.size();
            for (int i = 0; i < size; i++) {
                ShineDeviceBean bean = deviceList.get(i);
                String bMerterConnectFlag = bean.getBMerterConnectFlag();
                String devType = bean.getDeviceType().toLowerCase();
                // && binds tighter than ||, so each sync check belongs to its own type. Storage
                // devices and devices with any of the last four flags are always listed.
                // getDeviceType must not return null.
                if ("storage".equals(devType)
                        || "mix".equals(devType) && !bean.isInPvOrStorageSync()
                        || "wit".equals(devType) && !bean.isInPvOrStorageSync()
                        || "spa3000".equals(devType) && !bean.isInPvOrStorageSync()
                        || "sph".equals(devType) && !bean.isInPvOrStorageSync()
                        || "tlx".equals(devType) && bean.getType() == 1 && !bean.isInPvOrStorageSync()
                        || "inverter".equals(devType) && "4".equals(bean.getInvType()) && !bean.isInPvOrStorageSync()
                        || "tlx".equals(devType) && bean.getType() == 0 && "1".equals(bMerterConnectFlag) && !bean.isInPvOrStorageSync()
                        || bean.isModMidTl3xhSync() || bean.isPvSync() || bean.isStorageSync() || bean.isXeCt()) {
                    StorageChangeBean changeBean = new StorageChangeBean();
                    // Index into mDeviceList as it stands now; the click handler reads the device
                    // back by it.
                    changeBean.setPrePos(i);
                    changeBean.setDevType(devType);
                    changeBean.setSn(bean.getDatalogSn());
                    changeBean.setAlias(bean.getDeviceAilas());
                    if ("inverter".equals(devType) && "4".equals(bean.getInvType())) {
                        changeBean.setInvType(bean.getInvType());
                    }
                    list.add(changeBean);
                }
            }
            // The "all inverters" entry has no invType, so a click on it takes the inverter branch
            // and its prePos is not read.
            if (hasInverter) {
                StorageChangeBean bean = new StorageChangeBean();
                if (list.size() == 0) {
                    bean.setPrePos(0);
                } else {
                    bean.setPrePos(list.size());
                }
                bean.setAlias(getString(R.string.all_interver));
                bean.setDevType("inverter");
                list.add(bean);
            }
            showStorageList(mVSysTitle1Sn, list);
        }

        public void showStorageList(View v, List<StorageChangeBean> list) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frg1v2_recyclerview_storage, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.listView1);
            // A tap on the area around the list closes the popup.
            contentView.findViewById(R.id.frameLayout).setOnClickListener(view -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();
                }
            });
            popStoAdapter = new StorageChangeAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(popStoAdapter);
            popStoAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();
                }
                // With a single entry a click only closes the popup.
                if (popStoAdapter.getItemCount() > 1) {
                    StorageChangeBean item = popStoAdapter.getItem(position);
                    if (item != null) {
                        // Inverters of invType "4" are listed as single devices and take the else
                        // branch like the others.
                        if ("inverter".equals(item.getDevType()) && !"4".equals(item.getInvType())) {
                            isShowInverter = true;
                            mTopItem = null;
                            mTvSysTitle1Sn.setText(item.getAlias());
                        } else {
                            // The bean is read before the sort, because the sort changes
                            // positions. mTopItem keeps the reference, not the index.
                            ShineDeviceBean bean = mDeviceList.get(item.getPrePos());
                            // The current time is stored as timeId and saved through SqliteUtil
                            // before the list is re-sorted.
                            bean.setTimeId("" + System.currentTimeMillis());
                            bean.setUserId(Cons.userId);
                            bean.setPlantId(Cons.plant);
                            SqliteUtil.ids(bean);
                            Collections.sort(mDeviceList, new MyFragmentV1Top());
                            mAdapter.notifyDataSetChanged();
                            isShowInverter = false;
                            mTopItem = bean;
                        }
                        Fragment1V3.this.refresh();
                    }
                }
            });
            // -2 is wrap content. Focusable, so back and outside touches close it.
            popupStorage = new PopupWindow(contentView, -2, -2, true);
            popupStorage.setTouchable(true);
            popupStorage.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Returning false passes every touch on to the window.
            popupStorage.setTouchInterceptor((view, event) -> false);
            // A transparent background.
            popupStorage.setBackgroundDrawable(new ColorDrawable(0));
            popupStorage.setAnimationStyle(R.style.Popup_Anim);
            popupStorage.showAsDropDown(v);
        }

        /**
         * barStart, barEnd and barGroupCount are written by parseBarChart2Data and read when
         * drawing, so the parse must run first. groupSpace, barSpace and barWidth must be set
         * before drawing.
         */
        private float barEnd;
        float barStart;
        float groupSpace;//柱状图组之间的间距
        float barSpace;//每条柱状图之间的间距（不包含组间距
        float barWidth;//柱状图的宽度(不包含组间距和图之间的间距
        int barGroupCount;

        private List<ArrayList<BarEntry>> parseBarChart2Data(List<ArrayList<BarEntry>> dataList, JSONObject object) throws JSONException {

            if (object.length() > 0) {
                // A non-empty object must contain "date", and every other key must map to an
                // object with both "charge" and "disCharge", or a JSONException is thrown.
                String startDate = object.getString(("date"));
                long timetamp = MyUtils.dataToTimetamps("yyyy-MM-dd", startDate);
                List<Map<Float, Object>> map = new ArrayList<>();
                // Slot 0 collects "charge" and slot 1 collects "disCharge". The caller's dataList
                // must therefore hold at least two lists.
                for (int i = 0; i < 2; i++) {
                    Map<Float, Object> hashMap = new HashMap<>();
                    map.add(hashMap);
                }
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = String.valueOf(iterator.next().toString());
                    if ("date".equals(key)) {
                        continue;
                    }
                    JSONObject jsonObject = object.getJSONObject(key);
                    //按天数计算横坐标
                    float tiemtmp = (float) (timetamp / (24 * 60 * 60 * 1000));
                    // Day number of the base date minus the key plus one, so key "1" is the base
                    // date itself and larger keys go further back. For example, base day 19000
                    // with key "1" gives 19000 and key "7" gives 18994. Every key except "date"
                    // must parse as an integer, or a NumberFormatException ends the parse.
                    float keyFloat = (float) (tiemtmp - Integer.parseInt(key) + 1);
                    map.get(0).put(keyFloat, jsonObject.get("charge").toString());
                    map.get(1).put(keyFloat, jsonObject.get("disCharge").toString());
                }
                List<List<Map.Entry<Float, Object>>> list = new ArrayList();
                for (int i = 0; i < map.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = new ArrayList<Map.Entry<Float, Object>>(map.get(i).entrySet());
                    // JSONObject keys come in no fixed order, so entries are sorted by x before
                    // they reach the chart, which needs ascending x.
                    Collections.sort(list1, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    list.add(list1);
                }
                for (int i = 0; i < list.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = list.get(i);
                    List<BarEntry> lists = dataList.get(i);
                    int size = list1.size();
                    // Both series come from the same keys, so they have the same size, and the
                    // last series' count is the one kept.
                    barGroupCount = size;
                    for (int j = 0; j < size; j++) {
                        Map.Entry<Float, Object> map1 = list1.get(j);
                        lists.add(new BarEntry(map1.getKey(), Float.valueOf(map1.getValue().toString()), map1.getKey()));
                        // barStart and barEnd keep their previous values when a series is empty or
                        // the object is empty.
                        if (j == 0) {
                            barStart = map1.getKey();
                        }
                        if (j == size - 1) {
                            barEnd = map1.getKey();
                        }
                    }
                }
            }

            return dataList;
        }

        public List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> dataList, JSONObject object, int column) throws Exception {

            if (object.length() > 0) {
                List<Map<Float, Object>> map = new ArrayList<>();
                for (int i = 0; i < column; i++) {
                    Map<Float, Object> hashMap = new HashMap<>();
                    map.add(hashMap);
                }
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = String.valueOf(iterator.next().toString());
                    JSONObject jsonObject = object.getJSONObject(key);
                    String value = jsonObject.opt("soc").toString();
                    // Keys longer than six characters keep only their last five, for example "xx
                    // 13:45" becomes "13:45". A key of exactly six characters is parsed as it
                    // stands.
                    if (key.length() > 6) {
                        key = key.substring((key.length() - 5));
                    }
                    Date date = MyUtils.sdf_hm.parse(key);
                    // Minutes from the parsed time. Only spacing matters: 13:45 and 14:00 land 15
                    // apart.
                    float time = (float) (date.getTime() / (60L * 1000));
                    // Only the first series is filled, whatever column is. Every entry must carry
                    // "soc".
                    map.get(0).put(time, value);
                }
                List<List<Map.Entry<Float, Object>>> list = new ArrayList();
                for (int i = 0; i < map.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = new ArrayList<Map.Entry<Float, Object>>(map.get(i).entrySet());
                    Collections.sort(list1, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    list.add(list1);
                }
                for (int i = 0; i < list.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = list.get(i);
                    List<Entry> lists = dataList.get(i);
                    int size = list1.size();
                    for (int j = 0; j < size; j++) {
                        Map.Entry<Float, Object> map1 = list1.get(j);
                        lists.add(new Entry(map1.getKey(), Float.valueOf(map1.getValue().toString())));
                    }
                }
            } else {
                // An empty object gives each of the column series seven zero points at x 0 to 6,
                // so the chart still draws a flat line.
                for (int i = 0; i < column; i++) {
                    List<Entry> lists = dataList.get(i);
                    int size = 7;
                    for (int j = 0; j < size; j++) {
                        lists.add(new Entry(j, 0));
                    }
                }
            }
            return dataList;
        }

        private void setBarChart2Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int column) {
            LogUtil.i("barYList-->" + barYList);
            // A null chart or null list leaves the chart unchanged.
            if (mChart == null || barYList == null) {
                return;
            }
            if (barSetDatas != null) {
                barSetDatas.clear();
            } else {
                barSetDatas = new ArrayList<>();
            }

            BarData oldData = mChart.getBarData();

            // The data sets are rebuilt only when there are none or fewer than column. Otherwise
            // the existing sets get new values and keep their colors, labels and axis minimum.
            if (oldData == null || oldData.getDataSetCount() < column) {
                for (int i = 0; i < column; i++) {
                    // barYList, barLables, barColors and barColorsHigh must each hold at least
                    // column items.
                    BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLables.get(i));
                    barDataSet.setColor(barColors.get(i));
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightColor(barColorsHigh.get(i));
                    barSetDatas.add(barDataSet);
                }
                mChart.setData(new BarData(barSetDatas));
                mChart.getBarData().setBarWidth(barWidth);
                mChart.getXAxis().setAxisMinimum(barStart);
                // Axis maximum is barStart plus group width times group count. Group width is
                // column × (barWidth + barSpace) + groupSpace. For example, two sets with barWidth
                // 0.3, barSpace 0.05 and groupSpace 0.3 give 1.0 per group, so seven groups end at
                // barStart + 7.
                mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                // groupBars moves every entry's x to group slots starting at barStart, replacing
                // the day numbers set by the parser. Bar width and axis bounds must be set before
                // this call.
                mChart.groupBars(barStart, groupSpace, barSpace);
            } else {
                for (int i = 0; i < column; i++) {
                    // Sets beyond column in the old data are left as they were.
                    BarDataSet barDataSet = (BarDataSet) oldData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                mChart.groupBars(barStart, groupSpace, barSpace);
                // The data's bounds are recalculated first, then the chart's, so the new values
                // are measured before redraw.
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            }
            mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Two decimals plus unit, for example 3.5 shows as "3.50kWh". The decimal
                    // separator follows the default locale.
                    return String.format("%.2f", value) + "kWh";
                }
            });
            // Bars grow in over 1000 ms.
            mChart.animateY(1000);
            mChart.invalidate();
        }

        /**
         * Same rules as setBarChart2Data, but labels come from barLablesStorage and no axis
         * formatter is set.
         */
        private void setBarChart2DataStorage(BarChart mChart, List<ArrayList<BarEntry>> barYList, int column) {
            LogUtil.i("barYList-->" + barYList);
            if (mChart != null && barYList != null) {
                if (barSetDatas != null) {
                    barSetDatas.clear();
                } else {
                    barSetDatas = new ArrayList<>();
                }
                BarData oldData = mChart.getBarData();
                if (oldData == null || oldData.getDataSetCount() < column) {
                    int i = 0;
                    while (true) {
                        if (i >= column) {
                            mChart.setData(new BarData(barSetDatas));
                            mChart.getBarData().setBarWidth(barWidth);
                            mChart.getXAxis().setAxisMinimum(barStart);
                            mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                            mChart.groupBars(barStart, groupSpace, barSpace);
                            break;
                        }

                        BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLablesStorage.get(i));
                        barDataSet.setColor(barColors.get(i));
                        barDataSet.setDrawValues(false);
                        barDataSet.setHighLightColor(barColorsHigh.get(i));
                        barSetDatas.add(barDataSet);
                        ++i;
                    }
                } else {
                    for (int i = 0; i < column; i++) {
                        BarDataSet barDataSet = (BarDataSet) oldData.getDataSetByIndex(i);
                        barDataSet.setValues(barYList.get(i));
                    }

                    mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                    mChart.groupBars(barStart, groupSpace, barSpace);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                }

                mChart.animateY(1000);
                mChart.invalidate();
            }
        }
    }
}
