/*
 * Lets the user edit one code, an agent code when the launching intent's "type" extra is 1 and a
 * worker code for any other value, and posts it to the server's user-update endpoint. initIntent
 * reads the mode and the current code, and initViews picks the title and prompt and prefills the
 * field. The confirm button runs editAgentCode, whose listener builds the request parameters and,
 * on success, hands the entered code back to the caller through setResult under the matching extra
 * key. onResume and onPause together time each visit to the screen and log it through AppUtils.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAgentActivity extends BaseActivity {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    private Unbinder bind;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    /** 默认为0,安装商，为1：代理商 */
    private int type;
    /**
     * Only one of agentCode and workCode is read from the intent, chosen by type; the other stays
     * null.
     */
    private String  agentCode;
    private String workCode;
    private TextView tv_text;
    /**
     * timeLong holds the resume time in milliseconds, or 0 when no visit is being timed; timer
     * holds the measured length in whole seconds.
     */
    private long timeLong=0; private int timer=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_agent);
        bind = ButterKnife.bind(this);
        initIntent();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timer that onPause reads.
        timeLong=System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The 0 guard means a pause with no recorded resume logs nothing; resetting both values
        // afterwards keeps the next pause from reusing an old start time.
        if (timeLong!=0){
            // Example: resumed at 10,000 ms and paused at 75,500 ms gives 65,500 ms, and integer
            // division by 1000 logs 65 seconds.
            timer= (int) (System.currentTimeMillis()-timeLong)/1000;
            AppUtils.recordAppLog("freq_6_1","time_6_1",timer);
            timeLong=0;
            timer=0;
        }
    }

    private void initIntent() {
        // A missing extra defaults to 0, so the screen falls into worker-code mode.
        type = getIntent().getIntExtra("type",0);
        if (type==1){
            agentCode = getIntent().getStringExtra("agentCode");
        }else {
            workCode = getIntent().getStringExtra("workerCode");
        }
       
    }

    private void initViews() {
        tv_text = findViewById(R.id.tv_text);
        ivLeft.setImageResource(R.drawable.ov_back);


        // Mode 1 shows the agent texts and prefills the agent code; every other mode uses the
        // installer texts and the worker code.
        if (type==1){
            tvTitle.setText(R.string.userdata_changeagent);
            tv_text.setText(R.string.userdata_message);
            if (!TextUtils.isEmpty(agentCode)){
                etCode.setText(agentCode);
                // Places the cursor after the prefilled code so typing appends to it.
                etCode.setSelection(agentCode.length());
            }
        }else {
            tvTitle.setText(R.string.edit_installer_cede);
            tv_text.setText(R.string.input_installer_code);
            if (!TextUtils.isEmpty(workCode)){
                etCode.setText(workCode);
                etCode.setSelection(workCode.length());
            }
        }
    }

    @OnClick({R.id.ivLeft, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_confirm:
            editAgentCode();
                break;
            default:
                break;
        }
    }

    /**
     * Refused with a toast when Cons.isflag is set or the field is exactly empty; text made of
     * spaces still passes the empty check. Otherwise the progress dialog is shown and the request
     * is posted.
     */
    private void editAgentCode() {
        if (Cons.isflag) {
            toast(R.string.all_experience);
            return;
        }
        if (etCode.getText().toString().equals("")) {
            toast(R.string.all_blank);
            return;
        } 
        Mydialog.Show(this, "");
        PostUtil.post(new Urlsutil().updateUser, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                JSONObject obj1 = null;
                try {
                    obj1 = new JSONObject(json);
                    // The value is compared through toString, so both a JSON boolean true and the
                    // string "true" count as success. A missing "success" or "msg" key throws
                    // JSONException, which is only printed, after the dialog has already been
                    // dismissed.
                    if (obj1.get("success").toString().equals("true")) {
                        toast(R.string.about_cache_ok);
                        Intent intent=new Intent();
                        if (type==1){
                            intent.putExtra("agentCode",etCode.getText().toString());
                            // Agent mode also updates the cached Cons.userBean; a worker code is
                            // only returned to the caller through the result intent.
                            Cons.userBean.setAgentCode(etCode.getText().toString());
                        }else {
                            intent.putExtra("workerCode",etCode.getText().toString());

                        }
                        // The caller receives RESULT_OK with the new code under "agentCode" or
                        // "workerCode", matching the key it passed in.
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if ("504".equals(obj1.get("msg").toString())) {
                        toast(R.string.work_code_not_exist);
                    } else {
                        toast(R.string.all_failed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void Params(Map<String, String> params) {
                // The code is read from the field when the parameters are built, so the server
                // receives whatever the field holds at that moment.
                params.put("accountName", Cons.userBean.accountName);
                if (type==1){
                    params.put("agentCode", etCode.getText().toString());
                }else {
                    params.put("workerCode", etCode.getText().toString());
                }
            }
            @Override
            public void LoginError(String error) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
