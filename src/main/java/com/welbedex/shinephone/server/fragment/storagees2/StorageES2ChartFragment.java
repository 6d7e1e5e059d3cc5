/*
 * Shows one chart of a storage device's data over a day, month, year or all-time range, while the
 * presenter holds the range type, date, chosen series and request URL. The radio group sets the
 * range type, swaps the child chart between a line chart (day) and a bar chart (other ranges), and
 * fetches again. The arrow buttons move the date by one period unless that reaches the future, and
 * the two pickers change the date or the series. Every change ends in presenter.getLineCharts,
 * whose result comes back through showChartData or getChartDataError. Device and plant ids come
 * from the fragment arguments and must be in place before the first request.
 */
package com.welbedex.shinephone.server.fragment.storagees2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.chart.BarChartFragment;
import com.welbedex.shinephone.chart.BaseChartFragment;
import com.welbedex.shinephone.chart.LineChartFragment;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.storagees2.StorageAllDataActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StorageES2ChartFragment extends NewBaseFragment<StorageES2ChartPresenter> implements StorageEs2ChartView, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.txData)
    TextView txData;

    @BindView(R.id.ll_power)
    LinearLayout llPower;

    @BindView(R.id.fl_full)
    FrameLayout flFull;

    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.fragment_chart)
    FrameLayout fragment_chart;
    @BindView(R.id.tv_power)
    TextView tvPower;

    /**
     * True when the arguments request the full-data layout; the tab bar and the full-screen entry
     * are then hidden.
     */
    private boolean isFull;


    @Override
    protected StorageES2ChartPresenter createPresenter() {
        return new StorageES2ChartPresenter(getContext(), this);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFull = arguments.getBoolean(StorageES2ChartPresenter.ISALLDATA);
        }
        // The initial check is made before the listener is attached, so it does not trigger
        // onCheckedChanged and an extra chart request.
        rgDate.check(R.id.radio_button11);
        rgDate.setOnCheckedChangeListener(this);
        txData.setText(presenter.getDate());
        if (isFull) {
            tlTab.setVisibility(View.GONE);
            flFull.setVisibility(View.GONE);
        }

        // The range type starts at 0, so a line chart is mounted to match it; onCheckedChanged
        // replaces it later.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_chart, new LineChartFragment()).commit();
        String titleDataDisplay = getString(R.string.m实时) + " " + getString(R.string.inverter_data);
        tlTab.getTabAt(0).setText(titleDataDisplay);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            presenter.deviceId = arguments.getString(StorageES2ChartPresenter.DEVICE_ID);
            presenter.plantId = arguments.getString(StorageES2ChartPresenter.PLANT_ID);
        }

        // setType rebuilds the request URL, so it must run after deviceId is assigned; the URL
        // built while the presenter was being constructed still holds the id from that moment.
        presenter.setType(0);
        presenter.getLineCharts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_detail_chart;
    }


    /**
     * btnback runs minusDate, which moves the date one period later, and btnadvance runs plusDate,
     * which moves it one period earlier.
     */
    @OnClick({R.id.ll_power, R.id.txData, R.id.btnback, R.id.btnadvance, R.id.fl_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.btnback:
                minusDate();
                break;
            case R.id.btnadvance:
                plusDate();
                break;
            case R.id.fl_full: {
                // Opens the full-data activity with the current device and plant ids and the
                // all-data flag set to true.
                Intent intent = new Intent(getContext(), StorageAllDataActivity.class);
                intent.putExtra(StorageES2ChartPresenter.DEVICE_ID, presenter.deviceId);
                intent.putExtra(StorageES2ChartPresenter.PLANT_ID, presenter.plantId);
                intent.putExtra(StorageES2ChartPresenter.ISALLDATA, true);
                startActivity(intent);
                break;
            }
        }
    }

    public void showTimePickView() {
        try {
            // The dialog starts from the current range type and date. Its result replaces the
            // date, which makes the presenter rebuild the label and URL, and then the chart is
            // fetched again.
            APPDateUtils.showDatePickDialog(requireActivity(), presenter.getType(), presenter.getDate(), (res, date) -> {
                presenter.setDate(res);
                presenter.getLineCharts();
            });
        } catch (NumberFormatException e) {
            // A NumberFormatException raised while preparing the dialog is only logged, so no
            // dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * 选择图表
     */
    public void showPickView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // options1 is a position in the list returned by getItems, and setChartItem resolves
            // it against that same line or bar list, because both choose by the current type.
            presenter.setChartItem(options1);
            presenter.getLineCharts();
        }).setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(presenter.getItems());
        pvOptions.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unrecognised id leaves the type unchanged but still swaps the chart and fetches
        // again.
        switch (checkedId) {
            case R.id.radio_button11:
                presenter.setType(0);
                break;
            case R.id.radio_button22:
                presenter.setType(1);
                break;
            case R.id.radio_button33:
                presenter.setType(2);
                break;
            case R.id.radio_button44:
                presenter.setType(3);
                break;
        }
        // The all-time range (3) sends no date in its URL, so the date bar is hidden while keeping
        // its space.
        llDate.setVisibility(presenter.getType() == 3 ? View.INVISIBLE : View.VISIBLE);
        // changeChart reads the new type, so it must follow setType. It also swaps the child chart
        // before the request, so that showChartData finds the matching chart class.
        changeChart();
        presenter.getLineCharts();
    }


    public void changeChart() {
        // The day range uses a line chart; month, year and all-time ranges use bar charts.
        if (presenter.getType() == 0) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_chart, new LineChartFragment())
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_chart, new BarChartFragment())
                    .commit();
        }
    }

    @Override
    public void showChartData(ChartBean chartBean) {
        // Data reaches the child only when its class matches the current type; with no child, or
        // the other class, the data is dropped without any error.
        Fragment fragmentById = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (presenter.getType() == 0) {
            if (fragmentById instanceof LineChartFragment) {
                ((LineChartFragment) fragmentById).refresh(chartBean);
            }
        } else {
            if (fragmentById instanceof BarChartFragment) {
                ((BarChartFragment) fragmentById).refresh(chartBean);
            }
        }
        //如果是大图表
        FragmentActivity activity = getActivity();
        // When hosted by the full-data activity, the same data is also handed to that activity.
        if (activity instanceof StorageAllDataActivity) {
            ((StorageAllDataActivity) activity).updateLineChartData(chartBean);
        }
    }

    private void clearChart() {
        // With no child chart mounted, nothing is cleared.
        BaseChartFragment fragmentById = (BaseChartFragment) getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragmentById != null) {
            fragmentById.clearChart();
        }
    }

    @Override
    public void showSelectType(String selectItem) {
        tvPower.setText(selectItem);
    }

    @Override
    public void showDate(String date) {
        txData.setText(date);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void getChartDataError() {
        // A failed request or an unreadable reply empties the chart instead of leaving the
        // previous data on screen.
        clearChart();
    }

    //时间往后推一个周期
    private void minusDate() {
        // Parses the same yyyy-MM-dd form the presenter stores.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(presenter.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Month and year steps first move to the first day of the period. The 31st of a month
        // therefore becomes the 1st of the next month, and any day of a year becomes the first of
        // January of the next year.
        switch (presenter.getType()) {
            case 0://日
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case 1://月
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                break;
            case 2://年
            case 3://全部
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                break;
        }
        try {
            // A step into the future is refused: the date stays as it was and no request is made.
            if (MyUtils.isFutureTime(getContext(), calendar.getTime())) {
                return;
            }
            presenter.setDate(simpleDateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the check or the formatting throws, the error is only logged and the chart is still
        // fetched for the unchanged date.
        presenter.getLineCharts();
    }

    //时间往前推一个周期
    private void plusDate() {
        // If parsing fails, date keeps the current moment, so the step starts from today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        try {
            date = sdf.parse(presenter.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();//获取系统的日期
        calendar.setTime(date);//设置开始的日期
        // No move to the first day happens here. Calendar keeps the day and clamps it, so the 31st
        // stepped back one month lands on the last day of the shorter month.
        switch (presenter.getType()) {
            case 0://日
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case 1://月
                calendar.add(Calendar.MONTH, -1);
                break;
            case 2://年
            case 3://全部
                calendar.add(Calendar.YEAR, -1);
                break;
        }
        try {
            if (MyUtils.isFutureTime(getContext(), calendar.getTime())) {
                return;
            }
            presenter.setDate(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.getLineCharts();
    }
}
