package com.welbedex.shinephone.server.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelDataViewModel;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelViewModel;
import com.welbedex.shinephone.server.adapter.Fragment1V3Adapter;
import com.welbedex.shinephone.server.adapter.overview.OVEnviromentAdapter;
import com.welbedex.shinephone.server.austate.AuStateViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.bean.DeviceTotalBean;
import com.welbedex.shinephone.server.bean.Powerdata;
import com.welbedex.shinephone.server.bean.overview.OVEnviromentBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.v2.TipViewBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.looperMarquee)
    LooperMarqueeView mLooperMarquee;
    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;
    @BindView(R.id.llBackOss)
    LinearLayout mLlBackOss;
    @BindView(R.id.tvOss)
    TextView mTvOss;
    private View headerView, footerView,footerSmart, emptyView;
    private Fragment1V3Adapter mAdapter;
    private LinearLayoutManager mManager;
    private boolean isNeedResetAnim = false;
    public HeaderViewHolder mHolder;

    private OVEnviromentAdapter mEnviromentAdapter;

    private TipViewList mTipViewList;

    private View[] invViews;
    private View[] invYangViews;
    private View[] invAmerViews;
    private View[] ameterViews;
    private View[] storageViews;
    private View[] mixViews;
    private View[] tlxhViews;
    private View[] tlxhUsViews;
    private View[] storage2kViews;
    private View[] storage5KViews;
    private View[] lineChartTab;
    private View[] witTl3aViews;
    private View[] witTl3hViews;
    private View[] viewsGroups;
    private View[] noDeviceViews;
    private View[] allDeviceViews;

    private BalconyViewModel balconyViewModel;

    private  int [] envIconResIds;
    private  String [] envUnits;
    private  String [] envNotes;

    public String mPlantId;

    private PanelDataViewModel panelDataViewModel;
    private PanelViewModel panelViewModel;

    private AuStateViewModel auStateViewModel;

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

    private boolean isFirstRegister = false;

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

    private int timer = 0;
    private long timeLong = 0;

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
}
