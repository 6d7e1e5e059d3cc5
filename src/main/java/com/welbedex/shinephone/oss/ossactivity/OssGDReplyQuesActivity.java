/*
 * Shows one question with its replies and lets the user reply to it or close it. onCreate binds
 * the views and adds the close footer to the list. If the opener passed the question as JSON, it
 * is drawn at once; getDetail then fetches the server copy, and show redraws the header, status
 * and reply list from either source. A reply and the footer's close both go through post, which on
 * result 1 clears the input, broadcasts to the question list and calls getDetail again, so the
 * screen is refreshed from the server after every change. questionId and userId are read once from
 * the extras and sent with every request.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.quetion.SystemProblemType;
import com.welbedex.shinephone.databinding.QuestionFootBinding;
import com.welbedex.shinephone.server.adapter.CusQuestionDeticalAdapter;
import com.welbedex.shinephone.server.bean.CustomQuestionDeticalBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A question (ticket) and its conversation, opened with the question "id" (and, from the user's
 * list, its fields and "questionJson"). The user replies below; the footer closes the question.
 * Every change tells the question list to reload.
 */
public class OssGDReplyQuesActivity extends BaseActivity {
    private TextView tvQuestionTitle;
    private TextView tvStatus;
    private TextView tvQuestionType;
    private TextView tvQuestionContent;
    private EditText etReply;
    private QuestionFootBinding footBinding;
    /**
     * Backing list shared with the adapter; show clears and refills this same instance, so the
     * adapter only needs notifyDataSetChanged.
     */
    private final List<CustomQuestionDeticalBean.ReplyList> replies = new ArrayList<>();
    private CusQuestionDeticalAdapter adapter;
    private String questionId;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_gd_reply_ques);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.question_detail));
        tvQuestionTitle = findViewById(R.id.tvQuestionTitle);
        tvStatus = findViewById(R.id.tvStatus);
        tvQuestionType = findViewById(R.id.tvQuestionType);
        tvQuestionContent = findViewById(R.id.tvQuestionContent);
        etReply = findViewById(R.id.etReply);
        ListView listView = findViewById(R.id.listView);
        // Inflated with the list as parent but not attached (false), because addFooterView
        // attaches it; it stays a field so show can hide its close button.
        footBinding = QuestionFootBinding.inflate(getLayoutInflater(), listView, false);
        // Added before setAdapter, which older Android versions require for footer views.
        listView.addFooterView(footBinding.getRoot());
        adapter = new CusQuestionDeticalAdapter(this, R.layout.item_cus_question_detical, replies);
        listView.setAdapter(adapter);
        // Closing is a post with a null message, so the request carries no message field.
        footBinding.tvQuestionClose.setOnClickListener(v -> post(new Urlsutil().postSolveQuestion, null));
        findViewById(R.id.btnReply).setOnClickListener(v -> reply());

        Bundle extras = getIntent().getExtras();
        questionId = extras.getString("id");
        // Falls back to the logged-in user in Cons when the opener gives no userId.
        userId = extras.getString("userId", Cons.userId);
        String questionJson = extras.getString("questionJson");
        // The JSON copy fills the screen at once; getDetail below still runs and overwrites it
        // with the server's answer.
        if (!TextUtils.isEmpty(questionJson)) {
            show(new Gson().fromJson(questionJson, CustomQuestionDeticalBean.class));
        }
        getDetail();
    }

    private void reply() {
        // Trimmed, so a reply of only spaces counts as blank and nothing is sent.
        String message = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            T.make(R.string.all_blank, this);
            return;
        }
        post(new Urlsutil().replyMessage, message);
    }

    /** Sends a reply (message) or, with no message, closes the question; then reloads it. */
    private void post(String url, String message) {
        // Dismissed again in success and in LoginError.
        Mydialog.Show(this);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("questionId", questionId);
                params.put("userId", userId);
                // A null message means close; only replies carry the message field.
                if (message != null) {
                    params.put("message", message);
                }
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Any result other than 1 shows the server's msg and keeps the typed text for
                    // another try.
                    if (object.optInt("result") == 1) {
                        etReply.setText("");
                        // Limited to this app's package, so only its own receivers get the reload
                        // request.
                        sendBroadcast(new Intent(Constant.MyQuestionfragment_Receiver).setPackage(getPackageName()));
                        // Reloads, so the new reply or the closed status comes from the server
                        // instead of being patched in locally.
                        getDetail();
                    } else {
                        T.make(object.optString("msg"), OssGDReplyQuesActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * On result 1 the obj field is parsed and drawn; failures and login errors leave the screen as
     * it is and show no message.
     */
    private void getDetail() {
        PostUtil.post(new Urlsutil().getQuestionInfoDetail, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("questionId", questionId);
                params.put("userId", userId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        show(new Gson().fromJson(object.getJSONObject("obj").toString(), CustomQuestionDeticalBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    private void show(CustomQuestionDeticalBean bean) {
        tvQuestionTitle.setText(bean.getTitle());
        tvQuestionContent.setText(bean.getContent());
        tvQuestionType.setText(SystemProblemType.getProblemByIndex(this, bean.getQuestionType()));
        // Status 4 is closed; in that case both the close button and the reply box are hidden.
        boolean closed = bean.getStatus() == 4;
        // the status as the question lists name it (UserQuestionListAdapter)
        int[] statusTexts = {R.string.未处理, R.string.正在处理, R.string.已处理, R.string.m76待跟进, R.string.closed};
        int status = bean.getStatus();
        // The status indexes the array: 0 to 4 pick a text, so 2 shows R.string.已处理, and any other
        // value shows an empty text.
        tvStatus.setText(status >= 0 && status < statusTexts.length ? getString(statusTexts[status]) : "");
        footBinding.tvQuestionClose.setVisibility(closed ? View.GONE : View.VISIBLE);
        findViewById(R.id.llReply).setVisibility(closed ? View.GONE : View.VISIBLE);
        // Replaced rather than appended, since each bean carries the whole conversation.
        replies.clear();
        if (bean.getReplyList() != null) {
            replies.addAll(bean.getReplyList());
        }
        adapter.notifyDataSetChanged();
    }
}
