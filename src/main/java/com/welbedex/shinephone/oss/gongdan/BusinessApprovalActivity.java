/*
 * Reuses the BusinessFormActivity screen with its own layout and adds pass and reject buttons.
 * Both buttons go through audit, which posts the work-order id from the "workId" extra, the status
 * and the reason to auditAppTravelApproval. Every outcome, including a failed parse or a login
 * error, ends in the form's applicationResult, so the success and failure handling lives in one
 * place.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * A business-trip application waiting for this user's approval: the application as the form shows
 * it, and pass or reject (a rejection needs its reason).
 */
public class BusinessApprovalActivity extends BusinessFormActivity {

    /** Same extras as BusinessFormActivity.start. */
    public static void start(Context context, String applicationJson, String workId, String orderJson) {
        Intent intent = new Intent(context, BusinessApprovalActivity.class);
        intent.putExtra("applicationJson", applicationJson);
        intent.putExtra("workId", workId);
        intent.putExtra("gdbean", orderJson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_approval;
    }

    @Override
    protected void initViews() {
        // The form's own setup runs first, so its views exist before the two buttons get their
        // listeners.
        super.initViews();
        findViewById(R.id.btn_pass).setOnClickListener(v -> audit(1));
        findViewById(R.id.btn_reject).setOnClickListener(v -> audit(2));
    }

    /** status 1 passes, 2 rejects. */
    private void audit(int status) {
        // The reason is read and trimmed at click time, so a reason of only spaces counts as
        // empty. A pass may send an empty reason.
        String reason = ((EditText) findViewById(R.id.et_approval_reason)).getText().toString().trim();
        if (status == 2 && TextUtils.isEmpty(reason)) {
            toast(R.string.all_blank);
            return;
        }
        // A progress dialog is shown before the request. This method does not close it.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.auditAppTravelApproval(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("workOrderId", getIntent().getStringExtra("workId"));
                map.put("status", String.valueOf(status));
                map.put("theReason", reason);
            }

            @Override
            public void success(String json) {
                try {
                    // Only result 1 counts as success. Any other value, a missing "result" or a
                    // reply that is not JSON reports failure through the catch.
                    applicationResult(new JSONObject(json).getInt("result") == 1);
                } catch (Exception e) {
                    applicationResult(false);
                }
            }

            @Override
            public void LoginError(String str) {
                // A login error is reported as a failed approval.
                applicationResult(false);
            }
        });
    }
}
