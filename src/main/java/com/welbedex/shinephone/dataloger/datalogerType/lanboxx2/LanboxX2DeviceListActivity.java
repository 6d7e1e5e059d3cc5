/*
 * Lists the devices under one datalogger and lets the user delete them or, for types "75" and
 * "79", add RS485 devices. LanboxX2ViewModel loads the list through getDatalogDeviceLanBoxList and
 * deletes through delDatalogDeviceLanBoxSub. Results come back on two LiveData streams observed in
 * initData. onCreate reads the extras, sets up the title, builds the adapter, then requests the
 * list with "0". Pull-to-refresh, a successful delete and the add-success bus event each reload
 * with "1". Mydialog is shown before requests and dismissed by the observers.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityLanboxx2DeviceBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AddRs485DeviceActivity;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanboxX2DeviceListActivity extends BaseActivity {
    private ActivityLanboxx2DeviceBinding binding;
    private LanboxX2ViewModel lanboxX2ViewModel;
    private LanboxX2Adapter adapter;

    private String datalogSn;
    /**
     * Device type code as a string; passed to the adapter and compared with "75" and "79" for the
     * add button and the master-delete rule.
     */
    private String type;

    public static void start(Context context, String datalogSn, String type) {
        Intent intent = new Intent(context, LanboxX2DeviceListActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = ActivityLanboxx2DeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initIntent();
        initTitle();
        initViews();
        initData();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventTage) {

        // Only this tag causes a reload; any other string posted on the bus is ignored. The list
        // observer dismisses the loading dialog shown here.
        if ("WILANX2P_ADD_RS485_DEVICE_SUCCESS".equals(eventTage)) {
            Mydialog.Show(this);
            lanboxX2ViewModel.getDatalogDeviceLanBoxList(datalogSn, "1", String.valueOf(getLanguage()));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initIntent() {
        datalogSn = getIntent().getStringExtra("datalogSn");
        type = getIntent().getStringExtra("type");
    }

    private void initTitle() {
        binding.headerTitle.tvTitle.setText(getString(R.string.m284设备列表));
        binding.headerTitle.ivBack.setOnClickListener(view -> finish());

        // The add icon appears only for types "75" and "79"; for other types the right icon is
        // left as the layout sets it.
        if (String.valueOf(75).equals(type)
                || String.valueOf(79).equals(type)) {
            binding.headerTitle.ivRight.setVisibility(View.VISIBLE);
            binding.headerTitle.ivRight.setImageResource(R.drawable.ic_add_2);
            binding.headerTitle.ivRight.setOnClickListener(view -> {
                // The result of adding comes back through the bus event handled in onEvent.
                AddRs485DeviceActivity.start(this, datalogSn, type);
            });
        }

    }

    private void initViews() {
        adapter = new LanboxX2Adapter(R.layout.view_holder_lanboxx2_device, new ArrayList<>(), type);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        int height = getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider linearDivider = new LinearDivider(this, 1, height, ContextCompat.getColor(this, R.color.white));
        binding.rvDeviceList.addItemDecoration(linearDivider);
        binding.rvDeviceList.setAdapter(adapter);

        // The list observer stops the spinner when the result arrives.
        binding.srlRefresh.setOnRefreshListener(() -> {
            lanboxX2ViewModel.getDatalogDeviceLanBoxList(datalogSn, "1", String.valueOf(getLanguage()));
        });

        // Child clicks arrive only for views the adapter registered with addOnClickListener.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_slave_status_tip) {
                showSlaveStatusTipDialog();
                return;
            }
            if (view.getId() == R.id.tv_delete) {
                LanboxDevice item = adapter.getItem(position);
                boolean masterMachine = item.getMasterMachine();
                // With type "75" a master device cannot be removed: a single-button notice is
                // shown, and the delete request is never sent.
                if (String.valueOf(75).equals(type) && masterMachine) {
                    GeneralDialog.Builder dialog = new GeneralDialog.Builder();
                    dialog.setText(getString(R.string.host_device_cannot_be_deleted));
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setSingle(true);
                    dialog.setWidthPercent(0.75f);
                    dialog.setOnPositiveListener(DialogFragment::dismissAllowingStateLoss);
                    dialog.show(getSupportFragmentManager());
                    return;
                }
                OperationDialog.Builder builder = new OperationDialog.Builder();
                builder.hint(getString(R.string.confirm_dont_monitor_this_device))
                        .hintGravity(Gravity.CENTER)
                        .setOnCancelOrConfirmListener(isConfirm -> {
                            if (isConfirm) {
                                Mydialog.Show(this);
                                // Sends "2" with the tapped item's identifiers; the outcome
                                // arrives through getDelDevLiveData.
                                lanboxX2ViewModel.delDatalogDeviceLanBoxSub(datalogSn, "2",
                                        item.getType(), item.getDeviceType(), item.getRfStickSn(), item.getChannel485(),
                                        item.getAddress485());
                            }

                        })
                        .createDialog()
                        .show(getSupportFragmentManager(), OperationDialog.class.getName());


            }

        });

    }

    private void initData() {
        // Created after initViews, which is safe because the listener lambdas read this field only
        // when they run, by which point it has been set.
        lanboxX2ViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LanboxX2ViewModel.class);
        Mydialog.Show(this);
        // Every result dismisses the loading dialog and stops the spinner; null or an empty list
        // shows the no-data view, otherwise the adapter's data is replaced.
        lanboxX2ViewModel.getGetDevicesLiveData().observe(this, devices -> {
            Mydialog.Dismiss();
            binding.srlRefresh.setRefreshing(false);
            if (devices == null || devices.isEmpty()) {
                binding.rvDeviceList.setVisibility(View.GONE);
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.rvDeviceList.setVisibility(View.VISIBLE);
                binding.llNoData.setVisibility(View.GONE);
                adapter.replaceData(devices);
            }
        });

        lanboxX2ViewModel.getDelDevLiveData().observe(this, booleanStringPair -> {
            if (booleanStringPair.first) {
                // On success the loading dialog stays up, because the list reload that follows is
                // dismissed by the list observer.
                lanboxX2ViewModel.getDatalogDeviceLanBoxList(datalogSn, "1", String.valueOf(getLanguage()));
            } else {
                Mydialog.Dismiss();
                //当错误码为504错误信息为逆变器未在线
                if ("504".equals(booleanStringPair.second)){
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                }else {
                    // Any code other than "504", null included, gets the generic delete-failed
                    // toast.
                    T.toast(getString(R.string.删除失败));
                }
            }
        });

        // The first load passes "0", while every later reload passes "1".
        lanboxX2ViewModel.getDatalogDeviceLanBoxList(datalogSn, "0", String.valueOf(getLanguage()));
    }

    /**
     * Show parallel slave online status tip dialog.
     */
    private void showSlaveStatusTipDialog() {
        // A null button listener means OK just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.mod_parallel_slave_online_status_tip)
                .setPositiveButton(R.string.all_ok, null)
                .show();
    }


}
