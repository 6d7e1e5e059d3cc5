package com.welbedex.shinephone.server.activity.mix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.mix.viewmodel.MixSpaAcChargeModel;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * AC charge (battery first) or AC discharge (grid first) of a MIX or SPA: the power rate, the stop
 * SOC and three time periods, each with its switch. The setting "key" is sent with the values in
 * this order: rate, stop SOC, then start, end and switch (1/0) of each period. The current values
 * come from the device's setting values ("json"): rate, stop SOC and the periods of the charge or
 * discharge group.
 */
public class MixSpaAcChargeActivity extends BaseActivity {
    protected String sn;
    /** "mix" picks the MIX setting request, anything else the SPA one. */
    protected String deviceType;
    protected String title;
    protected String key;
    protected String json;
    /** How many time periods the setting has. */
    protected int periods = 3;
    private EditText etRate;
    private EditText etSoc;
    private final List<TextView[]> times = new ArrayList<>();
    private final List<CompoundButton> switches = new ArrayList<>();
    private MixSpaAcChargeModel model;

    /**
     * isOss: opened from the installer's side; the setting is the same.
     */
    public static void start(Context context, boolean isOss, String sn, String deviceType, String title, String key, String json) {
        Intent intent = new Intent(context, MixSpaAcChargeActivity.class);
        intent.putExtra("isOss", isOss);
        intent.putExtra("sn", sn);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_spa_ac_charge);
        readExtras();
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, title);
        etRate = findViewById(R.id.et_rate);
        etSoc = findViewById(R.id.et_soc);
        ((TextView) findViewById(R.id.tv_soc)).setText(isCharge() ? R.string.m充电停止SOC : R.string.m放电停止SOC);
        LinearLayout container = findViewById(R.id.ll_periods);
        for (int i = 0; i < periods; i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_mix_ac_period, container, false);
            TextView start = row.findViewById(R.id.tv_start);
            TextView end = row.findViewById(R.id.tv_end);
            start.setOnClickListener(v -> MyUtils.showTimeDialog(this, start));
            end.setOnClickListener(v -> MyUtils.showTimeDialog(this, end));
            times.add(new TextView[]{start, end});
            switches.add(row.findViewById(R.id.sw_enable));
            container.addView(row);
        }
        showValues();
        model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MixSpaAcChargeModel.class);
        model.getDeviceLiveData().observe(this, code -> {
            Mydialog.Dismiss();
            if ("mix".equals(deviceType)) {
                new MixServerHandler(this, false).sendEmptyMessage(code);
            } else {
                new SpaServerHandler(this, false).sendEmptyMessage(code);
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> setDevice());
    }

    protected void readExtras() {
        sn = getIntent().getStringExtra("sn");
        deviceType = getIntent().getStringExtra("deviceType");
        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        json = getIntent().getStringExtra("json");
    }

    /** Battery first charges from AC; grid first discharges. */
    private boolean isCharge() {
        return key != null && key.contains("_charge_");
    }

    /** The name prefix of this group's values in the device's setting values. */
    private String prefix() {
        return isCharge() ? "forcedCharge" : "forcedDischarge";
    }

    private void showValues() {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("result") != 1) return;
            JSONObject bean = object.getJSONObject("obj").getJSONObject(MyUtils.getKeyByDeviceType("mix".equals(deviceType) ? 4 : 7));
            etRate.setText(bean.optString(prefix() + "PowerRate"));
            etSoc.setText(bean.optString(prefix() + "StopSoc"));
            for (int i = 0; i < periods; i++) {
                times.get(i)[0].setText(bean.optString(prefix() + "TimeStart" + (i + 1)));
                times.get(i)[1].setText(bean.optString(prefix() + "TimeStop" + (i + 1)));
                switches.get(i).setChecked("1".equals(bean.optString(prefix() + "StopSwitch" + (i + 1))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rate 0 to 100 and stop SOC 10 to 100 must be given; a period that is switched on needs both
     * times.
     */
    private void setDevice() {
        String rate = etRate.getText().toString().trim();
        String soc = etSoc.getText().toString().trim();
        if (TextUtils.isEmpty(rate) || TextUtils.isEmpty(soc)) {
            toast(R.string.all_blank);
            return;
        }
        if (!ValueUtils.valueIsRang("[0,100]", rate) || !ValueUtils.valueIsRang("[10,100]", soc)) {
            toast(R.string.超出设置范围);
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(rate);
        values.add(soc);
        for (int i = 0; i < periods; i++) {
            String start = times.get(i)[0].getText().toString();
            String end = times.get(i)[1].getText().toString();
            boolean on = switches.get(i).isChecked();
            if (on && (TextUtils.isEmpty(start) || TextUtils.isEmpty(end))) {
                toast(R.string.all_blank);
                return;
            }
            values.add(TextUtils.isEmpty(start) ? "00:00" : start);
            values.add(TextUtils.isEmpty(end) ? "00:00" : end);
            values.add(on ? "1" : "0");
        }
        Mydialog.Show(this);
        model.setMixAcCharge(deviceType, sn, key, values.toArray(new String[0]));
    }
}
