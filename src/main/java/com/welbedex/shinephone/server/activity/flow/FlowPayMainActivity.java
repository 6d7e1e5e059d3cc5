/*
 * Collects a payment channel and an optional invoice, asks a server for a WeChat or Alipay order,
 * and hands that order to the matching payment SDK. start() packs the amount, year, SIM id and
 * source into the Intent, and onCreate reads them back before the price is shown. The pay button
 * picks one of two order endpoints by payFrom; both store the returned order id in orderId and
 * then launch the SDK. The outcome comes back as a WeChat BaseResp or an Alipay PayResult through
 * EventBus, and each path posts the order id and status to a result endpoint, so orderId must be
 * set before either event arrives.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.flow.FlowInvoiceBean;
import com.welbedex.shinephone.server.listener.OnCirclerDialogListener;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.util.pay.alipay.AliPayUtil;
import com.welbedex.shinephone.util.pay.alipay.AuthResult;
import com.welbedex.shinephone.util.pay.alipay.PayResult;
import com.welbedex.shinephone.util.pay.wxpay.WXPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FlowPayMainActivity extends BaseActivity {

    private static final String TAG = "FlowPayMainActivity";
    @BindView(R.id.tvTotalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.tvNote)
    TextView mTvNote;
    @BindView(R.id.tvInvoice)
    TextView mTvInvoice;
    @BindView(R.id.llInvoice)
    LinearLayout mLlInvoice;
    @BindView(R.id.btnPay)
    Button mBtnPay;
    @BindView(R.id.cbWeChat)
    CheckBox mCbWeChat;
    @BindView(R.id.cbAliPay)
    CheckBox mCbAliPay;
    @BindView(R.id.headerView)
    View headerView;
    /**
     * Payment channel sent to the server: 1 selects the WeChat branch in the success handlers and
     * 0 the Alipay branch. It stays 1 until a checkbox is tapped.
     */
    private int payType = 1;
    private String orderId;
    private String succStr, errStr_2, errStr_1;
    private String[] invoiceStrs;
    /**
     * Amount as passed in, before any invoice surcharge. totalPrice is recomputed from this value
     * on each invoice change, so repeated invoice edits never compound the surcharge.
     */
    private double realTotalPrice;
    /**
     * Amount shown on screen and sent as money in both order requests.
     */
    private double totalPrice;
    private int year;
    private String sns;
    private String simId;
    /**
     * Either 0 or 1, sent as haveInvoice and also used as an index into invoiceStrs, so it must
     * stay within those two values.
     */
    private int isInvoice;
    /**
     * Invoice details passed to FlowInvoiceActivity and replaced by its result. It starts as an
     * empty bean, so the first open of the invoice screen receives a non-null one.
     */
    private FlowInvoiceBean bean = new FlowInvoiceBean();
    /**
     * Chooses the order endpoint and the navigation after a result dialog. initIntent overwrites
     * it with the Intent extra, which is null when the extra is absent.
     */
    private String payFrom = PAY_FROM_SERVER;

    public static final String PAY_FROM_OSS = "PAY_FROM_OSS";
    public static final String PAY_FROM_SERVER = "PAY_FROM_SERVER";

    /**
     * The extra keys written here must match the ones initIntent reads, for example the year goes
     * under year_flow and the price under amount.
     */
    public static void start(Context context, String payFrom, String simId, double totalprice, int year) {
        Intent intent = new Intent(context, FlowPayMainActivity.class);
        intent.putExtra("payFrom", payFrom);
        intent.putExtra("simId", simId);
        intent.putExtra("year_flow", year);
        intent.putExtra("amount", totalprice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_pay_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the payment results posted through
        // EventBus reach the two subscriber methods only while the screen exists.
        EventBus.getDefault().register(this);
        // initIntent must run before initString, because initString prints totalPrice.
        initIntent();
        initString();
        initHeaderView();
        initListener();
    }


    private void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates an order through postPayNewRequest from the account data, the datalog value sns and
     * the invoice choice, then starts the SDK for payType. The loading dialog opened here is
     * dismissed in payResult.
     */
    public void realPay() {
        Mydialog.Show(this);
        PostUtil.postObj(OssUrls.postPayNewRequest(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> map) {
                // When Cons.userBean is null, an empty username is sent instead of throwing.
                map.put("username", Cons.userBean == null ? "" : Cons.userBean.getAccountName());
                map.put("datalog", sns);
                map.put("serverUrl", Cons.getAccount_url());
                map.put("type", payType);
                map.put("year", year);
                map.put("money", totalPrice);
                map.put("haveInvoice", isInvoice);
                // Invoice fields carry data only when an invoice was chosen. Otherwise each key is
                // still sent with an empty string, so the request always has the same key set.
                if (isInvoice != 0 && bean != null) {
                    map.put("invoiceName", bean.getInCompany());
                    map.put("invoiceNum", bean.getInTaxId());
                    map.put("invoicePhone", bean.getInPhone());
                    map.put("invoiceAddr", bean.getInAddress());
                    map.put("remark", bean.getInNote());
                    map.put("invoiceEmail", bean.getInvoiceEmail());
                } else {
                    map.put("invoiceName", "");
                    map.put("invoiceNum", "");
                    map.put("invoicePhone", "");
                    map.put("invoiceAddr", "");
                    map.put("remark", "");
                    map.put("invoiceEmail", "");
                }
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // A result of 1 means the order was created. Any other value shows the server
                    // msg in a dialog, with result as its code.
                    if (result == 1) {
                        if (payType == 1) {
                            // The obj fields feed the WeChat request builder, while the package
                            // value is a fixed string rather than one taken from the response.
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            // 发送微信支付的请求：
                            new WXPayUtils.WXPayBuilder()
                                    .setAppId(obj.getString("appid"))
                                    .setPartnerId(obj.getString("partnerid"))
                                    .setPrepayId(obj.getString("prepayid"))
                                    .setPackageValue("Sign=WXPay")
                                    .setNonceStr(obj.getString("noncestr"))
                                    .setTimeStamp(obj.getString("timestrap"))
                                    .setSign(obj.getString("sign"))
                                    .build()
                                    .toWXPayNotSign(FlowPayMainActivity.this, obj.getString("appid"));
                            // The order id comes from msg and is what payResult later reports with
                            // the WeChat status.
                            FlowPayMainActivity.this.orderId = jsonObject.getString("msg");
                        } else if (payType == 0) {
                            FlowPayMainActivity.this.orderId = jsonObject.getString("msg");
                            // For Alipay, obj is read as a plain order-info string rather than a
                            // JSON object, and the SDK reply comes back through mHandler.
                            AliPayUtil build = new AliPayUtil.AliPayBuilder()
                                    .setOrderInfo(jsonObject.getString("obj")).build();
                            build.toAliPayNotSign(FlowPayMainActivity.this, mHandler);
                        }
                    } else {
                        OssUtils.circlerDialog(FlowPayMainActivity.this, jsonObject.optString("msg"), result, false);
                    }
                } catch (Exception e) {
                    // A missing key or a body that is not JSON is only logged, so no SDK call or
                    // dialog follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String response) {

            }
        });
    }

    /**
     * Follows the same flow as realPay for the OSS source. The request is keyed by simId instead
     * of account data, payType goes under its own key, the app kind comes from AppUtils, orderId
     * is sent empty, and recipients is added to the invoice fields.
     */
    public void getRenewalOfTraffic() {
        Mydialog.Show(this);
        PostUtil.postObj(OssUrls.getRenewalOfTraffic(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> map) {
                map.put("simId", simId);
                map.put("year", year);
                map.put("payType", payType);
                map.put("money", totalPrice);
                map.put("kind", AppUtils.getTypeByPackage(FlowPayMainActivity.this));

                map.put("haveInvoice", isInvoice);
                map.put("orderId", "");
                if (isInvoice != 0 && bean != null) {
                    map.put("invoiceName", bean.getInCompany());
                    map.put("invoiceNum", bean.getInTaxId());
                    map.put("invoicePhone", bean.getInPhone());
                    map.put("invoiceAddr", bean.getInAddress());
                    map.put("remark", bean.getInNote());
                    map.put("recipients", bean.getInContact());
                    map.put("invoiceEmail", bean.getInvoiceEmail());
                } else {
                    map.put("invoiceName", "");
                    map.put("invoiceNum", "");
                    map.put("invoicePhone", "");
                    map.put("invoiceAddr", "");
                    map.put("remark", "");
                    map.put("recipients", "");
                    map.put("invoiceEmail", "");
                }
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        // The response handling matches realPay: WeChat parameters come from obj,
                        // Alipay order info is the obj string, and orderId is taken from msg in
                        // both cases.
                        if (payType == 1) {
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            // 发送微信支付的请求：
                            new WXPayUtils.WXPayBuilder()
                                    .setAppId(obj.getString("appid"))
                                    .setPartnerId(obj.getString("partnerid"))
                                    .setPrepayId(obj.getString("prepayid"))
                                    .setPackageValue("Sign=WXPay")
                                    .setNonceStr(obj.getString("noncestr"))
                                    .setTimeStamp(obj.getString("timestrap"))
                                    .setSign(obj.getString("sign"))
                                    .build()
                                    .toWXPayNotSign(FlowPayMainActivity.this, obj.getString("appid"));

                            FlowPayMainActivity.this.orderId = jsonObject.getString("msg");
                        } else if (payType == 0) {
                            FlowPayMainActivity.this.orderId = jsonObject.getString("msg");
                            AliPayUtil build = new AliPayUtil.AliPayBuilder()
                                    .setOrderInfo(jsonObject.getString("obj")).build();
                            build.toAliPayNotSign(FlowPayMainActivity.this, mHandler);
                        }
                    } else {
                        // A result other than 1 shows the server message with result as the dialog
                        // code.
                        OssUtils.circlerDialog(FlowPayMainActivity.this, jsonObject.optString("msg"), result, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String response) {

            }
        });
    }

    private void initHeaderView() {
        // The left header icon closes the screen.
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.支付));
    }

    /**
     * Caches the strings the result dialogs use later. invoiceStrs is indexed by isInvoice, so
     * entry 0 is shown for no invoice and entry 1 when an invoice is chosen.
     */
    private void initString() {
        succStr = getString(R.string.成功);
        errStr_1 = getString(R.string.all_failed);
        errStr_2 = getString(R.string.all_no);
        mTvTotalPrice.setText("￥" + totalPrice);
        invoiceStrs = new String[]{getString(R.string.m否), getString(R.string.m是)};
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both prices start equal. A missing amount gives 0.0, and a missing year defaults to
            // 1.
            realTotalPrice = totalPrice = intent.getDoubleExtra("amount", 0.0);
            year = intent.getIntExtra("year_flow", 1);
            sns = intent.getStringExtra("sns_flow");
            // A missing payFrom leaves null, which every PAY_FROM_OSS.equals check treats as the
            // server path.
            payFrom = intent.getStringExtra("payFrom");
            simId = intent.getStringExtra("simId");
        }
    }

    @OnClick({R.id.llInvoice, R.id.btnPay, R.id.cbWeChat, R.id.cbAliPay, R.id.llWeChat, R.id.llAliPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llInvoice:
                Intent intent = new Intent(this, FlowInvoiceActivity.class);
                intent.putExtra("invoice", isInvoice);
                intent.putExtra("invoice_bean", bean);
                // Request code 102 is matched in onActivityResult to read the returned bean.
                startActivityForResult(intent, 102);
                break;
            case R.id.cbWeChat:
                // The two checkboxes are forced into a pair, so exactly one is checked after a tap
                // and payType stays in step with what the screen shows.
                mCbWeChat.setChecked(true);
                mCbAliPay.setChecked(false);
                payType = 1;
                break;
            case R.id.cbAliPay:
                mCbAliPay.setChecked(true);
                mCbWeChat.setChecked(false);
                payType = 0;
                break;
            case R.id.btnPay:
                // PAY_FROM_OSS uses the renewal endpoint. Any other value, including null, goes
                // through realPay.
                if (PAY_FROM_OSS.equals(payFrom)) {
                    getRenewalOfTraffic();
                } else {
                    realPay();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the invoice state, price and labels as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // If the result carries no bean, bean becomes null, but the price and labels
                    // keep their last values.
                    bean = data.getParcelableExtra("invoice_bean");
                    if (bean != null) {
                        if (bean.isInvoice()) {
                            isInvoice = 1;
                            // The invoiced price is Arith.mul of realTotalPrice and 1.06, always
                            // taken from the original amount rather than the current total. The
                            // note shows Arith.sub of the two as the included tax.
                            totalPrice = Arith.mul(realTotalPrice, 1.06);
                            mTvNote.setText(String.format("(%s￥%s)", getString(R.string.已含税费), Arith.sub(totalPrice, realTotalPrice) + ""));
                        } else {
                            isInvoice = 0;
                            // Without an invoice, the price reverts to the original amount and the
                            // tax note is cleared.
                            totalPrice = realTotalPrice;
                            mTvNote.setText("");
                        }
                        mTvTotalPrice.setText("￥" + totalPrice);
                        // For example, isInvoice 1 selects invoiceStrs[1], and isInvoice 0 selects
                        // invoiceStrs[0].
                        mTvInvoice.setText(invoiceStrs[isInvoice]);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWXReslut(final BaseResp resp) {
        int errCode = resp.errCode;
        MyControl.circlerDialog(this, errCode == 0 ? succStr : errCode == -1 ? errStr_1 : errStr_2, errCode, new OnCirclerDialogListener() {
            @Override
            public void onCirclerPositive() {
                if (!PAY_FROM_OSS.equals(payFrom)) {
                    jumpTo(FlowOrderRecordActivity.class, true);
                }
            }
        });
        payResult(orderId, errCode + "");
    }

    /**
     * Dismisses the loading dialog and posts the order id with the SDK status as text. The reply's
     * result is read, but nothing here depends on it.
     */
    private void payResult(String orderId, String payResult) {
        Mydialog.Dismiss();
        PostUtil.postObj(OssUrls.postPayResult(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> map) {
                map.put("welbedexOrderId", orderId);
                map.put("status", payResult);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.getInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String response) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAliReslut(PayResult payResult) {
        // Alipay results arrive here after mHandler reposts them, so both SDKs end in payResult.
        payResult(orderId, payResult.getResultStatus());
    }

    String orderInfo = "alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B" +
            "%22body%22%3A%22%E9%87%87%E9%9B%86%E5%99%A8%3AXXXXXXXXXX%2C%E7%BB%AD%E8%B4%B91%E5%B9%B4%E6%B5%81" +
            "%E9%87%8F%22%2C%22out_trade_no%22%3A%2220171115150139611000%22%2C%22product_code%22%3A%22Acme" +
            "+Gprs+%E6%B5%81%E9%87%8F%22%2C%22subject%22%3A%22Acme%E9%87%87%E9%9B%86%E5%99%A8%E6%B5%81" +
            "%E9%87%8F%E7%BB%AD%E8%B4%B9%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A%2" +
            "20.01%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0." +
            "113.10%2Fcommon%2Fnotify&sign=YOUR_SIGN&sign_type=RSA2&times" +
            "tamp=2017-11-15+15%3A01%3A39&version=1.0";
    /**
     * These are the Message.what values mHandler handles: 1 carries a pay result map and 2 carries
     * an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The handler is created during construction on the main thread, so it runs there and can show
     * dialogs directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        OssUtils.circlerDialogStr(FlowPayMainActivity.this, succStr, resultStatus, false, new OnCirclerDialogListener() {
                            @Override
                            public void onCirclerPositive() {
                                // On success, the OSS path closes the screen and the server path
                                // opens the order record. On failure, only the server path
                                // navigates.
                                if (PAY_FROM_OSS.equals(payFrom)) {
                                    finish();
                                } else {
                                    jumpTo(FlowOrderRecordActivity.class, true);
                                }
                            }
                        });
                    } else {
                        OssUtils.circlerDialogStr(FlowPayMainActivity.this, errStr_1, resultStatus, false, new OnCirclerDialogListener() {
                            @Override
                            public void onCirclerPositive() {
                                if (!PAY_FROM_OSS.equals(payFrom)) {
                                    jumpTo(FlowOrderRecordActivity.class, true);
                                }
                            }
                        });
                    }
                    // The result is reposted for every pay status, success or not, so
                    // onEventAliReslut always reports it to the server.
                    EventBus.getDefault().post(payResult);
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        T.toast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        T.toast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
