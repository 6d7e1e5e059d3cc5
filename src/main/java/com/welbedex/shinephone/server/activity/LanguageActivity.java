/*
 * Lists the language names from AppUtils.getLans and switches the app to the tapped one. Keys and
 * names are copied from the same unchanged map, so row i's name belongs to key i. The "action"
 * extra is passed on to LanUtils.switchLanguage unchanged.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.LanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's languages; the one tapped becomes the app's language. The "action" extra tells
 * which side opened it ("server" or "oss").
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m427语言);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        String action = getIntent().getStringExtra("action");
        Map<String, String> lans = AppUtils.getLans(this);
        List<String> keys = new ArrayList<>(lans.keySet());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, new ArrayList<>(lans.values()));
        // position indexes both lists, so the tapped name maps to its language key.
        adapter.setOnItemClickListener((a, view, position) -> LanUtils.switchLanguage(keys.get(position), this, action));
        recyclerView.setAdapter(adapter);
    }
}
