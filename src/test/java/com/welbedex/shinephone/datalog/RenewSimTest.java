package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.server.activity.flow.FlowOtherAccountActivity;
import com.welbedex.shinephone.server.activity.flow.FlowPayMainActivity;
import com.welbedex.standin.DataloggerApi;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The user renews the SIM data of a datalogger (typed under "other account"), agrees to the
 * renewal rules and pays with WeChat Pay; without the WeChat app the payment cannot complete, the
 * order stays unpaid and the failure shows.
 */
@Config(qualifiers = "+zh-rCN")
public class RenewSimTest extends DatalogJobTest {

    @Test
    public void renewalOrderStaysUnpaidWithoutAWallet() {
        logInFromLauncher(USER, "Sun12345", MainActivity.class);
        // the Service tab's "data renewal" (shown in Chinese) opens it with the server's price
        run.tap(R.id.radio_button3);
        run.tap(R.id.v_flow);
        run.waitForScreen(FlowMainActivity.class);
        assertEquals("Other account", text(R.id.tv_other_account));
        run.tap(R.id.v_other_account);
        run.waitForScreen(FlowOtherAccountActivity.class);
        run.tap(R.id.btnAddSN);
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());
        run.type(R.id.etSN, "DLG0000001");
        run.tap(R.id.btnAddSN);
        run.waitFor("datalogger listed", () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) run.view(R.id.recyclerView)).getAdapter()).getData().size() == 1);
        run.tap(R.id.tvRight);
        run.waitForScreen(FlowMainActivity.class);
        run.waitFor("total", () -> "￥20.0".equals(text(R.id.tvPrice)));

        run.tap(R.id.btnPay);
        run.waitFor("renewal rules", () -> run.dialog() != null);
        run.tap(run.dialog().getDialog().findViewById(R.id.cb_agreement));
        run.tap(run.dialog().getDialog().findViewById(R.id.btnLogin));
        run.waitForScreen(FlowPayMainActivity.class);
        assertEquals("￥20.0", text(R.id.tvTotalPrice));
        run.tap(R.id.btnPay);
        run.waitFor("payment failed", () -> run.screenText().contains("Failed"));
        DataloggerApi.Order order = api().orders.get(0);
        assertEquals("DLG0000001", order.datalogSn);
        run.waitFor("result reported", () -> order.status == 1);
        assertNotEquals(0, order.status);
    }
}
