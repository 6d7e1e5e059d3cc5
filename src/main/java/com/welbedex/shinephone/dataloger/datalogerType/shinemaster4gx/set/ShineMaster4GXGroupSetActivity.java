/*
 * Shows one group of ShineMaster 4GX settings as a list of arrow rows and opens the per-item
 * settings screen when a row is tapped. start packs the title, the datalogger serial and the group
 * key into the Intent, and onCreate reads them back, registers a LiveData observer that closes the
 * loading dialog, and builds the rows from ShineMaster4GXGroupConfig. Every onResume, including a
 * return from an item screen, shows the dialog again and asks the view model to read all
 * parameters for the serial.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShinemaster4gxGroupSetBinding;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.ArrowPreference;

import java.util.List;

public class ShineMaster4GXGroupSetActivity extends BaseActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DATALOG_SN = "datalogSn";
    private static final String KEY_GROUP = "groupKey";

    private ActivityShinemaster4gxGroupSetBinding binding;
    private ShineMaster4GXViewModel controlParamViewModel;
    private String datalogSn;

    public static void start(Context context, String title, String datalogSn, String groupKey) {
        Intent intent = new Intent(context, ShineMaster4GXGroupSetActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATALOG_SN, datalogSn);
        intent.putExtra(KEY_GROUP, groupKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this).get(ShineMaster4GXViewModel.class);
        binding = ActivityShinemaster4gxGroupSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        datalogSn = getIntent().getStringExtra(KEY_DATALOG_SN);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String groupKey = getIntent().getStringExtra(KEY_GROUP);

        // A missing or empty title leaves whatever title the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            binding.headerTitle.tvTitle.setText(title);
        }

        // The observer is registered in onCreate, before onResume issues the read, so the dialog
        // shown there closes on the next emission of the system set LiveData, whatever value it
        // carries.
        controlParamViewModel.getSystemSetDataLiveData().observe(this, opKV -> Mydialog.Dismiss());
        binding.headerTitle.ivBack.setOnClickListener(v -> finish());

        initGroupItems(groupKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the parameters are read again each time the user
        // comes back from a child settings screen.
        Mydialog.Show(this);
        controlParamViewModel.readSystemAllParam(datalogSn);
    }

    private void initGroupItems(String groupKey) {
        List<ShineMaster4GXGroupConfig.GroupChildItem> datas = ShineMaster4GXGroupConfig.getGroupChildren(groupKey);
        LinearLayout listContainer = binding.llSettingList;
        // The container is cleared first, so calling this again rebuilds the rows instead of
        // appending duplicates.
        listContainer.removeAllViews();

        for (int i = 0; i < datas.size(); i++) {
            ShineMaster4GXGroupConfig.GroupChildItem data = datas.get(i);
            ArrowPreference item = new ArrowPreference(this);
            item.setTitle(data.getTitleResId());
            // Every row except the last gets a divider. With four children, indexes 0 to 2 show
            // one and index 3 does not.
            item.setShowDivider(i < datas.size() - 1);
            item.setOnPreferenceClickListener(v -> {
                // The screen receives the resolved title text and the child's setKey. datalogSn is
                // the field read at the moment of the click.
                ShineMaster4GXItemSetActivity.startSetting(this, getString(data.getTitleResId()), datalogSn, data.getSetKey());
            });
            listContainer.addView(item);
        }
    }
}
