package com.welbedex.shinephone.datalog2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx3.Shine4GX3CertGenerateActivity;
import com.welbedex.shinephone.util.AppUtils;

import org.junit.Test;

/**
 * F19: a Shine4G-X3's certificate request is generated from its setting screen's "generate"
 * entry; the server sends the command, the request is then ready. An offline logger is refused.
 */
public class F19Shine4GX3CertTest extends DatalogJobTest {

    @Test
    public void generatesTheCertificateRequest() {
        api().add("4GX3000001", "x3", AppUtils.validateWebbox("4GX3000001")).lost = false;
        api().add("4GX3000002", "x3", AppUtils.validateWebbox("4GX3000002"));
        logInOnly();

        generate("4GX3000002");
        waitForText(run.current.getString(R.string.shine4g_x3_offline_setting_hint));

        generate("4GX3000001");
        waitForText(run.current.getString(R.string.shine4g_x3_cert_generate_success_desc));
        assertTrue(run.server.certificates.generated.contains("4GX3000001"));
    }

    private void generate(String sn) {
        open(Shine4GX3CertGenerateActivity.class, new Intent().putExtra(Shine4GX3CertGenerateActivity.EXTRA_DATALOG_SN, sn)
                .putExtra(Shine4GX3CertGenerateActivity.EXTRA_PAGE_MODE, Shine4GX3CertGenerateActivity.PAGE_MODE_GENERATE));
        run.tap(R.id.btn_start);
    }
}
