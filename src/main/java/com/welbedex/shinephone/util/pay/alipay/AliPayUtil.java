/*
 * Runs Alipay payments through an AliPayBuilder that holds the order string, the RSA2 private key
 * and the app id. build() gives an AliPayUtil that keeps a reference to that same builder.
 * toAliPayNotSign runs PayTask.payV2 with the builder's order string on a new thread and posts the
 * result map to the caller's Handler. toAliPayAndSign first checks the app id and key, then builds
 * and signs the order with OrderInfoUtil2_0. It stores the signed order back into the builder and
 * then calls toAliPayNotSign.
 */
package com.welbedex.shinephone.util.pay.alipay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.welbedex.shinephone.R;

import java.util.Map;

/**
 * Starts Alipay payments through PayTask and posts the result to a Handler.
 */
public class AliPayUtil {

    /**
     * These values go in Message.what so the receiving Handler can tell result kinds apart.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    private AliPayBuilder builder;

    private AliPayUtil(AliPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 不需要配置app_id | RSA2_PRIVATE
     *
     * @param context
     * @param mHandler
     */
    public void toAliPayNotSign(final Activity context, final Handler mHandler) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // and not the caller's.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(builder.getOrderInfo(), true);
                Log.i("msp", result.toString());

                // The Handler receives the result map as msg.obj on its own looper thread, usually
                // the main thread, where UI can be updated.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中执行支付
        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();
    }

    /**
     * 需要配置app_id | RSA2_PRIVATE，否则不能打开！！
     *
     * @param context
     * @param mHandler
     */
    public void toAliPayAndSign(Activity context, Handler mHandler) {
        // If either value is empty, the method only shows a dialog whose OK button closes it, and
        // no payment starts.
        if (TextUtils.isEmpty(builder.getAppId()) || TextUtils.isEmpty(builder.getRsa2Private())) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.reminder))
                    .setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton(context.getString(R.string.all_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
            return;
        }

        // 订单
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(builder.getAppId(), true);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = OrderInfoUtil2_0.getSign(params, builder.getRsa2Private(), true);
        // The order string is the parameter string, an "&", then the signature string from
        // getSign.
        final String orderInfo = orderParam + "&" + sign;

        //设置进入参数
        builder.setOrderInfo(orderInfo);

        toAliPayNotSign(context, mHandler);
    }

    /**
     * Each setter returns the builder for chaining. build() does not copy it, so setters called
     * after build() still change what the AliPayUtil uses.
     */
    public static class AliPayBuilder {
        public String orderInfo;
        public String rsa2Private;
        public String appId;

        public AliPayUtil build() {
            return new AliPayUtil(this);
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public AliPayBuilder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public String getRsa2Private() {
            return rsa2Private;
        }

        public AliPayBuilder setRsa2Private(String rsa2Private) {
            this.rsa2Private = rsa2Private;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public AliPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
