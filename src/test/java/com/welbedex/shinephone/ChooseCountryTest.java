/*
 * Drives the app from the welcome screen to the login screen and picks a country, then checks that
 * OSS debug is off and the OSS URL points at the run's host before logging in and reaching the
 * main screen.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.util.OssUrls;

import org.junit.Test;

/** The country chosen on the login screen decides the OSS server the login goes to. */
public class ChooseCountryTest extends JobTest {

    @Test
    public void chosenCountrySetsTheServerOfTheLogin() {
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);

        chooseCountry("Netherlands");

        assertFalse(ShineApplication.getInstance().ossDebug);
        // The expected URL is the http scheme joined to run.host(), with no path after it.
        assertEquals("http://" + run.host(), OssUrls.getUrl());
        logIn("solaruser", "Sun12345");
        run.waitForScreen(MainActivity.class);
    }
}
