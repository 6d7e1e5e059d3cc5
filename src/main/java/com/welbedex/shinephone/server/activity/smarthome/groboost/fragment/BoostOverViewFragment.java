/*
 * Shows a boost device's name, online state, serial, today's energy and current power, its list of
 * loads, and an energy chart switchable between day, month, year and five-year views. The
 * presenter holds devId, dataType, nowDate and ameterlist and makes the requests; results come
 * back through the BoostOverViewView callbacks. The chart container holds a line chart for the day
 * view and a bar chart for the others. showLineaChart and showBarChart cast whatever is there, so
 * switchChart must run before data for a new type arrives. Edit, delete, mode-switch, device
 * add/remove and settings events all trigger a fresh info fetch while the fragment is registered
 * with EventBus.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.chart.BarChartFragment;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostLoadDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.adapter.LoadAdapter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.chart.LineChartFragment;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostOverViewPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostOverViewView;
import com.welbedex.shinephone.server.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.GroBoostSetSuccessMsg;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.CalendarUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.view.CustomSwipeRefreshLayout;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.welbedex.shinephone.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostOverViewFragment extends NewBaseFragment<BoostOverViewPresenter> implements BoostOverViewView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_today_ele)
    TextView tvTodayEle;
    @BindView(R.id.tv_total_ele)
    TextView tvTotalEle;
    @BindView(R.id.rv_boost_info)
    RecyclerView rvBoostInfo;
    @BindView(R.id.fv_chart)
    FragmentContainerView fvChart;

    private LoadAdapter loadAdapter;
    @BindView(R.id.srl_pull)
    CustomSwipeRefreshLayout srlPull;
    @BindView(R.id.date_type_view)
    DateTypeView dateTypeView;
    @BindView(R.id.date_choose_view)
    DateChooseView dateChooseView;
    @BindView(R.id.tv_all_total)
    TextView tvAllTotal;
    @BindView(R.id.tv_today)
    ImageTextView tvToday;
    @BindView(R.id.tv_total)
    ImageTextView tvTotal;

    @Override
    protected BoostOverViewPresenter createPresenter() {
        EventBus.getDefault().register(this);
        return new BoostOverViewPresenter(getContext(), this);
    }

    @Override
    protected void initView() {
        // devName is shown at once, before server info replaces it. devId goes to the presenter,
        // defaulting to "" when missing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("devName", "");
            tvName.setText(string);
            presenter.devId = arguments.getString("devId", "");
        }
        rvBoostInfo.setLayoutManager(new LinearLayoutManager(getContext()));

        loadAdapter = new LoadAdapter(R.layout.item_load, new ArrayList<>());
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.xa30);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, false, R.color.white, dimensionPixelSize);
        rvBoostInfo.addItemDecoration(dividerItemDecoration);
        rvBoostInfo.setAdapter(loadAdapter);
        loadAdapter.setOnItemChildClickListener(this);
        // A pull refreshes the info; the spinner is stopped by boostInfo on success or getInfoFail
        // on failure.
        srlPull.setOnRefreshListener(() -> presenter.getInfo());
        dateTypeView.setListener(new DateTypeView.OnDateTypeCheckListener() {
            @Override
            public void onCheckType(int dataTypeIndex) {
                // dataType is stored on the presenter before the chart swap, so later requests use
                // the new type.
                presenter.dataType = dataTypeIndex;
                switchChart(dataTypeIndex);
                // type 3 is the five-year total, which has no date to choose
                if (3 == dataTypeIndex) {
                    dateChooseView.setVisibility(View.GONE);
                    tvAllTotal.setVisibility(View.VISIBLE);
                } else {
                    dateChooseView.setVisibility(View.VISIBLE);
                    tvAllTotal.setVisibility(View.GONE);
                    // Leaving the five-year view resets the chosen date before the new type is
                    // applied.
                    dateChooseView.setReset();
                }
                dateChooseView.setDateType(dataTypeIndex);
            }
        });

        // The type is read from dateTypeView at callback time, and nowDate is stored before any
        // request. Type 0 uses the day request, which delivers line data; types 1 to 3 pass their
        // URL to setBarChart. Each shows a progress dialog first.
        dateChooseView.setListener((date, nowDate) -> {
            int dataType = dateTypeView.getDataType();
            presenter.nowDate = nowDate;
            switch (dataType) {
                case 0:
                    Mydialog.Show(getContext());
                    presenter.getBoostDayChartData();
                    break;
                case 1:
                    Mydialog.Show(getContext());
                    presenter.setBarChart(SmartHomeUrlUtil.getBoostMonthChartData());
                    break;
                case 2:
                    Mydialog.Show(getContext());
                    presenter.setBarChart(SmartHomeUrlUtil.getBoostYearChartData());
                    break;
                case 3:
                    Mydialog.Show(getContext());
                    presenter.setBarChart(SmartHomeUrlUtil.getBoostTotalChartData());
                    break;
            }
        });
        // The screen starts in the day view with a line chart, matching dateTypeView's type 0.
        switchChart(0);
        dateTypeView.setDataType(0);

        int year = CalendarUtils.getYear();
        // The label spans the current year and the four before it, five years inclusive.
        String formatddd = String.format("%d-%d %s", year - 4, year, getString(R.string.five_year));
        tvAllTotal.setText(formatddd);
        tvAllTotal.setVisibility(View.GONE);

    }

    /**
     * showLineaChart and showBarChart look up whatever fragment sits in fv_chart and cast it. The
     * fragment placed here must therefore match the kind of data the current type delivers. Every
     * type uses replace.
     */
    private void switchChart(int dataTypeIndex) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Any index outside 0 to 3 commits nothing and leaves the previous chart in place.
        switch (dataTypeIndex) {
            case 0:
                fragmentTransaction.replace(R.id.fv_chart, new LineChartFragment());
                fragmentTransaction.commit();
                break;
            case 1:
            case 2:
            case 3:
                fragmentTransaction.replace(R.id.fv_chart, new BarChartFragment());
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void initData() {
        // The first fetch runs after initView, so presenter.devId is already set from the
        // arguments.
        presenter.getInfo();
    }

    @Override
    public void boostInfo(GroboostInfo info) {
        String title;
        if (srlPull != null) {
            srlPull.setRefreshing(false);
        }
        // Only lost equal to "1" selects the offline style; any other value, including null, shows
        // online.
        if ("1".equals(info.lost)) {
            title = getString(R.string.离线);
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bg_white));
            tvToday.setImageResource(R.drawable.ele_today);
            tvTotal.setImageResource(R.drawable.ele_total);
        } else {
            title = getString(R.string.m186在线);
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4FA70B));
            tvToday.setImageResource(R.drawable.ele_today_online);
            tvTotal.setImageResource(R.drawable.ele_total_online);
        }
        tvName.setText(info.devName);
        tvStatus.setText(title);
        String formatSn = getString(R.string.序列号) + " : " + info.devId;
        tvSn.setText(formatSn);
        // Today's value is drawn bold at size 60, with a smaller, non-bold " kWh" suffix at size
        // 30.
        SpannableStringBuilder todayPower = SpanableStringUtils.getSpanableBuilder(info.today).setBold(true).setmTextSize(60).append(" kWh").setmTextSize(30).setBold(false).create();
        tvTodayEle.setText(todayPower);
        // The second figure is info.power, shown with unit W.
        SpannableStringBuilder totalPower = SpanableStringUtils.getSpanableBuilder(info.power).setBold(true).setmTextSize(60).append(" W").setmTextSize(30).setBold(false).create();
        tvTotalEle.setText(totalPower);
    }

    @Override
    public void loadList(List<LoadBean> loadList) {
        // The whole adapter list is replaced, not merged.
        loadAdapter.replaceData(loadList);
    }

    @Override
    public void getInfoFail() {
        if (srlPull != null) {
            srlPull.setRefreshing(false);
        }
    }

    @Override
    public void showLineaChart(ChartBean data) {
        // If no fragment is attached yet, the data is dropped; if a bar chart is in place, the
        // cast throws.
        LineChartFragment boostLineChartFragment = (LineChartFragment) getChildFragmentManager().findFragmentById(R.id.fv_chart);
        if (boostLineChartFragment != null) {
            boostLineChartFragment.refresh(data);
        }
    }

    @Override
    public void showBarChart(ChartBean data) {
        // If no fragment is attached yet, the data is dropped; if a line chart is in place, the
        // cast throws.
        BarChartFragment boostBarChartFragment = (BarChartFragment) getChildFragmentManager().findFragmentById(R.id.fv_chart);
        if (boostBarChartFragment != null) {
            boostBarChartFragment.refresh(data);
        }
    }

    /**
     * Hands the boost JSON to the host; requireActivity throws when detached, and the host must be
     * GroboostActivity.
     */
    @Override
    public void setBoostJson(String boostJson) {
        ((GroboostActivity) requireActivity()).setBoostJson(boostJson);
    }

    @Override
    public void removeLoad(boolean reslut) {
        // Whatever the result, a delete message is posted and the info is fetched again. This
        // fragment is subscribed itself, so the post also reaches onEventDelLoad here.
        if (reslut) {
            com.welbedex.shinephone.util.T.toast(R.string.all_success);
        } else {
            com.welbedex.shinephone.util.T.toast(R.string.all_failed);
        }
        BoostDeleteLoadMsg boostDeleteLoadMsg = new BoostDeleteLoadMsg();
        EventBus.getDefault().post(boostDeleteLoadMsg);
        presenter.getInfo();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list last given to
        // replaceData.
        List<LoadBean> dataList = loadAdapter.getData();
        switch (view.getId()) {
            case R.id.tv_delete:
                Mydialog.Show(getContext());
                // Deletion is requested by the tapped load's devId; the refresh follows in
                // removeLoad.
                presenter.deleteDeivce(dataList.get(position).getDevId());
                break;
            case R.id.content:
                // The detail screen receives the whole load list and the presenter's ameterlist as
                // JSON, along with the tapped load's devId.
                String json = new Gson().toJson(dataList);
                String buys = new Gson().toJson(presenter.ameterlist);
                GroboostLoadDetailActivity.start(getContext(), presenter.devId, json, dataList.get(position).getDevId(), buys);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelLoad(BoostDeleteLoadMsg bean) {
        // Builds a new list without the load whose devId matches the event. For example, loads A,
        // B and C with event B leave A and C. Every match is dropped, and the list is unchanged
        // when none matches.
        List<LoadBean> data = loadAdapter.getData();
        List<LoadBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LoadBean loadBean = data.get(i);
            if (!loadBean.getDevId().equals(bean.getDevId())) {
                list.add(loadBean);
            }
        }
        loadAdapter.replaceData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        // A mode switch elsewhere only triggers a full re-fetch.
        presenter.getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEdit(BoostEditMsg bean) {
        // The new name is shown at once, and the following fetch then overwrites it with the
        // server value.
        tvName.setText(bean.name);
        presenter.getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEdit(DeviceAddOrDelMsg bean) {
        // Adding or removing a device reloads the info, and with it the load list.
        presenter.getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEdit(GroBoostSetSuccessMsg bean) {
        // A successful settings change reloads the info so the screen shows the new values.
        presenter.getInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not onDestroyView, keeps events arriving while the view is
        // torn down. The null checks on srlPull cover that case.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boost_overview;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String msg) {

    }
}
