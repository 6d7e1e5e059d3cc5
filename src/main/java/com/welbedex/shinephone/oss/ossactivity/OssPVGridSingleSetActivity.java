/*
 * Shows one setting of a device, prefilled from defaultJson; the user can read the current value
 * from the device or type one, and then send it. onCreate stores the extras in fields that read
 * and send use later. showDefault picks the JSON object by deviceCode and the value inside it by
 * paramId. confirm checks the value and, for grid parameters, waits for the disclaimer's
 * confirmation before send; send builds a MixSetBean and picks the MIX, SPA or TLX setter by type.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dialog.GridParamDisclaimerDialog;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.util.GridParamRegisterUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sets one value of a device (grid voltage or frequency limit, a power percentage, the Modbus
 * address, an AFCI threshold ...). "type" names the setting family: 4 MIX, 6 SPA3000, 7 TLX;
 * "deviceCode" the same ("mix", "spa", "tlx"), which also names the current value in defaultJson.
 * Grid limits are sent only after the grid disclaimer is confirmed.
 */
public class OssPVGridSingleSetActivity extends BaseActivity {
    private String sn;
    private String paramId;
    private String deviceCode;
    private String readType;
    private int type;
    private EditText etContent;
    private TextView tvReadContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_edittext);
        // Defaults to 7 when no type is given, so send falls through to tlxSetServer.
        type = getIntent().getIntExtra("type", 7);
        deviceCode = getIntent().getStringExtra("deviceCode");
        paramId = getIntent().getStringExtra("paramId");
        sn = getIntent().getStringExtra("sn");
        readType = getIntent().getStringExtra("readType");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvTitle2)).setText(title);
        findViewById(R.id.tvTitleNote).setVisibility(View.GONE);
        findViewById(R.id.tvUnit).setVisibility(View.GONE);
        TextView tvSn = findViewById(R.id.tvSn);
        // The serial number line is shown only for the params GridParamRegisterUtil names.
        tvSn.setVisibility(GridParamRegisterUtil.shouldShowSerialNumber(paramId) ? View.VISIBLE : View.GONE);
        tvSn.setText(getString(R.string.oa192_serial_number) + sn);
        etContent = findViewById(R.id.etContent);
        tvReadContent = findViewById(R.id.tvReadContent);
        // Stays empty until a read succeeds.
        tvReadContent.setText("");
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText(R.string.m370读取);
        tvRight.setOnClickListener(v -> read());
        findViewById(R.id.btnOK).setOnClickListener(v -> confirm());
        // Runs after etContent is bound, because showDefault writes into it.
        showDefault(getIntent().getStringExtra("defaultJson"));
    }

    private void showDefault(String defaultJson) {
        // Without defaultJson the input stays empty.
        if (TextUtils.isEmpty(defaultJson)) return;
        try {
            // Any deviceCode other than mix or spa, null included, reads tlxSetBean. For example,
            // deviceCode "spa" with paramId "com_address" reads obj.spaBean.com_address. A missing
            // obj or key throws and is only logged, leaving the input as it was.
            String key = "mix".equals(deviceCode) ? "mixBean" : "spa".equals(deviceCode) ? "spaBean" : "tlxSetBean";
            etContent.setText(new JSONObject(defaultJson).getJSONObject("obj").getJSONObject(key).optString(paramId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void read() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                // A given readType names the device type for the read; otherwise the numeric type
                // is sent, e.g. "4".
                params.put("deviceTypeStr", TextUtils.isEmpty(readType) ? String.valueOf(type) : readType);
                params.put("paramId", paramId);
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    ReadTypeBean bean = new Gson().fromJson(json, ReadTypeBean.class);
                    if (bean.getResult() == 1) {
                        String value = bean.getObj().getParam1();
                        tvReadContent.setText(String.format("%s:%s", getString(R.string.m369读取值), value));
                        // The value read also fills the input, so OK sends it back unchanged
                        // unless the user edits it.
                        etContent.setText(value);
                    } else {
                        toast(R.string.m376读取失败);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or has no obj, shows the same failure as a
                    // result other than 1.
                    toast(R.string.m376读取失败);
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }

    private void confirm() {
        // Stops when BaseActivity's isEmpty check rejects the input.
        if (isEmpty(etContent)) return;
        String value = etContent.getText().toString().trim();
        // Only the Modbus address is range-checked here; other values go out as typed.
        if ("com_address".equals(paramId) && !GridParamRegisterUtil.isDisplayableComAddressValue(value)) {
            toast(R.string.超出设置范围);
            return;
        }
        if (GridParamRegisterUtil.needsVoltageSettingDisclaimer(paramId)) {
            // send runs only from the dialog's confirm callback, so dismissing the dialog sends
            // nothing.
            GridParamDisclaimerDialog.show(getSupportFragmentManager(), () -> send(value));
        } else {
            send(value);
        }
    }

    private void send(String value) {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(value);
        // Type 4 goes to MIX and 6 to SPA, each handing its result code to a new handler of that
        // family; any other type, 7 included, goes to TLX with no callback.
        if (type == 4) {
            MyControl.mixSet(this, bean, (code, json) -> new MixServerHandler(this).sendEmptyMessage(code));
        } else if (type == 6) {
            MyControl.spaSet(this, bean, (code, json) -> new SpaServerHandler(this).sendEmptyMessage(code));
        } else {
            MyControl.tlxSetServer(this, bean, null);
        }
    }
}
