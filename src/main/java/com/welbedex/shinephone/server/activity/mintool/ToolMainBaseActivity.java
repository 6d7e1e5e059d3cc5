package com.welbedex.shinephone.server.activity.mintool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.tool.ToolSelectAdapter;
import com.welbedex.shinephone.server.bean.tool.ToolSelectBean;
import com.welbedex.shinephone.util.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen of a local tool (one per inverter family, chosen in ToolSelectActivity): a list of
 * its settings; a row opens its screen with the extras "title" and "type" (the row of that
 * screen's register table).
 */
public abstract class ToolMainBaseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private ToolSelectAdapter mAdapter;

    /** The tool's name (header). */
    protected abstract String toolTitle();

    /** Per row: its title, the screen it opens and that screen's type. */
    protected abstract String[] titles();

    protected abstract Class<?>[] screens();

    protected abstract int[] types();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_main);
        ButterKnife.bind(this);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, toolTitle());
        List<ToolSelectBean> list = new ArrayList<>();
        for (String title : titles()) {
            ToolSelectBean bean = new ToolSelectBean();
            bean.setTitle(title);
            list.add(bean);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ToolSelectAdapter(R.layout.item_tool_select_rv2, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, screens()[position]);
        intent.putExtra("title", titles()[position]);
        intent.putExtra("type", types()[position]);
        jumpTo(intent, false);
    }

    protected String register(String registers) {
        return getString(R.string.local_tool_register, registers);
    }
}
