/*
 * Screen for adding an RS485 device to a datalogger: the serial number arrives through the launch
 * Intent, the user types an address, and the header Save button sends it with the app language
 * code to WilanX2pViewModel. The add result is observed through LiveData. On success it posts an
 * EventBus string event and closes the screen, and on failure it shows a toast.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityAddRs485DeviceBinding;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.WilanX2pViewModel;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.CustomViewShape;

import org.greenrobot.eventbus.EventBus;

public class AddRs485DeviceActivity extends BaseActivity {

    private ActivityAddRs485DeviceBinding binding;

    /**
     * Posted as a plain String on the default EventBus after a successful add, so subscribers must
     * match this exact value.
     */
    public static final String WILANX2P_ADD_RS485_DEVICE_SUCCESS = "WILANX2P_ADD_RS485_DEVICE_SUCCESS";

    /**
     * The type extra is written here, but this screen only reads datalogSn.
     */
    public static void start(Context context, String datalogSn, String type) {
        Intent intent = new Intent(context, AddRs485DeviceActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String datalogSn;
    private WilanX2pViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddRs485DeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The Save handler registered here uses viewModel, which initData assigns later in
        // onCreate, before any tap can reach it.
        initTitle();
        initItent();
        setViews();
        initData();
    }

    private void initItent() {
        Intent intent = getIntent();
        datalogSn = intent.getStringExtra("datalogSn");
    }

    private void initTitle() {
        binding.headerTitle.tvTitle.setText(getString(R.string.m284设备列表));
        binding.headerTitle.ivBack.setOnClickListener(v -> finish());
        binding.headerTitle.ivRight.setVisibility(View.GONE);
        binding.headerTitle.tvRight.setVisibility(View.VISIBLE);
        binding.headerTitle.tvRight.setText(getString(R.string.m182保存));
        binding.headerTitle.tvRight.setOnClickListener(v -> {
            // The progress dialog opens first, so both the empty-address return below and the
            // LiveData observer must dismiss it.
            Mydialog.Show(this);
            String address = binding.tvAddress.getText().toString();
            // Only an empty address is rejected locally; the hint text asks for a number from 1 to
            // 253.
            if (address.isEmpty()) {
                Mydialog.Dismiss();
                T.toast(getString(R.string.hint_enter_number_1_253));
                return;
            }
            int language = LanguageUtils.getLanguage(this);
            // The language code is sent as its decimal string, so 1 becomes "1".
            viewModel.addDatalogDeviceManage(datalogSn, address, language + "");
        });
    }

    private void setViews() {
        CustomViewShape viewShape = new CustomViewShape(mContext);
        GradientDrawable shapeDrawable = viewShape.setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(10)
                .create();
        binding.llContainer.setBackground(shapeDrawable);
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(WilanX2pViewModel.class);
        // With this activity as owner, the observer is tied to its lifecycle; result.first is the
        // success flag and result.second the error text.
        viewModel.getAddDevLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result.first) {
                T.toast(getString(R.string.设备添加成功));
                EventBus.getDefault().post(WILANX2P_ADD_RS485_DEVICE_SUCCESS);
                finish();
            } else {
                // The string "504" maps to a localized offline message, and any other text is
                // shown as received.
                if ("504".equals(result.second)) {
                    T.toast(getString(R.string.inverterset_set_interver_no_online));
                } else {
                    T.toast(result.second);
                }
            }
        });
    }
}
