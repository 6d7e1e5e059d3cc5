/*
 * Shows a charger's charging history and its reservation records in two ViewPager tabs, each a
 * paginated RecyclerView filled from JSON POST requests. The charger comes from the "chargepile"
 * intent extra; its charge id goes into every request and its symbol is copied onto each loaded
 * row. Each list keeps its own page counter and last-page flag. Pull-to-refresh, load-more and
 * applying a filter reset or advance these values, and the response handlers step the page back
 * when a page comes back empty or fails. The filter button has the view model fetch the user list,
 * and that LiveData opens a popup whose choices are kept in the set and show fields and reused by
 * refresh and by PDF export. The export result is then downloaded and shared.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityChargingRecoderBinding;
import com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel.ChargeHistoryViewModel;
import com.welbedex.shinephone.server.activity.smarthome.pop.PopRecoderFilter;
import com.welbedex.shinephone.server.adapter.smarthome.ChargeReservation;
import com.welbedex.shinephone.server.adapter.smarthome.ChargingRecordAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.ReservationAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.ViewPagerAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingRecordBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.download.DownloadUtils;
import com.welbedex.shinephone.util.download.FileDownLoadManager;
import com.welbedex.shinephone.util.download.ShareFileUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomLoadMoreView;
import com.welbedex.shinephone.view.LinearDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener,Toolbar.OnMenuItemClickListener {
    private ActivityChargingRecoderBinding binding;
    private ChargingRecordAdapter mChargeRecordAdapter;
    private ChargingBean.DataBean mCurrentPile;
    private RecyclerView mRlvChargeHistory;
    /**
     * One-based page of charge history last requested; it is stepped back after an empty or failed
     * page so the next load-more asks for the same number again.
     */
    private int currentPage = 1;
    /**
     * Shared by both lists; a page with fewer rows than this marks that list as finished.
     */
    private int pageSize = 30;
    /**
     * When true the history load-more listener ends paging instead of sending a request.
     */
    private boolean isLastPage = false;
    public ChargeHistoryViewModel viewModel;
    private ViewPagerAdapter mSceneViewPagerAdapter;
    private ReservationAdapter mReservationAdapter;
    private RecyclerView mRlvSchedule;
    /**
     * Reservation-list counterparts of currentPage and isLastPage, kept separate so paging one tab
     * does not move the other.
     */
    private int schedulePage = 1;
    private boolean scheduleLast = false;
    /**
     * Time filter in "start&end" form, sent as "time"; empty means no time filter and the key is
     * left out.
     */
    public String setTime = "";
    /**
     * User and charge-mode filters, sent as userList and chargeModeList; a null or empty list
     * leaves its key out of the request.
     */
    public List<String> setUser;
    public List<String> setChargeMode;
    public String showTime = "";
    /**
     * Display text for the chosen filters, handed back to the popup so it reopens showing the
     * current selection.
     */
    public String showUser;
    public String showChargeMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChargingRecoderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // NewInstanceFactory builds the view model with its no-argument constructor, and scoping
        // it to this activity keeps one instance across recreation.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ChargeHistoryViewModel.class);
        initToobar(binding.headerView.toolbar);
        binding.headerView.tvTitle.setText(R.string.m充电记录);
        binding.headerView.toolbar.inflateMenu(R.menu.onitem_menu);
        binding.headerView.toolbar.setOnMenuItemClickListener(this);
        binding.srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // Refreshes only the list on the visible page, resetting that list's page and flag first
        // so the response replaces the rows instead of adding to them.
        binding.srlPull.setOnRefreshListener(() -> {
            try {
                // 联网操作
                if (binding.viewPager.getCurrentItem() == 1) {
                    schedulePage = 1;
                    scheduleLast = false;
                    getSchedule();
                } else {
                    currentPage = 1;
                    isLastPage = false;
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Every request reads the charge id from mCurrentPile, so this screen expects the extra to
        // hold a JSON charger object.
        String chargepile = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(chargepile)) {
            mCurrentPile = new Gson().fromJson(chargepile, ChargingBean.DataBean.class);
        }
        // Page order matters: index 0 is history and index 1 is reservations, and the refresh, tab
        // and filter checks test for position 1.
        List<View> list = new ArrayList<>();
        View historyView = LayoutInflater.from(this).inflate(R.layout.view_charge_history, null, false);
        View scheduleView = LayoutInflater.from(this).inflate(R.layout.view_charge_schedule, null, false);
        list.add(historyView);
        list.add(scheduleView);
        mSceneViewPagerAdapter = new ViewPagerAdapter(list);
        binding.viewPager.setAdapter(mSceneViewPagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, mRlvChargeHistory, false);
        View emptyViewSchedule = LayoutInflater.from(this).inflate(R.layout.empty_view, mRlvSchedule, false);
        // 充电记录列表
        mRlvChargeHistory = historyView.findViewById(R.id.rlv_charge_history);
        mRlvChargeHistory.setLayoutManager(new LinearLayoutManager(this));
        // One divider, sized from a dimension resource and drawn in white, is reused by both
        // lists.
        int dimension = getResources().getDimensionPixelSize(R.dimen.xa16);
        LinearDivider linearDivider = new LinearDivider(this, 1, dimension, ContextCompat.getColor(this, R.color.white));
        mRlvChargeHistory.addItemDecoration(linearDivider);
        mChargeRecordAdapter = new ChargingRecordAdapter(new ArrayList<>());
        mChargeRecordAdapter.setEmptyView(emptyView);
        mRlvChargeHistory.setAdapter(mChargeRecordAdapter);
        mChargeRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        // While pages remain, load-more advances currentPage and calls refresh, which appends
        // because the page is above 1; otherwise it just ends the footer.
        mChargeRecordAdapter.setOnLoadMoreListener(() -> {
            if (isLastPage) {
                mChargeRecordAdapter.loadMoreEnd();
            } else {
                currentPage++;
                refresh();
            }
        }, mRlvChargeHistory);
        //预约记录列表
        mRlvSchedule = scheduleView.findViewById(R.id.rlv_charge_sechdule);
        mRlvSchedule.setLayoutManager(new LinearLayoutManager(this));
        mRlvSchedule.addItemDecoration(linearDivider);
        mReservationAdapter = new ReservationAdapter(R.layout.item_charge_schedule, new ArrayList<>());
        mReservationAdapter.setEmptyView(emptyViewSchedule);
        mRlvSchedule.setAdapter(mReservationAdapter);
        mReservationAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Same paging rule for reservations; getSchedule declares JSONException, so the call is
        // wrapped here.
        mReservationAdapter.setOnLoadMoreListener(() -> {
            if (scheduleLast) {
                mReservationAdapter.loadMoreEnd();
            } else {
                schedulePage++;
                try {
                    getSchedule();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, mRlvSchedule);
        // setupWithViewPager fills tabs from the adapter, so they are removed and rebuilt with the
        // two titles in the same order as the pages.
        binding.tabTitle.setupWithViewPager(binding.viewPager);
        String[] titles = {getString(R.string.m充电记录),
                getString(R.string.appointment_record)};
        binding.tabTitle.removeAllTabs();
        for (String string : titles) {
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(string);
            binding.tabTitle.addTab(tab);
        }
        // Runs each time the view model posts the user list, which happens after a filter click.
        // The popup height fills the root minus the header and the filter bar, so the popup sits
        // just below the bar.
        viewModel.getUserLiveData().observe(this, strings -> {
            int popHeight = binding.llRoot.getHeight() - binding.headerView.headerView.getHeight() - binding.llFilter.getHeight();
            PopRecoderFilter.ChargeRecoderFilterBean filterBean = new PopRecoderFilter.ChargeRecoderFilterBean();
            filterBean.setTime = setTime;
            filterBean.setUser = setUser;
            filterBean.setChargeMode = setChargeMode;
            try {
                // Turns the stored "start&end" filter into display text: each half has "-"
                // replaced by "/", and the halves are joined with "-". A value without "&" throws
                // on split[1] and is caught, leaving showTime unset.
                if (!TextUtils.isEmpty(setTime)) {
                    String[] split = setTime.split("&");
                    String st = split[0];
                    String et = split[1];
                    st = st.replaceAll("-", "/");
                    et = et.replaceAll("-", "/");
                    filterBean.showTime = st + "-" + et;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            filterBean.showChargeMode = showChargeMode;
            filterBean.showUser = showUser;
            binding.tvFilter.setSwitch(true);
            // Applying the popup stores the new filters and reloads history from page 1;
            // dismissing it turns the filter toggle back off.
            PopRecoderFilter.show(this, popHeight, binding.llFilter, filterBean, strings, bean -> {
                setTime = bean.setTime;
                setUser = bean.setUser;
                setChargeMode = bean.setChargeMode;
                showChargeMode = bean.showChargeMode;
                showUser = bean.showUser;
                currentPage = 1;
                isLastPage = false;
                refresh();
            }).setOnDismissListener(() -> binding.tvFilter.setSwitch(false));
        });
        binding.tvFilter.setOnClickListener(v -> {
            // Reservations have no filter, so on tab 1 only a toast is shown and no user list is
            // fetched.
            if (binding.tabTitle.getSelectedTabPosition() == 1) {
                //预约不支持过滤
                toast(R.string.not_support_appiontment);
                return;
            }
            viewModel.getChargeRecordUserId(SmartHomeUtil.getChargingUserName(), mCurrentPile.getChargeId(), getLanguage());
        });
        // Only history is loaded at start; reservations load the first time their tab is selected.
        refresh();
        initData();
    }

    private void initData() {
        // A first value of 0 means the export worked and the second value is a path appended to
        // the charger server base URL; any other code treats the second value as a message to
        // show.
        viewModel.getMeterPowerLiveData().observe(this, res -> {
            if (res.first == 0) {
                List<String> paths = new ArrayList<>();
                paths.add(SmartHomeUrlUtil.getChagerServer() + res.second);
                download(paths);
            } else {
                Mydialog.Dismiss();
                toast(res.second);
            }
        });
    }

    public void download(List<String> paths) {
        // The progress dialog opens on start and closes on finish or error; the finished file's
        // path is passed to the share helper.
        DownloadUtils.downloadFileByService(this, paths, new FileDownLoadManager.DownloadCallback() {
            @Override
            public void setMax(long max) {
            }

            @Override
            public void onStart() {
                Mydialog.Show(ChargeHistoryActivity.this);
            }

            @Override
            public void onProgress(float progress, int max, int c) {
            }

            @Override
            public void onFinish(String s) {
                Mydialog.Dismiss();
                toast(R.string.download_complete);
                File file = new File(s);
                ShareFileUtils.shareFile(ChargeHistoryActivity.this, file);
            }

            @Override
            public void onError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.failed_to_download);
            }
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fetches reservations only when tab 1 is shown with an empty list, so returning to the
        // tab does not reload it; pull-to-refresh does that.
        List<ChargeReservation> data = mReservationAdapter.getData();
        if (position == 1 && data.size() == 0) {
            try {
                getSchedule();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 获取充电记录
     */
    private void refresh() {
        // The dialog opened here is dismissed in success; the optional filter keys are added only
        // when a filter is set.
        Mydialog.Show(this);
        JSONObject object = new JSONObject();
        try {
            if (setUser != null && setUser.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < setUser.size(); i++) {
                    String s = setUser.get(i);
                    jsonArray.put(s);
                }
                object.put("userList", jsonArray);
            }
            object.put("userId", SmartHomeUtil.getChargingUserName());
            object.put("sn", mCurrentPile.getChargeId());
            object.put("page", currentPage);
            object.put("psize", pageSize);
            if (!TextUtils.isEmpty(setTime)) {
                object.put("time", setTime);
            }
            if (setChargeMode != null && setChargeMode.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < setChargeMode.size(); i++) {
                    String s = setChargeMode.get(i);
                    jsonArray.put(s);
                }
                object.put("chargeModeList", jsonArray);
            }
            object.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = object.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postUserChargingRecord(), body, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> mParams) {
            }

            @Override
            public void success(String response) {
                try {
                    Mydialog.Dismiss();
                    if (null != binding.srlPull && binding.srlPull.isRefreshing())
                        binding.srlPull.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    final String msg = jsonObject.optString("data");
                    if (code == 0) {
                        ChargingRecordBean chargingRecordBean = new Gson().fromJson(response, ChargingRecordBean.class);
                        List<ChargingRecordBean.DataBean> list = chargingRecordBean.getData();
                        // With pageSize 30, a page of 12 rows sets isLastPage and is still shown.
                        // An empty page 3 steps currentPage back to 2 and ends load-more, while an
                        // empty page 1 clears the list so the empty view shows.
                        if (list.size() < pageSize) {
                            isLastPage = true;
                        }
                        if (list.size() == 0) {
                            isLastPage = true;
                            if (currentPage > 1) {
                                currentPage--;
                                mChargeRecordAdapter.loadMoreEnd();
                            } else {
                                mChargeRecordAdapter.replaceData(list);
                            }
                        } else {
                            // Rows get the charger's symbol here because the response rows are not
                            // shown to carry it.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSymbol(mCurrentPile.getSymbol());
                            }
                            if (currentPage == 1) {
                                mChargeRecordAdapter.replaceData(list);
                            } else {
                                mChargeRecordAdapter.addData(list);
                                mChargeRecordAdapter.loadMoreComplete();
                            }
                        }
                    } else if (code == 501) {
                      // Code 501 hands off to the charge login helper and leaves paging state
                      // unchanged.
                      SmartHomeUtil.loginCharge(ChargeHistoryActivity.this);
                    } else {
                        // For other codes the "data" field is shown as the message, and the page
                        // is rolled back like a failed request.
                        toast(msg);
                        refreshErrPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshErrPage();
                }
            }

            @Override
            public void LoginError(String error) {
                refreshErrPage();
            }
        });
    }

    /**
     * Reservations are fetched with the "ReserveRecordList" command on the generic command URL; no
     * filters are sent, matching the tab's filter block.
     */
    private void getSchedule() throws JSONException {
        Mydialog.Show(this);
        JSONObject object = new JSONObject();
        object.put("cmd", "ReserveRecordList");
        object.put("userId", SmartHomeUtil.getChargingUserName());
        object.put("chargeId", mCurrentPile.getChargeId());
        object.put("page", schedulePage);
        object.put("psize", pageSize);
        object.put("lan", getLanguage());
        String body = object.toString();
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), body, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> mParams) {
            }

            @Override
            public void success(String response) {
                try {
                    Mydialog.Dismiss();
                    if (null != binding.srlPull && binding.srlPull.isRefreshing()) binding.srlPull.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Rows are decoded one by one with Gson. If "data" is absent, the list and
                        // paging state stay as they were.
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        if (dataArray != null) {
                            List<ChargeReservation> dataList = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject json = dataArray.optJSONObject(i);
                                ChargeReservation reservation = new Gson().fromJson(json.toString(), ChargeReservation.class);
                                dataList.add(reservation);
                            }
                            // Same end-of-list and rollback rules as history, applied to
                            // schedulePage and scheduleLast.
                            if (dataList.size() < pageSize) scheduleLast = true;
                            if (dataList.size() == 0) {
                                scheduleLast = true;
                                if (schedulePage > 1) {
                                    schedulePage--;
                                    mReservationAdapter.loadMoreEnd();
                                } else {
                                    mReservationAdapter.replaceData(dataList);
                                }
                            } else {
                                for (int i = 0; i < dataList.size(); i++) {
                                    dataList.get(i).setSymbol(mCurrentPile.getSymbol());
                                }
                                if (schedulePage == 1) {
                                    mReservationAdapter.replaceData(dataList);
                                } else {
                                    mReservationAdapter.addData(dataList);
                                    mReservationAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(ChargeHistoryActivity.this);
                    } else {
                        refreshResErrPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshResErrPage();
                }
            }

            @Override
            public void LoginError(String error) {
                refreshResErrPage();
            }
        });
    }

    /**
     * After a failed history load this stops the spinner, marks the list finished so load-more
     * stops retrying, shows the fail footer, and steps back from any page above 1.
     */
    private void refreshErrPage() {
        if (null != binding.srlPull && binding.srlPull.isRefreshing())
            binding.srlPull.setRefreshing(false);
        isLastPage = true;
        mChargeRecordAdapter.loadMoreFail();
        if (currentPage > 1) {
            currentPage--;
        }
    }

    /**
     * Same failure handling for the reservation list, using its own page counter and flag.
     */
    private void refreshResErrPage() {
        if (null != binding.srlPull && binding.srlPull.isRefreshing()) binding.srlPull.setRefreshing(false);
        scheduleLast = true;
        mReservationAdapter.loadMoreFail();
        if (schedulePage > 1) {
            schedulePage--;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Export sends the current filters and the current page and size, so it covers the
            // same query the history list last asked for; the result arrives through the observer
            // set up in initData.
            case R.id.item:
                Mydialog.Show(this);
                viewModel.exportChargeForPDF(SmartHomeUtil.getChargingUserName(), setUser, mCurrentPile.getChargeId(), currentPage, pageSize, getLanguage(), setTime, setChargeMode);
                break;
        }
        return true;
    }
}
