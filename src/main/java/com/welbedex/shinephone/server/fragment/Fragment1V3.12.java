package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.v2.InvYangSysBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    public HeaderViewHolder mHolder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;

        @BindView(R.id.lottInv1Y)
        LottieAnimationView mLottInv1Y;

        @BindView(R.id.line1Inv1Y)
        View mLine1Inv1Y;
        @BindView(R.id.line2Inv1Y)
        View mLine2Inv1Y;
        @BindView(R.id.line3Inv1Y)
        View mLine3Inv1Y;

        @BindView(R.id.line4Inv1Y)
        View mLine4Inv1Y;
        @BindView(R.id.line5Inv1Y)
        View mLine5Inv1Y;

        @BindView(R.id.tvLine1Inv1Y)
        AutoFitTextViewTwo mTvLine1Inv1Y;

        @BindView(R.id.tvLine4Inv1Y)
        AutoFitTextViewTwo mTvLine4Inv1Y;
        @BindView(R.id.tvLine5Inv1Y)
        AutoFitTextViewTwo mTvLine5Inv1Y;

        @BindView(R.id.ivInv1YId1)
        ImageView mIvInv1YId1;
        @BindView(R.id.ivInv1YId2)
        ImageView mIvInv1YId2;
        @BindView(R.id.ivInv1YId3)
        ImageView mIvInv1YId3;
        @BindView(R.id.ivInv1YId4)
        ImageView mIvInv1YId4;

        @BindView(R.id.tvCircleInv1Y)
        AutoFitTextViewTwo mTvCircleInv1Y;
        @BindView(R.id.ivInv1YIconCircle)
        ImageView mIvInv1YIconCircle;

        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;


        @BindView(R.id.tvLineInv12Hc)
        TextView mTvLineInv12Hc;
        @BindView(R.id.tvLineInv12Qc)
        TextView mTvLineInv12Qc;
        @BindView(R.id.tvLineInv12Qt)
        TextView mTvLineInv12Qt;

        /**
         * These three fields drive refreshEnergyInv: the date string, the period index, and the
         * extra dataType sent only for the day view.
         */
        private String dateTodayInv;
        private int dateTypeInv;
        private List<ArrayList<Entry>> dataListLine;
        private List<List<BarEntry>> dataListBar;
        private int dataType;



        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;

        @BindView(R.id.barCEnMix)
        public BarChart mBarCEnMix;

        @BindView(R.id.tvEnMixTime)
        public TextView mTvEnMixTime;

        @BindView(R.id.tvEpvEnMix)
        public TextView mTvEpvEnMix;
        @BindView(R.id.pBarEpvEnMix)
        public ProgressBar mPBarEpvEnMix;
        @BindView(R.id.tvEpv1EnMix)
        public TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv2EnMix)
        public TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        public TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        public TextView mTvEpv2PerEnMix;

        @BindView(R.id.tvSelfEnMix)
        public TextView mTvSelfEnMix;
        @BindView(R.id.pBarSelfEnMix)
        public ProgressBar mPBarSelfEnMix;
        @BindView(R.id.tvSelf1EnMix)
        public TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf2EnMix)
        public TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        public TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        public TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf3EnMix)
        public TextView mTvSelf3EnMix;

        @BindView(R.id.tvEnMixBDisCharge)
        AutoFitTextView tvEnMixBDisCharge;
        @BindView(R.id.vEnMixBDisChargeNote)
        View vEnMixBDisChargeNote;

        public List<ArrayList<Entry>> dataList5;
        List<ArrayList<Entry>> newDataList5;
        private List<ArrayList<BarEntry>> barDataList5;
        public int[] colorsMix5;
        public int[] colors_aMix5;


        /**
         * Loads the mix production and consumption figures for one date and fills both progress
         * bars and the chart.
         */
        private void refreshEnergyProMix(final String dateToday, final int dateType) {
            mTvEnMixTime.setText(dateToday);
            // Without a mix serial number no request is sent. Only the date label is updated and
            // the spinner is not stopped here.
            if (!TextUtils.isEmpty(Fragment1Field.mixSn)) {
                String url = new Urlsutil().postMixEnergyProdAndCons_KW;
                PostUtil.post(url, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("mixId", Fragment1Field.mixSn);
                        params.put("date", dateToday);
                        params.put("type", dateType+ "");
                    }

                    @Override
                    public void success(String json) {
                        try {
                            // The spinner is stopped before any parsing, so a parse error caught
                            // below still ends the pull-to-refresh.
                            swipeRefresh.setRefreshing(false);

                            JSONObject jsonObject = new JSONObject(json);
                            int result = jsonObject.getInt("result");
                            // Any result other than 1 leaves every view as it was, apart from the
                            // stopped spinner.
                            if (result == 1) {

                                JSONObject data = jsonObject.getJSONObject("obj");

                                Gson gson = new Gson();
                                MixEnergyProBean energyProBean = gson.fromJson(data.toString(), MixEnergyProBean.class);
                                if (energyProBean == null) {
                                    energyProBean = new MixEnergyProBean();
                                }

                                String unit = energyProBean.getUnit();
                                String unit2 = energyProBean.getUnit2();


                                // Ratios arrive as percent strings and are scaled to 0..1, e.g.
                                // "25%" becomes 25 * 0.01 = 0.25. A null or non-numeric ratio
                                // throws, and the catch below skips every view update after that
                                // point.
                                float epcRatio1 = Float.parseFloat(energyProBean.getRatio1().replace("%", "")) * 0.01f;
                                float epcRatio2 = Float.parseFloat(energyProBean.getRatio2().replace("%", "")) * 0.01f;
                                float epcRatio3 = Float.parseFloat(energyProBean.getRatio3().replace("%", "")) * 0.01f;
                                float epcRatio4 = Float.parseFloat(energyProBean.getRatio4().replace("%", "")) * 0.01f;

                                //mixInfoProd
                                float eCharge = Float.parseFloat(energyProBean.geteCharge());
                                // Float concatenation adds a decimal, e.g. "12" with unit "kWh"
                                // shows as "12.0kWh".
                                mTvEpvEnMix.setText(eCharge + unit);

                                String eChargeToday1 = energyProBean.geteChargeToday1();
                                String eAcCharge = energyProBean.geteAcCharge();

                                MyUtils.mathPercent(eCharge, eChargeToday1);
                                MyUtils.mathPercent(eCharge, eAcCharge);

                                mTvEpv1EnMix.setText(eChargeToday1 + unit);
                                mTvEpv2EnMix.setText(eAcCharge + unit);
                                mTvEpv1PerEnMix.setText(energyProBean.getRatio1());
                                mTvEpv2PerEnMix.setText(energyProBean.getRatio2());

                                // When both shares are zero the bar is left empty rather than
                                // drawn full.
                                if (epcRatio1 == 0 && epcRatio2 == 0) {
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    // The primary progress fills the whole bar and the secondary
                                    // shows the first share on top of it, e.g. max 100 and ratio1
                                    // 0.3 give a secondary progress of 30.
                                    int pfgPV1 = Math.round(mPBarEpvEnMix.getMax() * epcRatio1);
                                    mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                    mPBarEpvEnMix.setSecondaryProgress(pfgPV1);
                                }

                                //mixInfoCons
                                float eLocalLoad = Float.parseFloat(energyProBean.getElocalLoad());
                                mTvSelfEnMix.setText(eLocalLoad + unit);
                                String eChargeToday2 = energyProBean.geteChargeToday2();
                                String etouser = energyProBean.getEtouser();
                                MyUtils.mathPercent(eLocalLoad, eChargeToday2);
                                MyUtils.mathPercent(eLocalLoad, etouser);

                                mTvSelf1EnMix.setText(eChargeToday2 + unit);
                                mTvSelf2EnMix.setText(etouser + unit);
                                mTvSelf1PerEnMix.setText(energyProBean.getRatio3());
                                mTvSelf2PerEnMix.setText(energyProBean.getRatio4());

                                if (epcRatio3 == 0 && epcRatio4 == 0) {
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    int pfgLoad = Math.round(mPBarSelfEnMix.getMax() * epcRatio3);
                                    mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                    mPBarSelfEnMix.setSecondaryProgress(pfgLoad);
                                }


                                Float.parseFloat(eChargeToday2);
                                // Parsing and re-concatenating normalises the number to Java's
                                // double form, e.g. "12" becomes "12.0".
                                String eTotalD1 = "" + Double.parseDouble(energyProBean.getEcharge1());
                                String eTodayD1 = energyProBean.geteChargeToday();

                                // Builds "From:(label: today unit/ratio6+label: total
                                // unit/ratio5)". The ratios are shown as received, with their "%".
                                String sbDischarge = getString(R.string.m264来自) + ":(" + getString(R.string.m592_s) + ":" + eTodayD1 + unit + "/" + energyProBean.getRatio6()
                                        + "+" + getString(R.string.mm42) + ":" + eTotalD1 + unit + "/" + energyProBean.getRatio5()
                                        + ")";

                                mTvSelf3EnMix.setText(String.valueOf(sbDischarge));

                                String deviceType = data.optString("deviceType");
                                // Device types "0" and "1" are treated as having a battery. They
                                // get a sixth chart series and show the discharge legend.
                                boolean isHasBatteryFromType = "0".equals(deviceType) || "0".equals(deviceType) || "1".equals(deviceType);


                                // The series count must match the number of empty lists pre-filled
                                // below, since the parser fills those lists.
                                int sizeLine = isHasBatteryFromType ? 6 : 5;
                                if (isHasBatteryFromType) {
                                    vEnMixBDisChargeNote.setVisibility(View.VISIBLE);
                                    tvEnMixBDisCharge.setVisibility(View.VISIBLE);
                                } else {
                                    vEnMixBDisChargeNote.setVisibility(View.GONE);
                                    tvEnMixBDisCharge.setVisibility(View.GONE);
                                }


                                // dateType 0 draws the line chart, and every other type draws the
                                // bar chart.
                                if (dateType == 0) {
                                    if (dataList5 == null)
                                        dataList5 = new ArrayList<>();
                                    else
                                        dataList5.clear();

                                    // The list is cleared and rebuilt with one empty series per
                                    // line, so a previous response cannot leave stale series
                                    // behind.
                                    for (int i = 0; i < sizeLine; i++) {
                                        dataList5.add(new ArrayList<>());
                                    }

                                    setLineCEnMixUnit(unit2);

                                    // The parser's return value replaces the list, so later code
                                    // must use this reference.
                                    dataList5 = MyUtils.parseLineChartDataMixV2(mLineCEnMix,dataList5, data, String.valueOf(dateType));

                                    newDataList5 = MyUtils.removeDataLineChart(dataList5, 1);
                                    MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList5, colorsMix5, colors_aMix5, dataList5.size(), R.color.highLightColor);
                                } else {

                                    // A fresh list is built on each bar refresh, with the same
                                    // series count as the line chart.
                                    barDataList5 = new ArrayList<>();
                                    for (int i = 0; i < sizeLine; i++) {
                                        barDataList5.add(new ArrayList<>());
                                    }
                                    barDataList5 = MyUtils.parseBarChartDataMix5(mBarCEnMix, barDataList5, data, String.valueOf(dateType));

                                    // The bar chart is only drawn when parsing produced at least
                                    // one series.
                                    if (barDataList5 != null && barDataList5.size() > 0 && barDataList5.get(0) != null) {
                                        setBarChart4Data5(mBarCEnMix, barDataList5, dataList5.size(), colors_aMix5, colorsMix5);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {
                        // The null check keeps a late error callback from failing after the view
                        // is gone.
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    }
                });
            }

        }

        /**
         * Shows one inverter snapshot: text values, the status line, the status icon and the flow
         * animations. All numeric strings in the bean must be parseable.
         */
        private void initInv1YangAnimAndUi(InvYangSysBean bean) {


            mTvLine4Inv1Y.setText(bean.getVpv() + "V");
            mTvLine5Inv1Y.setText(bean.getGridPv() + "V");


            mTvCircleInv1Y.setText(bean.getCapacity() + "%");
            mTvLine1Inv1Y.setText(bean.getFreq() + "Hz");

            mTvLineInv12Hc.setText(bean.getCurrentHead());
            mTvLineInv12Qc.setText(bean.getCurrentFlow());
            mTvLineInv12Qt.setText(bean.getFlow_total());

            // A non-numeric status throws here, and nothing in this method catches it.
            int status = Integer.parseInt(bean.getStatus());

            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m系统状态),
                    MyUtils.getInv1YangStatusTextColor(status), MyUtils.getInv1YangStatusText(status), "")));

            // Statuses 1 to 3 show the running animation, 4 shows the error icon, and any other
            // value hides the animation.
            if (status >= 1 && status <= 4) {
                if (status == 4) {
                    mHolder.mLottInv1Y.pauseAnimation();
                    MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottInv1Y);
                    setImage(R.drawable.plant_error, mHolder.mIvInv1YIconCircle);
                } else {
                    MyUtils.showAllView(mHolder.mLottInv1Y);
                    mHolder.mLottInv1Y.resumeAnimation();
                    setImage(R.drawable.plant_road, mHolder.mIvInv1YIconCircle);
                }
            } else {
                mHolder.mLottInv1Y.pauseAnimation();
                MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottInv1Y);
                setImage(R.drawable.plant_road, mHolder.mIvInv1YIconCircle);
            }


            // Each value is parsed again so it can be compared with zero. A non-numeric string
            // throws, even though it was already shown as text above.
            double pv1 = Double.parseDouble(bean.getVpv());
            double pv2 = Double.parseDouble(bean.getGridPv());
            double pv3 = Double.parseDouble(bean.getFreq());

            if (pv1 > 0) {
                startInv1YangAnim1();
            } else {
                MixUtil.clearAllAnim(mIvInv1YId1);
            }

            if (pv2 > 0) {
                startInv1YangAnim2();
            } else {
                MixUtil.clearAllAnim(mIvInv1YId2);
            }

            if (pv3 > 0) {
                startInv1YangAnim3();
            } else {
                MixUtil.clearAllAnim(mIvInv1YId3);
            }

            // This must stay after the three per-line starts: for a status outside 1..4 it clears
            // all four flow icons, including any animation just started above.
            if (status < 1 || status > 4) {
                MixUtil.clearAllAnim(mIvInv1YId1, mIvInv1YId2, mIvInv1YId3, mIvInv1YId4);
            }

        }

        /**
         * Passing itself as the completion callback loops the animation until it is cleared.
         */
        private void startInv1YangAnim1() {
            MyControl.startStorageAnimation(getActivity(), mIvInv1YId1, mLine4Inv1Y, 1, 0, this::startInv1YangAnim1);
        }

        private void startInv1YangAnim2() {
            MyControl.startStorageAnimation(getActivity(), mIvInv1YId2, mLine5Inv1Y, 1, 0, this::startInv1YangAnim2);
        }

        // Moves the icon along line 1, then line 3, then line 2, and starts over
        private void startInv1YangAnim3() {
            MyControl.startStorageAnimation(getActivity(), mIvInv1YId3, mLine1Inv1Y, 0, 1, () -> {
                MyControl.startStorageAnimation(getActivity(), mIvInv1YId3, mLine3Inv1Y, 1, 0, () -> {
                    MyControl.startStorageAnimation(getActivity(), mIvInv1YId3, mLine2Inv1Y, 0, -1, this::startInv1YangAnim3);
                });
            });
        }


        /**
         * Reads dateTodayInv, dateTypeInv and dataType, so set them before calling. Index 0 fills
         * the line chart, and any other index fills the bar chart.
         */
        public void refreshEnergyInv() {
            mTvInv1ChartTime.setText(dateTodayInv);
            GetUtil.getParams(Urlsutil.photovoltaicNew(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("date", dateTodayInv);
                    // The server's type is one higher than the local index, so dateTypeInv 0 is
                    // sent as "1".
                    params.put("type", "" + (dateTypeInv + 1));
                    // dataType is only sent for the day view (dateTypeInv 0).
                    if (dateTypeInv == 0) {
                        params.put("dataType", dataType + "");
                    }
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("back").getJSONObject("data");
                        if (dateTypeInv == 0) {
                            dataListLine = new ArrayList<>();
                            // One empty series is pre-filled to match the series count of 1 passed
                            // to the parser.
                            dataListLine.add(new ArrayList<>());

                            dataListLine = MyUtils.parseLineChart1Data(dataListLine, data, 1);
                            MyUtils.setLineChartData(mContext, mLineCInv1Chart, dataListLine, new int[]{R.color.chart_green_click_line},
                                    new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                        } else {
                            dataListBar = new ArrayList<>();

                            // One empty series is pre-filled to match the series count of 1 passed
                            // to the parser.
                            dataListBar.add(new ArrayList<>());

                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, data, 1);
                            MyUtils.setBarChartData(mContext, mBarCInv1Chart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Errors leave the chart showing its previous data.
                @Override
                public void LoginError(String msg) {
                }
            });
        }

    }
}
