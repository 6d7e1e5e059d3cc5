package com.welbedex.shinephone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.WebViewActivity;
import com.welbedex.shinephone.login.phonelogin.PhoneLoginActivity;
import com.welbedex.shinephone.login.phonelogin.PhoneLoginListActivity;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.RegisterV2Activity;
import com.welbedex.shinephone.server.activity.ResetPassWordActivity;
import com.welbedex.shinephone.server.activity.SelectCountryV2Activity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.standin.VendorServer;

import org.junit.Test;
import org.robolectric.Shadows;

/** Jobs of the login screen: phone login, demo account, social login, register, reset, agreement. */
public class LoginScreenJobsTest extends AccountJobTest {

    /** The phone number's SMS code logs its account in (China is chosen, which shows the entry). */
    @Test
    public void phoneLoginWithSmsCode() {
        loginScreen();
        chooseChina();
        run.tap(R.id.llPhoneLogin);
        run.tapText(string(R.string.privacy_agree));
        run.waitForScreen(PhoneLoginActivity.class);
        // the phone field, then the code field with "Get code" beside it, then Log in; each field says what it takes
        android.widget.EditText phone = run.view(R.id.et_phone), code = run.view(R.id.et_code);
        assertTrue(phone.getHint() != null && code.getHint() != null && top(phone) < top(code)
                && onOneLine(code, run.view(R.id.tv_getcode)) && top(code) < top(run.view(R.id.btnLogin)));

        run.tap(R.id.tv_getcode);
        waitForToast(R.string.mEnter_phone_number_ios);
        run.type(R.id.et_phone, "13800000000");
        run.tap(R.id.tv_getcode);
        waitForToast("The code was sent");
        run.type(R.id.et_code, "000000");
        run.tap(R.id.btnLogin);
        waitForToast("Verification code error");
        run.type(R.id.et_code, run.server.account.codes.get("13800000000"));
        run.tap(R.id.btnLogin);

        run.waitForScreen(MainActivity.class);
        assertEquals("solaruser", Cons.userBean.getAccountName());
        assertTrue(run.server.log.contains("/newTwoLoginAPI.do"));
    }

    /** China, first on the list, shows the phone login; the user then sets the debug host again. */
    private void chooseChina() {
        run.tap(R.id.textSelectCountry);
        run.waitFor("country list", () -> run.dialog() != null && run.screenText().contains("China"));
        run.tapText("\u2713 China");
        run.waitFor("China", () -> "China".equals(text(R.id.textSelectCountry)));
        run.pointAppAtStandIn();
    }

    /** A number with two accounts: the user picks one on the chooser. */
    @Test
    public void phoneLoginPicksOneOfTheNumbersAccounts() {
        VendorServer.Account second = new VendorServer.Account();
        second.userName = "solaruser2";
        second.password = "Sun67890";
        second.id = 2002;
        second.phone = "13800000000";
        run.server.accounts.put(second.userName, second);
        loginScreen();
        chooseChina();
        run.tap(R.id.cb_agreement);
        run.tap(R.id.llPhoneLogin);
        run.waitForScreen(PhoneLoginActivity.class);
        run.type(R.id.et_phone, "13800000000");
        run.tap(R.id.tv_getcode);
        waitForToast("The code was sent");
        run.type(R.id.et_code, run.server.account.codes.get("13800000000"));
        run.tap(R.id.btnLogin);

        run.waitForScreen(PhoneLoginListActivity.class);
        assertFalse(run.view(R.id.btnLogin).isEnabled());
        run.tapText("solaruser2");
        // the picked row shows its check
        run.waitFor("picked", () -> ((View) run.withText("solaruser2").getParent()).findViewById(R.id.iv_check).isShown());
        assertTrue(((ImageView) ((View) run.withText("solaruser2").getParent()).findViewById(R.id.iv_check)).getDrawable() != null);
        run.tap(R.id.btnLogin);
        run.waitForScreen(MainActivity.class);
        assertEquals("solaruser2", Cons.userBean.getAccountName());
    }

    /** The demo account of a server from the list browses its plant in browse-only mode. */
    @Test
    public void demoAccountBrowsesOnly() {
        loginScreen();
        run.tap(R.id.cb_agreement);
        run.tap(R.id.llDemo);
        run.waitFor("server list", () -> run.dialog() != null && run.screenText().contains("Stand-in server"));
        run.tapText("Stand-in server");

        run.waitForScreen(MainActivity.class);
        assertEquals("guest", Cons.userBean.getAccountName());
        assertTrue(Cons.isflag);
        assertEquals("1001", Cons.plant);
        run.tap(R.id.radio_button4);
        run.waitFor("browse label", () -> run.current.findViewById(R.id.tv_browse_account) != null
                && run.current.findViewById(R.id.tv_browse_account).isShown());
    }

    /** The share/sign-in service signs no one in: the login screen says so and stays. */
    @Test
    public void socialLoginThatDoesNotCompleteStaysOnLogin() {
        loginScreen();
        run.tap(R.id.cb_agreement);
        run.tap(R.id.llWXLogin);
        waitForToast(R.string.all_failed);
        assertTrue(run.current instanceof LoginActivity);
        assertFalse(run.server.log.toString(), run.server.log.toString().contains("QX"));
    }

    /** A new end user: country, name, password, e-mail code, captcha; then the first plant. */
    @Test
    public void registersANewUser() {
        loginScreen();
        run.tap(R.id.tvRegister);
        run.waitForScreen(RegisterV2Activity.class);
        run.tap(R.id.tv_country);
        run.waitForScreen(SelectCountryV2Activity.class);
        Activity picker = run.current;
        run.waitFor("countries", () -> run.screenText().contains("Netherlands"));
        run.tapText("Netherlands");
        returnResult(picker);
        run.waitFor("country rules", () -> run.server.log.contains("/newCountryCityAPI.do?op=selectCountryCity")
                && "*".equals(text(R.id.tv_signal_email)));
        // each box shown says what goes in it, no two alike
        java.util.Set<String> hints = new java.util.HashSet<>();
        for (int id : new int[]{R.id.et_username, R.id.et_password, R.id.et_password_confirm, R.id.et_email, R.id.et_phone,
                R.id.et_installer_id, R.id.et_agent, R.id.et_phone_identify_code, R.id.et_email_identify_code}) {
            android.widget.EditText box = run.view(id);
            assertTrue(!box.isShown() || box.getHint() != null && hints.add(box.getHint().toString()));
        }
        assertTrue(hints.contains(string(R.string.user_name)) && hints.contains(string(R.string.m83邮箱)));

        run.type(R.id.et_username, "newuser1");
        run.type(R.id.et_password, "abcdefgh");
        run.type(R.id.et_password_confirm, "abcdefgh");
        // both passwords show as dots
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022", shown(R.id.et_password));
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022", shown(R.id.et_password_confirm));
        run.type(R.id.et_email, "new@example.com");
        run.tap(R.id.tv_get_email_identify_code);
        run.waitFor("code sent", () -> !run.view(R.id.tv_get_email_identify_code).isEnabled());
        run.type(R.id.et_email_identify_code, run.server.account.codes.get("new@example.com"));
        agreeAndNext();
        waitForToast(R.string.password_rule);
        run.type(R.id.et_password, "abc12345");
        run.type(R.id.et_password_confirm, "abc12345");
        agreeAndNext();
        run.waitFor("captcha", () -> run.dialog() != null && inDialog(R.id.et_code) != null);
        typeInDialog(R.id.et_code, run.server.account.captcha);
        run.tap(inDialog(R.id.tv_button_confirm));

        run.waitForScreen(AddPlantV2Activity.class);
        assertEquals("newuser1", run.current.getIntent().getStringExtra("accountName"));
        VendorServer.Account account = run.server.accounts.get("newuser1");
        assertEquals("new@example.com", account.email);
        assertEquals("Netherlands", account.country);
    }

    /** China shows the WeChat mini-program dialog on the register screen; the phone turns, it stays, and closes. */
    @Test
    public void weChatDialogStaysWhenThePhoneTurns() {
        loginScreen();
        run.tap(R.id.tvRegister);
        run.waitForScreen(RegisterV2Activity.class);
        run.tap(R.id.tv_country);
        run.waitForScreen(SelectCountryV2Activity.class);
        Activity picker = run.current;
        run.waitFor("countries", () -> run.screenText().contains("China"));
        run.tapText("China");
        returnResult(picker);
        run.waitFor("WeChat dialog", () -> run.dialog() != null && inDialog(R.id.iv_close) != null);

        run.turnThePhone();
        run.waitFor("WeChat dialog", () -> run.dialog() != null && inDialog(R.id.iv_close) != null);
        run.tap(inDialog(R.id.iv_close));
        run.waitFor("closed", () -> run.dialog() == null);
        assertTrue(run.current instanceof RegisterV2Activity);
    }

    /** What the field shows of its text (a password field, dots). */
    private String shown(int id) {
        android.widget.EditText field = run.view(id);
        CharSequence text = field.getText();
        return field.getTransformationMethod() == null ? text.toString() : field.getTransformationMethod().getTransformation(text, field).toString();
    }

    /** The country's terms setting may untick the agreement when it arrives: tick it, then Next. */
    private void agreeAndNext() {
        if (!((CheckBox) run.view(R.id.cb_agreement)).isChecked()) run.tap(R.id.cb_agreement);
        run.tap(R.id.btnNext);
    }

    /** The reset e-mail goes to the address of the account named. */
    @Test
    public void forgottenPasswordSendsTheResetEmail() {
        loginScreen();
        run.tap(R.id.tvResetPwd);
        run.waitForScreen(ResetPassWordActivity.class);
        run.tap(R.id.btnSend);
        waitForToast(R.string.请输入用户名);
        run.type(R.id.etUserName, "solaruser");
        run.tap(R.id.btnSend);
        waitForToast("A reset email was sent to solaruser@example.com");
        assertTrue(run.current instanceof LoginActivity);
    }

    /** Logging in asks for the agreement; its privacy link opens the server's page. */
    @Test
    public void loginAsksForTheAgreement() {
        loginScreen();
        chooseCountry("Netherlands");
        run.type(R.id.etUserName, "solaruser");
        run.type(R.id.etPwd, "Sun12345");
        run.tap(R.id.btnLogin);
        run.waitFor("privacy dialog", () -> run.dialog() != null);
        // the dialog has its own opaque ground: the login screen does not show through its text
        android.graphics.drawable.Drawable ground = run.dialog().getView().getBackground();
        assertTrue(ground != null && ground.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        run.tapLink(inDialog(R.id.tv_content), string(R.string.shinephone_pricy));
        run.waitForScreen(WebViewActivity.class);
        assertEquals("Privacy Policy", text(R.id.tvTitle));
        assertTrue(Shadows.shadowOf((android.webkit.WebView) run.view(R.id.webView)).getLastLoadedUrl().endsWith("/agreement/privacy.html"));
        run.current.finish();
        run.waitForScreen(LoginActivity.class);

        run.tapText(string(R.string.privacy_disagree));
        assertFalse(((CheckBox) run.view(R.id.cb_agreement)).isChecked());
        run.tap(R.id.btnLogin);
        run.waitFor("privacy dialog", () -> run.dialog() != null);
        run.tapText(string(R.string.privacy_agree));
        run.waitForScreen(MainActivity.class);
    }
}
