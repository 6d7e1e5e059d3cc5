/*
 * Shows energy chart series as a table whose first row is a header. Callers pack the series into
 * an Intent as list1, list2, ... with type, dateType and an optional unit, and onCreate turns them
 * into EnergyDataV3Bean rows for EnergyDataV4Adapter. onCreate reads unit and builds the titles
 * table. getData then picks the title row for type, reads one series per title and builds
 * data_titles with the time label first. onCreate adds a header bean of item type 0 carrying
 * data_titles, then one item type 1 bean per index up to the shortest series. The static launchers
 * build that Intent, copying BarEntry lists into plain Entry lists where needed.
 */
package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.EnergyDataV4Adapter;
import com.welbedex.shinephone.server.bean.fragment1v3.EnergyDataV3Bean;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class EnergyDataV4Activity extends BaseActivity {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;

    private List<EnergyDataV3Bean> mList;
    private EnergyDataV4Adapter mAdapter;
    /**
     * Holds one entry list per column, in key order list1, list2, .... Row building reads entry i
     * - 1 from each list.
     */
    private List<List<? extends Entry>> dataList;
    /**
     * Read from the extras: 0 puts R.string.m4 at the head of data_titles and any other value puts
     * R.string.m6 there. It is also passed to the adapter.
     */
    private int dateType;
    // 各类型对应的列标题
    private String titles[][];

    /**
     * This is the row index into titles, which has rows 0 to 14. A value outside that range throws
     * into the catch in onCreate.
     */
    private int type = 0;

    /**
     * Header labels in column order: index 0 is the time label, then one title per series, each
     * with a unit line when unit is set.
     */
    private List<String> data_titles = new ArrayList<>();

    /**
     * Unit text from the extras. If it is null or empty, no unit line is added to the titles.
     */
    private String unit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_data_v4);
        ButterKnife.bind(this);

        // This must be read before getData, which appends the unit to every series title.
        unit = getIntent().getStringExtra("unit");

        try {
            mTvTitle.setText(R.string.main_energy);

            // The row length fixes how many listN extras getData reads and how many header titles
            // it builds. Rows 12 to 14 add combinations that include the m1260 and m1261 labels.
            titles = new String[][]{
                    {getString(R.string.m591光伏产出_ios),
                            getString(R.string.m62),
                            getString(R.string.m263电网取电),
                            getString(R.string.m1260Discharged),
                            getString(R.string.m1261Charged)
                    },
                    {getString(R.string.m70)},
                    {getString(R.string.m558充电),
                            getString(R.string.m559放电)},
                    {"SOC"},
                    {getString(R.string.inverter_data)},
                    {getString(R.string.m591_s),
                            getString(R.string.m217馈回电网),
                            getString(R.string.m62),
                            getString(R.string.m263电网取电)
                    },
                    {getString(R.string.photovoltaic_generatingcapacity),
                            getString(R.string.photovoltaic_generatingcapacitya),
                            getString(R.string.m213馈回电网)},
                    {getString(R.string.m591_s),
                            getString(R.string.m601_s),
                            getString(R.string.m62),
                            getString(R.string.m621_s)},
                    {getString(R.string.m558充电),
                            getString(R.string.m559放电)},

                    {getString(R.string.m592_s),
                            getString(R.string.m62),
                            getString(R.string.m1262馈回电网过去式),
                            getString(R.string.m1267电网取电过去式),
                            getString(R.string.m1260Discharged)
                    },

                    {getString(R.string.m1266光伏逆变器产出),
                            getString(R.string.m62),
                            getString(R.string.m1262馈回电网过去式),
                            getString(R.string.m1267电网取电过去式),
                            getString(R.string.m1260Discharged)
                    },
                    {getString(R.string.m591_s),
                            getString(R.string.m601_s),
                            getString(R.string.m62),
                            getString(R.string.m621_s),
                            getString(R.string.m1262馈回电网过去式)
                    },
                    {getString(R.string.m591光伏产出_ios),
                            getString(R.string.m1260Discharged),
                            getString(R.string.m1261Charged)
                    },

                    {getString(R.string.m591光伏产出_ios),
                            getString(R.string.m62),
                            getString(R.string.m263电网取电),
                            getString(R.string.m1260Discharged),
                            getString(R.string.m1261Charged),
                            getString(R.string.m217馈回电网)
                    },

                    {getString(R.string.m592_s),
                            getString(R.string.m62),
                            getString(R.string.m1262馈回电网过去式),
                            getString(R.string.m1267电网取电过去式),
                            getString(R.string.m1260Discharged), getString(R.string.m1261Charged)
                    },
            };

            // This must run after titles is built, because getData indexes it, and before the
            // adapter is created, because it sets dateType.
            getData();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mList = new ArrayList<>();
            mAdapter = new EnergyDataV4Adapter(mList, dateType);
            mRecyclerView.setAdapter(mAdapter);
            List<EnergyDataV3Bean> valueList = new ArrayList<>();
            // The row count is the shortest series; for example, series of 24 and 23 entries give
            // 23 data rows. A null series from a missing listN extra throws here, and the catch
            // leaves the table empty.
            int size = dataList.get(0).size();
            for (List<? extends Entry> series : dataList) {
                size = Math.min(size, series.size());
            }
            // The loop runs size + 1 times: index 0 becomes the header row, and index i takes
            // entry i - 1. So 23 data points give 24 beans.
            for (int i = 0; i < size + 1; i++) {
                EnergyDataV3Bean energyDataV3Bean = new EnergyDataV3Bean();
                List<Float> values = new ArrayList<>();
                if (i == 0) {
                    // Item type 0 marks the header row for the adapter. Data rows use item type 1.
                    energyDataV3Bean.setItemType(0);
                    //需要拼接（加标题
                    energyDataV3Bean.setTitles(data_titles);
                } else {
                    //填充数据
                    for (int j = 0; j < dataList.size(); j++) {
                        // The index is shifted by one because index 0 is the header row.
                        Entry entry = dataList.get(j).get(i - 1);
                        // This runs once per series, so the last series' x is the one kept for the
                        // row.
                        energyDataV3Bean.setTime(entry.getX());
                        values.add(entry.getY());
                    }
                    energyDataV3Bean.setItemType(1);
                    energyDataV3Bean.setValues(values);
                }
                valueList.add(energyDataV3Bean);
            }
            // Hands the header and data rows to the adapter in one call.
            mAdapter.replaceData(valueList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch extras into type, dateType, dataList and data_titles. It needs titles and
     * unit to be set already.
     */
    private void getData() {
        Bundle extras = getIntent().getExtras();
        // Only jumpTlxhAct sends socType. Without it, "2".equals fails and the SOC row stays
        // single.
        String socType = extras.getString("socType");
        // 对于添加了第二路SOC的设备，显示方式有所不同
        if ("2".equals(socType)) {
            // Row 3 is replaced before type is read. So a type 3 launch with socType "2" reads two
            // series and builds two SOC titles.
            titles[3] = new String[]{"SOC1", "SOC2"};
        }
        if (extras != null) {
            type = extras.getInt("type");

            dataList = new ArrayList<>();
            dateType = extras.getInt("dateType");

            // Example: for type 2 with unit "kW", data_titles ends as the time label, then title 0
            // + "\n(kW)", then title 1 + "\n(kW)".
            for (int i = 0; i < titles[type].length; i++) {
                List<Entry> list1 = extras.getParcelableArrayList("list" + (i + 1));
                dataList.add(list1);
                String title = titles[type][i];
                if (!TextUtils.isEmpty(unit)) {
                    title += "\n(" + unit + ")";
                }
                data_titles.add(title);
            }
            // The time label is inserted at index 0 after the loop, so it becomes the first column
            // without disturbing the series titles added in order.
            if (dateType == 0) {
                data_titles.add(0, getString(R.string.m4));
            } else {
                data_titles.add(0, getString(R.string.m6));
            }
        }
    }

    /**
     * Closes the screen when the left header icon is tapped.
     */
    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * 需要在Intent中放入集合
     */
    public static void jumpAct(Activity context, int type, int dateType, List<ArrayList<Entry>> yieldList, String unit) {
        Intent intent = new Intent(context, EnergyDataV4Activity.class);
        Bundle bundle = new Bundle();
        if (yieldList != null && yieldList.size() > 0) {
            int size = yieldList.size();
            for (int i = 0; i < size; i++) {
                ArrayList<Entry> barEntries = yieldList.get(i);
                bundle.putParcelableArrayList("list" + (i + 1), barEntries);
            }
        }
        bundle.putInt("dateType", dateType);
        bundle.putInt("type", type);
        bundle.putString("unit", unit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Works like jumpAct but also sends socType. Passing "2" with type 3 means two series are
     * expected.
     */
    public static void jumpTlxhAct(Activity context, int type, int dateType, List<ArrayList<Entry>> yieldList, String socType, String unit) {
        Intent intent = new Intent(context, EnergyDataV4Activity.class);
        Bundle bundle = new Bundle();
        if (yieldList != null && yieldList.size() > 0) {
            int size = yieldList.size();
            for (int i = 0; i < size; i++) {
                ArrayList<Entry> barEntries = yieldList.get(i);
                bundle.putParcelableArrayList("list" + (i + 1), barEntries);
            }
        }
        bundle.putInt("dateType", dateType);
        bundle.putInt("type", type);
        bundle.putString("socType", socType);
        bundle.putString("unit", unit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Copies each BarEntry into a new Entry holding only its x and y before storing it. Errors
     * while building or starting are caught and logged.
     */
    public static void jumpAct2(Activity context, int type, int dateType, List<ArrayList<BarEntry>> yieldList, String unit) {
        try {
            Intent intent = new Intent(context, EnergyDataV4Activity.class);
            Bundle bundle = new Bundle();
            if (yieldList != null && yieldList.size() > 0) {
                int size = yieldList.size();
                for (int i = 0; i < size; i++) {
                    List<BarEntry> barEntries = yieldList.get(i);
                    ArrayList<Entry> collect = new ArrayList<>();
                    for (BarEntry barEntry : barEntries) {
                        collect.add(new Entry(barEntry.getX(), barEntry.getY()));
                    }
                    bundle.putParcelableArrayList("list" + (i + 1), collect);
                }
            }
            bundle.putInt("dateType", dateType);
            bundle.putInt("type", type);
            bundle.putString("unit", unit);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错落的BarEntry集合使用该方法
     */
    public static void jumpAct3(Activity context, int type, int dateType, List<List<BarEntry>> yieldList) {
        try {
            Intent intent = new Intent(context, EnergyDataV4Activity.class);
            Bundle bundle = new Bundle();
            if (yieldList != null && yieldList.size() > 0) {
                int size = yieldList.size();
                for (int i = 0; i < size; i++) {
                    List<BarEntry> barEntries = yieldList.get(i);
                    ArrayList<Entry> collect = new ArrayList<>();
                    for (BarEntry barEntry : barEntries) {
                        collect.add(new Entry(barEntry.getX(), barEntry.getY()));
                    }
                    bundle.putParcelableArrayList("list" + (i + 1), collect);
                }
            }
            bundle.putInt("dateType", dateType);
            bundle.putInt("type", type);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
