/*
 * Builds eight numeric fields at run time, alternating power percentage and power factor, and
 * fills them from the stored curve. On OK it checks each field in order before passing them to the
 * presenter's witSet. saveSetting sends presenter.type and relies on presenter.deviceId, both
 * copied from the launch intent in initData. Success and failure from the presenter are shown as
 * toasts, and the other view callbacks do nothing here.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Custom PF curve of a WIT: four points, each a power percentage (0~100) and the power factor there
 * (-1~-0.8 or 0.8~1), sent through witSet as param1..param8. The current curve is read from the
 * settings (defaultJson) under the setting's type, as "power1,pf1,...,power4,pf4".
 */
public class DeviceCustomPFActivity extends NewBaseActivity<DeviceSettingPresenter> implements DeviceSettingView {
    private static final int POINTS = 4;
    /**
     * Even indexes hold power percentages and odd ones power factors, so point n uses inputs[2n-2]
     * and inputs[2n-1].
     */
    private final EditText[] inputs = new EditText[POINTS * 2];

    /**
     * defaultJson must be a JSON object holding the curve string under the key equal to type.
     */
    public static void startSetting(Context context, String deviceid, String title, String type, String defaultJson) {
        Intent intent = new Intent(context, DeviceCustomPFActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceid);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tlx_custom_pf;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        LinearLayout llPoints = findViewById(R.id.ll_points);
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = new EditText(this);
            // Signed decimal input is needed because power factors can be negative, for example
            // -0.9.
            inputs[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // Hints are numbered by point. Index 5 is odd and 5/2+1 is 3, so it gets the power
            // factor hint followed by 3.
            inputs[i].setHint((i % 2 == 0 ? getString(R.string.m306功率百分比) : getString(R.string.inverterset_pfvalue)) + (i / 2 + 1));
            llPoints.addView(inputs[i]);
        }
        findViewById(R.id.btnOK).setOnClickListener(v -> saveSetting());
    }

    @Override
    protected void initData() {
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        try {
            // A missing key gives an empty string, which splits into one empty entry, so all
            // fields stay blank.
            String[] values = new JSONObject(getIntent().getStringExtra("defaultJson")).optString(presenter.type).split(",");
            // Values past the eighth are ignored, and a shorter list leaves the later fields
            // blank.
            for (int i = 0; i < values.length && i < inputs.length; i++) {
                inputs[i].setText(values[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSetting() {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < inputs.length; i++) {
            String value = inputs[i].getText().toString().trim();
            // The first blank or out-of-range field stops the save, so nothing is sent unless all
            // eight pass.
            if (TextUtils.isEmpty(value)) {
                toast(R.string.all_blank);
                return;
            }
            // Power factors are checked against a range string listing two bands, so 0.9 and -0.85
            // fall inside while 0.5 falls in neither.
            if (!ValueUtils.valueIsRang(i % 2 == 0 ? "[0,100]" : "[-1.00,-0.80] [0.80,1.00]", value)) {
                toast(R.string.超出设置范围);
                return;
            }
            // Field i becomes param(i+1): the first point's power is param1 and its factor is
            // param2, up to param8.
            params.put("param" + (i + 1), value);
        }
        presenter.witSet(presenter.type, params);
    }

    @Override
    public void setSuccess(String msg) {
        toast(getString(R.string.all_success));
    }

    @Override
    public void setFail(String msg) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(msg));
    }

    @Override
    public void setModelIndex(int index, String msg) {
    }

    @Override
    public void getData(String json) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
