/*
 * Abstract activity base that inflates the subclass layout, styles the status bar, registers
 * itself weakly with the application, then lets subclasses load data and build views. Shared
 * title-bar helpers look up fixed ids (back arrow, title, right text, right icon) and wire text,
 * images and clicks to them. The base context is swapped for a locale-adjusted one before
 * creation. Saved state is stripped of fragment entries, so fragments are not restored from it
 * after recreation.
 */
package com.welbedex.shinephone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.LanUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

public abstract class BaseActivityV2 extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent means the root view's XML layout params are not applied
        // until setContentView attaches it.
        View inflate = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(inflate);
        // Order matters: content first, then status bar, then registration, then initData before
        // initView, so an initView override can rely on data prepared in initData.
        initStatusBar();
        // The weak reference lets the activity be collected after it is destroyed even though the
        // application still lists it.
        ShineApplication.getInstance().addActivity(new WeakReference<Activity>(this));
        initData();
        initView();

    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initView() {
        // The back arrow is optional; layouts without iv_back simply get no listener.
        ImageView iv_back = findViewById(R.id.iv_back);
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 设置标题文字
     * @param title
     */
    protected void setTitleText(String title) {
        // A missing view is null and fails instanceof, so a layout without tv_title makes this a
        // silent no-op.
        View tvTitle = findViewById(R.id.tv_title);
        if (tvTitle instanceof TextView) {
            ((TextView)tvTitle).setText(title);
        }
    }

    /**
     * 设置右边的文本和点击事件
     * @param content
     * @param onClickListener
     */
    protected void setRightText(String content,View.OnClickListener onClickListener) {
        // Requires tv_right in the layout; a null lookup throws on setVisibility. A non-TextView
        // still becomes visible and clickable.
        View tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        if (tvRight instanceof TextView) {
            ((TextView)tvRight).setText(content);
        }
        tvRight.setOnClickListener(onClickListener);
    }
    /**
     * 设置右边的图标和点击事件
     * @param imageRes
     * @param onClickListener
     */
    protected void setRightImage(int imageRes,View.OnClickListener onClickListener) {
        // Requires iv_right in the layout; a view that is not an ImageView is shown and wired but
        // gets no image.
        View ivRight = findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        if (ivRight instanceof ImageView) {
            ((ImageView)ivRight).setImageResource(imageRes);
        }
        ivRight.setOnClickListener(onClickListener);
    }

    protected void setRightImageVisible(boolean visible) {
        View ivRight = findViewById(R.id.iv_right);
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the slide pair; the back arrow from initView
        // also goes through here.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void initStatusBar() {
        // Kept in a field so subclasses can adjust the same bar configuration later.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)//状体栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so every resource lookup in the activity uses the locale from
        // LanUtils.
        super.attachBaseContext(LanUtils.getNewLocalContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment keys are removed both at top level and inside the androidx saved-state registry
        // bundle, so a recreated activity has no fragment state to restore.
        outState.remove("android:support:fragments");
        outState.remove("android:fragments");
        Object savedInstanceState = outState.get("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (savedInstanceState instanceof Bundle) {
            Bundle bundle = (Bundle) savedInstanceState;
            bundle.remove("android:support:fragments");
            bundle.remove("android:fragments");
        }
    }
}
