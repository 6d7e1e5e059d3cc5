/*
 * Drives a smart-home dashboard screen that shows the user's devices, rooms, PV linkage rules,
 * scenes, income figures and live power flows. The fragment is the view side of
 * SmartHomePresenter. It asks the presenter to refresh data, and the presenter calls back through
 * the SmartHomeView methods (getDevice, getGro, getRoom, getLinkage, getScenece, showSystemAnim,
 * showInCome and others), which fill the RecyclerView adapters and toggle view groups. Shared
 * state sits on the presenter (ammeterList, isShowMore, isMoreVisible, deviceCount,
 * noAmmeterList), so both sides read and write the same flags. EventBus messages posted elsewhere
 * trigger targeted refreshes or in-place edits of the adapter lists on the main thread.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.power.device.infinity.PowerDeviceActivity;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.AmmeterListActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkageActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomAddActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomEditActivity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageDetailV2Activity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageListActivity;
import com.welbedex.shinephone.server.activity.smarthome.CustomSceneActivity;
import com.welbedex.shinephone.server.activity.smarthome.EditMyScenesActivity;
import com.welbedex.shinephone.server.activity.smarthome.SettingCurrencyUnitActivity;
import com.welbedex.shinephone.server.activity.smarthome.SmartHomeEnergyActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.adapter.RightListAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.HomeDeviceMainAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.HomeRoomDeviceMainAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.HoomRoomAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.MyLinkageAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.MySencesAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.ScenesDivceListAdapter;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.ServerRightListBean;
import com.welbedex.shinephone.server.bean.SessionBean;
import com.welbedex.shinephone.server.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.MsgEditdeviceStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.ShineBoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.BoostLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.server.bean.smarthome.IncomeBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageStatusBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.bean.smarthome.SmartEnergyBean;
import com.welbedex.shinephone.server.charge.manager.ChargeLoginManager;
import com.welbedex.shinephone.server.fragment.smart.bean.Income;
import com.welbedex.shinephone.server.fragment.smart.presenter.SmartHomePresenter;
import com.welbedex.shinephone.server.fragment.smart.view.SmartHomeView;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Screen controller for the home-energy tab. It is the click listener for every adapter it builds,
 * and onItemClick and onItemChildClick tell the adapters apart by comparing the adapter argument
 * with the fields mMyLinkageAdapter, mDeviceAdapter, mRoomDeviceAdapter, mySencesAdapter and
 * mRoomAdapter.
 */
@Deprecated
public class SmartHomeFragment extends NewBaseFragment<SmartHomePresenter> implements SmartHomeView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.v_income_background)
    View vIncomeBackground;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.rvRoomDevice)
    RecyclerView rvRoomDevice;
    /**
     * Starts true, so showDeviceOrRoom(1) in initView requests the device list at once.
     */
    private boolean isDevNeedfresh = true;
    /**
     * Add button inside the empty view of the device list; created in initView rather than bound,
     * because it lives in an inflated layout.
     */
    ImageView ivEmptyAdd;
    @BindView(R.id.iv_anim1)
    DirectionAnimView ppvAnimView;
    @BindView(R.id.iv_anim2)
    DirectionAnimView gridAnimView;
    @BindView(R.id.iv_anim3)
    DirectionAnimView linkageAnimView;
    @BindView(R.id.iv_anim4)
    DirectionAnimView otherAnimView;
    @BindView(R.id.tv_ppv_value)
    TextView tvPpvValue;
    @BindView(R.id.tv_grid_value)
    TextView tvGridValue;
    @BindView(R.id.tv_linkage_value)
    TextView tvLinkageValue;
    @BindView(R.id.tv_other_value)
    TextView tvOtherValue;
    @BindView(R.id.tv_excute_device)
    TextView tvEcuteTask;
    @BindView(R.id.tv_income_year)
    TextView tvIncomeYear;


    @BindView(R.id.tv_income_month_title)
    AutofitTextViewThree tvIncomeMonthTitle;
    @BindView(R.id.tv_income_month_value)
    AutofitTextViewThree tvIncomeMonthValue;
    @BindView(R.id.tv_income_today_title)
    AutofitTextViewThree tvIncomeTodayTitle;
    @BindView(R.id.tv_income_today_value)
    AutofitTextViewThree tvIncomeTodayValue;
    @BindView(R.id.tv_look_more)
    TextView tvLinkageLookMore;
    @BindView(R.id.ll_setting_income)
    LinearLayout llSettingIncome;
    @BindView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @BindView(R.id.iv_room_img)
    ImageView ivRoomImg;
    @BindView(R.id.tvRoomDeviceNum)
    TextView tvRoomDeviceNum;
    @BindView(R.id.tvRoomTemp)
    TextView tvRoomTemp;
    @BindView(R.id.tvRoomHum)
    TextView tvRoomHum;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.iv_ring)
    View ivRing;
    @BindView(R.id.line_vertical_2)
    View lineVertical2;
    @BindView(R.id.line_vertical_3)
    View lineVertical3;
    @BindView(R.id.tv_income_year_title)
    TextView tvIncomeYearTitle;
    @BindView(R.id.group_device)
    Group groupDevice;
    @BindView(R.id.group_room)
    Group groupRoom;
    @BindView(R.id.gp_income)
    Group gpIncome;
    @BindView(R.id.gp_system)
    Group gpSystem;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Held in a field so the click lambdas built inside the dialog body can dismiss the dialog
     * that contains them.
     */
    private DialogFragment selectorScenesDialog;

    private HoomRoomAdapter mRoomAdapter;
    private HomeRoomDeviceMainAdapter mRoomDeviceAdapter;

    /**
     * Current tab: 1 means the device list and 2 means the room view. showListMore reads it, so
     * the "more devices" controls only change while the device tab is active.
     */
    private int roomOrDevce;

    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.iv_more)
    ImageView ivMore;


    private MySencesAdapter mySencesAdapter;

    private RecyclerView mRightRecycler;
    /**
     * Entries of the "+" popup menu, filled once in initView; the order of entries must match the
     * position switch in rightDialog.
     */
    private List<ServerRightListBean> mRightList = new ArrayList<>();
    private RightListAdapter mRightAdapter;
    /**
     * Created lazily on the first tap of the "+" icon and reused afterwards, so the popup list and
     * its adapter are built only once.
     */
    private CustomBasePopupWindow mPopupWindow;
    private DialogFragment executeScenesDialog;

    private String currentDevId = "";
    private boolean isFragmentVisible = true;


    @Override
    protected SmartHomePresenter createPresenter() {
        EventBus.getDefault().register(this);
        return new SmartHomePresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    protected void initView() {
        // Header setup: bold title, hidden left icon, and an add icon on the right that opens the
        // popup menu built in rightDialog.
        tvTitle.setText(R.string.家庭能源);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivLeft.setVisibility(View.INVISIBLE);

        ivRight.setImageResource(R.drawable.plant_adddevice);


        // Titles and icons are parallel arrays indexed 0 to 3. The loop pairs entry i of each
        // array, so reordering one array without the other mismatches icons and titles in the
        // popup.
        String[] stringArray = {getString(R.string.m添加设备), getString(R.string.m添加房间), getString(R.string.m添加电表), getString(R.string.mShineBoost)};

        final int[] resId = new int[]{R.drawable.home_device, R.drawable.home_house, R.drawable.add_ammeter, R.drawable.fresh_shineboost};


        for (int i = 0; i < 4; i++) {
            ServerRightListBean bean = new ServerRightListBean();
            bean.setResIdIcon(resId[i]);
            bean.setTitle(stringArray[i]);
            mRightList.add(bean);
        }
        // Pull-to-refresh requests linkage, scenes, all devices and rooms in parallel. Each
        // presenter callback that answers (success or failure) calls setRefreshing(false), so the
        // spinner stops at the first reply rather than after all four.
        swipeRefresh.setColorSchemeResources(R.color.headerView);
        swipeRefresh.setOnRefreshListener(() -> {
            presenter.refreshLinkage();
            presenter.refreshMyScenes();
            presenter.refreshAllDevice();
            presenter.refreshRoom();
            // The charge-service login is retried on a pull only while ChargeLoginManager reports
            // no active charge login.
            if(!ChargeLoginManager.getInstance().isChargeLogin){
                SmartHomeUtil.loginCharge(getContext());
            }
        });


        // SmartHomeConstant.initMaps runs before any adapter is built. The presenter's ammeter set
        // is reset to an empty HashSet, so ammeterList.size() checks read zero until showAmmeter
        // data arrives.
        SmartHomeConstant.initMaps();
        presenter.ammeterList = new HashSet<>();
        rvDevice.setLayoutManager(new LinearLayoutManager(getActivity()));

        List<GroDeviceBean> groDeviceBeans = new ArrayList<>();
        // The "more devices" toggle starts hidden; showListMore reveals it once more than three
        // devices are loaded.
        MyUtils.hideAllView(View.GONE, vMoreDevice, vDivider, ivMore);
        mDeviceAdapter = new HomeDeviceMainAdapter(groDeviceBeans);
        rvDevice.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setOnItemChildClickListener(this);


        // Empty view for the device list. Its add icon opens AddhomeDeviceActivity directly, even
        // before any data has loaded.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nodevice_layout, rvDevice, false);
        TextView textView = view.findViewById(R.id.tvEmptyAdd);
        textView.setText(R.string.m297暂无设备);
        ivEmptyAdd = view.findViewById(R.id.ivEmptyAdd);
        ivEmptyAdd.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AddhomeDeviceActivity.class);
            startActivity(intent);
        });
        mDeviceAdapter.setEmptyView(view);

        // Horizontal strip of room tabs. A tap on a tab goes to onItemClick, which loads that
        // room's devices into the two-column grid below.
        rvRoom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<HomeRoomBean> homeBeans = new ArrayList<>();

        //房间item
        int itemHorizontalhome = getResources().getDimensionPixelSize(R.dimen.xa15);
        rvRoom.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, true, R.color.note_bg_white, itemHorizontalhome));

        mRoomAdapter = new HoomRoomAdapter(R.layout.item_home_room, homeBeans);
        rvRoom.setAdapter(mRoomAdapter);
        mRoomAdapter.setOnItemClickListener(this);


        // Room devices show in a two-column grid. Taps go to onItemClick (open device) and child
        // taps to onItemChildClick (the on/off control).
        rvRoomDevice.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        List<HomeRoomDeviceBean> homeDeviceBeans = new ArrayList<>();
        mRoomDeviceAdapter = new HomeRoomDeviceMainAdapter(getContext(), R.layout.item_home_room_device_main, homeDeviceBeans);
        rvRoomDevice.setAdapter(mRoomDeviceAdapter);
        mRoomDeviceAdapter.setOnItemClickListener(this);
        mRoomDeviceAdapter.setOnItemChildClickListener(this);

        // 默认显示设备
        showDeviceOrRoom(1);


        // The income and system panels start hidden. showAmmeter, showInCome and showIncomeError
        // later decide which of them appear, based on whether ammeters exist and on the income
        // response.
        tvIncomeTitle.setText(R.string.m216自发自用);
        vIncomeBackground.setBackgroundResource(R.drawable.home_income_background);
        String text = getString(R.string.inverter_allquantity) + "/" + getString(R.string.m128总收益);
        tvIncomeYearTitle.setText(text);
        String today = getString(R.string.m今日);
        tvIncomeTodayTitle.setText(today);
        String thismonth = getString(R.string.m本月);
        tvIncomeMonthTitle.setText(thismonth);
        vIncomeBackground.setVisibility(View.GONE);
        gpIncome.setVisibility(View.GONE);
        gpSystem.setVisibility(View.GONE);
        llSettingIncome.setVisibility(View.GONE);
        MyUtils.hideAllView(View.GONE, lineVertical2, lineVertical3, ivRing, tvEcuteTask, tvLinkageLookMore);
        // Placeholder total of 0kWh for linkage energy until showPowerEnergy replaces it with the
        // server value.
        String linkageElec = getString(R.string.光伏联动电量) + "(" + getString(R.string.m64累计_ios) + ") : 0kWh";
        tvLinkagePower.setText(linkageElec);

        tvMyLinkage.setText(R.string.m400光伏联动);
        rvLinkage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<PvLinkageBean> pvLinkageBeans = new ArrayList<>();

        // presenter.addLinkageCustom is applied to every list before it reaches mMyLinkageAdapter
        // (here, in getLinkage, and in both linkage event handlers), so the adapter list is built
        // the same way on each refresh.
        presenter.addLinkageCustom(pvLinkageBeans);

        mMyLinkageAdapter = new MyLinkageAdapter(getContext(), pvLinkageBeans);
        rvLinkage.setAdapter(mMyLinkageAdapter);

        //家庭能源的  联动 item
        int itemHorizontal = getResources().getDimensionPixelSize(R.dimen.xa20);
        // One divider instance is shared by the linkage and scenes strips, so both get the same
        // horizontal spacing.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, false, R.color.white, itemHorizontal);
        rvLinkage.addItemDecoration(itemDecoration);
        mMyLinkageAdapter.setOnItemClickListener(this);
        mMyLinkageAdapter.setOnItemChildClickListener(this);
        presenter.refreshLinkage();


        rvScenecs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Like the linkage list, the scene list passes through presenter.addSceneCustom before the
        // adapter sees it. onItemClick treats items of itemType -1 as the add entry and ignores
        // them.
        List<ScenesBean.DataBean> dataBeans = new ArrayList<>();
        presenter.addSceneCustom(dataBeans);
        mySencesAdapter = new MySencesAdapter(getContext(), dataBeans);
        rvScenecs.setAdapter(mySencesAdapter);
        rvScenecs.addItemDecoration(itemDecoration);
        mySencesAdapter.setOnItemChildClickListener(this);
        mySencesAdapter.setOnItemClickListener(this);
        presenter.refreshMyScenes();
    }


    /**
     * Clears the shared linkage cache in SmartHomeDataManager. The UpdataLinkageMsg and
     * PvLinkageBean handlers copy from that cache, so they show an empty strip until it is filled
     * again.
     */
    @Override
    protected void initData() {

        SmartHomeDataManager.getInstance().setLinkages(new ArrayList<>());

    }

    /**
     * Time in milliseconds when the fragment last became visible; 0 means no visible period is
     * being timed.
     */
    private long timeLong = 0;
    private int timer = 0;

    /**
     * Measures how long the tab stays shown and logs it in seconds under "freq_4"/"time_4".
     * Example: shown at 10,000 ms and hidden at 95,400 ms gives (int)85,400 / 1000 = 85. Resetting
     * timeLong to 0 stops a second hide from logging again. If the fragment was never un-hidden
     * through this callback, the first hide logs nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (timeLong != 0) {
                timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
                AppUtils.recordAppLog("freq_4", "time_4", timer);
                timeLong = 0;
            }
        } else {
            timeLong = System.currentTimeMillis();
        }
    }


    /**
     * Dispatches taps on controls inside list rows. All of them are ignored when
     * Cons.getEicUserAddSmartDvice() returns false. The blocks compare the adapter with each field
     * in turn; the adapters are distinct objects, so one block handles a given tap.
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        if (!Cons.getEicUserAddSmartDvice()) {
            return;
        }
        // Linkage card controls. The item type and boost flag are read before the switch so that
        // every case works from the same bean snapshot.
        if (adapter == mMyLinkageAdapter) {// 光伏联动

            final PvLinkageBean pvLinkageBean = mMyLinkageAdapter.getData().get(position);
            int itemType = pvLinkageBean.getItemType();
            final boolean isBoost = pvLinkageBean.isBoost();

            switch (view.getId()) {
                case R.id.iv_add_linkage:
                    // A linkage can only be added against an ammeter. With none in
                    // presenter.ammeterList the user gets the "requirements not met" dialog
                    // instead.
                    if (presenter.ammeterList.size() > 0) {
                        presenter.selectorAmmeter();
                    } else {
                        showNotAddDialog();
                    }
                    break;
                case R.id.ivOnoff: {
                    // Boost cards flip linkageEnabled: "1" becomes "0", and any other value,
                    // including null, becomes "1". Non-boost cards send 1 when status is "0" and 0
                    // for any other status.
                    if (isBoost) {
                        BoostLinkageBean boostLinkageBean = pvLinkageBean.getBoostLinkageBean();
                        final String devId = boostLinkageBean.getDevId();
                        String linkageEnabled = boostLinkageBean.getLinkageEnabled();
                        String action = "1".equals(linkageEnabled) ? "0" : "1";
                        SmartIntenetUtils.setLinkageEnabled(getContext(), devId, action, pvLinkageBean);

                    } else {
                        String status = pvLinkageBean.getStatus();
                        if ("0".equals(status)) {
                            SmartIntenetUtils.upLinkageData(getContext(), 1, pvLinkageBean);
                        } else {
                            SmartIntenetUtils.upLinkageData(getContext(), 0, pvLinkageBean);
                        }
                    }
                    break;
                }
                case R.id.background_parent:
                    // itemType -1 marks a card with no detail page, so tapping its background does
                    // nothing.
                    if (itemType == -1) {
                        return;
                    }
                    if (isBoost) {
                        // Boost linkages open the boost screen with action "1". The devId extra is
                        // added only when the id is non-empty.
                        Intent intent = new Intent(getContext(), BoostLinkageActivity.class);
                        String boostId = pvLinkageBean.getBoostLinkageBean().getDevId();
                        if (!TextUtils.isEmpty(boostId)) {
                            intent.putExtra("devId", boostId);
                        }
                        intent.putExtra("action", "1");
                        startActivity(intent);
                    } else {


                        // Ordinary linkages open the detail screen with a copy of the ammeter set,
                        // the main id and the card itself. The first DeviceBean and its condition
                        // list are added only when conf has at least one entry.
                        List<PvLinkageBean.DeviceBean> deviceBeans = pvLinkageBean.getConf();
                        Intent intent = new Intent(getActivity(), LinkageDetailV2Activity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<AmmeterBean> ammeterList = new ArrayList<>(presenter.ammeterList);
                        bundle.putParcelableArrayList("ammeterlist", ammeterList);
                        bundle.putString("ammeterId", pvLinkageBean.getMainId());

                        bundle.putParcelable("pvLinkageBean", pvLinkageBean);

                        if (deviceBeans != null && deviceBeans.size() > 0) {
                            PvLinkageBean.DeviceBean deviceBean = deviceBeans.get(0);
                            bundle.putParcelable("deviceBean", deviceBean);

                            bundle.putParcelableArrayList("linkageTaskBeans", (ArrayList) deviceBean.getCondition());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }


                    break;
            }
        }
        // Device list row controls. The row is fetched by position and left alone if the adapter
        // holds null there.
        if (adapter == mDeviceAdapter) {
            final GroDeviceBean bean = mDeviceAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            final String devType = bean.getDevType();
            final String devId = bean.getDevId();
            final String boostId = bean.getBoostId();
            // Closes the row's swipe menu before acting. getViewByPosition can return null when
            // the row view isn't found, hence the check.
            EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) mDeviceAdapter.getViewByPosition(rvDevice, position, R.id.es);
            if (easySwipeMenuLayout != null) {
                easySwipeMenuLayout.resetStatus();
            }
            switch (view.getId()) {
                case R.id.tv_transfer:
                    // Devices of type "shineBoot" can't be transferred; the others ask for
                    // confirmation and then let the presenter move the device at this position.
                    if ("shineBoot".equals(devType)) {
                        com.welbedex.shinephone.util.T.make(R.string.该设备不能转移, getContext());
                        return;
                    }
                    OssUtils.circlerDialog(getActivity(), true, this.getString(R.string.m转移设备), -1, false, () -> {
                        presenter.transferDevice(position);
                    });
                    break;

                case R.id.card_current_power:
                case R.id.content:
                    // A "shineBoot" device without loads (getIsHaveLoad() not equal to "true")
                    // opens the boost-load screen only when getDeviceOnline() is exactly 1.
                    // Otherwise a notice appears whose buttons do nothing, and the method returns.
                    if ("shineBoot".equals(devType) && !"true".equals(bean.getIsHaveLoad())) {
                        if (1 != bean.getDeviceOnline()) {
                            String noOnline = getString(R.string.inverterset_set_interver_no_online);
                            CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.温馨提示),
                                    noOnline, getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, null);
                            return;
                        }
                        Intent intent = new Intent(getContext(), BoostLoadActivity.class);
                        intent.putExtra("devId", devId);
                        intent.putExtra("boostId", boostId);
                        intent.putExtra("BOOST_LOAD_ACTION", 1);
                        startActivity(intent);
                    } else if ("gro".equals(devType)) {
                        final GroBean groBean = bean.groBean;
                        final String plantId = groBean.plantId;
                        if (!TextUtils.isEmpty(plantId)) {

                            PowerDeviceActivity.start(getContext(), groBean.deviceName, plantId, groBean.plantName, groBean.deviceSn,Integer.parseInt(groBean.online));
                        } else {
                            CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.reminder), getString(R.string.band_plant),
                                    getString(R.string.to_bind), getString(R.string.mCancel_ios), Gravity.CENTER, view1 -> PlantListActivity.start(getContext(), groBean.deviceSn), view1 -> {
                            });

                        }
                    } else {
                        presenter.jumpTodevice(bean);
                    }
                    break;
                // Both pin controls move the device to the top and persist the choice through
                // staticky.
                case R.id.tv_sticky:
                case R.id.tv_gro_sticky:
                    staticky(bean, position);
                    break;
                case R.id.tv_delete:
                    // Deletion depends on the type. Ammeters go through presenter.deleteAmeter.
                    // "load" devices are deleted at once with no confirmation. "shineBoot" shows a
                    // delete dialog first. Any other type is confirmed and then removed with its
                    // host value. devType1 must be non-null, since a switch on a null String
                    // throws.
                    final GroDeviceBean item = mDeviceAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    String devType1 = item.getDevType();
                    switch (devType1) {
                        case "ameter":
                            presenter.deleteAmeter(this, item.getDevId(), position);
                            break;
                        case "load":
                            SmartIntenetUtils.deleteDeivce(SmartHomeFragment.this.getContext(), devId, "load");
                            break;
                        case "shineBoot":
                            String tips = this.getString(R.string.groboost_delete_tips) + "\n\n";
                            CircleDialogUtils.showDeleteDialog(getActivity(), "", tips, getString(R.string.m187删除)
                                    , getString(R.string.all_no), Gravity.CENTER, view2 -> SmartIntenetUtils.deleteDeivce(getContext(), devId, "shineBoot")
                                    , view12 -> {
                                    });
                            break;
                        default:
                            OssUtils.circlerDialog(getActivity(), true, getString(R.string.删除该设备将会删除情景和联动下的该设备), -1, false, () -> {
                                presenter.deleteDevice(position, item.getHost());
                            });
                            break;
                    }
                    break;
                case R.id.tv_gro_delete:
                    // The gro delete asks first. On confirm it shows the loading dialog and
                    // deletes by serial; the outcome comes back through deleteGroDev. A row
                    // without a groBean does nothing.
                    CircleDialogUtils.showDeleteDialog(getActivity(), getString(R.string.confirm_del_gro),
                            getString(R.string.del_gro_clear_data), getString(R.string.m187删除), getString(R.string.all_no),
                            Gravity.CENTER, view2 -> {
                                final GroBean groBean = bean.groBean;
                                if (groBean != null) {
                                    Mydialog.Show(getContext());
                                    presenter.deleteDevice(groBean.deviceSn);
                                }
                            }, view13 -> {
                            });
                    break;
                // The row switch only answers for socket, switch, thermostat, strip and bulb
                // types, by showing the unsupported-device notice.
                case R.id.rl_switch:
                    onOffDeviceAll(bean, position);
                    break;
            }
        }
        // In the room grid, only the on/off area has a child handler; it behaves like the device
        // list switch.
        if (adapter == mRoomDeviceAdapter) {
            final HomeRoomDeviceBean bean = mRoomDeviceAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.cl_onoff:
                    onOffDeviceRoom(bean, position);
                    break;
            }
        }
        // Scene cards: the add tile opens the scene-type chooser, and the more icon opens details
        // using the scene serialized to JSON with its isCondition flag.
        if (adapter == mySencesAdapter) {
            final ScenesBean.DataBean dataBean = mySencesAdapter.getData().get(position);
            if (dataBean == null) {
                return;
            }

            String isCondition = dataBean.getIsCondition();

            String jsonobject = new Gson().toJson(dataBean);
            switch (view.getId()) {
                case R.id.iv_add_scenes:
                    addScenes();
                    break;
                case R.id.ivMore:
                    presenter.toScenesDetail(isCondition, jsonobject);
                    break;

            }
        }
    }

    /**
     * Pins a device: writes a sort row (user id, device id, current time in ms) to Realm and moves
     * the item to index 0 of the live adapter list. getGro later re-applies the pin by sorting on
     * these times, newest first, so the position survives a reload.
     */
    private void staticky(GroDeviceBean item, int position) {
        if (item == null) return;
        HomeDevSortBean devSortBean = new HomeDevSortBean();
        devSortBean.setUserId(Cons.userBean.getId());
        devSortBean.setDevId(item.getDevId());
        devSortBean.setTime(String.valueOf(System.currentTimeMillis()));
        RealmUtils.addSmartTopDev(devSortBean);
        List<GroDeviceBean> data = mDeviceAdapter.getData();
        GroDeviceBean remove = data.remove(position);
        data.add(0, remove);
        mDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Handles taps on whole rows, again ignored when Cons.getEicUserAddSmartDvice() returns false.
     * Room tabs load that room, scene cards run or open, and room-grid devices open their device
     * screen.
     */
    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {

        if (!Cons.getEicUserAddSmartDvice()) {
            return;
        }


        if (adapter == mRoomAdapter) {
            // The grid is cleared before the new room is selected, so the previous room's devices
            // don't linger while the presenter loads the new list.
            List<HomeRoomDeviceBean> list = new ArrayList<>();
            mRoomDeviceAdapter.replaceData(list);
            mRoomAdapter.setNowSelectPosition(position);
            HomeRoomBean homeBean = mRoomAdapter.getItem(position);
            if (homeBean == null) {
                return;
            }
            presenter.refreshRoomDeviceList(homeBean);
            String cdn = homeBean.getCdn();
            // Loads the room picture from its CDN path, with home_keting as both placeholder and
            // error image.
            GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.home_keting, R.drawable.home_keting, cdn, ivRoomImg);
        }
        if (adapter == mySencesAdapter) {
            final ScenesBean.DataBean dataBean = mySencesAdapter.getData().get(position);
            if (null == dataBean) return;
            String jsonobject = new Gson().toJson(dataBean);
            if (dataBean.getItemType() == -1) { // 添加分类不处理
                return;
            }

            final String isCondition = dataBean.getIsCondition();

            final List<SceneLinkageDevSettingBean> conf = dataBean.getConf();

            // A scene with at least one configured device and isCondition other than "1" goes to
            // presenter.upScenesData. Conditional scenes, or scenes with no devices, open the
            // detail screen instead. Example: two conf entries with isCondition "0" go to
            // upScenesData; the same with "1" opens details.
            if (conf != null && conf.size() != 0 && !"1".equals(isCondition)) {
                presenter.upScenesData(dataBean);
            } else {
                presenter.toScenesDetail(isCondition, jsonobject);
            }
        }
        if (adapter == mRoomDeviceAdapter) {
            final HomeRoomDeviceBean bean = mRoomDeviceAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            String devType = bean.getDevType();
            final String devId = bean.getSn();
            String name = bean.getName();
            // Room id and name default to -1 and null and are filled only when the stored
            // selection is a valid index with a non-null room.
            int roomId = -1;
            String roomName = null;
            String boostName = bean.getMode();
            String homeName = bean.getHost();
            String boostId = bean.getBoostId();
            int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
            if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {
                HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                if (item != null) {
                    roomName = item.getName();
                    roomId = item.getId();
                }
            }
            // Same offline check and boost-load screen as in the device list, here keyed on the
            // serial returned by getSn.
            if ("shineBoot".equals(devType) && !"true".equals(bean.getIsHaveLoad())) {
                if (1 != bean.getDeviceOnline()) {
                    String tip = getString(R.string.inverterset_set_interver_no_online);
                    CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.温馨提示),
                            tip, getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, null);
                    return;
                }
                Intent intent = new Intent(getContext(), BoostLoadActivity.class);
                intent.putExtra("devId", devId);
                intent.putExtra("boostId", boostId);
                intent.putExtra("BOOST_LOAD_ACTION", 1);
                startActivity(intent);

            } else {
                // Other room devices are converted into a GroDeviceBean carrying id, type, name,
                // room and online state. This way presenter.jumpTodevice gets the same input shape
                // as a tap in the device list.
                GroDeviceBean groDeviceBean = new GroDeviceBean();
                groDeviceBean.setDevId(devId);
                groDeviceBean.setDevType(devType);
                groDeviceBean.setName(name);
                groDeviceBean.setRoomId(roomId);
                groDeviceBean.setRoomName(roomName);
                groDeviceBean.setDeviceOnline(bean.getDeviceOnline());

                String s = new Gson().toJson(groDeviceBean);
                presenter.jumpTodevice(groDeviceBean);
            }
        }
    }

    /**
     * Handles the fixed header and section controls. When Cons.getEicUserAddSmartDvice() returns
     * false, only the "more devices" toggle still works; every other control returns early.
     */
    @OnClick({R.id.ivRight, R.id.iv_room_img, R.id.tv_device, R.id.tv_room, R.id.v_income_background,
            R.id.iv_room_img_edit,
            R.id.ll_scenecs_more, R.id.ll_linkage_more, R.id.ll_power_more, R.id.v_more_device,
            R.id.tv_look_more, R.id.ll_setting_income})
    public void onViewClicked(View view) {

        if (!Cons.getEicUserAddSmartDvice()) {
            if (view.getId() == R.id.v_more_device) {
            } else {
                return;
            }
        }


        Intent intent;
        String jsonobject;
        switch (view.getId()) {
            case R.id.v_income_background:
            case R.id.ll_setting_income:
                // Opens the currency and income settings. formulaMoneyConf is passed as its
                // toString() only when present, and plantMoney is always attached.
                intent = new Intent(getContext(), SettingCurrencyUnitActivity.class);
                if (presenter.formulaMoneyConf != null) {
                    intent.putExtra("formulaMoneyConf", presenter.formulaMoneyConf.toString());
                }
                intent.putExtra("plantMoney", presenter.plantMoney);
                startActivity(intent);
                break;
            case R.id.tv_device:
                showDeviceOrRoom(1);
                break;
            case R.id.tv_room:
                showDeviceOrRoom(2);
                break;
            case R.id.iv_room_img_edit:
                HoomRoomAdapter adapter = mRoomAdapter;
                // Uses the stored room selection; nothing opens while no room is selected.
                HomeRoomBean item = adapter.getItem(adapter.getNowSelectPosition());
                if (item == null) {
                    break;
                }
                intent = new Intent(getActivity(), HomeRoomEditActivity.class);
                intent.putExtra("homeBean", new Gson().toJson(item));
                startActivity(intent);
                break;
            // Opens the selected room's detail page with the room serialized as JSON, under the
            // same rule as the edit icon: no selection, nothing opens.
            case R.id.iv_room_img:
                adapter = mRoomAdapter;
                item = adapter.getItem(adapter.getNowSelectPosition());
                if (item == null) {
                    break;
                }
                intent = new Intent(getActivity(), HomeRoomDetailActivity.class);
                intent.putExtra("homeBean", new Gson().toJson(item));
                startActivity(intent);
                break;
            case R.id.ivRight:// 右边加号
                // 创建popupWindow
                rightDialog(ivRight);
                break;
            case R.id.v_more_device:// 更多设备
                showMoreDevice();
                break;
            case R.id.tv_look_more:// 更多联动规则
            case R.id.ll_linkage_more:// 更多联动规则
                // The linkage list needs at least one ammeter. ammeterId comes from the first
                // element of a copy of the HashSet, and HashSet iteration order is unspecified, so
                // with several ammeters which one comes first isn't fixed. The current card list,
                // including any custom entries, is sent as JSON.
                if (presenter.ammeterList.size() > 0) {
                    intent = new Intent(getActivity(), LinkageListActivity.class);
                    intent.putParcelableArrayListExtra("ammeterlist", new ArrayList<>(presenter.ammeterList));
                    intent.putExtra("addType", 1);
                    ArrayList<AmmeterBean> beansList = new ArrayList<>(presenter.ammeterList);
                    String ammeterSn = beansList.get(0).getDeviceSn();
                    intent.putExtra("ammeterId", ammeterSn);
                    List<PvLinkageBean> data = mMyLinkageAdapter.getData();
                    Gson gson = new Gson();
                    jsonobject = gson.toJson(data);
                    intent.putExtra("jsonArray", jsonobject);
                    startActivity(intent);
                } else {
                    showNotAddDialog();
                }
                break;
            case R.id.ll_power_more:
                jumpTo(SmartHomeEnergyActivity.class, false);
                break;
            case R.id.ll_scenecs_more: {
                intent = new Intent(getActivity(), EditMyScenesActivity.class);
                // The scene editor receives the JSON held in presenter.scenesJsonObject, so it
                // shows whatever the presenter last stored.
                intent.putExtra("json", presenter.scenesJsonObject);
                startActivity(intent);
                break;
            }
        }
    }


    /**
     * 切换房间或设备
     *
     * @param type 1=设备，2=房间
     */
    private void showDeviceOrRoom(int type) {
        // Any type other than 1 is treated as the room tab. Each branch shows its group, hides the
        // other, and bolds its own label; colors are set only while the fragment is attached to an
        // activity.
        roomOrDevce = type;
        if (roomOrDevce == 1) {
            groupDevice.setVisibility(View.VISIBLE);
            // The "more devices" controls come back only if the last showListMore found more than
            // three devices.
            if (presenter.isMoreVisible) {
                MyUtils.showAllView(vMoreDevice, vDivider, ivMore);
            }
            groupRoom.setVisibility(View.GONE);
            if (getActivity() != null) {
                tvDevice.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_bg_white));
                tvRoom.setTextColor(ContextCompat.getColor(getActivity(), R.color.content_bg_white));
                tvDevice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRoom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (isDevNeedfresh) {
                presenter.refreshAllDevice();
            }
        } else {
            MyUtils.hideAllView(View.GONE, vMoreDevice, vDivider, ivMore);
            groupDevice.setVisibility(View.GONE);
            groupRoom.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                tvDevice.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_bg_white));
                tvRoom.setTextColor(ContextCompat.getColor(getActivity(), R.color.content_bg_white));
                tvRoom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDevice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The room list is reloaded only while presenter.isRoomNeedfresh is set; otherwise the
            // rooms already loaded are shown.
            if (presenter.isRoomNeedfresh) {
                presenter.refreshRoom();
            }
        }
    }

    /**
     * Switches between collapsed and expanded device lists. An item count of 3 means collapsed, so
     * it expands to presenter.deviceCount; any other count collapses back to 3. Example: with 7
     * devices, the first tap shows all 7 with the up arrow, and the next tap returns to 3.
     * presenter.isShowMore carries the state so getDevice and getGro keep it after a reload.
     */
    public void showMoreDevice() {
        if (mDeviceAdapter.getItemCount() == 3) {
            presenter.isShowMore = true;
            int deviceCount = presenter.deviceCount;
            mDeviceAdapter.setItemCount(deviceCount);
            mDeviceAdapter.notifyDataSetChanged();
            ivMore.setImageResource(R.drawable.device_data_up);
        } else {
            presenter.isShowMore = false;
            mDeviceAdapter.setItemCount(3);
            mDeviceAdapter.notifyDataSetChanged();
            ivMore.setImageResource(R.drawable.device_data_down);
        }
    }

    private void addScenes() {
        // Scene-type chooser. Each of its two choices opens CustomSceneActivity and dismisses the
        // dialog through the stored field.
        selectorScenesDialog = new CircleDialog.Builder()
                .setTitle(getString(R.string.场景类型))
                .setBodyView(R.layout.scenes_type_dialog_layout, dialogView -> {
                    CircleDrawable circleBackground = new CircleDrawable(CircleColor.DIALOG_BACKGROUND, 0, 0, CircleDimen.DIALOG_RADIUS,
                            CircleDimen.DIALOG_RADIUS);
                    TextView tv_onclick = (TextView) dialogView.findViewById(R.id.tv_onclick);
                    TextView tv_condition = (TextView) dialogView.findViewById(R.id.tv_condition);
                    tv_onclick.setText(R.string.一键执行);
                    tv_condition.setText(R.string.条件执行);
                    dialogView.setBackground(circleBackground);
                    dialogView.findViewById(R.id.iv_onclick).setOnClickListener(v -> {
                        jumpTo(CustomSceneActivity.class, false);
                        selectorScenesDialog.dismiss();
                    });
                    dialogView.findViewById(R.id.iv_condition).setOnClickListener(v -> {
                        jumpTo(CustomSceneActivity.class, false);
                        selectorScenesDialog.dismiss();
                    });
                }).show(getFragmentManager());

    }

    /**
     * On/off for room-grid devices only shows the unsupported-device notice, and only for the
     * socket, switch, thermostat, strip and bulb types; other types get no response. devType must
     * be non-null.
     */
    private void onOffDeviceRoom(HomeRoomDeviceBean dataBean, int position) {
        String devType = dataBean.getDevType();
        if (devType.equals("socket")
                || devType.equals("switch")||devType.equals("thermostat") ||devType.equals("strip")||devType.equals("bulb")) {//开关 socket switch
            showDontSupportTuyaDialog();
        }
    }

    /**
     * Same rule as onOffDeviceRoom for rows in the device list.
     */
    private void onOffDeviceAll(GroDeviceBean dataBean, int position) {
        String devType = dataBean.getDevType();
        if (devType.equals("socket")
                || devType.equals("switch")||devType.equals("thermostat") ||devType.equals("strip")||devType.equals("bulb")) {//开关 socket switch

            showDontSupportTuyaDialog();
        }
    }

    private void showDontSupportTuyaDialog() {
        IKnowDialog2.show(getChildFragmentManager(), getString(R.string.hint),
                getString(R.string.dont_support_tuya_tip));
    }


    /**
     * Applies a single field update to the device with this serial in both lists. Type 1 parses
     * value as the on/off integer, 2 sets power, 3 room temperature, 4 target temperature and 5
     * name; other types change nothing. An empty value skips the update but the row is still
     * redrawn. Example: type 1 with value "0" sets on/off to 0.
     */
    public void freshDeviceInfo(String sn, int type, String value) {


        List<HomeRoomDeviceBean> datas = mRoomDeviceAdapter.getData();
        // indexOf uses a probe bean that holds only the serial, so the match depends on the bean's
        // equals comparing that field.
        HomeRoomDeviceBean roomDeviceBean = new HomeRoomDeviceBean();
        roomDeviceBean.setSn(sn);
        int index = datas.indexOf(roomDeviceBean);
        if (index != -1) {
            if (!TextUtils.isEmpty(value)) {
                switch (type) {
                    case 1:
                        datas.get(index).setDeviceOnoff(Integer.parseInt(value));
                        break;
                    case 2:
                        datas.get(index).setPower(value);
                        break;
                    case 3:
                        datas.get(index).setRoomTemp(value);
                        break;
                    case 4:
                        datas.get(index).setSetTemp(value);
                        break;
                    case 5:
                        datas.get(index).setName(value);
                        break;

                }
            }
            mRoomDeviceAdapter.notifyItemChanged(index);
        }

        // The device list gets the same update, matched by devId against the same serial. Here a
        // miss returns early, because nothing follows.
        List<GroDeviceBean> deviceBeans = mDeviceAdapter.getData();
        GroDeviceBean groDeviceBean = new GroDeviceBean();
        groDeviceBean.setDevId(sn);
        index = deviceBeans.indexOf(groDeviceBean);
        if (index == -1) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            switch (type) {
                case 1:
                    deviceBeans.get(index).setDeviceOnoff(Integer.parseInt(value));
                    break;
                case 2:
                    deviceBeans.get(index).setPower(value);
                    break;
                case 3:
                    deviceBeans.get(index).setRoomTemp(value);
                    break;
                case 4:
                    deviceBeans.get(index).setSetTemp(value);
                    break;
                case 5:
                    deviceBeans.get(index).setName(value);
                    break;

            }
        }
        mDeviceAdapter.notifyItemChanged(index);
    }

    @Override
    public void setAlldeviceJson(String json) {

    }

    @Override
    public void getLinkage(List<PvLinkageBean> pvLinkageBeans) {

        presenter.addLinkageCustom(pvLinkageBeans);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        mMyLinkageAdapter.replaceData(pvLinkageBeans);
    }

    @Override
    public void getLinkageFail() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getScenece(List<ScenesBean.DataBean> dataes) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        mySencesAdapter.replaceData(dataes);
    }

    @Override
    public void getSceneceFail() {

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getDevice(List<GroDeviceBean> groDeviceBeans, int deviceCount) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        int itemCount;
        if(!presenter.isShowMore){
            itemCount = 3;
        }else{
            itemCount = deviceCount;
        }
        mDeviceAdapter.setItemCount(itemCount);
        mDeviceAdapter.replaceData(groDeviceBeans);
        presenter.getconvenientlistofuser(Cons.userBean.getAccountName(), Urlsutil.GetUrl());

    }

    @Override
    public void getDeviceFail() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showAmmeter(Set<AmmeterBean> ammeterList) {
        if (ammeterList.size() > 0) {
            gpSystem.setVisibility(View.VISIBLE);
            presenter.getSpontaneousUseProfit();
            presenter.getLinkageEnergy();
            presenter.getLinkStatus();
        } else {
            vIncomeBackground.setVisibility(View.GONE);
            gpIncome.setVisibility(View.GONE);
            gpSystem.setVisibility(View.GONE);
            llSettingIncome.setVisibility(View.GONE);
            MyUtils.hideAllView(View.GONE, lineVertical2, lineVertical3, ivRing, tvEcuteTask, tvLinkageLookMore);
        }
    }

    @Override
    public void showSystemAnim(LinkageStatusBean linkageStatusBean) {
        // Each power value arrives as a string. Empty or null counts as 0; anything else must
        // parse as a double or Double.parseDouble throws. A positive value switches its flow
        // animation to type 2 and starts it; zero or negative sets type 1 and stops it.
        String linkPower = linkageStatusBean.getLinkPower();
        String otherPower = linkageStatusBean.getOtherPower();
        String pacToGrid = linkageStatusBean.getPacToGrid();
        String pactoUser = linkageStatusBean.getPactoUser();
        String pvPower = linkageStatusBean.getPvPower();


        double pVpower = 0.0f;
        if (!TextUtils.isEmpty(pvPower)) {
            pVpower = Double.parseDouble(pvPower);

        }

        if (pVpower > 0.0f) {
            ppvAnimView.setType(2);
            ppvAnimView.startAnimation();
        } else {
            ppvAnimView.setType(1);
            ppvAnimView.stopAnimation();
        }
        String poweText = getString(R.string.m260光伏功率) + " " + MyUtils.double2String(pVpower, 2) + "W";
        tvPpvValue.setText(poweText);

        double pactouserPower = 0.0f;
        if (!TextUtils.isEmpty(pactoUser)) {
            pactouserPower = Double.parseDouble(pactoUser);

        }
        double pactogridPower = 0.0f;
        if (!TextUtils.isEmpty(pacToGrid)) {
            pactogridPower = Double.parseDouble(pacToGrid);
        }
        String powerStr = "";
        // Export is checked before import. Example: pacToGrid "120" and pactoUser "300" give
        // direction 1 with the feed-in label and 120, because the first branch wins. With both at
        // 0 the animation stops and the feed-in label shows 0.
        if (pactogridPower > 0.0f) {
            gridAnimView.setDirection(1);
            gridAnimView.setType(2);
            gridAnimView.startAnimation();

            powerStr = getString(R.string.m262馈电功率) + " " + MyUtils.double2String(pactogridPower, 2) + "W";
            tvGridValue.setText(powerStr);
        } else if (pactouserPower > 0.0f) {
            gridAnimView.setDirection(3);
            gridAnimView.setType(2);
            gridAnimView.startAnimation();
            powerStr = getString(R.string.m261取电功率) + " " + MyUtils.double2String(pactouserPower, 2) + "W";
            tvGridValue.setText(powerStr);
        } else {
            gridAnimView.setType(1);
            gridAnimView.stopAnimation();
            powerStr = getString(R.string.m262馈电功率) + " " + MyUtils.double2String(pactogridPower, 2) + "W";
            tvGridValue.setText(powerStr);
        }
        double linkPowerD = 0.0f;
        if (!TextUtils.isEmpty(linkPower)) {
            linkPowerD = Double.parseDouble(linkPower);
        }
        if (linkPowerD > 0.0f) {
            linkageAnimView.setType(2);
            linkageAnimView.startAnimation();
        } else {
            linkageAnimView.setType(1);
            linkageAnimView.stopAnimation();
        }
        String linkageText = getString(R.string.光伏联动功率) + " " + MyUtils.double2String(linkPowerD, 2) + "W";
        tvLinkageValue.setText(linkageText);
        double otherPowerDouble = 0.0f;
        if (!TextUtils.isEmpty(otherPower)) {
            otherPowerDouble = Double.parseDouble(otherPower);
        }
        if (otherPowerDouble > 0.0f) {
            otherAnimView.setType(2);
            otherAnimView.startAnimation();
        } else {
            otherAnimView.setType(1);
            otherAnimView.stopAnimation();
        }
        String otherText = getString(R.string.其他负载功率) + " " + MyUtils.double2String(otherPowerDouble, 2) + "W";
        tvOtherValue.setText(otherText);
    }

    @Override
    public void showLinkageSys(String sceneName) {

        if (!TextUtils.isEmpty(sceneName)) {
            tvEcuteTask.setText(sceneName);
        }
        MyUtils.showAllView(lineVertical2, lineVertical3, tvEcuteTask);
        tvLinkageLookMore.setVisibility(View.GONE);
    }

    @Override
    public void showLinkageSys2(String sceneName) {
        // Shows the fixed "executing PV linkage" text together with the look-more link.
        tvEcuteTask.setText(R.string.正在执行光伏联动);
        MyUtils.showAllView(lineVertical2, lineVertical3, tvEcuteTask, tvLinkageLookMore);
    }

    @Override
    public void noLinkageSys() {
        MyUtils.hideAllView(View.GONE, lineVertical2, lineVertical3, tvEcuteTask, tvLinkageLookMore);
    }


    @Override
    public void deleteAmeter(int position) {
        mDeviceAdapter.remove(position);
    }

    @Override
    public GroDeviceBean getGroDevice(int position) {
        GroDeviceBean item = mDeviceAdapter.getItem(position);
        return item;
    }

    @Override
    public void deleteDevice(int position) {
        mDeviceAdapter.remove(position);
    }

    @Override
    public void showListMore(List<GroDeviceBean> newList) {
        if (roomOrDevce == 1) {
            if (newList.size() > 0) {
                if (newList.size() > 3) {
                    presenter.isMoreVisible = true;
                    MyUtils.showAllView(vMoreDevice, vDivider, ivMore);
                } else {
                    presenter.isMoreVisible = false;
                    MyUtils.hideAllView(View.GONE, vMoreDevice, vDivider, ivMore);
                }
            }
        }
    }

    @Override
    public List<GroDeviceBean> getdata() {
        return mDeviceAdapter.getData();
    }

    @Override
    public void freshDevice() {
        mDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRoom(List<HomeRoomBean> newList) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        mRoomAdapter.replaceData(newList);
    }

    @Override
    public void hideswip() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }


    @Override
    public void showRoomInfo() {
        int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
        if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {
            HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
            if (item != null) {
                String cdn = item.getCdn();
                LogUtil.d(cdn);
                GlideUtils.getInstance().showImageAct(getContext(), R.drawable.home_keting, R.drawable.home_keting, cdn, ivRoomImg);
                presenter.refreshRoomDeviceList(item);
            }
        }
    }

    @Override
    public void showRoomDeviceList(List<HomeRoomDeviceBean> beanList) {
        mRoomDeviceAdapter.replaceData(beanList);
    }

    @Override
    public void showIncomeError(String code) {
        if ("501".equals(code) || "502".equals(code)) {
            vIncomeBackground.setVisibility(View.VISIBLE);
            gpIncome.setVisibility(View.GONE);
            llSettingIncome.setVisibility(View.VISIBLE);
        } else if ("500".equals(code)) {
            vIncomeBackground.setVisibility(View.GONE);
            gpIncome.setVisibility(View.GONE);
            llSettingIncome.setVisibility(View.GONE);
        } else {
            vIncomeBackground.setVisibility(View.GONE);
            gpIncome.setVisibility(View.GONE);
            llSettingIncome.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInCome(Income income) {
        vIncomeBackground.setVisibility(View.VISIBLE);
        gpIncome.setVisibility(View.VISIBLE);
        llSettingIncome.setVisibility(View.GONE);
        String unit = income.unit;
        if (!TextUtils.isEmpty(unit)) {
            String today = getString(R.string.m63) + "(kWh/" + unit + ")";
            tvIncomeTodayTitle.setText(today);
            String thismonth = getString(R.string.m本月) + "(kWh/" + unit + ")";
            tvIncomeMonthTitle.setText(thismonth);
            String yearTitle = getString(R.string.inverter_allquantity) + " (kWh)/" + getString(R.string.mRevenue_ios)
                    + "(" + unit + ")";
            tvIncomeYearTitle.setText(yearTitle);
        }
        String eYear = income.eYear;
        String eDay = income.eDay;
        String eMonth = income.eMonth;
        String eYear2 = income.eYear2;
        String eDay2 = income.eDay2;
        String eMonth2 = income.eMonth2;
        String unitText = income.unitText;
        String yearValue = eYear2 + "/ " + unitText + " " + eYear;
        tvIncomeYear.setText(yearValue);
        String monthValue = eMonth2 + "/ " + unitText + " " + eMonth;
        tvIncomeMonthValue.setText(monthValue);
        String todayValue = eDay2 + "/ " + unitText + " " + eDay;
        tvIncomeTodayValue.setText(todayValue);

    }

    @Override
    public void showPowerEnergy(SmartEnergyBean energyBean) {
        // getEnergy must hold a number for parseDouble. The value is shown with two decimals in
        // bold after a colored label, and "kWh" follows at 0.8 size.
        String energy = MyUtils.double2String(Double.parseDouble(energyBean.getEnergy()), 2);
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.光伏联动电量)
                + "(" + getString(R.string.m64累计_ios) + ")  :  ")
                .setmTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white))
                .append(energy).setBold(true)
                .append("kWh").setProportion(0.8f)
                .create();
        tvLinkagePower.setText(builder);
    }

    @Override
    public void showRoomData(HomeRoomDeviceBeanList deviceInfo) {
        HomeRoomDeviceBeanList.DataBean data = deviceInfo.getData();
        if (data == null) {
            return;
        }
        List<HomeRoomDeviceBean> dList = data.getdList();
        List<HomeRoomDeviceBean> roomDevices = new ArrayList<>();
        if (dList != null) {
            for (HomeRoomDeviceBean bean : dList) {
                String devType = bean.getDevType();
                String online = bean.getOnline();
                // Normalizes each device for the grid. socket, switch, bulb and thermostat get
                // intType 0. "load" gets intType 1 and on/off parsed from getOnoff. "charger" is
                // forced on with intType 0. "shineBoot" gets intType 0 and its online flag parsed
                // as an integer. Any other type is left as received.
                switch (devType) {
                    case "socket":
                    case "switch":
                    case "bulb":
                    case "thermostat":
                        bean.setIntType(0);
                        break;
                    case "load":
                        bean.setIntType(1);
                        bean.setDeviceOnoff(Integer.parseInt(bean.getOnoff()));
                        break;
                    case "charger":
                        bean.setDeviceOnoff(1);
                        bean.setIntType(0);
                        break;
                    case "shineBoot":
                        bean.setIntType(0);
                        bean.setDeviceOnline(Integer.parseInt(online));
                        break;
                    default:
                        break;
                }
                // load 不在房间设备列表中显示
                if (!devType.equals("load")) {
                    roomDevices.add(bean);
                }
            }
            showRoomDeviceList(roomDevices);
        }
        // The online count comes from the server, while the total counts only the devices kept
        // after loads are dropped. Example: 2 online with 5 kept gives "2/5 ". With no devices
        // both labels hide; with none online only the online label hides.
        int onlineCount = data.getOnline();
        int deviceCount = roomDevices.size();
        String deviceNum = onlineCount + "/" + deviceCount + " ";
        if (deviceCount == 0) {
            MyUtils.hideAllView(View.GONE, tvRoomDeviceNum, tvOnline);
        } else {
            MyUtils.showAllView(tvRoomDeviceNum, tvOnline);
            if (onlineCount == 0) {
                MyUtils.hideAllView(View.GONE, tvOnline);
            }
        }
        tvRoomDeviceNum.setText(deviceNum);
        // A temperature or humidity of "-1" is shown as "-".
        String temp = "-1".equals(data.getTemp()) ? "-" : String.valueOf(data.getTemp());
        String humidity = "-1".equals(data.getHumidity()) ? "-" : String.valueOf(data.getHumidity());
        tvRoomTemp.setText(temp + "\u2103");
        tvRoomHum.setText(humidity + "%");
    }

    @Override
    public void getGro(List<GroDeviceBean> grolist) {

        List<GroDeviceBean> noAmmeterList = presenter.noAmmeterList;
        final List<GroDeviceBean> newList = new ArrayList<>();
        if (noAmmeterList != null) {
            newList.addAll(noAmmeterList);
        }
        int ammeterCount = newList.size();
        if (grolist != null) {
            int deviceCount = ammeterCount + grolist.size();
            int itemCount;
            if(!presenter.isShowMore){
                itemCount = 3;
            }else{
                itemCount = deviceCount;
            }
            mDeviceAdapter.setItemCount(itemCount);
            newList.addAll(0, grolist);
            showListMore(newList);

            // The Realm query answers through a callback. The adapter, presenter.deviceCount and
            // DeviceManager are updated only inside it, so they keep the old list until the query
            // returns.
            RealmUtils.querySmartDevList(Cons.userBean.getId(), new DataRepository.SearchCallBack<HomeDevSortBean>() {
                @Override
                public void searchResult(List<HomeDevSortBean> result) {
                    if (result != null) {
                        // Unpinned devices get time "0", and pinned ones get the time saved by
                        // staticky; all times must parse as longs. The sort is descending, so the
                        // latest pin comes first. Collections.sort is stable, so unpinned devices
                        // keep their merged order, gro devices first.
                        for (GroDeviceBean deviceBean : newList) {
                            deviceBean.setTime("0");
                            for (HomeDevSortBean bean : result) {
                                if (deviceBean.getDevId().equals(bean.getDevId())) {
                                    deviceBean.setTime(bean.getTime());
                                }
                            }
                        }
                        Collections.sort(newList, (o1, o2) -> {
                            Long aLong = Long.valueOf(o1.getTime());
                            Long bLong = Long.valueOf(o2.getTime());
                            return bLong.compareTo(aLong);
                        });
                    }
                    presenter.deviceCount = newList.size();
                    mDeviceAdapter.replaceData(newList);
                    DeviceManager.getInstance().setDeviceBeans(newList);
                }
            });
        }
    }

    @Override
    public void getGroFail(String errorMsg) {

    }

    @Override
    public void deleteGroDev(boolean isSuc, String msg) {
        com.welbedex.shinephone.util.T.toast(msg);
        if(isSuc){
            presenter.refreshAllDevice();
            EventBus.getDefault().post(new BindGroSuc());
        }
    }


    private void rightDialog(View ivRight) {
        if (null == mPopupWindow)
            mPopupWindow = new CustomBasePopupWindow(getActivity(), R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    mRightRecycler = mPopView.findViewById(R.id.recycleView);
                    mRightRecycler.setLayoutManager(new LinearLayoutManager(SmartHomeFragment.this.getActivity()));
                    mRightAdapter = new RightListAdapter(R.layout.item_oss_right_list, mRightList);
                    mRightRecycler.setAdapter(mRightAdapter);
                    // The popup closes before navigating. Positions 0 to 3 match the order of
                    // mRightList: add device, add room, ammeter list with a copy of the ammeter
                    // set, and ShineBoost synchronization through the presenter.
                    mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:
                                jumpTo(AddhomeDeviceActivity.class, false);
                                break;
                            case 1:
                                jumpTo(HomeRoomAddActivity.class, false);
                                break;
                            case 2:
                                Intent intent1 = new Intent(SmartHomeFragment.this.getContext(), AmmeterListActivity.class);
                                ArrayList<AmmeterBean> ammeterList = new ArrayList<>(presenter.ammeterList);
                                intent1.putParcelableArrayListExtra("ammeterList", ammeterList);
                                startActivity(intent1);
                                break;
                            case 3:// 同步shineboost
                                presenter.synchronizeBoostList(SmartHomeFragment.this);
                                break;
                        }
                    });
                }
            };
        mPopupWindow.showAsDowm(ivRight);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(SessionBean msg) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void showAddScenece(ScenesBean.DataBean dataBean) {
        showScenesDialog(dataBean);
    }

    private DialogFragment linkageDialog;

    /**
     * Tells the user an ammeter or smart-home device is required. The OK button dismisses the
     * dialog through the linkageDialog field.
     */
    private void showNotAddDialog() {
        linkageDialog = new CircleDialog.Builder()
                .setWidth(0.85f)
                .setBodyView(R.layout.dialog_layout_linkage, view -> {
                    CircleDrawable background = new CircleDrawable(CircleColor.DIALOG_BACKGROUND, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS,
                            CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS);
                    view.setBackgroundDrawable(background);
                    TextView textView = (TextView) view.findViewById(R.id.tv_title);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
                    TextView textView2 =  (TextView) view.findViewById(R.id.tv_content);
                    Button button = (Button) view.findViewById(R.id.btn_next);
                    imageView.setImageResource(R.drawable.linkage_notadd_dialog);
                    textView2.setText(R.string.m507请检查是否接入电表或者智慧家庭设备);
                    textView.setText(getString(R.string.m506暂不满足使用此功能的要求));
                    button.setText(R.string.all_ok);
                    view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                        linkageDialog.dismiss();
                    });
                }).show(getFragmentManager());
    }


    //重命名的时候更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean msg) {
        if (msg != null) {
            String devId = msg.getDevId();
            List<HomeRoomDeviceBean> datas = mRoomDeviceAdapter.getData();
            HomeRoomDeviceBean roomDeviceBean = new HomeRoomDeviceBean();
            roomDeviceBean.setSn(devId);
            int index = datas.indexOf(roomDeviceBean);
            if (index != -1) {
                datas.get(index).setName(msg.getName());
                mRoomDeviceAdapter.notifyDataSetChanged();
            }
            List<GroDeviceBean> deviceBeans = mDeviceAdapter.getData();
            GroDeviceBean groDeviceBean = new GroDeviceBean();
            groDeviceBean.setDevId(devId);
            int index2 = deviceBeans.indexOf(groDeviceBean);
            if (index2 != -1) {
                deviceBeans.get(index2).setName(msg.getName());
                mDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    //boost手动控制列表更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        // Reloads the selected room's devices when the stored index is valid. A null room at that
        // index returns early and also skips the device and linkage reloads below; an out-of-range
        // index skips only the room reload.
        int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
        if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {
            HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
            if (item == null) {
                return;
            }
            presenter.refreshRoomDeviceList(item);
        }
        presenter.refreshAllDevice();
        presenter.refreshLinkage();
    }

    //删除boost load更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelLoad(BoostDeleteLoadMsg bean) {
        // After a boost load is deleted, the whole device list is reloaded rather than edited in
        // place.
        presenter.refreshAllDevice();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(IncomeBean bean) {
        // Any IncomeBean event re-requests the profit figures; the event contents aren't read.
        presenter.getSpontaneousUseProfit();
    }

    //房间 状态 更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(HomeRoomStatusBean bean) {
        // A room status change reloads only the room strip; the selected room's device grid is not
        // requested here.
        presenter.refreshRoom();
    }

    //房间编辑更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomEventBean(HomeRoomEvent bean) {
        // After a room edit, both the room strip and the device list are reloaded, since devices
        // may have changed room.
        if (bean != null) {
            presenter.refreshRoom();
            presenter.refreshAllDevice();
        }
    }

    //BoostEditMsg更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllDevice(BoostEditMsg bean) {
        if (bean != null) {
            presenter.refreshAllDevice();
        }
    }

    //情景更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSceneseBean(FreshScenesMsg bean) {
        if (bean != null) {
            presenter.refreshMyScenes();
        }
    }

    //联动更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(FreshLinkageMsg bean) {
        if (bean != null) {
            presenter.refreshLinkage();
            presenter.getLinkStatus();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageUpdata(UpdataLinkageMsg bean) {
        if (bean != null) {
            // Rebuilds the linkage strip from a copy of the shared cache, run through
            // addLinkageCustom, so the cached list itself is not modified.
            List<PvLinkageBean> linkageList = SmartHomeDataManager.getInstance().getLinkages();
            List<PvLinkageBean> pvLinkageBeans = new ArrayList<>(linkageList);
            presenter.addLinkageCustom(pvLinkageBeans);
            mMyLinkageAdapter.replaceData(pvLinkageBeans);
        }
    }

    //设备添加删除更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        // For anything except ammeters, the selected room's grid is reloaded when the index is
        // valid; a null room at that index returns before the device list is reloaded. The device
        // list is then reloaded for every type, ammeters included.
        if (!msg.getDevType().equals("ameter")) {
            int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
            if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {
                HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                if (item == null) {
                    return;
                }
                presenter.refreshRoomDeviceList(item);
            }
        }
        presenter.refreshAllDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeleteDeviceMsg msg) {
        // Non-ammeter deletions are applied locally: the first grid entry with a matching serial
        // and the first device row with a matching id are removed, and the method returns with no
        // server reload. Ammeter deletions fall through to a full device reload. getDevType and
        // each getSn or getDevId must be non-null.
        if (!msg.getDevType().equals("ameter")) {
            List<HomeRoomDeviceBean> datas = mRoomDeviceAdapter.getData();
            int index = -1;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSn().equals(msg.getDevId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mRoomDeviceAdapter.remove(index);
            }
            List<GroDeviceBean> groDeviceBeans = mDeviceAdapter.getData();
            index = -1;
            for (int i = 0; i < groDeviceBeans.size(); i++) {
                if (groDeviceBeans.get(i).getDevId().equals(msg.getDevId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mDeviceAdapter.remove(index);
            }
            return;
        }
        presenter.refreshAllDevice();
    }

    //boost更新，load boost,更新所有设备和联动
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(ShineBoostEditMsg bean) {
        presenter.refreshAllDevice();
        presenter.refreshLinkage();
    }

    //设备转移
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg bean) {
        if (bean != null) {
            int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
            if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {
                HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                if (item == null) {
                    return;
                }
                presenter.refreshRoomDeviceList(item);
            }
            presenter.refreshAllDevice();
        }
    }


    //设备状态刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(MsgEditdeviceStatusBean msg) {
        // Charger changes reload the selected room and all devices. Every other type updates only
        // on/off in place through freshDeviceInfo with type 1.
        if (msg.getDevType().equals("charger")) {
            int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
            if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {
                HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                if (item == null) {
                    return;
                }
                presenter.refreshRoomDeviceList(item);
            }
            presenter.refreshAllDevice();
        } else {
            freshDeviceInfo(msg.getDevId(), 1, String.valueOf(msg.getOnOff()));
        }
    }


    //联动列表刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(PvLinkageBean msg) {
        // Same rebuild as onEventLinkageUpdata; the posted bean itself isn't read.
        List<PvLinkageBean> linkageList = SmartHomeDataManager.getInstance().getLinkages();
        List<PvLinkageBean> pvLinkageBeans = new ArrayList<>(linkageList);
        presenter.addLinkageCustom(pvLinkageBeans);
        mMyLinkageAdapter.replaceData(pvLinkageBeans);
    }

    //绑定设备成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindGroSuc(BindGroSuc msg) {
        presenter.refreshAllDevice();
    }

    //删除boost
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelBoost(DeleteBoostMsg bean) {
        // Removes the first device row whose id matches the deleted boost, then the first linkage
        // card whose boost bean has that id. Cards without a boost bean are skipped, and each
        // removal happens only when a match is found.
        List<GroDeviceBean> groDeviceBeans = mDeviceAdapter.getData();
        int index = -1;
        for (int i = 0; i < groDeviceBeans.size(); i++) {
            if (groDeviceBeans.get(i).getDevId().equals(bean.getDevId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mDeviceAdapter.remove(index);
        }
        List<PvLinkageBean> pvLinkageBeans = mMyLinkageAdapter.getData();
        index = -1;
        for (int i = 0; i < pvLinkageBeans.size(); i++) {
            BoostLinkageBean boostLinkageBean = pvLinkageBeans.get(i).getBoostLinkageBean();
            if (boostLinkageBean != null && boostLinkageBean.getDevId().equals(bean.getDevId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mMyLinkageAdapter.remove(index);
        }


    }

    /**
     * Pushes on/off state, current temperature and target temperature into whichever list holds
     * this serial, matched as in freshDeviceInfo, and redraws only the changed rows.
     */
    public void showStatus(String deviceSn, int onoff, String nowTemp, String setTemp) {
        List<HomeRoomDeviceBean> datas = mRoomDeviceAdapter.getData();
        HomeRoomDeviceBean roomDeviceBean = new HomeRoomDeviceBean();
        roomDeviceBean.setSn(deviceSn);
        int index = datas.indexOf(roomDeviceBean);
        if (index != -1) {
            datas.get(index).setDeviceOnoff(onoff);
            datas.get(index).setRoomTemp(nowTemp);
            datas.get(index).setSetTemp(setTemp);
            mRoomDeviceAdapter.notifyItemChanged(index);
        }
        List<GroDeviceBean> deviceBeans = mDeviceAdapter.getData();
        GroDeviceBean groDeviceBean = new GroDeviceBean();
        groDeviceBean.setDevId(deviceSn);
        index = deviceBeans.indexOf(groDeviceBean);
        if (index != -1) {
            deviceBeans.get(index).setDeviceOnoff(onoff);
            deviceBeans.get(index).setRoomTemp(nowTemp);
            deviceBeans.get(index).setSetTemp(setTemp);
            mDeviceAdapter.notifyItemChanged(index);
        }
    }

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.rv_linkage)
    RecyclerView rvLinkage;
    @BindView(R.id.rv_scenecs)
    RecyclerView rvScenecs;
    @BindView(R.id.tv_linkage_power)
    TextView tvLinkagePower;
    @BindView(R.id.tv_my_linkage)
    TextView tvMyLinkage;
    private MyLinkageAdapter mMyLinkageAdapter;
    /**
     * Public, so code outside this class can reach the device list adapter.
     */
    public HomeDeviceMainAdapter mDeviceAdapter;
    @BindView(R.id.v_more_device)
    View vMoreDevice;


    /**
     * Lists each configured device of the scene in a read-only dialog; OK dismisses it through the
     * stored field. The conf list is handed to the adapter as it is.
     */
    private void showScenesDialog(ScenesBean.DataBean scenesBean) {
        List<SceneLinkageDevSettingBean> conf = scenesBean.getConf();
        executeScenesDialog = new CircleDialog.Builder()
                .setTitle(getString(R.string.执行任务))
                .setWidth(0.8f)

                .configTitle(params -> params.backgroundColor = Color.WHITE)
                .setBodyView(R.layout.layout_scenes_exeresult, view -> {
                    CircleDrawable background = new CircleDrawable(CircleColor.DIALOG_BACKGROUND, 0, 0,
                            CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS);
                    view.setBackground(background);
                    RecyclerView rv_device = (RecyclerView) view.findViewById(R.id.rv_device);
                    rv_device.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    ScenesDivceListAdapter scenesDivceListAdapter = new ScenesDivceListAdapter(R.layout.item_scenes_device_stutas, conf);
                    rv_device.setAdapter(scenesDivceListAdapter);

                })
                .setNegative(getString(R.string.all_ok), view -> executeScenesDialog.dismiss())
                .configNegative(params -> params.backgroundColor = Color.WHITE)
                .show(getFragmentManager());
    }

}
