/*
 * Edits or deletes one device record on a remote server. A sticky EventBus OssDeviceAllBean
 * supplies the device, decides whether the screen edits the alias or the remark, and prefills the
 * text field. Saving posts the text with an update type to the device-edit endpoint; deleting
 * posts to the same endpoint with update type 2 after a confirmation dialog. On result 1, the
 * success dialog's callback broadcasts a name, remark or delete message carrying the serial number
 * and closes the screen; any other result shows the server's message.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditRemarkSucessMsg;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OssDeviceEditActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.etNameValue)
    EditText mEtNameValue;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvName)
    TextView mTvName;

    /**
     * Device from the sticky event; it stays null until the event arrives, and both server calls
     * return early while it is null.
     */
    private OssDeviceAllBean mOssDeviceEditBean;
    /**
     * Server address taken from the event and sent with every request.
     */
    private String serverAddr;
    //0-更新名称，3-更新备注
    private int editType = 0;
    /**
     * Reset to 0 on every event; save and delete clicks act only while it is 0.
     */
    private int jumpType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_device_edit);
        ButterKnife.bind(this);
        // Registering after binding matters because a pending sticky event is delivered at
        // registration and its handler writes into mEtNameValue. On the main thread that delivery
        // runs at once, so editType is already set by the check below.
        EventBus.getDefault().register(this);

        mTvTitle.setText(R.string.fragment1_edit);
        mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTvRight.setText(R.string.m182保存);

        // The label switches to the remark caption only when the event chose remark mode, for
        // example jumpType 1 with zone 2.
        if (editType == 3) {
            mTvName.setText(R.string.备注);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a bean posted before this screen opened still reaches it when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOssEditEvent(OssDeviceAllBean event) {
        serverAddr = event.getServerAddr();
        jumpType = 0;
        mOssDeviceEditBean = event;
        // Remark mode needs jumpType 1 and zone 1 or 2; for example jumpType 1 with zone 3 falls
        // back to alias mode (0).
        if (event.getJumpType() == 1 && (event.getZone() == 1 || event.getZone() == 2)) {
            editType = 3;
        } else {
            editType = 0;
        }

        if (editType == 3) {
            // An empty remark leaves the field untouched; otherwise the cursor is placed after the
            // prefilled text.
            if (!TextUtils.isEmpty(event.getRemark())) {
                mEtNameValue.setText(event.getRemark());
                mEtNameValue.setSelection(event.getRemark().length());
            }
        } else {
            if (!TextUtils.isEmpty(event.getAlias())) {
                mEtNameValue.setText(event.getAlias());
                mEtNameValue.setSelection(event.getAlias().length());
            }
        }
    }

    /**
     * Sends the deletion request; the confirmation dialog's positive button is its only caller.
     */
    private void deleteOSSDevice() {
        if (mOssDeviceEditBean == null) return;
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceEditV2(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(getLanguage()));
                params.put("serverAddr", serverAddr);
                // Update type 2 marks deletion, and no content parameter is sent.
                params.put("updateType", String.valueOf(2));
                params.put("deviceSn", mOssDeviceEditBean.getSerialNum());
                params.put("deviceType", String.valueOf(mOssDeviceEditBean.getDeviceTypeZone()));
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    int result = jsonObject1.optInt("result");
                    // Only result 1 counts as success; a missing result reads as 0 through optInt.
                    if (result == 1) {
                        OssUtils.showOssDialog(OssDeviceEditActivity.this, getString(R.string.m103操作成功), result, false, () -> {
                            // Listeners learn which serial number was removed only after the user
                            // dismisses the success dialog; then the screen closes.
                            EventBus.getDefault().post(new DeleteDiviceMsg(mOssDeviceEditBean.getSerialNum()));
                            finish();
                        });
                    } else {
                        // getString throws if msg is absent; the catch below swallows that, so no
                        // dialog appears in that case.
                        OssUtils.showOssDialog(OssDeviceEditActivity.this, jsonObject1.getString("msg"), result, false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Sends the save request, updating the alias or the remark depending on editType.
     */
    private void editOSSDevice() {
        if (mOssDeviceEditBean == null) return;
        String alias = mEtNameValue.getText().toString();
        // Empty input is rejected with a toast before any progress dialog or request.
        if (TextUtils.isEmpty(alias)) {
            toast(R.string.all_blank);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceEditV2(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(getLanguage()));
                params.put("serverAddr", serverAddr);
                // Sends 0 to update the alias or 3 to update the remark, matching the mode the
                // event chose.
                params.put("updateType", String.valueOf(editType));
                params.put("deviceSn", mOssDeviceEditBean.getSerialNum());
                // alias is read once before posting, so later edits to the field do not change
                // what is sent or broadcast.
                params.put("content", alias);
                params.put("deviceType", String.valueOf(mOssDeviceEditBean.getDeviceTypeZone()));
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    int result = jsonObject1.optInt("result");
                    if (result == 1) {
                        OssUtils.showOssDialog(OssDeviceEditActivity.this, getString(R.string.all_success), result, false, () -> {
                            // Posts the remark or name message that matches editType, so listeners
                            // update the right field for that serial number.
                            if (editType == 3) {
                                DeviceEditRemarkSucessMsg msg = new DeviceEditRemarkSucessMsg(alias);
                                msg.setSn(mOssDeviceEditBean.getSerialNum());
                                EventBus.getDefault().post(msg);
                            } else {
                                DeviceEditNameSucessMsg msg = new DeviceEditNameSucessMsg(alias);
                                msg.setSn(mOssDeviceEditBean.getSerialNum());
                                EventBus.getDefault().post(msg);
                            }
                            finish();
                        });
                    } else {
                        OssUtils.showOssDialog(OssDeviceEditActivity.this, jsonObject1.getString("msg"), result, false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.vContainer, R.id.tvDelete, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Ignored unless jumpType is 0.
                if (jumpType == 0) {
                    editOSSDevice();
                }
                break;
            case R.id.tvDelete:
                if (jumpType == 0) {
                    // Deletion asks for confirmation first; the positive button runs
                    // deleteOSSDevice and the negative button only dismisses.
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setTitle(getString(R.string.警告))
                            .setText(getString(R.string.dataloggers_declte_prompt))
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteOSSDevice();
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                }

                break;
            // Clicks on the container are consumed with no action.
            case R.id.vContainer:

                break;
        }
    }
}
