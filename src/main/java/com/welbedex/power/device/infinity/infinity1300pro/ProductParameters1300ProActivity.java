/*
 * Read-only product-parameters screen with no presenter. It binds the status-bar spacer, title,
 * toolbar and image, sets the title text, and closes when the toolbar's navigation is tapped.
 * initImmersionBar resets the status bar to the light color, with dark icons, and paints the
 * toolbar the same color.
 */
package com.welbedex.power.device.infinity.infinity1300pro;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;

public class ProductParameters1300ProActivity extends BaseActivity {
    /**
     * status bar
     */
    View statusBarView;
    /**
     * title
     */
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    ImageView iv;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and initData is empty, so the screen loads no data.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        // statusBarView and toolbar are used here, so they must already be bound by initViews when
        // this runs.
        super.initImmersionBar();
        mImmersionBar.reset()              //状态栏重置
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light)      //状态栏颜色
                .statusBarDarkFont(true, 0.2f)  //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .init();

        toolbar.setBackgroundColor(ContextCompat.getColor(ProductParameters1300ProActivity.this, R.color.new_light));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_parameters_1300pro;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = (AppCompatTextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        iv = (ImageView) findViewById(R.id.iv);

        tvTitle.setText(getString(R.string.power_产品参数));

        // Navigation simply finishes this screen without setting a result.
        toolbar.setNavigationOnClickListener(view ->finish());
    }

    @Override
    protected void initData() {

    }
}
