/*
 * Reads the shared DatalogConfigBean from ConfigValues. For the two adding config types it
 * immediately calls DatalogApUtil.toAddDatalog, and the callback writes the result into the detail
 * text. The Retry button is shown only after a failed add, and it repeats the same call. Done also
 * branches on the config type.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.DatalogApUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The datalogger joined the router and reached the server. When the run adds it to a plant
 * (config_add, config_add_login) it is added here; Done goes home (after a registration's login)
 * or back out of the configuration screens.
 */
public class DatalogConfigSuccessActivity extends BaseActivity {
    /**
     * The configuration saved by the earlier steps. It is read once in onCreate and then used by
     * both addDatalog and done.
     */
    private DatalogConfigBean bean;
    private TextView tvDetail;
    private View btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_config_result);
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.config_datalog);
        ((TextView) findViewById(R.id.tv_result)).setText(R.string.config_net_success);
        tvDetail = findViewById(R.id.tv_result_detail);
        btnRetry = findViewById(R.id.btn_retry);
        // Retry stays hidden until an add attempt fails.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(v -> addDatalog());
        findViewById(R.id.btn_done).setOnClickListener(v -> done());
        bean = ConfigValues.getInstance().getConfigBean();
        // For any other config type nothing is added, and the screen only reports the network
        // success.
        if ("config_add".equals(bean.getConfigType()) || "config_add_login".equals(bean.getConfigType())) {
            addDatalog();
        }
    }

    private void addDatalog() {
        String sn = bean.getSerialNumber();
        // The flag argument is true only when the bean's action is "101". The serial number is
        // passed twice: once as it is and once through AppUtils.validateWebbox.
        DatalogApUtil.toAddDatalog(this, "101".equals(bean.getAction()), sn, AppUtils.validateWebbox(sn), bean.getUserId(),
                bean.getPlantId(), bean.getServerId(), new IDatalogAddCallback() {
                    @Override
                    public void addDatalogSuccess(Context context) {
                        btnRetry.setVisibility(View.GONE);
                        tvDetail.setText(R.string.m添加成功_ios);
                        // A successful add posts DatalogerOpera, so subscribers such as
                        // DataloggerListActivity reload their data.
                        EventBus.getDefault().post(new DatalogerOpera());
                    }

                    @Override
                    public void addDatalogFail(Context context, String msg) {
                        // A failure message of exactly "506" gets its own text. Any other message
                        // gets the generic add-failed text.
                        tvDetail.setText("506".equals(msg) ? R.string.dataloggers_add_no_exist : R.string.添加失败);
                        btnRetry.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void netWorkError() {
                        tvDetail.setText(R.string.添加失败);
                        btnRetry.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void done() {
        // Only config_add_login opens MainActivity through ServerLoginUtils. Every type then
        // finishes and calls ConfigUtils.clearActivity.
        if ("config_add_login".equals(bean.getConfigType())) {
            ServerLoginUtils.jumpActivity(this, MainActivity.class);
        }
        finish();
        ConfigUtils.clearActivity();
    }
}
