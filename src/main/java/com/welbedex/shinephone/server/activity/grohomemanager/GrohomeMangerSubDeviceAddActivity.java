/*
 * A form that adds one sub-device to a datalogger, either RF (tab 1) or RS485 (tab 2), with tab 0
 * meaning no type chosen yet. The list screen starts it with the datalogger serial, its current
 * tab and the isXC flag. The tab picks which input panel is visible and which
 * GrohomeManagerViewModel request the save button sends. An RF serial can be typed or scanned, and
 * a scanned value is checked for length and characters before it fills the field. When the add
 * succeeds, the screen posts GHM_ADD_SUB_DEVICE_SUCCESS on the EventBus so the list reloads, then
 * finishes.
 */
package com.welbedex.shinephone.server.activity.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGrohomeManagerSubDeviceAddBinding;
import com.welbedex.shinephone.dataloger.datalogerType.ui.SelectItemView;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.ui.PickerDialog2;
import com.welbedex.shinephone.ui.PickerDialogV3;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GrohomeMangerSubDeviceAddActivity extends BaseActivity {
    /**
     * The EventBus payload the device list screen compares with equals to trigger a reload.
     */
    public static final String GHM_ADD_SUB_DEVICE_SUCCESS = "GHM_ADD_SUB_DEVICE_SUCCESS";
    private ActivityGrohomeManagerSubDeviceAddBinding binding;
    private String datalogSn = "";
    private GrohomeManagerViewModel viewModel;
    /**
     * Empty until the user picks an option in the RF type dialog, and an RF save is refused while
     * it stays empty.
     */
    private String rfType = "";
    /**
     * 0, 1 or 2, matching the list screen's Tab values. It starts from the intent extra and
     * changes through the device type picker.
     */
    private int tab;
    private boolean isXC;
    /**
     * Registered in initIntent during onCreate, because the Activity Result API requires
     * registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher;

    public static void start(Context context, String datalogSn, int tab, boolean isXC) {
        Intent intent = new Intent(context, GrohomeMangerSubDeviceAddActivity.class);
        // These literal keys are the ones onCreate reads back, with defaults of 0 for tab and
        // false for isXC.
        intent.putExtra("key_datalogger_sn", datalogSn);
        intent.putExtra("tab", tab);
        intent.putExtra("isXC", isXC);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGrohomeManagerSubDeviceAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isXC = getIntent().getBooleanExtra("isXC", false);
        tab = getIntent().getIntExtra("tab", 0);
        datalogSn = getIntent().getStringExtra("key_datalogger_sn");
        // initIntent must run here in onCreate to register the launcher in time. initView hides
        // both panels before showAddView reveals the one for the starting tab.
        initViewModel();
        initIntent();
        initTitle();
        initView();
        showAddView();
        initLiseners();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(GrohomeManagerViewModel.class);
        // first is the success flag. On failure, second is either "504", mapped to the offline
        // text, or a message toasted as-is.
        viewModel.getAddDevLiveData().observe(this, booleanStringPair -> {
            Mydialog.Dismiss();
            if (booleanStringPair.first) {
                T.toast(getString(R.string.设备添加成功));
                // Posts the event before finish so the list screen, still registered, reloads its
                // data.
                EventBus.getDefault().post(GHM_ADD_SUB_DEVICE_SUCCESS);
                finish();
            } else {
                if ("504".equals(booleanStringPair.second)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast(booleanStringPair.second);
                }

            }
        });
    }

    private void initIntent() {
        // A scanned serial is accepted only if non-empty, letters and digits only, and at most 30
        // characters. A 31-character or hyphenated result is rejected with a toast, and an empty
        // result is ignored without a message.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    String sn = result.getData().getStringExtra("sn");
                    if (!TextUtils.isEmpty(sn)) {
                        if (sn.matches("^[A-Za-z0-9]+$")) {
                            if (sn.length() > 30) {
                                AppToastUtils.toast(getString(R.string.dataloggers_dialog_edittext));
                            } else {
                                binding.etRfSn.setText(sn);
                            }
                        } else {
                            AppToastUtils.toast(getString(R.string.Only_numbers_letters));
                        }
                    }
                }
            }
        });
    }

    private void initLiseners() {
        String[] strings = new String[2];
        strings[0] = getString(R.string.rf_device);
        strings[1] = getString(R.string.device_485);
        binding.llDevicetype.setOnClickListener(v -> {
            // In isXC mode the type cannot be changed, so the tab passed in stays fixed.
            if (isXC) {
                return;
            }
            // Maps the tab to the picker index: RF (1) preselects row 0 and RS485 (2) row 1.
            int selectedIndex = tab - 1;
            PickerDialog2.Companion.show(getSupportFragmentManager(), getString(R.string.m选择设备类型), strings, selectedIndex, (item, position) -> {
                String s = strings[position];
                binding.tvDevtype.setText(s);
                // Row 0 sets tab 1 (RF) and row 1 sets tab 2 (RS485); showAddView then swaps the
                // visible panel and label.
                if (position == 0) {
                    tab = 1;
                } else {
                    tab = 2;
                }
                showAddView();
            });
        });

        binding.ivScanRf.setOnClickListener(v -> {
            Intent intent = new Intent(GrohomeMangerSubDeviceAddActivity.this, ScanWhiteBgActivity.class);
            intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE, 5);
            // The scan result comes back through the launcher callback set up in initIntent.
            launcher.launch(intent);
        });
        binding.llRfDevicetype.setOnClickListener(view -> {
            showRFTypeyDialog();
        });

    }

    /**
     * Fills the RS485 selectors with defaults: port RS485_1, baud 9600 and the first device type.
     * The keys, not the labels, are sent on save, so picking 19200 sends "5" even though it is
     * listed after 115200.
     */
    private void initView() {
        binding.llRfDevice.setVisibility(View.GONE);
        binding.llRs485Device.setVisibility(View.GONE);
        List<SelectItemView.Data> siv_port = new ArrayList<>();
        siv_port.add(new SelectItemView.Data("RS485_1", "1"));
        siv_port.add(new SelectItemView.Data("RS485_2", "2"));
        siv_port.add(new SelectItemView.Data("RS485_3", "3"));
        binding.sivPort.setDatasAndSelectValue(siv_port, siv_port.get(0));


        List<SelectItemView.Data> siv_baud_rate = new ArrayList<>();
        siv_baud_rate.add(new SelectItemView.Data("4800", "1"));
        siv_baud_rate.add(new SelectItemView.Data("9600", "2"));
        siv_baud_rate.add(new SelectItemView.Data("38400", "3"));
        siv_baud_rate.add(new SelectItemView.Data("115200", "4"));
        siv_baud_rate.add(new SelectItemView.Data("19200", "5"));
        binding.sivBaudRate.setDatasAndSelectValue(siv_baud_rate, siv_baud_rate.get(1));


        List<SelectItemView.Data> siv_device_type = new ArrayList<>();
        siv_device_type.add(new SelectItemView.Data(getString(R.string.all_interver), "1"));
        siv_device_type.add(new SelectItemView.Data(getString(R.string.all_storage), "33"));
        binding.sivDeviceType.setDatasAndSelectValue(siv_device_type, siv_device_type.get(0));

    }

    private void initTitle() {
        binding.headerTitle.tvTitle.setText(R.string.add_device);
        binding.headerTitle.ivBack.setOnClickListener(l -> {
            finish();
        });
        binding.headerTitle.tvRight.setText(R.string.m182保存);
        binding.headerTitle.tvRight.setVisibility(View.VISIBLE);
        binding.headerTitle.ivRight.setVisibility(View.GONE);
        binding.headerTitle.tvRight.setOnClickListener(l -> {
            // Save branches on tab. RF needs a serial and an RF type; RS485 needs an address from
            // 1 to 253. Any other tab only prompts for a device type.
            if (tab == 1) {
                String sn = binding.etRfSn.getText().toString();
                if (sn.isEmpty()) {
                    toast(R.string.请输入设备序列号);
                } else {
                    if(TextUtils.isEmpty(rfType)){
                        toast(R.string.选择设备类型);
                        return;
                    }
                    Mydialog.Show(GrohomeMangerSubDeviceAddActivity.this);
                    // The app language code is sent as a string along with the add request.
                    int datetype = LanguageUtils.getLanguage(this);
                    viewModel.addDatalogDeviceManageRF(this.datalogSn, sn, rfType,String.valueOf(datetype));
                }
            } else if (tab == 2) {
                String deviceType = binding.sivDeviceType.getSelectValue().getKey();
                String portType = binding.sivPort.getSelectValue().getKey();
                String baudrateType = binding.sivBaudRate.getSelectValue().getKey();
                String address = binding.iivAddress.getValue();
                int datetype = LanguageUtils.getLanguage(this);

                // An empty address is caught first; a value is then accepted only if it lies in
                // 1..253, so "254" or "0" gets the range toast.
                if (TextUtils.isEmpty(address)) {
                    AppToastUtils.toast(R.string.range_1to253);
                    return;
                }
                if (Integer.parseInt(address) <= 253 && Integer.parseInt(address) >= 1) {
                    Mydialog.Show(GrohomeMangerSubDeviceAddActivity.this);
                    viewModel.addDatalogDeviceManage485(this.datalogSn, deviceType, portType, address, baudrateType,String.valueOf(datetype));
                } else {
                    AppToastUtils.toast(R.string.range_1to253);
                }
            } else {
                toast(R.string.选择设备类型);
            }

        });

    }

    /**
     * Tab 0 hides both panels and clears the type label; a tab outside 0..2 changes nothing.
     */
    private void showAddView() {
        switch (tab) {
            case 0:
                binding.llRfDevice.setVisibility(View.GONE);
                binding.llRs485Device.setVisibility(View.GONE);
                binding.tvDevtype.setText("");
                break;
            case 1:
                binding.llRfDevice.setVisibility(View.VISIBLE);
                binding.llRs485Device.setVisibility(View.GONE);
                binding.tvDevtype.setText(R.string.rf_device);
                break;
            case 2:
                binding.llRfDevice.setVisibility(View.GONE);
                binding.llRs485Device.setVisibility(View.VISIBLE);
                binding.tvDevtype.setText(R.string.device_485);
                break;

        }

    }

    /**
     * Offers four RF device types whose values are sent as strings "1", "33", "72" and "81". The
     * choice updates both the label and rfType. The dialog always opens with the first item
     * preselected, whatever was chosen before.
     */
    private void showRFTypeyDialog() {
        PickerDialogV3.Item[] items = new PickerDialogV3.Item[4];
        items[0] = PickerDialogV3.Item.newInstance(getString(R.string.逆变器), String.valueOf(1));
        items[1] = PickerDialogV3.Item.newInstance(getString(R.string.储能机), String.valueOf(33));
        items[2] = PickerDialogV3.Item.newInstance(getString(R.string.充电桩), String.valueOf(72));
        items[3] = PickerDialogV3.Item.newInstance(getString(R.string.mShineBoost), String.valueOf(81));
        PickerDialogV3.Item selected;

        selected = items[0];


        PickerDialogV3.OnSelectItemListener callback = item -> {
            binding.tvRfDevtype.setText(item.optionName);
            rfType = (String) item.value;
        };

        // The dialog title is taken from tvDeviceType's current text.
        PickerDialogV3.show(getSupportFragmentManager(), binding.tvDeviceType.getText().toString(), items, selected, false, callback);
    }

}
