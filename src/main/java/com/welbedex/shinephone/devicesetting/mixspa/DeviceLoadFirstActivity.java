/*
 * Lets the user enter one percentage setting for a device, shows its current value and sends the
 * new value through a view model. A caller opens the screen with start, which packs serial, device
 * type, title, key and a JSON reply into the intent. initViews reads these back and pre-fills the
 * input from that JSON. On the OK button, setDevice checks the input, shows a progress dialog and
 * calls the view model. The observer set up in initData turns the model's result code into a
 * message dialog.
 */
package com.welbedex.shinephone.devicesetting.mixspa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.mix.viewmodel.MixSpaAcChargeModel;
import com.welbedex.shinephone.server.bean.mix.MixSetValueBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;

import org.json.JSONObject;

public class DeviceLoadFirstActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private String deviceType;
    private String key;
    private String json;
    private String title;
    private MixSpaAcChargeModel mixSpaAcChargeModel;
    private String sn;

    /**
     * The extra names used here must match the getStringExtra calls in initViews; a mismatched
     * name gives null there.
     */
    public static void start(Context context, String sn, String deviceType, String title, String key, String json) {
        Intent intent = new Intent(context, DeviceLoadFirstActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        intent.putExtra("json", json);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_load_first);
        // Binding must come before initViews, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected void initViews() {
        title = getIntent().getStringExtra("title");
        deviceType = getIntent().getStringExtra("deviceType");
        key = getIntent().getStringExtra("key");
        json = getIntent().getStringExtra("json");
        sn = getIntent().getStringExtra("sn");

        tvTitle.setText(title);
        tvSubtitle.setText(getString(R.string.m放电停止SOC));
        // This yields "(10~100%)"; the doubled percent sign produces a literal percent in the
        // format. These bounds repeat the "[10,100]" check in setDevice, so both must change
        // together.
        final String range = String.format("(%s~%s%%)", "10", "100");
        tvRange.setText(range);
        tvUnit.setText("%");

        // The JSON is expected as {"result":1,"obj":{<device key>:{...}}}. When it is empty, when
        // result is not 1, or when parsing throws, the input simply stays blank.
        if (!TextUtils.isEmpty(json)) {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                final int result = jsonObject.getInt("result");
                if (result == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    MixSetValueBean mixSetValueBean;
                    // "mix" reads the object under the key for device type 4; any other device
                    // type, null included, reads the key for type 7.
                    if ("mix".equals(deviceType)) {
                        String keyMix = MyUtils.getKeyByDeviceType(4);
                        mixSetValueBean = new Gson().fromJson(String.valueOf(obj.getJSONObject(keyMix)), MixSetValueBean.class);
                    } else {
                        String keyTlx = MyUtils.getKeyByDeviceType(7);
                        mixSetValueBean = new Gson().fromJson(String.valueOf(obj.getJSONObject(keyTlx)), MixSetValueBean.class);
                    }
                    // The same key string picks which bean field pre-fills the input here and is
                    // also sent as the setting name in setDevice.
                    if ("spa_load_flast_value_multi".equals(key)) {
                        if (mixSetValueBean != null) {
                            final String wloadSOCLowLimit2 = mixSetValueBean.getWloadSOCLowLimit2();
                            etValue.setText(wloadSOCLowLimit2);
                        }
                    } else {
                        if (mixSetValueBean != null) {
                            final String loadFirstStopSocSet = mixSetValueBean.getLoadFirstStopSocSet();
                            etValue.setText(loadFirstStopSocSet);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initData() {
        // NewInstanceFactory builds the model with its no-argument constructor. The provider keeps
        // that instance for this activity, so it survives configuration changes.
        mixSpaAcChargeModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MixSpaAcChargeModel.class);
        // With this activity as owner, results arrive only while the activity is started, and the
        // observer is dropped when it is destroyed.
        mixSpaAcChargeModel.getDeviceLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The dialog is dismissed first so that the progress dialog opened in setDevice
                // closes for every result code, success or not.
                Mydialog.Dismiss();
                int result = integer.intValue();
                String msg;
                // For example, 200 gives all_success and 504 gives
                // inverterset_set_interver_no_online; any code not listed falls to
                // inverterset_set_other.
                switch (result) {
                    case 200:
                        msg = getString(R.string.all_success);
                        break;
                    case 504:
                        msg = getString(R.string.inverterset_set_interver_no_online);
                        break;
                    case 505:
                        msg = getString(R.string.inverterset_set_no_online);
                        break;
                    case 507:
                        msg = getString(R.string.inverterset_set_no_blank);
                        break;
                    case 502:
                        msg = getString(R.string.inverterset_set_interver_no_server);
                        break;
                    case 509:
                        msg = getString(R.string.storageset_no_time);
                        break;
                    case 501:
                        msg = getString(R.string.ahtool_wifi_falied_retry);
                        break;
                    case 506:
                        msg = getString(R.string.storageset_no_type);
                        break;
                    case 503:
                        msg = getString(R.string.inverterset_set_no_numberblank);
                        break;
                    case 508:
                        msg = getString(R.string.storageset_no_value);
                        break;
                    case 701:
                        msg = getString(R.string.m7);
                        break;
                    default:
                        msg = getString(R.string.inverterset_set_other);
                        break;
                }
                MyControl.circlerDialog(DeviceLoadFirstActivity.this, msg, integer.intValue());
            }
        });
    }


    @OnClick({R.id.ivLeft, R.id.tv_subtitle, R.id.tv_range, R.id.et_value, R.id.tv_unit, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Only the back icon and the OK button act. Clicks on the subtitle, range, input and unit
        // views reach this method but match no case.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_ok:
                setDevice();
                break;
        }
    }

    private void setDevice() {
        final String value = etValue.getText().toString();
        // Empty input stops with a blank warning and sends nothing.
        if (TextUtils.isEmpty(value)) {
            toast(R.string.all_blank);
            return;
        }

        // The input text is checked against the bracketed range string; a failing value shows a
        // toast and nothing is sent.
        if (!ValueUtils.valueIsRang("[10,100]", value)) {
            toast(R.string.超出设置范围);
            return;
        }
        // The observer in initData closes this dialog once the model posts a result code.
        Mydialog.Show(this);
        mixSpaAcChargeModel.setMixAcCharge(deviceType, sn, key, value);
    }

}
