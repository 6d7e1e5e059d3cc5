/*
 * Builds one SceneIconBean per name from SmartHomeConstant.getIconNames(), in that order, and
 * preselects the name passed in as "iconName". A tap moves the selection. OK returns the selected
 * name with RESULT_OK, and the back arrow finishes without setting a result.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.SceneIconAdapter;
import com.welbedex.shinephone.server.bean.smarthome.SceneIconBean;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the icon of a scene from the scene icons; OK returns its name ("iconName").
 */
public class SceneAddIconActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_add_icon);
        // The icon names are filled lazily. Reading them before initMaps() would loop over null.
        if (SmartHomeConstant.getIconNames() == null) SmartHomeConstant.initMaps();
        String iconName = getIntent().getStringExtra("iconName");
        ((TextView) findViewById(R.id.tv_scene_name)).setText(getIntent().getStringExtra("sceneName"));
        List<SceneIconBean> icons = new ArrayList<>();
        int selected = 0;
        for (String name : SmartHomeConstant.getIconNames()) {
            SceneIconBean bean = new SceneIconBean();
            bean.setIconName(name);
            // The index is taken before add, so it equals the new item's position. For names [a,
            // b, c] and iconName "b", selected becomes 1. A missing or unknown name leaves 0, the
            // first icon.
            if (name.equals(iconName)) selected = icons.size();
            icons.add(bean);
        }
        SceneIconAdapter adapter = new SceneIconAdapter(R.layout.item_scene_icon, icons);
        RecyclerView rvIcon = findViewById(R.id.rv_icon);
        // Shows four icons per row.
        rvIcon.setLayoutManager(new GridLayoutManager(this, 4));
        rvIcon.setAdapter(adapter);
        adapter.setmSelectedPos(selected);
        adapter.setOnItemClickListener((a, view, position) -> adapter.setmSelectedPos(position));

        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m375场景详情));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> {
            Intent result = new Intent();
            // The adapter's selected position indexes icons, which holds the same beans in the
            // same order as the grid.
            result.putExtra("iconName", icons.get(adapter.getmSelectedPos()).getIconName());
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
