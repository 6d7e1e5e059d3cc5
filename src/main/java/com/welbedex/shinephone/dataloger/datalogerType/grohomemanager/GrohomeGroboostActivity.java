/*
 * A menu screen for one datalogger's boost settings. It builds three tappable rows, and each one
 * opens its own settings screen with a title, the datalogger serial and a parameter key. The rows
 * are created in code from one item layout and not defined in XML.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGrohomeGroboostSetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.GroboostHeatAssuranceActvity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.GrohomeGroboostPriorityActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.LoadSetActivity;

public class GrohomeGroboostActivity extends BaseActivity{
    private ActivityGrohomeGroboostSetBinding binding;
    private String title;
    /**
     * Serial read from the launch intent and passed unchanged to every settings screen opened from
     * the menu.
     */
    private String datalogSn;

    public static void start(Context context, String title, String datalogSn) {
        Intent intent = new Intent(context, GrohomeGroboostActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGrohomeGroboostSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        datalogSn = getIntent().getStringExtra("datalogSn");
        title = getIntent().getStringExtra("title");
        // The title is set and the rows are built after both extras are read, because the header
        // text and the click handlers use them.
        initViews();
        addItemView();
    }

    private void initViews() {
        binding.headerTitle.tvTitle.setText(title);
        binding.headerTitle.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void addItemView() {
        // The container is cleared first, so calling this again rebuilds the three rows instead of
        // adding copies.
        binding.llControlList.removeAllViews();
        binding.llControlList.addView(generateItemView(getString(R.string.load_priority),view -> {
            // Each row passes its own parameter key: boostPriority, boostHeatAssuranceEnable or
            // boostHeatAssuranceTime. The load-settings row uses boostHeatAssuranceTime.
            GrohomeGroboostPriorityActivity.startSetting(this, getString(R.string.load_priority),datalogSn,"boostPriority");
        }));
        binding.llControlList.addView(generateItemView(getString(R.string.boost_heatassurance_enable),view -> {
            GroboostHeatAssuranceActvity.startSetting(this, getString(R.string.boost_heatassurance_enable), datalogSn, "boostHeatAssuranceEnable");
        }));
        binding.llControlList.addView(generateItemView(getString(R.string.负载设置),view -> {
            LoadSetActivity.startSetting(this, getString(R.string.负载设置), datalogSn, "boostHeatAssuranceTime");
        }));

    }
    private View generateItemView(String itemName, View.OnClickListener onClickListener) {
        // Inflated with the container as parent only for its layout params, and not attached
        // (false). The caller adds the view, so attaching here would add it twice.
        View view = LayoutInflater.from(this).inflate(R.layout.item_device_param_setting, binding.llControlList, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(itemName);
        view.setOnClickListener(onClickListener);
        return view;
    }
}
