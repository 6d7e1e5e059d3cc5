/*
 * Presenter base that holds its view weakly and tracks every request started through addPostQuest,
 * so detachView can cancel them together. getView returns null after detach or once the view is
 * collected, so callers must check it.
 */
package com.welbedex.shinephone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welbedex.shinephone.util.internet.PostUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BasePresenter<V extends BaseView> implements Handler.Callback {

    private WeakReference<V> viewRef;
    public Context context;

    public BasePresenter(Context context, V view) {
        viewRef = new WeakReference<V>(view);
        this.context = context;
    }

    /**
     * Only requests added through addPostQuest land here; others are not cancelled on detach.
     */
    public List<Callback.Cancelable> cancelables = new ArrayList<>();

    public void onDestroy() {
    }


    public void detachView() {
        removeDisposable();
        viewRef = null;
    }


    public void addPostQuest(String url, PostUtil.postListener postListener) {
        Callback.Cancelable sub = PostUtil.postRequest(url, postListener);
        cancelables.add(sub);
    }

    private void removeDisposable() {
        if (cancelables != null) {
            for (Callback.Cancelable sub : cancelables){
                if (sub != null){
                    sub.cancel();
                }
            }
            cancelables.clear();
        }
    }

    /**
     * Assumes the context is an Activity; any other context fails the cast.
     */
    public void activityFinish(){
        ((Activity)context).finish();
    }

    public V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
