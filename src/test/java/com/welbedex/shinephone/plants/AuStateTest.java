/*
 * Gives the customer's plant an Australian country and a city but no state, so the home shows a
 * state reminder. The user turns the reminder off through a confirm step, and the server must
 * record the plant as silenced and log the noLongerRemind request.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** An Australian plant without its state: the home reminds the user, who silences it. */
public class AuStateTest extends PlantsJobTest {

    @Test
    public void reminderForTheStateOfAnAustralianPlant() throws Exception {
        // Country and city are set and no state is given, which is what brings up the reminder.
        plants().info(account(), PLANT).put("country", "Australia").put("city", "Sydney");
        home();
        run.waitFor("reminder", () -> windowShows("Please select the state"));

        tapInWindow("Don't show again");
        run.waitFor("confirm", () -> windowShows("This operation is important. Continue?"));
        tapInWindow("Yes");
        // The server keeps silenced plants by id in stateHintOff.
        run.waitFor("silenced", () -> plants().stateHintOff.contains(PLANT));
        assertTrue(run.server.log.contains("/deviceDataApi/noLongerRemind"));
    }
}
