/*
 * Opens the toolkit from the OSS drawer and sets the local debug tool's password. A blank value is
 * refused with a toast. A real value is saved in shared preferences under
 * OssSetMaxPwdActivity.MAX_PWD. The password screen is then finished to return to the tool list,
 * where the local debug tool is opened.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.v2.OssSetMaxPwdActivity;
import com.welbedex.shinephone.server.activity.LocalDebugStep1Activity;
import com.welbedex.shinephone.server.activity.ToolsV1Activity;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The OSS drawer's tools: the local debug tool's password set on this phone, and the tool opened. */
public class OssToolsTest extends OssJobTest {

    @Test
    public void installerSetsTheLocalDebugPasswordAndOpensTheTool() {
        home();
        run.tap(R.id.ivLeft);
        run.tap(R.id.ll_toolkit);
        run.waitForScreen(ToolsV1Activity.class);
        assertEquals("Tools", text(R.id.tvTitle));
        run.tapText(run.current.getString(R.string.m设置本地调试工具密码));
        run.waitForScreen(OssSetMaxPwdActivity.class);

        // A single space counts as blank, so the screen shows the all_blank toast and saves
        // nothing.
        run.type(R.id.etValue, " ");
        run.tap(R.id.btnOk);
        assertEquals(run.current.getString(R.string.all_blank), ShadowToast.getTextOfLatestToast());
        run.type(R.id.etValue, "8888");
        run.tap(R.id.btnOk);
        assertEquals(run.current.getString(R.string.all_success), text(R.id.tvResult));
        // The password is kept on the phone under MAX_PWD, not sent to the server.
        assertEquals("8888", SharedPreferencesUnit.getInstance(run.current).get(OssSetMaxPwdActivity.MAX_PWD));

        // Finishing the password screen uncovers the tool list beneath it.
        run.current.finish();
        run.waitForScreen(ToolsV1Activity.class);
        run.tapText(run.current.getString(R.string.m240本地调试工具));
        run.waitForScreen(LocalDebugStep1Activity.class);
    }
}
