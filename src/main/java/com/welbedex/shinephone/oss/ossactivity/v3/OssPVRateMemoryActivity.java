package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.PVRateMemoryActivity;
import com.welbedex.shinephone.util.ValueUtils;

/**
 * The OSS active power rate with its memory switch: the screen of the end-user side, sending the
 * rate (0 to 100) and the switch through the OSS.
 */
public class OssPVRateMemoryActivity extends PVRateMemoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OssNewSet.toIntent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.btnFinish) {
            super.onViewClicked(view);
            return;
        }
        EditText etParam2 = findViewById(R.id.etParam2);
        if (isEmpty(etParam2)) return;
        if (!ValueUtils.valueIsRang("[0,100]", etParam2.getText().toString())) {
            toast(R.string.m620超出设置范围);
            return;
        }
        OssNewSet.send(this, etParam2.getText().toString(), ((Switch) findViewById(R.id.swTurn)).isChecked() ? "1" : "0");
    }
}
