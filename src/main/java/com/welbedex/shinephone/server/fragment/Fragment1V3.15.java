package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.SPFBarChartBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Home-screen fragment. The part shown here fills the energy-storage header: one flow bar pair and
 * curve for the 3k layout and one for the 5k layout, all driven by server responses.
 */
public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private Context mContext;
    /**
     * Only the value 4 is tested here. It switches the 5k curve to five series and to the _sacolar
     * colour arrays; any other value gives four series.
     */
    private int scolarType;//标志：用于区分不同类型的储能设备

    /**
     * Non-static inner class, so it reads the fragment's swipeRefresh, mContext and scolarType
     * directly.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.tvEnStorageTime)
        TextView mTvEnStorageTime;
        @BindView(R.id.tvEpvEnStorage)
        TextView mTvEpvEnStorage;
        @BindView(R.id.tvEpv1EnStorage)
        TextView mTvEpv1EnStorage;//光伏-储能
        @BindView(R.id.tvEpv1PerEnStorage)
        TextView mTvEpv1PerEnStorage;//百分比
        @BindView(R.id.tvEpv2EnStorage)
        TextView mTvEpv2EnStorage;//光伏-电网
        @BindView(R.id.tvEpv2PerEnStorage)
        TextView mTvEpv2PerEnStorage;//百分比
        @BindView(R.id.tvEpv3EnStorage)
        TextView mTvEpv3EnStorage;//光伏-用户
        @BindView(R.id.pBarEpvEnStorage)
        ProgressBar mPBarEpvEnStorage;
        @BindView(R.id.pBarEpvEnStorageTop)
        ProgressBar mPBarEpvEnStorageTop;
        @BindView(R.id.tvSelfEnStorage)
        TextView mTvSelfEnStorage;
        @BindView(R.id.tvSelf1EnStorage)
        TextView mTvSelf1EnStorage;
        @BindView(R.id.tvSelf1PerEnStorage)
        TextView mTvSelf1PerEnStorage;//百分比
        @BindView(R.id.tvSelf2EnStorage)
        TextView mTvSelf2EnStorage;
        @BindView(R.id.tvSelf2PerEnStorage)
        TextView mTvSelf2PerEnStorage;//百分比
        @BindView(R.id.tvSelf3EnStorage)
        TextView mTvSelf3EnStorage;
        @BindView(R.id.pBarSelfEnStorage)
        ProgressBar mPBarSelfEnStorage;
        @BindView(R.id.pBarSelfEnStorageTop)
        ProgressBar mPBarSelfEnStorageTop;

        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.tvEnSotrage5kTime)
        TextView mTvEnSotrage5kTime;
        @BindView(R.id.tvEpvEnSotrage5k)
        TextView mTvEpvEnSotrage5k;
        @BindView(R.id.tvEpv1EnSotrage5k)
        TextView mTvEpv1EnSotrage5k;
        @BindView(R.id.tvEpv1PerEnSotrage5k)
        TextView mTvEpv1PerEnSotrage5k;//百分比
        @BindView(R.id.tvEpv2EnSotrage5k)
        TextView mTvEpv2EnSotrage5k;
        @BindView(R.id.tvEpv2PerEnSotrage5k)
        TextView mTvEpv2PerEnSotrage5k;//百分比
        @BindView(R.id.pBarEpvEnSotrage5k)
        ProgressBar mPBarEpvEnSotrage5k;
        @BindView(R.id.tvSelfEnSotrage5k)
        TextView mTvSelfEnSotrage5k;
        @BindView(R.id.tvSelf1EnSotrage5k)
        TextView mTvSelf1EnSotrage5k;
        @BindView(R.id.tvSelf1PerEnSotrage5k)
        TextView mTvSelf1PerEnSotrage5k;//百分比
        @BindView(R.id.tvSelf2EnSotrage5k)
        TextView mTvSelf2EnSotrage5k;
        @BindView(R.id.tvSelf2PerEnSotrage5k)
        TextView mTvSelf2PerEnSotrage5k;//百分比
        @BindView(R.id.pBarSelfEnSotrage5k)
        ProgressBar mPBarSelfEnSotrage5k;

        // -----------------------------------------------------------------
        List<ArrayList<Entry>> dataList, newDataList;
        /**
         * Palettes are used in pairs: colorsStorage/colors_aStorage for the 3k curve (4 series),
         * colorsStorage5k/colors_aStorage5k for the 5k curve (4 series), and the _sacolar pair for
         * the 5k curve when scolarType is 4 (5 series).
         */
        int[] colorsStorage;
        int[] colors_aStorage;
        int[] colorsStorage5k;
        int[] colors_aStorage5k;
        int[] colorsStorage_sacolar;
        int[] colors_aStorage5k_sacolar;

        /**
         * Requests the day's PV-production and load-consumption split for the storage unit
         * Fragment1Field.sn and fills the 3k bars and curve. No request is sent when sn is empty.
         */
        private void refreshEnergyProStorage3k(final String dateToday, final int dateType) {
            // The date label is set before the sn check, so it updates even when no request goes
            // out.
            mTvEnStorageTime.setText(dateToday);
            if (!TextUtils.isEmpty(Fragment1Field.sn)) {
                PostUtil.post(new Urlsutil().postEnergyProdAndConsData, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("storageSn", Fragment1Field.sn);
                        params.put("date", dateToday);
                        params.put("type", String.valueOf(dateType));
                    }

                    @Override
                    public void success(String json) {
                        try {
                            // Stopped first so the spinner ends even when the parsing below
                            // throws.
                            swipeRefresh.setRefreshing(false);
                            JSONObject object = new JSONObject(json);
                            // Any result other than 1 leaves every view as it was.
                            if (object.getInt("result") == 1) {
                                JSONObject arrayObject = object.getJSONObject("obj");
                                // A missing or non-numeric field throws here or in a later
                                // parseFloat. The catch below then stops the update partway, so
                                // views set before that point keep the new values.
                                float epvToday = Float.parseFloat(arrayObject.get("epvToday").toString());
                                // The total is printed as a float, so a server value of 5 shows as
                                // "5.0kWh", while the parts below show the server strings
                                // unchanged.
                                mTvEpvEnStorage.setText(epvToday + "kWh");
                                String epvStorageToday = arrayObject.get("epvStorageToday").toString();
                                String epvUserToday = arrayObject.get("epvUserToday").toString();
                                String epvGridToday = arrayObject.get("epvGridToday").toString();

                                String epvStorageTodayPer = MyUtils.mathPercent(epvToday, epvStorageToday);
                                String epvUserTodayPer = MyUtils.mathPercent(epvToday, epvUserToday);
                                String epvGridTodayPer = MyUtils.mathPercent(epvToday, epvGridToday);
                                mTvEpv1EnStorage.setText(epvStorageToday + "kWh/" + epvStorageTodayPer);
                                mTvEpv2EnStorage.setText(epvGridToday + "kWh/" + epvGridTodayPer);
                                mTvEpv3EnStorage.setText(epvUserToday + "kWh/" + epvUserTodayPer);

                                // A zero total would divide by zero below. Instead the top overlay
                                // bar is shown and both progress layers are emptied.
                                if (epvToday == 0) {
                                    MyUtils.showAllView(mPBarEpvEnStorageTop);
                                    mTvEpv1PerEnStorage.setText("0%");
                                    mTvEpv2PerEnStorage.setText("0%");
                                    mPBarEpvEnStorage.setProgress(0);
                                    mPBarEpvEnStorage.setSecondaryProgress(0);
                                } else {
                                    MyUtils.hideAllView(View.INVISIBLE, mPBarEpvEnStorageTop);//隐藏
                                    mTvEpv1PerEnStorage.setText(epvStorageTodayPer);
                                    mTvEpv2PerEnStorage.setText(epvGridTodayPer);
                                    // Stacked bar. The secondary layer ends at the storage share,
                                    // the primary layer ends at storage plus user, and the gap up
                                    // to max is the grid share. Example: total 10, storage 3, user
                                    // 5, max 100 gives secondary 30 and progress 80.
                                    float epv1Pro = (Float.parseFloat(epvStorageToday) / epvToday * mPBarEpvEnStorage.getMax());
                                    mPBarEpvEnStorage.setSecondaryProgress(Math.round(epv1Pro));

                                    float epv3Pro = (Float.parseFloat(epvUserToday) / epvToday * mPBarEpvEnStorage.getMax());
                                    // Zeroing here affects only the sum passed to setProgress,
                                    // because the secondary progress has already been set from the
                                    // raw value.
                                    if (epv1Pro < 0) epv1Pro = 0;
                                    mPBarEpvEnStorage.setProgress(Math.round(epv1Pro + epv3Pro));
                                }
                                //-本地负载
                                float localLoads = Float.parseFloat((arrayObject.get("useEnergyToday").toString()));
                                mTvSelfEnStorage.setText(localLoads + "kWh");
                                String localLoadsStorage = arrayObject.get("useStorageToday").toString();
                                String localLoadsUser = arrayObject.get("useUserToday").toString();
                                String localLoadsGrid = arrayObject.get("useGridToday").toString();

                                String localLoadsStoragePer = MyUtils.mathPercent(localLoads, localLoadsStorage);
                                String localLoadsUserPer = MyUtils.mathPercent(localLoads, localLoadsUser);
                                String localLoadsGridPer = MyUtils.mathPercent(localLoads, localLoadsGrid);
                                mTvSelf1EnStorage.setText(localLoadsStorage + "kWh/" + localLoadsStoragePer);
                                mTvSelf2EnStorage.setText(localLoadsGrid + "kWh/" + localLoadsGridPer);
                                mTvSelf3EnStorage.setText(localLoadsUser + "kWh/" + localLoadsUserPer);

                                // Same zero-total handling and stacking as the PV bar, applied to
                                // local load: storage, then user, with grid as the rest.
                                if (localLoads == 0) {
                                    MyUtils.showAllView(mPBarSelfEnStorageTop);
                                    mTvSelf1PerEnStorage.setText("0%");
                                    mTvSelf2PerEnStorage.setText("0%");
                                    mPBarSelfEnStorage.setProgress(0);
                                    mPBarSelfEnStorage.setSecondaryProgress(0);
                                } else {
                                    MyUtils.hideAllView(View.INVISIBLE, mPBarSelfEnStorageTop);//隐藏
                                    mTvSelf1PerEnStorage.setText(localLoadsStoragePer);
                                    mTvSelf2PerEnStorage.setText(localLoadsGridPer);

                                    float self1Pro = (Float.parseFloat(localLoadsStorage) / localLoads * mPBarSelfEnStorage.getMax());
                                    mPBarSelfEnStorage.setSecondaryProgress(Math.round(self1Pro));

                                    float self3Pro = (Float.parseFloat(localLoadsUser) / localLoads * mPBarSelfEnStorage.getMax());
                                    if (self1Pro < 0) self1Pro = 0;
                                    mPBarSelfEnStorage.setProgress(Math.round(self1Pro + self3Pro));
                                }
                                //曲线图---------------------------------------
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                } else {
                                    dataList.clear();
                                }
                                // One empty series per curve line. The 4 must match the count
                                // passed to parseLineChartData and setLineChartData.
                                for (int i = 0; i < 4; i++) {
                                    dataList.add(new ArrayList<Entry>());
                                }
                                dataList = MyUtils.parseLineChartData(dataList, arrayObject.getJSONObject("chartData"), 4);
                                // The trimmed list is what gets drawn. dataList keeps the full
                                // parsed series.
                                newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                MyUtils.setLineChartData(mContext, mLineCEnStorage, newDataList, colorsStorage, colors_aStorage, 4, R.color.highLightColor);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {
                        // Only the spinner is reset on error; all views keep their previous
                        // values.
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    }
                });
            }
        }

        /**
         * Same flow as the 3k refresh, but the caller chooses the URL. Fields are read through
         * SPFBarChartBean, and the two bars show charge and discharge instead of production and
         * load.
         */
        private void refreshEnergyProStorage5k(String urls, final String dateToday, final int dateType) {
            mTvEnSotrage5kTime.setText(dateToday);
            if (!TextUtils.isEmpty(Fragment1Field.sn)) {
                PostUtil.post(urls, new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("plantId", Cons.plant);
                        params.put("storageSn", Fragment1Field.sn);
                        params.put("date", dateToday);
                        params.put("type", String.valueOf(dateType));
                    }

                    @Override
                    public void success(String json) {
                        try {
                            swipeRefresh.setRefreshing(false);
                            JSONObject object = new JSONObject(json);
                            if (object.getInt("result") == 1) {
                                JSONObject arrayObject = object.getJSONObject("obj");
                                SPFBarChartBean bean = new Gson().fromJson(arrayObject.toString(), SPFBarChartBean.class);
                                // Falls back to an empty bean so the getters below can still be
                                // called.
                                if (bean == null) bean = new SPFBarChartBean();
                                //一、充电
                                float epvTotalToday = Float.parseFloat(bean.geteChargeTotal());
                                mTvEpvEnSotrage5k.setText(epvTotalToday + "kWh");
                                String epvBatAllToday = bean.geteCharge();
                                String epvGridTotalToday = bean.geteAcCharge();

                                //获取比值
                                String epvBatAllTodayPer = MyUtils.mathPercent(epvTotalToday, epvBatAllToday);
                                String epvGridTotalPer = MyUtils.mathPercent(epvTotalToday, epvGridTotalToday);

                                mTvEpv1EnSotrage5k.setText(epvBatAllToday + "kWh/" + epvBatAllTodayPer);
                                mTvEpv2EnSotrage5k.setText(epvGridTotalToday + "kWh/" + epvGridTotalPer);

                                // A zero charge total would divide by zero, so both layers are
                                // cleared instead.
                                if (epvTotalToday == 0) {
                                    mTvEpv1PerEnSotrage5k.setText("0%");
                                    mTvEpv2PerEnSotrage5k.setText("0%");
                                    mPBarEpvEnSotrage5k.setProgress(0);
                                    mPBarEpvEnSotrage5k.setSecondaryProgress(0);
                                } else {
                                    mTvEpv1PerEnSotrage5k.setText(epvBatAllTodayPer);
                                    mTvEpv2PerEnSotrage5k.setText(epvGridTotalPer);
                                    // Here the primary layer always fills the bar and the
                                    // secondary layer covers the battery share. The visible
                                    // remainder is the AC share. Example: total 8, battery 6, max
                                    // 100 gives secondary 75 and primary 100.
                                    mPBarEpvEnSotrage5k.setProgress(mPBarEpvEnSotrage5k.getMax());
                                    float epv1Pro = (Float.parseFloat(epvBatAllToday) / epvTotalToday * mPBarEpvEnSotrage5k.getMax());
                                    mPBarEpvEnSotrage5k.setSecondaryProgress(Math.round(epv1Pro));
                                }
                                //二、放电
                                float localLoadsTotalToday = Float.parseFloat(bean.geteDisChargeTotal());
                                mTvSelfEnSotrage5k.setText(localLoadsTotalToday + "kWh");
                                String localLoadsUpsBatToday = bean.geteDisCharge();
                                String localLoadsUpsGridToday = bean.geteAcDisCharge();

                                //获取比值
                                String localLoadsUpsBatTodayPer = MyUtils.mathPercent(localLoadsTotalToday, localLoadsUpsBatToday);
                                String localLoadsUpsGridTodayPer = MyUtils.mathPercent(localLoadsTotalToday, localLoadsUpsGridToday);
                                mTvSelf1EnSotrage5k.setText(localLoadsUpsBatToday + "kWh/" + localLoadsUpsBatTodayPer);
                                mTvSelf2EnSotrage5k.setText(localLoadsUpsGridToday + "kWh/" + localLoadsUpsGridTodayPer);
                                // Same layout as the charge bar: battery discharge as the
                                // secondary layer, AC discharge as the rest.
                                if (localLoadsTotalToday == 0) {
                                    mTvSelf1PerEnSotrage5k.setText("0%");
                                    mTvSelf2PerEnSotrage5k.setText("0%");
                                    mPBarSelfEnSotrage5k.setProgress(0);
                                    mPBarSelfEnSotrage5k.setSecondaryProgress(0);
                                } else {
                                    mTvSelf1PerEnSotrage5k.setText(localLoadsUpsBatTodayPer);
                                    mTvSelf2PerEnSotrage5k.setText(localLoadsUpsGridTodayPer);
                                    mPBarSelfEnSotrage5k.setProgress(mPBarSelfEnSotrage5k.getMax());
                                    float self1Pro = (Float.parseFloat(localLoadsUpsBatToday) / localLoadsTotalToday * mPBarSelfEnSotrage5k.getMax());
                                    mPBarSelfEnSotrage5k.setSecondaryProgress(Math.round(self1Pro));
                                }
                                //曲线图只在 dateType 为 0 时刷新
                                if (dateType == 0) {
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    } else {
                                        dataList.clear();
                                    }
                                    // Five series here against four otherwise. Counts, parse size
                                    // and palettes change together.
                                    if (scolarType == 4) {
                                        for (int i = 0; i < 5; i++) {
                                            dataList.add(new ArrayList<Entry>());
                                        }
                                        dataList = MyUtils.parseLineChartData(dataList, arrayObject.getJSONObject("chartData"), 5);
                                        newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                        MyUtils.setLineChartData(mContext, mLineCEnSotrage5k, newDataList, colorsStorage_sacolar, colors_aStorage5k_sacolar, 5, R.color.highLightColor);
                                    } else {
                                        for (int i = 0; i < 4; i++) {
                                            dataList.add(new ArrayList<Entry>());
                                        }
                                        dataList = MyUtils.parseLineChartData(dataList, arrayObject.getJSONObject("chartData"), 4);
                                        newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                        MyUtils.setLineChartData(mContext, mLineCEnSotrage5k, newDataList, colorsStorage5k, colors_aStorage5k, 4, R.color.highLightColor);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {
                        if (swipeRefresh != null)
                            swipeRefresh.setRefreshing(false);
                    }
                });
            }
        }

        //SOC/CDS(mix)
        private void refreshStorageEnergyMix(final String dateToday) {
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postMixEnergy, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("mixId", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // Compared as a string so that both a numeric 1 and the string "1" count
                        // as success.
                        if ("1".equals(object.get("result").toString())) {
                            JSONObject arrayObject = object.getJSONObject("obj");
                            // getJSONObject throws when a key is absent. A missing socData
                            // therefore also skips the CDS update, because CDS is handled after
                            // SOC.
                            JSONObject socData = arrayObject.getJSONObject("socData");
                            setSocDataMix(socData);
                            JSONObject cdsData = arrayObject.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Login and network errors are ignored, so the mix charts keep their last data.
                @Override
                public void LoginError(String msg) {
                }
            });
        }
    }

}
