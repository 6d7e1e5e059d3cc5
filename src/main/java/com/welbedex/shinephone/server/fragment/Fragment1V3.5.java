package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.adapter.Fragment1V3Adapter;
import com.welbedex.shinephone.server.adapter.overview.OVEnviromentAdapter;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.overview.OVEnviromentBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.server.fragment.home.ModMidTL3XHSyncFragment;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.server.fragment.home.sync.pv.PvSyncFragment;
import com.welbedex.shinephone.server.fragment.home.sync.storage.StorageSyncFragment;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.MyUtilsV2;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.MyFragmentV1Top;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.welbedex.shinephone.view.DropdownLayout;
import com.welbedex.shinephone.view.EnergyProgress;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public HeaderViewHolder mHolder;
    public Fragment1v3OverviewBean mOverviewBean;
    private OVEnviromentAdapter mEnviromentAdapter;
    private Context mContext;
    public String mPlantId;
    private List<ShineDeviceBean> mDeviceList;
    private ShineDeviceBean mTopItem;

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

    private int[] envIconResIds;
    private String[] envUnits;
    private String[] envNotes;
    private String invTodayPpv;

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

    //RV点击事件
    private Fragment1V3Adapter mAdapter;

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
     * 头部的ViewHolder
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
    }
}
