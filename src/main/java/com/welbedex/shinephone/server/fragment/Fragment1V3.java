package com.welbedex.shinephone.server.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.eventbus.AddDatalogger;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smart.SmartSchedulFragment;
import com.welbedex.shinephone.server.activity.smart.SmartSchedulViewModel;
import com.welbedex.shinephone.server.activity.spf6000.Spf6000SysView;
import com.welbedex.shinephone.server.activity.welink.panel.PanelDataActivity;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelDataFilterModel;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelDataViewModel;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelViewModel;
import com.welbedex.shinephone.server.adapter.Fragment1V3Adapter;
import com.welbedex.shinephone.server.adapter.FragspinnerAdapter;
import com.welbedex.shinephone.server.adapter.overview.OVEnviromentAdapter;
import com.welbedex.shinephone.server.austate.AuStateViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000PlantInfoActivity;
import com.welbedex.shinephone.server.bean.ammeter.AmmeterStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.server.fragment.home.ISysView;
import com.welbedex.shinephone.server.fragment.home.SysViewManager;
import com.welbedex.shinephone.server.fragment.home.monitor.PlantInfoDeviceStatusMonitor;
import com.welbedex.shinephone.server.fragment.home.sph.SphSysView;
import com.welbedex.shinephone.server.fragment.home.tlx.TlxSysView;
import com.welbedex.shinephone.server.fragment.home.tlx.TlxUsSysView;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorHintDialog;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorViewModel;
import com.welbedex.shinephone.server.wintermode.ExecuteFailureDialog;
import com.welbedex.shinephone.server.wintermode.MaintainModeHintDialog;
import com.welbedex.shinephone.server.wintermode.WinterModeHintDialog;
import com.welbedex.shinephone.server.wintermode.WinterModeViewModel;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceData;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;
import com.welbedex.shinephone.websocket.VppDeviceEnum;
import com.welbedex.shinephone.websocket.WebSocketDataEvent;
import com.umeng.socialize.UMShareListener;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home overview page for one plant. It binds a main layout and a separate header layout, drives
 * several prompt dialogs through view models, and applies live websocket updates to the header for
 * the selected device.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, UMShareListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.flCancleLooper)
    FrameLayout mFlCancleLooper;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_headerView)
    RelativeLayout mRlHeaderView;
    @BindView(R.id.looperMarquee)
    LooperMarqueeView mLooperMarquee;
    @BindView(R.id.tvOss)
    TextView mTvOss;
    @BindView(R.id.llBackOss)
    LinearLayout mLlBackOss;
    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;
    @BindView(R.id.tvGravity)
    TextView mTvGravity;
    private String[] mMixColors = new String[]{"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};
    Unbinder mainBinder;
    Unbinder headerBinder;
    public HeaderViewHolder mHolder;
    private View headerView;
    private View footerView;
    private View footerSmart;
    private View emptyView;

    private Fragment1V3Adapter mAdapter;
    private LinearLayoutManager mManager;
    private OVEnviromentAdapter mEnviromentAdapter;
    public Fragment1v3OverviewBean mOverviewBean;

    public String mPlantId;
    public boolean mIsLost = false;
    private boolean mIsPower;

    private PopupWindow popup;

    private int[] envIconResIds;
    private String[] envNotes;
    private String[] envUnits;
    private String isHavePumper;

    private boolean isMasterOne;

    private Context mContext;
    private List<ShineDeviceBean> mDeviceList;
    private ShineDeviceBean mTopItem;
    private TipViewList mTipViewList;
    private FragspinnerAdapter spadapter;
    private SysViewManager sysViewManager;
    private VppDeviceEnum vppDeviceSystem;

    private View[] allDeviceViews;
    private View[] ameterViews;
    private View[] invAmerViews;
    private View[] invViews;
    private View[] invYangViews;
    private View[] lineChartTab;
    private View[] mixViews;
    private View[] noDeviceViews;
    private View[] storage2kViews;
    private View[] storage5KViews;
    private View[] storageViews;
    private View[] tlxhUsViews;
    private View[] tlxhViews;
    private View[] viewsGroups;
    private View[] witTl3aViews;
    private View[] witTl3hViews;

    private String invTodayPpv;
    private String storage5kJson;
    private int mOptimizerType;
    private int scolarType;
    private int positions = 0;
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();
    private boolean hasInverter = false;
    /**
     * -1 means no inverter position has been recorded.
     */
    private int inverterIndex = -1;
    private boolean isShowInverter = false;
    private boolean hastorege = false;
    private boolean allLost = true;
    /**
     * Index into mDeviceList of the device whose live data is shown; -1 means none, and websocket
     * updates are ignored until it is set.
     */
    private int minPos = -1;
    private boolean isNeedResetAnim = false;
    private float barSize = 7.0F;
    private String isAmmeter = "0";
    private long timeLong = 0L;
    private int timer = 0;
    private boolean isFirstRegister = false;

    private WinterModeViewModel winterModeViewModel;
    private SmartSchedulViewModel smartSchedulViewModel;
    private MultiMonitorViewModel multiMonitorViewModel;

    private AuStateViewModel auStateViewModel;
    private PanelDataViewModel panelDataViewModel;
    private PanelViewModel panelViewModel;
    private BalconyViewModel balconyViewModel;

    /**
     * Next step of the prompt chain: ask whether the multi-monitor hint should appear, without
     * forcing it.
     */
    public void executePopup() {
        multiMonitorViewModel.getIsShowMultiMonitorHint(mPlantId, false);
    }

    private void initMonitor() {
        // The watcher is tied to the fragment lifecycle, and every status text it fetches replaces
        // the header's system status line.
        PlantInfoDeviceStatusMonitor.watch(getLifecycle(), new PlantInfoDeviceStatusMonitor.IFetchDeviceStatusCallback() {
            @Override
            public void fetchDeviceStatusSuccess(String deviceStatusText) {
                mHolder.mTvSysTitle1Status.setText(deviceStatusText);
            }
        });
    }

    /**
     * Prompts run in a chain: plant state reminder, then multi-monitor hint, then winter or
     * maintain mode. Each observer below starts the next step.
     */
    private void initViewModel() {

        auStateViewModel = new ViewModelProvider(this).get(AuStateViewModel.class);
        auStateViewModel.getPopPlantStateLackLiveData().observe(this, aBoolean -> {
            // Every branch of this dialog ends in executePopup(), so the chain goes on whether the
            // user sets the state, opts out or is never asked.
            if (aBoolean) {
                new GeneralDialog.Builder()
                        .setTitle(getString(R.string.reminder))
                        .setGravity(Gravity.CENTER_VERTICAL)
                        .setText(getString(R.string.state_tips))
                        .setNegativeTitle(getString(R.string.dont_show_again))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveTitle(getString(R.string.to_set))
                        .setOnNegativeListener(dialog -> new GeneralDialog.Builder()
                                .setTitle(getString(R.string.reminder))
                                .setGravity(Gravity.CENTER_VERTICAL)
                                .setText(getString(R.string.it_is_important))
                                .setNegativeTitle(getString(R.string.m否))
                                .setPositiveTitle(getString(R.string.m是))
                                .setCanceledOnTouchOutside(false)
                                .setOnNegativeListener(DialogFragment::dismissAllowingStateLoss)
                                .setOnPositiveListener(dialog2 -> {
                                    // Only the inner confirm's positive button records the
                                    // opt-out. Its negative button closes just the inner dialog
                                    // and leaves the reminder open.
                                    auStateViewModel.noLongerRemind(mPlantId);
                                    dialog.dismissAllowingStateLoss();
                                    dialog2.dismissAllowingStateLoss();
                                    executePopup();
                                })
                                .show(getChildFragmentManager())
                        )
                        .setOnPositiveListener(dialog -> {
                            // Opens the plant editor first, then closes the reminder and continues
                            // the chain.
                            mHolder.editPlant(mPlantId);
                            dialog.dismissAllowingStateLoss();
                            executePopup();
                        })
                        .show(getChildFragmentManager());
            } else {
                executePopup();
            }
        });


        panelViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PanelViewModel.class);
        panelDataViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PanelDataViewModel.class);
        // Both panel view models need the plant id, so initPlantId() must already have run.
        panelViewModel.setPlantId(mPlantId);
        panelDataViewModel.setPlantId(mPlantId);
        panelViewModel.getHasNeoLiveData().observe(getViewLifecycleOwner(), hasNeo -> {
            //是否有neo设备
            mHolder.neo_component_entrance.setVisibility(hasNeo ? View.VISIBLE : View.GONE);
        });
        panelDataViewModel.getLastInverterSnLiveData().observe(getViewLifecycleOwner(), result -> {
            // The loading dialog is closed on success and failure alike. The page opens only when
            // the pair carries no error in second.
            Mydialog.Dismiss();
            if (result.second == null) {
                PanelDataFilterModel.SelectContent selectContent = new PanelDataFilterModel.SelectContent();
                // The panel data page opens at level "0" for the last inverter serial returned.
                selectContent.setDataLevel("0");
                selectContent.setInverterSn(result.first);
                PanelDataActivity.start(requireContext(), mPlantId, selectContent);
            }
        });

        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        balconyViewModel.getIsBalconySystemLiveData().observe(getViewLifecycleOwner(), result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                BalconyPlantInfo balconyPlantInfo = result.first;
                // A plant that is not a balcony plant stays on this page. A balcony plant of none
                // of the four listed kinds skips the launch but still reaches the finish or
                // plant-list step below.
                if (!balconyPlantInfo.isBalconyPlant()) return;

                // 根据电站的设备类型跳转到不同的电站界面中去
                if (balconyPlantInfo.isNoah2000Plant()) {
                    Noah2000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                } else if (balconyPlantInfo.isNexa2000Plant()) {
                    Nexa2000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                } else if (balconyPlantInfo.isAura5000Plant()) {
                    Aura5000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                } else if (balconyPlantInfo.isVeta2000Plant()) {
                    Veta2000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                }

                // On the OSS server the host activity is closed. Otherwise, after 1000 ms, the
                // plant list is shown again behind the new page, which assumes the host is
                // MainActivity.
                if (Constant.isOss2Server) {
                    requireActivity().finish();
                } else {
                    mIvBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) getActivity()).showPlantList();
                        }
                    }, 1000);
                }
            }
        });

        winterModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WinterModeViewModel.class);
        winterModeViewModel.getPopupWinterModeLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result.second == null) {
                WinterMode winterMode = result.first;
                // Checks run in priority order, so at most one of winter, maintain or
                // execute-failure dialogs is shown per result.
                if (winterMode.showWinterModePopup()) {
                    // 需要弹窗提示
                    WinterModeHintDialog.show(getChildFragmentManager(), mPlantId, winterMode);
                } else if (winterMode.showMaintainModePopup()) {
                    // 需要弹窗提示维护模式
                    MaintainModeHintDialog.show(getChildFragmentManager(), mPlantId, winterMode);
                } else if (winterMode.showExecuteFailurePopup()) {
                    // 显示弹窗提示冬季模式/维护模式下的下发指令失败信息
                    ExecuteFailureDialog.showDialog(getChildFragmentManager(), winterMode);
                }
            }
        });

        smartSchedulViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SmartSchedulViewModel.class);
        smartSchedulViewModel.getSmartPlanList().observe(getViewLifecycleOwner(), result -> {
            // Only plan states "1" and "2" show the smart schedule footer. Any other value hides
            // it.
            if ("1".equals(result.first) || "2".equals(result.first)) {
                footerSmart.setVisibility(View.VISIBLE);
                // The schedule fragment is refreshed with the current title and plant id only if
                // it is already attached in the footer container.
                Fragment fragmentById = getChildFragmentManager().findFragmentById(R.id.fl_smart_schedul);
                if (fragmentById instanceof SmartSchedulFragment) {
                    ((SmartSchedulFragment) fragmentById).updata(result.second, title.getText().toString(), mPlantId);
                }
            } else {
                footerSmart.setVisibility(View.GONE);
            }
        });

        multiMonitorViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MultiMonitorViewModel.class);
        multiMonitorViewModel.getIsShowMultiMonitorHintLiveData().observe(getViewLifecycleOwner(), multiMonitorPopupBean -> {
            // 查找当前电站的名称，找不到时为空字符串
            String plantName = "";
            // Linear scan of the shared plant list. The first matching id wins, and plantName
            // stays "" if no entry matches.
            for (Map<String, Object> map : Cons.plants) {
                String plantId = (String) map.get("plantId");
                if (plantId != null && plantId.equals(mPlantId)) {
                    plantName = (String) map.get("plantName");
                    break;
                }
            }

            MultiMonitorHintDialog.showIfNeed(getChildFragmentManager(), multiMonitorPopupBean, mPlantId, plantName, new MultiMonitorHintDialog.OnFinishListener() {
                @Override
                public void onFinish() {
                    // A forced hint, as after a datalogger is added, ends the chain here. Only the
                    // normal flow goes on to query winter or maintain mode.
                    if (multiMonitorPopupBean.isForceShow()) return;

                    // 查询冬季模式/维护模式的信息
                    winterModeViewModel.getPopupWinterMode(mPlantId);
                }
            });
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View mainView = inflater.inflate(R.layout.fragment_fragment1_v3, container, false);
        mainBinder = ButterKnife.bind(this, mainView);

        // mContext is the hosting activity, captured once per view creation.
        this.mContext = getActivity();
        Constant.SHOW_WELBEDEX_OPTIMER = 0;
        // Must run before initViewModel(), which hands mPlantId to the view models.
        initPlantId();
        headerView = inflater.inflate(R.layout.header_fragment1v3_device, container, false);
        mHolder = new HeaderViewHolder();
        headerBinder = ButterKnife.bind(mHolder, headerView);

        // Created after the header is bound, since it needs mHolder.llDeviceHeader, and before
        // mHolder.init().
        sysViewManager = new SysViewManager(getContext(), mHolder.llDeviceHeader, mHolder);
        mHolder.init();


        footerView = inflater.inflate(R.layout.item_fragment1v3_co2, container, false);
        footerSmart = inflater.inflate(R.layout.foot_smart, container, false);
        // Hidden until the smart plan result says the plant has a schedule.
        footerSmart.setVisibility(View.GONE);
        initView();
        //初始化历史对比列表
        initRecyclerView();

        //初始化环保气体列表
        initCO2Recycler();

        //初始化刷新
        initSwipeRefresh();
        initDeviceTypeView();
        // Runs after the views and footers exist, because the observers write into mHolder,
        // footerSmart and title.
        initViewModel();
        initMonitor();
        //请求数据
        refresh();

        // Registered last, so events only arrive once the views, holder and view models are set
        // up.
        EventBus.getDefault().register(this);
        return mainView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindGroSuc(BindGroSuc suc) {

        // Refreshes only while the page is visible. Events that arrive while it is hidden are
        // dropped.
        if (isVisible()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDatalogger(AddDatalogger datalogger) {
        // Passes true to force the multi-monitor hint, unlike executePopup().
        multiMonitorViewModel.getIsShowMultiMonitorHint(mPlantId, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BoostEditMsg(BoostEditMsg msg) {
        if (isVisible()) {
            refresh();
        }
    }


    /**
     * 页面下 webSocket 数据更新处理
     *
     * @param dataEvent 数据更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vppDataUpdate(WebSocketDataEvent dataEvent) {
        // 判断不是当前页面则不进行下面的操作
        if (!isVisible()) return;

        String pageTag = dataEvent.getPageTag();
        String sn = dataEvent.getDeviceId();
        // Needs a loaded device list and a selected position before minPos can index it.
        if (mDeviceList == null || mDeviceList.isEmpty() || minPos < 0) return;
        // Accepts only events tagged for this page and for the serial of the selected device.
        if (!AppPage.Fragment1V3.getClassName().equals(pageTag) || !sn.equals(mDeviceList.get(minPos).getDeviceSn()))
            return;

        VppDeviceData vppDeviceData = dataEvent.getDeviceData();

        // Exactly one branch applies per system type, and each returns. Unlisted types leave the
        // page unchanged.
        if (vppDeviceSystem == VppDeviceEnum.TLX_MIX) {//仅TLX_MIX系统执行以下操作
            ISysView currentView = sysViewManager.getCurrentView();
            // Skipped if the current system view is not the expected type, for example while
            // another layout is showing.
            if (currentView instanceof TlxSysView) {
                ((TlxSysView) currentView).freshVppStatus(vppDeviceData);
            }
            return;
        }

        if (vppDeviceSystem == VppDeviceEnum.US_TLX) {//仅americaTLX系统执行以下操作
            ISysView currentView = sysViewManager.getCurrentView();
            if (currentView instanceof TlxUsSysView) {
                ((TlxUsSysView) currentView).freshVppStatus(vppDeviceData);
            }
            return;
        }

        if (vppDeviceSystem == VppDeviceEnum.MIX) {//更新mix逆变器
            // 解析到 mix 设备数据中
            MixStatusBean mixBean = VppDeviceDataPaser.parserMix(vppDeviceData, mHolder.mixBean);
            mHolder.initMixAnimAndUi(mixBean);
            return;
        }

        if (vppDeviceSystem == VppDeviceEnum.SPA3000) {//更新SPA3000逆变器
            // 解析到 mix 设备数据中
            MixStatusBean mixBean = VppDeviceDataPaser.parserSpa300(vppDeviceData, mHolder.mixBean);
            mHolder.initSpa3000AnimAndUi(mixBean);
            return;
        }

        if (vppDeviceSystem == VppDeviceEnum.SPH10K) {//仅SPHTLX10K系统执行以下操作
            ISysView currentView = sysViewManager.getCurrentView();
            if (currentView instanceof SphSysView) {
                ((SphSysView) currentView).freshVppStatus(vppDeviceData);
            }
            return;
        }

        if (vppDeviceSystem == VppDeviceEnum.STOTRAGE_SCOLAR_SPF6000) {//仅StorageSPF6000系统执行以下操作
            ISysView currentView = sysViewManager.getCurrentView();
            if (currentView instanceof Spf6000SysView) {
                ((Spf6000SysView) currentView).freshVppStatus(vppDeviceData);
            }
            return;
        }

    }

}
