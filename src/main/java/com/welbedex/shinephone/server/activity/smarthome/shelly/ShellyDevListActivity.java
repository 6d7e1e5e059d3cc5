/*
 * Lists the Shelly devices authorized for the current user and lets one be chosen for binding to a
 * Noah-family device. onCreate builds the header, the list and the empty-state box, then loads the
 * list from ShellyViewModel under a loading dialog. Tapping a row checks it alone and enables the
 * authorize button. Pressing that button opens NoahListDialog with the chosen Shelly serial. After
 * a successful bind, the dialog reports a device type and serial, and this screen opens the
 * matching work-mode screen.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShellyDevlistBinding;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000WorkModeActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

public class ShellyDevListActivity extends BaseActivity implements View.OnClickListener {
    private ActivityShellyDevlistBinding binding;
    private Adapter adapter;
    private ShellyViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShellyDevListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShellyDevlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initViews();
        initData();
    }

    private void initTitle() {
        binding.headerView.tvTitle.setText("");
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
    }

    private void initViews() {
        binding.btnAuth.setOnClickListener(this);
        // Stays disabled until a row is tapped, since onClick needs a checked row.
        binding.btnAuth.setEnabled(false);

        binding.logoLayout.ivSupport.setImageResource(R.drawable.icon_safe);
        binding.logoLayout.tvSupport.setText(R.string.device_authorized);
        GradientDrawable drawable = new CustomViewShape(this)
                .setColor(R.color.btn_color_code_no)
                .setStroke(1, R.color.color_378FFA)
                .setRadius(180)
                .create();
        binding.logoLayout.llSupport.setBackground(drawable);

        GradientDrawable drawable1 = new CustomViewShape(this)
                .setColor(R.color.white_background)
                .setRadius(10)
                .create();
        binding.llEmpty.setBackground(drawable1);
        // An empty list means nothing has been authorized yet, so the box returns to
        // ShellyAuthActivity with no action extra, which selects cloud authorization. CLEAR_TOP
        // closes any screens above an existing ShellyAuthActivity in the task, including this one.
        binding.llEmpty.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShellyAuthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // Stays hidden until the first list result decides whether the list or the box is shown.
        binding.llEmpty.setVisibility(View.GONE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(R.layout.item_shelly_device, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        LinearDivider dividerDecoration = new LinearDivider(this, LinearLayoutManager.VERTICAL, 30, ContextCompat.getColor(this, R.color.white));
        binding.recyclerView.addItemDecoration(dividerDecoration);
        // Single selection: only the tapped position keeps isChecked true. The lambda's adapter
        // parameter shadows the field, which is why the body uses this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<ShellyDevice> data = this.adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isChecked = i == position;
            }
            binding.btnAuth.setEnabled(true);
            this.adapter.notifyDataSetChanged();
        });
    }


    private void initData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ShellyViewModel.class);
        // Only error-free results, where second is null, update the view. On an error the loading
        // dialog is dismissed and the list keeps its earlier contents.
        viewModel.deviceListLiveData.observe(this, pair -> {
            Mydialog.Dismiss();
            if (pair.second == null) {

                List<ShellyDevice> shellyDevices = pair.first;
                if (shellyDevices.size() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.llEmpty.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.llEmpty.setVisibility(View.VISIBLE);
                }
                adapter.replaceData(shellyDevices);
            }
        });
        Mydialog.Show(this);
        viewModel.shellyDeviceList(ShineApplication.getInstance().getUserBean().getUsername());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_auth) {
            // Looks for the first checked row; with none checked, the click is ignored.
            int index = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                boolean checked = adapter.getData().get(i).isChecked;
                if (checked) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }
            ShellyDevice shellyDevice = adapter.getData().get(index);
            // The dialog binds the chosen Shelly serial. Its callback maps the reported type to a
            // work-mode screen and opens nothing for any other type.
            NoahListDialog.showfragment(getSupportFragmentManager(), shellyDevice.deviceSn, new NoahListDialog.BindDeviceListener() {
                @Override
                public void onBindDevice(int deviceType, String sn) {
                    // 1000: Noah 2000, 1003: Nexa 2000
                    if (deviceType == 1000) {
                        Noah2000WorkModeActivity.start(ShellyDevListActivity.this, sn);
                    } else if (deviceType == 1003) {
                        Nexa2000WorkModeActivity.start(ShellyDevListActivity.this, sn);
                    }
                }
            });

        }
    }

    /**
     * Shows each device's name and serial with a checkbox icon that follows isChecked; borders and
     * icons stay as the row layout defines them.
     */
    static class Adapter extends BaseQuickAdapter<ShellyDevice, BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<ShellyDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShellyDevice item) {
            helper.setText(R.id.tv_device_name, item.deviceName);
            helper.setText(R.id.tv_device_number, item.deviceSn);
            ImageView imageView = helper.getView(R.id.iv_check);
            imageView.setImageResource(item.isChecked ? R.drawable.checkbox2_checked : R.drawable.checkbox2_uncheck);

        }
    }

}
