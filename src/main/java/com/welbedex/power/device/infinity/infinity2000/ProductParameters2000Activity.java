/*
 * Static product parameters screen for the 2000 device. All content comes from the layout. It has
 * no presenter and loads no data, and only sets the title, the bar colours and a back arrow that
 * finishes it.
 */
package com.welbedex.power.device.infinity.infinity2000;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;

/**
 * Describe:产品参数
 */
public class ProductParameters2000Activity extends BaseActivity {
    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    ImageView iv;


    /**
     * Uses statusBarView and toolbar, so initViews must have assigned them before this runs.
     * Otherwise the toolbar colour call throws. The status bar and toolbar get the same light
     * colour, with dark status-bar icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset()
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because nothing on this screen talks to the device.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_parameters_2000;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        iv = findViewById(R.id.iv);

        tvTitle.setText(getString(R.string.power_产品参数));
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    @Override
    protected void initData() {
    }
}
