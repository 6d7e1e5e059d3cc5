/*
 * Account cancellation screen that shows the current user name and enables the next button only
 * while the agreement box is checked. Tapping the agreement text opens DestroyNoticeActivity. The
 * next button posts the cancellation request with the account name and maps the response's msg
 * code to a message shown in a dialog. Confirming that dialog logs the user out, but only after a
 * successful response.
 */
package com.welbedex.shinephone.server.acount;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销账号
 */

public class DestroyAcountActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_acount)
    TextView tvAcount;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    /**
     * Read once in onCreate, shown on screen and sent as accountName, so the account displayed is
     * the account cancelled.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_acount);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.destroy_acount);
        userName = SmartHomeUtil.getUserName();
        tvAcount.setText(userName);

        // From here on the button's enabled state follows the checkbox; before any change, the
        // state set in the layout applies.
        cbAgreement.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Guarded by view identity so other buttons sharing this listener do not toggle the next
        // button.
        if (buttonView == cbAgreement) {
            btnNext.setEnabled(isChecked);
        }
    }

    @OnClick({R.id.tv_agreement, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                startActivity(new Intent(this, DestroyNoticeActivity.class));
                break;
            case R.id.btn_next:
                destroy_2();
                break;
        }
    }


    private void destroy_2() {
        Mydialog.Show(this);
        // Params fills the POST body before sending; success receives the raw response text, which
        // is parsed below.
        PostUtil.post(Urlsutil.cancellationUser(), new PostUtil.postListener() {
            @Override
            public void LoginError(String vlues) {

            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("accountName", userName);
            }

            @Override
            public void success(String vlues) {
                try {
                    JSONObject obj = new JSONObject(vlues);
                    // The status arrives as a string under "msg". A missing key defaults to "0",
                    // which matches no case, so tis stays empty and isLogout stays false.
                    String msg = obj.optString("msg", "0");
                    String tis = "";
                    boolean isLogout = false;
                    switch (msg) {
                        // Only this code sets isLogout, so logout can follow only a "200"
                        // response.
                        case "200":
                            tis = getString(R.string.all_success);
                            isLogout = true;
                            break;
                        case "500":
                            tis = getString(R.string.all_failed);
                            break;
                        case "501":
                            tis = getString(R.string.系统错误);
                            break;
                        case "502":
                            tis = getString(R.string.retrievepwd_failed_blank);
                            break;
                        // Both codes fall through to the same message.
                        case "503":
                        case "504":
                            tis = getString(R.string.has_demo_acount);
                            break;
                        case "701":
                            tis = getString(R.string.dataloggers_add_no_jurisdiction);
                            break;
                    }


                    showDialog(tis,isLogout);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showDialog(getString(R.string.all_failed), false);
                }

            }
        });
    }

    /**
     * The click listener passed after Gravity.CENTER captures isLogout and calls LogoutUtil.logout
     * when it is true, so the user sees the result message before being logged out.
     */
    private void showDialog(String message,boolean isLogout) {
        CircleDialogUtils.showCommentDialog(this,
                getString(R.string.温馨提示),
                message,
                getString(R.string.all_ok),
                "",
                Gravity.CENTER,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isLogout){
                            LogoutUtil.logout(DestroyAcountActivity.this);
                        }
                    }
                },null,null);
    }
}
