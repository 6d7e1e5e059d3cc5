/*
 * Edits a custom power-factor curve of four points. The eight number fields are created in code
 * and alternate power percentage, power factor. They are prefilled from the current values in
 * defaultJson. On OK every field is checked before one set request goes out. The request URL and
 * parameter key depend on whether the device is a MAX (type 5) or a TLX. The reply is turned into
 * a result code and handed to the matching server handler.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.server.handler.TlxServerHandler;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Custom PF curve of a TLX (deviceType 20) or MAX (5): four points, each a power percentage
 * (0~100) and the power factor there (-1~-0.8 or 0.8~1), sent as param1..param8. The current curve
 * comes in defaultJson as "power1,pf1,...,power4,pf4".
 */
public class TLXCustomPFActivity extends BaseActivity {
    private static final int POINTS = 4;
    /**
     * Even indexes hold power percentages and odd indexes hold power factors, so point k uses
     * slots 2k and 2k+1.
     */
    private final EditText[] inputs = new EditText[POINTS * 2];
    private String sn;
    private String paramId;
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx_custom_pf);
        sn = getIntent().getStringExtra("sn");
        paramId = getIntent().getStringExtra("paramId");
        // Any device type other than 5, including the default 20 when the extra is missing, takes
        // the TLX path.
        deviceType = getIntent().getIntExtra("deviceType", 20);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        LinearLayout llPoints = findViewById(R.id.ll_points);
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = new EditText(this);
            inputs[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // The hint suffix is the point number, e.g. i=5 is the power factor hint ending in 3.
            inputs[i].setHint((i % 2 == 0 ? getString(R.string.m306功率百分比) : getString(R.string.inverterset_pfvalue)) + (i / 2 + 1));
            llPoints.addView(inputs[i]);
        }
        showDefault(getIntent().getStringExtra("defaultJson"));
        findViewById(R.id.btnOK).setOnClickListener(v -> send());
    }

    private void showDefault(String defaultJson) {
        try {
            JSONObject obj = new JSONObject(defaultJson).getJSONObject("obj")
                    .getJSONObject(MyUtils.getKeyByDeviceType(deviceType));
            String[] values = obj.optString(paramId).split(",");
            // Extra values beyond eight are ignored; fewer leave the remaining fields empty.
            for (int i = 0; i < values.length && i < inputs.length; i++) {
                inputs[i].setText(values[i]);
            }
        } catch (Exception e) {
            // Any missing key or malformed JSON just leaves the fields blank.
            e.printStackTrace();
        }
    }

    private void send() {
        for (int i = 0; i < inputs.length; i++) {
            String value = inputs[i].getText().toString().trim();
            // The first blank field stops the send; nothing goes out until all eight fields pass.
            if (TextUtils.isEmpty(value)) {
                toast(R.string.all_blank);
                return;
            }
            // Power slots get one range string; power factor slots get a two-interval string that
            // excludes values between -0.8 and 0.8.
            String range = i % 2 == 0 ? "[0,100]" : "[-1.00,-0.80] [0.80,1.00]";
            if (!ValueUtils.valueIsRang(range, value)) {
                toast(R.string.超出设置范围);
                return;
            }
        }
        Mydialog.Show(this);
        String url = deviceType == 5 ? new Urlsutil().postInverterSet_max : Urlsutil.postSet_TLX();
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                // MAX expects the id under "paramId"; TLX expects it under "type".
                params.put(deviceType == 5 ? "paramId" : "type", paramId);
                for (int i = 0; i < inputs.length; i++) {
                    // Fields go out in on-screen order as param1..param8, e.g. point 2's power
                    // factor is param4.
                    params.put("param" + (i + 1), inputs[i].getText().toString().trim());
                }
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int code;
                try {
                    JSONObject object = new JSONObject(json);
                    // On failure, "msg" is read as a numeric result code. A non-numeric message
                    // throws and falls to SET_FAILED.
                    code = object.optBoolean("success") ? MyControl.SET_SUCCESS : Integer.parseInt(object.optString("msg"));
                } catch (Exception e) {
                    code = MyControl.SET_FAILED;
                }
                // The handler matches the URL choice, so each family turns the code into its own
                // messages.
                if (deviceType == 5) {
                    new MaxServerHandler(TLXCustomPFActivity.this).sendEmptyMessage(code);
                } else {
                    new TlxServerHandler(TLXCustomPFActivity.this).sendEmptyMessage(code);
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }
}
