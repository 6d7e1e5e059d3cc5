/*
 * Form screen that adds a plant for a user on a server and posts the entries to the add-plant
 * endpoint. onCreate binds the views and reads type, userName and serverId from the launching
 * intent. It then sets up the header and fills defaults: today's date and the first plant type,
 * plus timezone "8" held in a field. Tapping a row opens one picker: a calendar popup, the country
 * activity (request 102), a timezone popup list or a plant-type dialog. Each picker writes into a
 * field or text view that addPlant later reads. The calendar and timezone popups share one popup
 * field, so only the most recently opened one is held there.
 */
package com.welbedex.shinephone.oss.ossactivity.v2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.CountryActivity;
import com.welbedex.shinephone.server.adapter.SNAdapter;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class OssAddPlantActivity extends BaseActivity {

    @BindView(R.id.et1)
    EditText mEt1;
    @BindView(R.id.power_r1)
    RelativeLayout mPowerR1;
    @BindView(R.id.textView14)
    AutoFitTextView mTextView14;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.power_r2)
    RelativeLayout mPowerR2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tvPlantType)
    TextView mTvPlantType;
    @BindView(R.id.power_r3)
    RelativeLayout mPowerR3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.power_r4)
    RelativeLayout mPowerR4;
    @BindView(R.id.btnOk)
    Button mBtnOk;
    @BindView(R.id.headerView)
    View headerView;

    /**
     * Holds whichever PopupWindow was created last, calendar or timezone; opening one replaces the
     * reference to the other.
     */
    private PopupWindow popup;
    private SNAdapter spadapter;
    /**
     * Shared by the default date in initView and the calendar picker, so the addDate text always
     * uses the yyyy-MM-dd form.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private int mType = -1;
    /**
     * Stays -1 when the intent lacks serverId; it is then posted as the string "-1".
     */
    private int mServerId = -1;
    private String mUserName;
    /**
     * Posted as-is unless a timezone is picked; it holds the bare offset, such as "8", without the
     * GMT prefix shown in mTv4.
     */
    private String mTimezone = "8";
    /**
     * Index into plantTypes, starting at 0, and also the value posted as plantType; position 1 in
     * the dialog sends "1".
     */
    private int mPlantType;
    private String [] plantTypes;
    private String [] timeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_add_plant);
        // Must precede initHeaderView and initView, which use the bound fields headerView, mTv2
        // and mTvPlantType.
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave -1 and a null user name; that null goes into the request map
            // unchanged.
            mType = intent.getIntExtra("type", -1);
            mUserName = intent.getStringExtra("userName");
            mServerId = intent.getIntExtra("serverId", -1);
        }
    }

    private void initView() {
        timeZone = new String[]{"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
        mTv2.setText(sdf.format(new Date()));
        if (getLanguage() == 0) {
            plantTypes = new String[]{getString(R.string.m户用电站),getString(R.string.m工商业电站),getString(R.string.m扶贫电站)};
        } else {
            plantTypes = new String[]{getString(R.string.m户用电站),getString(R.string.m工商业电站),getString(R.string.m扶贫电站)};
        }
        // mPlantType is still 0 here, so the first type is shown until the dialog changes it.
        mTvPlantType.setText(plantTypes[mPlantType]);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.AddPlantActivity_add_plant));
    }


    private void setPlantType() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position becomes both the posted value and the index of the
                        // label shown.
                        mPlantType = position;
                        mTvPlantType.setText(plantTypes[position]);
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * power_r5 opens the plant-type dialog; it has no bound field, only this click binding.
     */
    @OnClick({R.id.power_r2, R.id.power_r3, R.id.power_r4, R.id.power_r5, R.id.btnOk})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.power_r2:
                getCalender(mTv2);
                break;
            case R.id.power_r3:
                // Request code 102 is the one onActivityResult matches to take the chosen country.
                startActivityForResult(new Intent(this,CountryActivity.class), 102);
                break;
            case R.id.power_r4:
                addTimezone(mTv4);
                break;
            case R.id.btnOk:
                addPlant();
                break;
            case R.id.power_r5:
                setPlantType();
                break;
        }
    }

    private void addPlant() {
        // Only the plant name is checked; an empty name shows a toast and nothing is posted.
        if (TextUtils.isEmpty(String.valueOf(mEt1.getText()))) {
            toast(R.string.all_blank);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssUserManagerAddPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Every value comes from current screen state: server, user, timezone and type
                // from fields, and name, date and country from the displayed texts.
                map.put("serverId", String.valueOf(mServerId));
                map.put("userName", mUserName);
                map.put("timezone", mTimezone);
                map.put("plantType", String.valueOf(mPlantType));
                map.put("plantName", String.valueOf(mEt1.getText()));
                map.put("addDate", String.valueOf(mTv2.getText()));
                map.put("country", String.valueOf(mTv3.getText()));
            }

            @Override
            public void success(String json) {
                try {
                    // Expects JSON with an int result and a msg string; a missing key or bad JSON
                    // is caught and only printed.
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    MyControl.circlerDialog(OssAddPlantActivity.this, object.getString("msg"), result, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * Builds labels from -12 to 12 as i-12. For example, i=0 gives "-12", i=12 gives "0" and i=24
     * gives "12", with no plus sign on positive offsets. v is only the anchor; the choice always
     * goes to mTv4.
     */
    public void addTimezone(View v){
        List<String> timezones = new ArrayList<>();
        for(int i = 0;i<25;i++){
            timezones.add(String.valueOf(i-12));
        }
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_frg1v2_recyclerview, null);
        ListView listView =  contentView.findViewById(R.id.listView1);
        // Tapping the frameLayout area of the popup content closes the popup.
        contentView.findViewById(R.id.frameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popup != null){
                    popup.dismiss();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismisses whatever the popup field holds at tap time, which is this list unless
                // another popup was opened since.
                popup.dismiss();
                // Position 20, for example, stores "8" and shows "GMT8".
                mTimezone = timezones.get(i);
                mTv4.setText(String.format("GMT%s",timezones.get(i)));
            }
        });
        spadapter = new SNAdapter(this, timezones);
        listView.setAdapter(spadapter);
        popup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setAnimationStyle(R.style.Popup_Anim);
        popup.showAsDropDown(v);
    }

    public void getCalender(View v) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.calender_item, null);
        CalendarView calendarView = (CalendarView) contentView.findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                // Formats the tapped date as yyyy-MM-dd into mTv2, the value later
                // sent as addDate.
                Calendar selected = Calendar.getInstance();
                // CalendarView reports a zero-based month, which Calendar.set also takes, so i1
                // passes through with no adjustment. The popup stays open after a pick.
                selected.set(i, i1, i2);
                mTv2.setText(sdf.format(selected.getTime()));
            }
        });
        // Spans the full width under the anchor, unlike the wrap-content timezone list.
        popup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.showAsDropDown(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 102 with result code 1 is handled; any other result just goes to super.
        if (requestCode == 102 && resultCode == 1) {
            String countryName =data.getStringExtra("country");
            // The localized China name is replaced by "China" before it is stored and shown.
            if(getString(R.string.Country_china).equals(countryName)){
            countryName = "China";
            }
            // A null or empty country leaves both mTv3 and the stored value unchanged.
            if(!TextUtils.isEmpty(countryName)){
                // Also written to the shared Cons.regMap, not only to this screen's text.
                Cons.regMap.setRegCountry(countryName);
                mTv3.setText(countryName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

 }
