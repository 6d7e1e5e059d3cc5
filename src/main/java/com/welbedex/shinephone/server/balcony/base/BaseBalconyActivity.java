/*
 * Provides the shared base for the balcony screens. onCreate inflates the layout from getLayoutId,
 * styles the status bar, registers the activity with the application through a WeakReference, and
 * then calls initData before initView. The title-bar helpers look up fixed view ids for the back
 * icon, title, right icon and right text, and those that check skip views that are absent or of
 * another type. One lazily created ProgressDialog backs showLoading and hideLoading, and onDestroy
 * hides it. attachBaseContext swaps in the locale, and fragment state is stripped from the
 * saved-instance bundle.
 */
package com.welbedex.shinephone.server.balcony.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.LanUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

public abstract class BaseBalconyActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set first so that initView and the title helpers below can find their
        // views.
        setContentView(getLayoutId());
        initStatusBar();
        // A WeakReference keeps the application-level list from holding a finished activity
        // reachable.
        ShineApplication.getInstance().addActivity(new WeakReference<Activity>(this));
        // initData always runs before initView. A subclass that overrides initView must call super
        // to keep the back-icon handling.
        initData();
        initView();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Wires iv_back, when the layout has it, to onBackPressed, so the icon also gets the slide-out
     * transition.
     */
    protected void initView() {
        final ImageView backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Does nothing when tv_title is missing or is not a TextView.
     */
    protected void setTitleText(String content) {
        View view = findViewById(R.id.tv_title);
        if (view instanceof TextView) {
            TextView title = (TextView) view;
            title.setText(content);
        }
    }

    protected void setLeftIcon(@DrawableRes int id) {
        ImageView backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setImageResource(id);
        }
    }

    /**
     * The right icon starts out hidden in the layout only as far as this makes it VISIBLE. The
     * listener replaces any earlier one.
     */
    protected void setRightIcon(@DrawableRes int id, View.OnClickListener clickListener) {
        View rightView = findViewById(R.id.iv_right);
        if (rightView instanceof ImageView) {
            rightView.setVisibility(View.VISIBLE);
            ((ImageView) rightView).setImageResource(id);
            rightView.setOnClickListener(clickListener);
        }
    }

    protected void setRightIconVisible(boolean isVisible) {
        View rightView = findViewById(R.id.iv_right);
        rightView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setRightText(String content, View.OnClickListener clickListener) {
        View rightView = findViewById(R.id.tv_right);
        if (rightView instanceof TextView) {
            rightView.setVisibility(View.VISIBLE);
            ((TextView) rightView).setText(content);
            rightView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed so that it replaces the default transition of the
        // finish just started.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void initStatusBar() {
        //沉浸式状态栏设置
        mImmersionBar = ImmersionBar.with(this);
        // The chained settings take effect only once init is called.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_F2F4F6)
                .init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before any resource is read makes every string and layout of
        // the activity use the locale that LanUtils returns.
        final Context context = LanUtils.getNewLocalContext(newBase);
        super.attachBaseContext(context);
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
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity
        // window.
        hideLoading();
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //清除内容碎片的数据储存
        outState.remove("android:support:fragments");
        // With fragment state removed, fragments are not restored on recreation, and a subclass
        // must rebuild them itself. The same keys are also removed from the nested bundle under
        // the AndroidX saved-state key.
        outState.remove("android:fragments");
        Object savedInstanceState = outState.get("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (savedInstanceState instanceof Bundle) {
            ((Bundle) savedInstanceState).remove("android:support:fragments");
            ((Bundle) savedInstanceState).remove("android:fragments");
        }
    }

    public void showLoading() {
        // The dialog is built once and then reused until hideLoading clears it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(BaseBalconyActivity.this, R.style.CustomProgressDialogStyle);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The back key may cancel the dialog, but touches outside it do not.
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            // The custom layout is set after show, so it replaces the content the dialog builds
            // while showing. tv_show then gets the loading text.
            loadingDialog.setContentView(R.layout.mn_progress_dialog_layout);
            TextView tvShow = loadingDialog.findViewById(R.id.tv_show);
            tvShow.setText(R.string.Loading);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }
}
