/*
 * Runs the main dashboard screen after login. It binds the layout, picks which sections and
 * work-order tiles to show from the user's role, and fills them from several PostUtil requests.
 * onCreate sets things up in a fixed order: initView reads the role before initGDRecycleView
 * builds tiles from it. onResume and pull-to-refresh re-run refresh(), only when isRefresh is set,
 * and refreshGDOverview(). Plant, device and user taps store a status filter in fields; getShowCol
 * then fetches column settings, and getColJump opens a list or search screen, passing filters by
 * Intent extra or sticky EventBus post. EventBus subscriptions registered in onCreate and removed
 * in onDestroy reload the logo and fetch messages.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.fcm.FcmPushType;
import com.welbedex.shinephone.fcm.FcmUtil;
import com.welbedex.shinephone.message.MesageContentActivity;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.message.serverpush.GetServerPushUtils;
import com.welbedex.shinephone.message.serverpush.msgbean.ComMsgBean;
import com.welbedex.shinephone.oss.adapter.OssJKQuesTitleAdapter;
import com.welbedex.shinephone.oss.adapter.OssLogoutAdapter;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.OssJKQuesTitleBean;
import com.welbedex.shinephone.oss.bean.OssKForGDMainBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKDeviceSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKUserSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJkMainBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssOrderOverview;
import com.welbedex.shinephone.oss.bean.ossv3.OssShowColBean;
import com.welbedex.shinephone.oss.charge.OssChargeListActivty;
import com.welbedex.shinephone.oss.ossactivity.OssGDDeticalActivity;
import com.welbedex.shinephone.oss.ossactivity.OssGongDanActivity;
import com.welbedex.shinephone.oss.ossactivity.OssOnclickToAddActivity;
import com.welbedex.shinephone.oss.ossactivity.WarrantySearchActivity;
import com.welbedex.shinephone.oss.ossactivity.v2.OssUserManagerActivity;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;
import com.welbedex.shinephone.oss.renewal.OssTrafficManagerActivity;
import com.welbedex.shinephone.server.activity.CompanyActivity;
import com.welbedex.shinephone.server.activity.ToolsV1Activity;
import com.welbedex.shinephone.server.activity.overview.OssOverViewEventActivity;
import com.welbedex.shinephone.server.bean.WarrantyBean;
import com.welbedex.shinephone.server.bean.eventbus.MessageMainEventBean;
import com.welbedex.shinephone.server.bean.eventbus.OssUserPhotoMsg;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.fragment.NavigationViewFragment;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.oss.OssShowColUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener for the work-order tile grid: onItemClick gets the tapped tile
 * position and opens the work-order list filtered by the matching status.
 */
public class OssJKV2Activity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {


    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so each stays null until
     * that call runs.
     */
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivLeftSize)
    ImageView mIvLeftSize;
    @BindView(R.id.ivTitle)
    ImageView mIvTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;
    @BindView(R.id.groupPlant)
    Group mGroupPlant;
    @BindView(R.id.tvPlantNum)
    AutoFitTextViewTwo mTvPlantNum;
    @BindView(R.id.vPlantTitle)
    View mVPlantTitle;
    @BindView(R.id.ivPlantTitleMore)
    ImageView mIvPlantTitleMore;
    @BindView(R.id.tvPlantTitleNote)
    TextView mTvPlantTitleNote;
    @BindView(R.id.llPlantOnNum)
    LinearLayout mLlPlantOnNum;
    @BindView(R.id.tvPlantOnNum)
    AutoFitTextViewTwo mTvPlantOnNum;
    @BindView(R.id.llPlantErrorNum)
    LinearLayout mLlPlantErrorNum;
    @BindView(R.id.tvPlantErrorNum)
    AutoFitTextViewTwo mTvPlantErrorNum;
    @BindView(R.id.llPlantOffNum)
    LinearLayout mLlPlantOffNum;
    @BindView(R.id.tvPlantOffNum)
    AutoFitTextViewTwo mTvPlantOffNum;
    @BindView(R.id.llPlantStatus)
    LinearLayout mLlPlantStatus;
    @BindView(R.id.groupUser)
    Group mGroupUser;
    @BindView(R.id.tvUserNum)
    AutoFitTextViewTwo mTvUserNum;
    @BindView(R.id.vUserTitle)
    View mVUserTitle;
    @BindView(R.id.ivUserTitleMore)
    ImageView mIvUserTitleMore;
    @BindView(R.id.tvUserTitleNote)
    TextView mTvUserTitleNote;
    @BindView(R.id.groupDevice)
    Group mGroupDevice;
    @BindView(R.id.tvDeviceNum)
    AutoFitTextViewTwo mTvDeviceNum;
    @BindView(R.id.vDeviceTitle)
    View mVDeviceTitle;
    @BindView(R.id.ivDeviceTitleMore)
    ImageView mIvDeviceTitleMore;
    @BindView(R.id.tvDeviceTitleNote)
    TextView mTvDeviceTitleNote;
    @BindView(R.id.llDeviveOnNum)
    LinearLayout llDeviveOnNum;
    @BindView(R.id.tvDeviveOnNum)
    AutoFitTextViewTwo tvDeviveOnNum;
    @BindView(R.id.llDeviveWarnNum)
    LinearLayout llDeviveWarnNum;
    @BindView(R.id.tvDeviveWarnNum)
    AutoFitTextViewTwo tvDeviveWarnNum;
    @BindView(R.id.llDeviveOffNum)
    LinearLayout llDeviveOffNum;
    @BindView(R.id.tvDeviveOffNum)
    AutoFitTextViewTwo tvDeviveOffNum;
    @BindView(R.id.llDeviceStatus)
    LinearLayout llDeviceStatus;
    @BindView(R.id.vOrderTitle)
    View mVOrderTitle;
    @BindView(R.id.ivOrderTitleMore)
    ImageView mIvOrderTitleMore;
    @BindView(R.id.tvOrderTitleNote)
    TextView mTvOrderTitleNote;
    @BindView(R.id.tvOrderNum)
    AutoFitTextViewTwo mTvOrderNum;
    @BindView(R.id.llNoteContainer)
    LinearLayout llNoteContainer;
    @BindView(R.id.ivWarn)
    ImageView mIvWarn;
    @BindView(R.id.tvWarn)
    TextView mTvWarn;
    @BindView(R.id.tvWarnNum)
    TextView mTvWarnNum;
    @BindView(R.id.tvChargeNum)
    TextView tvChargeNum;
    @BindView(R.id.tvChargeOnNum)
    TextView tvChargeOnNum;
    @BindView(R.id.tvChargeWarnNum)
    TextView tvChargeWarnNum;
    @BindView(R.id.tvChargeOffNum)
    TextView tvChargeOffNum;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.navigationview)
    NavigationView navigationview;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.oss_moreShow_image)
    ImageView oss_moreShow_image;
    @BindView(R.id.recycleViewGD)
    RecyclerView recycleViewGD;
    @BindView(R.id.llNewMsg)
    LinearLayout llNewMsg;
    @BindView(R.id.ivNewsPoint)
    ImageView ivNewsPoint;
    @BindView(R.id.ivGif1)
    ImageView ivGif1;
    @BindView(R.id.tvNewUser)
    TextView tvNewUser;
    @BindView(R.id.tvNewContent)
    TextView tvNewContent;
    @BindView(R.id.tvNewNote)
    TextView tvNewNote;
    /**
     * Charger section group; refresh() hides it when all four charger counts are exactly "0" and
     * shows it otherwise.
     */
    @BindView(R.id.groupCharge)
    Group gpCharge;
    @BindView(R.id.animation_view)
    LottieAnimationView mAnimationView;
    @BindView(R.id.tvTodayEle)
    AutoFitTextView mTvTodayEle;
    @BindView(R.id.tvTotalEle)
    AutofitTextViewThree mTvTotalEle;
    @BindView(R.id.tvTotleMoney)
    AutofitTextViewThree mTvTotleMoney;
    @BindView(R.id.tvAllPower)
    TextView mTvAllPower;
    @BindView(R.id.tvMonthMoney)
    AutoFitTextViewTwo mTvMonthMoney;
    @BindView(R.id.llEnergy)
    LinearLayout mLlEnergy;

    /**
     * Labels for the search chooser opened from ivTitle. Dialog positions 0, 1 and 2 become
     * getShowCol types 3, 1 and 2, so reordering this array changes which screen each label opens.
     */
    private String[] searchItems;//搜索全部
    /**
     * Latest alarm entries from refresh(). They drive the unread badge and are serialized to JSON
     * when ll_warn is tapped.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> errorList;
    /**
     * Set from the login bean only for the roles listed in initView; it chooses between showGdSys
     * and hideGdSys.
     */
    private boolean isShowOrder = false;
    private OssOrderOverview mOverViewBean;
    private CustomBasePopupWindow toAddPopuwindow;
    /**
     * Newest work order from the last successful overview response, or null when that response had
     * none. The llNewMsg tap copies its id, status, title, customer, contact and service type.
     */
    private OssKForGDMainBean.WorkOrder ticketSystemBeanNews;
    /**
     * Reset to 0 on each successful overview response and set to 2 only when that response carried
     * a work order; the llNewMsg tap acts only on 2.
     */
    private int newsType = 0;//2是工单更新
    /**
     * Device status filter values copied into mStatusInv. Index 0, the empty string, is used by
     * the all-devices tap and the search chooser; indexes 1, 2 and 3 are used by the online, fault
     * and offline count taps.
     */
    String[] statusInvs = {"", "1", "3", "-1", "0"};
    /**
     * Plant status filter values copied into mPlantStatus. Index 0, empty, opens all plants;
     * indexes 1, 2 and 3 are picked by the online, fault and offline plant count taps.
     */
    String[] statusPlants = {"", "1", "3", "-1"};
    /**
     * Tile titles, replaced per role in initGDRecycleView. initGDList reads them in step with
     * imgResGD, so both arrays must keep the same length.
     */
    private String[] titleGD;
    /**
     * Starting icons only: initGDRecycleView overwrites this with a role-specific array before any
     * tile is built.
     */
    private int[] imgResGD = {R.drawable.osskf_follow_up, R.drawable.osskf_dntreated,};
    private List<OssJKQuesTitleBean> gdList;
    private OssJKQuesTitleAdapter gdAdapter;
    /**
     * Device status filter read by getColJump. Each device tap writes it before calling
     * getShowCol.
     */
    private String mStatusInv = statusInvs[0];
    private CommonAdapter serverAdapter;
    private RecyclerView serverRecycler;
    private List<String> logoutList = new ArrayList<>();
    private CustomBasePopupWindow mPopupWindow;
    /**
     * Plant status filter that getColJump puts into the plant search bean.
     */
    private String mPlantStatus = "";
    /**
     * True only for the roles that show the plant, user and device sections. When false, resume
     * and pull-to-refresh skip the refresh() request.
     */
    private boolean isRefresh;
    /**
     * Chooses the target in getColJump: true opens a search screen, false opens a list screen.
     * Every tap path sets it before calling getShowCol.
     */
    private boolean isJumpSearch = false;
    /**
     * Read from Cons.ossUserBean in initView. It selects the visible sections, the tile set and
     * the tile-to-status mapping.
     */
    private int role;
    private boolean isFirst = true;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    /**
     * Target of the banner tap, taken from the banner response; it stays empty until that response
     * succeeds.
     */
    private String jumpUrl = "";
    private TextView tvGdUpdateTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.saveVersion();
        // Marks the session as logged in before any request below is made.
        Cons.isLogin = true;
        // main_live stays true while this screen is alive; only the confirmed double back press in
        // onKeyDown sets it false.
        SharedPreferencesUnit.getInstance(this).putBoolean("main_live", true);
        setContentView(R.layout.activity_oss_jkv2);

        // Registering here makes EventBus deliver sticky events posted earlier; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Must run before initView, which calls showGdSys or hideGdSys, and both of them change
        // this view's visibility.
        tvGdUpdateTips = findViewById(R.id.tv_hide_tips);
        // initView sets role, so it has to run before initGDRecycleView, which builds the tile
        // arrays and layout from that role.
        initView();
        initSwipeRefresh();
        // Creates gdAdapter. The listener set a few lines below needs this adapter to exist, so
        // the two calls cannot swap.
        initGDRecycleView();
        netForOssMoreImage();
        //检测更新
        MyUtils.checkUpdate(mContext, Constant.LoginActivity_Updata);
        // Tile taps are delivered to onItemClick in this class.
        gdAdapter.setOnItemClickListener(this);
        // Acts on a push notification that was stored before this screen opened, if there is one.
        handleFcmPushIntent();
    }

    /**
     * Opens the message screen for a stored notify-message push addressed to the logged-in user.
     * The message id is the second part of remark split on "_": for remark "msg_42_x" the split
     * gives ["msg","42","x"], so the id is "42". A remark without an underscore gives one part and
     * is ignored.
     */
    private void handleFcmPushIntent() {
        Bundle bundle = FcmUtil.fcmPushBundle;
        if (bundle != null) {
            if (bundle.containsKey("pushType")) {
                String pushTy = bundle.getString("pushType");
                FcmPushType fcmPushType = FcmPushType.fromPushType(pushTy);
                if (fcmPushType == FcmPushType.NOTIFY_MESSAGE) {
                    String jobId = bundle.getString("jobId");
                    String remark = bundle.getString("remark");
                    if (remark != null && remark.split("_").length > 1) {
                        String messageId = remark.split("_")[1];
                        // Opens the message only when the push's jobId equals the current user's
                        // job id, so a push for another account is dropped.
                        if (!TextUtils.isEmpty(jobId) && jobId.equals(Cons.ossUserBean.getJobId())) {
                            MesageContentActivity.start(this, messageId);
                        }
                    }
                }
            }
            // The stored bundle is cleared whether or not it matched, so the same push is not
            // handled again when this screen is created again.
            FcmUtil.fcmPushBundle = null;
        }
    }

    /**
     * Configures the floating button from the server message. It is visible only when iconEnable
     * is exactly "1", and a null message hides it.
     */
    public void showFloatbutton(ComMsgBean comMsgBean) {
        if (comMsgBean != null) {
            String iconEnable = comMsgBean.iconEnable;
            String iconImageUrl = comMsgBean.iconImageUrl;
            String iconJumpUrlCN = comMsgBean.iconJumpUrlCN;
            String iconJumpUrlEN = comMsgBean.iconJumpUrlEN;
            // Any value other than "1", null included, hides the button; the image below is still
            // loaded either way.
            fab.setVisibility("1".equals(iconEnable) ? View.VISIBLE : View.GONE);
            GlideUtils.getInstance().showImageAct(this, iconImageUrl, fab);
            fab.setOnClickListener(view -> {
                // Language code 0 picks the CN jump URL and any other code the EN one. Both URLs
                // are captured when the listener is set.
                if (getLanguage() == 0) {
                    GetServerPushUtils.jumpToAgreement(OssJKV2Activity.this, iconJumpUrlCN);
                } else {
                    GetServerPushUtils.jumpToAgreement(OssJKV2Activity.this, iconJumpUrlEN);
                }

            });
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh runs the same requests as onResume; each request's success or login-error
     * callback stops the spinner.
     */
    public void initSwipeRefresh() {
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh() loads the plant, device and user figures, which roles with isRefresh
                // false do not show.
                if (isRefresh) {
                    refresh();
                }
                // Work-order counts are reloaded for every role.
                refreshGDOverview();
            }
        });
    }

    /**
     * Also runs right after onCreate, so the dashboard data is first loaded here, and it is loaded
     * again each time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        if (isRefresh) {
            refresh();
        }
        refreshGDOverview();
        super.onResume();
    }

    /**
     * Builds the work-order tile grid for the current role. Roles 31 and 30 get four tiles in two
     * columns; any other role gets five tiles in a five-column grid. Tiles start with blank counts
     * through initGDList(null) until refreshGDOverview fills them.
     */
    private void initGDRecycleView() {
        if (role == 31) {
            imgResGD = new int[]{R.drawable.ossgd_distribution, R.drawable.osskf_follow_up, R.drawable.osskf_dntreated, R.drawable.ossgd_finish};
            titleGD = new String[]{getString(R.string.待分配), getString(R.string.待接收), getString(R.string.服务中), getString(R.string.已完成)};
        } else if (role == 30) {
            imgResGD = new int[]{R.drawable.osskf_follow_up, R.drawable.osskf_dntreated, R.drawable.ossgd_retern, R.drawable.ossgd_finish};
            titleGD = new String[]{getString(R.string.待接收), getString(R.string.服务中), getString(R.string.待回访), getString(R.string.已完成)};
        } else {
            imgResGD = new int[]{R.drawable.oss_first_order_distributed, R.drawable.oss_first_order_receive,
                    R.drawable.oss_first_order_service, R.drawable.oss_first_order_visit, R.drawable.oss_first_order_completed};
            titleGD = new String[]{getString(R.string.待分配), getString(R.string.待接收), getString(R.string.服务中), getString(R.string.待回访), getString(R.string.已完成)};
        }
        gdList = new ArrayList<>();

        // The cell layout differs too: item_oss_gd_v2 for the two four-tile roles and
        // oss_first_order_cell1 for the five-tile grid.
        if (role == 31 || role == 30) {
            recycleViewGD.setLayoutManager(new GridLayoutManager(this, 2));

            gdAdapter = new OssJKQuesTitleAdapter(this, R.layout.item_oss_gd_v2, gdList);
            recycleViewGD.setAdapter(gdAdapter);
        } else {
            GridLayoutManager sLayoutManager = new GridLayoutManager(this, 5);
            recycleViewGD.setLayoutManager(sLayoutManager);
            gdAdapter = new OssJKQuesTitleAdapter(this, R.layout.oss_first_order_cell1, gdList);
            recycleViewGD.setAdapter(gdAdapter);
        }

        recycleViewGD.setFocusable(false);
        // Shows the titles and icons at once, with empty counts.
        initGDList(null);
    }

    /**
     * Fetches the banner. On result 1 it stores obj.jumpUrl for the banner tap and loads
     * obj.imgUrl. A parse error is only printed and leaves the banner as it was.
     */
    private void netForOssMoreImage() {
        PostUtil.post(OssUrls.postOssMoreImage(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject js = new JSONObject(json);
                    int result = js.getInt("result");
                    if (result == 1) {
                        String imgUrl = js.optJSONObject("obj").optString("imgUrl");
                        // Saved before the image load, so the tap target is set even if the image
                        // fails to load.
                        jumpUrl = js.optJSONObject("obj").optString("jumpUrl");
                        freshMoreImage(imgUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            // A failure here also stops the pull-to-refresh spinner.
            @Override
            public void LoginError(String errorMsg) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });

    }

    private void freshMoreImage(String imgUrl) {
        GlideUtils.getInstance().showImageAct(OssJKV2Activity.this, R.drawable.oss_first_banner_en, R.drawable.oss_first_banner_en, imgUrl, oss_moreShow_image);
    }

    /**
     * Loads the work-order overview. It updates the tile counts, stores the newest work order and
     * decides whether its red point shows. The spinner is stopped before parsing, so a bad
     * response cannot leave it spinning.
     */
    private void refreshGDOverview() {
        PostUtil.post(OssUrls.postOssOrderBrowse(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                    JSONObject js = new JSONObject(json);
                    int result = js.getInt("result");
                    if (result == 1) {
                        Gson sos = new Gson();
                        // Parses obj with Gson; updateOrderOverUI then rebuilds the tiles in the
                        // titleGD order for the role.
                        mOverViewBean = sos.fromJson(js.getJSONObject("obj").toString(), OssOrderOverview.class);
                        updateOrderOverUI(mOverViewBean);
                        ticketSystemBeanNews = mOverViewBean.getWorkOrder();
                        // Each successful response starts from a hidden news bar, newsType 0 and a
                        // visible red point, so news state from an earlier response is not carried
                        // over.
                        MyUtils.hideAllView(View.GONE, llNewMsg);
                        newsType = 0;
                        MyUtils.showAllView(ivNewsPoint);
                        // Last update time saved by the llNewMsg tap; it is compared below with
                        // the order's update time.
                        String currentNewsTime = SharedPreferencesUnit.getInstance(mContext).get(Constant.OssNewsTime);
                        if (ticketSystemBeanNews != null) {
                            // Marks that a work order is present, which enables the llNewMsg tap.
                            newsType = 2;
                            tvNewContent.setText(ticketSystemBeanNews.getTitle());
                            //网络的时间和 本地的时间如果是一样的 就隐藏红点
                            if (currentNewsTime.equals(ticketSystemBeanNews.getLastUpdateTime())) {
                                // The stored time is written when the user taps llNewMsg. After
                                // one visit the point stays hidden until the server reports a
                                // different update time.
                                MyUtils.hideAllView(View.INVISIBLE, ivNewsPoint);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String errorMsg) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Turns the overview counts into strings in the same order as titleGD for the role: four for
     * roles 31 and 30, five otherwise. The list length must equal titleGD.length, because
     * initGDList calls content.get(i) for every title.
     */
    private void updateOrderOverUI(OssOrderOverview overView) {
        if (overView != null) {
            List<String> content = new ArrayList<>();
            int role = this.role;
            if (role == 31) {
                content.add(String.valueOf(overView.getToBeAllocated()));
                content.add(String.valueOf(overView.getToBeReceived()));
                content.add(String.valueOf(overView.getInService()));
                content.add(String.valueOf(overView.getCompleted()));
            } else if (role == 30) {
                content.add(String.valueOf(overView.getToBeReceived()));
                content.add(String.valueOf(overView.getInService()));
                content.add(String.valueOf(overView.getWaitForVisit()));
                content.add(String.valueOf(overView.getCompleted()));
            } else {
                content.add(String.valueOf(overView.getToBeAllocated()));
                content.add(String.valueOf(overView.getToBeReceived()));
                content.add(String.valueOf(overView.getInService()));
                content.add(String.valueOf(overView.getWaitForVisit()));
                content.add(String.valueOf(overView.getCompleted()));
            }
            this.initGDList(content);
        }
    }

    /**
     * Builds one tile bean per title, pairing titleGD[i], imgResGD[i] and content[i], then
     * replaces the adapter data. A null content gives every tile an empty count, as on first
     * display.
     */
    private void initGDList(List<String> content) {
        List<OssJKQuesTitleBean> listShow = new ArrayList<>();
        if (content == null) {
            content = new ArrayList<>();
            for (int i = 0; i < titleGD.length; i++) {
                content.add("");
            }
        }
        // The loop runs over titleGD.length, so imgResGD and content must each have at least that
        // many entries.
        for (int i = 0; i < titleGD.length; i++) {
            OssJKQuesTitleBean bean = new OssJKQuesTitleBean();
            bean.setImgRes(imgResGD[i]);
            bean.setTitle(titleGD[i]);
            bean.setContent(content.get(i));
            listShow.add(bean);
        }
        gdAdapter.addAll(listShow, true);
    }

    /**
     * Loads the plant, device, user, energy, charger and alarm figures, sending the app language
     * code. A result other than 1 shows the server message through OssUtils; a login error only
     * stops the spinner.
     */
    private void refresh() {
        PostUtil.post(OssUrls.postOssCustomerdataNew(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                    // Parses the whole body into OssJkMainBean with Gson, instead of reading obj
                    // field by field like the other requests.
                    OssJkMainBean ossJKMainBean = new Gson().fromJson(json, OssJkMainBean.class);
                    if (ossJKMainBean.getResult() == 1) {
                        OssJkMainBean.ObjBean overViewBean = ossJKMainBean.getObj();
                        // Totals are shown as the total label, a colon and the server value, for
                        // example the label followed by ":120".
                        mTvPlantNum.setText(String.format("%s:%s", getString(R.string.m1134总数_ios), overViewBean.getPlantTotalNum()));
                        mTvDeviceNum.setText(String.format("%s:%s", getString(R.string.m1134总数_ios), overViewBean.getDeviceNum()));
                        mTvUserNum.setText(String.format("%s:%s", getString(R.string.m1134总数_ios), overViewBean.getUserNum()));//获取服务器数据
                        mTvTodayEle.setText(overViewBean.getEToday());
                        mTvTotalEle.setText(overViewBean.getETotal());
                        // Money and unit are joined with no space, so 1500 and a unit text give
                        // 1500 directly followed by that unit.
                        mTvTotleMoney.setText(overViewBean.getMTotal() + overViewBean.getMUnit());
                        mTvAllPower.setText(overViewBean.getNominalPower_p());
                        mTvPlantOnNum.setText(overViewBean.getPlantOnlineNum());//在线
                        mTvPlantErrorNum.setText(overViewBean.getPlantFaultNum());//故障
                        mTvPlantOffNum.setText(overViewBean.getPlantLostNum());//离线
                        tvDeviveOnNum.setText(overViewBean.getOnlineNum());//在线
                        tvDeviveWarnNum.setText(overViewBean.getFaultNumToday());//故障
                        tvDeviveOffNum.setText(overViewBean.getLostNum());//离线
                        //充电桩
                        String chargerAllNum = overViewBean.getChargerAllNum();//总数
                        String chargingNum = overViewBean.getChargingNum();//充电中
                        String chargerFaultNum = overViewBean.getChargerFaultNum();//故障
                        String chargerLostNum = overViewBean.getChargerLostNum();//离线
                        // The group is hidden only when all four counts equal the string "0". A
                        // null value, or for example chargingNum "2" with the rest "0", keeps it
                        // visible.
                        if ("0".equals(chargerAllNum) && "0".equals(chargingNum) && "0".equals(chargerFaultNum) && "0".equals(chargerLostNum)) {
                            gpCharge.setVisibility(View.GONE);
                        }else {
                            gpCharge.setVisibility(View.VISIBLE);
                        }
                        tvChargeNum.setText(String.format("%s:%s", getString(R.string.m1134总数_ios), chargerAllNum));//总数
                        tvChargeOnNum.setText(chargingNum);//充电中
                        tvChargeWarnNum.setText(chargerFaultNum);//故障
                        tvChargeOffNum.setText(chargerLostNum);//离线

                        //errorList另外显示
                        errorList = overViewBean.getErrorList();
                        OVUserCenterDataBean.EventMessBeanListBean event = null;
                        // With alarms, the first entry's description is shown and the badge counts
                        // the entries whose isReading is "0". For example, three entries with "0",
                        // "1", "0" show a badge of 2; a count of 0 hides the badge.
                        if (errorList != null && errorList.size() > 0) {
                            event = errorList.get(0);
                            int count = 0;
                            for (OVUserCenterDataBean.EventMessBeanListBean mainData : errorList) {
                                if ("0".equals(mainData.getIsReading())) count++;
                            }
                            if (count > 0) {
                                mTvWarnNum.setVisibility(View.VISIBLE);
                                mTvWarnNum.setText(count + "");
                            } else {
                                mTvWarnNum.setVisibility(View.GONE);
                            }
                            String tip = getString(R.string.实时告警);
                            mTvWarn.setText(String.format("%s:%s", tip, event.getDescription()));
                        } else {
                            // With no alarms, the badge is hidden and the label shows only the
                            // prefix with a blank description.
                            mTvWarnNum.setVisibility(View.GONE);
                            mTvWarnNum.setText(String.valueOf(errorList == null ? 0 : errorList.size()));
                            String tip = getString(R.string.实时告警);
                            mTvWarn.setText(String.format("%s:%s", tip, " "));
                        }
                    } else {
                        // Non-success results are reported with the server's message and result
                        // code, and the figures on screen keep their old values.
                        OssUtils.showOssToast(mContext, ossJKMainBean.getMsg(), ossJKMainBean.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void LoginError(String errorMsg) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Configures the header and sections from the logged-in user: role, logo, menu entries, server
     * message button, drawer fragment and work-order area.
     */
    private void initView() {
        mIvTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        searchItems = new String[]{getString(R.string.电站搜索), getString(R.string.设备搜索), getString(R.string.用户搜索)};
        // role must be set here, before initGDRecycleView, updateOrderOverUI and onItemClick read
        // it.
        role = Cons.ossUserBean.getRole();
        // Roles 31 and 30 see only the work-order part. The plant, user and device groups are
        // hidden, refresh() is skipped, and the add button is made INVISIBLE, so it keeps its
        // space in the layout.
        if (role == 31 || role == 30) {
            isShowOrder = Cons.mOssLoginBean.isShowOrderList();
            MyUtils.hideAllView(View.GONE, mGroupPlant, mGroupUser, mGroupDevice, mIvTitle);
            isRefresh = false;
            MyUtils.hideAllView(View.INVISIBLE, mIvRight);
        } else if (role == 6 || role == 14 || role == 7 || role == 15 || role == 17 || role == 18) {
            isShowOrder = Cons.mOssLoginBean.isShowOrderList();
            MyUtils.showAllView(mGroupPlant, mGroupUser, mGroupDevice, mIvTitle);
            tvTitle.setVisibility(View.GONE);
            isRefresh = true;
        }
        // The banner is shown only to roles 6 and 7.
        if (role == 6 || role == 7) {
            oss_moreShow_image.setVisibility(View.VISIBLE);
        } else {
            oss_moreShow_image.setVisibility(View.GONE);
        }

        String title = getString(R.string.OSS系统);
        String tip = "";
        if (Cons.ossUserBean != null && !TextUtils.isEmpty(Cons.ossUserBean.getCompany())) {
            tip = Cons.ossUserBean.getCompany();
        }

        // The first two menu entries are fixed; the warranty and income entries follow only when
        // enabled. The position mapping in logoutDialog depends on this order.
        logoutList.add(getString(R.string.fragment4_logout));
        logoutList.add(getString(R.string.m71));
        if (Cons.mOssLoginBean.isShowWarranty()) {
            logoutList.add(getString(R.string.m质保查询));
        }
        if (!TextUtils.isEmpty(Cons.mOssLoginBean.getIncomeCalculationUrl())) {
            logoutList.add(getString(R.string.建站收益计算));
        }
        // Without a logo path, the logo is hidden and ivTitle is re-anchored to the right of
        // ivLeft so it sits next to the menu icon.
        if (Cons.ossUserBean == null || TextUtils.isEmpty(Cons.ossUserBean.getLogPath())) {
            mIvLeftSize.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIvTitle.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.ivLeft);
            mIvTitle.setLayoutParams(layoutParams2);
        } else {
            GlideUtils.getInstance().showImageAct(this, R.drawable.oss_logo_error, R.drawable.oss_logo_error, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), mIvLeftSize);
        }
        mIvRight.setImageResource(R.drawable.oss_add2);
        // The user's job id selects the server message to fetch. A fetched message goes to
        // showFloatbutton; a failed fetch leaves the button as laid out.
        final String jobId = Cons.mOssLoginBean.getUser().getJobId();
        GetServerPushUtils.getServerMessage(OssJKV2Activity.this, OssUrls.getServerMessage(), jobId, 1, new GetServerPushUtils.GetMessageCallback() {
            @Override
            public void messageCallback(ComMsgBean comMsgBean) {
                showFloatbutton(comMsgBean);
            }

            @Override
            public void getMsgFail() {

            }
        });
        // Fills the drawer container with a new NavigationViewFragment, replacing any fragment
        // already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigationview, new NavigationViewFragment()).commit();
        if (isShowOrder) {
            showGdSys();
        } else {
            hideGdSys();
        }
    }


    /**
     * Shows the work-order header, count and update-tip text, while the tile grid, the more arrow
     * and the news bar stay hidden.
     */
    private void showGdSys() {
        llNoteContainer.setVisibility(View.VISIBLE);
        mVOrderTitle.setVisibility(View.VISIBLE);
        mTvOrderTitleNote.setVisibility(View.VISIBLE);
        mIvOrderTitleMore.setVisibility(View.GONE);
        mTvOrderNum.setVisibility(View.VISIBLE);
        recycleViewGD.setVisibility(View.GONE);
        tvGdUpdateTips.setVisibility(View.VISIBLE);
        llNewMsg.setVisibility(View.GONE);
        llNoteContainer.setVisibility(View.GONE);
    }

    /**
     * Hides every view of the work-order area; used when the login bean does not allow the order
     * list.
     */
    private void hideGdSys() {
        llNoteContainer.setVisibility(View.GONE);
        mVOrderTitle.setVisibility(View.GONE);
        mTvOrderTitleNote.setVisibility(View.GONE);
        mIvOrderTitleMore.setVisibility(View.GONE);
        mTvOrderNum.setVisibility(View.GONE);
        recycleViewGD.setVisibility(View.GONE);
        tvGdUpdateTips.setVisibility(View.GONE);
        llNewMsg.setVisibility(View.GONE);
    }


    /**
     * Handles every bound tap target. Plant, device and user taps first check the guest permission
     * on the login bean and show the experience toast when it is missing. Otherwise they set the
     * status filter, clear isJumpSearch and call getShowCol, which then opens the list screen.
     */
    @OnClick({R.id.oss_moreShow_image, R.id.ivLeft, R.id.ivRight, R.id.ivTitle, R.id.llNewMsg, R.id.vOrderTitle,
            R.id.vPlantTitle, R.id.llPlantOnNum, R.id.llPlantErrorNum, R.id.llPlantOffNum, R.id.vUserTitle, R.id.vDeviceTitle, R.id.llChargeStatus,
            R.id.tvChargeTitleNote, R.id.tvChargeNum, R.id.ossFirstViewRightClick0, R.id.llDeviveOnNum, R.id.llDeviveWarnNum,
            R.id.llDeviveOffNum, R.id.ll_warn, R.id.ll_traffic_renewal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ivRight:
                showDropdown(view);
                break;
            case R.id.ivTitle:
                // Cleared before the chooser opens, so cancelling leaves list mode; only picking
                // an item sets it true.
                isJumpSearch = false;
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setGravity(Gravity.CENTER)
                        .setWidth(0.7f)
                        .setItems(searchItems, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Search mode: getColJump will open the search screens instead of
                                // the lists. Plant and device picks also reset their filters to
                                // index 0, the unfiltered value.
                                isJumpSearch = true;
                                switch (position) {
                                    case 0:
                                        mPlantStatus = statusPlants[0];
                                        getShowCol(3);
                                        break;
                                    case 1:
                                        mStatusInv = statusInvs[0];
                                        getShowCol(1);
                                        break;
                                    case 2:
                                        getShowCol(2);
                                        break;
                                }
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llNewMsg:
                // Acts only after an overview response carried a work order. Saving its update
                // time first hides the red point on the next overview load. The detail screen gets
                // a new question bean copied from the order.
                if (newsType == 2) {
                    //工单更新
                    SharedPreferencesUnit.getInstance(mContext).put(Constant.OssNewsTime, ticketSystemBeanNews.getLastUpdateTime());
                    Intent intent = new Intent(this, OssGDDeticalActivity.class);
                    OssGDQuestionListBean bean = new OssGDQuestionListBean();
                    bean.setStatus(ticketSystemBeanNews.getStatus());
                    bean.setId(ticketSystemBeanNews.getId());
                    bean.setTitle(ticketSystemBeanNews.getTitle());
                    bean.setCustomerName(ticketSystemBeanNews.getCustomerName());
                    bean.setContact(ticketSystemBeanNews.getContact());
                    bean.setServiceType(ticketSystemBeanNews.getServiceType());
                    intent.putExtra("bean", bean);
                    jumpTo(intent, false);
                }
                break;
            case R.id.vOrderTitle:
                // The order header only shows a one-button notice that work orders are being
                // updated.
                new GeneralDialog.Builder()
                        .setSingle(true)
                        .setTitle(getString(R.string.dialog_tips))
                        .setText(getString(R.string.gd_being_updated))
                        .setOnPositiveListener(dialog -> dialog.dismissAllowingStateLoss()).show(getSupportFragmentManager());
                break;
            case R.id.vPlantTitle:
                // Guest plant permission gate; each plant count tap below repeats the same check.
                if (!Cons.mOssLoginBean.isShowJKGuestPlant()) {
                    toast(R.string.all_experience);
                    return;
                }
                // 跳转至电站 全部电站
                isJumpSearch = false;
                mPlantStatus = statusPlants[0];
                getShowCol(3);
                break;
            case R.id.vUserTitle:
                if (!Cons.mOssLoginBean.isShowJKGuestUser()) {
                    toast(R.string.all_experience);
                    return;
                }
                // 跳转至用户列表
                isJumpSearch = false;
                getShowCol(2);
                break;
            case R.id.llPlantOnNum:
                // 跳转至电站列表 在线电站
                if (!Cons.mOssLoginBean.isShowJKGuestPlant()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mPlantStatus = statusPlants[1];
                getShowCol(3);
                break;
            case R.id.llPlantErrorNum:
                // 跳转至电站列表 故障电站
                if (!Cons.mOssLoginBean.isShowJKGuestPlant()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mPlantStatus = statusPlants[2];
                getShowCol(3);
                break;
            case R.id.llPlantOffNum:
                // 跳转至电站列表 离线电站
                if (!Cons.mOssLoginBean.isShowJKGuestPlant()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mPlantStatus = statusPlants[3];
                getShowCol(3);
                break;
            case R.id.vDeviceTitle:
                // 跳转至设备列表 全部设备
                if (!Cons.mOssLoginBean.isShowJKGuestDevice()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mStatusInv = statusInvs[0];
                getShowCol(1);
                break;
            case R.id.llDeviveOnNum:
                // 跳转至设备列表 在线设备
                if (!Cons.mOssLoginBean.isShowJKGuestDevice()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mStatusInv = statusInvs[1];
                getShowCol(1);
                break;
            case R.id.llDeviveWarnNum:
                // 跳转至设备列表 故障设备
                if (!Cons.mOssLoginBean.isShowJKGuestDevice()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mStatusInv = statusInvs[2];
                getShowCol(1);
                break;
            case R.id.llDeviveOffNum:
                // 跳转至设备列表 离线设备
                if (!Cons.mOssLoginBean.isShowJKGuestDevice()) {
                    toast(R.string.all_experience);
                    return;
                }
                isJumpSearch = false;
                mStatusInv = statusInvs[3];
                getShowCol(1);
                break;
            // All three charger views open the charger list, with no permission check.
            case R.id.tvChargeNum:
            case R.id.llChargeStatus:
            case R.id.tvChargeTitleNote:
                jumpTo(OssChargeListActivty.class, false);
                break;
            case R.id.ossFirstViewRightClick0:
                //添加站点
                startActivity(new Intent(this, OssOnclickToAddActivity.class));
                break;
            // Opens the banner's jump URL in CompanyActivity with webType 1; before the banner
            // request succeeds the URL is empty.
            case R.id.oss_moreShow_image:
                Intent intentShow = new Intent(this, CompanyActivity.class);
                intentShow.putExtra("webType", 1);
                intentShow.putExtra("webString", jumpUrl);
                jumpTo(intentShow, false);
                break;
            case R.id.ll_warn:
                //实时告警
                if (errorList != null && errorList.size() > 0) {
                    // Nothing happens when there are no alarms; otherwise the whole list is passed
                    // on as Gson JSON.
                    Gson gson = new Gson();
                    String eventJson = gson.toJson(errorList);
                    OssOverViewEventActivity.jumpActivity(this, eventJson);
                }
                break;
            case R.id.ll_traffic_renewal:
                OssTrafficManagerActivity.Companion.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, fetches the column settings and passes them with the type to
     * getColJump. Error results, parse exceptions and login errors all fall back to
     * getColJump(null, type), so navigation still happens with empty settings. An empty response
     * body triggers no navigation.
     */
    private void getShowCol(int type) {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssGetShowCol(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject obj;
                        if (object.getInt("result") == 1) {
                            obj = object.getJSONObject("obj");
                            OssShowColBean ossShowCol = new Gson().fromJson(String.valueOf(obj), OssShowColBean.class);
                            getColJump(ossShowCol, type);
                        } else {
                            getColJump(null, type);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getColJump(null, type);
                    }
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("version", String.valueOf(14));
            }

            @Override
            public void LoginError(String errorMsg) {
                getColJump(null, type);
            }
        });
    }

    /**
     * Converts the column setting for the type (1 device, 2 user, 3 plant, 4 warranty) into ints
     * and opens the matching screen. A non-null setting is also stored in the shared
     * OssShowColUtil.ossShowCol; a null one is replaced by an empty bean without touching the
     * stored copy.
     */
    public void getColJump(OssShowColBean ossShowCol, int type) {
        String[] strings = null;
        if (ossShowCol == null) {
            ossShowCol = new OssShowColBean();
        } else {
            OssShowColUtil.ossShowCol = ossShowCol;
        }
        // 1 设备, 2 用户, 3 电站, 4 质保
        switch (type) {
            case 1:
                strings = ossShowCol.getDm_invapp();
                break;
            case 2:
                strings = ossShowCol.getDm_userapp();
                break;
            case 3:
                strings = ossShowCol.getDm_plantapp();
                break;
            case 4:
                strings = ossShowCol.getDm_warranty();
        }
        int[] ints = null;
        // Parsing stops at the first non-number and leaves the remaining slots 0, so ["3","x","5"]
        // gives [3,0,0]. A missing setting leaves ints null.
        if (strings != null) {
            ints = new int[strings.length];
            try {
                for (int i = 0; i < strings.length; i++) {
                    ints[i] = Integer.parseInt(strings[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the device type passes ints on. User and plant beans are posted as sticky EventBus
        // events before jumpTo starts the next screen, so that screen can still receive them when
        // it registers.
        switch (type) {
            case 1:
                OssJKDeviceSearchBean deviceSearchBean = new OssJKDeviceSearchBean();
                deviceSearchBean.setDeviceType(1);
                deviceSearchBean.setDeviceStatus(mStatusInv);
                deviceSearchBean.setLineType(3);
                deviceSearchBean.setOrder("7");
                // Search mode sends the bean as an intent extra with jumpType 1. List mode uses
                // jumpType 0 and also hands over the parsed column ids.
                if (isJumpSearch) {
                    deviceSearchBean.setJumpType(1);
                    Intent intent = new Intent(this, OssJKDeviceSearchActivity.class);
                    intent.putExtra("oss_search_bean", deviceSearchBean);
                    startActivity(intent);
                } else {
                    deviceSearchBean.setJumpType(0);
                    OssJKDeviceList3Activity.actionStart(this, 1, ints, deviceSearchBean);
                }
                break;
            case 2:
                OssJKUserSearchBean userSearchBean = new OssJKUserSearchBean();
                if (isJumpSearch) {
                    userSearchBean.setJumpType(1);
                    // The bean carries only jumpType, which the user search screen reads from the
                    // sticky event.
                    EventBus.getDefault().postSticky(userSearchBean);
                    jumpTo(OssUserSearchActivity.class, false);
                } else {
                    userSearchBean.setJumpType(0);
                    EventBus.getDefault().postSticky(userSearchBean);
                    jumpTo(OssUserManagerActivity.class, false);
                }
                break;
            case 3:
                OssJKPlantSearchBean plantSearchBean = new OssJKPlantSearchBean();
                // The plant filter chosen by the tap travels inside the sticky bean.
                plantSearchBean.setState(mPlantStatus);
                if (isJumpSearch) {
                    plantSearchBean.setJumpType(1);
                    EventBus.getDefault().postSticky(plantSearchBean);
                    jumpTo(OssPlantSearchActivity.class, false);
                } else {
                    plantSearchBean.setJumpType(0);
                    EventBus.getDefault().postSticky(plantSearchBean);
                    jumpTo(OssPlantListActivty.class, false);
                }
                break;
            case 4:
                // The warranty search gets an empty sticky bean.
                WarrantyBean warrantyBean = new WarrantyBean();
                EventBus.getDefault().postSticky(warrantyBean);
                jumpTo(WarrantySearchActivity.class, false);
                break;
        }
    }

    /**
     * Creates the add popup once and reuses it on later taps. Its single entry is refused for
     * browse accounts with the experience toast.
     */
    private void showDropdown(View v) {
        if (toAddPopuwindow == null) {
            toAddPopuwindow = new CustomBasePopupWindow(mContext, R.layout.onclick_to_add_entry, -2, true) {
                @Override
                public void init() {
                    LinearLayout ossFirstViewRightClick0 = (LinearLayout) mPopView.findViewById(R.id.ossFirstViewRightClick0);

                    ossFirstViewRightClick0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissed before the browse check, so the popup closes in both
                            // outcomes.
                            toAddPopuwindow.dismiss();
                            if (Cons.mOssLoginBean.isBrowseAccount()) {
                                toast(R.string.all_experience);
                                return;
                            }
                            startActivity(new Intent(OssJKV2Activity.this, OssOnclickToAddActivity.class));
                        }
                    });
                }
            };
        }
        toAddPopuwindow.showAsDowm(v);
    }

    /**
     * Builds the menu popup over logoutList once and reuses it. Tapping an entry closes the popup
     * and then acts on its position.
     */
    private void logoutDialog(View v) {
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(mContext,
                    R.layout.item_oss_serverlist, (int) getResources().getDimension(R.dimen.x100), true) {
                @Override
                public void init() {
                    serverRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    LinearLayoutManager s = new LinearLayoutManager(mContext);
                    serverRecycler.setLayoutManager(s);
                    serverAdapter = new OssLogoutAdapter(mContext, R.layout.item_oss_serveritem, logoutList);
                    serverRecycler.setAdapter(serverAdapter);
                    serverAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            mPopupWindow.dismiss();
                            switch (position) {
                                case 0:
                                    OssUtils.logoutOss(OssJKV2Activity.this, false);
                                    break;
                                case 1:
                                    Intent intent = new Intent(mContext, ToolsV1Activity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                    break;
                                // Position 2 is the warranty entry only when isShowWarranty added
                                // it; otherwise it is the income entry, so both branches are
                                // reachable.
                                case 2:
                                    // 质保
                                    if (Cons.mOssLoginBean.isShowWarranty()) {
                                        jumpTo(WarrantySearchActivity.class, false);
                                    } else {
                                        goToCompany();
                                    }
                                    break;
                                // Position 3 exists only when both optional entries were added,
                                // and it is then the income entry.
                                case 3:
                                    goToCompany();
                                    break;
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);
    }

    /**
     * Closes all open drawers; the null check covers calls made while the drawer view is not
     * bound.
     */
    public void closeDrawerLayout() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Opens the income calculation URL from the login bean in CompanyActivity with webType 1, the
     * same way the banner tap opens its URL.
     */
    public void goToCompany() {
        String incomeCalculationUrl = Cons.mOssLoginBean.getIncomeCalculationUrl();
        Intent intent = new Intent(OssJKV2Activity.this, CompanyActivity.class);
        intent.putExtra("webType", 1);
        intent.putExtra("webString", incomeCalculationUrl);
        jumpTo(intent, false);
    }

    /**
     * Back needs two presses within 2000 ms. Presses at 10000 and 11500 ms are 1500 apart, so the
     * second clears main_live and exits through ShineApplication. Presses 2500 apart only show the
     * toast again and restart the window. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast(R.string.MainActivity_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                SharedPreferencesUnit.getInstance(this).putBoolean("main_live", false);
                ShineApplication.getInstance().exit(this);
            }
            // Returning true consumes the back key, so the default handler never finishes this
            // activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Maps the tile position to a work-order status and opens OssGongDanActivity with type 2. Each
     * title maps to the same code for every role: 待分配 1, 待接收 2, 服务中 3, 待回访 4, 已完成 5. For example,
     * role 30 position 2 is 待回访, which gives 4. Positions outside the tile range fall back to 2.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        int status = 5;
        if (role == 31) {
            switch (position) {
                case 0:
                    status = 1;
                    break;
                case 1:
                    status = 2;
                    break;
                case 2:
                    status = 3;
                    break;
                case 3:
                    status = 5;
                    break;
                default:
                    status = 2;
                    break;
            }
        } else if (role == 30) {
            switch (position) {
                case 0:
                    status = 2;
                    break;
                case 1:
                    status = 3;
                    break;
                case 2:
                    status = 4;
                    break;
                case 3:
                    status = 5;
                    break;
                default:
                    status = 2;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    status = 1;
                    break;
                case 1:
                    status = 2;
                    break;
                case 2:
                    status = 3;
                    break;
                case 3:
                    status = 4;
                    break;
                case 4:
                    status = 5;
                    break;
                default:
                    status = 2;
                    break;
            }
        }
        Intent intent = new Intent(this, OssGongDanActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("status", status);
        jumpTo(intent, false);
    }

    /**
     * Returning true marks long presses as handled, so they trigger nothing more.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return true;
    }

    /**
     * Sticky and on the main thread, so an event posted before registration is still delivered.
     * When the app is not in front, the event stays in the sticky store; otherwise messages are
     * fetched after 1300 ms.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageMainEventBean messageMainEventBean) {
        if (!AppUtils.isRunningForeground(this)) {
            return;
        }
        // new Handler() binds to the current thread's looper, which is the main one because this
        // subscriber runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> sendMsg(messageMainEventBean), 1300);
    }

    /**
     * Fetches the manager messages for the user's job id, then removes the sticky event so a later
     * registration does not receive it again.
     */
    private void sendMsg(MessageMainEventBean messageMainEventBean) {
        MessageUtils.getManagerList(OssJKV2Activity.this, 1, Cons.mOssLoginBean.getUser().getJobId());
        EventBus.getDefault().removeStickyEvent(messageMainEventBean);
    }

    /**
     * Reloads the header logo from the current log path each time a photo event arrives, sticky
     * ones included.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(OssUserPhotoMsg ossUserPhotoMsg) {
        GlideUtils.getInstance().showImageAct(OssJKV2Activity.this, R.drawable.oss_logo_error, R.drawable.oss_logo_error, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), mIvLeftSize);
    }

    /**
     * Unregisters the subscriber added in onCreate, so EventBus stops delivering to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only when some permission is permanently denied, and prompts at most once per 30
     * days, tracked by the date stored under PERMISSION_TIME. With no stored date, today's date is
     * saved and no prompt is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms, String permission) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String lastRequest = SharedPreferencesUnit.getInstance(this).getDefNull(ShineApplication.PERMISSION_TIME);
            if (!TextUtils.isEmpty(lastRequest)) {
                long lastTime = APPDateUtils.yyyyMMdd(lastRequest).getTime();
                long nowTime = new Date().getTime();
                // 30 days in ms: 30*24*60*60 = 2,592,000 fits in an int, and multiplying by 1000L
                // makes the result the long 2,592,000,000, which is larger than an int can hold.
                long month = 30 * 24 * 60 * 60 * 1000L;
                // Only when more than 30 days have passed is the stored date refreshed and a
                // prompt shown.
                if (nowTime - lastTime > month) {
                    String date = APPDateUtils.getCurrentDate();
                    SharedPreferencesUnit.getInstance(this).put(ShineApplication.PERMISSION_TIME, date);
                    // Request code 11005 gets its own dialog that leads to
                    // startInstallPermissionSettingActivity, shown only on Android O and later;
                    // other codes get the EasyPermissions settings dialog.
                    if (requestCode != 11005) {
                        // Language code 0 gets a custom title, rationale and buttons; other
                        // languages get the library's default dialog with only the request code
                        // set.
                        if (getLanguage() == 0) {
                            new AppSettingsDialog.Builder(this)
                                    .setTitle(R.string.m权限请求)
                                    .setRationale(String.format("%s:%s", permission, getString(R.string.m权限请求步骤)))
                                    .setPositiveButton(R.string.all_ok)
                                    .setRequestCode(requestCode)
                                    .setNegativeButton(R.string.all_no)
                                    .build().show();
                        } else {
                            new AppSettingsDialog.Builder(this)
                                    .setRequestCode(requestCode)
                                    .build().show();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            new CircleDialog.Builder()
                                    .setTitle(getString(R.string.m权限请求))
                                    .setGravity(Gravity.CENTER)
                                    .setWidth(0.8f)
                                    .setText(String.format("%s:%s", permission, getString(R.string.m权限请求步骤)))
                                    .setNegative(getString(R.string.all_no), null)
                                    .setPositive(getString(R.string.all_ok), view -> {
                                        startInstallPermissionSettingActivity();
                                    }).show(getSupportFragmentManager());
                        }
                    }
                }

            } else {
                String date = APPDateUtils.getCurrentDate();
                SharedPreferencesUnit.getInstance(this).put(ShineApplication.PERMISSION_TIME, date);
            }
        }
    }

}
