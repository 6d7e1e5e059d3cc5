package com.welbedex.shinephone.oss.ossactivity.v2;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.gongdan.OrderServiceInfomationActivity;

import org.json.JSONObject;

/**
 * The service report of a completed work order of service type 1, 2, 4 or 6 (repair,
 * installation, inspection, rectification), extras "serviceType" and "json" (the report): the
 * report form of the service information, read only.
 */
public class OssGDReportActivity extends OrderServiceInfomationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JSONObject order = new JSONObject().put("status", 5)
                    .put("serviceType", getIntent().getIntExtra("serviceType", 0))
                    .put("serviceReport", new JSONObject(getIntent().getStringExtra("json")));
            getIntent().putExtra("gdbean", order.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.service_report);
    }
}
