package com.welbedex.shinephone.server.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.welbedex.shinephone.websocket.VppDeviceStatusEnum;
import com.umeng.socialize.UMShareListener;
import java.util.Arrays;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Index 0 colours normal and status text. The SPA path uses index 2 for offline text and index
     * 1 for fault text.
     */
    private String[] mMixColors = {"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};

    public HeaderViewHolder mHolder;

    /**
     * Fields are injected by ButterKnife from the header layout, so binding must happen before any
     * method here runs.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.iv_inv_anim1)
        DirectionAnimView ivInvAnim1;

        @BindView(R.id.bvSysMixBat)
        public BatteryView mBvSysMixBat;
        @BindView(R.id.rpBarSysMixCircle)
        public RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.tvSysMixBat)
        public AutofitTextViewThree mTvSysMixBat;

        @BindView(R.id.lottInv1)
        LottieAnimationView mLottInv1;


        @BindView(R.id.iv_inv_anim2)
        DirectionAnimView ivInvAnim2;
        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;
        @BindView(R.id.tvSysMixPV)
        public AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.tvSysMixGrid)
        public AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.tvSysMixHome)
        public AutofitTextViewThree mTvSysMixHome;
        @BindView(R.id.tvSysMixBatPower)
        public AutofitTextViewThree mTvSysMixBatPower;


        private SystemOperationInfoPopup infoPopup;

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
    }
}
