package com.welbedex.shinephone.server.fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.DropdownLayout;
import com.umeng.socialize.UMShareListener;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This is the base x-axis label size for the bar charts. Year and total use 1.25 times it,
     * giving 8.75.
     */
    private float barSize = 7;

    /**
     * This holder binds the header views of the device cards and handles their period radio groups
     * and tab headers. Each card keeps its own date type and formatted date, except the mix and
     * wit cards, which share one pair.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener,
            TabLayout.OnTabSelectedListener {
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;

        /**
         * The array is indexed by date type: 0 day, 1 month, 2 year, 3 total. Total reuses the
         * year pattern so every type from 0 to 3 has a formatter.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("yyyy-MM"), new SimpleDateFormat("yyyy"),//0、1、2
                new SimpleDateFormat("yyyy")};
        @BindView(R.id.tvEnMixTime)
        public TextView mTvEnMixTime;
        @BindView(R.id.ivEnMixPre)
        ImageView mIvEnMixPre;
        @BindView(R.id.ivEnMixNext)
        ImageView mIvEnMixNext;

        public DropdownLayout dropdownLayoutEnMix;
        private String dateTodayMix;
        private int dateTypeMix;
        @BindView(R.id.barCEnMix)
        public BarChart mBarCEnMix;
        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;

        @BindView(R.id.barCBatEnMix)
        public BarChart mBarCBatEnMix;

        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;


        @BindView(R.id.clEnMixChart2)
        ConstraintLayout mClEnMixChart2;

        private int mNowDeviceType;

        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;

        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;
        @BindView(R.id.ivInv1ChartPre)
        ImageView mIvInv1ChartPre;
        @BindView(R.id.ivInv1ChartNext)
        ImageView mIvInv1ChartNext;

        private String dateTodayInv;
        private int dateTypeInv;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;

        @BindView(R.id.clEnStorageChart2)
        ConstraintLayout mClEnStorageChart2;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;

        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.ivEnStoragePre)
        ImageView mIvEnStoragePre;
        @BindView(R.id.ivEnStorageNext)
        ImageView mIvEnStorageNext;

        private String dateTodayStorage;
        private int dateTypeStorage;

        private int dateTypeStorage5k;

        @BindView(R.id.group1EnSotrage5k)
        Group mGroup1EnSotrage5k;

        @BindView(R.id.clEnSotrage5kChart2)
        ConstraintLayout mClEnSotrage5kChart2;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;

        @BindView(R.id.tvEnSotrage5kTime)
        TextView mTvEnSotrage5kTime;
        @BindView(R.id.ivEnSotrage5kPre)
        ImageView mIvEnSotrage5kPre;
        @BindView(R.id.ivEnSotrage5kNext)
        ImageView mIvEnSotrage5kNext;


        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;

        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.ivEnAmeterPre)
        ImageView mIvEnAmeterPre;
        @BindView(R.id.ivEnAmeterNext)
        ImageView mIvEnAmeterNext;

        private int dateTypeAmeter;
        private String dateTodayAmeter;

        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.llLineCNoteEnAmeter)
        LinearLayout mLlLineCNoteEnAmeter;

        @BindView(R.id.rg_wit_date)
        RadioGroup rgWitDate;
        @BindView(R.id.iv_wit_pre)
        ImageView ivWitPre;
        @BindView(R.id.tv_wit_time)
        TextView tvWitTime;
        private Date mixDate;
        @BindView(R.id.iv_wit_next)
        ImageView ivWitNext;

        @BindView(R.id.linechart_wit)
        public LineChart lineChartWit;
        @BindView(R.id.barchart_wit)
        public BarChart barChartWit;
        @BindView(R.id.flexbox_chart_lenged)
        public FlexboxLayout flexboxLayout;

        @BindView(R.id.tv_inv_axis_left)
        TextView tvInvAxisLeft;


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
    }
}
