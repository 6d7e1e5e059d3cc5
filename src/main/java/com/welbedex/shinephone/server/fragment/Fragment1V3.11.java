package com.welbedex.shinephone.server.fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.map.BaiduMap2Activity;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.GoogleMap2Activity;
import com.welbedex.shinephone.server.activity.us.plant.UsSystemRequestResult;
import com.welbedex.shinephone.server.activity.us.plant.UsSystemRequst;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.fragment1v3.PlantInfoBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.InvYangSysBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.tlxus.TlxUsAmeterSysView;
import com.welbedex.shinephone.server.plantDetailAssist.GroRequestResult;
import com.welbedex.shinephone.server.plantDetailAssist.Sph10kRequestResult;
import com.welbedex.shinephone.server.plantDetailAssist.WitRequestResult;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.api.GroApi;
import com.welbedex.shinephone.util.api.ShineServerApi;
import com.welbedex.shinephone.util.api.Sph10kApi;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.umeng.socialize.UMShareListener;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Overview fragment whose header holder refreshes one device family at a time; it also listens for
 * share results and for item and child clicks from quick adapters.
 */
public class Fragment1V3 extends BaseFragment implements UMShareListener
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title)
    TextView title;

    public Fragment1v3OverviewBean mOverviewBean;
    private List<ShineDeviceBean> mDeviceList;
    private String isHavePumper;
    private boolean mIsPower;
    /**
     * Index into mDeviceList of the device shown in the header; -1 means none, and the guarded
     * readers then skip the alias title.
     */
    private int minPos = -1;
    public HeaderViewHolder mHolder;
    public boolean mIsLost = false;

/**
 * Non-static inner class, so every refresh reads the fragment's shared state (mDeviceList, minPos,
 * isHavePumper, mIsPower) at call time, not a snapshot.
 */
public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        private String dateTodayMix;
        private String dateTodayStorage;
        private String dateTodayStorage5k;
        private String dateTodayAmeter;
        private int dateTypeInv;
        private int dateTypeMix;
        private int dateTypeStorage;
        private int dateTypeStorage5k;
        private int dateTypeAmeter;
        public boolean isPreTlxh;
        /**
         * Set by each refresh method before its requests go out, so later calls such as
         * refreshDeviceOverview see the type of the device now on screen.
         */
        private int mNowDeviceType;

        @BindView(R.id.ll_device_header)
        LinearLayout llDeviceHeader;
        @BindView(R.id.tabHeaderEnMix)
        public TabLayout mTabHeaderEnMix;
        @BindView(R.id.tab_head_wit)
        public TabLayout tabHeadWit;
        @BindView(R.id.tv_wit_time)
        TextView tvWitTime;
        @BindView(R.id.tvEpv1NoteEnMix)
        TextView mTvEpv1NoteEnMix;
        @BindView(R.id.tvEpv2NoteEnMix)
        TextView mTvEpv2NoteEnMix;
        @BindView(R.id.tvEpvNoteEnMix)
        TextView mTvEpvNoteEnMix;
        @BindView(R.id.tvEnMixPvOut)
        AutoFitTextView mTvEnMixPvOut;
        @BindView(R.id.tvEnMixHomeOut)
        AutoFitTextView mTvEnMixHomeOut;
        @BindView(R.id.tvEnMixStorageOut)
        AutoFitTextView mTvEnMixStorageOut;
        @BindView(R.id.tvEnMixGridOut)
        AutoFitTextView mTvEnMixGridOut;
        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;
        @BindView(R.id.tvDryStatusEnTlxOvervew)
        public TextView mTvDryStatusEnTlxOvervew;
        @BindView(R.id.vEnMixBatNote)
        View mVEnMixBatNote;
        @BindView(R.id.tvEnMixBat)
        AutoFitTextView mTvEnMixBat;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.vEnMixGridNote)
        View vEnMixGridNote;
        @BindView(R.id.tvEnMixGrid)
        TextView tvEnMixGrid;
        @BindView(R.id.vEnMixBDisChargeNote)
        View vEnMixBDisChargeNote;
        @BindView(R.id.tvEnMixBDisCharge)
        AutoFitTextView tvEnMixBDisCharge;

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

        @BindView(R.id.iv_pull)
        ImageView ivPull;
        @BindView(R.id.tv_datatype_title)
        TextView tvDataTypeTitle;
        @BindView(R.id.vInv1ChartType)
        View vInv1ChartType;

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
    }
}
