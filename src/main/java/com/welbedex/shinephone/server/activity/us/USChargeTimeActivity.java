/*
 * Shows and edits the charge time periods of one schedule slot of a device: slot 0 is the all-year
 * entry, 1 to 4 are the season entries and 5 and 6 are the special-day entries, chosen by
 * currenPos. Each read goes through presenter.postTlxSetData(sn) and returns in showSetBean. That
 * rebuilds datalist (one start_end_enable record per slot) and newList (the periods of the current
 * slot shown by the adapter), and sets isRead, which gates the edits. The header switch writes the
 * slot's enable flag; turning all-year or a season on first disables enabled slots of the other
 * kind one write at a time, with closeResult driving each next step. oncheck writes the period
 * switches. Adding or editing a period opens PeriodSettingActivity, and picking a slot opens
 * UsChargeManagerSelectDateActivity; a UsChargeConfigMsg switches the slot and re-reads.
 */
package com.welbedex.shinephone.server.activity.us;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.eventbus.UsChargeConfigMsg;
import com.welbedex.shinephone.server.adapter.USchargePeriodAdapter;
import com.welbedex.shinephone.server.bean.TlxSetBean;
import com.welbedex.shinephone.server.bean.USChargePriorityBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for list taps, per-period switches, the
 * toolbar read item and the header switch.
 */
public class USChargeTimeActivity extends NewBaseActivity<USChargeTimePresenter> implements USChargeTimeView, BaseQuickAdapter.OnItemClickListener, USchargePeriodAdapter.OnChildCheckLiseners, Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_priority)
    RecyclerView rvPriority;
    MixSetBean mBean = new MixSetBean();
    private AppCompatTextView tvValue;
    private SwitchCompat swSwitch;
    /**
     * Index of the selected slot, 0 to 6; it indexes datalist and isEnbles[2], so any other value
     * makes those lookups throw. It is -1 until initData reads the intent.
     */
    private int currenPos = -1;
    private TextView tvAdd;
    private TextView tvAddText;
    private USchargePeriodAdapter mAdapter;
    /**
     * Seven slot records from the last read, in slot order: all-year, seasons 1 to 4, special days
     * 1 and 2.
     */
    private List<USChargePriorityBean> datalist = new ArrayList<>();
    /**
     * Periods of the current slot, rebuilt on each read and handed to the adapter.
     */
    private List<USChargePriorityBean> newList = new ArrayList<>();
    /**
     * Label tables: row 0 is indexed by a period's mode field, row 1 by an enable value 0 or 1,
     * row 2 by slot, and row 3 by a period's week field.
     */
    private String[][] isEnbles;
    /**
     * False until the first showSetBean; while false, every edit path shows a toast and does
     * nothing.
     */
    private boolean isRead;
    /**
     * Whole last read serialized with Gson, passed to the slot selection screen.
     */
    private String json;
    private int yearSettingFlag;
    /**
     * True only when the current slot is the all-year one; passed on to PeriodSettingActivity.
     */
    private boolean isAllyear = false;
    /**
     * Copied from the last read and passed on to PeriodSettingActivity.
     */
    private boolean isShowIdleChargeFromClippedSolar = false;
    private String sn;
    private String paramId;
    private String mTitle;

    /**
     * Launches the screen with the extras that initData reads back: slot index, parameter id,
     * device serial and title.
     */
    public static void start(Context context, int currenPos, int type, String paramId, String sn, String title) {
        Intent intent = new Intent(context, USChargeTimeActivity.class);
        intent.putExtra("currenPos", currenPos);
        intent.putExtra("type", type);
        intent.putExtra("paramId", paramId);
        intent.putExtra("sn", sn);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_us_charge_time;
    }

    @Override
    protected USChargeTimePresenter createPresenter() {
        return new USChargeTimePresenter( this,this);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onEventRoomBean only fires while the
        // screen exists.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.时间段设置);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(R.menu.menu_right_text);
        MenuItem item = toolbar.getMenu().findItem(R.id.item_save);
        // The menu's only item is retitled as a read action; onMenuItemClick re-reads for any
        // item.
        item.setTitle(R.string.m370读取);
        toolbar.setOnMenuItemClickListener(this);
        rvPriority.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new USchargePeriodAdapter( R.layout.item_us_charge_time,this);
        rvPriority.setAdapter(mAdapter);
        // The header is inflated against rvPriority but not attached, because addHeaderView below
        // adds it as the adapter's first row. It holds the slot selector, the switch and both add
        // controls.
        View view = LayoutInflater.from(mContext).inflate(R.layout.us_charge_time_head, rvPriority, false);
        View clDate = view.findViewById(R.id.cl_choise_date);
        tvValue = view.findViewById(R.id.tv_value);
        swSwitch = view.findViewById(R.id.sw_switch);
        tvAdd = view.findViewById(R.id.add);
        tvAddText = view.findViewById(R.id.tv_add_text);
        swSwitch.setOnCheckedChangeListener(this);
        // Shared by the add icon and its text so both take the same checks.
        View.OnClickListener onClickListener = v -> {
            int count = mAdapter.getData().size();
            // Nine is the cap because showSetBean reads at most nine period strings per slot.
            if (count >= 9) {
                toast(String.format(getString(R.string.nomore_time), "9"));
                return;
            }
            if (!isRead) {
                toast(R.string.m请先读取值);
                return;
            }
            // An empty JSON string marks a new period, and count + 1 is its 1-based number, e.g.
            // three periods listed gives period 4.
            PeriodSettingActivity.start(this, "", isAllyear, count + 1, currenPos, yearSettingFlag, sn, isShowIdleChargeFromClippedSolar);
        };
        tvAdd.setOnClickListener(onClickListener);
        tvAddText.setOnClickListener(onClickListener);
        clDate.setOnClickListener(v -> {
            if (!isRead) {
                toast(R.string.m请先读取值);
                return;
            }
            UsChargeManagerSelectDateActivity.start( this, json, currenPos, sn);
        });
        // With the header in place, the positions that child callbacks report are one higher than
        // data indexes; oncheck corrects for this.
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to slot 0, the all-year entry.
        currenPos = getIntent().getIntExtra("currenPos", 0);
        mTitle = getIntent().getStringExtra("title");
        sn = getIntent().getStringExtra("sn");
        paramId = getIntent().getStringExtra("paramId");
        mBean.setSerialNum(sn);
        mBean.setType(paramId);
        // The order matters: a period's mode field picks its label by position here, so the field
        // must be 0 to 4.
        String[] arr1 = {getString(R.string.self_consumption), getString(R.string.m209电池优先_ios), getString(R.string.grid_first), getString(R.string.solar_only_backup)
                , getString(R.string.idle_charge_from_clipped_solar)};
        // Index 0 is the disabled label and index 1 the enabled one, matching the 0/1 enable field
        // of every record.
        String[] arr2 = {getString(R.string.m89禁止) + "(0)", getString(R.string.m88使能) + "(1)"};
        String[] arr3 = {getString(R.string.all_year), getString(R.string.季度) + "1", getString(R.string.季度) + "2", getString(R.string.季度) + "3", getString(R.string.季度) + "4"
                , getString(R.string.特殊日) + "1", getString(R.string.特殊日) + "2"};


        isEnbles = new String[][]{arr1, arr2, arr3, {getString(R.string.周内), getString(R.string.周末), getString(R.string.week)}};

        // Needs initViews to have run, since tvValue is found there.
        tvValue.setText(isEnbles[2][currenPos]);
        tvTitle.setText(mTitle);
        // First read; edits stay blocked until showSetBean answers.
        presenter.postTlxSetData(sn);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps pass; programmatic setChecked calls, such as the one in showSetBean and
        // the revert below, return here without writing.
        if (!buttonView.isPressed()) {
            return;
        }
        if (!isRead) {
            toast(R.string.m请先读取值);
            // Undoes the toggle so the switch keeps showing the device's state.
            buttonView.setChecked(!isChecked);
            return;
        }
        // Slot 0 runs the all-year path, slots 1 to 4 the season path and slots 5 and 6 the
        // special-day path.
        switch (currenPos) {
            case 0:
                setAllyear(isChecked);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                setQuater(isChecked);
                break;

            case 5:
            case 6:
                specialTimeSet(isChecked);
                break;

            default:
                break;
        }
    }

    /**
     * 设置全年
     *
     * @param isChecked
     */
    private void setAllyear(boolean isChecked) {
        //设置全年使能
        if (isChecked) {
            // Turning all-year on starts a chain that disables each enabled season from season 1
            // upward; the all-year write itself comes at the end of that chain.
            closeQuater(1);
        } else {
            allYearDataSet();
        }
    }

    /**
     * 设置季节
     *
     * @param isChecked
     */
    private void setQuater(boolean isChecked) {
        //设置季度使能
        if (isChecked) {//开启季度先关闭全年
            // Turning a season on first disables all-year if it is enabled; the season write then
            // follows through closeResult("0").
            closeAllYear();
        } else {
            quaterSet();
        }
    }

    private void closeAllYear() {
        try {
            // Entry 0 of datalist is the all-year record.
            USChargePriorityBean bean = datalist.get(0);
            boolean b = bean.getIsEnableBIndex() == 1;
            if (b) {
                String starttime = bean.getStartTime();
                String endtime = bean.getEndTime();
                Map<String, String> map = new HashMap<>();
                map.put("param1", "" + starttime);//点位1
                map.put("param2", "" + endtime);//点位2
                map.put("param3", "0");//点位3是使能，为0
                // Season "0" tells closeResult that all-year was the slot just closed.
                presenter.postClose(sn, "0", "0", map);
            } else {
                // All-year is already off, so the season can be written straight away.
                quaterSet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void allYearDataSet() {
        //全年时间固定为1~12月，使能点位3取开关状态
        int checked = swSwitch.isChecked() ? 1 : 0;
        Map<String, String> map = new HashMap<>();
        map.put("param1", "1");//点位1
        map.put("param2", "12");//点位2
        map.put("param3", "" + checked);//点位3是使能
        presenter.postSet_TLX(sn, "0", "0", map);
    }

    /**
     * Walks seasons from index to 4, skipping disabled ones at once. For example, seasons 1 and 2
     * off and 3 on: calls for 1 and 2 fall through, and 3 posts a close. closeResult("3") then
     * calls closeQuater(4), and if season 4 is off, all-year is written.
     */
    private void closeQuater(int index) {
        try {
            USChargePriorityBean bean = datalist.get(index);
            boolean b = bean.getIsEnableBIndex() == 1;
            if (b) {
                String starttime = bean.getStartTime();
                String endtime = bean.getEndTime();
                Map<String, String> map = new HashMap<>();
                map.put("param1", "" + starttime);//点位1
                map.put("param2", "" + endtime);//点位2
                map.put("param3", "0");//点位3是使能，为0
                presenter.postClose(sn, index + "", "0", map);//季节从0开始
            } else {
                // Index 4 is the last season; past it nothing is left to close.
                if (index < 4) {//还可以继续往下走
                    closeQuater(index + 1);
                } else {//走到最后一个还未开启的季节，直接设置全年
                    allYearDataSet();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void quaterSet() {
        //用当前选中项的起止月份和开关状态设置使能
        try {
            // Relies on the slot index equalling the datalist index, which holds for slots 1 to 4.
            USChargePriorityBean bean = datalist.get(currenPos);
            String starttime = bean.getStartTime();
            String endtime = bean.getEndTime();
            // A missing month range stops the write with a toast.
            if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(endtime)) {
                toast(R.string.all_blank);
                return;
            }
            //点位3是使能，取开关状态
            int checked = swSwitch.isChecked() ? 1 : 0;
            Map<String, String> map = new HashMap<>();
            map.put("param1", "" + starttime);//点位1
            map.put("param2", "" + endtime);//点位2
            map.put("param3", "" + checked);//点位3是使能
            // The slot index is sent as the season number.
            presenter.postSet_TLX(sn, currenPos + "", "0", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 特殊日期
     *
     * @param isChecked
     */
    private void specialTimeSet(boolean isChecked) {
        try {
            // Special days take no part in the close chain; their enable flag is written directly.
            USChargePriorityBean bean = datalist.get(currenPos);
            // The local record is updated before the write is sent.
            bean.setIsEnableBIndex(isChecked ? 1 : 0);
            Map<String, String> map = new HashMap<>();
            String starttime = bean.getStartTime();
            String endtime = bean.getEndTime();
            map.put("param1", starttime);//点位1
            map.put("param2", endtime);//点位2
            map.put("param3", String.valueOf(isChecked ? 1 : 0));//点位3是使能
            presenter.postSet_TLX(sn, "" + currenPos, "0", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Re-reads all settings from the device, replacing both lists.
        presenter.postTlxSetData(sn);
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isRead) {
            toast(R.string.m请先读取值);
            return;
        }
        // Here the position is already a data index; position + 1 is the 1-based period number, as
        // on the add path.
        USChargePriorityBean bean = mAdapter.getData().get(position);
        PeriodSettingActivity.start(this, new Gson().toJson(bean), isAllyear, position + 1, currenPos, yearSettingFlag, sn, isShowIdleChargeFromClippedSolar);
    }

    @Override
    public void oncheck(boolean check, int position) {
        // The reported position counts the header row, so the first period arrives as 1 and is
        // read from index 0.
        USChargePriorityBean bean = mAdapter.getData().get(position - 1);
        bean.setIsEnableBIndex(check ? 1 : 0);
        bean.setIsEnableB(isEnbles[1][check ? 1 : 0]);
        // The change is shown before the device confirms; timeEnableFail re-reads to put back the
        // stored value.
        mAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();

        int isEnableAIndex = bean.getIsEnableAIndex();
        int isEnableWeekIndex = bean.getIsEnableWeekIndex();
        String startHour = bean.getStartHour();
        String startMin = bean.getStartMin();
        String endHour = bean.getEndHour();
        String endMin = bean.getEndMin();
        int isEnableBIndex = bean.getIsEnableBIndex();
        // Year and season periods carry a week field, making seven parameters; special-day periods
        // have none and send six.
        if (currenPos < 5) {//需要发送isEnableWeekIndex
            map.put("param1", String.valueOf(isEnableAIndex));//点位1
            map.put("param2", String.valueOf(isEnableWeekIndex));
            map.put("param3", String.valueOf(startHour));
            map.put("param4", String.valueOf(startMin));
            map.put("param5", String.valueOf(endHour));
            map.put("param6", String.valueOf(endMin));
            map.put("param7", String.valueOf(isEnableBIndex));
        } else {
            map.put("param1", String.valueOf(isEnableAIndex));//点位1
            map.put("param2", String.valueOf(startHour));
            map.put("param3", String.valueOf(startMin));
            map.put("param4", String.valueOf(endHour));
            map.put("param5", String.valueOf(endMin));
            map.put("param6", String.valueOf(isEnableBIndex));
        }
        // The period is sent by its 1-based position, e.g. the second row as "2".
        presenter.postSet_TLXTime(sn, "" + currenPos, "" + position, map);
    }

    @Override
    public void showSetBean(TlxSetBean tlxsetbean) {
        // From here on the add, edit, select and switch actions are allowed.
        isRead = true;
        yearSettingFlag = tlxsetbean.getYearSettingFlag();
        json = new Gson().toJson(tlxsetbean);
        // Cleared so a re-read replaces the seven slot records instead of appending to them.
        datalist.clear();
        List<String> timeStrlist = new ArrayList<>();

        String seasonYearTime = tlxsetbean.getSeasonYearTime();
        // Each record is start month, end month and enable; an empty value is replaced by a
        // default so parsing always finds three fields.
        timeStrlist.add(TextUtils.isEmpty(seasonYearTime) ? "1_12_0" : seasonYearTime);//全年 1_12_0，月份从1到12，使能0禁止
        String season1MonthTime = tlxsetbean.getSeason1MonthTime();
        timeStrlist.add(TextUtils.isEmpty(season1MonthTime) ? "0_0_0" : season1MonthTime);//季度1
        String season2MonthTime = tlxsetbean.getSeason2MonthTime();
        timeStrlist.add(TextUtils.isEmpty(season2MonthTime) ? "0_0_0" : season2MonthTime);//季度2
        String season3MonthTime = tlxsetbean.getSeason3MonthTime();
        timeStrlist.add(TextUtils.isEmpty(season3MonthTime) ? "0_0_0" : season3MonthTime);//季度3
        String season4MonthTime = tlxsetbean.getSeason4MonthTime();
        timeStrlist.add(TextUtils.isEmpty(season4MonthTime) ? "0_0_0" : season4MonthTime);//季度4
        String special1MonthTime = tlxsetbean.getSpecial1MonthTime();
        timeStrlist.add(TextUtils.isEmpty(special1MonthTime) ? "0_0_0" : special1MonthTime);//特殊日1
        String special2MonthTime = tlxsetbean.getSpecial2MonthTime();
        timeStrlist.add(TextUtils.isEmpty(special2MonthTime) ? "0_0_0" : special2MonthTime);//特殊日2

        // Each string must hold three numeric fields and an enable of 0 or 1, or parseInt or the
        // label lookup throws.
        for (int i = 0; i < timeStrlist.size(); i++) {
            USChargePriorityBean bean = new USChargePriorityBean();
            String[] chargeTime = timeStrlist.get(i).split("_");//获得字符串  0_1_0
            int timestart = Integer.parseInt(chargeTime[0]);
            int timeend = Integer.parseInt(chargeTime[1]);
            int timeEnable = Integer.parseInt(chargeTime[2]);
            // The all-year slot always spans months 1 to 12, whatever months were stored.
            if (i == 0) {
                timeend = 12;
                timestart = 1;
            }
            bean.setStartTime(String.valueOf(timestart));
            bean.setEndTime(String.valueOf(timeend));
            bean.setIsEnableBIndex(timeEnable);
            bean.setIsEnableB(isEnbles[1][timeEnable]);
            datalist.add(bean);
        }
        // Shows the current slot's enable state; the isPressed guard keeps this from writing back.
        int isEnableBIndex = datalist.get(currenPos).getIsEnableBIndex();
        swSwitch.setChecked(isEnableBIndex == 1);
        // Cleared so a re-read does not append to the periods of the last one.
        newList.clear();
        isAllyear = currenPos == 0;
        // Both add controls are made visible again on each read, and only the all-year case with
        // flag 0 hides them.
        tvAdd.setVisibility(View.VISIBLE);
        tvAddText.setVisibility(View.VISIBLE);
        switch (currenPos) {
            case 0:
                //年设置标志为0时，只有一个默认时间段，不可添加
                if (yearSettingFlag == 0) {
                    // With flag 0 the all-year slot has one fixed period and no add action.
                    tvAdd.setVisibility(View.GONE);
                    tvAddText.setVisibility(View.GONE);
                    setOldYear();
                } else {
                    // Up to nine stored periods; empty or all-zero entries are skipped, so the
                    // list only holds set periods.
                    setTime(tlxsetbean.getYear_time1());
                    setTime(tlxsetbean.getYear_time2());
                    setTime(tlxsetbean.getYear_time3());
                    setTime(tlxsetbean.getYear_time4());
                    setTime(tlxsetbean.getYear_time5());
                    setTime(tlxsetbean.getYear_time6());
                    setTime(tlxsetbean.getYear_time7());
                    setTime(tlxsetbean.getYear_time8());
                    setTime(tlxsetbean.getYear_time9());
                }
                break;
            case 1: {
                setTime(tlxsetbean.getSeason1Time1());
                setTime(tlxsetbean.getSeason1Time2());
                setTime(tlxsetbean.getSeason1Time3());
                setTime(tlxsetbean.getSeason1Time4());
                setTime(tlxsetbean.getSeason1Time5());
                setTime(tlxsetbean.getSeason1Time6());
                setTime(tlxsetbean.getSeason1Time7());
                setTime(tlxsetbean.getSeason1Time8());
                setTime(tlxsetbean.getSeason1Time9());
            }
            break;
            case 2: {
                setTime(tlxsetbean.getSeason2Time1());
                setTime(tlxsetbean.getSeason2Time2());
                setTime(tlxsetbean.getSeason2Time3());
                setTime(tlxsetbean.getSeason2Time4());
                setTime(tlxsetbean.getSeason2Time5());
                setTime(tlxsetbean.getSeason2Time6());
                setTime(tlxsetbean.getSeason2Time7());
                setTime(tlxsetbean.getSeason2Time8());
                setTime(tlxsetbean.getSeason2Time9());
            }
            break;
            case 3: {
                setTime(tlxsetbean.getSeason3Time1());
                setTime(tlxsetbean.getSeason3Time2());
                setTime(tlxsetbean.getSeason3Time3());
                setTime(tlxsetbean.getSeason3Time4());
                setTime(tlxsetbean.getSeason3Time5());
                setTime(tlxsetbean.getSeason3Time6());
                setTime(tlxsetbean.getSeason3Time7());
                setTime(tlxsetbean.getSeason3Time8());
                setTime(tlxsetbean.getSeason3Time9());
            }
            break;
            case 4: {
                setTime(tlxsetbean.getSeason4Time1());
                setTime(tlxsetbean.getSeason4Time2());
                setTime(tlxsetbean.getSeason4Time3());
                setTime(tlxsetbean.getSeason4Time4());
                setTime(tlxsetbean.getSeason4Time5());
                setTime(tlxsetbean.getSeason4Time6());
                setTime(tlxsetbean.getSeason4Time7());
                setTime(tlxsetbean.getSeason4Time8());
                setTime(tlxsetbean.getSeason4Time9());
            }
            break;

            case 5:
                // Special-day periods use the six-field format without a week field.
                setSpecialTime(tlxsetbean.getSpecial1Time1());
                setSpecialTime(tlxsetbean.getSpecial1Time2());
                setSpecialTime(tlxsetbean.getSpecial1Time3());
                setSpecialTime(tlxsetbean.getSpecial1Time4());
                setSpecialTime(tlxsetbean.getSpecial1Time5());
                setSpecialTime(tlxsetbean.getSpecial1Time6());
                setSpecialTime(tlxsetbean.getSpecial1Time7());
                setSpecialTime(tlxsetbean.getSpecial1Time8());
                setSpecialTime(tlxsetbean.getSpecial1Time9());
                break;
            case 6:
                setSpecialTime(tlxsetbean.getSpecial2Time1());
                setSpecialTime(tlxsetbean.getSpecial2Time2());
                setSpecialTime(tlxsetbean.getSpecial2Time3());
                setSpecialTime(tlxsetbean.getSpecial2Time4());
                setSpecialTime(tlxsetbean.getSpecial2Time5());
                setSpecialTime(tlxsetbean.getSpecial2Time6());
                setSpecialTime(tlxsetbean.getSpecial2Time7());
                setSpecialTime(tlxsetbean.getSpecial2Time8());
                setSpecialTime(tlxsetbean.getSpecial2Time9());
                break;
            default:
                break;
        }
        // The adapter receives the newly built period list, so both rows and switches match this
        // read.
        mAdapter.replaceData(newList);
        isShowIdleChargeFromClippedSolar = tlxsetbean.isShowIdleChargeFromClippedSolar();

    }

    @Override
    public void setSuccess() {
        // After a slot write, re-reads so the switch and list show what the device stored.
        toast(R.string.成功);
        presenter.postTlxSetData(sn);
    }

    @Override
    public void setFail() {
        toast(R.string.all_failed);
    }

    @Override
    public void timeEnableSuccess() {
        // No re-read is needed: oncheck already updated the row.
        toast(R.string.成功);
    }

    @Override
    public void timeEnableFail(int pos) {
        toast(R.string.all_failed);
        // Re-reads to undo the optimistic switch change made in oncheck.
        presenter.postTlxSetData(sn);
    }

    /**
     * season 是刚关闭的季节，继续处理下一个
     *
     * @param season
     */
    @Override
    public void closeResult(String season) {
        // Follows the close chain: "0" means all-year was closed, so the season is written; "1" to
        // "3" go on to the next season; "4" ends the chain by writing all-year.
        if ("0".equals(season)) {//全年已关闭，直接设置季度
            quaterSet();
        } else if ("1".equals(season)) {
            closeQuater(2);
        } else if ("2".equals(season)) {
            closeQuater(3);
        } else if ("3".equals(season)) {
            closeQuater(4);
        } else if ("4".equals(season)) {
            allYearDataSet();
        }
    }

    private void setSpecialTime(String spetime) {
        // An empty value becomes six zeros, which the all-zero check below then skips.
        String spetime2 = TextUtils.isEmpty(spetime) ? "0_0_0_0_0_0" : spetime;
        USChargePriorityBean bean = new USChargePriorityBean();
        String[] chargeTime = spetime2.split("_");//获得字符串 0_0_0_0_0_0
        // Fields in order: mode, start hour, start minute, end hour, end minute, enable.
        int spe = Integer.parseInt(chargeTime[0]);
        int hourStart = Integer.parseInt(chargeTime[1]);
        int minuteStart = Integer.parseInt(chargeTime[2]);
        int hourEnd = Integer.parseInt(chargeTime[3]);
        int minuteEnd = Integer.parseInt(chargeTime[4]);
        int timeEnable = Integer.parseInt(chargeTime[5]);
        //时间全为0,不做处理
        if (minuteStart == 0 && hourStart == 0 && minuteEnd == 0 && hourEnd == 0) {
            return;
        }
        // For example, hours and minutes 8, 30, 17, 0 give "08:30~17:00".
        bean.setTimePeriod(String.format("%02d:%02d%s%02d:%02d", hourStart, minuteStart, "~", hourEnd, minuteEnd));
        bean.setStartHour(String.valueOf(hourStart));
        bean.setStartMin(String.valueOf(minuteStart));
        bean.setEndHour(String.valueOf(hourEnd));
        bean.setEndMin(String.valueOf(minuteEnd));
        bean.setIsEnableAIndex(spe);
        // The mode field must be 0 to 4 and the enable field 0 or 1 for these label lookups.
        bean.setIsEnableA(isEnbles[0][spe]);
        bean.setIsEnableBIndex(timeEnable);
        bean.setIsEnableB(isEnbles[1][timeEnable]);
        // Callers in this file invoke this only for slots 5 and 6, so the flag is true.
        bean.setSpecial(currenPos >= 5);
        newList.add(bean);
    }

    private void setTime(String spetime) {
        // Fields in order: mode, week, start hour, start minute, end hour, end minute, enable. For
        // example, "1_0_8_30_17_0_1" gives mode label 1, week label 0, "08:30~17:00" and enabled.
        String spetime2 = TextUtils.isEmpty(spetime) ? "0_0_0_0_0_0_0" : spetime;
        USChargePriorityBean bean = new USChargePriorityBean();
        String[] chargeTime = spetime2.split("_");//获得字符串 0_0_0_0_0_0_0
        int spe = Integer.parseInt(chargeTime[0]);
        int specom = Integer.parseInt(chargeTime[1]);
        int hourStart = Integer.parseInt(chargeTime[2]);
        int minuteStart = Integer.parseInt(chargeTime[3]);
        int hourEnd = Integer.parseInt(chargeTime[4]);
        int minuteEnd = Integer.parseInt(chargeTime[5]);
        int timeEnable = Integer.parseInt(chargeTime[6]);
        //时间全为0,不做处理
        if (minuteStart == 0 && hourStart == 0 && minuteEnd == 0 && hourEnd == 0) {
            return;
        }
        bean.setTimePeriod(String.format("%02d:%02d%s%02d:%02d", hourStart, minuteStart, "~", hourEnd, minuteEnd));
        bean.setStartHour(String.valueOf(hourStart));
        bean.setStartMin(String.valueOf(minuteStart));
        bean.setEndHour(String.valueOf(hourEnd));
        bean.setEndMin(String.valueOf(minuteEnd));
        bean.setIsEnableAIndex(spe);
        bean.setIsEnableA(isEnbles[0][spe]);
        bean.setIsEnableBIndex(timeEnable);
        bean.setIsEnableB(isEnbles[1][timeEnable]);
        bean.setIsEnableWeekIndex(specom);
        // The week field must be 0 to 2, the size of isEnbles[3].
        bean.setIsEnableWeek(isEnbles[3][specom]);
        bean.setSpecial(currenPos >= 5);
        newList.add(bean);
    }

    private void setOldYear() {
        // Parses as mode 0, week 2, 00:00 to 23:59 and disabled, labelled through the same tables
        // as setTime.
        String spetime2 = "0_2_0_0_23_59_0";//默认值
        USChargePriorityBean bean = new USChargePriorityBean();
        String[] chargeTime = spetime2.split("_");
        int spe = Integer.parseInt(chargeTime[0]);
        int specom = Integer.parseInt(chargeTime[1]);
        int hourStart = Integer.parseInt(chargeTime[2]);
        int minuteStart = Integer.parseInt(chargeTime[3]);
        int hourEnd = Integer.parseInt(chargeTime[4]);
        int minuteEnd = Integer.parseInt(chargeTime[5]);
        int timeEnable = Integer.parseInt(chargeTime[6]);
        //时间全为0,不做处理
        if (minuteStart == 0 && hourStart == 0 && minuteEnd == 0 && hourEnd == 0) {
            // Never taken for the fixed value above, whose end hour is 23.
            return;
        }
        bean.setTimePeriod(String.format("%02d:%02d%s%02d:%02d", hourStart, minuteStart, "~", hourEnd, minuteEnd));
        bean.setStartHour(String.valueOf(hourStart));
        bean.setStartMin(String.valueOf(minuteStart));
        bean.setEndHour(String.valueOf(hourEnd));
        bean.setEndMin(String.valueOf(minuteEnd));
        bean.setIsEnableAIndex(spe);
        bean.setIsEnableA(isEnbles[0][spe]);
        bean.setIsEnableBIndex(timeEnable);
        bean.setIsEnableB(isEnbles[1][timeEnable]);
        bean.setIsEnableWeekIndex(specom);
        bean.setIsEnableWeek(isEnbles[3][specom]);
        bean.setSpecial(currenPos >= 5);
        newList.add(bean);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventRoomBean(UsChargeConfigMsg bean) {
        // The message sets the new slot; the label is updated at once and the re-read rebuilds the
        // switch and list for it.
        currenPos = bean.getPosition();
        tvValue.setText(isEnbles[2][currenPos]);
        presenter.postTlxSetData(sn);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
