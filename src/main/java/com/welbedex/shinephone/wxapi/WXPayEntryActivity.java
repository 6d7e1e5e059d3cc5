/*
 * Receives the WeChat SDK's payment result and turns it into notifications for the rest of the
 * app. onCreate and onNewIntent both pass the incoming intent to the IWXAPI, which calls back
 * onReq or onResp. onResp broadcasts the "fbPayAction" action only for errCode 0 and finishes the
 * activity for every code. It then posts the response to the EventBus default instance, where
 * subscribers can read errCode themselves.
 */
package com.welbedex.shinephone.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.pay.wxpay.WXPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Dispatches the intent that started the activity to this handler's onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    private void initRequest() {
        findViewById(R.id.reg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The keys read below must match the JSON keys exactly, including "timestrap".
                    // A missing key makes getString throw JSONException, which the catch only
                    // prints, so no payment request is built.
                    JSONObject object =    new JSONObject("{\"sign\":\"YOUR_PAY_SIGN\",\"partnerid\":\"YOUR_PARTNER_ID\",\"noncestr\":\"QVfVqS1qK6duEoTE\",\"remark\":\"备注/备用\",\"prepayid\":\"wx201711151458599f17da4f1d0046780428\",\"appid\":\"YOUR_OTHER_WX_APP_ID\",\"timestrap\":\"1510729136\"}");

                    new WXPayUtils.WXPayBuilder()
                            .setAppId(object.getString("appid"))
                            .setPartnerId(object.getString("partnerid"))
                            .setPrepayId(object.getString("prepayid"))
                            .setPackageValue("Sign=WXPay")
                            .setNonceStr(object.getString("noncestr"))
                            .setTimeStamp(object.getString("timestrap"))
                            .setSign(object.getString("sign"))
                            .build().toWXPayNotSign(WXPayEntryActivity.this,object.getString("appid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.goto_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WXPayUtils.WXPayBuilder()
                        .setAppId("YOUR_WX_APP_ID")
                        .setPartnerId("YOUR_PARTNER_ID")
                        .setPrepayId("wx20171114191448d796ab1fcc0091569963")
                        .setPackageValue("Sign=WXPay")
                        .build().toWXPayAndSign(WXPayEntryActivity.this,"YOUR_WX_APP_ID","");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity first started with, since the activity is reused here instead of being
        // recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // errCode 0 is the only case that other components hear about through the broadcast. Every
        // branch finishes the activity, so -1 and the other codes behave the same way.
        if (resp.errCode == 0) {
            Intent intent = new Intent();
            intent.setAction("fbPayAction");
            sendBroadcast(intent);
            finish();
        } else if (resp.errCode == -1) {
            finish();
        } else {
            finish();
        }

        // finish only schedules the activity's end, so this post still runs for every errCode,
        // after any broadcast.
        EventBus.getDefault().post(resp);
    }
}
