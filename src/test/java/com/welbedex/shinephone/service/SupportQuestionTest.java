/*
 * Follows one question end to end: the service tab's question entry opens the list, its add button
 * opens the form, and a submit without a title is refused with a toast before the titled submit
 * returns to the list. The saved question is then read from the server's questions list, and its
 * reply screen posts a follow-up that must move the question's status to 1.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssGDReplyQuesActivity;
import com.welbedex.shinephone.server.activity.MyQuestionActivity;
import com.welbedex.shinephone.server.activity.PutinV2Activity;
import com.welbedex.shinephone.server.fragment.ServiceFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A question asked from the service tab's "my questions" (first without a title), then followed with a reply. */
public class SupportQuestionTest extends ServiceJobTest {

    @Test
    public void asksAndFollowsAQuestion() throws Exception {
        tab(R.id.radio_button3, ServiceFragment.class);
        run.tap(R.id.v_advisory);
        run.waitForScreen(MyQuestionActivity.class);
        // The title is checked in English, as this class sets no locale qualifier.
        assertEquals("My questions", ((android.widget.TextView) run.view(R.id.tvTitle)).getText().toString());
        run.waitFor("add entry", () -> run.view(R.id.ivRight).isShown());
        run.tap(R.id.ivRight);
        run.waitForScreen(PutinV2Activity.class);
        run.type(R.id.etContent, "The app shows no data since Monday.");
        run.tap(R.id.btnSubmit);
        // ShadowToast reads the latest toast at once, so the refusal is checked right after the
        // tap with no wait.
        assertEquals(run.current.getString(R.string.putin_on_title), ShadowToast.getTextOfLatestToast());
        run.type(R.id.etTitle, "No data");
        run.tap(R.id.btnSubmit);
        run.waitForScreen(MyQuestionActivity.class);
        waitForText("No data");
        // Index 0 holds the new question because no question was seeded before.
        JSONObject question = service().questions.get(0);
        assertEquals("The app shows no data since Monday.", question.getString("content"));

        run.tapText("No data");
        run.waitForScreen(OssGDReplyQuesActivity.class);
        run.type(R.id.etReply, "It works again.");
        run.tap(R.id.btnReply);
        run.waitFor("reply shown", () -> run.screenText().contains("It works again."));
        // The wait reads the object taken from the server's list above, so it passes only when the
        // server changes that very object.
        run.waitFor("question being handled", () -> question.optInt("status") == 1);
    }
}
