package com.welbedex.shinephone.server.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.server.activity.EnergyDataV4Activity;
import com.welbedex.shinephone.server.activity.PowerstationActivity;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.activity.welink.panel.PanelViewActivity;
import com.welbedex.shinephone.server.activity.welink.panel.viewmodel.PanelDataViewModel;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.chart.ChartDataActivity;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.server.fragment.inv.InvSysActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.umeng.socialize.UMShareListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//概览页面
public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;


    /**
     * Plant id used for the device list, plant editing and the panel view.
     */
    public String mPlantId;
    public Fragment1v3OverviewBean mOverviewBean;

    private Context mContext;
    private String invTodayPpv;
    /**
     * String flag, "0" by default, passed as is to InvSysActivity.
     */
    private String isAmmeter = "0";
    /**
     * Switches the mix full-screen charts to the master-one chart code and series subset.
     */
    private boolean isMasterOne;
    /**
     * 4 picks a different full-screen power chart for the 5k storage view.
     */
    private int scolarType;
    private PanelDataViewModel panelDataViewModel;

    /**
     * Holds the header views bound with ButterKnife, together with per-chart date and series
     * visibility state. Each chart (inverter, mix, storage, 5k storage, meter) keeps its own date
     * string and date type.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


        @BindView(R.id.vInv1ChartType)
        View vInv1ChartType;

        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;

        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;

        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;

        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;

        @BindView(R.id.tabHeaderEnMix)
        public TabLayout mTabHeaderEnMix;

        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;

        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;

        @BindView(R.id.frameNote)
        FrameLayout mFrameNote;

        /**
         * Shadows the fragment field of the same name; code in this holder refers to this one.
         */
        @BindView(R.id.rlMarquee)
        RelativeLayout mRlMarquee;

        /**
         * When set, the full-screen buttons on the wit chart and on mix tabs 1 and 2 open this
         * chart generically.
         */
        public Chart nowChart;

        public String socType;

        @BindView(R.id.tvEnMixBDisCharge)
        AutoFitTextView tvEnMixBDisCharge;

        @BindView(R.id.tvEnMixGrid)
        TextView tvEnMixGrid;

        /**
         * Empty means the sph10k detail icon shows nothing.
         */
        public String sph10kDataDetail = "";


        //图表 X坐标
        public List<String> xTitles = new ArrayList<>();
        //图表 单位
        public List<String> units = new ArrayList<>();


        @BindView(R.id.tv_datatype_title)
        TextView tvDataTypeTitle;

        @BindView(R.id.ivSysMixDetail)
        ImageView mIvSysMixDetail;
        //光伏功率
        @BindView(R.id.iv_pv_power_tip)
        public ImageView ivPvPowerTip;

        @BindView(R.id.iv_sys_sph10k_detail)
        public ImageView ivSysSph10kDetail;

        /**
         * True while the matching series is drawn. Each group belongs to one line chart, and the
         * numbers follow its series indexes.
         */
        private boolean isAmeterShow1 = true;
        private boolean isAmeterShow2 = true;
        private boolean isAmeterShow3 = true;
        private boolean isAmeterShow4 = true;

        private boolean isMixShow1 = true;
        private boolean isMixShow2 = true;
        private boolean isMixShow3 = true;
        private boolean isMixShow4 = true;
        private boolean isMixShow5 = true;
        private boolean isMixShow6 = true;

        private boolean isStorageShow1 = true;
        private boolean isStorageShow2 = true;
        private boolean isStorageShow3 = true;
        private boolean isStorageShow4 = true;
        private boolean isStorageShow5 = true;

        private boolean isStorage5kShow1 = true;
        private boolean isStorage5kShow2 = true;
        private boolean isStorage5kShow3 = true;
        private boolean isStorage5kShow4 = true;

        /**
         * Indexed by the date type used throughout: 0 day, 1 month, 2 year. Index 3 repeats the
         * year pattern so mSdfs[3] still formats instead of throwing. Any type above 3 throws
         * ArrayIndexOutOfBoundsException wherever this array is indexed.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("yyyy-MM"), new SimpleDateFormat("yyyy"), new SimpleDateFormat("yyyy")};

        private MixStatusBean mixBean;//正常的mix
        private StorageStatusBean storage5kBean;//spf Mix
        private StorageStatusBean storage3kBean;//storage 3k

        /**
         * newDataList is where hidden series are restored from; hiding only removes them from the
         * chart.
         */
        List<ArrayList<Entry>> dataList;
        public List<ArrayList<Entry>> dataList5;
        List<ArrayList<Entry>> newDataList;

        private List<ArrayList<BarEntry>> barDataList;
        private List<ArrayList<BarEntry>> barDataList5;
        private List<List<BarEntry>> dataListBar;
        private List<ArrayList<Entry>> dataListLine;
        /**
         * Must be set before any time label is tapped; each picker reuses it to seed the dialog.
         */
        private Calendar calendar;

        private List<ArrayList<Entry>> socList;
        private Date mixDate;
        /**
         * Chooses which request reloads the mix chart and which full-screen screen opens; 106
         * routes to the SPH request.
         */
        private int mNowDeviceType;
        private SystemOperationInfoPopup infoPopup;

        /**
         * Each string is formatted with mSdfs at its own date type. Changing a type without
         * reformatting its string breaks the next parse.
         */
        private String dateTodayMix;
        private int dateTypeMix;
        private String dateTodayInv;
        private int dateTypeInv;
        private String dateTodayStorage;
        private int dateTypeStorage;
        private int dateTypeStorage5k;
        private String dateTodayStorage5k;
        private int dateTypeAmeter;
        private String dateTodayAmeter;

        /**
         * One handler for every header control. Each case reads and writes only the state of its
         * own chart, except vDeviceListTitleAll, which hands the click to the fragment.
         */
        @OnClick({R.id.ivInv1ChartPre, R.id.ivInv1ChartNext, R.id.tvInv1ChartTime, R.id.iv_wit_pre, R.id.iv_wit_next, R.id.tv_wit_time,
                R.id.vInv1YWarn, R.id.vSysTitle1Sn, R.id.ivH1PlantDetail, R.id.ivInv1YIconCircle, R.id.ivInv1IconCircle, R.id.vSysMixWarn, R.id.ivSysMixIconCircle, R.id.vSysInvWarn,
                R.id.ivEnMixPre, R.id.ivEnMixNext, R.id.tvEnMixTime,
                R.id.vSysAmterWarn, R.id.ivSysAmterIconCircle, R.id.iv_scale, R.id.rlMarquee, R.id.ivEnAmeterPre, R.id.ivEnAmeterNext, R.id.ivInv1ChartFull, R.id.ivEnMixFull, R.id.llH1Address, R.id.llH1NoAddress,
                R.id.tvEnMixPvOut, R.id.tvEnMixBat, R.id.tvEnMixGridOut, R.id.tvEnMixHomeOut, R.id.tvEnMixStorageOut, R.id.tvEnMixBDisCharge, R.id.tvEnMixGrid, R.id.ivEnAmeterFull,
                R.id.tvEnAmeterPvOut, R.id.tvEnAmeterStorageOut, R.id.tvEnAmeterHomeOut, R.id.tvEnAmeterTime, R.id.tvEnAmeterGridOut, R.id.llSysStorageWarn, R.id.ivEnStoragePre, R.id.ivEnStorageNext,
                R.id.ivInv1ChartFull2, R.id.tvEnStoragePvOut, R.id.tvEnStorageHomeOut, R.id.tvEnStorageBackGrid, R.id.tvEnStorageStorageOut, R.id.tvEnStorageGridOut, R.id.tvEnStorageTime, R.id.ivEnStorageFull,
                R.id.tvEnSotrage5kPvOut, R.id.tvEnSotrage5kStorageOut, R.id.tvEnSotrage5kHomeOut, R.id.tvEnSotrage5kGridOut, R.id.tvEnSotrage5kTime, R.id.ivEnSotrage5kFull, R.id.ivEnSotrage5kPre, R.id.ivEnSotrage5kNext,
                R.id.ivH1NoAddressNav, R.id.ivH1AddressNav, R.id.ivSysMixDetail, R.id.iv_pv_power_tip, R.id.ivDeviceListSearch, R.id.tvDeviceListTitle, R.id.vDeviceListTitleAll, R.id.iv_wit_full,
                R.id.ll_panel_data, R.id.ll_panel_view, R.id.v_sys_sph10k_warn, R.id.iv_sys_sph10k_detail, R.id.frameNote, R.id.vInv1ChartType, R.id.iv_todyele_tips})
        public void onViewClicked(View view) {
            // Device type handed to refreshByAddTime; it stays 0 for the inverter chart and
            // becomes 2 for storage.
            int type = 0;
            switch (view.getId()) {
                case R.id.vInv1ChartType:
                    setCold(tvDataTypeTitle);
                    break;
                case R.id.ivInv1ChartNext:
                case R.id.ivEnSotrage5kNext:
                case R.id.ivEnMixNext:
                case R.id.ivEnStorageNext:
                case R.id.ivEnAmeterNext: {
                    // Defaults to the inverter chart's date type, which is what ivInv1ChartNext
                    // uses.
                    int nextDateType = dateTypeInv;
                    switch (view.getId()) {
                        case R.id.ivEnMixNext:
                            type = mNowDeviceType;
                            nextDateType = dateTypeMix;
                            break;
                        case R.id.ivEnStorageNext:
                            type = 2;
                            nextDateType = dateTypeStorage;
                            break;
                        case R.id.ivEnSotrage5kNext:
                            //只有日视图可以往后切换
                            if (dateTypeStorage5k > 0) {
                                return;
                            }
                            type = mNowDeviceType;
                            nextDateType = dateTypeStorage5k;
                            break;
                        case R.id.ivEnAmeterNext:
                            type = mNowDeviceType;
                            nextDateType = dateTypeAmeter;
                            break;
                    }

                    // Only date types 0, 1 and 2 move forward; type 3 or any other value does
                    // nothing. The second argument differs per type and is passed as is.
                    if (nextDateType == 0) {
                        refreshByAddTime(getFormatByType(nextDateType), 5, type);
                    } else if (nextDateType == 1) {
                        refreshByAddTime(getFormatByType(nextDateType), 2, type);
                    } else if (nextDateType == 2) {
                        refreshByAddTime(getFormatByType(nextDateType), 1, type);
                    }
                    break;
                }

                case R.id.iv_wit_next:
                    switch (dateTypeMix) {
                        case 0:
                            mixDate = DateUtils.addDateDays(mixDate, 1);
                            break;
                        case 1:
                            mixDate = DateUtils.addDateMonths(mixDate, 1);
                            break;
                        case 2:
                        case 3:
                            mixDate = DateUtils.addDateYears(mixDate, 1);
                            break;
                    }
                    // mixDate is the value that moves. The display string is always rebuilt from
                    // it with the current type's pattern, so the two stay in step.
                    dateTodayMix = mSdfs[dateTypeMix].format(mixDate);
                    // Device type 106 reloads through the SPH request; every other type reloads
                    // through the wit request.
                    if (mNowDeviceType == 106) {
                        getSphChartData();
                    } else {
                        getWitChartData();
                    }
                    break;
                case R.id.iv_wit_pre:
                    switch (dateTypeMix) {
                        case 0:
                            mixDate = DateUtils.addDateDays(mixDate, -1);
                            break;
                        case 1:
                            mixDate = DateUtils.addDateMonths(mixDate, -1);
                            break;
                        case 2:
                        case 3:
                            mixDate = DateUtils.addDateYears(mixDate, -1);
                            break;
                    }
                    dateTodayMix = mSdfs[dateTypeMix].format(mixDate);
                    if (mNowDeviceType == 106) {
                        getSphChartData();
                    } else {
                        getWitChartData();
                    }
                    break;
                case R.id.iv_wit_full:
                    // Both must be present; otherwise the tap is ignored.
                    if (nowChart != null && xTitles != null) {
                        ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                    }
                    break;
                case R.id.tvDeviceListTitle:
                case R.id.ivDeviceListSearch:
                case R.id.ivInv1IconCircle:
                case R.id.ivInv1YIconCircle:
                case R.id.ivSysMixIconCircle:
                case R.id.ivSysAmterIconCircle:
                    // Every device icon and title here leads to the same device list for mPlantId.
                    DeviceListActivity.startWithPlantId(requireContext(), mPlantId);
                    break;
                case R.id.vDeviceListTitleAll:
                    // Forwards the click to the enclosing fragment's onViewClicked, not to this
                    // holder's handler.
                    Fragment1V3.this.onViewClicked(view);
                    break;
                case R.id.ivInv1ChartFull:
                    //两种类型的图表
                    if (dateTypeInv == 0) {
                        // The day view opens a line chart in kW; month and year views open a bar
                        // chart.
                        EnergyDataV4Activity.jumpAct(getActivity(), 4, 0, dataListLine, "kW");
                    } else {
                        EnergyDataV4Activity.jumpAct3(getActivity(), 4, 1, dataListBar);
                    }
                    break;
                case R.id.ivInv1ChartFull2:
                    // Opens the station screen with type 1 and the string title.
                    Intent intent = new Intent(mContext, PowerstationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.fragment2_left_item3));
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.tvInv1ChartTime:
                    // Type 3 has no picker. If dateTodayInv does not parse with the current type's
                    // pattern, the exception is printed and no dialog opens.
                    if (dateTypeInv >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeInv].parse(dateTodayInv));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                                // A date in the future is rejected and leaves the current date
                                // unchanged.
                                if (MyUtils.isFutureTime(mContext, 1, arg1, arg2, arg3)) {
                                    return;
                                }
                                if (dateTypeInv == 0) {
                                    // DatePicker months are zero-based, hence arg2 + 1. Month and
                                    // day are zero-padded to two digits so the string parses again
                                    // with the matching mSdfs pattern: month index 2 and day 5
                                    // become "-03-05".
                                    dateTodayInv = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-"
                                            + (arg3 < 10 ? "0" + arg3 : arg3);
                                } else if (dateTypeInv == 1) {
                                    dateTodayInv = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1));
                                } else if (dateTypeInv == 2) {
                                    dateTodayInv = arg1 + "";
                                }
                                refreshDeviceOverview(0);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            // Overridden with an empty body so the base dialog's stop handling
                            // does not run on dismissal. Only a confirmed selection in onDateSet
                            // changes the date and refreshes.
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.ivInv1ChartPre:
                    if (dateTypeInv == 3) {
                        return;
                    }
                    long dates = MyUtils.dataToTimetamps(getFormatByType(dateTypeInv), dateTodayInv);
                    // Stepping back 24 hours from the start of the period lands in the previous
                    // period at every granularity, provided the timestamp is the period start. For
                    // example, the first of a month minus one day falls in the prior month, and
                    // the first day of a year minus one day falls in the prior year. Reformatting
                    // with the period's own pattern then drops the finer fields.
                    dateTodayInv = mSdfs[dateTypeInv].format(new Date(dates - 24 * 3600 * 1000l));
                    refreshDeviceOverview(0);
                    break;
                case R.id.vInv1YWarn:
                case R.id.vSysInvWarn:
                case R.id.vSysAmterWarn:
                case R.id.vSysMixWarn:
                case R.id.llSysStorageWarn:
                case R.id.v_sys_sph10k_warn:
                    jumpWarn();
                    break;
                case R.id.ivH1PlantDetail:
                case R.id.llH1Address:
                case R.id.llH1NoAddress:
                    editPlant(mPlantId);
                    break;
                case R.id.rlMarquee:
                    // INVISIBLE keeps the marquee's layout space.
                    MyUtils.hideAllView(View.INVISIBLE, mRlMarquee);
                    break;
                case R.id.ivH1AddressNav:
                    jumpLocation();
                    break;
                case R.id.ivH1NoAddressNav:
                    jumpLocation();
                    break;
                case R.id.vSysTitle1Sn:
                    showDeviceListSelect();
                    break;

                case R.id.tv_wit_time:
                    try {
                        // The lambda parameter mixDate shadows the field, so the field is written
                        // through this.mixDate below. The try only covers opening the dialog; the
                        // callback runs later, outside it.
                        APPDateUtils.showDatePickDialog(requireActivity(), dateTypeMix, null, (date, mixDate) -> {
                            // The returned date is split on "-". The month view needs at least two
                            // parts; the year views keep only the first.
                            String[] array = date.split("-");
                            if (dateTypeMix == 0) {
                                dateTodayMix = date;
                            } else if (dateTypeMix == 1) {
                                dateTodayMix = array[0] + "-" + array[1];
                            } else if (dateTypeMix == 2) {
                                dateTodayMix = array[0];
                            } else {
                                dateTodayMix = array[0];
                            }
                            this.mixDate = mixDate;
                            if (mNowDeviceType == 106) {
                                getSphChartData();
                            } else {
                                getWitChartData();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivEnMixFull:
                    switch (mTabHeaderEnMix.getSelectedTabPosition()) {
                        case 0:
                            if (mNowDeviceType == 4) {
                                if (dateTypeMix == 0) {
                                    int jumpType = 9;
                                    // Six series selects a different full-screen chart code than
                                    // the default.
                                    if (dataList5.size() == 6) {
                                        jumpType = 14;
                                    }
                                    EnergyDataV4Activity.jumpAct(getActivity(), jumpType, 0, dataList5, "kW");
                                } else {
                                    int jumpType = 9;
                                    if (barDataList5.size() == 6) {
                                        jumpType = 14;
                                    }
                                    EnergyDataV4Activity.jumpAct2(getActivity(), jumpType, 1, barDataList5, "kWh");
                                }
                            } else if (mNowDeviceType == 7) {
                                if (dateTypeMix == 0) {
                                    EnergyDataV4Activity.jumpAct(getActivity(), 10, 0, dataList5, "kW");
                                } else {
                                    EnergyDataV4Activity.jumpAct2(getActivity(), 10, 1, barDataList5, "kWh");
                                }
                            } else if (mNowDeviceType == 200) {
                                //图表点击放大展示
                                if (nowChart != null && xTitles != null) {
                                    ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                                }
                            } else {
                                if (dateTypeMix == 0) {
                                    //折线
                                    if (isMasterOne) {
                                        EnergyDataV4Activity.jumpAct(getActivity(), 12, 0, dataList, "kW");
                                    } else {
                                        if (dataList.size() == 6) {
                                            EnergyDataV4Activity.jumpAct(getActivity(), 13, 0, dataList, "kW");
                                        } else {
                                            EnergyDataV4Activity.jumpAct(getActivity(), 0, 0, dataList, "kW");
                                        }
                                    }
                                } else {
                                    //柱状
                                    if (isMasterOne) {
                                        List<ArrayList<BarEntry>> list = new ArrayList<>();
                                        // The master-one bar view passes series 0, 3 and 4 only.
                                        // If there are not exactly five series, an empty list is
                                        // passed.
                                        if (barDataList.size() == 5) {
                                            list.add(barDataList.get(0));
                                            list.add(barDataList.get(3));
                                            list.add(barDataList.get(4));
                                        }
                                        EnergyDataV4Activity.jumpAct2(getActivity(), 12, 1, list, "kWh");
                                    } else {
                                        if (barDataList.size() == 6) {
                                            EnergyDataV4Activity.jumpAct2(getActivity(), 13, 1, barDataList, "kWh");
                                        } else {
                                            EnergyDataV4Activity.jumpAct2(getActivity(), 0, 0, barDataList, "kWh");
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            // A non-null nowChart takes precedence over the device-specific SOC
                            // screen for every device type.
                            if (nowChart != null && xTitles != null) {
                                ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                            } else {
                                //SOC图表
                                if (mNowDeviceType != 19) {
                                    EnergyDataV4Activity.jumpTlxhAct(getActivity(), 1, 0, socList, socType, "%");
                                } else {
                                    EnergyDataV4Activity.jumpTlxhAct(getActivity(), 3, 0, socList, socType, "%");
                                }
                            }
                            break;
                        case 2:
                            if (nowChart != null && xTitles != null) {
                                ChartDataActivity.start(getContext(), xTitles, units, nowChart);
                            } else {
                                // Fragment1Field.barYList is static and shared by the mix and
                                // storage year charts.
                                EnergyDataV4Activity.jumpAct2(getActivity(), 2, 2, Fragment1Field.barYList, "kWh");
                            }
                            break;
                    }
                    break;
                case R.id.ivEnMixPre:
                    if (dateTypeMix == 3) {
                        return;
                    }
                    // Same period stepping as the inverter chart: 24 hours before the period start
                    // falls in the previous period.
                    long mixDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeMix), dateTodayMix) - 24 * 3600 * 1000l;
                    dateTodayMix = mSdfs[dateTypeMix].format(new Date(mixDates));
                    // Keeps mixDate in step with dateTodayMix so the wit arrows continue from the
                    // same date after this step.
                    mixDate = new Date(mixDates);
                    refreshDeviceOverview(mNowDeviceType);
                    break;
                case R.id.ivEnStorageFull:
                    //储能
                    switch (mTabHeaderEnStorage.getSelectedTabPosition()) {
                        case 0:
                            //功率图表
                            EnergyDataV4Activity.jumpAct(getActivity(), 7, 0, dataList, "W");
                            break;
                        case 1:
                            //soc图表
                            EnergyDataV4Activity.jumpAct(getActivity(), 1, 0, socList, "%");
                            break;
                        case 2:
                            EnergyDataV4Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList, "kWh");
                            break;
                    }
                    break;
                case R.id.ivEnStoragePre:
                    if (dateTypeStorage == 3) {
                        return;
                    }
                    long storageDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage), dateTodayStorage);
                    dateTodayStorage = mSdfs[dateTypeStorage].format(new Date(storageDates - 24 * 3600 * 1000l));
                    // Storage reloads with device type 2 regardless of mNowDeviceType.
                    refreshDeviceOverview(2);
                    break;

                case R.id.ivEnSotrage5kFull:
                    //储能5k
                    switch (mTabHeaderEnSotrage5k.getSelectedTabPosition()) {
                        case 0:
                            //功率图表
                            if (dateTypeStorage5k == 0) {
                                // Only the day view opens a full-screen power chart. scolarType 4
                                // selects a different chart code than the rest.
                                if (scolarType == 4) {
                                    EnergyDataV4Activity.jumpAct(getActivity(), 11, 0, dataList, "W");
                                } else {
                                    EnergyDataV4Activity.jumpAct(getActivity(), 7, 0, dataList, "W");
                                }
                            }
                            break;
                        case 1:
                            //soc图表
                            EnergyDataV4Activity.jumpAct(getActivity(), 1, 0, socList, "%");
                            break;
                        case 2:
                            EnergyDataV4Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList, "kWh");
                            break;
                    }
                    break;
                case R.id.ivEnSotrage5kPre:
                    //只有日视图可以往前切换
                    if (dateTypeStorage5k != 0) {
                        return;
                    }
                    long storage5kDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage5k), dateTodayStorage5k);
                    // Stays within the day view, so this always moves back by one day.
                    dateTodayStorage5k = mSdfs[dateTypeStorage5k].format(new Date(storage5kDates - 24 * 3600 * 1000l));
                    refreshDeviceOverview(mNowDeviceType);
                    break;
                case R.id.ivEnAmeterFull:
                    if (dateTypeAmeter == 0) {
                        EnergyDataV4Activity.jumpAct(getActivity(), 5, 0, dataList, "kW");
                    } else {
                        EnergyDataV4Activity.jumpAct2(getActivity(), 6, 1, barDataList, "kWh");
                    }
                    break;
                case R.id.ivEnAmeterPre:
                    if (dateTypeAmeter == 3) {
                        return;
                    }
                    long ameterDates = MyUtils.dataToTimetamps(getFormatByType(dateTypeAmeter), dateTodayAmeter);
                    dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date(ameterDates - 24 * 3600 * 1000l));
                    refreshDeviceOverview(100);
                    break;
                case R.id.tvEnAmeterPvOut:
                    if (dateTypeAmeter == 0) {
                        // Series toggles work only on the day view, where the chart is a line
                        // chart. clearDataSetByIndex hides the series at that index, and
                        // replaceDataSet restores it from newDataList at the same index. The flag
                        // flips only after the chart changes, and the gray/white background
                        // mirrors it.
                        if (isAmeterShow1) {
                            clearDataSetByIndex(mLineCEnAmeter, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow1 = !isAmeterShow1;
                    }
                    break;
                case R.id.tvEnAmeterStorageOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow2) {
                            clearDataSetByIndex(mLineCEnAmeter, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow2 = !isAmeterShow2;
                    }
                    break;
                case R.id.tvEnAmeterHomeOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow3) {
                            clearDataSetByIndex(mLineCEnAmeter, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow3 = !isAmeterShow3;
                    }
                    break;
                case R.id.tvEnAmeterGridOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow4) {
                            clearDataSetByIndex(mLineCEnAmeter, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow4 = !isAmeterShow4;
                    }
                    break;
                case R.id.tvEnAmeterTime:
                    if (dateTypeAmeter >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeAmeter].parse(dateTodayAmeter));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                                if (MyUtils.isFutureTime(mContext, 1, arg1, arg2, arg3)) {
                                    return;
                                }
                                if (dateTypeAmeter == 0) {
                                    dateTodayAmeter = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-"
                                            + (arg3 < 10 ? "0" + arg3 : arg3);
                                } else if (dateTypeAmeter == 1) {
                                    dateTodayAmeter = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1));
                                } else if (dateTypeAmeter == 2) {
                                    dateTodayAmeter = arg1 + "";
                                }
                                refreshDeviceOverview(mNowDeviceType);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnMixPvOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow1) {
                            clearDataSetByIndex(mLineCEnMix, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isMixShow1 = !isMixShow1;
                    }
                    break;
                case R.id.tvEnMixStorageOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow2) {
                            clearDataSetByIndex(mLineCEnMix, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isMixShow2 = !isMixShow2;
                    }
                    break;
                case R.id.tvEnMixHomeOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow3) {
                            clearDataSetByIndex(mLineCEnMix, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isMixShow3 = !isMixShow3;
                    }
                    break;
                case R.id.tvEnMixGridOut:
                    if (dateTypeMix == 0) {
                        //只有三条曲线时下标不同
                        int index = 3;
                        if (dataList != null && dataList.size() == 3) {
                            index = 1;
                        }
                        if (isMixShow4) {
                            clearDataSetByIndex(mLineCEnMix, index);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, index);
                            setTextWhiteBack(view);
                        }
                        isMixShow4 = !isMixShow4;
                    }
                    break;
                case R.id.tvEnMixBat:
                    if (dateTypeMix == 0) {
                        int index = 4;
                        if (dataList != null && dataList.size() == 3) {
                            index = 2;
                        }
                        if (isMixShow5) {
                            clearDataSetByIndex(mLineCEnMix, index);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, index);
                            setTextWhiteBack(view);
                        }
                        isMixShow5 = !isMixShow5;
                    }
                    break;
                case R.id.tvEnMixBDisCharge:
                // Both labels toggle the same series and share isMixShow6.
                case R.id.tvEnMixGrid:
                    if (dateTypeMix == 0) {
                        int index = 5;
                        if (dataList != null && dataList.size() == 3) {
                            index = 2;
                        }
                        if (isMixShow6) {
                            clearDataSetByIndex(mLineCEnMix, index);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, index);
                            setTextWhiteBack(view);
                        }
                        isMixShow6 = !isMixShow6;
                    }
                    break;
                case R.id.tvEnMixTime:
                    if (dateTypeMix >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeMix].parse(dateTodayMix));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                                if (MyUtils.isFutureTime(mContext, 1, arg1, arg2, arg3)) {
                                    return;
                                }
                                // Calendar.set takes the zero-based month directly, so no +1 here.
                                // The time of day stays that of the current moment.
                                Calendar instance = Calendar.getInstance();
                                instance.set(arg1, arg2, arg3);
                                mixDate = instance.getTime();
                                if (dateTypeMix == 0) {
                                    dateTodayMix = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-"
                                            + (arg3 < 10 ? "0" + arg3 : arg3);
                                } else if (dateTypeMix == 1) {
                                    dateTodayMix = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1));
                                } else if (dateTypeMix == 2) {
                                    dateTodayMix = arg1 + "";
                                }
                                refreshDeviceOverview(mNowDeviceType);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnStoragePvOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow1) {
                            clearDataSetByIndex(mLineCEnStorage, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorageShow1 = !isStorageShow1;
                    }
                    break;
                case R.id.tvEnStorageStorageOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow2) {
                            clearDataSetByIndex(mLineCEnStorage, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorageShow2 = !isStorageShow2;
                    }
                    break;
                case R.id.tvEnStorageHomeOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow3) {
                            clearDataSetByIndex(mLineCEnStorage, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorageShow3 = !isStorageShow3;
                    }
                    break;
                case R.id.tvEnStorageGridOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow4) {
                            clearDataSetByIndex(mLineCEnStorage, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorageShow4 = !isStorageShow4;
                    }
                    break;
                case R.id.tvEnStorageBackGrid:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow5) {
                            clearDataSetByIndex(mLineCEnStorage, 4);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 4);
                            setTextWhiteBack(view);
                        }
                        isStorageShow5 = !isStorageShow5;
                    }
                    break;
                case R.id.tvEnStorageTime:
                    if (dateTypeStorage >= 3) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeStorage].parse(dateTodayStorage));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                                if (MyUtils.isFutureTime(mContext, 1, arg1, arg2, arg3)) {
                                    return;
                                }
                                if (dateTypeStorage == 0) {
                                    dateTodayStorage = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-"
                                            + (arg3 < 10 ? "0" + arg3 : arg3);
                                } else if (dateTypeStorage == 1) {
                                    dateTodayStorage = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1));
                                } else if (dateTypeStorage == 2) {
                                    dateTodayStorage = arg1 + "";
                                }
                                refreshDeviceOverview(2);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnSotrage5kPvOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow1) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow1 = !isStorage5kShow1;
                    }
                    break;
                case R.id.tvEnSotrage5kStorageOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow2) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow2 = !isStorage5kShow2;
                    }
                    break;
                case R.id.tvEnSotrage5kHomeOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow3) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow3 = !isStorage5kShow3;
                    }
                    break;
                case R.id.tvEnSotrage5kGridOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow4) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow4 = !isStorage5kShow4;
                    }
                    break;
                case R.id.tvEnSotrage5kTime:
                    if (dateTypeStorage5k > 0) {
                        return;
                    }
                    try {
                        calendar.setTime(mSdfs[dateTypeStorage5k].parse(dateTodayStorage5k));
                        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                                if (MyUtils.isFutureTime(mContext, 1, arg1, arg2, arg3)) {
                                    return;
                                }
                                // The 5k picker only opens on the day view, so only the day format
                                // is written.
                                if (dateTypeStorage5k == 0) {
                                    dateTodayStorage5k = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-"
                                            + (arg3 < 10 ? "0" + arg3 : arg3);
                                }
                                refreshDeviceOverview(mNowDeviceType);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)) {
                            @Override
                            protected void onStop() {
                            }
                        };
                        dialog.show();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivSysMixDetail:
                    // Types 19 and 200 show the same mix detail. Types 3 and 21 read storage5kBean
                    // instead of mixBean. Any other type does nothing.
                    switch (mNowDeviceType) {
                        case 7:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.spa3000StorageDetial(mixBean, getActivity()));
                            break;
                        case 19:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));
                            break;
                        case 200:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));
                            break;
                        case 3:
                        case 21:
                            MyControl.textClick(mIvSysMixDetail, MyUtils.storageSpf5kDetial(storage5kBean));
                            break;
                        case 4:
                            MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial_KW(mixBean, getActivity()));
                            break;
                    }
                    break;
                case R.id.iv_pv_power_tip:
                    float storagePpv = 0;
                    float pex = 0;
                    if (mixBean != null) {
                        storagePpv = (float) mixBean.getStoragePpv();
                        pex = (float) mixBean.getPex();
                    }
                    String text1 = ShineApplication.getContext().getString(R.string.photovol_power_of_energy_storage);
                    // String.format uses the default locale, so the decimal separator follows the
                    // device language: 1.5 gives "1.50" or "1,50". With no mixBean both rows read
                    // 0.00kW.
                    String enValue1 = String.format("%.2f", storagePpv) + "kW";
                    SystemOperationInfoPopup.Resource resource1 = new SystemOperationInfoPopup.Resource(text1, enValue1);

                    String text2 = ShineApplication.getContext().getString(R.string.pv_inverter_power);
                    String enValue2 = String.format("%.2f", pex) + "kW";
                    SystemOperationInfoPopup.Resource resource2 = new SystemOperationInfoPopup.Resource(text2, enValue2);

                    infoPopup = SystemOperationInfoPopup.show(requireContext(), Arrays.asList(resource1, resource2), ivPvPowerTip);
                    // Drops the reference once the popup closes so a closed popup is not held.
                    infoPopup.setOnDismissListener(() -> {
                        infoPopup = null;
                    });
                    break;
                case R.id.iv_scale:
                    // Needs mOverviewBean loaded before the tap. The title label's current text is
                    // passed along.
                    InvSysActivity.start(getContext(), invTodayPpv, mOverviewBean.getPowerValue(), isAmmeter,
                            title.getText().toString());
                    break;
                case R.id.iv_todyele_tips:
                    new GeneralDialog.Builder()
                            .setSingle(true)
                            .setTitle(getString(R.string.日发电量) + "(kWh)")
                            .setPositiveTitle(getString(R.string.i_know))
                            .setText(getString(R.string.today_generation_note))
                            .setOnPositiveListener(dialog -> dialog.dismissAllowingStateLoss())
                            .show(getChildFragmentManager());
                    break;
                case R.id.ll_panel_data:
                    // The progress dialog is shown before the request and is not dismissed in this
                    // method.
                    Mydialog.Show(requireContext());
                    panelDataViewModel.getLastInverterSn();
                    break;
                case R.id.ll_panel_view:
                    PanelViewActivity.start(requireContext(), mPlantId);
                    break;
                case R.id.iv_sys_sph10k_detail:
                    // An empty detail string means the icon does nothing.
                    if (!TextUtils.isEmpty(sph10kDataDetail)) {
                        MyControl.textClick(ivSysSph10kDetail, sph10kDataDetail);
                    }
                    break;
                case R.id.frameNote:
                    // The note reads storage3kBean, not the 5k or mix bean.
                    MyControl.textClick(mFrameNote, MyUtils.storageDetial(storage3kBean));
                    break;
            }

        }
    }
}
