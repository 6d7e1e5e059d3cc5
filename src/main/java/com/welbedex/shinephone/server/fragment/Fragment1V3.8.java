package com.welbedex.shinephone.server.fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.adapter.v2.StorageChangeAdapter;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.fragment.home.SysViewManager;
import com.welbedex.shinephone.server.fragment.home.setup.QuickSetupView;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.websocket.VppDeviceEnum;
import com.umeng.socialize.UMShareListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The fragment is also the share callback and the item and item-child click listener for its quick
 * adapters.
 */
public class Fragment1V3 extends BaseFragment implements
        UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private List<ShineDeviceBean> mDeviceList;
    private SysViewManager sysViewManager;
    /**
     * -1 means no device is selected yet. Any code that indexes mDeviceList with this value must
     * first replace it with an index in range.
     */
    private int minPos = -1;
    private VppDeviceEnum vppDeviceSystem;
    /**
     * Holds the bound header views and the chart state of the overview.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        /**
         * ButterKnife fills these fields only after it is bound to this holder with the header
         * view. Until then they are null. ButterKnife also requires bound fields to be
         * non-private.
         */
        @BindView(R.id.vH1Container)
        ImageView mVH1Container;
        @BindView(R.id.tvToday1EnTlxOvervew)
        TextView mTvToday1EnTlxOvervew;
        @BindView(R.id.tvToday1ValueEnTlxOvervew)
        TextView mTvToday1ValueEnTlxOvervew;
        @BindView(R.id.tvToday2EnTlxOvervew)
        TextView mTvToday2EnTlxOvervew;
        @BindView(R.id.tvToday2ValueEnTlxOvervew)
        TextView mTvToday2ValueEnTlxOvervew;
        @BindView(R.id.tvToday3EnTlxOvervew)
        TextView mTvToday3EnTlxOvervew;
        @BindView(R.id.tvToday3ValueEnTlxOvervew)
        TextView mTvToday3ValueEnTlxOvervew;
        @BindView(R.id.tvToGridNoteEnTlxOvervew)
        TextView mTvToGridNoteEnTlxOvervew;
        @BindView(R.id.tvToGridEnTlxOvervew)
        TextView mTvToGridEnTlxOvervew;
        @BindView(R.id.sysInv)
        View sysInv;
        @BindView(R.id.sysTitle)
        View sysTitle;
        @BindView(R.id.panel_entrance)
        LinearLayout neo_component_entrance;
        @BindView(R.id.quick_setup)
        View quickSetup;
        @BindView(R.id.qst_setup)
        QuickSetupView setupView;
        @BindView(R.id.panelChart)
        View panelChart;
        @BindView(R.id.vContainerPanelChart)
        View mVContainerPanelChart;
        @BindView(R.id.sysMix)
        View sysMix;

        @BindView(R.id.sysAmeter)
        View sysAmeter;

        @BindView(R.id.sysInvYang)
        View sysInvYang;

        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;

        @BindView(R.id.vContainerEnAmeterFlux)
        View mVContainerEnAmeterFlux;
        @BindView(R.id.vDeviceListTitleAll)
        View mVDeviceListTitleAll;
        @BindView(R.id.tab_head_wit)
        public TabLayout tabHeadWit;
        @BindView(R.id.rg_wit_date)
        RadioGroup rgWitDate;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;
        @BindView(R.id.vSysTitle1Sn)
        View mVSysTitle1Sn;
        public Fragment1v3OverviewAdapter mV3OverviewAdapter;

        @BindView(R.id.sysStorage)
        View sysStorage;
        @BindView(R.id.storageOverview)
        View storageOverview;
        @BindView(R.id.view_EnMixHomeOut)
        View view_EnMixHomeOut;
        @BindView(R.id.view_EnMixStorageOut)
        View view_EnMixStorageOut;
        @BindView(R.id.tvEnMixBDisCharge)
        AutoFitTextView tvEnMixBDisCharge;
        @BindView(R.id.vEnMixBDisChargeNote)
        View vEnMixBDisChargeNote;
        @BindView(R.id.tvEnMixGrid)
        TextView tvEnMixGrid;
        @BindView(R.id.vEnMixGridNote)
        View vEnMixGridNote;
        @BindView(R.id.vSysMixWarn)
        View mVSysMixWarn;
        /**
         * Inverter1 Charts
         */
        @BindView(R.id.vInv1ChartType)
        View vInv1ChartType;
        @BindView(R.id.vInv1ChartTime)
        View mVInv1ChartTime;
        @BindView(R.id.tv_inv_axis_left)
        TextView tvInvAxisLeft;
        @BindView(R.id.vInv1ChartNote2)
        View mVInv1ChartNote2;
        @BindView(R.id.vInv1YBG)
        View mVInv1YBG;//yellow background
        @BindView(R.id.vInv1YWarn)
        View mVInv1YWarn;//yellow warn background


        @BindView(R.id.wit_lenged)
        public FlexboxLayout witLenged;
        public Chart nowChart;
        //mix
        @BindView(R.id.vEnMixTime)
        View mVEnMixTime;
        @BindView(R.id.vEnMixBatNote)
        View mVEnMixBatNote;
        /**
         * Storage
         */
        @BindView(R.id.vEnStorageTime)
        View mVEnStorageTime;
        @BindView(R.id.tvSysStorageWarn)
        TextView mTvSysStorageWarn;
        @BindView(R.id.vEnStorageBackGrid)
        View mVEnStorageBackGrid;
        /**
         * Storage 5k
         */
        @BindView(R.id.vEnSotrage5kTime)
        View mVEnSotrage5kTime;

        @BindView(R.id.pb_ppv_wit)
        public ProgressBar pbPpvwit;
        @BindView(R.id.tvUnit)
        AutoFitTextView mTvUnit;
        @BindView(R.id.pb_load_wit)
        public ProgressBar pbLoadWit;
        @BindView(R.id.tv_pv_output_power)
        TextView tv_pv_output_power;
        @BindView(R.id.tvUserLoad)
        AutoFitTextView mTvUserLoad;
        @BindView(R.id.tvSelf1PerEnWit)
        public TextView tvSelf1PerEnWit;
        @BindView(R.id.tvSelf1EnWit)
        public TextView tvSelf1EnWit;
        @BindView(R.id.tvSelf2PerEnWix)
        public TextView tvSelf2PerEnWix;
        @BindView(R.id.tvSelf2EnWix)
        public TextView tvSelf2EnWix;
        @BindView(R.id.tvBarCBatNoteEnWix)
        public TextView tvBarCBatNoteEnWix;
        public String sph10kDataDetail = "";

        @BindView(R.id.vSysAmterWarn)
        View mVSysAmterWarn;
        @BindView(R.id.vEnAmeterTime)
        View mVEnAmeterTime;
        @BindView(R.id.tv_datatype_title)
        TextView tvDataTypeTitle;
        @BindView(R.id.tv_wit_time)
        TextView tvWitTime;
        @BindView(R.id.sys_gro)
        public ConstraintLayout sysGro;

        @BindView(R.id.sys_tl3a)
        View sysTl3a;
        @BindView(R.id.sys_sph10000)
        public View sysSph10k;

        @BindView(R.id.v_space12)
        public View vSpace12;
        @BindView(R.id.v_space23)
        public View vSpace23;
        @BindView(R.id.v_placeholder2)
        public View vPlaceholder2;
        @BindView(R.id.wit_bat_lenged)
        public FlexboxLayout witBatlenged;
        @BindView(R.id.tv_sph10k_bat_power)
        public TextView tvSph10kBatPower;
        @BindView(R.id.tv_sph10k_soc)
        public TextView tvSph10kSoc;
        @BindView(R.id.pb_sph10k_bat)
        public RoundProgressBar pbSph10kBat;
        @BindView(R.id.tv_sph10k_load_power)
        public TextView tvSph10kLoadPower;
        @BindView(R.id.tv_sph10k_solar_power)
        public TextView tvSph10kSolarPower;
        @BindView(R.id.tv_sph10k_grid_power)
        public TextView tvSph10kGridPower;
        @BindView(R.id.wit_soc_lenged)
        public FlexboxLayout witSocLenged;
        @BindView(R.id.tv_sys_sph10k_warn)
        TextView tvSysSph10kWarn;
        @BindView(R.id.tv_status1)
        public TextView tvStatus1;
        @BindView(R.id.tv_status2)
        public TextView tvStatus2;
        @BindView(R.id.tv_status3)
        public TextView tvStatus3;
        @BindView(R.id.tv_overview_ppv_wit)
        public TextView tvOverviewPpvWit;

        @BindView(R.id.tv_ppv_inv_tl3a)
        public TextView tvPPVInvTl3a;
        @BindView(R.id.tv_load_power_tl3a)
        public TextView tvLoadPowerTl3a;
        @BindView(R.id.tv_tl3_bat_status)
        public TextView tv_tl3_bat_status;
        @BindView(R.id.pb_tl3a_bat)
        public RoundProgressBar pbTl3aBat;
        @BindView(R.id.tv_dynamo)
        public TextView tvDynamo;
        @BindView(R.id.tv_self_value)
        public TextView tvSelfValue;
        @BindView(R.id.tv_export_grid_wit)
        public TextView tvExportGridWit;
        @BindView(R.id.tv_ppv_overview_wit)
        public TextView tvPpvOverviewWit;
        @BindView(R.id.tv_export_grid_per_wit)
        public TextView tvExportGridPerWit;
        @BindView(R.id.tv_load_value_wit)
        public TextView tvLoadValueWit;
        @BindView(R.id.tv_tl3a_grid)
        public TextView tvTl3aGrid;
        @BindView(R.id.tv_tl3a_grid_status)
        public TextView tv_tl3a_grid_status;
        @BindView(R.id.tv_tl3a_discharge)
        public TextView tvTl3aDischarge;
        @BindView(R.id.tv_tl3a_soc)
        public TextView tvTl3aSoc;
        @BindView(R.id.tv_tl3h_bat_status)
        public TextView tv_tl3h_bat_status;
        @BindView(R.id.tv_tl3h_grid_status)
        public TextView tv_tl3h_grid_status;

        private Date mixDate;
        /**
         * For a two-bar group, the width is (barWidth + barSpace) * 2 + groupSpace = (0.45 + 0.02)
         * * 2 + 0.06 = 1.0. That makes each group fill exactly one x unit. Changing one of these
         * values without rebalancing the others makes groups overlap or leave gaps.
         */
        float groupSpace = 0.06F, barSpace = 0.02F, barWidth = 0.45F;
        int barGroupCount = 7;
        float barStart = 1.0F;
        public boolean isPreTlxh = false;
        /**
         * This is one day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. It is an int, so
         * multiplying it by 25 or more days in int arithmetic overflows Integer.MAX_VALUE
         * (2,147,483,647). Widen to long before scaling by a day count.
         */
        private final int dayTamp = 24 * 60 * 60 * 1000;
        private MixStatusBean mixBean = new MixStatusBean();
        //mix
        private String dateTodayMix = "2017-04-01";
        private int dateTypeMix = 0;
        /**
         * There are four patterns, and the last two are the same "yyyy". SimpleDateFormat is not
         * thread-safe, so these shared instances should only be used from one thread. No Locale is
         * passed, so the device default locale applies.
         */
        private SimpleDateFormat[] mSdfs = {
                new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("yyyy-MM"),
                new SimpleDateFormat("yyyy"),
                new SimpleDateFormat("yyyy")};

        private final int lineChartCount = 4;
        private final int lineChartCount5 = 5;
        //pv home grid bat bat-out
        int[] colorsMix = {R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix, R.color.bat_line_mix, R.color.color_FF9900};
        int[] colors_aMix = {R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix, R.color.bat_line_a_mix, R.color.color_B3E9F5FC};
        /**
         * This variant inserts home_line as a third series, so it has six entries, not five. Its
         * fill array colors_aMix5 must stay aligned index for index.
         */
        public int[] colorsMix5 = {R.color.pv_line_mix, R.color.home_line_mix, R.color.home_line, R.color.grid_line_mix, R.color.bat_line_mix, R.color.color_FF9900};
        public int[] colors_aMix5 = {R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.home_line_a, R.color.grid_line_a_mix, R.color.bat_line_a_mix, R.color.color_B3E9F5FC};
        public String socType;
        //soc charts
        public LinkedHashMap<String, ChartBean> multiTlxSocData;
        public List<String> multiTlxDeviceList;
        public boolean showSoc;
        /**
         * inverter
         */
        private String dateTodayInv = "2017-04-01";
        private int dateTypeInv = 0;
        private int dataType = 0;
        List<ArrayList<Entry>> newDataList;
        List<ArrayList<Entry>> newDataList5;
        /**
         * storage
         */
        private boolean isAnimation = false;
        private final int storageTime = 1000;
        private String dateTodayStorage = "2017-04-01";
        private int dateTypeStorage = 0;
        int[] colorsStorage = {R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage = {R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};

        //lineCharts soc
        private List<ArrayList<Entry>> socList;
        private int mStorageType = 0;
        private StorageStatusBean storage5kBean;
        private StorageStatusBean storage3kBean;
        /**
         * storage 5k
         */
        private int dateTypeStorage5k = 0;
        private String dateTodayStorage5k = "2017-04-01";
        int[] colorsStorage5k = {R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage5k = {R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};
        /**
         * This is the same as colorsStorage5k plus a fifth series (grid_line2). It pairs with
         * colors_aStorage5k_sacolar by index.
         */
        int[] colorsStorage_sacolar = {R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line, R.color.grid_line2};
        int[] colors_aStorage5k_sacolar = {R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a, R.color.grid_line_a2};
        /**
         * Ameter
         */
        int[] colorsAmeter = {R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter = {R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
        /**
         * This is the ameter palette with a battery series inserted second. It pairs with
         * colors_aAmeter0 by index, and neither array shares order with colorsAmeter.
         */
        int[] colorsAmeter0 = {R.color.pv_line_mix, R.color.bat_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter0 = {R.color.pv_line_a_mix, R.color.bat_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
        private int dateTypeAmeter = 0;
        private String dateTodayAmeter = "2017-04-01";
        // replaced by a density-dependent value in the constructor
        private float maxMoveX = 20.0F;

        private StorageChangeAdapter popStoAdapter;
        private PopupWindow popupStorage;
        /**
         * Every series visibility flag starts as true, so all lines are shown until the user
         * toggles one off.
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
        private int textClickColor;
        private int textNormalColor;
        /**
         * These lists are public and mutable, so any caller that holds them sees later changes.
         */
        public List<String> xTitles = new ArrayList<>();
        public List<String> units = new ArrayList<>();

        /**
         * This is an inner class, so each holder keeps a reference to its enclosing fragment.
         */
        public HeaderViewHolder() {
            mixDate = new Date();
            // All five chart dates are set from the same Date. Every chart therefore starts on the
            // same day, and the "2017-04-01" initialisers never reach the screen.
            String dateNow = MyControl.getFormatDate("yyyy-MM-dd", mixDate);
            dateTodayMix = dateNow;
            dateTodayInv = dateNow;
            dateTodayStorage = dateNow;
            dateTodayStorage5k = dateNow;
            dateTodayAmeter = dateNow;
            // getActivity() returns null until the fragment is attached, so this holder must only
            // be built while the fragment has an activity. The 3.0F is in dp, so the pixel
            // threshold varies with screen density.
            maxMoveX = MyUtils.dip2px(getActivity(), 3.0F);
        }

        /**
         * The value returned is the fragment's field. It is null until something assigns it.
         */
        public VppDeviceEnum getVppDeviceEnum() {
            return vppDeviceSystem;
        }

        public void createCt(String plantId) {
            // minPos starts at -1, so it must already hold a valid index into mDeviceList before
            // this runs. Otherwise get() throws IndexOutOfBoundsException. The same precondition
            // applies to createTlx and createTlxUs.
            ShineDeviceBean tlxDevice = mDeviceList.get(minPos);
            mTvSysTitle1Sn.setText(tlxDevice.getDeviceAilas());
            // The first argument selects which system view the manager swaps in. These methods
            // differ only in that key ("XH_CT", "TLX" or "TLX_US"), so it must match a key the
            // manager recognises.
            sysViewManager.replaceView("XH_CT", tlxDevice, Cons.plant);
        }

        public void createTlx() {
            ShineDeviceBean tlxDevice = mDeviceList.get(minPos);
            mTvSysTitle1Sn.setText(tlxDevice.getDeviceAilas());
            sysViewManager.replaceView("TLX", tlxDevice, Cons.plant);
        }

        public void createTlxUs() {
            ShineDeviceBean tlxDevice = mDeviceList.get(minPos);
            mTvSysTitle1Sn.setText(tlxDevice.getDeviceAilas());
            sysViewManager.replaceView("TLX_US", tlxDevice, Cons.plant);
        }
    }
}
