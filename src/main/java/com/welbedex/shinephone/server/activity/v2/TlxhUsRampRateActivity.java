/*
 * Collects the values of one grid curve setting and sends them as a single set command. onCreate
 * reads the extras, builds one decimal input per value the chosen type needs, and wires the OK
 * button to send. send refuses to go on while any input is blank. With serverType 1 the values go
 * through the OSS helper along with the OSS device type. Otherwise they are posted to the TLX set
 * URL as param1..paramN, and the reply is turned into a result code for the server handler.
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
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.server.handler.TlxServerHandler;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A grid safety curve of a TLX-H US, set as one command with several values: "type" 0 ramp rate
 * (one value), 1 frequency-watt (start frequency, slope), 2 volt-watt and 3 volt-var (two points of
 * voltage and power). serverType 0 sends it to the end-user server, 1 through the OSS server with
 * the OSS "deviceType".
 */
public class TlxhUsRampRateActivity extends BaseActivity {
    /**
     * Number of inputs per type, indexed by the "type" extra: type 0 needs 1, type 1 needs 2, and
     * types 2 and 3 need 4.
     */
    private static final int[] FIELDS = {1, 2, 4, 4};
    /**
     * Filled in onCreate in display order and read back by send in the same order, so each value's
     * position in the command follows this list.
     */
    private final List<EditText> inputs = new ArrayList<>();
    private String sn;
    private String paramId;
    private int serverType;
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx_custom_pf);
        String title = getIntent().getStringExtra("title");
        sn = getIntent().getStringExtra("sn");
        paramId = getIntent().getStringExtra("paramId");
        serverType = getIntent().getIntExtra("serverType", 0);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tv_range)).setText(title);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        LinearLayout llPoints = findViewById(R.id.ll_points);
        // The type is clamped into 0..3 before indexing, so an unknown type still builds inputs:
        // -1 gives 1 input and 7 gives 4.
        for (int i = 0; i < FIELDS[Math.max(0, Math.min(type, FIELDS.length - 1))]; i++) {
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            input.setHint(title + " " + (i + 1));
            llPoints.addView(input);
            inputs.add(input);
        }
        findViewById(R.id.btnOK).setOnClickListener(v -> send());
    }

    private void send() {
        List<String> values = new ArrayList<>();
        for (EditText input : inputs) {
            String value = input.getText().toString().trim();
            // One blank input stops the whole send, so no partial set of values reaches either
            // server.
            if (TextUtils.isEmpty(value)) {
                toast(R.string.all_blank);
                return;
            }
            values.add(value);
        }
        if (serverType == 1) {
            OssSetNew1Bean bean = new OssSetNew1Bean(this);
            bean.setSerialNum(sn);
            bean.setType(paramId);
            bean.setDeviceType(deviceType);
            bean.setParams(values);
            // On the OSS path, code 1 shows the success text; any other code shows the reply text
            // as the dialog message.
            OssUtils.ossSetNew1(bean, (code, json) ->
                    MyControl.circlerDialog(this, code == 1 ? getString(R.string.all_success) : json, code, true));
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("type", paramId);
                // Values are numbered from 1: with two inputs the form gets param1 and param2,
                // next to serialNum and type.
                for (int i = 0; i < values.size(); i++) {
                    params.put("param" + (i + 1), values.get(i));
                }
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int code;
                try {
                    JSONObject object = new JSONObject(json);
                    // A successful reply maps to SET_SUCCESS. Otherwise msg is read as a numeric
                    // code, and a non-numeric msg or unparsable JSON lands in the catch as
                    // SET_FAILED.
                    code = object.optBoolean("success") ? MyControl.SET_SUCCESS : Integer.parseInt(object.optString("msg"));
                } catch (Exception e) {
                    code = MyControl.SET_FAILED;
                }
                new TlxServerHandler(TlxhUsRampRateActivity.this).sendEmptyMessage(code);
            }

            @Override
            public void LoginError(String str) {
                // Closes the progress dialog shown before the post, so a login error does not
                // leave it on screen.
                Mydialog.Dismiss();
            }
        });
    }
}
