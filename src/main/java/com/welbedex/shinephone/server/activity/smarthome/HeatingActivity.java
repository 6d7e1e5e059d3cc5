/*
 * Edits the heat-assurance settings of one load passed as JSON. onCreate parses the LoadBean and
 * makes sure it holds a linkage object with at least one guarantee; every control then edits only
 * the first guarantee, in place. That guarantee is the same object inside the load, so done() can
 * check it and post the whole load, re-serialized, in a BoostAddTaskMsg without copying values
 * back.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.view.CustomPickView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The heat assurance of a GroBoost load linked to other devices ("LoadBean", JSON): between a
 * start and an end time keep at least a minimum temperature, when enabled. OK hands the load
 * back to the linkage screen (BoostAddTaskMsg), which saves it.
 */
public class HeatingActivity extends BaseActivity {
    /**
     * Required intent extra; its linkage object and guarantee list are filled in when absent.
     */
    private LoadBean load;
    /**
     * Refers to the first element of the load's guarantee list, so changes to it are already part
     * of load.
     */
    private LoadGuaranteeBean guarantee;
    private ImageView ivEnable;
    private TextView tvTime, tvTemp;
    /**
     * Start time held between the two chained pickers; it is written to the guarantee only once an
     * end time is picked.
     */
    private String pendingStime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heating);
        load = new Gson().fromJson(getIntent().getStringExtra("LoadBean"), LoadBean.class);
        // Creates the linkage object before its guarantee list is read.
        if (load.getLinkageList() == null) load.setLinkageList(new LoadLinkageBean());
        List<LoadGuaranteeBean> guarantees = load.getLinkageList().getGuaranteeBeans();
        // A load without guarantees gets a new one, enabled by default, put into the load so it is
        // serialized with it.
        if (guarantees == null || guarantees.isEmpty()) {
            guarantees = new ArrayList<>();
            guarantee = new LoadGuaranteeBean();
            guarantee.setEnabled("1");
            guarantees.add(guarantee);
            load.getLinkageList().setGuaranteeBeans(guarantees);
        } else {
            guarantee = guarantees.get(0);
        }
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.heating_guarantee));
        setHeaderTvRight(header, getString(R.string.all_ok), v -> done());
        ivEnable = findViewById(R.id.iv_enable);
        tvTime = findViewById(R.id.tv_time);
        tvTemp = findViewById(R.id.tv_temp);
        findViewById(R.id.ll_enable).setOnClickListener(v -> {
            // Flips between "1" and "0"; any other stored value counts as off and becomes "1" on
            // the first tap.
            guarantee.setEnabled("1".equals(guarantee.getEnabled()) ? "0" : "1");
            show();
        });
        findViewById(R.id.ll_time).setOnClickListener(v -> pickTime(true));
        findViewById(R.id.ll_temp).setOnClickListener(v -> pickTemp());
        show();
    }

    private void show() {
        ivEnable.setImageResource("1".equals(guarantee.getEnabled()) ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        // Shows for example "08:00~17:30", and stays blank while no start time is set.
        tvTime.setText(TextUtils.isEmpty(guarantee.getStime()) ? "" : guarantee.getStime() + "~" + guarantee.getEtime());
        tvTemp.setText(TextUtils.isEmpty(guarantee.getMinTemp()) ? "" : guarantee.getMinTemp() + "℃");
    }

    private void pickTime(boolean start) {
        new TimePickerBuilder(this, (date, v) -> {
            String time = new SimpleDateFormat("HH:mm", Locale.US).format(date);
            if (start) {
                pendingStime = time;
                // Opens the end picker from inside the start picker's callback; dismissing that
                // second picker leaves the guarantee's times unchanged.
                pickTime(false);
            } else {
                guarantee.setStime(pendingStime);
                guarantee.setEtime(time);
                show();
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build().show();
    }

    private void pickTemp() {
        // The upper bound is the load's maxtemp, truncated: "60.5" gives 60, so choices run 30 to
        // 60 (31 entries). With no maxtemp the top is 75 (46 entries), and a maxtemp below 30
        // leaves the list empty.
        int max = TextUtils.isEmpty(load.getMaxtemp()) ? 75 : (int) Float.parseFloat(load.getMaxtemp());
        List<String> temps = new ArrayList<>();
        for (int t = 30; t <= max; t++) temps.add(String.valueOf(t));
        CustomPickView.showPickView(this, getString(R.string.set_heat_protection_temp), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onSelectedListener(int options1, int options2, int options3) {
                guarantee.setMinTemp(temps.get(options1));
                show();
            }

            @Override
            public void onTimeSelectedListener(Date date) {
            }
        });
    }

    private void done() {
        // Both times and a minimum temperature are required; each missing value shows a toast and
        // nothing is posted.
        if (TextUtils.isEmpty(guarantee.getStime()) || TextUtils.isEmpty(guarantee.getEtime())) {
            toast(R.string.m394时间未设置);
            return;
        }
        if (TextUtils.isEmpty(guarantee.getMinTemp())) {
            toast(R.string.set_heat_protection_temp);
            return;
        }
        BoostAddTaskMsg msg = new BoostAddTaskMsg();
        // The whole load goes back as JSON with the edited guarantee; this screen itself sends
        // nothing to the server.
        msg.setLoadJson(new Gson().toJson(load));
        EventBus.getDefault().post(msg);
        finish();
    }
}
