/*
 * Drives the home-energy screen: a title bar with an add menu, an income card, a four-way
 * power-flow animation, a horizontal list of PV linkages, and a three-tab area of device, room and
 * scene fragments. HomeEnergyPresenter makes the requests and calls back through the SmartHomeView
 * methods here, which fill views, toggle modules and stop the swipe spinner. The fragment
 * registers with EventBus when the presenter is created and unregisters in onDestroy. Event
 * subscribers and lifecycle-bound monitors mostly answer by asking the presenter to reload devices
 * or linkages. The tab fragments live in the fragments list, and several methods assume index 0
 * holds the SmarDeviceFragment.
 */
package com.welbedex.shinephone.server.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.power.add.monitor.AddInfinitySuccessMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.eventbus.FreshCharge;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.AmmeterListActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkageActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomAddActivity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageDetailV2Activity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageListActivity;
import com.welbedex.shinephone.server.activity.smarthome.SettingCurrencyUnitActivity;
import com.welbedex.shinephone.server.activity.smarthome.SmartHomeEnergyActivity;
import com.welbedex.shinephone.server.adapter.RightListAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.MyLinkageAdapter;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.DeleteAura5000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.DeleteNexa2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteNoahSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.monitor.DeleteGroplugSuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.DeleteVeta2000SuccessMonitor;
import com.welbedex.shinephone.server.bean.ServerRightListBean;
import com.welbedex.shinephone.server.bean.SessionBean;
import com.welbedex.shinephone.server.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.server.bean.eventbus.MsgEditdeviceStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.ShineBoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.BoostLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.server.bean.smarthome.IncomeBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageStatusBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.bean.smarthome.SmartEnergyBean;
import com.welbedex.shinephone.server.charge.manager.ChargeLoginManager;
import com.welbedex.shinephone.server.fragment.smart.OnlyShowGroDevicesFragment;
import com.welbedex.shinephone.server.fragment.smart.RoomFragment;
import com.welbedex.shinephone.server.fragment.smart.ScenesFragment;
import com.welbedex.shinephone.server.fragment.smart.SmarDeviceFragment;
import com.welbedex.shinephone.server.fragment.smart.bean.Income;
import com.welbedex.shinephone.server.fragment.smart.presenter.HomeEnergyPresenter;
import com.welbedex.shinephone.server.fragment.smart.view.SmartHomeView;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SmartHomeView so the presenter can push results back, plus the two BaseQuickAdapter
 * listeners so taps on the linkage list reach onItemClick and onItemChildClick; only child clicks
 * do anything.
 */
public class HomeEnergyFragment extends NewBaseFragment<HomeEnergyPresenter>
        implements SmartHomeView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    /**
     * Opens the add-menu popup through rightDialog; ivLeft, by contrast, is made invisible in
     * initView.
     */
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @BindView(R.id.tv_income_month_value)
    TextView tvIncomeMonthValue;
    @BindView(R.id.tv_income_today_title)
    TextView tvIncomeTodayTitle;
    @BindView(R.id.tv_income_today_value)
    TextView tvIncomeTodayValue;
    @BindView(R.id.tv_income_year)
    TextView tvIncomeYear;
    @BindView(R.id.tv_income_year_title)
    TextView tvIncomeYearTitle;
    @BindView(R.id.tv_linkage_power)
    TextView tvLinkagePower;
    /**
     * The four DirectionAnimView fields are driven together by showSystemAnim: type 2 with a
     * running animation when their power is above zero, type 1 and stopped otherwise.
     */
    @BindView(R.id.iv_anim1)
    DirectionAnimView ppvAnimView;
    @BindView(R.id.tv_ppv_value)
    TextView tvPpvValue;
    @BindView(R.id.iv_anim2)
    DirectionAnimView gridAnimView;
    @BindView(R.id.tv_grid_value)
    TextView tvGridValue;
    @BindView(R.id.iv_anim3)
    DirectionAnimView linkageAnimView;
    @BindView(R.id.tv_linkage_value)
    TextView tvLinkageValue;
    @BindView(R.id.iv_anim4)
    DirectionAnimView otherAnimView;
    @BindView(R.id.tv_other_value)
    TextView tvOtherValue;
    @BindView(R.id.tv_income_month_title)
    TextView tvIncomeMonthTitle;
    @BindView(R.id.tv_my_linkage)
    TextView tvMyLinkage;
    @BindView(R.id.iv_ring)
    View ivRing;
    /**
     * Holds either the time passed to showLinkageSys or the fixed running-linkage text;
     * initLinkage hides it until one of those calls shows it.
     */
    @BindView(R.id.tv_excute_device)
    TextView tvEcuteTask;
    @BindView(R.id.tv_look_more)
    TextView tvLinkageLookMore;
    @BindView(R.id.line_vertical_2)
    View lineVertical2;
    @BindView(R.id.line_vertical_3)
    View lineVertical3;
    @BindView(R.id.rv_linkage)
    RecyclerView rvLinkage;

    /**
     * Together with moduleIncome, hidden by showAmmeter when the ammeter set is empty and shown
     * again when it is not.
     */
    @BindView(R.id.module_smart)
    View moduleSmart;
    @BindView(R.id.rl_income_data)
    RelativeLayout rlIncomeData;
    @BindView(R.id.ll_setting_income)
    LinearLayout llSettingIncome;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    /**
     * Container fcv_drs into which initTbViewpager adds the three tab fragments, which are then
     * switched by show and hide rather than by paging.
     */
    @BindView(R.id.fcv_drs)
    FragmentContainerView viewPager2;
    @BindView(R.id.module_income)
    View moduleIncome;

    /**
     * Created on the first tap of ivRight and reused afterwards, so its menu list and click
     * handler are built only once.
     */
    private CustomBasePopupWindow mPopupWindow;
    private RecyclerView mRightRecycler;
    /**
     * Filled once in initView with four entries whose order must match the position cases in
     * rightDialog: 0 device, 1 room, 2 ammeter, 3 boost.
     */
    private List<ServerRightListBean> mRightList = new ArrayList<>();
    private RightListAdapter mRightAdapter;

    /**
     * Adapter of the horizontal linkage list; its data is replaced in getLinkage and by the two
     * linkage-update events, and read back when opening the full list or a single item.
     */
    private MyLinkageAdapter mMyLinkageAdapter;

    /**
     * Time in milliseconds when the fragment last became visible; 0 means no visible period is
     * being timed.
     */
    private long timeLong = 0L;
    /**
     * Seconds of the last visible period, as passed to AppUtils.recordAppLog.
     */
    private int timer = 0;
    /**
     * Tab fragments in tab order; null until initTbViewpager runs.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.smart_home_fragment;
    }

    /**
     * Registering with EventBus here means the subscriptions exist as soon as the presenter does;
     * the matching unregister is in onDestroy.
     */
    @Override
    protected HomeEnergyPresenter createPresenter() {
        EventBus.getDefault().register(this);
        return new HomeEnergyPresenter(getContext(), this);
    }

    /**
     * Sets up the title bar and menu entries, then the income card, the linkage list and the tabs.
     * initTbViewpager runs last; the refresh listener reads fragments only when a pull happens,
     * which is after it has run.
     */
    @Override
    protected void initView() {
        tvTitle.setText(R.string.家庭能源);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivLeft.setVisibility(View.INVISIBLE);
        ivRight.setImageResource(R.drawable.plant_adddevice);
        String[] titles = new String[]{getString(R.string.m添加设备), getString(R.string.m添加房间), getString(R.string.m添加电表), getString(R.string.mShineBoost)};
        int[] drawbales = new int[]{R.drawable.home_device, R.drawable.home_house, R.drawable.add_ammeter, R.drawable.fresh_shineboost};
        // titles and drawbales are parallel arrays indexed together, so both must grow together or
        // the loop reads past the shorter one.
        for (int i = 0; i < titles.length; i++) {
            ServerRightListBean rightListBean = new ServerRightListBean();
            rightListBean.setResIdIcon(drawbales[i]);
            rightListBean.setTitle(titles[i]);
            mRightList.add(rightListBean);
        }

        //刷新监听
        swipeRefresh.setColorSchemeResources(R.color.headerView);
        // A pull always reloads linkages. Devices reload only when the device tab reports that its
        // last refresh finished, which keeps a second device request from starting while one is
        // pending.
        swipeRefresh.setOnRefreshListener(() -> {
            presenter.refreshLinkage();
            //刷新设备
            SmarDeviceFragment deviceFragment = (SmarDeviceFragment) fragments.get(0);
            if (deviceFragment.isRefreshFinish) {
                presenter.refreshAllDevice();
                deviceFragment.startRefresh();
            }
            //刷新房间和场景
            for (int i = 0; i < fragments.size(); i++) {
                // Room and scene tabs are found by type, so their positions in fragments don't
                // matter here.
                Fragment tabFragment = fragments.get(i);
                if (tabFragment instanceof RoomFragment) {
                    ((RoomFragment) tabFragment).initData();
                }
                if (tabFragment instanceof ScenesFragment) {
                    ((ScenesFragment) tabFragment).initData();
                }
            }
        });
        SmartHomeConstant.initMaps();
        initIncomes();
        initLinkage();
        initTbViewpager();
    }

    @Override
    protected void initData() {
        // Logs in to the charging service first when ChargeLoginManager says it is not logged in.
        // It then requests devices, linkage energy, linkage status and the linkage list, binds the
        // monitors, and checks for the daylight-charging hint.
        if (!ChargeLoginManager.getInstance().isChargeLogin) {
            SmartHomeUtil.loginCharge(getContext());
        }
        presenter.refreshAllDevice();
        presenter.getLinkageEnergy();
        presenter.getLinkStatus();
        presenter.refreshLinkage();
        initMonitor();
        getChargeDaylightPopData();
    }

    /**
     * 查询是否需要弹出充电日光设置提示
     */
    private void getChargeDaylightPopData() {
        JSONObject objectjson = new JSONObject();
        try {
            // A JSONException from put is rethrown unchecked, so it ends the call instead of
            // sending a request without userId.
            objectjson.put("userId", SmartHomeUtil.getChargingUserName());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        PostUtil.postJson(SmartHomeUrlUtil.chargeDaylightPop(), objectjson.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void LoginError(String message) {
            }

            // The hint dialog opens only when both code and isPopUpWindow are 0; for example a
            // reply with code 0 and isPopUpWindow 1 shows nothing. Missing keys or bad JSON throw
            // inside the try and are only printed.
            @Override
            public void success(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    if (code == 0) {
                        JSONObject data = obj.getJSONObject("data");
                        int isPopUp = data.getInt("isPopUpWindow");
                        if (isPopUp == 0) {
                            String chargeId = data.getString("chargeId");
                            ChargeDaylightSettingHintFragment.showDialog(getChildFragmentManager(), chargeId);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Each watch is given getLifecycle() along with a callback. Every callback but the secret-key
     * one asks the presenter to reload all devices unconditionally.
     */
    private void initMonitor() {
        //发送密钥成功监听
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                // Only a successful key send triggers a refresh; a false flag is ignored.
                if (isSendSecretKeySuccess) {
                    presenter.refreshAllDevice();
                }
            }
        });

        //删除Noah监听
        DeleteNoahSuccessMonitor.watch(getLifecycle(), new DeleteNoahSuccessMonitor.DeleteNoahSuccessCallback() {
            @Override
            public void deleteNoahSuccess() {
                presenter.refreshAllDevice();
            }
        });

        //阳台设备设置成功监听
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                presenter.refreshAllDevice();
            }
        });

        //添加 infinity Monitor
        AddInfinitySuccessMonitor.watch(getLifecycle(), new AddInfinitySuccessMonitor.AddInfinitySuccessCallback() {
            @Override
            public void addInfinitySuccess() {
                presenter.refreshAllDevice();
            }
        });

        //删除插座的监听
        DeleteGroplugSuccessMonitor.watch(getLifecycle(), new DeleteGroplugSuccessMonitor.DeleteGroplugSuccessCallback() {
            @Override
            public void deleteGroplugSuccess() {
                presenter.refreshAllDevice();
            }
        });

        //删除NEXA2000的监听
        DeleteNexa2000SuccessMonitor.watch(getLifecycle(), new DeleteNexa2000SuccessMonitor.DeleteNexa2000SuccessCallback() {
            @Override
            public void deleteNexa2000Success() {
                presenter.refreshAllDevice();
            }
        });

        //删除 AURA 5000 监听
        DeleteAura5000SuccessMonitor.watch(getLifecycle(), new DeleteAura5000SuccessMonitor.DeleteAura5000SuccessCallback() {
            @Override
            public void deleteAura5000Success() {
                presenter.refreshAllDevice();
            }
        });

        //添加电表绑定监听
        AmmeterBindMonitor.watch(getLifecycle(), new AmmeterBindMonitor.OnAmmeterBindCallback() {
            @Override
            public void onAmmeterBind(boolean isBindingSuccess) {
                // Refreshes regardless of isBindingSuccess, so a failed bind also reloads the
                // device list.
                presenter.refreshAllDevice();
            }
        });

        //删除VETA2000监听
        DeleteVeta2000SuccessMonitor.watch(getLifecycle(), new DeleteVeta2000SuccessMonitor.DeleteVeta2000SuccessCallback() {
            @Override
            public void deleteVeta2000Success() {
                presenter.refreshAllDevice();
            }
        });
    }


    /**
     * Times how long the fragment stays visible between a show and the next hide and logs it under
     * freq_4 and time_4.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // timeLong stays 0 until a show has come through this method, so a hide without an
            // earlier show logs nothing. Resetting it to 0 afterwards keeps a repeated hide from
            // logging again.
            if (timeLong != 0) {
                // The cast applies to the millisecond difference before the division. For example,
                // shown at 10000 and hidden at 25500 gives 15500 ms, which becomes 15 s.
                timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
                String events1 = "freq_4";
                String events2 = "time_4";
                AppUtils.recordAppLog(events1, events2, timer);
                timeLong = 0;
            }
        } else {
            timeLong = System.currentTimeMillis();
        }
    }

    private void initTbViewpager() {
        String[] titles = new String[]{getString(R.string.m我的设备), getString(R.string.m我的房间), getString(R.string.m370我的场景)};
        fragments = new ArrayList<>();
        // The OnlyShowGroDevicesFragment is looked up by id in the child fragment manager and
        // handed to the device tab; if the layout holds none, null is passed.
        OnlyShowGroDevicesFragment onlyShowGroDevicesFragment = (OnlyShowGroDevicesFragment) getChildFragmentManager().findFragmentById(R.id.fragment_only_show_gro_devices);
        fragments.add(new SmarDeviceFragment(onlyShowGroDevicesFragment));
        fragments.add(new RoomFragment());
        fragments.add(new ScenesFragment());
        // removeAllTabs clears any existing tabs first. Titles are then added in the same order as
        // fragments, so tab position i matches fragments.get(i).
        tlTab.removeAllTabs();
        for (String title : titles) {
            TabLayout.Tab tab = tlTab.newTab();
            tab.setText(title);
            tlTab.addTab(tab);
        }
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows only the fragment at the selected position and hides the rest in one
                // transaction. commitAllowingStateLoss lets this commit even after state was
                // saved, but such a change is not kept in the saved state.
                int tabPosition = tab.getPosition();

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    if (i == tabPosition) {
                        ft.show(fragments.get(i));
                    } else {
                        ft.hide(fragments.get(i));
                    }
                }
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Adds every tab fragment once, tagged Tab0, Tab1 and Tab2, and hides all but the first,
        // so the device tab is visible before any tab is selected.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment tabFragment = fragments.get(i);
            String tamTag = "Tab" + i;
            ft.add(R.id.fcv_drs, tabFragment, tamTag);
            if (i != 0) {
                ft.hide(tabFragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    //收益
    private void initIncomes() {
        // Starts with the data row shown and the currency-setting entry hidden; showIncomeError
        // swaps them. The linkage-energy text begins at 0 kWh until showPowerEnergy replaces it.
        rlIncomeData.setVisibility(View.VISIBLE);
        llSettingIncome.setVisibility(View.GONE);
        tvIncomeTitle.setText(R.string.m216自发自用);
        String inverterAllStr = getString(R.string.inverter_allquantity) + "/" + getString(R.string.m128总收益);
        tvIncomeYearTitle.setText(inverterAllStr);
        String todayStr = getString(R.string.m今日);
        tvIncomeTodayTitle.setText(todayStr);
        String monthStr = getString(R.string.m本月);
        tvIncomeMonthTitle.setText(monthStr);
        String pvPowerStr = getString(R.string.光伏联动电量) + "(" + getString(R.string.m64累计_ios) + ")" + " : " + 0 + "kWh";
        tvLinkagePower.setText(pvPowerStr);
    }

    private void initLinkage() {
        // Clears the linkages stored in SmartHomeDataManager and hides the execute-task row before
        // building the horizontal list.
        SmartHomeDataManager.getInstance().setLinkages(new ArrayList<>());
        MyUtils.hideAllView(View.GONE, lineVertical2, lineVertical3, ivRing, tvEcuteTask, tvLinkageLookMore);
        tvMyLinkage.setText(R.string.m400光伏联动);

        rvLinkage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<PvLinkageBean> pvLinkageBeans = new ArrayList<>();
        // The adapter starts from the list as left by presenter.addLinkageCustom, the same step
        // getLinkage later applies to server data.
        presenter.addLinkageCustom(pvLinkageBeans);
        mMyLinkageAdapter = new MyLinkageAdapter(getContext(), pvLinkageBeans);
        rvLinkage.setAdapter(mMyLinkageAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 0, false, R.color.white, space);
        rvLinkage.addItemDecoration(dividerItemDecoration);
        mMyLinkageAdapter.setOnItemClickListener(this);
        mMyLinkageAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Handles the six bound views. Without the add-device permission from Cons, the click returns
     * early unless the view's id is v_more_device.
     */
    @OnClick({R.id.tv_look_more, R.id.ll_setting_income, R.id.iv_income_more, R.id.tv_linkage_all, R.id.ivRight, R.id.ll_power_more})
    public void onViewClicked(View view) {
        if (!Cons.getEicUserAddSmartDvice()&&!(view.getId() == R.id.v_more_device)) {
            //没有添加设备的权限
            return;
        }
        switch (view.getId()) {
            case R.id.ivRight:  //添加设备按钮
                rightDialog(ivRight);
                break;
            case R.id.ll_setting_income:
            case R.id.iv_income_more: //设置能源货币
                Intent intent1 = new Intent(getContext(), SettingCurrencyUnitActivity.class);
                // formulaMoneyConf is sent in its toString form only when the presenter has one;
                // plantMoney is always sent.
                if (presenter.formulaMoneyConf != null) {
                    intent1.putExtra("formulaMoneyConf", presenter.formulaMoneyConf.toString());
                }
                intent1.putExtra("plantMoney", presenter.plantMoney);
                startActivity(intent1);
                break;
            case R.id.ll_power_more:  //电量更多
            case R.id.tv_look_more:    //智能联动
                jumpTo(SmartHomeEnergyActivity.class, false);
                break;
            case R.id.tv_linkage_all: //全部智能联动
                // ammeterList is a Set, so it is copied to a list for the intent, and ammeterId is
                // the device SN of the first element in that copy's iteration order. The current
                // linkage items go along as a Gson JSON array under jsonArray.
                if (presenter.ammeterList.size() > 0) {
                    Intent intent = new Intent(getActivity(), LinkageListActivity.class);
                    intent.putParcelableArrayListExtra("ammeterlist", new ArrayList<>(presenter.ammeterList));
                    intent.putExtra("addType", 1);
                    intent.putExtra("ammeterId", new ArrayList<>(presenter.ammeterList).get(0).getDeviceSn());
                    List<PvLinkageBean> data = mMyLinkageAdapter.getData();
                    Gson gson = new Gson();
                    String string = gson.toJson(data);
                    intent.putExtra("jsonArray", string);
                    startActivity(intent);
                } else {
                    showNotAddDialog();
                }
                break;
        }
    }

    /**
     * Kept in a field so the button lambda inside the dialog body can dismiss the same dialog that
     * show returned.
     */
    private DialogFragment linkageDialog;

    private void showNotAddDialog() {
        // Tells the user the feature needs an ammeter or a smart device. Used when ammeterList is
        // empty, both for the full-list link and for the add-linkage button.
        linkageDialog = new CircleDialog.Builder()
                .setWidth(0.85f)
                .setBodyView(R.layout.dialog_layout_linkage, view -> {
                    // The body view gets a rounded background with the same radius on all four
                    // corners.
                    view.setBackgroundDrawable(new CircleDrawable(CircleColor.DIALOG_BACKGROUND,
                            CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS));

                    TextView title = view.findViewById(R.id.tv_title);
                    ImageView pic = view.findViewById(R.id.iv_pic);
                    TextView content = view.findViewById(R.id.tv_content);
                    Button button = view.findViewById(R.id.btn_next);
                    pic.setImageResource(R.drawable.linkage_notadd_dialog);
                    content.setText(R.string.m507请检查是否接入电表或者智慧家庭设备);
                    title.setText(getString(R.string.m506暂不满足使用此功能的要求));
                    button.setText(R.string.all_ok);

                    view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                        linkageDialog.dismiss();
                    });
                })
                .show(getFragmentManager());
    }

    private void rightDialog(View v) {
        // Built on the first call only; later calls reuse the popup and just show it below v.
        if (null == mPopupWindow) {
            mPopupWindow = new CustomBasePopupWindow(getActivity(), R.layout.item_oss_serverlist,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    mRightRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    mRightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRightAdapter = new RightListAdapter(R.layout.item_oss_right_list, mRightList);
                    mRightRecycler.setAdapter(mRightAdapter);
                    //菜单条目点击
                    mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The popup is dismissed before any action, so it is closed even when the
                        // action only hands off to the presenter.
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:   //添加设备
                                // The static fromPlantId and fromPlantName are cleared, so the
                                // add-device screen starts without a plant.
                                AddhomeDeviceActivity.fromPlantId = "";
                                AddhomeDeviceActivity.fromPlantName = "";
                                jumpTo(AddhomeDeviceActivity.class, false);
                                break;
                            case 1:   //添加房间
                                jumpTo(HomeRoomAddActivity.class, false);
                                break;
                            case 2:   //添加电表
                                Intent intent = new Intent(getContext(), AmmeterListActivity.class);
                                // Ammeters are passed as a list copy of the presenter's set.
                                intent.putParcelableArrayListExtra("ammeterList", new ArrayList<>(presenter.ammeterList));
                                startActivity(intent);
                                break;
                            case 3:  //添加shineboost
                                // The boost entry hands this fragment to
                                // presenter.synchronizeBoostList instead of opening a screen here.
                                presenter.synchronizeBoostList(HomeEnergyFragment.this);
                                break;
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);
    }

    /**
     * From here down to showAddScenece, every SmartHomeView callback has an empty body or returns
     * null, except deleteGroDev.
     */
    @Override
    public void showListMore(List<GroDeviceBean> deviceList) {
    }

    @Override
    public void showRoomInfo() {
        //房间信息
    }

    @Override
    public void getRoom(List<HomeRoomBean> newList) {
        //房间列表
    }

    @Override
    public void showRoomData(HomeRoomDeviceBeanList deviceInfo) {
        //房间数据
    }

    @Override
    public void showRoomDeviceList(List<HomeRoomDeviceBean> newList) {
        //房间中的设备列表
    }

    @Override
    public void getDevice(List<GroDeviceBean> deviceList, int deviceCount) {

    }

    @Override
    public void freshDevice() {
        //刷新设备
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Always toasts the presenter's message, and reloads devices only when the delete succeeded.
     */
    @Override
    public void deleteGroDev(boolean result, String msg) {
        T.toast(msg);
        if (result) {
            presenter.refreshAllDevice();
        }
    }

    @Override
    public void deleteDevice(int position) {
        //删除设备
    }

    @Override
    public GroDeviceBean getGroDevice(int position) {
        return null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void hideswip() {

    }

    @Override
    public void getGro(List<GroDeviceBean> grolist) {
        //获取gro设备数据
    }

    @Override
    public void getGroFail(String deviceSn) {
        //gro失败
    }

    @Override
    public void getScenece(List<ScenesBean.DataBean> data) {
    }

    @Override
    public void getSceneceFail() {
        //获取场景失败
    }

    @Override
    public List<GroDeviceBean> getdata() {
        return null;
    }

    @Override
    public void showAddScenece(ScenesBean.DataBean dataBean) {
        //添加/修改场景
    }

    /**
     * Runs addLinkageCustom on the server list before the adapter shows it, then ends the swipe
     * spinner. swipeRefresh is null-checked in every callback that stops the spinner.
     */
    @Override
    public void getLinkage(List<PvLinkageBean> customs) {
        //获取联动
        presenter.addLinkageCustom(customs);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        mMyLinkageAdapter.replaceData(customs);
    }

    @Override
    public void getLinkageFail() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Stops the spinner and forwards the failure to the device tab at index 0.
     */
    @Override
    public void getDeviceFail() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        SmarDeviceFragment frag = (SmarDeviceFragment) fragments.get(0);
        frag.getDeviceFail();
    }

    /**
     * An empty set hides both the income and smart modules and skips the follow-up requests. A
     * non-empty set shows both modules and asks for self-use profit, linkage energy and linkage
     * status.
     */
    @Override
    public void showAmmeter(Set<AmmeterBean> ammeterList) {
        if (ammeterList.size()==0){
            MyUtils.hideAllView(View.GONE,moduleIncome, moduleSmart);
            return;
        }
        MyUtils.showAllView(moduleIncome, moduleSmart);
        presenter.getSpontaneousUseProfit();
        presenter.getLinkageEnergy();
        presenter.getLinkStatus();
    }

    /**
     * Each of the four power strings becomes a double, with null or empty read as 0. A value above
     * 0 sets type 2 and starts that arrow; anything else sets type 1 and stops it. Labels show the
     * number through MyUtils.double2String with 2 decimal places and a W suffix.
     */
    @Override
    public void showSystemAnim(LinkageStatusBean statusBeanBean) {
        String linkPower = statusBeanBean.getLinkPower();
        String otherPower = statusBeanBean.getOtherPower();
        String pacToGridStr = statusBeanBean.getPacToGrid();
        String pactoUserStr = statusBeanBean.getPactoUser();
        String pvPowerStr = statusBeanBean.getPvPower();

        double pvPower = !TextUtils.isEmpty(pvPowerStr) ? Double.parseDouble(pvPowerStr) : 0;
        if (pvPower > 0) {
            ppvAnimView.setType(2);
            ppvAnimView.startAnimation();
        } else {
            ppvAnimView.setType(1);
            ppvAnimView.stopAnimation();
        }
        String ppv = getString(R.string.m260光伏功率) + " " + MyUtils.double2String(pvPower, 2) + "W";
        tvPpvValue.setText(ppv);

        double pactoUser = !TextUtils.isEmpty(pactoUserStr) ? Double.parseDouble(pactoUserStr) : 0;
        double pacToGrid = !TextUtils.isEmpty(pacToGridStr) ? Double.parseDouble(pacToGridStr) : 0;
        // Feed-in wins over drawing. With pacToGrid 120 and pactoUser 300, the arrow takes
        // direction 1 and the m262 label shows 120. With pacToGrid 0 and pactoUser 300, it takes
        // direction 3 and the m261 label shows 300. When neither is above 0, the m262 label shows
        // pacToGrid.
        if (pacToGrid > 0) {
            gridAnimView.setDirection(1);
            gridAnimView.setType(2);
            gridAnimView.startAnimation();
            String pacTogrid = getString(R.string.m262馈电功率) + " " + MyUtils.double2String(pacToGrid, 2) + "W";
            tvGridValue.setText(pacTogrid);
        } else if (pactoUser > 0) {
            gridAnimView.setDirection(3);
            gridAnimView.setType(2);
            gridAnimView.startAnimation();
            String pacTogrid = getString(R.string.m261取电功率) + " " + MyUtils.double2String(pactoUser, 2) + "W";
            tvGridValue.setText(pacTogrid);
        } else {
            gridAnimView.setType(1);
            gridAnimView.stopAnimation();
            String pacTogrid = getString(R.string.m262馈电功率) + " " + MyUtils.double2String(pacToGrid, 2) + "W";
            tvGridValue.setText(pacTogrid);
        }

        double linkagePower = !TextUtils.isEmpty(linkPower) ? Double.parseDouble(linkPower) : 0;
        if (linkagePower > 0) {
            linkageAnimView.setType(2);
            linkageAnimView.startAnimation();
        } else {
            linkageAnimView.setType(1);
            linkageAnimView.stopAnimation();
        }
        String linkage = getString(R.string.光伏联动功率) + " " + MyUtils.double2String(linkagePower, 2) + "W";
        tvLinkageValue.setText(linkage);

        double otherPowerDuble = !TextUtils.isEmpty(otherPower) ? Double.parseDouble(otherPower) : 0;
        if (otherPowerDuble > 0) {
            otherAnimView.setType(2);
            otherAnimView.startAnimation();
        } else {
            otherAnimView.setType(1);
            otherAnimView.stopAnimation();
        }
        String other = getString(R.string.其他负载功率) + " " + MyUtils.double2String(otherPowerDuble, 2) + "W";
        tvOtherValue.setText(other);
    }

    @Override
    public void showLinkageSys(String time) {
        // Keeps the previous text when time is null or empty, then shows the execute-task row and
        // hides the look-more link.
        if (!TextUtils.isEmpty(time)) {
            tvEcuteTask.setText(time);
        }
        MyUtils.showAllView(lineVertical2, lineVertical3, tvEcuteTask);
        tvLinkageLookMore.setVisibility(View.GONE);
    }

    @Override
    public void showLinkageSys2(String time) {
        // Shows the row with fixed running-linkage text plus the look-more link; the time argument
        // is not used.
        tvEcuteTask.setText(R.string.正在执行光伏联动);
        MyUtils.showAllView(lineVertical2, lineVertical3, tvEcuteTask, tvLinkageLookMore);
    }

    @Override
    public void noLinkageSys() {
        // Hides all four parts of the execute-task row, leaving the linkage list itself in place.
        MyUtils.hideAllView(View.GONE, lineVertical2, lineVertical3, tvEcuteTask, tvLinkageLookMore);
    }

    @Override
    public void showIncomeError(String code) {
        // 501 and 502 swap the data row for the currency-setting entry. 500 and every other code
        // show the data row again.
        if ("501".equals(code) || "502".equals(code)) {
            //显示设置能源货币入口
            rlIncomeData.setVisibility(View.GONE);
            llSettingIncome.setVisibility(View.VISIBLE);
        } else if ("500".equals(code)) {
            rlIncomeData.setVisibility(View.VISIBLE);
            llSettingIncome.setVisibility(View.GONE);
        } else {
            rlIncomeData.setVisibility(View.VISIBLE);
            llSettingIncome.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInCome(Income income) {
        String currency = income.unit;
        // When unit is null or empty, the titles set by initIncomes stay as they are; otherwise
        // each title gains the unit.
        if (!TextUtils.isEmpty(currency)) {
            String todayTitle = getString(R.string.m63) + "(kWh/" + currency + ")";
            tvIncomeTodayTitle.setText(todayTitle);
            String monthTitle = getString(R.string.m本月) + "(kWh/" + currency + ")";
            tvIncomeMonthTitle.setText(monthTitle);
            String yearTitle = getString(R.string.inverter_allquantity) + " (kWh)" + "/" + getString(R.string.mRevenue_ios) + "(" + currency + ")";
            tvIncomeYearTitle.setText(yearTitle);
        }
        // What is shown per row is field2 + "/ " + unitText + " " + field, for eYear, eMonth and
        // eDay.
        String eYear = income.eYear;
        String eDay = income.eDay;
        String eMonth = income.eMonth;
        String eYear2 = income.eYear2;
        String eDay2 = income.eDay2;
        String eMonth2 = income.eMonth2;
        String unitText = income.unitText;
        // Fields are concatenated as they are, so a null field shows as the text null. For
        // example, eYear2 120, unitText $ and eYear 36.5 give 120/ $ 36.5.
        String yearValue = eYear2 + "/ " + unitText + " " + eYear;
        tvIncomeYear.setText(yearValue);
        String monthValue = eMonth2 + "/ " + unitText + " " + eMonth;
        tvIncomeMonthValue.setText(monthValue);
        String todayValue = eDay2 + "/ " + unitText + " " + eDay;
        tvIncomeTodayValue.setText(todayValue);
    }

    @Override
    public void showPowerEnergy(SmartEnergyBean bean) {
        // Parses energy as a double, so a null or non-numeric value makes parseDouble throw. The
        // line is rebuilt through the SpanableStringUtils chain in order: label with colour
        // title_bg_white, value bold, then kWh at proportion 0.8.
        String totalEnergy = bean.getEnergy();
        double v = Double.parseDouble(totalEnergy);
        String energy1 = MyUtils.double2String(v, 2);
        SpannableStringBuilder builder =
                SpanableStringUtils.getSpanableBuilder(getString(R.string.光伏联动电量) + "(" + getString(R.string.m64累计_ios) + ")" + " " + " :  ")
                        .setmTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white))
                        .append(energy1)
                        .setBold(true)
                        .append("kWh")
                        .setProportion(0.8f)
                        .create();
        tvLinkagePower.setText(builder);
    }


    //boost模式切换后刷新智能设备和联动列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        presenter.refreshAllDevice();
        presenter.refreshLinkage();
    }

    /**
     * EventBus picks the handler by the event's class, so each showDeviceStatus and onEvent
     * overload receives only its own message type. ThreadMode.MAIN delivers them on the main
     * thread, where they touch views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelLoad(BoostDeleteLoadMsg bean) {
        presenter.refreshAllDevice();
    }

    /**
     * Returns the presenter's own set rather than a copy, so changes made by the caller reach the
     * presenter.
     */
    public Set<AmmeterBean> getAmeterList() {
        return presenter.ammeterList;
    }

    /**
     * 根据房间筛选的设备信息 全部
     */
    @Override
    public void setAlldeviceJson(String toString) {
        // The spinner is stopped first. Any exception thrown while the device tab takes the JSON
        // is caught and turned into that tab's failure state.
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            SmarDeviceFragment frag = (SmarDeviceFragment) fragments.get(0);
            frag.freshData(toString);
        } catch (Exception e) {
            e.printStackTrace();
            SmarDeviceFragment frag = (SmarDeviceFragment) fragments.get(0);
            frag.getDeviceFail();
        }
    }

    @Override
    public void deleteAmeter(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(MsgEditdeviceStatusBean msg) {
        presenter.refreshAllDevice();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(SessionBean msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(PvLinkageBean msg) {
        // Reads the linkages stored in SmartHomeDataManager and ignores the event's own fields. It
        // works on a copy, so whatever addLinkageCustom adds goes into the copy and not into the
        // manager's list.
        List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
        List<PvLinkageBean> pvLinkageBeans = new ArrayList<>(linkages);
        presenter.addLinkageCustom(pvLinkageBeans);
        mMyLinkageAdapter.replaceData(pvLinkageBeans);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindGroSuc(BindGroSuc msg) {
        presenter.refreshAllDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshCharge(FreshCharge msg) {
        presenter.refreshAllDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelBoost(DeleteBoostMsg bean) {
        presenter.refreshAllDevice();
        presenter.refreshLinkage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(IncomeBean bean) {
        // An income change reloads only the self-use profit.
        presenter.getSpontaneousUseProfit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomEventBean(HomeRoomEvent bean) {
        if (bean != null) {
            presenter.refreshAllDevice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllDevice(BoostEditMsg bean) {
        if (bean != null) {
            presenter.refreshAllDevice();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(FreshLinkageMsg bean) {
        if (bean != null) {
            // Reloads both the linkage list and the linkage status, unlike ShineBoostEditMsg,
            // which reloads devices and linkages.
            presenter.refreshLinkage();
            presenter.getLinkStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageUpdata(UpdataLinkageMsg bean) {
        if (bean != null) {
            // Same rebuild from SmartHomeDataManager as the PvLinkageBean handler, guarded against
            // a null event.
            List<PvLinkageBean> linkages = SmartHomeDataManager.getInstance().getLinkages();
            List<PvLinkageBean> pvLinkageBeans = new ArrayList<>(linkages);
            presenter.addLinkageCustom(pvLinkageBeans);
            mMyLinkageAdapter.replaceData(pvLinkageBeans);
        }
    }

    //设备添加或删除后刷新设备列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        presenter.refreshAllDevice();
    }

    //设备删除后刷新设备列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeleteDeviceMsg msg) {
        presenter.refreshAllDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(ShineBoostEditMsg bean) {
        presenter.refreshAllDevice();
        presenter.refreshLinkage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg bean) {
        if (bean != null) {
            presenter.refreshAllDevice();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription made in createPresenter; without it the bus would keep
        // delivering events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child taps need the add-device permission from Cons and are acted on only for
        // mMyLinkageAdapter; position indexes the adapter's current data.
        if (!Cons.getEicUserAddSmartDvice()) return;
        if (adapter == mMyLinkageAdapter) {
            PvLinkageBean deviceBean1 = mMyLinkageAdapter.getData().get(position);
            int lintype = deviceBean1.getItemType();
            boolean isBoost = deviceBean1.isBoost();
            switch (view.getId()) {
                case R.id.background_parent:
                    // Items of type -1 do nothing on tap. A boost item opens BoostLinkageActivity
                    // with action 1 and its devId when present. Any other item opens
                    // LinkageDetailV2Activity with the ammeter list, its main id and the item
                    // itself.
                    if (lintype != -1) {
                        if (isBoost) {
                            Intent intent = new Intent(getContext(), BoostLinkageActivity.class);
                            String devId = deviceBean1.getBoostLinkageBean().getDevId();
                            if (!TextUtils.isEmpty(devId)) {
                                intent.putExtra("devId", devId);
                            }
                            intent.putExtra("action", "1");
                            startActivity(intent);
                        } else {
                            List<PvLinkageBean.DeviceBean> devices = deviceBean1.getConf();
                            Intent intent = new Intent(getActivity(), LinkageDetailV2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("ammeterlist", new ArrayList<>(presenter.ammeterList));
                            bundle.putString("ammeterId", deviceBean1.getMainId());
                            bundle.putParcelable("pvLinkageBean", deviceBean1);
                            // Only the first configured device and its conditions are passed; with
                            // no conf, neither key is set.
                            if (devices != null && devices.size() > 0) {
                                PvLinkageBean.DeviceBean deviceBean = devices.get(0);
                                bundle.putParcelable("deviceBean", deviceBean);
                                bundle.putParcelableArrayList("linkageTaskBeans", (ArrayList<? extends Parcelable>) deviceBean.getCondition());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.ivOnoff:

                    // The switch sends the opposite of the current state. A boost item with
                    // LinkageEnabled 1 sends 0, and any other value sends 1; a normal item with
                    // status 0 sends 1, and any other status sends 0.
                    if (isBoost) {
                        BoostLinkageBean boostLinkageBean = deviceBean1.getBoostLinkageBean();
                        String sn = boostLinkageBean.getDevId();
                        String enabled = "1".equals(boostLinkageBean.getLinkageEnabled()) ? "0" : "1";
                        SmartIntenetUtils.setLinkageEnabled(getContext(), sn, enabled, deviceBean1);

                    } else {
                        if ("0".equals(deviceBean1.getStatus())) {
                            SmartIntenetUtils.upLinkageData(getContext(), 1, deviceBean1);
                        } else {
                            SmartIntenetUtils.upLinkageData(getContext(), 0, deviceBean1);
                        }
                    }

                    break;
                case R.id.iv_add_linkage:
                    // Adding a linkage needs at least one ammeter; with none, the not-available
                    // dialog shows instead of presenter.selectorAmmeter.
                    if (presenter.ammeterList.size() > 0) {
                        presenter.selectorAmmeter();
                    } else {
                        showNotAddDialog();
                    }
                    break;
                default:
            }
        }
    }


}
