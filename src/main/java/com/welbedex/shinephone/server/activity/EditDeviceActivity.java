/*
 * Edits a device's alias or deletes the device. The device is identified by the deviceId,
 * deviceType and deviceAilas extras that start() puts on the intent. The save action on tvRight
 * and the delete action on tvDelete both go through editDevice, with updateType 0 or 2. editDevice
 * asks for confirmation in a CircleDialog and only then posts to Urlsutil.editDivice(). A "200"
 * reply is announced over EventBus before the screen closes: a delete sends DeleteDiviceMsg plus a
 * monitor notification, and a rename sends DeviceEditNameSucessMsg. The replies "501" and "502"
 * only show toasts.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteInverterOrDataloggerSuccessMonitor;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDeviceActivity extends BaseActivity {

    private Unbinder bind;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.guideLeft15)
    Guideline guideLeft15;
    @BindView(R.id.guideRight15)
    Guideline guideRight15;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.ivMore11)
    ImageView ivMore11;
    @BindView(R.id.rlMore11)
    RelativeLayout rlMore11;
    @BindView(R.id.clName)
    ConstraintLayout clName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    private String deviceId;
    private String deviceAilas;
    private String deviceType;
    /**
     * initIntent overwrites this empty default with getStringExtra("invType"). start() puts no
     * such extra, so a screen opened through start() holds null here, and null is what goes into
     * the request's invType parameter.
     */
    private String invType="";

    /**
     * The argument order differs from the extras: sn becomes "deviceId", dtl becomes "deviceAilas"
     * and datalogType becomes "deviceType".
     */
    public static void start(Context context, String sn, String dtl, String datalogType) {
        Intent intent = new Intent(context, EditDeviceActivity.class);
        intent.putExtra("deviceId", sn);
        intent.putExtra("deviceType", datalogType);
        intent.putExtra("deviceAilas", dtl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device);
        bind = ButterKnife.bind(this);
        initIntent();
        initViews();
    }

    private void initIntent() {
        deviceId = getIntent().getStringExtra("deviceId");
        deviceAilas = getIntent().getStringExtra("deviceAilas");
        deviceType = getIntent().getStringExtra("deviceType");
        invType = getIntent().getStringExtra("invType");
    }

    private void initViews() {
        tvTitle.setText(R.string.fragment1_edit);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setText(R.string.m182保存);
        // Prefills the current alias with the cursor at its end; with no alias, the field keeps
        // its layout default.
        if (!TextUtils.isEmpty(deviceAilas)) {
            etNameValue.setText(deviceAilas);
            etNameValue.setSelection(deviceAilas.length());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight,R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Save sends the current text with updateType 0; delete sends empty content with
                // updateType 2.
                editDevice(etNameValue.getText().toString(), 0);
                break;
            case R.id.tvDelete:
                editDevice("",2);
                break;
            default:
                break;
        }
    }

    /**
     * content and updateType are final so the dialog listener and the request listener can capture
     * them; a delete skips the blank check because it passes "" as its content.
     */
    private void editDevice(final String content, final int updateType) {
        if (Cons.isflag) {
            T.toast(R.string.all_experience);
            return;
        }

        String text = "";
        if (updateType == 2){
            text = getString(R.string.m134是否确定删除设备);
        }else {
            text = getString(R.string.dataloggers_dialog_change);
            if (TextUtils.isEmpty(content)) {
                T.toast(R.string.all_blank);
                return;
            }
        }
        // Nothing is posted until the user presses the positive button; the negative button has no
        // listener, so it only closes the dialog.
        new CircleDialog.Builder()
                .setWidth(.75f)
                .setTitle(getString(R.string.温馨提示))
                .setText(text)
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      Mydialog.Show(EditDeviceActivity.this);
                        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
                            @Override
                            public void success(String json) {
                                try {
                                    JSONObject obj1 = new JSONObject(json);
                                    // optString returns "" when "msg" is absent, so no status
                                    // branch matches and no toast or event follows.
                                    String result = obj1.optString("msg");
                                    // The checks compare one string, so at most one of the three
                                    // branches runs; any other code passes silently.
                                    if (result.equals("200")) {
                                        if (updateType==2){
                                            // Carries the deleted device's id to EventBus
                                            // subscribers, then notifies
                                            // DeleteInverterOrDataloggerSuccessMonitor as well.
                                            EventBus.getDefault().post(new DeleteDiviceMsg(deviceId));
                                            DeleteInverterOrDataloggerSuccessMonitor.notifyDeleteInverterOrDataloggerSuccess();
                                        }else {
                                            // The event carries the new name, so subscribers can
                                            // update their display without reloading.
                                            EventBus.getDefault().post(new DeviceEditNameSucessMsg(content));
                                        }
                                        toast(R.string.all_success);
                                        finish();
                                    }
                                    if (result.equals("501")) {
                                        toast(R.string.all_failed);
                                    }
                                    if (result.equals("502")) {
                                        toast(R.string.inverterset_set_no_facility);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void Params(Map<String, String> params) {
                                // deviceSn, deviceType and invType are read from the activity's
                                // fields when the request is built; content and updateType come
                                // from editDevice's captured arguments.
                                params.put("deviceSn", EditDeviceActivity.this.deviceId);
                                params.put("deviceType", EditDeviceActivity.this.deviceType);
                                params.put("content", content);
                                params.put("invType", invType);
                                // Sent as the decimal string "0" for a rename or "2" for a delete.
                                params.put("updateType", String.valueOf(updateType));
                            }

                            @Override
                            public void LoginError(String error) {
                            }
                        });
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }
}
