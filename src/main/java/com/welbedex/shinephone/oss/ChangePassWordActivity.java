/*
 * Screen for changing the account password. The user enters the old password and the new one
 * twice. Tapping the toolbar save item validates the input locally, then posts the old and new
 * passwords together with a code taken from the launching intent. On a result of 1, a dialog is
 * shown whose button logs the user out. Otherwise the server's message is shown as a toast.
 */
package com.welbedex.shinephone.oss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Intent extra key for the verification code; its value is sent to the server under the same
     * name, phoneNumCode.
     */
    public static final String PHONE_CODE = "phoneNumCode";
    @BindView(R.id.etOldText)
    EditText etOldText;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etReapt)
    EditText etReapt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;


    private MenuItem switchItem;
    /**
     * Read once in onCreate; stays null if the launching intent did not carry PHONE_CODE, and is
     * then sent as null.
     */
    private String vCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_user_password);
        ButterKnife.bind(this);
        this.vCode = getIntent().getStringExtra(PHONE_CODE);
        initToobar(toolbar);
        tvTitle.setText(R.string.updatepwd_title);
        toolbar.inflateMenu(R.menu.menu_right_text);
        // Reuses the right-text menu's save item and retitles it, so the save id checked in
        // onMenuItemClick is the completion action.
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.complete);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu click is reported as handled, even when it is not the save item.
        if (item.getItemId() == R.id.item_save) {//保存
            updataPassword();
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty fields, then length, then
     * match. All inputs are trimmed first, so " abc12 " counts as 5 characters and fails the
     * length check, while "abc123" passes it.
     */
    public void updataPassword() {
        String originalPwd = etOldText.getText().toString().trim();
        String newPwd = etNewPassword.getText().toString().trim();
        String newPwd2 = etReapt.getText().toString().trim();
        if (TextUtils.isEmpty(originalPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {
            toast(R.string.all_import);
            return;
        }
        // Six characters is the minimum; both entries are checked so the length message comes
        // before the mismatch message.
        if (newPwd.length() < 6 || newPwd2.length() < 6) {
            toast(R.string.login_no_pwdlength);
            return;
        }
        if (!newPwd.equals(newPwd2)) {
            toast(R.string.register_password_no_same);
            return;
        }
        // Shows a loading dialog before the request starts.
        Mydialog.Show(this, "");
        PostUtil.post(OssUrls.updatePassword(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The old password goes as srcPassword and the new one as password; the second
                // entry is only used for the local match check.
                map.put("srcPassword", originalPwd);
                map.put("password", newPwd);
                map.put("phoneNumCode", vCode);
            }
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt throws when result is missing or not a number; the catch only logs
                    // it, so the user sees nothing.
                    int result = jsonObject.getInt("result");
                    if (1 == result) {
                        // On success, the button's click handler logs the user out; the message
                        // text says a new login is needed.
                        CircleDialogUtils.showCommentDialog(ChangePassWordActivity.this, getString(R.string.温馨提示),
                                getString(R.string.updata_success_relogin), getString(R.string.all_ok), "", Gravity.CENTER,
                                new android.view.View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        LogoutUtil.logout(ChangePassWordActivity.this);
                                    }
                                }, null, null);
                    } else {
                        // optString gives an empty string when msg is absent, so the toast may be
                        // blank.
                        String msg = jsonObject.optString("msg");
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }
}
