/*
 * Lets the user pick, prefill, read back and submit a date-time value for one device parameter.
 * The parameter description arrives as a sticky NewSetJumpBean through EventBus. The binding is
 * inflated before registering because registering delivers that event at once, and onEventNewSet
 * then writes into the binding and sets mBean, which the rest of onCreate reads. The server read,
 * the picker and the sync button all write into tvDate. The OK button wraps that text in a
 * MixSetBean and routes it by device type to a MyControl call, whose result code is posted to one
 * of the Handler fields.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.databinding.ActivityNewSetTimeBinding;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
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
import com.welbedex.shinephone.view.CustomViewShape;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewSetTimeActivity extends BaseActivity {

    /**
     * Set only by onEventNewSet, and null until the sticky event arrives; the OK branch checks for
     * null before building a request.
     */
    private NewSetJumpBean mBean;
    /**
     * Each handler receives only empty messages whose what is the result code of one device
     * family's set call.
     */
    private Handler handlerInvServer = new InverterServerHandler(this, true);
    private Handler handlerMaxServer = new MaxServerHandler(this);
    private Handler handlerStorageServer = new StorageServerHandler(this);
    private Handler handlerMixServer = new MixServerHandler(this, true);
    private Handler handlerSpaServer = new SpaServerHandler(this, true);
    private ActivityNewSetTimeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewSetTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Still needed alongside view binding, because it wires onViewClicked to the four ids in
        // its @OnClick list.
        ButterKnife.bind(this);
        // If no NewSetJumpBean sticky event was posted before this screen opened, mBean stays null
        // and the read-type check below dereferences it.
        EventBus.getDefault().register(this);
        init();
        // The read button appears only when the parameter has a read type and reading is enabled
        // in Cons; otherwise it becomes INVISIBLE, so its layout space is kept.
        if (!TextUtils.isEmpty(mBean.getReadType()) && Cons.isOpenSetRead()) {
            MyUtils.showAllView(binding.headerView.tvRight);
            binding.headerView.tvRight.setText(R.string.m370读取);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, binding.headerView.tvRight);
        }
        // Replaces the field with whatever MyUtils.getFormatDate returns for two null arguments;
        // no request is sent until OK is tapped.
        binding.btnSycnTime.setOnClickListener(view -> {
            String date = MyUtils.getFormatDate(null, null);
            binding.tvDate.setText(date);
        });

        // Runs on every open, even when the read button is hidden, so a non-empty server value
        // overwrites the default that setDefaultValue already put in tvDate.
        readType();
    }

    private void init() {
        CustomViewShape shape = new CustomViewShape(this)
                .setStroke(2, R.color.black)
                .setRadius(5.0f);
        GradientDrawable gradientDrawable = shape.create();
        binding.tvDate.setBackground(gradientDrawable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        this.mBean = bean;
        binding.headerView.tvTitle.setText(bean.getTitle());
        setDefaultValue();
    }

    /**
     * Expects {"result":1,"obj":{K:{id:value}}}, where K is MyUtils.getKeyByDeviceType(deviceType)
     * and id is mBean.getId(). A result other than 1, or an empty value, leaves tvDate unchanged.
     * A missing obj, K or id key makes getJSONObject or getString throw, and the exception is
     * caught and only logged.
     */
    private void setDefaultValue() {
        String defResult = mBean.getDefaultJson();
        if (!TextUtils.isEmpty(defResult)) {
            try {
                JSONObject object = new JSONObject(defResult);
                if (object.getInt("result") == 1) {
                    JSONObject jsonObject = object.getJSONObject("obj");
                    if (null != jsonObject) {
                        JSONObject jo = jsonObject.getJSONObject(MyUtils.getKeyByDeviceType(mBean.getDeviceType()));
                        String date = jo.getString(mBean.getId());
                        if (!TextUtils.isEmpty(date)){
                            binding.tvDate.setText(date);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Shows the loading dialog and posts the serial number, read type and parameter id. On result
     * 1 it toasts success and copies obj.param1 into tvDate only when that value is non-empty. Any
     * other result shows the read-failure message, a parse error is caught and logged, and
     * LoginError does nothing.
     */
    private void readType() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", mBean.getDeviceSn());
                map.put("deviceTypeStr", mBean.getReadType());
                map.put("paramId", mBean.getId());
                map.put("startAddr", "-1");
                map.put("endAddr", "-1");
            }

            @Override
            public void success(String jsondata) {
                try {
                    ReadTypeBean bean = new Gson().fromJson(jsondata, ReadTypeBean.class);
                    if (bean.getResult() == 1) {
                        toast(R.string.all_success);
                        String timers = bean.getObj().getParam1();
                        if (!TextUtils.isEmpty(timers)) {
                            binding.tvDate.setText(timers);
                        }
                    } else {
                        T.make(getString(R.string.m376读取失败), ShineApplication.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
            }
        });
    }


    /**
     * The date field opens the picker, OK submits, tvRight re-reads from the server, and ivLeft
     * closes the screen.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.btn_ok, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                Calendar calendar = Calendar.getInstance();
                // All six picker columns are enabled, so the chosen Date carries seconds; for
                // example, 9:05:07 is rendered as 09:05:07 after the yyyy-MM-dd part.
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateTime = format.format(date);
                    binding.tvDate.setText(dateTime);
                }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                        .setCancelText(getString(R.string.all_no))
                        .setSubmitText(getString(R.string.all_ok))
                        .build();
                pvTime.show();
                break;
            case R.id.btn_ok:
                // Nothing is sent when the event never arrived or BaseActivity's isEmpty reports
                // the date field empty.
                if (mBean == null ||
                        isEmpty(binding.tvDate)) {
                    return;
                }
                String value = binding.tvDate.getText().toString().trim();
                MixSetBean serverBean = new MixSetBean();
                serverBean.setSerialNum(mBean.getDeviceSn());
                serverBean.setType(mBean.getId());
                serverBean.setParam1(value);
                // Only server type 0 is handled; any other server type, or a device type not
                // listed below, builds the bean and then sends nothing.
                if (mBean.getServerType() == 0) {
                    switch (mBean.getDeviceType()) {
                        case 0:
                            serverInvSet(serverBean);
                            break;
                        case 19:
                        case 20:
                            serverTlx(serverBean);
                            break;
                        case 5:
                            serverMaxSet(serverBean);
                            break;
                        case 3:
                            serverStorageSPF5kSetTime(serverBean);
                            break;
                        case 1:
                        case 2:
                            serverStorage3kSet(serverBean);
                            break;
                        case 4:
                            serverMixSet(serverBean);
                            break;
                        case 7:
                            spa3kSetServerNew(serverBean);
                            break;
                    }
                }
                break;
            case R.id.tvRight:
                readType();
                break;
            case R.id.ivLeft:
                this.finish();
                break;
        }
    }

    /**
     * The callback's type code is posted unchanged as the what of an empty message to
     * handlerInvServer; the Max, storage and SPF5k calls follow the same pattern with their own
     * handlers.
     */
    private void serverInvSet(MixSetBean bean) {
        MyControl.invSetServerNew(this, bean, (type, json) -> handlerInvServer.sendEmptyMessage(type));

    }

    private void serverMaxSet(MixSetBean bean) {
        MyControl.invSetMaxServer(this, bean, (type, json) -> handlerMaxServer.sendEmptyMessage(type));
    }

    private void serverStorage3kSet(MixSetBean bean) {
        MyControl.storageSetServerNew(this,bean,(type, json) -> handlerStorageServer.sendEmptyMessage(type));
    }
    /**
     * The callback's own type is discarded, and the message code is the integer in the response's
     * msg field: {"msg":"3"} posts 3 to handlerMixServer. If the json is not an object, lacks msg,
     * or holds a non-integer, the code throws inside the try and no message is sent.
     */
    private void serverMixSet(MixSetBean bean) {
        MyControl.mixSet(this,bean,(type, json) -> {
            try {
                JSONObject jsonObject = new JSONObject(json);
                type = Integer.parseInt(jsonObject.getString("msg"));
                handlerMixServer.sendEmptyMessage(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shares handlerStorageServer with the device type 1 and 2 path, so both calls' result codes
     * go through StorageServerHandler.
     */
    private void serverStorageSPF5kSetTime(MixSetBean bean) {
        MyControl.spf5kSetServerNew(this,bean,(type, json) -> handlerStorageServer.sendEmptyMessage(type));
    }

    /**
     * Uses the same msg-field parsing as serverMixSet but posts the code to handlerSpaServer.
     */
    private void spa3kSetServerNew(MixSetBean bean) {
        MyControl.spaSet(this, bean, (type, json) -> {
            try {
                JSONObject jsonObject = new JSONObject(json);
                type = Integer.parseInt(jsonObject.getString("msg"));
                handlerSpaServer.sendEmptyMessage(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The result callback is empty, so after a set device types 19 and 20 post no message to any
     * handler.
     */
    private void serverTlx(MixSetBean bean) {
        MyControl.tlxSetServer(this, bean, (type, json) -> {
        });
    }
}
