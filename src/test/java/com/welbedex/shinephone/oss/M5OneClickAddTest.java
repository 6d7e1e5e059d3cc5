package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssOnclickToAddActivity;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.util.Cons;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** M5: from the OSS home, the one-click add: a new user on a server, then the plant step for that user. */
public class M5OneClickAddTest extends OssJobTest {

    private void fillNewUser(String confirmPassword) {
        home();
        run.tap(R.id.ossFirstViewRightClick0);
        run.waitForScreen(OssOnclickToAddActivity.class);
        run.tap(R.id.llSelectServer);
        run.waitFor("server list", () -> run.dialog() != null);
        run.tapText("Server(" + Cons.mOssLoginBean.getServerList().get(0).getUrl() + ")");
        run.tap(R.id.llCountryUser);
        run.waitForScreen(CountryActivity.class);
        CountryActivity countries = (CountryActivity) run.current;
        waitForText("Netherlands");
        run.tapText("Netherlands");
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
        run.waitFor("plant step", () -> run.view(R.id.llAddStation).isShown());
        // the current step reads on its bar
        assertNotEquals(((android.graphics.drawable.ColorDrawable) run.view(R.id.rgTitle).getBackground()).getColor(),
                ((android.widget.TextView) run.view(R.id.rbAddPowerStation)).getCurrentTextColor());
        assertEquals("newcustomer", text(R.id.tvUser));
        assertEquals("Netherlands", text(R.id.tvCountryStation));
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        fillNewUser("abc12346");
        assertEquals(run.current.getString(R.string.register_password_no_same), ShadowToast.getTextOfLatestToast());
        assertFalse(run.server.accounts.containsKey("newcustomer"));
    }
}
