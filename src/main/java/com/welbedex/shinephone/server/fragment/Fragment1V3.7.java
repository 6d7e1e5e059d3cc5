package com.welbedex.shinephone.server.fragment;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.umeng.socialize.UMShareListener;

/**
 * Fragment1V3 is itself the share callback and the item and item-child click listener, so one set
 * of methods serves every adapter it is registered on, and those methods must tell the sources
 * apart by the arguments they receive.
 */
public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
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

    }
}
