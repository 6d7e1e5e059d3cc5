/*
 * Sets up the shared layout, binds its content text, row container, list and Next button into
 * protected fields, then calls initScreen() last. A subclass fills the screen there with
 * setTitleText, addRow, showNext or the list. Since initScreen runs at the end of onCreate, every
 * field is already bound when it starts.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;

/**
 * The plain charger screens (guides, setting menus, lists): a title, a text, rows that open
 * other screens, a list and a Next button (activity_charge_rows).
 */
public abstract class ChargeRowsActivity extends BaseActivity {
    protected TextView tvContent;
    protected LinearLayout llRows;
    protected RecyclerView rvList;
    protected Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_rows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToobar(toolbar);
        tvContent = findViewById(R.id.tv_content);
        llRows = findViewById(R.id.ll_rows);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        btnNext = findViewById(R.id.btn_next);
        // Must stay last: subclasses use tvContent, llRows, rvList and btnNext inside initScreen.
        initScreen();
    }

    protected abstract void initScreen();

    protected void setTitleText(int resId) {
        ((TextView) findViewById(R.id.tv_title)).setText(resId);
    }

    protected void showNext(View.OnClickListener listener) {
        // Next is shown only by screens that call this.
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(listener);
    }

    protected TextView addRow(int textRes, View.OnClickListener listener) {
        return addRow(getString(textRes), listener);
    }

    /**
     * Rows are appended in call order, and the row is returned so a caller can change it later.
     */
    protected TextView addRow(CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        // 16 dp in pixels, e.g. 32 px at density 2.0, used on all four sides.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        llRows.addView(row);
        return row;
    }
}
