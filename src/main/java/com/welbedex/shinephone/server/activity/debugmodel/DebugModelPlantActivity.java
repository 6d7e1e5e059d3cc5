/*
 * Lets the user pick plants and switch them into debug mode. On creation the views and button are
 * wired, then DebugModelViewModel is obtained, its two LiveData streams are observed,
 * Mydialog.Show is called and the plant list is requested. Tapping a plant toggles its flag in the
 * adapter's data, and the next button is enabled only while at least one plant is flagged.
 * Confirming the tips dialog sends the comma-joined ids through openDebugMode, and the result
 * stream chooses a success, collectors-offline or failure message.
 */
package com.welbedex.shinephone.server.activity.debugmodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityDebugModelPlantBinding;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.DividerGridItemDecoration;

public class DebugModelPlantActivity extends BaseActivity {

    private ActivityDebugModelPlantBinding binding;

    private DebugModelPlantAdapter debugModelPlantAdapter;

    private DebugModelViewModel debugModelViewModel;

    /**
     * No extras are attached; everything the screen shows is fetched after it opens.
     */
    public static void startActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, DebugModelPlantActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDebugModelPlantBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initViews must run first because the observers registered in initData call into
        // debugModelPlantAdapter, which initViews creates.
        initViews();
        initData();
    }

    private void initViews() {
        binding.headerView.tvTitle.setText(getString(R.string.选择电站));
        binding.headerView.toolbar.setNavigationIcon(R.drawable.icon_return);
        binding.headerView.toolbar.setNavigationOnClickListener(v -> finish());
        debugModelPlantAdapter = new DebugModelPlantAdapter(R.layout.item_plant_select);
        // Two columns; the divider width is the xa40 dimension truncated to whole pixels by the
        // int cast.
        binding.rvPlant.setLayoutManager(new GridLayoutManager(this, 2));
        int dimension = (int) getResources().getDimension(R.dimen.xa40);
        DividerGridItemDecoration dividerItemDecoration = new DividerGridItemDecoration(this, R.color.white, dimension);
        binding.rvPlant.addItemDecoration(dividerItemDecoration);
        binding.rvPlant.setAdapter(debugModelPlantAdapter);
        // Toggles the flag on the bean held in the adapter's own list and redraws only that row.
        // It then rebuilds the id string, so the button is enabled exactly when at least one plant
        // is flagged.
        debugModelPlantAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean isSelect = debugModelPlantAdapter.getData().get(position).isSelect();
            debugModelPlantAdapter.getData().get(position).setSelect(!isSelect);
            debugModelPlantAdapter.notifyItemChanged(position);
            String selectPlantIds = debugModelPlantAdapter.getSelectPlantIds();
            binding.btnNext.setEnabled(!TextUtils.isEmpty(selectPlantIds));
        });
        binding.btnNext.setOnClickListener(v -> {
            new GeneralDialog.Builder()
                    .setTitle(getString(R.string.dialog_tips))
                    .setText(getString(R.string.debug_mode_description))
                    .setOnPositiveListener(dialog -> {
                        // The ids are read again at confirm time. If none remain, the listener
                        // returns and the dialog stays open.
                        String selectPlantIds = debugModelPlantAdapter.getSelectPlantIds();
                        if (TextUtils.isEmpty(selectPlantIds)) {
                            return;
                        }
                        Mydialog.Show(DebugModelPlantActivity.this);
                        debugModelViewModel.openDebugMode(selectPlantIds);
                        dialog.dismissAllowingStateLoss();
                    })
                    .show(getSupportFragmentManager());
        });
    }

    private void initData() {
        debugModelViewModel = new ViewModelProvider(this).get(DebugModelViewModel.class);
        // A null list is ignored. Otherwise the first plant is pre-selected before the list
        // replaces the adapter data, so a non-empty list starts with one id selected.
        debugModelViewModel.getGetPlantsLiveData().observe(this, selectPlantBeans -> {
            Mydialog.Dismiss();
            if (selectPlantBeans != null) {
                if (!selectPlantBeans.isEmpty()) {
                    selectPlantBeans.get(0).setSelect(true);
                }
                debugModelPlantAdapter.replaceData(selectPlantBeans);
            }
        });
        debugModelViewModel.getSetModeLiveData().observe(this, booleanIntegerPair -> {
            Mydialog.Dismiss();
            // first is the server's boolean. second is 0 when the reply had result 1 and -1
            // otherwise, as set in DebugModelViewModel.openDebugMode.
            if (booleanIntegerPair.first) {
                String text = getString(R.string.m243设置成功);
                new GeneralDialog.Builder().setSingle(true)
                        .setTitle(getString(R.string.dialog_tips))
                        .setText(text)
                        .setOnPositiveListener(new GeneralDialog.OnPositiveListener() {
                            @Override
                            public void onPositive(GeneralDialog dialog) {
                                dialog.dismissAllowingStateLoss();
                                // The screen closes only after the user confirms the success
                                // dialog.
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager());
            } else {
                String text;
                // Example: a reply whose result is not 1 posts (false, -1) and shows the
                // collectors-offline text. Result 1 with obj false posts (false, 0) and shows the
                // generic failure text.
                if (booleanIntegerPair.second == -1) {
                    text = getString(R.string.all_plant_collectors_offline);
                } else {
                    text = getString(R.string.m244设置失败);
                }
                new GeneralDialog.Builder().setSingle(true)
                        .setTitle(getString(R.string.dialog_tips))
                        .setText(text)
                        .setOnPositiveListener(DialogFragment::dismissAllowingStateLoss)
                        .show(getSupportFragmentManager());
            }
        });
        // Paired with the Mydialog.Dismiss in the plant-list observer, which runs only when a
        // value is posted.
        Mydialog.Show(this);
        debugModelViewModel.getPlantList();
    }
}
