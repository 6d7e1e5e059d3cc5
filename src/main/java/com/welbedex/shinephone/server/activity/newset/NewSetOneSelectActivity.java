/*
 * Lets the user change one device setting by picking from a fixed list and sending the choice to
 * the server. The setting's description arrives as a sticky EventBus NewSetJumpBean, which
 * supplies the titles, the item table and a JSON blob of current values. onCreate must bind views
 * before registering so the sticky event can fill them, and must register before init reads mBean.
 * The current value becomes a selected index, either by matching raw item values or by fixed
 * per-device tables, and that item's label is shown in tvContent. OK turns the selected index into
 * param1 and sends it to a server call chosen by device type, whose status codes go to Handlers. A
 * read action fetches the live value from the server and reselects it.
 */
package com.welbedex.shinephone.server.activity.newset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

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
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.server.handler.StorageServerHandler;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewSetOneSelectActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvTitleNote)
    TextView mTvTitleNote;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    /**
     * Looked up by hand in initViews rather than bound; it must be set before init, which may
     * disable it.
     */
    private Button btnOk;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    /**
     * Intent extra read in init; the value "1" together with the id afci_enabled locks the screen.
     */
    private String brazilRule;
    /**
     * Set only by onEventNewSet; every other method reads it, so they rely on the sticky event
     * having been delivered while registering.
     */
    private NewSetJumpBean mBean;
    /**
     * Row 0 holds the display labels. When there are exactly two rows, row 1 holds the raw value
     * sent for the label at the same index; otherwise the index itself is the value.
     */
    private String[][] mItems;
    private String defaultJson;
    /**
     * Filled only by readRegist with the value read back from the device.
     */
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;
    /**
     * Each server call forwards its status code to one of these handlers as the message what; each
     * handler is given this activity.
     */
    private Handler handlerInvServer = new com.welbedex.shinephone.server.handler.InverterServerHandler(this, true);
    private Handler handlerInvYangServer = new com.welbedex.shinephone.server.handler.InverterYangServerHandler(this, true);
    private Handler handlerMaxServer = new MaxServerHandler(this);
    /**
     * Shared by the storage 3k, SPF5k and device type 101 calls.
     */
    private Handler handlerStorageServer = new StorageServerHandler(this);
    private Handler handlerMixServer = new com.welbedex.shinephone.server.handler.MixServerHandler(this, true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_select);
        ButterKnife.bind(this);
        initViews();
        // Registering delivers the sticky NewSetJumpBean, so the views must already be bound
        // because onEventNewSet writes to them.
        EventBus.getDefault().register(this);
        // Runs after registration because it reads mBean and defaultJson, which the sticky event
        // has just set.
        init();
        // The read action is offered only when the bean names a read type and Cons.isOpenSetRead()
        // returns true; INVISIBLE keeps its space in the title bar.
        if (!TextUtils.isEmpty(mBean.getReadType()) && Cons.isOpenSetRead()) {
            MyUtils.showAllView(mTvRight);
            mTvRight.setText(R.string.m370读取);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, mTvRight);
        }
    }

    private void initViews() {
        btnOk = findViewById(R.id.btnOK);
    }

    /**
     * Applies the per-device default mapping from the stored JSON, then the Brazil lock. It runs
     * after onEventNewSet has already selected by raw value, so a match here overrides that
     * selection and label.
     */
    private void init() {
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                if (jsonObject.getInt("result") == 1) {
                    JSONObject jsonObj = jsonObject.getJSONObject("obj");
                    if (jsonObj != null) {
                        // Nested lookup goes obj, then device-type key, then setting id.
                        // getJSONObject and getString throw when a key is missing, which lands in
                        // the catch and leaves the selection as it was.
                        JSONObject obj = jsonObj.getJSONObject(MyUtils.getKeyByDeviceType(mBean.getDeviceType()));
                        String tag = mBean.getId();
                        String value = obj.getString(tag);
                        parseDefaultValue(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = getIntent();
        brazilRule = intent.getStringExtra("brazilRule");
        // With the extra "1" and the setting afci_enabled, both the chooser and OK are disabled,
        // so the value can be seen but not changed.
        if ("afci_enabled".equals(mBean.getId()) && "1".equals(brazilRule)) {
            btnOk.setEnabled(false);
            mTvContent.setEnabled(false);
        }
    }

    /**
     * Maps a stored value to an item index by device type and the bean's position, only for device
     * types 101, 5 and 0. A value not listed in the matching table leaves itemPos unchanged.
     */
    private void parseDefaultValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            switch (mBean.getDeviceType()) {
                // For type 101 each position has its own table; most map "0" to "n" onto index n,
                // and each table's length bounds the accepted values. Example: position 3 with
                // value "5" gives index 5, while position 13 with "2" changes nothing.
                case 101:
                    switch (mBean.getPosition()) {
                        case 0:
                            switch (value) {
                                case "0":
                                    mBean.setItemPos(0);
                                    break;
                                case "1":
                                    mBean.setItemPos(1);
                                    break;
                                case "2":
                                    mBean.setItemPos(2);
                                    break;
                                case "3":
                                    mBean.setItemPos(3);
                                    break;
                            }
                            break;
                        case 12:
                            switch (value) {
                                case "0":
                                    mBean.setItemPos(0);
                                    break;
                                case "1":
                                    mBean.setItemPos(1);
                                    break;
                                case "2":
                                    mBean.setItemPos(2);
                                    break;
                                case "3":
                                    mBean.setItemPos(3);
                                    break;
                                case "4":
                                    mBean.setItemPos(4);
                                    break;
                            }
                            break;
                        case 13:
                        case 4:
                        case 7:
                        case 6:
                        case 15:
                            switch (value) {
                                case "0":
                                    mBean.setItemPos(0);
                                    break;
                                case "1":
                                    mBean.setItemPos(1);
                                    break;
                            }
                            break;
                        case 14:
                            // "0" selects the second item, "256" the first
                            switch (value) {
                                case "0":
                                    mBean.setItemPos(1);
                                    break;
                                case "256":
                                    mBean.setItemPos(0);
                                    break;
                            }
                            break;
                        case 5:
                        case 1:
                        case 2:
                            switch (value) {
                                case "0":
                                    mBean.setItemPos(0);
                                    break;
                                case "1":
                                    mBean.setItemPos(1);
                                    break;
                                case "2":
                                    mBean.setItemPos(2);
                                    break;
                            }
                            break;
                        case 3:
                            switch (value) {
                                case "0":
                                    mBean.setItemPos(0);
                                    break;
                                case "1":
                                    mBean.setItemPos(1);
                                    break;
                                case "2":
                                    mBean.setItemPos(2);
                                    break;
                                case "3":
                                    mBean.setItemPos(3);
                                    break;
                                case "4":
                                    mBean.setItemPos(4);
                                    break;
                                case "5":
                                    mBean.setItemPos(5);
                                    break;
                                case "6":
                                    mBean.setItemPos(6);
                                    break;
                            }
                            break;
                    }
                    break;
                case 5:
                // For types 5 and 0 only position 0 is mapped, and both the four-digit and the
                // one-digit form are accepted: "0101" or "1" selects index 1.
                case 0:
                    if (mBean.getPosition() == 0) {
                        if ("0000".equals(value) || "0".equals(value)) {
                            mBean.setItemPos(0);
                        } else if ("0101".equals(value) || "1".equals(value)) {
                            mBean.setItemPos(1);
                        }
                    }
                    break;
            }
            // The label changes only for a real selection (-1 means none) that lies inside row 0;
            // for example index 4 needs at least five labels.
            if (mBean.getItemPos() != -1 && mItems != null && mItems[0].length > mBean.getItemPos()) {
                mTvContent.setText(mItems[0][mBean.getItemPos()]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before this screen started is still delivered; it runs on the
     * main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventNewSet(NewSetJumpBean bean) {
        mBean = bean;
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());
        mTvTitleNote.setText(bean.getRange());
        mItems = bean.getItems();
        defaultJson = bean.getDefaultJson();
        // Selection by raw value happens here, before init applies the per-device tables.
        setDefaultValue();
    }

    /**
     * Uses optString, so a missing key yields an empty string and parseValue ignores it; a missing
     * result, obj or device key throws and is only logged.
     */
    private void setDefaultValue() {
        String defaultJson = mBean.getDefaultJson();
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                if (jsonObject.getInt("result") == 1) {
                    JSONObject jsonObj = jsonObject.getJSONObject("obj");
                    if (jsonObj != null) {
                        JSONObject obj = jsonObj.getJSONObject(MyUtils.getKeyByDeviceType(mBean.getDeviceType()));
                        String tag = mBean.getId();
                        String value;
                        // These three ids are stored under JSON keys that differ from the id;
                        // every other id is looked up under its own name.
                        if ("nominal_grid_volt".equals(tag)) {
                            value = obj.optString("uwNominalGridVolt");
                        } else if ("back_up_enable".equals(tag)) {
                            value = obj.optString("backUpEn");
                        } else if ("sgip_enable".equals(tag)) {
                            value = obj.optString("sgipEn");
                        } else {
                            value = obj.optString(tag);
                        }
                        parseValue(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects the first item whose raw value in mItems[1] equals the value. With only a label row,
     * the value is the item's index, as OK sends it. If none matches, the current selection and
     * label stay as they were.
     */
    private void parseValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Example: with mItems {{"Off","On"},{"0","1"}} the value "1" matches at i = 1 and
            // shows "On"; with the single row {{"A","B","C"}} the value "2" selects "C".
            for (int i = 0; i < mItems[mItems.length == 2 ? 1 : 0].length; i++) {
                if (value.equals(mItems.length == 2 ? mItems[1][i] : String.valueOf(i))) {
                    mBean.setItemPos(i);
                    mTvContent.setText(mItems[0][i]);
                    break;
                }
            }
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvContent, R.id.btnOK, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // Opens a list dialog of the row 0 labels; Cancel leaves the current choice untouched.
            case R.id.tvContent:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setMaxHeight(0.5f)
                        .setTitle(getString(R.string.m223点击选择))
                        .setItems(mItems[0], new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picking only updates the label and itemPos; nothing is sent to
                                // the server until OK is pressed.
                                mTvContent.setText(mItems[0][position]);
                                mBean.setItemPos(position);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnOK:
                // Nothing is sent before the bean has arrived or while isEmpty reports no label in
                // tvContent.
                if (mBean == null || isEmpty(mTvContent)) {
                    return;
                }
                int itemPos = mBean.getItemPos();
                String param1;
                // Example: with row 1 {"0","256"} and itemPos 1, param1 is "256"; with only a
                // label row and itemPos 2, param1 is "2".
                if (mItems.length == 2) {
                    param1 = mItems[1][itemPos];
                } else {
                    param1 = String.valueOf(itemPos);
                }
                MixSetBean mixSetBean = new MixSetBean();
                mixSetBean.setSerialNum(mBean.getDeviceSn());
                mixSetBean.setType(mBean.getId());
                mixSetBean.setParam1(param1);
                // Only server type 0 is dispatched, and only for the device types listed below;
                // any other combination makes OK do nothing.
                if (mBean.getServerType() == 0) {
                    switch (mBean.getDeviceType()) {
                        case 0:
                            serverInvSet(mixSetBean);
                            break;
                        case 1:
                        case 2:
                            serverStorage3kSet(mixSetBean);
                            break;
                        case 3:
                            serverStorageSPF5kSet(mixSetBean);
                            break;
                        case 5:
                            serverMaxSet(mixSetBean);
                            break;
                        case 102:
                            serverInvYangSet(mixSetBean);
                            break;
                        case 4:
                            serverMixSet(mixSetBean);
                            break;
                        case 19:
                        case 20:
                            serverTlxNew(mixSetBean);
                            break;
                        // Device type 101 goes to its own server call, but its status codes are
                        // reported through the storage handler.
                        case 101:
                            sacolarSetServerNew(mixSetBean);
                            break;
                    }
                }
                break;
            case R.id.tvRight:
                readType();
                break;
        }
    }

    private void serverTlxNew(MixSetBean mixSetBean) {
        MyControl.tlxSetServer(NewSetOneSelectActivity.this, mixSetBean, (status, result) -> {
        });
    }

    private void serverMixSet(MixSetBean mixSetBean) {
        MyControl.mixSet(this, mixSetBean, (status, result) -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The server's "msg" field is parsed as an integer and becomes the handler's
                // message what; a missing or non-numeric msg is logged and no message is sent.
                int msg = Integer.parseInt(jsonObject.getString("msg"));
                handlerMixServer.sendEmptyMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Asks the server for the current value of this setting by serial number, read type and
     * parameter id. Addresses of -1 are sent as given. A returned param1 changes the selection
     * only if it matches one of the raw values in mItems[1] (with only a label row, an index).
     */
    private void readType() {
        // The progress dialog is shown before the request.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The bean's read type is sent as deviceTypeStr and its id as paramId, so the
                // server answers for this one setting.
                params.put("serialNum", mBean.getDeviceSn());
                params.put("deviceTypeStr", mBean.getReadType());
                params.put("paramId", mBean.getId());
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String result) {
                try {
                    ReadTypeBean readTypeBean = new Gson().fromJson(result, ReadTypeBean.class);
                    // Only a result of 1 counts as success; any other result shows the
                    // read-failure toast and keeps the current selection. A body Gson cannot parse
                    // is only logged.
                    if (readTypeBean.getResult() == 1) {
                        toast(R.string.all_success);
                        String param1 = readTypeBean.getObj().getParam1();
                        parseValue(param1);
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
     * Reads the device's raw register value for this setting and shows it beside the label rather
     * than changing the selection. isDialog controls both the progress dialog and the success
     * toast.
     */
    private void readRegist(boolean isDialog) {
        if (mBean == null) {
            return;
        }
        NewSetReadBean bean = new NewSetReadBean();
        bean.setSerialNum(mBean.getDeviceSn());
        bean.setParamId(mBean.getId());
        // The device type sent here is derived from the bean's device type through MyUtils, unlike
        // readType, which sends the bean's read type.
        bean.setDevictTypeStr(String.valueOf(MyUtils.getDeviceTypeStrByItemType(mBean.getDeviceType())));
        if (isDialog) {
            Mydialog.Show(this);
        }
        MyUtils.newSetReadRegist(this, bean, (status, result) -> {
            // Only status 1 updates the view; a body that cannot be parsed is logged and leaves
            // the text as it was.
            if (status == 1) {
                try {
                    if (isDialog) {
                        toast(R.string.all_success);
                    }
                    NewSetReadValueBean readValueBean = new Gson().fromJson(result, NewSetReadValueBean.class);
                    // Shown as the localized "read value" label followed by param1 in square
                    // brackets, for example label[3].
                    mTvReadContent.setText(String.format("%s[%s]", getString(R.string.m369读取值), readValueBean.getMsg().getParam1()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like the other device-specific senders below, it passes only the status code on to the
     * handler and does not use the result body.
     */
    private void serverInvSet(MixSetBean mixSetBean) {
        MyControl.invSetServerNew(NewSetOneSelectActivity.this, mixSetBean, (status, result) -> handlerInvServer.sendEmptyMessage(status));
    }

    private void serverInvYangSet(MixSetBean mixSetBean) {
        MyControl.invYangSetServerNew(this, mixSetBean, (status, result) -> handlerInvYangServer.sendEmptyMessage(status));
    }

    private void serverMaxSet(MixSetBean mixSetBean) {
        MyControl.invSetMaxServer(this, mixSetBean, (status, result) -> handlerMaxServer.sendEmptyMessage(status));
    }

    private void serverStorage3kSet(MixSetBean mixSetBean) {
        MyControl.storageSetServerNew(this, mixSetBean, (status, result) -> handlerStorageServer.sendEmptyMessage(status));
    }

    private void serverStorageSPF5kSet(MixSetBean mixSetBean) {
        MyControl.spf5kSetServerNew(this, mixSetBean, (status, result) -> handlerStorageServer.sendEmptyMessage(status));
    }

    private void sacolarSetServerNew(MixSetBean mixSetBean) {
        MyControl.sacolarSetServerNew(this, mixSetBean, (status, result) -> handlerStorageServer.sendEmptyMessage(status));
    }
}
