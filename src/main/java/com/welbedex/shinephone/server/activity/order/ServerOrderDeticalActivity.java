/*
 * Shows one service work order. The screen is first filled from the order passed in the launching
 * Intent, then refreshed from the server using that order's id. A status number from 1 to 5 drives
 * everything shown: the step titles, the step icons and connector colours, and which detail
 * sections open on their own. Click handlers open or close sections, open a service report screen,
 * dial a phone number, or open the appraisal screen. When the appraisal screen returns success,
 * the order is fetched again.
 */
package com.welbedex.shinephone.server.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.ossactivity.v2.OssGDReportActivity;
import com.welbedex.shinephone.oss.ossactivity.v2.OssGDTotalReportActivity;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 服务工单详情
 */
public class ServerOrderDeticalActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvWorkTitle)
    AutoFitTextView mTvWorkTitle;
    @BindView(R.id.tvGroupName)
    TextView mTvGroupName;
    @BindView(R.id.tvServiceType)
    TextView mTvServiceType;
    @BindView(R.id.tvTitle01)
    TextView mTvTitle01;
    @BindView(R.id.tvTitle11)
    TextView mTvTitle11;
    @BindView(R.id.tvTitle21)
    TextView mTvTitle21;
    @BindView(R.id.tvTitle2s21)
    TextView mTvTitle2s21;
    @BindView(R.id.tvTitle31)
    TextView mTvTitle31;
    @BindView(R.id.ivUp0)
    ImageView mIvUp0;
    @BindView(R.id.ivUp1)
    ImageView mIvUp1;
    @BindView(R.id.ivUp2)
    ImageView mIvUp2;
    @BindView(R.id.ivUp2s2)
    ImageView mIvUp2s2;
    @BindView(R.id.ivUp3)
    ImageView mIvUp3;
    @BindView(R.id.ivDown0)
    ImageView mIvDown0;
    @BindView(R.id.ivDown1)
    ImageView mIvDown1;
    @BindView(R.id.ivDown2)
    ImageView mIvDown2;
    @BindView(R.id.ivDown2s2)
    ImageView mIvDown2s2;
    @BindView(R.id.ivDown3)
    ImageView mIvDown3;
    @BindView(R.id.ivIcon0)
    ImageView mIvIcon0;
    @BindView(R.id.ivIcon1)
    ImageView mIvIcon1;
    @BindView(R.id.ivIcon2)
    ImageView mIvIcon2;
    @BindView(R.id.ivIcon2s2)
    ImageView mIvIcon2s2;
    @BindView(R.id.ivIcon3)
    ImageView mIvIcon3;
    @BindView(R.id.lineUp01)
    View mLineUp01;
    @BindView(R.id.lineUp02)
    View mLineUp02;
    @BindView(R.id.lineUp11)
    View mLineUp11;
    @BindView(R.id.lineUp12)
    View mLineUp12;
    @BindView(R.id.lineUp21)
    View mLineUp21;
    @BindView(R.id.lineUp22)
    View mLineUp22;
    @BindView(R.id.lineUp2s21)
    View mLineUp2s21;
    @BindView(R.id.lineUp2s22)
    View mLineUp2s22;
    @BindView(R.id.lineUp31)
    View mLineUp31;
    @BindView(R.id.lineUp32)
    View mLineUp32;
    @BindView(R.id.lineContent2)
    View mLineContent2;
    @BindView(R.id.lineContent4)
    View mLineContent4;
    @BindView(R.id.inTitle0)
    View inTitle0;
    @BindView(R.id.inContent0)
    View inContent0;
    @BindView(R.id.inTitle2)
    View inTitle2;
    @BindView(R.id.inContent2)
    View inContent2;
    @BindView(R.id.inTitle3)
    View inTitle3;
    @BindView(R.id.inContent3)
    View inContent3;
    @BindView(R.id.tvCustomerName0)
    TextView mTvCustomerName0;
    @BindView(R.id.tvCustomerPhone0)
    TextView mTvCustomerPhone0;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    @BindView(R.id.tvDoorTime0)
    TextView mTvDoorTime0;
    @BindView(R.id.tvHeadGDNumber)
    TextView mTvHeadGDNumber;
    @BindView(R.id.tvHeadEngineer)
    TextView mTvHeadEngineer;
    @BindView(R.id.tvContact)
    TextView mTvContact;
    @BindView(R.id.tvRemarks0)
    TextView mTvRemarks0;
    @BindView(R.id.tvAddress2)
    TextView mTvAddress2;
    @BindView(R.id.tvAppointment2)
    TextView mTvAppointment2;
    @BindView(R.id.tvRemarks2)
    TextView mTvRemarks2;
    @BindView(R.id.flAppraise4)
    FrameLayout mFlAppraise4;
    @BindView(R.id.tvFinishTime4)
    TextView mTvFinishTime4;
    @BindView(R.id.tvFinishStatus4)
    TextView mTvFinishStatus4;
    @BindView(R.id.tvDeviceType4)
    TextView mTvDeviceType4;
    @BindView(R.id.tvDeviceSn4)
    TextView mTvDeviceSn4;
    @BindView(R.id.tvScore4)
    TextView mTvScore4;
    @BindView(R.id.tvAppraise4)
    TextView mTvAppraise4;
    @BindView(R.id.btnAppraise4)
    Button mBtnAppraise4;
    @BindView(R.id.tvRemarks4)
    TextView mTvRemarks4;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;
    @BindView(R.id.llTable4)
    LinearLayout mLlTable4;
    @BindView(R.id.tvNoteContent042)
    TextView mTvNoteContent042;
    @BindView(R.id.tvLocation4)
    TextView mTvLocation4;
    @BindView(R.id.llCallPhone)
    LinearLayout mLlCallPhone;

    /**
     * Device type labels, indexed by deviceType - 1, so deviceType 3 picks the third entry.
     */
    private String[] devices;
    /**
     * Service type labels, indexed directly by serviceType; index 0 is an empty placeholder that
     * updateUI never reads.
     */
    private String[] serviceTypeStrs;
    /**
     * Completion labels, indexed by completeState - 1 (1 means waiting to observe, 2 means
     * complete).
     */
    private String[] completeTypeStrs;
    /**
     * The five step-title views, in the same order as each row of mStatusAll, so row index i fills
     * view i.
     */
    private TextView[] mTitleViews;
    /**
     * One row of five step titles per status 1 to 5; row status - 1 is shown, and each later row
     * marks one more step as done.
     */
    private String[][] mStatusAll;

    /**
     * The current order. It starts as the Intent extra, is replaced by each successful server
     * response, and is passed on to the appraisal screen.
     */
    private OssGDQuestionListBean jumpBean;
    /**
     * Set from the bean's id in updateUI; it stays 0 if no bean has arrived yet, and the detail
     * request then sends workId 0.
     */
    private int jumpWorkId;
    private final int REQUEST_CODE_SCORE = 1001;

    /**
     * Defaults to 1, so refreshStatus still draws the first-step layout when updateUI gets a null
     * bean.
     */
    private int mStatus = 1;//状态
    private int serviceType;
    /**
     * JSON text of the order's service report; while it is empty, clicking the report row does
     * nothing.
     */
    private String serviceReport = "";//服务报告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_detical);
        ButterKnife.bind(this);
        // initString must run before initIntent, because updateUI reads mTitleViews, mStatusAll
        // and the label arrays. The server fetch runs last, so it can use the jumpWorkId that
        // initIntent has just set.
        initString();
        initIntent();
        initView();
        orderDetical(jumpWorkId);
    }

    /**
     * Posts the workId and, on result 1, turns the "obj" object into a new bean with Gson and
     * redraws the screen from it.
     */
    private void orderDetical(int workId) {
        PostUtil.post(OssUrls.postServerWorkOrderDetails(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("workId", String.valueOf(workId));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Any other result shows the server's "msg" together with the result code; a
                    // parse failure is only printed, and the screen keeps its current data.
                    if (result == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        String s = jsonObject.toString();
                        Gson gson = new Gson();
                        jumpBean = gson.fromJson(s, OssGDQuestionListBean.class);
                        updateUI(jumpBean);
                    } else {
                        String msg = object.getString("msg");
                        OssUtils.showOssToast(mContext, msg, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Login errors are ignored, so the screen keeps whatever the Intent bean showed.
            @Override
            public void LoginError(String msg) {
            }
        });
    }

    private void initString() {
        devices = new String[]{getString(R.string.all_interver), getString(R.string.all_storage), "采集器"};
        serviceTypeStrs = new String[]{"", "现场维修", "安装调试", "培训", "巡检", "其他", "整改"};
        completeTypeStrs = new String[]{"待观察", "已完成"};
        // Row 1 has "待分配" in place of "已分配"; rows 2 to 5 each turn one more pending title into its
        // done form, and row 5 is all done.
        mStatusAll = new String[][]{
                new String[]{"待分配", "待接收", "服务中", "待回访", "待完成"},
                new String[]{"已分配", "待接收", "服务中", "待回访", "待完成"},
                new String[]{"已分配", "已接收", "服务中", "待回访", "待完成"},
                new String[]{"已分配", "已接收", "已服务", "待回访", "待完成"},
                new String[]{"已分配", "已接收", "已服务", "已回访", "已完成"},
        };
        // Built after ButterKnife.bind in onCreate, so the bound views already exist here.
        mTitleViews = new TextView[]{mTvTitle01, mTvTitle11, mTvTitle21, mTvTitle2s21, mTvTitle31,};
    }

    /**
     * 初始化Ui
     */
    private void initView() {
        // Only sections 0, 2 and 3 can be opened or closed in onViewClicked, so the down arrows
        // for sections 1 and 2s2 stay hidden.
        MyUtils.hideAllView(View.INVISIBLE, mIvDown1, mIvDown2s2);
        mTvRight.setText("评价");
        MyUtils.hideAllView(View.INVISIBLE, mTvRight);
    }

    /**
     * 解析intent数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        // The extra is read as a Parcelable; appraiseOrder sends the bean on under the same "bean"
        // key.
        jumpBean = intent.getParcelableExtra("bean");
        updateUI(jumpBean);
    }

    private void initTitleByStatus(int status) {
        // Any status outside 1 to 5 falls back to 2; for example status 0 shows row index 1: "已分配,
        // 待接收, 服务中, 待回访, 待完成".
        if (status < 1 || status > mStatusAll.length) {
            status = 2;
        }
        String[] strings = mStatusAll[status - 1];
        for (int i = 0; i < mTitleViews.length; i++) {
            mTitleViews[i].setText(strings[i]);
        }
    }

    /**
     * Copies the bean's fields into the views and records status, id and serviceType for the click
     * handlers. It then redraws the step progress even when the bean is null.
     */
    private void updateUI(OssGDQuestionListBean bean) {
        if (bean != null) {
            mStatus = bean.getStatus();
            initTitleByStatus(mStatus);
            jumpWorkId = bean.getId();
            mTvWorkTitle.setText(bean.getTitle());
            mTvTitle.setText(bean.getTitle());
            mTvGroupName.setText(OssUtils.getGroupById(mContext, bean.getGroupId()));
            serviceType = bean.getServiceType();
            // The range check skips both 0 and the empty first label; for example serviceType 4
            // shows "巡检", and 7 or more leaves the earlier text.
            if (serviceType > 0 && serviceType < serviceTypeStrs.length) {
                mTvServiceType.setText(serviceTypeStrs[serviceType]);
            }
            mTvHeadGDNumber.setText(bean.getWorkOrder());//工单号
            mTvHeadEngineer.setText(bean.getEngineerName());//工程师
            mTvContact.setText(bean.getEngineerphone());//电话
            mTvCustomerName0.setText(bean.getCustomerName());//客户姓名
            mTvCustomerPhone0.setText(bean.getContact());//客户电话
            mTvCreateTime.setText(bean.getApplicationTime());//申请时间
            mTvDoorTime0.setText(bean.getDoorTime());//上门时间
            mTvRemarks0.setText(bean.getRemarks());//备注
            mTvAddress2.setText(bean.getAddress());//地址
            mTvAppointment2.setText(bean.getAppointment());//预约时间
            mTvRemarks2.setText(bean.getRemarks());//备注

            // serviceReport changes only when the bean has a report, so a refreshed bean without
            // one keeps the earlier JSON.
            if (bean.getServiceReport() != null) {
                if (TextUtils.isEmpty(String.valueOf(bean.getServiceReport()))) {
                    serviceReport = "";
                } else {
                    serviceReport = new Gson().toJson(bean.getServiceReport());
                }
            }
            // Builds "province-city(longitude,latitude)". With province A, city B and longitude x,
            // you get "A-B(x,y)"; with only province A, you get "A-". Latitude is added only when
            // longitude is present.
            StringBuilder sb = new StringBuilder();
            String province = bean.getProvince();
            String city = bean.getCity();
            String longitude = bean.getLongitude();
            String latitude = bean.getLatitude();
            if (!TextUtils.isEmpty(province)) {
                sb.append(province);
                sb.append("-");
            }
            if (!TextUtils.isEmpty(city)) {
                sb.append(city);
            }
            if (!TextUtils.isEmpty(longitude)) {
                sb.append("(");//(经度,纬度)
                sb.append(longitude);
                sb.append(",");
                sb.append(latitude);
                sb.append(")");
            }
            mTvLocation4.setText(String.valueOf(sb));
            mTvFinishTime4.setText(bean.getCompleteTime());
            int completeState = bean.getCompleteState();//1待观察  2完成
            // Values other than 1 or 2 leave the finish status text as it was.
            if (completeState >= 1 && completeState <= 2) {
                mTvFinishStatus4.setText(completeTypeStrs[completeState - 1]);
            }
            int deviceType = bean.getDeviceType();
            // deviceType 1 to 3 maps to inverter, storage and collector labels; other values leave
            // the text unchanged.
            if (deviceType >= 1 && deviceType <= 3) {
                mTvDeviceType4.setText(devices[deviceType - 1]);
            }
            mTvDeviceSn4.setText(bean.getDeviseSerialNumber());
            // A score of 0 or less counts as not scored, and the score view keeps its earlier
            // text.
            if (bean.getScore() > 0) {
                mTvScore4.setText(String.valueOf(bean.getScore()));
            }
            mTvAppraise4.setText(bean.getProposal());
            mTvRemarks4.setText(bean.getRemarks());
        }
        refreshStatus(mStatus);
    }

    /**
     * 根据状态刷新界面
     */
    private void refreshStatus(int status) {
        // For status n, the icons and connector lines of the earlier steps get the done drawable
        // and yellow, and the later ones get the pending drawable and gray. Statuses 1, 3 and 5
        // also open the section for that stage if it is closed. Any other value changes nothing.
        switch (status) {
            case 1:
                setImageResourceAll(R.drawable.ossgd_yuan_1, mIvIcon1, mIvIcon2, mIvIcon2s2, mIvIcon3);
                setLineBgGray(mLineUp11, mLineUp12, mLineUp21, mLineUp22, mLineContent2, mLineUp2s21, mLineUp2s22, mLineUp31, mLineContent4);
                if (inContent0.getVisibility() != View.VISIBLE) {
                    MyUtils.showAllView(inContent0, mIvUp0);
                    MyUtils.hideAllView(View.INVISIBLE, mIvDown0);
                }
                break;
            case 2:
                setImageResourceAll(R.drawable.ossgd_yuan_1, mIvIcon2, mIvIcon2s2, mIvIcon3);
                setImageResourceAll(R.drawable.ossgd_yuan_2, mIvIcon1);
                setLineBgGray(mLineUp21, mLineUp22, mLineContent2, mLineUp2s21, mLineUp2s22, mLineUp31, mLineContent4);
                setLineBgYellow(mLineUp11, mLineUp12);
                break;
            case 3:
                setImageResourceAll(R.drawable.ossgd_yuan_1, mIvIcon2s2, mIvIcon3);
                setImageResourceAll(R.drawable.ossgd_yuan_2, mIvIcon1, mIvIcon2);
                setLineBgGray(mLineUp2s21, mLineUp2s22, mLineUp31, mLineContent4);
                setLineBgYellow(mLineUp11, mLineUp12, mLineUp21, mLineUp22, mLineContent2);
                if (inContent2.getVisibility() != View.VISIBLE) {
                    MyUtils.showAllView(inContent2, mIvUp2);
                    MyUtils.hideAllView(View.INVISIBLE, mIvDown2);
                }
                break;
            case 4:
                setImageResourceAll(R.drawable.ossgd_yuan_1, mIvIcon3);
                setImageResourceAll(R.drawable.ossgd_yuan_2, mIvIcon1, mIvIcon2, mIvIcon2s2);
                setLineBgGray(mLineUp31, mLineContent4);
                setLineBgYellow(mLineUp11, mLineUp12, mLineUp21, mLineUp22, mLineContent2, mLineUp2s21, mLineUp2s22);
                break;
            // Only the finished state shows the evaluate action and the appraisal block, and it
            // also turns on the last connector line.
            case 5:
                setImageResourceAll(R.drawable.ossgd_yuan_2, mIvIcon1, mIvIcon2, mIvIcon2s2, mIvIcon3);
                setLineBgYellow(mLineUp11, mLineUp12, mLineUp21, mLineUp22, mLineContent2, mLineUp2s21, mLineUp2s22, mLineUp31, mLineUp32, mLineContent4);
                MyUtils.showAllView(mTvRight, mFlAppraise4);
                MyUtils.showAllView(mLineUp32);
                if (inContent3.getVisibility() != View.VISIBLE) {
                    MyUtils.showAllView(inContent3, mIvUp3);
                    MyUtils.hideAllView(View.INVISIBLE, mIvDown3);
                }
                break;
        }
    }

    /**
     * 设置图片
     */
    public void setImageResourceAll(int resid, ImageView... ivs) {
        // For example, setImageResourceAll(R.drawable.ossgd_yuan_2, mIvIcon1, mIvIcon2) sets the
        // done drawable on the first two step icons.
        if (ivs != null) {
            for (ImageView iv : ivs) {
                iv.setImageResource(resid);
            }
        }
    }

    /**
     * 设置黄色
     */
    public void setLineBgYellow(View... vs) {
        // The colour is looked up again for each view through ContextCompat, which works on every
        // API level.
        for (View v : vs) {
            v.setBackgroundColor(ContextCompat.getColor(this, R.color.oss_gd_yuan2));
        }
    }

    /**
     * 设置灰色
     */
    public void setLineBgGray(View... vs) {
        for (View v : vs) {
            v.setBackgroundColor(ContextCompat.getColor(this, R.color.oss_gd_yuan1));
        }
    }

    /**
     * One handler serves every clickable view, and each case works on the fields that updateUI
     * last set.
     */
    @OnClick({R.id.tvRight, R.id.inTitle0, R.id.inTitle2, R.id.inTitle3,
            R.id.btnAppraise4, R.id.ivLeft, R.id.llTable4, R.id.llCallPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTable4://服务报告
                // There is no report until the server or the Intent supplies a non-empty
                // serviceReport.
                if (TextUtils.isEmpty(serviceReport)) {
                    return;
                }
                Class cls = OssGDTotalReportActivity.class;
                // Service types 1, 2, 4 and 6 open the single report screen; every other value,
                // such as 3, 5 or 0, keeps the total report screen. Both get the type and the
                // report JSON.
                switch (serviceType) {
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                        cls = OssGDReportActivity.class;
                        break;
                }
                Intent intent = new Intent(mContext, cls);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("json", serviceReport);
                startActivity(intent);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.inTitle0://展开/收起第一行
                // Closing uses GONE for the content and up arrow, so the section takes no space.
                // Opening only makes the down arrow INVISIBLE, so the title row keeps its layout.
                if (inContent0.getVisibility() == View.VISIBLE) {
                    MyUtils.hideAllView(View.GONE, inContent0, mIvUp0);
                    MyUtils.showAllView(mIvDown0);
                } else {
                    MyUtils.hideAllView(View.INVISIBLE, mIvDown0);
                    MyUtils.showAllView(inContent0, mIvUp0);
                }
                break;
            case R.id.inTitle2://展开/收起第二行
                if (inContent2.getVisibility() == View.VISIBLE) {
                    MyUtils.hideAllView(View.GONE, inContent2, mIvUp2);
                    MyUtils.showAllView(mIvDown2);
                } else {
                    MyUtils.hideAllView(View.INVISIBLE, mIvDown2);
                    MyUtils.showAllView(inContent2, mIvUp2);
                }
                break;
            case R.id.inTitle3://展开/收起第三行
                if (inContent3.getVisibility() == View.VISIBLE) {
                    // Section 3 also hides and shows its trailing connector line mLineUp32 with
                    // the content.
                    MyUtils.hideAllView(View.GONE, inContent3, mLineUp32, mIvUp3);
                    MyUtils.showAllView(mIvDown3);
                } else {
                    MyUtils.hideAllView(View.INVISIBLE, mIvDown3);
                    MyUtils.showAllView(inContent3, mLineUp32, mIvUp3);
                }
                break;
            case R.id.tvRight://评价
            case R.id.btnAppraise4:
                appraiseOrder();
                break;
            case R.id.llCallPhone:
                callPhone();
                break;
        }

    }

    /***
     * 点击电话
     */
    private void callPhone() {
        // The number is read from the engineer phone text set in updateUI, so there is nothing to
        // call until an order has been shown.
        final String phone = mTvContact.getText().toString();//手机号
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(getString(R.string.温馨提示))
                .setText(String.format("%s %s", getString(R.string.AboutActivity_determine_call), phone))
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), view -> {
                    // A comma-separated value such as "111,222" opens a second dialog that lists
                    // each number for the user to pick from.
                    if (!TextUtils.isEmpty(phone) && phone.contains(",")) {
                        try {
                            final String[] phones = phone.split(",");
                            new CircleDialog.Builder()
                                    .setWidth(0.7f)
                                    .setGravity(Gravity.CENTER)
                                    .setTitle(getString(R.string.m225请选择))
                                    .setItems(phones, new OnLvItemClickListener() {
                                        @Override
                                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            call(phones[position]);
                                            return true;
                                        }
                                    })
                                    .setNegative(getString(R.string.all_no), null)
                                    .show(getSupportFragmentManager());
                        } catch (Exception e) {
                            e.printStackTrace();
                            call(phone);
                        }
                    } else {
                        call(phone);
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 拨打电话
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 评价
     */
    private void appraiseOrder() {
        // Without an order there is nothing to appraise, so the click does nothing.
        if (jumpBean == null) {
            return;
        }
        Intent intent = new Intent(this, ServerOrderAppraiseActivity.class);
        intent.putExtra("bean", jumpBean);
        startActivityForResult(intent, REQUEST_CODE_SCORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the appraisal request re-fetches the order, so that the score
        // and proposal fields show the saved appraisal.
        if (requestCode == REQUEST_CODE_SCORE && resultCode == Activity.RESULT_OK) {
            //保存评价成功之后刷新
            orderDetical(jumpWorkId);
        }
    }
}
