/*
 * Drives the one-click add from the OSS home, in two steps. The first step picks a server, picks a
 * country on a separate screen and saves a new user. The second step is the plant step, which the
 * screen switches to once the user is saved. All three tests share fillNewUser, which stops right
 * after the save tap. Each test then either waits on the server's accounts and plants or checks
 * that nothing was sent.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssOnclickToAddActivity;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.util.Cons;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** From the OSS home, the one-click add: a new user on a server, then the plant step for that user. */
public class OssOneClickAddTest extends OssJobTest {

    /**
     * Fills the user step and taps save without waiting, so each caller decides what to wait for;
     * the confirm password is a parameter so one test can make it differ from "abc12345".
     */
    private void fillNewUser(String confirmPassword) {
        home();
        run.tap(R.id.ossFirstViewRightClick0);
        run.waitForScreen(OssOnclickToAddActivity.class);
        run.tap(R.id.llSelectServer);
        run.waitFor("server list", () -> run.dialog() != null);
        // The entry's label is built from the first server URL of the OSS login's server list, so
        // the test follows whatever list that login returned.
        run.tapText("Server(" + Cons.mOssLoginBean.getServerList().get(0).getUrl() + ")");
        run.tap(R.id.llCountryUser);
        run.waitForScreen(CountryActivity.class);
        CountryActivity countries = (CountryActivity) run.current;
        waitForText("Netherlands");
        run.tapText("Netherlands");
        // The country screen hands its choice back as an activity result, which returnResult
        // delivers to the add screen before the fields below are typed.
        returnResult(countries);
        run.type(R.id.etAccount, "newcustomer");
        run.type(R.id.etPassWord, "abc12345");
        run.type(R.id.etConfirmPassword, confirmPassword);
        run.type(R.id.etEmail, "new@example.com");
        run.tap(R.id.btnSave);
    }

    @Test
    public void installerAddsAUserAndGoesOnToTheirPlant() {
        fillNewUser("abc12345");
        run.waitFor("user added", () -> run.server.accounts.containsKey("newcustomer"));
        assertEquals("new@example.com", run.server.accounts.get("newcustomer").email);
        // The plant step showing is the sign that the save succeeded on the phone's side too.
        run.waitFor("plant step", () -> run.view(R.id.llAddStation).isShown());
        // the current step reads on its bar
        assertNotEquals(((android.graphics.drawable.ColorDrawable) run.view(R.id.rgTitle).getBackground()).getColor(),
                ((android.widget.TextView) run.view(R.id.rbAddPowerStation)).getCurrentTextColor());
        // The plant step comes prefilled with the user just created and the country chosen in the
        // user step.
        assertEquals("newcustomer", text(R.id.tvUser));
        assertEquals("Netherlands", text(R.id.tvCountryStation));
    }

    /** The new user's plant, with an install day picked and a location typed by hand: the plant keeps that location. */
    @Test
    public void theTypedLocationGoesWithThePlant() {
        fillNewUser("abc12345");
        run.waitFor("plant step", () -> run.view(R.id.llAddStation).isShown());
        run.type(R.id.etStationName, "Barn Roof");
        run.type(R.id.etCapacity, "3000");
        run.tap(R.id.llInstallation);
        // The install day is picked in a popup window rather than a dialog, so the calendar is
        // reached through Robolectric's latest popup window.
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.calendarView);
        // Until it is laid out the calendar's width and height are 0, and the touch below would
        // land on its corner.
        run.waitFor("calendar", () -> calendar.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at half the width and 60% of the height is a tap on a day cell of
            // the grid; which day does not matter, only that tvTime gets filled.
            calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, calendar.getWidth() / 2f, calendar.getHeight() * 0.6f, 0));
        }
        run.waitFor("day picked", () -> !text(R.id.tvTime).isEmpty());
        typeLocation(R.id.tvLocation, "Utrecht", "52.09", "5.12");
        run.tap(R.id.btnSave);
        run.waitFor("plant added", () -> run.server.accounts.get("newcustomer").plants.size() == 1);
        // Plant details are kept by plant id, so the id of the new user's only plant looks up what
        // the server saved.
        JSONObject plant = run.server.plants.info.get(run.server.accounts.get("newcustomer").plants.get(0).id);
        assertEquals("52.09", plant.optString("plant_lat"));
        assertEquals("5.12", plant.optString("plant_lng"));
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        fillNewUser("abc12346");
        // The mismatch is caught on the phone: the toast shows and no account reaches the server.
        assertEquals(run.current.getString(R.string.register_password_no_same), ShadowToast.getTextOfLatestToast());
        assertFalse(run.server.accounts.containsKey("newcustomer"));
    }
}
