/*
 * Rebuilds the order from the "gdbean" extra and shows its title, receiver line and receive time.
 * The receive button is offered only to the order's own engineer while the status is 2. Pressing
 * it posts the order id to receiveOrder and passes the server's msg and result to
 * OssUtils.circlerDialog.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;

import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The receive step of a work order: who it went to and when it was received. While the order waits
 * to be received (status 2), its engineer accepts it here.
 */
public class OrderReceiveActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.btn_receive)
    Button btnReceive;

    /**
     * Parsed once in onCreate; the click handler reads its id.
     */
    private OssGDQuestionListBean bean;

    /** orderJson: the work order as Gson JSON (OssGDQuestionListBean). */
    public static void start(Context context, String orderJson) {
        Intent intent = new Intent(context, OrderReceiveActivity.class);
        intent.putExtra("gdbean", orderJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receive);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.工单系统));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // Needs the "gdbean" extra as written by start; every line below reads the parsed order.
        bean = new Gson().fromJson(getIntent().getStringExtra("gdbean"), OssGDQuestionListBean.class);
        tvOrderTitle.setText(bean.getTitle());
        // The line has the form "label: jobId(name)", for example "Receiver: J01(Name)".
        tvReceiver.setText(String.format("%s: %s(%s)", getString(R.string.oss_receiver), bean.getEngineerJobId(), bean.getEngineerName()));
        // A null receive time prints as empty rather than "null".
        tvReceiveTime.setText(String.format("%s: %s", getString(R.string.oss_receive_time), bean.getReceiveTime() == null ? "" : bean.getReceiveTime()));
        // Requires a logged-in OSS user whose job id equals the order's engineer job id. A null
        // engineer job id never matches.
        boolean mine = Cons.ossUserBean != null && Cons.ossUserBean.getJobId() != null
                && Cons.ossUserBean.getJobId().equals(bean.getEngineerJobId());
        btnReceive.setVisibility(bean.getStatus() == 2 && mine ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_receive)
    public void onViewClicked() {
        // A progress dialog is shown before the request. Closing it is not done in this method.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.receiveOrder(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("workOrderId", String.valueOf(bean.getId()));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing msg becomes "". A missing or non-numeric result throws and is
                    // caught, so no dialog is shown.
                    OssUtils.circlerDialog(OrderReceiveActivity.this, object.optString("msg"), object.getInt("result"), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A login error shows nothing here.
            @Override
            public void LoginError(String str) {
            }
        });
    }
}
