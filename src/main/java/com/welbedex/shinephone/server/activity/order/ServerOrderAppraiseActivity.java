/*
 * Rates a work order passed in as the "bean" extra. An earlier rating is shown again if one
 * exists. save rounds the stars to a whole score, rejects anything below 1, and posts the order
 * id, the score and the proposal. A result of 1 returns RESULT_OK and closes the screen. Any other
 * result is shown through OssUtils.showOssToast.
 */
package com.welbedex.shinephone.server.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 评价: the user rates a completed work order ("bean") with 1 to 5 stars and a proposal; the
 * result is RESULT_OK when the rating was saved.
 */
public class ServerOrderAppraiseActivity extends BaseActivity {
    private RatingBar ratingBar;
    private EditText etProposal;
    private OssGDQuestionListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_appraise);
        // The intent must carry this extra, because the title, the earlier score and the order id
        // all come from it.
        bean = getIntent().getParcelableExtra("bean");
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.评价));
        ((TextView) findViewById(R.id.tvOrderTitle)).setText(bean.getTitle());
        ratingBar = findViewById(R.id.ratingBar);
        etProposal = findViewById(R.id.etProposal);
        // A score above 0 means the order was rated before, so its stars and proposal are loaded
        // for editing.
        if (bean.getScore() > 0) {
            ratingBar.setRating(bean.getScore());
            etProposal.setText(bean.getProposal());
        }
        findViewById(R.id.btnSubmit).setOnClickListener(v -> save());
    }

    private void save() {
        // Math.round turns partial stars into a whole score. For example, 3.5 becomes 4 and 0.4
        // becomes 0, and 0 is rejected below.
        int score = Math.round(ratingBar.getRating());
        if (score < 1) {
            toast(R.string.order_appraise_no_score);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(OssUrls.saveAppOrderEvaluation(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The order is identified by the bean's id; the proposal is sent trimmed and may
                // be empty.
                map.put("workOrderId", String.valueOf(bean.getId()));
                map.put("score", String.valueOf(score));
                map.put("proposal", etProposal.getText().toString().trim());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        // RESULT_OK is set only on success, so the caller can tell a saved rating
                        // from a plain back press.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // On a login error only the progress dialog closes, and the screen stays open.
                Mydialog.Dismiss();
            }
        });
    }
}
