/*
 * Base for MVP fragments: onCreateView inflates the layout, creates the presenter, and then runs
 * initView(), status bar setup and initData(). Loading dialogs are delegated to the host activity,
 * which must be a BaseActivity. onDestroyView detaches the presenter and drops any EventBus
 * registration a subclass made.
 */
package com.welbedex.power.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welbedex.base.R;
import com.welbedex.common.base.BaseBean;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.base.BaseView;
import com.welbedex.common.utils.AppToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected Context mContext;
    protected Toolbar mToolBar;
    protected P presenter;
    protected ImmersionBar mImmersionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The host activity serves as the context; it is set only here, so it is null before
        // onCreateView.
        mContext = getActivity();
        presenter = createPresenter();
        initView(view);
        initImmersionBar();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so any setup a subclass puts in initListener() repeats
        // each time the fragment returns.
        initListener();
    }


    public void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        // The check avoids unregistering a fragment that never registered itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mToolBar = null;
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {
        hideLoading();
    }

    public void onToast(String msg) {
        AppToastUtils.toast(msg);
    }

    /**
     * Casts the host to BaseActivity, so any other host throws ClassCastException.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getActivity()).hideLoading();
    }

    protected abstract P createPresenter();


    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Unlike the activity version, fitsSystemWindows is not set here.
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.new_light).keyboardEnable(true)
                .init();                       //所有子类都将继承这些相同的属性
    }

    /**
     * A fragment shown again after hide() does not rerun onCreateView, so the status bar settings
     * are reapplied here.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }
}
