/*
 * An Android screen that lets the user pick one value from a fixed list for a single device
 * parameter and send it to the server. On creation it reads the intent extras: item labels, serial
 * number, parameter id, device type and setting type. It then turns any preloaded or freshly read
 * raw value into a list index held in mPos and shows the matching label on the select button. The
 * select button opens a list dialog that rewrites mPos. The finish button turns mPos back into a
 * raw string, param1, using the setting type, parameter id and dtc. For device types 4, 7 and 20
 * it then asks for confirmation and sends param1 through a path chosen by device type. mPos and
 * param1 are the state these steps share, so a value must be parsed or picked before a send can
 * happen.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.welbedex.shinephone.devicesetting.DeviceLcdUtils;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.handler.MixJKHandler;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.handler.SpaServerHandler;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 选择一个类型
 */
public class DeviceOneSelectActivity extends BaseActivity {

    /**
     * ButterKnife fills these five views during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.tvLine)
    TextView mTvLine;
    @BindView(R.id.btnSelect)
    Button mBtnSelect;
    @BindView(R.id.btnFinish)
    Button mBtnFinish;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tv_overuser_enable)
    TextView tvOveruserEnable;
    /**
     * Taken from the intent and read only when a CT setting at list index 1 is sent, to choose
     * between "4" and "2".
     */
    private String dtc;

    /**
     * 各设置类型可选的参数值
     */
    private String[][] paramValue;

    /**
     * Labels of the pick list, indexed the same way as mPos; for the TLX LCD language setting they
     * are replaced by the titles from tlxLcdItem.
     */
    private String[] mItems;
    private int deviceType = -1;
    private int type = -1;
    /**
     * Index of the chosen item, where -1 means nothing is chosen; written by parseDefaultValue and
     * by the pick dialog, and read when finishing.
     */
    private int mPos = -1;
    private String[][] notes;
    /**
     * Raw value sent to the server, derived from mPos in onViewClicked just before the
     * confirmation dialog is shown.
     */
    private String param1;
    private String paramId;
    private String sn;
    /**
     * Device type string for the read request; when it is empty, no read button is added to the
     * header.
     */
    private String mReadType = "";
    private boolean isTlxhUs = false;
    /**
     * Passed with isTlxhUs to DeviceLcdUtils to build the LCD language item list; the intent value
     * overwrites this default even when the extra is absent.
     */
    private String type2 = "1";
    private String mTitle;
    private String defaultJson;
    private String brazilRule;

    /**
     * Each handler receives the result of one send path: the mix server path, the SPA server path
     * and the OSS mix path.
     */
    private Handler handlerMixServer = new MixServerHandler(this, true);
    private Handler handlerSpaServer = new SpaServerHandler(this, true);
    private Handler handlerMixOssJK = new MixJKHandler(DeviceOneSelectActivity.this);
    public static final String IS_TLXH_US = "is_tlxh_us";
    /**
     * Set only for the TLX LCD language parameter; it maps list positions to raw values and raw
     * values back to positions.
     */
    private OneSelectItem tlxLcdItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_one_select);
        // Binding must come before initIntent, which enables, disables, shows, hides and labels
        // the bound views.
        ButterKnife.bind(this);
        {
            // initHeaderView reads mTitle and mReadType, so it has to run after initIntent has set
            // them.
            initString();
            initIntent();
            initHeaderView();
        }
    }

    private void initString() {

        // Raw values by list position: row 0 serves types 102 and 0, row 1 serves type 100, and
        // row 2 serves type 105 on device type 20; for example, row 2 at position 2 gives "3".
        paramValue = new String[][]{
                {"0000", "0101"},
                {"0000", "0101"},
                {"0", "1", "3"}};

        notes = new String[][]{
                {getString(R.string.是否确定开启逆变器), getString(R.string.是否确定关闭逆变器)},
                {"是否确定开启", "是否确定关闭"}};

    }

    private void initIntent() {
        // Missing int extras stay -1, and missing string extras come back as null; the comparisons
        // below call equals on the literal, so a null value simply fails them.
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            defaultJson = intent.getStringExtra("defaultJson");
            sn = intent.getStringExtra("sn");
            paramId = intent.getStringExtra("paramId");
            deviceType = intent.getIntExtra("deviceType", -1);
            type = intent.getIntExtra("type", -1);
            mItems = intent.getStringArrayExtra("items");
            mReadType = intent.getStringExtra("readType");
            isTlxhUs = intent.getBooleanExtra(IS_TLXH_US, false);
            type2 = intent.getStringExtra("type2");
            brazilRule = intent.getStringExtra("brazilRule");
            dtc = intent.getStringExtra("dtc");
        }
        //TLX 的 LCD 语言选项
        if (deviceType == 20 && "tlx_lcd_Language".equals(paramId)) {
            // This replaces the intent's item list so that mItems and tlxLcdItem share positions;
            // it must come before parseDefaultValue, which looks values up in tlxLcdItem.
            tlxLcdItem = DeviceLcdUtils.getTlxLcdItem(isTlxhUs, type2);
            mItems = tlxLcdItem.getSelectItemTitles();
        }

        // When brazilRule is "1", the AFCI setting cannot be changed here, because both buttons
        // are disabled.
        if ("afci_enabled".equals(paramId) && "1".equals(brazilRule)) {
            mBtnFinish.setEnabled(false);
            mBtnSelect.setEnabled(false);
        }

        // The preloaded value is expected at obj, then the key from MyUtils.getKeyByDeviceType,
        // then paramId, and it is used only when result is 1. A missing key or bad JSON throws, is
        // only logged and leaves mPos at -1.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    JSONObject object = jsonObject.getJSONObject("obj");
                    if (object != null) {
                        JSONObject json = object.getJSONObject(MyUtils.getKeyByDeviceType(deviceType));
                        // This local name hides the type field, which is why parseDefaultValue
                        // reads the field as this.type.
                        String type = json.getString(paramId);
                        parseDefaultValue(type);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the title followed by a colon, for example "Mode:".
        mTvLine.setText(String.format("%s:", mTitle));

        // For power_down_enable outside OSS 2 server mode, a notice replaces the finish button,
        // and the select branch of onViewClicked then opens no dialog, because it checks this
        // notice's visibility.
        if ("power_down_enable".equals(paramId)) {
            if (Constant.isOss2Server) {
                tvOveruserEnable.setVisibility(View.GONE);
                mBtnFinish.setVisibility(View.VISIBLE);
            } else {
                tvOveruserEnable.setVisibility(View.VISIBLE);
                mBtnFinish.setVisibility(View.GONE);
            }
        } else {
            tvOveruserEnable.setVisibility(View.GONE);
            mBtnFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a raw value to a list index in mPos and labels the select button; a null or empty value
     * changes nothing. Numeric branches throw NumberFormatException on non-numeric text, and both
     * callers catch it and only log it.
     */
    private void parseDefaultValue(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (deviceType != 20) {
                switch (this.type) {
                    case 102:
                    case 0:
                        // Types 102 and 0 accept both the padded and the short form: "0000" or "0"
                        // gives 0, "0101" or "1" gives 1, and anything else leaves mPos unchanged.
                        if ("0000".equals(type) || "0".equals(type)) {
                            mPos = 0;
                        } else if ("0101".equals(type) || "1".equals(type)) {
                            mPos = 1;
                        }
                        break;
                    case 104:
                        // Any positive number selects index 0, so "30" gives 0, while "0" or a
                        // negative number keeps whatever mPos held before.
                        int value = Integer.parseInt(type);
                        if (value > 0) {
                            mPos = 0;
                        }
                        break;
                    case 108:
                        // Index 5 stands for raw value 255, and onViewClicked applies the reverse
                        // mapping; any other value is used directly, so "3" gives index 3.
                        if ("255".equals(type)) {
                            mPos = 5;
                        } else {
                            mPos = Integer.parseInt(type);
                        }
                        break;
                    default:
                        mPos = Integer.parseInt(type);
                        break;
                }
            } else {
                // For type 105, raw values 0, 1 and 3 map to positions 0, 1 and 2, the inverse of
                // paramValue row 2; any other value leaves mPos unchanged.
                if (this.type == 105) {
                    switch (type) {
                        case "0":
                            mPos = 0;
                            break;
                        case "1":
                            mPos = 1;
                            break;
                        case "3":
                            mPos = 2;
                            break;
                    }
                } else {
                    if (tlxLcdItem != null) {
                        // The index comes from the item's own value table rather than from the raw
                        // number.
                        mPos = tlxLcdItem.getIndexByValue(type);
                    } else {
                        mPos = Integer.parseInt(type);
                    }
                }
            }
            //mix的CT的读取
            if ("mix_ct_select".equals(paramId) || "spa_ct_select".equals(paramId)) {
                // This overrides any index set above: "0" becomes 0, "2" or "4" both become 1, "5"
                // becomes 2, and anything else clears the choice to -1.
                if ("0".equals(type)) {
                    mPos = 0;
                } else if ("2".equals(type) || "4".equals(type)) {
                    mPos = 1;
                } else if ("5".equals(type)) {
                    mPos = 2;
                } else {
                    mPos = -1;
                }
            }
            // The label changes only for an index inside mItems; an out-of-range mPos is still
            // kept and is later rejected by the finish check.
            if (mPos != -1) {
                if (mItems != null && mItems.length > mPos) {
                    mBtnSelect.setText(mItems[mPos]);
                }
            }
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);

        //读取功能
        if (!TextUtils.isEmpty(mReadType) && Cons.isOpenSetRead()) {
            // The read button appears only when a read type was passed and Cons.isOpenSetRead()
            // allows reading.
            setHeaderTvRight(headerView, getString(R.string.m370读取), view -> {
                readType();
            });
        }
    }

    /**
     * Shows a loading dialog, asks the server for the current value of this one parameter, and
     * feeds the returned param1 into parseDefaultValue, so mPos and the button label follow the
     * device.
     */
    private void readType() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("deviceTypeStr", mReadType);
                params.put("paramId", paramId);
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String s) {
                try {
                    // A reply that is not valid JSON, or that has no obj, throws and is only
                    // logged, so the screen keeps its previous choice.
                    ReadTypeBean bean = new Gson().fromJson(s, ReadTypeBean.class);
                    if (bean.getResult() == 1) {
                        toast(R.string.all_success);
                        String data = bean.getObj().getParam1();
                        parseDefaultValue(data);
                    } else {
                        T.make(getString(R.string.m376读取失败), ShineApplication.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });

    }

    /**
     * Both bound buttons arrive here: the select branch edits mPos, and the finish branch turns
     * mPos into param1 and asks for confirmation.
     */
    @OnClick({R.id.btnSelect, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                // The pick dialog is suppressed while the power_down_enable notice is visible.
                if (tvOveruserEnable.getVisibility() != View.VISIBLE) {
                    new CircleDialog.Builder()
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.MyDialogStyle;
                                }
                            })
                            .setTitle(getString(R.string.m223点击选择))
                            .setGravity(Gravity.CENTER)
                            .setWidth(0.7f)
                            .setItems(mItems, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Picking updates mPos and the label at once; nothing is sent
                                    // until the finish button is confirmed.
                                    mPos = position;
                                    mBtnSelect.setText(mItems[mPos]);
                                    //这类的是互斥的不能同时开启
                                    if (isTlxhUs) {
                                        // For the TLX US case with type 108, any choice except the
                                        // last item shows a notice that battery mode and time
                                        // settings exclude each other; the choice itself still
                                        // stands.
                                        if (type == 108 && mPos != mItems.length - 1) {
                                            CircleDialogUtils.showCommentNoCancelDialog(DeviceOneSelectActivity.this,
                                                    getString(R.string.温馨提示),
                                                    getString(R.string.battery_mode_and_time_set_mutex),
                                                    null);
                                        }
                                    }
                                    return true;
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.btnFinish:
                // mPos stays -1 until a value is parsed or picked. Sending is blocked until then,
                // and while mPos lies outside the item list.
                if (mPos < 0 || (mItems != null && mPos >= mItems.length)) {
                    toast(R.string.m257请选择设置值);
                    return;
                }
                // Turns the index into a raw value: type 102 with mPos 1 gives "0101", type 100
                // reads row 1, type 108 with mPos 5 gives "255", and type 101 and unlisted types
                // send the index as text.
                switch (type) {
                    case 101:
                        param1 = String.valueOf(mPos);
                        break;
                    case 102:
                        param1 = paramValue[0][mPos];
                        break;
                    case 100:
                        param1 = paramValue[1][mPos];
                        break;
                    case 0:
                        // Here type is 0, so this reads paramValue row 0, the same row that type
                        // 102 uses.
                        param1 = paramValue[type][mPos];
                        break;
                    case 108:
                        if (mPos == 5) {
                            param1 = "255";
                        } else {
                            param1 = String.valueOf(mPos);
                        }
                        break;
                    default:
                        param1 = String.valueOf(mPos);
                        break;
                }
                //TLX 的 LCD 语言的选择
                if (deviceType == 20 && "tlx_lcd_Language".equals(paramId)) {
                    // For the LCD language, the raw value comes from tlxLcdItem and overrides the
                    // conversion above.
                    param1 = tlxLcdItem.selectItems.get(mPos).value;
                }

                //兼容mix的ct的设置
                if ("mix_ct_select".equals(paramId) || "spa_ct_select".equals(paramId)) {
                    // Reverses the CT parsing: index 0 sends "0", index 2 sends "5", and index 1
                    // sends "4" or "2" depending on dtc; for any other dtc at index 1, param1
                    // keeps whatever the switch above produced.
                    if (mPos == 0) {
                        param1 = "0";
                    } else if (mPos == 1) {
                        if ("3504".equals(dtc) || "3716".equals(dtc)) {
                            param1 = "4";
                        } else if ("3503".equals(dtc) || "3715".equals(dtc)) {
                            param1 = "2";
                        }
                    } else if (mPos == 2) {
                        param1 = "5";
                    }
                }

                // Device types 4, 7 and 20 each show the title and the chosen label for
                // confirmation before sending; any other device type shows nothing and sends
                // nothing.
                if (deviceType == 4) {
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setTitle(getString(R.string.警告))
                            .setText(String.format("%s:%s", mTitle, mItems[mPos]))
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Types 100 and 101 go through the OSS path in setMixOssJk,
                                    // and all other types go through setMixServer.
                                    switch (type) {
                                        case 100:
                                            setMixOssJk();
                                            break;
                                        case 101:
                                            setMixOssJk();
                                            break;
                                        default:
                                            setMixServer();
                                            break;
                                    }
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                } else if (deviceType == 7) {
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setTitle(getString(R.string.警告))
                            .setText(String.format("%s:%s", mTitle, mItems[mPos]))
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (type) {
                                        case 102:
                                            setSPA3000Server();
                                            break;
                                        default:
                                            setSPA3000Server();
                                            break;
                                    }
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                } else if (deviceType == 20) {
                    new CircleDialog.Builder()
                            .setWidth(0.7f)
                            .setTitle(getString(R.string.警告))
                            .setText(String.format("%s:%s", mTitle, mItems[mPos]))
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (type) {
                                        case 103:
                                            setTlxServer();
                                            break;
                                        case 105:
                                            // Type 105 replaces param1 just before sending,
                                            // mapping positions 0, 1 and 2 to "0", "1" and "3".
                                            param1 = paramValue[2][mPos];
                                            setTlxServer();
                                            break;
                                        default:
                                            setTlxServer();
                                            break;
                                    }
                                }
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * Sends paramId and param1 for this serial number through MyControl.spaSet. The reply's msg
     * field is parsed as an integer and posted to handlerSpaServer as the message code, so a
     * non-numeric msg is only logged.
     */
    private void setSPA3000Server() {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);
        MyControl.spaSet(this, bean, new OnHandlerListener() {
            @Override
            public void handlerDeal(int what, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String msg = object.getString("msg");
                    int type = Integer.parseInt(msg);
                    handlerSpaServer.sendEmptyMessage(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the same request as the other send methods and passes it to MyControl.tlxSetServer.
     */
    private void setTlxServer() {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);
        MyControl.tlxSetServer(this, bean, new OnHandlerListener() {
            @Override
            public void handlerDeal(int what, String response) {

            }
        });

    }

    /**
     * Works like setSPA3000Server but goes through MyControl.mixSet, and result codes go to
     * handlerMixServer.
     */
    private void setMixServer() {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);
        MyControl.mixSet(this, bean, new OnHandlerListener() {
            @Override
            public void handlerDeal(int what, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String msg = object.getString("msg");
                    int type = Integer.parseInt(msg);
                    handlerMixServer.sendEmptyMessage(type);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends through OssUtils.mixSet. Unlike the other paths, it keeps the callback's what code,
     * carries the msg text as the message object, and calls handleMessage directly instead of
     * queueing, so the handler runs synchronously inside the callback.
     */
    private void setMixOssJk() {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);

        OssUtils.mixSet(this, bean, (what, s) -> {
            try {
                JSONObject object = new JSONObject(s);
                String msg = object.getString("msg");
                Message message = Message.obtain();
                message.what = what;
                message.obj = msg;
                handlerMixOssJK.handleMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
