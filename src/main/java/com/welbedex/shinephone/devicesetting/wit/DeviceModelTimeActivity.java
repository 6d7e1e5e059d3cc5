/*
 * Lets the user edit six time segments of a device schedule and send the selected one to the
 * device. Launch extras carry a JSON object whose time_segment1..6 strings are parsed into six
 * SettingModelView rows, each with start and end time, a priority index and an enable flag. The
 * rows share one selection, so checking a row unchecks the others. On confirm, the selected row is
 * checked for time order and for overlap with other enabled rows, then its fields go to the
 * presenter as param1..param6. The isValueChange flag is raised by row edits and cleared by a save
 * result, and it decides whether leaving asks for confirmation.
 */
package com.welbedex.shinephone.devicesetting.wit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SettingModelView;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the listener for row checks and value changes of all six
 * rows.
 */
public class DeviceModelTimeActivity extends NewBaseActivity<DeviceSettingPresenter> implements DeviceSettingView, ISetingViewCheckLiseners, SettingModelView.OntimeChooseLiseners, SettingModelView.OnValueChangeLiseners {
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.time1)
    SettingModelView time1ModelView;
    @BindView(R.id.time2)
    SettingModelView time2ModelView;
    @BindView(R.id.time3)
    SettingModelView time3ModelView;
    @BindView(R.id.time4)
    SettingModelView time4ModelView;
    @BindView(R.id.time5)
    SettingModelView time5ModelView;
    @BindView(R.id.time6)
    SettingModelView time6ModelView;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Rows in on-screen order, so list position 0..5 matches time segment 1..6, which
     * selectedViews and the overlap loop rely on; filled in initViews.
     */
    private List<SettingModelView> views = new ArrayList<>();
    private String title;
    private String defaultJson;
    private String witType;
    /**
     * True once any row reports a value change; cleared when a save succeeds or fails, and read
     * only by the back button.
     */
    private boolean isValueChange;

    /**
     * defaultJson must hold time_segment1..time_segment6 strings, and witType selects the priority
     * labels and tip text in initViews.
     */
    public static void startSetting(Context context, String deviceId, String title, String type, String defaultJson, String witType) {
        Intent intent = new Intent(context, DeviceModelTimeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
        intent.putExtra("witType", witType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_time;
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(this, this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // Type and device id are stored on the presenter rather than on this activity.
        presenter.type = getIntent().getStringExtra("type");
        presenter.deviceId = getIntent().getStringExtra("deviceId");
        defaultJson = getIntent().getStringExtra("defaultJson");
        // Any JSON or segment parse error stops parsing at that segment and is only logged, so
        // later rows are not filled by this method.
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the six segment strings and hands each to parserViewsData with its row number; a
     * missing key gives an empty string, which has no second field and so throws there.
     */
    private void parserData() throws Exception {
        JSONObject jsonObject = new JSONObject(defaultJson);
        String time_segment1 = jsonObject.optString("time_segment1");
        String time_segment2 = jsonObject.optString("time_segment2");
        String time_segment3 = jsonObject.optString("time_segment3");
        String time_segment4 = jsonObject.optString("time_segment4");
        String time_segment5 = jsonObject.optString("time_segment5");
        String time_segment6 = jsonObject.optString("time_segment6");
        parserViewsData(1, time_segment1);
        parserViewsData(2, time_segment2);
        parserViewsData(3, time_segment3);
        parserViewsData(4, time_segment4);
        parserViewsData(5, time_segment5);
        parserViewsData(6, time_segment6);
    }

    /**
     * Expects index_HH:MM_HH:MM_enable, for example "2_8:5_17:30_1": index 2 becomes the priority
     * index, start 8:5 is shown as "08:05" with hour 8 and minute 5, end shows "17:30", and enable
     * stays the string "1". Fewer than four fields or non-numeric time parts throw, which initData
     * catches. The row fields must already be bound, since every case writes into them.
     */
    private void parserViewsData(int id, String dataInfo) {
        //0_00:00_00:00_0

        String[] data = dataInfo.split("_");
        String index = data[0];
        String start = data[1];
        String end = data[2];
        String enable = data[3];
        String[] start1 = start.split(":");
        String[] end1 = end.split(":");
        int start_hh = Integer.parseInt(start1[0]);
        int start_mm = Integer.parseInt(start1[1]);
        String stTime = String.format("%02d:%02d", start_hh, start_mm);
        int end_hh = Integer.parseInt(end1[0]);
        int end_mm = Integer.parseInt(end1[1]);
        String endTime = String.format("%02d:%02d", end_hh, end_mm);
        int pindex = Integer.parseInt(index);
        // id picks the row; an id outside 1..6 is parsed but sets nothing.
        switch (id) {
            case 1:
                time1ModelView.setStartHH(start_hh);
                time1ModelView.setStartMM(start_mm);
                time1ModelView.setStartTime(stTime);
                time1ModelView.setEndTime(endTime);
                time1ModelView.setEndHH(end_hh);
                time1ModelView.setEndMM(end_mm);
                // Each loaded row shows its check box unchecked, so no row is selected until the
                // user picks one.
                time1ModelView.showCheck(true);
                time1ModelView.setCheck(false);
                time1ModelView.setPriority_index(pindex);
                time1ModelView.setEnable(enable);
                break;
            case 2:
                time2ModelView.setStartHH(start_hh);
                time2ModelView.setStartMM(start_mm);
                time2ModelView.setStartTime(stTime);
                time2ModelView.setEndTime(endTime);
                time2ModelView.setEndHH(end_hh);
                time2ModelView.setEndMM(end_mm);
                time2ModelView.showCheck(true);
                time2ModelView.setCheck(false);
                time2ModelView.setPriority_index(pindex);
                time2ModelView.setEnable(enable);
                break;
            case 3:
                time3ModelView.setStartHH(start_hh);
                time3ModelView.setStartMM(start_mm);
                time3ModelView.setStartTime(stTime);
                time3ModelView.setEndTime(endTime);
                time3ModelView.setEndHH(end_hh);
                time3ModelView.setEndMM(end_mm);
                time3ModelView.showCheck(true);
                time3ModelView.setCheck(false);
                time3ModelView.setPriority_index(pindex);
                time3ModelView.setEnable(enable);
                break;
            case 4:
                time4ModelView.setStartHH(start_hh);
                time4ModelView.setStartMM(start_mm);
                time4ModelView.setStartTime(stTime);
                time4ModelView.setEndTime(endTime);
                time4ModelView.setEndHH(end_hh);
                time4ModelView.setEndMM(end_mm);
                time4ModelView.showCheck(true);
                time4ModelView.setCheck(false);
                time4ModelView.setPriority_index(pindex);
                time4ModelView.setEnable(enable);
                break;
            case 5:
                time5ModelView.setStartHH(start_hh);
                time5ModelView.setStartMM(start_mm);
                time5ModelView.setStartTime(stTime);
                time5ModelView.setEndTime(endTime);
                time5ModelView.setEndHH(end_hh);
                time5ModelView.setEndMM(end_mm);
                time5ModelView.showCheck(true);
                time5ModelView.setCheck(false);
                time5ModelView.setPriority_index(pindex);
                time5ModelView.setEnable(enable);
                break;
            case 6:
                time6ModelView.setStartHH(start_hh);
                time6ModelView.setStartMM(start_mm);
                time6ModelView.setStartTime(stTime);
                time6ModelView.setEndTime(endTime);
                time6ModelView.setEndHH(end_hh);
                time6ModelView.setEndMM(end_mm);
                time6ModelView.showCheck(true);
                time6ModelView.setCheck(false);
                time6ModelView.setPriority_index(pindex);
                time6ModelView.setEnable(enable);
                break;
        }

    }

    @Override
    protected void initViews() {
        initTitle();
        showTitle(time1ModelView);
        showTitle(time2ModelView);
        showTitle(time3ModelView);
        showTitle(time4ModelView);
        showTitle(time5ModelView);
        showTitle(time6ModelView);

        views.add(time1ModelView);
        views.add(time2ModelView);
        views.add(time3ModelView);
        views.add(time4ModelView);
        views.add(time5ModelView);
        views.add(time6ModelView);

        // Both listeners route back to this activity: checks to onCheckLisener, edits to
        // onValueChangeLisener.
        for (SettingModelView view : views) {
            view.setListeners(this);
            view.setOnValueChangeLiseners(this);
        }

        // Each row title is the same label with its segment number 1 to 6 appended.
        String s1 = getString(R.string.m222时间段) + "1";
        time1ModelView.setTitle(s1);
        String s2 = getString(R.string.m222时间段) + "2";
        time2ModelView.setTitle(s2);
        String s3 = getString(R.string.m222时间段) + "3";
        time3ModelView.setTitle(s3);
        String s4 = getString(R.string.m222时间段) + "4";
        time4ModelView.setTitle(s4);
        String s5 = getString(R.string.m222时间段) + "5";
        time5ModelView.setTitle(s5);
        String s6 = getString(R.string.m222时间段) + "6";
        time6ModelView.setTitle(s6);

        witType = getIntent().getStringExtra("witType");

        // Three priority labels are shared by all rows; a witType containing "a" swaps in the
        // all_Waiting, all_Charge and all_Discharge labels and the other tip text.
        String[] priors = new String[]{getString(R.string.self_consumption), getString(R.string.mSpf5k_电池优先), getString(R.string.grid_first)};
        if (witType.contains("a")) {
            priors = new String[]{getString(R.string.all_Waiting), getString(R.string.all_Charge), getString(R.string.all_Discharge)};
            tvTips.setText(R.string.wit_a_tips);
        } else {
            tvTips.setText(R.string.wit_h_tips);
        }
        // The enable choice maps its labels to "1" and "0"; setModel treats only "1" as enabled
        // when checking overlap.
        List<OneSelectItem.SelectItem> enables = Arrays.asList(new OneSelectItem.SelectItem(getString(R.string.m88使能), String.valueOf(1)), new OneSelectItem.SelectItem(getString(R.string.m89禁止), String.valueOf(0)));
        time1ModelView.setItems_priority(priors);
        time1ModelView.setSelectItems(enables);

        time2ModelView.setItems_priority(priors);
        time2ModelView.setSelectItems(enables);

        time3ModelView.setItems_priority(priors);
        time3ModelView.setSelectItems(enables);

        time4ModelView.setItems_priority(priors);
        time4ModelView.setSelectItems(enables);

        time5ModelView.setItems_priority(priors);
        time5ModelView.setSelectItems(enables);

        time6ModelView.setItems_priority(priors);
        time6ModelView.setSelectItems(enables);
    }

    /**
     * Makes a row show both its title and its check box.
     */
    private void showTitle(SettingModelView modelView) {
        modelView.showTitle(true);
        modelView.showCheck(true);
    }

    private void initTitle() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRight.setText(R.string.about_cache_ok);
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        // Back asks for confirmation only when isValueChange is set: the positive button finishes
        // and the negative one only closes the dialog. The right-hand button saves.
        switch (view.getId()) {
            case R.id.ivLeft:
                if (isValueChange) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.温馨提示))
                            .setWidth(0.8f)
                            .setText(getString(R.string.m设置未保存是否退出))
                            .setPositive(getString(R.string.all_ok), view14 -> finish())
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                saveSetting();
                break;
        }
    }

    /**
     * Queues the segment key of the checked row in presenter.indexs and starts setModel at
     * position 0. The if/else chain adds at most one key, the first checked row in order 1 to 6.
     * When no row is checked, it only shows a toast.
     */
    private void saveSetting() {
        // Cleared first so keys queued by an earlier save are not sent again.
        presenter.indexs.clear();

        boolean check = time1ModelView.getCheck();
        boolean check1 = time2ModelView.getCheck();
        boolean check2 = time3ModelView.getCheck();
        boolean check3 = time4ModelView.getCheck();
        boolean check4 = time5ModelView.getCheck();
        boolean check5 = time6ModelView.getCheck();

        if (check) {
            presenter.indexs.add("time_segment1");
        } else if (check1) {
            presenter.indexs.add("time_segment2");
        } else if (check2) {
            presenter.indexs.add("time_segment3");
        } else if (check3) {
            presenter.indexs.add("time_segment4");
        } else if (check4) {
            presenter.indexs.add("time_segment5");
        } else if (check5) {
            presenter.indexs.add("time_segment6");
        }

        if (presenter.indexs.size() > 0) {
            setModel(0, presenter.indexs.get(0));
        } else {
            toast(R.string.至少选用一个条件);
        }

    }


    /**
     * Validates one row and sends it; index is its position in presenter.indexs and string is its
     * segment key. An unknown key returns without sending anything.
     */
    private void setModel(int index, String string) {
        SettingModelView view = null;
        switch (string) {

            case "time_segment1":
                view = time1ModelView;
                break;
            case "time_segment2":
                view = time2ModelView;
                break;
            case "time_segment3":
                view = time3ModelView;
                break;
            case "time_segment4":
                view = time4ModelView;
                break;
            case "time_segment5":
                view = time5ModelView;
                break;
            case "time_segment6":
                view = time6ModelView;
                break;
        }
        if (view == null) {
            return;
        }

        int priority_index = view.getPriority_index();
        int startHH = view.getStart_hh();
        int startMM = view.getStart_mm();
        int endHH = view.getEnd_hh();
        int endMM = view.getEnd_mm();
        String enableV = view.getEnableV();
        // Times are compared as minutes since midnight, for example 08:30 gives 8*60+30 = 510.
        int startTimeM = startHH * 60 + startMM;
        int endTimeM = endHH * 60 + endMM;
        // Start must come strictly before end: 22:00 to 06:00 (1320 > 360) is refused, so a
        // segment cannot run past midnight.
        if (startTimeM > endTimeM) {
            toast(R.string.m599开始时间不能大于结束时间);
            return;
        }

        // Equal times are refused as well, so the selected row can never be 00:00 to 00:00, even
        // though such rows are skipped below.
        if (startTimeM == endTimeM) {
            toast(R.string.时间不能重叠);
            return;
        }

        // Overlap is only an error when both this row and the other row have enable value "1".
        // ValueUtils.timeRepeat judges the two minute ranges, for example 480..720 against
        // 600..840.
        for (SettingModelView view1 : views) {
            if (view1 != view) {
                int sTime = view1.getStart_hh() * 60 + view1.getStart_mm();
                int eTime = view1.getEnd_hh() * 60 + view1.getEnd_mm();
                String valueV = view1.getEnableV();
                // A segment from 00:00 to 00:00 is left out of the overlap check.
                if (sTime == 0 && eTime == 0) {
                    continue;
                }
                if ("1".equals(valueV) && "1".equals(enableV) && ValueUtils.timeRepeat(startTimeM, endTimeM, sTime, eTime)) {
                    toast(R.string.时间不能重叠);
                    return;
                }
            }
        }
        // Keys param1..param6 carry priority index, start hour, start minute, end hour, end minute
        // and enable value, in that order.
        Map<String, String> query = new HashMap<>();
        query.put("param1", String.valueOf(priority_index));
        query.put("param2", String.valueOf(startHH));
        query.put("param3", String.valueOf(startMM));
        query.put("param4", String.valueOf(endHH));
        query.put("param5", String.valueOf(endMM));
        query.put("param6", String.valueOf(enableV));
        presenter.witModelSet(index, string, query);
    }

    /**
     * Left empty, as are showError and setSuccess; this screen reacts only to setModelIndex and
     * setFail.
     */
    @Override
    public void getData(String data) {

    }

    /**
     * Moves on to the next queued key while one remains, otherwise clears isValueChange and shows
     * success. With the single key that saveSetting queues, index 0 gives i = 1, which is not
     * below size 1, so the success branch runs.
     */
    @Override
    public void setModelIndex(int index, String msg) {
        int i = index + 1;
        if (i < presenter.indexs.size()) {
            setModel(i, presenter.indexs.get(index));
        } else {
            isValueChange = false;
            toast(getString(R.string.all_success));
        }
    }

    /**
     * A failure also clears isValueChange, so back no longer asks for confirmation; msg is treated
     * as an error code and turned into text.
     */
    @Override
    public void setFail(String msg) {
        isValueChange = false;
        toast(DeviceSetErrorCode.getErrorMsgByCode(msg));
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void setSuccess(String msg) {

    }

    /**
     * Permission results are not used by this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Checks the row at index and unchecks every other row, so at most one row stays selected; an
     * index outside 0..5 unchecks all of them.
     */
    private void selectedViews(int index) {
        for (int y = 0; y < views.size(); y++) {
            views.get(y).setCheck(y == index);
        }
    }

    @Override
    public void onCheckLisener(View view, boolean ischeck) {
        if (view == time1ModelView) {
            selectedViews(0);
        } else if (view == time2ModelView) {
            selectedViews(1);
        } else if (view == time3ModelView) {
            selectedViews(2);
        } else if (view == time4ModelView) {
            selectedViews(3);
        } else if (view == time5ModelView) {
            selectedViews(4);
        } else if (view == time6ModelView) {
            selectedViews(5);
        }
    }

    /**
     * An edit in any row marks the screen as changed.
     */
    @Override
    public void onValueChangeLisener() {
        isValueChange = true;
    }

    /**
     * Nothing to do here, since setModel reads the times back from the rows themselves.
     */
    @Override
    public void ontimeCheckListener(SettingModelView view, int hour, int minute) {

    }
}
