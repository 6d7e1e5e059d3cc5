package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.v2.TLXCustomPFActivity;

/**
 * The custom power factor curve of the device the OSS settings chose: the curve points of the
 * end-user side screen, sent through the OSS.
 */
public class OssTLXCustomPFActivity extends TLXCustomPFActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OssNewSet.toIntent(this);
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnOK).setOnClickListener(v -> {
            LinearLayout llPoints = findViewById(R.id.ll_points);
            String[] params = new String[llPoints.getChildCount()];
            for (int i = 0; i < params.length; i++) {
                params[i] = ((EditText) llPoints.getChildAt(i)).getText().toString().trim();
                if (TextUtils.isEmpty(params[i])) {
                    toast(R.string.all_blank);
                    return;
                }
            }
            OssNewSet.send(this, params);
        });
    }
}
