/*
 * Builds a device search form and, once a search or a status tile is chosen, hands the filters
 * back in an OssJKDeviceSearchBean. The bean comes in through the intent and fills the form;
 * dialogs then change the access type, device type, agent code and free-text field kind, each kept
 * in a field. A search posts those fields to the device manager list, writes the returned counts
 * into the panel for the current device type, and then calls saveFinish. saveFinish either returns
 * the bean as a result or opens the device list screen, depending on the bean's jump type. Tapping
 * a status tile skips the request and finishes at once with that status.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKDeviceSearchBean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.OssDeviceManagerUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form state in plain fields, and mSaveBean carries it out. The three count panels,
 * invLayout, storageLayout and mixLayout, are switched by initOtherStrByDeviceType so that only
 * the panel for device type 1, 2 or 3 shows.
 */
public class OssJKDeviceSearchActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvDeviceType)
    AutoFitTextView mTvDeviceType;
    @BindView(R.id.etOther)
    EditText mEtOther;
    @BindView(R.id.llOther)
    LinearLayout mLlOther;
    @BindView(R.id.invLayout)
    View invLayout;
    @BindView(R.id.tvOfflineNumInv)
    AutoFitTextView mTvOfflineNumInv;
    @BindView(R.id.tvAccessType)
    AutoFitTextView mTvAccessType;
    @BindView(R.id.tvOnlineNumInv)
    AutoFitTextView mTvOnlineNumInv;
    @BindView(R.id.tvOther)
    AutoFitTextView mTvOther;
    @BindView(R.id.tvTotalNum)
    TextView mTvTotalNum;
    @BindView(R.id.tvChargeNumStorage)
    AutoFitTextView mTvChargeNumStorage;
    @BindView(R.id.mixLayout)
    View mixLayout;
    @BindView(R.id.tvErrNumInv)
    AutoFitTextView mTvErrNumInv;
    @BindView(R.id.storageLayout)
    View storageLayout;
    @BindView(R.id.tvDischargeNumStorage)
    AutoFitTextView mTvDischargeNumStorage;
    @BindView(R.id.tvOnlineNumMix)
    AutoFitTextView mTvOnlineNumMix;
    @BindView(R.id.tvOfflineNumMix)
    AutoFitTextView mTvOfflineNumMix;
    @BindView(R.id.tvErrNumMix)
    AutoFitTextView mTvErrNumMix;
    @BindView(R.id.tvChargeNumMix)
    AutoFitTextView mTvChargeNumMix;
    @BindView(R.id.tvDischargeNumMix)
    AutoFitTextView mTvDischargeNumMix;
    @BindView(R.id.tvWaitNumInv)
    AutoFitTextView mTvWaitNumInv;
    @BindView(R.id.tvAccessTypeTxt)
    TextView mTvAccessTypeTxt;
    @BindView(R.id.llAccessType)
    LinearLayout mLlAccessType;
    @BindView(R.id.etCity)
    EditText mEtCity;
    @BindView(R.id.tvAZCode)
    AutoFitTextView mTvAZCode;
    @BindView(R.id.btnSearch)
    Button mBtnSearch;
    @BindView(R.id.llAZCode)
    LinearLayout mLlAZCode;
    @BindView(R.id.ll_total)
    LinearLayout mLlTotal;
    @BindView(R.id.ll_onlineStorage)
    LinearLayout mLlOnlineStorage;
    @BindView(R.id.ll_offlineStorage)
    LinearLayout mLlOfflineStorage;
    @BindView(R.id.ll_errStorage)
    LinearLayout mLlErrStorage;
    @BindView(R.id.ll_chargeStorage)
    LinearLayout mLlChargeStorage;
    @BindView(R.id.ll_disChargeStorage)
    LinearLayout mLlDisChargeStorage;
    @BindView(R.id.ll_onlineMix)
    LinearLayout mLlOnlineMix;
    @BindView(R.id.ll_offlineMix)
    LinearLayout mLlOfflineMix;
    @BindView(R.id.ll_errMix)
    LinearLayout mLlErrMix;
    @BindView(R.id.ll_chargeMix)
    LinearLayout mLlChargeMix;
    @BindView(R.id.ll_disChargeMix)
    LinearLayout mLlDisChargeMix;
    @BindView(R.id.ll_onlineInv)
    LinearLayout mLlOnlineInv;
    @BindView(R.id.ll_offlineInv)
    LinearLayout mLlOfflineInv;
    @BindView(R.id.ll_errInv)
    LinearLayout mLlErrInv;
    @BindView(R.id.ll_waitInv)
    LinearLayout mLlWaitInv;
    @BindView(R.id.llDeviceType)
    LinearLayout mLlDeviceType;
    @BindView(R.id.tvOnlineNumStorage)
    AutoFitTextView mTvOnlineNumStorage;
    @BindView(R.id.tvOfflineNumStorage)
    AutoFitTextView mTvOfflineNumStorage;
    @BindView(R.id.tvErrNumStorage)
    AutoFitTextView mTvErrNumStorage;
    /**
     * Dialog labels. The device type index relates to mDeviceType by position 0..2 giving types
     * 1..3, position 3 giving 6 and position 4 giving 7.
     */
    private String[] deviceTypeStr;
    /**
     * Position p in the access dialog is stored as line type p + 1, so the values run from 1 to 3.
     */
    private String[] accessTypeStr;
    /**
     * Sent as "lineType" and overwritten from the incoming bean in initIntent.
     */
    private int mLineType = 2;
    /**
     * Also decides which count panel searchNum fills. Only 1, 2 and 3 have a panel.
     */
    private int mDeviceType = 1;
    /**
     * Agent code picked in the llAZCode dialog. It stays null until a pick is made, because
     * initIntent does not read it from the bean.
     */
    private String mICode;
    /**
     * Status filter. It is set from the bean, then replaced by the string a status tile assigns
     * just before saveFinish.
     */
    private String mDeviceStatus;
    private String mUserName;
    private String mDeviceSn;
    private String mRatedPower;
    private String mCity;
    private String mOrder;
    /**
     * Index into otherStr that selects which of mDeviceSn, mUserName or mRatedPower the etOther
     * text fills: 0, 1 and 2 share mUserName, and 3 is mRatedPower.
     */
    private int otherType = -1;
    /**
     * Rebuilt for device types 1 to 3, with four entries for type 1 and three for types 2 and 3.
     * Any other type keeps the four entries set in initString.
     */
    private String[] otherStr;
    /**
     * Filled in step with agentStr, so index i in both lists is the same agent. The llAZCode
     * dialog relies on this to read the code for the picked row.
     */
    List<Map<String, String>> newAgentList = new ArrayList<>();
    private List<String> agentStr = new ArrayList<>();
    /**
     * 点击了搜索
     */
    private boolean isSaveSearch = false;
    /**
     * The same bean instance that arrived in the intent. Setters update it in place, and
     * saveFinish sends it back out.
     */
    private OssJKDeviceSearchBean mSaveBean;

    /**
     * initString must run before initIntent, because initIntent indexes accessTypeStr,
     * deviceTypeStr and otherStr. The agent list loads in the background, and until its response
     * arrives the agent dialog has no rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_jkdevice_search);
        ButterKnife.bind(this);
        initString();
        initHeaderView();
        initIntent();
        initAgentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects the bean under OSS_SEARCH_BEAN, as actionStartForResult puts it, and dereferences it
     * at once. Device type is applied before otherType because the device type can shrink
     * otherStr.
     */
    private void initIntent() {
        Intent intent = getIntent();
        OssJKDeviceSearchBean saveBean = intent.getParcelableExtra(OSS_SEARCH_BEAN);
        this.mSaveBean = saveBean;
        int lineType = saveBean.getLineType();
        mLineType = lineType;
        // For example, lineType 2 shows accessTypeStr[1]. A value outside 1..3 is still kept in
        // mLineType, but the label is left unchanged.
        if (lineType > 0 && lineType <= accessTypeStr.length) {
            mTvAccessType.setText(accessTypeStr[lineType - 1]);
        }
        int deviceType = saveBean.getDeviceType();
        // Types 6 and 7 come from the fourth and fifth entries of the device dialog.
        int typePos = deviceType == 6 ? 4 : deviceType == 7 ? 5 : deviceType;
        if (typePos > 0 && typePos <= deviceTypeStr.length) {
            mDeviceType = deviceType;
            mTvDeviceType.setText(deviceTypeStr[typePos - 1]);
            initOtherStrByDeviceType(mDeviceType);
        }
        // Copied with no range check. Only the status tiles change it afterwards.
        mDeviceStatus = saveBean.getDeviceStatus();
        int otherType = saveBean.getOtherType();
        // A saved value out of range leaves this.otherType at -1, and the block below
        // turns it into 0.
        if (otherType >= 0 && otherType < otherStr.length) {
            this.otherType = otherType;
            mTvOther.setText(otherStr[this.otherType]);
            switch (this.otherType) {
                case 0:
                    mDeviceSn = saveBean.getDeviceSn();
                    mEtOther.setText(mDeviceSn);
                    break;
                case 1:
                case 2:
                    mUserName = saveBean.getUserName();
                    mEtOther.setText(mUserName);
                    break;
                case 3:
                    mRatedPower = saveBean.getRatedPower();
                    mEtOther.setText(mRatedPower);
                    break;
            }
        }
        // City is not held in a field after this. searchNum reads it again from mEtCity.
        mCity = saveBean.getCity();
        mEtCity.setText(mCity);
        mOrder = saveBean.getOrder();

        // Ensures the label and otherType always point at a valid first entry before any search
        // uses them.
        if (this.otherType == -1) {
            this.otherType = 0;
            mTvOther.setText(otherStr[0]);
        }

    }

    public final static String OSS_SEARCH_BEAN = "oss_search_bean";

    /**
     * Puts the bean under OSS_SEARCH_BEAN, which initIntent reads and saveFinish writes back, so a
     * caller's onActivityResult gets the updated bean under the same key.
     */
    public static void actionStartForResult(Activity act, OssJKDeviceSearchBean saveBean, int requestCode) {
        Intent intent = new Intent(act, OssJKDeviceSearchActivity.class);
        intent.putExtra(OSS_SEARCH_BEAN, saveBean);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Requests the agent list with no body parameters. On result 1, each array element becomes a
     * company/code map and a "company(code)" label.
     */
    private void initAgentList() {
        PostUtil.post(OssUrls.postOssJKAgentList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> userBodyMap) {

            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String str) {
                try {
                    JSONObject jok = new JSONObject(str);
                    int result = jok.getInt("result");
                    // Any other result, or a JSON error, leaves both lists empty, so the agent
                    // dialog shows nothing to pick.
                    if (result == 1) {
                        JSONArray obj = jok.getJSONArray("obj");
                        int length = obj.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject json = obj.getJSONObject(i);
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("company", json.getString("company"));
                            hashMap.put("code", json.getString("code"));
                            OssJKDeviceSearchActivity.this.newAgentList.add(hashMap);
                            OssJKDeviceSearchActivity.this.agentStr.add(String.format("%s(%s)", hashMap.get("company"), hashMap.get("code")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * otherStr here is only the starting set. initOtherStrByDeviceType replaces it for device
     * types 1 to 3.
     */
    private void initString() {
        deviceTypeStr = new String[]{getString(R.string.all_interver),
                getString(R.string.all_storage),
                getString(R.string.混储一体机),
                getString(R.string.stora_machine),
                getString(R.string.sph10k)};
        accessTypeStr = new String[]{
                getString(R.string.未接入),
                getString(R.string.已接入),
                getString(R.string.所有)
        };
        otherStr = new String[]{
                getString(R.string.m459序列号),
                getString(R.string.所属用户),
                getString(R.string.powerstation_plantname),
                getString(R.string.m组件总功率)
        };

    }

    private void initHeaderView() {
        // Back in the header saves and finishes the same way as the hardware Back key.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> saveFinish());
        setHeaderTitle(headerView, getString(R.string.m搜索设备));

    }


    /**
     * Every key is reported as handled, and only Back triggers saveFinish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveFinish();
        }
        return true;
    }

    /**
     * Status tiles finish straight away with only status and device type written by saveFinish.
     * The other bean fields keep the values they had from the intent or from an earlier searchNum
     * call.
     */
    @OnClick({R.id.btnSearch, R.id.llDeviceType, R.id.llAccessType, R.id.llAZCode, R.id.llOther, R.id.ll_total, R.id.ll_onlineStorage, R.id.ll_offlineStorage, R.id.ll_errStorage, R.id.ll_chargeStorage, R.id.ll_disChargeStorage, R.id.ll_onlineMix, R.id.ll_offlineMix, R.id.ll_errMix, R.id.ll_chargeMix, R.id.ll_disChargeMix, R.id.ll_onlineInv, R.id.ll_offlineInv, R.id.ll_errInv, R.id.ll_waitInv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_total:
                // An empty status is what the total tile passes back.
                mDeviceStatus = "";
                saveFinish();
                break;
            // Each tile writes its own status string. The same string can appear under different
            // panels, for example "-1" for offline in all three and "3" for error in all three.
            case R.id.ll_onlineStorage:
                mDeviceStatus = "-2";
                saveFinish();
                break;
            case R.id.ll_offlineStorage:
                mDeviceStatus = "-1";
                saveFinish();
                break;
            case R.id.ll_errStorage:
                mDeviceStatus = "3";
                saveFinish();
                break;
            case R.id.ll_chargeStorage:
                mDeviceStatus = "1";
                saveFinish();
                break;
            case R.id.ll_disChargeStorage:
                mDeviceStatus = "2";
                saveFinish();
                break;
            case R.id.ll_onlineMix:
                mDeviceStatus = "5";
                saveFinish();
                break;
            case R.id.ll_offlineMix:
                mDeviceStatus = "-1";
                saveFinish();
                break;
            case R.id.ll_errMix:
                mDeviceStatus = "3";
                saveFinish();
                break;
            case R.id.ll_chargeMix:
                mDeviceStatus = "0";
                saveFinish();
                break;
            case R.id.ll_disChargeMix:
                mDeviceStatus = "1";
                saveFinish();
                break;
            case R.id.ll_onlineInv:
                mDeviceStatus = "1";
                saveFinish();
                break;
            case R.id.ll_offlineInv:
                mDeviceStatus = "-1";
                saveFinish();
                break;
            case R.id.ll_errInv:
                mDeviceStatus = "3";
                saveFinish();
                break;
            case R.id.ll_waitInv:
                mDeviceStatus = "0";
                saveFinish();
                break;
            case R.id.llOther:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setItems(otherStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvOther.setText(otherStr[position]);
                                // Picking a kind clears all three text targets, so searchNum later
                                // fills only the chosen one. The other two stay empty rather than
                                // keeping earlier text.
                                otherType = position;
                                mEtOther.setHint(String.format("%s %s", getString(R.string.m255请输入), otherStr[position]));
                                mRatedPower = "";
                                mDeviceSn = "";
                                mUserName = "";
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llAZCode:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setItems(agentStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvAZCode.setText(agentStr.get(position));
                                // Works because newAgentList and agentStr share indexes.
                                mICode = newAgentList.get(position).get("code");
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llAccessType:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.请选择接入类型))
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setItems(accessTypeStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvAccessType.setText(accessTypeStr[position]);
                                // Converts the 0-based row to the 1-based line type. For example,
                                // row 2 gives 3.
                                mLineType = position + 1;
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llDeviceType:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m选择设备类型))
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setItems(deviceTypeStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvDeviceType.setText(deviceTypeStr[position]);
                                // Rows 3 and 4 map to types 6 and 7, which initIntent maps back to
                                // rows 3 and 4 through typePos.
                                if (position == 3) {
                                    mDeviceType = 6;
                                } else if (position == 4) {
                                    mDeviceType = 7;
                                } else {
                                    mDeviceType = position + 1;
                                }
                                // For types 6 and 7 this leaves otherStr and the panel visibility
                                // as they were.
                                initOtherStrByDeviceType(mDeviceType);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnSearch:
                searchNum();
                break;
        }
    }

    /**
     * Writes the current form into mSaveBean first, so the bean already holds the filters if the
     * request fails. It then posts the same values as form fields.
     */
    private void searchNum() {
        isSaveSearch = true;
        mSaveBean.setDeviceType(mDeviceType);
        mSaveBean.setLineType(mLineType);
        mSaveBean.setiCode(mICode);
        mSaveBean.setOtherType(otherType);
        mSaveBean.setDeviceStatus(mDeviceStatus);
        mSaveBean.setOrder(mOrder);

        // The trimmed text goes to the target chosen by otherType. For example, otherType 2 stores
        // it in mUserName, the same target as 1.
        String text = String.valueOf(mEtOther.getText()).trim();
        switch (otherType) {
            case 0:
                mDeviceSn = text;
                break;
            case 1:
            case 2:
                mUserName = text;
                break;
            case 3:
                mRatedPower = text;
                break;
        }
        // Taken straight from the field at search time, so edits made since initIntent are used.
        String city = String.valueOf(mEtCity.getText()).trim();
        mSaveBean.setDeviceSn(mDeviceSn);
        mSaveBean.setUserName(mUserName);
        mSaveBean.setRatedPower(mRatedPower);
        mSaveBean.setCity(city);
        // A progress dialog is shown here. In the shown code it is dismissed only in the exception
        // branch.
        Mydialog.Show(OssJKDeviceSearchActivity.this);
        PostUtil.post(OssUrls.postOssDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> userBodyMap) {
                userBodyMap.put("lineType", String.valueOf(mLineType));
                userBodyMap.put("page", String.valueOf(1));
                userBodyMap.put("deviceType", String.valueOf(mDeviceType));
                // Page and order are sent as fixed "1" values. mOrder goes only into the bean.
                userBodyMap.put("order", "1");
                userBodyMap.put("iCode", mICode);
                userBodyMap.put("deviceStatus", mDeviceStatus);
                userBodyMap.put("userName", mUserName);
                userBodyMap.put("deviceSn", mDeviceSn);
                userBodyMap.put("city", city);
                userBodyMap.put("ratedPower", mRatedPower);
                // The language parameter comes from LanguageUtils for this activity's context.
                userBodyMap.put("language", String.valueOf(LanguageUtils.getLanguage(OssJKDeviceSearchActivity.this)));
            }

            @Override
            public void LoginError(String msg) {
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject jok = new JSONObject(str);
                    int result = jok.getInt("result");
                    if (result == 1) {
                        JSONObject jobj = jok.getJSONObject("obj");
                        OssDeviceManagerBean.Pager.Nums nums;
                        // The "obj" object is turned back into a string and parsed by Gson.
                        // OssDeviceManagerUtils.getAllNums then reduces it to the counts shown
                        // below.
                        OssDeviceManagerBean ossDeviceManagerBean = new Gson().fromJson(String.valueOf(jobj), OssDeviceManagerBean.class);
                        nums = OssDeviceManagerUtils.getAllNums(ossDeviceManagerBean);
                        // Device types 1, 2 and 3 map to cases 0, 1 and 2. For types 6 and 7 no
                        // count views change, but the toast and saveFinish still run.
                        switch (mDeviceType - 1) {
                            case 0:
                                //逆变器
                                mTvTotalNum.setText("" + nums.getTotalNum());
                                mTvOnlineNumInv.setText("" + nums.getOnlineNum());
                                mTvOfflineNumInv.setText("" + nums.getLostNum());
                                mTvErrNumInv.setText("" + nums.getFaultNum());
                                mTvWaitNumInv.setText("" + nums.getWaitNum());
                                break;
                            case 1:
                                // Storage panel: charge and discharge use their own counts.
                                mTvTotalNum.setText("" + nums.getTotalNum());
                                mTvOnlineNumStorage.setText("" + nums.getOnlineNum());
                                mTvOfflineNumStorage.setText("" + nums.getLostNum());
                                mTvErrNumStorage.setText("" + nums.getFaultNum());
                                mTvChargeNumStorage.setText("" + nums.getChargeNum());
                                mTvDischargeNumStorage.setText("" + nums.getDischargeNum());
                                break;
                            case 2:
                                mTvTotalNum.setText("" + nums.getTotalNum());
                                mTvOnlineNumMix.setText("" + nums.getOnlineNum());
                                mTvOfflineNumMix.setText("" + nums.getLostNum());
                                mTvErrNumMix.setText("" + nums.getFaultNum());
                                // Mix panel: the charge view shows getWaitNum and the discharge
                                // view shows getSelfCheck.
                                mTvChargeNumMix.setText("" + nums.getWaitNum());
                                mTvDischargeNumMix.setText("" + nums.getSelfCheck());
                                break;
                        }
                        // Success finishes the screen with the bean that searchNum filled in
                        // above.
                        OssUtils.showOssToast(mContext, getString(R.string.all_success), result);
                        saveFinish();
                    } else {
                        // A non-1 result shows the server message and keeps the screen open for
                        // another try.
                        OssUtils.showOssToast(mContext, jok.getString("msg"), result);
                    }
                } catch (Exception e) {
                    // Parse or cast failures of any kind end here. The progress dialog is
                    // dismissed and the screen stays open.
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }
        });
    }

    /**
     * Switches on mDeviceType, not on its argument, so callers set that field before calling. Both
     * callers do this.
     */
    public void initOtherStrByDeviceType(int deviceType) {
        switch (mDeviceType) {
            case 1:
                MyUtils.showAllView(invLayout);
                MyUtils.hideAllView(4, storageLayout, mixLayout);
                otherStr = new String[]{
                        getString(R.string.dataloggers_list_serial),
                        getString(R.string.所属用户),
                        getString(R.string.powerstation_plantname),
                        getString(R.string.m189额定功率),
                };
                break;
            case 2:
                MyUtils.showAllView(storageLayout);
                MyUtils.hideAllView(4, invLayout, mixLayout);
                otherStr = new String[]{
                        getString(R.string.dataloggers_list_serial),
                        getString(R.string.所属用户),
                        getString(R.string.powerstation_plantname),
                };
                break;
            case 3:
                MyUtils.showAllView(mixLayout);
                MyUtils.hideAllView(4, invLayout, storageLayout);
                otherStr = new String[]{
                        getString(R.string.dataloggers_list_serial),
                        getString(R.string.所属用户),
                        getString(R.string.powerstation_plantname),
                };
                break;
        }
    }

    /**
     * Writes status and device type again because the status tiles and Back reach this point
     * without searchNum.
     */
    private void saveFinish() {
        mSaveBean.setDeviceStatus(mDeviceStatus);
        mSaveBean.setDeviceType(mDeviceType);
        // Jump type 0 returns the bean to the caller with RESULT_OK. Any other value opens
        // OssJKDeviceList3Activity with the bean instead. Both branches then close this screen.
        if (mSaveBean.getJumpType() == 0) {
            Intent intent = new Intent();
            intent.putExtra(OSS_SEARCH_BEAN, mSaveBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, OssJKDeviceList3Activity.class);
            intent.putExtra(OSS_SEARCH_BEAN, mSaveBean);
            startActivity(intent);
            finish();
        }
    }
}
