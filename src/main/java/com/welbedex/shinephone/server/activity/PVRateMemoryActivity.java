/*
 * Edits and sends two settings for one device: a numeric active rate and an on/off memory state.
 * Intent extras give the serial, parameter id, title and device type, plus an optional default
 * JSON that pre-fills both controls. A read-type extra, when set and reading is enabled, shows a
 * button that fetches current values from the server into the same controls. When the type extra
 * is 1, pressing finish checks the rate against 0 to 100 and passes the rate and the switch, as
 * "1" or "0", to MyControl.tlxSetServer.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.TlxSetDataBean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.Map;

import org.json.JSONObject;

public class PVRateMemoryActivity extends BaseActivity {
    @BindView(R.id.tvParam1)
    TextView mTvParam1;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.etParam2)
    EditText mEtParam2;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    private String sn;
    private String paramId;
    private String title;
    private String defaultJson;
    /**
     * Only type 1 lets the finish button send anything; it defaults to 1 when the extra is absent.
     */
    private int type = 1;
    /**
     * Is -1 when absent; it chooses which sub-object of the default JSON holds this device's
     * values.
     */
    private int deviceType = -1;
    @BindView(R.id.swTurn)
    Switch mSwTurn;
    @BindView(R.id.tv_range)
    TextView tvRange;
    /**
     * Device type string sent with the read request; a null or empty value hides the read button.
     */
    private String readType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pvrate_memory);
        ButterKnife.bind(this);
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        title = intent.getStringExtra("title");
        defaultJson = intent.getStringExtra("defaultJson");
        deviceType = intent.getIntExtra("deviceType", -1);
        readType = intent.getStringExtra("readType");
        mTvTitle2.setText(title);
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject object = new JSONObject(defaultJson);
                // Expects result 1 and an obj holding a sub-object under the key for this device
                // type; any other shape, a missing key or bad JSON is caught and logged, and
                // whatever was set before the failure stays.
                if (object.getInt("result") == 1) {
                    JSONObject obj = object.getJSONObject("obj");
                    if (obj != null) {
                        JSONObject jsonObject = obj.getJSONObject(MyUtils.getKeyByDeviceType(deviceType));
                        String ss = jsonObject.toString();
                        TlxSetDataBean bean = new Gson().fromJson(ss, TlxSetDataBean.class);
                        String activeRate = bean.getActiveRate();
                        mEtParam2.setText(activeRate);
                        int pvPfCmdMemoryState = bean.getPvPfCmdMemoryState();
                        // Only state 1 turns the switch on; any other value turns it off.
                        if (pvPfCmdMemoryState == 1) {
                            mSwTurn.setChecked(true);
                        } else {
                            mSwTurn.setChecked(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //显示读取功能
        if (!TextUtils.isEmpty(readType) && Cons.isOpenSetRead()) {
            MyUtils.showAllView(mTvRight);
            mTvRight.setText(R.string.m370读取);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, mTvRight);
        }
        // Decimal number keyboard; the range check in setServerTlx still decides what is accepted.
        mEtParam2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTvTitle.setText(title);
    }

    /**
     * param1 fills the rate as given; param2 changes the switch only when it is exactly "0" or
     * "1", so any other value leaves it where it was.
     */
    private void parseDefaultValue(String param1, String param2) {
        mEtParam2.setText(param1);
        if ("0".equals(param2)) {
            mSwTurn.setChecked(false);
        } else if ("1".equals(param2)) {
            mSwTurn.setChecked(true);
        }
    }

    private void readType() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("deviceTypeStr", readType);
                params.put("paramId", paramId);
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String json) {
                try {
                    ReadTypeBean bean = new Gson().fromJson(json, ReadTypeBean.class);
                    // On success a toast shows and the controls are filled; a non-1 result shows
                    // the read-failure message through the application context; parse errors are
                    // only logged.
                    if (bean.getResult() == 1) {
                        toast(R.string.all_success);
                        parseDefaultValue(bean.getObj().getParam1(), bean.getObj().getParam2());
                    } else {
                        T.make(getString(R.string.m376读取失败), ShineApplication.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network or login errors are ignored here, and no message is shown.
            @Override
            public void LoginError(String result) {
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tvParam1, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                readType();
                break;
            case R.id.tvParam1:
                break;
            case R.id.btnFinish:
                // Any other type value makes the finish button do nothing.
                if (type == 1) {
                    setServerTlx();
                }
                break;
        }
    }

    private void setServerTlx() {
        // Stops when BaseActivity's isEmpty reports the field blank.
        if (isEmpty(mEtParam2)) {
            return;
        }
        // Values that ValueUtils.valueIsRang finds outside [0,100], such as 120, show the
        // out-of-range toast and send nothing.
        if (!ValueUtils.valueIsRang("[0,100]", mEtParam2.getText().toString())) {
            toast(R.string.m620超出设置范围);
            return;
        }

        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        // paramId is sent as the bean's type.
        bean.setType(paramId);
        bean.setParam1(String.valueOf(mEtParam2.getText()));
        // Uses the same "1"/"0" encoding that parseDefaultValue reads back from the server.
        bean.setParam2(mSwTurn.isChecked() ? "1" : "0");
        MyControl.tlxSetServer(this, bean, null);
    }
}
