/*
 * Seeds server pop-ups through service().pushMessages and logs in to the home screen, which shows
 * them one after another. The unread-messages pop-up comes before the general notice even though
 * the notice is seeded first. Confirming the notice saves its windowCode in SharedPreferencesUnit
 * and opens its link. Its entryEnable shows the questionnaire entry on the me tab. A type 13 SPH
 * notice is shown again when the phone turns.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.WebViewActivity;
import com.welbedex.shinephone.dialog.PushDialog;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.fragment.MineFragment;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The server's pop-ups after login, shown one after another in the app's order (unread
 * messages before the general notice, whatever order the server sends), and the notice's
 * questionnaire entry on the me tab.
 */
public class ServerPopupsTest extends ServiceJobTest {

    @Test
    public void showsThePopUpsOfTheLoginInTurn() throws Exception {
        // The notice of type 6 is seeded before the unread count of type 3, so showing the unread
        // pop-up first proves the app's own order.
        service().pushMessages.add(new JSONObject().put("type", "6").put("windowEnable", "1").put("windowCode", "7")
                .put("windowTitleEN", "Spring offer").put("windowContentEN", "<p>Batteries 10% off</p>").put("windowButtonEN", "Show me")
                .put("windowButtonJumpUrlEN", "http://127.0.0.1/offer.html").put("entryEnable", "1").put("iconJumpUrlEN", "http://127.0.0.1/survey.html"));
        service().pushMessages.add(new JSONObject().put("type", "3").put("notReadNums", "2"));
        logInAs(MainActivity.class);
        String unread = run.current.getString(R.string.message_not_read_content);
        run.waitFor("unread pop-up", () -> windowShows(unread));
        // Only one pop-up shows at a time: the notice waits until the unread one is closed.
        assertFalse(windowShows("Spring offer"));
        tapInWindow(run.current.getString(R.string.all_ok));
        run.waitFor("notice pop-up", () -> run.screenText().contains("Batteries 10% off"));
        tapInWindow("Show me");
        run.waitForScreen(WebViewActivity.class);
        // Confirming saves the notice's windowCode "7" as the confirmed code.
        assertEquals("7", SharedPreferencesUnit.getInstance(run.current).get(PushDialog.PUSH_DIALOG_CONFIRMED_CODE));
        run.current.finish();

        showTab(R.id.radio_button4, MineFragment.class);
        // entryEnable "1" makes the questionnaire entry visible on the me tab.
        assertEquals(android.view.View.VISIBLE, run.view(R.id.ll_questionnaire).getVisibility());
    }

    @Test
    public void theSphNoticeAfterATurn() throws Exception {
        // Type 13 carries its text in contentEn, not in the window fields.
        service().pushMessages.add(new JSONObject().put("type", "13").put("contentEn", "<p>New SPH work modes</p>"));
        logInAs(MainActivity.class);
        run.waitFor("SPH notice", () -> run.screenText().contains("New SPH work modes"));
        // the turned home fetches its pop-ups again and shows the notice; OK closes it
        run.turnThePhone();
        run.waitFor("SPH notice again", () -> run.screenText().contains("New SPH work modes"));
        tapInWindow(run.current.getString(R.string.all_ok));
        run.waitFor("notice closed", () -> !run.screenText().contains("New SPH work modes"));
    }
}
