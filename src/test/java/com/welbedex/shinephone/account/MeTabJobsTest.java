/*
 * Each test reaches the Me tab or Settings through the AccountJobTest helpers, taps through an
 * account screen, and then checks the UI. It also checks the state the app or run.server keeps:
 * server accounts, issued codes and tokens, Cons.userBean, or saved preferences. Screen changes,
 * dialogs and toasts arrive after a tap returns, so every read of a new screen is preceded by
 * waitFor or waitForScreen.
 */
package com.welbedex.shinephone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.local.LogToFile;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.acount.DestroyAcountActivity;
import com.welbedex.shinephone.server.acount.DestroyComfirActivity;
import com.welbedex.shinephone.server.acount.DestroyNoticeActivity;
import com.welbedex.shinephone.server.acount.SecurityCenterActivity;
import com.welbedex.shinephone.server.activity.EditAgentActivity;
import com.welbedex.shinephone.server.activity.LanguageActivity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MineAboutActivity;
import com.welbedex.shinephone.server.activity.NewEmailVerActivity;
import com.welbedex.shinephone.server.activity.SpeakViewActivity;
import com.welbedex.shinephone.server.activity.UserCenterAcitivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.server.activity.apitoken.ApiTokenActivity;
import com.welbedex.shinephone.socket2.ShareLogActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the Me tab and its Settings. */
public class MeTabJobsTest extends AccountJobTest {

    /** Settings, security (its row's text tapped; the screen titled so), delete account: confirm, agree to the notice, deleted, logged out. */
    @Test
    public void deletesTheAccount() {
        settings();
        // tapAt is aimed at the row's label view, not a row id, so the test passes only if
        // touching the visible text opens the security screen.
        run.tapAt(run.view(R.id.tv_security));
        run.waitForScreen(SecurityCenterActivity.class);
        assertEquals("Account security", text(R.id.tvTitle));
        run.tap(R.id.tvDestroy);
        run.waitForScreen(DestroyComfirActivity.class);
        assertEquals("solaruser", text(R.id.tv_acount));
        run.tap(R.id.btn_comfir);
        run.waitForScreen(DestroyAcountActivity.class);
        run.tap(R.id.tv_agreement);
        run.waitForScreen(DestroyNoticeActivity.class);
        // Finishing the notice must return to the delete screen, which is waited for before its
        // checkbox is touched.
        run.current.finish();
        run.waitForScreen(DestroyAcountActivity.class);
        // Ticking then unticking checks that Next follows the box back to disabled; the third tap
        // ticks it for good before Next.
        run.tap(R.id.cb_agreement);
        run.tap(R.id.cb_agreement);
        assertFalse(run.view(R.id.btn_next).isEnabled());
        run.tap(R.id.cb_agreement);
        run.tap(R.id.btn_next);
        run.waitFor("result", () -> run.dialog() != null && run.screenText().contains(string(R.string.all_success)));
        run.tapText(string(R.string.all_ok));
        run.waitForScreen(LoginActivity.class);
        // user() reads run.server.accounts, so null means the server dropped the solaruser entry.
        assertNull(user());
    }

    /** The user center shows the account; a work code is checked by the server and saved. */
    @Test
    public void editsTheWorkCodeInTheUserCenter() {
        meTab();
        run.tap(R.id.rl_user_center);
        run.waitForScreen(UserCenterAcitivity.class);
        assertEquals("solaruser", text(R.id.tv_user_name));
        run.tap(R.id.ll_worker);
        run.waitForScreen(EditAgentActivity.class);
        // The edit screen is kept because returnResult needs this finishing child to pass its
        // result down to the user center.
        Activity edit = run.current;
        // Three submissions are made: an empty code gives all_blank, WORK99 gives
        // work_code_not_exist, and only WORK01 is accepted.
        run.tap(R.id.btn_confirm);
        waitForToast(R.string.all_blank);
        run.type(R.id.et_code, "WORK99");
        run.tap(R.id.btn_confirm);
        waitForToast(R.string.work_code_not_exist);
        run.type(R.id.et_code, "WORK01");
        run.tap(R.id.btn_confirm);
        returnResult(edit);
        // The new code is checked both on the user center and in the server's account record.
        assertEquals("WORK01", text(R.id.tv_worker_code));
        assertEquals("WORK01", user().workerCode);
    }

    /** The e-mail is verified with the code sent to it; the password is changed, then a new login. */
    @Test
    public void verifiesTheEmailAndChangesThePassword() {
        settings();
        run.tap(R.id.security_center);
        run.waitForScreen(SecurityCenterActivity.class);
        run.tap(R.id.tvEmail);
        run.waitForScreen(NewEmailVerActivity.class);
        // The field opens filled with the account's current address.
        assertEquals("solaruser@example.com", text(R.id.etContent));
        run.type(R.id.etContent, "sun@example.com");
        // Pressing OK before requesting a code must give the m21 toast rather than submit.
        run.tap(R.id.btnOk);
        waitForToast(R.string.m21);
        run.tap(R.id.btnSendCode);
        waitForToast(R.string.all_success);
        // The code is read from the server's map keyed by the new address, so the test types
        // whatever code was issued.
        run.type(R.id.etCode, run.server.account.codes.get("sun@example.com"));
        run.tap(R.id.btnOk);
        run.waitForScreen(SecurityCenterActivity.class);
        assertEquals("sun@example.com", user().email);
        // The app's in-memory user must match the server after verification.
        assertEquals("sun@example.com", Cons.userBean.email);

        run.tap(R.id.tvPassword);
        run.waitFor("password dialog", () -> run.dialog() != null);
        typeInDialog(R.id.etOldPwd, "Sun12345");
        typeInDialog(R.id.etNewPwd, "Moon6789");
        // The repeat differs from the new password in its last digit (6780 vs 6789), so
        // register_password_no_same is expected and the dialog must be opened again.
        typeInDialog(R.id.etRepeatPwd, "Moon6780");
        run.tapText(string(R.string.all_ok));
        waitForToast(R.string.register_password_no_same);
        run.tap(R.id.tvPassword);
        run.waitFor("password dialog", () -> run.dialog() != null);
        typeInDialog(R.id.etOldPwd, "Sun12345");
        typeInDialog(R.id.etNewPwd, "Moon6789");
        typeInDialog(R.id.etRepeatPwd, "Moon6789");
        run.tapText(string(R.string.all_ok));
        run.waitFor("log in again", () -> run.dialog() != null && run.screenText().contains(string(R.string.updata_success_relogin)));
        run.tapText(string(R.string.all_ok));
        run.waitForScreen(LoginActivity.class);
        // Only the second, matching attempt changes the stored password; the relogin dialog then
        // sends the user to the login screen.
        assertEquals("Moon6789", user().password);
    }

    /** Settings, language (its row's text tapped): the pick is kept and the app starts again from its launcher. */
    @Test
    public void changesTheLanguage() {
        settings();
        run.tapAt(run.view(R.id.tv_lan));
        run.waitForScreen(LanguageActivity.class);
        run.tapText("Nederlands");
        // Picking a language restarts the app at WelcomeActivity; the pick is stored as "nl" under
        // the key "Languge", spelled as the code has it.
        run.waitForScreen(WelcomeActivity.class);
        assertEquals("nl", SharedPreferencesUnit.getInstance(RuntimeEnvironment.getApplication()).get("Languge"));
    }

    /** Settings: clear the cache, about (the app's version), and the update check (an older build offers nothing). */
    @Test
    public void settingsCacheAboutAndUpdate() {
        // The field is set before settings() logs in, so it is in place when the app first loads
        // this user.
        user().checkUpdate = 0;
        settings();
        assertEquals("V8.5.8.0", text(R.id.tv_item_update));
        // the version and the cache size stand in their rows, Log out after them
        assertTrue(onOneLine(run.view(R.id.tv_item_update), run.withText(string(R.string.about_update)))
                && onOneLine(run.view(R.id.tv_clear_chece), run.withText(string(R.string.clear_cache)))
                && top(run.view(R.id.logout)) > top(run.view(R.id.ll_check_update)));
        // the data plan renewal is no row of Settings (its row stays hidden)
        assertFalse(run.screenText(), run.screenText().contains("Data plan renewal"));
        run.tap(R.id.ll_clear_cache);
        // ProgressDialog is a subclass of AlertDialog, so it is excluded; otherwise a progress
        // dialog would pass as the clear-cache confirmation.
        run.waitFor("clear-cache dialog", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        // The confirmation's positive button is tapped directly because it is a plain AlertDialog
        // found through ShadowDialog.
        run.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitForToast(R.string.about_cache_ok);
        run.tap(R.id.ll_about);
        run.waitForScreen(MineAboutActivity.class);
        assertEquals("V8.5.8.0", text(R.id.tvVersion));
        run.current.finish();
        // Finishing About returns to Settings, recognised by its update row being present again.
        run.waitFor("settings", () -> run.current.findViewById(R.id.ll_check_update) != null);

        // The app shows V8.5.8.0. A server code of 1 is lower and gives soft_update_no, while 8590
        // must open a dialog whose content names 8.5.9.0.
        run.server.account.updateVersionCode = 1;
        run.tap(R.id.ll_check_update);
        waitForToast(R.string.soft_update_no);
        run.server.account.updateVersionCode = 8590;
        run.tap(R.id.ll_check_update);
        run.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvLogReal) != null);
        // The dialog is taken from ShadowDialog because this update dialog is looked up there, not
        // through run.dialog().
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Faster plant charts", ((TextView) update.findViewById(R.id.tvLogReal)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.tvNewContent)).getText().toString().contains("8.5.9.0"));
    }

    /** Twenty quick taps on the hidden row open the log files, and one is shared. */
    @Test
    public void sharesTheLogFile() {
        // A log line is written first so that at least one file exists for the share screen to
        // list.
        LogToFile.instance().addLogToFile("hotspot link up");
        settings();
        // twenty-one quick taps, well inside the screen's two-second gap
        android.view.View debug = run.view(R.id.ll_debug);
        for (int i = 0; i < 21; i++) run.tap(debug);
        run.waitForScreen(ShareLogActivity.class);
        LinearLayout files = run.view(R.id.ll_container);
        // The first child of the container is expected to be a Button named after a .txt log file.
        Button today = (Button) files.getChildAt(0);
        assertTrue(today.getText().toString().endsWith(".txt"));
        run.tap(today);
        // The tap starts a chooser; the real share intent rides inside it as EXTRA_INTENT, and the
        // file is its EXTRA_STREAM URI.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welbedex.shinephone.fileProvider", file.getAuthority());
    }

    /** The user center opens the API token (opened first), switched off; re-opening needs an e-mail. */
    @Test
    public void managesTheApiToken() {
        // Clearing the e-mail before login is what makes re-opening the token ask for an e-mail
        // later.
        user().email = "";
        meTab();
        run.tap(R.id.rl_user_center);
        run.waitForScreen(UserCenterAcitivity.class);
        run.tap(R.id.ll_api_token);
        run.waitForScreen(ApiTokenActivity.class);
        String token = run.server.account.tokens.get("solaruser");
        // The token is loaded after the screen opens, so the test waits until the field shows the
        // server's value for solaruser.
        run.waitFor("token", () -> token.equals(text(R.id.tv_api_token)));

        run.tap(R.id.iv_switch);
        run.tap(inDialog(R.id.tv_confirm));
        waitForToast(R.string.disabled);
        // After the off switch is confirmed, the server's status for solaruser must read 1.
        assertEquals(1, (int) run.server.account.tokenStatus.get("solaruser"));
        run.tap(R.id.tv_re_open);
        run.tap(inDialog(R.id.tv_confirm));
        // With no e-mail on the account, re-opening shows a prompt instead of switching on;
        // confirming it opens e-mail verification.
        run.waitFor("e-mail needed", () -> run.dialog() != null && run.screenText().contains(string(R.string.perfect_email_hint)));
        run.tap(inDialog(R.id.tv_confirm));
        run.waitForScreen(NewEmailVerActivity.class);
        assertEquals(string(R.string.verify_email), text(R.id.tvTitle));
    }

    /** Third-party services open the server's authorization page for the account. */
    @Test
    public void opensTheThirdPartyAuthorization() {
        meTab();
        run.tap(R.id.ll_third_server);
        run.waitForScreen(SpeakViewActivity.class);
        String url = Shadows.shadowOf((android.webkit.WebView) run.view(R.id.webView)).getLastLoadedUrl();
        // The page's host must be run.host(), and the query must name the logged-in account.
        assertTrue(url, url.startsWith("http://" + run.host() + "/h5GrantAuthorization/grantAuthorization?"));
        assertTrue(url, url.contains("accountName=solaruser"));
    }
}
