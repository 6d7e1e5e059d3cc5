/*
 * Shows energy detail lists in two ListViews. Bar series from Fragment1Field.barYList feed
 * EnergyDetial2Adapter, and two SOC entry lists taken from Intent extras feed
 * EnergyDetial5Adapter. onCreate calls getData before initView because initView builds the
 * adapters from list3 as getData left it. When the sources are missing, each adapter falls back to
 * two empty series.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DoActivity;
import com.welbedex.shinephone.server.adapter.EnergyDetial2Adapter;
import com.welbedex.shinephone.server.adapter.EnergyDetial5Adapter;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class EnergyDetial3Activity extends DoActivity {

    @BindView(R.id.tvPart2Param1)
    AutoFitTextView mTvPart2Param1;
    @BindView(R.id.tvPart2Param2)
    AutoFitTextView mTvPart2Param2;
    private int type;
    /**
     * 标题
     */
    private View headerView;

    private List<ArrayList<BarEntry>> list2;
    private ListView listView2;
    private EnergyDetial2Adapter adapter2;

    /**
     * Created eagerly because getData appends to it before initView runs.
     */
    private List<ArrayList<Entry>> list3 = new ArrayList<>();
    private ListView listView3;
    private EnergyDetial5Adapter adapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_detial4);
        ButterKnife.bind(this);

        initHeaderView();
        getData();
        initView();
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.main_energy));
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 列表
     */
    private void initView() {
        listView2 = findViewById(R.id.lvData2);
        list2 = Fragment1Field.barYList;
        // A null or empty barYList is replaced by two empty series, so the bar adapter always has
        // rows to show.
        if (list2 == null || list2.size() == 0) {
            list2 = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                list2.add(new ArrayList<>());
            }
        }

        adapter2 = new EnergyDetial2Adapter(this, list2);
        listView2.setAdapter(adapter2);

        listView3 = findViewById(R.id.lvData3);
        // After getData, list3 holds either no series or two. Fewer than two replaces it with two
        // empty series, so the SOC adapter always gets two rows.
        if (list3 == null || list3.size() < 2) {
            list3 = new ArrayList<>();
            list3.add(new ArrayList<>());
            list3.add(new ArrayList<>());
        }

        adapter3 = new EnergyDetial5Adapter(this, list3);
        listView3.setAdapter(adapter3);
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            list2 = new ArrayList<>();
            ArrayList<Entry> list1 = bundle.getParcelableArrayList("socList1");
            ArrayList<Entry> list2 = bundle.getParcelableArrayList("socList2");
            // Both SOC lists must be present; if either is missing, neither is added and initView
            // falls back to empty series.
            if (list1 != null && list2 != null) {
                list3.add(list1);
                list3.add(list2);
            }
            // getInt returns 0 when the "type" key is absent.
            type = bundle.getInt("type");
        }
    }
}
