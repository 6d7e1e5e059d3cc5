package com.welbedex.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welbedex.common.utils.AppPrefsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Presenter of a power-station screen: its requests go through apiServer on the CES host and are
 * dropped, with the handler's messages, when the view detaches.
 */
public class BasePresenter<V extends BaseView> implements Handler.Callback {
    protected Context context;
    protected V baseView;
    protected ApiServer apiServer;
    public Handler handler;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, V baseView) {
        this.context = context;
        this.baseView = baseView;
        apiServer = new Retrofit.Builder()
                .baseUrl(AppPrefsUtils.getCesUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    /**
     * A handler on the main thread whose messages come to handleMessage.
     */
    protected void initHandler(Context context) {
        handler = new Handler(context.getMainLooper(), this);
    }

    protected <T> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        disposables.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        baseView = null;
    }

    /**
     * The screen is closing: as detachView.
     */
    public void onDestroy() {
        detachView();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
