/*
 * Screen for choosing how a schedule repeats: once, every day, or on a set of weekdays. The
 * launching intent supplies loopType and loopValue, and initViews turns them into pre-checked
 * items. The item listeners keep the two time options and the seven weekday items mutually
 * exclusive. Save turns the checked items back into a type code and a seven-character mask,
 * returns them as the activity result and closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.SelectorItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 重复设置
 */
public class RePeatActivity extends BaseActivity {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.sigOnetime)
    SelectorItemGroup sigOnetime;
    @BindView(R.id.sigEveryday)
    SelectorItemGroup sigEveryday;
    @BindView(R.id.sigMon)
    SelectorItemGroup sigMon;
    @BindView(R.id.sigTue)
    SelectorItemGroup sigTue;
    @BindView(R.id.sigWed)
    SelectorItemGroup sigWed;
    @BindView(R.id.sigThu)
    SelectorItemGroup sigThu;
    @BindView(R.id.sigFri)
    SelectorItemGroup sigFri;
    @BindView(R.id.sigSat)
    SelectorItemGroup sigSat;
    @BindView(R.id.sigSun)
    SelectorItemGroup sigSun;
    /**
     * Holds the two time options, one-time then every day, which exclude each other.
     */
    private List<SelectorItemGroup> timeViews;
    /**
     * Holds the seven weekdays in Monday-to-Sunday order; index i here matches character i of
     * loopValue.
     */
    private List<SelectorItemGroup> weekViews;
    /**
     * Type code: "-1" means one time, "0" every day and "1" the chosen weekdays.
     */
    private String loopType;
    /**
     * Seven "0"/"1" characters, one per weekday starting with Monday.
     */
    private String loopValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_peat);
        // Binding has to come before initViews, which uses the bound views; initIntent must run
        // first so initViews can pre-check items from loopType and loopValue.
        ButterKnife.bind(this);
        initIntent();
        initViews();
    }

    private void initIntent() {
        loopType = getIntent().getStringExtra("loopType");
        loopValue = getIntent().getStringExtra("loopValue");
    }

    private void initViews() {
        tvTitle.setText(R.string.m399重复);
        tvRight.setText(R.string.m182保存);
        weekViews = new ArrayList<>();
        timeViews = new ArrayList<>();
        timeViews.add(sigOnetime);
        timeViews.add(sigEveryday);
        weekViews.add(sigMon);
        weekViews.add(sigTue);
        weekViews.add(sigWed);
        weekViews.add(sigThu);
        weekViews.add(sigFri);
        weekViews.add(sigSat);
        weekViews.add(sigSun);



        for (SelectorItemGroup group : timeViews) {
            // Checking either time option clears every weekday item, and it also unchecks the
            // other time option; unchecking a time option leaves the weekdays as they are.
            group.setIselectChangeListener(ischecked -> {
                if (ischecked) {
                    setWeekViews();
                }

                if (group == sigOnetime) {
                    sigOnetime.setIschecked(ischecked);
                    sigEveryday.setIschecked(false);
                } else if (group == sigEveryday) {
                    sigEveryday.setIschecked(ischecked);
                    sigOnetime.setIschecked(false);
                }
            });
        }
        for (SelectorItemGroup group : weekViews) {
            // Checking any weekday clears both time options, while weekdays can be combined freely
            // with each other.
            group.setIselectChangeListener(ischecked -> {
                if (ischecked) {
                    setTimeViews();
                }
                if (group == sigMon) {
                    sigMon.setIschecked(ischecked);
                } else if (group == sigTue) {
                    sigTue.setIschecked(ischecked);
                } else if (group == sigWed) {
                    sigWed.setIschecked(ischecked);
                } else if (group == sigThu) {
                    sigThu.setIschecked(ischecked);
                } else if (group == sigFri) {
                    sigFri.setIschecked(ischecked);
                } else if (group == sigSat) {
                    sigSat.setIschecked(ischecked);
                } else if (group == sigSun) {
                    sigSun.setIschecked(ischecked);
                }
            });
        }
        // Restores the incoming choice; a null or unknown loopType leaves every item unchecked.
        if ("-1".equals(loopType)) {
            sigOnetime.setIschecked(true);
        } else if ("0".equals(loopType)) {
            sigEveryday.setIschecked(true);
        } else if ("1".equals(loopType)) {
            // A weekday mask with all seven days set is shown as "every day" rather than as seven
            // separate weekday checks.
            if (loopValue.equals("1111111")) {
                sigEveryday.setIschecked(true);
            } else {
                // Character i checks weekViews index i, so "1010000" checks Monday and Wednesday.
                char[] chars = loopValue.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String c = String.valueOf(chars[i]);
                    if (c.equals("1")) {
                        weekViews.get(i).setIschecked(true);
                    }
                }
            }
        }
    }

    private void setTimeViews() {
        for (SelectorItemGroup group : timeViews) {
            group.setIschecked(false);
        }
    }

    private void setWeekViews() {
        for (SelectorItemGroup group : weekViews) {
            group.setIschecked(false);
        }
    }



    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                backSeletedResult();
                break;
        }
    }

    private void backSeletedResult() {
        // The time options take priority: the weekday items are scanned only when no time option
        // is checked. If nothing at all is checked, looptype stays null and the loopType and
        // loopValue received from the intent are returned unchanged.
        boolean isClick;
        LoopEnum looptype=null;
        for (SelectorItemGroup group : timeViews) {
            isClick = group.isIschecked();
            if (isClick){
                looptype = LoopEnum.TIME;
                break;
            }
        }
        if (looptype!=LoopEnum.TIME){
            for (SelectorItemGroup group : weekViews) {
                isClick = group.isIschecked();
                if (isClick){
                    looptype = LoopEnum.WEEK;
                    break;
                }
            }
        }

        // The listeners allow only one time option to be checked at a time, so one of these
        // branches sets the result. One-time gives "-1" with "0000000", and every day gives "0"
        // with "1111111".
        if (looptype==LoopEnum.TIME) {
            for (SelectorItemGroup group : timeViews) {
                if (group==sigOnetime){
                    if (sigOnetime.isIschecked()) {
                        loopType = "-1";
                        loopValue = "0000000";
                    }
                }else if (group==sigEveryday){
                    if (sigEveryday.isIschecked()) {
                        loopType = "0";
                        loopValue = "1111111";
                    }
                }
            }
        } else if (looptype==LoopEnum.WEEK){
            loopType = "1";
            StringBuilder builder=new StringBuilder();
            // Builds the mask in Monday-first order; for example, Tuesday and Saturday checked
            // give "0100010".
            for (int i = 0; i < weekViews.size(); i++) {
                if (weekViews.get(i).isIschecked()){
                    builder.append("1");
                }else {
                    builder.append("0");
                }
            }
            loopValue=builder.toString();
        }
        // The result uses the same extra keys as the input, so a caller can pass the values
        // straight back when it launches this screen again.
        Intent intent=new Intent();
        intent.putExtra("loopType",loopType);
        intent.putExtra("loopValue",loopValue);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
    /**
     * Records which group, time options or weekdays, supplied the saved result.
     */
    enum LoopEnum{
        TIME,WEEK
    }
}
