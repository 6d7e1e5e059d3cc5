/*
 * Shows energy chart series as a table. A caller packs the series into an Intent as "list1",
 * "list2", ... together with type and dateType, and onCreate turns them into rows for a
 * RecyclerView. onCreate first builds the titles table. getData then uses type to pick a title
 * row, labels and reveals that many header views, sets the time header from dateType and reads one
 * series per title. onCreate cuts all series to the shortest length and makes one EnergyDataV3Bean
 * per index holding every series' y value. The static launchers build that Intent; jumpAct2 and
 * jumpAct3 first copy BarEntry lists into plain Entry lists, and jumpTlxhAct also sends socType.
 */
package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.welbedex.shinephone.server.adapter.EnergyDataV3Adapter;
import com.welbedex.shinephone.server.bean.fragment1v3.EnergyDataV3Bean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * The type extra is a row index that picks both the header labels and how many series are read
 * from the launch extras.
 */
public class EnergyDataV3Activity extends BaseActivity {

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
    @BindView(R.id.tvParam1)
    AutoFitTextViewTwo mTvParam1;
    @BindView(R.id.tvParam2)
    AutoFitTextViewTwo mTvParam2;
    @BindView(R.id.tvParam3)
    AutoFitTextViewTwo mTvParam3;
    @BindView(R.id.tvParam4)
    AutoFitTextViewTwo mTvParam4;
    @BindView(R.id.tvParam5)
    AutoFitTextViewTwo mTvParam5;
    @BindView(R.id.tvTime)
    AutoFitTextViewTwo mTvTime;

    /**
     * This is the first backing list handed to the adapter; the rows are later supplied through
     * replaceData instead of being added here.
     */
    private List<EnergyDataV3Bean> mList;
    private EnergyDataV3Adapter mAdapter;
    /**
     * Holds one entry list per column, in key order list1, list2, .... getData builds it and
     * onCreate reads it by index, so building row i needs entry i from every series.
     */
    private List<List<? extends Entry>> dataList;
    /**
     * Read from the extras: 0 selects the R.string.m4 time header and any other value selects
     * R.string.m6. It is also passed to the adapter.
     */
    private int dateType;
    // 各类型对应的列标题
    private String titles[][];

    /**
     * This is the row index into titles, which has rows 0 to 11. A value outside that range makes
     * titles[type] throw, and the catch in onCreate logs it.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_data_v3);
        ButterKnife.bind(this);

        try {
            mTvTitle.setText(R.string.main_energy);

            // The row length fixes how many listN extras getData reads and how many header views
            // it shows. Row 3 is a literal "SOC" that getData may widen to two columns.
            titles = new String[][]{
                    {getString(R.string.m591_s),
                            getString(R.string.m62),
                            getString(R.string.m263电网取电),
                            getString(R.string.m215来自电池)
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
                            getString(R.string.m215来自电池)
                    },

                    {getString(R.string.m1266光伏逆变器产出),
                            getString(R.string.m62),
                            getString(R.string.m1262馈回电网过去式),
                            getString(R.string.m1267电网取电过去式),
                            getString(R.string.m215来自电池)
                    },
                    {getString(R.string.m591_s),
                            getString(R.string.m601_s),
                            getString(R.string.m62),
                            getString(R.string.m621_s),
                            getString(R.string.m1262馈回电网过去式)
                    },

            };

            // This must run after titles is built, because getData indexes it. It must also run
            // before the adapter is created, because it sets dateType.
            getData();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mList = new ArrayList<>();
            // The adapter receives dateType as a value here, so it must already hold the extra
            // read by getData.
            mAdapter = new EnergyDataV3Adapter(R.layout.item_energy_datav3_header, mList, dateType);
            mRecyclerView.setAdapter(mAdapter);
            List<EnergyDataV3Bean> valueList = new ArrayList<>();
            // The row count is the shortest series. With series of 24, 24 and 23 entries, size
            // ends at 23 and index 23 of the longer series is not shown. A missing listN extra
            // leaves a null series, its size() call throws into the catch, and no rows are shown.
            int size = dataList.get(0).size();
            for (List<? extends Entry> series : dataList) {
                size = Math.min(size, series.size());
            }
            // Builds one bean per time index by taking entry i from every series.
            for (int i = 0; i < size; i++) {
                EnergyDataV3Bean energyDataV3Bean = new EnergyDataV3Bean();
                List<Float> values = new ArrayList<>();
                // The column order matches titles[type], because series j was read from key
                // list(j+1).
                for (int j = 0; j < dataList.size(); j++) {
                    Entry entry = dataList.get(j).get(i);
                    // This runs once per series, so the x of the last series is the one kept. The
                    // series are expected to share x at the same index.
                    energyDataV3Bean.setTime(entry.getX());
                    values.add(entry.getY());
                }
                energyDataV3Bean.setValues(values);
                valueList.add(energyDataV3Bean);
            }
            // Hands the finished rows to the adapter in one call, replacing the empty starting
            // list.
            mAdapter.replaceData(valueList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch extras into type, dateType and dataList and labels the fixed header views.
     * It needs titles to exist already.
     */
    private void getData() {
        Bundle extras = getIntent().getExtras();
        // Only jumpTlxhAct sends socType. For the other launchers the value is absent, "2".equals
        // fails, and the SOC row stays single.
        String socType = extras.getString("socType");
        // 对于添加了第二路SOC的设备，显示方式有所不同
        if ("2".equals(socType)) {
            // Row 3 is replaced before type is read. So a type 3 launch with socType "2" reads
            // list1 and list2 and shows two columns.
            titles[3] = new String[]{"SOC1", "SOC2"};
        }
        if (extras != null) {
            type = extras.getInt("type");
            // The header views are filled by label count: one to five labels go into mTvParam1
            // onward, and only those views are passed to MyUtils.showAllView. Only four-label rows
            // get a "(kW)" suffix; for example, type 7 shows each of its labels followed by (kW).
            if (titles[type].length == 1) {
                mTvParam1.setText(titles[type][0]);
                MyUtils.showAllView(mTvParam1);
            } else if (titles[type].length == 2) {
                mTvParam1.setText(titles[type][0]);
                mTvParam2.setText(titles[type][1]);
                MyUtils.showAllView(mTvParam1, mTvParam2);
            } else if (titles[type].length == 3) {
                mTvParam1.setText(titles[type][0]);
                mTvParam2.setText(titles[type][1]);
                mTvParam3.setText(titles[type][2]);
                MyUtils.showAllView(mTvParam1, mTvParam2, mTvParam3);
            } else if (titles[type].length == 4) {
                mTvParam1.setText(titles[type][0] + "(kW)");
                mTvParam2.setText(titles[type][1] + "(kW)");
                mTvParam3.setText(titles[type][2] + "(kW)");
                mTvParam4.setText(titles[type][3] + "(kW)");
                MyUtils.showAllView(mTvParam1, mTvParam2, mTvParam3, mTvParam4);
            } else if (titles[type].length == 5) {
                mTvParam1.setText(titles[type][0]);
                mTvParam2.setText(titles[type][1]);
                mTvParam3.setText(titles[type][2]);
                mTvParam4.setText(titles[type][3]);
                mTvParam5.setText(titles[type][4]);
                MyUtils.showAllView(mTvParam1, mTvParam2, mTvParam3, mTvParam4, mTvParam5);
            }

            // A fresh list is made on each call, so the series never pile up across calls.
            dataList = new ArrayList<>();
            dateType = extras.getInt("dateType");

            if (dateType == 0) {
                mTvTime.setText(R.string.m4);
            } else {
                mTvTime.setText(R.string.m6);
            }
            // Reads exactly titles[type].length keys, list1 to listN. Extra lists from the caller
            // are ignored, and a missing key adds a null series.
            for (int i = 0; i < titles[type].length; i++) {
                List<Entry> list1 = extras.getParcelableArrayList("list" + (i + 1));
                dataList.add(list1);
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
    public static void jumpAct(Activity context, int type, int dateType, List<ArrayList<Entry>> yieldList) {
        Intent intent = new Intent(context, EnergyDataV3Activity.class);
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
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Works like jumpAct but also sends socType. Passing "2" with type 3 means two series are
     * expected.
     */
    public static void jumpTlxhAct(Activity context, int type, int dateType, List<ArrayList<Entry>> yieldList, String socType) {
        Intent intent = new Intent(context, EnergyDataV3Activity.class);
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
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Copies each BarEntry into a new Entry holding only its x and y, so the bundle carries plain
     * Entry lists as jumpAct does. Errors while building or starting are caught and logged.
     */
    public static void jumpAct2(Activity context, int type, int dateType, List<ArrayList<BarEntry>> yieldList) {
        try {
            Intent intent = new Intent(context, EnergyDataV3Activity.class);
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

    /**
     * 错落的BarEntry集合使用该方法
     */
    public static void jumpAct3(Activity context, int type, int dateType, List<List<BarEntry>> yieldList) {
        try {
            Intent intent = new Intent(context, EnergyDataV3Activity.class);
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
