package com.welbedex.shinephone.server.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RadioGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.EnergyOverviewBean;
import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.ammeter.AmeterEnergyOverViewbean;
import com.welbedex.shinephone.server.bean.ammeter.AmmeterStatusBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyOverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.v2.Fragment1Field;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bound by ButterKnife, so it is null before binding and after unbinding. The null checks in
     * the error callbacks guard against that.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Raw status JSON for device types 3 and 21. resetAnimin replays their animation from it only
     * when it is non-empty.
     */
    private String storage5kJson;
    /**
     * Checked only by the SK overview. A value of 4 adds the to-grid row, so that list has six
     * rows instead of five.
     */
    private int scolarType;
    /**
     * Passed to the inverter animation for device type 0.
     */
    private boolean mIsPower;
    private boolean isMasterOne;

    /**
     * Starts as an empty bean rather than null, so the meter branch in resetAnimin can animate
     * before any meter status is stored.
     */
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();
    private boolean isNeedResetAnim = false;



    // Refreshes the energy overview figures for each device type and resets the device animations.
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        /**
         * Picks which overview rows refreshEnergyOverviewStorage builds and which animation
         * resetAnimin replays. Types handled here are 0, 1, 2, 3, 4, 7, 19, 21, 100 and 200.
         */
        private int mNowDeviceType;

        private StorageStatusBean storage3kBean;
        private MixStatusBean mixBean;


        /**
         * Posts plantId and storageSn. The row count depends on the device type: 21 gives six
         * rows, 3 gives five, 1 gives two, and any other type gives four. Each row is
         * "today/total", so epvToday 2.5 and epvTotal 120 give "2.5/120".
         */
        private void refreshEnergyOverviewStorage() {
            PostUtil.post(new Urlsutil().postEnergyOverviewData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String s) {
                    try {
                        // Stopped before parsing, so a reply that fails to parse still ends the
                        // spinner.
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        // Only result "1" updates the rows. Any other result leaves the previously
                        // shown rows in place. A missing "result" key throws and lands in the
                        // catch below.
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            // A JSON null "obj" becomes the string "null", and Gson returns null
                            // for it, hence the bean check.
                            EnergyOverviewBean bean = new Gson().fromJson(obj, EnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                switch (mNowDeviceType) {
                                    case 21:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        list.add(bean.geteToGridToday() + "/" + bean.geteToGridTotal());
                                        list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        list.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());
                                        break;
                                    case 1:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        break;
                                    // Same as type 21 minus the to-grid row, so the charge row
                                    // moves up to fifth place.
                                    case 3:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());

                                        list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        list.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());
                                        break;
                                    default:
                                        list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        break;
                                }
                                setRvStorageOverviewData(list);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                        if ( swipeRefresh != null){
                    swipeRefresh.setRefreshing(false);
                }
                }
            });
        }

        /**
         * Same request shape as the plain storage overview but against the SK endpoint. Row order
         * is PV, discharge, to-user, optional to-grid, use, charge.
         */
        private void refreshEnergyOverviewStorageSK() {
            PostUtil.post(new Urlsutil().postSkEnergyOverviewData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String s) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            EnergyOverviewBean bean = new Gson().fromJson(obj, EnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());

                                list.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                list.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                // The to-grid row must sit between the to-user and use-energy
                                // rows, so this check cannot move after them.
                                if (scolarType == 4) {
                                    list.add(bean.geteToGridToday() + "/" + bean.geteToGridTotal());
                                }


                                list.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                list.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());
                                setRvStorageOverviewData(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * The mix serial is sent as "mixId". The five rows are PV, discharge, charge, to-grid and
         * local load; charge comes third here, unlike the storage lists where it is last.
         */
        private void refreshEnergyOverviewMix() {
            PostUtil.post(new Urlsutil().postMixEnergyOverview, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String s) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            MixEnergyOverviewBean bean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());

                                list.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());

                                list.add(bean.getEchargetoday() + "/" + bean.getEchargetotal());
                                list.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());

                                list.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());

                                setRvStorageOverviewData(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }


        /**
         * Uses the inverter PV figures instead of plain PV, and has no charge row, so four rows.
         */
        private void refreshEnergyOverviewSpa() {
            PostUtil.post(Urlsutil.postEnergyOverview_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String s) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();

                            MixEnergyOverviewBean bean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> list = new ArrayList<>();
                                // PV row for SPA comes from the inverter counters, not
                                // getEpvToday/getEpvTotal.
                                list.add(bean.getEpvInverterToday() + "/" + bean.getEpvInverterTotal());

                                list.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());

                                list.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());

                                list.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());

                                setRvStorageOverviewData(list);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Sends only plantId. The whole reply is parsed as the bean, with no "result" or "obj"
         * unwrapping, so any reply Gson can map fills the four rows.
         */
        private void refreshEnergyOverviewAmeter() {
            PostUtil.post(Urlsutil.postGetMaxAmmeterOverView(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    try {
                        AmeterEnergyOverViewbean viewbean = new Gson().fromJson(s, AmeterEnergyOverViewbean.class);
                        if (viewbean != null) {
                            List<String> list = new ArrayList<>();
                            list.add(viewbean.getEpvToday() + "/" + viewbean.getEpvTotal());
                            list.add(viewbean.getEtoGridToday() + "/" + viewbean.getEtoGridTotal());
                            list.add(viewbean.getElocalLoadToday() + "/" + viewbean.getElocalLoadTotal());
                            // Fourth row is grid power, which appears in no other overview list.
                            list.add(viewbean.getGridPowerToday() + "/" + viewbean.getGridPowerTotal());
                            setRvStorageOverviewData(list);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }


        /**
         * The mix serial is sent as "id". A master device gets three rows (PV, discharge, charge)
         * shown by showEnergyOverviewForModMidTl3xhSync. A standalone device gets five rows in the
         * regular list.
         */
        private void refreshEnergyOverviewTlxh() {
            PostUtil.post(Urlsutil.postEnergyOverview_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if ("1".equals(jsonObject.get("result").toString())) {
                            String obj = jsonObject.get("obj").toString();
                            MixEnergyOverviewBean bean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> list = new ArrayList<>();

                                list.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                list.add(bean.getEdischargeToday() + "/" + bean.getEdischargeTotal());
                                // The to-grid and local-load rows exist only for standalone
                                // devices and must stay before the charge row, which is always
                                // last.
                                if (!bean.isMasterOne()) {
                                    list.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                    list.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                }
                                list.add(bean.getEchargetoday() + "/" + bean.getEchargetotal());

                                 // Master devices use a separate display path, not the regular
                                 // overview list.
                                 if (bean.isMasterOne()) {//主设备
                                        showEnergyOverviewForModMidTl3xhSync(list);
                                    } else {//独立设备
                                        setRvStorageOverviewData(list);
                                    }
                            }
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String s) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Replays the animation for the current device type from the cached status, after a 200 ms
         * delay. new Handler() binds to the calling thread's Looper, so this must be called on a
         * thread that has one.
         */
        private void resetAnimin() throws Exception {

            // Cleared when the replay is scheduled, not after it runs.
            isNeedResetAnim = false;

            new Handler().postDelayed(() -> {
                // The type is read when the delayed block runs, so a type change within the 200 ms
                // animates the new type. Types not listed here do nothing.
                switch (mNowDeviceType) {
                    case 0:
                        animInvPower(mIsPower);
                        break;

                    case 1:
                    case 2:
                        if (storage3kBean != null) {
                            startStorageAnim(storage3kBean);
                        }
                        break;

                    case 3:
                    // Types 3 and 21 share the cached JSON. The type is passed through so the
                    // parser can tell them apart.
                    case 21:
                        if (!TextUtils.isEmpty(storage5kJson))
                            parseSpf5kSysStatus(storage5kJson, mNowDeviceType);
                        break;

                    // Types 4, 7, 19 and 200 all read mixBean, so it holds whichever mix-family
                    // status was stored last.
                    case 4:
                        if (mixBean != null) {
                            initMixAnimAndUi(mixBean);
                        }
                        break;

                    case 7:
                        if (mixBean != null) {
                            initSpa3000AnimAndUi(mixBean);
                        }
                        break;

                    case 100:
                        //电表计
                        if (ammterBean != null) {
                            initAmeterAnimAndUi(ammterBean);
                        }
                        break;

                    // Types 19 and 200 share the TLXH animation.
                    case 19:
                    case 200:
                        if (mixBean != null) {
                            initTLXHAnimAndUi(mixBean);
                        }
                        break;
                }
            }, 200);
        }


    }
}
