/*
 * Shows the details of one recharge order as a label/value list and lets the user cancel or resume
 * payment of that order. The order arrives as a sticky EventBus event in onEventOrderBean, which
 * pairs each value with the label at the same index in keys and hands the rows to the adapter.
 * Cancel and continue both go through updatePayStatus2, which posts to the server and, when
 * resuming, starts the WeChat (type 1) or Alipay (type 0) SDK. The SDK result comes back over
 * EventBus and payResult reports it to the server, using the orderId field saved from the resume
 * response.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.flow.FlowOrderDetailAdapter;
import com.welbedex.shinephone.server.bean.flow.FlowOrderRecordBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.flow.FlowUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.pay.alipay.AliPayUtil;
import com.welbedex.shinephone.util.pay.alipay.AuthResult;
import com.welbedex.shinephone.util.pay.alipay.PayResult;
import com.welbedex.shinephone.util.pay.wxpay.WXPayUtils;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 充值订单页面
 */
public class FlowOrderDeticalActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Adapter over mList; onEventOrderBean replaces its rows with setNewData, and row 0 is always
     * the order number that the cancel and continue actions read.
     */
    private FlowOrderDetailAdapter mAdapter;
    private List<Map.Entry<String, Object>> mList;
    /**
     * Thirteen row labels; index i labels values[i] in onEventOrderBean, so adding, removing or
     * reordering an entry needs the same change there.
     */
    private String[] keys;
    @BindView(R.id.headerView)
    View headerView;
    /**
     * Footer holding the cancel and continue buttons; it is attached only for orders whose status
     * is 2.
     */
    private View footerView;
    private TextView tvRight;
    private Button btnCancel; // 取消按钮
    private Button btnContinue; // 继续
    private String succStr = "支付成功";
    private String errStr_1 = "支付失败";
    private String errStr_2 = "支付取消";
    /**
     * Payment type of the shown order, -1 until onEventOrderBean sets it; updatePayStatus2 starts
     * a payment SDK only for 1 or 0, so any other value starts nothing after a successful
     * response.
     */
    private int pay_type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_order_detical);
        ButterKnife.bind(this);
        initHeaderView();//初始化标题
        initString();
        initRecyclerView();
        initListener();
        // Registered last so that a pending sticky order event, which EventBus delivers during
        // register, finds keys and mAdapter already built; registering earlier would hit null
        // fields.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化监听-取消事件-继续支付
     */
    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 取消支付
                // Row 0 holds the order number because keys[0] is the order-number label; the type
                // 0 passed here is not sent, since updatePayStatus2 adds type only when kind is 1.
                updatePayStatus2((String) mAdapter.getItem(0).getValue(),
                        0,0);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePayStatus2((String) mAdapter.getItem(0).getValue(),
                        1,pay_type);

            }
        });

    }

    /**
     * 初始化标题
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        setHeaderTitle(headerView, "交易记录");
        tvRight = setHeaderTvTitle(headerView, "继续操作", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePayStatus1();
            }
        });
        // INVISIBLE hides the header action while keeping its space in the layout.
        MyUtils.hideAllView(View.INVISIBLE,tvRight);
    }

    /**
     * 操作订单支付状态
     */
    private void updatePayStatus1() {
        String[] mStrings = {"取消支付","继续支付"};
        CircleDialogUtils.showCommentItemDialog(FlowOrderDeticalActivity.this, getString(R.string.m225请选择), Arrays.asList(mStrings), Gravity.CENTER, new OnLvItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position doubles as kind: index 0 of mStrings is cancel (kind 0) and
                // index 1 is continue (kind 1, sent with the stored pay_type).
                if (position == 1){ // 继续支付
                    updatePayStatus2((String) mAdapter.getItem(0).getValue(),
                            position,pay_type);
                }else {
                    updatePayStatus2((String) mAdapter.getItem(0).getValue(),
                            position,0);
                }
                return true;
            }
        });
    }

    /**
     * 操作订单支付状态
     * @param welbedexOrderId 订单ID
     * @param kind 操作类型 0-取消 1-继续
     * @param type 支付方式
     */
    private void updatePayStatus2(final String welbedexOrderId, final int kind, final int type) {

        Mydialog.Show(this);
        PostUtil.post(OssUrls.postupdateStatus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("welbedexOrderId",welbedexOrderId);
                map.put("kind",String.valueOf(kind));
                // The server gets a payment type only for a resume; a cancel sends just
                // welbedexOrderId and kind.
                if (kind == 1){ // 继续操作
                    map.put("type",String.valueOf(type));
                }
            }

            @Override
            public void success(String page) {
                try {
                    JSONObject jsonObject = new JSONObject(page);
                    int result = jsonObject.getInt("result");
                    if (kind == 0){ // 取消
                        MyControl.circlerDialog(FlowOrderDeticalActivity.this,jsonObject.getString("msg"),result,true);
                    }else { // 继续支付
                        if (result==1){
                            if (type == 1){// 微信
                                // WeChat branch: every signing field comes from the response's
                                // obj, read under the server's key names (including "timestrap"),
                                // while the package value is the fixed "Sign=WXPay".
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                                builder.setAppId(obj.getString("appid"))
                                        .setPartnerId(obj.getString("partnerid"))
                                        .setPrepayId(obj.getString("prepayid"))
                                        .setPackageValue("Sign=WXPay")
                                        .setNonceStr(obj.getString("noncestr"))
                                        .setTimeStamp(obj.getString("timestrap"))
                                        .setSign(obj.getString("sign"))
                                        .build()
                                        .toWXPayNotSign(FlowOrderDeticalActivity.this,obj.getString("appid"));
                                // On a resume the response's msg carries the order id, which is
                                // stored in orderId so that the later SDK result can be reported
                                // against it.
                                orderId = jsonObject.getString("msg");
                            }else if (type==0){// 阿里
                                orderId = jsonObject.getString("msg");
                                // Alipay branch: obj is the order-info string. The SDK result is
                                // delivered to mHandler, which reposts it as a PayResult event.
                                new AliPayUtil.AliPayBuilder()
                                        .setOrderInfo(jsonObject.getString("obj"))
                                        .build()
                                        .toAliPayNotSign(FlowOrderDeticalActivity.this,mHandler);
                            }
                        } else {
                            MyControl.circlerDialog(FlowOrderDeticalActivity.this,jsonObject.getString("msg"),result,false);
                        }
                    }
                }catch (Exception e){
                    // Parse errors, for example a missing obj, are only logged, so no payment
                    // starts and no dialog appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String mString) {

            }
        });
    }

    /**
     * 微信订单返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWXReslut(BaseResp resp) {
        // The message is chosen from errCode: 0 gives succStr, -1 gives errStr_1 and any other
        // code gives errStr_2. For example, -2 shows the cancel text.
        int result = resp.errCode;
        MyControl.circlerDialog(FlowOrderDeticalActivity.this,
                (result==0?succStr:
                        (result==-1?errStr_1:errStr_2)),
                result,
                true);
        // The raw code goes to the server as a string, for example "0" or "-2", against the
        // orderId saved from the resume response.
        payResult(orderId,""+resp.errCode); // 发送结果到服务器
    }

    /**
     * 发送结果到服务器
     * @param orderId 订单号
     * @param status 操作状态
     */
    private void payResult(final String orderId, final String status) {
        // Closes the loading dialog that updatePayStatus2 opened, because a payment result ends
        // the resume flow.
        Mydialog.Dismiss();
        // 发送支付结果
        PostUtil.postObj(OssUrls.postPayResult(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> params) {
                params.put("welbedexOrderId",orderId);
                params.put("status",status);
            }

            @Override
            public void success(String page) {
                try {
                    new JSONObject(page).getInt("result");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String mString) {

            }
        });
    }

    /**
     * 阿里支付后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAliReslut(PayResult reslut) {
        // Receives the PayResult that mHandler posts and forwards the SDK status string unchanged,
        // so both payment kinds are reported through payResult.
        payResult(orderId,reslut.getResultStatus());
    }

    /**
     * Set only by a successful resume response in updatePayStatus2; it stays null if no resume has
     * happened.
     */
    private String orderId;

    /**
     * 支付宝支付结果信息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        OssUtils.circlerDialogStr(FlowOrderDeticalActivity.this,succStr,resultStatus,true,null);
                        // 判断resultStatus 为9000则代表支付成功
                    } else {
                        OssUtils.circlerDialogStr(FlowOrderDeticalActivity.this,errStr_1,resultStatus,true,null);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                    }
                    // Reposting on EventBus hands the result to onEventAliReslut, which reports it
                    // to the server.
                    EventBus.getDefault().post(payResult);
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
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

        ;
    };

    /**
     * 初始化语言项
     */
    private void initString() {
        // The order must match the values array in onEventOrderBean. Only the email label comes
        // from resources, and the rest are literals.
        keys = new String[]{"订单号","支付结果","支付金额","支付时间",
                "采集器序列号","续费年限","续费账号",
                "发票抬头","企业税号","开票状态",
                getString(R.string.m电子邮箱_ios),"备注",
                "暂未续费成功序列号"};
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Inflating against the RecyclerView's parent without attaching it gives the footer proper
        // layout params; onEventOrderBean attaches it to the adapter later when needed.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_flow_order_detical_act,
                (ViewGroup) mRecyclerView.getParent(),false);

        btnCancel = footerView.findViewById(R.id.btnCancel);
        btnContinue = footerView.findViewById(R.id.btnContinue);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        // The adapter starts empty and stays empty until the sticky order event fills it.
        mAdapter = new FlowOrderDetailAdapter(mList);


        mRecyclerView.setAdapter(mAdapter);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventOrderBean(FlowOrderRecordBean bean) {
        LogUtil.i(bean.toString());
        // Thirteen values in the same order as keys; the status and billing fields are turned into
        // display text by FlowUtil.
        Object[] values = new Object[]{bean.getWelbedexOrderId(),
                FlowUtil.getPayRestultByStatus(bean.getStatus(),this),bean.getMoney(),bean.getGmt_create(),
                bean.getDatalogSn(),bean.getYear(),bean.getUsername(),
                bean.getInvoiceName(),bean.getInvoiceNum(),FlowUtil.getBillingStatus(bean.getBillingStatus(),this),
                bean.getInvoiceEmail(),bean.getRemark(),bean.getFailureDatalog()};

        // A LinkedHashMap keeps the rows in keys order; a repeated label would overwrite the
        // earlier row and leave fewer rows.
        Map<String,Object> map = new LinkedHashMap<>();
        for (int i = 0,length = values.length; i < length; i++) {
            // Null fields become empty strings, so every label still gets a row.
            if (values[i] == null){
                values[i] = "";
            }
            map.put(keys[i],values[i]);
        }

        List<Map.Entry<String,Object>> objectEntry = new ArrayList<>(map.entrySet());
        mAdapter.setNewData(objectEntry);

        // 移除粘性事件
        EventBus.getDefault().removeStickyEvent(bean);
        // The footer is removed for every other status, so a second event for a different order
        // does not leave stale buttons.
        if (bean.getStatus() == 2) // 显示底部
            mAdapter.addFooterView(footerView);
        else
            mAdapter.removeFooterView(footerView);
        // Stored for the continue actions, which pass it as the payment type.
        pay_type = bean.getPay_type();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so that EventBus no longer delivers events to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


}
