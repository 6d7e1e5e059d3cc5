/*
 * Builds the settings list of a storage and hands a tapped row to a shared edit screen. addItems
 * fills the Item list once in onCreate, and each row's adapter position is its index in that list,
 * which open uses to find the Item again. A tap first fetches the storage's current settings. It
 * then packs the Item, the serial number, the reply and deviceType() into a NewSetJumpBean, posted
 * as a sticky event before the screen named in Item.screen starts. Subclasses change only
 * deviceType and addItems.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.server.adapter.NewSetTypeV1Adapter;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The settings of an SP storage ("serialNum", "alias"): one row per setting; a row opens the
 * shared one-choice, one-value or time screen with the setting and the storage's current settings,
 * which sends it as this family's device type.
 */
public class StorageSet2Activity extends BaseActivity {
    /**
     * Serial number from the "serialNum" extra, sent with the settings read and in every jump
     * bean.
     */
    protected String sn;
    /**
     * Filled once by addItems; the order here is the row order and the position later passed to
     * open.
     */
    private final List<Item> items = new ArrayList<>();

    /** A setting row: the screen it opens and what that screen needs. */
    protected static class Item {
        final int title;
        final String key;
        final Class<?> screen;
        /**
         * Only select rows set choices: the first array holds the labels, and the on/off row adds
         * a second array of codes in the same order.
         */
        String[][] choices;
        String unit;
        /**
         * Only edit rows set unit and the two range strings: range is the shown text, such as
         * "(0~10)", and rangeValues the bounds in bracket form, such as "[0,10]".
         */
        String range;
        String rangeValues;

        Item(int title, String key, Class<?> screen) {
            this.title = title;
            this.key = key;
            this.screen = screen;
        }
    }

    /**
     * Varargs lets a row pass only labels, or labels plus codes; the arrays reach the select
     * screen as given.
     */
    protected static Item select(int title, String key, String[]... choices) {
        Item item = new Item(title, key, NewSetOneSelectActivity.class);
        item.choices = choices;
        return item;
    }

    protected static Item edit(int title, String key, String unit, String range, String rangeValues) {
        Item item = new Item(title, key, NewSetOneEdittextActivity.class);
        item.unit = unit;
        item.range = range;
        item.rangeValues = rangeValues;
        return item;
    }

    protected static Item time(int title, String key) {
        return new Item(title, key, NewSetTimeActivity.class);
    }

    /** The device type the shared screens send the setting as. */
    protected int deviceType() {
        // 1 for this family; StorageSet2Spf5kActivity returns 3 and StorageSetSacolarActivity 101.
        return 1;
    }

    protected void addItems(List<Item> items) {
        // The on/off row pairs each label with a code by index, so the first label goes with
        // "0000" and the second with "0101".
        items.add(select(R.string.storageset_list_item1, "storage_cmd_on_off",
                new String[]{getString(R.string.重复5), getString(R.string.重复4)}, new String[]{"0000", "0101"}));
        items.add(edit(R.string.storageset_list_item2, "storage_lithium_battery", "%", "(0~10)", "[0,10]"));
        items.add(time(R.string.storageset_list_item6, "storage_cmd_sys_year"));
        items.add(select(R.string.storageset_list_item3, "storage_cmd_forced_discharge_enable", disableEnable()));
        items.add(select(R.string.m84充电使能, "storage_ac_charge_enable_disenable", disableEnable()));
        items.add(edit(R.string.m86充电电池SOC设置, "storage_ac_charge_soc_limit", "%", "(10~80)", "[10,80]"));
    }

    /**
     * Two labels in one fixed order, reused by every enable row so those rows agree on index
     * order.
     */
    protected String[] disableEnable() {
        return new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_set);
        sn = getIntent().getStringExtra("serialNum");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getIntent().getStringExtra("alias"));
        // Items must exist before the rows are built, since each row copies its title and key from
        // the Item at the same index.
        addItems(items);
        List<NewSetTypeBeanV1> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            NewSetTypeBeanV1 row = new NewSetTypeBeanV1();
            row.setPos(i);
            row.setTitle(getString(items.get(i).title));
            row.setType(items.get(i).key);
            row.setFlag(true);
            rows.add(row);
        }
        NewSetTypeV1Adapter adapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, rows);
        // The adapter position maps straight back to items, because rows and items are built in
        // the same order.
        adapter.setOnItemClickListener((a, view, position) -> open(position));
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the storage's current settings on every tap, so the next screen starts from what the
     * storage has (as the inverter settings do).
     */
    private void open(int position) {
        Mydialog.Show(this);
        // The dialog stays up until the read answers. Success passes the reply on as the screen's
        // defaults, and LoginError still opens the screen with a null default, so a failed read
        // does not stop the row from opening.
        PostUtil.post(Urlsutil.postStorage5kSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                open(position, json);
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
                open(position, null);
            }
        });
    }

    private void open(int position, String defaultJson) {
        Item item = items.get(position);
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        bean.setTitle(getString(item.title));
        bean.setId(item.key);
        bean.setPosition(position);
        // Null when the read failed; the target screen then gets no current values.
        bean.setDefaultJson(defaultJson);
        bean.setDeviceType(deviceType());
        // Taken from the caller's "storageType" extra; 0 when the extra is absent.
        bean.setStorageType(getIntent().getIntExtra("storageType", 0));
        bean.setItems(item.choices);
        bean.setUnit(item.unit);
        bean.setRange(item.range);
        bean.setRangeValus(item.rangeValues);
        // Posted sticky before the screen starts, so the screen can still receive the bean when it
        // registers after this call.
        EventBus.getDefault().postSticky(bean);
        jumpTo(item.screen, false);
    }
}
