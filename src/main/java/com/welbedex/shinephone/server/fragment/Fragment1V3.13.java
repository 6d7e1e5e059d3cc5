package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import com.welbedex.shinephone.server.bean.ammeter.AmmeterEnergyProBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private Context mContext;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Holds the header views for the ammeter and mix energy sections, along with the chart series
     * lists they reuse between refreshes.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        private List<ArrayList<BarEntry>> barDataList;
        private List<ArrayList<BarEntry>> barDataList5;
        List<ArrayList<Entry>> dataList;
        public List<ArrayList<Entry>> dataList5;
        List<ArrayList<Entry>> newDataList;
        List<ArrayList<Entry>> newDataList5;
        public int[] colorsMix5;
        public int[] colors_aMix5;
        int[] colorsAmeter0;
        int[] colors_aAmeter0;

        @BindView(R.id.tvEpvEnAmeter)
        TextView mTvEpvEnAmeter;
        @BindView(R.id.tvEpv1EnAmeter)
        TextView mTvEpv1EnAmeter;
        @BindView(R.id.tvEpv1PerEnAmeter)
        TextView mTvEpv1PerEnAmeter;
        @BindView(R.id.tvEpv2EnAmeter)
        TextView mTvEpv2EnAmeter;
        @BindView(R.id.tvEpv2PerEnAmeter)
        TextView mTvEpv2PerEnAmeter;
        @BindView(R.id.pBarEpvEnAmeter)
        ProgressBar mPBarEpvEnAmeter;
        @BindView(R.id.tvSelfEnAmeter)
        TextView mTvSelfEnAmeter;
        @BindView(R.id.tvSelf1EnAmeter)
        TextView mTvSelf1EnAmeter;
        @BindView(R.id.tvSelf1PerEnAmeter)
        TextView mTvSelf1PerEnAmeter;
        @BindView(R.id.tvSelf2EnAmeter)
        TextView mTvSelf2EnAmeter;
        @BindView(R.id.tvSelf2PerEnAmeter)
        TextView mTvSelf2PerEnAmeter;
        @BindView(R.id.pBarSelfEnAmeter)
        ProgressBar mPBarSelfEnAmeter;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;

        @BindView(R.id.tvEnMixTime)
        public TextView mTvEnMixTime;
        @BindView(R.id.tvEpvEnMix)
        public TextView mTvEpvEnMix;
        @BindView(R.id.tvEpv1EnMix)
        public TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        public TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv2EnMix)
        public TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        public TextView mTvEpv2PerEnMix;
        @BindView(R.id.pBarEpvEnMix)
        public ProgressBar mPBarEpvEnMix;
        @BindView(R.id.tvSelfEnMix)
        public TextView mTvSelfEnMix;
        @BindView(R.id.tvSelf1EnMix)
        public TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        public TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf2EnMix)
        public TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        public TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf3EnMix)
        public TextView mTvSelf3EnMix;
        @BindView(R.id.pBarSelfEnMix)
        public ProgressBar mPBarSelfEnMix;
        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;
        @BindView(R.id.barCEnMix)
        public BarChart mBarCEnMix;

        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;


        /**
         * Fetches the ammeter's production and consumption for the date and period type, then
         * fills the two summary rows and one chart. Type 0 draws the line chart and the power
         * label; any other value draws the bar chart.
         */
        private void refreshEnergyProAmmeter(final String today, final int type) {

            mTvEnAmeterTime.setText(today);

            PostUtil.post(Urlsutil.getEnergyProdAndCons_max_KW(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("date", today);
                    params.put("type", String.valueOf(type));
                }

                @Override
                public void success(String result) {
                    try {
                        // The spinner is stopped before any parsing, so a malformed reply still
                        // ends the refresh animation.
                        swipeRefresh.setRefreshing(false);
                        // The raw JSONObject is kept because the chart parsers read from it rather
                        // than from the bean. Text that is not JSON throws here, before Gson runs.
                        JSONObject json = new JSONObject(result);
                        AmmeterEnergyProBean ammeterEnergyProBean = new Gson().fromJson(result, AmmeterEnergyProBean.class);
                        // An empty bean keeps the getter calls below from failing on a null
                        // reference.
                        if (ammeterEnergyProBean == null) {
                            ammeterEnergyProBean = new AmmeterEnergyProBean();
                        }
                        //--------------------数据处理---------------------
                        //发电量
                        float eCharge = Float.parseFloat(ammeterEnergyProBean.getECharge());
                        mTvEpvEnAmeter.setText(eCharge + "kWh");
                        String eChargeToday1 = ammeterEnergyProBean.getEChargeToday1();
                        String eAcCharge = ammeterEnergyProBean.getEAcCharge();
                        String eDc = MyUtils.mathPercent(eCharge, eChargeToday1);
                        String eAcDc = MyUtils.mathPercent(eCharge, eAcCharge);
                        mTvEpv1EnAmeter.setText(eChargeToday1 + "kWh");
                        mTvEpv2EnAmeter.setText(eAcCharge + "kWh");

                        // A zero total would make the division below NaN or Infinity. Instead,
                        // both percentages show "0%" and both bar layers are emptied.
                        if (eCharge == 0) {
                            mTvEpv1PerEnAmeter.setText("0%");
                            mTvEpv2PerEnAmeter.setText("0%");
                            mPBarEpvEnAmeter.setProgress(0);
                            mPBarEpvEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvEpv1PerEnAmeter.setText(eDc);
                            mTvEpv2PerEnAmeter.setText(eAcDc);
                            // The primary layer fills the whole bar. The secondary layer is the
                            // first part's share of the total, e.g. max 100, eCharge 10,
                            // eChargeToday1 "4" gives 40.
                            mPBarEpvEnAmeter.setProgress(mPBarEpvEnAmeter.getMax());
                            float third = (Float.parseFloat(eChargeToday1) / eCharge) * mPBarEpvEnAmeter.getMax();
                            mPBarEpvEnAmeter.setSecondaryProgress(Math.round(third));
                        }

                        //用电量
                        float elocalLoad = Float.parseFloat(ammeterEnergyProBean.getElocalLoad());
                        mTvSelfEnAmeter.setText(elocalLoad + "kWh");
                        String eChargeToday2 = ammeterEnergyProBean.getEChargeToday2();//用电
                        String etouser = ammeterEnergyProBean.getEtouser();//取电
                        String e1 = MyUtils.mathPercent(elocalLoad, eChargeToday2);//百分比 == 用电
                        String e2 = MyUtils.mathPercent(elocalLoad, etouser);//百分比 == 取电
                        mTvSelf1EnAmeter.setText(eChargeToday2 + "kWh");
                        mTvSelf2EnAmeter.setText(etouser + "kWh");

                        // Same zero guard as the production row, so the division below never runs
                        // with a zero load.
                        if (elocalLoad == 0) {
                            mTvSelf1PerEnAmeter.setText("0%");
                            mTvSelf2PerEnAmeter.setText("0%");
                            mPBarSelfEnAmeter.setProgress(0);
                            mPBarSelfEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvSelf1PerEnAmeter.setText(e1);
                            mTvSelf2PerEnAmeter.setText(e2);
                            mPBarSelfEnAmeter.setProgress(mPBarSelfEnAmeter.getMax());
                            // Example: max 100, elocalLoad 8, eChargeToday2 "6" gives round(75.0)
                            // = 75.
                            float third = (Float.parseFloat(eChargeToday2) / elocalLoad) * mPBarSelfEnAmeter.getMax();
                            mPBarSelfEnAmeter.setSecondaryProgress(Math.round(third));
                        }


                        //-line---bar---line---bar--------------------------------------------------
                        if (type == 0) {

                            // The list object is reused across refreshes. Clearing it first keeps
                            // series from earlier responses from piling up.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                dataList.clear();
                            }
                            // Four empty series are passed in to be filled, matching the series
                            // count of 4 given to setLineChartData.
                            for (int i = 0; i < 4; i++) {
                                dataList.add(new ArrayList<Entry>());
                            }

                            dataList = MyUtils.parseLineChartDataAmmter(mLineCEnAmeter, dataList, json, String.valueOf(type));
                            newDataList = MyUtils.removeDataLineChart(dataList, 1);
                            MyUtils.setLineChartData(mContext, mLineCEnAmeter, newDataList, colorsAmeter0, colors_aAmeter0, 4, R.color.highLightColor);


                            //---------馈网功率---------
                            String backflowPowerS = ammeterEnergyProBean.getReverseBackflowPower();
                            // Missing or empty power values fall back to 0 instead of failing the
                            // parse.
                            double backflowPower2 = 0;
                            if (!TextUtils.isEmpty(backflowPowerS)) {
                                backflowPower2 = Double.parseDouble(backflowPowerS);
                            }
                            String backflowPowerS2 = ammeterEnergyProBean.getBackflowPower();
                            double backflowPower4 = 0;
                            if (!TextUtils.isEmpty(backflowPowerS2)) {
                                backflowPower4 = Double.parseDouble(backflowPowerS2);
                            }
                            // The feed-back label is shown by default, even at 0kW. It is replaced
                            // by the grid-draw label only when that power is above zero.
                            mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m馈回电网功率), "#00a911", backflowPower2 + "kW", "")));
                            if (backflowPower4 > 0) {
                                mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m电网取电功率), "#00a911", backflowPower4 + "kW", "")));
                            }
                        } else {
                            // A fresh list of three series is built for each bar refresh, matching
                            // the count of 3 passed to setBarChart4DataAmeter.
                            barDataList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                barDataList.add(new ArrayList<BarEntry>());
                            }

                            barDataList = MyUtils.parseBarChartDataAmmeter(mBarCEnAmeter, barDataList, json, String.valueOf(type));
                            // With no parsed data, the bar chart is left as it was.
                            if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null) {
                                setBarChart4DataAmeter(mBarCEnAmeter, barDataList, 3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only the spinner is stopped on this path; no values are cleared.
                @Override
                public void LoginError(String result) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Same flow as the ammeter refresh, but for the device whose serial number is stored in
         * Fragment1Field.spa3kSn. The percentages and bar fills come from the server's ratio
         * fields.
         */
        private void refreshEnergyProSpa3k(final String today, final int type) {
            mTvEnMixTime.setText(today);
            // With no serial number set, only the date label changes and no request is sent.
            if (!TextUtils.isEmpty(Fragment1Field.spa3kSn)) {
                PostUtil.post(Urlsutil.postEnergyProdAndCons_SPA3k_KW(), new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("spaId", Fragment1Field.spa3kSn);
                        params.put("date", today);
                        params.put("type", String.valueOf(type));
                    }

                    @Override
                    public void success(String result) {
                        try {
                            swipeRefresh.setRefreshing(false);

                            JSONObject json = new JSONObject(result);
                            int resultJ = json.getInt("result");
                            // Only result 1 updates the views. For any other value, the spinner
                            // has already stopped and every view keeps its old content.
                            if (resultJ == 1) {
                                //--obj----------------------------
                                JSONObject obj = json.getJSONObject("obj");

                                // The bean is read from the "obj" member, and the chart parsers
                                // below also take obj, not the outer reply.
                                MixEnergyProBean mixEnergyProBean = new Gson().fromJson(obj.toString(), MixEnergyProBean.class);
                                if (mixEnergyProBean == null) {
                                    mixEnergyProBean = new MixEnergyProBean();
                                }
                                //---------------------------------
                                String unit = mixEnergyProBean.getUnit();
                                String unit2 = mixEnergyProBean.getUnit2();
                                // Ratios arrive as percent strings. Stripping "%" and scaling by
                                // 0.01 turns "40%" into 0.4.
                                String stringRatio3 = mixEnergyProBean.getRatio1().replace("%", "");
                                String stringRatio4 = mixEnergyProBean.getRatio2().replace("%", "");
                                float ratio3 = Float.parseFloat(stringRatio3) * 0.01f;
                                float ratio4 = Float.parseFloat(stringRatio4) * 0.01f;
                                String stringRatio12 = mixEnergyProBean.getRatio3().replace("%", "");
                                String stringRatio22 = mixEnergyProBean.getRatio4().replace("%", "");
                                float ratio33 = Float.parseFloat(stringRatio12) * 0.01f;
                                float ratio44 = Float.parseFloat(stringRatio22) * 0.01f;


                                //--------------------数据处理---------------------
                                //发电量
                                float eCharge = Float.parseFloat(mixEnergyProBean.geteCharge());

                                mTvEpvEnMix.setText(eCharge + unit);
                                String eChargeToday1 = mixEnergyProBean.geteChargeToday1();
                                String eAcCharge = mixEnergyProBean.geteAcCharge();

                                String eDc = MyUtils.mathPercent(eCharge, eChargeToday1);
                                String eAcDc = MyUtils.mathPercent(eCharge, eAcCharge);
                                mTvEpv1EnMix.setText(eChargeToday1 + unit);
                                mTvEpv2EnMix.setText(eAcCharge + unit);

                                // The labels show the server's ratio strings unchanged, "%"
                                // included.
                                mTvEpv1PerEnMix.setText(mixEnergyProBean.getRatio1());
                                mTvEpv2PerEnMix.setText(mixEnergyProBean.getRatio2());
                                // The bar is emptied only when both ratios are zero. Otherwise the
                                // primary layer is full and the secondary layer comes from ratio3
                                // alone, e.g. max 100 and "40%" give 40. ratio4 only takes part in
                                // this zero test.
                                if (ratio3 == 0 && ratio4 == 0) {
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    int first = Math.round(mPBarEpvEnMix.getMax() * ratio3);
                                    mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                    mPBarEpvEnMix.setSecondaryProgress(first);
                                }

                                //用电量
                                float elocalLoad = Float.parseFloat(mixEnergyProBean.getElocalLoad());
                                mTvSelfEnMix.setText(elocalLoad + unit);
                                String eChargeToday2 = mixEnergyProBean.geteChargeToday2();//用电
                                String etouser = mixEnergyProBean.getEtouser();//取电
                                String e1 = MyUtils.mathPercent(elocalLoad, eChargeToday2);//百分比 == 用电
                                String e2 = MyUtils.mathPercent(elocalLoad, etouser);//百分比 == 取电
                                mTvSelf1EnMix.setText(eChargeToday2 + unit);
                                mTvSelf2EnMix.setText(etouser + unit);

                                mTvSelf1PerEnMix.setText(mixEnergyProBean.getRatio3());
                                mTvSelf2PerEnMix.setText(mixEnergyProBean.getRatio4());

                                // Same rule as the production bar. ratio33 sets the secondary
                                // layer, and ratio44 only takes part in the zero test.
                                if (ratio33 == 0 && ratio44 == 0) {
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    int first = Math.round(mPBarSelfEnMix.getMax() * ratio33);
                                    mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                    mPBarSelfEnMix.setSecondaryProgress(first);
                                }

                                float eChargeToday = Float.parseFloat(eChargeToday2);
                                String echargetodayS = mixEnergyProBean.getEcharge1();
                                String eChargeToday2S = mixEnergyProBean.geteChargeToday();
                                // The label reads as the m264来自 text, then in brackets: the m592_s
                                // text with eChargeToday and ratio6, plus the mm42 text with
                                // echarge1 and ratio5. Each value has unit appended.
                                StringBuilder builder = new StringBuilder()
                                        .append(getString(R.string.m264来自)).append(":(")
                                        .append(getString(R.string.m592_s)).append(":").append(eChargeToday2S).append(unit).append("/").append(mixEnergyProBean.getRatio6()).append("+")
                                        .append(getString(R.string.mm42)).append(":").append(echargetodayS).append(unit).append("/").append(mixEnergyProBean.getRatio5())
                                        .append(")");
                                mTvSelf3EnMix.setText(String.valueOf(builder));

                                if (type == 0) {
                                    // As with dataList, the list is reused and cleared so each
                                    // refresh starts from empty series. The five series match the
                                    // count passed to setLineChartData.
                                    if (dataList5 == null) {
                                        dataList5 = new ArrayList<ArrayList<Entry>>();
                                    } else {
                                        dataList5.clear();
                                    }

                                    for (int i = 0; i < 5; i++) {
                                        dataList5.add(new ArrayList<Entry>());
                                    }
                                    // The line chart takes its unit from unit2, while the text
                                    // fields above use unit.
                                    setLineCEnMixUnit(unit2);
                                    dataList5 = MyUtils.parseLineChartDataMixV2(mLineCEnMix, dataList5, obj, String.valueOf(type));
                                    newDataList5 = MyUtils.removeDataLineChart(dataList5, 1);
                                    MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList5, colorsMix5, colors_aMix5, 5, R.color.highLightColor);

                                } else {
                                    // Five bar series are built fresh for each refresh, the same
                                    // count passed to setBarChart4Data5. The colour arrays are
                                    // passed in the opposite order to the line chart call.
                                    barDataList5 = new ArrayList<>();
                                    for (int i = 0; i < 5; i++) {
                                        barDataList5.add(new ArrayList<BarEntry>());
                                    }
                                    barDataList5 = MyUtils.parseBarChartDataMix5(mBarCEnMix, barDataList5, obj, String.valueOf(type));
                                    // With no parsed data, the bar chart keeps its previous
                                    // content.
                                    if (barDataList5 != null && barDataList5.size() > 0 && barDataList5.get(0) != null) {
                                        setBarChart4Data5(mBarCEnMix, barDataList5, 5, colors_aMix5, colorsMix5);
                                    }
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the spinner is stopped; the views keep their earlier values.
                    @Override
                    public void LoginError(String result) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
            }

        }
    }


}
