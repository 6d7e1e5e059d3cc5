package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ammeter.AmmeterStatusBean;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceEnum;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home-page fragment. The header views and the per-device status requests live in
 * HeaderViewHolder, which reads the selected device through minPos and mDeviceList.
 */
public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Context mContext;
    private VppDeviceEnum vppDeviceSystem;
    private boolean isMasterOne;
    public HeaderViewHolder mHolder;
    private List<ShineDeviceBean> mDeviceList;
    /**
     * -1 means no device is selected. Every use of mDeviceList.get(minPos) relies on this being a
     * valid index.
     */
    private int minPos = -1;
    private String invTodayPpv;
    private boolean mIsPower;
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();
    /**
     * In the ammeter view, index 0 marks active states and index 2 greys out offline or disabled
     * states.
     */
    private String[] mMixColors = {"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        public Chart nowChart;
        public List<String> xTitles = new ArrayList<>();
        public List<String> units = new ArrayList<>();
        private List<ArrayList<Entry>> socList;
        private MixStatusBean mixBean;
        List<String> barLables;
        @BindView(R.id.barCBatEnMix)
        public BarChart mBarCBatEnMix;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.tvSysAmterPV)
        AutoFitTextViewTwo mTvSysAmterPV;
        @BindView(R.id.tvSysAmterGrid)
        AutoFitTextViewTwo mTvSysAmterGrid;
        @BindView(R.id.tvSysAmterHome)
        AutoFitTextViewTwo mTvSysAmterHome;
        @BindView(R.id.tvSysAmterFlux)
        AutoFitTextViewTwo mTvSysAmterFlux;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        public TextView mTvSysTitle1Status;
        @BindView(R.id.tvRealTimePowerEnAmeter)
        TextView mTvRealTimePowerEnAmeter;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;

        private void setSocDataStorage3k(JSONObject socDataObj) throws Exception {
            if (this.socList == null) {
                this.socList = new ArrayList<>();
            } else {
                this.socList.clear();
            }
            // Seed exactly one empty series, so the parser fills a single SOC line. Its result
            // replaces socList rather than filling it in place.
            this.socList.add(new ArrayList());
            this.socList = MyUtils.parseLineChart1Data(this.socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, this.mLineCSocEnStorage, this.socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        private void setSocDataStorage5k(JSONObject socDataObj) throws Exception {
            if (this.socList == null) {
                this.socList = new ArrayList<>();
            } else {
                this.socList.clear();
            }
            this.socList.add(new ArrayList());
            this.socList = MyUtils.parseLineChart1Data(this.socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, this.mLineCSocEnSotrage5k, this.socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        public void setCdsDataMix(JSONObject cdsDataObj) throws JSONException {
            // barYList is a static field shared by the Mix, 5k and 3k setters. Each call clears
            // and refills it, so whichever chart was set last owns its contents.
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            //先初始化
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList());
            }
            //在赋值
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            // nowChart and its titles only follow the Mix bar chart while it is visible, so a
            // hidden chart never becomes the current one.
            if (mHolder.mBarCBatEnMix.getVisibility() == View.VISIBLE) {
                mHolder.nowChart = mHolder.mBarCBatEnMix;
                mHolder.xTitles = new ArrayList<>();
                mHolder.units = new ArrayList<>();
                // Titles come from barLables by the same index, so barLables needs at least
                // barYList.size() entries (2 here). Otherwise get throws. Each series gets the
                // unit "kWh".
                for (int i = 0; i < Fragment1Field.barYList.size(); i++) {
                    xTitles.add(barLables.get(i));//设置x轴的标题
                    units.add("kWh");
                }

            }
            setBarChart2Data(mBarCBatEnMix, Fragment1Field.barYList, 2);
        }

        private void setCdsDataSotrage5k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            //先初始化
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList());
            }
            //在赋值
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);

            // No titles or units are set for the 5k chart, only nowChart.
            if (mHolder.mBarCBatEnSotrage5k.getVisibility() == View.VISIBLE) {
                mHolder.nowChart = mHolder.mBarCBatEnSotrage5k;
            }

            setBarChart2DataStorage(mBarCBatEnSotrage5k, Fragment1Field.barYList, 2);
        }

        private void setCdsDataStorage3k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            //先初始化
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList());
            }
            //在赋值
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2DataStorage(mBarCBatEnStorage, Fragment1Field.barYList, 2);
        }

        private void getMixSysStatus() {
            // With no device selected the title keeps its old text, but the request is still sent.
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(new Urlsutil().postMixSystemStatus_KW, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                    map.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int pW = jsonObject.getInt("result");
                        // Only result == 1 updates the view. Any other result, a missing "result"
                        // or bad JSON is swallowed by the catch below, and the previous state
                        // stays on screen.
                        if (pW == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class);
                            initMixAnimAndUi(mixBean);
                            if (WebSocketHelper.isSupportVpp(vppDeviceSystem)) {
                                // This runs after the UI has already been updated. If minPos is -1
                                // here, get throws and the catch ends the handler without starting
                                // VPP data.
                                String serialNum = mDeviceList.get(minPos).getDeviceSn();//获取Vpp数据
                                WebSocketHelper.startGetVppData(serialNum, AppPage.Fragment1V3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        private void getSpa3KSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_SPA3k_KW(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                    map.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int pW = jsonObject.getInt("result");
                        if (pW == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class);
                            initSpa3000AnimAndUi(mixBean);
                            if (WebSocketHelper.isSupportVpp(vppDeviceSystem)) {
                                String serialNum = mDeviceList.get(minPos).getDeviceSn();//获取Vpp数据
                                WebSocketHelper.startGetVppData(serialNum, AppPage.Fragment1V3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }

        private void getTLXHSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean deviceBean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(deviceBean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_TLX(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                    // The TLX endpoint takes the mix serial number under the key "id", not
                    // "mixId".
                    map.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int pW = jsonObject.getInt("result");
                        if (pW == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixStatusBean.class);
                            // isMasterOne is cached before the UI is built from the same bean.
                            isMasterOne = mixBean.isMasterOne();
                            initTLXHAnimAndUi(mixBean);
                            if (WebSocketHelper.isSupportVpp(vppDeviceSystem)) {
                                String serialNum = mDeviceList.get(minPos).getDeviceSn();//获取Vpp数据
                                WebSocketHelper.startGetVppData(serialNum, AppPage.Fragment1V3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(final String error) {

                }
            });
        }

        private void getInvStatus() {
            // An empty value counts as no power. Otherwise any value above zero counts, so "0.5"
            // gives true and "0" gives false. A non-numeric string throws NumberFormatException,
            // and nothing here catches it.
            if (TextUtils.isEmpty(invTodayPpv)) {
                mIsPower = false;
            } else {
                mIsPower = Float.parseFloat(invTodayPpv) > 0;
            }
            animInvPower(mIsPower);
        }

        private void getAmmeterMaxSysStatus() {
            mTvSysTitle1Sn.setText(R.string.m484电表);
            PostUtil.post(Urlsutil.postGetMaxAmmeterSystemStatus(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("plantId", Cons.plant);
                }

                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // The whole response is mapped to the bean with no "result" check.
                        ammterBean = gson.fromJson(jsonObject.toString(), AmmeterStatusBean.class);
                        initAmeterAnimAndUi(Fragment1V3.this.ammterBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }


        private void initAmeterAnimAndUi(AmmeterStatusBean bean) {
            // Reset every ammeter animation first. The online or offline state is decided again at
            // the end.
            animAmeterNo();
            // A missing lost or ammeterStatus defaults to "true", so a bean without both fields
            // shows as offline.
            String lost = !TextUtils.isEmpty(bean.getLost()) ? bean.getLost() : "true";
            String ammeterStatus = !TextUtils.isEmpty(bean.getAmmeterStatus()) ? bean.getAmmeterStatus() : "true";
            //系统
            String status, statusColor;
            // The checks use contains, not equals. Both "true" means offline, both "false" means
            // on-grid, and any mix means off-grid.
            if (lost.contains("true") && ammeterStatus.contains("true")) {
                status = getString(R.string.不在线);
                statusColor = mMixColors[2];
            } else if (lost.contains("false") && ammeterStatus.contains("false")) {
                status = getString(R.string.m206并网工作中);
                statusColor = mMixColors[0];
            } else {
                status = getString(R.string.m207离网工作中);
                statusColor = mMixColors[0];
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m系统状态), statusColor, status, "")));
            //防逆流fnl
            String fnl, fLStatusColor;
            // Only the exact string "1" enables anti-backflow and shows its views. Null or
            // anything else hides them with GONE.
            if ("1".equals(bean.getFnl())) {
                fnl = getString(R.string.m205已开启);
                fLStatusColor = mMixColors[0];
                MyUtils.showAllView(mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            } else {
                fnl = getString(R.string.m206已关闭);
                fLStatusColor = mMixColors[2];
                MyUtils.hideAllView(View.GONE, mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            }
            mTvSysAmterFlux.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m防逆流), fLStatusColor, fnl, "")));
            //光伏
            String activeP = bean.getPactouser();//取电功率
            String activePb = bean.getPacToUser();//馈电功率
            String pLocalLoad = bean.getPLocalLoad();//本地功率
            String pVPower = bean.getPvPower();//光伏功率
            String fnlP = bean.getFnlP();//逆流功率
            // An empty power string becomes 0. A non-numeric one throws, and the catch in the
            // request handler stops every UI update after that point.
            double pactouser = !TextUtils.isEmpty(activeP) ? Double.parseDouble(activeP) : 0d; //取电功率
            double pactouserb = !TextUtils.isEmpty(activePb) ? Double.parseDouble(activePb) : 0d; //馈电功率
            double fnlPower = !TextUtils.isEmpty(fnlP) ? Double.parseDouble(fnlP) : 0d; //逆流功率
            //负载功率
            double pLocalLoadPower = !TextUtils.isEmpty(pLocalLoad) ? Double.parseDouble(pLocalLoad) : 0d;
            double pVPowerPower = !TextUtils.isEmpty(pVPower) ? Double.parseDouble(pVPower) : 0d;
            if (pVPowerPower > 0) {
                animAmterPpv();
            } else {
                animAmterNoPpv();
            }
            // The power is shown through double-to-string concatenation, so 1500 is displayed as
            // "1500.0".
            mTvSysAmterPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0], "" + pVPowerPower, "W")));
            //实时功率
            String roundByScaleMethodPV = MyUtils.roundDouble2String(pVPowerPower, 2);
            // Unlike the other powers, this one has no empty default. A null or empty value throws
            // here, which skips the load and grid updates below.
            String pvPowerKW = MyUtils.roundDouble2String(Double.parseDouble(bean.getPvPowerKW()), 2);
            mTvRealTimePowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m光伏实时功率), "#00a911", pvPowerKW + "kW", "")));

            //负载
            if (pLocalLoadPower > 0) {
                animAmeterUserLoad();
            } else {
                animAmeterNoLoad();
            }
            mTvSysAmterHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0], "" + pLocalLoadPower, "W")));

            //馈电
            if (pactouserb > 0) {
                animAmeterPacToGrid();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], "" + pactouserb, "W")));
            } else if (pactouser > 0) {
                //电网，取电功率
                animAmeterGridToPac();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0], "" + pactouser, "W")));
            } else {
                animAmeterNoGrid();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0], "0.0", "W")));
            }

            // This repeats the offline test from the status line. Running last, it sets the
            // overall online or offline animation after the individual flows.
            if (!TextUtils.isEmpty(lost) && lost.contains("true") && ammeterStatus.contains("true")) {
                animAmeterNo();
            } else {
                animaAmeterYes();
            }

        }
    }
}
