/*
 * Edits one of seven charge schedule slots of a device (slot 0 is the whole year, 1–4 are
 * quarters, 5–6 are special days) and sends the change through the presenter. The launcher passes
 * a JSON settings object, the slot index and a serial. initData parses the JSON into datalist and
 * picks the tab and radio for that slot, and the radio and tab listeners copy the slot's months,
 * date and enable flag into the shared widgets. Saving branches on the selected tab. Enabling the
 * whole year first disables each enabled quarter, and enabling a quarter first disables the whole
 * year; each disable waits for closeResult before the next request goes out.
 */
package com.welbedex.shinephone.server.activity.us;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.eventbus.UsChargeConfigMsg;
import com.welbedex.shinephone.server.bean.TlxSetBean;
import com.welbedex.shinephone.server.bean.USChargePriorityBean;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.view.CustomPickView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for the tabs, both radio groups and the toolbar menu, and gets request
 * outcomes through setSuccess, setFail and closeResult.
 */
public class UsChargeManagerSelectDateActivity extends NewBaseActivity<UsChargeManagerSelectDatePresenter>
        implements UsChargeManagerView, BaseQuickAdapter.OnItemClickListener
        , UsSettingAdapter.OnChildCheckLiseners, Toolbar.OnMenuItemClickListener
        , TabLayout.OnTabSelectedListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.rg_quarterly)
    RadioGroup rgQuarterly;
    @BindView(R.id.rb_q1)
    RadioButton rbQ1;
    @BindView(R.id.rb_q2)
    RadioButton rbQ2;
    @BindView(R.id.rb_q3)
    RadioButton rbQ3;
    @BindView(R.id.rb_q4)
    RadioButton rbQ4;
    @BindView(R.id.rg_special)
    RadioGroup rgSpecial;
    @BindView(R.id.rb_spcial1)
    RadioButton rbSpcial1;
    @BindView(R.id.rb_spcial2)
    RadioButton rbSpcial2;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_month_start)
    TextView etMonthStart;
    @BindView(R.id.et_month_end)
    TextView etMonthEnd;
    @BindView(R.id.sw_switch)
    Switch swSwitch;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_all_year)
    TextView tvAllYear;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    @BindView(R.id.cl_quarterly)
    ConstraintLayout clQuarterly;
    @BindView(R.id.cl_special)
    ConstraintLayout clSpecial;

    /**
     * Seven slots in fixed order, filled by showSetBean; a slot's list index is the same index
     * sent to the presenter. It stays empty when the JSON parses to null, which the radio and tab
     * listeners check for.
     */
    private List<USChargePriorityBean> datalist = new ArrayList<>();
    private List<USChargePriorityBean> periodList = new ArrayList<>();
    private int poriotyIndex = 0;
    /**
     * Picker entries; the picked index maps to the 1-based month text, so index 0 gives "1".
     */
    private String[] months = {"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "10", "11", "12"};
    private String sn;
    private TlxSetBean tlxsetbean;
    /**
     * Four label tables built in initData; showSetBean reads only row 1, the disabled/enabled
     * labels, indexed by the enable flag.
     */
    private String[][] isEnbles;
    /**
     * 0 whole year, 1 quarterly, 2 special day; mirrors the tab position and chooses both the save
     * path and the slot reported in setSuccess.
     */
    private int tabseleted = 0;
    /**
     * Slot index 1–4 of the checked quarter radio.
     */
    private int quartely_pos = 1;
    /**
     * Slot 5 or 6 once a special-day radio is checked; until then it is 0, the whole-year slot.
     */
    private int special_pos = 0;
    /**
     * Slot to open, read from the "selectIndex" extra, -1 when the extra is missing.
     */
    private int currenPos = -1;
    /**
     * Set by the save click just before setDate, which uses it to choose between the whole-year
     * and quarter paths.
     */
    private boolean isSetAllyear;

    /**
     * The extra keys here must match the ones initData reads; json is expected to deserialize into
     * TlxSetBean.
     */
    public static void start(Context context, String json, int currenPos, String sn) {
        Intent intent = new Intent(context, UsChargeManagerSelectDateActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("sn", sn);
        intent.putExtra("selectIndex", currenPos);
        context.startActivity(intent);
    }

    @Override
    protected UsChargeManagerSelectDatePresenter createPresenter() {
        return new UsChargeManagerSelectDatePresenter(this, this);
    }


    @Override
    protected void initViews() {
        // Tabs are added in this order so positions 0, 1 and 2 equal the tabseleted values used by
        // save and onTabSelected.
        initToobar(toolbar);
        tvTitle.setText(R.string.calendar_amend);
        toolbar.setOnMenuItemClickListener(this);
        String[] titles = new String[]{getString(R.string.all_year), getString(R.string.季度), getString(R.string.特殊日)};
        tabTitle.removeAllTabs();
        for (String title : titles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }
        // Radio labels are the quarter label plus a number, the same text initData builds for the
        // slot labels.
        String q1 = getString(R.string.季度) + 1;
        rbQ1.setText(q1);
        String q2 = getString(R.string.季度) + 2;
        rbQ2.setText(q2);
        String q3 = getString(R.string.季度) + 3;
        rbQ3.setText(q3);
        String q4 = getString(R.string.季度) + 4;
        rbQ4.setText(q4);

        String spe1 = getString(R.string.特殊日) + 1;
        rbSpcial1.setText(spe1);
        String spe2 = getString(R.string.特殊日) + 2;
        rbSpcial2.setText(spe2);

        String month = getString(R.string.all_time_month);
        String day = getString(R.string.all_time_day);
        String hint = month + "/" + day;
        tvDate.setHint(hint);

        tvAllYear.setText(R.string.all_year);

        // Listeners are attached after the tabs are built, so adding the first tab does not call
        // onTabSelected here.
        tabTitle.addOnTabSelectedListener(this);
        rgQuarterly.setOnCheckedChangeListener(this);
        rgSpecial.setOnCheckedChangeListener(this);
    }

    /**
     * Save routes by tab: tabs 0 and 1 share setDate, with isSetAllyear choosing the branch, and
     * tab 2 goes to setSpecial.
     */
    @OnClick({R.id.btn_save, R.id.et_month_end, R.id.et_month_start, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                switch (tabseleted) {
                    case 0:
                        isSetAllyear = true;
                        setDate();
                        break;
                    case 1:
                        isSetAllyear = false;
                        setDate();
                        break;
                    case 2:
                        setSpecial();
                        break;
                }
                break;
            case R.id.et_month_end:
                // The picker returns an index; the month string at that index is written, e.g.
                // index 2 writes "3".
                CustomPickView.showPickView(this, Arrays.asList(months), (option1, option2, option3, pickerView) -> {
                    etMonthEnd.setText(months[option1]);
                }, getString(R.string.m359月_ios));
                break;
            case R.id.et_month_start:
                CustomPickView.showPickView(this, Arrays.asList(months), (option1, option2, option3, pickerView) -> {
                    etMonthStart.setText(months[option1]);
                }, getString(R.string.m359月_ios));
                break;
            case R.id.tv_date:
                try {
                    // The callback splits the picked date on "-" as year, month and day parts and
                    // shows month/day; setSpecial later reads that text back by splitting on "/".
                    // Exceptions from showing the picker are printed and swallowed.
                    APPDateUtils.showTimepickViews(UsChargeManagerSelectDateActivity.this
                            , null, new APPDateUtils.ImplSelectTimeListener() {
                                @Override
                                public void seletedListener(String sdate, Date date) {
                                    String[] times = sdate.split("-");
                                    spMonth = times[1];
                                    spDate = times[2];
                                    String hint = spMonth + "/" + spDate;
                                    tvDate.setText(hint);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setDate() {
        if (isSetAllyear) {
            setAllyear();
        } else {
            setQuater();
        }
    }

    /**
     * With the switch on, the user must confirm; OK starts disabling quarters from quarter 1, and
     * cancel sends nothing. With the switch off, the year is set directly and the quarters are
     * left alone.
     */
    private void setAllyear() {
        if (swSwitch.isChecked()) {
            String msg = getString(R.string.set_allyear);
            CircleDialogUtils.showCommentDialog(UsChargeManagerSelectDateActivity.this
                    , getString(R.string.reminder)
                    , msg, getString(R.string.all_ok)
                    , getString(R.string.all_no), Gravity.CENTER
                    , view -> {
                        int quatker = 1;
                        closeQuater(quatker);
                    }, view -> {

                    });

        } else {
            allYearDataSet();
        }
    }

    /**
     * If slot 0 is enabled, it sends a close for slot "0" with the slot's stored months and flag
     * 0, and closeResult("0") then calls quaterSet; otherwise it calls quaterSet at once. get(0)
     * requires datalist to be filled.
     */
    private void closeAllYear() {
        USChargePriorityBean usChargePriorityBean = datalist.get(0);
        int isenable = usChargePriorityBean.getIsEnableBIndex();
        if (isenable == 1) {
            String start = usChargePriorityBean.getStartTime();
            String end = usChargePriorityBean.getEndTime();
            Map<String, String> map = new HashMap<>();
            map.put("param1", "" + start);
            map.put("param2", "" + end);
            map.put("param3", "0");
            presenter.postClose(sn, "0", "0", map);
        } else {
            quaterSet();
        }
    }

    /**
     * Months 1 and 12 are always sent for slot 0, matching the months showSetBean forces for that
     * slot; only the enable flag comes from the switch.
     */
    private void allYearDataSet() {
        int isEnable = swSwitch.isChecked() ? 1 : 0;
        String startStr = "1";
        String endStr = "12";
        Map<String, String> map = new HashMap<>();
        map.put("param1", "" + startStr);
        map.put("param2", "" + endStr);
        map.put("param3", "" + isEnable);
        presenter.postSet_TLX(sn, "0", "0", map);
    }

    /**
     * Skips disabled quarters by recursion and stops at the first enabled one, whose close reply
     * resumes the walk in closeResult. Example: with quarters 1 and 3 enabled, a close goes out
     * for "1", then closeResult("1") calls closeQuater(2), which skips to 3 and sends a close for
     * "3"; closeResult("3") calls closeQuater(4), which finds it disabled and sets the year.
     */
    private void closeQuater(int quatker) {
        USChargePriorityBean usChargePriorityBean = datalist.get(quatker);
        int isenable = usChargePriorityBean.getIsEnableBIndex();
        if (isenable == 1) {
            String start = usChargePriorityBean.getStartTime();
            String end = usChargePriorityBean.getEndTime();
            Map<String, String> map = new HashMap();
            map.put("param1", "" + start);
            map.put("param2", "" + end);
            map.put("param3", "0");
            presenter.postClose(sn, "" + quatker, "0", map);
        } else {
            // Quarter 4 is the last slot in the walk; past it the chain ends by sending the
            // whole-year setting.
            if (quatker < 4) {
                quatker++;
                closeQuater(quatker);
            } else {
                allYearDataSet();
            }
        }
    }

    /**
     * Sends the picked months for the checked quarter; if either month is blank it shows a toast
     * and stops, which also ends any close chain that led here. Example: Q2, start "4", end "6",
     * switch on gives slot "2" with params "4", "6", "1".
     */
    private void quaterSet() {
        String startName = etMonthStart.getText().toString();
        String endName = etMonthEnd.getText().toString();
        int seleted = quartely_pos;
        if (TextUtils.isEmpty(startName) || TextUtils.isEmpty(endName)) {
            toast(R.string.all_blank);
            return;
        }
        int isEnable = swSwitch.isChecked() ? 1 : 0;
        Map<String, String> map = new HashMap<>();
        map.put("param1", "" + startName);
        map.put("param2", "" + endName);
        map.put("param3", "" + isEnable);
        presenter.postSet_TLX(sn, "" + seleted, "0", map);
    }

    /**
     * Mirrors setAllyear: enabling a quarter needs confirmation and first disables the whole year
     * through closeAllYear, while disabling a quarter sends directly.
     */
    private void setQuater() {
        if (swSwitch.isChecked()) {
            String msg = getString(R.string.set_quarter);
            CircleDialogUtils.showCommentDialog(UsChargeManagerSelectDateActivity.this
                    , getString(R.string.reminder), msg
                    , getString(R.string.all_ok), getString(R.string.all_no)
                    , Gravity.CENTER, view -> {
                        closeAllYear();
                    }, view -> {

                    });

        } else {
            quaterSet();
        }
    }

    /**
     * Written by the date picker and reset to "1" in setSpecial; setSpecial takes the date from
     * tvDate, not from these fields.
     */
    private String spMonth, spDate;

    /**
     * Sends the special-day month and day for slot 5 or 6; a blank date shows a toast and sends
     * nothing.
     */
    private void setSpecial() {
        String date = tvDate.getText().toString();
        int sp = special_pos;
        if (TextUtils.isEmpty(date)) {
            toast(R.string.all_blank);
            return;
        }
        spMonth = String.valueOf(1);
        spDate = String.valueOf(1);
        String dateP1 = spMonth;
        String dateP2 = spDate;
        // If the text has no "/", datet[1] throws after dateP1 has already taken the whole text,
        // so the day falls back to "1".
        try {
            String[] datet = date.split("/");
            dateP1 = datet[0];
            dateP2 = datet[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // parseInt drops leading zeros: "03/05" is sent as params "3" and "5".
        int startMonth = Integer.parseInt(dateP1);
        int startday = Integer.parseInt(dateP2);
        int isEnable = swSwitch.isChecked() ? 1 : 0;
        Map<String, String> map = new HashMap<>();
        map.put("param1", "" + startMonth);
        map.put("param2", "" + startday);
        map.put("param3", "" + isEnable);

        presenter.postSet_TLX(sn, "" + sp, "0", map);
    }

    @Override
    protected void initData() {
        // Labels are built before showSetBean runs, because it reads isEnbles[1].
        String[] option_cmd = {getString(R.string.us_self_consumption)
                , getString(R.string.us_tou_charging)
                , getString(R.string.us_tou_discharging)
                , getString(R.string.solar_only_backup)
        };

        String m禁止 = getString(R.string.m89禁止);
        String m使能 = getString(R.string.m88使能);
        String[] status = {m禁止 + "(0)", m使能 + "(1)"};
        String[] eneity = {getString(R.string.all_year)
                , getString(R.string.季度) + 1
                , getString(R.string.季度) + 2
                , getString(R.string.季度) + 3
                , getString(R.string.季度) + 4
                , getString(R.string.特殊日) + 1
                , getString(R.string.特殊日) + 2
        };
        String[] periods = {getString(R.string.周内)
                , getString(R.string.周末)
                , getString(R.string.week)
        };
        isEnbles = new String[4][];
        isEnbles[0] = option_cmd;
        isEnbles[1] = status;
        isEnbles[2] = eneity;
        isEnbles[3] = periods;
        currenPos = getIntent().getIntExtra("selectIndex", -1);
        String json = getIntent().getStringExtra("json");
        sn = getIntent().getStringExtra("sn");
        tlxsetbean = new Gson().fromJson(json, TlxSetBean.class);
        if (tlxsetbean != null) {
            showSetBean(tlxsetbean);
        }
        // Slot 0 opens the year tab, slots 1–4 the quarterly tab, and any other value, including
        // 5, 6 and the -1 default, the special-day tab.
        int tabindex = 0;
        if (currenPos == 0) {
            tabseleted = 0;
        } else if (currenPos < 5) {
            tabseleted = 1;
            tabindex = 1;
        } else {
            tabseleted = 2;
            tabindex = 2;
        }
        // These checks also load slots 1 and 5 into the month fields and the date, so both panels
        // show data whichever tab opens.
        rgQuarterly.check(R.id.rb_q1);
        rgSpecial.check(R.id.rb_spcial1);
        // Set after the checks above, whose listeners move swSwitch to their own slot. For the
        // quarterly and special-day tabs, the tab selection below sets it again.
        if (tlxsetbean != null) {
            int enable = datalist.get(currenPos).getIsEnableBIndex();
            swSwitch.setChecked(1 == enable);
        }
        // Tab 0 is already selected from initViews, so selecting it again does not call
        // onTabSelected and the switch value set just above stays.
        tabTitle.getTabAt(tabindex).select();
        // Checking the slot's own radio loads that slot's fields and switch. rb_q1 and rb_spcial1
        // are already checked, so checking them again fires no change and the earlier load stays.
        switch (currenPos) {
            case 1:
                rgQuarterly.check(R.id.rb_q1);
                break;
            case 2:
                rgQuarterly.check(R.id.rb_q2);
                break;
            case 3:
                rgQuarterly.check(R.id.rb_q3);
                break;
            case 4:
                rgQuarterly.check(R.id.rb_q4);
                break;
            case 5:
                rgSpecial.check(R.id.rb_spcial1);
                break;
            case 6:
                rgSpecial.check(R.id.rb_spcial2);
                break;

        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_uscharge_manager_selectdate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void oncheck(boolean isChecked, int position) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    /**
     * Stores the slot index of the checked radio, then loads that slot. The size check returns
     * before any read when datalist is empty.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == rgQuarterly) {
            switch (checkedId) {
                case R.id.rb_q1:
                    quartely_pos = 1;
                    break;
                case R.id.rb_q2:
                    quartely_pos = 2;
                    break;
                case R.id.rb_q3:
                    quartely_pos = 3;
                    break;
                case R.id.rb_q4:
                    quartely_pos = 4;
                    break;
            }
            if (datalist == null || datalist.size() <= 0) return;
            String start = datalist.get(quartely_pos).getStartTime();
            String end = datalist.get(quartely_pos).getEndTime();
            int e = datalist.get(quartely_pos).getIsEnableBIndex();
            // Start and end are written only when non-empty, otherwise the previous text stays.
            // Because showSetBean always gives numbers, an unset quarter ("0_0_0") shows "0" and
            // "0".
            if (!TextUtils.isEmpty(start)) {
                etMonthStart.setText(start);
            }
            if (!TextUtils.isEmpty(end)) {
                etMonthEnd.setText(end);
            }
            swSwitch.setChecked(1 == e);


        } else if (group == rgSpecial) {
            switch (checkedId) {
                case R.id.rb_spcial1:
                    special_pos = 5;
                    break;
                case R.id.rb_spcial2:
                    special_pos = 6;
                    break;

            }
            if (datalist == null || datalist.size() <= 0) return;
            String start = datalist.get(special_pos).getStartTime();
            String end = datalist.get(special_pos).getEndTime();
            int en = datalist.get(special_pos).getIsEnableBIndex();
            // A special slot stores month and day as start and end; "3_15_1" shows "3/15", the
            // form setSpecial parses back.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                String format = start + "/" + end;
                tvDate.setText(format);
            }
            swSwitch.setChecked(1 == en);
        }
    }

    /**
     * Shows only the panel for the tab and reloads the switch from the current slot, but only once
     * all seven slots exist; an empty datalist leaves the switch unchanged.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        clAll.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        clQuarterly.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        clSpecial.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        tabseleted = position;
        int enable = 0;
        if (datalist.size() > 6) {
            switch (position) {
                case 0:
                    enable = datalist.get(0).getIsEnableBIndex();
                    break;

                case 1:
                    if (datalist.size() > quartely_pos) {
                        enable = datalist.get(quartely_pos).getIsEnableBIndex();
                    } else {
                        return;
                    }
                    break;

                case 2:
                    if (datalist.size() > special_pos) {
                        enable = datalist.get(special_pos).getIsEnableBIndex();
                    } else {
                        return;
                    }
                    break;

                default:
                    return;
            }
            swSwitch.setChecked(1 == enable);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Each setting is text "start_end_flag"; a blank one becomes "1_12_0" for the year and "0_0_0"
     * otherwise. Example: "3_5_1" gives start "3", end "5", flag 1 and the enabled label. The flag
     * must be 0 or 1 since it indexes the two status labels, and isEnbles must already be built.
     * Clearing first keeps exactly seven entries on repeated calls.
     */
    public void showSetBean(TlxSetBean bean) {
        datalist.clear();
        List<String> list = new ArrayList<>();
        String seasonYearTime = bean.getSeasonYearTime();
        list.add(TextUtils.isEmpty(seasonYearTime) ? "1_12_0" : seasonYearTime);
        String spring = bean.getSeason1MonthTime();
        list.add(TextUtils.isEmpty(spring) ? "0_0_0" : spring);
        String summer = bean.getSeason2MonthTime();
        list.add(TextUtils.isEmpty(summer) ? "0_0_0" : summer);
        String autumn = bean.getSeason3MonthTime();
        list.add(TextUtils.isEmpty(autumn) ? "0_0_0" : autumn);
        String winter = bean.getSeason4MonthTime();
        list.add(TextUtils.isEmpty(winter) ? "0_0_0" : winter);
        String special1 = bean.getSpecial1MonthTime();
        list.add(TextUtils.isEmpty(special1) ? "0_0_0" : special1);
        String special2 = bean.getSpecial2MonthTime();
        list.add(TextUtils.isEmpty(special2) ? "0_0_0" : special2);
        for (int i = 0; i < list.size(); i++) {
            USChargePriorityBean period = new USChargePriorityBean();
            String string = list.get(i);
            String[] split = string.split("_");
            int startTime = Integer.parseInt(split[0]);
            int endTime = Integer.parseInt(split[1]);
            int enable = Integer.parseInt(split[2]);
            // The whole-year slot always reads as months 1 to 12, whatever its text holds.
            if (i == 0) {
                startTime = 1;
                endTime = 12;
            }
            period.setStartTime(String.valueOf(startTime));
            period.setEndTime(String.valueOf(endTime));
            period.setIsEnableBIndex(enable);
            period.setIsEnableB(isEnbles[1][enable]);
            datalist.add(period);
        }
    }

    /**
     * On OK it posts the changed slot index (0 for the year tab, otherwise quartely_pos or
     * special_pos) over EventBus, then closes this screen; the dialog has no cancel action.
     */
    @Override
    public void setSuccess() {
        CircleDialogUtils.showCommentDialog(UsChargeManagerSelectDateActivity.this, getString(R.string.m设置成功)
                , getString(R.string.m设置成功), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, view -> {
                    int refushpos = 0;
                    if (tabseleted == 1) {
                        refushpos = quartely_pos;
                    } else if (tabseleted == 2) {
                        refushpos = special_pos;
                    }
                    EventBus.getDefault().post(new UsChargeConfigMsg(refushpos));
                    finish();
                }, null);
    }

    @Override
    public void setFail() {
        toast(R.string.all_failed);
    }

    /**
     * Continues the disable chains: "0" means the year was closed, so the quarter is set next; "1"
     * to "3" move to the next quarter; "4" ends by setting the year. Any other value stops the
     * chain.
     */
    @Override
    public void closeResult(String quaterIndex) {
        if ("0".equals(quaterIndex)) {
            quaterSet();
        } else if ("1".equals(quaterIndex)) {
            closeQuater(2);
        } else if ("2".equals(quaterIndex)) {
            closeQuater(3);
        } else if ("3".equals(quaterIndex)) {
            closeQuater(4);
        } else if ("4".equals(quaterIndex)) {
            allYearDataSet();
        }
    }


}
