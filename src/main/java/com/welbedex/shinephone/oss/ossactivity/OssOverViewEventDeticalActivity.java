/*
 * Shows the details of one fault event, which arrives as a JSON string extra, and from there lets
 * the user open a map, the customer-service screens or the faulty device's own detail screen.
 * onCreate must run ButterKnife.bind, then initIntent, initView and initData in that order:
 * initIntent writes to bound views, and initData parses the JSON that initIntent stored into
 * mEventBean before filling the text views. Every click goes through onViewClicked. The device
 * tile calls viewDeviceWithServiceLogin, which either opens the detail screen at once or first
 * hands toDeviceDetail to OssInstallerDeviceFaultHelper.runServiceLogin as a callback.
 * toDeviceDetail and updateViewDeviceVisibility recognise the same deviceTypeZone values, so the
 * tile is only visible for zones that can be routed.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.map.BaiduMap2Activity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssInstallerDeviceFaultHelper;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.GoogleMap2Activity;
import com.welbedex.shinephone.server.activity.InverterDetailActivity;
import com.welbedex.shinephone.server.activity.MixDetailActivity;
import com.welbedex.shinephone.server.activity.PutinV2Activity;
import com.welbedex.shinephone.server.activity.Spa3000DetailActivity;
import com.welbedex.shinephone.server.activity.StorageDetailActivity;
import com.welbedex.shinephone.server.activity.TLXDNBDCetailActivity;
import com.welbedex.shinephone.server.activity.TLXDetailActivity;
import com.welbedex.shinephone.server.activity.TLXHDetailActivity;
import com.welbedex.shinephone.server.activity.TLXHUsDetailActivity;
import com.welbedex.shinephone.server.activity.TlxhUsNoBdcDetialActivity;
import com.welbedex.shinephone.server.activity.overview.OnlineCustomerV2Activity;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

public class OssOverViewEventDeticalActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitleError)
    TextView mTvTitleError;
    @BindView(R.id.tvDeviceType)
    TextView mTvDeviceType;
    @BindView(R.id.tvDeviceSn)
    TextView mTvDeviceSn;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvErrorContent)
    TextView mTvErrorContent;
    @BindView(R.id.tvDel)
    TextView mTvDel;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.llCustomer)
    LinearLayout mLlCustomer;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.llOnlineQ)
    LinearLayout mLlOnlineQ;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvAlias)
    TextView mTvAlias;
    @BindView(R.id.ivAddress)
    ImageView mIvAddress;
    @BindView(R.id.clViewDevice)
    ConstraintLayout clViewDevice;
    /**
     * Parsed form of mEventJson. It stays null if initData fails to parse, which is why the click
     * paths check it before use.
     */
    private OVUserCenterDataBean.EventMessBeanListBean mEventBean;
    /**
     * The raw JSON is kept as well as the bean because both map activities are given this same
     * string, not the parsed object.
     */
    private String mEventJson;

    /**
     * These three stay null when the activity is started through the two-argument jumpActivity.
     * When both the server address and the account name are present, opening the device goes
     * through the service login first.
     */
    private String mServerAddr;
    private String mAccountName;
    private String mOssPlantId;

    /**
     * Extra key under which the event JSON travels. jumpActivity writes it and initIntent reads
     * it.
     */
    public static String EVENT_JSON = "event_json";

    public static final String EXTRA_SERVER_ADDR = "oss_server_addr";
    public static final String EXTRA_ACCOUNT_NAME = "oss_account_name";
    public static final String EXTRA_PLANT_ID = "oss_plant_id";

    private String eventTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_over_view_event_detical);
        ButterKnife.bind(this);
        // initIntent has to come after ButterKnife.bind because it sets the back icon and the
        // title on bound views. initData has to come after initIntent because it parses
        // mEventJson.
        initIntent();
        initView();
        initData();
    }

    private void initView() {
        // The map icon is shown only under the same two conditions that decide which map screen
        // onViewClicked opens: language 0 opens BaiduMap2Activity and any other language opens
        // GoogleMap2Activity.
        if (getLanguage() == 0 || MyUtils.isGoogleAvailability(this)) {
            MyUtils.showAllView(mIvAddress);
        }
        if (Cons.addQuestion && getLanguage() == 0) {
            MyUtils.showAllView(mLine);
        }
        // INVISIBLE keeps the right-hand title's layout space. The view is still bound to
        // onViewClicked, but the switch there has no case for it, so a tap on it does nothing.
        MyUtils.hideAllView(View.INVISIBLE, mTvRight);
    }

    private void initData() {

        mTvRight.setText(R.string.userdata_title_common);
        try {
            // Gson returns null for a null string, so a missing extra causes the first getter call
            // to throw. That exception is caught below, and the views keep their layout text.
            mEventBean = new Gson().fromJson(mEventJson, OVUserCenterDataBean.EventMessBeanListBean.class);

            mTvAlias.setText(mEventBean.getDeviceAlias());
            // Builds the title as "(label:code) description". For example, event code 25 with
            // description "desc" gives "(<error label>:25) desc".
            mTvTitleError.setText(String.format("(%s:%s) %s", getString(R.string.错误), mEventBean.getEventCode(), mEventBean.getDescription()));
            mTvDeviceType.setText(mEventBean.getDeviceType());
            mTvDeviceSn.setText(mEventBean.getDeviceSerialNum());
            mTvTime.setText(mEventBean.getOccurTime());
            mTvPlantName.setText(mEventBean.getPlantName());
            // When the event field is empty, the content text repeats the title. Otherwise " --- "
            // and the event text are appended, so event "x" gives "(<error label>:25) desc --- x".
            if (TextUtils.isEmpty(mEventBean.getEvent())) {
                mTvErrorContent.setText(String.format("(%s:%s) %s", getString(R.string.错误), mEventBean.getEventCode(), mEventBean.getDescription()));
            } else {
                mTvErrorContent.setText(String.format("(%s:%s) %s --- %s", getString(R.string.错误), mEventBean.getEventCode(), mEventBean.getDescription(),mEventBean.getEvent()));
            }
            mTvDel.setText(mEventBean.getSolution());

            // The three parts are joined with no separator, so country "A", city "B" and address
            // "C" give "ABC". An empty result leaves the layout's own text in place.
            String address = mEventBean.getCountry() + mEventBean.getCity() + mEventBean.getPlantAddress();
            if (!TextUtils.isEmpty(address)) {
                mTvAddress.setText(address);
            }

            // Runs only after a successful parse, because the tile's visibility depends on the
            // parsed deviceTypeZone.
            updateViewDeviceVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateViewDeviceVisibility() {
        // clViewDevice is null once the bindings have been cleared, and mEventBean is null if
        // parsing failed. In either case the tile keeps its current visibility.
        if (mEventBean == null || clViewDevice == null) return;

        // These zones are the ones toDeviceDetail handles: 101 to 103 and 1001 to 1006. Any other
        // zone sets the tile to GONE so it takes no space. A zone added to one method must also be
        // added to the other.
        int deviceTypeZone = mEventBean.getDeviceTypeZone();
        switch (deviceTypeZone) {
            case 101:
            case 102:
            case 103:
                clViewDevice.setVisibility(View.VISIBLE);
                return;
        }

        switch (deviceTypeZone) {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                clViewDevice.setVisibility(View.VISIBLE);
                return;
        }

        clViewDevice.setVisibility(View.GONE);
    }

    private void initIntent() {
        eventTitle = getString(R.string.m309故障详情);
        Intent intent = getIntent();
        mEventJson = intent.getStringExtra(EVENT_JSON);
        // Optional extras that the caller did not put come back as null, and later checks treat
        // that as "no service login".
        mServerAddr = intent.getStringExtra(EXTRA_SERVER_ADDR);
        mAccountName = intent.getStringExtra(EXTRA_ACCOUNT_NAME);
        mOssPlantId = intent.getStringExtra(EXTRA_PLANT_ID);

        mIvLeft.setImageResource(R.drawable.ov_back);
        mTvTitle.setText(eventTitle);
    }

    public static void jumpActivity(Activity act, String eventJson) {
        // Passes null for the three optional values, so none of those extras are put and the
        // device tile will open the detail screen without a login.
        jumpActivity(act, eventJson, null, null, null);
    }

    public static void jumpActivity(Activity act, String eventJson, String serverAddr, String accountName, String plantId) {
        Intent intent = new Intent(act, OssOverViewEventDeticalActivity.class);
        intent.putExtra(EVENT_JSON, eventJson);
        // Only non-empty values are put. An empty server address therefore reaches the receiver as
        // a missing extra, which it reads as null.
        if (!TextUtils.isEmpty(serverAddr)) {
            intent.putExtra(EXTRA_SERVER_ADDR, serverAddr);
        }
        if (!TextUtils.isEmpty(accountName)) {
            intent.putExtra(EXTRA_ACCOUNT_NAME, accountName);
        }
        if (!TextUtils.isEmpty(plantId)) {
            intent.putExtra(EXTRA_PLANT_ID, plantId);
        }
        act.startActivity(intent);
    }


    /**
     * When Cons.isflag is set, the editor is not opened and only a message is shown. Otherwise
     * AddPlantV2Activity opens with addOrEdit 2 and the account name and password from
     * Cons.userBean.
     */
    private void editPlant(String pId) {
        if (Cons.isflag) {
            T.toast(R.string.all_experience);
            return;
        }
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        intent.putExtra("pId", pId);
        intent.putExtra("addOrEdit", 2);
        intent.putExtra("accountName", Cons.userBean.accountName);
        intent.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent);
    }

    /**
     * One handler serves all six bound views and dispatches on the view id. The tvRight id has no
     * case and falls through to default.
     */
    @OnClick({R.id.ivLeft, R.id.llCustomer, R.id.llOnlineQ, R.id.ivAddress, R.id.tvRight, R.id.clViewDevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llCustomer:
                // Does nothing unless Cons.addQuestion is set. The positive button opens
                // PutinV2Activity, and the negative button only closes the dialog.
                if (Cons.addQuestion) {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_menu_info_details)
                            .setTitle(R.string.reminder)
                            .setMessage(R.string.userdata_dialog_title)
                            .setNegativeButton(R.string.all_no, null)
                            .setPositiveButton(R.string.all_ok, (dialogInterface, i) -> jumpTo(PutinV2Activity.class, false)).create().show();
                }
                break;

            case R.id.llOnlineQ:
                OnlineCustomerV2Activity.start(this, Constant.onlineServerAddress);
                break;

            case R.id.ivAddress:
                // A failed parse leaves the bean null, and then there are no coordinates to check.
                if (mEventBean == null) break;
                // If either the latitude or the longitude is empty, the user is shown a dialog
                // asking them to fill in the location, and no map opens.
                if (TextUtils.isEmpty(mEventBean.getPlant_lat()) || TextUtils.isEmpty(mEventBean.getPlant_lng())) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.m552完善位置信息))
                            .setText(getString(R.string.m554您尚未填写位置信息))
                            .setWidth(0.7f)
                            .setPositive(getString(R.string.all_ok), null)
                            .show(getSupportFragmentManager());
                } else {
                    // Uses the same language test as initView's icon visibility. Both map screens
                    // receive the unparsed JSON.
                    if (getLanguage() == 0) {
                        BaiduMap2Activity.jumpActivity(this, mEventJson);
                    } else {
                        GoogleMap2Activity.jumpActivity(this, mEventJson);
                    }
                }
                break;

            case R.id.clViewDevice:
                viewDeviceWithServiceLogin();
                break;

            default:
                break;
        }
    }

    private void viewDeviceWithServiceLogin() {
        if (mEventBean == null) return;

        // The plant id passed in as an extra takes precedence over the event's own id. With extra
        // "P1" and event plant "P2", the login uses "P1". toDeviceDetail still puts the event's
        // plant id into its intent.
        String plantId = null;

        if (!TextUtils.isEmpty(mOssPlantId)) {
            plantId = mOssPlantId;
        } else {
            plantId = mEventBean.getPlantId();
        }

        // Both the server address and the account name are needed for the login route. If either
        // is missing, the detail screen opens directly. Otherwise toDeviceDetail runs as the
        // helper's callback.
        if (TextUtils.isEmpty(mServerAddr) || TextUtils.isEmpty(mAccountName)) {
            toDeviceDetail();
        } else {
            OssInstallerDeviceFaultHelper.runServiceLogin(this, plantId, mServerAddr, mAccountName, this::toDeviceDetail);
        }
    }

    /**
     * Turns deviceTypeZone and type2 into a target activity and its extras. For example, zone 102
     * opens InverterDetailActivity with invType 1 and deviceStatus 4. Zone 103 with type2 0 opens
     * TLXDetailActivity with invType 4 and deviceStatus 3. Zone 1005 with type2 2 opens
     * TLXHUsDetailActivity with deviceStatus 3.
     */
    private void toDeviceDetail() {
        try {
            if (mEventBean != null) {
                int zone = mEventBean.getDeviceTypeZone();
                int type2 = mEventBean.getType2();
                String invTypeCode = null;
                String deviceType = null;
                int storageType = 0; // 1,2,3
                int tlxType = 0;
                int detailStatus = 0;
                // A zone not listed here leaves deviceType null. The isEmpty check below then
                // skips everything, so nothing opens.
                switch (zone) {
                    case 101:
                        deviceType = "inverter";
                        invTypeCode = "0";
                        detailStatus = 4;
                        break;
                    case 102:
                        deviceType = "inverter";
                        invTypeCode = "1";
                        detailStatus = 4;
                        break;
                    case 103:
                        deviceType = "tlx";
                        detailStatus = 3;
                        tlxType = 0;
                        break;

                    case 1001:
                        deviceType = "storage";
                        storageType = 1;
                        detailStatus = 3;
                        break;
                    case 1002:
                        deviceType = "storage";
                        storageType = 2;
                        detailStatus = 3;
                        break;
                    case 1003:
                        deviceType = "storage";
                        storageType = 3;
                        detailStatus = 3;
                        break;
                    case 1004:
                        deviceType = "mix";
                        detailStatus = 3;
                        break;
                    case 1005:
                        deviceType = "tlx";
                        tlxType = 1;
                        detailStatus = 3;
                        break;
                    case 1006:
                        deviceType = "spa3000";
                        detailStatus = 3;
                        break;
                }


                if (!TextUtils.isEmpty(deviceType)) {
                    Intent intent = null;
                    // Zones 101 and 102 only ever set invTypeCode to "0" or "1", so they map to
                    // invType 0 or 1.
                    if ("inverter".equals(deviceType)) {
                        intent = new Intent(mContext, InverterDetailActivity.class);
                        if ("1".equals(invTypeCode)) {
                            intent.putExtra("invType", 1);
                        } else if ("2".equals(invTypeCode)) {
                            intent.putExtra("invType", 2);
                        } else if ("4".equals(invTypeCode)) {
                            intent.putExtra("invType", 4);
                        } else {
                            intent.putExtra("invType", 0);
                        }
                    } else if ("storage".equals(deviceType)) {
                        intent = new Intent(mContext, StorageDetailActivity.class);
                        if (storageType == 3) {
                            intent.putExtra("storageType", 3);
                        } else if (storageType == 2) {
                            intent.putExtra("storageType", 2);
                        } else {
                            intent.putExtra("storageType", 1);
                        }
                    } else if ("mix".equals(deviceType)) {
                        intent = new Intent(mContext, MixDetailActivity.class);
                    } else if ("spa3000".equals(deviceType.toLowerCase())) {
                        intent = new Intent(mContext, Spa3000DetailActivity.class);

                    } else if ("tlx".equals(deviceType.toLowerCase())) {
                        // tlxType 0 comes only from zone 103. Among its type2 values, 0 and 2 have
                        // their own screens, and any other value goes to TLXDNBDCetailActivity
                        // with the type passed as dtcType.
                        if (tlxType == 0) {
                            detailStatus = 3;

                            if (type2 == 0) {
                                intent = new Intent(mContext, TLXDetailActivity.class);
                                intent.putExtra("invType", 4);
                            } else if (type2 == 2) {
                                intent = new Intent(mContext, TlxhUsNoBdcDetialActivity.class);
                            } else {
                                intent = new Intent(mContext, TLXDNBDCetailActivity.class);
                                intent.putExtra("dtcType", type2);
                            }
                        } else if (tlxType == 1) {
                            detailStatus = 3;
                            //is tlxh/tlxhUS
                            if (type2 == 2) {
                                intent = new Intent(mContext, TLXHUsDetailActivity.class);
                            } else {
                                intent = new Intent(mContext, TLXHDetailActivity.class);
                            }
                        }
                    }
                    // Every target activity receives the same common extras. The alias key is
                    // spelled "deviceAilas", and the receiving screens look it up by that exact
                    // string.
                    if (intent != null) {
                        Bundle data = new Bundle();
                        data.putString("deviceAilas", mEventBean.getDeviceAlias());
                        data.putString("id", mEventBean.getDeviceSerialNum());
                        data.putString("datalogSn", mEventBean.getDatalogSn());
                        data.putString("model", mEventBean.getModel());
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("plantId", mEventBean.getPlantId());
                        intent.putExtra("lost", false);
                        intent.putExtra("deviceStatus", detailStatus);
                        intent.putExtras(data);
                        mContext.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
