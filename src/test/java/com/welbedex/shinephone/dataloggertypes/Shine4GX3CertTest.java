/*
 * Installs PhoneDownloads as the MediaStore provider and registers two Shine4G-X3 loggers, only
 * one of them marked not lost. It also gives the plant's device list a second row, so both loggers
 * have a setting button. The other logger is tried first and backed out of, down to the device
 * list. The one marked not lost then generates its request, exports it into Downloads and uploads
 * a signed file returned through the activity-result path. The server's certificate records are
 * checked at each stage. generate is the shared route from a setting button to the generate
 * screen's start.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx3.Shine4GX3CertGenerateActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx3.Shine4GX3SetActivity;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.PhoneDownloads;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * A Shine4G-X3's certificate request is generated from its setting screen's "generate"
 * entry; the server sends the command, the request is then ready and is exported into the phone's
 * Downloads; the signed certificate, picked there, is uploaded. An offline logger is refused.
 */
public class Shine4GX3CertTest extends DatalogJobTest {

    @Test
    public void generatesExportsAndUploadsTheCertificate() throws Exception {
        PhoneDownloads downloads = Robolectric.setupContentProvider(PhoneDownloads.class, MediaStore.AUTHORITY);
        // Only 4GX3000001 is set not lost. 4GX3000002 keeps what add gives it, and the test
        // expects it to be refused as offline.
        api().add("4GX3000001", "x3", AppUtils.validateWebbox("4GX3000001")).lost = false;
        api().add("4GX3000002", "x3", AppUtils.validateWebbox("4GX3000002"));
        // the plant's two Shine4G-X3 loggers, each with its setting button in the device list
        java.util.List<java.util.Map<String, String>> devices = run.server.accounts.get(USER).plants.get(0).devices;
        // The type is set before the row is copied, so both rows carry "Shine4G-X3".
        devices.get(0).put("datalogDeviceType", "Shine4G-X3");
        // A new HashMap copies the row, so edits to row 1 leave row 0 unchanged.
        devices.add(new java.util.HashMap<>(devices.get(0)));
        devices.get(1).put("deviceSn", "INV0000002");
        devices.get(1).put("datalogSn", "4GX3000001");
        deviceListWith("4GX3000002", "x3");

        generate("4GX3000002");
        waitForText(run.current.getString(R.string.shine4g_x3_offline_setting_hint));
        // Each finish closes one screen: first the generate screen, then the setting screen. Each
        // is waited out before the next finish.
        run.current.finish();
        run.waitForScreen(Shine4GX3SetActivity.class);
        run.current.finish();
        run.waitForScreen(DeviceListActivity.class);
        ((androidx.recyclerview.widget.RecyclerView) run.view(R.id.rlv_datalog)).scrollToPosition(1);
        waitForText("4GX3000001");

        generate("4GX3000001");
        waitForText(run.current.getString(R.string.shine4g_x3_cert_generate_success_desc));
        // The server must have recorded the generate command for this logger alone.
        assertTrue(run.server.certificates.generated.contains("4GX3000001"));

        // the request file, exported into the phone's Downloads
        run.tap(R.id.btn_start);
        // Before the save is confirmed, the save-success text must not show yet.
        assertFalse(run.screenText().contains(run.current.getString(R.string.shine4g_x3_cert_save_success)));
        run.tap(R.id.btn_download_file);
        run.waitFor("save asked", () -> run.dialog() != null);
        run.tapText(run.current.getString(R.string.m182保存));
        waitForText(run.current.getString(R.string.shine4g_x3_cert_save_success_desc));
        // The file is named after the serial plus "cer_req.tar.bz2". Its bytes, read as ASCII,
        // must contain "CN=4GX3000001".
        assertTrue(new String(downloads.read("4GX3000001cer_req.tar.bz2"), StandardCharsets.US_ASCII).contains("CN=4GX3000001"));

        // the signed certificate, picked in Downloads, is uploaded
        run.current.finish();
        run.waitForScreen(Shine4GX3SetActivity.class);
        run.tapText(run.current.getString(R.string.shine4g_x3_cert_upload));
        run.waitForScreen(Shine4GX3CertGenerateActivity.class);
        run.tap(R.id.btn_start);
        // The signed file is placed in Downloads, and its Uri is what the picker hands back.
        Uri signed = downloads.add("4GX3000001cer.zip", "application/zip", "signed".getBytes(StandardCharsets.US_ASCII));
        // the phone's document picker hands the user's pick back
        ShadowActivity screen = Shadows.shadowOf(run.current);
        // This takes the intent the screen started for a result and returns RESULT_OK with the
        // file's Uri, as the phone's document picker would.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(signed));
        // The server's import is awaited before the success toast, so a toast alone cannot pass
        // the test.
        run.waitFor("uploaded", () -> run.server.certificates.imported.contains("4GX3000001"));
        run.waitFor("told", () -> run.current.getString(R.string.shine4g_x3_cert_upload_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The device list must be showing with the logger's row laid out, since the route starts from
     * its setting button.
     */
    private void generate(String sn) {
        tapSetting(sn);
        run.waitForScreen(Shine4GX3SetActivity.class);
        run.tapText(run.current.getString(R.string.shine4g_x3_cert_generate));
        run.waitForScreen(Shine4GX3CertGenerateActivity.class);
        run.tap(R.id.btn_start);
    }
}
