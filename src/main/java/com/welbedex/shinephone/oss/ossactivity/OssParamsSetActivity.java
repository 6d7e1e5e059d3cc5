/*
 * Builds one single-line input for each hint the subclass returns, in the same order, and on OK
 * sends all the values in that order. onCreate creates the inputs, so hints() must work by then.
 * send refuses the whole request if any input is blank; otherwise it hands an OssSetNew1Bean to
 * OssUtils.ossSetNew1.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.util.OssUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An OSS setting of a few values typed in (extras "sn", "paramId", "title", "deviceType"): each
 * value goes as param1, param2 ... through the OSS; the result dialog closes the screen on success.
 */
public abstract class OssParamsSetActivity extends BaseActivity {
    /**
     * Kept in hint order, so the position of each input matches its place in the params list.
     */
    private final List<EditText> inputs = new ArrayList<>();

    /** The hint of each value, in param order. */
    protected abstract int[] hints();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_params_set);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getIntent().getStringExtra("title"));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        LinearLayout llInputs = findViewById(R.id.ll_inputs);
        for (int hint : hints()) {
            EditText input = new EditText(this);
            input.setHint(hint);
            input.setSingleLine();
            llInputs.addView(input);
            inputs.add(input);
        }
        findViewById(R.id.btnOk).setOnClickListener(v -> send());
    }

    private void send() {
        List<String> params = new ArrayList<>();
        // The first blank input stops the send, so a partial list never goes out.
        for (EditText input : inputs) {
            String value = input.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                toast(R.string.all_blank);
                return;
            }
            params.add(value);
        }
        OssSetNew1Bean bean = new OssSetNew1Bean(this);
        bean.setSerialNum(getIntent().getStringExtra("sn"));
        bean.setType(getIntent().getStringExtra("paramId"));
        // Falls back to deviceType 0 when the opener gives none.
        bean.setDeviceType(getIntent().getIntExtra("deviceType", 0));
        bean.setParams(params);
        // Status 1 shows the success text and any other status shows the server's message; the
        // status is also passed to circlerDialog.
        OssUtils.ossSetNew1(bean, (status, message) -> MyControl.circlerDialog(this,
                status == 1 ? getString(R.string.all_success) : message, status, true));
    }
}
