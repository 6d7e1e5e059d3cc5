/*
 * Base for the app's MVP screens: it applies the saved language, builds the layout and the
 * presenter, and runs the subclass hooks in a fixed order. onCreate inflates getLayoutId() and
 * creates the presenter before initViews(), initListener(), status bar setup and initData(), so
 * all of these can use it. One lazily built ProgressDialog backs showLoading() and hideLoading().
 * onDestroy dismisses that dialog and then detaches the presenter.
 */
package com.welbedex.power.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbedex.base.R;
import com.welbedex.common.base.BaseBean;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.base.BaseView;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.language.LanguageUtil;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public Context mContext;
    protected ImmersionBar mImmersionBar;
    protected P presenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with LanguageUtil's locale before resources load, so strings follow
        // the in-app language.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(view);
        mContext = this;
        presenter = createPresenter();
        initViews();
        initListener();
        initImmersionBar();
        initData();
        // Leaves screen orientation to the system.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Dark status bar icons and fitsSystemWindows keep content below the status bar;
        // subclasses override this method to change it.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.new_light)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hideLoading();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        // Built on first use and not cancelable by back press or outside taps, so only
        // hideLoading() closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.CustomProgressDialogStyle);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            // The custom layout is set after show() because the dialog builds its own content when
            // first shown and would replace a layout set earlier.
            loadingDialog.setContentView(R.layout.mn_progress_dialog_layout);
            TextView tvShow = loadingDialog.findViewById(R.id.tv_show);
            tvShow.setText(R.string.Loading);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Dropped so the next showLoading() builds a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {
        // Any error code ends the loading state; subclasses add their own handling.
        hideLoading();
    }

    public void onToast(String msg) {
        AppToastUtils.toast(msg);
    }

    protected abstract void initViews();

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initListener() {
    }

}
