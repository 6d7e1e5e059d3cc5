/*
 * Shows a device chart that the user steers with a period-type radio group, a date row with back
 * and forward buttons, and, for type "0", a picker choosing which quantity to plot. The type,
 * date, key indexes and ids all live in the presenter. Each user action updates presenter state
 * and then calls getCharts(), and the presenter answers through showChartData(), showDate(),
 * showSelectType() or getChartDataError(). The child chart in fragment_chart is a line chart for
 * type "0" and a bar chart otherwise, and chart data is also forwarded when the host is
 * Sph10kAllDataActivity.
 */
package com.welbedex.shinephone.server.activity.sph10k.fragment;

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
import com.welbedex.shinephone.server.activity.sph10k.Sph10kAllDataActivity;
import com.welbedex.shinephone.server.activity.sph10k.presenter.SphChartPresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kDeviceView;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SphDeviceDetailChartFragment extends NewBaseFragment<SphChartPresenter> implements Sph10kDeviceView, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;

    @BindView(R.id.fragment_chart)
    FrameLayout fragment_chart;
    @BindView(R.id.fl_full)
    FrameLayout flFull;

    /**
     * Comes from the "isAllData" argument and defaults to false. When true, the tab row and the
     * full-screen button are hidden.
     */
    private boolean isFull;


    public SphDeviceDetailChartFragment() {
    }


    @Override
    protected SphChartPresenter createPresenter() {
        return new SphChartPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_detail_chart;
    }


    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            isFull = bundle.getBoolean("isAllData");
        }

        rgDate.setOnCheckedChangeListener(this);
        // Shows the presenter's current date before any chart request is made.
        txData.setText(presenter.getDate());

        if (isFull) {
            tlTab.setVisibility(View.GONE);
            flFull.setVisibility(View.GONE);
        }

        // The first child is a line chart. showChartData() draws into it only while the type is
        // "0".
        getChildFragmentManager().beginTransaction().add(R.id.fragment_chart, new LineChartFragment()).commit();

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The ids and device type must reach the presenter before getCharts(). Without
            // arguments, the request uses whatever deviceId the presenter already holds.
            presenter.deviceId = bundle.getString("device_id");
            String deviceType = bundle.getString("device_devicetype");
            presenter.plantId = bundle.getString("plant_id");
            presenter.setDeviceType(deviceType);
        }
        presenter.getCharts(getContext(), presenter.deviceId);

    }


    @OnClick({R.id.ll_power, R.id.txData, R.id.btnadvance, R.id.btnback, R.id.fl_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_full:
                // Only the device and plant ids are passed on. The device type is not.
                Intent intent = new Intent(getContext(), Sph10kAllDataActivity.class);
                intent.putExtra("device_id", presenter.deviceId);
                intent.putExtra("plant_id", presenter.plantId);
                startActivity(intent);
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.ll_power:
                showPickView();
                break;

            case R.id.btnback:
                minusDate();
                break;

            case R.id.btnadvance:
                plusDate();
                break;

            default:
                break;

        }
    }

    public void showTimePickView() {
        try {
            // The type string is parsed to pick the picker mode. A non-numeric type is caught and
            // printed, and no picker is shown. A chosen date is stored and then reloaded.
            APPDateUtils.showDatePickDialog(requireActivity(), Integer.parseInt(presenter.getType()), presenter.getDate(), (date, date1) -> {
                presenter.setDate(date);
                presenter.getCharts(getContext(), presenter.deviceId);

            });

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }


    /**
     * 清空当前图表
     */
    private void clearChart() {
        // Looks the child up as BaseChartFragment so that both line and bar charts get cleared.
        BaseChartFragment lineChartFragment = (BaseChartFragment) getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (lineChartFragment != null) {
            lineChartFragment.clearChart();
        }
    }

    public void showPickView() {
        List<String> dateType = presenter.getDateTypeList();
        // The type is captured when the picker opens. A later type change does not redirect the
        // selection, which goes to the line key index for "0" and to the bar key index otherwise.
        String type = presenter.getType();
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            if ("0".equals(type)) {
                presenter.setKeyIndex_line(options1);
            } else {
                presenter.setKeyIndex_bar(options1);
            }
            presenter.getCharts(getContext(), presenter.deviceId);

        })
                .setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff009cff)
                .setCancelColor(0xff666666)
                .setBgColor(0xffffffff)
                .setTitleSize(22)
                .setDividerColor(0xff666666)
                .setTextColorCenter(0xff666666)
                .build();
        pickerView.setPicker(dateType);
        pickerView.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Type "3" resets the presenter date through setInitDate() before switching. An unknown id
        // leaves the type unchanged but still redraws and reloads.
        switch (checkedId) {
            case R.id.radio_button11:
                presenter.setType("0");
                break;
            case R.id.radio_button22:
                presenter.setType("1");
                break;
            case R.id.radio_button33:
                presenter.setType("2");
                break;
            case R.id.radio_button44:
                presenter.setInitDate();
                presenter.setType("3");
                break;
            default:
                break;
        }

        // INVISIBLE keeps the power selector's space in the layout, while the date row is hidden
        // for type "3" because that type has no date to step.
        llPower.setVisibility(presenter.getType().equals("0") ? View.VISIBLE : View.INVISIBLE);
        llDate.setVisibility(presenter.getType().equals("3") ? View.INVISIBLE : View.VISIBLE);
        // The chart is swapped before the request, so the response can find a child that matches
        // the new type.
        changeChart();
        presenter.getCharts(getContext(), presenter.deviceId);

    }

    /**
     * 设置曲线图或者柱状图的切换
     */
    public void changeChart() {
        // Each call builds a fresh child, which drops the old chart's data. The replace is
        // committed asynchronously, so the old child can remain briefly.
        if ("0".equals(presenter.getType())) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, new LineChartFragment()).commit();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, new BarChartFragment()).commit();
        }


    }


    @Override
    public void showError(String message) {
    }


    @Override
    public void showChartData(ChartBean bean) {
        // The instanceof checks skip drawing if the current child does not match the type, for
        // example while a replace is still pending.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if ("0".equals(presenter.getType())) {
            if (fragment instanceof LineChartFragment) {
                LineChartFragment chartFragment = (LineChartFragment) fragment;
                chartFragment.refresh(bean);
            }
        } else {
            if (fragment instanceof BarChartFragment) {
                BarChartFragment chartFragment = (BarChartFragment) fragment;
                chartFragment.refresh(bean);
            }
        }

        FragmentActivity activity = getActivity();
        // The full-data activity gets the same bean so it can update its own chart.
        if (activity instanceof Sph10kAllDataActivity) {
            ((Sph10kAllDataActivity) activity).updateLineChartData(bean);
        }

    }

    @Override
    public void showSelectType(String string) {
        tvPower.setText(string);
    }

    @Override
    public void showDate(String data) {
        txData.setText(data);
    }

    @Override
    public void getChartDataError() {
        // Clears whichever chart is shown, so data from the previous period does not stay on
        // screen after a failed load.
        clearChart();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    //日期向后移动一个单位，不超过当前时间
    private void minusDate() {
        // Steps the date forward one unit: one day for "0", to the 1st of the next month for "1",
        // and to the first day of the next year for "2" and "3". A day of the 31st with type "1"
        // becomes the 1st of the following month.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(presenter.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (presenter.getType()) {
            case "0":
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case "1":
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                break;
            case "2":
            case "3":
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                break;
        }
        try {
            // A step into the future returns early, leaving the date unchanged and sending no
            // request.
            if (MyUtils.isFutureTime(getContext(), calendar.getTime())) {
                return;
            }
            Date date2 = calendar.getTime();

            presenter.setDate(formatter.format(date2));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs if parsing or formatting threw inside the try, reloading with the unchanged
        // date.
        presenter.getCharts(getContext(), presenter.deviceId);

    }

    private void plusDate() {
        //日期向前移动一个单位
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starts from now so that an unparsable stored date still gives a usable starting point.
        Date date = new Date();
        try {
            date = formatter.parse(presenter.getDate());
        } catch (Exception e) {
            e.printStackTrace();

        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Steps back one unit while keeping the day. For type "1", Calendar clamps the 31st to the
        // last day of a shorter month.
        switch (presenter.getType()) {
            case "0":
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case "1":
                calendar.add(Calendar.MONTH, -1);
                break;
            case "2":
            case "3":
                calendar.add(Calendar.YEAR, -1);
                break;
        }

        try {
            Date date2 = calendar.getTime();
            // A backward step is normally not in the future, so this check rarely stops the
            // update.
            if (MyUtils.isFutureTime(getContext(), date2)) {
                return;
            }
            presenter.setDate(formatter.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.getCharts(getContext(), presenter.deviceId);
    }
}
