package com.welbedex.shinephone.oss;

import android.app.Activity;
import android.widget.TextView;

import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;

/**
 * An OSS job against the stand-in, whose end user "solaruser" with the plant "Sunny Roof" (1001)
 * and its inverter INV0000001 is the installers' customer. home(): the inverter has an alarm, the
 * monitoring installer "installer2" logs in from the launcher to the OSS home; fromHome() and search() go on from there.
 */
public abstract class OssJobTest extends JobTest {

    protected OssJKV2Activity home() {
        try {
            run.server.plants.addEvent("1001", "INV0000001", "102", "", "Grid voltage high");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        logInFromLauncher("installer2", "Oss12345", OssJKV2Activity.class);
        run.waitFor("home summary", () -> run.screenText().contains("Grid voltage high"));
        return (OssJKV2Activity) run.current;
    }

    /** The OSS home's tile (plants, users or devices) opens the list of the customers' ones. */
    protected void fromHome(int tile) {
        home();
        run.tap(tile);
    }

    /** The OSS home's search (its title's entries): the entry's form, a field typed in, searched. */
    protected void search(int entry, int field, String text) {
        home();
        run.tap(R.id.ivTitle);
        run.waitFor("search entries", () -> run.dialog() != null);
        run.tapText(run.current.getString(entry));
        run.waitFor("search form", () -> run.current.findViewById(R.id.btn_search) != null);
        run.type(field, text);
        run.tap(R.id.btn_search);
    }

    /** The screen on top finished with a result: the screen below it receives it, as Android does. */
    protected void returnResult(Activity child) {
        run.waitFor("result", child::isFinishing);
        Activity parent = run.current;
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        run.waitFor("result handled", () -> true);
    }

    /** Picks an entry of the OSS user/plant picker that the current screen opened. */
    protected void pick(String name) {
        run.waitForScreen(com.welbedex.shinephone.oss.ossactivity.OssGetUserOrPlantActivity.class);
        Activity picker = run.current;
        waitForText(name);
        run.tapText(name);
        run.waitFor("confirm", () -> run.dialog() != null);
        run.tapText(picker.getString(com.welbedex.shinephone.R.string.all_ok));
        returnResult(picker);
    }

    /** Location row tapped, manual input: the city and lat/lng typed and confirmed, the result back to the screen. */
    protected void typeLocation(int row, String city, String lat, String lng) {
        run.tap(row);
        run.tapText(run.current.getString(R.string.m499手动输入));
        run.waitForScreen(com.welbedex.shinephone.server.activity.v2.ManualLocationActivity.class);
        Activity manual = run.current;
        run.type(R.id.etCity, city);
        run.type(R.id.etLat, lat);
        run.type(R.id.etLng, lng);
        run.tap(R.id.btnOk);
        returnResult(manual);
    }

    /** A second plant of solaruser, "Garage Roof" (1002), whose inverter INV0000002 made 1 kWh today. */
    protected void garagePlant() {
        com.welbedex.standin.VendorServer.Plant garage = new com.welbedex.standin.VendorServer.Plant();
        garage.id = "1002";
        garage.name = "Garage Roof";
        garage.devices.add(new java.util.HashMap<>(java.util.Map.of("deviceSn", "INV0000002", "deviceType", "tlx", "eToday", "1")));
        run.server.accounts.get("solaruser").plants.add(garage);
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }

    protected String text(int id) {
        return String.valueOf(((TextView) run.view(id)).getText());
    }
}
