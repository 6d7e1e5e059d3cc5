/*
 * Edits one charge-priority time period for a device and submits it through
 * PeriodSettingPresenter. initData reads the start extras, builds three or four rows depending on
 * selectIndex, and copies in any period passed as JSON. Row taps open choice dialogs or the time
 * picker, whose result returns as a TimeSelectBean event, and the enable switch reports through
 * oncheck. Each change goes into both the adapter row and setBean. saveParam turns setBean and the
 * time row into param fields for the request, and on success the screen broadcasts
 * UsChargeConfigMsg and closes.
 */
package com.welbedex.shinephone.server.activity.us;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.eventbus.UsChargeConfigMsg;
import com.welbedex.shinephone.server.activity.USTimeSelectSetActivity;
import com.welbedex.shinephone.server.bean.TimeSelectBean;
import com.welbedex.shinephone.server.bean.USChargePriorityBean;
import com.welbedex.shinephone.server.bean.USDebugSettingBean;
import com.welbedex.shinephone.util.ActivityUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.view.GridDivider;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 时间段设置
 */
public class PeriodSettingActivity extends NewBaseActivity<PeriodSettingPresenter> implements BaseQuickAdapter.OnItemClickListener,
        PeriodSettingView, UsSettingAdapter.OnChildCheckLiseners, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Intent key for the flag that adds the idle-charge-from-clipped-solar entry to the mode list
     * and picks which tip text is shown.
     */
    private static final String KEY_IS_SHOW_IDLE_CHARGE_FROM_CLIPPED_SOLAR = "key_is_show_idle_charge_from_clipped_solar";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.rv_system)
    RecyclerView rvSystem;
    /**
     * Parallel arrays: index i of titles and itemTypes describes adapter row i, so both must keep
     * the same length and order.
     */
    private String[ ] titles;
    private int[ ] itemTypes;
    private String sn;

    /**
     * Option lists by index: 0 the mode list, 1 the Prohibit(0) and Enable(1) labels, 2 the
     * all-year, season and special-day names, 3 weekday, weekend and week. The type argument of
     * showSelectDialog indexes into this array.
     */
    private String[][ ] isEnbles;
    /**
     * Period slot within the season; it is sent as the request's time field.
     */
    private int currentPos;
    private boolean isAllYear;
    /**
     * Working copy of the period. The dialogs, the switch and the time event all update it, and
     * saveParam reads its indexes. It is replaced entirely when a JSON period is passed in.
     */
    private USChargePriorityBean setBean = new USChargePriorityBean();
    private UsSettingAdapter usParamsetAdapter;
    private Button btnNext;

    /**
     * When isAllYear is set and this is 0, the execution-type and time rows refuse taps.
     */
    private int yearSettingFlag;

    /**
     * Values below 5 select the four-row layout with an execution-type row first. 5 and above
     * drops that row, moving every later row up by one. It is also sent as the season field.
     */
    private int selectIndex;
    private boolean isShowIdleChargeFromClippedSolar = false;

    /**
     * periodTimeBean is a USChargePriorityBean as JSON; null or empty opens the screen for adding
     * a new period.
     */
    public static void start(Context context, String periodTimeBean,boolean isAllyear,int currentPos,int selectIndex,int yearSettingFlag,String sn, boolean isShowIdleChargeFromClippedSolar) {
        Intent starter = new Intent(context, PeriodSettingActivity.class);
        starter.putExtra("periodBean",periodTimeBean);
        starter.putExtra("isAllYear",isAllyear);
        starter.putExtra("selectIndex",selectIndex);
        starter.putExtra("currentPos",currentPos);
        starter.putExtra("yearSettingFlag",yearSettingFlag);
        starter.putExtra("sn",sn);
        starter.putExtra(KEY_IS_SHOW_IDLE_CHARGE_FROM_CLIPPED_SOLAR,isShowIdleChargeFromClippedSolar);
        context.startActivity(starter);
    }
    @Override
    protected PeriodSettingPresenter createPresenter() {
        return new PeriodSettingPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_period_setting;
    }

    @Override
    protected void initViews() {
        initToobar(toolbar);
        tvTitle.setText(R.string.时间段设置);
        rvSystem.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and initData fills it, so initData depends on initViews having
        // created it first.
        usParamsetAdapter = new UsSettingAdapter(new ArrayList<>(), this);
        int divide = (int) getResources().getDimension(R.dimen.xa1);
        GridDivider gridDivider = new GridDivider(ContextCompat.getColor(this, R.color.white), divide, divide);
        rvSystem.addItemDecoration(gridDivider);
        rvSystem.setAdapter(usParamsetAdapter);
        usParamsetAdapter.setOnItemClickListener(this);
        usParamsetAdapter.setOnItemChildClickListener(this);

        // The Save button lives in a footer view, so it scrolls after the last row instead of
        // being a data row.
        View foot = LayoutInflater.from(this).inflate(R.layout.item_placehold, rvSystem, false);
        btnNext = foot.findViewById(R.id.btnSave);
        btnNext.setText(R.string.m182保存);
        btnNext.setOnClickListener(v ->
                saveParam()
        );
        usParamsetAdapter.addFooterView(foot);
    }

    /**
     * Reads the time text from the time row and the choice indexes from setBean, builds the param
     * map, and posts it. The time row must hold the HH:MM~HH:MM form that initData and
     * onEventPriorityBean write.
     */
    private void saveParam() {
        List<USDebugSettingBean> data = usParamsetAdapter.getData();
        // The time row is row 1 in the four-row layout and row 0 in the three-row layout.
        String time = selectIndex < 5 ? data.get(1).getValueStr() : data.get(0).getValueStr();
        String[ ] split = time.split("~");
        String valueStrFirst = split[0];
        String valueStrEnd = split[1];
        String[ ] split1 = valueStrFirst.split(":");
        String[ ] split2 = valueStrEnd.split(":");
        // For example, 08:30~17:45 gives firstSum 510 and endSum 1065.
        int firstSum = Integer.parseInt(split1[0]) * 60 + Integer.parseInt(split1[1]);
        int endSum = Integer.parseInt(split2[0]) * 60 + Integer.parseInt(split2[1]);


        // Only the untouched default of 00:00~00:00 is rejected. A span such as 00:00~06:00 passes
        // because endSum is 360.
        if (firstSum == 0 && endSum == 0) {
            toast(R.string.m394时间未设置);
            return;
        }

        int keng1 = setBean.getIsEnableAIndex();
        int keng2 = setBean.getIsEnableBIndex();
        int keng3 = setBean.getIsEnableWeekIndex();


        // Despite the names, these hold the start hour, start minute, end hour and end minute, in
        // that order.
        int time1Start = Integer.parseInt(split1[0]);
        int time1End = Integer.parseInt(split1[1]);
        int time2Start = Integer.parseInt(split2[0]);
        int time2End = Integer.parseInt(split2[1]);
        Map<String, String> map = new HashMap<>();
        // Four-row layout: param1 is the mode index, param2 the week index, param3 to param6 the
        // times, and param7 the enable index. The three-row layout has no week field, so the times
        // shift to param2 to param5 and the enable index becomes param6.
        if (selectIndex < 5) {
            map.put("param1", keng1 + "");
            map.put("param2", keng3 + "");
            map.put("param3", time1Start + "");
            map.put("param4", time1End + "");
            map.put("param5", time2Start + "");
            map.put("param6", time2End + "");
            map.put("param7", keng2 + "");
        } else {
            map.put("param1", keng1 + "");
            map.put("param2", time1Start + "");
            map.put("param3", time1End + "");
            map.put("param4", time2Start + "");
            map.put("param5", time2End + "");
            map.put("param6", keng2 + "");
        }

        // season is selectIndex and time is currentPos, both as decimal strings.
        presenter.postSet_TLXTime(sn, selectIndex + "", currentPos + "", map);

    }

    @Override
    protected void initData() {
        // Registers before any row is tapped so that the TimeSelectBean reply from the time picker
        // reaches onEventPriorityBean.
        EventBus.getDefault().register(this);

        isShowIdleChargeFromClippedSolar = getIntent().getBooleanExtra(KEY_IS_SHOW_IDLE_CHARGE_FROM_CLIPPED_SOLAR,false);

        selectIndex = getIntent().getIntExtra("selectIndex", 0);
        currentPos = getIntent().getIntExtra("currentPos", 0);
        isAllYear = getIntent().getBooleanExtra("isAllYear", false);
        yearSettingFlag = getIntent().getIntExtra("yearSettingFlag", 0);
        sn = getIntent().getStringExtra("sn");
        // Row order here must match every hard-coded row index used later: 0 week, 1 time, 2 mode,
        // 3 enable, or without the week row 0 time, 1 mode, 2 enable.
        if (selectIndex < 5) {
            titles = new String[ ]{getString(R.string.执行类型), getString(R.string.m222时间段), getString(R.string.ems_status), getString(R.string.m88使能)};
            itemTypes = new int[ ]{1, 6, 4, 2};
        } else {
            titles = new String[ ]{getString(R.string.m222时间段), getString(R.string.ems_status), getString(R.string.m88使能)};
            itemTypes = new int[ ]{6, 4, 2};
        }
        List<String> list = new ArrayList();
        list.add(getString(R.string.self_consumption));//自发自用模式
        list.add(getString(R.string.m209电池优先_ios));//电池优先
        list.add(getString(R.string.grid_first));//电网优先
        list.add(getString(R.string.solar_only_backup));//纯备份模式
        // The fifth mode entry exists only when the flag is set, so a stored mode index of 4 only
        // has a label in that case.
        if(isShowIdleChargeFromClippedSolar){
            list.add(getString(R.string.idle_charge_from_clipped_solar));
        }
        String[ ] stringArray = list.toArray(new String[0]);
        String[ ] status = {getString(R.string.m89禁止) + "(0)", getString(R.string.m88使能) + "(1)"};
        String [] periodUs = new String[7];
        periodUs[0] =  getString(R.string.all_year);
        String seasonText=getString(R.string.季度);
        String season1 = seasonText + "1";
        String season2 = seasonText + "2";
        String season3 = seasonText + "3";
        String season4 = seasonText + "4";
        String specialText=getString(R.string.特殊日);
        String special1 = specialText + "1";
        String special2 = specialText + "2";
        periodUs[1] = season1;
        periodUs[2] = season2;
        periodUs[3] = season3;
        periodUs[4] = season4;
        periodUs[5] = special1;
        periodUs[6] = special2;

        // When the flag is off, slot 0 is rebuilt with exactly the four base modes.
        isEnbles = new String[ ][ ]{stringArray, status, periodUs, {getString(R.string.周内), getString(R.string.周末), getString(R.string.week)}};
        if(!isShowIdleChargeFromClippedSolar){
            isEnbles[0] = new String[]{getString(R.string.self_consumption),
                    getString(R.string.m209电池优先_ios),
                    getString(R.string.grid_first),
                    getString(R.string.solar_only_backup)} ;
        }
        // Fills each row with defaults and mirrors them into setBean: week index 0, time
        // 00:00~00:00, mode index 0, and enable index 1.
        List<USDebugSettingBean> list1 = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            USDebugSettingBean usDebugSettingBean = new USDebugSettingBean();
            usDebugSettingBean.setTitle(titles[i]);
            usDebugSettingBean.setItemType(itemTypes[i]);
            usDebugSettingBean.setUnit("");
            if (selectIndex < 5) {
                switch (i) {
                    case 0:
                        usDebugSettingBean.setValue(String.valueOf(0));
                        usDebugSettingBean.setValueStr(isEnbles[3][0]);
                        setBean.setIsEnableWeekIndex(0);
                        setBean.setIsEnableWeek(isEnbles[3][0]);
                        break;
                    case 1:
                        usDebugSettingBean.setValue(String.valueOf(0));
                        usDebugSettingBean.setValueStr("00:00~00:00");
                        setBean.setTimePeriod("00:00~00:00");
                        break;
                    case 2:
                        usDebugSettingBean.setValue(String.valueOf(0));
                        usDebugSettingBean.setValueStr(isEnbles[0][0]);
                        setBean.setIsEnableA(isEnbles[0][0]);
                        setBean.setIsEnableAIndex(0);
                        break;
                    case 3:
                        // The enable row defaults to Enable(1) with value 1, while every other row
                        // defaults to its first option.
                        usDebugSettingBean.setValue(String.valueOf(1));
                        usDebugSettingBean.setValueStr(isEnbles[1][1]);
                        setBean.setIsEnableB(isEnbles[1][1]);
                        setBean.setIsEnableBIndex(1);
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        usDebugSettingBean.setValue(String.valueOf(0));
                        usDebugSettingBean.setValueStr("00:00~00:00");
                        setBean.setTimePeriod("00:00~00:00");
                        break;
                    case 1:
                        usDebugSettingBean.setValue(String.valueOf(0));
                        usDebugSettingBean.setValueStr(isEnbles[0][0]);
                        setBean.setIsEnableA(isEnbles[0][0]);
                        setBean.setIsEnableAIndex(0);
                        break;
                    case 2:
                        usDebugSettingBean.setValue(String.valueOf(1));
                        usDebugSettingBean.setValueStr(isEnbles[1][1]);
                        setBean.setIsEnableB(isEnbles[1][1]);
                        setBean.setIsEnableBIndex(1);
                        break;
                }
            }
            list1.add(usDebugSettingBean);
        }
        usParamsetAdapter.replaceData(list1);

        // Edit path: the passed JSON overrides both setBean and the row texts. Without it the
        // title switches to "add" and the defaults stay.
        String periodString = getIntent().getStringExtra("periodBean");
        if (TextUtils.isEmpty(periodString)) {
            tvTitle.setText(R.string.Add_time_period);
        } else {
            tvTitle.setText(R.string.时间段设置);
            // After this, setBean is the parsed object, so the defaults written into setBean above
            // no longer apply. Any field missing from the JSON stays at its Gson default.
            setBean = new Gson().fromJson(periodString, USChargePriorityBean.class);
            int isEnableWeekIndex = setBean.getIsEnableWeekIndex();
            String isEnableWeek = setBean.getIsEnableWeek();
            String timePeriod = setBean.getTimePeriod();
            int isEnableAIndex = setBean.getIsEnableAIndex();
            String AStr = setBean.getIsEnableA();
            int isEnableBIndex = setBean.getIsEnableBIndex();
            String isEnableB = setBean.getIsEnableB();

            if (selectIndex < 5) {

                usParamsetAdapter.getData().get(0).setValue(String.valueOf(isEnableWeekIndex));
                usParamsetAdapter.getData().get(0).setValueStr(isEnableWeek);

                usParamsetAdapter.getData().get(1).setValueStr(timePeriod);

                usParamsetAdapter.getData().get(2).setValueStr(AStr);
                usParamsetAdapter.getData().get(2).setValue(String.valueOf(isEnableAIndex));

                usParamsetAdapter.getData().get(3).setValue(String.valueOf(isEnableBIndex));
                usParamsetAdapter.getData().get(3).setValueStr(isEnableB);

                usParamsetAdapter.notifyDataSetChanged();
            } else {
                usParamsetAdapter.getData().get(0).setValueStr(timePeriod);
                usParamsetAdapter.getData().get(1).setValueStr(AStr);
                usParamsetAdapter.getData().get(1).setValue(String.valueOf(isEnableAIndex));

                usParamsetAdapter.getData().get(2).setValue(String.valueOf(isEnableBIndex));
                usParamsetAdapter.getData().get(2).setValueStr(isEnableB);

                usParamsetAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on any row's title view opens the tip. Its text depends on whether the extra mode
        // is shown.
        if (view.getId() == R.id.tv_title) {
            showTipDialog(getString(isShowIdleChargeFromClippedSolar ? R.string.ems_tip : R.string.ems_tip_2));
        }
    }

    private void showTipDialog(String content) {
        // The cast below requires mContext to be an AppCompatActivity, because the dialog is shown
        // through its support fragment manager.
        View tipView = LayoutInflater.from(mContext).inflate(R.layout.boost_tips_dialog, null, false);
        ImageView ivClose = tipView.findViewById(R.id.iv_close);
        ((TextView) tipView.findViewById(R.id.tv_content)).setText(content);
        DialogFragment dialog = CircleDialogUtils.showCommentBodyDialog(tipView, ((AppCompatActivity) mContext).getSupportFragmentManager(), dialogView -> {
        });

        // The close icon is the only dismissal wired here; the dialog's own body listener does
        // nothing.
        ivClose.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Called by the adapter's switch. The position argument is ignored and the enable row is
     * always targeted: row 3 or row 2 depending on the layout. true maps to index 1 and false to
     * index 0.
     */
    @Override
    public void oncheck(boolean check, int position) {
        int index;
        if (selectIndex < 5) {
            index = 3;
        } else {
            index = 2;
        }
        usParamsetAdapter.getData().get(index).setValueStr(isEnbles[1][check ? 1 : 0]);
        usParamsetAdapter.getData().get(index).setValue(String.valueOf(check ? 1 : 0));
        setBean.setIsEnableB(isEnbles[1][check ? 1 : 0]);
        setBean.setIsEnableBIndex(check ? 1 : 0);
    }

    /**
     * Four-row layout: 0 opens the week dialog, 1 the time picker, and 2 the mode dialog.
     * Three-row layout: 0 opens the time picker and 1 the mode dialog. The enable row has no tap
     * action here, because the switch handles it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectIndex < 5) {
            if (position == 0) {
                // An all-year period with yearSettingFlag 0 keeps its execution type and its time
                // span locked.
                if (isAllYear && yearSettingFlag == 0) {
                    toast(R.string.android_key3117);
                    return;
                }
                showSelectDialog(3);
            } else if (position == 1) {
                if (isAllYear && yearSettingFlag == 0) {
                    toast(R.string.android_key3118);
                    return;
                }
                // Posted sticky so USTimeSelectSetActivity can read the current period after it
                // starts. Its answer returns as a TimeSelectBean event.
                EventBus.getDefault().postSticky(setBean);
                ActivityUtils.gotoActivity(this, USTimeSelectSetActivity.class, 0, false);
            } else if (position == 2) {
                showSelectDialog(0);
            }
        } else {
            if (position == 0) {
                EventBus.getDefault().postSticky(setBean);
                ActivityUtils.gotoActivity(this, USTimeSelectSetActivity.class, 0, false);
            } else if (position == 1) {
                showSelectDialog(0);
            }
        }
    }

    /**
     * type selects the list from isEnbles. Type 0 is the mode list and type 3 the week list. The
     * chosen position becomes both the row value and the matching setBean index.
     */
    public void showSelectDialog(final int type) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setItems(isEnbles[type], new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // In the three-row layout only the mode list (type 0) is handled; other
                        // types change nothing before the refresh.
                        if (selectIndex < 5) {
                            switch (type) {
                                case 0:
                                    usParamsetAdapter.getData().get(2).setValueStr(isEnbles[type][position]);
                                    usParamsetAdapter.getData().get(2).setValue(String.valueOf(position));
                                    setBean.setIsEnableA(isEnbles[type][position]);
                                    setBean.setIsEnableAIndex(position);
                                    break;
                                case 3:
                                    usParamsetAdapter.getData().get(0).setValueStr(isEnbles[type][position]);
                                    usParamsetAdapter.getData().get(0).setValue(String.valueOf(position));
                                    setBean.setIsEnableWeekIndex(position);
                                    setBean.setIsEnableWeek(isEnbles[type][position]);
                                    break;
                            }
                        } else {
                            switch (type) {
                                case 0:
                                    usParamsetAdapter.getData().get(1).setValueStr(isEnbles[type][position]);
                                    usParamsetAdapter.getData().get(1).setValue(String.valueOf(position));
                                    setBean.setIsEnableA(isEnbles[type][position]);
                                    setBean.setIsEnableAIndex(position);
                                    break;
                            }
                        }
                        usParamsetAdapter.notifyDataSetChanged();
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Receives the span chosen in the time picker on the main thread. It stores the span in
     * setBean and in whichever row holds the time for the current layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPriorityBean(TimeSelectBean priorityBean) {
        setBean.setTimePeriod(priorityBean.getPeriod());
        if (selectIndex < 5) {
            usParamsetAdapter.getData().get(1).setValueStr(priorityBean.getPeriod());
        } else {
            usParamsetAdapter.getData().get(0).setValueStr(priorityBean.getPeriod());
        }
        usParamsetAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a confirmation dialog. When its listener fires, it posts UsChargeConfigMsg carrying
     * selectIndex and then closes this screen.
     */
    @Override
    public void timeEnableSuccess() {
        CircleDialogUtils.showCommentDialog(this, getString(R.string.m设置成功), getString(R.string.m设置成功),
                getString(R.string.all_ok), getString(R.string.all_no),
                Gravity.CENTER, view -> {
                    EventBus.getDefault().post(new UsChargeConfigMsg(selectIndex));
                    finish();
                }, null);
    }

    /**
     * msgId is not used; every failure shows the same generic toast.
     */
    @Override
    public void timeEnableFail(int msgId) {
        toast(R.string.all_failed);
    }

    @Override
    public void showError(String msg) {
    }
}
