/*
 * Registers a datalogger to a plant. The plant id and server id arrive through a sticky EventBus
 * event. The user types the serial and check code, or scans the serial, which fills the check code
 * from AppUtils.validateWebbox and submits at once. Both fields must be non-empty before the
 * add-device post is made, and the screen closes only when the server returns result 1.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.OssAddDatalogV2Bean;
import com.welbedex.shinephone.server.activity.MipcaActivityCapture;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OssAddDatalogActivity extends BaseActivity {

    @BindView(R.id.et_input_sn)
    EditText mEtInputSn;
    @BindView(R.id.et_component_power)
    EditText mEtComponentPower;

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;

    private String mPlantId;
    /**
     * Stays -1 until the sticky event arrives; if none arrives, "-1" is sent.
     */
    private int mServerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_add_datalog);
        // Registering delivers an already posted sticky event straight away, on the main thread.
        // The handler touches no views, so it does not matter that binding happens afterwards.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.Register_add_collector);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OssAddDatalogV2Bean bean) {
        mPlantId = bean.getPlantId();
        mServerId = bean.getServerId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ivLeft, R.id.ll_scan, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_scan:
                Intent scanIntent = new Intent();
                scanIntent.setClass(OssAddDatalogActivity.this,
                        MipcaActivityCapture.class);
                scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 105 is the code that onActivityResult checks for.
                startActivityForResult(scanIntent, 105);
                break;
            case R.id.btnNext:
                toConfigDataLogCheck();
                break;
        }
    }


    private void toConfigDataLogCheck() {
        // Both values are trimmed first, so input made only of spaces counts as empty and stops
        // the request with a toast.
        String sn = mEtInputSn.getText().toString().trim();
        String validCode = mEtComponentPower.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            toast(getString(R.string.dataloggers_add_no_number));
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            toast(getString(R.string.请输入正确采集器校验码));
            return;
        }
        Mydialog.Show(OssAddDatalogActivity.this);
        PostUtil.post(OssUrls.postOssAddDevice(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int r = jsonObject.getInt("result");
                    // Shows the server's msg for every result code, before deciding whether to
                    // close.
                    OssUtils.showOssToastOrDialog(OssAddDatalogActivity.this, jsonObject.getString("msg"), r, 1, false, null);
                    if (r == 1) {
                        finish();
                    }
                } catch (Exception e) {
                    toast(getString(R.string.all_failed));
                }
            }

            @Override
            public void Params(Map<String, String> maps) {
                // The fields are read again when the parameters are built, so the values sent are
                // the ones in the boxes at send time.
                maps.put("serverId", String.valueOf(mServerId));
                maps.put("pId", mPlantId);
                maps.put("datalog", mEtInputSn.getText().toString().trim());
                maps.put("validCode", mEtComponentPower.getText().toString().trim());


            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When there is no data, as when the scan is cancelled, everything is skipped except the
        // call to super.
        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case 105:
                            // The scanner puts the serial in the "result" extra.
                            String result = data.getExtras().getString("result");
                            System.out.println("result=" + result);
                            if (TextUtils.isEmpty(result)) {
                                toast(R.string.dataloggers_add_no_number);
                                return;
                            }
                            if (!result.equals("")) {
                                mEtInputSn.setText(result);
                                // The check code is worked out from the scanned serial, and the
                                // two are submitted without a second tap.
                                mEtComponentPower.setText(AppUtils.validateWebbox(result));
                                toConfigDataLogCheck();
                            }

                            break;
                    }
                    break;
            }

        }


        // Called for every result, including ones this screen does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
