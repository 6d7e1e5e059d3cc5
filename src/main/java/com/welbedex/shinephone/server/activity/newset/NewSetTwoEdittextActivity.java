/*
 * Edits two values of one device parameter in a pair of text fields, which are prefilled from
 * default JSON and can be compared with values read from the server, then submits both. The
 * parameter arrives as a sticky NewSetJumpBean, so ButterKnife must bind the views before
 * EventBus.register. Registering delivers the event at once, and onEventNewSet fills the labels
 * from index 0 and 1 of the bean's arrays and sets mBean, which init then reads. OK sends both
 * values either as a MixSetBean routed by device type to MyControl, or, for server type 1, as a
 * two-item param list through OssUtils.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadBean;
import com.welbedex.shinephone.server.bean.v2.NewSetReadValueBean;
import com.welbedex.shinephone.server.handler.InverterServerHandler;
import com.welbedex.shinephone.server.handler.InverterYangServerHandler;
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.server.handler.StorageServerHandler;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewSetTwoEdittextActivity extends BaseActivity {

    /**
     * The views with a 2 suffix mirror the first set for the second value, and ButterKnife.bind in
     * onCreate fills all of them.
     */
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvTitleNote)
    TextView mTvTitleNote;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;
    @BindView(R.id.tvTitle22)
    TextView mTvTitle22;
    @BindView(R.id.tvTitleNote2)
    TextView mTvTitleNote2;
    @BindView(R.id.tvUnit2)
    TextView mTvUnit2;
    @BindView(R.id.tvReadContent2)
    TextView mTvReadContent2;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etContent2)
    EditText mEtContent2;
    /**
     * Set only by onEventNewSet; for server type 1 it must actually be an OssNewSetJumpBean,
     * because the OK branch casts it.
     */
    private NewSetJumpBean mBean;
    /**
     * Each handler receives only empty messages whose what is the result code of the matching set
     * call.
     */
    private Handler handlerInvServer = new InverterServerHandler(this, true);
    private Handler handlerMaxServer = new MaxServerHandler(this);
    private Handler handlerStorageServer = new StorageServerHandler(this);
    private Handler handlerInvYangServer = new InverterYangServerHandler(this, true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_two_edittext);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // No read is started here; the server values are fetched only when tvRight is tapped.
        init();
    }

    private void init() {
        // When reading is unavailable, the read button and both read-value labels become
        // INVISIBLE, so the layout keeps their space.
        if (!TextUtils.isEmpty(mBean.getReadType()) && Cons.isOpenSetRead()) {
            MyUtils.showAllView(mTvRight,mTvReadContent,mTvReadContent2);
            mTvRight.setText(R.string.m370读取);
        }else{
            MyUtils.hideAllView(View.INVISIBLE,mTvRight,mTvReadContent,mTvReadContent2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        this.mBean = bean;
        mTvTitle.setText(bean.getTitle());
        // The titles, ranges and units arrays must each hold at least two entries, because index 1
        // fills the second field's labels.
        mTvTitle2.setText(bean.getTitles()[0]);
        mTvTitleNote.setText(bean.getRanges()[0]);
        mTvUnit.setText(bean.getUnits()[0]);

        mTvTitle22.setText(bean.getTitles()[1]);
        mTvTitleNote2.setText(bean.getRanges()[1]);
        mTvUnit2.setText(bean.getUnits()[1]);
        setDefaultValue();
    }

    /**
     * Looks up obj, then the key from MyUtils.getKeyByDeviceType, then id+"_1" and id+"_2"; for id
     * "p" the keys are "p_1" and "p_2". Both values are fetched before either field is set, so a
     * missing "_2" key throws and also leaves the first field unfilled. The exception is caught
     * and logged.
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
                        String value1 = jo.getString(mBean.getId() + "_1");
                        String value2 = jo.getString(mBean.getId() + "_2");
                        if (!TextUtils.isEmpty(value1)){
                            mEtContent.setText(value1);
                        }
                        if (!TextUtils.isEmpty(value2)){
                            mEtContent2.setText(value2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the same request as NewSetTimeActivity's read, but on result 1 it writes param1 and
     * param2 into the two read labels as "label:value" instead of into the edit fields. The user
     * can then compare before submitting; a failure result shows the read-failure message.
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
                        mTvReadContent.setText(String.format("%s:%s", getString(R.string.m369读取值), bean.getObj().getParam1()));
                        mTvReadContent2.setText(String.format("%s:%s", getString(R.string.m369读取值), bean.getObj().getParam2()));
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


    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.btnOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Both fields must be non-empty, so a single filled value is never sent.
                if (mBean == null ||
                        isEmpty(mEtContent) ||
                        isEmpty(mEtContent2)) {
                    return;
                }
                String value = mEtContent.getText().toString().trim();
                String value2 = mEtContent2.getText().toString().trim();
                // Server type 0 goes through MyControl by device type, server type 1 goes through
                // OssUtils, and any other value sends nothing.
                if (mBean.getServerType() == 0) {
                    MixSetBean bean = new MixSetBean();
                    bean.setSerialNum(mBean.getDeviceSn());
                    bean.setType(mBean.getId());
                    bean.setParam1(value);
                    bean.setParam2(value2);
                    // A device type not listed here, such as 4, builds the bean but sends nothing.
                    switch (mBean.getDeviceType()) {
                        case 0:
                            serverInvSet(bean);
                            break;
                        case 1:
                        case 2:
                            serverStorage3kSet(bean);
                            break;
                        case 5:
                            serverMaxSet(bean);
                            break;
                        case 102:
                            serverInvYangSet(bean);
                            break;
                        case 19:
                        case 20:
                            serverTlxSet(bean);
                            break;
                    }
                } else if (mBean.getServerType() == 1) {
                    // This cast throws ClassCastException if the sticky event was a plain
                    // NewSetJumpBean.
                    OssNewSetJumpBean bean = (OssNewSetJumpBean) mBean;
                    OssSetNew1Bean setNew1Bean = new OssSetNew1Bean(this);
                    setNew1Bean.setSerialNum(mBean.getDeviceSn());
                    setNew1Bean.setType(mBean.getId());
                    // The device type sent comes from the wrapped bean's getDeviceTypeZone, not
                    // from mBean.getDeviceType.
                    setNew1Bean.setDeviceType(bean.getBean().getDeviceTypeZone());
                    // Order matters here: the first field's value becomes params[0] and the second
                    // becomes params[1].
                    List<String> list = new ArrayList<>();
                    list.add(value);
                    list.add(value2);
                    setNew1Bean.setParams(list);
                    // Type 1 shows the success string; any other type shows the raw json text as
                    // the message. Either way, circlerDialog receives the type.
                    OssUtils.ossSetNew1(setNew1Bean, (type, json) -> {
                        String msg = type == 1 ? getString(R.string.all_success) : json;
                        MyControl.circlerDialog(this,msg, type,true);
                    });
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
     * Reads the current value through MyUtils.newSetReadRegist instead of the read-device-param
     * post. The dialog and success toast appear only when isShowDialog is true. On type 1 the
     * response is parsed as NewSetReadValueBean and msg.param1 is shown as "label[value]" in the
     * first read label only; other types and parse errors leave that label unchanged.
     */
    private void readRegist(boolean isShowDialog) {
        if (mBean == null) {
            return;
        }
        NewSetReadBean readBean = new NewSetReadBean();
        readBean.setSerialNum(mBean.getDeviceSn());
        readBean.setParamId(mBean.getId());
        readBean.setDevictTypeStr(String.valueOf(MyUtils.getDeviceTypeStrByItemType(mBean.getDeviceType())));
        if (isShowDialog) {
            Mydialog.Show(this);
        }
        MyUtils.newSetReadRegist(this, readBean, (type, json) -> {
            if (type == 1) {
                try {
                    if (isShowDialog) {
                        toast(R.string.all_success);
                    }
                    NewSetReadValueBean readValueBean = new Gson().fromJson(json, NewSetReadValueBean.class);
                    mTvReadContent.setText(String.format("%s[%s]", getString(R.string.m369读取值), readValueBean.getMsg().getParam1()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The callback's type code is posted unchanged as the what of an empty message to
     * handlerInvServer; the Yang, Max and storage calls below do the same with their own handlers.
     */
    private void serverInvSet(MixSetBean bean) {
        MyControl.invSetServerNew(this, bean, (type, json) -> handlerInvServer.sendEmptyMessage(type));

    }

    private void serverInvYangSet(MixSetBean bean) {
        MyControl.invYangSetServerNew(this, bean, (type, json) -> handlerInvYangServer.sendEmptyMessage(type));
    }

    private void serverMaxSet(MixSetBean bean) {
        MyControl.invSetMaxServer(this, bean, (type, json) -> handlerMaxServer.sendEmptyMessage(type));
    }

    private void serverStorage3kSet(MixSetBean bean) {
        MyControl.storageSetServerNew(this, bean, (type, json) -> handlerStorageServer.sendEmptyMessage(type));
    }

    /**
     * The result callback is empty, so device types 19 and 20 get no handler message or dialog
     * from this screen after a set.
     */
    private void serverTlxSet(MixSetBean bean) {
        MyControl.tlxSetServer(this, bean, (type, json) -> {
        });
    }

}
