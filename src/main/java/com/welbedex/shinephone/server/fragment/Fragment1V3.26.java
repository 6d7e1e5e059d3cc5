package com.welbedex.shinephone.server.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.MyUtils;
import com.umeng.socialize.UMShareListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private List<ShineDeviceBean> mDeviceList;
    private int minPos = -1;

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        @BindView(R.id.iv_wit_pre)
        ImageView ivWitPre;
        @BindView(R.id.tv_wit_time)
        TextView tvWitTime;
        @BindView(R.id.iv_wit_next)
        ImageView ivWitNext;
        @BindView(R.id.cl_wit_chart_overview)
        ConstraintLayout clWitChartOverView;
        @BindView(R.id.barchart_wit)
        public BarChart barChartWit;
        @BindView(R.id.wit_lenged)
        public FlexboxLayout witLenged;
        @BindView(R.id.rg_wit_date)
        RadioGroup rgWitDate;
        @BindView(R.id.linechart_wit)
        public LineChart lineChartWit;
        @BindView(R.id.ll_soc)
        public LinearLayout llSoc;
        @BindView(R.id.ll_note)
        public LinearLayout llNote;
        public boolean showSoc;
        //混合型的时间
        private String dateTodayMix;
        private Date mixDate;
        private int dateTypeMix;
        private void setChartviewByPos(int position){
            // Each tab switch resets the mixed chart to day granularity (mSdfs[0]). mixDate must
            // be non-null, or format throws.
            dateTodayMix = mSdfs[0].format(mixDate);
            dateTypeMix = 0;
            // minPos starts at -1, so it must be set to a valid index into mDeviceList before this
            // runs, or get throws.
            ShineDeviceBean deviceBean = mDeviceList.get(minPos);
            // Any wit type with an "a" in any letter case takes this branch. getWitType must not
            // be null here.
            if(deviceBean.getWitType().toLowerCase().contains("a")){
                switch (position) {
                    case 0:
                        MyUtils.showAllView(llSoc);
                        // Each case shows one group and sets all the others to GONE, so only the
                        // selected tab's views take up layout space.
                        MyUtils.hideAllView(View.GONE, clWitChartOverView, witLenged, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llNote);
                        break;
                    case 1:
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, clWitChartOverView, witLenged, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        break;
                }
                // Shifts the tab index to the chart index the non-"a" branch uses, because this
                // type has no energy tab: tab 0 loads chart 1 (SOC) and tab 1 loads chart 2
                // (note).
                position +=1;
                getchartData("tl3a",position,deviceBean);
            }else {
                switch (position) {
                    case 0:
                        //发电量
                        rgWitDate.check(R.id.rb_date_day);
                        MyUtils.showAllView(clWitChartOverView, witLenged, rgWitDate, lineChartWit, tvWitTime, ivWitPre, ivWitNext);
                        MyUtils.hideAllView(View.GONE, barChartWit, llSoc, llNote);
                        break;
                    case 1:
                        //soc
                        MyUtils.showAllView(llSoc);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llNote);
                        break;
                    case 2:
                        //note
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        break;

                }
                getchartData("tl3h",position,deviceBean);
            }
        }

        /**
         * 设置并切换SPH10K的图表
         * @param position tab位置
         */
        private void setSphChartviewByPos(int position) {
            dateTodayMix = mSdfs[0].format(mixDate);
            dateTypeMix = 0;
            // showSoc decides whether a SOC tab sits between the energy and note tabs.
            if(showSoc){ //如果SOC是开启状态
                switch (position) {
                    case 0:
                        //发电量
                        rgWitDate.check(R.id.rb_date_day);
                        MyUtils.showAllView(clWitChartOverView, witLenged, rgWitDate, lineChartWit, tvWitTime, ivWitPre, ivWitNext);
                        MyUtils.hideAllView(View.GONE, barChartWit, llSoc, llNote);
                        break;
                    case 1:
                        //soc
                        MyUtils.showAllView(llSoc);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llNote);
                        break;
                    case 2:
                        //note
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, witLenged, clWitChartOverView, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        break;
                }
            }else{
                switch (position) {
                    case 0:
                        //发电量
                        rgWitDate.check(R.id.rb_date_day);
                        MyUtils.showAllView(clWitChartOverView, witLenged, rgWitDate, lineChartWit, tvWitTime, ivWitPre, ivWitNext);
                        MyUtils.hideAllView(View.GONE, barChartWit, llSoc, llNote);
                        break;
                    case 1:
                        //note
                        MyUtils.showAllView(llNote);
                        MyUtils.hideAllView(View.GONE, clWitChartOverView, witLenged, rgWitDate, lineChartWit, barChartWit, tvWitTime, ivWitPre, ivWitNext, llSoc);
                        // without SOC the note tab is loaded as position 2
                        position = 2;
                        break;
                }
            }
            // The index passed on is 0, 1 or 2 when SOC is shown, and only 0 or 2 when it is not,
            // so the loader always sees the same index for the same chart.
            getsph10kChartData(position);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        /**
         * Index order matches the date type: 0 day, 1 month, 2 and 3 year. SimpleDateFormat is not
         * thread-safe, so use these only on the UI thread.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{
                new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("yyyy-MM"),
                new SimpleDateFormat("yyyy"),
                new SimpleDateFormat("yyyy")
        };



    }



}
