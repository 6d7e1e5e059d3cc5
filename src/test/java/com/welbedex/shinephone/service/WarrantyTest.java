/*
 * Sets up an account in China with one extra inverter that has a warranty end, and queues a push
 * message of type 7 with qualityExpire 1 that must bring up the warranty reminder after login. The
 * reminder's detail button leads to a web page whose address is read from a fragment's arguments.
 * The service tab's warranty inquiry is then checked for its expired and total counts, the listed
 * end dates and the inverter's model.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.warranty.WarrantyDetailActivity;
import com.welbedex.shinephone.server.fragment.ServiceFragment;
import com.welbedex.shinephone.server.service.WarrantyInquiryActivity;

import org.json.JSONObject;
import org.junit.Test;

/**
 * For a user in China: the warranty reminder after login opens the warranty detail; the
 * service tab's warranty inquiry counts the devices in and out of warranty and lists them.
 */
public class WarrantyTest extends ServiceJobTest {

    @Test
    public void showsTheWarrantyOfTheDevices() throws Exception {
        account().country = "China";
        addDevice("INV0000002", "inverter", "model", "MIN 3000TL-X");
        service().warrantyEnds.put("INV0000002", "2024-01-31");
        service().pushMessages.add(new JSONObject().put("type", "7").put("qualityExpire", 1));
        logInAs(MainActivity.class);
        run.waitFor("warranty reminder", () -> windowShows(run.current.getString(R.string.quality_guarantee_tip_text_3)));
        tapInWindow(run.current.getString(R.string.oss_detail));
        run.waitForScreen(WarrantyDetailActivity.class);
        // The detail screen hosts its page in the fragment at fcv_webview, so the address comes
        // from that fragment's "url" argument, not from the intent.
        String page = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentById(R.id.fcv_webview).getArguments().getString("url");
        assertTrue(page, page.endsWith(run.host() + "/common/renewal?lang=zh"));
        run.current.finish();

        // showTab and not tab, since the user is already logged in and finishing the detail
        // returns to the main screen.
        showTab(R.id.radio_button3, ServiceFragment.class);
        run.tapText(run.current.getString(R.string.warranty_inquiry));
        run.waitForScreen(WarrantyInquiryActivity.class);
        // The counts are formatted into the tab labels: one device expired out of two in all.
        waitForText(run.current.getString(R.string.warranty_tab_expired, 1));
        waitForText(run.current.getString(R.string.warranty_tab_all, 2));
        waitForText("2024-01-31");
        waitForText("2033-05-01");
        waitForText("MIN 3000TL-X");
    }
}
