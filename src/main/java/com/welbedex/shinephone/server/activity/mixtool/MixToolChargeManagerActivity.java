/*
 * Shows a numbered list of eight charge and discharge settings, each title paired with a register
 * label, and opens the matching settings screen when a row is tapped. onCreate runs its setup
 * steps in a fixed order. The title extra is read before the header uses it, titles and registers
 * are built before the list is filled from them, and the adapter exists before the click listener
 * is attached to it. A tap maps the row position to a type code and a screen kind, then starts
 * that screen with the type and a title made from the row's label and register.
 */
package com.welbedex.shinephone.server.activity.mixtool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.max.MaxConfigMuiltAdapter;
import com.welbedex.shinephone.server.bean.max.MaxConfigBean;
import com.welbedex.shinephone.util.Position;

import java.util.ArrayList;
import java.util.List;

public class MixToolChargeManagerActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String mTitle;
    private List<MaxConfigBean> mList;
    private MaxConfigMuiltAdapter mAdapter;
    /**
     * Parallel to registers: index i of both arrays describes row i, so the two must keep the same
     * length and order.
     */
    private String[] titles;
    private String[] registers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_tool_charge_manager);
        ButterKnife.bind(this);

        initIntent();
        initHeaderView();
        initString();
        initRecyclerView();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, mTitle stays null and is passed to setHeaderTitle as null.
            mTitle = intent.getStringExtra("title");
        }
    }

    private void initString() {
        titles = new String[]{getString(R.string.m设置充放电优先时间段),
                getString(R.string.mCV电压),
                getString(R.string.mCC电流),
                String.format("AC %s", getString(R.string.m84充电使能)),
                getString(R.string.m充电功率百分比),
                getString(R.string.m充电停止SOC),
                getString(R.string.m放电功率百分比),
                getString(R.string.m放电停止SOC)
        };
        registers = new String[]{
                "(1080~1118)",
                "(1007)",
                "(1000)",
                "(1092)",
                "(1045)",
                "(1091)",
                "(1046)",
                "(1071)"
        };
    }

    private void initHeaderView() {
        // Tapping the left header image finishes the activity.
        setHeaderImage(headerView, -1, Position.LEFT, view -> finish());
        setHeaderTitle(headerView, mTitle);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both start at -1, so a position outside 0..7 matches no case, leaves target null and
            // opens nothing.
            int type = -1;
            int typeKind = -1;
            switch (position) {
                case 0:
                    type = 0;
                    typeKind = 10;
                    break;
                case 1:
                    type = 34;
                    typeKind = 1;
                    break;
                case 2:
                    type = 35;
                    typeKind = 1;
                    break;
                // Rows 2 and 3 share type 35 and differ only in typeKind: row 2 opens the
                // value-input screen and row 3 opens the selection screen.
                case 3:
                    type = 35;
                    typeKind = 0;
                    break;
                case 4:
                    type = 36;
                    typeKind = 1;
                    break;
                case 5:
                    type = 37;
                    typeKind = 1;
                    break;
                case 6:
                    type = 38;
                    typeKind = 1;
                    break;
                case 7:
                    type = 39;
                    typeKind = 1;
                    break;
            }
            // typeKind picks the settings screen: 0 selection, 1 value input, 10 timer
            Class target = null;
            switch (typeKind) {
                case 0:
                    target = MixConfigTypeSelectActivity.class;
                    break;
                case 1:
                    target = MixConfigType1Activity.class;
                    break;
                case 10:
                    target = MixToolTimerActivity.class;
                    break;
            }

            if (target != null) {
                Intent intent = new Intent(mContext, target);
                intent.putExtra("type", type);
                // Example: row 3 starts MixConfigTypeSelectActivity with type 35 and the
                // AC-prefixed title followed by "(1092)", without the number prefix that the list
                // label carries.
                intent.putExtra("title", String.format("%s%s", titles[position], registers[position]));
                jumpTo(intent, false);
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts with an empty list, and initData then replaces its contents.
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaxConfigMuiltAdapter(R.layout.item_maxconfig_type0, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Depends on initString having run first; until then titles and registers are null.
        initData(titles, mAdapter);
    }

    private void initData(String[] titles, MaxConfigMuiltAdapter adapter) {
        List<MaxConfigBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MaxConfigBean bean = new MaxConfigBean();
            // Labels are one-based: row 0 shows "1." followed by its title and "(1080~1118)".
            bean.setTitle(String.format("%d.%s%s", i + 1, titles[i], registers[i]));
            list.add(bean);
        }
        adapter.setNewData(list);
    }
}
