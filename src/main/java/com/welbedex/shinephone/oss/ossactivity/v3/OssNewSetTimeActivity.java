package com.welbedex.shinephone.oss.ossactivity.v3;

import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;

/**
 * An OSS time setting: the date-time screen of the end-user side, sending the time chosen through
 * the OSS.
 */
public class OssNewSetTimeActivity extends NewSetTimeActivity {

    @Override
    public void onViewClicked(View view) {
        TextView tvDate = findViewById(R.id.tv_date);
        if (view.getId() != R.id.btn_ok || OssNewSet.bean() == null) {
            super.onViewClicked(view);
            return;
        }
        if (isEmpty(tvDate)) return;
        OssNewSet.send(this, tvDate.getText().toString().trim());
    }
}
