package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.welbedex.shinephone.login.OssLoginUtils;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.websocket.WebSocketClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;

/**
 * A job run from the program's start, as a user does, against the server stand-in started here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected AppRun run;

    @Before
    public void startStandIn() throws Exception {
        // Each test is a new install: settings the app keeps in static fields start afresh.
        OssLoginUtils.country = "";
        // A new EventBus too: the default one may keep a MAIN-thread delivery of the last test
        // pending on a looper that has been emptied since, and would then deliver none again.
        setStatic(EventBus.class, "defaultInstance", null);
        run = new AppRun().start();
    }

    @After
    public void stopStandIn() throws Exception {
        run.stop();
        // The app's shared links (the on-site local client, the hotspot link, the live-data WebSocket)
        // live in static fields: they go with the run, as a fresh install has none.
        try {
            com.welbedex.local.LocalManager.destroy();
        } catch (RuntimeException alreadyGone) {
            setStatic(com.welbedex.local.LocalManager.class, "localClient", null);
        }
        Field wifi = com.welbedex.shinephone.socket2.LocalManager.class.getDeclaredField("client");
        wifi.setAccessible(true);
        if (wifi.get(null) != null) ((com.welbedex.shinephone.socket2.ILocalClient) wifi.get(null)).destroy();
        wifi.set(null, null);
        Field socket = WebSocketClient.class.getDeclaredField("instance");
        socket.setAccessible(true);
        if (socket.get(null) != null) ((WebSocketClient) socket.get(null)).destroy();
        socket.set(null, null);
    }

    /** The two views stand on one line of the screen: each one's top is above the other's bottom. */
    protected static boolean onOneLine(View a, View b) {
        int[] p = new int[2], q = new int[2];
        a.getLocationInWindow(p);
        b.getLocationInWindow(q);
        return p[1] < q[1] + b.getHeight() && q[1] < p[1] + a.getHeight();
    }

    /** The text shown just before the view, in its row: its label. */
    protected String label(int id) {
        View view = run.view(id);
        android.view.ViewGroup row = (android.view.ViewGroup) view.getParent();
        int at = row.indexOfChild(view);
        return at > 0 && row.getChildAt(at - 1) instanceof TextView ? String.valueOf(((TextView) row.getChildAt(at - 1)).getText()) : "";
    }

    /** The room between the view and the one before it in its row (px). */
    protected static int gapBefore(View view) {
        android.view.ViewGroup row = (android.view.ViewGroup) view.getParent();
        return view.getLeft() - row.getChildAt(row.indexOfChild(view) - 1).getRight();
    }

    /** Where the view's top is on the screen (px). */
    protected static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The view is a bar chart of this month's days: energy on each to today, none after. */
    protected static boolean thisMonthToToday(View view) {
        if (!(view instanceof BarChart) || ((BarChart) view).getData() == null || ((BarChart) view).getData().getDataSetCount() == 0) return false;
        IBarDataSet days = ((BarChart) view).getData().getDataSetByIndex(0);
        boolean ok = days.getEntryCount() == YearMonth.now().lengthOfMonth();
        for (int i = 0; ok && i < days.getEntryCount(); i++) ok = (i < LocalDate.now().getDayOfMonth()) == (days.getEntryForIndex(i).getY() > 0);
        return ok;
    }

    /** Each column title of a table stands over its column: it spans the screen as the first row's cell does. */
    protected RecyclerView titlesStandOverTheirCells(int titlesId, int cellsId) {
        RecyclerView titles = run.view(titlesId), cells = run.view(cellsId);
        int columns = ((GridLayoutManager) cells.getLayoutManager()).getSpanCount();
        run.waitFor("table", () -> cells.getChildCount() >= columns && titles.getChildCount() > 0);
        assertEquals(columns, titles.getChildCount());
        for (int i = 0; i < columns; i++) assertEquals(edges(cells.getChildAt(i)), edges(titles.getChildAt(i)));
        return titles;
    }

    protected static String edges(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + ".." + (at[0] + view.getWidth());
    }

    /** Launcher, login screen, country, account typed in, login tapped: the home screen. */
    protected void logInFromLauncher(String userName, String password, Class<? extends Activity> home) {
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        chooseCountry("Netherlands");
        logIn(userName, password);
        run.waitForScreen(home);
    }

    protected void logIn(String userName, String password) {
        run.type(R.id.etUserName, userName);
        run.type(R.id.etPwd, password);
        if (!((android.widget.CheckBox) run.view(R.id.cb_agreement)).isChecked()) run.tap(R.id.cb_agreement);
        run.tap(R.id.btnLogin);
    }

    /** The login screen's country list comes from the stand-in; the user picks one. */
    protected void chooseCountry(String country) {
        run.tap(R.id.textSelectCountry);
        run.waitFor("country list", () -> run.dialog() != null && run.screenText().contains(country));
        run.tapText(country);
        run.waitFor("country chosen", () -> country.contentEquals(((TextView) run.view(R.id.textSelectCountry)).getText()));
    }

    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
