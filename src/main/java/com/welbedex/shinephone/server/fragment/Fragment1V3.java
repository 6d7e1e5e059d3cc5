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
import android.text.TextUtils;
import android.widget.Button;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.DeviceTotalBean;
import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.server.bean.overview.OVEnviromentBean;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import java.util.ArrayList;
import org.json.JSONObject;
import androidx.lifecycle.Lifecycle;
import com.welbedex.shinephone.devicesetting.spk10.SphSetUtils;
import com.welbedex.shinephone.server.fragment.home.ModMidTL3XHSyncFragment;
import com.welbedex.shinephone.server.fragment.home.sync.pv.PvSyncFragment;
import com.welbedex.shinephone.server.fragment.home.sync.storage.StorageSyncFragment;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.util.v2.MyFragmentV1Top;
import java.util.Collections;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import butterknife.OnClick;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.DataloggerListActivity;
import com.welbedex.shinephone.server.activity.ServerPlantManagerActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.v2.ErrDialogActivity;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorActivity;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.umeng.socialize.UMShareAPI;
import java.math.BigDecimal;
import android.widget.RadioGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtilsV2;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.welbedex.shinephone.view.DropdownLayout;
import com.welbedex.shinephone.view.EnergyProgress;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.Calendar;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.view.AutoFitTextView;
import android.widget.RadioButton;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.github.mikephil.charting.charts.Chart;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.adapter.v2.StorageChangeAdapter;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.CustomViewShape;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import org.xutils.common.util.LogUtil;
import com.welbedex.shinephone.map.BaiduMap2Activity;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.GoogleMap2Activity;
import com.welbedex.shinephone.server.activity.us.plant.UsSystemRequestResult;
import com.welbedex.shinephone.server.activity.us.plant.UsSystemRequst;
import com.welbedex.shinephone.server.bean.fragment1v3.PlantInfoBean;
import com.welbedex.shinephone.server.bean.v2.InvYangSysBean;
import com.welbedex.shinephone.server.fragment.tlxus.TlxUsAmeterSysView;
import com.welbedex.shinephone.server.plantDetailAssist.GroRequestResult;
import com.welbedex.shinephone.server.plantDetailAssist.Sph10kRequestResult;
import com.welbedex.shinephone.server.plantDetailAssist.WitRequestResult;
import com.welbedex.shinephone.util.api.GroApi;
import com.welbedex.shinephone.util.api.ShineServerApi;
import com.welbedex.shinephone.util.api.Sph10kApi;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.ammeter.AmmeterEnergyProBean;
import com.welbedex.shinephone.server.bean.SPFBarChartBean;
import com.welbedex.shinephone.server.fragment.chart.ChartDataParser;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.ViewUtils;
import java.util.Iterator;
import org.json.JSONException;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.fragment.tlx.TlxFreshFragment;
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.websocket.VppDeviceStatusEnum;
import java.util.Arrays;
import com.welbedex.shinephone.server.listener.OnAnimationEndLinster;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import com.welbedex.shinephone.server.activity.EnergyDataV4Activity;
import com.welbedex.shinephone.server.activity.PowerstationActivity;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.activity.welink.panel.PanelViewActivity;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.fragment.inv.InvSysActivity;
import java.text.ParseException;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.v2.StorageChangeBean;
import java.util.Comparator;
import java.util.HashMap;
import android.os.Handler;
import com.welbedex.shinephone.server.bean.EnergyOverviewBean;
import com.welbedex.shinephone.server.bean.ammeter.AmeterEnergyOverViewbean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyOverviewBean;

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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if(timeLong!=0){
                // The difference is cast to int before dividing, giving whole seconds: 90500 ms
                // becomes 90.
                timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
                AppUtils.recordAppLog("freq_3", "time_3",timer);
                // Zero means no visible period is being timed, so a second hide does not log
                // again.
                timeLong = 0;
            }
        }else {
            timeLong = System.currentTimeMillis();
        }
    }

    private void initView() {
        // The marquee starts hidden until a tip list arrives. isFlagMarquee advances the five-step
        // counter on every call to initView.
        MyUtils.hideAllView(View.GONE, mRlMarquee);
        isFlagMarquee();
        mLlBackOss.setEnabled(true);
        if (isInMainActivity()) {
            if (Constant.isOss2Server) {
                MyUtils.showAllView(mLlBackOss);
                mTvOss.setText("Oss");
                MyUtils.hideAllView(View.GONE, getActivity().findViewById(R.id.r2));
            } else {
                MyUtils.showAllView(mLlBackOss);
                mTvOss.setText(R.string.电站列表);
            }
        } else {
            // Outside MainActivity the back area gets blank text instead of a label.
            mTvOss.setText("    ");
        }
    }

    private boolean isInMainActivity() {
        return getActivity() instanceof MainActivity;
    }

    private void isFlagMarquee() {
        int plant_marquee = SharedPreferencesUnit.getInstance(getActivity()).getInt("plant_marquee");
        String location_lnglat = SharedPreferencesUnit.getInstance(getActivity()).get("location_lnglat");
        // The counter cycles 0..4, so marquee_flag is switched on at most once every five calls,
        // and never while location_lnglat is still "0". A stored 4 becomes 0, and the next call
        // sets the flag and stores 1.
        if (plant_marquee == 0 && !"0".equals(location_lnglat)) {
            SharedPreferencesUnit.getInstance(getContext()).putBoolean("marquee_flag", true);
        }
        plant_marquee = (plant_marquee + 1) % 5;
        SharedPreferencesUnit.getInstance(getActivity()).putInt("plant_marquee", plant_marquee);

    }

    private void postTip(List<TipViewBean> newList) {
        TipViewList tipViewList = new TipViewList();
        tipViewList.setNewList(newList);
        //发送粘性事件
        EventBus.getDefault().postSticky(tipViewList);
        showMarqueeView(tipViewList);
    }

    public void initMarqueeDialog(DeviceTotalBean refreshBean, final String plantId, int realPower, int designPower) {
        Cons.mPlantBean = new DeviceTotalBean();
        Cons.mPlantBean = refreshBean;
        if (Constant.isEventBusSticky_Loc) {
            String location_lnglat = SharedPreferencesUnit.getInstance(getActivity()).get("location_lnglat");
            SharedPreferencesUnit.getInstance(getActivity()).getInt("plant_marquee");
            // "0" marks the first run. It is replaced by "-1_0" in the same plantId_flag form, and
            // this call then posts nothing.
            if ("0".equals(location_lnglat)) {
                SharedPreferencesUnit.getInstance(getActivity()).put("location_lnglat", "-1_0");
                isFirstRegister = true;
            }
            final List<TipViewBean> newList = new ArrayList<TipViewBean>();
            // Once isFirstRegister is set, it stays true for this instance, so this method posts
            // no further tips.
            if (!isFirstRegister) {
                if (!TextUtils.isEmpty(location_lnglat)) {
                    if (location_lnglat.contains("_")) {
                        // Stored value has the form "plantId_flag", for example "123_1". Index 0
                        // is the saved plant and index 1 the location flag.
                        String[] split = location_lnglat.split("_");
                        final String savedPlantId = split[0];
                        if (!TextUtils.isEmpty(savedPlantId)) {
                            final String flag = split[1];
                            //判定是否切换电站了
                            if (savedPlantId.equals(plantId)) {
                                //判定power是否为零
                                if (realPower != 0) {
                                    // Integer division: with realPower 1000 and designPower 400,
                                    // 400 < 500, so a power note is added.
                                    if (designPower < (realPower / 2)) {
                                        MyUtils.setPowerErrNote(getActivity(), realPower, newList);
                                    } else {
                                        // A note is added when designPower is at least double
                                        // realPower. With realPower 1000: designPower 2100 gives
                                        // 1100 >= 1000 and adds a note; 1500 gives 500 and adds
                                        // none.
                                        if (realPower <= Math.abs(realPower - designPower)) {
                                            MyUtils.setPowerErrNote(getActivity(), realPower, newList);
                                        }
                                    }
                                }
                                boolean marquee_flag = SharedPreferencesUnit.getInstance(getContext()).getBoolean("marquee_flag");
                                // Flag "0" posts a location note built from an empty Powerdata
                                // without fetching the plant. Returning here skips the common
                                // postTip below.
                                if ("0".equals(flag)) {//当地安装经纬度值没有同步(获取云端电站坐标对比手机定位经纬度)
                                    Powerdata powerdata = new Powerdata();
                                    MyUtils.setLocationErrNote(getActivity(), powerdata, newList);
                                    postTip(newList);
                                    return;
                                } else {
                                    if (marquee_flag) {
                                        // The tips are posted only from the success callback. The
                                        // early return keeps an incomplete list from being posted
                                        // first. On error or a parse failure nothing is posted and
                                        // the marquee keeps its previous state.
                                        GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
                                            @Override
                                            public void Params(Map<String, String> params) {
                                                params.put("plantId", plantId);
                                            }

                                            @Override
                                            public void success(String json) {
                                                try {
                                                    JSONObject result = new JSONObject(json);
                                                    String obj = null;
                                                    obj = result.toString();
                                                    Powerdata powerdata = new Gson().fromJson(obj, Powerdata.class);
                                                    MyUtils.setLocationErrNote(getActivity(), powerdata, newList);
                                                    postTip(newList);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void LoginError(String str) {

                                            }
                                        });
                                        return;
                                    }
                                }
                            } else {
                                //切换电站 plantMarquee index位为1 marqueeFlag标志为false,location_lnglat 重新写入plantID_1
                                SharedPreferencesUnit.getInstance(getActivity()).putInt("plant_marquee", 1);
                                SharedPreferencesUnit.getInstance(getActivity()).putBoolean("marquee_flag", false);
                                SharedPreferencesUnit.getInstance(getActivity()).put("location_lnglat", plantId + "_" + 1);
                            }
                            postTip(newList);
                        } else {
                            postTip(newList);
                            return;
                        }
                    } else {
                        postTip(newList);
                    }
                } else {
                    postTip(newList);
                }
            }
        }
    }

    /**
     * Sticky main-thread delivery replays the last posted TipViewList on registration, restoring
     * the marquee when the view is recreated.
     */
    @Subscribe(sticky = true ,threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList bean){
        showMarqueeView(bean);
    }

    /**
     * The bean is kept even when null. The marquee is shown only for a non-empty list while
     * marquee_flag is true, and hidden in every other case.
     */
    private void showMarqueeView(TipViewList bean) {
        mTipViewList = bean;
        if (bean != null && bean.getNewList() != null && bean.getNewList().size() != 0) {
            boolean marquee_flag = SharedPreferencesUnit.getInstance(getContext()).getBoolean("marquee_flag");
            if (marquee_flag) {
                mLooperMarquee.setTipList(bean.getNewList());
                MyUtils.showAllView(mRlMarquee);
            } else {
                MyUtils.hideAllView(View.GONE, mRlMarquee);
            }
        } else {
            MyUtils.hideAllView(View.GONE, mRlMarquee);
        }
    }

    public void refresh() {
        // Falls back to the globally selected plant. If both are empty, nothing is refreshed.
        if(TextUtils.isEmpty(mPlantId)){
            mPlantId = Cons.plant;
        }
        if(!TextUtils.isEmpty(mPlantId)){

            refreshOverview(mPlantId,false);
            panelDataViewModel.setPlantId(mPlantId);
            panelViewModel.setPlantId(mPlantId);
            panelViewModel.getHasNeo();
            // Only balconyViewModel is null-checked; the panel and AuState view models must
            // already exist here.
            if(balconyViewModel!=null){
                balconyViewModel.getIsBalconySystem(mPlantId);
            }
            // The missing-plant-state prompt is skipped for Cons.isflag and in Oss mode.
            if (!Cons.isflag && !Constant.isOss2Server) {
                auStateViewModel.popPlantStateLack(mPlantId);
            }

        }
    }



    private void initCO2Recycler() {
        // These three arrays are read by index together: icon, unit and note i describe the same
        // item, so their lengths and order must match.
        envIconResIds = new int[]{R.drawable.ov_eco_co2, R.drawable.ov_eco_biaozhunmei, R.drawable.ov_eco_tree};
        envUnits = new String[]{"", "", ""};
        envNotes = new String[]{getString(R.string.m252减少二氧化碳排放), getString(R.string.m253节约标准煤),getString(R.string.m254减少森林砍伐), };
        RecyclerView rvCO2 = footerView.findViewById(R.id.rvCO2);
        // Three columns, one per environment item.
        rvCO2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ArrayList<OVEnviromentBean> beans = new ArrayList<>();
        mEnviromentAdapter = new OVEnviromentAdapter(R.layout.item_overview_enviroment, beans);
        rvCO2.setAdapter(mEnviromentAdapter);
        setEnviromentList(null);
    }




    /**
     * Requires mHolder, footerView and emptyView to exist already. Each array lists the header and
     * footer views belonging to one device layout.
     */
    private void initDeviceTypeView() {
        invViews = new View[]{mHolder.deviceListTitle, mHolder.quickSetup, footerView,
                mHolder.sysInv, mHolder.invChart
        };
        invYangViews = new View[]{mHolder.deviceListTitle,mHolder.quickSetup,footerView,
                mHolder.sysTitle, mHolder.mTvSysTitle1Status, mHolder.sysInvYang,mHolder.invChart
        ,
        };
        invAmerViews = new View[]{mHolder.deviceListTitle, mHolder.quickSetup,footerView,
                mHolder.sysTitle, mHolder.mTvSysTitle1Status, mHolder.sysInv,mHolder.invChart
        ,
        };
        ameterViews = new View[]{mHolder.deviceListTitle,mHolder.quickSetup, footerView,
                 mHolder.sysTitle, mHolder.mTvSysTitle1Status, mHolder.sysAmeter,
                mHolder.energyAmeter,
                mHolder.storageOverview
        };
        noDeviceViews = new View[]{
                emptyView
        };
        storageViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle, mHolder.mTvSysTitle1Status, mHolder.sysStorage,
                mHolder.energyStorage,mHolder.mClEnStorageChart2,mHolder.storageOverview,
        };
        storage2kViews= new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle, mHolder.mTvSysTitle1Status, mHolder.sysStorage,
                mHolder.energyStorage,mHolder.storageOverview
        };
        mixViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle, mHolder.mTvSysTitle1Status, mHolder.sysMix,
                mHolder.energyMix,mHolder.storageOverview
        };
        tlxhViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle,mHolder.mTvSysTitle1Status, mHolder.sysMix,
                mHolder.energyMix,mHolder.mVContainerEnMixFlux,mHolder.storageOverview
        };
        tlxhUsViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle,mHolder.mTvSysTitle1Status, mHolder.llDeviceHeader
                ,
                mHolder.energyMix,mHolder.mVContainerEnMixFlux,mHolder.storageOverview
        };
        storage5KViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle,mHolder.mTvSysTitle1Status, mHolder.sysMix,
                mHolder.energyStorage5k, mHolder.storageOverview
        };

        lineChartTab = new View[]{
                mHolder.mTvEnStorageBackGrid, mHolder.mVEnStorageBackGrid
        };
        witTl3aViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle,mHolder.mTvSysTitle1Status,
                mHolder.sysTl3a,mHolder.energyWit,mHolder.storageOverview
        };
        witTl3hViews = new View[]{
                mHolder.deviceListTitle,mHolder.quickSetup, footerView , mHolder.sysTitle,mHolder.mTvSysTitle1Status,
                mHolder.sysMix,mHolder.energyWit,mHolder.storageOverview
        };
        viewsGroups = new View[]{
                mHolder.llDeviceHeader,
                mHolder.deviceListTitle, footerView ,
                mHolder.sysTitle
        };
        // Union of the views used by the device layouts; emptyView appears twice.
        allDeviceViews = new View[]{
                mHolder.deviceListTitle, footerView , emptyView,
                mHolder.sysTitle, mHolder.storageOverview,emptyView ,
                mHolder.quickSetup,mHolder.sysInv, mHolder.invChart,
                mHolder.sysInvYang,
                mHolder.sysAmeter, mHolder.energyAmeter,
                mHolder.sysStorage,
                mHolder.energyStorage,
                mHolder.sysMix,mHolder.energyMix,mHolder.energyStorage5k,mHolder.mVContainerEnMixFlux,
                mHolder.mTvDryStatusEnTlxOvervew,mHolder.sysTl3a,mHolder.energyWit,mHolder.sysSph10k
                ,mHolder.llDeviceHeader
        };
        // Footer and empty view start hidden until the device type is known.
        MyUtils.hideAllView(View.GONE, footerView, emptyView);
    }

    private void initRecyclerView() {
        mManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mManager);
        ArrayList<ShineDeviceBean> beans = new ArrayList<>();
        mAdapter = new Fragment1V3Adapter(beans);
        mRecyclerView.setAdapter(mAdapter);
        // Must be inflated before initDeviceTypeView, which puts emptyView into its view arrays.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_fragment1v2, null);
        ImageView ivAddDatalog = emptyView.findViewById(R.id.ivAddDatalog);
        Button btnDatalogList = emptyView.findViewById(R.id.btnDatalogList);
        ivAddDatalog.setOnClickListener(this::onViewClicked);
        btnDatalogList.setOnClickListener(this::onViewClicked);
        // Footers appear in the order they are added: emptyView, then footerSmart, then
        // footerView.
        mAdapter.addFooterView(emptyView);
        // Header occupies adapter position 0, so a first visible position of 0 means the header is
        // on screen.
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerSmart);
        mAdapter.addFooterView(footerView);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstPositionVisiab = mManager.findFirstVisibleItemPosition();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The header animation replays only when scrolling stops back at the top after
                    // having left it, and not while a swipe refresh runs. An exception from the
                    // replay is caught so scrolling is not interrupted.
                    if (mManager.getItemCount() > 3 && firstPositionVisiab == 0) {
                        if (isNeedResetAnim && !swipeRefresh.isRefreshing()) {
                            try {
                                mHolder.resetAnimin();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int i = mManager.findFirstVisibleItemPosition();
                // Any position past the header means the header left the screen, so the animation
                // must be replayed on return.
                if (i > 0) {
                    isNeedResetAnim = true;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops sticky tip delivery to a view that no longer exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the device list of a plant and picks which device drives the system header. Type 1
     * takes an index into Cons.plants, type 2 takes a plant id string, and any other type stops
     * after clearing the spinner.
     */
    public void refresh(int type, Object data) {
        if (getActivity() != null) {
            Mydialog.Show(getActivity());
        }
        String plant = "";
        if (type == 1) {
            // For type 1, data must be a non-null Integer; a null throws NullPointerException on
            // unboxing. -1 keeps the current Cons.plant.
            int position = (int) data;
            if (position == -1) {
                plant = Cons.plant;
            } else {
                plant = Cons.plants.get(position).get("plantId").toString();
            }
        } else if (type == 2) {
            plant = (String) data;
        }
        if (null == mContext) mContext = getActivity();
        // This is assigned before the empty check, so an empty plant still clears mPlantId here
        // and in MainActivity.
        mPlantId = plant;
        if (isInMainActivity()) {
            MainActivity activity = (MainActivity) getActivity();
            activity.mPlantId = mPlantId;
        }
        // With no plant id there is nothing to request, so the dialog and the pull-to-refresh
        // spinner are stopped here.
        if (TextUtils.isEmpty(plant)) {
            Mydialog.Dismiss();
            if (null != swipeRefresh) {
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        if (!TextUtils.isEmpty(mPlantId) && Cons.plants != null && !Cons.plants.isEmpty()) {

            //查找当前电站在下拉列表中的位置，找不到时保证位置不越界
            int newPosition = -1;
            for (int i = 0; i < Cons.plants.size(); i++) {
                final Object plantId = Cons.plants.get(i).get("plantId");
                if (plantId == null) continue;
                if (mPlantId.equals(plantId.toString())) {
                    newPosition = i;
                    break;
                }
            }

            // If the plant is found, positions and the title follow it. If it is not found and
            // positions has fallen out of range, it is reset to 0. For example, with positions 4
            // and a list shrunk to 3 entries, it becomes 0.
            if (newPosition >= 0) {
                positions = newPosition;
                final Object plantName = Cons.plants.get(positions).get("plantName");
                if (null != plantName) {
                    title.setText(plantName.toString());
                }
            } else if (positions < 0 || positions >= Cons.plants.size()) {
                positions = 0;
            }
            // Later steps read Cons.plant, for example the database lookup and setPlantId on sync
            // devices. It is only updated when Cons.plants has entries; otherwise it keeps its
            // previous value while the request uses finalPlant.
            Cons.plant = mPlantId;
        }
        // This is copied so the anonymous listener can read it.
        final String finalPlant = plant;
        GetUtil.getParams(Urlsutil.getAllDeviceListNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                param.put("plantId", finalPlant);
                param.put("content", "");
                param.put("language",String.valueOf(getLanguage()));
            }

            @Override
            public void success(String response) {
                try {
                    Mydialog.Dismiss();
                    // The plant is only remembered as the default once the server has answered.
                    SharedPreferencesUnit.getInstance(getActivity()).put("save_default_plant", mPlantId);
                    // Selection state from the previous plant is cleared before the new list is
                    // scanned. isSpa3000, invYangSn, witsn and sph10ksn are not cleared here, so
                    // they keep earlier values until the scan overwrites them.
                    Fragment1Field.sn = null;
                    Fragment1Field.mixSn = null;
                    Fragment1Field.spa3kSn="";
                    Fragment1Field.isMix = false;
                    Mydialog.Dismiss();
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                    if (null != swipeRefresh) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // Local records for the plant supply timeId, plantId and userId for matching
                    // serials. Exceptions inside this callback are caught here and do not reach
                    // the outer catch.
                    SqliteUtil.inquiryidsByPlant(Cons.plant, beans -> {
                            try {
                                DeviceTotalBean info = new Gson().fromJson(response, DeviceTotalBean.class);
                                // 更新优化器使能标识
                                mOptimizerType = info.getOptimizerType();
                                isHavePumper = info.getIsHavePumper();
                                Constant.SHOW_WELBEDEX_OPTIMER = info.getIsHaveOptimizer();
                                // These flags are rebuilt by the scan below, so they are cleared
                                // first.
                                hastorege = false;
                                hasInverter = false;

                                final int nominal_Power = info.getNominal_Power();
                                initMarqueeDialog(info,mPlantId, info.getNominalPower(), nominal_Power);
                                List<ShineDeviceBean> deviceBeans = info.getDeviceList();
                                //模块化并机设备用采集器序列号作为设备序列号并填写电站id；pv同步和储能同步设备同样填写电站id
                                if(deviceBeans != null && deviceBeans.size()>0){
                                    for(ShineDeviceBean s : deviceBeans){
                                        if(s.isModMidTl3xhSync()){
                                            s.setDeviceSn(s.getDatalogSn());
                                            s.setDeviceAilas(s.getDatalogSn());
                                            s.setPlantId(Cons.plant);
                                        }
                                        if(s.isPvSync()||s.isStorageSync()){
                                            s.setPlantId(Cons.plant);
                                        }
                                    }
                                }
                                ShineDeviceBean bean = null;
                                if (deviceBeans != null && deviceBeans.size() > 0) {

                                   mHolder.mTvEpvNoteEnMix.setText(R.string.m591_s);
                                   mHolder.mTvEpv2NoteEnMix.setText(R.string.m217馈回电网);
                                   mHolder.mTvEpv1NoteEnMix.setText(R.string.m216自发自用);
                                    //判断设备是否全部丢机
                                    allLost = true;
                                    //未找到设备时不置顶
                                    int topIndex = -1;
                                    int size = deviceBeans.size();
                                    for (int x = 0; x < size; x++) {
                                        bean = deviceBeans.get(x);
                                        allLost = allLost && bean.isLost();
                                        String deviceSn = bean.getDeviceSn();
                                        // A null serial becomes "" so the equals calls below
                                        // cannot throw.
                                        if (deviceSn == null) deviceSn = "";
                                        if (beans != null && beans.size() > 0) {
                                            // There is no break, so if the local records hold
                                            // duplicate serials, the last match supplies timeId,
                                            // plantId and userId.
                                            for (int j = 0; j < beans.size(); j++) {
                                                ShineDeviceBean bean1 = beans.get(j);
                                                if (deviceSn.equals(bean1.getDeviceSn())) {
                                                    bean.setTimeId(bean1.getTimeId());
                                                    bean.setPlantId(bean1.getPlantId());
                                                    bean.setUserId(bean1.getUserId());
                                                }
                                            }
                                        }
                                        //查找置顶设备索引位置
                                        if (mTopItem != null && deviceSn.equals(mTopItem.getDeviceSn())) {
                                            topIndex = x;
                                        }
                                    }
                                    // The pinned device is removed before sorting, so the
                                    // comparator cannot move it, and is then put back at the
                                    // front. For example, [A, B, C] with C pinned becomes [C] plus
                                    // the sorted [A, B].
                                    if (topIndex != -1) {
                                        //存在需要置顶设备 则删除该设备并添加到第一个位置
                                        ShineDeviceBean remove = deviceBeans.remove(topIndex);
                                        Collections.sort(deviceBeans, new MyFragmentV1Top());
                                        deviceBeans.add(0, remove);
                                    } else {
                                        //无置顶设备，直接排序
                                        Collections.sort(deviceBeans, new MyFragmentV1Top());
                                    }
                                    int devicesNum = deviceBeans.size();

                                    boolean isCreateMix = false;
                                    boolean isCreateTlx = false;
                                    boolean isCreateSpa3k = false;
                                    boolean isCreate = false;
                                    boolean isCreateScolar = false;
                                    boolean isCreateInvYang = false;
                                    boolean isCreatWITA = false;
                                    boolean isCreatWITH = false;
                                    boolean isCreateSph = false;
                                    boolean isCreateWIT10k = false;
                                    boolean isCreateModMid = false;
                                    boolean isCreatePvSync = false;
                                    boolean isCreatStorageSync = false;
                                    boolean isCreate5kStorage = false;
                                    boolean isCreatMultiWIT = false;
                                    boolean isCreatTlxCT = false;
                                    int inv1Pos = -1;
                                    int staragePos = -1;
                                    int mixPos = -1;
                                    int spa3kPos = -1;
                                    int invScolarPos = -1;
                                    int invYangPos = -1;
                                    int witAPos = -1;
                                    int witHPos = -1;
                                    int sphPos = -1;
                                    int witPos10k = -1;
                                    int tlxPos = -1;
                                    int modMidTL3XHSyncPos = -1;
                                    int pvSyncPos = -1;
                                    int storageSyncPos = -1;
                                    int tlxCTPos = -1;
                                    int multiWITPos = -1;
                                    // The scan runs from last to first so each position variable
                                    // ends up holding the lowest index of its kind. For example,
                                    // mix devices at indexes 5 and 2 leave mixPos at 2, and
                                    // Fragment1Field.mixSn ends up with that device's serial
                                    // number.
                                    for (int i = devicesNum - 1; i >= 0; i--) {
                                        bean = deviceBeans.get(i);
                                        // A null device type throws here. The callback's catch
                                        // then skips the remaining UI updates, including the list
                                        // replacement.
                                        String deviceType = bean.getDeviceType().toLowerCase();
                                        final String bMerterConnectFlag = bean.getBMerterConnectFlag();
                                        // Mix devices, and tlx devices of type 1, take the mix
                                        // view unless they belong to a pv or storage sync group.
                                        if (("mix".equals(deviceType)&&!bean.isInPvOrStorageSync())||("tlx".equals(deviceType) && bean.getType() == 1&&!bean.isInPvOrStorageSync())) {
                                            mixPos = i;
                                            isCreateMix = true;
                                            hastorege = true;
                                            Fragment1Field.mixSn = bean.getDeviceSn();
                                            Fragment1Field.isMix = true;
                                        }else if("tlx".equals(deviceType) && bean.getType() == 0&&"1".equals(bMerterConnectFlag)&&!bean.isInPvOrStorageSync()){
                                            if (bean.isXeCt()){
                                                tlxCTPos = i;
                                                isCreatTlxCT = true;
                                            }else {
                                                tlxPos = i;
                                                isCreateTlx = true;
                                                hastorege = true;
                                                Fragment1Field.mixSn = bean.getDeviceSn();
                                                Fragment1Field.isMix = true;
                                            }
                                        } else if ("spa3000".equals(deviceType.toLowerCase())&&!bean.isInPvOrStorageSync()) {
                                            spa3kPos = i;
                                            isCreateSpa3k = true;
                                            hastorege = true;
                                            Fragment1Field.spa3kSn = bean.getDeviceSn();
                                            Fragment1Field.isSpa3000 = true;
                                        } else if("storage".equals(deviceType)) {
                                            isCreate = true;
                                            hastorege = true;
                                            Fragment1Field.sn = bean.getDeviceSn();
                                            if (bean.getStorageType() == 2) {
                                                staragePos = i;
                                                isCreate5kStorage = true;
                                            }else if(bean.getStorageType()==3||bean.getStorageType()==4||bean.getStorageType() == 5||bean.getStorageType() == 6||bean.getStorageType() == 7||bean.getStorageType() == 8||bean.getStorageType()==9){
                                                scolarType = bean.getStorageType();
                                                invScolarPos = i;
                                                isCreateScolar = true;
                                            }else{
                                                inv1Pos = i;

                                            }
                                        } else if ("inverter".equals(deviceType) && "4".equals(bean.getInvType())) {
                                            invYangPos = i;
                                            isCreateInvYang = true;
                                            Fragment1Field.invYangSn = bean.getDeviceSn();
                                        } else if ("inverter".equals(deviceType)||"tlx".equals(deviceType.toLowerCase())||"inverter3".equals(deviceType.toLowerCase())) {
                                            if (bean.isXeCt()){
                                                tlxCTPos = i;
                                                isCreatTlxCT = true;
                                            }else {
                                                hasInverter = true;
                                                inverterIndex = i;
                                            }
                                        } else if ("wit".equals(deviceType) && !bean.isInPvOrStorageSync()) {
                                            String witType = bean.getWitType().toLowerCase();
                                            Fragment1Field.witsn = bean.getDeviceSn();
                                            // The master-machine check comes first, so a master is
                                            // always a multi WIT whatever its witType. A witType
                                            // containing both "a" and "220" counts as A.
                                            if("1".equals( bean.getIsMasterMachine())){//WIT主机
                                                isCreatMultiWIT = true;
                                                multiWITPos = i;
                                            }else if (witType.contains("a")) {
                                                isCreatWITA = true;
                                                witAPos = i;
                                            } else if (witType.contains("220")) {//储能类型为wit220v属于10k设备
                                                isCreateWIT10k = true;
                                                witPos10k = i;
                                            } else {
                                                isCreatWITH = true;
                                                witHPos = i;
                                            }
                                        }else if ("sph".equals(deviceType) && !bean.isInPvOrStorageSync()) {
                                            isCreateSph = true;
                                            sphPos = i;
                                            Fragment1Field.sph10ksn = bean.getDeviceSn();
                                        } else if (bean.isModMidTl3xhSync()) {
                                            isCreateModMid = true;
                                            modMidTL3XHSyncPos = i;
                                        }else if (bean.isPvSync()) {
                                            isCreatePvSync = true;
                                            pvSyncPos = i;
                                        }else if (bean.isStorageSync()) {
                                            isCreatStorageSync = true;
                                            storageSyncPos = i;
                                        }
                                    }
                                    //默认不向同步页面传递设备
                                    bean = null;
                                    // minPos is cleared before getMinPos runs. The branches below
                                    // compare it with each kind's position, so only the device at
                                    // that position drives the header. inverterIndex is not passed
                                    // in, so a plant with only plain inverters falls to the final
                                    // INV branch.
                                    minPos = -1;//找到最小存在位置 -1代表没有找到
                                    getMinPos(inv1Pos,  staragePos, mixPos, spa3kPos, invScolarPos,invYangPos,witAPos, witHPos, sphPos, witPos10k, tlxPos, modMidTL3XHSyncPos, pvSyncPos, storageSyncPos,tlxCTPos,multiWITPos);
                                    //刷新列表UI
                                    mDeviceList = deviceBeans;
                                    mAdapter.replaceData(deviceBeans);
                                    //显示或者隐藏全部标签
                                    if (deviceBeans.size() <= mAdapter.getShowNum()) {
                                        MyUtils.hideAllView(View.GONE, mHolder.mVDeviceListTitleAll);
                                    }else{
                                        MyUtils.showAllView(mHolder.mVDeviceListTitleAll);
                                    }
                                    //丢机状态
                                    mIsLost = true;
                                    // Inverter mode takes precedence over every other device kind.
                                    if (hasInverter && isShowInverter) {
                                        vppDeviceSystem = VppDeviceEnum.INV_AMETER;
                                        isAmmeter = "0";
                                        showInvAmerView();
                                        mHolder.refreshInv1Data();
                                        mHolder.refreshInv1Gro("0");
                                    } else if (isCreateMix && minPos == mixPos) {
                                        final ShineDeviceBean mixBean = deviceBeans.get(minPos);

                                        mIsLost = mixBean.isLost();
                                        // getDtc must be numeric. A NumberFormatException is
                                        // caught by the callback's catch, and the rest of this
                                        // refresh is then skipped.
                                        if(SphSetUtils.isSupportPvPop(Integer.parseInt(mixBean.getDtc()))){
                                            mHolder.ivPvPowerTip.setVisibility(View.VISIBLE);
                                        }else {
                                            mHolder.ivPvPowerTip.setVisibility(View.GONE);
                                        }

                                        // This compares the raw device type, not the lowercased
                                        // one, so it separates a tlx of type 1 from a real mix
                                        // only when the server sends lowercase "tlx".
                                        if("tlx".equals(mixBean.getDeviceType())){
                                            vppDeviceSystem = VppDeviceEnum.TLX_MIX;
                                            showGroupsView();
                                            mHolder.createTlx();
                                        }else{
                                            vppDeviceSystem = VppDeviceEnum.MIX;
                                            showMixView();
                                            mHolder.refreshMixData();
                                        }

                                    } else if (isCreateTlx&&minPos ==tlxPos){
                                        //美国TLX设备
                                        vppDeviceSystem = VppDeviceEnum.US_TLX;
                                        final ShineDeviceBean tlxBean =deviceBeans.get(minPos);
                                        mIsLost=tlxBean.isLost();
                                        showGroupsView();
                                        mHolder.createTlxUs();

                                    } else if (isCreateSpa3k && minPos == spa3kPos) {
                                        vppDeviceSystem = VppDeviceEnum.SPA3000;

                                        mIsLost = deviceBeans.get(minPos).isLost();
                                            mHolder.ivPvPowerTip.setVisibility(View.GONE);
                                            showMixView();
                                            mHolder.refreshStorageSpa3kData();
                                    } else if (isCreate && (minPos == staragePos || minPos == invScolarPos||minPos ==inv1Pos)) {
                                        // This is set before the sub-branches because the 2k/3k
                                        // choice below reads it.
                                        mHolder.mStorageType = deviceBeans.get(minPos).getStorageType();
                                        mIsLost = deviceBeans.get(minPos).isLost();
                                        if (isCreate5kStorage && minPos == staragePos) {
                                            vppDeviceSystem = VppDeviceEnum.SPF5K;
                                            showStorage5kView();
                                            mHolder.refreshStorage5kData();
                                            if(staragePos !=-1){
                                                Fragment1Field.sn=deviceBeans.get(staragePos).getDeviceSn();
                                            }
                                        }else if (isCreateScolar && minPos == invScolarPos){
                                            // Scolar types 6 to 9 use the SPF6000 layout, and 3 to
                                            // 5 use ES2.
                                            if(scolarType==6
                                            ||scolarType ==7
                                            ||scolarType ==8
                                            ||scolarType ==9){
                                                vppDeviceSystem = VppDeviceEnum.STOTRAGE_SCOLAR_SPF6000;
                                                showGroupsView();
                                                bean = deviceBeans.get(minPos);
                                                mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                                sysViewManager.replaceView("SPF6000",bean,Cons.plant);
                                            }else {
                                                vppDeviceSystem = VppDeviceEnum.STORAGE_SCOLAR_ES2;
                                                showGroupsView();
                                                bean = deviceBeans.get(minPos);
                                                mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                                sysViewManager.replaceView("STORAGE_ES2",bean,Cons.plant);
                                            }
                                            if(invScolarPos !=-1){
                                                Fragment1Field.sn=deviceBeans.get(invScolarPos).getDeviceSn();
                                            }
                                        }else if (mHolder.mStorageType == 0) {
                                            vppDeviceSystem = VppDeviceEnum.STOARGE_2000;
                                            showStorage2kView();
                                            mHolder.refreshStorage2kData();
                                        } else {
                                            vppDeviceSystem = VppDeviceEnum.STORAGE;
                                            showStorageView();
                                            mHolder.refreshStorage3kData();
                                        }
                                    } else if (isCreateInvYang && minPos == invYangPos) {
                                        vppDeviceSystem = VppDeviceEnum.INV_YANG;
                                        showInvYangView();
                                        mHolder.refreshInv1YangData();
                                    } else if (isCreatWITA && minPos == witAPos) {
                                        vppDeviceSystem = VppDeviceEnum.WIT_TL3_A;
                                        showGroupsView();
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                        sysViewManager.replaceView("WIT_TL3A",bean,Cons.plant);
                                    } else if (isCreatWITH && minPos == witHPos) {
                                        vppDeviceSystem = VppDeviceEnum.WIT_TL3_H;
                                        showGroupsView();
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                        sysViewManager.replaceView("WIT_TL3H",bean,Cons.plant);
                                    } else if (isCreatMultiWIT && minPos == multiWITPos) {
                                        vppDeviceSystem = VppDeviceEnum.MULTI_WIT;
                                        showGroupsView();
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                        sysViewManager.replaceView("MULTI_WIT",bean,Cons.plant);
                                    } else if (isCreateSph && minPos == sphPos) {
                                        vppDeviceSystem = VppDeviceEnum.SPH10K;
                                        showGroupsView();
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                        sysViewManager.replaceView("SPH10K",bean,Cons.plant);
                                    }else if (isCreateModMid && minPos == modMidTL3XHSyncPos) {
                                        vppDeviceSystem = VppDeviceEnum.MOD_MOID_TL3XH_SYNC;
                                        // Sync systems hide all device views and show only the
                                        // titles and footer; their data comes from the child
                                        // fragments refreshed below.
                                        MyUtils.showAllView(View.GONE, allDeviceViews);
                                        mHolder.deviceListTitle.setVisibility(View.VISIBLE);
                                        mHolder.sysTitle.setVisibility(View.VISIBLE);
                                        // For modular parallel devices the status text is cleared
                                        // instead of being made visible.
                                        mHolder.mTvSysTitle1Status.setText("");
                                        footerView.setVisibility(View.VISIBLE);
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                    }else if (isCreatePvSync && minPos == pvSyncPos) {
                                        vppDeviceSystem = VppDeviceEnum.PV_SYNC;
                                        MyUtils.showAllView(View.GONE, allDeviceViews);
                                        mHolder.deviceListTitle.setVisibility(View.VISIBLE);
                                        mHolder.sysTitle.setVisibility(View.VISIBLE);
                                        mHolder.mTvSysTitle1Status.setVisibility(View.VISIBLE);
                                        footerView.setVisibility(View.VISIBLE);
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                    }else if (isCreatStorageSync && minPos == storageSyncPos) {
                                        vppDeviceSystem = VppDeviceEnum.STORAGE_SYNC;
                                        MyUtils.showAllView(View.GONE, allDeviceViews);
                                        mHolder.deviceListTitle.setVisibility(View.VISIBLE);
                                        mHolder.sysTitle.setVisibility(View.VISIBLE);
                                        mHolder.mTvSysTitle1Status.setVisibility(View.VISIBLE);
                                        footerView.setVisibility(View.VISIBLE);
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                    }else if (isCreateWIT10k && minPos == witPos10k) {
                                        vppDeviceSystem = VppDeviceEnum.WIT10K;
                                        showGroupsView();
                                        bean = deviceBeans.get(minPos);
                                        mHolder.mTvSysTitle1Sn.setText(bean.getDeviceAilas());
                                        sysViewManager.replaceView("WIT_10K",bean,Cons.plant);
                                    }else if(isCreatTlxCT && minPos == tlxCTPos){
                                        vppDeviceSystem = VppDeviceEnum.TLX_CT;
                                        showGroupsView();
                                        bean = deviceBeans.get(minPos);
                                        mHolder.createCt(bean.getDeviceSn());
                                    } else {
                                        vppDeviceSystem = VppDeviceEnum.INV;
                                        isAmmeter = "0";
                                        showInvView();
                                        mHolder.refreshInv1Data();
                                        mHolder.refreshInv1Gro("0");
                                    }
                                } else {
                                    //没有获取到任何有效设备
                                    vppDeviceSystem = VppDeviceEnum.NONE;
                                    // A null list is replaced so mDeviceList and the adapter never
                                    // hold null.
                                    if (deviceBeans == null) {
                                        deviceBeans = new ArrayList<>();
                                    }
                                    mDeviceList = deviceBeans;
                                    //没有获取到任何有效可用设备 应该则显示无设备背景
                                    emptyView.setVisibility(View.VISIBLE);
                                    showNoDeviceView();
                                    // The toast is only shown while resumed, so a refresh in the
                                    // background stays silent.
                                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                                        com.welbedex.shinephone.util.T.make(R.string.fragment1_nothing, getActivity());
                                    }
                                    mAdapter.replaceData(deviceBeans);
                                }
                                // Child fragments are found by container id. instanceof is false
                                // for null, so containers without that fragment are skipped.
                                Fragment fragment=getChildFragmentManager().findFragmentById(R.id.fragment_modmidtl3xh_sync);
                                if(fragment instanceof ModMidTL3XHSyncFragment){
                                    ((ModMidTL3XHSyncFragment) fragment).refresh(bean);
                                    ((ModMidTL3XHSyncFragment) fragment).refreshErrorNum(mOverviewBean);
                                }
                                Fragment fragment1=getChildFragmentManager().findFragmentById(R.id.fragment_pv_sync);
                                if(fragment1 instanceof PvSyncFragment){
                                    ((PvSyncFragment) fragment1).refresh(bean);
                                    ((PvSyncFragment) fragment1).refreshErrorNum(mOverviewBean);
                                }
                                Fragment fragment2=getChildFragmentManager().findFragmentById(R.id.fragment_storage_sync);
                                if(fragment2 instanceof StorageSyncFragment){
                                    ((StorageSyncFragment) fragment2).refresh(bean);
                                    ((StorageSyncFragment) fragment2).refreshErrorNum(mOverviewBean);
                                }
                                // The quick setup view is only filled on the AU or test server and
                                // is hidden everywhere else.
                                if(Urlsutil.isAuServer()||Urlsutil.isTest()){
                                    if (minPos!=-1){
                                        // In inverter mode the inverter drives quick setup;
                                        // otherwise the header device does.
                                        int postion=hasInverter&& isShowInverter?inverterIndex:minPos;
                                        mHolder.setupView.setDevice(deviceBeans.get(postion));
                                    } else {
                                        mHolder.setupView.setDevice(deviceBeans.get(inverterIndex));
                                    }

                                }else {
                                    mHolder.quickSetup.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    });
                    //更新智能调度数据
                    smartSchedulViewModel.getSmartPlanList(mPlantId);
                } catch (Exception e) {
                    // The dialog is dismissed again here because an exception may come before the
                    // first Dismiss.
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                if (null != swipeRefresh) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    } //设备列表


    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources( R.color.headerView );  //设置圈圈颜色
        swipeRefresh.setOnRefreshListener( this:: refresh );
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // A missing plantId extra yields 0, so mPlantId becomes "0"; with no data the
                    // current plant is reloaded as is.
                    int plantId = data.getIntExtra( "plantId", 0 );
                    mPlantId = String.valueOf( plantId );
                    refresh();
                } else {
                    refresh();
                }
                break;
            case 106:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                }
                break;
        }
        super.onActivityResult( requestCode, resultCode, data );
        // Forwarded after super so the share SDK gets every result, including those this switch
        // ignores.
        UMShareAPI.get( getActivity() ).onActivityResult( requestCode, resultCode, data );
    }


    /**
     * The switch below dispatches on R.id names, so a view is handled only when its id is both in
     * this list and in a case label; keep the two in step.
     */
    @OnClick( {
            2131297867, 2131301516, 2131298977, 2131300966, 2131301307, 2131297703, 2131297707, 2131299801,
            2131297396} )
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.btnDatalogList:
                jumpDatalogList();
                break;
            case R.id.ivBack:
            case R.id.tvOss:
            case R.id.llBackOss:
                // The socket is stopped before any branch, so it is closed whether this ends in an
                // OSS logout, the plant list or finishing the host activity.
                WebSocketHelper.stopWebSocket();
                if (isInMainActivity()) {
                    if (Constant.isOss2Server) {
                        // Disabled and the flag cleared before the logout call, so a second tap
                        // cannot start another logout while the first runs.
                        mLlBackOss.setEnabled(false);
                        Constant.isOss2Server = false;
                        LogoutUtil.oss2ServerLogout(getActivity());
                    } else {
                        ( ( MainActivity ) getActivity() ).showPlantList();
                    }
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.title:  //电站列表
            case R.id.tvGravity:
            case R.id.imageView1:
                getplantname( mTvGravity );
                break;
            case R.id.imageView2:  //弹窗
                showPopupWindow( mImageView2 );
                break;
            case R.id.flCancleLooper: //跑马灯
                MyUtils.hideAllView( View.GONE, mRlMarquee );
                //false，下次进来将不再显示跑马灯
                SharedPreferencesUnit.getInstance( getContext() ).putBoolean( "marquee_flag", false );
                // Saved together with marquee_flag so the dismissal survives the next start.
                SharedPreferencesUnit.getInstance( getContext() ).putInt( "plant_marquee", 1 );
                TipViewList list = new TipViewList();
                // An empty sticky list replaces any earlier sticky tips, so subscribers that
                // register later also see no marquee items.
                EventBus.getDefault().postSticky( list );
                break;
            case R.id.looperMarquee:
                // The error dialog opens only when there is at least one new tip; a null or empty
                // list makes the tap do nothing.
                if (mTipViewList != null && mTipViewList.getNewList() != null && mTipViewList.getNewList().size() != 0) {
                    jumpTo( ErrDialogActivity.class, false );
                }
                break;
            case R.id.ivAddDatalog:
                addDatalog();
                break;
            case R.id.vDeviceListTitleAll:
                // The flag is flipped before replaceData so the adapter rebuilds the rows under
                // the new show-all state, and the icon below follows that new state.
                mAdapter.setShowAll( !mAdapter.isShowAll() );
                mAdapter.replaceData( mDeviceList );
                if (mAdapter.isShowAll()) {
                    mHolder.mIvDeviceListTitleAll.setImageResource( R.drawable.plant_close );
                } else {
                    mHolder.mIvDeviceListTitleAll.setImageResource( R.drawable.plant_more );
                }
                // A failing animation is only logged, so the list and icon change still stand.
                try {
                    mHolder.resetAnimin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void addDatalog() {
        // Blocked while Cons.isflag is set or in an OSS-to-server session; both cases only show
        // the m7 message.
        if (Cons.isflag || Constant.isOss2Server) {
            com.welbedex.shinephone.util.T.make( getString( R.string.m7 ), getContext() );
        } else {
            DatalogStep1ScanActivity.start( getContext(), 9, "datalog_config_scan", mPlantId, Cons.userBean.getId(), false, 2, "", 0, "config_add", "3", "", false );
        }
    }

    public void moveToPosition( int n ) {
        // Offset 0 puts item n at the top edge of the list.
        mManager.scrollToPositionWithOffset( n, 0 );
        mManager.setStackFromEnd( true );
    }

    /**
     * 点击标题小三角显示电站下拉框
     */
    public void getplantname( View view ) {
        View convertView = LayoutInflater.from( getActivity() ).inflate( R.layout.dialog_frg1v2_recyclerview, null );
        ListView mListView = convertView.findViewById( R.id.listView1 );
        convertView.findViewById( R.id.frameLayout ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        } );
        mListView.setOnItemClickListener( ( parent, view1, position, id ) -> {
            // Choosing the row at the stored positions index only closes the popup, with no
            // loading dialog and no reload.
            if (positions != position) {
                Mydialog.Show( getActivity() );
                String item = null;
                // Index -1 means the current plant from Cons.plant; every other index reads
                // plantId from the matching entry of Cons.plants.
                if (position == -1) {
                    item = Cons.plant;
                } else {
                    item = Cons.plants.get( position ).get( "plantId" ).toString();
                }
                switchPlantRefresh( item );
            }
            popup.dismiss();
        } );

        spadapter = new FragspinnerAdapter( getActivity(), Cons.plants, false, 0 );
        mListView.setAdapter( spadapter );
        // Guarded because the plant list can be shorter than the stored index.
        if (positions < spadapter.getCount()) {
            mListView.setSelection( positions );
        }
        popup = new PopupWindow( convertView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true );
        popup.setTouchable( true );
        popup.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
        popup.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        } );
        // A background drawable, here fully transparent, is what lets a PopupWindow close on
        // outside taps and Back on older Android versions.
        popup.setBackgroundDrawable( new ColorDrawable( 0 ) );
        popup.setAnimationStyle( R.style.Popup_Anim );
        popup.showAsDropDown( view );
    }

    private void switchPlantRefresh( String plantId ) {
        // Cleared before refresh so the reload for the new plant starts from this state.
        isShowInverter = false;
        mPlantId = plantId;
        refresh();
        executePopup();
    }

    private void showPopupWindow( View view ) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from( getActivity() ).inflate( R.layout.pop_window, null );
        TextView tvBt1 = ( TextView ) contentView.findViewById( R.id.bt1 );
        TextView tvBt2 = ( TextView ) contentView.findViewById( R.id.bt2 );
        TextView tvBt4 = ( TextView ) contentView.findViewById( R.id.bt4 );
        TextView tvBtShare = ( TextView ) contentView.findViewById( R.id.btShare );
        TextView tvBtAddDevice = ( TextView ) contentView.findViewById( R.id.bt_add_device );
        TextView tvMultiMonitor = ( TextView ) contentView.findViewById( R.id.tv_multi_monitor );
        // The share entry stays hidden unless Cons.isflag is clear and sharing is enabled, and its
        // click handler checks the same block again.
        if (!Cons.isflag && ShareUtil.isShare( getContext() )) {
            MyUtils.showAllView( tvBtShare );
        }
        final PopupWindow popupWindow = new PopupWindow( contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true );
        // 设置按钮的点击事件
        tvBt1.setOnClickListener( v -> {
            popupWindow.dismiss();
            addDatalog();
        } );
        tvBt2.setOnClickListener( v -> {
            popupWindow.dismiss();
            jumpDatalogList();
        } );
        tvBt4.setOnClickListener( v -> {
            popupWindow.dismiss();
            if (Cons.isflag) {
                com.welbedex.shinephone.util.T.make( R.string.all_experience, getActivity() );
            } else {
                Intent intent = new Intent( getActivity(), ServerPlantManagerActivity.class );
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                // Request code 1 is what makes onActivityResult switch to the returned plant and
                // refresh.
                startActivityForResult( intent, 1 );
            }
        } );
        tvBtShare.setOnClickListener( v -> {
            if (Cons.isflag || Constant.isOss2Server) {
                com.welbedex.shinephone.util.T.make( getString( R.string.m7 ), getContext() );
            } else {
                popupWindow.dismiss();
                ShareUtil.sharePermissions( 2, getActivity(), "Fragment1V3.png", title.getText().toString(), headerView, mRecyclerView, mAdapter, this, headerView, true );
            }
        } );

        tvBtAddDevice.setOnClickListener( v -> {
            Intent intent = new Intent( getContext(), AddhomeDeviceActivity.class );
            intent.putExtra( "plantId", Cons.plant );
            intent.putExtra( "plantName", title.getText().toString() );
            startActivity( intent );
        } );

        tvMultiMonitor.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                MultiMonitorActivity.start( v.getContext(), mPlantId );
                popupWindow.dismiss();
            }
        } );

        popupWindow.showAsDropDown( view, 0, 5 );
        popupWindow.setTouchable( true );
        popupWindow.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        } );
        popupWindow.setBackgroundDrawable( new ColorDrawable( 0 ) );
        popupWindow.setAnimationStyle( R.style.Popup_Anim );
    }

    private void jumpDatalogList() {
        // An empty Cons.plant shows the "nothing" message instead of opening a list with no plant
        // id.
        if (!TextUtils.isEmpty( Cons.plant )) {
            Intent i = new Intent( getActivity(), DataloggerListActivity.class );
            Bundle b = new Bundle();
            b.putString( "id", Cons.plant );
            i.putExtras( b );
            startActivity( i );
        } else {
            com.welbedex.shinephone.util.T.make( R.string.fragment1_nothing, getActivity() );
        }
    }

    /**
     * Keeps in minPos the smallest non-negative value seen; negatives mean "absent" and are
     * skipped. minPos is not reset here, so it also carries over from earlier calls, e.g. from -1,
     * getMinPos(5, -1, 3) leaves 3.
     */
    private void getMinPos( int... nowPos ) {
        for (int pos : nowPos
             ) {
            if (pos > -1) {
                if (minPos > -1) {
                    if (pos < minPos) {
                        minPos = pos;
                    }
                } else {
                    minPos = pos;
                }
            }
        }
    }

    /**
     * Every show method hides allDeviceViews first and then shows one group, so only that group
     * stays visible; a group view left out of allDeviceViews stays visible across device types.
     */
    private void showNoDeviceView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, noDeviceViews );
    }

    private void showStorageView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, storageViews );
    }

    private void showWitTl3aView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, witTl3aViews );
    }

    private void showWitTl3hView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, witTl3hViews );
        // These run after the group is shown, so they override whatever visibility the group gave
        // these views.
        mHolder.mIvSysMixDetail.setVisibility( View.INVISIBLE );
        mHolder.tv_tl3h_grid_status.setVisibility( View.VISIBLE );
        mHolder.tv_tl3h_bat_status.setVisibility( View.VISIBLE );
    }
    private void showGroupsView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, viewsGroups );
    }

    private void showMixView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, mixViews );
    }

    private void showStorage2kView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, storage2kViews );
        // Hidden after the group is shown, so this chart stays gone even if storage2kViews
        // contains it.
        MyUtils.hideAllView( View.GONE, mHolder.mClEnStorageChart2 );
    }


    private void showInvView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, invViews );
    }

    private void showInvYangView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, invYangViews );
    }

    private void showInvAmerView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, invAmerViews );
        // Hidden after the group is shown so the status title is gone in this layout even if
        // invAmerViews lists it.
        mHolder.mTvSysTitle1Status.setVisibility( View.GONE );
    }

    private void showTlxhView( int tlxType ) {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, tlxhViews );
    }

    private void showTlxhUsView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, tlxhUsViews );
    }

    private void showStorage5kView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, storage5KViews );
        // Line chart tabs appear only for scolarType 4; every other value hides them.
        if (scolarType == 4) {
            MyUtils.showAllView( View.VISIBLE, lineChartTab );
        } else {
            MyUtils.hideAllView( View.GONE, lineChartTab );
        }
    }


    /**
     * Going through Double.toString keeps the decimal form of v1 rather than its binary expansion,
     * e.g. divide(10.0, 3, 2) gives 3.33 and 2.675 rounds to 2.68. A v2 of 0 throws
     * ArithmeticException, and NaN or infinite v1 throws NumberFormatException.
     */
    public double divide( double v1, int v2, int scale ) {
        BigDecimal b1 = new BigDecimal( Double.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( v2 + "" );
        return b1.divide( b2, scale, BigDecimal.ROUND_HALF_UP ).doubleValue();
    }

    private void initPlantId() {
        // Read only while attached to an activity; otherwise mPlantId keeps its last value.
        if (isAdded()) {
            mPlantId = getArguments().getString( "plantId" );
        }
    }


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventPlantMsg( MessagePlantEventBean bean ) {
        // Only type 3 triggers a reload; other types are ignored here.
        switch (bean.getType()) {
            case 3:
                refresh();
                break;
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventRespons( DatalogerOpera bean ) {
        // Exceptions from refresh are logged rather than thrown back into the event bus delivery.
        try {
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventRushVpp( String action ) {
        // Every String event reaches this method, so only the exact "VPP_DATA_RUSH" action
        // reloads.
        if ("VPP_DATA_RUSH".equals( action )) {
            try {
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshOverview(String plantId, boolean isVpp) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String result) {
                // Any exception inside this block stops the remaining header updates but is only
                // printed. Views set before the failure keep their new values.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        // Gson maps the response onto the bean. A JSON null body yields null,
                        // which skips all header updates.
                        mOverviewBean = new Gson().fromJson(result, Fragment1v3OverviewBean.class);
                        if (mOverviewBean != null) {
                            // Order matters: CO2, coal, tree must line up index by index with
                            // envIconResIds, envUnits and envNotes.
                            List<String> list = new ArrayList<>();
                            list.add(mOverviewBean.getFormulaCo2Str());
                            list.add(mOverviewBean.getFormulaCoalStr());
                            list.add(mOverviewBean.getTreeStr());
                            setEnviromentList(list);

                            // One alarm count is shown on every system layout's warning label,
                            // whichever layout is visible.
                            String alarm_warn = String.valueOf(mOverviewBean.getAlarmValue());
                            mHolder.mTvSysMixWarn.setText(alarm_warn);
                            mHolder.mTvSysStorageWarn.setText(alarm_warn);
                            mHolder.mTvSysAmterWarn.setText(alarm_warn);
                            mHolder.mTvSysInvWarn.setText(alarm_warn);
                            mHolder.mTvInv1YWarn.setText(alarm_warn);
                            mHolder.mTvInv1YWarn.setText(alarm_warn);
                            mHolder.tvSysSph10kWarn.setText(alarm_warn);

                            // instanceof also covers a missing child fragment, because
                            // findFragmentById returns null and null is never an instance.
                            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_modmidtl3xh_sync);
                            if (fragment instanceof ModMidTL3XHSyncFragment) {
                                ((ModMidTL3XHSyncFragment) fragment).refreshErrorNum(mOverviewBean);
                            }
                            //PV同步装置刷新
                            fragment = getChildFragmentManager().findFragmentById(R.id.fragment_pv_sync);
                            if (fragment instanceof PvSyncFragment) {
                                ((PvSyncFragment) fragment).refreshErrorNum(mOverviewBean);
                            }
                            fragment = getChildFragmentManager().findFragmentById(R.id.fragment_storage_sync);
                            if (fragment instanceof StorageSyncFragment) {
                                ((StorageSyncFragment) fragment).refreshErrorNum(mOverviewBean);
                            }

                            // A null getPlantBean() throws here and is caught below, so address,
                            // weather, energy and image are left unchanged.
                            String lat = mOverviewBean.getPlantBean().getPlant_lat();
                            String lng = mOverviewBean.getPlantBean().getPlant_lng();
                            String address = mOverviewBean.getPlantBean().getPlantAddress();
                            String city = mOverviewBean.getPlantBean().getCity();

                            // INVISIBLE keeps the hidden row's space so the header height stays
                            // fixed. The address is preferred over the city.
                            if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
                                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLlH1Address);
                                MyUtils.showAllView(mHolder.mLlH1NoAddress);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLlH1NoAddress);
                                MyUtils.showAllView(mHolder.mLlH1Address);
                                if (!TextUtils.isEmpty(address)) {
                                    mHolder.mTvH1Address.setText(address);
                                } else {
                                    mHolder.mTvH1Address.setText(city);
                                }
                            }
                            // Both navigation icons need coordinates, plus either getLanguage() of
                            // 0 or a positive MyUtils.isGoogleAvailability check. GONE removes
                            // their space.
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && (getLanguage() == 0 || MyUtils.isGoogleAvailability(getActivity()))) {
                                MyUtils.showAllView(mHolder.mIvH1AddressNav, mHolder.mIvH1NoAddressNav);
                            } else {
                                MyUtils.hideAllView(View.GONE, mHolder.mIvH1AddressNav, mHolder.mIvH1NoAddressNav);
                            }
                            //天气
                            if (mOverviewBean.getWeatherMap().isSuccess()) {
                                mHolder.mIvH1Weather.setImageResource(MyUtilsV2.getWeatherIconByCondCode(mOverviewBean.getWeatherMap().getCond_code()));
                                // This produces "condition,temperature", for example "Sunny,25"
                                // from cond_txt "Sunny" and newTmp "25".
                                String temp = String.format("%s,%s", mOverviewBean.getWeatherMap().getCond_txt(), mOverviewBean.getWeatherMap().getNewTmp());
                                mHolder.mTvH1Temp.setText(temp);
                                MyUtils.showAllView(mHolder.mIvH1Weather, mHolder.mTvH1Temp);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mHolder.mIvH1Weather, mHolder.mTvH1Temp);
                            }
                            //电站总功率，建站日期
                            mHolder.mTvH1TotalPower.setText(mOverviewBean.getNominalPowerStr());
                            mHolder.mTvH1CreateTime.setText(mOverviewBean.getPlantBean().getCreateDateText());

                            //能量
                            mHolder.mTvH1TodayEnergy.setText(mOverviewBean.getTodayValue());
                            mHolder.mTvH1MonthEnergy.setText(mOverviewBean.getMonthValue());
                            mHolder.mTvH1TotalEnergy.setText(mOverviewBean.getTotalValue());

                            //当前功率
                            mHolder.mTvInv1NowPower.setText(mOverviewBean.getPowerValue() + "W");
                            // The same raw string is kept in invTodayPpv for later use.
                            invTodayPpv = mOverviewBean.getPowerValue();

                            String imgurl = mOverviewBean.getPlantBean().getPlantImgName();
                            String user_account = mOverviewBean.getPlantBean().getUserAccount();
                            //电站图片
                            if (!TextUtils.isEmpty(imgurl)) {
                                // The URL is the image prefix, then the account, "/" and the file
                                // name. For example, account "u1" and file "a.jpg" give prefix +
                                // "u1/a.jpg".
                                String realurl = Urlsutil.getPlantImageInfo + user_account + "/" + imgurl;
                                GlideUtils.getInstance().showImageContext(mContext,
                                        R.drawable.image, R.drawable.image,
                                        realurl, mHolder.mVH1Container);
                            } else {
                                // With no image name, the placeholder drawable is shown as the
                                // image itself.
                                GlideUtils.getInstance().showImageContext(mContext,
                                        R.drawable.image, R.drawable.image,
                                        R.drawable.image, mHolder.mVH1Container);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs even when the result is empty, unparsable or the view update threw, so
                // the device list still reloads. It passes the field mPlantId, not the plantId
                // parameter.
                if (!isVpp) {
                    // The list refresh is skipped when isVpp is true.
                    refresh(2, mPlantId);
                }
            }

            @Override
            public void LoginError(String msg) {
            }
        });
    }

    /**
     * The row count comes from envIconResIds. envUnits and envNotes must be at least as long, or
     * indexing throws.
     */
    private void setEnviromentList(List<String> datas) {
        List<OVEnviromentBean> list = new ArrayList<>();
        for (int i = 0, len = envIconResIds.length; i < len; i++) {
            OVEnviromentBean envBean = new OVEnviromentBean();
            envBean.setResIconId(envIconResIds[i]);
            // Content is filled only when datas covers every row. A shorter or null list leaves
            // all rows without content rather than some.
            if (datas != null && datas.size() >= len) {
                envBean.setContent(datas.get(i));
            }
            envBean.setUnit(envUnits[i]);
            envBean.setNote(envNotes[i]);
            list.add(envBean);
        }
        // This replaces the whole environment list instead of appending to it.
        mEnviromentAdapter.replaceData(list);
    }

    /**
     * 分享的回调
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * 分享成功回调
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        com.welbedex.shinephone.util.T.make(R.string.all_success, getActivity());
    }

    /**
     * 分享错误回调
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // getMessage() may return null, which is then shown as the text "null" after the comma.
        com.welbedex.shinephone.util.T.make(getString(R.string.all_failed) + "," + throwable.getMessage(), getActivity());
    }

    /**
     * 分享取消回调
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        com.welbedex.shinephone.util.T.make(R.string.all_no, getActivity());
    }

    /**
     * The bean always comes from mAdapter, whatever adapter raised the click.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Here plantId is not set on the bean, unlike the content child click.
        ShineDeviceBean bean = mAdapter.getItem(position);
        DeviceListActivity.toDeviceDetail(getContext(), mPlantId, bean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final ShineDeviceBean bean = mAdapter.getItem(position);
        final int viewId = view.getId();
        //点击进入设备详情
        if (viewId == R.id.content) {
            try {
                // The bean gets this fragment's plant id only for clicks from mAdapter. Other
                // adapters' content clicks do nothing.
                if (adapter == mAdapter) {
                    bean.setPlantId(mPlantId);
                    DeviceListActivity.toDeviceDetail(getContext(), mPlantId, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.tv_top) {
            // The current time in milliseconds, as a string, is stored as the bean's timeId before
            // it is saved.
            bean.setTimeId(System.currentTimeMillis() + "");
            bean.setUserId(Cons.userId);
            // This uses the global Cons.plant, not mPlantId.
            bean.setPlantId(Cons.plant);
            // The bean is persisted first, then the in-memory list is re-sorted with
            // MyFragmentV1Top. Both must happen before the adapter is notified.
            SqliteUtil.ids(bean);
            Collections.sort(mDeviceList, new MyFragmentV1Top());
            mAdapter.notifyDataSetChanged();
            // The view scrolls to the top so the re-sorted first row is in view.
            mRecyclerView.scrollToPosition(0);
            // This remembers the most recently pinned device. refresh() then reloads the list.
            mTopItem = bean;
            refresh();
        } else if (viewId == R.id.tv_edit) {
            // When Cons.isflag is set, editing is refused and the edit screen is never opened.
            if (Cons.isflag) {
                com.welbedex.shinephone.util.T.toast(R.string.all_experience);
                return;
            }
            String deviceStatus=bean.getDeviceType();
            String deviceId= bean.getDeviceSn();
            String deviceAilas=bean.getDeviceAilas();
            // The id passed on depends on the device type. Chargers use devId. Boost devices use
            // datalogSn + "_" + address, for example "AB12" and "3" give "AB12_3". All other types
            // use deviceSn.
            if("charger".equals(deviceStatus)){
                //如果是CharGer类型，deviceId从devId获取
                deviceId=bean.getDevId();
                deviceAilas=bean.getAlias();
            }else if("boost".equals(deviceStatus)){
                //如果是Boost类型，deviceId从datalogsn_address获取
                deviceId=bean.getDatalogSn()+"_"+bean.getAddress();
                deviceAilas=bean.getAlias();
            }
            Intent intent = new Intent(getActivity(), EditDeviceActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("deviceType", bean.getDeviceType());
            intent.putExtra("deviceAilas", bean.getDeviceAilas());
            intent.putExtra("invType", bean.getInvType());
            startActivity(intent);
        }
    }

    //设备删除事件刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeleteDiviceMsg deleteDiviceMsg) {
        refresh();
    }

    //设备编辑事件刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeviceEditNameSucessMsg deleteDiviceMsg) {
        refresh();
    }

    /**
     * Holds the header views bound with ButterKnife, together with per-chart date and series
     * visibility state. Each chart (inverter, mix, storage, 5k storage, meter) keeps its own date
     * string and date type.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        private String[] energyTitlesStorage5k;
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        List<String> barLables;
        List<String> barLablesStorage;
        private List<ArrayList<BarEntry>> barDataList;
        public List<ArrayList<Entry>> dataList5;
        private List<ArrayList<Entry>> dataListLine;
        List<ArrayList<Entry>> dataList;
        private List<List<BarEntry>> dataListBar;
        private List<ArrayList<BarEntry>> barDataList5;
        List<IBarDataSet> barSetDatas;
        private String[] energyTitles;
        private String[] energyTitles2;
        private Calendar calendar;
        private CommonPopupWindow dataTypeWindow;
        private SystemOperationInfoPopup infoPopup;
        private float barEnd;
        public DropdownLayout dropdownLayoutEnMix;

        @BindView(R.id.cl_wit_chart_overview)
        ConstraintLayout clWitChartOverView;

        @BindView(R.id.div_dynamo_power)
        public DirectionAnimView divDynamoPower;
        @BindView(R.id.iv_anim1)
        public DirectionAnimView ivAnim1;
        @BindView(R.id.iv_anim2)
        public DirectionAnimView ivAnim2;
        @BindView(R.id.iv_anim3)
        public DirectionAnimView ivAnim3;
        @BindView(R.id.div_load_sph10k_1)
        public DirectionAnimView divloadSph10k1;
        @BindView(R.id.energy_progress1)
        public EnergyProgress energyProgress1;
        @BindView(R.id.energy_progress2)
        public EnergyProgress energyProgress2;
        @BindView(R.id.energy_progress3)
        public EnergyProgress energyProgress3;
        @BindView(R.id.iv_sys_sph10k_pv)
        public ImageView ivSysSph10kPv;
        @BindView(R.id.div_ppv_sph10k)
        public DirectionAnimView divPpvSph10k;
        @BindView(R.id.div_grid_sph10k)
        public DirectionAnimView divGridSph10k;
        @BindView(R.id.div_load_sph10k_2)
        public DirectionAnimView divloadSph10k2;


        //*************************WIT电池相关
        @BindView(R.id.lineCSocChargeEnWix)
        public LineChart lineCSocChargeEnWit;
        @BindView(R.id.barCBatEnWit)
        public BarChart barCBatEnWit;
        @BindView(R.id.lineCSocEnWix)
        public LineChart lineCSocEnWit;

        @BindView(R.id.div_bat_tl3a)
        public DirectionAnimView divBatTl3a;
        @BindView(R.id.div_tl3a_load)
        public DirectionAnimView divTl3aLoad;
        @BindView(R.id.iv_load_tl3a)

        ImageView ivLoadTl3a;
        @BindView(R.id.div_load_tl3a)
        public DirectionAnimView divLoadTl3a;

        @BindView(R.id.iv_ppv_tl3a)
        public ImageView ivPpvTl3a;
        @BindView(R.id.div_tl3a_ppv)
        public DirectionAnimView divTl3aPpv;

        @BindView(R.id.iv_tl3a_grid)
        ImageView ivTl3aGrid;
        @BindView(R.id.iv_tl3a)
        ImageView ivTl3a;
        @BindView(R.id.div_tl3a_grid_other1)
        public DirectionAnimView divTl3aGridOther1;
        @BindView(R.id.div_tl3a_grid_other2)
        public DirectionAnimView divTl3aGridOther2;
        @BindView(R.id.div_grid_other3_tl3a)
        public DirectionAnimView divTl3aGridOther3;
        @BindView(R.id.bv_tl3a_bat)
        public BatteryView bvTl3aBat;
        @BindView(R.id.iv_tl3a_2)
        public ImageView ivTl3a2;
        @BindView(R.id.div_tl3a_2)
        public DirectionAnimView divTl3a2;

        @BindView(R.id.div_bat_sph10k_1)
        public DirectionAnimView divBatSph10k1;
        @BindView(R.id.div_bat_sph10k_2)
        public DirectionAnimView divBatSph10k2;
        @BindView(R.id.bv_sph10k_bat)
        public BatteryView bvSph10kBat;

        @BindView(R.id.iv_sys_sph10k_detail)
        public ImageView ivSysSph10kDetail;


        @BindView(R.id.iv_mix_bat)
        public ImageView ivMixBat;
        @BindView(R.id.iv_wit_pre)
        ImageView ivWitPre;
        @BindView(R.id.iv_wit_next)
        ImageView ivWitNext;
        @BindView(R.id.barchart_wit)
        public BarChart barChartWit;
        @BindView(R.id.flexbox_chart_lenged)
        public FlexboxLayout flexboxLayout;
        @BindView(R.id.iv_inv_anim1)
        DirectionAnimView ivInvAnim1;
        @BindView(R.id.iv_inv_anim2)
        DirectionAnimView ivInvAnim2;
        @BindView(R.id.iv_sys_sph10_grid)
        public ImageView ivSysSph10Grid;
        @BindView(R.id.iv_pull)
        ImageView ivPull;
        @BindView(R.id.fl_line_gro)
        public RelativeLayout flLineGro;
        @BindView(R.id.energyMix)
        View energyMix;
        @BindView(R.id.energyStorage)
        View energyStorage;
        @BindView(R.id.energyStorage5k)
        View energyStorage5k;
        @BindView(R.id.energyAmeter)
        View energyAmeter;
        @BindView(R.id.invChart)
        View invChart;
        @BindView(R.id.energy_wit)
        View energyWit;
        @BindView(R.id.enTlxOverview)
        View enTlxOverview;
        @BindView(R.id.iv_pv_power_tip)
        public ImageView ivPvPowerTip;
        @BindView(R.id.iv_gro1_icon)
        public ImageView ivGro1Icon;
        @BindView(R.id.iv_gro2_icon)
        public ImageView ivGro2Icon;
        @BindView(R.id.iv_gro3_icon)
        public ImageView ivGro3Icon;
        @BindView(R.id.iv_gro_dir_2)
        public ImageView ivGroDir2;
        @BindView(R.id.iv_gro_dir_3)
        public ImageView ivGroDir3;
        @BindView(R.id.iv_todyele_tips)
        public ImageView ivTodyeleTips;
        @BindView(R.id.iv_sys_sph10k_circle)
        public ImageView ivSysSph10kCircle;
        @BindView(R.id.fcv_fresh)
        public FragmentContainerView fcvFreh;


        @BindView(R.id.deviceListTitle)
        View deviceListTitle;
        /**
         * ButterKnife fills these fields only when the holder is bound to an inflated view. Before
         * that, every bound field is null. None is marked nullable, so each id here must exist in
         * the bound layout, or binding throws.
         */
        @BindView(R.id.linechart_wit)
        public LineChart lineChartWit;
        @BindView(R.id.ll_gro1)
        public LinearLayout llGro1;
        @BindView(R.id.ll_gro2)
        public LinearLayout llGro2;
        @BindView(R.id.ll_gro3)
        public LinearLayout llGro3;
        @BindView(R.id.ll_note)
        public LinearLayout llNote;
        @BindView(R.id.ll_soc)
        public LinearLayout llSoc;
        @BindView(R.id.lott_sys_sph10k)
        public LottieAnimationView lottSysSph10k;
        /**
         * Bound fields cannot be private, because the binder ButterKnife generates assigns them
         * directly. Package visibility is the narrowest allowed. The public ones can be reached
         * from outside the package, so narrowing them can break callers there.
         */
        @BindView(R.id.activity_storagy)
        RelativeLayout mActivityStoragy;
        @BindView(R.id.autoFitTextView5)
        AutoFitTextView mAutoFitTextView5;
        @BindView(R.id.barCBatEnMix)
        public BarChart mBarCBatEnMix;
        /**
         * Ids keep their spelling exactly as declared in the layout, even where it differs from
         * neighbouring names. Correcting the spelling here alone leaves an id that no longer
         * exists, and the build fails.
         */
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.barCEnMix)
        public BarChart mBarCEnMix;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        /**
         * Custom battery view bound by id like the standard widgets. It is public, so code outside
         * this holder can drive it directly.
         */
        @BindView(R.id.bvSysMixBat)
        public BatteryView mBvSysMixBat;
        @BindView(R.id.clEnAmeterChart1)
        ConstraintLayout mClEnAmeterChart1;
        @BindView(R.id.clEnAmeterChart2)
        ConstraintLayout mClEnAmeterChart2;
        @BindView(R.id.clEnMixChart1)
        ConstraintLayout mClEnMixChart1;
        @BindView(R.id.clEnMixChart2)
        ConstraintLayout mClEnMixChart2;
        @BindView(R.id.clEnSotrage5kChart1)
        ConstraintLayout mClEnSotrage5kChart1;
        @BindView(R.id.clEnSotrage5kChart2)
        ConstraintLayout mClEnSotrage5kChart2;
        @BindView(R.id.clEnStorageChart1)
        ConstraintLayout mClEnStorageChart1;
        @BindView(R.id.clEnStorageChart2)
        ConstraintLayout mClEnStorageChart2;
        @BindView(R.id.flCancleLooper)
        FrameLayout mFlCancleLooper;
        @BindView(R.id.flSocDeviceSelector)
        FrameLayout mFlSocDeviceSelector;
        @BindView(R.id.flTitleEnAmeter)
        FrameLayout mFlTitleEnAmeter;
        @BindView(R.id.flTitleEnMix)
        FrameLayout mFlTitleEnMix;
        @BindView(R.id.frameNote)
        FrameLayout mFrameNote;
        /**
         * A ConstraintLayout Group applies its own visibility to every view it references. Showing
         * or hiding a whole flow path should go through the group, since a setVisibility call on a
         * single member is overridden when the group next updates.
         */
        @BindView(R.id.group1EnSotrage5k)
        Group mGroup1EnSotrage5k;
        @BindView(R.id.groupAmterDown1)
        Group mGroupAmterDown1;
        @BindView(R.id.groupAmterLeft4)
        Group mGroupAmterLeft4;
        @BindView(R.id.groupAmterPoint1)
        Group mGroupAmterPoint1;
        @BindView(R.id.groupAmterPoint2)
        Group mGroupAmterPoint2;
        @BindView(R.id.groupAmterPoint4)
        Group mGroupAmterPoint4;
        @BindView(R.id.groupAmterRight2)
        Group mGroupAmterRight2;
        @BindView(R.id.groupAmterRight4)
        Group mGroupAmterRight4;
        @BindView(R.id.groupDown1)
        Group mGroupDown1;
        @BindView(R.id.groupDown3)
        Group mGroupDown3;
        @BindView(R.id.groupLeft4)
        Group mGroupLeft4;
        @BindView(R.id.groupPoint1)
        Group mGroupPoint1;
        @BindView(R.id.groupPoint2)
        Group mGroupPoint2;
        @BindView(R.id.groupPoint3)
        Group mGroupPoint3;
        @BindView(R.id.groupPoint4)
        Group mGroupPoint4;
        @BindView(R.id.groupRight2)
        Group mGroupRight2;
        @BindView(R.id.groupRight4)
        Group mGroupRight4;
        @BindView(R.id.groupUp3)
        Group mGroupUp3;
        /**
         * Guidelines position other views through constraints and are never drawn themselves.
         * Moving one shifts every view constrained to it.
         */
        @BindView(R.id.guide1EnTlx)
        Guideline mGuide1EnTlx;
        @BindView(R.id.guide2EnTlx)
        Guideline mGuide2EnTlx;
        @BindView(R.id.guideCenterV)
        Guideline mGuideCenterV;
        @BindView(R.id.iv1)
        ImageView mIv1;
        @BindView(R.id.iv2)
        ImageView mIv2;
        @BindView(R.id.iv3)
        ImageView mIv3;
        @BindView(R.id.iv4)
        ImageView mIv4;
        @BindView(R.id.iv5)
        ImageView mIv5;
        @BindView(R.id.iv6)
        ImageView mIv6;
        @BindView(R.id.ivAmeterDown11)
        ImageView mIvAmeterDown11;
        @BindView(R.id.ivAmeterDown12)
        ImageView mIvAmeterDown12;
        @BindView(R.id.ivAmeterDown13)
        ImageView mIvAmeterDown13;
        @BindView(R.id.ivAmeterLeft41)
        ImageView mIvAmeterLeft41;
        @BindView(R.id.ivAmeterLeft42)
        ImageView mIvAmeterLeft42;
        @BindView(R.id.ivAmeterLeft43)
        ImageView mIvAmeterLeft43;
        @BindView(R.id.ivAmeterPoint11)
        ImageView mIvAmeterPoint11;
        @BindView(R.id.ivAmeterPoint12)
        ImageView mIvAmeterPoint12;
        @BindView(R.id.ivAmeterPoint13)
        ImageView mIvAmeterPoint13;
        @BindView(R.id.ivAmeterPoint21)
        ImageView mIvAmeterPoint21;
        @BindView(R.id.ivAmeterPoint22)
        ImageView mIvAmeterPoint22;
        @BindView(R.id.ivAmeterPoint23)
        ImageView mIvAmeterPoint23;
        @BindView(R.id.ivAmeterPoint41)
        ImageView mIvAmeterPoint41;
        @BindView(R.id.ivAmeterPoint42)
        ImageView mIvAmeterPoint42;
        @BindView(R.id.ivAmeterPoint43)
        ImageView mIvAmeterPoint43;
        @BindView(R.id.ivAmeterRight21)
        ImageView mIvAmeterRight21;
        @BindView(R.id.ivAmeterRight22)
        ImageView mIvAmeterRight22;
        @BindView(R.id.ivAmeterRight23)
        ImageView mIvAmeterRight23;
        @BindView(R.id.ivAmeterRight41)
        ImageView mIvAmeterRight41;
        @BindView(R.id.ivAmeterRight42)
        ImageView mIvAmeterRight42;
        @BindView(R.id.ivAmeterRight43)
        ImageView mIvAmeterRight43;
        @BindView(R.id.ivDeviceListTitleAll)
        ImageView mIvDeviceListTitleAll;
        @BindView(R.id.ivEnAmeterFull)
        ImageView mIvEnAmeterFull;
        @BindView(R.id.ivEnAmeterNext)
        ImageView mIvEnAmeterNext;
        @BindView(R.id.ivEnAmeterPre)
        ImageView mIvEnAmeterPre;
        @BindView(R.id.ivEnMixFull)
        ImageView mIvEnMixFull;
        @BindView(R.id.ivEnMixNext)
        ImageView mIvEnMixNext;
        @BindView(R.id.ivEnMixPre)
        ImageView mIvEnMixPre;
        @BindView(R.id.ivEnSotrage5kFull)
        ImageView mIvEnSotrage5kFull;
        @BindView(R.id.ivEnSotrage5kNext)
        ImageView mIvEnSotrage5kNext;
        @BindView(R.id.ivEnSotrage5kPre)
        ImageView mIvEnSotrage5kPre;
        @BindView(R.id.ivEnStorageFull)
        ImageView mIvEnStorageFull;
        @BindView(R.id.ivEnStorageNext)
        ImageView mIvEnStorageNext;
        @BindView(R.id.ivEnStoragePre)
        ImageView mIvEnStoragePre;
        @BindView(R.id.ivH1AddressNav)
        ImageView mIvH1AddressNav;
        @BindView(R.id.ivH1CreateTimeNote)
        ImageView mIvH1CreateTimeNote;
        @BindView(R.id.ivH1MonthEnergyNote)
        ImageView mIvH1MonthEnergyNote;
        @BindView(R.id.ivH1NoAddressNav)
        ImageView mIvH1NoAddressNav;
        @BindView(R.id.ivH1PlantDetail)
        ImageView mIvH1PlantDetail;
        @BindView(R.id.ivH1TodayEnergy)
        ImageView mIvH1TodayEnergy;
        @BindView(R.id.ivH1TotalEnergyNote)
        ImageView mIvH1TotalEnergyNote;
        @BindView(R.id.ivH1TotalPowerNote)
        ImageView mIvH1TotalPowerNote;
        @BindView(R.id.ivH1Weather)
        ImageView mIvH1Weather;
        @BindView(R.id.ivId1)
        ImageView mIvId1;
        @BindView(R.id.ivId2)
        ImageView mIvId2;
        @BindView(R.id.ivId3)
        ImageView mIvId3;
        @BindView(R.id.ivId4)
        ImageView mIvId4;
        @BindView(R.id.ivInv1ChartFull)
        ImageView mIvInv1ChartFull;
        @BindView(R.id.ivInv1ChartNext)
        ImageView mIvInv1ChartNext;
        @BindView(R.id.ivInv1ChartPre)
        ImageView mIvInv1ChartPre;
        @BindView(R.id.ivInv1Icon)
        ImageView mIvInv1Icon;
        @BindView(R.id.ivInv1IconCircle)
        ImageView mIvInv1IconCircle;
        @BindView(R.id.ivInv1IconGrid)
        ImageView mIvInv1IconGrid;
        @BindView(R.id.ivInv1IconSolar)
        ImageView mIvInv1IconSolar;
        @BindView(R.id.ivInv1YGrid)
        ImageView mIvInv1YGrid;
        @BindView(R.id.ivInv1YIcon)
        ImageView mIvInv1YIcon;
        @BindView(R.id.ivInv1YIconCircle)
        ImageView mIvInv1YIconCircle;
        @BindView(R.id.ivInv1YId1)
        ImageView mIvInv1YId1;
        @BindView(R.id.ivInv1YId2)
        ImageView mIvInv1YId2;
        @BindView(R.id.ivInv1YId3)
        ImageView mIvInv1YId3;
        @BindView(R.id.ivInv1YId4)
        ImageView mIvInv1YId4;
        @BindView(R.id.ivInv1YSolar)
        ImageView mIvInv1YSolar;
        @BindView(R.id.ivInv1YWarn)
        ImageView mIvInv1YWarn;
        @BindView(R.id.ivInv1YWaterPump)
        ImageView mIvInv1YWaterPump;
        @BindView(R.id.ivInv1YWaterTank)
        ImageView mIvInv1YWaterTank;
        @BindView(R.id.ivMixDown11)
        ImageView mIvMixDown11;
        @BindView(R.id.ivMixDown12)
        ImageView mIvMixDown12;
        @BindView(R.id.ivMixDown13)
        ImageView mIvMixDown13;
        @BindView(R.id.ivMixDown31)
        ImageView mIvMixDown31;
        @BindView(R.id.ivMixDown32)
        ImageView mIvMixDown32;
        @BindView(R.id.ivMixDown33)
        ImageView mIvMixDown33;
        @BindView(R.id.ivMixLeft41)
        ImageView mIvMixLeft41;
        @BindView(R.id.ivMixLeft42)
        ImageView mIvMixLeft42;
        @BindView(R.id.ivMixLeft43)
        ImageView mIvMixLeft43;
        @BindView(R.id.ivMixPoint11)
        ImageView mIvMixPoint11;
        @BindView(R.id.ivMixPoint12)
        ImageView mIvMixPoint12;
        @BindView(R.id.ivMixPoint13)
        ImageView mIvMixPoint13;
        @BindView(R.id.ivMixPoint21)
        ImageView mIvMixPoint21;
        @BindView(R.id.ivMixPoint22)
        ImageView mIvMixPoint22;
        @BindView(R.id.ivMixPoint23)
        ImageView mIvMixPoint23;
        @BindView(R.id.ivMixPoint31)
        ImageView mIvMixPoint31;
        @BindView(R.id.ivMixPoint32)
        ImageView mIvMixPoint32;
        @BindView(R.id.ivMixPoint33)
        ImageView mIvMixPoint33;
        @BindView(R.id.ivMixPoint41)
        ImageView mIvMixPoint41;
        @BindView(R.id.ivMixPoint42)
        ImageView mIvMixPoint42;
        @BindView(R.id.ivMixPoint43)
        ImageView mIvMixPoint43;
        @BindView(R.id.ivMixRight21)
        ImageView mIvMixRight21;
        @BindView(R.id.ivMixRight22)
        ImageView mIvMixRight22;
        @BindView(R.id.ivMixRight23)
        ImageView mIvMixRight23;
        @BindView(R.id.ivMixRight41)
        ImageView mIvMixRight41;
        @BindView(R.id.ivMixRight42)
        ImageView mIvMixRight42;
        @BindView(R.id.ivMixRight43)
        ImageView mIvMixRight43;
        @BindView(R.id.ivMixUp31)
        ImageView mIvMixUp31;
        @BindView(R.id.ivMixUp32)
        ImageView mIvMixUp32;
        @BindView(R.id.ivMixUp33)
        ImageView mIvMixUp33;
        @BindView(R.id.ivSunBgPanelChart)
        ImageView mIvSunBgPanelChart;
        @BindView(R.id.ivSysAmterGrid)
        public ImageView mIvSysAmterGrid;
        @BindView(R.id.ivSysAmterHome)
        ImageView mIvSysAmterHome;
        @BindView(R.id.ivSysAmterIcon)
        ImageView mIvSysAmterIcon;
        @BindView(R.id.ivSysAmterIconCircle)
        ImageView mIvSysAmterIconCircle;
        @BindView(R.id.ivSysAmterPV)
        ImageView mIvSysAmterPV;
        @BindView(R.id.ivSysAmterWarn)
        ImageView mIvSysAmterWarn;
        @BindView(R.id.ivSysMixDetail)
        ImageView mIvSysMixDetail;
        @BindView(R.id.ivSysMixGrid)
        ImageView mIvSysMixGrid;
        @BindView(R.id.ivSysMixHome)
        ImageView mIvSysMixHome;
        @BindView(R.id.ivSysMixIcon)
        public ImageView mIvSysMixIcon;
        @BindView(R.id.ivSysMixIconCircle)
        public ImageView mIvSysMixIconCircle;
        @BindView(R.id.ivSysMixPV)
        ImageView mIvSysMixPV;
        @BindView(R.id.ivSysMixWarn)
        ImageView mIvSysMixWarn;
        @BindView(R.id.ivSysStorageWarn)
        ImageView mIvSysStorageWarn;
        @BindView(R.id.ivSysTitle1Sn)
        ImageView mIvSysTitle1Sn;
        @BindView(R.id.ivToGridEnTlxOvervew)
        ImageView mIvToGridEnTlxOvervew;
        @BindView(R.id.ivToday1EnTlxOvervew)
        ImageView mIvToday1EnTlxOvervew;
        @BindView(R.id.ivToday2EnTlxOvervew)
        ImageView mIvToday2EnTlxOvervew;
        @BindView(R.id.ivToday3EnTlxOvervew)
        ImageView mIvToday3EnTlxOvervew;
        @BindView(R.id.line0)
        View mLine0;
        @BindView(R.id.line1)
        View mLine1;
        @BindView(R.id.line10)
        View mLine10;
        @BindView(R.id.line1Inv1Y)
        View mLine1Inv1Y;
        @BindView(R.id.line2)
        View mLine2;
        @BindView(R.id.line2Inv1Y)
        View mLine2Inv1Y;
        @BindView(R.id.line3)
        View mLine3;
        @BindView(R.id.line3Inv1Y)
        View mLine3Inv1Y;
        @BindView(R.id.line4)
        View mLine4;
        @BindView(R.id.line4Inv1Y)
        View mLine4Inv1Y;
        @BindView(R.id.line5)
        View mLine5;
        @BindView(R.id.line5Inv1Y)
        View mLine5Inv1Y;
        @BindView(R.id.line6)
        View mLine6;
        @BindView(R.id.line7)
        View mLine7;
        @BindView(R.id.line8)
        View mLine8;
        @BindView(R.id.line9)
        View mLine9;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;
        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.lineCSocEnMix)
        public LineChart mLineCSocEnMix;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.llH1Address)
        LinearLayout mLlH1Address;
        @BindView(R.id.llH1NoAddress)
        LinearLayout mLlH1NoAddress;
        @BindView(R.id.llLineCNoteEnAmeter)
        LinearLayout mLlLineCNoteEnAmeter;
        /**
         * Declared as a plain View, while its sibling legend containers use concrete layout types.
         * Binding checks only that the inflated view is assignable to the field type. Narrowing
         * this type must match the element used in the layout, or binding fails with a cast error.
         */
        @BindView(R.id.llLineCNoteEnMix)
        View mLlLineCNoteEnMix;
        /**
         * The field type must match the layout element. A ConstraintLayout here will not bind to a
         * LinearLayout with the same id.
         */
        @BindView(R.id.llLineCNoteEnSotrage5k)
        ConstraintLayout mLlLineCNoteEnSotrage5k;
        @BindView(R.id.llLineCNoteEnStorage)
        LinearLayout mLlLineCNoteEnStorage;
        @BindView(R.id.llSysStorageWarn)
        LinearLayout mLlSysStorageWarn;
        /**
         * Custom marquee view. Its field type must stay the same class as the element in the
         * layout for binding to succeed.
         */
        @BindView(R.id.looperMarquee)
        LooperMarqueeView mLooperMarquee;
        /**
         * Each flow diagram has its own Lottie view. Animations started on them keep running while
         * the view is attached, whether or not the diagram's group is visible.
         */
        @BindView(R.id.lottInv1)
        LottieAnimationView mLottInv1;
        @BindView(R.id.lottInv1Y)
        LottieAnimationView mLottInv1Y;
        @BindView(R.id.lottSysAmter)
        LottieAnimationView mLottSysAmter;
        @BindView(R.id.lottSysMix)
        public LottieAnimationView mLottSysMix;
        /**
         * The next two fields are plain state with no binding, so they may stay private and are
         * untouched by the binder.
         */
        private int mNowDeviceType;
        private List<StorageOverviewBean> mOverviewBeans;
        @BindView(R.id.pBarEpvEnAmeter)
        ProgressBar mPBarEpvEnAmeter;
        @BindView(R.id.pBarEpvEnMix)
        public ProgressBar mPBarEpvEnMix;
        @BindView(R.id.pBarEpvEnSotrage5k)
        ProgressBar mPBarEpvEnSotrage5k;
        @BindView(R.id.pBarEpvEnStorage)
        ProgressBar mPBarEpvEnStorage;
        @BindView(R.id.pBarEpvEnStorageTop)
        ProgressBar mPBarEpvEnStorageTop;
        @BindView(R.id.pBarSelfEnAmeter)
        ProgressBar mPBarSelfEnAmeter;
        @BindView(R.id.pBarSelfEnMix)
        public ProgressBar mPBarSelfEnMix;
        @BindView(R.id.pBarSelfEnSotrage5k)
        ProgressBar mPBarSelfEnSotrage5k;
        /**
         * The field name does not match the id it binds. The annotation id alone selects the view,
         * so renaming the field is free, but changing the id needs the layout to change with it.
         */
        @BindView(R.id.ll_panel_data)
        LinearLayout ll_component_data;
        @BindView(R.id.ll_panel_view)
        LinearLayout ll_component_view;
        /**
         * These animations are not views and are not bound. They stay null until assigned
         * elsewhere, so any use must come after that assignment.
         */
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;


        private float mDownLast = (float) 0.0;
        @BindView(R.id.ll_device_header)
        LinearLayout llDeviceHeader;
        /**
         * Each id is looked up in the view tree passed to bind. A required id that is absent, or a
         * view whose class does not fit the field type, throws at bind time rather than at first
         * use. Renaming an id in the layout means changing the annotation argument; the field name
         * itself can be anything.
         */
        @BindView(R.id.tvH1TodayEnergy)
        TextView mTvH1TodayEnergy;
        @BindView(R.id.tvH1TotalEnergy)
        TextView mTvH1TotalEnergy;
        @BindView(R.id.tvH1CreateTime)
        TextView mTvH1CreateTime;
        @BindView(R.id.tvH1TodayEnergyNote1)
        TextView mTvH1TodayEnergyNote1;
        @BindView(R.id.tvH1TodayEnergyNote2)
        TextView mTvH1TodayEnergyNote2;
        @BindView(R.id.tvH1TotalPowerNote)
        TextView mTvH1TotalPowerNote;
        @BindView(R.id.tvH1TotalPower)
        TextView mTvH1TotalPower;
        /**
         * Public fields can be read from outside com.welbedex.shinephone.server.fragment; the
         * unmarked ones only from inside it. No bound field may be private or static, because
         * ButterKnife's generated binder assigns them directly.
         */
        @BindView(R.id.rpBarSysMixCircle)
        public RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.tvSysMixWarn)
        TextView mTvSysMixWarn;
        /**
         * The declared type must be the layout's view class or a superclass of it. The three
         * AutoFit types here are not interchangeable unless one extends another, so check the XML
         * before changing a field's type.
         */
        @BindView(R.id.tvSysMixBatPower)
        public AutofitTextViewThree mTvSysMixBatPower;
        @BindView(R.id.tvSysMixBat)
        public AutofitTextViewThree mTvSysMixBat;
        @BindView(R.id.rlMarquee)
        RelativeLayout mRlMarquee;
        @BindView(R.id.tvH1TotalEnergyNote)
        TextView mTvH1TotalEnergyNote;
        @BindView(R.id.tvH1CreateTimeNote)
        TextView mTvH1CreateTimeNote;
        @BindView(R.id.tvSysAmterWarn)
        TextView mTvSysAmterWarn;
        @BindView(R.id.tvInv1YGridNote)
        AutoFitTextViewTwo mTvInv1YGridNote;
        @BindView(R.id.tvLine1Inv1Y)
        AutoFitTextViewTwo mTvLine1Inv1Y;
        @BindView(R.id.tvLineInv12Hc)
        TextView mTvLineInv12Hc;
        @BindView(R.id.tvInv1YGridSolar)
        AutoFitTextViewTwo mTvInv1YGridSolar;
        @BindView(R.id.tvInv1YTitleNote)
        AutoFitTextViewTwo mTvInv1YTitleNote;
        @BindView(R.id.tvSysMixGrid)
        public AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.tvLineInv12Qc)
        TextView mTvLineInv12Qc;
        @BindView(R.id.tvSysInvWarn)
        TextView mTvSysInvWarn;
        @BindView(R.id.tvCircleInv1Y)
        AutoFitTextViewTwo mTvCircleInv1Y;
        @BindView(R.id.tvLineInv12Qt)
        TextView mTvLineInv12Qt;
        @BindView(R.id.tvInv1YWaterPumpNote)
        AutoFitTextViewTwo mTvInv1YWaterPumpNote;
        @BindView(R.id.tvInv1YWarn)
        AutoFitTextViewTwo mTvInv1YWarn;
        @BindView(R.id.tvLine5Inv1Y)
        AutoFitTextViewTwo mTvLine5Inv1Y;
        @BindView(R.id.tvInv1YWaterTankNote)
        AutoFitTextViewTwo mTvInv1YWaterTankNote;
        @BindView(R.id.tvLine4Inv1Y)
        AutoFitTextViewTwo mTvLine4Inv1Y;
        @BindView(R.id.tvSysAmterFlux)
        AutoFitTextViewTwo mTvSysAmterFlux;
        @BindView(R.id.tvSysAmterPV)
        AutoFitTextViewTwo mTvSysAmterPV;
        @BindView(R.id.tvSysAmterHome)
        AutoFitTextViewTwo mTvSysAmterHome;
        @BindView(R.id.tvSysAmterGrid)
        AutoFitTextViewTwo mTvSysAmterGrid;
        @BindView(R.id.tvSysMixHome)
        public AutofitTextViewThree mTvSysMixHome;
        @BindView(R.id.tvSysMixPV)
        public AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.tvH1MonthEnergy)
        TextView mTvH1MonthEnergy;
        @BindView(R.id.tvH1MonthEnergyNote)
        TextView mTvH1MonthEnergyNote;
        @BindView(R.id.tvDeviceListTitle)
        TextView mTvDeviceListTitle;
        @BindView(R.id.tvDeviceListTitleAll)
        TextView mTvDeviceListTitleAll;
        /**
         * This RecyclerView sits inside the header and shows no rows until it has its own
         * LayoutManager and adapter, separate from whatever list the header belongs to.
         */
        @BindView(R.id.rvStorageOverview)
        RecyclerView mRvStorageOverview;
        @BindView(R.id.tvH1Address)
        TextView mTvH1Address;
        @BindView(R.id.tvH1Temp)
        TextView mTvH1Temp;
        @BindView(R.id.tvPacToGrid)
        AutoFitTextView mTvPacToGrid;
        @BindView(R.id.tvCapacity)
        AutoFitTextView mTvCapacity;
        @BindView(R.id.tvBat)
        AutoFitTextView mTvBat;
        @BindView(R.id.tvPacCharge)
        AutoFitTextView mTvPacCharge;
        @BindView(R.id.tvPv1)
        AutoFitTextView mTvPv1;
        @BindView(R.id.tvPv2)
        AutoFitTextView mTvPv2;
        @BindView(R.id.tvDryStatusEnTlxOvervew)
        public TextView mTvDryStatusEnTlxOvervew;
        @BindView(R.id.tvPanelNumPanelChart)
        TextView mTvPanelNumPanelChart;
        @BindView(R.id.tvPanelNumNotePanelChart)
        TextView mTvPanelNumNotePanelChart;
        @BindView(R.id.tvPanelPowerPanelChart)
        TextView mTvPanelPowerPanelChart;
        @BindView(R.id.tvPanelPowerNotePanelChart)
        TextView mTvPanelPowerNotePanelChart;
        /**
         * Total, Year, Month and Day are mutually exclusive only while they are direct RadioButton
         * children of rgInv1ChartTime. Wrapping them in another layout lets more than one stay
         * checked.
         */
        @BindView(R.id.rbInv1ChartTotal)
        RadioButton mRbInv1ChartTotal;
        @BindView(R.id.rbInv1ChartYear)
        RadioButton mRbInv1ChartYear;
        @BindView(R.id.rbInv1ChartMonth)
        RadioButton mRbInv1ChartMonth;
        @BindView(R.id.rbInv1ChartDay)
        RadioButton mRbInv1ChartDay;
        /**
         * The holder implements RadioGroup.OnCheckedChangeListener, so if it is attached to
         * several of the time groups (Inv1Chart, EnMix, EnStorage, EnSotrage5k, EnAmeter), a
         * single onCheckedChanged receives all of them and must branch on the group argument.
         * Calling check(id) from code also fires that callback, not only a user tap.
         */
        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;
        @BindView(R.id.tvAmeterChartTitle)
        TextView mTvAmeterChartTitle;
        /**
         * TabLayout callbacks receive only the Tab, not the TabLayout. If this holder listens to
         * mTabHeaderEnMix, mTabHeaderEnStorage and mTabHeaderEnSotrage5k, it has to find which
         * layout a tab belongs to before acting on it.
         */
        @BindView(R.id.tabHeaderEnMix)
        public TabLayout mTabHeaderEnMix;
        @BindView(R.id.tvEnMixGridOut)
        AutoFitTextView mTvEnMixGridOut;
        @BindView(R.id.tvEnMixBat)
        AutoFitTextView mTvEnMixBat;
        @BindView(R.id.tvEnMixPvOut)
        AutoFitTextView mTvEnMixPvOut;
        @BindView(R.id.tvEnMixHomeOut)
        AutoFitTextView mTvEnMixHomeOut;
        @BindView(R.id.tvEnMixStorageOut)
        AutoFitTextView mTvEnMixStorageOut;
        @BindView(R.id.tvEnMixTime)
        public TextView mTvEnMixTime;
        @BindView(R.id.tvBarCBatNoteEnMix)
        TextView mTvBarCBatNoteEnMix;
        /**
         * ProgressBar clamps progress to its min..max range. With the default max of 100,
         * setProgress(130) shows a full bar and setProgress(-5) an empty one, so out-of-range
         * ratios are never visible as such.
         */
        @BindView(R.id.pBarSelfEnStorageTop)
        ProgressBar mPBarSelfEnStorageTop;
        @BindView(R.id.tvSelfEnMix)
        public TextView mTvSelfEnMix;
        @BindView(R.id.tvSelf1NoteEnMix)
        TextView mTvSelf1NoteEnMix;
        @BindView(R.id.tvSelf1EnMix)
        public TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        public TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf2NoteEnMix)
        TextView mTvSelf2NoteEnMix;
        @BindView(R.id.tvSelf2EnMix)
        public TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        public TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf3EnMix)
        public TextView mTvSelf3EnMix;
        @BindView(R.id.tvSelfNoteEnMix)
        public TextView mTvSelfNoteEnMix;
        @BindView(R.id.tvEpvEnMix)
        public TextView mTvEpvEnMix;
        @BindView(R.id.tvEpvNoteEnMix)
        TextView mTvEpvNoteEnMix;
        @BindView(R.id.tvEpv1EnMix)
        public TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        public TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv1NoteEnMix)
        TextView mTvEpv1NoteEnMix;
        @BindView(R.id.tvEpv2EnMix)
        public TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        public TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvEpv2NoteEnMix)
        TextView mTvEpv2NoteEnMix;
        /**
         * Same rule as the Inv1Chart buttons: these four must stay direct children of rgEnMixTime
         * to stay mutually exclusive.
         */
        @BindView(R.id.rbEnMixTotal)
        RadioButton mRbEnMixTotal;
        @BindView(R.id.rbEnMixYear)
        RadioButton mRbEnMixYear;
        @BindView(R.id.rbEnMixMonth)
        RadioButton mRbEnMixMonth;
        @BindView(R.id.rbEnMixDay)
        RadioButton mRbEnMixDay;
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.tvRealTimePowerEnMix)
        public TextView mTvRealTimePowerEnMix;
        @BindView(R.id.tvFluxPowerEnMix)
        public TextView mTvFluxPowerEnMix;
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;
        @BindView(R.id.tvEnStorageGridOut)
        AutoFitTextView mTvEnStorageGridOut;
        @BindView(R.id.tvEnStoragePvOut)
        AutoFitTextView mTvEnStoragePvOut;
        @BindView(R.id.tvEnStorageHomeOut)
        AutoFitTextView mTvEnStorageHomeOut;
        @BindView(R.id.tvEnStorageStorageOut)
        AutoFitTextView mTvEnStorageStorageOut;
        @BindView(R.id.tvEnStorageTime)
        TextView mTvEnStorageTime;
        @BindView(R.id.tvBarCBatNoteEnStorage)
        TextView mTvBarCBatNoteEnStorage;
        /**
         * Same clamping as mPBarSelfEnStorageTop. A value computed as a fraction, for example
         * 0.42, must be scaled to the bar's max (42 of 100) before it is set, or it truncates to 0
         * when passed as an int.
         */
        @BindView(R.id.pBarSelfEnStorage)
        ProgressBar mPBarSelfEnStorage;
        @BindView(R.id.tvSelfEnStorage)
        TextView mTvSelfEnStorage;
        @BindView(R.id.tvSelf1NoteEnStorage)
        TextView mTvSelf1NoteEnStorage;
        @BindView(R.id.tvSelf1EnStorage)
        TextView mTvSelf1EnStorage;
        @BindView(R.id.tvSelf1PerEnStorage)
        TextView mTvSelf1PerEnStorage;
        @BindView(R.id.tvSelf2NoteEnStorage)
        TextView mTvSelf2NoteEnStorage;
        @BindView(R.id.tvSelf2EnStorage)
        TextView mTvSelf2EnStorage;
        @BindView(R.id.tvSelf2PerEnStorage)
        TextView mTvSelf2PerEnStorage;
        @BindView(R.id.tvSelf3NoteEnStorage)
        TextView mTvSelf3NoteEnStorage;
        @BindView(R.id.tvSelf3EnStorage)
        TextView mTvSelf3EnStorage;
        @BindView(R.id.tvSelfNoteEnStorage)
        TextView mTvSelfNoteEnStorage;
        @BindView(R.id.tvEnStorageBackGrid)
        AutoFitTextView mTvEnStorageBackGrid;
        @BindView(R.id.tvEpvEnStorage)
        TextView mTvEpvEnStorage;
        @BindView(R.id.tvEpvNoteEnStorage)
        TextView mTvEpvNoteEnStorage;
        @BindView(R.id.tvEpv1EnStorage)
        TextView mTvEpv1EnStorage;
        @BindView(R.id.tvEpv1PerEnStorage)
        TextView mTvEpv1PerEnStorage;
        @BindView(R.id.tvEpv1NoteEnStorage)
        TextView mTvEpv1NoteEnStorage;
        @BindView(R.id.tvEpv2EnStorage)
        TextView mTvEpv2EnStorage;
        @BindView(R.id.tvEpv2PerEnStorage)
        TextView mTvEpv2PerEnStorage;
        @BindView(R.id.tvEpv2NoteEnStorage)
        TextView mTvEpv2NoteEnStorage;
        @BindView(R.id.tvEpv3EnStorage)
        TextView mTvEpv3EnStorage;
        @BindView(R.id.tvEpv3NoteEnStorage)
        TextView mTvEpv3NoteEnStorage;
        /**
         * Exclusivity of these buttons depends on rgEnStorageTime being their direct parent.
         */
        @BindView(R.id.rbEnStorageTotal)
        RadioButton mRbEnStorageTotal;
        @BindView(R.id.rbEnStorageYear)
        RadioButton mRbEnStorageYear;
        @BindView(R.id.rbEnStorageMonth)
        RadioButton mRbEnStorageMonth;
        @BindView(R.id.rbEnStorageDay)
        RadioButton mRbEnStorageDay;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.tvEnSotrage5kGridOut)
        AutoFitTextView mTvEnSotrage5kGridOut;
        @BindView(R.id.tvEnSotrage5kPvOut)
        AutoFitTextView mTvEnSotrage5kPvOut;
        @BindView(R.id.tvEnSotrage5kHomeOut)
        AutoFitTextView mTvEnSotrage5kHomeOut;
        @BindView(R.id.tvEnSotrage5kStorageOut)
        AutoFitTextView mTvEnSotrage5kStorageOut;
        @BindView(R.id.tvEnSotrage5kTime)
        TextView mTvEnSotrage5kTime;
        @BindView(R.id.tvBarCBatNoteEnSotrage5k)
        TextView mTvBarCBatNoteEnSotrage5k;
        @BindView(R.id.tvSelfNoteEnAmeter)
        TextView mTvSelfNoteEnAmeter;
        @BindView(R.id.tvSelfEnAmeter)
        TextView mTvSelfEnAmeter;
        @BindView(R.id.tvSelf1NoteEnAmeter)
        TextView mTvSelf1NoteEnAmeter;
        @BindView(R.id.tvSelf1EnAmeter)
        TextView mTvSelf1EnAmeter;
        @BindView(R.id.tvSelf1PerEnAmeter)
        TextView mTvSelf1PerEnAmeter;
        @BindView(R.id.tvSelf2NoteEnAmeter)
        TextView mTvSelf2NoteEnAmeter;
        @BindView(R.id.tvSelf2EnAmeter)
        TextView mTvSelf2EnAmeter;
        @BindView(R.id.tvSelf2PerEnAmeter)
        TextView mTvSelf2PerEnAmeter;
        @BindView(R.id.tvEpvNoteEnAmeter)
        TextView mTvEpvNoteEnAmeter;
        @BindView(R.id.tvEpvEnAmeter)
        TextView mTvEpvEnAmeter;
        @BindView(R.id.tvEpv1NoteEnAmeter)
        TextView mTvEpv1NoteEnAmeter;
        @BindView(R.id.tvEpv1EnAmeter)
        TextView mTvEpv1EnAmeter;
        @BindView(R.id.tvEpv1PerEnAmeter)
        TextView mTvEpv1PerEnAmeter;
        @BindView(R.id.tvEpv2NoteEnAmeter)
        TextView mTvEpv2NoteEnAmeter;
        @BindView(R.id.tvEpv2EnAmeter)
        TextView mTvEpv2EnAmeter;
        @BindView(R.id.tvEpv2PerEnAmeter)
        TextView mTvEpv2PerEnAmeter;
        @BindView(R.id.tvSelfNoteEnSotrage5k)
        TextView mTvSelfNoteEnSotrage5k;
        @BindView(R.id.tvSelfEnSotrage5k)
        TextView mTvSelfEnSotrage5k;
        @BindView(R.id.tvSelf1NoteEnSotrage5k)
        TextView mTvSelf1NoteEnSotrage5k;
        @BindView(R.id.tvSelf1EnSotrage5k)
        TextView mTvSelf1EnSotrage5k;
        @BindView(R.id.tvSelf1PerEnSotrage5k)
        TextView mTvSelf1PerEnSotrage5k;
        @BindView(R.id.tvSelf2NoteEnSotrage5k)
        TextView mTvSelf2NoteEnSotrage5k;
        @BindView(R.id.tvSelf2EnSotrage5k)
        TextView mTvSelf2EnSotrage5k;
        @BindView(R.id.tvSelf2PerEnSotrage5k)
        TextView mTvSelf2PerEnSotrage5k;
        @BindView(R.id.tvEpvNoteEnSotrage5k)
        TextView mTvEpvNoteEnSotrage5k;
        @BindView(R.id.tvEpvEnSotrage5k)
        TextView mTvEpvEnSotrage5k;
        @BindView(R.id.tvEpv1NoteEnSotrage5k)
        TextView mTvEpv1NoteEnSotrage5k;
        @BindView(R.id.tvEpv1EnSotrage5k)
        TextView mTvEpv1EnSotrage5k;
        @BindView(R.id.tvEpv1PerEnSotrage5k)
        TextView mTvEpv1PerEnSotrage5k;
        @BindView(R.id.tvEpv2NoteEnSotrage5k)
        TextView mTvEpv2NoteEnSotrage5k;
        @BindView(R.id.tvEpv2EnSotrage5k)
        TextView mTvEpv2EnSotrage5k;
        @BindView(R.id.tvEpv2PerEnSotrage5k)
        TextView mTvEpv2PerEnSotrage5k;
        /**
         * Exclusivity of these buttons depends on rgEnSotrage5kTime being their direct parent.
         */
        @BindView(R.id.rbEnSotrage5kTotal)
        RadioButton mRbEnSotrage5kTotal;
        @BindView(R.id.rbEnSotrage5kYear)
        RadioButton mRbEnSotrage5kYear;
        @BindView(R.id.rbEnSotrage5kMonth)
        RadioButton mRbEnSotrage5kMonth;
        @BindView(R.id.rbEnSotrage5kDay)
        RadioButton mRbEnSotrage5kDay;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;
        @BindView(R.id.tvRealTimePowerEnAmeter)
        TextView mTvRealTimePowerEnAmeter;
        /**
         * Exclusivity of these buttons depends on rgEnAmeterTime being their direct parent.
         */
        @BindView(R.id.rbEnAmeterTotal)
        RadioButton mRbEnAmeterTotal;
        @BindView(R.id.rbEnAmeterYear)
        RadioButton mRbEnAmeterYear;
        @BindView(R.id.rbEnAmeterMonth)
        RadioButton mRbEnAmeterMonth;
        @BindView(R.id.rbEnAmeterDay)
        RadioButton mRbEnAmeterDay;
        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;
        @BindView(R.id.tvEnAmeterGridOut)
        AutoFitTextView mTvEnAmeterGridOut;
        @BindView(R.id.tvEnAmeterPvOut)
        AutoFitTextView mTvEnAmeterPvOut;
        @BindView(R.id.tvEnAmeterHomeOut)
        AutoFitTextView mTvEnAmeterHomeOut;
        @BindView(R.id.tvEnAmeterStorageOut)
        AutoFitTextView mTvEnAmeterStorageOut;
        @BindView(R.id.tvInv1ChartNote1)
        TextView mTvInv1ChartNote1;
        @BindView(R.id.tvInv1ChartTitle)
        TextView mTvInv1ChartTitle;
        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;
        @BindView(R.id.tvInv1NowPowerNote1)
        TextView mTvInv1NowPowerNote1;
        @BindView(R.id.tvInv1NowPower)
        TextView mTvInv1NowPower;
        @BindView(R.id.tvInv1NowPowerNote2)
        TextView mTvInv1NowPowerNote2;
        @BindView(R.id.tvPCharge)
        AutoFitTextView mTvPCharge;
        /**
         * ButterKnife fills these fields only after it is bound to this holder with the header
         * view. Until then they are null. ButterKnife also requires bound fields to be
         * non-private.
         */
        @BindView(R.id.vH1Container)
        ImageView mVH1Container;
        @BindView(R.id.tvToday1EnTlxOvervew)
        TextView mTvToday1EnTlxOvervew;
        @BindView(R.id.tvToday1ValueEnTlxOvervew)
        TextView mTvToday1ValueEnTlxOvervew;
        @BindView(R.id.tvToday2EnTlxOvervew)
        TextView mTvToday2EnTlxOvervew;
        @BindView(R.id.tvToday2ValueEnTlxOvervew)
        TextView mTvToday2ValueEnTlxOvervew;
        @BindView(R.id.tvToday3EnTlxOvervew)
        TextView mTvToday3EnTlxOvervew;
        @BindView(R.id.tvToday3ValueEnTlxOvervew)
        TextView mTvToday3ValueEnTlxOvervew;
        @BindView(R.id.tvToGridNoteEnTlxOvervew)
        TextView mTvToGridNoteEnTlxOvervew;
        @BindView(R.id.tvToGridEnTlxOvervew)
        TextView mTvToGridEnTlxOvervew;
        @BindView(R.id.sysInv)
        View sysInv;
        @BindView(R.id.sysTitle)
        View sysTitle;
        @BindView(R.id.panel_entrance)
        LinearLayout neo_component_entrance;
        @BindView(R.id.quick_setup)
        View quickSetup;
        @BindView(R.id.qst_setup)
        QuickSetupView setupView;
        @BindView(R.id.panelChart)
        View panelChart;
        @BindView(R.id.vContainerPanelChart)
        View mVContainerPanelChart;
        @BindView(R.id.sysMix)
        View sysMix;

        @BindView(R.id.sysAmeter)
        View sysAmeter;

        @BindView(R.id.sysInvYang)
        View sysInvYang;

        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;

        @BindView(R.id.vContainerEnAmeterFlux)
        View mVContainerEnAmeterFlux;
        @BindView(R.id.vDeviceListTitleAll)
        View mVDeviceListTitleAll;
        @BindView(R.id.tab_head_wit)
        public TabLayout tabHeadWit;
        @BindView(R.id.rg_wit_date)
        RadioGroup rgWitDate;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;
        @BindView(R.id.vSysTitle1Sn)
        View mVSysTitle1Sn;
        public Fragment1v3OverviewAdapter mV3OverviewAdapter;

        @BindView(R.id.sysStorage)
        View sysStorage;
        @BindView(R.id.storageOverview)
        View storageOverview;
        @BindView(R.id.view_EnMixHomeOut)
        View view_EnMixHomeOut;
        @BindView(R.id.view_EnMixStorageOut)
        View view_EnMixStorageOut;
        @BindView(R.id.tvEnMixBDisCharge)
        AutoFitTextView tvEnMixBDisCharge;
        @BindView(R.id.vEnMixBDisChargeNote)
        View vEnMixBDisChargeNote;
        @BindView(R.id.tvEnMixGrid)
        TextView tvEnMixGrid;
        @BindView(R.id.vEnMixGridNote)
        View vEnMixGridNote;
        @BindView(R.id.vSysMixWarn)
        View mVSysMixWarn;
        /**
         * Inverter1 Charts
         */
        @BindView(R.id.vInv1ChartType)
        View vInv1ChartType;
        @BindView(R.id.vInv1ChartTime)
        View mVInv1ChartTime;
        @BindView(R.id.tv_inv_axis_left)
        TextView tvInvAxisLeft;
        @BindView(R.id.vInv1ChartNote2)
        View mVInv1ChartNote2;
        @BindView(R.id.vInv1YBG)
        View mVInv1YBG;//yellow background
        @BindView(R.id.vInv1YWarn)
        View mVInv1YWarn;//yellow warn background


        @BindView(R.id.wit_lenged)
        public FlexboxLayout witLenged;
        public Chart nowChart;
        //mix
        @BindView(R.id.vEnMixTime)
        View mVEnMixTime;
        @BindView(R.id.vEnMixBatNote)
        View mVEnMixBatNote;
        /**
         * Storage
         */
        @BindView(R.id.vEnStorageTime)
        View mVEnStorageTime;
        @BindView(R.id.tvSysStorageWarn)
        TextView mTvSysStorageWarn;
        @BindView(R.id.vEnStorageBackGrid)
        View mVEnStorageBackGrid;
        /**
         * Storage 5k
         */
        @BindView(R.id.vEnSotrage5kTime)
        View mVEnSotrage5kTime;

        @BindView(R.id.pb_ppv_wit)
        public ProgressBar pbPpvwit;
        @BindView(R.id.tvUnit)
        AutoFitTextView mTvUnit;
        @BindView(R.id.pb_load_wit)
        public ProgressBar pbLoadWit;
        @BindView(R.id.tv_pv_output_power)
        TextView tv_pv_output_power;
        @BindView(R.id.tvUserLoad)
        AutoFitTextView mTvUserLoad;
        @BindView(R.id.tvSelf1PerEnWit)
        public TextView tvSelf1PerEnWit;
        @BindView(R.id.tvSelf1EnWit)
        public TextView tvSelf1EnWit;
        @BindView(R.id.tvSelf2PerEnWix)
        public TextView tvSelf2PerEnWix;
        @BindView(R.id.tvSelf2EnWix)
        public TextView tvSelf2EnWix;
        @BindView(R.id.tvBarCBatNoteEnWix)
        public TextView tvBarCBatNoteEnWix;
        public String sph10kDataDetail = "";

        @BindView(R.id.vSysAmterWarn)
        View mVSysAmterWarn;
        @BindView(R.id.vEnAmeterTime)
        View mVEnAmeterTime;
        @BindView(R.id.tv_datatype_title)
        TextView tvDataTypeTitle;
        @BindView(R.id.tv_wit_time)
        TextView tvWitTime;
        @BindView(R.id.sys_gro)
        public ConstraintLayout sysGro;

        @BindView(R.id.sys_tl3a)
        View sysTl3a;
        @BindView(R.id.sys_sph10000)
        public View sysSph10k;

        @BindView(R.id.v_space12)
        public View vSpace12;
        @BindView(R.id.v_space23)
        public View vSpace23;
        @BindView(R.id.v_placeholder2)
        public View vPlaceholder2;
        @BindView(R.id.wit_bat_lenged)
        public FlexboxLayout witBatlenged;
        @BindView(R.id.tv_sph10k_bat_power)
        public TextView tvSph10kBatPower;
        @BindView(R.id.tv_sph10k_soc)
        public TextView tvSph10kSoc;
        @BindView(R.id.pb_sph10k_bat)
        public RoundProgressBar pbSph10kBat;
        @BindView(R.id.tv_sph10k_load_power)
        public TextView tvSph10kLoadPower;
        @BindView(R.id.tv_sph10k_solar_power)
        public TextView tvSph10kSolarPower;
        @BindView(R.id.tv_sph10k_grid_power)
        public TextView tvSph10kGridPower;
        @BindView(R.id.wit_soc_lenged)
        public FlexboxLayout witSocLenged;
        @BindView(R.id.tv_sys_sph10k_warn)
        TextView tvSysSph10kWarn;
        @BindView(R.id.tv_status1)
        public TextView tvStatus1;
        @BindView(R.id.tv_status2)
        public TextView tvStatus2;
        @BindView(R.id.tv_status3)
        public TextView tvStatus3;
        @BindView(R.id.tv_overview_ppv_wit)
        public TextView tvOverviewPpvWit;

        @BindView(R.id.tv_ppv_inv_tl3a)
        public TextView tvPPVInvTl3a;
        @BindView(R.id.tv_load_power_tl3a)
        public TextView tvLoadPowerTl3a;
        @BindView(R.id.tv_tl3_bat_status)
        public TextView tv_tl3_bat_status;
        @BindView(R.id.pb_tl3a_bat)
        public RoundProgressBar pbTl3aBat;
        @BindView(R.id.tv_dynamo)
        public TextView tvDynamo;
        @BindView(R.id.tv_self_value)
        public TextView tvSelfValue;
        @BindView(R.id.tv_export_grid_wit)
        public TextView tvExportGridWit;
        @BindView(R.id.tv_ppv_overview_wit)
        public TextView tvPpvOverviewWit;
        @BindView(R.id.tv_export_grid_per_wit)
        public TextView tvExportGridPerWit;
        @BindView(R.id.tv_load_value_wit)
        public TextView tvLoadValueWit;
        @BindView(R.id.tv_tl3a_grid)
        public TextView tvTl3aGrid;
        @BindView(R.id.tv_tl3a_grid_status)
        public TextView tv_tl3a_grid_status;
        @BindView(R.id.tv_tl3a_discharge)
        public TextView tvTl3aDischarge;
        @BindView(R.id.tv_tl3a_soc)
        public TextView tvTl3aSoc;
        @BindView(R.id.tv_tl3h_bat_status)
        public TextView tv_tl3h_bat_status;
        @BindView(R.id.tv_tl3h_grid_status)
        public TextView tv_tl3h_grid_status;

        private Date mixDate;
        /**
         * For a two-bar group, the width is (barWidth + barSpace) * 2 + groupSpace = (0.45 + 0.02)
         * * 2 + 0.06 = 1.0. That makes each group fill exactly one x unit. Changing one of these
         * values without rebalancing the others makes groups overlap or leave gaps.
         */
        float groupSpace = 0.06F, barSpace = 0.02F, barWidth = 0.45F;
        /** Labels the week bars' x, a day number (see parseBarChart2Data), with its date. */
        final ValueFormatter dayFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyUtils.sdf_md.format(new Date((long) value * 24 * 60 * 60 * 1000L));
            }
        };
        int barGroupCount = 7;
        float barStart = 1.0F;
        public boolean isPreTlxh = false;
        /**
         * This is one day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. It is an int, so
         * multiplying it by 25 or more days in int arithmetic overflows Integer.MAX_VALUE
         * (2,147,483,647). Widen to long before scaling by a day count.
         */
        private final int dayTamp = 24 * 60 * 60 * 1000;
        private MixStatusBean mixBean = new MixStatusBean();
        //mix
        private String dateTodayMix = "2017-04-01";
        private int dateTypeMix = 0;

        /**
         * Indexed by the date type used throughout: 0 day, 1 month, 2 year. Index 3 repeats the
         * year pattern so mSdfs[3] still formats instead of throwing. Any type above 3 throws
         * ArrayIndexOutOfBoundsException wherever this array is indexed.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("yyyy-MM"), new SimpleDateFormat("yyyy"), new SimpleDateFormat("yyyy")};

        private final int lineChartCount = 4;
        private final int lineChartCount5 = 5;
        //pv home grid bat bat-out
        int[] colorsMix = {R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix, R.color.bat_line_mix, R.color.color_FF9900};
        int[] colors_aMix = {R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix, R.color.bat_line_a_mix, R.color.color_B3E9F5FC};
        /**
         * This variant inserts home_line as a third series, so it has six entries, not five. Its
         * fill array colors_aMix5 must stay aligned index for index.
         */
        public int[] colorsMix5 = {R.color.pv_line_mix, R.color.home_line_mix, R.color.home_line, R.color.grid_line_mix, R.color.bat_line_mix, R.color.color_FF9900};
        public int[] colors_aMix5 = {R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.home_line_a, R.color.grid_line_a_mix, R.color.bat_line_a_mix, R.color.color_B3E9F5FC};
        public String socType;
        //soc charts
        public LinkedHashMap<String, ChartBean> multiTlxSocData;
        public List<String> multiTlxDeviceList;
        public boolean showSoc;
        /**
         * inverter
         */
        private String dateTodayInv = "2017-04-01";
        private int dateTypeInv = 0;
        private int dataType = 0;
        List<ArrayList<Entry>> newDataList;
        List<ArrayList<Entry>> newDataList5;
        /**
         * storage
         */
        private boolean isAnimation = false;
        private final int storageTime = 1000;
        private String dateTodayStorage = "2017-04-01";
        private int dateTypeStorage = 0;
        int[] colorsStorage = {R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage = {R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};

        //lineCharts soc
        private List<ArrayList<Entry>> socList;
        private int mStorageType = 0;
        private StorageStatusBean storage5kBean;
        private StorageStatusBean storage3kBean;
        /**
         * storage 5k
         */
        private int dateTypeStorage5k = 0;
        private String dateTodayStorage5k = "2017-04-01";
        int[] colorsStorage5k = {R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage5k = {R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};
        /**
         * This is the same as colorsStorage5k plus a fifth series (grid_line2). It pairs with
         * colors_aStorage5k_sacolar by index.
         */
        int[] colorsStorage_sacolar = {R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line, R.color.grid_line2};
        int[] colors_aStorage5k_sacolar = {R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a, R.color.grid_line_a2};
        /**
         * Ameter
         */
        int[] colorsAmeter = {R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter = {R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
        /**
         * This is the ameter palette with a battery series inserted second. It pairs with
         * colors_aAmeter0 by index, and neither array shares order with colorsAmeter.
         */
        int[] colorsAmeter0 = {R.color.pv_line_mix, R.color.bat_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter0 = {R.color.pv_line_a_mix, R.color.bat_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
        private int dateTypeAmeter = 0;
        private String dateTodayAmeter = "2017-04-01";
        // replaced by a density-dependent value in the constructor
        private float maxMoveX = 20.0F;

        private StorageChangeAdapter popStoAdapter;
        private PopupWindow popupStorage;
        /**
         * Every series visibility flag starts as true, so all lines are shown until the user
         * toggles one off.
         */
        private boolean isAmeterShow1 = true;
        private boolean isAmeterShow2 = true;
        private boolean isAmeterShow3 = true;
        private boolean isAmeterShow4 = true;
        private boolean isMixShow1 = true;
        private boolean isMixShow2 = true;
        private boolean isMixShow3 = true;
        private boolean isMixShow4 = true;
        private boolean isMixShow5 = true;
        private boolean isMixShow6 = true;
        private boolean isStorageShow1 = true;
        private boolean isStorageShow2 = true;
        private boolean isStorageShow3 = true;
        private boolean isStorageShow4 = true;
        private boolean isStorageShow5 = true;

        private boolean isStorage5kShow1 = true;
        private boolean isStorage5kShow2 = true;
        private boolean isStorage5kShow3 = true;
        private boolean isStorage5kShow4 = true;
        private int textClickColor;
        private int textNormalColor;
        /**
         * These lists are public and mutable, so any caller that holds them sees later changes.
         */
        public List<String> xTitles = new ArrayList<>();
        public List<String> units = new ArrayList<>();

        /**
         * This is an inner class, so each holder keeps a reference to its enclosing fragment.
         */
        public HeaderViewHolder() {
            mixDate = new Date();
            // All five chart dates are set from the same Date. Every chart therefore starts on the
            // same day, and the "2017-04-01" initialisers never reach the screen.
            String dateNow = MyControl.getFormatDate("yyyy-MM-dd", mixDate);
            dateTodayMix = dateNow;
            dateTodayInv = dateNow;
            dateTodayStorage = dateNow;
            dateTodayStorage5k = dateNow;
            dateTodayAmeter = dateNow;
            // getActivity() returns null until the fragment is attached, so this holder must only
            // be built while the fragment has an activity. The 3.0F is in dp, so the pixel
            // threshold varies with screen density.
            maxMoveX = MyUtils.dip2px(getActivity(), 3.0F);
        }

        /**
         * The value returned is the fragment's field. It is null until something assigns it.
         */
        public VppDeviceEnum getVppDeviceEnum() {
            return vppDeviceSystem;
        }

        public void createCt(String plantId) {
            // minPos starts at -1, so it must already hold a valid index into mDeviceList before
            // this runs. Otherwise get() throws IndexOutOfBoundsException. The same precondition
            // applies to createTlx and createTlxUs.
            ShineDeviceBean tlxDevice = mDeviceList.get(minPos);
            mTvSysTitle1Sn.setText(tlxDevice.getDeviceAilas());
            // The first argument selects which system view the manager swaps in. These methods
            // differ only in that key ("XH_CT", "TLX" or "TLX_US"), so it must match a key the
            // manager recognises.
            sysViewManager.replaceView("XH_CT", tlxDevice, Cons.plant);
        }

        public void createTlx() {
            ShineDeviceBean tlxDevice = mDeviceList.get(minPos);
            mTvSysTitle1Sn.setText(tlxDevice.getDeviceAilas());
            sysViewManager.replaceView("TLX", tlxDevice, Cons.plant);
        }

        public void createTlxUs() {
            ShineDeviceBean tlxDevice = mDeviceList.get(minPos);
            mTvSysTitle1Sn.setText(tlxDevice.getDeviceAilas());
            sysViewManager.replaceView("TLX_US", tlxDevice, Cons.plant);
        }

        public void init() {
            quickSetup.setBackground(new CustomViewShape(getContext()).setLinearGradient(R.color.color_008DE7, R.color.white1).create());
            textClickColor = ContextCompat.getColor(mContext, R.color.grid_bg_white);
            textNormalColor = ContextCompat.getColor(mContext, R.color.note_bg_white);

            mRvStorageOverview.setLayoutManager(new LinearLayoutManager(mContext));
            mOverviewBeans = new ArrayList<>();
            mV3OverviewAdapter = new Fragment1v3OverviewAdapter(mOverviewBeans);
            mRvStorageOverview.setAdapter(mV3OverviewAdapter);
            // The adapter is created with mOverviewBeans and attached before any data is set.
            setRvStorageOverviewData(null);

            //动画
            mAnimAlpah1 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_1);
            mAnimAlpah2 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_2);
            mAnimAlpah3 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_3);

            calendar = Calendar.getInstance();

            energyTitles = new String[3];
            String soc = getString(R.string.m491功率) + "|" + getString(R.string.m201电量);
            energyTitles[0] = soc;
            energyTitles[1] = "SOC";
            energyTitles[2] = getString(R.string.m充放电);

            energyTitles2 = new String[3];
            energyTitles2[0] = soc;
            energyTitles2[1] = "SOC";
            // Same as energyTitles except that the third tab uses the past-tense charge/discharge
            // label.
            energyTitles2[2] = getString(R.string.m充放电过去式);

            // The mix line chart starts in kWh. Later calls to either overload re-initialise the
            // chart with a new unit.
            setLineCEnMixUnit(false);
            initBarChart4(mBarCEnMix);


            // energy mix
            mRgEnMixTime.setOnCheckedChangeListener(this);
            // Loops over energyTitles but takes its text from energyTitles2. Both arrays must keep
            // the same length.
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnMix.newTab();
                // Only the first tab starts selected. The tab listener is attached after this
                // loop, so this initial selection fires no callback.
                mTabHeaderEnMix.addTab(tab, i == 0);
                tab.setText(energyTitles2[i]);
                // The tag is the owning TabLayout. All headers share this single listener.
                tab.setTag(mTabHeaderEnMix);
            }
            mTabHeaderEnMix.addOnTabSelectedListener(this);

            initMultiTlxDropdown();
            // dropdownLayoutEnMix is not bound by annotation, so it may still be null here.
            if (dropdownLayoutEnMix != null) {
                dropdownLayoutEnMix.setOnItemClickListener((index, value) -> {
                    // Selections are ignored until multiTlxSocData is loaded or when the value is
                    // empty. A value with no key in the map passes null on.
                    if (multiTlxSocData != null && !TextUtils.isEmpty(value)) {
                        setMultiTlxSocChart(multiTlxSocData.get(value));
                    }
                });

            }

            // barLables, barColors and barColorsHigh are parallel lists: index 0 is charge and
            // index 1 is discharge. Keep them the same length and order.
            barLables = new ArrayList<>();
            barLables.add(getString(R.string.m558充电));
            barLables.add(getString(R.string.m559放电));
            barColors = new ArrayList<>();
            barColorsHigh = new ArrayList<>();
            barColors.add(ContextCompat.getColor(mContext, R.color.chart_green_normal));
            barColors.add(ContextCompat.getColor(mContext, R.color.bar_data2));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.chart_green_click));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.bar_data2_click));

            MyUtils.initLineChart(mContext, mLineCSocEnMix, 1, "W",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    false, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnMix,
                    "kWh", true, R.color.note_bg_white,
                    R.color.grid_bg_white, R.color.grid_bg_white, 7,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);

            MyUtils.initLineChart(mContext, mLineCSocChargeEnMix, 0, "kWh",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    false, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

            // Wit 图表
            tvInvAxisLeft.setText("W");
            mTvInv1ChartTitle.setText(soc);
            MyUtils.initLineChart(mContext, mLineCInv1Chart, 0, "",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);
            mLineCInv1Chart.setScaleXEnabled(true);
            MyUtils.initBarChart(mContext, mBarCInv1Chart, "",
                    true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            mRgInv1ChartTime.setOnCheckedChangeListener(this);


            // energy storage
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnStorage.newTab();
                mTabHeaderEnStorage.addTab(tab, i == 0);
                // Storage tabs use energyTitles, so the third tab here has the present-tense
                // charge/discharge label.
                tab.setText(energyTitles[i]);
                tab.setTag(mTabHeaderEnStorage);
            }
            barLablesStorage = new ArrayList<>();
            barLablesStorage.add(getString(R.string.m558充电));
            barLablesStorage.add(getString(R.string.m559放电));
            mTabHeaderEnStorage.addOnTabSelectedListener(this);
            mRgEnStorageTime.setOnCheckedChangeListener(this);
            MyUtils.initLineChart(mContext, mLineCEnStorage, 0, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnStorage, 1, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initBarChartEnergy(mContext, mBarCBatEnStorage, "kWh", true,
                    R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 7,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            initBarChart4(mBarCEnStorage);

            // energy storage 5k
            energyTitlesStorage5k = new String[]{getString(R.string.m491功率) + "|" + getString(R.string.m201电量), "SOC", getString(R.string.m充放电)};
            for (int i = 0; i < energyTitlesStorage5k.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnSotrage5k.newTab();
                mTabHeaderEnSotrage5k.addTab(tab, i == 0);
                tab.setText(energyTitlesStorage5k[i]);
                tab.setTag(mTabHeaderEnSotrage5k);
            }
            mTabHeaderEnSotrage5k.addOnTabSelectedListener(this);
            mRgEnSotrage5kTime.setOnCheckedChangeListener(this);
            MyUtils.initLineChart(mContext, mLineCEnSotrage5k, 0, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnSotrage5k, 1, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initBarChartEnergy(mContext, mBarCBatEnSotrage5k, "kWh", true,
                    R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 7,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            //电表数据
            mTvAmeterChartTitle.setText(soc);
            MyUtils.initLineChart(mContext, mLineCEnAmeter, 2, "kW",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);
            MixUtil.initBarChartEnergy(mContext, mBarCEnAmeter, "kWh", true,
                    R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 25,
                    true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, R.color.highLightColor, true);
            // The meter bar chart can be dragged but not zoomed horizontally or by double tap.
            mBarCEnAmeter.setScaleXEnabled(false);
            mBarCEnAmeter.setDragEnabled(true);
            mBarCEnAmeter.setDoubleTapToZoomEnabled(false);
            setChartListener(mBarCEnAmeter);
            Description descriptionAmeter = mBarCEnAmeter.getDescription();
            descriptionAmeter.setEnabled(true);
            descriptionAmeter.setText("kWh");
            // The unit text is drawn as the chart description, centred at an x offset from a
            // dimension resource with y at 0.
            descriptionAmeter.setPosition(getResources().getDimension(R.dimen.x30), 0);
            descriptionAmeter.setTextAlign(Paint.Align.CENTER);
            descriptionAmeter.setTextColor(Color.GRAY);
            mRgEnAmeterTime.setOnCheckedChangeListener(this);

            // wit
            rgWitDate.setOnCheckedChangeListener(this);
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = tabHeadWit.newTab();
                tabHeadWit.addTab(tab, i == 0);
                tab.setText(energyTitles[i]);
                tab.setTag(tabHeadWit);
            }

        }


        /**
         * true selects "W" and false selects "kWh". Both use the same axis setting.
         */
        public void setLineCEnMixUnit(boolean isW) {
            MyUtils.initLineChart(mContext, mLineCEnMix, 0, isW ? "W" : "kWh",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

        }

        /**
         * This takes an arbitrary unit string and uses a different axis setting from the boolean
         * overload.
         */
        public void setLineCEnMixUnit(String unit) {
            MyUtils.initLineChart(mContext, mLineCEnMix, 3, unit,
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

        }


        public void showTabItem(String deviceType, String isLithium) {
            // The listener is attached before the tabs are rebuilt, so selecting a tab while
            // re-adding them goes through the selection callbacks.
            tabHeadWit.addOnTabSelectedListener(this);
            // This is read before the tabs are cleared so the same index can be re-selected in the
            // new list. It is -1 when nothing is selected. In that case, or when the old index is
            // past the end of the new list, no tab is re-selected here and that position is still
            // passed on.
            int selectPosition = tabHeadWit.getSelectedTabPosition();
            tabHeadWit.removeAllTabs();
            String[] newTabItems;
            // tl3a has no power tab, so index 0 is SOC there, while for other types index 0 is
            // power. The same position can therefore point to a different chart after a type
            // change.
            if ("tl3a".equals(deviceType)) {
                if ("1".equals(isLithium)) {
                    newTabItems = new String[]{"SOC", getString(R.string.m充放电)};
                } else {
                    newTabItems = new String[]{getString(R.string.soc_daily), getString(R.string.m充放电)};
                }
            } else {
                newTabItems = new String[]{getString(R.string.m491功率) + "|" + getString(R.string.m201电量), "SOC", getString(R.string.m充放电)};
                if ("1".equals(isLithium)) {
                    // Only the label of the middle tab changes with isLithium. Non-lithium devices
                    // show the daily SOC label.
                    newTabItems[1] = "SOC";
                } else {
                    newTabItems[1] = getString(R.string.soc_daily);
                }
            }
            for (int i = 0; i < newTabItems.length; i++) {
                TabLayout.Tab tab = tabHeadWit.newTab();
                if (i == selectPosition) {
                    tabHeadWit.addTab(tab, true);
                } else {
                    tabHeadWit.addTab(tab);
                }

                tab.setText(newTabItems[i]);
                tab.setTag(tabHeadWit);
            }
            setChartviewByPos(selectPosition);
        }

        public void initSocBarChart(List<String> timeList) {
            // Maps an x index to its time label. Indexes outside the list give an empty label
            // instead of throwing, and fractional values are truncated to the lower index.
            ValueFormatter timeFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value >= timeList.size() || value < 0) {
                        return "";
                    }
                    return timeList.get((int) value);
                }
            };

            // Rounds to one decimal place, for example 2.46 gives 24.6, then 25, then "2.5kWh".
            // The float cast matters because Math.round on a float returns int, and int division
            // by 10 would drop the decimal.
            final ValueFormatter epsFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (float) Math.round((value) * 10) / 10 + "kWh";
                }
            };
            ChartUtils.initBarChart(mContext, barCBatEnWit, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, "kWh",
                    timeFormatter, epsFormatter, true, true);

        }

        public void showSphTabItem() {
            tabHeadWit.addOnTabSelectedListener(this);
            int selectPosition = tabHeadWit.getSelectedTabPosition();
            tabHeadWit.removeAllTabs();
            // Tabs are rebuilt from scratch each call, and the old selected index is carried over
            // as in showTabItem.
            final String soc = getString(R.string.m491功率) + "|" + getString(R.string.m201电量);
            String[] newTabItems;

            // Without SOC there are only two tabs, so index 1 means charge/discharge instead of
            // SOC.
            if (showSoc) {
                newTabItems = new String[]{soc, "SOC", getString(R.string.m充放电)};

            } else {
                newTabItems = new String[]{soc, getString(R.string.m充放电)};
            }

            for (int i = 0; i < newTabItems.length; i++) {
                TabLayout.Tab tab = tabHeadWit.newTab();
                if (i == selectPosition) {
                    tabHeadWit.addTab(tab, true);
                } else {
                    tabHeadWit.addTab(tab);
                }

                tab.setText(newTabItems[i]);
                tab.setTag(tabHeadWit);
            }
            setSphChartviewByPos(selectPosition);

        }

        /**
         * Builds a header row plus three fixed rows for this model. The values must arrive as
         * exactly three strings, in the same order as the titles. Any other count shows the header
         * alone. A null list is not checked for.
         */
        public void showEnergyOverviewForModMidTl3xhSync(List<String> storageOverviewBeans) {
            //----获取 带电池展示的标题
            List<String> storageOverViews=new ArrayList<>();
            storageOverViews.add(getString(com.welbedex.shinephone.R.string.m59));
            storageOverViews.add(getString(com.welbedex.shinephone.R.string.m177电池放电));
            storageOverViews.add(getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量));

            List<StorageOverviewBean> datas=new ArrayList<>();
            //----添加表头
            StorageOverviewBean headerBean=new StorageOverviewBean();
            headerBean.setColorId(com.welbedex.shinephone.R.color.note_bg_white);
            headerBean.setTitle(getString(com.welbedex.shinephone.R.string.m58));//项目
            headerBean.setContent(String.format("%s/%s(kWh)", getString(com.welbedex.shinephone.R.string.m63),getString(com.welbedex.shinephone.R.string.m64)));//今日 累积
            datas.add(headerBean);

            // Titles and values are paired by index, so a count mismatch drops all value rows
            // instead of misaligning them.
            if(storageOverViews.size()==storageOverviewBeans.size()){
                for (int i = 0; i < storageOverViews.size(); i++) {
                    StorageOverviewBean overviewBean=new StorageOverviewBean();
                    overviewBean.setColorId(com.welbedex.shinephone.R.color.content_bg_white);
                    overviewBean.setTitle(storageOverViews.get(i));
                    overviewBean.setContent(storageOverviewBeans.get(i));
                    datas.add(overviewBean);
                }

            }

            //---更新数据
            mV3OverviewAdapter.replaceData(datas);
        }

        /**
         * 设置 概览的
         */
        public void setRvStorageOverviewData(List<String> storageOverviewBeans){
            // ----按当前设备类型获取标题
            List<String> storageOverViews = getStorageOverviewTitle( mNowDeviceType);

            List<StorageOverviewBean> datas=new ArrayList<>();

            //----添加表头
            StorageOverviewBean headerBean=new StorageOverviewBean();
            headerBean.setColorId(com.welbedex.shinephone.R.color.note_bg_white);
            headerBean.setTitle(getString(com.welbedex.shinephone.R.string.m58));//项目
            headerBean.setContent(String.format("%s/%s(kWh)", getString(com.welbedex.shinephone.R.string.m63),getString(com.welbedex.shinephone.R.string.m64)));
            datas.add(headerBean);

            if(null != storageOverViews && null!=storageOverviewBeans){
                if(storageOverViews.size()==storageOverviewBeans.size()){
                    for (int i = 0; i < storageOverViews.size(); i++) {
                        StorageOverviewBean overviewBean=new StorageOverviewBean();
                        overviewBean.setColorId(com.welbedex.shinephone.R.color.content_bg_white);
                        overviewBean.setTitle(storageOverViews.get(i));
                        overviewBean.setContent(storageOverviewBeans.get(i));
                        datas.add(overviewBean);
                    }

                }
            }

            //---更新数据
            mV3OverviewAdapter.replaceData(datas);

        }

        /**
         * 获取 概览列表的标题
         */
        public List<String> getStorageOverviewTitle(int deviceType) {
            List<String> storageOverViews=new ArrayList<>();

            switch (deviceType){
                case 1:
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    break;
                case 2:
                    // storage
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m621_s)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    break;
                case 3:
                    // storage5k
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m621_s)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量)
                    );
                    break;
                case 4:
                    // mix
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m592_s)
                    );// 太阳能

                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1260Discharged)
                    );// d

                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1261Charged)
                    );// c

                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1262馈回电网过去式)
                    );// gc
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    break;
                case 7:
                    //---专用于 三相mix的
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1266光伏逆变器产出)
                    );// 光伏逆变器产出
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1260Discharged)
                    );// 逆变器放电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1262馈回电网过去式)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    break;

                case 21:
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m621_s)
                    );// 反送电网
                    // This type has one extra row when scolarType is 4, so the expected value
                    // count depends on scolarType as well.
                    if(scolarType==4){
                        storageOverViews.add(
                                getString(com.welbedex.shinephone.R.string.m213馈回电网)
                        );
                    }
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量)
                    );
                    break;

                case 100:
                    // ammeter
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// PV
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m213馈回电网)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m263电网取电)
                    );// 市电取电

                    break;

                // Types 19 and 200 share the same five rows.
                case 19:
                case 200:
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// PV
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m177电池放电)
                    );// d
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m213馈回电网)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量)
                    );
                    break;
            }
            return storageOverViews;

        }

        /**
         * 天日月年
         */

        public String getFormatByType(int type) {
            String format = "yyyy-MM-dd";
            switch (type) {
                case 1:
                    format = "yyyy-MM";
                    break;
                case 2:
                case 3:
                    format = "yyyy";
                    break;
                case 0:
                default:
                    format = "yyyy-MM-dd";
                    break;
            }

            return format;

        }

        /**
         * Steps the stored date for the device family forward by one unit of the Calendar field
         * `date`, then redraws that family's overview. The stored string is parsed and re-printed
         * with the same `format`, so the pattern must match how that field was first written.
         */
        private void refreshByAddTime(String format, int date, int deviceType) {
            String sdate;
            Calendar calendar = Calendar.getInstance();
            switch (deviceType) {
                case 21:
                case 3:
                    sdate = dateTodayStorage5k;
                    break;
                case 4:
                case 7:
                case 200:
                case 19:
                    sdate = dateTodayMix;
                    break;
                case 100:
                    sdate = dateTodayAmeter;
                    break;
                case 2:
                    sdate = dateTodayStorage;
                    break;
                case 0:
                    sdate = dateTodayInv;
                    break;
                case -1:
                default:
                    sdate = "";
                    break;
            }
            long currentTimeMillis = MyUtils.dataToTimetamps(format, sdate);

            calendar.setTimeInMillis(currentTimeMillis);

            calendar.add(date, 1);
            // A step that lands in the future ends the call before any state changes: the stored
            // date, mixDate and the chart all stay as they were.
            if (MyUtils.isFutureTime(mContext, 2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))) {
                return;
            }
            long timeInMillis = calendar.getTimeInMillis();

            SimpleDateFormat format2 = new SimpleDateFormat(format);
            String dateStr = format2.format(new Date(timeInMillis));
            // mixDate follows every successful step, whatever the device type.
            mixDate = new Date(timeInMillis);

            //---更新时间后更新图表
            switch (deviceType) {
                case 21:
                case 3:
                    dateTodayStorage5k = dateStr;
                    break;
                case 4:
                case 7:
                case 19:
                    dateTodayMix = dateStr;
                    break;
                case 200:
                case 104:
                    dateTodayMix = dateStr;
                    break;
                case 100:
                    dateTodayAmeter = dateStr;
                    break;
                case 0:
                    dateTodayInv = dateStr;
                    break;

                case 2:
                    dateTodayStorage = dateStr;
                    break;
                case -1:
                default:
                    break;
            }
            refreshDeviceOverview(deviceType);
        }

        private void refreshDeviceOverview(int devtyp) {
            // Text is reset before branching, so even an unlisted type gets it.
            showAllText();
            switch (devtyp) {
                case 100:
                    refreshEnergyAmmeter();
                    break;
                case 200:
                    refreshEnergyUs();
                    break;
                case 21:
                case 3:
                    refreshEnergyStorage5k(devtyp);
                    break;
                case 7:
                    // Types 7 and 4 clear isPreTlxh before refreshing; the other types leave it
                    // unchanged.
                    isPreTlxh = false;
                    refreshEnergySpa3k();
                    break;
                case 19:
                    refreshEnergyTlxh();
                    break;
                case 4:
                    isPreTlxh = false;
                    refreshEnergyMix();
                    break;
                // Types 1 and 2 share the storage refresh.
                case 1:
                case 2:
                    refreshEnergyStorage3k();
                    break;
                case 0:
                    refreshEnergyInv();
                    break;

            }
        }

        /**
         * Drag is on and double-tap zoom is off. The description is used as a "kWh" unit label
         * near the top left.
         */
        public void initBarChart4(BarChart mBarChart) {
            MixUtil.initBarChartEnergy(mContext, mBarChart, "kWh", true, com.welbedex.shinephone.R.color.note_bg_white,
                    com.welbedex.shinephone.R.color.grid_bg_white, com.welbedex.shinephone.R.color.grid_bg_white, 25, true, com.welbedex.shinephone.R.color.grid_bg_white, true, com.welbedex.shinephone.R.color.grid_bg_white,
                    com.welbedex.shinephone.R.color.highLightColor, false);
            mBarChart.setDragEnabled(true);
            mBarChart.setDoubleTapToZoomEnabled(false);

            Description description = mBarChart.getDescription();
            description.setEnabled(true);
            description.setText("kWh");
            description.setPosition(getResources().getDimension(com.welbedex.shinephone.R.dimen.x30), 0);
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextColor(Color.GRAY);
            setChartListener(mBarChart);
        }
        /**
         * Lets the chart keep a horizontal drag from a scrolling parent. Once the finger has moved
         * sideways by more than maxMoveX since the press, the parent is told not to intercept. The
         * block is lifted on release.
         */
        public void setChartListener(final Chart chart) {
            chart.setOnTouchListener(
                    new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                mDownLast = event.getX();
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                // 横向滑动超过阈值时阻止父布局拦截
                                if (Math.abs(event.getX() - mDownLast) > maxMoveX) {
                                    chart.requestDisallowInterceptTouchEvent(true);
                                }
                            } else if (action == MotionEvent.ACTION_UP) {
                                chart.requestDisallowInterceptTouchEvent(false);
                            }
                            // Returning false lets the chart's own touch handling (drag,
                            // highlight) still run.
                            return false;
                        }
                    }
            );

        }

        /**
         * Meter chart. Each group spans one x unit: groupWidth = 0.92 / types, and each bar takes
         * 87% of it. With types = 3, groupWidth ≈ 0.3067, barWidth ≈ 0.2668 and barSpace ≈ 0.0399,
         * so 3 × (barWidth + barSpace) + 0.08 group space = 1.0.
         */
        private void setBarChart4DataAmeter(BarChart mChart, List<ArrayList<BarEntry>> barYList, int types) {
            float groupWidth = 0.92f / types;
            float barWidth = 0.87f * groupWidth;
            float barSpace = groupWidth - barWidth;
            LogUtil.i("barYList-->" + barYList);

            if (mChart == null || barYList == null) {
                return;
            }
            List<IBarDataSet> dataSets = new ArrayList<>();

            BarData barData = mChart.getBarData();
            // Reuses the existing data sets when there are at least `types` of them, swapping in
            // the values only. Colours, labels and the bar width set at creation stay as they
            // were. Otherwise the data is built again from scratch.
            if (barData != null
                    && barData.getDataSetCount() >= types
                    && barYList.size() > 0) {
                // On this path the first series must hold at least one entry, because its first x
                // anchors the axis and the grouping.
                ArrayList<BarEntry> barEntryList = barYList.get(0);

                for (int i = 0; i < types; i++) {
                    BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());
                // The axis runs from the first x over one group width per point in the first
                // series, so every group fits.
                mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + (mChart.getBarData().getGroupWidth(0.08f, barSpace) * barEntryList.size()));
                mChart.groupBars(barEntryList.get(0).getX(), 0.08f, barSpace);
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                if (barYList.size() > 0) {
                    // Only three legend labels exist, so `types` may be at most 3 here.
                    // colorsAmeter and colors_aAmeter need at least `types` entries, and barYList
                    // needs at least `types` series.
                    String[] xAxisValue = {
                            getString(com.welbedex.shinephone.R.string.photovoltaic_generatingcapacity),
                            getString(com.welbedex.shinephone.R.string.photovoltaic_generatingcapacitya),
                            getString(com.welbedex.shinephone.R.string.m213馈回电网)
                    };
                    ArrayList<BarEntry> barEntryList = barYList.get(0);
                    if (barEntryList != null && barEntryList.size() > 0) {
                        for (int i = 0; i < types; i++) {
                            BarDataSet set1 = new BarDataSet(barYList.get(i), xAxisValue[i]);
                            set1.setColor(ContextCompat.getColor(mContext, colorsAmeter[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors_aAmeter[i]));
                            dataSets.add(set1);
                        }
                        Legend legend = mChart.getLegend();
                        legend.setTextColor(ContextCompat.getColor(mContext, com.welbedex.shinephone.R.color.note_bg_white));
                        getResources().getDimensionPixelSize(com.welbedex.shinephone.R.dimen.xa16);
                        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        legend.setFormToTextSpace(5f);
                        legend.setXEntrySpace(20f);
                        //刷新
                        BarData bardata = new BarData(dataSets);
                        mChart.setData(bardata);
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());//设置柱形图x的最小值
                        mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + mChart.getBarData().getGroupWidth(0.08f, barSpace) * barEntryList.size());//设置柱形图x轴的最大值
                        mChart.groupBars(barEntryList.get(0).getX(), 0.08f, barSpace);//第一个参数startX：意思是从哪个x轴开始，第二个参数groupSpace:柱状图之间的间隙占整个柱状图（柱状图+间隙）的比例,
                    }
                }
            }
            mChart.animateY(1000);
            mChart.invalidate();
        }

        /**
         * Grouped bars where each x slot is 1.0 wide. With types > 1, groupSpace = 1 − (barWidth +
         * 0.05) × types. For 2 series: 1 − 0.25 × 2 = 0.5. For 3: 1 − 0.25 × 3 = 0.25. For 4 (bar
         * width 0.1): 1 − 0.15 × 4 = 0.4. A single series gets a 0.6 bar with 0.4 group space.
         */
        private void setBarChart4Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int types, int[] colors_a, int[] colors) {
            float x = 1.0f;
            float barWidth;
            float barSpace = 0.05f;
            float groupSpace;
            if (types > 1) {
                if (types >= 4) {
                    barWidth = 0.1f;
                } else {
                    barWidth = 0.2f;
                }
                groupSpace = x - (barWidth + barSpace) * types;
            } else {
                groupSpace = 0.4F;
                barWidth = x - groupSpace;
            }
            float startX = 0f;
            float groupWidth = 0f;
            // The axis range comes from the first series. It starts at its first x and is as wide
            // as its point count, so 24 points from x = 0 give 0..24. An empty or null list leaves
            // the range 0..0.
            if (barYList != null && barYList.size() > 0 && barYList.get(0) != null && barYList.get(0).size() > 0) {
                startX = barYList.get(0).get(0).getX();
                groupWidth = barYList.get(0).size();
            }
            float endX = startX + groupWidth;
            LogUtil.i("barYList-->" + barYList);

            if (mChart == null || barYList == null) {
                return;
            }
            List<IBarDataSet> dataSets = new ArrayList<>();

            // When at least `types` data sets already exist, only their values are replaced and
            // the original bar width is kept. colors_a and colors must hold at least `types`
            // entries on the build path.
            BarData barData = mChart.getBarData();
            if (barData != null
                    && barData.getDataSetCount() >= types
                    && barYList.size() > 0) {
                for (int i = 0; i < types; i++) {
                    BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(startX);
                mChart.getXAxis().setAxisMaximum(endX);
                mChart.groupBars(startX, groupSpace, barSpace);
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                if (barYList.size() > 0) {
                    ArrayList<BarEntry> barEntryList = barYList.get(0);
                    if (barEntryList != null && barEntryList.size() > 0) {
                        for (int i = 0; i < types; i++) {
                            BarDataSet set1 = new BarDataSet(barYList.get(i), "");
                            set1.setColor(ContextCompat.getColor(mContext, colors_a[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors[i]));
                            dataSets.add(set1);
                        }
                        //刷新
                        BarData bardata = new BarData(dataSets);
                        mChart.setData(bardata);
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(startX);//设置柱形图x的最小值
                        mChart.getXAxis().setAxisMaximum(endX);//设置柱形图x轴的最大值
                        mChart.groupBars(startX, groupSpace, barSpace);//第一个参数startX：意思是从哪个x轴开始，第二个参数groupSpace:柱状图之间的间隙占整个柱状图（柱状图+间隙）的比例,
                    }
                }
            }
            XAxis Xaxis = mChart.getXAxis();
            // One label per point. Past 20 points, labels tilt by 10°; otherwise they are drawn
            // level.
            Xaxis.setLabelCount((int) groupWidth);
            if (groupWidth > 20) {
                mChart.getXAxis().setLabelCount((int) groupWidth);
                mChart.getXAxis().setLabelRotationAngle(10f);
            } else {
                mChart.getXAxis().setLabelRotationAngle(0f);
            }
            mChart.animateY(1000);
            mChart.invalidate();
        }

        /**
         * Same sizing as setBarChart4Data. The axis end, however, is taken from the library's own
         * group width times the number of points, rather than from the point count alone.
         */
        private void setBarChart4Data5(BarChart mChart, List<ArrayList<BarEntry>> barYList, int types, int[] colors_a, int[] colors) {
            float x = 1.0f;
            float barWidth;
            float barSpace = 0.05f;
            float groupSpace;
            if (types > 1) {
                if (types >= 4) {
                    barWidth = 0.1f;
                } else {
                    barWidth = 0.2f;
                }
                groupSpace = x - (barWidth + barSpace) * types;
            } else {
                groupSpace = 0.4F;
                barWidth = x - groupSpace;
            }
            LogUtil.i("barYList-->" + barYList);

            if (mChart == null || barYList == null) {
                return;
            }
            List<IBarDataSet> dataSets = new ArrayList<>();

            BarData barData = mChart.getBarData();
            if (barData != null
                    && barData.getDataSetCount() >= types
                    && barYList.size() > 0) {
                ArrayList<BarEntry> barEntryList = barYList.get(0);

                for (int i = 0; i < types; i++) {
                    BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());
                // Requires a non-empty first series, since its first entry sets both the axis
                // start and the grouping start.
                mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barEntryList.size()));
                mChart.groupBars(barEntryList.get(0).getX(), groupSpace, barSpace);
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                if (barYList.size() > 0) {
                    ArrayList<BarEntry> barEntryList = barYList.get(0);
                    if (barEntryList != null && barEntryList.size() > 0) {
                        for (int i = 0; i < types; i++) {
                            BarDataSet set1 = new BarDataSet(barYList.get(i), "");
                            set1.setColor(ContextCompat.getColor(mContext, colors_a[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors[i]));
                            dataSets.add(set1);
                        }
                        //刷新
                        BarData bardata = new BarData(dataSets);
                        mChart.setData(bardata);
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());//设置柱形图x的最小值
                        mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barEntryList.size());//设置柱形图x轴的最大值
                        mChart.groupBars(barEntryList.get(0).getX(), groupSpace, barSpace);//第一个参数startX：意思是从哪个x轴开始，第二个参数groupSpace:柱状图之间的间隙占整个柱状图（柱状图+间隙）的比例,
                    }
                }
            }
            mChart.animateY(1000);
            mChart.invalidate();
        }



        /**
         * Opens the event screen with the event list as JSON. When there is no overview or no
         * events, an empty string is passed instead.
         */
        public void jumpWarn() {
            List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;
            String bean = "";
            if (mOverviewBean != null && (eventMessBeanList = mOverviewBean.getEventMessBeanList()) != null && eventMessBeanList.size() > 0) {
                Gson gson = new Gson();
                bean = gson.toJson(eventMessBeanList);
            }
            OverViewEventActivity.jumpActivity(Fragment1V3.this.getActivity(), bean);
        }

        /**
         * Any exception here, for example a null overview or plant bean, is only printed, and no
         * map screen opens.
         */
        public void jumpLocation() {
            try {
                OVUserCenterDataBean.EventMessBeanListBean bean = new OVUserCenterDataBean.EventMessBeanListBean();

                PlantInfoBean plantBean = mOverviewBean.getPlantBean();
                bean.setPlantAddress(plantBean.getPlantAddress());
                bean.setCountry(plantBean.getCountry());
                bean.setCity(plantBean.getCity());
                bean.setPlant_lat(plantBean.getPlant_lat());
                bean.setPlant_lng(plantBean.getPlant_lng());
                bean.setPlantName(plantBean.getPlantName());

                // Language 0 uses Baidu maps, all others Google maps
                if (Fragment1V3.this.getLanguage() == 0) {
                    BaiduMap2Activity.jumpActivity(getActivity(), new Gson().toJson(bean));
                } else {
                    GoogleMap2Activity.jumpActivity(getActivity(), new Gson().toJson(bean));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Carries the account name and password from Cons.userBean into the plant screen together
         * with the plant id and addOrEdit 2.
         */
        private void editPlant(String pId){
            Intent intent = new Intent(getActivity(), AddPlantV2Activity.class);
            intent.putExtra("pId", pId);
            intent.putExtra("addOrEdit", 2);
            intent.putExtra("accountName", Cons.userBean.accountName);
            intent.putExtra("password", Cons.userBean.getPassword());

            startActivity(intent);
        }

        /**
         * The chart type picker shows only when the caller asks for it and isHavePumper is exactly
         * "1"; null or any other value hides all three views.
         */
        private void setChartPullVisible(boolean isVisible) {
            if (isVisible && "1".equals(isHavePumper)) {
                vInv1ChartType.setVisibility(View.VISIBLE);
                tvDataTypeTitle.setVisibility(View.VISIBLE);
                ivPull.setVisibility(View.VISIBLE);
            } else {
                vInv1ChartType.setVisibility(View.GONE);
                tvDataTypeTitle.setVisibility(View.GONE);
                ivPull.setVisibility(View.GONE);
            }
        }

        /**
         * bean stays null when minPos is -1 and is passed on as null to every WitRequestResult.
         */
        public void refreshWitData(String witType) {
            ShineDeviceBean bean = null;
            if (minPos > -1) {
                bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }

            mNowDeviceType = 104;
            // Status and total data each get their own WitRequestResult, so the two replies can
            // arrive in either order.
            ShineServerApi.getWITStatusData(getContext(), Cons.plant, Fragment1Field.witsn, new WitRequestResult(getContext(), mHolder, witType, bean));
            ShineServerApi.getWITTotalData(getContext(), Cons.plant, Fragment1Field.witsn, new WitRequestResult(getContext(), mHolder, witType, bean));

            // The chart follows the tab already selected in tabHeadWit, so a tab switch must
            // update that selection before this runs.
            getchartData(witType, mHolder.tabHeadWit.getSelectedTabPosition(), bean);
        }

        /**
         * Tab 0 asks for the energy chart and tabs 1 and 2 both ask for the battery chart; any
         * other position, including -1 when no tab is selected, sends no request.
         */
        private void getchartData(String witType, int selectedTabPosition, ShineDeviceBean bean) {
            tvWitTime.setText(dateTodayMix);
            switch (selectedTabPosition) {
                case 0:
                    ShineServerApi.getWITEnergyChart(getContext(), Cons.plant, Fragment1Field.witsn, dateTodayMix, String.valueOf(dateTypeMix), new WitRequestResult(getContext(), mHolder, witType, bean));
                    break;
                case 1:
                case 2:
                    ShineServerApi.getWITBatChart(getContext(), Cons.plant, Fragment1Field.witsn, dateTodayMix, String.valueOf(dateTypeMix), new WitRequestResult(getContext(), mHolder, witType, bean));
                    break;
                default:
                    break;
            }
        }

    /**
     * Uses the same tab mapping as the WIT chart and builds each result from the device at minPos.
     */
    private void getsph10kChartData(int selectedTabPosition) {
        tvWitTime.setText(dateTodayMix);
        switch (selectedTabPosition) {
            case 0:
                Sph10kApi.getEnergyProdAndConsData(getContext(), Cons.plant, Fragment1Field.sph10ksn, dateTodayMix, String.valueOf(dateTypeMix), new Sph10kRequestResult(getContext(), mHolder, mDeviceList.get(minPos)));
                break;
            case 1:
            case 2:
                Sph10kApi.getSphBatChart(getContext(), Cons.plant, Fragment1Field.sph10ksn, dateTodayMix, String.valueOf(dateTypeMix), new Sph10kRequestResult(getContext(), mHolder, mDeviceList.get(minPos)));
                break;
            default:
                break;
        }
    }

    /**
     * Same steps as refreshStorageTlxhData, except that the system status request is replaced by a
     * TlxUsAmeterSysView built into the device header.
     */
    public void createTlxhUsSysView(int tlxType,String deviceId){
            mHolder.mTvEpvNoteEnMix.setText(R.string.system_output);
            mNowDeviceType = 19;
            if(tlxType == 2){
                mNowDeviceType = 200;
            }
            // Re-fires onTabSelected for the current tab, so that tab's labels and views are
            // applied before the energy overview refresh below; getTabAt may return null, hence
            // the check.
            if (mHolder.mTabHeaderEnMix.getChildCount() > 0) {
                int selectedTabPosition = mHolder.mTabHeaderEnMix.getSelectedTabPosition();
                TabLayout.Tab tab = mHolder.mTabHeaderEnMix.getTabAt(selectedTabPosition);
                if (tab != null) mHolder.onTabSelected(tab);
            }
            refreshEnergyOverviewTlxh();
            // The flow diagram and dry contact status belong only to tab 0 and are hidden on the
            // other tabs.
            if (mTabHeaderEnMix.getSelectedTabPosition() != 0) {
                MyUtils.hideAllView(
                        View.GONE, mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
            }

            if (minPos > -1) {//有逆变器的才去显示下面状态,没有的不需要
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            refreshDeviceOverview(mNowDeviceType);
            // Built last, after the overview refresh, and gets mIsLost as it is at this moment.
            TlxUsAmeterSysView usAmeterSysView = new TlxUsAmeterSysView(getContext(),deviceId, Cons.plant,this,mIsLost);
            usAmeterSysView.onCreateView(llDeviceHeader);
        }

        public void refreshMixData() {
            mNowDeviceType = 4;
            refreshEnergyOverviewMix();
            getMixSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage3kData() {
            mNowDeviceType = 2;
            refreshEnergyOverviewStorage();
            getStorage3kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }
        /**
         * Uses the 3k status request; only mNowDeviceType 1 instead of 2 tells the device overview
         * which model it is.
         */
        public void refreshStorage2kData() {
            mNowDeviceType = 1;
            refreshEnergyOverviewStorage();
            getStorage3kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage5kData() {
            mNowDeviceType = 3;
            refreshEnergyOverviewStorage();
            getStorage5kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorageSacolarData() {
            mNowDeviceType = 21;
            refreshEnergyOverviewStorageSK();
            getStorageSacolarSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * Labels are replaced before the refresh so that replies fill the relabelled fields.
         */
        public void refreshStorageSpa3kData() {
            mHolder.mTvEpvNoteEnMix.setText(R.string.m217馈回电网);
            mHolder.mTvEpv2NoteEnMix.setText(R.string.m光伏逆变器发电);
            mHolder.mTvEpv1NoteEnMix.setText(R.string.m1260Discharged);
            mNowDeviceType = 7;
            refreshEnergyOverviewSpa();
            getSpa3KSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorageTlxhData(int tlxType) {
            mHolder.mTvEpvNoteEnMix.setText(R.string.system_output);
            mNowDeviceType = 19;
            if(tlxType == 2){
                mNowDeviceType = 200;
            }
            if (mHolder.mTabHeaderEnMix.getChildCount() > 0) {
                int selectedTabPosition = mHolder.mTabHeaderEnMix.getSelectedTabPosition();
                TabLayout.Tab tab = mHolder.mTabHeaderEnMix.getTabAt(selectedTabPosition);
                if (tab != null) mHolder.onTabSelected(tab);
            }
            refreshEnergyOverviewTlxh();
            getTLXHSysStatus();
            if (mTabHeaderEnMix.getSelectedTabPosition() != 0) {
                MyUtils.hideAllView(
                        View.GONE, mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
            }
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * Unlike the storage paths, refreshDeviceOverview is not called here.
         */
        public void refreshInv1Data() {
            mNowDeviceType = 0;

            setChartPullVisible(dateTypeInv == 0);
            getInvStatus();
            refreshEnergyInv();
        }

        /**
         * Sends nothing unless mIsPower is set; the current title text goes to the result handler.
         */
        public void refreshInv1Gro(String isAmmeter) {
            if (mIsPower)
                GroApi.getSystemStatusDeviceList(getContext(), Cons.plant, isAmmeter, new GroRequestResult(
                        getContext(), mHolder, isAmmeter, title.getText().toString()));
        }

        public void refreshInv1YangData() {
            mNowDeviceType = 0;

            setChartPullVisible(dateTypeInv == 0);
            getInv1YangSysStatus();
            refreshEnergyInv();
        }

        /**
         * Sets the type and refreshes the overview, status and energy chart, but does not call
         * refreshDeviceOverview.
         */
        public void refreshAmeterData() {
            mNowDeviceType = 100;
            refreshEnergyOverviewAmeter();
            getAmmeterMaxSysStatus();

            refreshEnergyAmmeter();
        }

        //SPH 能量分析
        public void refreshEnergyMix() {
            showEnergyProNoteMix();
            refreshEnergyProMix(dateTodayMix, dateTypeMix);
            refreshStorageEnergyMix(dateTodayMix);
        }

        public void refreshEnergyAmmeter() {
            refreshEnergyProAmmeter(dateTodayAmeter, dateTypeAmeter);
        }

        public void refreshEnergyStorage5k(int deviceType) {
            String postEnergyProdAndConsData = new Urlsutil().postEnergyProdAndConsData;
            String postStorageEnergyData = new Urlsutil().postStorageEnergyData;
            // Type 21 switches both endpoints to the Sk variants; every other type uses the
            // default pair.
            if (21 == deviceType) {
                postEnergyProdAndConsData = new Urlsutil().postSkEnergyProdAndConsData;
                postStorageEnergyData = new Urlsutil().postSkStorageEnergyData;
            }
            refreshEnergyProStorage5k(postEnergyProdAndConsData, dateTodayStorage5k, dateTypeStorage5k);
            refreshStorageEnergyStorage5k(postStorageEnergyData, dateTodayStorage5k);
        }

        //Sph预加的 能量分析
        public void refreshEnergySpa3k() {
            showEnergyProNoteSpa();
            refreshEnergyProSpa3k(dateTodayMix, dateTypeMix);
            refreshStorageEnergySpa3k(dateTodayMix);


        }

        /**
         * Tab 0 shows production for the selected date and range; every other tab shows battery
         * storage for today only.
         */
        public void refreshEnergyTlxh() {
            showEnergyProNote();
            if (mTabHeaderEnMix.getSelectedTabPosition() == 0) {
                refreshEnergyProTlxh(dateTodayMix, dateTypeMix);
            } else {
                // The date is always today's, formatted as year-month-day, so the date picked for
                // the energy chart is ignored on these tabs.
                String todayDateStr = MyControl.getFormatDate("yyyy-MM-dd", new Date());
                refreshStorageEnergyTlxh(todayDateStr);
            }
        }

    /**
     * Tab 0 requests the US energy chart for the selected date and range.
     */
    public void refreshEnergyUs() {
        if (mTabHeaderEnMix.getSelectedTabPosition() == 0) {// 能量图表
            UsSystemRequst.getUsPowerEnergy(dateTodayMix,dateTypeMix,new UsSystemRequestResult(mHolder,getContext()));
        } else { //电池图表
            // A parallel TLX master uses the TLXH storage chart for today instead of the US
            // battery chart.
            if(isParallelTlxMaster()){
                String todayDateStr = MyControl.getFormatDate("yyyy-MM-dd", new Date());
                refreshStorageEnergyTlxh(todayDateStr);
            }else {
                // The tab position itself is passed as the battery chart selector.
                UsSystemRequst.getUSBatChart(dateTodayMix, mTabHeaderEnMix.getSelectedTabPosition(), new UsSystemRequestResult(mHolder, getContext()));
            }
        }
    }

        public void refreshEnergyStorage3k() {
            refreshEnergyProStorage3k(dateTodayStorage, dateTypeStorage);
            refreshStorageEnergyStorage3k(dateTodayStorage);
        }

        /**
         * When isPreTlxh is set, the existing legend texts and colour are kept, and only the view
         * visibility below changes.
         */
        public void showEnergyProNote() {
            if (!isPreTlxh) {
                mTvEnMixPvOut.setText(R.string.m591_s);
                mTvEnMixStorageOut.setText(R.string.m62);
                mTvEnMixBat.setText(R.string.m1261Charged);
                mTvEnMixHomeOut.setText(R.string.m263电网取电);
                mTvEnMixGridOut.setText(R.string.m1260Discharged);
                mVEnMixBatNote.setBackgroundResource(R.color.load_chart);
            }
            MyUtils.showAllView(mVEnMixBatNote, mTvEnMixBat);
            // All three legend setups hide the grid and battery discharge notes, so the previous
            // device type leaves no stray legend.
            MyUtils.hideAllView(View.GONE, vEnMixGridNote, tvEnMixGrid, vEnMixBDisChargeNote, tvEnMixBDisCharge);
        }

        public void showEnergyProNoteMix() {
            mTvEnMixPvOut.setText(R.string.m592_s);
            mTvEnMixStorageOut.setText(R.string.m62);
            mTvEnMixHomeOut.setText(R.string.m1267电网取电过去式);
            mTvEnMixGridOut.setText(R.string.m1260Discharged);
            mTvEnMixBat.setText(R.string.m1262馈回电网过去式);
            mVEnMixBatNote.setBackgroundResource(R.color.home_line);
            MyUtils.showAllView(mVEnMixBatNote, mTvEnMixBat);
            MyUtils.hideAllView(View.GONE, vEnMixGridNote, tvEnMixGrid, vEnMixBDisChargeNote, tvEnMixBDisCharge);
        }

        public void showEnergyProNoteSpa() {
            mTvEnMixPvOut.setText(R.string.m1266光伏逆变器产出);
            mTvEnMixStorageOut.setText(R.string.m62);
            mTvEnMixHomeOut.setText(R.string.m1267电网取电过去式);
            mTvEnMixGridOut.setText(R.string.m1260Discharged);
            mTvEnMixBat.setText(R.string.m1262馈回电网过去式);
            mVEnMixBatNote.setBackgroundResource(R.color.home_line);
            MyUtils.showAllView(mVEnMixBatNote, mTvEnMixBat);
            MyUtils.hideAllView(View.GONE, vEnMixGridNote, tvEnMixGrid, vEnMixBDisChargeNote, tvEnMixBDisCharge);
        }

        /**
         * Posts to the pumper status endpoint keyed by invYangSn, not by the device at minPos.
         */
        private void getInv1YangSysStatus() {
            if (minPos > -1) {//有逆变器的才去显示下面状态,没有的不需要
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }

            PostUtil.post(Urlsutil.getPumperSystemStatus(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> Params) {
                    Params.put("plantId", Cons.plant);
                    Params.put("id", Fragment1Field.invYangSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        int result = obj.getInt("result");
                        // Only result 1 updates the UI; other results and parse errors leave the
                        // previous state on screen.
                        if (result == 1) {
                            InvYangSysBean bean = new Gson().fromJson(obj.getJSONObject("obj").toString(), InvYangSysBean.class);
                            initInv1YangAnimAndUi(bean);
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
         * Loads the mix production and consumption figures for one date and fills both progress
         * bars and the chart.
         */
        private void refreshEnergyProMix(final String dateToday, final int dateType) {
            mTvEnMixTime.setText(dateToday);
            // Without a mix serial number no request is sent. Only the date label is updated and
            // the spinner is not stopped here.
            if (!TextUtils.isEmpty(Fragment1Field.mixSn)) {
                String url = new Urlsutil().postMixEnergyProdAndCons_KW;
                PostUtil.post(url, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("mixId", Fragment1Field.mixSn);
                        params.put("date", dateToday);
                        params.put("type", dateType+ "");
                    }

                    @Override
                    public void success(String json) {
                        try {
                            // The spinner is stopped before any parsing, so a parse error caught
                            // below still ends the pull-to-refresh.
                            swipeRefresh.setRefreshing(false);

                            JSONObject jsonObject = new JSONObject(json);
                            int result = jsonObject.getInt("result");
                            // Any result other than 1 leaves every view as it was, apart from the
                            // stopped spinner.
                            if (result == 1) {

                                JSONObject data = jsonObject.getJSONObject("obj");

                                Gson gson = new Gson();
                                MixEnergyProBean energyProBean = gson.fromJson(data.toString(), MixEnergyProBean.class);
                                if (energyProBean == null) {
                                    energyProBean = new MixEnergyProBean();
                                }

                                String unit = energyProBean.getUnit();
                                String unit2 = energyProBean.getUnit2();


                                // Ratios arrive as percent strings and are scaled to 0..1, e.g.
                                // "25%" becomes 25 * 0.01 = 0.25. A null or non-numeric ratio
                                // throws, and the catch below skips every view update after that
                                // point.
                                float epcRatio1 = Float.parseFloat(energyProBean.getRatio1().replace("%", "")) * 0.01f;
                                float epcRatio2 = Float.parseFloat(energyProBean.getRatio2().replace("%", "")) * 0.01f;
                                float epcRatio3 = Float.parseFloat(energyProBean.getRatio3().replace("%", "")) * 0.01f;
                                float epcRatio4 = Float.parseFloat(energyProBean.getRatio4().replace("%", "")) * 0.01f;

                                //mixInfoProd
                                float eCharge = Float.parseFloat(energyProBean.geteCharge());
                                // Float concatenation adds a decimal, e.g. "12" with unit "kWh"
                                // shows as "12.0kWh".
                                mTvEpvEnMix.setText(eCharge + unit);

                                String eChargeToday1 = energyProBean.geteChargeToday1();
                                String eAcCharge = energyProBean.geteAcCharge();

                                MyUtils.mathPercent(eCharge, eChargeToday1);
                                MyUtils.mathPercent(eCharge, eAcCharge);

                                mTvEpv1EnMix.setText(eChargeToday1 + unit);
                                mTvEpv2EnMix.setText(eAcCharge + unit);
                                mTvEpv1PerEnMix.setText(energyProBean.getRatio1());
                                mTvEpv2PerEnMix.setText(energyProBean.getRatio2());

                                // When both shares are zero the bar is left empty rather than
                                // drawn full.
                                if (epcRatio1 == 0 && epcRatio2 == 0) {
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    // The primary progress fills the whole bar and the secondary
                                    // shows the first share on top of it, e.g. max 100 and ratio1
                                    // 0.3 give a secondary progress of 30.
                                    int pfgPV1 = Math.round(mPBarEpvEnMix.getMax() * epcRatio1);
                                    mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                    mPBarEpvEnMix.setSecondaryProgress(pfgPV1);
                                }

                                //mixInfoCons
                                float eLocalLoad = Float.parseFloat(energyProBean.getElocalLoad());
                                mTvSelfEnMix.setText(eLocalLoad + unit);
                                String eChargeToday2 = energyProBean.geteChargeToday2();
                                String etouser = energyProBean.getEtouser();
                                MyUtils.mathPercent(eLocalLoad, eChargeToday2);
                                MyUtils.mathPercent(eLocalLoad, etouser);

                                mTvSelf1EnMix.setText(eChargeToday2 + unit);
                                mTvSelf2EnMix.setText(etouser + unit);
                                mTvSelf1PerEnMix.setText(energyProBean.getRatio3());
                                mTvSelf2PerEnMix.setText(energyProBean.getRatio4());

                                if (epcRatio3 == 0 && epcRatio4 == 0) {
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    int pfgLoad = Math.round(mPBarSelfEnMix.getMax() * epcRatio3);
                                    mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                    mPBarSelfEnMix.setSecondaryProgress(pfgLoad);
                                }


                                Float.parseFloat(eChargeToday2);
                                // Parsing and re-concatenating normalises the number to Java's
                                // double form, e.g. "12" becomes "12.0".
                                String eTotalD1 = "" + Double.parseDouble(energyProBean.getEcharge1());
                                String eTodayD1 = energyProBean.geteChargeToday();

                                // Builds "From:(label: today unit/ratio6+label: total
                                // unit/ratio5)". The ratios are shown as received, with their "%".
                                String sbDischarge = getString(R.string.m264来自) + ":(" + getString(R.string.m592_s) + ":" + eTodayD1 + unit + "/" + energyProBean.getRatio6()
                                        + "+" + getString(R.string.mm42) + ":" + eTotalD1 + unit + "/" + energyProBean.getRatio5()
                                        + ")";

                                mTvSelf3EnMix.setText(String.valueOf(sbDischarge));

                                String deviceType = data.optString("deviceType");
                                // Device types "0" and "1" are treated as having a battery. They
                                // get a sixth chart series and show the discharge legend.
                                boolean isHasBatteryFromType = "0".equals(deviceType) || "0".equals(deviceType) || "1".equals(deviceType);


                                // The series count must match the number of empty lists pre-filled
                                // below, since the parser fills those lists.
                                int sizeLine = isHasBatteryFromType ? 6 : 5;
                                if (isHasBatteryFromType) {
                                    vEnMixBDisChargeNote.setVisibility(View.VISIBLE);
                                    tvEnMixBDisCharge.setVisibility(View.VISIBLE);
                                } else {
                                    vEnMixBDisChargeNote.setVisibility(View.GONE);
                                    tvEnMixBDisCharge.setVisibility(View.GONE);
                                }


                                // dateType 0 draws the line chart, and every other type draws the
                                // bar chart.
                                if (dateType == 0) {
                                    if (dataList5 == null)
                                        dataList5 = new ArrayList<>();
                                    else
                                        dataList5.clear();

                                    // The list is cleared and rebuilt with one empty series per
                                    // line, so a previous response cannot leave stale series
                                    // behind.
                                    for (int i = 0; i < sizeLine; i++) {
                                        dataList5.add(new ArrayList<>());
                                    }

                                    setLineCEnMixUnit(unit2);

                                    // The parser's return value replaces the list, so later code
                                    // must use this reference.
                                    dataList5 = MyUtils.parseLineChartDataMixV2(mLineCEnMix,dataList5, data, String.valueOf(dateType));

                                    newDataList5 = MyUtils.removeDataLineChart(dataList5, 1);
                                    MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList5, colorsMix5, colors_aMix5, dataList5.size(), R.color.highLightColor);
                                } else {

                                    // A fresh list is built on each bar refresh, with the same
                                    // series count as the line chart.
                                    barDataList5 = new ArrayList<>();
                                    for (int i = 0; i < sizeLine; i++) {
                                        barDataList5.add(new ArrayList<>());
                                    }
                                    barDataList5 = MyUtils.parseBarChartDataMix5(mBarCEnMix, barDataList5, data, String.valueOf(dateType));

                                    // The bar chart is only drawn when parsing produced at least
                                    // one series.
                                    if (barDataList5 != null && barDataList5.size() > 0 && barDataList5.get(0) != null) {
                                        setBarChart4Data5(mBarCEnMix, barDataList5, dataList5.size(), colors_aMix5, colorsMix5);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {
                        // The null check keeps a late error callback from failing after the view
                        // is gone.
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    }
                });
            }

        }

        /**
         * Shows one inverter snapshot: text values, the status line, the status icon and the flow
         * animations. All numeric strings in the bean must be parseable.
         */
        private void initInv1YangAnimAndUi(InvYangSysBean bean) {


            mTvLine4Inv1Y.setText(bean.getVpv() + "V");
            mTvLine5Inv1Y.setText(bean.getGridPv() + "V");


            mTvCircleInv1Y.setText(bean.getCapacity() + "%");
            mTvLine1Inv1Y.setText(bean.getFreq() + "Hz");

            mTvLineInv12Hc.setText(bean.getCurrentHead());
            mTvLineInv12Qc.setText(bean.getCurrentFlow());
            mTvLineInv12Qt.setText(bean.getFlow_total());

            // A non-numeric status throws here, and nothing in this method catches it.
            int status = Integer.parseInt(bean.getStatus());

            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m系统状态),
                    MyUtils.getInv1YangStatusTextColor(status), MyUtils.getInv1YangStatusText(status), "")));

            // Statuses 1 to 3 show the running animation, 4 shows the error icon, and any other
            // value hides the animation.
            if (status >= 1 && status <= 4) {
                if (status == 4) {
                    mHolder.mLottInv1Y.pauseAnimation();
                    MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottInv1Y);
                    setImage(R.drawable.plant_error, mHolder.mIvInv1YIconCircle);
                } else {
                    MyUtils.showAllView(mHolder.mLottInv1Y);
                    mHolder.mLottInv1Y.resumeAnimation();
                    setImage(R.drawable.plant_road, mHolder.mIvInv1YIconCircle);
                }
            } else {
                mHolder.mLottInv1Y.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottInv1Y);
                setImage(R.drawable.plant_road, mHolder.mIvInv1YIconCircle);
            }


            // Each value is parsed again so it can be compared with zero. A non-numeric string
            // throws, even though it was already shown as text above.
            double pv1 = Double.parseDouble(bean.getVpv());
            double pv2 = Double.parseDouble(bean.getGridPv());
            double pv3 = Double.parseDouble(bean.getFreq());

            if (pv1 > 0) {
                startInv1YangAnim1();
            } else {
                MixUtil.clearAllAnim(mIvInv1YId1);
            }

            if (pv2 > 0) {
                startInv1YangAnim2();
            } else {
                MixUtil.clearAllAnim(mIvInv1YId2);
            }

            if (pv3 > 0) {
                startInv1YangAnim3();
            } else {
                MixUtil.clearAllAnim(mIvInv1YId3);
            }

            // This must stay after the three per-line starts: for a status outside 1..4 it clears
            // all four flow icons, including any animation just started above.
            if (status < 1 || status > 4) {
                MixUtil.clearAllAnim(mIvInv1YId1, mIvInv1YId2, mIvInv1YId3, mIvInv1YId4);
            }

        }

        /**
         * Passing itself as the completion callback loops the animation until it is cleared.
         */
        private void startInv1YangAnim1() {
            MyControl.startStorageAnimation(getActivity(), mIvInv1YId1, mLine4Inv1Y, 1, 0, this::startInv1YangAnim1);
        }

        private void startInv1YangAnim2() {
            MyControl.startStorageAnimation(getActivity(), mIvInv1YId2, mLine5Inv1Y, 1, 0, this::startInv1YangAnim2);
        }

        // Moves the icon along line 1, then line 3, then line 2, and starts over
        private void startInv1YangAnim3() {
            MyControl.startStorageAnimation(getActivity(), mIvInv1YId3, mLine1Inv1Y, 0, 1, () -> {
                MyControl.startStorageAnimation(getActivity(), mIvInv1YId3, mLine3Inv1Y, 1, 0, () -> {
                    MyControl.startStorageAnimation(getActivity(), mIvInv1YId3, mLine2Inv1Y, 0, -1, this::startInv1YangAnim3);
                });
            });
        }


        /**
         * Reads dateTodayInv, dateTypeInv and dataType, so set them before calling. Index 0 fills
         * the line chart, and any other index fills the bar chart.
         */
        public void refreshEnergyInv() {
            mTvInv1ChartTime.setText(dateTodayInv);
            GetUtil.getParams(Urlsutil.photovoltaicNew(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("date", dateTodayInv);
                    // The server's type is one higher than the local index, so dateTypeInv 0 is
                    // sent as "1".
                    params.put("type", "" + (dateTypeInv + 1));
                    // dataType is only sent for the day view (dateTypeInv 0).
                    if (dateTypeInv == 0) {
                        params.put("dataType", dataType + "");
                    }
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("back").getJSONObject("data");
                        if (dateTypeInv == 0) {
                            dataListLine = new ArrayList<>();
                            // One empty series is pre-filled to match the series count of 1 passed
                            // to the parser.
                            dataListLine.add(new ArrayList<>());

                            dataListLine = MyUtils.parseLineChart1Data(dataListLine, data, 1);
                            MyUtils.setLineChartData(mContext, mLineCInv1Chart, dataListLine, new int[]{R.color.chart_green_click_line},
                                    new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                        } else {
                            dataListBar = new ArrayList<>();

                            // One empty series is pre-filled to match the series count of 1 passed
                            // to the parser.
                            dataListBar.add(new ArrayList<>());

                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, data, 1);
                            MyUtils.setBarChartData(mContext, mBarCInv1Chart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Errors leave the chart showing its previous data.
                @Override
                public void LoginError(String msg) {
                }
            });
        }


        /**
         * Fetches the ammeter's production and consumption for the date and period type, then
         * fills the two summary rows and one chart. Type 0 draws the line chart and the power
         * label; any other value draws the bar chart.
         */
        private void refreshEnergyProAmmeter(final String today, final int type) {

            mTvEnAmeterTime.setText(today);

            PostUtil.post(Urlsutil.getEnergyProdAndCons_max_KW(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("date", today);
                    params.put("type", String.valueOf(type));
                }

                @Override
                public void success(String result) {
                    try {
                        // The spinner is stopped before any parsing, so a malformed reply still
                        // ends the refresh animation.
                        swipeRefresh.setRefreshing(false);
                        // The raw JSONObject is kept because the chart parsers read from it rather
                        // than from the bean. Text that is not JSON throws here, before Gson runs.
                        JSONObject json = new JSONObject(result);
                        AmmeterEnergyProBean ammeterEnergyProBean = new Gson().fromJson(result, AmmeterEnergyProBean.class);
                        // An empty bean keeps the getter calls below from failing on a null
                        // reference.
                        if (ammeterEnergyProBean == null) {
                            ammeterEnergyProBean = new AmmeterEnergyProBean();
                        }
                        //--------------------数据处理---------------------
                        //发电量
                        float eCharge = Float.parseFloat(ammeterEnergyProBean.getECharge());
                        mTvEpvEnAmeter.setText(eCharge + "kWh");
                        String eChargeToday1 = ammeterEnergyProBean.getEChargeToday1();
                        String eAcCharge = ammeterEnergyProBean.getEAcCharge();
                        String eDc = MyUtils.mathPercent(eCharge, eChargeToday1);
                        String eAcDc = MyUtils.mathPercent(eCharge, eAcCharge);
                        mTvEpv1EnAmeter.setText(eChargeToday1 + "kWh");
                        mTvEpv2EnAmeter.setText(eAcCharge + "kWh");

                        // A zero total would make the division below NaN or Infinity. Instead,
                        // both percentages show "0%" and both bar layers are emptied.
                        if (eCharge == 0) {
                            mTvEpv1PerEnAmeter.setText("0%");
                            mTvEpv2PerEnAmeter.setText("0%");
                            mPBarEpvEnAmeter.setProgress(0);
                            mPBarEpvEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvEpv1PerEnAmeter.setText(eDc);
                            mTvEpv2PerEnAmeter.setText(eAcDc);
                            // The primary layer fills the whole bar. The secondary layer is the
                            // first part's share of the total, e.g. max 100, eCharge 10,
                            // eChargeToday1 "4" gives 40.
                            mPBarEpvEnAmeter.setProgress(mPBarEpvEnAmeter.getMax());
                            float third = (Float.parseFloat(eChargeToday1) / eCharge) * mPBarEpvEnAmeter.getMax();
                            mPBarEpvEnAmeter.setSecondaryProgress(Math.round(third));
                        }

                        //用电量
                        float elocalLoad = Float.parseFloat(ammeterEnergyProBean.getElocalLoad());
                        mTvSelfEnAmeter.setText(elocalLoad + "kWh");
                        String eChargeToday2 = ammeterEnergyProBean.getEChargeToday2();//用电
                        String etouser = ammeterEnergyProBean.getEtouser();//取电
                        String e1 = MyUtils.mathPercent(elocalLoad, eChargeToday2);//百分比 == 用电
                        String e2 = MyUtils.mathPercent(elocalLoad, etouser);//百分比 == 取电
                        mTvSelf1EnAmeter.setText(eChargeToday2 + "kWh");
                        mTvSelf2EnAmeter.setText(etouser + "kWh");

                        // Same zero guard as the production row, so the division below never runs
                        // with a zero load.
                        if (elocalLoad == 0) {
                            mTvSelf1PerEnAmeter.setText("0%");
                            mTvSelf2PerEnAmeter.setText("0%");
                            mPBarSelfEnAmeter.setProgress(0);
                            mPBarSelfEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvSelf1PerEnAmeter.setText(e1);
                            mTvSelf2PerEnAmeter.setText(e2);
                            mPBarSelfEnAmeter.setProgress(mPBarSelfEnAmeter.getMax());
                            // Example: max 100, elocalLoad 8, eChargeToday2 "6" gives round(75.0)
                            // = 75.
                            float third = (Float.parseFloat(eChargeToday2) / elocalLoad) * mPBarSelfEnAmeter.getMax();
                            mPBarSelfEnAmeter.setSecondaryProgress(Math.round(third));
                        }


                        //-line---bar---line---bar--------------------------------------------------
                        if (type == 0) {

                            // The list object is reused across refreshes. Clearing it first keeps
                            // series from earlier responses from piling up.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                dataList.clear();
                            }
                            // Four empty series are passed in to be filled, matching the series
                            // count of 4 given to setLineChartData.
                            for (int i = 0; i < 4; i++) {
                                dataList.add(new ArrayList<Entry>());
                            }

                            dataList = MyUtils.parseLineChartDataAmmter(mLineCEnAmeter, dataList, json, String.valueOf(type));
                            newDataList = MyUtils.removeDataLineChart(dataList, 1);
                            MyUtils.setLineChartData(mContext, mLineCEnAmeter, newDataList, colorsAmeter0, colors_aAmeter0, 4, R.color.highLightColor);


                            //---------馈网功率---------
                            String backflowPowerS = ammeterEnergyProBean.getReverseBackflowPower();
                            // Missing or empty power values fall back to 0 instead of failing the
                            // parse.
                            double backflowPower2 = 0;
                            if (!TextUtils.isEmpty(backflowPowerS)) {
                                backflowPower2 = Double.parseDouble(backflowPowerS);
                            }
                            String backflowPowerS2 = ammeterEnergyProBean.getBackflowPower();
                            double backflowPower4 = 0;
                            if (!TextUtils.isEmpty(backflowPowerS2)) {
                                backflowPower4 = Double.parseDouble(backflowPowerS2);
                            }
                            // The feed-back label is shown by default, even at 0kW. It is replaced
                            // by the grid-draw label only when that power is above zero.
                            mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m馈回电网功率), "#00a911", backflowPower2 + "kW", "")));
                            if (backflowPower4 > 0) {
                                mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m电网取电功率), "#00a911", backflowPower4 + "kW", "")));
                            }
                        } else {
                            // A fresh list of three series is built for each bar refresh, matching
                            // the count of 3 passed to setBarChart4DataAmeter.
                            barDataList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                barDataList.add(new ArrayList<BarEntry>());
                            }

                            barDataList = MyUtils.parseBarChartDataAmmeter(mBarCEnAmeter, barDataList, json, String.valueOf(type));
                            // With no parsed data, the bar chart is left as it was.
                            if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null) {
                                setBarChart4DataAmeter(mBarCEnAmeter, barDataList, 3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only the spinner is stopped on this path; no values are cleared.
                @Override
                public void LoginError(String result) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Same flow as the ammeter refresh, but for the device whose serial number is stored in
         * Fragment1Field.spa3kSn. The percentages and bar fills come from the server's ratio
         * fields.
         */
        private void refreshEnergyProSpa3k(final String today, final int type) {
            mTvEnMixTime.setText(today);
            // With no serial number set, only the date label changes and no request is sent.
            if (!TextUtils.isEmpty(Fragment1Field.spa3kSn)) {
                PostUtil.post(Urlsutil.postEnergyProdAndCons_SPA3k_KW(), new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("spaId", Fragment1Field.spa3kSn);
                        params.put("date", today);
                        params.put("type", String.valueOf(type));
                    }

                    @Override
                    public void success(String result) {
                        try {
                            swipeRefresh.setRefreshing(false);

                            JSONObject json = new JSONObject(result);
                            int resultJ = json.getInt("result");
                            // Only result 1 updates the views. For any other value, the spinner
                            // has already stopped and every view keeps its old content.
                            if (resultJ == 1) {
                                //--obj----------------------------
                                JSONObject obj = json.getJSONObject("obj");

                                // The bean is read from the "obj" member, and the chart parsers
                                // below also take obj, not the outer reply.
                                MixEnergyProBean mixEnergyProBean = new Gson().fromJson(obj.toString(), MixEnergyProBean.class);
                                if (mixEnergyProBean == null) {
                                    mixEnergyProBean = new MixEnergyProBean();
                                }
                                //---------------------------------
                                String unit = mixEnergyProBean.getUnit();
                                String unit2 = mixEnergyProBean.getUnit2();
                                // Ratios arrive as percent strings. Stripping "%" and scaling by
                                // 0.01 turns "40%" into 0.4.
                                String stringRatio3 = mixEnergyProBean.getRatio1().replace("%", "");
                                String stringRatio4 = mixEnergyProBean.getRatio2().replace("%", "");
                                float ratio3 = Float.parseFloat(stringRatio3) * 0.01f;
                                float ratio4 = Float.parseFloat(stringRatio4) * 0.01f;
                                String stringRatio12 = mixEnergyProBean.getRatio3().replace("%", "");
                                String stringRatio22 = mixEnergyProBean.getRatio4().replace("%", "");
                                float ratio33 = Float.parseFloat(stringRatio12) * 0.01f;
                                float ratio44 = Float.parseFloat(stringRatio22) * 0.01f;


                                //--------------------数据处理---------------------
                                //发电量
                                float eCharge = Float.parseFloat(mixEnergyProBean.geteCharge());

                                mTvEpvEnMix.setText(eCharge + unit);
                                String eChargeToday1 = mixEnergyProBean.geteChargeToday1();
                                String eAcCharge = mixEnergyProBean.geteAcCharge();

                                String eDc = MyUtils.mathPercent(eCharge, eChargeToday1);
                                String eAcDc = MyUtils.mathPercent(eCharge, eAcCharge);
                                mTvEpv1EnMix.setText(eChargeToday1 + unit);
                                mTvEpv2EnMix.setText(eAcCharge + unit);

                                // The labels show the server's ratio strings unchanged, "%"
                                // included.
                                mTvEpv1PerEnMix.setText(mixEnergyProBean.getRatio1());
                                mTvEpv2PerEnMix.setText(mixEnergyProBean.getRatio2());
                                // The bar is emptied only when both ratios are zero. Otherwise the
                                // primary layer is full and the secondary layer comes from ratio3
                                // alone, e.g. max 100 and "40%" give 40. ratio4 only takes part in
                                // this zero test.
                                if (ratio3 == 0 && ratio4 == 0) {
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    int first = Math.round(mPBarEpvEnMix.getMax() * ratio3);
                                    mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                    mPBarEpvEnMix.setSecondaryProgress(first);
                                }

                                //用电量
                                float elocalLoad = Float.parseFloat(mixEnergyProBean.getElocalLoad());
                                mTvSelfEnMix.setText(elocalLoad + unit);
                                String eChargeToday2 = mixEnergyProBean.geteChargeToday2();//用电
                                String etouser = mixEnergyProBean.getEtouser();//取电
                                String e1 = MyUtils.mathPercent(elocalLoad, eChargeToday2);//百分比 == 用电
                                String e2 = MyUtils.mathPercent(elocalLoad, etouser);//百分比 == 取电
                                mTvSelf1EnMix.setText(eChargeToday2 + unit);
                                mTvSelf2EnMix.setText(etouser + unit);

                                mTvSelf1PerEnMix.setText(mixEnergyProBean.getRatio3());
                                mTvSelf2PerEnMix.setText(mixEnergyProBean.getRatio4());

                                // Same rule as the production bar. ratio33 sets the secondary
                                // layer, and ratio44 only takes part in the zero test.
                                if (ratio33 == 0 && ratio44 == 0) {
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    int first = Math.round(mPBarSelfEnMix.getMax() * ratio33);
                                    mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                    mPBarSelfEnMix.setSecondaryProgress(first);
                                }

                                float eChargeToday = Float.parseFloat(eChargeToday2);
                                String echargetodayS = mixEnergyProBean.getEcharge1();
                                String eChargeToday2S = mixEnergyProBean.geteChargeToday();
                                // The label reads as the m264来自 text, then in brackets: the m592_s
                                // text with eChargeToday and ratio6, plus the mm42 text with
                                // echarge1 and ratio5. Each value has unit appended.
                                StringBuilder builder = new StringBuilder()
                                        .append(getString(R.string.m264来自)).append(":(")
                                        .append(getString(R.string.m592_s)).append(":").append(eChargeToday2S).append(unit).append("/").append(mixEnergyProBean.getRatio6()).append("+")
                                        .append(getString(R.string.mm42)).append(":").append(echargetodayS).append(unit).append("/").append(mixEnergyProBean.getRatio5())
                                        .append(")");
                                mTvSelf3EnMix.setText(String.valueOf(builder));

                                if (type == 0) {
                                    // As with dataList, the list is reused and cleared so each
                                    // refresh starts from empty series. The five series match the
                                    // count passed to setLineChartData.
                                    if (dataList5 == null) {
                                        dataList5 = new ArrayList<ArrayList<Entry>>();
                                    } else {
                                        dataList5.clear();
                                    }

                                    for (int i = 0; i < 5; i++) {
                                        dataList5.add(new ArrayList<Entry>());
                                    }
                                    // The line chart takes its unit from unit2, while the text
                                    // fields above use unit.
                                    setLineCEnMixUnit(unit2);
                                    dataList5 = MyUtils.parseLineChartDataMixV2(mLineCEnMix, dataList5, obj, String.valueOf(type));
                                    newDataList5 = MyUtils.removeDataLineChart(dataList5, 1);
                                    MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList5, colorsMix5, colors_aMix5, 5, R.color.highLightColor);

                                } else {
                                    // Five bar series are built fresh for each refresh, the same
                                    // count passed to setBarChart4Data5. The colour arrays are
                                    // passed in the opposite order to the line chart call.
                                    barDataList5 = new ArrayList<>();
                                    for (int i = 0; i < 5; i++) {
                                        barDataList5.add(new ArrayList<BarEntry>());
                                    }
                                    barDataList5 = MyUtils.parseBarChartDataMix5(mBarCEnMix, barDataList5, obj, String.valueOf(type));
                                    // With no parsed data, the bar chart keeps its previous
                                    // content.
                                    if (barDataList5 != null && barDataList5.size() > 0 && barDataList5.get(0) != null) {
                                        setBarChart4Data5(mBarCEnMix, barDataList5, 5, colors_aMix5, colorsMix5);
                                    }
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the spinner is stopped; the views keep their earlier values.
                    @Override
                    public void LoginError(String result) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
            }

        }


        /**
         * Requests energy production and consumption for the current mix device and fills the
         * header views and the chart. It does nothing when no mix serial is set. The date label is
         * updated before that check.
         */
        private void refreshEnergyProTlxh(final String dateToday, final int dateType) {
            mTvEnMixTime.setText(dateToday);
            if (!TextUtils.isEmpty(Fragment1Field.mixSn)) {
                PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH_KW(), new PostUtil.postListener() {

                    @Override
                    public void Params(Map<String, String> map) {
                        map.put("plantId", Cons.plant);
                        map.put("id",Fragment1Field.mixSn);
                        map.put("date",dateToday);
                        // dateType is sent as text. A value of 0 selects the day line chart, and
                        // any other value selects the bar chart.
                        map.put("type",String.valueOf(dateType));
                        map.put("language",String.valueOf(getLanguage()));
                    }

                    @Override
                    public void success(String suetime) {
                        try {
                            // The spinner stops before parsing, so it also stops when the response
                            // is rejected or parsing throws.
                            swipeRefresh.setRefreshing(false);
                            JSONObject object = new JSONObject(suetime);
                            // Any result other than 1 leaves all views unchanged.
                            if(object.getInt("result") == 1){
                                JSONObject jsonObject = object.getJSONObject("obj");
                                Gson gson = new Gson();
                                MixEnergyProBean bean = gson.fromJson(jsonObject.toString(), MixEnergyProBean
                                        .class);
                                // Missing objects are replaced by empty beans, so the getters
                                // below can be called without null checks on the beans themselves.
                                if (bean == null)
                                    bean = new MixEnergyProBean();

                                MixEnergyProBean.NewBean newBean = bean.getNewBean();
                                if (newBean == null)
                                    newBean = new MixEnergyProBean.NewBean();
                                // A positive status shows the dry-contact label. Zero or a
                                // negative value hides it with 8, which is View.GONE.
                                boolean dryContactStatus = newBean.getDryContactStatus() > 0;
                                if (dryContactStatus) {
                                    MyUtils.showAllView(mTvDryStatusEnTlxOvervew);
                                }else {
                                    MyUtils.hideAllView(8,mTvDryStatusEnTlxOvervew);
                                }

                                // The limit label is hidden unless the limit flag is positive, but
                                // its text is still refreshed.
                                boolean exportLimit = newBean.getExportLimit() > 0;
                                if (exportLimit) {
                                    MyUtils.showAllView(mTvFluxPowerEnMix);
                                }else {
                                    MyUtils.hideAllView(8,mTvFluxPowerEnMix);
                                }
                                mTvFluxPowerEnMix.setText(getString(R.string.m防逆流功率设置值) + ":" +
                                        newBean.getExportLimitPower2()
                                );
                                mTvRealTimePowerEnMix.setText(getString(R.string.m光伏实时功率) + ":" +
                                        newBean.getPac()
                                );


                                // This flag is set only after a result of 1 has been parsed.
                                isPreTlxh = true;
                                mTvEnMixPvOut.setText(R.string.m591光伏产出_ios);
                                mTvEnMixStorageOut.setText(R.string.m62);
                                mTvEnMixBat.setText(R.string.m1261Charged);
                                mTvEnMixHomeOut.setText(R.string.m263电网取电);
                                mTvEnMixGridOut.setText(R.string.m1260Discharged);


                                String unit = bean.getUnit();
                                String unit2 = bean.getUnit2();
                                /**--------------------光伏比例--------------------*/
                                float proportion1 = Float.parseFloat(bean.getRatio1()
                                                .replace("%", "")) * 0.01f;
                                float proportion2 = Float.parseFloat(bean.getRatio2()
                                                .replace("%", "")) * 0.01f;

                                float proportion11 = Float.parseFloat(bean.getRatio3()
                                                .replace("%", "")) * 0.01f;
                                float proportion22 = Float.parseFloat(bean.getRatio4()
                                                .replace("%", "")) * 0.01f;
                                /**--------------------光伏总数值--------------------*/
                                float epv = Float.parseFloat(bean.geteCharge());
                                // Adding a float to a String prints the float, so "12" becomes
                                // "12.0" followed by the unit.
                                mTvEpvEnMix.setText(epv + unit);
                                String epv1 = bean.geteChargeToday1();
                                String epv2 = bean.geteAcCharge();
                                MyUtils.mathPercent(epv, epv1);
                                MyUtils.mathPercent(epv, epv2);

                                mTvEpv1EnMix.setText(epv1 + unit);
                                mTvEpv2EnMix.setText(epv2 + unit);
                                mTvEpv1PerEnMix.setText(bean.getRatio1());
                                mTvEpv2PerEnMix.setText(bean.getRatio2());
                                if (proportion1 == 0 && proportion2 == 0) {
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    // The bar shows two shares of one total. The primary fill is
                                    // always set to max, and the secondary fill marks the first
                                    // share. For example, ratio1 "40%" gives 0.4; with max 100 the
                                    // secondary is 40, and the remaining 60 of the primary reads
                                    // as the second share. Only ratio1 sets the split; ratio2
                                    // matters only in the all-zero check above.
                                    int i = mPBarEpvEnMix.getMax();
                                    int pr2 = Math.round(proportion1 * i);
                                    int max = mPBarEpvEnMix.getMax();
                                    mPBarEpvEnMix.setProgress(max);
                                    mPBarEpvEnMix.setSecondaryProgress(pr2);
                                }
                                /**--------------------负载总数值--------------------*/
                                float eLocalLoad = Float.parseFloat(bean.getElocalLoad());
                                mTvSelfEnMix.setText(eLocalLoad + unit);
                                String epv11 = bean.geteChargeToday2();
                                String epv22 = bean.getEtouser();
                                MyUtils.mathPercent(eLocalLoad, epv11);
                                MyUtils.mathPercent(eLocalLoad, epv22);

                                mTvSelf1EnMix.setText(epv11 + unit);
                                mTvSelf2EnMix.setText(epv22 + unit);
                                mTvSelf1PerEnMix.setText(bean.getRatio3());
                                mTvSelf2PerEnMix.setText(bean.getRatio4());
                                if (proportion11 == 0 && proportion22 == 0) {
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    // This uses the same two-layer scheme as the generation bar.
                                    // Ratio3 sets the secondary fill, and ratio4 only takes part
                                    // in the all-zero check.
                                    int i = mPBarSelfEnMix.getMax();
                                    int pr2 = Math.round(proportion11 * i);
                                    int max = mPBarSelfEnMix.getMax();
                                    mPBarSelfEnMix.setProgress(max);
                                    mPBarSelfEnMix.setSecondaryProgress(pr2);
                                }

                                // The result is not kept. If the value is not numeric, this throws
                                // and the catch leaves the rest of the header as it was.
                                Float.parseFloat(epv11);
                                String ech = bean.getEcharge1();
                                // Parsing and re-printing changes the text's format, so "12" is
                                // shown as "12.0".
                                String ev = "" + Double.parseDouble(ech);
                                String eGrid = bean.geteChargeToday();

                                StringBuilder builder = new StringBuilder();
                                // The text reads as "from: (first source: amount unit / ratio6 +
                                // second source: amount unit / ratio5)". The grid amount is shown
                                // as received, and the other amount uses the re-printed value.
                                builder.append(getString(R.string.m264来自))
                                        .append(":(")
                                        .append(getString(R.string.m592_s))
                                        .append(":")
                                        .append(eGrid)
                                        .append(unit)
                                        .append("/")
                                        .append(bean.getRatio6())
                                        .append("+")
                                        .append(getString(R.string.mm42))
                                        .append(":")
                                        .append(ev)
                                        .append(unit)
                                        .append("/")
                                        .append(bean.getRatio5())
                                        .append(")")
                                ;
                                mTvSelf3EnMix.setText(String.valueOf(builder));
                                /**初始化曲线图,将数据放入DataList中*/
                                String deviceType = jsonObject.optString("deviceType");
                                // Device types "1" and "6" have a grid series, which gives 6 chart
                                // series and shows the grid legend. Every other type gets 5 series
                                // with the legend hidden.
                                int size = 5;
                                if ("1".equals(deviceType)||"6".equals(deviceType)) {
                                    size = 6;//有电网：6条线
                                }
                                if(size == 6){
                                    vEnMixGridNote.setVisibility(View.VISIBLE);
                                    tvEnMixGrid.setVisibility(View.VISIBLE);
                                }else{
                                    vEnMixGridNote.setVisibility(View.GONE);
                                    tvEnMixGrid.setVisibility(View.GONE);
                                }
                                // Day data is drawn as a line chart. The list is reused between
                                // refreshes and cleared first, so old series do not pile up.
                                if(dateType == 0) {
                                    //天
                                    if(dataList == null) {
                                        dataList = new ArrayList<>();
                                    }else{
                                        dataList.clear();
                                    }
                                    // The list is filled with one empty series per line before
                                    // parsing, and the parser's result replaces it.
                                    for (int i = 0; i < size; i++) {
                                        dataList.add(new ArrayList<Entry>());
                                    }
                                    setLineCEnMixUnit(unit2);
                                    dataList = MyUtils.parseLineChartDataTLXH(
                                            mLineCEnMix, dataList, jsonObject, String.valueOf(dateType));
                                    // Only series 0, 3 and 4 are kept here. The three-entry colour
                                    // arrays below must stay in that same order.
                                    if (bean.isMasterOne()) {//全双工下只保留第0、3、4条线
                                        List<ArrayList<Entry>> temp = new ArrayList<>();
                                        temp.add(dataList.get(0));
                                        temp.add(dataList.get(3));
                                        temp.add(dataList.get(4));
                                        dataList = temp;
                                    }
                                    newDataList = MyUtils.removeDataLineChart(dataList, 1);

                                    if (bean.isMasterOne()) {
                                        //全双工:3条
                                        int[] colors = new int[]{colorsMix[0], colorsMix[3], R.color.load_chart};
                                        int[] colors_a = new int[]{colors_aMix[0], colors_aMix[3], R.color.load_a_chart};
                                        MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList,
                                                colors, colors_a,//颜色
                                                3, R.color.highLightColor);
                                    } else {
                                        int[] colors = new int[]{
                                                colorsMix[0],
                                                colorsMix[1],
                                                colorsMix[2],
                                                colorsMix[3],
                                                R.color.load_chart,
                                                R.color.color_FF9900
                                        };
                                        int[] colors_a = new int[]{
                                                colors_aMix[0],
                                                colors_aMix[1],
                                                colors_aMix[2],
                                                colors_aMix[3],
                                                R.color.load_a_chart,
                                                R.color.color_FF9900
                                        };
                                        MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList,
                                                colors, colors_a,//颜色
                                                size, R.color.highLightColor);
                                    }
                                }else{
                                    // 如果是月,或者是年,则是条形图
                                    barDataList = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        barDataList.add(new ArrayList<BarEntry>());
                                    }
                                    barDataList = MyUtils.parseBarChartDataTLXH(mBarCEnMix, barDataList, jsonObject, String.valueOf(dateType));
                                    // Bars are drawn only when the parser returned a list whose
                                    // first group exists. Otherwise the bar chart keeps its
                                    // previous content.
                                    if(barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null) {
                                        // Groups 1 and 2 are emptied rather than removed. The bar
                                        // count and colour positions then stay the same as in the
                                        // non-master layout.
                                        if (bean.isMasterOne()) {//全双工下清空第1、2组数据
                                            barDataList.set(1, new ArrayList<BarEntry>());
                                            barDataList.set(2, new ArrayList<BarEntry>());
                                        }
                                        int[] colors = new int[]{
                                                colorsMix[0],
                                                colorsMix[1],
                                                colorsMix[2],
                                                colorsMix[3],
                                                R.color.load_chart,
                                                R.color.color_FF9900
                                        };
                                        int[] colors_a = new int[]{
                                                colors_aMix[0],
                                                colors_aMix[1],
                                                colors_aMix[2],
                                                colors_aMix[3],
                                                R.color.load_a_chart,
                                                R.color.color_FF9900
                                        };
                                        setBarChart4Data(mBarCEnMix, barDataList, barDataList.size(), colors_a, colors);
                                    }
                                }

                                // This is stored on the fragment so other code can read the last
                                // layout. The second chart and the storage and home labels are
                                // shown only for non-master devices.
                                isMasterOne = bean.isMasterOne();
                                if (isMasterOne) {
                                    mClEnMixChart2.setVisibility(View.GONE);
                                    view_EnMixHomeOut.setVisibility(View.GONE);
                                    mTvEnMixHomeOut.setVisibility(View.GONE);
                                    view_EnMixStorageOut.setVisibility(View.GONE);
                                    mTvEnMixStorageOut.setVisibility(View.GONE);
                                } else {
                                    mClEnMixChart2.setVisibility(View.VISIBLE);
                                    view_EnMixHomeOut.setVisibility(View.VISIBLE);
                                    mTvEnMixHomeOut.setVisibility(View.VISIBLE);
                                    view_EnMixStorageOut.setVisibility(View.VISIBLE);
                                    mTvEnMixStorageOut.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String error) {
                        // The layout may already be gone when the error arrives, so it is checked
                        // for null first.
                        if(swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
            }
        }

        /**
         * Requests the day's PV-production and load-consumption split for the storage unit
         * Fragment1Field.sn and fills the 3k bars and curve. No request is sent when sn is empty.
         */
        private void refreshEnergyProStorage3k(final String dateToday, final int dateType) {
            // The date label is set before the sn check, so it updates even when no request goes
            // out.
            mTvEnStorageTime.setText(dateToday);
            if (!TextUtils.isEmpty(Fragment1Field.sn)) {
                PostUtil.post(new Urlsutil().postEnergyProdAndConsData, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("storageSn", Fragment1Field.sn);
                        params.put("date", dateToday);
                        params.put("type", String.valueOf(dateType));
                    }

                    @Override
                    public void success(String json) {
                        try {
                            // Stopped first so the spinner ends even when the parsing below
                            // throws.
                            swipeRefresh.setRefreshing(false);
                            JSONObject object = new JSONObject(json);
                            // Any result other than 1 leaves every view as it was.
                            if (object.getInt("result") == 1) {
                                JSONObject arrayObject = object.getJSONObject("obj");
                                // A missing or non-numeric field throws here or in a later
                                // parseFloat. The catch below then stops the update partway, so
                                // views set before that point keep the new values.
                                float epvToday = Float.parseFloat(arrayObject.get("epvToday").toString());
                                // The total is printed as a float, so a server value of 5 shows as
                                // "5.0kWh", while the parts below show the server strings
                                // unchanged.
                                mTvEpvEnStorage.setText(epvToday + "kWh");
                                String epvStorageToday = arrayObject.get("epvStorageToday").toString();
                                String epvUserToday = arrayObject.get("epvUserToday").toString();
                                String epvGridToday = arrayObject.get("epvGridToday").toString();

                                String epvStorageTodayPer = MyUtils.mathPercent(epvToday, epvStorageToday);
                                String epvUserTodayPer = MyUtils.mathPercent(epvToday, epvUserToday);
                                String epvGridTodayPer = MyUtils.mathPercent(epvToday, epvGridToday);
                                mTvEpv1EnStorage.setText(epvStorageToday + "kWh/" + epvStorageTodayPer);
                                mTvEpv2EnStorage.setText(epvGridToday + "kWh/" + epvGridTodayPer);
                                mTvEpv3EnStorage.setText(epvUserToday + "kWh/" + epvUserTodayPer);

                                // A zero total would divide by zero below. Instead the top overlay
                                // bar is shown and both progress layers are emptied.
                                if (epvToday == 0) {
                                    MyUtils.showAllView(mPBarEpvEnStorageTop);
                                    mTvEpv1PerEnStorage.setText("0%");
                                    mTvEpv2PerEnStorage.setText("0%");
                                    mPBarEpvEnStorage.setProgress(0);
                                    mPBarEpvEnStorage.setSecondaryProgress(0);
                                } else {
                                    MyUtils.hideAllView(View.INVISIBLE, mPBarEpvEnStorageTop);//隐藏
                                    mTvEpv1PerEnStorage.setText(epvStorageTodayPer);
                                    mTvEpv2PerEnStorage.setText(epvGridTodayPer);
                                    // Stacked bar. The secondary layer ends at the storage share,
                                    // the primary layer ends at storage plus user, and the gap up
                                    // to max is the grid share. Example: total 10, storage 3, user
                                    // 5, max 100 gives secondary 30 and progress 80.
                                    float epv1Pro = (Float.parseFloat(epvStorageToday) / epvToday * mPBarEpvEnStorage.getMax());
                                    mPBarEpvEnStorage.setSecondaryProgress(Math.round(epv1Pro));

                                    float epv3Pro = (Float.parseFloat(epvUserToday) / epvToday * mPBarEpvEnStorage.getMax());
                                    // Zeroing here affects only the sum passed to setProgress,
                                    // because the secondary progress has already been set from the
                                    // raw value.
                                    if (epv1Pro < 0) epv1Pro = 0;
                                    mPBarEpvEnStorage.setProgress(Math.round(epv1Pro + epv3Pro));
                                }
                                //-本地负载
                                float localLoads = Float.parseFloat((arrayObject.get("useEnergyToday").toString()));
                                mTvSelfEnStorage.setText(localLoads + "kWh");
                                String localLoadsStorage = arrayObject.get("useStorageToday").toString();
                                String localLoadsUser = arrayObject.get("useUserToday").toString();
                                String localLoadsGrid = arrayObject.get("useGridToday").toString();

                                String localLoadsStoragePer = MyUtils.mathPercent(localLoads, localLoadsStorage);
                                String localLoadsUserPer = MyUtils.mathPercent(localLoads, localLoadsUser);
                                String localLoadsGridPer = MyUtils.mathPercent(localLoads, localLoadsGrid);
                                mTvSelf1EnStorage.setText(localLoadsStorage + "kWh/" + localLoadsStoragePer);
                                mTvSelf2EnStorage.setText(localLoadsGrid + "kWh/" + localLoadsGridPer);
                                mTvSelf3EnStorage.setText(localLoadsUser + "kWh/" + localLoadsUserPer);

                                // Same zero-total handling and stacking as the PV bar, applied to
                                // local load: storage, then user, with grid as the rest.
                                if (localLoads == 0) {
                                    MyUtils.showAllView(mPBarSelfEnStorageTop);
                                    mTvSelf1PerEnStorage.setText("0%");
                                    mTvSelf2PerEnStorage.setText("0%");
                                    mPBarSelfEnStorage.setProgress(0);
                                    mPBarSelfEnStorage.setSecondaryProgress(0);
                                } else {
                                    MyUtils.hideAllView(View.INVISIBLE, mPBarSelfEnStorageTop);//隐藏
                                    mTvSelf1PerEnStorage.setText(localLoadsStoragePer);
                                    mTvSelf2PerEnStorage.setText(localLoadsGridPer);

                                    float self1Pro = (Float.parseFloat(localLoadsStorage) / localLoads * mPBarSelfEnStorage.getMax());
                                    mPBarSelfEnStorage.setSecondaryProgress(Math.round(self1Pro));

                                    float self3Pro = (Float.parseFloat(localLoadsUser) / localLoads * mPBarSelfEnStorage.getMax());
                                    if (self1Pro < 0) self1Pro = 0;
                                    mPBarSelfEnStorage.setProgress(Math.round(self1Pro + self3Pro));
                                }
                                //曲线图---------------------------------------
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                } else {
                                    dataList.clear();
                                }
                                // One empty series per curve line. The 4 must match the count
                                // passed to parseLineChartData and setLineChartData.
                                for (int i = 0; i < 4; i++) {
                                    dataList.add(new ArrayList<Entry>());
                                }
                                dataList = MyUtils.parseLineChartData(dataList, arrayObject.getJSONObject("chartData"), 4);
                                // The trimmed list is what gets drawn. dataList keeps the full
                                // parsed series.
                                newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                MyUtils.setLineChartData(mContext, mLineCEnStorage, newDataList, colorsStorage, colors_aStorage, 4, R.color.highLightColor);
                                if (dateType != 0) {
                                    // 月、年、总:同一 chartData 画成条形图
                                    barDataList = new ArrayList<>();
                                    for (List<BarEntry> bars : MyUtils.parseBarChart1Data(new ArrayList<>(), arrayObject.getJSONObject("chartData"), 4)) {
                                        barDataList.add(new ArrayList<>(bars));
                                    }
                                    setBarChart4Data(mBarCEnStorage, barDataList, 4, colors_aStorage, colorsStorage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {
                        // Only the spinner is reset on error; all views keep their previous
                        // values.
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    }
                });
            }
        }

        /**
         * Same flow as the 3k refresh, but the caller chooses the URL. Fields are read through
         * SPFBarChartBean, and the two bars show charge and discharge instead of production and
         * load.
         */
        private void refreshEnergyProStorage5k(String urls, final String dateToday, final int dateType) {
            mTvEnSotrage5kTime.setText(dateToday);
            if (!TextUtils.isEmpty(Fragment1Field.sn)) {
                PostUtil.post(urls, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("storageSn", Fragment1Field.sn);
                        params.put("date", dateToday);
                        params.put("type", String.valueOf(dateType));
                    }

                    @Override
                    public void success(String json) {
                        try {
                            swipeRefresh.setRefreshing(false);
                            JSONObject object = new JSONObject(json);
                            if (object.getInt("result") == 1) {
                                JSONObject arrayObject = object.getJSONObject("obj");
                                SPFBarChartBean bean = new Gson().fromJson(arrayObject.toString(), SPFBarChartBean.class);
                                // Falls back to an empty bean so the getters below can still be
                                // called.
                                if (bean == null) bean = new SPFBarChartBean();
                                //一、充电
                                float epvTotalToday = Float.parseFloat(bean.geteChargeTotal());
                                mTvEpvEnSotrage5k.setText(epvTotalToday + "kWh");
                                String epvBatAllToday = bean.geteCharge();
                                String epvGridTotalToday = bean.geteAcCharge();

                                //获取比值
                                String epvBatAllTodayPer = MyUtils.mathPercent(epvTotalToday, epvBatAllToday);
                                String epvGridTotalPer = MyUtils.mathPercent(epvTotalToday, epvGridTotalToday);

                                mTvEpv1EnSotrage5k.setText(epvBatAllToday + "kWh/" + epvBatAllTodayPer);
                                mTvEpv2EnSotrage5k.setText(epvGridTotalToday + "kWh/" + epvGridTotalPer);

                                // A zero charge total would divide by zero, so both layers are
                                // cleared instead.
                                if (epvTotalToday == 0) {
                                    mTvEpv1PerEnSotrage5k.setText("0%");
                                    mTvEpv2PerEnSotrage5k.setText("0%");
                                    mPBarEpvEnSotrage5k.setProgress(0);
                                    mPBarEpvEnSotrage5k.setSecondaryProgress(0);
                                } else {
                                    mTvEpv1PerEnSotrage5k.setText(epvBatAllTodayPer);
                                    mTvEpv2PerEnSotrage5k.setText(epvGridTotalPer);
                                    // Here the primary layer always fills the bar and the
                                    // secondary layer covers the battery share. The visible
                                    // remainder is the AC share. Example: total 8, battery 6, max
                                    // 100 gives secondary 75 and primary 100.
                                    mPBarEpvEnSotrage5k.setProgress(mPBarEpvEnSotrage5k.getMax());
                                    float epv1Pro = (Float.parseFloat(epvBatAllToday) / epvTotalToday * mPBarEpvEnSotrage5k.getMax());
                                    mPBarEpvEnSotrage5k.setSecondaryProgress(Math.round(epv1Pro));
                                }
                                //二、放电
                                float localLoadsTotalToday = Float.parseFloat(bean.geteDisChargeTotal());
                                mTvSelfEnSotrage5k.setText(localLoadsTotalToday + "kWh");
                                String localLoadsUpsBatToday = bean.geteDisCharge();
                                String localLoadsUpsGridToday = bean.geteAcDisCharge();

                                //获取比值
                                String localLoadsUpsBatTodayPer = MyUtils.mathPercent(localLoadsTotalToday, localLoadsUpsBatToday);
                                String localLoadsUpsGridTodayPer = MyUtils.mathPercent(localLoadsTotalToday, localLoadsUpsGridToday);
                                mTvSelf1EnSotrage5k.setText(localLoadsUpsBatToday + "kWh/" + localLoadsUpsBatTodayPer);
                                mTvSelf2EnSotrage5k.setText(localLoadsUpsGridToday + "kWh/" + localLoadsUpsGridTodayPer);
                                // Same layout as the charge bar: battery discharge as the
                                // secondary layer, AC discharge as the rest.
                                if (localLoadsTotalToday == 0) {
                                    mTvSelf1PerEnSotrage5k.setText("0%");
                                    mTvSelf2PerEnSotrage5k.setText("0%");
                                    mPBarSelfEnSotrage5k.setProgress(0);
                                    mPBarSelfEnSotrage5k.setSecondaryProgress(0);
                                } else {
                                    mTvSelf1PerEnSotrage5k.setText(localLoadsUpsBatTodayPer);
                                    mTvSelf2PerEnSotrage5k.setText(localLoadsUpsGridTodayPer);
                                    mPBarSelfEnSotrage5k.setProgress(mPBarSelfEnSotrage5k.getMax());
                                    float self1Pro = (Float.parseFloat(localLoadsUpsBatToday) / localLoadsTotalToday * mPBarSelfEnSotrage5k.getMax());
                                    mPBarSelfEnSotrage5k.setSecondaryProgress(Math.round(self1Pro));
                                }
                                //曲线图只在 dateType 为 0 时刷新
                                if (dateType == 0) {
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    } else {
                                        dataList.clear();
                                    }
                                    // Five series here against four otherwise. Counts, parse size
                                    // and palettes change together.
                                    if (scolarType == 4) {
                                        for (int i = 0; i < 5; i++) {
                                            dataList.add(new ArrayList<Entry>());
                                        }
                                        dataList = MyUtils.parseLineChartData(dataList, arrayObject.getJSONObject("chartData"), 5);
                                        newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                        MyUtils.setLineChartData(mContext, mLineCEnSotrage5k, newDataList, colorsStorage_sacolar, colors_aStorage5k_sacolar, 5, R.color.highLightColor);
                                    } else {
                                        for (int i = 0; i < 4; i++) {
                                            dataList.add(new ArrayList<Entry>());
                                        }
                                        dataList = MyUtils.parseLineChartData(dataList, arrayObject.getJSONObject("chartData"), 4);
                                        newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                        MyUtils.setLineChartData(mContext, mLineCEnSotrage5k, newDataList, colorsStorage5k, colors_aStorage5k, 4, R.color.highLightColor);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    }
                });
            }
        }

        //SOC/CDS(mix)
        private void refreshStorageEnergyMix(final String dateToday) {
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postMixEnergy, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("mixId", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // Compared as a string so that both a numeric 1 and the string "1" count
                        // as success.
                        if ("1".equals(object.get("result").toString())) {
                            JSONObject arrayObject = object.getJSONObject("obj");
                            // getJSONObject throws when a key is absent. A missing socData
                            // therefore also skips the CDS update, because CDS is handled after
                            // SOC.
                            JSONObject socData = arrayObject.getJSONObject("socData");
                            setSocDataMix(socData);
                            JSONObject cdsData = arrayObject.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Login and network errors are ignored, so the mix charts keep their last data.
                @Override
                public void LoginError(String msg) {
                }
            });
        }

        private void refreshStorageEnergyTlxh(final String dateToday) {
            // Without a TLX serial no request is sent.
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            // A parallel TLX master uses the multi-device endpoint and its own parsing, so the
            // single-device request below is skipped.
            if (isParallelTlxMaster()) {
                if (isSocTabSelected()) {
                    List<String> deviceList = multiTlxDeviceList;
                    String currentSelectedSn = dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null;
                    bindSocDeviceSelector(deviceList, currentSelectedSn);
                }
                refreshMultiTlxEnergy(dateToday);
                return;
            }
            // A single device offers no per-device SOC choice, so the selector is hidden.
            hideSocDeviceSelector();
            PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        // Any result other than "1" is ignored, and the charts keep their previous
                        // data.
                        if ("1".equals(result)) {
                            JSONObject objData = jsonObject.getJSONObject("obj");
                            JSONObject socData = objData.getJSONObject("socData");
                            socType = objData.optString("socType");
                            // getJSONObject throws when socData or cdsData is missing. A missing
                            // socData therefore also stops cdsData from being drawn.
                            HeaderViewHolder.this.setSocDataTlxh(socData, socType);
                            JSONObject cdsData = objData.getJSONObject("cdsData");
                            HeaderViewHolder.this.setCdsDataMix(cdsData);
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

        private void initMultiTlxDropdown() {
            // This runs once. A second call, or a call before the container is bound, does
            // nothing.
            if (dropdownLayoutEnMix != null || mFlSocDeviceSelector == null) {
                return;
            }
            dropdownLayoutEnMix = new DropdownLayout(mContext);
            dropdownLayoutEnMix.setVisibility(View.GONE);
            dropdownLayoutEnMix.setTitle(getString(R.string.m225请选择));
            dropdownLayoutEnMix.setMultiSelect(false);
            dropdownLayoutEnMix.setBackground(ViewUtils.createStrokeShape(mContext, Color.parseColor
                    ("#14000000"), 1f, 20f));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (32 * getResources().getDisplayMetrics().density));
            layoutParams.gravity = Gravity.CENTER;
            mFlSocDeviceSelector.addView(dropdownLayoutEnMix, layoutParams);
        }

        private boolean isParallelTlxMaster() {
            return mixBean != null && mixBean.isParallelTlxMaster();
        }

        private boolean isSocTabSelected() {
            return mTabHeaderEnMix != null && mTabHeaderEnMix.getSelectedTabPosition() == 1;
        }

        private void showSocDeviceSelector() {
            if (mFlSocDeviceSelector != null) {
                mFlSocDeviceSelector.setVisibility(View.VISIBLE);
            }
            if (dropdownLayoutEnMix != null) {
                MyUtils.showAllView(dropdownLayoutEnMix);
            }
        }

        private void hideSocDeviceSelector() {
            if (mFlSocDeviceSelector != null) {
                mFlSocDeviceSelector.setVisibility(View.GONE);
            }
            if (dropdownLayoutEnMix != null) {
                MyUtils.hideAllView(View.GONE, dropdownLayoutEnMix);
            }
        }

        private void bindSocDeviceSelector(List<String> deviceList, String selectedSn) {
            // The selector belongs only to the SOC tab of a parallel TLX master. In any other
            // state it is left as it is, not hidden.
            if (!isParallelTlxMaster() || !isSocTabSelected()) {
                return;
            }

            showSocDeviceSelector();
            if (dropdownLayoutEnMix != null) {
                // An empty argument falls back to the cached list. If that is empty too, only the
                // prompt title is shown.
                if (deviceList == null || deviceList.isEmpty()) {
                    deviceList = multiTlxDeviceList;
                }
                if (deviceList == null || deviceList.isEmpty()) {
                    dropdownLayoutEnMix.setTitle(getString(R.string.m225请选择));
                    return;
                }
                // The cache holds its own copy, so later changes to the caller's list do not alter
                // it.
                multiTlxDeviceList = new ArrayList<>(deviceList);
                String currentSn = TextUtils.isEmpty(selectedSn) ? null : selectedSn;
                // The dropdown title doubles as the selection. While it still shows the prompt
                // text it matches no serial, so the first device is chosen.
                if (TextUtils.isEmpty(currentSn) || !deviceList.contains(currentSn)) {
                    currentSn = deviceList.get(0);
                }

                dropdownLayoutEnMix.setDataList(deviceList);
                dropdownLayoutEnMix.setSelectedItem(currentSn);
            }
        }

        /**
         * 多TLX主机获取能量数据，不复用下面的单机解析逻辑
         */
        private void refreshMultiTlxEnergy(final String dateToday) {
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            if (isSocTabSelected()) {
                List<String> deviceList = multiTlxDeviceList;
                String currentSelectedSn = dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null;
                bindSocDeviceSelector(deviceList, currentSelectedSn);
            }
            PostUtil.post(Urlsutil.getMultiTlxEnergy(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        // Only the tab selected when the response arrives is drawn. Position 1 is
                        // SOC and position 2 is the charge/discharge bars; any other position
                        // ignores the response.
                        int selectPosition = mTabHeaderEnMix.getSelectedTabPosition();
                        if (selectPosition == 1) {
                            LinkedHashMap<String, ChartBean> socMap = ChartDataParser.parseTlxSocData(json);
                            List<String> allDeviceList = ChartDataParser.parseTlxDeviceSns(json);
                            setMultiTlxSocData(socMap, allDeviceList);
                        } else if (selectPosition == 2) {
                            // The device selector applies only to SOC, so it is hidden on the bar
                            // tab.
                            hideSocDeviceSelector();
                            setMultiTlxCdsData(ChartDataParser.parseCdsDataData(json));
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
         * 设置多TLX并机SOC图表，按当前选中的设备切换展示
         */
        private void setMultiTlxSocData(LinkedHashMap<String, ChartBean> socMap, List<String> allDeviceList) {
            // A missing or empty device list in the response keeps the previous cache instead of
            // wiping it.
            if (allDeviceList != null && !allDeviceList.isEmpty()) {
                multiTlxDeviceList = new ArrayList<>(allDeviceList);
            }
            multiTlxSocData = socMap;
            String selectedTitle = dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null;
            if (TextUtils.isEmpty(selectedTitle) && multiTlxDeviceList != null && !multiTlxDeviceList.isEmpty()) {
                selectedTitle = multiTlxDeviceList.get(0);
            }
            // This is bound before the empty-map check, so the known devices still appear when the
            // response has no SOC curves.
            bindSocDeviceSelector(multiTlxDeviceList, selectedTitle);
            if (socMap == null || socMap.isEmpty()) {
                ChartUtils.clearLineChartData(mLineCSocEnMix);
                return;
            }
            List<String> deviceNames = multiTlxDeviceList;
            // With no cached serials, the SOC map's keys, in insertion order, serve as the device
            // list.
            if (deviceNames == null || deviceNames.isEmpty()) {
                deviceNames = new ArrayList<>(socMap.keySet());
            }
            String currentSn = selectedTitle;
            if (TextUtils.isEmpty(currentSn) || !deviceNames.contains(currentSn)) {
                currentSn = deviceNames.get(0);
            }
            // Binding again with the final list and serial keeps the dropdown in step with the
            // curve drawn below.
            bindSocDeviceSelector(deviceNames, currentSn);
            // A serial missing from the map gives null, which clears the chart.
            setMultiTlxSocChart(socMap.get(currentSn));
        }

        private void setMultiTlxSocChart(ChartBean chartBean) {
            if (chartBean == null) {
                ChartUtils.clearLineChartData(mLineCSocEnMix);
                return;
            }
            // nowChart only follows a visible chart, so a hidden chart never becomes the current
            // one.
            if (mLineCSocEnMix.getVisibility() == View.VISIBLE) {
                nowChart = mLineCSocEnMix;
            }
            ChartUtils.initLineChart(getContext(), chartBean, mLineCSocEnMix);
            ChartUtils.setlinechartData(getContext(), chartBean, mLineCSocEnMix);
        }

        private void setMultiTlxCdsData(ChartBean chartBean) {
            if (chartBean == null) {
                ChartUtils.clearBarChartData(mBarCBatEnMix);
                return;
            }
            // As with the SOC chart, a hidden bar chart never becomes nowChart.
            if (mBarCBatEnMix.getVisibility() == View.VISIBLE) {
                nowChart = mBarCBatEnMix;
            }
            ChartUtils.initBarChart(getContext(), chartBean, mBarCBatEnMix);
            ChartUtils.setBarChartData(getContext(), chartBean, mBarCBatEnMix);
        }

    private void setSocDataMix(JSONObject socData) throws Exception {
            // socList is reused across calls and cleared so old curves do not carry over. One
            // empty series is prepared before parsing.
            if (socList == null) {
                socList = new ArrayList<>();
            } else {
                socList.clear();
            }
            socList.add(new ArrayList<>());
            // The list returned by parseLineChart1Data is the one kept and drawn.
            socList = parseLineChart1Data(socList,socData,1);
            MyUtils.setLineChartData(mContext, mLineCSocEnMix, socList,
                    new int[]{R.color.chart_green_click_line},
                    new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        public void setSocDataTlxh(JSONObject socData, String socType) throws Exception {
            // mHolder.nowChart changes only when the SOC line chart is visible.
            if (mLineCSocEnMix.getVisibility() == View.VISIBLE) {
                mHolder.nowChart = mLineCSocEnMix;
            }
            // optString gives an empty string when socType is absent, and parseInt throws on it.
            // The exception ends success before cdsData is read.
            ChartBean bean = parseLineChart1DataTlxh(socData, Integer.parseInt(socType));
            if (bean == null) {
                ChartUtils.clearLineChartData(mHolder.mLineCSocEnMix);
                return;
            }
            ChartUtils.initLineChart(getContext(), bean, mHolder.mLineCSocEnMix);
            ChartUtils.setlinechartData(getContext(), bean, mHolder.mLineCSocEnMix);
        }

        /**
         * 按时间排序解析每个BDC的SOC曲线，socType为曲线条数
         */
        public ChartBean parseLineChart1DataTlxh(JSONObject socData, int socType) throws Exception {
            List<String> times = new ArrayList<>();
            List<List<Float>> socLists = new ArrayList<>();
            if (socData != null) {
                Iterator<String> keys = socData.keys();
                APPDateUtils.HH_mm_format2(new Date());
                while (keys.hasNext()) {
                    times.add(keys.next());
                }
                // Keys are sorted as plain strings, so the x axis is in lexical order. Time labels
                // only sort in time order when they have a fixed width with leading zeros.
                Collections.sort(times);
                // socType sets the number of series. The colors array below has two entries and
                // titles[0] is written for a single series, so socType must be 1 or 2.
                for (int i = 0; i < socType; i++) {
                    socLists.add(new ArrayList<>());
                }
                for (int i = 0; i < times.size(); i++) {
                    JSONObject timeData = socData.optJSONObject(times.get(i));
                    if (timeData != null) {
                        for (int j = 0; j < socLists.size(); j++) {
                            List<Float> values = socLists.get(j);
                            // For j = 0 the key is "bdc1Soc" and for j = 1 it is "bdc2Soc", so
                            // series j reads the BDC numbered j + 1.
                            String key = String.format("bdc%sSoc", j + 1);
                            // A missing or empty value adds null instead of being skipped, so each
                            // series keeps one slot for every time whose value is an object.
                            if (TextUtils.isEmpty(timeData.optString(key))) {
                                values.add(null);
                                continue;
                            }
                            // A non-numeric value throws NumberFormatException. It reaches the
                            // catch in success, so neither the SOC chart nor the cds data is
                            // drawn.
                            values.add(Float.parseFloat(timeData.optString(key, "0.0")));
                        }
                    }
                }
            }
            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
            xaxisData.setxLabel(times);
            List<ChartBean.YaxisData> yaxisDataList = new ArrayList<>();
            int[] colors = {R.color.chart_green_click_line, R.color.bat_discharge};
            for (int i = 0; i < socLists.size(); i++) {
                ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();
                yaxisData.setDatas(socLists.get(i));
                yaxisData.setColor(colors[i]);
                yaxisData.setUnit("%");
                yaxisData.setLabel("soc" + i + "1");
                yaxisDataList.add(yaxisData);
            }
            ChartBean bean = new ChartBean();
            bean.setxDatas(xaxisData);
            bean.setDatas(yaxisDataList);
            bean.setLegend(true);
            int size = socLists.size();
            String[] titles = new String[size];
            // xTitles and units are replaced, not cleared, so references taken earlier keep their
            // old contents.
            mHolder.xTitles = new ArrayList<>();
            mHolder.units = new ArrayList<>();
            // Several series are titled SOC1, SOC2 and so on; a single series gets the plain title
            // SOC.
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    mHolder.xTitles.add("SOC" + (i + 1));
                    titles[i] = "SOC" + (i + 1);
                    mHolder.units.add("%");
                }
                return bean;
            }
            mHolder.xTitles.add("SOC");
            mHolder.units.add("%");
            titles[0] = "SOC";
            return bean;
        }

        private void refreshStorageEnergyStorage5k(String url, final String dateToday) {
            // Storage requests are keyed on Fragment1Field.sn, sent as storageSn. Without it
            // nothing is requested.
            if (TextUtils.isEmpty(Fragment1Field.sn)) {
                return;
            }
            PostUtil.post(url, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        if ("1".equals(result)) {
                            JSONObject objData = jsonObject.getJSONObject("obj");
                            JSONObject socData = objData.getJSONObject("socData");
                            setSocDataStorage5k(socData);
                            JSONObject cdsData = objData.getJSONObject("cdsData");
                            setCdsDataSotrage5k(cdsData);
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

        private void refreshStorageEnergyStorage3k(final String dateToday) {
            if (TextUtils.isEmpty(Fragment1Field.sn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postStorageEnergyData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        if ("1".equals(result)) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                            JSONObject socData = jsonObject1.getJSONObject("socData");
                            setSocDataStorage3k(socData);
                            JSONObject cdsData = jsonObject1.getJSONObject("cdsData");
                            setCdsDataStorage3k(cdsData);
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

        private void refreshStorageEnergySpa3k(final String dateToday) {
            // SPA requests are keyed on Fragment1Field.spa3kSn, sent as spaId.
            if (TextUtils.isEmpty(Fragment1Field.spa3kSn)) {
                return;
            }
            PostUtil.post(Urlsutil.postEnergy_SPA3000(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.get("result").toString();
                        if ("1".equals(result)) {
                            JSONObject objData = jsonObject.getJSONObject("obj");
                            String wBatteryType = objData.optString("wBatteryType");
                            //SOC
                            JSONObject socData = objData.getJSONObject("socData");
                            // SOC curves are drawn only while the SOC tab is selected, but cdsData
                            // is applied on every successful response.
                            if (mTabHeaderEnMix.getSelectedTabPosition() == 1) {
                                // An empty or "1" battery type draws one SOC line. Any other value
                                // draws charge and discharge curves in the second chart. Only one
                                // of the two line charts is visible at a time.
                                if (TextUtils.isEmpty(wBatteryType) || "1".equals(wBatteryType)) {
                                    MyUtils.showAllView(mLineCSocEnMix);
                                    MyUtils.hideAllView(View.GONE, mLineCSocChargeEnMix);
                                    setSocDataMix(socData);
                                } else {
                                    MyUtils.showAllView(mLineCSocChargeEnMix);
                                    MyUtils.hideAllView(View.GONE, mLineCSocEnMix);
                                    setChargeAndDis(socData);
                                }
                            }
                            //能量数据
                            JSONObject cdsData = objData.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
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

        private void setChargeAndDis(JSONObject socData) throws Exception {
            if (socList == null) {
                socList = new ArrayList<>();
            } else {
                socList.clear();
            }
            socList.add(new ArrayList<>());//充电SOC数据
            socList.add(new ArrayList<>());//放电SOC数据
            socList = parseLineChart1Data(socList, socData, 2);
            // The same colors serve for both the highlighted and the normal lines.
            int[] colors = new int[]{R.color.chart_green_normal_line, R.color.oss_status_discharge_normal};
            MyUtils.setLineChartData(mContext, mLineCSocChargeEnMix, socList, colors, colors, 2, R
                    .color.note_bg_white);
        }

        private void setSocDataStorage3k(JSONObject socDataObj) throws Exception {
            if (this.socList == null) {
                this.socList = new ArrayList<>();
            } else {
                this.socList.clear();
            }
            // Seed exactly one empty series, so the parser fills a single SOC line. Its result
            // replaces socList rather than filling it in place.
            this.socList.add(new ArrayList());
            this.socList = MyUtils.parseLineChart1Data(this.socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, this.mLineCSocEnStorage, this.socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        private void setSocDataStorage5k(JSONObject socDataObj) throws Exception {
            if (this.socList == null) {
                this.socList = new ArrayList<>();
            } else {
                this.socList.clear();
            }
            this.socList.add(new ArrayList());
            this.socList = MyUtils.parseLineChart1Data(this.socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, this.mLineCSocEnSotrage5k, this.socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        public void setCdsDataMix(JSONObject cdsDataObj) throws JSONException {
            // barYList is a static field shared by the Mix, 5k and 3k setters. Each call clears
            // and refills it, so whichever chart was set last owns its contents.
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            //先初始化
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList());
            }
            //在赋值
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            // nowChart and its titles only follow the Mix bar chart while it is visible, so a
            // hidden chart never becomes the current one.
            if (mHolder.mBarCBatEnMix.getVisibility() == View.VISIBLE) {
                mHolder.nowChart = mHolder.mBarCBatEnMix;
                mHolder.xTitles = new ArrayList<>();
                mHolder.units = new ArrayList<>();
                // Titles come from barLables by the same index, so barLables needs at least
                // barYList.size() entries (2 here). Otherwise get throws. Each series gets the
                // unit "kWh".
                for (int i = 0; i < Fragment1Field.barYList.size(); i++) {
                    xTitles.add(barLables.get(i));//设置x轴的标题
                    units.add("kWh");
                }

            }
            setBarChart2Data(mBarCBatEnMix, Fragment1Field.barYList, 2);
        }

        private void setCdsDataSotrage5k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            //先初始化
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList());
            }
            //在赋值
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);

            // No titles or units are set for the 5k chart, only nowChart.
            if (mHolder.mBarCBatEnSotrage5k.getVisibility() == View.VISIBLE) {
                mHolder.nowChart = mHolder.mBarCBatEnSotrage5k;
            }

            setBarChart2DataStorage(mBarCBatEnSotrage5k, Fragment1Field.barYList, 2);
        }

        private void setCdsDataStorage3k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            //先初始化
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList());
            }
            //在赋值
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2DataStorage(mBarCBatEnStorage, Fragment1Field.barYList, 2);
        }

        private void getMixSysStatus() {
            // With no device selected the title keeps its old text, but the request is still sent.
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postMixSystemStatus_KW, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                    map.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int result = jsonObject.getInt("result");
                        // Only result == 1 updates the view. Any other result, a missing "result"
                        // or bad JSON is swallowed by the catch below, and the previous state
                        // stays on screen.
                        if (result == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class);
                            initMixAnimAndUi(mixBean);
                            if (WebSocketHelper.isSupportVpp(vppDeviceSystem)) {
                                // This runs after the UI has already been updated. If minPos is -1
                                // here, get throws and the catch ends the handler without starting
                                // VPP data.
                                String serialNum = mDeviceList.get(minPos).getDeviceSn();//获取Vpp数据
                                WebSocketHelper.startGetVppData(serialNum, AppPage.Fragment1V3);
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

        private void getSpa3KSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_SPA3k_KW(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                    map.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class);
                            initSpa3000AnimAndUi(mixBean);
                            if (WebSocketHelper.isSupportVpp(vppDeviceSystem)) {
                                String serialNum = mDeviceList.get(minPos).getDeviceSn();//获取Vpp数据
                                WebSocketHelper.startGetVppData(serialNum, AppPage.Fragment1V3);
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

        private void getTLXHSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_TLX(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                    // The TLX endpoint takes the mix serial number under the key "id", not
                    // "mixId".
                    map.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class);
                            // isMasterOne is cached before the UI is built from the same bean.
                            isMasterOne = mixBean.isMasterOne();
                            initTLXHAnimAndUi(mixBean);
                            if (WebSocketHelper.isSupportVpp(vppDeviceSystem)) {
                                String serialNum = mDeviceList.get(minPos).getDeviceSn();//获取Vpp数据
                                WebSocketHelper.startGetVppData(serialNum, AppPage.Fragment1V3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(final String error) {

                }
            });
        }

        private void getInvStatus() {
            // An empty value counts as no power. Otherwise any value above zero counts, so "0.5"
            // gives true and "0" gives false. A non-numeric string throws NumberFormatException,
            // and nothing here catches it.
            if (TextUtils.isEmpty(invTodayPpv)) {
                mIsPower = false;
            } else {
                mIsPower = Float.parseFloat(invTodayPpv) > 0;
            }
            animInvPower(mIsPower);
        }

        private void getAmmeterMaxSysStatus() {
            mTvSysTitle1Sn.setText(R.string.m484电表);
            PostUtil.post(Urlsutil.postGetMaxAmmeterSystemStatus(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // The whole response is mapped to the bean with no "result" check.
                        ammterBean = gson.fromJson(jsonObject.toString(), AmmeterStatusBean.class);
                        initAmeterAnimAndUi(Fragment1V3.this.ammterBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }


        private void initAmeterAnimAndUi(AmmeterStatusBean bean) {
            // Reset every ammeter animation first. The online or offline state is decided again at
            // the end.
            animAmeterNo();
            // A missing lost or ammeterStatus defaults to "true", so a bean without both fields
            // shows as offline.
            String lost = !TextUtils.isEmpty(bean.getLost()) ? bean.getLost() : "true";
            String ammeterStatus = !TextUtils.isEmpty(bean.getAmmeterStatus()) ? bean.getAmmeterStatus() : "true";
            //系统
            String status, statusColor;
            // The checks use contains, not equals. Both "true" means offline, both "false" means
            // on-grid, and any mix means off-grid.
            if (lost.contains("true") && ammeterStatus.contains("true")) {
                status = getString(R.string.不在线);
                statusColor = mMixColors[2];
            } else if (lost.contains("false") && ammeterStatus.contains("false")) {
                status = getString(R.string.m206并网工作中);
                statusColor = mMixColors[0];
            } else {
                status = getString(R.string.m207离网工作中);
                statusColor = mMixColors[0];
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m系统状态), statusColor, status, "")));
            //防逆流fnl
            String fnl, fLStatusColor;
            // Only the exact string "1" enables anti-backflow and shows its views. Null or
            // anything else hides them with GONE.
            if ("1".equals(bean.getFnl())) {
                fnl = getString(R.string.m205已开启);
                fLStatusColor = mMixColors[0];
                MyUtils.showAllView(mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            } else {
                fnl = getString(R.string.m206已关闭);
                fLStatusColor = mMixColors[2];
                MyUtils.hideAllView(View.GONE, mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            }
            mTvSysAmterFlux.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m防逆流), fLStatusColor, fnl, "")));
            //光伏
            String activeP = bean.getPactouser();//取电功率
            String activePb = bean.getPacToUser();//馈电功率
            String pLocalLoad = bean.getPLocalLoad();//本地功率
            String pVPower = bean.getPvPower();//光伏功率
            String fnlP = bean.getFnlP();//逆流功率
            // An empty power string becomes 0. A non-numeric one throws, and the catch in the
            // request handler stops every UI update after that point.
            double pactouser = !TextUtils.isEmpty(activeP) ? Double.parseDouble(activeP) : 0d; //取电功率
            double pactouserb = !TextUtils.isEmpty(activePb) ? Double.parseDouble(activePb) : 0d; //馈电功率
            double fnlPower = !TextUtils.isEmpty(fnlP) ? Double.parseDouble(fnlP) : 0d; //逆流功率
            //负载功率
            double pLocalLoadPower = !TextUtils.isEmpty(pLocalLoad) ? Double.parseDouble(pLocalLoad) : 0d;
            double pVPowerPower = !TextUtils.isEmpty(pVPower) ? Double.parseDouble(pVPower) : 0d;
            if (pVPowerPower > 0) {
                animAmterPpv();
            } else {
                animAmterNoPpv();
            }
            // The power is shown through double-to-string concatenation, so 1500 is displayed as
            // "1500.0".
            mTvSysAmterPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], "" + pVPowerPower, "W")));
            //实时功率
            String roundByScaleMethodPV = MyUtils.roundDouble2String(pVPowerPower, 2);
            // Unlike the other powers, this one has no empty default. A null or empty value throws
            // here, which skips the load and grid updates below.
            String pvPowerKW = MyUtils.roundDouble2String(Double.parseDouble(bean.getPvPowerKW()), 2);
            mTvRealTimePowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m光伏实时功率), "#00a911", pvPowerKW + "kW", "")));

            //负载
            if (pLocalLoadPower > 0) {
                animAmeterUserLoad();
            } else {
                animAmeterNoLoad();
            }
            mTvSysAmterHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], "" + pLocalLoadPower, "W")));

            //馈电
            if (pactouserb > 0) {
                animAmeterPacToGrid();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], "" + pactouserb, "W")));
            } else if (pactouser > 0) {
                //电网，取电功率
                animAmeterGridToPac();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0], "" + pactouser, "W")));
            } else {
                animAmeterNoGrid();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], "0.0", "W")));
            }

            // This repeats the offline test from the status line. Running last, it sets the
            // overall online or offline animation after the individual flows.
            if (!TextUtils.isEmpty(lost) && lost.contains("true") && ammeterStatus.contains("true")) {
                animAmeterNo();
            } else {
                animaAmeterYes();
            }

        }


        /**
         * The popup is refreshed only when it exists. A null bean shows 0.00kW for both popup
         * lines.
         */
        public void initTLXHAnimAndUi(MixStatusBean mixBean) {
            if (infoPopup != null) {
                float storagePpv = 0.0F;
                float pex = 0.0F;
                if (mixBean != null) {
                    storagePpv = mixBean.getStoragePpv();
                    pex = mixBean.getPex();
                }
                // "%.2f" rounds to two decimals, e.g. 3.456 becomes "3.46kW".
                SystemOperationInfoPopup.Resource nShowText = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.photovol_power_of_energy_storage), String.format("%.2f", storagePpv) + "kW");
                SystemOperationInfoPopup.Resource hisShowText = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.pv_inverter_power), String.format("%.2f", pex) + "kW");
                infoPopup.updateData(Arrays.asList(nShowText,hisShowText));
            }

            animMixNo();
            mixBean.getDeviceType();
            String isRefreshBtnShow = mixBean.getIsRefreshBtnShow();
            String lost = mixBean.getLost();
            int unBackUpType = mixBean.getUwSysWorkMode();
            String dType = mixBean.getdType();
            // The container must host a TlxFreshFragment, or the cast throws. Its refresh button
            // shows only when isRefreshBtnShow is exactly "1".
            Fragment fragment = fcvFreh.getFragment();
            if (fragment != null) {
                TlxFreshFragment freshFragment = (TlxFreshFragment) fragment;
                freshFragment.setParam(mPlantId, Fragment1Field.mixSn);
                freshFragment.isFresh("1".equals(isRefreshBtnShow));
            }
            // Codes "0" to "4" each map to a label. Any other code leaves priority empty, and no
            // "(…)" suffix is added to the status.
            String priorityChoose = mixBean.getPriorityChoose();
            String priority = "";
            if ("0".equals(priorityChoose)) {
                priority = getString(R.string.self_consumption);
            } else if ("2".equals(priorityChoose)) {
                priority = getString(R.string.grid_first);
            } else if ("3".equals(priorityChoose)) {
                priority = getString(R.string.solar_only_backup);
            }else if ("1".equals(priorityChoose)) {
                priority = getString(R.string.m209电池优先_ios);
            }
            // Codes are exclusive, so this separate if behaves like another else-if.
            if ("4".equals(priorityChoose)) {
                priority = getString(R.string.idle_charge_from_clipped_solar);
            }
            String status = "";
            String statusColor;

            // Status precedence is offline first, then fault (work mode 3), then waiting (dType
            // "2" with mode 0), then the normal text. Fault and normal keep the priority suffix;
            // waiting uses PTO or manual shutdown instead.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                status = getString(R.string.不在线);
                statusColor = mMixColors[2];
            } else {

                //故障显示
                if (mixBean.getUwSysWorkMode() == 3) {
                    //故障
                    status = getString(R.string.all_Fault);
                    if (!TextUtils.isEmpty(priority)) {
                        status += "(" + priority + ")";
                    }
                    statusColor = mMixColors[1];
                    animMixError();
                } else {

                    //等待状态
                    if ("2".equals(dType) && unBackUpType == 0) {
                        String prePto = mixBean.getPrePto();
                        if ("1".equals(prePto)) {
                            status = String.format("%s(%s)", getString(R.string.all_Waiting), "PTO");
                        } else if ("0".equals(prePto)){
                            status = String.format("%s(%s)", getString(R.string.all_Waiting), getString(R.string.manualshutdown));
                        } else {
                            status = getString(R.string.all_Waiting);
                        }

                        // Waiting passes an empty color to HtmlBean rather than one of mMixColors.
                        statusColor = "";
                    } else {
                        statusColor = mMixColors[0];
                        // VPP devices map the work mode through VppDeviceStatusEnum. Others go
                        // through MixUtil.
                        if (mixBean.isFromVpp()) {
                            status = VppDeviceStatusEnum.getByCode(unBackUpType).getDescription();
                        } else {
                            status = MixUtil.getTLXHStatusText(unBackUpType, getActivity());
                        }
                        if (!TextUtils.isEmpty(priority)) {
                            status += "(" + priority + ")";
                        }
                        animMixYes();
                    }
                }
            }

            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(statusColor, status)));

            //SOC
            if (mixBean.isShineWiLanLTESync()) {
                mTvSysMixBat.setVisibility(View.INVISIBLE);
                mBvSysMixBat.setVisibility(View.GONE);
                mRpBarSysMixCircle.setProgress(0);
                ivMixBat.setVisibility(View.VISIBLE);
            } else if ("3".equals(mixBean.getBdcStatus()) && "6".equals(dType)) {
                // "%%" is a literal percent. soc1 "80" and soc2 "65" give "SOC1:80%" and
                // "SOC2:65%" on two lines.
                String text = String.format("SOC1:%s%%\nSOC2:%s%%", mixBean.getSoc1(), mixBean.getSoc2());
                mTvSysMixBat.setText(text);
                mBvSysMixBat.setVisibility(View.GONE);
                mRpBarSysMixCircle.setProgress(0);
                ivMixBat.setVisibility(View.VISIBLE);
            } else {
                mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean("SOC", mMixColors[0], mixBean.getSOC(), "%")));
                // getSOC() must hold a number: unlike the discharge value below, a null or
                // non-numeric SOC is not caught here and ends this method before the power, PV,
                // load and grid views are updated.
                float soc1 = Float.parseFloat(mixBean.getSOC());
                Float.parseFloat(mixBean.getSOC2());
                mBvSysMixBat.setProgress(soc1);
                ivMixBat.setVisibility(View.GONE);
                mBvSysMixBat.setVisibility(View.VISIBLE);
                mRpBarSysMixCircle.setProgress(0);
                // The ring takes an int, so a SOC of 72.6 shows as 73.
                mRpBarSysMixCircle.setProgress(Math.round(soc1));
            }


            // An empty or non-numeric discharge value counts as 0, so the branch falls through to
            // the idle display.
            double pdis = 0.0;
            try{
                pdis = !TextUtils.isEmpty(mixBean.getPdisCharge()) ? Double.parseDouble(mixBean.getPdisCharge()) : 0.0;
            } catch (NumberFormatException e){
                pdis = 0.0;
            }
            // Charging wins if both charge and discharge are positive. With neither, the charge
            // label shows 0.00.
            if (mixBean.getChargePower() > 0) {
                //充电
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.format("%.2f", mixBean.getChargePower()), "kW")));
                animMixCharge();
            } else if (pdis > 0){
                // Re-parsing is safe here because pdis > 0 means the same string already parsed in
                // the try above.
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], String.format("%.2f", Double.parseDouble(mixBean.getPdisCharge())), "kW")));
                animMixDisCharge();
            }else {
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], "0.00", "kW")));
                animMixNoCharge();
            }

            //PV-光伏功率
            if (mixBean.getPpv() > 0) {
                animMixPpv();
            } else {
                animMixNoPpv();
            }
            mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], String.format("%.2f", mixBean.getPpv()), "kW")));

            //用电功率
            if (mixBean.getpLocalLoad() > 0) {
                animMixUserLoad();
            } else {
                animMixNoLoad();
            }
            mTvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], String.format("%.2f", mixBean.getpLocalLoad()), "kW")));


            //隐藏电网部分
            if ("2".equals(dType) && unBackUpType == 2) {
                mIvSysMixGrid.setVisibility(View.GONE);
                mGroupUp3.setVisibility(View.GONE);
                mGroupDown3.setVisibility(View.GONE);
                mGroupPoint3.setVisibility(View.GONE);
                mTvSysMixGrid.setVisibility(View.GONE);
            } else {
                mIvSysMixGrid.setVisibility(View.VISIBLE);

                //馈网功率
                if (mixBean.getPactogrid() > 0) {
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m1262馈回电网过去式), mMixColors[0], String.format("%.2f", mixBean.getPactogrid()), "kW")));
                    animMixPacToGrid();
                } else if (mixBean.getPactouser() > 0) {
                    //取电
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0], String.format("%.2f", mixBean.getPactouser()), "kW")));
                    animMixGridToPac();
                } else {
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m1262馈回电网过去式), mMixColors[0], "0.00", "kW")));
                    animMixNoGrid();
                }
            }

            // This runs after the PV, load and grid animations are chosen, so for an offline
            // device it is applied last.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                animMixNo();
            }

            // INVISIBLE keeps the layout space of the home and grid flows while the PV output text
            // takes their place. The else branch only re-shows the icons and texts.
            if (mixBean.isMasterOne()) {
                MyUtils.hideAllView(View.INVISIBLE, mIvSysMixHome, mTvSysMixHome, mIvMixPoint21, mIvMixPoint22, mIvMixPoint23, mIvMixRight21, mIvMixRight22, mIvMixRight23);
                MyUtils.hideAllView(View.INVISIBLE, mIvSysMixGrid, mTvSysMixGrid, mIvMixPoint31, mIvMixPoint32, mIvMixPoint33, mIvMixDown31, mIvMixDown32, mIvMixDown33, mIvMixUp31, mIvMixUp32, mIvMixUp33);
                tv_pv_output_power.setVisibility(View.VISIBLE);
                tv_pv_output_power.setText(mixBean.getPvOutputPowerText());
            } else {
                MyUtils.showAllView(mIvSysMixHome, mTvSysMixHome);
                MyUtils.showAllView(mIvSysMixGrid, mTvSysMixGrid);
                tv_pv_output_power.setVisibility(View.GONE);
            }

        }

        public void setImage(int img, ImageView imageView) {
            GlideUtils.getInstance().showImageAct(getActivity(), img, img, img, imageView);
        }

        /**
         * 3kSys
         */
        private void getStorage3kSysStatus() {
            // minPos must be a valid index into mDeviceList once it is above -1.
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    // The plant and serial are read when the request is built, not when this
                    // method is called.
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // Only result "1" updates the views. Any other result leaves them
                        // unchanged.
                        if ("1".equals(object.get("result").toString())) {
                            String obj = object.get("obj").toString();
                            Gson gson = new Gson();
                            storage3kBean = gson.fromJson(obj, StorageStatusBean.class);
                            // deviceType must be an integer string, or the catch below ends the
                            // update with the views left as they were.
                            mStorageType = Integer.parseInt(storage3kBean.getDeviceType());
                            // The first PV field shows the sum of both strings, e.g. ppv1 1.2 and
                            // ppv2 0.8 show "2.0". The second shows ppv2 alone.
                            mTvPv1.setText(String.valueOf(Arith.add(Double.parseDouble(storage3kBean.getPpv1()), Double.parseDouble(storage3kBean.getPpv2()))));
                            mTvPv2.setText(storage3kBean.getPpv2());
                            // Shows the charge power when positive, otherwise the discharge power.
                            if (Double.valueOf(storage3kBean.getpCharge()) > 0) {
                                mTvPCharge.setText(storage3kBean.getpCharge());
                            } else {
                                mTvPCharge.setText(storage3kBean.getpDisCharge());
                            }
                            // Shows the export power when positive, otherwise the import power.
                            if (Double.valueOf(storage3kBean.getPacToGrid()) > 0) {
                                mTvPacToGrid.setText(storage3kBean.getPacToGrid());
                            } else {
                                mTvPacToGrid.setText(storage3kBean.getPacToUser());
                            }
                            mTvPacCharge.setText(storage3kBean.getPacCharge());
                            mTvUserLoad.setText(storage3kBean.getUserLoad());
                            mTvCapacity.setText(storage3kBean.getCapacity() + "%");
                            //创建新动画
                            startStorageAnim(storage3kBean);
                        }
                    } catch (Exception e) {
                        // A parse failure partway through stops the remaining updates. Views set
                        // before it keep their new text.
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                // A failed request changes no view.
                @Override
                public void LoginError(String json) {

                }
            });
        }

        private void getStorage5kSysStatus() {
            // minPos of -1 means no device is selected, so the alias title is left unchanged. The
            // request is still sent.
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postStorageSystemStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    // The plant id and serial are read when the request is built, so they must be
                    // set before this call.
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    // The raw response is kept before parsing, so it is stored even if parsing
                    // fails partway.
                    storage5kJson = json;
                    // The 5k endpoint always parses with device type 3, which selects the
                    // positive-means-discharge convention.
                    parseSpf5kSysStatus(json, 3);
                }

                @Override
                public void LoginError(String msg) {
                }
            });
        }

        /**
         * 解析参数
         */
        private void parseSpf5kSysStatus(String json, int deviceType) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Only a "result" of "1" updates the views. Any other value leaves the previous
                // display as it was. A missing key throws and ends in the catch below.
                boolean isSuc = jsonObject.get("result").toString().equals("1");
                if (isSuc) {
                    // This resets the flow graphics before the new values drive them. The final
                    // yes/no state is set at the end from mIsLost.
                    animMixNo();
                    String jsonObj = jsonObject.get("obj").toString();
                    Gson gson = new Gson();
                    storage5kBean = gson.fromJson(jsonObj, StorageStatusBean.class);
                    //电池电量
                    mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], MyUtils.getIntString(storage5kBean.getCapacity()), "%")));
                    //电池电量进度
                    float batPower = Float.parseFloat(storage5kBean.getCapacity());
                    mBvSysMixBat.setProgress(batPower);
                    // The ring takes an integer, so the capacity is rounded, e.g. 56.6 becomes 57.
                    // The battery view keeps the float.
                    mRpBarSysMixCircle.setProgress(Math.round(batPower));
                    //电池充电、放电功率

                    String batPowerText = storage5kBean.getBatPower();
                    float batPowerValue = Float.parseFloat(batPowerText);
                    //正数为充电功率
                    if (deviceType == 21) {
                        if (batPowerValue > 0) {
                            animMixCharge();
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerValue)), "W")));
                        }
                        //负数为放电功率
                        else {
                            if (batPowerValue < 0) {
                                animMixDisCharge();
                            }
                            //为0表示无放电功率
                            else {
                                animMixNoCharge();
                            }
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], "" + batPowerText, "W")));
                        }
                    } else {
                        // Type 3 convention: a positive battery power means discharging, and a
                        // negative or zero value shows as charge power. Both charge labels show
                        // the absolute value, so -800 reads as 800 W.
                        if (batPowerValue > 0) {
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], "" + batPowerText, "W")));
                            animMixDisCharge();
                        } else {
                            if (batPowerValue < 0) {
                                animMixCharge();
                            } else {
                                animMixNoCharge();
                            }
                            mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.valueOf(Math.abs(batPowerValue)), "W")));
                        }
                    }
                    //电表功率(电网取电或馈电)
                    String gridPowerText = storage5kBean.getGridPower();
                    String gridPowerStr;
                    float gridPowerValue = Float.parseFloat(gridPowerText);
                    Math.abs(gridPowerValue);
                    //为scolar时,电网电源
                    if (scolarType == 5) {
                        gridPowerStr = getString(R.string.m263电网取电);
                    } else {
                        //取电功率
                        if (gridPowerValue > 0) {
                            gridPowerStr = getString(R.string.m261取电功率);
                        }
                        //0或者为负馈电
                        else {
                            gridPowerStr = getString(R.string.m262馈电功率);
                        }
                    }

                    //电网连接电源或者电网
                    if (gridPowerValue > 0) {
                        animMixGridToPac();
                    } else if (gridPowerValue == 0) {
                        animMixNoGrid();
                    } else {
                        animMixPacToGrid();
                    }
                    //负载功率
                    String loadPowerText = storage5kBean.getLoadPower();
                    if (Float.parseFloat(loadPowerText) > 0) {
                        animMixUserLoad();
                    } else {
                        animMixNoLoad();
                    }
                    //光伏功率
                    String ppvText = storage5kBean.getPanelPower();
                    //有光伏功率
                    if (Float.parseFloat(ppvText) > 0) {
                        animMixPpv();
                    }
                    //无光伏功率
                    else {
                        animMixNoPpv();
                    }

                    mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], "" + MyUtils.getIntString(ppvText), "W")));
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(gridPowerStr, mMixColors[0], MyUtils.getIntString(gridPowerText), "W")));
                    mTvSysMixHome.setText(String.format("%s:%sW/%sVA", getString(R.string.m211用电功率), MyUtils.getIntString(!TextUtils.isEmpty(loadPowerText) ? loadPowerText : ""), MyUtils.getIntString(storage5kBean.getApparentPower())));
                    // A lost device keeps the freshly parsed values on screen but shows the lost
                    // status and the "no" graphics in place of the device status.
                    if (mIsLost) {
                        mTvSysTitle1Status.setText(R.string.all_Lost);
                        animMixNo();
                    } else {
                        animMixYes();
                        MyUtils.setStorageSpf5kStatus(storage5kBean.getStatus(), mTvSysTitle1Status);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void getStorageSacolarSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postSacolarStorageStatusData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String json) {
                    storage5kJson = json;
                    // The Sacolar endpoint parses with device type 21, which selects the
                    // positive-means-charge convention.
                    parseSpf5kSysStatus(json, 21);

                }

                @Override
                public void LoginError(String msg) {
                }
            });
        }

        private void startStorageAnim(StorageStatusBean bean) {
            // This must be set before the loops start, because startStorageAnim0 and
            // startStorageAnim1 return at once while it is false. They also check it on every
            // restart, so it is the only way to stop them.
            isAnimation = true;
            // There is no catch here, so a null or non-numeric pacToGrid or pacToUser throws out
            // of this method before any loop starts.
            double pacToGrid = Double.valueOf(bean.getPacToGrid());
            if (pacToGrid > 0) {
                startStorageAnim0();
            } else {
                startStorageAnim1();
            }
            double pacToUser = Double.valueOf(bean.getPacToUser());
            // Branch order matters. With pacToUser above zero, status "2" runs both the user-flow
            // and charge loops, and any other status except "1" runs only the user-flow loop. With
            // no user flow, only the battery status decides.
            if (pacToUser > 0 && "1".equals(bean.getStatus())) { //放电
                startStorageAnim2();
            } else if (pacToUser > 0 && "2".equals(bean.getStatus())) {//充电
                startStorageAnim3();
                startStorageAnim4();
            } else if (pacToUser > 0) {
                startStorageAnim3();
            } else if ("2".equals(bean.getStatus())) {//充电
                startStorageAnim4();
            } else if ("1".equals(bean.getStatus())) {//放电
                startStorageAnim5();
            }
            // A lost device still starts the loops above, and then the four icons are cleared.
            if (mIsLost) {
                MixUtil.clearAllAnim(mIvId1, mIvId2, mIvId3, mIvId4);
            }
        }

        private void startStorageAnim5() {
            // Single-segment loop on mLine4 that restarts each time it ends. Its direction
            // arguments are the reverse of startStorageAnim4.
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1, () -> startStorageAnim5());
        }

        private void startStorageAnim4() {
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, -1, () -> startStorageAnim4());
        }

        private void startStorageAnim2() {//放电
            // Discharge loop: mLine3, then mLine8. After mLine8, a one-shot segment on mIvId4 over
            // mLine9 starts alongside the chain mLine7, mLine6, mLine5 and mLine4, and the loop
            // restarts when mLine4 ends.
            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine3, -1, 0, -1, 1000, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine8, 0, 1, 0, 1000, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine9, 0, 1, 0, 1000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {

                                }
                            });
                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine7, -1, 0, 4000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {
                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine6, 0, -1, 1000, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            MyControl.startStorageAnimation(getActivity(), mIvId3, mLine5, -1, 0, 1000, new OnAnimationEndLinster() {
                                                @Override
                                                public void endAnimation() {
                                                    MyControl.startStorageAnimation(getActivity(), mIvId3, mLine4, 0, 1, new OnAnimationEndLinster() {
                                                        @Override
                                                        public void endAnimation() {
                                                            startStorageAnim2();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }

        private void startStorageAnim3() {
            // User-flow loop on mIvId4: mLine3, then mLine10, then it restarts.
            MyControl.startStorageAnimation(getActivity(), mIvId4, mLine3, -1, 0, -1, 1000, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId4, mLine10, 0, 1, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            startStorageAnim3();
                        }
                    });
                }
            });
        }

        private void startStorageAnim0() {//向电网传送
            if (!isAnimation)
                return;
            // Grid-export loop: mLine0, mLine2 and mLine3, then the mLine10 segment, and then it
            // repeats while isAnimation stays true.
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1, 1000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {
                                    // mIvId2 runs this segment once, alongside mIvId1 moving on to
                                    // mLine10. Only mIvId1's segment restarts the loop.
                                    MyControl.startStorageAnimation(getActivity(), mIvId2, mLine3, 1, 0, -1, 1000, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {

                                        }
                                    });
                                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            startStorageAnim0();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }

        private void startStorageAnim1() {//向用户传送
            if (!isAnimation)
                return;
            // User-supply loop: the same path as startStorageAnim0, but without the extra mIvId2
            // segment.
            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine0, 1, 0, new OnAnimationEndLinster() {
                @Override
                public void endAnimation() {
                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine2, 1, 0, new OnAnimationEndLinster() {
                        @Override
                        public void endAnimation() {
                            MyControl.startStorageAnimation(getActivity(), mIvId1, mLine3, 1, 0, 1, 1000, new OnAnimationEndLinster() {
                                @Override
                                public void endAnimation() {
                                    MyControl.startStorageAnimation(getActivity(), mIvId1, mLine10, 0, 1, new OnAnimationEndLinster() {
                                        @Override
                                        public void endAnimation() {
                                            startStorageAnim1();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * Redraws the header flow diagram and labels from one status snapshot. Each branch sets a
         * label and then starts or stops the matching flow animation.
         */
        private void initMixAnimAndUi(final MixStatusBean mixBean) {
            //状态弹窗
            if (infoPopup != null) {

                // Without a snapshot, the popup shows both powers as 0.00.
                float storagePpv = 0;
                float pex = 0;
                if (mixBean != null) {
                    storagePpv = mixBean.getStoragePpv();
                    pex = mixBean.getPex();
                }
                String s = ShineApplication.getContext().getString(R.string.photovol_power_of_energy_storage);
                // The format follows the default locale, so 1.5 becomes "1.50kW" or "1,50kW"
                // depending on the device.
                String pps_value = String.format("%.2f", storagePpv) + "kW";
                SystemOperationInfoPopup.Resource resource = new SystemOperationInfoPopup.Resource(s, pps_value);

                String s1 = ShineApplication.getContext().getString(R.string.pv_inverter_power);
                String pex_value = String.format("%.2f", pex) + "kW";
                SystemOperationInfoPopup.Resource resource1 = new SystemOperationInfoPopup.Resource(s1, pex_value);
                infoPopup.updateData(Arrays.asList(resource, resource1));
            }

            /*********动画**********/
            //goon(停止重绘）
            animMixNo();

            String lost = mixBean.getLost();
            String unit = mixBean.getUnit();
            HtmlBean color;

            String pritext = "";
            String priorityChoose = mixBean.getPriorityChoose();
            if ("1".equals(priorityChoose)) {
                pritext = getString(R.string.m209电池优先_ios);
            } else if ("2".equals(priorityChoose)) {
                pritext = getString(R.string.grid_first);
            } else if ("0".equals(priorityChoose)) {
                pritext = getString(R.string.load_first);
            }

            //Fault:3
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                color = new HtmlBean(mMixColors[0], getString(R.string.不在线));
            } else if (mixBean.getUwSysWorkMode() == 3) {
                color = new HtmlBean(mMixColors[0], TextUtils.isEmpty(pritext) ? getString(R.string.all_Fault) : (getString(R.string.all_Fault) + "(" + pritext + ")"));
                animMixError();
            } else {
                animMixYes();
                // The status word comes from the VPP enum for VPP devices and from MixUtil
                // otherwise. Any priority label is appended in parentheses.
                color = new HtmlBean(mMixColors[0],
                        TextUtils.isEmpty(pritext) ? (mixBean.isFromVpp() ? VppDeviceStatusEnum.getByCode(mixBean.getUwSysWorkMode()).getDescription() : MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity())) : (mixBean.isFromVpp() ? VppDeviceStatusEnum.getByCode(mixBean.getUwSysWorkMode()).getDescription() : MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity())) + "(" + pritext + ")");
                //接入市电的判断数据来自正常/等待状态
                animMixYes();
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(color));


            //电池、光伏、用户、电网数据更新
            if (mixBean.getChargePower() > 0f) {
                //充电
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.format("%.2f", mixBean.getChargePower()), unit)));
                animMixCharge();
            } else {
                if (mixBean.getPdisCharge1() > 0f) {
                    //放电
                    mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], String.format("%.2f", mixBean.getPdisCharge1()), unit)));
                    animMixDisCharge();
                } else {
                    //待机
                    mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], "0.00", unit)));
                    animMixNoCharge();
                }
            }

            //电池电量
            mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], mixBean.getSOC() + "", "%")));

            // SOC must be a numeric string, because the parse is not guarded here.
            float soc = Float.parseFloat(mixBean.getSOC());
            mBvSysMixBat.setProgress(soc);
            // The ring takes an int, so 67.5 % is drawn as 68.
            mRpBarSysMixCircle.setProgress(Math.round(soc));

            //光伏
            mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], String.format("%.2f", mixBean.getPpv()), unit)));

            if (mixBean.getPpv() > 0f) {
                animMixPpv();
            } else {
                animMixNoPpv();
            }


            //您的用户
            if (mixBean.getpLocalLoad() > 0f) {
                animMixUserLoad();
            } else {
                animMixNoLoad();
            }

            mTvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], String.format("%.2f", mixBean.getpLocalLoad()), unit)));


            //电网
            if (mixBean.getPactogrid() > 0f) {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m1262馈回电网过去式), mMixColors[0], String.format("%.2f", mixBean.getPactogrid()), unit)));
                animMixPacToGrid();
            } else {
                if (mixBean.getPactouser() > 0f) {
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0], String.format("%.2f", mixBean.getPactouser()), unit)));
                    animMixGridToPac();
                } else {
                    animMixNoGrid();
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m1262馈回电网过去式), mMixColors[0], "0.00", unit)));
                }
            }

            //异常状态
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                animMixNo();
                return;
            } else if (mixBean.getUwSysWorkMode() != 3) {
                //其他
                if ("3504".equals(mixBean.getDtc()) || "3503".equals(mixBean.getDtc())) {
                    if ("0".equals(mixBean.getOnOff())) {
                        //关机模式
                        mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean("#11a7F3", getString(R.string.standby_manual_shutdown))));
                    } else if ("1".equals(mixBean.getOnOff()) && "1".equals(mixBean.getProPto())) {
                        //待机模式
                        mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean("#11a7F3", getString(R.string.standby_pto))));
                    }
                }
            }
        }

        /**
         * SPA
         * 注意：SPA3000的电压显示
         *
         * @param mixBean
         */
        private void initSpa3000AnimAndUi(MixStatusBean mixBean) {
            //goon(停止重绘）
            animMixNo();

            String lost = mixBean.getLost();
            String unit = mixBean.getUnit();

            // An empty unit falls back to kW, so the power labels are never unitless.
            if (TextUtils.isEmpty(unit)) {
                unit = "kW";
            }

            //电池
            if (mixBean.getChargePower() > 0f) {
                //充电
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m265充电功率), mMixColors[0], String.format("%.2f", mixBean.getChargePower()), unit)));
                animMixCharge();
            } else if (mixBean.getPdisCharge1() > 0f) {
                //放电
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], String.format("%.2f", mixBean.getPdisCharge1()), unit)));
                animMixDisCharge();
            } else {
                //待机
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m266放电功率), mMixColors[0], "0.00", unit)));
                animMixNoCharge();
            }
            //按电池类型显示电量或电压
            switch (mixBean.getwBatteryType()) {
                case 1:
                    mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.重复22), mMixColors[0], mixBean.getSOC() + "", "%")));
                    break;
                case 0:
                    mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m电池电压), mMixColors[0], mixBean.getvBat() + "", "V")));
                    break;
                default:
                    mTvSysMixBat.setText("");
                    break;

            }

            float soc = Float.parseFloat(mixBean.getSOC());
            mBvSysMixBat.setProgress(soc);
            mRpBarSysMixCircle.setProgress(Math.round(soc));

            //光伏
            if (mixBean.getPpv() > 0f) {
                animMixPpv();
            } else {
                animMixNoPpv();
            }
            mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m光伏逆变器功率), mMixColors[0], String.format("%.2f", mixBean.getPpv()), unit)));

            //您的用户
            if (mixBean.getpLocalLoad() > 0f) {
                animMixUserLoad();
            } else {
                animMixNoLoad();
            }

            mTvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], String.format("%.2f", mixBean.getpLocalLoad()), unit)));


            //电网
            String s = getString(R.string.m1262馈回电网过去式);
            if (mixBean.getPactogrid() > 0f) {
                animMixPacToGrid();
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(s, mMixColors[0], String.format("%.2f", mixBean.getPactogrid()), unit)));
            } else {
                if (mixBean.getPactouser() > 0f) {
                    animMixGridToPac();
                    s = getString(R.string.m261取电功率);
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(s, mMixColors[0], String.format("%.2f", mixBean.getPactouser()), unit)));
                } else {
                    animMixNoGrid();
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(s, mMixColors[0], "0.00", unit)));
                }
            }
            //电网电压低于180V时显示0
            try {
                float volt = Float.parseFloat(mixBean.getvAc1());
                if (volt < 180) {
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(s, mMixColors[0], "0.00", unit)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //优先模式
            String priorityChoose = mixBean.getPriorityChoose();
            String pritext = "";
            if ("1".equals(priorityChoose)) {
                pritext = getString(R.string.m209电池优先_ios);
            } else if ("2".equals(priorityChoose)) {
                pritext = getString(R.string.grid_first);
            } else if ("0".equals(priorityChoose)) {
                pritext = getString(R.string.load_first);
            }


            //异常状态
            String txt;
            // Offline and fault use their own colours here, unlike the mixed path, which uses
            // index 0 for both.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                txt = getString(R.string.不在线);
                mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[2], txt)));
            } else if (mixBean.getUwSysWorkMode() == 3) {
                txt = getString(R.string.m204SysFault模式) + "(" + pritext + ")";
                animMixError();
                mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[1], txt)));
            } else {
                animMixYes();
                //其他
                int uwSysWorkMode = mixBean.getUwSysWorkMode();
                // Modes 7 and 8 override the grid and PV sections set earlier, with grid at 0.00
                // and both flows stopped. Their status text carries no priority label.
                if (uwSysWorkMode == 7 || uwSysWorkMode == 8) {
                    txt = MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity());
                    animMixNoGrid();
                    mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(s, mMixColors[0], "0.00", unit)));
                    animMixNoPpv();
                } else {
                    txt = TextUtils.isEmpty(pritext) ? (mixBean.isFromVpp() ? VppDeviceStatusEnum.getByCode(mixBean.getUwSysWorkMode()).getDescription() : MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity())) : (mixBean.isFromVpp() ? VppDeviceStatusEnum.getByCode(mixBean.getUwSysWorkMode()).getDescription() : MixUtil.getMixStatusText(mixBean.getUwSysWorkMode(), getActivity()))
                            + "(" + pritext + ")";
                }
                mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(mMixColors[0], txt)));
            }

            //goon(停止重绘）
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                animMixNo();
                return;
            } else if (mixBean.getUwSysWorkMode() != 3) {
                //其他
                if ("3716".equals(mixBean.getDtc()) || "3715".equals(mixBean.getDtc())) {
                    if ("0".equals(mixBean.getOnOff())) {
                        //关机模式
                        mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean("#11a7F3", getString(R.string.standby_manual_shutdown))));
                    } else if ("1".equals(mixBean.getOnOff()) && "1".equals(mixBean.getProPto())) {
                        //待机模式
                        mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean("#11a7F3", getString(R.string.standby_pto))));
                    }
                }
            }
        }

        /**
         * Toggles the inverter flow. When off, the Lottie view is paused before it is hidden.
         * INVISIBLE keeps its layout space, so the surrounding views do not shift.
         */
        private void animInvPower(boolean flag) {
            if (flag) {
                MyUtils.showAllView(mHolder.mLottInv1);
                mHolder.mLottInv1.resumeAnimation();
                ivInvAnim1.setRightFlow();
                ivInvAnim2.setRightFlow();
            } else {
                mHolder.mLottInv1.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottInv1);
                ivInvAnim1.stopAnim();
                ivInvAnim2.stopAnim();
            }
        }

        /**
         * getContext() must be non-null here, so call this only while the fragment is attached.
         */
        public void setInvSysPoint() {
            ivInvAnim2.setTypeCircle(1, ContextCompat.getColor(getContext(), R.color.energy_triangle_green), 1);
        }


        //-----------------------下面四个动画是通用管理--------------------------------------
        //混合 充电
        public void animMixCharge() {
            MyUtils.clearAnim(mIvMixRight41, mIvMixRight42, mIvMixRight43);
            // The opposite arrows and the dots become INVISIBLE, which keeps their layout space,
            // before the left arrows are shown.
            MyUtils.hideAllView(View.INVISIBLE, mGroupRight4, mGroupPoint4);
            MyUtils.showAllView(mGroupLeft4);
            // Each arrow of the three gets its own alpha animation; keep the same
            // view-to-animation order as the other flows so they match.
            mIvMixLeft43.startAnimation(mAnimAlpah1);
            mIvMixLeft42.startAnimation(mAnimAlpah2);
            mIvMixLeft41.startAnimation(mAnimAlpah3);
        }

        //混合 放电
        public void animMixDisCharge() {
            MyUtils.clearAnim(mIvMixLeft43, mIvMixLeft42, mIvMixLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupPoint4);
            MyUtils.showAllView(mGroupRight4);
            mIvMixRight41.startAnimation(mAnimAlpah1);
            mIvMixRight42.startAnimation(mAnimAlpah2);
            mIvMixRight43.startAnimation(mAnimAlpah3);
        }

        //混合 无充电
        public void animMixNoCharge() {
            // Running arrow animations are stopped here and in the other no-flow methods; the
            // direction methods stop the opposite arrows' animations.
            MyUtils.clearAnim(mIvMixRight41, mIvMixRight42, mIvMixRight43, mIvMixLeft43, mIvMixLeft42, mIvMixLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupLeft4, mGroupRight4);
            MyUtils.showAllView(mGroupPoint4);
        }


        //混合 PPV
        public void animMixPpv() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupPoint1);
            MyUtils.showAllView(mGroupDown1);

            mIvMixDown11.startAnimation(mAnimAlpah1);
            mIvMixDown12.startAnimation(mAnimAlpah2);
            mIvMixDown13.startAnimation(mAnimAlpah3);

            // Reads the view through the outer mHolder, so mHolder must already refer to the bound
            // holder; animMixNoPpv never sets this icon back.
            setImage(R.drawable.plant_solar, mHolder.mIvSysMixPV);
        }

        //电表 PPV
        private void animAmterPpv() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint1);
            MyUtils.showAllView(mGroupAmterDown1);

            mIvAmeterDown11.startAnimation(mAnimAlpah1);
            mIvAmeterDown12.startAnimation(mAnimAlpah2);
            mIvAmeterDown13.startAnimation(mAnimAlpah3);
        }


        //电表 无PPV
        private void animAmterNoPpv() {
            MyUtils.clearAnim(mIvAmeterDown11, mIvAmeterDown12, mIvAmeterDown13);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterDown1);
            MyUtils.showAllView(mGroupAmterPoint1);
        }

        //混合 无PPV
        public void animMixNoPpv() {
            MyUtils.clearAnim(mIvMixDown11, mIvMixDown12, mIvMixDown13);
            // GONE takes the arrows out of layout, unlike the INVISIBLE used for the ameter
            // counterpart, so views constrained to this group can shift.
            MyUtils.hideAllView(View.GONE, mGroupDown1);
            MyUtils.showAllView(mGroupPoint1);
        }

        //混合 有负载
        public void animMixUserLoad() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupPoint2);
            MyUtils.showAllView(mGroupRight2);
            mIvMixRight21.startAnimation(mAnimAlpah1);
            mIvMixRight22.startAnimation(mAnimAlpah2);
            mIvMixRight23.startAnimation(mAnimAlpah3);
        }


        //混合 无负载
        public void animMixNoLoad() {
            MyUtils.clearAnim(mIvMixRight21, mIvMixRight22, mIvMixRight23);
            // GONE again, so the layout around the load arrows can change when they are hidden.
            MyUtils.hideAllView(View.GONE, mGroupRight2);
            MyUtils.showAllView(mGroupPoint2);
        }

        //电表 有负载
        private void animAmeterUserLoad() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint2);
            MyUtils.showAllView(mGroupAmterRight2);
            mIvAmeterRight21.startAnimation(mAnimAlpah1);
            mIvAmeterRight22.startAnimation(mAnimAlpah2);
            mIvAmeterRight23.startAnimation(mAnimAlpah3);
        }

        //电表 无负载
        private void animAmeterNoLoad() {
            MyUtils.clearAnim(mIvAmeterRight21, mIvAmeterRight22, mIvAmeterRight23);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight2);
            MyUtils.showAllView(mGroupAmterPoint2);
        }

        //混合 PAC 输出
        public void animMixPacToGrid() {
            MyUtils.clearAnim(mIvMixUp33, mIvMixUp32, mIvMixUp31);
            // This works on single views rather than groups, because the up, down and dot views of
            // this row are switched one by one.
            MyUtils.hideAllView(View.INVISIBLE, mIvMixUp33, mIvMixUp32, mIvMixUp31,
                    mIvMixPoint31, mIvMixPoint32, mIvMixPoint33);
            MyUtils.showAllView(mIvMixDown31, mIvMixDown32, mIvMixDown33);
            mIvMixDown31.startAnimation(mAnimAlpah1);
            mIvMixDown32.startAnimation(mAnimAlpah2);
            mIvMixDown33.startAnimation(mAnimAlpah3);
        }

        //混合 Grid 输出
        public void animMixGridToPac() {
            MyUtils.clearAnim(mIvMixDown31, mIvMixDown32, mIvMixDown33);
            MyUtils.hideAllView(View.INVISIBLE, mIvMixDown31, mIvMixDown32, mIvMixDown33,
                    mIvMixPoint31, mIvMixPoint32, mIvMixPoint33);
            MyUtils.showAllView(mIvMixUp33, mIvMixUp32, mIvMixUp31);
            mIvMixUp33.startAnimation(mAnimAlpah1);
            mIvMixUp32.startAnimation(mAnimAlpah2);
            mIvMixUp31.startAnimation(mAnimAlpah3);
        }


        //混合 无Grid
        public void animMixNoGrid() {
            MyUtils.clearAnim(mIvMixUp33, mIvMixUp32, mIvMixUp31, mIvMixDown31, mIvMixDown32,
                    mIvMixDown33);
            // The six grid arrows are set to GONE, not INVISIBLE, and only the three dots keep
            // their place.
            MyUtils.hideAllView(View.GONE, mIvMixDown31, mIvMixDown32, mIvMixDown33,
                    mIvMixUp33, mIvMixUp32, mIvMixUp31);
            MyUtils.showAllView(mIvMixPoint31, mIvMixPoint32, mIvMixPoint33);
        }


        //电表 PAC 输出
        private void animAmeterPacToGrid() {
            MyUtils.clearAnim(mIvAmeterRight41, mIvAmeterRight42, mIvAmeterRight43);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight4, mGroupAmterPoint4);
            MyUtils.showAllView(mGroupAmterLeft4);
            mIvAmeterLeft43.startAnimation(mAnimAlpah1);
            mIvAmeterLeft42.startAnimation(mAnimAlpah2);
            mIvAmeterLeft41.startAnimation(mAnimAlpah3);

            // Same as above: mHolder must be set, and animAmeterNoGrid leaves this icon as it is.
            setImage(R.drawable.plant_grid, mHolder.mIvSysAmterGrid);
        }

        //电表 Grid 输出
        private void animAmeterGridToPac() {
            MyUtils.clearAnim(mIvAmeterLeft43, mIvAmeterLeft42, mIvAmeterLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint4, mGroupAmterLeft4);
            MyUtils.showAllView(mGroupAmterRight4);
            mIvAmeterRight41.startAnimation(mAnimAlpah1);
            mIvAmeterRight42.startAnimation(mAnimAlpah2);
            mIvAmeterRight43.startAnimation(mAnimAlpah3);
        }

        //电表 无Grid
        private void animAmeterNoGrid() {
            MyUtils.clearAnim(mIvAmeterRight41, mIvAmeterRight42, mIvAmeterRight43,
                    mIvAmeterLeft43, mIvAmeterLeft42, mIvAmeterLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterLeft4, mGroupAmterRight4);
            MyUtils.showAllView(mGroupAmterPoint4);
        }


        //--------------------------------------下面是通用动画---------------------------

        //混合 无
        private void animMixNo() {
            // Full reset: pause and hide the Lottie view, show the idle icon, then put all four
            // mix flows into their no-flow state.
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);

            animMixNoCharge();
            animMixNoPpv();
            animMixNoGrid();
            animMixNoLoad();

        }

        //混合 异常
        private void animMixError() {
            // Unlike animMixNo, the error state only stops the Lottie and swaps the icon; the
            // arrows keep whatever state they had.
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_error, mHolder.mIvSysMixIconCircle);
        }

        //混合 正常
        private void animMixYes() {
            // The view is shown first and then resumed, so playback continues from where
            // pauseAnimation stopped it.
            MyUtils.showAllView(mHolder.mLottSysMix);
            mHolder.mLottSysMix.resumeAnimation();
            setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);
        }

        //电表 无
        private void animAmeterNo() {
            // The ameter reset stops the Lottie and all three ameter flows but changes no icon.
            mHolder.mLottSysAmter.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysAmter);

            animAmeterNoGrid();
            animAmterNoPpv();
            animAmeterNoLoad();
        }

        //电表 正常
        private void animaAmeterYes() {
            MyUtils.showAllView(mHolder.mLottSysAmter);
            mHolder.mLottSysAmter.resumeAnimation();
        }//拆分mix储能数据曲线X,


        /**
         * 替换数据
         * @param index
         */
        private void replaceDataSet(LineChart lineChart,List<ArrayList<Entry>> list,int index) {
            try {
                // For device types 4 and 7 the passed list is replaced by newDataList5 and the
                // index is remapped: 2 goes to 3, 3 goes to 4, 4 goes to 2, and all other indexes
                // stay. For example, index 4 on type 7 puts newDataList5.get(2) into data set 2.
                if (mNowDeviceType == 4 || mNowDeviceType == 7) {
                    list = newDataList5;
                    if (index == 2 || index == 3) {//只替换
                        index = index + 1;
                    }else if(index == 4){
                        index = 2;
                    }
                }

                LineData data = lineChart.getData();
                // A chart with no data yet is left untouched.
                if (data != null) {
                    LineDataSet set = (LineDataSet) data.getDataSetByIndex(index);
                    // If the list has no entry at the remapped index, the set keeps its old
                    // values, but the chart is still refreshed below.
                    if (list.size()> index){
                        set.setValues(list.get(index));
                    }
                    // LineData recomputes its bounds first, then the chart recalculates, and
                    // invalidate() triggers the redraw.
                    data.notifyDataChanged();
                    lineChart.notifyDataSetChanged();
                    lineChart.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 清空数据
         * @param index
         */
        private void clearDataSetByIndex(LineChart lineChart,int index) {
            try {
                // This is the same remap as in replaceDataSet, so clearing and replacing with the
                // same caller index always hit the same data set.
                if (mNowDeviceType == 4 || mNowDeviceType == 7) {
                    if (index == 2 || index == 3) {//只替换
                        index = index + 1;
                    }else if(index == 4){
                        index = 2;
                    }
                }

                LineData data = lineChart.getData();
                if (data != null) {
                    LineDataSet set = (LineDataSet) data.getDataSetByIndex(index);
                    // The set is emptied, not removed, so the positions of the other sets, which
                    // the remap depends on, stay the same.
                    set.setValues(new ArrayList<>());
                    lineChart.notifyDataSetChanged();
                    lineChart.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }




        public void setTextGrayBack(View view) {
            // The view must be a TextView, or the cast throws a ClassCastException.
            TextView textView = (TextView) view;
            textView.setTextColor(textClickColor);
        }

        public void setTextWhiteBack(View view) {
            TextView textView = (TextView) view;
            textView.setTextColor(textNormalColor);
        }

        public void showAllText() {
            // Every flag that is false is set to true and its label gets the normal color; labels
            // whose flag is already true are left alone, so after this call all flags are true.
            if (!isAmeterShow1) {
                isAmeterShow1 = true;
                setTextWhiteBack(mTvEnAmeterPvOut);
            }

            if (!isAmeterShow2) {
                isAmeterShow2 = true;
                setTextWhiteBack(mTvEnAmeterStorageOut);
            }
            if (!isAmeterShow3) {
                isAmeterShow3 = true;
                setTextWhiteBack(mTvEnAmeterHomeOut);
            }

            if (!isAmeterShow4) {
                isAmeterShow4 = true;
                setTextWhiteBack(mTvEnAmeterGridOut);
            }
            //-----------------------------混合-------------------
            if (!isMixShow1) {
                isMixShow1 = true;
                setTextWhiteBack(mTvEnMixPvOut);
            }

            if (!isMixShow2) {
                isMixShow2 = true;
                setTextWhiteBack(mTvEnMixStorageOut);
            }

            if (!isMixShow3) {
                isMixShow3 = true;
                setTextWhiteBack(mTvEnMixHomeOut);
            }

            if (!isMixShow4) {
                isMixShow4 = true;
                setTextWhiteBack(mTvEnMixGridOut);
            }

            if (!isMixShow5) {
                isMixShow5 = true;
                setTextWhiteBack(mTvEnMixBat);
            }
            //--------------------------------------储能1-3K------------------------
            if (!isStorageShow1) {
                isStorageShow1 = true;
                setTextWhiteBack(mTvEnStoragePvOut);
            }

            if (!isStorageShow2) {
                isStorageShow2 = true;
                setTextWhiteBack(mTvEnStorageStorageOut);
            }

            if (!isStorageShow3) {
                isStorageShow3 = true;
                setTextWhiteBack(mTvEnStorageHomeOut);
            }

            if (!isStorageShow4) {
                isStorageShow4 = true;
                setTextWhiteBack(mTvEnStorageGridOut);
            }
            if (!isStorageShow5) {
                isStorageShow5 = true;
                setTextWhiteBack(mTvEnStorageBackGrid);
            }
            //--------------------------------------储能5K------------------------


            if (!isStorage5kShow1) {
                isStorage5kShow1 = true;
                setTextWhiteBack(mTvEnSotrage5kPvOut);
            }

            if (!isStorage5kShow2) {
                isStorage5kShow2 = true;
                setTextWhiteBack(mTvEnSotrage5kStorageOut);
            }

            if (!isStorage5kShow3) {
                isStorage5kShow3 = true;
                setTextWhiteBack(mTvEnSotrage5kHomeOut);
            }

            if (!isStorage5kShow4) {
                isStorage5kShow4 = true;
                setTextWhiteBack(mTvEnSotrage5kGridOut);
            }


        }

        /**
         * One handler for every header control. Each case reads and writes only the state of its
         * own chart, except vDeviceListTitleAll, which hands the click to the fragment.
         */
        @OnClick({R.id.ivInv1ChartPre, R.id.ivInv1ChartNext, R.id.tvInv1ChartTime, R.id.iv_wit_pre, R.id.iv_wit_next, R.id.tv_wit_time,
                R.id.vInv1YWarn, R.id.vSysTitle1Sn, R.id.ivH1PlantDetail, R.id.ivInv1YIconCircle, R.id.ivInv1IconCircle, R.id.vSysMixWarn, R.id.ivSysMixIconCircle, R.id.vSysInvWarn,
                R.id.ivEnMixPre, R.id.ivEnMixNext, R.id.tvEnMixTime,
                R.id.vSysAmterWarn, R.id.ivSysAmterIconCircle, R.id.iv_scale, R.id.rlMarquee, R.id.ivEnAmeterPre, R.id.ivEnAmeterNext, R.id.ivInv1ChartFull, R.id.ivEnMixFull, R.id.llH1Address, R.id.llH1NoAddress,
                R.id.tvEnMixPvOut, R.id.tvEnMixBat, R.id.tvEnMixGridOut, R.id.tvEnMixHomeOut, R.id.tvEnMixStorageOut, R.id.tvEnMixBDisCharge, R.id.tvEnMixGrid, R.id.ivEnAmeterFull,
                R.id.tvEnAmeterPvOut, R.id.tvEnAmeterStorageOut, R.id.tvEnAmeterHomeOut, R.id.tvEnAmeterTime, R.id.tvEnAmeterGridOut, R.id.llSysStorageWarn, R.id.ivEnStoragePre, R.id.ivEnStorageNext,
                R.id.ivInv1ChartFull2, R.id.tvEnStoragePvOut, R.id.tvEnStorageHomeOut, R.id.tvEnStorageBackGrid, R.id.tvEnStorageStorageOut, R.id.tvEnStorageGridOut, R.id.tvEnStorageTime, R.id.ivEnStorageFull,
                R.id.tvEnSotrage5kPvOut, R.id.tvEnSotrage5kStorageOut, R.id.tvEnSotrage5kHomeOut, R.id.tvEnSotrage5kGridOut, R.id.tvEnSotrage5kTime, R.id.ivEnSotrage5kFull, R.id.ivEnSotrage5kPre, R.id.ivEnSotrage5kNext,
                R.id.ivH1NoAddressNav, R.id.ivH1AddressNav, R.id.ivSysMixDetail, R.id.iv_pv_power_tip, R.id.ivDeviceListSearch, R.id.tvDeviceListTitle, R.id.vDeviceListTitleAll, R.id.iv_wit_full,
                R.id.ll_panel_data, R.id.ll_panel_view, R.id.v_sys_sph10k_warn, R.id.iv_sys_sph10k_detail, R.id.frameNote, R.id.vInv1ChartType, R.id.iv_todyele_tips})
        public void onViewClicked(View view) {
            // Device type handed to refreshByAddTime; it stays 0 for the inverter chart and
            // becomes 2 for storage.
            int type = 0;
            switch (view.getId()) {
                case R.id.vInv1ChartType:
                    setCold(tvDataTypeTitle);
                    break;
                case R.id.ivInv1ChartNext:
                case R.id.ivEnSotrage5kNext:
                case R.id.ivEnMixNext:
                case R.id.ivEnStorageNext:
                case R.id.ivEnAmeterNext: {
                    // Defaults to the inverter chart's date type, which is what ivInv1ChartNext
                    // uses.
                    int nextDateType = dateTypeInv;
                    switch (view.getId()) {
                        case R.id.ivEnMixNext:
                            type = mNowDeviceType;
                            nextDateType = dateTypeMix;
                            break;
                        case R.id.ivEnStorageNext:
                            type = 2;
                            nextDateType = dateTypeStorage;
                            break;
                        case R.id.ivEnSotrage5kNext:
                            //只有日视图可以往后切换
                            if (dateTypeStorage5k > 0) {
                                return;
                            }
                            type = mNowDeviceType;
                            nextDateType = dateTypeStorage5k;
                            break;
                        case R.id.ivEnAmeterNext:
                            type = mNowDeviceType;
                            nextDateType = dateTypeAmeter;
                            break;
                    }

                    // Only date types 0, 1 and 2 move forward; type 3 or any other value does
                    // nothing. The second argument differs per type and is passed as is.
                    if (nextDateType == 0) {
                        refreshByAddTime(getFormatByType(nextDateType), 5, type);
                    } else if (nextDateType == 1) {
                        refreshByAddTime(getFormatByType(nextDateType), 2, type);
                    } else if (nextDateType == 2) {
                        refreshByAddTime(getFormatByType(nextDateType), 1, type);
                    }
                    break;
                }

                case R.id.iv_wit_next:
                    switch (dateTypeMix) {
                        case 0:
                            mixDate = DateUtils.addDateDays(mixDate, 1);
                            break;
                        case 1:
                            mixDate = DateUtils.addDateMonths(mixDate, 1);
                            break;
                        case 2:
                        case 3:
                            mixDate = DateUtils.addDateYears(mixDate, 1);
                            break;
                    }
                    // mixDate is the value that moves. The display string is always rebuilt from
                    // it with the current type's pattern, so the two stay in step.
                    dateTodayMix = mSdfs[dateTypeMix].format(mixDate);
                    // Device type 106 reloads through the SPH request; every other type reloads
                    // through the wit request.
                    if (mNowDeviceType == 106) {
                        getSphChartData();
                    } else {
                        getWitChartData();
                    }
                    break;
                case R.id.iv_wit_pre:
                    switch (dateTypeMix) {
                        case 0:
                            mixDate = DateUtils.addDateDays(mixDate, -1);
                            break;
                        case 1:
                            mixDate = DateUtils.addDateMonths(mixDate, -1);
                            break;
                        case 2:
                        case 3:
                            mixDate = DateUtils.addDateYears(mixDate, -1);
                            break;
                    }
                    dateTodayMix = mSdfs[dateTypeMix].format(mixDate);
                    if (mNowDeviceType == 106) {
                        getSphChartData();
                    } else {
                        getWitChartData();
                    }
                    break;
                case R.id.iv_wit_full:
                    // Both must be present; otherwise the tap is ignored.
                    if (nowChart != null && xTitles != null) {
                        ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                    }
                    break;
                case R.id.tvDeviceListTitle:
                case R.id.ivDeviceListSearch:
                case R.id.ivInv1IconCircle:
                case R.id.ivInv1YIconCircle:
                case R.id.ivSysMixIconCircle:
                case R.id.ivSysAmterIconCircle:
                    // Every device icon and title here leads to the same device list for mPlantId.
                    DeviceListActivity.startWithPlantId(requireContext(), mPlantId);
                    break;
                case R.id.vDeviceListTitleAll:
                    // Forwards the click to the enclosing fragment's onViewClicked, not to this
                    // holder's handler.
                    Fragment1V3.this.onViewClicked(view);
                    break;
                case R.id.ivInv1ChartFull:
                    //两种类型的图表
                    if (dateTypeInv == 0) {
                        // The day view opens a line chart in kW; month and year views open a bar
                        // chart.
                        EnergyDataV4Activity.jumpAct(getActivity(), 4, 0, dataListLine, "kW");
                    } else {
                        EnergyDataV4Activity.jumpAct3(getActivity(), 4, 1, dataListBar);
                    }
                    break;
                case R.id.ivInv1ChartFull2:
                    // Opens the station screen with type 1 and the string title.
                    Intent intent = new Intent(mContext, PowerstationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.fragment2_left_item3));
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.tvInv1ChartTime:
                    // Type 3 has no picker. If dateTodayInv does not parse with the current type's
                    // pattern, the exception is printed and no dialog opens.
                    if (dateTypeInv >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeInv].parse(dateTodayInv));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // A date in the future is rejected and leaves the current date
                                // unchanged.
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeInv == 0) {
                                    // DatePicker months are zero-based, hence month + 1. Month and
                                    // day are zero-padded to two digits so the string parses again
                                    // with the matching mSdfs pattern: month index 2 and day 5
                                    // become "-03-05".
                                    dateTodayInv = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-"
                                            + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                } else if (dateTypeInv == 1) {
                                    dateTodayInv = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1));
                                } else if (dateTypeInv == 2) {
                                    dateTodayInv = year + "";
                                }
                                refreshDeviceOverview(0);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            // Overridden with an empty body so the base dialog's stop handling
                            // does not run on dismissal. Only a confirmed selection in onDateSet
                            // changes the date and refreshes.
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.ivInv1ChartPre:
                    if (dateTypeInv == 3) {
                        return;
                    }
                    long dates = MyUtils.dataToTimetamps(getFormatByType(dateTypeInv), dateTodayInv);
                    // Stepping back 24 hours from the start of the period lands in the previous
                    // period at every granularity, provided the timestamp is the period start. For
                    // example, the first of a month minus one day falls in the prior month, and
                    // the first day of a year minus one day falls in the prior year. Reformatting
                    // with the period's own pattern then drops the finer fields.
                    dateTodayInv = mSdfs[dateTypeInv].format(new Date(dates - 24 * 3600 * 1000l));
                    refreshDeviceOverview(0);
                    break;
                case R.id.vInv1YWarn:
                case R.id.vSysInvWarn:
                case R.id.vSysAmterWarn:
                case R.id.vSysMixWarn:
                case R.id.llSysStorageWarn:
                case R.id.v_sys_sph10k_warn:
                    jumpWarn();
                    break;
                case R.id.ivH1PlantDetail:
                case R.id.llH1Address:
                case R.id.llH1NoAddress:
                    editPlant(mPlantId);
                    break;
                case R.id.rlMarquee:
                    // INVISIBLE keeps the marquee's layout space.
                    MyUtils.hideAllView(View.INVISIBLE, mRlMarquee);
                    break;
                case R.id.ivH1AddressNav:
                    jumpLocation();
                    break;
                case R.id.ivH1NoAddressNav:
                    jumpLocation();
                    break;
                case R.id.vSysTitle1Sn:
                    showDeviceListSelect();
                    break;

                case R.id.tv_wit_time:
                    try {
                        // The lambda parameter mixDate shadows the field, so the field is written
                        // through this.mixDate below. The try only covers opening the dialog; the
                        // callback runs later, outside it.
                        APPDateUtils.showDatePickDialog(requireActivity(), dateTypeMix, null, (date, mixDate) -> {
                            // The returned date is split on "-". The month view needs at least two
                            // parts; the year views keep only the first.
                            String[] array = date.split("-");
                            if (dateTypeMix == 0) {
                                dateTodayMix = date;
                            } else if (dateTypeMix == 1) {
                                dateTodayMix = array[0] + "-" + array[1];
                            } else if (dateTypeMix == 2) {
                                dateTodayMix = array[0];
                            } else {
                                dateTodayMix = array[0];
                            }
                            this.mixDate = mixDate;
                            if (mNowDeviceType == 106) {
                                getSphChartData();
                            } else {
                                getWitChartData();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivEnMixFull:
                    switch (mTabHeaderEnMix.getSelectedTabPosition()) {
                        case 0:
                            if (mNowDeviceType == 4) {
                                if (dateTypeMix == 0) {
                                    int jumpType = 9;
                                    // Six series selects a different full-screen chart code than
                                    // the default.
                                    if (dataList5.size() == 6) {
                                        jumpType = 14;
                                    }
                                    EnergyDataV4Activity.jumpAct(getActivity(), jumpType, 0, dataList5, "kW");
                                } else {
                                    int jumpType = 9;
                                    if (barDataList5.size() == 6) {
                                        jumpType = 14;
                                    }
                                    EnergyDataV4Activity.jumpAct2(getActivity(), jumpType, 1, barDataList5, "kWh");
                                }
                            } else if (mNowDeviceType == 7) {
                                if (dateTypeMix == 0) {
                                    EnergyDataV4Activity.jumpAct(getActivity(), 10, 0, dataList5, "kW");
                                } else {
                                    EnergyDataV4Activity.jumpAct2(getActivity(), 10, 1, barDataList5, "kWh");
                                }
                            } else if (mNowDeviceType == 200) {
                                //图表点击放大展示
                                if (nowChart != null && xTitles != null) {
                                    ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                                }
                            } else {
                                if (dateTypeMix == 0) {
                                    //折线
                                    if (isMasterOne) {
                                        EnergyDataV4Activity.jumpAct(getActivity(), 12, 0, dataList, "kW");
                                    } else {
                                        if (dataList.size() == 6) {
                                            EnergyDataV4Activity.jumpAct(getActivity(), 13, 0, dataList, "kW");
                                        } else {
                                            EnergyDataV4Activity.jumpAct(getActivity(), 0, 0, dataList, "kW");
                                        }
                                    }
                                } else {
                                    //柱状
                                    if (isMasterOne) {
                                        List<ArrayList<BarEntry>> list = new ArrayList<>();
                                        // The master-one bar view passes series 0, 3 and 4 only.
                                        // If there are not exactly five series, an empty list is
                                        // passed.
                                        if (barDataList.size() == 5) {
                                            list.add(barDataList.get(0));
                                            list.add(barDataList.get(3));
                                            list.add(barDataList.get(4));
                                        }
                                        EnergyDataV4Activity.jumpAct2(getActivity(), 12, 1, list, "kWh");
                                    } else {
                                        if (barDataList.size() == 6) {
                                            EnergyDataV4Activity.jumpAct2(getActivity(), 13, 1, barDataList, "kWh");
                                        } else {
                                            EnergyDataV4Activity.jumpAct2(getActivity(), 0, 0, barDataList, "kWh");
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            // A non-null nowChart takes precedence over the device-specific SOC
                            // screen for every device type.
                            if (nowChart != null && xTitles != null) {
                                ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                            } else {
                                //SOC图表
                                if (mNowDeviceType != 19) {
                                    EnergyDataV4Activity.jumpTlxhAct(getActivity(), 1, 0, socList, socType, "%");
                                } else {
                                    EnergyDataV4Activity.jumpTlxhAct(getActivity(), 3, 0, socList, socType, "%");
                                }
                            }
                            break;
                        case 2:
                            if (nowChart != null && xTitles != null) {
                                ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                            } else {
                                // Fragment1Field.barYList is static and shared by the mix and
                                // storage year charts.
                                EnergyDataV4Activity.jumpAct2(getActivity(), 2, 2, Fragment1Field.barYList, "kWh");
                            }
                            break;
                    }
                    break;
                case R.id.ivEnMixPre:
                    if (dateTypeMix == 3) {
                        return;
                    }
                    // Same period stepping as the inverter chart: 24 hours before the period start
                    // falls in the previous period.
                    long mixDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeMix), dateTodayMix) - 24 * 3600 * 1000l;
                    dateTodayMix = mSdfs[dateTypeMix].format(new Date(mixDates));
                    // Keeps mixDate in step with dateTodayMix so the wit arrows continue from the
                    // same date after this step.
                    mixDate = new Date(mixDates);
                    refreshDeviceOverview(mNowDeviceType);
                    break;
                case R.id.ivEnStorageFull:
                    //储能
                    switch (mTabHeaderEnStorage.getSelectedTabPosition()) {
                        case 0:
                            //功率图表
                            EnergyDataV4Activity.jumpAct(getActivity(), 7, 0, dataList, "W");
                            break;
                        case 1:
                            //soc图表
                            EnergyDataV4Activity.jumpAct(getActivity(), 1, 0, socList, "%");
                            break;
                        case 2:
                            EnergyDataV4Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList, "kWh");
                            break;
                    }
                    break;
                case R.id.ivEnStoragePre:
                    if (dateTypeStorage == 3) {
                        return;
                    }
                    long storageDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage), dateTodayStorage);
                    dateTodayStorage = mSdfs[dateTypeStorage].format(new Date(storageDates - 24 * 3600 * 1000l));
                    // Storage reloads with device type 2 regardless of mNowDeviceType.
                    refreshDeviceOverview(2);
                    break;

                case R.id.ivEnSotrage5kFull:
                    //储能5k
                    switch (mTabHeaderEnSotrage5k.getSelectedTabPosition()) {
                        case 0:
                            //功率图表
                            if (dateTypeStorage5k == 0) {
                                // Only the day view opens a full-screen power chart. scolarType 4
                                // selects a different chart code than the rest.
                                if (scolarType == 4) {
                                    EnergyDataV4Activity.jumpAct(getActivity(), 11, 0, dataList, "W");
                                } else {
                                    EnergyDataV4Activity.jumpAct(getActivity(), 7, 0, dataList, "W");
                                }
                            }
                            break;
                        case 1:
                            //soc图表
                            EnergyDataV4Activity.jumpAct(getActivity(), 1, 0, socList, "%");
                            break;
                        case 2:
                            EnergyDataV4Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList, "kWh");
                            break;
                    }
                    break;
                case R.id.ivEnSotrage5kPre:
                    //只有日视图可以往前切换
                    if (dateTypeStorage5k != 0) {
                        return;
                    }
                    long storage5kDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage5k), dateTodayStorage5k);
                    // Stays within the day view, so this always moves back by one day.
                    dateTodayStorage5k = mSdfs[dateTypeStorage5k].format(new Date(storage5kDates - 24 * 3600 * 1000l));
                    refreshDeviceOverview(mNowDeviceType);
                    break;
                case R.id.ivEnAmeterFull:
                    if (dateTypeAmeter == 0) {
                        EnergyDataV4Activity.jumpAct(getActivity(), 5, 0, dataList, "kW");
                    } else {
                        EnergyDataV4Activity.jumpAct2(getActivity(), 6, 1, barDataList, "kWh");
                    }
                    break;
                case R.id.ivEnAmeterPre:
                    if (dateTypeAmeter == 3) {
                        return;
                    }
                    long ameterDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeAmeter), dateTodayAmeter);
                    dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date(ameterDates - 24 * 3600 * 1000l));
                    refreshDeviceOverview(100);
                    break;
                case R.id.tvEnAmeterPvOut:
                    if (dateTypeAmeter == 0) {
                        // Series toggles work only on the day view, where the chart is a line
                        // chart. clearDataSetByIndex hides the series at that index, and
                        // replaceDataSet restores it from newDataList at the same index. The flag
                        // flips only after the chart changes, and the gray/white background
                        // mirrors it.
                        if (isAmeterShow1) {
                            clearDataSetByIndex(mLineCEnAmeter, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow1 = !isAmeterShow1;
                    }
                    break;
                case R.id.tvEnAmeterStorageOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow2) {
                            clearDataSetByIndex(mLineCEnAmeter, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow2 = !isAmeterShow2;
                    }
                    break;
                case R.id.tvEnAmeterHomeOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow3) {
                            clearDataSetByIndex(mLineCEnAmeter, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow3 = !isAmeterShow3;
                    }
                    break;
                case R.id.tvEnAmeterGridOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow4) {
                            clearDataSetByIndex(mLineCEnAmeter, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow4 = !isAmeterShow4;
                    }
                    break;
                case R.id.tvEnAmeterTime:
                    if (dateTypeAmeter >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeAmeter].parse(dateTodayAmeter));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeAmeter == 0) {
                                    dateTodayAmeter = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-"
                                            + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                } else if (dateTypeAmeter == 1) {
                                    dateTodayAmeter = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1));
                                } else if (dateTypeAmeter == 2) {
                                    dateTodayAmeter = year + "";
                                }
                                refreshDeviceOverview(mNowDeviceType);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnMixPvOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow1) {
                            clearDataSetByIndex(mLineCEnMix, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isMixShow1 = !isMixShow1;
                    }
                    break;
                case R.id.tvEnMixStorageOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow2) {
                            clearDataSetByIndex(mLineCEnMix, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isMixShow2 = !isMixShow2;
                    }
                    break;
                case R.id.tvEnMixHomeOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow3) {
                            clearDataSetByIndex(mLineCEnMix, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isMixShow3 = !isMixShow3;
                    }
                    break;
                case R.id.tvEnMixGridOut:
                    if (dateTypeMix == 0) {
                        //只有三条曲线时下标不同
                        int index = 3;
                        if (dataList != null && dataList.size() == 3) {
                            index = 1;
                        }
                        if (isMixShow4) {
                            clearDataSetByIndex(mLineCEnMix, index);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, index);
                            setTextWhiteBack(view);
                        }
                        isMixShow4 = !isMixShow4;
                    }
                    break;
                case R.id.tvEnMixBat:
                    if (dateTypeMix == 0) {
                        int index = 4;
                        if (dataList != null && dataList.size() == 3) {
                            index = 2;
                        }
                        if (isMixShow5) {
                            clearDataSetByIndex(mLineCEnMix, index);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, index);
                            setTextWhiteBack(view);
                        }
                        isMixShow5 = !isMixShow5;
                    }
                    break;
                case R.id.tvEnMixBDisCharge:
                // Both labels toggle the same series and share isMixShow6.
                case R.id.tvEnMixGrid:
                    if (dateTypeMix == 0) {
                        int index = 5;
                        if (dataList != null && dataList.size() == 3) {
                            index = 2;
                        }
                        if (isMixShow6) {
                            clearDataSetByIndex(mLineCEnMix, index);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, index);
                            setTextWhiteBack(view);
                        }
                        isMixShow6 = !isMixShow6;
                    }
                    break;
                case R.id.tvEnMixTime:
                    if (dateTypeMix >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeMix].parse(dateTodayMix));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                // Calendar.set takes the zero-based month directly, so no +1 here.
                                // The time of day stays that of the current moment.
                                Calendar instance = Calendar.getInstance();
                                instance.set(year, month, dayOfMonth);
                                mixDate = instance.getTime();
                                if (dateTypeMix == 0) {
                                    dateTodayMix = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-"
                                            + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                } else if (dateTypeMix == 1) {
                                    dateTodayMix = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1));
                                } else if (dateTypeMix == 2) {
                                    dateTodayMix = year + "";
                                }
                                refreshDeviceOverview(mNowDeviceType);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnStoragePvOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow1) {
                            clearDataSetByIndex(mLineCEnStorage, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorageShow1 = !isStorageShow1;
                    }
                    break;
                case R.id.tvEnStorageStorageOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow2) {
                            clearDataSetByIndex(mLineCEnStorage, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorageShow2 = !isStorageShow2;
                    }
                    break;
                case R.id.tvEnStorageHomeOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow3) {
                            clearDataSetByIndex(mLineCEnStorage, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorageShow3 = !isStorageShow3;
                    }
                    break;
                case R.id.tvEnStorageGridOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow4) {
                            clearDataSetByIndex(mLineCEnStorage, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorageShow4 = !isStorageShow4;
                    }
                    break;
                case R.id.tvEnStorageBackGrid:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow5) {
                            clearDataSetByIndex(mLineCEnStorage, 4);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 4);
                            setTextWhiteBack(view);
                        }
                        isStorageShow5 = !isStorageShow5;
                    }
                    break;
                case R.id.tvEnStorageTime:
                    if (dateTypeStorage >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeStorage].parse(dateTodayStorage));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                if (dateTypeStorage == 0) {
                                    dateTodayStorage = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-"
                                            + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                } else if (dateTypeStorage == 1) {
                                    dateTodayStorage = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1));
                                } else if (dateTypeStorage == 2) {
                                    dateTodayStorage = year + "";
                                }
                                refreshDeviceOverview(2);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnSotrage5kPvOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow1) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow1 = !isStorage5kShow1;
                    }
                    break;
                case R.id.tvEnSotrage5kStorageOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow2) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow2 = !isStorage5kShow2;
                    }
                    break;
                case R.id.tvEnSotrage5kHomeOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow3) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow3 = !isStorage5kShow3;
                    }
                    break;
                case R.id.tvEnSotrage5kGridOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow4) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow4 = !isStorage5kShow4;
                    }
                    break;
                case R.id.tvEnSotrage5kTime:
                    if (dateTypeStorage5k > 0) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeStorage5k].parse(dateTodayStorage5k));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                    return;
                                }
                                // The 5k picker only opens on the day view, so only the day format
                                // is written.
                                if (dateTypeStorage5k == 0) {
                                    dateTodayStorage5k = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-"
                                            + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                                }
                                refreshDeviceOverview(mNowDeviceType);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivSysMixDetail:
                    // Types 19 and 200 show the same mix detail. Types 3 and 21 read storage5kBean
                    // instead of mixBean. Any other type does nothing.
                    switch (mNowDeviceType) {
                        case 7:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.spa3000StorageDetial(mixBean, getActivity()));
                            break;
                        case 19:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));
                            break;
                        case 200:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));
                            break;
                        case 3:
                        case 21:
                            MyControl.textClick(mIvSysMixDetail, MyUtils.storageSpf5kDetial(storage5kBean));
                            break;
                        case 4:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial_KW(mixBean, getActivity()));
                            break;
                    }
                    break;
                case R.id.iv_pv_power_tip:
                    float storagePpv = 0;
                    float pex = 0;
                    if (mixBean != null) {
                        storagePpv = (float) mixBean.getStoragePpv();
                        pex = (float) mixBean.getPex();
                    }
                    String text1 = ShineApplication.getContext().getString(R.string.photovol_power_of_energy_storage);
                    // String.format uses the default locale, so the decimal separator follows the
                    // device language: 1.5 gives "1.50" or "1,50". With no mixBean both rows read
                    // 0.00kW.
                    String enValue1 = String.format("%.2f", storagePpv) + "kW";
                    SystemOperationInfoPopup.Resource resource1 = new SystemOperationInfoPopup.Resource(text1, enValue1);

                    String text2 = ShineApplication.getContext().getString(R.string.pv_inverter_power);
                    String enValue2 = String.format("%.2f", pex) + "kW";
                    SystemOperationInfoPopup.Resource resource2 = new SystemOperationInfoPopup.Resource(text2, enValue2);

                    infoPopup = SystemOperationInfoPopup.show(requireContext(), Arrays.asList(resource1, resource2), ivPvPowerTip);
                    // Drops the reference once the popup closes so a closed popup is not held.
                    infoPopup.setOnDismissListener(() -> {
                        infoPopup = null;
                    });
                    break;
                case R.id.iv_scale:
                    // Needs mOverviewBean loaded before the tap. The title label's current text is
                    // passed along.
                    InvSysActivity.start(getContext(), invTodayPpv, mOverviewBean.getPowerValue(), isAmmeter,
                            title.getText().toString());
                    break;
                case R.id.iv_todyele_tips:
                    new GeneralDialog.Builder()
                            .setSingle(true)
                            .setTitle(getString(R.string.日发电量) + "(kWh)")
                            .setPositiveTitle(getString(R.string.i_know))
                            .setText(getString(R.string.today_generation_note))
                            .setOnPositiveListener(dialog -> dialog.dismissAllowingStateLoss())
                            .show(getChildFragmentManager());
                    break;
                case R.id.ll_panel_data:
                    // The progress dialog is shown before the request and is not dismissed in this
                    // method.
                    Mydialog.Show(requireContext());
                    panelDataViewModel.getLastInverterSn();
                    break;
                case R.id.ll_panel_view:
                    PanelViewActivity.start(requireContext(), mPlantId);
                    break;
                case R.id.iv_sys_sph10k_detail:
                    // An empty detail string means the icon does nothing.
                    if (!TextUtils.isEmpty(sph10kDataDetail)) {
                        MyControl.textClick(ivSysSph10kDetail, sph10kDataDetail);
                    }
                    break;
                case R.id.frameNote:
                    // The note reads storage3kBean, not the 5k or mix bean.
                    MyControl.textClick(mFrameNote, MyUtils.storageDetial(storage3kBean));
                    break;
            }

        }

        /**
         * 获取图表数据
         */
        private void getWitChartData() {
            // minPos must index a device in mDeviceList; its starting value of -1 would throw
            // here.
            ShineDeviceBean bean = mDeviceList.get(minPos);
            String witType = bean.getWitType();
            // Returns -1 when no tab is selected.
            int i = mHolder.tabHeadWit.getSelectedTabPosition();
            // Only "a" selects tl3a; any other value, null included, selects tl3h.
            if ("a".equals(witType)) {
                getchartData("tl3a", i, bean);
            } else {
                getchartData("tl3h", i, bean);
            }
        }

        /**
         * 获取sph10k图表数据
         */
        private void getSphChartData() {
            getsph10kChartData(mHolder.mTabHeaderEnMix.getSelectedTabPosition());
        }

        /**
         * 数据类型选择弹窗
         *
         * @param dropView
         */
        private void setCold(View dropView) {
            if (dataTypeWindow == null) {
                int width = getResources().getDimensionPixelSize(R.dimen.xa300);
                // Width from a dimension resource; -2 makes the height wrap content.
                dataTypeWindow = new CommonPopupWindow(getActivity(), R.layout.popuwindow_comment_list_layout, width, -2) {
                    @Override
                    protected void initView() {
                        String[] titles = {getString(R.string.m591光伏产出_ios), getString(R.string.flow_total)};
                        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, Arrays.asList(titles));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            // Item order sets dataType: 0 is the first title, 1 the second.
                            HeaderViewHolder.this.dataType = position;
                            HeaderViewHolder.this.refreshEnergyInv();
                            String item = adapter.getItem(position);
                            tvDataTypeTitle.setText(item);
                            dataTypeWindow.getPopupWindow().dismiss();
                            // Dropped after each choice, so the next open builds a fresh window.
                            dataTypeWindow = null;
                        });
                    }

                    @Override
                    protected void initEvent() {
                    }
                };
            }
            //让弹窗相对下拉控件居中
            int offset = dataTypeWindow.getPopupWindow().getWidth() / 2 - dropView.getWidth() / 2;
            dataTypeWindow.getPopupWindow().update();
            dataTypeWindow.showAsDropDown(dropView, -offset, 0);
        }

        /**
         * 选择可切换的设备
         */
        private void showDeviceListSelect() {
            List<ShineDeviceBean> deviceList = mDeviceList;
            List<StorageChangeBean> list = new ArrayList<>();
            int size = deviceList.size();
            for (int i = 0; i < size; i++) {
                ShineDeviceBean bean = deviceList.get(i);
                String bMerterConnectFlag = bean.getBMerterConnectFlag();
                String devType = bean.getDeviceType().toLowerCase();
                // && binds tighter than ||, so each sync check belongs to its own type. Storage
                // devices and devices with any of the last four flags are always listed.
                // getDeviceType must not return null.
                if ("storage".equals(devType)
                        || "mix".equals(devType) && !bean.isInPvOrStorageSync()
                        || "wit".equals(devType) && !bean.isInPvOrStorageSync()
                        || "spa3000".equals(devType) && !bean.isInPvOrStorageSync()
                        || "sph".equals(devType) && !bean.isInPvOrStorageSync()
                        || "tlx".equals(devType) && bean.getType() == 1 && !bean.isInPvOrStorageSync()
                        || "inverter".equals(devType) && "4".equals(bean.getInvType()) && !bean.isInPvOrStorageSync()
                        || "tlx".equals(devType) && bean.getType() == 0 && "1".equals(bMerterConnectFlag) && !bean.isInPvOrStorageSync()
                        || bean.isModMidTl3xhSync() || bean.isPvSync() || bean.isStorageSync() || bean.isXeCt()) {
                    StorageChangeBean changeBean = new StorageChangeBean();
                    // Index into mDeviceList as it stands now; the click handler reads the device
                    // back by it.
                    changeBean.setPrePos(i);
                    changeBean.setDevType(devType);
                    changeBean.setSn(bean.getDatalogSn());
                    changeBean.setAlias(bean.getDeviceAilas());
                    if ("inverter".equals(devType) && "4".equals(bean.getInvType())) {
                        changeBean.setInvType(bean.getInvType());
                    }
                    list.add(changeBean);
                }
            }
            // The "all inverters" entry has no invType, so a click on it takes the inverter branch
            // and its prePos is not read.
            if (hasInverter) {
                StorageChangeBean bean = new StorageChangeBean();
                if (list.size() == 0) {
                    bean.setPrePos(0);
                } else {
                    bean.setPrePos(list.size());
                }
                bean.setAlias(getString(R.string.all_interver));
                bean.setDevType("inverter");
                list.add(bean);
            }
            showStorageList(mVSysTitle1Sn, list);
        }

        public void showStorageList(View v, List<StorageChangeBean> list) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frg1v2_recyclerview_storage, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.listView1);
            // A tap on the area around the list closes the popup.
            contentView.findViewById(R.id.frameLayout).setOnClickListener(view -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();
                }
            });
            popStoAdapter = new StorageChangeAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(popStoAdapter);
            popStoAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();
                }
                // With a single entry a click only closes the popup.
                if (popStoAdapter.getItemCount() > 1) {
                    StorageChangeBean item = popStoAdapter.getItem(position);
                    if (item != null) {
                        // Inverters of invType "4" are listed as single devices and take the else
                        // branch like the others.
                        if ("inverter".equals(item.getDevType()) && !"4".equals(item.getInvType())) {
                            isShowInverter = true;
                            mTopItem = null;
                            mTvSysTitle1Sn.setText(item.getAlias());
                        } else {
                            // The bean is read before the sort, because the sort changes
                            // positions. mTopItem keeps the reference, not the index.
                            ShineDeviceBean bean = mDeviceList.get(item.getPrePos());
                            // The current time is stored as timeId and saved through SqliteUtil
                            // before the list is re-sorted.
                            bean.setTimeId("" + System.currentTimeMillis());
                            bean.setUserId(Cons.userId);
                            bean.setPlantId(Cons.plant);
                            SqliteUtil.ids(bean);
                            Collections.sort(mDeviceList, new MyFragmentV1Top());
                            mAdapter.notifyDataSetChanged();
                            isShowInverter = false;
                            mTopItem = bean;
                        }
                        Fragment1V3.this.refresh();
                    }
                }
            });
            // -2 is wrap content. Focusable, so back and outside touches close it.
            popupStorage = new PopupWindow(contentView, -2, -2, true);
            popupStorage.setTouchable(true);
            popupStorage.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Returning false passes every touch on to the window.
            popupStorage.setTouchInterceptor((view, event) -> false);
            // A transparent background.
            popupStorage.setBackgroundDrawable(new ColorDrawable(0));
            popupStorage.setAnimationStyle(R.style.Popup_Anim);
            popupStorage.showAsDropDown(v);
        }

        private List<ArrayList<BarEntry>> parseBarChart2Data(List<ArrayList<BarEntry>> dataList, JSONObject object) throws JSONException {

            if (object.length() > 0) {
                // A non-empty object must contain "date", and every other key must map to an
                // object with both "charge" and "disCharge", or a JSONException is thrown.
                String startDate = object.getString(("date"));
                long timetamp = MyUtils.dataToTimetamps("yyyy-MM-dd", startDate);
                List<Map<Float, Object>> map = new ArrayList<>();
                // Slot 0 collects "charge" and slot 1 collects "disCharge". The caller's dataList
                // must therefore hold at least two lists.
                for (int i = 0; i < 2; i++) {
                    Map<Float, Object> hashMap = new HashMap<>();
                    map.add(hashMap);
                }
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = String.valueOf(iterator.next().toString());
                    if ("date".equals(key)) {
                        continue;
                    }
                    JSONObject jsonObject = object.getJSONObject(key);
                    //按天数计算横坐标 (of the local date, so that its label, read in UTC, is that date)
                    float tiemtmp = (float) ((timetamp + java.util.TimeZone.getDefault().getOffset(timetamp)) / (24 * 60 * 60 * 1000));
                    // Day number of the base date minus the key plus one, so key "1" is the base
                    // date itself and larger keys go further back. For example, base day 19000
                    // with key "1" gives 19000 and key "7" gives 18994. Every key except "date"
                    // must parse as an integer, or a NumberFormatException ends the parse.
                    float keyFloat = tiemtmp - Integer.parseInt(key) + 1;
                    map.get(0).put(keyFloat, jsonObject.get("charge").toString());
                    map.get(1).put(keyFloat, jsonObject.get("disCharge").toString());
                }
                List<List<Map.Entry<Float, Object>>> list = new ArrayList();
                for (int i = 0; i < map.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = new ArrayList<Map.Entry<Float, Object>>(map.get(i).entrySet());
                    // JSONObject keys come in no fixed order, so entries are sorted by x before
                    // they reach the chart, which needs ascending x.
                    Collections.sort(list1, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    list.add(list1);
                }
                for (int i = 0; i < list.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = list.get(i);
                    List<BarEntry> lists = dataList.get(i);
                    int size = list1.size();
                    // Both series come from the same keys, so they have the same size, and the
                    // last series' count is the one kept.
                    barGroupCount = size;
                    for (int j = 0; j < size; j++) {
                        Map.Entry<Float, Object> map1 = list1.get(j);
                        lists.add(new BarEntry(map1.getKey(), Float.valueOf(map1.getValue().toString()), map1.getKey()));
                        // barStart and barEnd keep their previous values when a series is empty or
                        // the object is empty.
                        if (j == 0) {
                            barStart = map1.getKey();
                        }
                        if (j == size - 1) {
                            barEnd = map1.getKey();
                        }
                    }
                }
            }

            return dataList;
        }

        public List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> dataList, JSONObject object, int column) throws Exception {

            if (object.length() > 0) {
                List<Map<Float, Object>> map = new ArrayList<>();
                for (int i = 0; i < column; i++) {
                    Map<Float, Object> hashMap = new HashMap<>();
                    map.add(hashMap);
                }
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = String.valueOf(iterator.next().toString());
                    JSONObject jsonObject = object.getJSONObject(key);
                    String value = jsonObject.opt("soc").toString();
                    // Keys longer than six characters keep only their last five, for example "xx
                    // 13:45" becomes "13:45". A key of exactly six characters is parsed as it
                    // stands.
                    if (key.length() > 6) {
                        key = key.substring((key.length() - 5));
                    }
                    Date date = MyUtils.sdf_hm.parse(key);
                    // Minutes from the parsed time. Only spacing matters: 13:45 and 14:00 land 15
                    // apart.
                    float time = (float) (date.getTime() / (60L * 1000));
                    // Only the first series is filled, whatever column is. Every entry must carry
                    // "soc".
                    map.get(0).put(time, value);
                }
                List<List<Map.Entry<Float, Object>>> list = new ArrayList();
                for (int i = 0; i < map.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = new ArrayList<Map.Entry<Float, Object>>(map.get(i).entrySet());
                    Collections.sort(list1, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    list.add(list1);
                }
                for (int i = 0; i < list.size(); i++) {
                    List<Map.Entry<Float, Object>> list1 = list.get(i);
                    List<Entry> lists = dataList.get(i);
                    int size = list1.size();
                    for (int j = 0; j < size; j++) {
                        Map.Entry<Float, Object> map1 = list1.get(j);
                        lists.add(new Entry(map1.getKey(), Float.valueOf(map1.getValue().toString())));
                    }
                }
            } else {
                // An empty object gives each of the column series seven zero points at x 0 to 6,
                // so the chart still draws a flat line.
                for (int i = 0; i < column; i++) {
                    List<Entry> lists = dataList.get(i);
                    int size = 7;
                    for (int j = 0; j < size; j++) {
                        lists.add(new Entry(j, 0));
                    }
                }
            }
            return dataList;
        }

        private void setBarChart2Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int column) {
            LogUtil.i("barYList-->" + barYList);
            // A null chart or null list leaves the chart unchanged.
            if (mChart == null || barYList == null) {
                return;
            }
            if (barSetDatas != null) {
                barSetDatas.clear();
            } else {
                barSetDatas = new ArrayList<>();
            }

            BarData oldData = mChart.getBarData();

            // The data sets are rebuilt only when there are none or fewer than column. Otherwise
            // the existing sets get new values and keep their colors, labels and axis minimum.
            if (oldData == null || oldData.getDataSetCount() < column) {
                for (int i = 0; i < column; i++) {
                    // barYList, barLables, barColors and barColorsHigh must each hold at least
                    // column items.
                    BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLables.get(i));
                    barDataSet.setColor(barColors.get(i));
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightColor(barColorsHigh.get(i));
                    barSetDatas.add(barDataSet);
                }
                mChart.setData(new BarData(barSetDatas));
                mChart.getBarData().setBarWidth(barWidth);
                mChart.getXAxis().setAxisMinimum(barStart);
                // Axis maximum is barStart plus group width times group count. Group width is
                // column × (barWidth + barSpace) + groupSpace. For example, two sets with barWidth
                // 0.3, barSpace 0.05 and groupSpace 0.3 give 1.0 per group, so seven groups end at
                // barStart + 7.
                mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                // groupBars moves every entry's x to group slots starting at barStart, replacing
                // the day numbers set by the parser. Bar width and axis bounds must be set before
                // this call.
                mChart.groupBars(barStart, groupSpace, barSpace);
            } else {
                for (int i = 0; i < column; i++) {
                    // Sets beyond column in the old data are left as they were.
                    BarDataSet barDataSet = (BarDataSet) oldData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                mChart.groupBars(barStart, groupSpace, barSpace);
                // The data's bounds are recalculated first, then the chart's, so the new values
                // are measured before redraw.
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            }
            mChart.getXAxis().setValueFormatter(dayFormatter);
            mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Two decimals plus unit, for example 3.5 shows as "3.50kWh". The decimal
                    // separator follows the default locale.
                    return String.format("%.2f", value) + "kWh";
                }
            });
            // Bars grow in over 1000 ms.
            mChart.animateY(1000);
            mChart.invalidate();
        }

        /**
         * Same rules as setBarChart2Data, but labels come from barLablesStorage and no y axis
         * formatter is set.
         */
        private void setBarChart2DataStorage(BarChart mChart, List<ArrayList<BarEntry>> barYList, int column) {
            LogUtil.i("barYList-->" + barYList);
            if (mChart != null && barYList != null) {
                if (barSetDatas != null) {
                    barSetDatas.clear();
                } else {
                    barSetDatas = new ArrayList<>();
                }
                BarData oldData = mChart.getBarData();
                if (oldData == null || oldData.getDataSetCount() < column) {
                    int i = 0;
                    while (true) {
                        if (i >= column) {
                            mChart.setData(new BarData(barSetDatas));
                            mChart.getBarData().setBarWidth(barWidth);
                            mChart.getXAxis().setAxisMinimum(barStart);
                            mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                            mChart.groupBars(barStart, groupSpace, barSpace);
                            break;
                        }

                        BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLablesStorage.get(i));
                        barDataSet.setColor(barColors.get(i));
                        barDataSet.setDrawValues(false);
                        barDataSet.setHighLightColor(barColorsHigh.get(i));
                        barSetDatas.add(barDataSet);
                        ++i;
                    }
                } else {
                    for (int i = 0; i < column; i++) {
                        BarDataSet barDataSet = (BarDataSet) oldData.getDataSetByIndex(i);
                        barDataSet.setValues(barYList.get(i));
                    }

                    mChart.getXAxis().setAxisMaximum(barStart + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barGroupCount);
                    mChart.groupBars(barStart, groupSpace, barSpace);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                }
                mChart.getXAxis().setValueFormatter(dayFormatter);

                mChart.animateY(1000);
                mChart.invalidate();
            }
        }


        /**
         * Posts plantId and storageSn. The row count depends on the device type: 21 gives six
         * rows, 3 gives five, 1 gives two, and any other type gives four. Each row is
         * "today/total", so epvToday 2.5 and epvTotal 120 give "2.5/120".
         */
        private void refreshEnergyOverviewStorage() {
            PostUtil.post(new Urlsutil().postEnergyOverviewData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String s) {
                    try {
                        // Stopped before parsing, so a reply that fails to parse still ends the
                        // spinner.
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        // Only result "1" updates the rows. Any other result leaves the previously
                        // shown rows in place. A missing "result" key throws and lands in the
                        // catch below.
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            // A JSON null "obj" becomes the string "null", and Gson returns null
                            // for it, hence the bean check.
                            EnergyOverviewBean bean = new Gson().fromJson(obj, EnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                switch (mNowDeviceType) {
                                    case 21:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        list.add(bean.geteToGridToday() + "/" + bean.geteToGridTotal());
                                        list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        list.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());
                                        break;
                                    case 1:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        break;
                                    // Same as type 21 minus the to-grid row, so the charge row
                                    // moves up to fifth place.
                                    case 3:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());

                                        list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        list.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());
                                        break;
                                    default:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        break;
                                }
                                setRvStorageOverviewData(list);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                        if ( swipeRefresh != null){
                    swipeRefresh.setRefreshing(false);
                }
                }
            });
        }

        /**
         * Same request shape as the plain storage overview but against the SK endpoint. Row order
         * is PV, discharge, to-user, optional to-grid, use, charge.
         */
        private void refreshEnergyOverviewStorageSK() {
            PostUtil.post(new Urlsutil().postSkEnergyOverviewData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String s) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            EnergyOverviewBean bean = new Gson().fromJson(obj, EnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());

                                list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                // The to-grid row must sit between the to-user and use-energy
                                // rows, so this check cannot move after them.
                                if (scolarType == 4) {
                                    list.add(bean.geteToGridToday() + "/" + bean.geteToGridTotal());
                                }


                                list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                list.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());
                                setRvStorageOverviewData(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * The mix serial is sent as "mixId". The five rows are PV, discharge, charge, to-grid and
         * local load; charge comes third here, unlike the storage lists where it is last.
         */
        private void refreshEnergyOverviewMix() {
            PostUtil.post(new Urlsutil().postMixEnergyOverview, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String s) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            MixEnergyOverviewBean bean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());

                                list.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());

                                list.add(bean.getEchargetoday() + "/" + bean.getEchargetotal());
                                list.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());

                                list.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());

                                setRvStorageOverviewData(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }


        /**
         * Uses the inverter PV figures instead of plain PV, and has no charge row, so four rows.
         */
        private void refreshEnergyOverviewSpa() {
            PostUtil.post(Urlsutil.postEnergyOverview_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String s) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            MixEnergyOverviewBean bean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                // PV row for SPA comes from the inverter counters, not
                                // getEpvToday/getEpvTotal.
                                list.add(bean.getEpvInverterToday() + "/" + bean.getEpvInverterTotal());

                                list.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());

                                list.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());

                                list.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());

                                setRvStorageOverviewData(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Sends only plantId. The whole reply is parsed as the bean, with no "result" or "obj"
         * unwrapping, so any reply Gson can map fills the four rows.
         */
        private void refreshEnergyOverviewAmeter() {
            PostUtil.post(Urlsutil.postGetMaxAmmeterOverView(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    try {
                        AmeterEnergyOverViewbean viewbean = new Gson().fromJson(s, AmeterEnergyOverViewbean.class);
                        if (viewbean != null) {
                            List<String> list = new ArrayList<>();
                            list.add(viewbean.getEpvToday() + "/" + viewbean.getEpvTotal());
                            list.add(viewbean.getEtoGridToday() + "/" + viewbean.getEtoGridTotal());
                            list.add(viewbean.getElocalLoadToday() + "/" + viewbean.getElocalLoadTotal());
                            // Fourth row is grid power, which appears in no other overview list.
                            list.add(viewbean.getGridPowerToday() + "/" + viewbean.getGridPowerTotal());
                            setRvStorageOverviewData(list);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }


        /**
         * The mix serial is sent as "id". A master device gets three rows (PV, discharge, charge)
         * shown by showEnergyOverviewForModMidTl3xhSync. A standalone device gets five rows in the
         * regular list.
         */
        private void refreshEnergyOverviewTlxh() {
            PostUtil.post(Urlsutil.postEnergyOverview_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();
                            MixEnergyOverviewBean bean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> list = new ArrayList<>();

                                list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                list.add(bean.getEdischargeToday() + "/" + bean.getEdischargeTotal());
                                // The to-grid and local-load rows exist only for standalone
                                // devices and must stay before the charge row, which is always
                                // last.
                                if (!bean.isMasterOne()) {
                                    list.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                    list.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                }
                                list.add(bean.getEchargetoday() + "/" + bean.getEchargetotal());

                                 // Master devices use a separate display path, not the regular
                                 // overview list.
                                 if (bean.isMasterOne()) {//主设备
                                        showEnergyOverviewForModMidTl3xhSync(list);
                                    } else {//独立设备
                                        setRvStorageOverviewData(list);
                                    }
                            }
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Replays the animation for the current device type from the cached status, after a 200 ms
         * delay. new Handler() binds to the calling thread's Looper, so this must be called on a
         * thread that has one.
         */
        private void resetAnimin() throws Exception {

            // Cleared when the replay is scheduled, not after it runs.
            isNeedResetAnim = false;

            new Handler().postDelayed(() -> {
                // The type is read when the delayed block runs, so a type change within the 200 ms
                // animates the new type. Types not listed here do nothing.
                switch (mNowDeviceType) {
                    case 0:
                        animInvPower(mIsPower);
                        break;

                    case 1:
                    case 2:
                        if (storage3kBean != null) {
                            startStorageAnim(storage3kBean);
                        }
                        break;

                    case 3:
                    // Types 3 and 21 share the cached JSON. The type is passed through so the
                    // parser can tell them apart.
                    case 21:
                        if (!TextUtils.isEmpty(storage5kJson))
                            parseSpf5kSysStatus(storage5kJson, mNowDeviceType);
                        break;

                    // Types 4, 7, 19 and 200 all read mixBean, so it holds whichever mix-family
                    // status was stored last.
                    case 4:
                        if (mixBean != null) {
                            initMixAnimAndUi(mixBean);
                        }
                        break;

                    case 7:
                        if (mixBean != null) {
                            initSpa3000AnimAndUi(mixBean);
                        }
                        break;

                    case 100:
                        //电表计
                        if (ammterBean != null) {
                            initAmeterAnimAndUi(ammterBean);
                        }
                        break;

                    // Types 19 and 200 share the TLXH animation.
                    case 19:
                    case 200:
                        if (mixBean != null) {
                            initTLXHAnimAndUi(mixBean);
                        }
                        break;
                }
            }, 200);
        }


        // Shows the flexbox legend for device type 200 or type 2, otherwise the line chart note
        private void showUsLabels(int tlxType) {
            if (mNowDeviceType != 200 && tlxType != 2) {
                Fragment1V3.this.mHolder.flexboxLayout.setVisibility(View.GONE);
                Fragment1V3.this.mHolder.mLlLineCNoteEnMix.setVisibility(View.VISIBLE);
                return;
            }
            Fragment1V3.this.mHolder.flexboxLayout.setVisibility(View.VISIBLE);
            Fragment1V3.this.mHolder.mLlLineCNoteEnMix.setVisibility(View.GONE);
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // This local copy shadows the field, so the assignments to mNowDeviceType in the
            // storage, inverter and meter branches change only the value passed to
            // refreshDeviceOverview at the end. The field keeps its value and still drives the 104
            // and 106 checks below.
            int mNowDeviceType = HeaderViewHolder.this.mNowDeviceType;
            if (group == mRgEnMixTime) {
                switch (checkedId) {
                    case R.id.rbEnMixDay:
                        // 日
                        dateTypeMix = 0;
                        break;
                    case R.id.rbEnMixMonth:
                        // 月
                        dateTypeMix = 1;
                        break;
                    case R.id.rbEnMixYear:
                        // 年
                        dateTypeMix = 2;
                        break;
                    case R.id.rbEnMixTotal:
                        // 总
                        dateTypeMix = 3;
                        break;
                    // An unknown id leaves dateTypeMix unchanged and keeps the previous period.
                    default:
                        break;
                }

                // Day data is drawn as a line and month, year and total as bars. GONE frees the
                // space here, whereas the storage, inverter and meter groups use INVISIBLE and
                // keep it.
                if (dateTypeMix == 0) {
                    MyUtils.showAllView(mLineCEnMix);
                    MyUtils.hideAllView(View.GONE, mBarCEnMix);
                } else {
                    MyUtils.showAllView(mBarCEnMix);
                    MyUtils.hideAllView(View.GONE, mLineCEnMix);
                }
                // The device type is passed as tlxType, so the flexbox legend appears when the
                // type is 2 or 200.
                showUsLabels(mNowDeviceType);

                // Total has no date to step through, so the label and arrows are hidden but keep
                // their space.
                if (dateTypeMix == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                } else {
                    MyUtils.showAllView(mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                }

                // mixDate is formatted here and in the wit branch, so it must be set before either
                // group changes. The storage, inverter and meter groups always format the current
                // date instead.
                dateTodayMix = mSdfs[dateTypeMix].format(mixDate);

                XAxis xAxis = mBarCEnMix.getXAxis();


                // Day is skipped because the line chart is shown then. With barSize 7, month
                // labels get 7 and year or total labels get 8.75.
                switch (dateTypeMix) {
                    case 1://月
                        xAxis.setTextSize(barSize);
                        break;
                    case 2://年
                        xAxis.setTextSize(barSize * 1.25f);
                        break;
                    case 3://总计
                        xAxis.setTextSize(barSize * 1.25f);
                        break;


                }
            } else if(group == rgWitDate){
                // Navigation is re-enabled first so that leaving total restores it. The total case
                // disables it again below.
                ivWitNext.setEnabled(true);
                ivWitPre.setEnabled(true);
                tvWitTime.setEnabled(true);
                switch (checkedId) {
                    case R.id.rb_date_day:
                        // 日
                        dateTypeMix = 0;
                        break;
                    case R.id.rb_date_month:
                        // 月
                        dateTypeMix = 1;
                        break;
                    case R.id.rb_date_year:
                        // 年
                        dateTypeMix = 2;
                        break;
                    case R.id.rb_date_total:
                        // 总
                        ivWitNext.setEnabled(false);
                        ivWitPre.setEnabled(false);
                        tvWitTime.setEnabled(false);
                        dateTypeMix = 3;
                        break;
                    default:
                        break;
                }

                if(dateTypeMix == 0){
                    MyUtils.showAllView(lineChartWit);
                    MyUtils.hideAllView(View.GONE, barChartWit);
                }else{
                    MyUtils.showAllView(barChartWit);
                    MyUtils.hideAllView(View.GONE, lineChartWit);
                }
                dateTodayMix = mSdfs[dateTypeMix].format(mixDate);
            }else if (group == mRgEnStorageTime) {
                switch (checkedId) {
                    case R.id.rbEnStorageDay:
                        // 日
                        dateTypeStorage = 0;
                        break;
                    case R.id.rbEnStorageMonth:
                        // 月
                        dateTypeStorage = 1;
                        break;
                    case R.id.rbEnStorageYear:
                        // 年
                        dateTypeStorage = 2;
                        break;
                    case R.id.rbEnStorageTotal:
                        // 总
                        dateTypeStorage = 3;
                        break;
                    default:
                        break;
                }

                if (dateTypeStorage == 0) {
                    MyUtils.showAllView(mLineCEnStorage);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnStorage);
                } else {
                    MyUtils.showAllView(mBarCEnStorage);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnStorage);
                }

                // A period change here always formats the current date, not a stored one.
                dateTodayStorage = mSdfs[dateTypeStorage].format(new Date());
                // This sets the local copy only, so refreshDeviceOverview receives 2 while the
                // field stays unchanged.
                mNowDeviceType = 2;

            } else if (group == mRgInv1ChartTime) {

                switch (checkedId) {
                    case R.id.rbInv1ChartDay:
                        // 日
                        dateTypeInv = 0;
                        break;
                    case R.id.rbInv1ChartMonth:
                        // 月
                        dateTypeInv = 1;
                        break;
                    case R.id.rbInv1ChartYear:
                        // 年
                        dateTypeInv = 2;
                        break;
                    case R.id.rbInv1ChartTotal:
                        // 总
                        dateTypeInv = 3;
                        break;
                    default:
                        break;
                }

                // Day uses a W axis, a line chart and the pull controls. Other periods use kWh and
                // bars.
                if (dateTypeInv == 0) {
                    tvInvAxisLeft.setText( "W");
                    MyUtils.showAllView(mLineCInv1Chart);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCInv1Chart);
                    setChartPullVisible(true);
                } else {
                    tvInvAxisLeft.setText( "kWh");
                    MyUtils.showAllView(mBarCInv1Chart);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCInv1Chart);
                    setChartPullVisible(false);
                }

                if (dateTypeInv == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvInv1ChartTime, mIvInv1ChartPre, mIvInv1ChartNext);
                } else {
                    MyUtils.showAllView(mTvInv1ChartTime, mIvInv1ChartPre, mIvInv1ChartNext);
                }

                dateTodayInv = mSdfs[dateTypeInv].format(new Date());
                // This sets the local copy only, so the overview refresh gets 0 for the inverter
                // chart.
                mNowDeviceType = 0;
            } else if (group == mRgEnSotrage5kTime) {
                // This group has only day (0) and total (1), so total is 1 here, not 3 as in the
                // other groups. This value is not used as an mSdfs index in this branch.
                switch (checkedId) {
                    case R.id.rbEnSotrage5kDay:
                        // 日
                        dateTypeStorage5k = 0;
                        break;
                    case R.id.rbEnSotrage5kTotal:
                        // 总
                        dateTypeStorage5k = 1;
                        break;
                    default:
                        break;
                }

                // The Group shows or hides its member views together: day shows them and total
                // removes them.
                if (dateTypeStorage5k == 0) {
                    MyUtils.showAllView(mGroup1EnSotrage5k);

                } else {
                    MyUtils.hideAllView(View.GONE, mGroup1EnSotrage5k);
                }

                if (dateTypeStorage5k == 1) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                } else {
                    MyUtils.showAllView(mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                }

            } else if (group == mRgEnAmeterTime) {
                switch (checkedId) {
                    case R.id.rbEnAmeterDay:
                        // 日
                        dateTypeAmeter = 0;
                        break;
                    case R.id.rbEnAmeterMonth:
                        // 月
                        dateTypeAmeter = 1;
                        break;
                    case R.id.rbEnAmeterYear:
                        // 年
                        dateTypeAmeter = 2;
                        break;
                    case R.id.rbEnAmeterTotal:
                        // 总
                        dateTypeAmeter = 3;
                        break;
                    default:
                        break;
                }

                // The meter note follows the day line chart in and out of view.
                if (dateTypeAmeter == 0) {
                    MyUtils.showAllView(mLineCEnAmeter, mLlLineCNoteEnAmeter);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnAmeter);
                } else {
                    MyUtils.showAllView(mBarCEnAmeter);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnAmeter, mLlLineCNoteEnAmeter);
                }

                if (dateTypeAmeter == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnAmeterTime, mIvEnAmeterPre, mIvEnAmeterNext);
                } else {
                    MyUtils.showAllView(mTvEnAmeterTime, mIvEnAmeterPre, mIvEnAmeterNext);
                }

                dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date());

                XAxis xAxis = mBarCEnAmeter.getXAxis();


                switch (dateTypeAmeter) {
                    case 1://月
                        xAxis.setTextSize(barSize);
                        break;
                    case 2://年
                        xAxis.setTextSize(barSize * 1.25f);
                        break;
                    case 3://总计
                        xAxis.setTextSize(barSize * 1.25f);
                        break;
                }
                // This sets the local copy only, so the refresh below gets 100 for the meter
                // chart.
                mNowDeviceType = 100;
            }
            // These checks read the field, not the local copy. A device of type 104 or 106
            // therefore fetches its own chart data and skips refreshDeviceOverview, whichever
            // group changed.
            if (this.mNowDeviceType == 104) {
                getWitChartData();
                return;
            }
            if (this.mNowDeviceType == 106) {
                getSphChartData();
                return;
            }
            refreshDeviceOverview(mNowDeviceType);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tag is compared by identity with each header to find which card's tabs fired.
            Object tabTag = tab.getTag();
            int pos = tab.getPosition();
            if (tabTag == mTabHeaderEnMix) {
                switch (pos) {
                    case 0:
                        // 能量总览

                        mRgEnMixTime.check(R.id.rbEnMixDay);
                        // Visibility is set after check(), so this branch's choice wins over
                        // whatever the radio callback set. The refresh after the switch still runs
                        // when day was already checked and check() reports no change.
                        MyUtils.showAllView(mClEnMixChart2, mRgEnMixTime, mLineCEnMix, mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                        MyUtils.hideAllView(View.GONE, mLineCSocEnMix, mBarCBatEnMix, mTvBarCBatNoteEnMix, mLineCSocChargeEnMix);
                        hideSocDeviceSelector();
                        int mNowDeviceType = this.mNowDeviceType;
                        // Types 19 and 200 also show mVContainerEnMixFlux and
                        // mTvDryStatusEnTlxOvervew.
                        if (mNowDeviceType == 19 || mNowDeviceType == 200) {
                            MyUtils.showAllView(mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
                        }
                        showUsLabels(this.mNowDeviceType);
                        break;
                    case 1:
                        // SOC

                        MyUtils.showAllView(mLineCSocEnMix);
                        // Only when isParallelTlxMaster() is true is a device selector offered. It
                        // keeps the current dropdown title as the selection, or null when there is
                        // no dropdown.
                        if (isParallelTlxMaster()) {
                            bindSocDeviceSelector(multiTlxDeviceList,
                                    dropdownLayoutEnMix != null ? dropdownLayoutEnMix.getTitle() : null);
                        } else {
                            hideSocDeviceSelector();
                        }

                        // This hides every overview view, including the legend and note that
                        // showUsLabels may have shown.
                        MyUtils.hideAllView(View.GONE, mClEnMixChart2, mBarCEnMix, mBarCBatEnMix, mTvBarCBatNoteEnMix, mLineCSocChargeEnMix, mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew,
                                mRgEnMixTime, mLineCEnMix, flexboxLayout, mLlLineCNoteEnMix, mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);

                        break;
                    case 2:
                        // 放电

                        MyUtils.showAllView(mBarCBatEnMix, mTvBarCBatNoteEnMix);
                        hideSocDeviceSelector();
                        MyUtils.hideAllView(View.GONE, mClEnMixChart2, mBarCEnMix, mLineCSocEnMix, mLineCSocChargeEnMix, mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew,
                                mRgEnMixTime, mLineCEnMix, flexboxLayout, mLlLineCNoteEnMix, mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);

                        break;
                }
                // The refresh uses the field value whichever tab is picked.
                refreshDeviceOverview(this.mNowDeviceType);
            } else if (tabTag == tabHeadWit) {
                // Here mNowDeviceType is the field, since this method has no local copy in this
                // branch.
                if(mNowDeviceType == 106){
                    setSphChartviewByPos(pos);
                }else{
                    setChartviewByPos(pos);
                }

            }else if (tabTag == mTabHeaderEnStorage) {
                // The period resets to today's day view before the switch, for every tab position.
                dateTodayStorage = mSdfs[0].format(new Date());
                dateTypeStorage = 0;
                switch (pos) {
                    case 0:
                        // 能量总览
                        mRgEnStorageTime.check(R.id.rbEnStorageDay);
                        // For storage type 0, mClEnStorageChart2 is not shown.
                        if (mStorageType == 0) {
                            MyUtils.showAllView(mLineCEnStorage, mLlLineCNoteEnStorage, mTvEnStorageTime, mIvEnStoragePre, mIvEnStorageNext);
                        } else {
                            MyUtils.showAllView(mLineCEnStorage, mLlLineCNoteEnStorage, mClEnStorageChart2, mTvEnStorageTime, mIvEnStoragePre, mIvEnStorageNext);
                        }
                        MyUtils.hideAllView(View.GONE, mLineCSocEnStorage, mBarCBatEnStorage, mTvBarCBatNoteEnStorage);
                        break;
                    case 1:
                        // SOC
                        MyUtils.showAllView(mLineCSocEnStorage);
                        MyUtils.hideAllView(View.GONE, mClEnStorageChart2, mBarCBatEnStorage, mTvBarCBatNoteEnStorage, mLineCEnStorage, mLlLineCNoteEnStorage, mBarCEnStorage, mTvEnStorageTime, mIvEnStoragePre, mIvEnStorageNext);
                        break;
                    case 2:
                        // 放电
                        MyUtils.showAllView(mBarCBatEnStorage, mTvBarCBatNoteEnStorage);
                        MyUtils.hideAllView(View.GONE, mClEnStorageChart2, mLineCSocEnStorage, mLineCEnStorage, mLlLineCNoteEnStorage, mBarCEnStorage, mTvEnStorageTime, mIvEnStoragePre, mIvEnStorageNext);
                        break;
                }
                // The storage card always refreshes as device type 2, independent of the field.
                refreshDeviceOverview(2);
            } else if (tabTag == mTabHeaderEnSotrage5k) {

                // The 5k card gets the same reset to today's day view as the storage card.
                dateTodayStorage5k = mSdfs[0].format(new Date());
                dateTypeStorage5k = 0;
                switch (pos) {
                    case 0:
                        // 日
                        mRgEnSotrage5kTime.check(R.id.rbEnSotrage5kDay);
                        MyUtils.showAllView(mClEnSotrage5kChart2, mRgEnSotrage5kTime, mGroup1EnSotrage5k, mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                        MyUtils.hideAllView(View.GONE, mLineCSocEnSotrage5k, mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k);
                        break;

                    case 1:
                        // SOC
                        MyUtils.showAllView(mLineCSocEnSotrage5k);
                        MyUtils.hideAllView(View.GONE, mClEnSotrage5kChart2, mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                        break;
                    case 2:
                        // 放电
                        MyUtils.showAllView(mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k);
                        MyUtils.hideAllView(View.GONE, mClEnSotrage5kChart2, mLineCSocEnSotrage5k, mRgEnSotrage5kTime,
                                mGroup1EnSotrage5k, mIvEnSotrage5kPre, mTvEnSotrage5kTime, mIvEnSotrage5kNext);
                        break;
                }
                refreshDeviceOverview(this.mNowDeviceType);
            }
        }
        private void setChartviewByPos(int position){
            // Each tab switch resets the mixed chart to day granularity (mSdfs[0]). mixDate must
            // be non-null, or format throws.
            dateTodayMix = mSdfs[0].format(mixDate);
            dateTypeMix = 0;
            // minPos starts at -1, so it must be set to a valid index into mDeviceList before this
            // runs, or get throws.
            ShineDeviceBean deviceBean = mDeviceList.get(minPos);
            // Any wit type with an "a" in any letter case takes this branch. getWitType must not
            // be null here.
            if(deviceBean.getWitType().toLowerCase().contains("a")){
                switch (position) {
                    case 0:
                        MyUtils.showAllView(llSoc);
                        // Each case shows one group and sets all the others to GONE, so only the
                        // selected tab's views take up layout space.
                        MyUtils.hideAllView(View.GONE, clWitChartOverView, witLenged, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llNote);
                        break;
                    case 1:
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, clWitChartOverView, witLenged, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        break;
                }
                // Shifts the tab index to the chart index the non-"a" branch uses, because this
                // type has no energy tab: tab 0 loads chart 1 (SOC) and tab 1 loads chart 2
                // (note).
                position +=1;
                getchartData("tl3a",position,deviceBean);
            }else {
                switch (position) {
                    case 0:
                        //发电量
                        rgWitDate.check(R.id.rb_date_day);
                        MyUtils.showAllView(clWitChartOverView, witLenged, rgWitDate, lineChartWit, tvWitTime, ivWitPre, ivWitNext);
                        MyUtils.hideAllView(View.GONE, barChartWit, llSoc, llNote);
                        break;
                    case 1:
                        //soc
                        MyUtils.showAllView(llSoc);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llNote);
                        break;
                    case 2:
                        //note
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        break;

                }
                getchartData("tl3h",position,deviceBean);
            }
        }

        /**
         * 设置并切换SPH10K的图表
         * @param position tab位置
         */
        private void setSphChartviewByPos(int position) {
            dateTodayMix = mSdfs[0].format(mixDate);
            dateTypeMix = 0;
            // showSoc decides whether a SOC tab sits between the energy and note tabs.
            if(showSoc){ //如果SOC是开启状态
                switch (position) {
                    case 0:
                        //发电量
                        rgWitDate.check(R.id.rb_date_day);
                        MyUtils.showAllView(clWitChartOverView, witLenged, rgWitDate, lineChartWit, tvWitTime, ivWitPre, ivWitNext);
                        MyUtils.hideAllView(View.GONE, barChartWit, llSoc, llNote);
                        break;
                    case 1:
                        //soc
                        MyUtils.showAllView(llSoc);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llNote);
                        break;
                    case 2:
                        //note
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        break;
                }
            }else{
                switch (position) {
                    case 0:
                        //发电量
                        rgWitDate.check(R.id.rb_date_day);
                        MyUtils.showAllView(clWitChartOverView, witLenged, rgWitDate, lineChartWit, tvWitTime, ivWitPre, ivWitNext);
                        MyUtils.hideAllView(View.GONE, barChartWit, llSoc, llNote);
                        break;
                    case 1:
                        //note
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, clWitChartOverView, witLenged, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        // without SOC the note tab is loaded as position 2
                        position = 2;
                        break;
                }
            }
            // The index passed on is 0, 1 or 2 when SOC is shown, and only 0 or 2 when it is not,
            // so the loader always sees the same index for the same chart.
            getsph10kChartData(position);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

}
