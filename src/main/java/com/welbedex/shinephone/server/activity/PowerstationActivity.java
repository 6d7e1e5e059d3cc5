/*
 * Loads one plant record by the id in Cons.plant and writes five labelled "title: value" lines
 * into fixed text views. The request runs only when the "type" extra is 1 or absent; any other
 * type leaves the views as the layout defines them. A waiting dialog opens before the request and
 * is dismissed on both success and error.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * The power station (plant) card of the current plant (Cons.plant): name, manufacturer (design
 * company), installation date, installed power and place. The extras give the title and the type
 * (1: the plant).
 */
public class PowerstationActivity extends BaseActivity {
    private TextView tvPlantName;
    private TextView tvManufacturer;
    private TextView tvInstallationDate;
    private TextView tvPlantPower;
    private TextView tvPlantCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powerstation);
        View headerView = findViewById(R.id.headerView);
        String title = getIntent().getStringExtra("title");
        // An empty or missing "title" extra falls back to the default plant title.
        setHeaderTitle(headerView, TextUtils.isEmpty(title) ? getString(R.string.fragment2_left_item3) : title);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        tvPlantName = findViewById(R.id.tvPlantName);
        tvManufacturer = findViewById(R.id.tvManufacturer);
        tvInstallationDate = findViewById(R.id.tvInstallationDate);
        tvPlantPower = findViewById(R.id.tvPlantPower);
        tvPlantCity = findViewById(R.id.tvPlantCity);
        // The default of 1 means a launch without the extra also loads the plant.
        if (getIntent().getIntExtra("type", 1) == 1) {
            refresh();
        }
    }

    private void refresh() {
        Mydialog.Show(this);
        GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The plant id comes from the shared Cons.plant, not from an extra, so it has to
                // be set before this screen opens.
                params.put("plantId", Cons.plant);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    // The reply is read as the plant object itself, with no result wrapper.
                    // optString gives "" for an absent key, so a missing field shows as an empty
                    // value; for example, no country and city Paris gives "/Paris".
                    JSONObject plant = new JSONObject(json);
                    tvPlantName.setText(row(R.string.powerstation_plantname, plant.optString("plantName")));
                    tvManufacturer.setText(row(R.string.powerstation_manufacturer, plant.optString("designCompany")));
                    tvInstallationDate.setText(row(R.string.powerstation_installationdate, plant.optString("createDateText")));
                    // For example, nominalPower 5000 is shown as "5000W" after the label.
                    tvPlantPower.setText(row(R.string.m装机功率, plant.optString("nominalPower") + "W"));
                    tvPlantCity.setText(row(R.string.m150国家城市, plant.optString("country") + "/" + plant.optString("city")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Joins a label resource and a value as "Label: value". For example, the plant-name label and
     * Sunny give "<plant name>: Sunny".
     */
    private String row(int title, String value) {
        return getString(title) + ": " + value;
    }
}
