/*
 * Lets the user pick one of eight power-factor or reactive-power modes for a device identified by
 * serial number, enter a value for that mode, toggle a switch, and send all three to the server.
 * On start it first requests the device's setting values and uses them to compute the range of the
 * last mode. Only after that does it read the device's current mode, value and switch back into
 * the screen. The option list built in initString is shared state, and selecting, reading and
 * saving all work through currenOption, with resetViews fitting the input field to it. Choosing or
 * saving the custom-curve mode opens a separate curve screen instead.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivityNewPvrateBinding;
import com.welbedex.shinephone.server.activity.tlx.TLXDataViewModel;
import com.welbedex.shinephone.server.activity.v2.TLXCustomPFActivity;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;
import com.mylhyl.circledialog.CircleDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewPVRateActivity extends BaseActivity {

    private ActivityNewPvrateBinding binding;
    /**
     * Comes from the intent; when it is empty the read button is hidden.
     */
    private String mReadType = "";
    private String defaultJson;
    private String sn;
    private String paramId;
    private String deviceId;

    /**
     * Eight options in a fixed order where each list index equals its numeric itemKey, which
     * readData relies on when it takes options.get(7).
     */
    private List<Option> options = new ArrayList<>();

    /**
     * Set to the first option by initString and later replaced only by a found option, so
     * resetViews and setServerTlx always have one to work with.
     */
    private Option currenOption;

    private TLXDataViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewPvrateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = (new ViewModelProvider(this)).get(TLXDataViewModel.class);
        initTitle();
        initLiseners();
        initString();
        // initString must run before readData because the observers look options up by key and
        // index, and initIntent must run before it because it supplies sn for the requests.
        initIntent();
        readData();
    }

    private void readData() {
        // Read result: param2 holds the mode key, param1 its value, and param3 the switch state,
        // where "1" means on.
        viewModel.getReadLiveData().observe(this, bean -> {
            Mydialog.Dismiss();
            if (bean != null) {
                String result1 = bean.getParam1();
                String result2 = bean.getParam2();
                String result3 = bean.getParam3();
                // An unknown key shows the failure toast and keeps the current selection
                // unchanged.
                Option readOption = Option.getOption(options, result2);
                if (readOption == null) {
                    AppToastUtils.toast(getString(R.string.m376读取失败));
                    return;
                }
                currenOption = readOption;
                // Keys 1 and 7 are cut to one decimal toward zero, so "0.87" becomes "0.8" and
                // "-12.39" becomes "-12.3", and an unparsable value becomes "0.0".
                if ("1".equals(currenOption.itemKey) || "7".equals(currenOption.itemKey)) {
                    try {
                        BigDecimal b = new BigDecimal(result1);
                        result1 = b.setScale(1, BigDecimal.ROUND_DOWN).toString();
                    } catch (Exception e) {
                        result1 = "0.0";
                    }
                }
                if (currenOption != null) {
                    // Storing the value lets selectItem restore it when this option is picked
                    // again.
                    currenOption.value = result1;
                }
                binding.etParam2.setText(result1);
                binding.tvParam1.setText(currenOption.title);
                binding.ivSwitch.setSwitch(result3.equals("1"));
                resetViews();
            } else {
                AppToastUtils.toast(getString(R.string.m376读取失败));
            }
        });
        //获取设备设置值，计算无功百分比范围
        viewModel.getTlxDataLiveData().observe(this, bean -> {
            if (bean != null) {
                String powerEnable = bean.getReactiveOutputEnable();
                String normalPowerS = bean.getNormalPower();
                // For example, normalPower "1500" with enable "1" gives 1500*683/1024 ≈ 1000.49,
                // while any other enable value gives 1500*496/1024 = 726.5625.
                float max = Float.parseFloat(normalPowerS) * (powerEnable.equals("1") ? 683f : 496) / 1024;
                //保留一位小数，向下取整
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                // DOWN rounds toward zero on both signs, so about 1000.49 formats as "-1000.4" and
                // "1000.4", giving range "[-1000.4,1000.4]" and rangeS "-1000.4~1000.4".
                decimalFormat.setRoundingMode(RoundingMode.DOWN);

                String min = decimalFormat.format(-1 * max);
                String maxs = decimalFormat.format(1 * max);

                String range = String.format("[%s,%s]", min, maxs);
                // Index 7 is the "7" percentage-rate option, whose default range here is replaced
                // by the device-based one.
                Option option = options.get(7);
                option.range = range;
                option.rangeS = decimalFormat.format(-1 * max) + "~" + decimalFormat.format(1 * max);
            }
            // The read runs even when the settings bean is null, so the initial read always
            // follows the settings request.
            Mydialog.Show(this);
            viewModel.readType(sn, mReadType);
        });
        // First request of the chain; its observer above starts the mode read.
        Mydialog.Show(this);
        viewModel.getDevcieSetValueTlx(sn);
    }


    private void initLiseners() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        // Manual re-read that uses the same observer as the initial read.
        binding.headerView.tvRight.setOnClickListener(v -> {
            Mydialog.Show(this);
            viewModel.readType(sn, mReadType);
        });
        binding.btnFinish.setOnClickListener(v -> {
            setServerTlx();
        });
        binding.tvParam1.setOnClickListener(v -> {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.m225请选择))
                    .setGravity(Gravity.CENTER)
                    .setMaxHeight(.5f)//最大高度为50%
                    .setWidth(.8f)//宽度为屏幕80%
                    .setNegative(getString(R.string.all_no), null)//取消
                    .setItems(Option.getItems(options), (parent, view1, position, id) -> {
                        // Dialog positions equal list indexes because getItems builds the titles
                        // in list order.
                        selectItem(position);
                        return true;
                    })
                    .show(getSupportFragmentManager());
        });
        binding.ivSwitch.setOnClickListener(v -> {
            binding.ivSwitch.switchState();
        });
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        binding.headerView.tvTitle.setText(title);
    }

    private void initIntent() {
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        String title = intent.getStringExtra("title");
        //从上一页获取默认json
        defaultJson = intent.getStringExtra("defaultJson");
        //读取数据类型
        mReadType = intent.getStringExtra("readType");
        binding.tvTitle2.setText(title);
        // INVISIBLE keeps the button's layout space while hiding it when there is no read type or
        // setting reads are turned off.
        if (TextUtils.isEmpty(mReadType) || !Cons.isOpenSetRead()) {
            MyUtils.hideAllView(View.INVISIBLE, binding.headerView.tvRight);
        } else {
            MyUtils.showAllView(binding.headerView.tvRight);
            binding.headerView.tvRight.setText(R.string.m370读取);
        }
    }

    /**
     * 0 PF 固定为1
     * 1 设置PF
     * 2 默认PF
     * 3 自定义PF
     * 4 容性无功百分比
     * 5 感性无功百分比
     * 6 Qv模式
     * 7 百分比
     */
    public void jumpPFCustom() {
        //先获取默认json
        MyUtils.getDevcieSetValueTlx(this, sn, 0, (code, defaultValue) -> {
            // The freshly fetched defaults replace whatever defaultJson came from the intent
            // before being passed on to the curve screen.
            defaultJson = defaultValue;
            Intent intent = new Intent(mContext, TLXCustomPFActivity.class);
            intent.putExtra("title", getString(R.string.m自定义PF曲线));
            intent.putExtra("sn", sn);
            intent.putExtra("paramId", "tlx_custom_pf_curve");
            intent.putExtra("deviceType", 20);
            intent.putExtra("readType", mReadType);
            intent.putExtra("defaultJson", defaultJson);
            startActivity(intent);
        });
    }

    private void initString() {
        // Arguments are title, displayed range, bracketed range, itemKey and initial value; only
        // key "0" starts with a value, "1".
        options.add(new Option(getString(R.string.mPF固定为1), "1", "[1.0,1.0]", "0", "1"));
        options.add(new Option(getString(R.string.m设置PF), "-1~-0.8/0.8~+1", "[-1.0,-0.8] [0.8,1.0]", "1", ""));
        options.add(new Option(getString(R.string.m默认PF曲线), "", "", "2", ""));
        options.add(new Option(getString(R.string.m自定义PF曲线), "", "", "3", ""));
        options.add(new Option(getString(R.string.m容性无功百分比), "0~100", "[0,100]", "4", ""));
        options.add(new Option(getString(R.string.m感性无功百分比), "0~100", "[0,100]", "5", ""));
        options.add(new Option(getString(R.string.mQv模式), "", "", "6", ""));
        options.add(new Option(getString(R.string.m设置无功百分比率), "-100~+100", "[-100.0,100.0]", "7", ""));
        currenOption = options.get(0);
        binding.tvParam1.setText(currenOption.title);
        // The fixed mode starts by showing "1" in a field that cannot be edited.
        binding.etParam2.setText(currenOption.rangeS);
        DecimalScaleInputFilter.apply(binding.etParam2, DecimalScaleInputFilter.parseScaleFromRange(currenOption.range));
        setEditFocus(binding.etParam2, false);
    }

    public void selectItem(int position) {
        currenOption = options.get(position);
        binding.tvParam1.setText(currenOption.title);
        // Shows the value stored for this option, which is empty unless a read or the initial
        // setup filled it.
        binding.etParam2.setText(currenOption.value);
        resetViews();
        //自定义PF
        if ("3".equals(currenOption.itemKey)) {
            // Picking the custom curve opens its screen immediately, in addition to updating the
            // labels.
            jumpPFCustom();
        }
    }

    private void resetViews() {
        // Options with an empty range (keys 2, 3 and 6) leave the previously applied input filter
        // in place.
        if (!TextUtils.isEmpty(currenOption.range)) {
            DecimalScaleInputFilter.apply(binding.etParam2,
                    DecimalScaleInputFilter.parseScaleFromRange(currenOption.range));
        }
        String type = currenOption.itemKey;
        // These modes take no numeric value, so the input field is removed from the layout.
        if ("2".equals(type) || "3".equals(type) || "6".equals(type)) {
            binding.etParam2.setVisibility(View.GONE);
        } else {
            binding.etParam2.setVisibility(View.VISIBLE);
        }
        // Key "0" is fixed, so the field stays visible but cannot be edited.
        if ("0".equals(currenOption.itemKey)) {
            setEditFocus(binding.etParam2, false);
        } else {
            if (binding.etParam2.getVisibility() == View.VISIBLE) {
                setEditFocus(binding.etParam2, true);
                binding.etParam2.requestFocus();
                // The hint shows the allowed span, for example "0~100" for keys 4 and 5.
                binding.etParam2.setHint(currenOption.rangeS);
            }
        }
    }


    private void setServerTlx() {
        //自定义PF
        if ("3".equals(currenOption.itemKey)) {
            jumpPFCustom();
            return;
        }
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        if (binding.etParam2.getVisibility() == View.VISIBLE) {
            // The empty check applies only while the field is visible.
            if (isEmpty(binding.etParam2)) {
                return;
            }
        }
        // The entered text is checked against the option's bracketed range string, for example
        // "[0,100]".
        if (!ValueUtils.valueIsRang(currenOption.range, binding.etParam2.getText().toString())) {
            toast(R.string.超出设置范围);
            return;
        }
        // The three params mirror the read result: value, mode key and switch as "1" or "0".
        bean.setParam1(String.valueOf(binding.etParam2.getText()));
        bean.setParam2(String.valueOf(currenOption.itemKey));
        bean.setParam3(binding.ivSwitch.getSwitch() ? "1" : "0");

        //调用统一的服务器请求接口（上传到服务器回报参数）
        MyControl.tlxSetServer(this, bean, null);
    }

    private void setEditFocus(EditText editText, boolean enable) {
        // Both flags are set together so the field is either fully editable or fully locked.
        editText.setFocusableInTouchMode(enable);
        editText.setFocusable(enable);
        if (enable) {
            editText.requestFocus();
        }
    }

    /**
     * Holds one mode: its label, the range text shown to the user, the bracketed range used for
     * checks and input scale, its key, and the last value known for it.
     */
    static class Option {
        private String title;
        private String rangeS;
        private String range;
        private String itemKey;
        private String value;

        public Option(String title, String rangeS, String range, String itemKey, String value) {
            this.title = title;
            this.rangeS = rangeS;
            this.range = range;
            this.itemKey = itemKey;
            this.value = value;
        }

        /**
         * Titles are returned in list order, so a selected position maps straight to an options
         * index.
         */
        public static List<String> getItems(List<Option> options) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                items.add(options.get(i).title);
            }
            return items;
        }

        /**
         * Returns the first option whose key matches, or null when none does, including when
         * itemKey is null.
         */
        public static Option getOption(List<Option> options, String itemKey) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).itemKey.equals(itemKey)) {
                    return options.get(i);
                }
            }
            return null;
        }
    }
}
