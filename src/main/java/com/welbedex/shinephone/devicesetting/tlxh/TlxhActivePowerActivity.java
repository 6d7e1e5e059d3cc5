/*
 * Screen for one active power setting, made of a value field and an on/off switch. On open it
 * fetches the device's stored TLX settings and fills the field, the switch and the allowed range
 * from them. The read button fetches the live value with readType. The finish button checks the
 * field against range before sending it, together with the switch state, through setTlxh. All
 * three replies arrive through TlxhSetViewModel LiveData observers registered in initData.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityUsTlxhActivePowerBinding;
import com.welbedex.shinephone.oss.bean.ossv3.TlxSetDataBean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;

import org.json.JSONObject;

/**
 * 有功功率百分比
 */
public class TlxhActivePowerActivity extends BaseActivity {

    private ActivityUsTlxhActivePowerBinding binding;
    private TlxhSetViewModel viewModel;
    /**
     * Starts as a 0–100 percentage. getDeviceValue may widen it to 0–normalPower, and the finish
     * button checks against whatever it holds at that moment.
     */
    private String range = "[0,100]";

    public static void startSetting(Context context, String deviceId, String title, String setKey, String defaultJson) {
        Intent intent = new Intent(context, TlxhActivePowerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("setKey", setKey);
        intent.putExtra("defaultJson", defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUsTlxhActivePowerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        initData();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        String setKey = getIntent().getStringExtra("setKey");

        binding.headerView.tvTitle.setText(title);
        binding.tvTitle2.setText(title);
        binding.headerView.tvRight.setText(R.string.m370读取);

        binding.headerView.ivLeft.setOnClickListener(v -> finish());

        binding.headerView.tvRight.setOnClickListener(v -> {
            Mydialog.Show(this);
            viewModel.readType(setKey);
        });

        binding.btnFinish.setOnClickListener(v -> {
            String param2 = binding.etParam2.getText().toString();
            // The check runs before the dialog or request, so out-of-range input never reaches the
            // server.
            if (!ValueUtils.valueIsRang(range,param2)){
                toast(R.string.超出设置范围);
                return;
            }
            Mydialog.Show(this);
            // The switch state goes as the third argument, "1" when checked and "0" otherwise.
            viewModel.setTlxh(setKey,param2,binding.swTurn.isChecked() ? "1": "0");

        });
    }

    private void initData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TlxhSetViewModel.class);
        viewModel.deviceId = getIntent().getStringExtra("deviceId");

        // On success param1 fills the field and param2 sets the switch, which is on only for 1. If
        // param2 is not an integer, the field is already updated but the switch is left as it was.
        viewModel.readLiveData.observe(this, pair -> {
            ReadTypeBean readTypeBean = pair.second;
            if(readTypeBean != null&& readTypeBean.getResult() == 1) {
                try {
                    toast(R.string.read_succeeded);
                    String param1 = readTypeBean.getObj().getParam1();
                    binding.etParam2.setText(param1);
                    int param2 = Integer.parseInt(readTypeBean.getObj().getParam2());
                    binding.swTurn.setChecked(param2 == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                String message = getString(R.string.m376读取失败);
                if (readTypeBean != null){
                    switch (readTypeBean.getMsg()) {
                        case "500":
                            message = getString(R.string.m376读取失败);
                            break;
                        case "501":
                            message =  getString(R.string.inverterset_set_interver_no_online);
                            break;
                        case "502":
                            message =  getString(R.string.inverterset_set_no_facility);
                            break;
                    }
                }
                toast(message);
            }
        });

        // Handles the reply to getData's request for the stored settings.
        viewModel.getDeviceLiveData.observe(this, this::getDeviceValue);

        // Closes the progress dialog and maps the set status to a toast. 506 and 510 share one
        // text, and unknown codes fall back to set_failed.
        viewModel.setLiveData.observe(this, s -> {
            Mydialog.Dismiss();
            String message;
            switch (s) {
                case "200":
                    message = getString(R.string.m设置成功);
                    break;
                case "501":
                    message = getString(R.string.set_failed);
                    break;
                case "502":
                    message = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case "503":
                    message = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case "504":
                    message = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case "505":
                    message = getString(R.string.inverterset_set_no_online);
                    break;
                case "506":
                    message =  getString(R.string.m246命令参数错误);
                    break;
                case "507":
                    message =  getString(R.string.inverterset_set_no_blank);
                    break;
                case "508":
                    message =  getString(R.string.storageset_no_time);
                    break;
                case "509":
                    message =  getString(R.string.storageset_no_value);
                    break;
                case "510":
                    message =  getString(R.string.m246命令参数错误);
                    break;
                case "701":
                    message =  getString(R.string.m7);
                    break;
                default:
                    message = getString(R.string.set_failed);
                    break;
            }
            toast(message);
        });
        // The first request is sent only after all three observers are registered.
        getData();
    }
    /**
     * Closes the dialog opened by getData. It parses the obj entry named by
     * MyUtils.getKeyByDeviceType(19) into a TlxSetDataBean and copies activeRate and the
     * memory-state switch into the view. Nothing changes when result is not 1.
     */
    private void getDeviceValue(String result) {
        Mydialog.Dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultInt = jsonObject.getInt("result");
            if(resultInt == 1){
                JSONObject obj = jsonObject.getJSONObject("obj");
                String deviceKey = MyUtils.getKeyByDeviceType(19);
                String string = obj.getJSONObject(deviceKey).toString();
                TlxSetDataBean tlxSetDataBean = new Gson().fromJson(string, TlxSetDataBean.class);
                //有功功率百分比
                String activePower = tlxSetDataBean.getActiveRate();
                binding.etParam2.setText(activePower);
                //开关
                int activeSw = tlxSetDataBean.getPvPfCmdMemoryState();
                binding.swTurn.setChecked(activeSw == 1);
                String modbusVersion = tlxSetDataBean.getModbusVersion();
                String normalPower = tlxSetDataBean.getNormalPower();
                // The range depends on modbusVersion. With "308" and normalPower "5000", range
                // becomes "[0,5000]" and the label reads "W(0~5000)". With "307" it stays
                // "[0,100]" with "%(0~100)". If modbusVersion is not an integer, the catch leaves
                // range unchanged after the field and switch have been filled.
                if (Integer.parseInt(modbusVersion) >= 308){
                    binding.tvUnit.setText("");
                    range = String.format("[%s,%s]", "0", normalPower);
                    String rangeValue = String.format("W(%s~%s)", "0", normalPower);
                    binding.tvRange.setText(rangeValue);
                }else{
                    binding.tvUnit.setText("");
                    range = "[0,100]";
                    // %% prints a literal percent sign in String.format.
                    String rangeValue = String.format("%%(%s~%s)","0","100");
                    binding.tvRange.setText(rangeValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getData() {
        Mydialog.Show(this);
        // Uses the deviceId already copied into the view model. The trailing 0 is passed through
        // unchanged.
        viewModel.getDevcieSetValueTlx(viewModel.deviceId, 0);
    }


}
