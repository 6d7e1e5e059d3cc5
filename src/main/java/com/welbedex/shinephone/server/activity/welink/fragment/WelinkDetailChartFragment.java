/*
 * Shows one device's chart with a date navigator, and passes all data work to a
 * WelinkChartPresenter that holds the device and plant ids, the period type, the date and the
 * chosen series. The radio group sets the type from 0 to 3: type 0 shows a line chart and the
 * other types show a bar chart. Each change of type, date or series first stores the new value in
 * the presenter and then calls getCharts. Results come back through the WelinkDeviceView
 * callbacks. showChartData refreshes the chart child fragment and also hands the data to
 * WelinkAllDataActivity when that is the host, while getChartDataError empties the chart.
 */
package com.welbedex.shinephone.server.activity.welink.fragment;

import android.content.Intent;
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
import com.welbedex.shinephone.server.activity.welink.WelinkAllDataActivity;
import com.welbedex.shinephone.server.activity.welink.presenter.WelinkChartPresenter;
import com.welbedex.shinephone.server.activity.welink.view.WelinkDeviceView;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WelinkDetailChartFragment extends NewBaseFragment<WelinkChartPresenter> implements WelinkDeviceView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.fragment_chart)
    FrameLayout fragment_chart;


    /**
     * Read from the "isAllData" argument. When true, the tab strip and the full-screen button are
     * hidden, so this view offers no way to open WelinkAllDataActivity.
     */
    private boolean isFull;

    @Override
    protected WelinkChartPresenter createPresenter() {
        return new WelinkChartPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_detail_chart;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFull = arguments.getBoolean("isAllData");
        }
        rgDate.setOnCheckedChangeListener(this);
        // Shows the presenter's current date before any reply arrives; showDate overwrites it
        // later.
        txData.setText(presenter.getDate());
        if (isFull) {
            tlTab.setVisibility(View.GONE);
            flFull.setVisibility(View.GONE);
        }
        // A line chart goes in at once so the container holds a chart before any type is chosen;
        // changeChart replaces it on each type change.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_chart, new LineChartFragment()).commit();
        String realData = getString(R.string.m实时) + " " + getString(R.string.inverter_data);
        // getTabAt(0) is used without a null check, so the layout must define at least one tab.
        tlTab.getTabAt(0).setText(realData);
        // The listener was attached above, so this call runs onCheckedChanged when it changes the
        // checked button. That sets type 0, swaps in a fresh line chart and requests data.
        rgDate.check(R.id.radio_button11);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getCharts below reads these ids from the presenter, so they are set first. Without
            // arguments the presenter keeps whatever ids it already had.
            presenter.deviceId = arguments.getString("device_id");
            presenter.plantId = arguments.getString("plant_id");
        }
        presenter.getCharts();
    }

    /**
     * The arrow buttons run the date steppers. btnadvance runs plusDate, which moves the date one
     * period earlier, and btnback runs minusDate, which moves it one period later.
     */
    @OnClick({R.id.txData, R.id.ll_power, R.id.btnadvance, R.id.btnback, R.id.fl_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.btnadvance:
                plusDate();
                break;
            case R.id.btnback:
                minusDate();
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.fl_full:
                // Opens the full-data screen with the same device and plant ids this fragment
                // received.
                Intent intent = new Intent(getContext(), WelinkAllDataActivity.class);
                intent.putExtra("device_id", presenter.deviceId);
                intent.putExtra("plant_id", presenter.plantId);
                startActivity(intent);
                break;
        }
    }

    public void showTimePickView() {
        try {
            // The picker opens on the presenter's type and date, and a picked date is stored
            // before the chart reloads. A NumberFormatException while building the dialog is only
            // printed and leaves the date unchanged.
            APPDateUtils.showDatePickDialog(requireActivity(),
                    presenter.getType(),
                    presenter.getDate(), (date1, v) -> {
                        presenter.setDate(date1);
                        presenter.getCharts();
                    });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {

    }

    public void showPickView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            presenter.setChartItem(options1);
            presenter.getCharts();
        })
                .setTitleText("")//标题文字
                .setCancelText(getString(R.string.all_no))//取消按钮文字
                .setSubmitText(getString(R.string.all_ok))//确认按钮文字
                //标题背景颜色
                .setTitleBgColor(0xFFFFFFFF)
                //标题文字颜色
                .setTitleColor(0xFF333333)
                //确定按钮文字颜色
                .setSubmitColor(0xFF009CFF)
                //取消按钮文字颜色
                .setCancelColor(0xFF666666)
                //滚轮背景颜色
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                //滚轮文字颜色
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(presenter.getItems());//条件
        pvOptions.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Maps the four buttons to types 0 to 3. Any other id leaves the type unchanged but still
        // runs the visibility update and reload below.
        switch (i) {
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
        // The series row shows only for type 0, and the date row hides only for type 3. INVISIBLE
        // keeps each row's space in the layout, unlike GONE.
        llPower.setVisibility(presenter.getType() == 0 ? View.VISIBLE : View.INVISIBLE);
        llDate.setVisibility(presenter.getType() == 3 ? View.INVISIBLE : View.VISIBLE);
        // The chart is swapped before the request so that the reply finds a chart of the matching
        // kind.
        changeChart();
        presenter.getCharts();
    }

    /**
     * Each call commits a brand-new chart fragment even when the kind is unchanged, so any data
     * already drawn is dropped. commit is asynchronous, so the swap takes effect on a later pass
     * of the main thread.
     */
    public void changeChart() {
        if (presenter.getType() == 0) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_chart, new LineChartFragment()).commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_chart, new BarChartFragment()).commit();
        }
    }

    @Override
    public void showChartData(ChartBean chartBean) {
        // The instanceof checks drop data whose type does not match the fragment in the container.
        // This covers a reply that arrives while a replace is still pending, and an empty
        // container.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (presenter.getType() == 0) {
            if (fragment instanceof LineChartFragment) {
                ((LineChartFragment) fragment).refresh(chartBean);
            }
        } else {
            if (fragment instanceof BarChartFragment) {
                ((BarChartFragment) fragment).refresh(chartBean);
            }
        }

        // When this fragment sits inside WelinkAllDataActivity, that activity also receives every
        // chart result.
        FragmentActivity activity = getActivity();
        if (activity instanceof WelinkAllDataActivity) {
            ((WelinkAllDataActivity) activity).updateLineChartData(chartBean);
        }
    }

    private void clearChart() {
        // Clears whichever chart kind is present through their common base class; does nothing
        // when the container is empty.
        BaseChartFragment fragment = (BaseChartFragment) getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment != null) {
            fragment.clearChart();
        }
    }

    @Override
    public void showSelectType(String selectType) {
        tvPower.setText(selectType);
    }

    @Override
    public void showDate(String date) {
        txData.setText(date);
    }

    @Override
    public void getChartDataError() {
        clearChart();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Moves the date one period later. Type 0 adds a day, type 1 goes to the 1st of the next
     * month, and types 2 and 3 go to the first day of the next year. Setting the first day before
     * adding makes month steps independent of month length: from the 31st in type 1 the day first
     * becomes the 1st, then the month advances, giving the 1st of the following month.
     */
    private void minusDate() {
        // The presenter's date is parsed as yyyy-MM-dd and the result is written back in the same
        // form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = format.parse(presenter.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse);
        switch (presenter.getType()) {
            case 0:
                calendar.add(Calendar.DATE, 1);
                break;
            case 1:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                break;
            case 3:
            case 2:
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                break;
            default:
                break;
        }
        try {
            // A stepped date in the future makes the method return before it stores or reloads
            // anything, so the date never moves past the present.
            if (MyUtils.isFutureTime(getContext(), calendar.getTime())) {
                return;
            }
            presenter.setDate(format.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the future check or formatting throws; the chart then reloads with the
        // date unchanged.
        presenter.getCharts();
    }

    /**
     * Moves the date one period earlier with plain Calendar arithmetic: a day for type 0, a month
     * for type 1, a year for types 2 and 3. Month steps keep the day and Calendar clamps it, so
     * from the 31st the result is the last day of a shorter previous month.
     */
    private void plusDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starts at the current moment, so a date that fails to parse steps back from now rather
        // than leaving the Calendar without a time.
        Date parse = new Date();
        try {
            parse = format.parse(presenter.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse);
        switch (presenter.getType()) {
            case 0:
                calendar.add(Calendar.DATE, -1);
                break;
            case 1:
                calendar.add(Calendar.MONTH, -1);
                break;
            case 3:
            case 2:
                calendar.add(Calendar.YEAR, -1);
                break;
            default:
                break;
        }
        try {
            if (MyUtils.isFutureTime(getContext(), calendar.getTime())) {
                return;
            }
            presenter.setDate(format.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.getCharts();
    }

}
