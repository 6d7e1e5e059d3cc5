package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEditSelectActivity;

import java.util.Arrays;

/**
 * An OSS setting of a value and a choice: the screen of the end-user side, sending both through
 * the OSS (the value, then the choice's value).
 */
public class OssNewSetOneEditSelectActivity extends NewSetOneEditSelectActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnOK).setOnClickListener(v -> {
            OssNewSetJumpBean bean = OssNewSet.bean();
            EditText etContent = findViewById(R.id.etContent);
            TextView tvContent = findViewById(R.id.tvContent);
            if (bean == null || isEmpty(etContent, tvContent)) return;
            int pos = Arrays.asList(bean.getItems()[0]).indexOf(tvContent.getText().toString());
            OssNewSet.send(this, etContent.getText().toString().trim(), bean.getItems()[1][pos]);
        });
    }
}
