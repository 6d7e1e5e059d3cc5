package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A request whose session has expired logs in again silently and is answered. The settings
 * offer the installer's remote maintenance only in Chinese.
 */
@Config(qualifiers = "+zh-rCN")
public class ExpiredSessionTest extends JobTest {

    private static final String UPDATE_USER = "/newUserAPI.do?op=updateUser";

    @Test
    public void expiredSessionLogsInAgainSilently() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        // Settings, from the Me tab.
        run.tap(R.id.radio_button4);
        run.tap(R.id.ll_set);
        run.waitForScreen(SettingActivity.class);
        AppRun.waitLoaded();
        run.server.expireSessions();
        int expiredAt = run.server.log.size();

        run.tap(R.id.cb_installer);
        String success = run.current.getString(R.string.all_success);
        run.waitFor("setting saved", () -> ShadowToast.showedToast(success));

        // the first request to meet the expired session (this one, or one of the home's) logs in again
        List<String> log = new java.util.ArrayList<>(run.server.log);
        log = log.subList(expiredAt, log.size());
        int relogin = log.indexOf("/newTwoLoginAPIV2.do");
        assertTrue(log.toString(), relogin >= 0 && log.lastIndexOf(UPDATE_USER) > relogin);
        // the home's own start-up requests may meet the expired session too
        assertTrue(run.server.accounts.get("solaruser").logins >= 2);
        assertEquals("1", run.server.accounts.get("solaruser").installerEnable);
        assertTrue(run.current instanceof SettingActivity);
    }
}
