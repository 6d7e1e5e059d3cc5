/*
 * Shows a fixed notice page about deleting the account, with a title and a left header button that
 * closes the screen.
 */
package com.welbedex.shinephone.server.acount;

import android.os.Bundle;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Position;

/**
 * 注销须知: what deleting the account means, opened from the deletion screen's agreement.
 */
public class DestroyNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_notice);
        setHeaderImage(findViewById(R.id.headerView), -1, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(R.string.destroy_notice_title));
    }
}
