package com.welbedex.shinephone.server.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.v2.BatteryView;
import com.welbedex.shinephone.view.v2.LooperMarqueeView;
import com.umeng.socialize.UMShareListener;
import java.util.List;

/**
 * The fragment also acts as the share callback and as both the item click and child click listener
 * for a quick adapter, so removing one of these interfaces means whoever registers the fragment
 * for that callback must be given another listener.
 */
public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Non-static inner class, so every holder keeps a reference to its enclosing fragment and can
     * only be created through a fragment instance. A holder kept alive after the fragment is gone
     * keeps the fragment alive as well.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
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
        /**
         * Starts at 0 like any float field, so the first reading compared against it is measured
         * from zero rather than from a real earlier value.
         */
        private float mDownLast;
        @BindView(R.id.ll_device_header)
        LinearLayout llDeviceHeader;
    }
}
