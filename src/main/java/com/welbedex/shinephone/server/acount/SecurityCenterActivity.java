/*
 * Routes the rows of the security settings. Deletion opens DestroyComfirActivity, phone and e-mail
 * verification both open NewEmailVerActivity with a type, and the password change runs in a
 * dialog. The dialog's inputs are checked on the device before updateUserPassword is posted with
 * the account name from Cons.userBean and the old and new passwords. On success the user is told
 * to log in again, and LogoutUtil logs them out when they press OK. A server msg of "502" is shown
 * as a wrong password.
 */
package com.welbedex.shinephone.server.acount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.NewEmailVerActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Account security from Settings: changing the password (the user logs in again after it),
 * verifying the phone number and the e-mail (NewEmailVerActivity), deleting the account.
 */
public class SecurityCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvDestroy).setOnClickListener(v -> startActivity(new Intent(this, DestroyComfirActivity.class)));
        findViewById(R.id.tvPassword).setOnClickListener(v -> changePassword());
        findViewById(R.id.tvPhone).setOnClickListener(v -> verify("1"));
        findViewById(R.id.tvEmail).setOnClickListener(v -> verify("2"));
    }

    /**
     * Type "1" verifies the phone and "2" the e-mail; both the e-mail and the phone number are
     * always passed along.
     */
    private void verify(String type) {
        Intent intent = new Intent(this, NewEmailVerActivity.class);
        intent.putExtra("email", Cons.userBean.email);
        intent.putExtra("PhoneNum", Cons.userBean.phoneNum);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void changePassword() {
        // When Cons.isflag is set, only the all_experience message is shown and no dialog opens.
        if (Cons.isflag) {
            toast(R.string.all_experience);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_password, null);
        EditText etOld = view.findViewById(R.id.etOldPwd);
        EditText etNew = view.findViewById(R.id.etNewPwd);
        EditText etRepeat = view.findViewById(R.id.etRepeatPwd);
        // The three fields are read when OK is pressed, not when the dialog opens.
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(getString(R.string.updatepwd_title))
                .setBodyView(view, null)
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), v -> updatePassword(etOld.getText().toString().trim(),
                        etNew.getText().toString().trim(), etRepeat.getText().toString().trim()))
                .show(getSupportFragmentManager());
    }

    private void updatePassword(String oldPwd, String newPwd, String repeat) {
        // The checks run in order: empty fields, then a new password under six characters, then a
        // mismatch. For example, "abc12" fails on length before it is compared with the repeat.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(repeat)) {
            toast(R.string.all_import);
            return;
        }
        if (newPwd.length() < 6) {
            toast(R.string.password_length6);
            return;
        }
        if (!newPwd.equals(repeat)) {
            toast(R.string.register_password_no_same);
            return;
        }
        // Mydialog appears only after every local check has passed.
        Mydialog.Show(this);
        PostUtil.post(new Urlsutil().updateUserPassword, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
                params.put("passwordOld", oldPwd);
                params.put("passwordNew", newPwd);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // "success" is compared as text, so a boolean true and the string "true" both
                    // pass. If the key is missing, opt returns null and toString throws, which the
                    // catch below takes.
                    if ("true".equals(object.opt("success").toString())) {
                        // Logout runs only from the OK button of this dialog.
                        CircleDialogUtils.showCommentDialog(SecurityCenterActivity.this, getString(R.string.温馨提示),
                                getString(R.string.updata_success_relogin), getString(R.string.all_ok), "", Gravity.CENTER,
                                v -> LogoutUtil.logout(SecurityCenterActivity.this), null, null);
                    } else if ("502".equals(object.optString("msg"))) {
                        toast(R.string.password_error);
                    } else {
                        toast(R.string.all_failed);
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
}
