/*
 * Connects one Observable subscription to a BaseView. onStart shows the loading dialog, each item
 * goes to onSuccess, and the single terminal event, onError or onComplete, hides the dialog again.
 * Errors reach the subclass as text; the view also gets the status code when the error is an HTTP
 * one.
 */
package com.welbedex.common.base;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands a request's reply to onSuccess or its failure to onError, showing the view's loading
 * dialog meanwhile when asked to.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseView view;
    private final boolean isShowDialog;

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    /**
     * DisposableObserver calls this once on subscription, before any item arrives.
     */
    @Override
    protected void onStart() {
        if (isShowDialog && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (isShowDialog && view != null) {
            view.hideLoading();
        }
        // Only HttpException carries a status code. Network or parsing failures reach only the
        // string onError.
        if (e instanceof HttpException && view != null) {
            view.onErrorCode(new BaseBean(((HttpException) e).code(), e.getMessage()));
        }
        // Falls back to toString, so subclasses never receive a null message.
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        if (isShowDialog && view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
