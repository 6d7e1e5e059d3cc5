/*
 * An activity that edits one device's anti-backflow setting, which has an enable switch and a
 * power limit kept as a percentage of the device's normalPower. Starting values come from the
 * settings JSON passed in the intent, where the entry named by paramId holds "enable,percent". The
 * header button reads the values again through TlxhSetViewModel, and the confirm button writes
 * enableValue and the slider percent back. The slider and the power input keep each other in step:
 * moving the slider writes whole watts, and typing watts sets the slider percent rounded to one
 * decimal. The fields normalPower, enableValue and readPercent are the shared state that
 * upDataViews redraws everything from.
 */
package com.welbedex.shinephone.devicesetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityAntirefluxBinding;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.tlxh.TlxhSetViewModel;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AntiRefluxSlider;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义防逆流
 */
public class TlxBackFlowActivity extends BaseActivity {
    private ActivityAntirefluxBinding binding;
    private TlxhSetViewModel viewModel;
    private String title;
    private String defaultJson;
    private String paramId;
    private String sn;
    private String range;
    /**
     * Device power taken from the JSON's normalPower; it is the base for every percent-to-power
     * conversion and for the range shown, and stays 0 until initData parses it.
     */
    private int normalPower;

    /**
     * Enable choices built in initItems, with value "0" for not enabled and "1" for enabled.
     */
    private List<OneSelectItem.SelectItem> mItems = new ArrayList<>();
    /**
     * Current enable value, matched against mItems by string; it is sent as-is on confirm and
     * decides whether the value and tips rows are visible.
     */
    private String enableValue = "0";
    /**
     * Percent text from the last load or read, parsed by upDataViews; stays "0" when nothing has
     * been loaded.
     */
    private String readPercent = "0";

    /**
     * json is the settings JSON that initData parses for defaults, and paramId names both the
     * entry inside it and the parameter read and written.
     */
    public static void start(Context context, int type, String paramId, String sn, String title, String json) {
        Intent intent = new Intent(context, TlxBackFlowActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("paramId", paramId);
        intent.putExtra("sn", sn);
        intent.putExtra("title", title);
        intent.putExtra("defaultJson", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(TlxhSetViewModel.class);
        binding = ActivityAntirefluxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Observers and items come first, then the intent extras, then the listeners; initData
        // runs last so the text watcher and slider are already wired when upDataViews fills them.
        initViewModel();
        initItems();
        initIntent();
        initViews();
        initData();
    }

    private void initViewModel() {
        viewModel.deviceId = sn;
        // Result of a set call: closes the progress dialog opened by the confirm button and maps
        // the returned code to a message, with 501 and any unlisted code giving the generic
        // failure text.
        viewModel.setLiveData.observe(this, s -> {
            Mydialog.Dismiss();
            String tips;
            switch (s) {
                case "200"://设置成功
                    tips = getString(R.string.m设置成功);
                    break;
                case "501":
                    tips = getString(R.string.set_failed);
                    break;
                case "502"://服务器不能访问
                    tips = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case "503"://电站不能为空
                    tips = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case "504"://服务器没联网
                    tips = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case "505"://设备没有连接服务器
                    tips = getString(R.string.inverterset_set_no_online);
                    break;
                case "506":
                    tips = getString(R.string.m246命令参数错误);
                    break;
                case "507"://有的设备不能为空
                    tips = getString(R.string.inverterset_set_no_blank);
                    break;
                case "508":
                    tips = getString(R.string.storageset_no_time);//没有时间段
                    break;
                case "509":
                    tips = getString(R.string.storageset_no_value);//没有值
                    break;
                case "510":
                    tips = getString(R.string.m246命令参数错误);
                    break;
                case "701":
                    tips = getString(R.string.m7);//有的时间段没有值
                    break;
                default://失败
                    tips = getString(R.string.set_failed);
                    break;
            }
            toast(tips);
        });
        // Result of a read: only the second value of the pair is used, and on result 1 param1
        // becomes enableValue and param2 becomes readPercent before the views are redrawn.
        viewModel.readLiveData.observe(this, pair -> {
            ReadTypeBean tb = pair.second;
            if (tb != null && (tb.getResult() == 1)) {
                enableValue = tb.getObj().getParam1();
                readPercent = tb.getObj().getParam2();
                try {
                    upDataViews();
                    toast(R.string.read_succeeded);
                } catch (RuntimeException e) {
                    toast(R.string.m376读取失败);
                }
            } else {
                String s;
                if (tb == null) {
                    s = getString(R.string.m376读取失败);
                } else {
                    // When the result is not 1, the msg string picks the message, and 500 shares
                    // the read-failed text with unknown codes.
                    switch (tb.getMsg()) {
                        case "500":
                            s = getString(R.string.m376读取失败);
                            break;
                        case "501":
                            s = getString(R.string.inverterset_set_interver_no_online);
                            break;
                        case "502":
                            s = getString(R.string.inverterset_set_no_facility);
                            break;
                        default:
                            s = getString(R.string.m376读取失败);
                            break;
                    }
                }
                toast(s);
            }
        });
    }

    private void initItems() {
        // These values are the strings compared with enableValue, so they must stay "0" and "1".
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.not_enable), String.valueOf(0)));
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.enable), String.valueOf(1)));
    }

    private void initIntent() {
        title = getIntent().getStringExtra("title");
        defaultJson = getIntent().getStringExtra("defaultJson");
        paramId = getIntent().getStringExtra("paramId");
        sn = getIntent().getStringExtra("sn");
        // Assigned again here because initViewModel runs before sn is read from the intent.
        viewModel.deviceId = sn;
    }

    private void initViews() {
        binding.headerTitle.tvTitle.setText(title);
        binding.headerTitle.tvRight.setVisibility(View.VISIBLE);
        binding.headerTitle.tvRight.setText(R.string.m370读取);
        // Shows the progress dialog and asks the view model for the current value of paramId; the
        // answer arrives in readLiveData.
        binding.headerTitle.tvRight.setOnClickListener(v -> {
            Mydialog.Show(TlxBackFlowActivity.this);
            viewModel.readType(paramId);
        });
        binding.headerTitle.ivBack.setOnClickListener(v -> finish());
        binding.llAntirelflux.setOnClickListener(v -> showEnablePop());
        binding.llBottomTips.setBackground(new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.color_FFF9E6)
                .setSize(3, 3)
                .create()
        );
        binding.slider.setOnPercentChangeListener(new AntiRefluxSlider.OnPercentChangeListener() {
            @Override
            public void onPercentChanged(float percent) {
                // Percent to power, truncated to a whole number: normalPower 3333 at 50 percent
                // gives 1666.5, shown as 1666.
                String result = "" + (int) (normalPower * percent * 0.01);
                binding.etValue.setText(result);
            }

            @Override
            public void onStopTrackingTouch(float percent) {

            }
        });
        // Sends enableValue, the slider's current percent as text and a fixed "0" as the third
        // value; the typed power reaches the server only through the slider percent.
        binding.btnConfirm.setOnClickListener(v -> {
            Mydialog.Show(this);
            viewModel.setTlxh(paramId, enableValue, String.valueOf(binding.slider.getPercent()), "0");
        });
        binding.etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Empty text or a lone minus sign puts the slider at 0.
                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    binding.slider.setPercent(0);
                } else {
                    try {
                        double power = Double.parseDouble(value);
                        if (power < 0) {
                            // Any negative power maps to -0.1 percent rather than to a
                            // proportional value.
                            binding.slider.setPercent(-0.1f);
                        } else {
                            // Power to percent rounded to one decimal: 3000 of 7000 gives 42.857,
                            // times 10 is 428.57, which rounds to 429, so the slider gets 42.9.
                            double percent = (double) Math.round(power * 100 / normalPower * 10) / 10;
                            binding.slider.setPercent((float) percent);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.llAntirelflux.setBackground(new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(10.0f)
                .create()
        );
        binding.llValue.setBackground(new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(10.0f)
                .create()
        );
        binding.llBottomTips.setBackground(new CustomViewShape(this)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.color_378EF8)
                .setColor(R.color.color_EFF5FC)
                .setRadius(10.0f)
                .create()
        );
    }

    private void showEnablePop() {
        // Preselects the entry whose value equals enableValue and falls back to the first entry if
        // none matches.
        int position = 0;
        String[] titles = new String[mItems.size()];
        for (int i = 0; i < mItems.size(); i++) {
            OneSelectItem.SelectItem item = mItems.get(i);
            titles[i] = item.title;
            if (item.value.equals(enableValue)) {
                position = i;
            }
        }
        PickerDialog.show(getSupportFragmentManager(),
                binding.tvEnable.getText().toString(),
                titles,
                position,
                false,
                (str, index) -> {
                    // The picker index points into mItems because titles were built in the same
                    // order.
                    enableValue = mItems.get(index).value;
                    binding.tvSelect.setText(str);
                    updateUIByEnable(enableValue);
                });
    }

    private void updateUIByEnable(String enable) {
        // Only "0" hides the value and tips rows; any other value, null included, shows them.
        if ("0".equals(enable)) {
            binding.llValue.setVisibility(View.GONE);
            binding.llBottomTips.setVisibility(View.GONE);
        } else {
            binding.llValue.setVisibility(View.VISIBLE);
            binding.llBottomTips.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // With no JSON the fields keep their defaults and the views are not filled.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject json = new JSONObject(defaultJson);
                int result = json.getInt("result");
                // Expects result 1 and obj.tlxSetBean; a missing key or bad number throws inside
                // the try, and the catch below only logs it.
                if (result == 1) {
                    JSONObject obj = json.getJSONObject("obj");
                    JSONObject tlxSetBean = obj.getJSONObject("tlxSetBean");
                    // normalPower arrives as text and must be a whole number; a value with a
                    // decimal part throws and ends parsing here.
                    normalPower = Integer.parseInt(tlxSetBean.optString("normalPower", "0"));
                    String defaultValue = tlxSetBean.optString(paramId);
                    if (!TextUtils.isEmpty(defaultValue)) {
                        // The entry has the form "enable,percent", such as "1,50"; with no comma,
                        // values[1] throws after enableValue has already been set.
                        String[] values = defaultValue.split(",");
                        enableValue = values[0];
                        readPercent = values[1];
                    }
                    // Runs even when the entry is empty, and then shows the defaults "0" and "0".
                    upDataViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void upDataViews() {
        try {
            // Lower bound is -0.1 percent of normalPower rounded to one decimal, then truncated to
            // int: 12345 gives -12.345, times 10 is -123.45, which rounds to -123, giving -12.3
            // and then -12, so the range reads [-12,12345].
            int min = (int) ((double) Math.round((normalPower * -0.001) * 10) / 10);
            range = String.format("[%s,%s]", min, normalPower);
            binding.tvRange.setText(range);
            binding.tvPercentTips.setText(getString(R.string.negative_value_mapping_detail, String.valueOf(min)));
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).value.equals(enableValue)) {
                    binding.tvSelect.setText(mItems.get(i).title);
                }
            }
            // A readPercent that is not a number throws here, after the range and select text have
            // already been updated; it is rethrown unchecked for the callers to catch.
            float percent = Float.parseFloat(readPercent);
            binding.slider.setPercent(percent);
            String result = "" + (int) (normalPower * percent * 0.01);
            // Setting the text also fires the watcher, which sets the slider again from the
            // truncated power: normalPower 5000 at 33.33 shows 1666, and the slider then becomes
            // 33.3.
            binding.etValue.setText(result);
            updateUIByEnable(enableValue);
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }
    }
}
