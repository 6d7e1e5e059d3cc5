package com.welbedex.shinephone.server.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.spk10.SphSetUtils;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smart.SmartSchedulViewModel;
import com.welbedex.shinephone.server.adapter.Fragment1V3Adapter;
import com.welbedex.shinephone.server.bean.DeviceTotalBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.ModMidTL3XHSyncFragment;
import com.welbedex.shinephone.server.fragment.home.SysViewManager;
import com.welbedex.shinephone.server.fragment.home.sync.pv.PvSyncFragment;
import com.welbedex.shinephone.server.fragment.home.sync.storage.StorageSyncFragment;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.util.v2.MyFragmentV1Top;
import com.welbedex.shinephone.websocket.VppDeviceEnum;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Home fragment that lists the devices of the selected plant and shows one system view chosen by
 * device kind and list position.
 */
public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{
    private List<ShineDeviceBean> mDeviceList;
    private Context mContext;
    private Fragment1V3Adapter mAdapter;
    private View[] allDeviceViews;
    private SysViewManager sysViewManager;
    private View footerView;
    private View emptyView;
    public HeaderViewHolder mHolder;
    /**
     * This is the storage type of the scolar device that drives the header, 3 to 9.
     */
    private int scolarType;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.title)
    TextView title;
    private boolean hasInverter = false;
    /**
     * This is the lowest list index of a plain inverter; it is -1 until one is found.
     */
    private int inverterIndex = -1;
    private boolean isShowInverter = false;
    private boolean hastorege = false;
    /**
     * This is the list position of the device shown in the header; -1 when none matched.
     */
    private int minPos = -1;
    private String isAmmeter = "0";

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
                final Object tmp = Cons.plants.get(i).get("plantId");
                if (tmp == null) continue;
                if (mPlantId.equals(tmp.toString())) {
                    newPosition = i;
                    break;
                }
            }

            // If the plant is found, positions and the title follow it. If it is not found and
            // positions has fallen out of range, it is reset to 0. For example, with positions 4
            // and a list shrunk to 3 entries, it becomes 0.
            if (newPosition >= 0) {
                positions = newPosition;
                final Object tmpName = Cons.plants.get(positions).get("plantName");
                if (null != tmpName) {
                    title.setText(tmpName.toString());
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
                                        String type2 = mixBean.getType2();
                                        String xe_ct = mixBean.getXe_ct();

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
                                        final ShineDeviceBean tlxBean =null;
                                        mIsLost=tlxBean.isLost();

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
    }
    /**
     * This is the index of the current plant in Cons.plants; refresh keeps it within range.
     */
    private int positions = 0;
    /**
     * This device is moved to the front of the list after sorting.
     */
    private ShineDeviceBean mTopItem;
    private String isHavePumper;
    public String mPlantId;
    /**
     * This records which system layout the header shows, set on every successful refresh.
     */
    private VppDeviceEnum vppDeviceSystem;
    private boolean allLost = true;
    public boolean mIsLost = false;
    private int mOptimizerType;
    public Fragment1v3OverviewBean mOverviewBean;
    private SmartSchedulViewModel smartSchedulViewModel;

}
