/*
 * Fragment base that inflates the subclass layout, binds ButterKnife views and creates the
 * presenter, then calls initView and initData in that order. The toolbar helpers act on mToolBar,
 * which is never assigned here; each one checks for null, so they do nothing until a subclass sets
 * it. onDestroyView unbinds views and detaches the presenter, which cancels its tracked requests.
 * The BaseView callbacks are empty defaults. Permission results are forwarded to EasyPermissions,
 * which reports back through this fragment's PermissionCallbacks.
 */
package com.welbedex.shinephone.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welbedex.shinephone.R;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class NewBaseFragment<P extends BasePresenter> extends Fragment implements BaseView,EasyPermissions.PermissionCallbacks {
    protected P presenter;
    private View contentView;
    private Unbinder unbinder;
    protected Context mContext;
    protected Toolbar mToolBar;

    protected abstract void initView();
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // attachToRoot is false because the fragment manager adds the view itself; the container
        // only supplies layout params.
        contentView = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        mContext = getActivity();
        // The presenter is created before initView and initData so both can use it.
        presenter = createPresenter();
        initView();
        initData();
        return contentView;
    }

    public View getContentView(){
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void initImmersionBar(){
    };

    public void initListener(){
    };

    @Override
    public void onResume() {
        super.onResume();
        // initListener runs on every resume, not just once, so overrides must tolerate repeated
        // calls.
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
        if (null != presenter)
            presenter.detachView();
        // The toolbar reference is dropped with the view; helpers become no-ops until it is set
        // again.
        mToolBar = null;
    }


    public Toolbar getToolBar() {
        return mToolBar;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResultError(String errorString) {

    }

    @Override
    public void showServerError(String error) {

    }

    @Override
    public void showError(String error) {

    }

    protected void setTitle(String title){
        if (mToolBar != null){
            mToolBar.setTitle(title);
        }
    }

    protected void setSubTitle(String subTitle){
        if (mToolBar != null){
            mToolBar.setSubtitle(subTitle);
        }
    }

    protected void setLogo(Drawable drawable){
        if (mToolBar != null){
            mToolBar.setLogo(drawable);
        }
    }

    protected void setNavigationIcon(Drawable drawable) {
        if (mToolBar != null){
            mToolBar.setNavigationIcon(drawable);
        }
    }

    protected void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener){
        if (mToolBar != null){
            mToolBar.inflateMenu(menuRes);
            mToolBar.setOnMenuItemClickListener(listener);
        }
    }

    /**
     * The default back arrow delegates to the host activity's onBackPressed; the overload below
     * lets callers supply their own action.
     */
    protected void setDisplayHomeAsUpEnabled(){
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.icon_return);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener){
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.icon_return);
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    protected void hideToolBarView(){
        // isShown also checks ancestors, so a toolbar under a hidden parent is not hidden here,
        // but showToolBarView will still set it VISIBLE.
        if (mToolBar != null && mToolBar.isShown())
            mToolBar.setVisibility(View.GONE);
    }

    protected void showToolBarView(){
        if (mToolBar != null && !mToolBar.isShown()) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Starts the target activity, then optionally finishes the host activity.
     */
    public void jumpTo(Class<?> clazz, boolean isFinish) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
