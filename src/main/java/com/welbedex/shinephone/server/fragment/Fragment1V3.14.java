package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * This fragment shows the overview header. It also listens for share callbacks and for clicks on
 * adapter items and their child views.
 */
public class Fragment1V3 extends BaseFragment implements
        UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    private Context mContext;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * This holds the master flag from the latest successful energy response. It starts as false.
     */
    private boolean isMasterOne;


	/**
	 * Holds the bound header views for the mix energy section, along with the chart data kept
	 * between refreshes.
	 */
	public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener{

        /**
         * This becomes true once a response has been applied to the header.
         */
        public boolean isPreTlxh;

        @BindView(R.id.tvRealTimePowerEnMix)
        public TextView mTvRealTimePowerEnMix;
        @BindView(R.id.tvFluxPowerEnMix)
        public TextView mTvFluxPowerEnMix;
        @BindView(R.id.tvEpvEnMix)
        public TextView mTvEpvEnMix;
        @BindView(R.id.tvEpv1EnMix)
        public TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv2EnMix)
        public TextView mTvEpv2EnMix;
        @BindView(R.id.pBarEpvEnMix)
        public ProgressBar mPBarEpvEnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        public TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        public TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvSelfEnMix)
        public TextView mTvSelfEnMix;
        @BindView(R.id.tvSelf1EnMix)
        public TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf2EnMix)
        public TextView mTvSelf2EnMix;
        @BindView(R.id.pBarSelfEnMix)
        public ProgressBar mPBarSelfEnMix;
        @BindView(R.id.tvSelf3EnMix)
        public TextView mTvSelf3EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        public TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        public TextView mTvSelf2PerEnMix;

        @BindView(R.id.barCEnMix)
        public BarChart mBarCEnMix;
        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;
        @BindView(R.id.tvEnMixTime)
        public TextView mTvEnMixTime;
        @BindView(R.id.tvEnMixPvOut)
        AutoFitTextView mTvEnMixPvOut;
        @BindView(R.id.view_EnMixStorageOut)
        View view_EnMixStorageOut;
        @BindView(R.id.tvEnMixStorageOut)
        AutoFitTextView mTvEnMixStorageOut;
        @BindView(R.id.tvEnMixBat)
        AutoFitTextView mTvEnMixBat;
        @BindView(R.id.view_EnMixHomeOut)
        View view_EnMixHomeOut;
        @BindView(R.id.tvEnMixHomeOut)
        AutoFitTextView mTvEnMixHomeOut;
        @BindView(R.id.tvEnMixGrid)
        TextView tvEnMixGrid;
        @BindView(R.id.tvEnMixGridOut)
        AutoFitTextView mTvEnMixGridOut;
        @BindView(R.id.tvDryStatusEnTlxOvervew)
        public TextView mTvDryStatusEnTlxOvervew;
        @BindView(R.id.vEnMixGridNote)
        View vEnMixGridNote;
        /**
         * This is rebuilt on every month or year refresh.
         */
        private List<ArrayList<BarEntry>> barDataList;
        /**
         * This holds the day-chart series from the last parse. After trimming for master devices
         * it has 3 entries.
         */
        List<ArrayList<Entry>> dataList;
        List<ArrayList<Entry>> newDataList;

        int[] colorsMix;
        int[] colors_aMix;
        @BindView(R.id.clEnMixChart2)
        ConstraintLayout mClEnMixChart2;


        /**
         * Requests energy production and consumption for the current mix device and fills the
         * header views and the chart. It does nothing when no mix serial is set. The date label is
         * updated before that check.
         */
        private void refreshEnergyProTlxh(final String dateToday, final int dateType) {
            mTvEnMixTime.setText(dateToday);
            if (!TextUtils.isEmpty(Fragment1Field.mixSn)) {
                PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH_KW(), new PostUtil.postListener() {

                    @Override
                    public void Params(Map<String, String> map) {
                        map.put("plantId", Cons.plant);
                        map.put("id",Fragment1Field.mixSn);
                        map.put("date",dateToday);
                        // dateType is sent as text. A value of 0 selects the day line chart, and
                        // any other value selects the bar chart.
                        map.put("type",String.valueOf(dateType));
                        map.put("language",String.valueOf(getLanguage()));
                    }

                    @Override
                    public void success(String suetime) {
                        try {
                            // The spinner stops before parsing, so it also stops when the response
                            // is rejected or parsing throws.
                            swipeRefresh.setRefreshing(false);
                            JSONObject object = new JSONObject(suetime);
                            // Any result other than 1 leaves all views unchanged.
                            if(object.getInt("result") == 1){
                                JSONObject jsonObject = object.getJSONObject("obj");
                                Gson gson = new Gson();
                                MixEnergyProBean bean = gson.fromJson(jsonObject.toString(), MixEnergyProBean
                                        .class);
                                // Missing objects are replaced by empty beans, so the getters
                                // below can be called without null checks on the beans themselves.
                                if (bean == null)
                                    bean = new MixEnergyProBean();

                                MixEnergyProBean.NewBean newBean = bean.getNewBean();
                                if (newBean == null)
                                    newBean = new MixEnergyProBean.NewBean();
                                // A positive status shows the dry-contact label. Zero or a
                                // negative value hides it with 8, which is View.GONE.
                                boolean dryContactStatus = newBean.getDryContactStatus() > 0;
                                if (dryContactStatus) {
                                    MyUtils.showAllView(mTvDryStatusEnTlxOvervew);
                                }else {
                                    MyUtils.hideAllView(8,mTvDryStatusEnTlxOvervew);
                                }

                                // The limit label is hidden unless the limit flag is positive, but
                                // its text is still refreshed.
                                boolean exportLimit = newBean.getExportLimit() > 0;
                                if (exportLimit) {
                                    MyUtils.showAllView(mTvFluxPowerEnMix);
                                }else {
                                    MyUtils.hideAllView(8,mTvFluxPowerEnMix);
                                }
                                mTvFluxPowerEnMix.setText(getString(R.string.m防逆流功率设置值) + ":" +
                                        newBean.getExportLimitPower2()
                                );
                                mTvRealTimePowerEnMix.setText(getString(R.string.m光伏实时功率) + ":" +
                                        newBean.getPac()
                                );


                                // This flag is set only after a result of 1 has been parsed.
                                isPreTlxh = true;
                                mTvEnMixPvOut.setText(R.string.m591光伏产出_ios);
                                mTvEnMixStorageOut.setText(R.string.m62);
                                mTvEnMixBat.setText(R.string.m1261Charged);
                                mTvEnMixHomeOut.setText(R.string.m263电网取电);
                                mTvEnMixGridOut.setText(R.string.m1260Discharged);


                                String unit = bean.getUnit();
                                String unit2 = bean.getUnit2();
                                /**--------------------光伏比例--------------------*/
                                float proportion1 = Float.parseFloat(bean.getRatio1()
                                                .replace("%", "")) * 0.01f;
                                float proportion2 = Float.parseFloat(bean.getRatio2()
                                                .replace("%", "")) * 0.01f;

                                float proportion11 = Float.parseFloat(bean.getRatio3()
                                                .replace("%", "")) * 0.01f;
                                float proportion22 = Float.parseFloat(bean.getRatio4()
                                                .replace("%", "")) * 0.01f;
                                /**--------------------光伏总数值--------------------*/
                                float epv = Float.parseFloat(bean.geteCharge());
                                // Adding a float to a String prints the float, so "12" becomes
                                // "12.0" followed by the unit.
                                mTvEpvEnMix.setText(epv + unit);
                                String epv1 = bean.geteChargeToday1();
                                String epv2 = bean.geteAcCharge();
                                MyUtils.mathPercent(epv, epv1);
                                MyUtils.mathPercent(epv, epv2);

                                mTvEpv1EnMix.setText(epv1 + unit);
                                mTvEpv2EnMix.setText(epv2 + unit);
                                mTvEpv1PerEnMix.setText(bean.getRatio1());
                                mTvEpv2PerEnMix.setText(bean.getRatio2());
                                if (proportion1 == 0 && proportion2 == 0) {
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    // The bar shows two shares of one total. The primary fill is
                                    // always set to max, and the secondary fill marks the first
                                    // share. For example, ratio1 "40%" gives 0.4; with max 100 the
                                    // secondary is 40, and the remaining 60 of the primary reads
                                    // as the second share. Only ratio1 sets the split; ratio2
                                    // matters only in the all-zero check above.
                                    int i = mPBarEpvEnMix.getMax();
                                    int pr2 = Math.round(proportion1 * i);
                                    int max = mPBarEpvEnMix.getMax();
                                    mPBarEpvEnMix.setProgress(max);
                                    mPBarEpvEnMix.setSecondaryProgress(pr2);
                                }
                                /**--------------------负载总数值--------------------*/
                                float eLocalLoad = Float.parseFloat(bean.getElocalLoad());
                                mTvSelfEnMix.setText(eLocalLoad + unit);
                                String epv11 = bean.geteChargeToday2();
                                String epv22 = bean.getEtouser();
                                MyUtils.mathPercent(eLocalLoad, epv11);
                                MyUtils.mathPercent(eLocalLoad, epv22);

                                mTvSelf1EnMix.setText(epv11 + unit);
                                mTvSelf2EnMix.setText(epv22 + unit);
                                mTvSelf1PerEnMix.setText(bean.getRatio3());
                                mTvSelf2PerEnMix.setText(bean.getRatio4());
                                if (proportion11 == 0 && proportion22 == 0) {
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    // This uses the same two-layer scheme as the generation bar.
                                    // Ratio3 sets the secondary fill, and ratio4 only takes part
                                    // in the all-zero check.
                                    int i = mPBarSelfEnMix.getMax();
                                    int pr2 = Math.round(proportion11 * i);
                                    int max = mPBarSelfEnMix.getMax();
                                    mPBarSelfEnMix.setProgress(max);
                                    mPBarSelfEnMix.setSecondaryProgress(pr2);
                                }

                                // The result is not kept. If the value is not numeric, this throws
                                // and the catch leaves the rest of the header as it was.
                                Float.parseFloat(epv11);
                                String ech = bean.getEcharge1();
                                // Parsing and re-printing changes the text's format, so "12" is
                                // shown as "12.0".
                                String ev = "" + Double.parseDouble(ech);
                                String eGrid = bean.geteChargeToday();

                                StringBuilder builder = new StringBuilder();
                                // The text reads as "from: (first source: amount unit / ratio6 +
                                // second source: amount unit / ratio5)". The grid amount is shown
                                // as received, and the other amount uses the re-printed value.
                                builder.append(getString(R.string.m264来自))
                                        .append(":(")
                                        .append(getString(R.string.m592_s))
                                        .append(":")
                                        .append(eGrid)
                                        .append(unit)
                                        .append("/")
                                        .append(bean.getRatio6())
                                        .append("+")
                                        .append(getString(R.string.mm42))
                                        .append(":")
                                        .append(ev)
                                        .append(unit)
                                        .append("/")
                                        .append(bean.getRatio5())
                                        .append(")")
                                ;
                                mTvSelf3EnMix.setText(String.valueOf(builder));
                                /**初始化曲线图,将数据放入DataList中*/
                                String deviceType = jsonObject.optString("deviceType");
                                // Device types "1" and "6" have a grid series, which gives 6 chart
                                // series and shows the grid legend. Every other type gets 5 series
                                // with the legend hidden.
                                int size = 5;
                                if ("1".equals(deviceType)||"6".equals(deviceType)) {
                                    size = 6;//有电网：6条线
                                }
                                if(size == 6){
                                    vEnMixGridNote.setVisibility(View.VISIBLE);
                                    tvEnMixGrid.setVisibility(View.VISIBLE);
                                }else{
                                    vEnMixGridNote.setVisibility(View.GONE);
                                    tvEnMixGrid.setVisibility(View.GONE);
                                }
                                // Day data is drawn as a line chart. The list is reused between
                                // refreshes and cleared first, so old series do not pile up.
                                if(dateType == 0) {
                                    //天
                                    if(dataList == null) {
                                        dataList = new ArrayList<>();
                                    }else{
                                        dataList.clear();
                                    }
                                    // The list is filled with one empty series per line before
                                    // parsing, and the parser's result replaces it.
                                    for (int i = 0; i < size; i++) {
                                        dataList.add(new ArrayList<Entry>());
                                    }
                                    setLineCEnMixUnit(unit2);
                                    dataList = MyUtils.parseLineChartDataTLXH(
                                            mLineCEnMix, dataList, jsonObject, String.valueOf(dateType));
                                    // Only series 0, 3 and 4 are kept here. The three-entry colour
                                    // arrays below must stay in that same order.
                                    if (bean.isMasterOne()) {//全双工下只保留第0、3、4条线
                                        List<ArrayList<Entry>> temp = new ArrayList<>();
                                        temp.add(dataList.get(0));
                                        temp.add(dataList.get(3));
                                        temp.add(dataList.get(4));
                                        dataList = temp;
                                    }
                                    newDataList = MyUtils.removeDataLineChart(dataList, 1);

                                    if (bean.isMasterOne()) {
                                        //全双工:3条
                                        int[] colors = new int[]{colorsMix[0], colorsMix[3], R.color.load_chart};
                                        int[] colors_a = new int[]{colors_aMix[0], colors_aMix[3], R.color.load_a_chart};
                                        MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList,
                                                colors, colors_a,//颜色
                                                3, R.color.highLightColor);
                                    } else {
                                        int[] colors = new int[]{
                                                colorsMix[0],
                                                colorsMix[1],
                                                colorsMix[2],
                                                colorsMix[3],
                                                R.color.load_chart,
                                                R.color.color_FF9900
                                        };
                                        int[] colors_a = new int[]{
                                                colors_aMix[0],
                                                colors_aMix[1],
                                                colors_aMix[2],
                                                colors_aMix[3],
                                                R.color.load_a_chart,
                                                R.color.color_FF9900
                                        };
                                        MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList,
                                                colors, colors_a,//颜色
                                                size, R.color.highLightColor);
                                    }
                                }else{
                                    // 如果是月,或者是年,则是条形图
                                    barDataList = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        barDataList.add(new ArrayList<BarEntry>());
                                    }
                                    barDataList = MyUtils.parseBarChartDataTLXH(mBarCEnMix, barDataList, jsonObject, String.valueOf(dateType));
                                    // Bars are drawn only when the parser returned a list whose
                                    // first group exists. Otherwise the bar chart keeps its
                                    // previous content.
                                    if(barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null) {
                                        // Groups 1 and 2 are emptied rather than removed. The bar
                                        // count and colour positions then stay the same as in the
                                        // non-master layout.
                                        if (bean.isMasterOne()) {//全双工下清空第1、2组数据
                                            barDataList.set(1, new ArrayList<BarEntry>());
                                            barDataList.set(2, new ArrayList<BarEntry>());
                                        }
                                        int[] colors = new int[]{
                                                colorsMix[0],
                                                colorsMix[1],
                                                colorsMix[2],
                                                colorsMix[3],
                                                R.color.load_chart,
                                                R.color.color_FF9900
                                        };
                                        int[] colors_a = new int[]{
                                                colors_aMix[0],
                                                colors_aMix[1],
                                                colors_aMix[2],
                                                colors_aMix[3],
                                                R.color.load_a_chart,
                                                R.color.color_FF9900
                                        };
                                        setBarChart4Data(mBarCEnMix, barDataList, barDataList.size(), colors_a, colors);
                                    }
                                }

                                // This is stored on the fragment so other code can read the last
                                // layout. The second chart and the storage and home labels are
                                // shown only for non-master devices.
                                isMasterOne = bean.isMasterOne();
                                if (isMasterOne) {
                                    mClEnMixChart2.setVisibility(View.GONE);
                                    view_EnMixHomeOut.setVisibility(View.GONE);
                                    mTvEnMixHomeOut.setVisibility(View.GONE);
                                    view_EnMixStorageOut.setVisibility(View.GONE);
                                    mTvEnMixStorageOut.setVisibility(View.GONE);
                                } else {
                                    mClEnMixChart2.setVisibility(View.VISIBLE);
                                    view_EnMixHomeOut.setVisibility(View.VISIBLE);
                                    mTvEnMixHomeOut.setVisibility(View.VISIBLE);
                                    view_EnMixStorageOut.setVisibility(View.VISIBLE);
                                    mTvEnMixStorageOut.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String error) {
                        // The layout may already be gone when the error arrives, so it is checked
                        // for null first.
                        if(swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
            }
        }



	}

}
