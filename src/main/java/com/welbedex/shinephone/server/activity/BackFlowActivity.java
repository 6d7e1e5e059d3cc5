/*
 * Lets the user pick an export-limit (backflow) mode and a limit value for the device named by the
 * "sn" extra, then submits them to the server. onCreate builds the mode list and binds the views.
 * initIntent then reads the extras and may prefill the mode, value and unit from a defaultJson
 * extra. The optional read button fetches current values and applies them through
 * parseDefaultValue. The mode lives in mPosition and the unit index in nowUnitPos; showItems and
 * setUnit update them together with their labels. The finish button sends mode, value and unit as
 * param1 to param3 through the TLX or MAX path, chosen by the "type" extra.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.oss.bean.ossv3.TlxSetDataBean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BackFlowActivity extends BaseActivity {
    AutoFitTextView mTvTitle;
    AutoFitTextView mTvRight;

    TextView mTvParam1;
    EditText mEtParam2;
    TextView mTvTitle2;
    TextView mTvUnit;
    View mVContainer;
    View mGroupParam2;
    View ivTwo;

    /**
     * Labels offered by the mode picker; for type 3 there are only two, so the CT entry is absent.
     */
    private String[] items;
    /**
     * Index 0 is the power percentage and index 1 is watts; nowUnitPos indexes this array and is
     * sent as param3.
     */
    private String[] mUnits;
    /**
     * Current mode value, sent as param1; 0 hides the value row and clears the value field.
     */
    private int mPosition;
    private String sn;
    private String paramId;
    private String title;
    /**
     * Read from defaultJson; it stays 0 when no data is given, which makes isHidePower false.
     */
    private int dtc;
    private String defaultJson;
    /**
     * Picks the submit path: 1 or 3 go to setServerTlx, 2 goes to serverMaxSet, and any other
     * value makes the finish button do nothing.
     */
    private int type = 1;
    private int deviceType = -1;
    /**
     * Starts at watts (index 1) and becomes 0 whenever loaded data carries a non-zero mode.
     */
    private int nowUnitPos = 1;
    private String mReadType = "";
    /**
     * Maps mode values to display labels for showItems.
     */
    private List<OneSelectItem.SelectItem> mItems = new ArrayList<>();
    /**
     * Receives the status code returned by the MAX set callback.
     */
    private Handler handlerMaxServer = new MaxServerHandler(this, false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_flow);
        initItems();
        findViewId();

        // Applied before initIntent, which later writes prefilled values through the
        // three-argument form of the same filter.
        DecimalScaleInputFilter.apply(mEtParam2, 1);

        mTvTitle.setText(R.string.action_settings);
        // Must run after findViewId because it writes into the bound views.
        initIntent();

    }


    /**
     * Values run from 0 to 4: 1 and 2 share a label, and so do 3 and 4. The picker only produces
     * 0, 1 and 3, so 2 and 4 can only arrive from saved or read data.
     */
    private void initItems() {
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.m89禁止), String.valueOf(0)));
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.m使能电表1), String.valueOf(1)));
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.m使能电表1), String.valueOf(2)));
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.m使能CT), String.valueOf(3)));
        mItems.add(new OneSelectItem.SelectItem(getString(R.string.m使能CT), String.valueOf(4)));
    }

    private void findViewId() {
        mTvTitle = (AutoFitTextView) findViewById(R.id.tvTitle);
        mTvRight = (AutoFitTextView) findViewById(R.id.tvRight);
        mTvParam1 = (TextView) findViewById(R.id.tvParam1);
        mEtParam2 = (EditText) findViewById(R.id.etParam2);
        mTvTitle2 = (TextView) findViewById(R.id.tvTitle2);
        mTvUnit = (TextView) findViewById(R.id.tvUnit);
        mVContainer = findViewById(R.id.vContainer);
        mGroupParam2 = findViewById(R.id.groupParam2);
        ivTwo = findViewById(R.id.ivTwo);
        findViewById(R.id.ivLeft).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tvRight).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tvParam1).setOnClickListener(this::onViewClicked);
        findViewById(R.id.vUnit).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btnFinish).setOnClickListener(this::onViewClicked);
    }

    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        title = intent.getStringExtra("title");
        defaultJson = intent.getStringExtra("defaultJson");
        mTvTitle2.setText(title);
        mTvTitle.setText(title);
        deviceType = intent.getIntExtra("deviceType", -1);
        mReadType = intent.getStringExtra("readType");
        // mUnits is first filled here, so setUnit cannot run before this line.
        mUnits = new String[]{getString(R.string.m306功率百分比) + "(%)", getString(R.string.all_power_w)};

        if (type == 3) {
            items = new String[]{getString(R.string.m89禁止), getString(R.string.m使能电表1)};
        } else {
            items = new String[]{getString(R.string.m89禁止), getString(R.string.m使能电表1), getString(R.string.m使能CT)};
        }
        mTvParam1.setText(items[0]);
        // mPosition is still 0 here, so the value row stays hidden unless loaded data selects a
        // mode.
        setVisibleEtParam(mPosition);
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if (obj != null) {
                        // The object key depends on deviceType; if it is missing, a JSONException
                        // is thrown and caught below, and the defaults stay in place.
                        JSONObject key = obj.getJSONObject(MyUtils.getKeyByDeviceType(deviceType));
                        String realString = key.toString();
                        Gson gson = new Gson();
                        TlxSetDataBean tlxSetDataBean = gson.fromJson(realString, TlxSetDataBean.class);
                        dtc = tlxSetDataBean.getDtc();
                        // Device types 19 and 20 pack mode and value into one "mode,value" string.
                        // For example, "1,50" gives showItems(1) and the value "50". A string with
                        // no comma throws at s[1] and is caught below.
                        if (deviceType == 19 || deviceType == 20) {
                            String data = tlxSetDataBean.getBackflow_setting();
                            String[] s = data.split(",");

                            int i = Integer.parseInt(s[0]);
                            String value = s[1];
                            showItems(i);
                            if (i == 0) {
                                //不做处理
                            } else {
                                DecimalScaleInputFilter.apply(mEtParam2, 1, value);
                                setUnit(0);
                            }
                        } else {
                            // Other device types keep the mode and the percentage value in
                            // separate fields.
                            int exportLimit = tlxSetDataBean.getExportLimit();
                            String exportLimitPowerRate = tlxSetDataBean.getExportLimitPowerRate();
                            showItems(exportLimit);
                            if (exportLimit == 0) {
                                //不做处理
                            } else {
                                DecimalScaleInputFilter.apply(mEtParam2, 1, exportLimitPowerRate);
                                setUnit(0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The read button needs both a readType extra and the global set-read switch.
        if (!TextUtils.isEmpty(mReadType) && Cons.isOpenSetRead()) {
            MyUtils.showAllView(mTvRight);
            mTvRight.setText(R.string.m370读取);
        } else {
            // INVISIBLE rather than GONE keeps the title bar layout unchanged.
            MyUtils.hideAllView(View.INVISIBLE, mTvRight);
        }
        //针对特定的型号隐藏掉百分比
        if (isHidePower()) {
            // For these dtc values the unit is pinned to index 0, the selector is disabled and its
            // arrow icon is hidden.
            setUnit(0);
            findViewById(R.id.vUnit).setEnabled(false);
            ivTwo.setVisibility(View.INVISIBLE);
        } else {
            ivTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for dtc 5100 through 5201 inclusive. For example, 5150 gives true and 5202 gives false.
     */
    private boolean isHidePower() {
        return dtc == 5200
                || dtc == 5201
                || (5100 <= dtc && dtc <= 5199);
    }

    /**
     * Any non-zero mode shows the value row, including the values 2 and 4 that the picker never
     * produces.
     */
    private void setVisibleEtParam(int position) {
        if (position == 0) {
            MyUtils.hideAllView(View.GONE, mGroupParam2);
        } else {
            MyUtils.showAllView(mGroupParam2);
        }
    }

    /**
     * Asks the server for the stored parameter, passing -1 for both addresses. On result 1 it
     * refills the form; otherwise it hands the message and code to OssUtils.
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
            public void success(String jsonData) {
                try {
                    Gson gson = new Gson();
                    ReadTypeBean readTypeBean = gson.fromJson(jsonData, ReadTypeBean.class);
                    if (readTypeBean.getResult() == 1) {
                        toast(R.string.all_success);
                        // A non-numeric param1 throws inside parseDefaultValue and is caught by
                        // the catch below.
                        parseDefaultValue(readTypeBean.getObj().getParam1(),
                                readTypeBean.getObj().getParam2(), readTypeBean.getObj().getParam3());
                    } else {
                        OssUtils.showOssToastOrDialog(mContext, readTypeBean.getMsg(), readTypeBean.getResult(),
                                1, false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {

            }

        });
    }

    /**
     * Applies values read from the server. param3 is ignored, and the unit is forced to index 0
     * whenever the mode is non-zero.
     */
    private void parseDefaultValue(String param1, String param2, String param3) {
        showItems(Integer.parseInt(param1));
        if (Integer.parseInt(param1) == 0) {
            //不做处理
        } else {
            DecimalScaleInputFilter.apply(mEtParam2, 1, param2);
            setUnit(0);
        }
        //针对特定的型号隐藏掉百分比
        if (isHidePower()) {
            setUnit(0);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvParam1:
                CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择),
                        Arrays.asList(items), Gravity.CENTER, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Converts the list position to a mode value; position 2 (CT) maps
                                // to 3 because that is the CT item's value in mItems.
                                switch (position) {
                                    case 0:
                                        //禁止
                                        showItems(0);
                                        break;
                                    case 1:
                                        //使能电表1
                                        showItems(1);
                                        break;
                                    case 2:
                                        showItems(3);
                                        break;
                                    default:
                                        showItems(0);
                                        break;
                                }
                                return true;
                            }
                        });
                break;
            case R.id.vUnit:
                CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择),
                        Arrays.asList(mUnits), Gravity.CENTER, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The list position is used directly as the unit index, so 0 is
                                // the percentage and 1 is watts.
                                setUnit(position);
                                return true;
                            }
                        });
                break;
            case R.id.btnFinish:
                // Types 1 and 3 share the TLX request; only the picker contents differ between
                // them.
                if (type == 1 || type == 3) {
                    setServerTlx();
                } else if (type == 2) {
                    serverMaxSet();
                }
                break;
            case R.id.tvRight:
                readType();
                break;
        }
    }

    public void setUnit(int nowUnitPos) {
        this.nowUnitPos = nowUnitPos;
        mTvUnit.setText(mUnits[nowUnitPos]);
    }

    /**
     * Sets the mode even when no item matches. In that case the label keeps its previous text
     * while mPosition still changes.
     */
    private void showItems(int anInt) {
        mPosition = anInt;
        for (int i = 0; i < mItems.size(); i++) {
            OneSelectItem.SelectItem selectItem = mItems.get(i);
            if (selectItem.value.equals(String.valueOf(anInt))) {
                mTvParam1.setText(selectItem.title);
            }
        }
        if (anInt == 0) {
            // Clearing the value for mode 0 makes the submit paths send an empty or zero value.
            mEtParam2.setText("");
        }
        setVisibleEtParam(anInt);

    }

    /**
     * With a non-zero mode, an empty value stops the submit early. With mode 0, the empty text is
     * sent as "0".
     */
    private void setServerTlx() {
        if (mPosition > 0) {
            if (isEmpty(mEtParam2)) return;
        }
        String trim = mEtParam2.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            // Keeps param2 numeric when the mode is 0 and the field was cleared.
            trim = "0";
        }
        MixSetBean mixSetBean = new MixSetBean();
        mixSetBean.setSerialNum(sn);
        mixSetBean.setType(paramId);
        mixSetBean.setParam1(String.valueOf(mPosition));
        mixSetBean.setParam2(trim);
        mixSetBean.setParam3(String.valueOf(nowUnitPos));
        MyControl.tlxSetServer(this, mixSetBean, null);
    }

    /**
     * Same checks as the TLX path, but the field text is sent unchanged, so mode 0 sends an empty
     * param2.
     */
    private void serverMaxSet() {
        if (mPosition > 0) {
            if (isEmpty(mEtParam2)) return;
        }
        MixSetBean mixSetBean = new MixSetBean();
        mixSetBean.setSerialNum(sn);
        mixSetBean.setType(paramId);
        mixSetBean.setParam1(String.valueOf(mPosition));
        mixSetBean.setParam2(String.valueOf(mEtParam2.getText()));
        mixSetBean.setParam3(String.valueOf(nowUnitPos));

        MyControl.invSetMaxServer(this, mixSetBean, (status, msg) -> {
            // The callback status becomes the message code that MaxServerHandler acts on.
            handlerMaxServer.sendEmptyMessage(status);
        });
    }
}
