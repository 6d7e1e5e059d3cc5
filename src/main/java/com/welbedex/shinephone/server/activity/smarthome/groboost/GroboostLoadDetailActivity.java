/*
 * Shows the detail screen for one boost load. It shows the on/off switch, icon, name, room and
 * mode, a temperature-linked or plain power panel, and an energy chart whose period can be
 * switched. The activity is the view of a presenter pair. User actions such as refresh, toggle,
 * delete, icon pick and edits of maximum temperature or rated power are passed to
 * BoostLoadDetailPresenter. The presenter holds the shared state (mCurrentBean, loadJson,
 * loadBeans, roomId, roomName, status, dataType, nowDate) and calls back into showLoadBean,
 * showRoomInfo, the chart methods and the result callbacks. EventBus messages from the rename,
 * room and mode screens keep that state current; the subscription runs from createPresenter to
 * onDestroy.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.chart.BarChartFragment;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.smarthome.BoostModeChoiseActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostRoomActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;
import com.welbedex.shinephone.chart.LineChartFragment;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadIconUtils;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.GroboostConstant;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostLoadDetailPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostLoadDetailView;
import com.welbedex.shinephone.server.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.GroBoostSetSuccessMsg;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.CalendarUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.view.DateChooseView;
import com.welbedex.shinephone.view.DateTypeView;
import com.welbedex.shinephone.view.ThermometerView;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 设备详情
 */
public class GroboostLoadDetailActivity extends NewBaseActivity<BoostLoadDetailPresenter> implements BoostLoadDetailView,
        Toolbar.OnMenuItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Overlay that greys out an image-URL icon while the load status is "0". It is hidden for
     * built-in icons, which have their own grey drawable instead.
     */
    @BindView(R.id.view_mask)
    View vMask;
    @BindView(R.id.iv_device_icon)
    CircleImageView ivDeviceIcon;
    @BindView(R.id.tv_device_name)
    AppCompatTextView tvDeviceName;
    @BindView(R.id.tv_device_room)
    TextView tvDeviceRoom;
    @BindView(R.id.tv_device_mode)
    TextView tvDeviceMode;
    @BindView(R.id.iv_onoff)
    ImageView ivOnoff;
    /**
     * Temperature-sensor panel. showLoadBean makes this or smart visible, never both, depending on
     * the tempSensor flag.
     */
    @BindView(R.id.linkage)
    View linkage;
    @BindView(R.id.smart)
    View smart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_thermometer)
    ThermometerView tvtThermometer;
    @BindView(R.id.ll_max_temp)
    LinearLayout llMaxTemp;
    @BindView(R.id.tv_max_temp)
    AppCompatTextView tvMaxTemp;
    @BindView(R.id.card_smart_rate_power)
    CardView smartRatePower;
    @BindView(R.id.ll_rate)
    LinearLayout cardRatedPower;
    @BindView(R.id.tv_smart_cur_power)
    AppCompatTextView tvSmartCurPower;
    @BindView(R.id.tv_power_value)
    AppCompatTextView tvPowerValue;
    @BindView(R.id.tv_smart_e)
    AppCompatTextView tvSmartE;
    @BindView(R.id.tv_smart_rated)
    AppCompatTextView tvSmartRated;
    @BindView(R.id.tv_rated_value)
    AppCompatTextView tvRatedValue;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.date_type_view)
    DateTypeView dateTypeView;
    @BindView(R.id.date_choose_view)
    DateChooseView dateChooseView;
    @BindView(R.id.fv_chart)
    FragmentContainerView fvChart;
    @BindView(R.id.tv_all_total)
    TextView tvAllTotal;
    @BindView(R.id.tv_ele_value)
    AppCompatTextView tvEleValue;
    /**
     * Image URL of the current icon, handed to BoostIconActivity. It is set only when the icon
     * string is longer than two characters.
     */
    private String picUrl;
    /**
     * Icon index handed to BoostIconActivity together with picUrl. It is 8 for an image-URL icon,
     * the parsed value for a short icon string, and 0 when the string is empty or does not parse.
     */
    private int iconIndex;
    @BindView(R.id.headerView)
    LinearLayout headerView;

    /**
     * Uses the same extra keys (devId, loadJson, loadId, ameterlist) that this screen later
     * forwards to BoostRoomActivity and BoostModeChoiseActivity.
     */
    public static void start(Context context, String devId, String loadJson, String loadId, String ameterlist) {
        Intent intent = new Intent(context, GroboostLoadDetailActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("loadJson", loadJson);
        intent.putExtra("loadId", loadId);
        intent.putExtra("ameterlist", ameterlist);
        context.startActivity(intent);
    }

    @Override
    protected BoostLoadDetailPresenter createPresenter() {
        // Subscribes this activity for the three @Subscribe handlers below; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return new BoostLoadDetailPresenter(this, this);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.icon_device);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        toolbar.inflateMenu(R.menu.delete_menu);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.tittle_more));
        srlPull.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh asks the presenter for fresh data; showLoadBean stops the spinner when a
        // load is rendered.
        srlPull.setOnRefreshListener(() -> {
            presenter.getInfo();
        });
        // Date type codes used in this class are 0 day (line chart), 1 month, 2 year and 3 total
        // (bar charts). The presenter's dataType is set first so that later chart requests use the
        // new period.
        dateTypeView.setListener(dataType -> {
            presenter.dataType = dataType;
            switchChart(dataType);
            // The total view has no date to pick, so the chooser is swapped for the fixed
            // five-year label built in initViews.
            if (3 == dataType) {
                dateChooseView.setVisibility(View.GONE);
                tvAllTotal.setVisibility(View.VISIBLE);
            } else {
                dateChooseView.setVisibility(View.VISIBLE);
                tvAllTotal.setVisibility(View.GONE);
                // The chooser is reset only for the dated types, before setDateType applies the
                // new type.
                dateChooseView.setReset();
            }
            dateChooseView.setDateType(dataType);
        });
        // Each date pick stores nowDate on the presenter, shows the loading dialog and requests
        // the chart for the currently selected type. Day uses its own multi-series request; the
        // other three share setBarChart with a URL for their period.
        dateChooseView.setListener((date, nowDate) -> {
            int dataType = dateTypeView.getDataType();
            presenter.nowDate = nowDate;
            switch (dataType) {
                case 0:
                    Mydialog.Show(this);
                    presenter.getBoostDayChartDataMultiple();
                    break;
                case 1:
                    Mydialog.Show(this);
                    presenter.setBarChart(SmartHomeUrlUtil.getBoostMonthChartData());
                    break;
                case 2:
                    Mydialog.Show(this);
                    presenter.setBarChart(SmartHomeUrlUtil.getBoostYearChartData());
                    break;
                case 3:
                    Mydialog.Show(this);
                    presenter.setBarChart(SmartHomeUrlUtil.getBoostTotalChartData());
                    break;
            }
        });
        // Starts on the day view, with the line chart fragment and date type 0 set together so the
        // container and the selector agree.
        switchChart(0);
        dateTypeView.setDataType(0);
        int year = CalendarUtils.getYear();
        // For a current year Y the label reads "(Y-4)-Y" followed by the five_year text, a span of
        // five calendar years that includes the current one.
        String text = String.format("%d-%d %s", year - 4, year, getString(R.string.five_year));
        tvAllTotal.setText(text);
        tvAllTotal.setVisibility(View.GONE);
    }


    /**
     * Replaces the chart container with a fresh fragment: a line chart for type 0 and a bar chart
     * for types 1 to 3. Any other value leaves the container as it is. The new fragment starts
     * empty until showLineaChart or showBarChart refreshes it.
     */
    private void switchChart(int dataType) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (dataType) {
            case 0:
                transaction.replace(R.id.fv_chart, new LineChartFragment());
                transaction.commit();
                break;
            case 1:
            case 2:
            case 3:
                transaction.replace(R.id.fv_chart, new BarChartFragment());
                transaction.commit();
                break;
        }
    }

    /**
     * One click handler for the header controls; the name text and its edit icon lead to the same
     * screen.
     */
    @OnClick({R.id.tv_device_name, R.id.iv_edit_name, R.id.iv_onoff, R.id.tv_switch_model, R.id.iv_device_icon, 2131302369})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_device_icon:
                // A picked icon is handled in onActivityResult when the request code is
                // BoostIconActivity.ICON_SELECT_CODE.
                BoostIconActivity.start(this, iconIndex, picUrl);
                break;
            case R.id.tv_device_name:
            case R.id.iv_edit_name:
                // Forwards the presenter's current ids, JSON and room to the room/name screen.
                // This activity takes renames and room moves back through the DevEditNameBean and
                // TransferDevMsg handlers below.
                Intent intent = new Intent(this, BoostRoomActivity.class);
                intent.putExtra("loadId", presenter.loadId);
                intent.putExtra("devId", presenter.devId);
                intent.putExtra("loadJson", presenter.loadJson);
                intent.putExtra("ameterlist", presenter.merterJson);
                intent.putExtra("roomId", presenter.roomId);
                intent.putExtra("roomName", presenter.roomName);
                jumpTo(intent, false);
                break;
            case R.id.iv_onoff:
                // Status "1" means on, so the prompt offers to close an on load and to open a load
                // in any other state.
                String status = "1".equals(presenter.status) ? getString(R.string.boost_close) : getString(R.string.boost_open);
                CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), status, getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER,
                        view1 -> {
                            Mydialog.Show(GroboostLoadDetailActivity.this);
                            // The new status is the opposite of the presenter's status when the
                            // dialog is confirmed: "1" becomes "0", and anything else becomes "1".
                            // showDeviceOnoff later dismisses the loading dialog shown here.
                            String newstatus = "1".equals(presenter.status) ? "0" : "1";
                            presenter.deviceOnOff(newstatus);
                        }, view1 -> {
                        }, null);

                break;
            case R.id.tv_switch_model:
                // The chosen mode comes back to this screen as a BoostSwitchMode event handled by
                // showDeviceStatus.
                Intent modeintent = new Intent(this, BoostModeChoiseActivity.class);
                modeintent.putExtra("devId", presenter.devId);
                modeintent.putExtra("loadJson", presenter.loadJson);
                modeintent.putExtra("loadId", presenter.loadId);
                modeintent.putExtra("ameterlist", presenter.merterJson);
                jumpTo(modeintent, false);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groboost_load_detail;
    }

    @Override
    protected void initData() {
        // Two separate presenter requests: the load's own data, and the room it belongs to, which
        // is shown by showRoomInfo.
        presenter.getData();
        presenter.getDeviceRoomInfo();
    }


    // toobar 菜单项监听
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Delete is the only handled menu item; the loading dialog is shown before the presenter
        // is asked to delete the load.
        switch (item.getItemId()) {
            case R.id.action_delete:
                Mydialog.Show(this);
                presenter.deleteDeivce();
                break;
        }
        return false;
    }

    /**
     * Opens a numeric input dialog prefilled with mCurrentBean's maximum temperature. It is
     * attached only in the temperature-sensor panel. For example, entering 65 stores "65" and
     * sends an update, while 80 only shows the 70℃ hint. Empty text changes nothing.
     */
    View.OnClickListener onClickTempListener = view -> {
        String maxtemp = presenter.mCurrentBean.getMaxtemp();
        String hint = getString(R.string.photovoltaic_most) + ":70℃";
        CircleDialogUtils.showCustomInputDialog(this, getString(R.string.max_temp), "", maxtemp, hint,
                false, Gravity.CENTER, getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (!TextUtils.isEmpty(text)) {
                            // Values above 70, or text that does not parse, only show the hint
                            // toast and nothing is saved; otherwise the text is written into
                            // mCurrentBean before the update request is sent.
                            int value;
                            try {
                                value = Integer.parseInt(text);
                            } catch (NumberFormatException e) {
                                value = Integer.MAX_VALUE;
                            }
                            if (value > 70) {
                                String hint = getString(R.string.photovoltaic_most) + ":70℃";
                                toast(hint);
                            } else {
                                presenter.mCurrentBean.setMaxtemp(text);
                                Mydialog.Show(GroboostLoadDetailActivity.this);
                                presenter.updateBoostSetInfo();
                            }
                        }
                        return true;
                    }
                }, getString(R.string.all_no), params -> {
                    // Dialog styling: small padding, a title_3 border, and TYPE_CLASS_NUMBER so
                    // the keyboard is numeric.
                    params.padding = new int[]{5, 5, 5, 5};
                    params.strokeColor = ContextCompat.getColor(
                            GroboostLoadDetailActivity.this, R.color.title_3);
                    params.inputType = InputType.TYPE_CLASS_NUMBER;
                }, view1 -> {
                });
    };


    /**
     * Renders a LoadBean: it stops pull-to-refresh, sets the switch image from status "1", chooses
     * the icon from the icon string, and sets the name and mode. It then fills whichever detail
     * panel the tempSensor flag selects and binds the edit listeners there. The srlPull null check
     * covers the case where the bound view is not present.
     */
    @Override
    public void showLoadBean(LoadBean loadBean) {
        if (srlPull != null) {
            srlPull.setRefreshing(false);
        }
        String loadStatus = loadBean.getStatus();
        if ("1".equals(loadStatus)) {
            ivOnoff.setImageResource(R.drawable.checkbox_on);
        } else {
            ivOnoff.setImageResource(R.drawable.checkbox_off);
        }
        /*
          icon: longer than 2 characters is an image URL, otherwise the index of a built-in icon
         */
        String loadIconUrl = loadBean.getIconUrl();
        if (!TextUtils.isEmpty(loadIconUrl)) {

            // Examples: an icon string "5" is parsed as built-in index 5, while any string of
            // three or more characters is loaded as an image with device_02_on as both placeholder
            // and error image.
            if (loadIconUrl.length() > 2) {
                //设备不开启 置灰
                if ("0".equals(loadStatus)) {
                    vMask.setVisibility(View.VISIBLE);
                } else {
                    vMask.setVisibility(View.GONE);
                }
                picUrl = loadIconUrl;
                iconIndex = 8;
                GlideUtils.getInstance().showImageAct(getApplicationContext(), R.drawable.device_02_on, R.drawable.device_02_on, loadIconUrl, ivDeviceIcon);
            } else {
                vMask.setVisibility(View.GONE);
                // A short string that does not parse, such as "ab", falls back to built-in index
                // 0.
                int index;
                try {
                    index = Integer.parseInt(loadIconUrl);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    index = 0;
                }
                iconIndex = index;
                LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(index);
                // Built-in icons have a coloured and a grey drawable; any status other than "1"
                // uses the grey one, so the mask stays hidden.
                if ("1".equals(loadStatus)) {
                    ivDeviceIcon.setImageResource(loadIconBean.iconRes);
                } else {
                    ivDeviceIcon.setImageResource(loadIconBean.iconResGray);
                }
            }

        } else {
            // An empty or null icon string is treated like index 0.
            vMask.setVisibility(View.GONE);
            iconIndex = 0;
            LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(0);
            if ("1".equals(loadStatus)) {
                ivDeviceIcon.setImageResource(loadIconBean.iconRes);
            } else {
                ivDeviceIcon.setImageResource(loadIconBean.iconResGray);
            }

        }

        /*
          name
         */
        String loadName = loadBean.getLoadName();
        // An empty name leaves the previous text, so the title keeps the icon_device string set in
        // initViews.
        if (!TextUtils.isEmpty(loadName)) {
            tvDeviceName.setText(loadName);
            tvTitle.setText(loadName);
        }


        /*
          mode
         */
        String loadModeText = GroboostConstant.BoostMode.getBoostMode(loadBean.getLoadMode());
        tvDeviceMode.setText(loadModeText);
        /*
         tempsenor
         */
        String tempSensor = loadBean.getTempSensor();
        // A flag of "1" shows the linkage panel with temperature, power, daily energy and rated
        // power. Any other value shows the smart panel with only the three power and energy
        // values.
        if ("1".equals(tempSensor)) {// 有温度
            linkage.setVisibility(View.VISIBLE);
            smart.setVisibility(View.GONE);
            //温度
            String temp = loadBean.getTemp();// 当前温度 °C
            String maxTemp = loadBean.getMaxtemp();// 最高温度 °C
            // A temperature of "127" replaces the max-temperature text with the sensor connection
            // error string; both branches use the same bar colour.
            if ("127".equals(temp)) {
                tvMaxTemp.setText(R.string.m温度传感器连接异常);
                tvtThermometer.setProgressColor(Color.parseColor("#FFC107"));
            } else {
                String s = TextUtils.isEmpty(maxTemp) ? "-" : maxTemp + "℃";
                tvMaxTemp.setText(s);
                tvtThermometer.setProgressColor(Color.parseColor("#FFC107"));
            }

            if (!TextUtils.isEmpty(loadBean.getMaxtemp())) {
                // The top of the thermometer scale is the load's maximum temperature.
                tvtThermometer.setMaxValue(Float.parseFloat(loadBean.getMaxtemp()));
            }
            if (!TextUtils.isEmpty(loadBean.getTemp()) && !TextUtils.isEmpty(loadBean.getMaxtemp())) {
                float maxTemp2 = Float.parseFloat(loadBean.getMaxtemp());
                float temp2 = Float.parseFloat(loadBean.getTemp());
                float progress;
                // Worked values with a maximum of 60: a reading of 45 shows 45, a reading of 80 is
                // capped at 60, and 127 or above shows 0.
                if (temp2 > maxTemp2) {
                    progress = temp2 >= 127 ? 0 : maxTemp2;
                } else {
                    progress = temp2;
                }
                tvtThermometer.setValueAndStartAnim(progress);
            }
            String nowPowStr = loadBean.getPower() + " W";// 当前输出功率 W
            if (!TextUtils.isEmpty(nowPowStr)) {
                tvPowerValue.setText(nowPowStr);
            }
            String dayEleStr = loadBean.getToday() + " kWh";// 日累计用电 kWh
            if (!TextUtils.isEmpty(dayEleStr)) {
                tvEleValue.setText(dayEleStr);
            }
            String rateStr = loadBean.getLoadPower() + " W";// 额定功率  W
            if (!TextUtils.isEmpty(rateStr)) {
                tvRatedValue.setText(rateStr);
            }
            //温度 功率点击
            llMaxTemp.setOnClickListener(onClickTempListener);
            // Rated power can be edited from both panels: here from the rated row, and in the
            // smart panel from its card.
            cardRatedPower.setOnClickListener(onClickPowerListener);

        } else {
            linkage.setVisibility(View.GONE);
            smart.setVisibility(View.VISIBLE);
            smartRatePower.setOnClickListener(onClickPowerListener);
            // The smart panel shows the same three values, with the units written without a space.
            String nowPowStr = loadBean.getPower() + "W";// 当前输出功率 W
            if (!TextUtils.isEmpty(nowPowStr)) {
                tvSmartCurPower.setText(nowPowStr);
            }
            String dayEleStr = loadBean.getToday() + "kWh";// 日累计用电 kWh
            if (!TextUtils.isEmpty(dayEleStr)) {
                tvSmartE.setText(dayEleStr);
            }
            String rateStr = loadBean.getLoadPower() + "W";// 额定功率  W
            if (!TextUtils.isEmpty(rateStr)) {
                tvSmartRated.setText(rateStr);
            }
        }
    }

    /**
     * Same dialog flow as the temperature editor, but for rated power with a 3600 W cap. For
     * example, 2000 is stored as "2000" and sent, while 4000 shows the out-of-range toast instead
     * of the hint.
     */
    View.OnClickListener onClickPowerListener = view -> {
        String hintStr = getString(R.string.photovoltaic_most) + ":3600W";
        String loadPowerStr = presenter.mCurrentBean.getLoadPower();
        CircleDialogUtils.showCustomInputDialog(this, getString(R.string.m189额定功率), "",
                loadPowerStr, hintStr, false, Gravity.CENTER, getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (!TextUtils.isEmpty(text)) {
                            // A parsed value above 3600 is rejected, as is text that cannot be
                            // parsed. The raw text, not the parsed value, is what gets stored.
                            int value;
                            try {
                                value = Integer.parseInt(text);
                            } catch (NumberFormatException e) {
                                value = Integer.MAX_VALUE;
                            }
                            if (value > 3600) {
                                toast(R.string.超出设置范围);
                                // The early return leaves mCurrentBean unchanged and sends no
                                // update.
                                return true;
                            }
                            // The bean is changed before updateBoostSetInfo, the same order as the
                            // temperature and icon flows.
                            presenter.mCurrentBean.setLoadPower(text);
                            Mydialog.Show(GroboostLoadDetailActivity.this);
                            presenter.updateBoostSetInfo();
                        }
                        return true;
                    }
                }, getString(R.string.all_no), params -> {
                    params.padding = new int[]{5, 5, 5, 5};
                    params.strokeColor = ContextCompat.getColor(
                            GroboostLoadDetailActivity.this, R.color.title_3);
                    params.inputType = InputType.TYPE_CLASS_NUMBER;
                }, view1 -> {
                });

    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showRoomInfo(String roomName) {
        // An empty or null room name is shown as "-".
        if (TextUtils.isEmpty(roomName)) {
            tvDeviceRoom.setText("-");
        } else {
            tvDeviceRoom.setText(roomName);
        }

    }

    @Override
    public void showDeviceOnoff(String status) {
        // Closes the loading dialog opened when the toggle was confirmed, then sets the switch
        // image from the returned status.
        Mydialog.Dismiss();
        if ("1".equals(status)) {
            ivOnoff.setImageResource(R.drawable.checkbox_on);
        } else {
            ivOnoff.setImageResource(R.drawable.checkbox_off);
        }
    }

    @Override
    public void showLineaChart(ChartBean chartBean) {
        // Expects the day type to be active, so the container holds the LineChartFragment placed
        // by switchChart. Nothing is refreshed while no fragment is found.
        LineChartFragment loadLineChartFragment = (LineChartFragment) getSupportFragmentManager().findFragmentById(R.id.fv_chart);
        if (loadLineChartFragment != null) {
            loadLineChartFragment.refresh(chartBean);
        }

    }

    @Override
    public void showBarChart(ChartBean chartBean) {
        // Expects a month, year or total type, whose container holds a BarChartFragment.
        BarChartFragment barChartFragment = (BarChartFragment) getSupportFragmentManager().findFragmentById(R.id.fv_chart);
        if (barChartFragment != null) {
            barChartFragment.refresh(chartBean);
        }
    }

    @Override
    public void removeLoad(boolean result) {
        // Whatever the result, BoostDeleteLoadMsg is posted and the screen closes. The message
        // carries loadId in its devId field.
        if (result) {
            T.toast(R.string.all_success);
        } else {
            T.toast(R.string.all_failed);
        }
        BoostDeleteLoadMsg msg = new BoostDeleteLoadMsg();
        msg.setDevId(presenter.loadId);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public void deviceOnoffFail() {
        toast(R.string.all_failed);
    }

    @Override
    public void deviceOnoffSuccess() {
        toast(R.string.all_success);
        // Tells other EventBus subscribers that a setting changed successfully.
        EventBus.getDefault().post(new GroBoostSetSuccessMsg());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Handles the icon picker result. When "custom" is true, url is loaded with the device_custom
     * placeholder; otherwise the built-in icon for "index" is shown. In both cases url becomes
     * mCurrentBean's icon string and an update is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == BoostIconActivity.ICON_SELECT_CODE) {
                String url = data.getStringExtra("url");
                boolean isCustom = data.getBooleanExtra("custom", false);
                int index = data.getIntExtra("index", 0);
                LoadIconBean loadIcon = BoostLoadIconUtils.getLoadIconByIndex(index);
                if (isCustom) {
                    GlideUtils.getInstance().showImageAct((Activity) mContext, R.drawable.device_custom, R.drawable.device_custom, url, ivDeviceIcon);
                } else {
                    ivDeviceIcon.setImageResource(loadIcon.iconRes);
                }
                presenter.mCurrentBean.setIconUrl(url);
                Mydialog.Show(this);
                presenter.updateBoostSetInfo();
            }
        }
    }

    /**
     * The mode screen's message carries an updated load JSON, which replaces the presenter's copy
     * and is reparsed. A JSON error is only logged, so loadJson stays replaced without a
     * successful parse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode bean) {
        presenter.loadJson = bean.getLoadJson();
        try {
            presenter.parserJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a rename, updates mCurrentBean, the name and the title. It then rebuilds loadJson so
     * the room and mode screens opened from here receive the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean bean) {
        if (bean == null) {
            return;
        }
        presenter.mCurrentBean.setLoadName(bean.getName());
        tvDeviceName.setText(bean.getName());
        tvTitle.setText(bean.getName());
        // The replacement is made on a copy, so presenter.loadBeans keeps its own entries. Only
        // the first entry whose devId matches mCurrentBean's is swapped; with no match, the list
        // is serialized unchanged.
        List<LoadBean> loadBeans = new ArrayList<>(presenter.loadBeans);
        for (int i = 0; i < loadBeans.size(); i++) {
            if (loadBeans.get(i).getDevId().equals(presenter.mCurrentBean.getDevId())) {
                loadBeans.set(i, presenter.mCurrentBean);
                break;
            }
        }
        presenter.loadJson = new Gson().toJson(loadBeans);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg bean) {
        if (bean == null) {
            return;
        }
        // An empty room id or name keeps the previous value; only a non-empty name updates the
        // room text.
        if (!TextUtils.isEmpty(bean.getRoomId())) {
            presenter.roomId = bean.getRoomId();
        }
        if (!TextUtils.isEmpty(bean.getRoomName())) {
            presenter.roomName = bean.getRoomName();
            tvDeviceRoom.setText(presenter.roomName);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in createPresenter.
        EventBus.getDefault().unregister(this);
    }
}
