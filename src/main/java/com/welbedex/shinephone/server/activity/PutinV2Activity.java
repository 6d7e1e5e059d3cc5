/*
 * Builds a new customer-service question from three text fields and a kind picked from a dialog,
 * then posts it through AddCQ.postUp. A title and content are required before anything is sent;
 * the serial number may be empty. On result 1, a broadcast scoped to this package tells the
 * question list to reload, and the screen finishes. Otherwise the server's msg is shown and the
 * form stays open for another try.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.quetion.SystemProblemType;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交问题: a new question (ticket) to customer service: title, kind, device serial number and
 * text. After it is sent the question list reloads and the screen closes.
 */
public class PutinV2Activity extends BaseActivity {
    private EditText etTitle;
    private EditText etSerialNum;
    private EditText etContent;
    private TextView tvType;
    /** The kind chosen, 1..6 as SystemProblemType names them (6 other). */
    private int questionType = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putin_v2);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.question_new));
        etTitle = findViewById(R.id.etTitle);
        etSerialNum = findViewById(R.id.etSerialNum);
        etContent = findViewById(R.id.etContent);
        tvType = findViewById(R.id.tvType);
        // Shows the default kind, 6, until the user picks another.
        tvType.setText(SystemProblemType.getProblemByIndex(this, questionType));
        tvType.setOnClickListener(v -> chooseType());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void chooseType() {
        // Holds six labels for kinds 1 to 6, with index i holding kind i + 1. Dialog position p
        // therefore maps back to questionType p + 1; for example, the first row is kind 1.
        String[] types = new String[6];
        for (int i = 0; i < types.length; i++) {
            types[i] = SystemProblemType.getProblemByIndex(this, i + 1);
        }
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setItems(types, (parent, view, position, id) -> {
                    questionType = position + 1;
                    tvType.setText(types[position]);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void submit() {
        // The title check shows its own message here. The content check goes through the base
        // class's isEmpty, and a true result stops the submit without a message from this method.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            T.make(R.string.putin_on_title, this);
            return;
        }
        if (isEmpty(etContent)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", Cons.userId);
        // All text is trimmed before it is sent, and an empty serial number goes out as an empty
        // string.
        params.put("title", etTitle.getText().toString().trim());
        params.put("questionType", String.valueOf(questionType));
        params.put("serialNum", etSerialNum.getText().toString().trim());
        params.put("content", etContent.getText().toString().trim());
        Mydialog.Show(this);
        AddCQ.postUp(new Urlsutil().AddCQ, params, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        T.make(R.string.submit_success, PutinV2Activity.this);
                        // setPackage limits the broadcast to this app, so only its own receiver
                        // for MyQuestionfragment_Receiver refreshes the list.
                        sendBroadcast(new Intent(Constant.MyQuestionfragment_Receiver).setPackage(getPackageName()));
                        finish();
                    } else {
                        T.make(object.optString("msg"), PutinV2Activity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
            }
        });
    }
}
