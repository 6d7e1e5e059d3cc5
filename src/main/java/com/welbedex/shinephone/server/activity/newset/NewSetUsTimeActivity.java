/*
 * Screen for editing one time-valued device setting and sending it to the server. The device
 * description arrives as a sticky NewSetJumpBean event, which sets mBean, the title and the
 * starting value taken from its default JSON. The optional read action asks the server for the
 * current value, and the sync checkbox swaps the field between the phone's current date and the
 * last known value held in systemTime. Confirming builds a MixSetBean and picks one MyControl call
 * by device type. Each call's result code goes to the Handler for that device family.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadValueBean;
import com.welbedex.shinephone.server.handler.InverterServerHandler;
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.server.handler.StorageServerHandler;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also listens to its own sync checkbox through onCheckedChanged, wired up in init.
 */
public class NewSetUsTimeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvReadContent1)
    TextView tvReadContent1;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.btnOK)
    Button btnOK;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbSynchronizeTime;
    @BindView(R.id.tv_synchronize_time)
    AppCompatTextView tvSynchronizeTime;
    /**
     * Set only by onEventNewSet; onCreate, the read request and the setting methods all read it
     * once it is set.
     */
    private NewSetJumpBean mBean;
    /**
     * Last value that came from the default JSON, a server read or a manual pick; unchecking the
     * sync box restores it to the field.
     */
    private String systemTime = "";
    /**
     * Each handler gets a result code as the message's what value; the storage handler serves
     * device types 1, 2 and 3.
     */
    private Handler handlerInvServer = new InverterServerHandler(this, true);
    private Handler handlerMaxServer = new MaxServerHandler(this); //max
    private Handler handlerStorageServer = new StorageServerHandler(this);
    private Handler handlerMixServer = new MixServerHandler(this, true); //mix
    private Handler handlerSpaServer = new SpaServerHandler(this, true); //spa

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_us_time);
        ButterKnife.bind(this);
        // With a sticky NewSetJumpBean already posted, registering from the main thread delivers
        // it to onEventNewSet before register returns, so mBean is set by the time it is read two
        // lines below.
        EventBus.getDefault().register(this);
        init();
        // The read action is shown only when the bean names a read type and set-reading is enabled
        // in Cons; otherwise it is hidden.
        if (!TextUtils.isEmpty(mBean.getReadType()) && Cons.isOpenSetRead()) {
            MyUtils.showAllView(tvRight);
            tvRight.setText(R.string.m370读取);
        } else {
            MyUtils.hideAllView(4, tvRight);
        }
    }

    private void init() {
        cbSynchronizeTime.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a bean posted before this activity opened is still delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventNewSet(NewSetJumpBean bean) {
        this.mBean = bean;
        tvTitle.setText(bean.getTitle());
        setDefaultValue();
    }

    private void setDefaultValue() {
        String defaultJson = mBean.getDefaultJson();
        // Expects a shape like {"result":1,"obj":{key:{id:value}}}, where key comes from the
        // device type and id is the setting's id. A missing key throws, is caught, and leaves the
        // field and systemTime unchanged.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject object = new JSONObject(defaultJson);
                // A result other than 1 leaves the field blank.
                if (object.getInt("result") == 1) {
                    JSONObject jsonObject = object.getJSONObject("obj");
                    if (jsonObject != null) {
                        String param1 = MyUtils.getKeyByDeviceType(mBean.getDeviceType());
                        // An empty value is ignored, so the field keeps whatever text it already
                        // had.
                        String value = jsonObject.getJSONObject(param1).getString(mBean.getId());
                        if (!TextUtils.isEmpty(value)) {
                            tvContent1.setText(value);
                            systemTime = value;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void readType() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The serial number, the read type string and the setting id tell the server which
                // value to read.
                params.put("serialNum", mBean.getDeviceSn());
                params.put("deviceTypeStr", mBean.getReadType());
                params.put("paramId", mBean.getId());
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String response) {
                try {
                    ReadTypeBean readType = new Gson().fromJson(response, ReadTypeBean.class);
                    // On result 1 the value goes both to the field and to systemTime, so it also
                    // becomes the value the sync checkbox restores. Any other result shows a
                    // read-failed toast, and a parse error is only printed.
                    if (readType.getResult() == 1) {
                        toast(R.string.all_success);
                        String value = readType.getObj().getParam1();
                        if (!TextUtils.isEmpty(value)) {
                            tvContent1.setText(value);
                            systemTime = value;
                        }
                    } else T.make(getString(R.string.m376读取失败), ShineApplication.context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String response) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tvContent1, R.id.btnOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                if (mBean == null) {
                    return;
                }
                // Nothing is sent while the inherited isEmpty check reports the field empty.
                if (!isEmpty(tvContent1)) {
                    // Formatting with "%s" gives back the trimmed field text unchanged, so the
                    // displayed time is sent as is.
                    String param1 = String.format("%s", tvContent1.getText().toString().trim());
                    MixSetBean mixSetBean = new MixSetBean();
                    mixSetBean.setSerialNum(mBean.getDeviceSn());
                    mixSetBean.setType(mBean.getId());
                    mixSetBean.setParam1(param1);
                    // Only serverType 0 sends anything. Among the device types, 0 goes to the
                    // inverter call, 1 and 2 to the storage call, 3 to the SPF5k call, 4 to mix, 5
                    // to max, 7 to spa, and 19 or 20 to tlx. Any other type sends nothing.
                    if (mBean.getServerType() == 0) {
                        switch (mBean.getDeviceType()) {
                            case 0:
                                serverInvSet(mixSetBean);
                                break;
                            case 1:
                            case 2:
                                serverStorage3kSet(mixSetBean);
                                break;
                            case 5:
                                serverMaxSet(mixSetBean);
                                break;
                            case 19:
                            case 20:
                                serverTlx(mixSetBean);
                                break;
                            case 3:
                                serverStorageSPF5kSetTime(mixSetBean);
                                break;
                            case 7:
                                spa3kSetServerNew(mixSetBean);
                                break;
                            case 4:
                                serverMixSet(mixSetBean);
                                break;
                        }
                    }
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvContent1:
                // The text is read right after showTotalTime returns. When it is non-empty it
                // becomes systemTime and the sync box is cleared. Clearing the box fires
                // onCheckedChanged with false, which writes systemTime back, which is the same
                // text, so the field keeps the manual value.
                MyUtils.showTotalTime(this, tvContent1);
                String remark = tvContent1.getText().toString();
                if (!TextUtils.isEmpty(remark)) {
                    systemTime = remark;
                    cbSynchronizeTime.setChecked(false);
                }
                break;
            case R.id.tvRight:
                readType();
                break;

        }
    }

    /**
     * 读取参数当前值并显示
     */
    private void readRegist(boolean isShowDialog) {
        if (mBean == null) return;
        NewSetReadBean newSetReadBean = new NewSetReadBean();
        newSetReadBean.setSerialNum(mBean.getDeviceSn());
        newSetReadBean.setParamId(mBean.getId());
        newSetReadBean.setDevictTypeStr(String.valueOf(MyUtils.getDeviceTypeStrByItemType(mBean.getDeviceType())));
        if (isShowDialog) {
            Mydialog.Show(this);
        }
        MyUtils.newSetReadRegist(this, newSetReadBean, (isOk, reason) -> {
            if (isOk == 1) {
                try {
                    if (isShowDialog) toast(R.string.all_success);
                    NewSetReadValueBean read = new Gson().fromJson(reason, NewSetReadValueBean.class);
                    String param1 = read.getMsg().getParam1();
                    if (!TextUtils.isEmpty(param1)) {
                        tvReadContent1.setText(param1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void serverInvSet(MixSetBean bean) {
        // The callback's isOk code is sent to the handler unchanged as the message what.
        MyControl.invSetServerNew(this, bean, ((isOk, reason) -> handlerInvServer.sendEmptyMessage(isOk)));
    }

    private void serverMaxSet(MixSetBean bean) {
        MyControl.invSetMaxServer(this, bean, ((isOk, reason) -> handlerMaxServer.sendEmptyMessage(isOk)));
    }

    private void serverStorage3kSet(MixSetBean bean) {
        MyControl.storageSetServerNew(this, bean, ((isOk, reason) -> handlerStorageServer.sendEmptyMessage(isOk)));
    }

    private void serverMixSet(MixSetBean bean) {
        // For mix, the code sent to the handler is the "msg" field of the reply parsed as an int,
        // not isOk. A reply that is not JSON, or a msg that is not numeric, throws and is caught,
        // so no message is sent.
        MyControl.mixSet(this, bean, (isOk, reason) -> {
            try {
                JSONObject object = new JSONObject(reason);
                int result = Integer.parseInt(object.getString("msg"));
                handlerMixServer.sendEmptyMessage(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void serverStorageSPF5kSetTime(MixSetBean bean) {
        // The SPF5k call shares the storage handler with device types 1 and 2.
        MyControl.spf5kSetServerNew(this, bean, ((isOk, reason) -> handlerStorageServer.sendEmptyMessage(isOk)));
    }

    private void spa3kSetServerNew(MixSetBean bean) {
        // Same reply handling as the mix call: the code is parsed from "msg" and sent to the spa
        // handler, and a parse failure sends nothing.
        MyControl.spaSet(this, bean, (isOk, reason) -> {
            try {
                JSONObject object = new JSONObject(reason);
                int result = Integer.parseInt(object.getString("msg"));
                handlerSpaServer.sendEmptyMessage(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void serverTlx(MixSetBean bean) {
        MyControl.tlxSetServer(this, bean, (isOk, reason) -> {
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box puts the current date from getFormatDate(null, null) in the field.
        // Unchecking it brings back systemTime. For example, after a read stores a value A,
        // checking shows the current date and unchecking shows A again. If systemTime is still
        // empty, unchecking leaves the generated date in place.
        if (buttonView == cbSynchronizeTime) {
            if (isChecked) {
                String formatDate = MyUtils.getFormatDate(null, null);
                tvContent1.setText(formatDate);
            } else {
                if (!TextUtils.isEmpty(systemTime)) {
                    tvContent1.setText(systemTime);
                }
            }
        }
    }
}
