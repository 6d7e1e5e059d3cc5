package com.welbedex.shinephone.server.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.server.fragment.tlx.TlxFreshFragment;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.welbedex.shinephone.websocket.VppDeviceStatusEnum;
import com.umeng.socialize.UMShareListener;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private boolean isMasterOne;
    private List<ShineDeviceBean> mDeviceList;
    public String mPlantId;
    /**
     * -1 means no device is selected. getStorage3kSysStatus then skips setting the alias.
     */
    private int minPos = -1;
    /**
     * Status text colors: index 0 is normal, 1 is fault, 2 is offline.
     */
    private String[] mMixColors = {"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};

    //站点数据
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        //储能-系统示意图
        @BindView(R.id.tvSysMixGrid)
        public AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.tvSysMixHome)
        public AutofitTextViewThree mTvSysMixHome;
        @BindView(R.id.tvSysMixBat)
        public AutofitTextViewThree mTvSysMixBat;
        @BindView(R.id.ivSysMixGrid)
        ImageView mIvSysMixGrid;
        @BindView(R.id.ivSysMixHome)
        ImageView mIvSysMixHome;
        @BindView(R.id.tvSysMixBatPower)
        public AutofitTextViewThree mTvSysMixBatPower;
        @BindView(R.id.tvSysMixPV)
        public AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.bvSysMixBat)
        public BatteryView mBvSysMixBat;
        @BindView(R.id.ivMixRight21)
        ImageView mIvMixRight21;
        @BindView(R.id.ivMixRight22)
        ImageView mIvMixRight22;
        @BindView(R.id.ivMixRight23)
        ImageView mIvMixRight23;
        @BindView(R.id.ivMixPoint21)
        ImageView mIvMixPoint21;
        @BindView(R.id.ivMixPoint22)
        ImageView mIvMixPoint22;
        @BindView(R.id.ivMixPoint23)
        ImageView mIvMixPoint23;

        @BindView(R.id.ivMixDown31)
        ImageView mIvMixDown31;
        @BindView(R.id.ivMixDown32)
        ImageView mIvMixDown32;
        @BindView(R.id.ivMixDown33)
        ImageView mIvMixDown33;
        @BindView(R.id.ivMixUp31)
        ImageView mIvMixUp31;
        @BindView(R.id.ivMixUp32)
        ImageView mIvMixUp32;
        @BindView(R.id.ivMixUp33)
        ImageView mIvMixUp33;
        @BindView(R.id.ivMixPoint31)
        ImageView mIvMixPoint31;
        @BindView(R.id.ivMixPoint32)
        ImageView mIvMixPoint32;
        @BindView(R.id.ivMixPoint33)
        ImageView mIvMixPoint33;

        //标题
        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;
        @BindView(R.id.tv_pv_output_power)
        TextView tv_pv_output_power;
        @BindView(R.id.rpBarSysMixCircle)
        public RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.iv_mix_bat)
        public ImageView ivMixBat;

        @BindView(R.id.fcv_fresh)
        public FragmentContainerView fcvFreh;

        private int mStorageType;

        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;

        @BindView(R.id.tvPCharge)
        AutoFitTextView mTvPCharge;
        @BindView(R.id.tvPacToGrid)
        AutoFitTextView mTvPacToGrid;
        @BindView(R.id.tvUserLoad)
        AutoFitTextView mTvUserLoad;
        @BindView(R.id.tvCapacity)
        AutoFitTextView mTvCapacity;
        @BindView(R.id.tvPacCharge)
        AutoFitTextView mTvPacCharge;
        @BindView(R.id.tvPv1)
        AutoFitTextView mTvPv1;
        @BindView(R.id.tvPv2)
        AutoFitTextView mTvPv2;
        @BindView(R.id.groupUp3)
        Group mGroupUp3;
        @BindView(R.id.groupDown3)
        Group mGroupDown3;
        @BindView(R.id.groupPoint3)
        Group mGroupPoint3;


        private StorageStatusBean storage3kBean;
        private SystemOperationInfoPopup infoPopup;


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
            Fragment tcp = fcvFreh.getFragment();
            if (tcp != null) {
                TlxFreshFragment freshFragment = (TlxFreshFragment) tcp;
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

    }
}
