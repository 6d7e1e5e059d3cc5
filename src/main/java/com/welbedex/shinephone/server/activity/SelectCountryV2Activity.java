/*
 * Loads the country names once and keeps them in an unfiltered list, while the adapter shows a
 * filtered copy that follows the search field. Each edit re-runs a case-insensitive substring
 * match over the full list, so clearing the field restores every country. Tapping a row returns
 * that name and finishes.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks a country of the server's country list (getCountryList), searchable by name; the choice
 * goes back with result code 1 in the extra "country".
 */
public class SelectCountryV2Activity extends BaseActivity {
    /**
     * Holds the full list from the server. filter only reads it, and the adapter holds the
     * filtered copy.
     */
    private final List<String> countries = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_v2);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.AddPlantActivity_add_plant_country));
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.spinner_item_addplant, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.textView1, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The name is read from the adapter, so position refers to the filtered rows on
            // screen, not to countries. The result code is 1, not RESULT_OK, so callers have to
            // check for 1.
            setResult(1, new Intent().putExtra("country", adapter.getItem(position)));
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change with the text trimmed; for example, "  ger" matches
                // "Germany".
                filter(s.toString().trim());
            }
        });
        getCountryList();
    }

    private void filter(String key) {
        List<String> shown = new ArrayList<>();
        for (String country : countries) {
            // Both sides are lower-cased with the default locale, and an empty key matches every
            // country.
            if (country.toLowerCase().contains(key.toLowerCase())) shown.add(country);
        }
        adapter.replaceData(shown);
    }

    private void getCountryList() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.getCountryList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", getLanguageStr());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // optJSONArray gives null when obj is missing or is not an array. The loop
                    // condition then stops at once, and the list stays empty.
                    JSONArray array = object.optJSONArray("obj");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        countries.add(array.optString(i));
                    }
                    // An empty key shows the whole list. Text typed while the list was loading is
                    // not applied until the next edit.
                    filter("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }
}
