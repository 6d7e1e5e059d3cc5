/*
 * Shows the details of one fault event that arrives as JSON, and routes the user onward from it.
 * onCreate binds the views, reads the JSON and push flag from the intent, and shows optional rows
 * by language and feature flags. It then parses the JSON into mEventBean and fills the fields. The
 * click handlers share mEventBean: the device row opens a device-detail screen chosen from the
 * event's device zone and subtype, the address icon opens a map, and the other buttons open
 * support, question and plant-editing screens. In push mode most of these actions are hidden.
 */
package com.welbedex.shinephone.server.activity.overview;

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
import com.welbedex.shinephone.custom.OnlineCustom;
import com.welbedex.shinephone.map.BaiduMap2Activity;
import com.welbedex.shinephone.message.MessageHtmlUtil;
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
import com.welbedex.shinephone.server.activity.MyQuestionActivity;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;

public class OverViewEventDeticalActivity extends BaseActivity {



    /**
     * Intent extra key for the event JSON; the same string is later handed unchanged to the map
     * screens.
     */
    public static String EVENT_JSON = "event_json";
    /**
     * Intent extra key for the push flag; jumpActivity never sets it, so only callers that build
     * their own intent can open the screen in push mode.
     */
    public static String IS_PUSH = "push";

    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    /**
     * Raw event JSON from the intent; kept after parsing because the map screens receive this
     * string rather than the bean.
     */
    private String mEventJson;
    /**
     * Parsed event; stays null if parsing throws, which is why the address handler checks it and
     * toDeviceDetail relies on its catch.
     */
    private OVUserCenterDataBean.EventMessBeanListBean mEventBean;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvAlias)
    TextView mTvAlias;

    private String eventTitle = "";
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
    @BindView(R.id.clViewDevice)
    ConstraintLayout clViewDevice;
    @BindView(R.id.ivAddress)
    ImageView mIvAddress;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.llOnlineQ)
    LinearLayout mLlOnlineQ;
    @BindView(R.id.llCustomer)
    LinearLayout mLlCustomer;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    /**
     * Read once in initIntent; when true, initData hides the device, address and support rows
     * after every other visibility rule has run.
     */
    private boolean isPush;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_event_detical);
        // Binding must come before initIntent, which sets the back icon and title on bound views,
        // and initIntent must come before initData, which parses the JSON and reads the isPush
        // value that initIntent stores.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
    }

    private void initView() {

        // The map icon is shown for language 0 or when MyUtils.isGoogleAvailability reports true,
        // matching the Baidu/Google split in the ivAddress click handler.
        if (getLanguage() == 0 || MyUtils.isGoogleAvailability(this)) {
            MyUtils.showAllView(mIvAddress);
        }

        if (Cons.addQuestion) {
            MyUtils.showAllView(mLlCustomer);
        }
        if (getLanguage() == 0)
            MyUtils.showAllView(mLlOnlineQ);

        // The divider between the online-question and customer rows is shown only when both rows
        // are shown, using the same two conditions.
        if (Cons.addQuestion && getLanguage() == 0) {
            MyUtils.showAllView(mLine);
        }

    }

    private void initData() {
        mTvRight.setText(R.string.userdata_title_common);
        // An exception at any step stops the remaining steps; views already set keep their new
        // values and the rest keep their layout defaults.
        try {
            Gson gson = new Gson();
            mEventBean = gson.fromJson(mEventJson, OVUserCenterDataBean.EventMessBeanListBean.class);
            mTvAlias.setText(mEventBean.getDeviceAlias());
            bindFaultText(mTvTitleError, mEventBean.getDescription());
            mTvDeviceType.setText(mEventBean.getDeviceType());
            mTvDeviceSn.setText(mEventBean.getDeviceSerialNum());
            mTvTime.setText(mEventBean.getOccurTime());
            mTvPlantName.setText(mEventBean.getPlantName());
            // With an event text the content reads description, " --- ", event; e.g. description
            // "Grid fault" and event "E30" give "Grid fault --- E30", which bindFaultText then
            // prefixes with the error label and event code.
            if (TextUtils.isEmpty(mEventBean.getEvent())) {
                bindFaultText(mTvErrorContent, mEventBean.getDescription());
            } else {
                bindFaultText(mTvErrorContent, mEventBean.getDescription() + " --- " + mEventBean.getEvent());
            }

            MessageHtmlUtil.bindHtmlToTextView(this, mTvDel, mEventBean.getSolution());

            String country = mEventBean.getCountry();
            String city = mEventBean.getCity();
            String address = mEventBean.getPlantAddress();
            String addressStr = "";
            // Parts are joined with no separator and skipped when empty or equal to the literal
            // text "null"; country "A", city null and address "B" give "AB".
            if (!TextUtils.isEmpty(country) && !"null".equals(country))
                addressStr += country;
            if (!TextUtils.isEmpty(city) && !"null".equals(city))
                addressStr += city;
            if (!TextUtils.isEmpty(address) && !"null".equals(address))
                addressStr += address;

            // If every part is skipped the address view keeps whatever text the layout gave it.
            if (!TextUtils.isEmpty(addressStr)) {
                mTvAddress.setText(addressStr);
            }

            // Only zones 101–103, 105, 106 and 1001–1006 show the device-detail row. All other
            // zones hide it.
            switch (mEventBean.getDeviceTypeZone()) {
                case 101:
                case 102:
                case 103:
                case 105:
                case 106:
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                    // These zones are exactly those toDeviceDetail maps to a screen, so the row is
                    // hidden whenever tapping it would open nothing.
                    clViewDevice.setVisibility(View.VISIBLE);
                    break;
                default:
                    clViewDevice.setVisibility(View.GONE);
                    break;
            }

            // Runs after initView and the zone switch so push mode overrides both; tvRight becomes
            // INVISIBLE rather than GONE, so it keeps its layout space.
            if (isPush) {
                clViewDevice.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                mLlOnlineQ.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                mLlCustomer.setVisibility(View.GONE);
                mTvRight.setVisibility(View.INVISIBLE);
                mTvRight.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text that MessageHtmlUtil.looksLikeHtml accepts is rendered as HTML with no prefix; other
     * text becomes "(label:code) message", e.g. code 30 and message "X" give "(label:30) X" with
     * the localized error label. It reads mEventBean, so it may only be called after parsing.
     */
    private void bindFaultText(TextView target, String message) {
        if (MessageHtmlUtil.looksLikeHtml(message)) {
            MessageHtmlUtil.bindHtmlToTextView(this, target, message);
            return;
        }
        target.setText(String.format("(%s:%s) %s", getString(R.string.错误),
                mEventBean.getEventCode(), message));
    }

    /**
     * Runs before initData; a missing push extra defaults to false, and a missing JSON extra
     * leaves mEventJson null, so no bean is built and initData stops in its catch.
     */
    private void initIntent() {
        eventTitle = getString(R.string.m309故障详情);
        Intent intent = getIntent();
        mEventJson = intent.getStringExtra(EVENT_JSON);
        isPush = intent.getBooleanExtra(IS_PUSH, false);
        mIvLeft.setImageResource(R.drawable.ov_back);
        mTvTitle.setText(eventTitle);
    }

    /**
     * Opens the screen for one event in non-push mode; FLAG_ACTIVITY_SINGLE_TOP reuses an instance
     * already on top of the task instead of stacking a second one.
     */
    public static void jumpActivity(Activity activity, String eventJson) {
        Intent intent = new Intent(activity, OverViewEventDeticalActivity.class);
        intent.putExtra(EVENT_JSON, eventJson);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * While Cons.isflag is set only a toast is shown; otherwise the plant editor opens with
     * addOrEdit 2 and the account name and password taken from Cons.userBean.
     */
    private void editPlant(String plant) {
        if (Cons.isflag) {
            T.toast(R.string.all_experience);
            return;
        }
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        intent.putExtra("pId", plant);
        intent.putExtra("addOrEdit", 2);
        intent.putExtra("accountName", Cons.userBean.accountName);
        intent.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent);
    }


    /**
     * One handler for all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.clViewDevice, R.id.ivAddress, R.id.llOnlineQ, R.id.tvRight, R.id.llCustomer, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clViewDevice:
                toDeviceDetail();
                break;
            case R.id.ivAddress:
                if (mEventBean == null) break;
                // Both coordinates must be non-empty; language 0 opens the Baidu map and any other
                // language the Google map, each given the raw event JSON.
                if (!TextUtils.isEmpty(mEventBean.getPlant_lat()) && !TextUtils.isEmpty(mEventBean.getPlant_lng())) {
                    switch (getLanguage()) {
                        case 0:
                            BaiduMap2Activity.jumpActivity(this, mEventJson);
                            break;
                        default:
                            GoogleMap2Activity.jumpActivity(this, mEventJson);
                            break;
                    }

                } else {
                    // Without coordinates a dialog offers to edit the plant; its positive button
                    // edits Cons.plant, not the event's plantId.
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.温馨提示))
                            .setText(getString(R.string.m554您尚未填写位置信息))
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.m522编辑电站), v -> editPlant(Cons.plant))
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llOnlineQ:
                String lang = MyUtils.getLanguageStringWeather();
                OnlineCustom.terminalUser(this, Cons.userBean.getAccountName(), lang);
                break;
            case R.id.llCustomer:
                // The flag is checked here as well as in initView, so the tap does nothing if the
                // flag is off at that moment.
                if (Cons.addQuestion) {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_menu_info_details)
                            .setTitle(R.string.reminder)
                            .setMessage(R.string.userdata_dialog_title)
                            .setNegativeButton(R.string.all_no, null)
                            .setPositiveButton(R.string.all_ok, (dialog, which) -> {
                                jumpTo(PutinV2Activity.class, false);
                            }).create().show();
                }
                break;
            case R.id.tvRight:
                Intent intent = new Intent(this, MyQuestionActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the event's device zone to a detail screen and opens it. deviceStatus starts at 3 and
     * becomes 4 only for the four inverter zones. A zone outside the switch leaves deviceType
     * null, and nothing opens. Exceptions, such as a null mEventBean, are printed and ignored.
     */
    private void toDeviceDetail() {
        try {
            String deviceType = null;
            int type2 = mEventBean.getType2();
            int deviceStatus = 3;
            int storageType = 0;
            int tlxType = 0;
            String invType = null;
            switch (mEventBean.getDeviceTypeZone()) {
                case 101:
                    deviceType = "inverter";
                    invType = "0";
                    deviceStatus = 4;
                    break;
                case 102:
                    deviceType = "inverter";
                    invType = "1";
                    deviceStatus = 4;
                    break;
                case 103:
                    deviceType = "tlx";
                    break;
                case 105:
                    deviceType = "inverter";
                    invType = "4";
                    deviceStatus = 4;
                    break;
                case 106:
                    deviceType = "inverter";
                    invType = "2";
                    deviceStatus = 4;
                    break;
                case 1001:
                    deviceType = "storage";
                    storageType = 1;
                    break;
                case 1002:
                    deviceType = "storage";
                    storageType = 2;
                    break;
                case 1003:
                    deviceType = "storage";
                    storageType = 3;
                    break;
                case 1004:
                    deviceType = "mix";
                    break;
                case 1005:
                    deviceType = "tlx";
                    tlxType = 1;
                    break;
                case 1006:
                    deviceType = "spa3000";
                    break;
            }

            if (!TextUtils.isEmpty(deviceType)) {
                Intent intent = null;
                // Inverter zones carry invType "0", "1", "4" or "2" as a string, and it is passed
                // on as the matching int; zone 105, for example, gives invType 4 and deviceStatus
                // 4.
                if ("inverter".equals(deviceType)) {
                    intent = new Intent(mContext, InverterDetailActivity.class);
                    if ("1".equals(invType)) {
                        intent.putExtra("invType", 1);
                    } else if ("2".equals(invType)) {
                        intent.putExtra("invType", 2);
                    } else if ("4".equals(invType)) {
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
                    // For zone 103 (tlxType 0): type2 0 opens TLXDetailActivity with invType 4,
                    // type2 2 opens TlxhUsNoBdcDetialActivity, and any other value opens
                    // TLXDNBDCetailActivity with dtcType set to type2. For zone 1005 (tlxType 1):
                    // type2 2 opens TLXHUsDetailActivity and anything else opens
                    // TLXHDetailActivity.
                    if (tlxType == 0) {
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
                        if (type2 == 2) {
                            intent = new Intent(mContext, TLXHUsDetailActivity.class);
                        } else {
                            intent = new Intent(mContext, TLXHDetailActivity.class);
                        }
                    }
                }

                // Every chosen screen gets the same extras: alias, serial number as id, datalogSn,
                // model, the deviceType string, plant id, lost false and deviceStatus; extras are
                // looked up by key, so renaming any key here, including "deviceAilas", changes
                // what the screen receives.
                if (intent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceAilas", mEventBean.getDeviceAlias());
                    bundle.putString("id", mEventBean.getDeviceSerialNum());
                    bundle.putString("datalogSn", mEventBean.getDatalogSn());
                    bundle.putString("model", mEventBean.getModel());
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("plantId", mEventBean.getPlantId());
                    intent.putExtra("lost", false);
                    intent.putExtra("deviceStatus", deviceStatus);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
