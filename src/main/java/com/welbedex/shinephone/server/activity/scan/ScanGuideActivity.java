/*
 * Shows a guide screen with a bold title and a list filled by ScanGuideAdapter, separated by thin
 * divider lines. Tapping the back icon closes the screen with RESULT_OK.
 */
package com.welbedex.shinephone.server.activity.scan;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.ScanGuideAdapter;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.itemdecoration.DividerItemDecoration;

public class ScanGuideActivity extends BaseActivity {

    AutoFitTextView tvTitle;
    RecyclerView rv_scan_guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_guide);
        // Must run after setContentView, because findViewById only finds views in the inflated
        // layout.
        initViews();
    }

    private void initViews() {
        tvTitle = (AutoFitTextView) findViewById(R.id.tvTitle);
        rv_scan_guide = (RecyclerView) findViewById(R.id.rv_scan_guide);
        tvTitle.setText(R.string.m条形码位置);
        tvTitle.getPaint().setFakeBoldText(true);

        rv_scan_guide.setAdapter(new ScanGuideAdapter());
        rv_scan_guide.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getColor(R.color.color_F6F7F8), 4));
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // RESULT_OK is returned even though the user only pressed back, so the caller's
                // result handler runs as if the guide finished normally.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
