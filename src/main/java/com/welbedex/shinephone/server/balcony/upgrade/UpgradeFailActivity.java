/*
 * Shows why a firmware upgrade failed and lets the user retry or leave. start packs the optional
 * local upgrade info as JSON together with an error code and a stage, initData unpacks them, and
 * initView shows the formatted failure text. The retry button uses that data to choose where the
 * flow restarts, and the back button asks before ending the flow.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.local.LocalManager;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.upgrade.bean.LocalUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 升级失败页面
 */
public class UpgradeFailActivity extends BaseBalconyActivity  implements View.OnClickListener {

    private static final String KEY_LOCAL_UPGRADE_INFO = "key_local_upgrade_info";
    private static final String KEY_ERROR_CODE = "key_error_code";
    private static final String KEY_UPGRADE_STAGE = "key_upgrade_stage";

    /**
     * The JSON extra is added only when non-empty, so initData can tell from hasExtra whether a
     * local info was passed.
     */
    public static void start(Context context, String localUpgradeInfoJsonStr, String errorCode, int upgradeStage) {
        Intent intent = new Intent(context, UpgradeFailActivity.class);
        if(!TextUtils.isEmpty(localUpgradeInfoJsonStr)){
            intent.putExtra(KEY_LOCAL_UPGRADE_INFO, localUpgradeInfoJsonStr);
        }
        intent.putExtra(KEY_ERROR_CODE, errorCode);
        intent.putExtra(KEY_UPGRADE_STAGE, upgradeStage);
        context.startActivity(intent);
    }

    private LocalUpgradeInfo localUpgradeInfo;
    private String errorCode;
    /**
     * Stage passed by the caller, 0 when absent; together with errorCode it decides where retry
     * leads.
     */
    private int upgradeStage;
    private TextView tv_error_code;
    private TextView tv_retry;

    @Override
    protected void initData() {
        if(getIntent().hasExtra(KEY_LOCAL_UPGRADE_INFO)){
            localUpgradeInfo = new Gson().fromJson(getIntent().getStringExtra(KEY_LOCAL_UPGRADE_INFO), LocalUpgradeInfo.class);
        }
        errorCode = getIntent().getStringExtra(KEY_ERROR_CODE);
        upgradeStage = getIntent().getIntExtra(KEY_UPGRADE_STAGE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_fail;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_error_code = findViewById(R.id.tv_error_code);
        tv_retry = findViewById(R.id.tv_retry);
        setTitleText(getString(R.string.version_up));
        setLeftIcon(R.drawable.icon_close);
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setOnClickListener(this);
        // With no error code the generic failure title shows; otherwise the code is put into the
        // failure text format.
        tv_error_code.setText(UpgradeErrorHelper.formatUpgradeFailText(this, errorCode));
    }

    @Override
    public void onClick(View v) {
        if(v == tv_retry){
            //重新升级
            if(localUpgradeInfo == null || (upgradeStage == 0 && TextUtils.isEmpty(errorCode))){
                CheckUpgradeInfoActivity.start(this, LocalUpgradeManager.getInstance().getLocalUpgradeType());
            }else{
                FirmwareUpgradeActivity.start(this,new Gson().toJson(localUpgradeInfo));
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // On confirm, LocalManager is destroyed unless isFromSetNet is true, and the screen
        // closes; cancelling the dialog keeps it open.
        new OperationDialog.Builder()
                .hint(getString(R.string.are_you_sure_you_want_to_exit_theupgrade))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        if(confirm){
                            //退出
                            if(!LocalUpgradeManager.getInstance().isFromSetNet()) {
                                LocalManager.destroy();
                            }
                            finish();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
