package com.welbedex.shinephone.base;

import android.os.Bundle;

import com.welbedex.shinephone.util.Mydialog;

import butterknife.ButterKnife;

/**
 * Presenter screen: sets getLayoutId(), binds its views, creates the presenter, then runs
 * initViews() and initData(). isvisible tells whether the screen is in front.
 */
public abstract class NewBaseActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P presenter;
    protected boolean isvisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        findViewByIdReplaceButterKnife();
        presenter = createPresenter();
        initViews();
        initData();
        initListener();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /** Sets the screen's listeners, after its views and data. */
    protected void initListener() {
    }

    /**
     * Looks up the views of screens that do not bind them with ButterKnife.
     */
    protected void findViewByIdReplaceButterKnife() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        Mydialog.Show(this);
    }

    @Override
    public void hideLoading() {
        Mydialog.Dismiss();
    }

    @Override
    public void showResultError(String errorString) {
        toast(errorString);
    }

    @Override
    public void showServerError(String error) {
        toast(error);
    }
}
