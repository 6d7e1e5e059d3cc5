/*
 * Drives the service tab: a banner carousel filled from the server, tiles that open the flow fee,
 * repair order, common question, consultation and online support screens, and two rows showing the
 * newest repair order and consultation. onCreateView binds the views, builds the lists and view
 * groups, then requests banners; onResume re-requests both summaries. getAdlist,
 * ServiceBannerHelper and initBanner share bannerList and bannerUrlList, which must stay
 * index-aligned because a tap on carousel position n opens URL n.
 */
package com.welbedex.shinephone.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.custom.OnlineCustom;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.server.activity.CommonQuestionActivity;
import com.welbedex.shinephone.server.activity.MyQuestionActivity;
import com.welbedex.shinephone.server.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.server.activity.order.ServerOrderMainActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.adapter.BannerCustomAdapter;
import com.welbedex.shinephone.server.bean.CustomQuestionListBean;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.iv_customer_pic)
    ImageView ivCustomerPic;
    @BindView(R.id.v_customer)
    View vCustomer;
    @BindView(R.id.tv_my_repair)
    AutofitTextViewThree tvMyRepair;
    @BindView(R.id.tv_customer_content)
    AutofitTextViewThree tvCustomerContent;
    @BindView(R.id.tv_customer_tittle)
    AutofitTextViewThree tvCustomerTittle;
    @BindView(R.id.iv_question_pic)
    ImageView ivQuestionPic;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.tv_question_content)
    AutofitTextViewThree tvQuestionContent;
    @BindView(R.id.tv_question_tittle)
    AutofitTextViewThree tvQuestionTittle;
    @BindView(R.id.iv_repair)
    ImageView ivRepair;
    @BindView(R.id.iv_flow_pic)
    ImageView ivFlowPic;
    @BindView(R.id.tv_flow_content)
    AutofitTextViewThree tvFlowContent;
    @BindView(R.id.tv_flow_tittle)
    AutofitTextViewThree tvFlowTittle;
    @BindView(R.id.v_flow)
    View vFlow;
    @BindView(R.id.v_question)
    View vQuestion;
    @BindView(R.id.v_vertical_divider)
    View vVerticalDivider;
    @BindView(R.id.v_flow_divider)
    View vFlowDivider;
    @BindView(R.id.v_customer_divider)
    View vCustomerDivider;
    @BindView(R.id.v_repair)
    View vRepair;
    @BindView(R.id.v_repair_advisory_divider)
    View vRepairDivider;
    @BindView(R.id.tv_repair_status)
    TextView tvRepairStatus;
    @BindView(R.id.tv_repair_item)
    TextView tvRepairItem;
    @BindView(R.id.tv_advisory_item)
    TextView tvAdvisoryItem;
    @BindView(R.id.tv_repair_empty)
    TextView tvRepairEmpty;
    @BindView(R.id.tv_advisory_empty)
    TextView tvAdvisoryEmpty;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Carousel image addresses. The click URL for entry n sits at index n of bannerUrlList, so the
     * two lists are cleared, filled and edited together.
     */
    private List<String> bannerList; //轮播图集合
    private List<String> bannerUrlList; //轮播图跳转地址集合
    /**
     * Flow fee, common question and online support views plus their dividers; initViews hides them
     * as one group when getLanguage() is not 0.
     */
    private List<View> flowViews; //隐藏集合
    /**
     * Repair summary views, hidden together with flowViews when getLanguage() is not 0.
     */
    private List<View> repairViews; //隐藏集合
    /**
     * Stays null if Cons.userBean is null at view creation; refreshGD sends it as serverName.
     */
    private String mUserName;//用户名
    /**
     * Sent as serverid by refreshGD. initResouce always replaces the initial 9 with 1 or 2, and it
     * runs in onCreateView, before any onResume.
     */
    private int mServerId = 9;
    /**
     * Set by initBanner. While it is false, each time the fragment is shown getAdlist is retried.
     */
    private boolean isAdalreadyShow = false;
    /**
     * Show time in milliseconds of the visit being timed; 0 means no visit is being timed.
     */
    private long timeLong = 0;
    /**
     * Length in whole seconds of the last logged visit.
     */
    private int timer = 0;

    Unbinder unbinder;

    /**
     * Order matters here. ButterKnife must bind before initViews reads the fields, and initResouce
     * must create the lists before getAdlist's callback clears and fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sevice, container, false);
        unbinder = ButterKnife.bind(this, view);
        initResouce();
        initViews();
        getAdlist();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGD("", -1, 1);
        getuserdata();

    }

    /**
     * 获取轮播图
     */
    private void getAdlist() {
        // Responses of 10 characters or fewer are ignored, so the current banners stay. Otherwise
        // both lists are cleared and refilled in JSON array order: image n is the base URL plus
        // "/" plus name, and URL n is the url field.
        GetUtil.get(new Urlsutil().getAdvertisingList + AppUtils.getLocale(), new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                if (result.length() > 10) {
                    bannerList.clear();
                    bannerUrlList.clear();
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // get throws when name is missing, which ends the loop with the lists
                            // partly filled and skips initBanner. optString turns a missing url
                            // into "", so every image still has a matching slot.
                            String name = object.get("name").toString();
                            String url = object.optString("url", "");
                            bannerList.add(Urlsutil.GetUrl() + "/" + name);
                            bannerUrlList.add(url);
                        }
                        // Filtering and the prepended entry run before initBanner, so the carousel
                        // is built from the final aligned lists. When isAuServer() is false the
                        // helper changes nothing.
                        ServiceBannerHelper.applyAustraliaServiceBanners(bannerList, bannerUrlList);
                        initBanner();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are dropped; isAdalreadyShow stays false, so the next show retries.
            @Override
            public void error(String error) {

            }
        });

    }

    /**
     * Showing the fragment before banners have loaded retries getAdlist and starts the visit
     * timer. Every other change logs a running timer under freq_5/time_5 and resets it. For
     * example, shown at 10000 ms and hidden at 25500 ms gives 15500 / 1000 = 15 seconds by integer
     * division. Once banners are loaded, showing the fragment no longer starts a timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !isAdalreadyShow) {
            getAdlist();
            // 埋点
            timeLong = System.currentTimeMillis();
        } else {
            if (timeLong != 0) {
                timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
                AppUtils.recordAppLog("freq_5", "time_5", timer);
                timeLong = 0;
            }
        }
    }

    /**
     * Called from getAdlist's callback after the lists are final; sets isAdalreadyShow and passes
     * bannerList to the adapter. On a tap, the handler reads bannerUrlList at that position and
     * opens the URL in Html5Activity with an empty title. It skips empty URLs and taps while the
     * fragment has no activity.
     */
    public void initBanner() {
        isAdalreadyShow = true;
        banner.setAdapter(new BannerCustomAdapter(bannerList))
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(ShineApplication.context))
                .setOnBannerListener((data, position) -> {
                    if (getActivity() != null) {
                        // 防止索引越界导致崩溃
                        if (bannerUrlList != null && position >= 0 && position < bannerUrlList.size()) {
                            String url = bannerUrlList.get(position);
                            if (!TextUtils.isEmpty(url)) {
                                HtmlJumpBean bean = new HtmlJumpBean();
                                bean.setUrl(url);
                                bean.setTitle("");
                                Html5Activity.jumpAction(getActivity(), bean);
                            }
                        }
                    }
                });
    }

    private void initResouce() {
        bannerList = new ArrayList<>();
        bannerUrlList = new ArrayList<>();
        flowViews = new ArrayList<>();
        repairViews = new ArrayList<>();

        if (null != Cons.userBean) {
            mUserName = Cons.userBean.getAccountName();
        }

        String account_url = Cons.account_url;
        String url1 = "server.vendor.example";
        String url2 = "server-api.vendor.example";

        // Either fixed host gives server id 1. Any other account_url, null included, gives 2,
        // because equals is called on the constants.
        if (url1.equals(account_url) || url2.equals(account_url)) {
            mServerId = 1;
        } else {
            mServerId = 2;
        }


    }

    /**
     * Groups the tile views so that one check can hide them all when getLanguage() is not 0. The
     * two calls at the end put both summaries in their empty state until refreshGD and getuserdata
     * return data.
     */
    private void initViews() {
        tvTitle.setText(R.string.main_service);

        flowViews.add(vFlowDivider);
        flowViews.add(vFlow);
        flowViews.add(tvFlowTittle);
        flowViews.add(tvFlowContent);
        flowViews.add(ivFlowPic);
        flowViews.add(vVerticalDivider);

        flowViews.add(vQuestion);
        flowViews.add(tvQuestionTittle);
        flowViews.add(tvQuestionContent);
        flowViews.add(llQuestion);
        flowViews.add(ivQuestionPic);

        flowViews.add(vCustomer);
        flowViews.add(vCustomerDivider);
        flowViews.add(tvCustomerTittle);
        flowViews.add(tvCustomerContent);
        flowViews.add(llCustomer);
        flowViews.add(ivCustomerPic);


        repairViews.add(vRepair);
        repairViews.add(ivRepair);
        repairViews.add(tvMyRepair);
        repairViews.add(tvRepairStatus);
        repairViews.add(tvRepairItem);
        repairViews.add(vRepairDivider);
        repairViews.add(tvRepairEmpty);
        if (getLanguage() != 0) {
            for (View view : flowViews) {
                view.setVisibility(View.GONE);
            }
            for (View view : repairViews) {
                view.setVisibility(View.GONE);
            }
        }
        isRepairShow(false);
        isQuestionShow(false);
    }

    /**
     * Does nothing unless getLanguage() is 0, so in other languages the repair views stay hidden
     * whatever data arrives. Otherwise exactly one of the filled rows or the empty text is
     * visible.
     */
    private void isRepairShow(boolean isShow) {
        if (getLanguage() == 0) {
            tvRepairStatus.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tvRepairItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tvRepairEmpty.setVisibility(!isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Has no language check: the consultation row and its empty text belong to neither hidden
     * group, so they toggle in every language.
     */
    private void isQuestionShow(boolean isShow) {
        tvAdvisoryItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvAdvisoryEmpty.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * v_advisory has no bound field and appears only in this click binding. v_flow loads the fee
     * first and v_customer hands the account name and MyUtils' language string to OnlineCustom;
     * the other tiles open a fixed activity.
     */
    @OnClick({R.id.v_flow, R.id.v_repair, R.id.v_customer, R.id.v_question, R.id.v_advisory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_flow:
                jumToFlowfee();
                break;
            case R.id.v_repair:
                //我的报修
                jumToClass(ServerOrderMainActivity.class);
                break;
            case R.id.v_question:
                //常见问题
                jumToClass(CommonQuestionActivity.class);
                break;
            case R.id.v_advisory:
                //我的咨询
                jumToClass(MyQuestionActivity.class);
                break;
            case R.id.v_customer:
                String language = MyUtils.getLanguageStringWeather();
                OnlineCustom.terminalUser(getContext(), Cons.userBean.getAccountName(), language);
                break;

        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the target when it is already on top of the stack, so a
     * repeated tap does not open a second copy.
     */
    private void jumToClass(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * 跳转到流量费详情
     */
    private void jumToFlowfee() {
        //流量服务
        Mydialog.Show(getContext());


        // Sends no parameters. On result 1, obj.defaultCourier is first stored in the shared
        // Constant.defaultCourier, then obj.flowPrice goes to FlowMainActivity as the "price"
        // extra (NaN when absent, per optDouble). Any other result shows a retry dialog carrying
        // that code.
        PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String result) {
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    int result1 = object.getInt("result");
                    if (result1 == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        double defaultCost = jsonObject.optDouble("flowPrice");
                        Constant.defaultCourier = jsonObject.optString("defaultCourier");
                        Intent in1 = new Intent(getContext(), FlowMainActivity.class);
                        in1.putExtra("price", defaultCost);
                        startActivity(in1);
                    } else {
                        MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", result1, false);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, so no screen opens and no message is shown.
                    e.printStackTrace();
                }


            }

            // Failures show the same retry message with code -1.
            @Override
            public void LoginError(String error) {
                MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", -1, false);
            }
        });

    }

    /**
     * Sends status under both status and workOrderStatus, with workOrderType fixed to -1. On
     * result 1, every entry of obj.pager.datas is parsed with Gson but only the first fills the
     * repair row; an empty page switches to the empty text. Other result codes and JSON errors
     * leave the row as it was.
     */
    private void refreshGD(final String title, final int status, final int page) {
        PostUtil.post(OssUrls.postServerWorkOrderPage(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serverName", mUserName);
                params.put("serverid", String.valueOf(mServerId));
                params.put("status", String.valueOf(status));
                params.put("workOrderStatus", String.valueOf(status));
                params.put("page", String.valueOf(page));
                params.put("workOrderType", String.valueOf("-1"));
                params.put("title", title);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int result1 = object.getInt("result");
                    if (result1 == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        JSONObject pager = obj.getJSONObject("pager");
                        JSONArray datas = pager.getJSONArray("datas");
                        List<OssGDQuestionListBean> list = new ArrayList<>();
                        for (int i = 0, len = datas.length(); i < len; i++) {
                            JSONObject obj2 = datas.getJSONObject(i);
                            OssGDQuestionListBean tablistBean = new Gson().fromJson(obj2.toString(), OssGDQuestionListBean.class);
                            list.add(tablistBean);
                        }

                        if (list.size() > 0) {
                            setRepairView(list.get(0));
                            isRepairShow(true);
                        } else {
                            isRepairShow(false);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Maps status codes 1 to 5 onto fixed Chinese labels; for example, 3 shows "服务中". Any other
     * code leaves the status text blank. An empty or null title becomes "", so the item text is
     * always replaced.
     */
    public void setRepairView(OssGDQuestionListBean list) {
        int status = list.getStatus();
        String current_status = "";
        switch (status) {
            case 1:
                current_status = "待分配";
                break;
            case 2:
                current_status = "待接收";
                break;
            case 3:
                current_status = "服务中";
                break;
            case 4:
                current_status = "待回访";
                break;
            case 5:
                current_status = "已完成";
                break;
            default:
                current_status = "";
                break;
        }

        String title = list.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        tvRepairStatus.setText(current_status);
        tvRepairItem.setText(title);


    }

    /**
     * Fills the consultation row from the first entry; an empty or null title becomes "".
     */
    public void setQuestionView(CustomQuestionListBean list) {
        String title = list.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvAdvisoryItem.setText(title);
    }

    /**
     * 请求数据
     */

    public void getuserdata() {
        // Requests consultations by userId and account name, sending "" for the name when there is
        // no user bean. Unlike refreshGD, the list sits directly under obj.datas. The catch of
        // Exception also covers Gson conversion errors, which leave the row unchanged.
        PostUtil.post(OssUrls.questionListCus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userId", Cons.userId);
                params.put("userName", null != Cons.userBean ? Cons.userBean.getAccountName() : "");
            }

            @Override
            public void success(String data) {
                try {

                    JSONObject object = new JSONObject(data);
                    int result = object.getInt("result");

                    if (result == 1) {//显示数据
                        JSONObject obj = object.getJSONObject("obj");
                        JSONArray datas = obj.getJSONArray("datas");
                        List<CustomQuestionListBean> list = new ArrayList<>();
                        for (int i = 0, len = datas.length(); i < len; i++) {
                            JSONObject obj2 = datas.getJSONObject(i);
                            CustomQuestionListBean tablistBean = new Gson().fromJson(obj2.toString(), CustomQuestionListBean.class);
                            list.add(tablistBean);
                        }
                        if (list.size() > 0) {
                            setQuestionView(list.get(0));
                            isQuestionShow(true);
                        } else {
                            isQuestionShow(false);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
