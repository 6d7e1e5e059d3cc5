/*
 * Lets the user pick one of four work modes for a socket and returns the choice to the caller. The
 * current PriorityBean arrives under the "priority" extra. onCreate marks its type with one of
 * four check images, and each row tap rewrites the shared socketPriorityBean and redraws the marks
 * through showSelected. Save hands the same bean back under the same key with RESULT_OK, and
 * checks the two typed power values first when type 3 is chosen. Back and cancel finish without
 * setting a result.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.LinkageConditionConfigBean;
import com.welbedex.shinephone.view.AutoFitTextView;

public class SocketWorkSelectActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ivSelect1)
    ImageView ivSelect1;
    @BindView(R.id.ivSelect2)
    ImageView ivSelect2;
    @BindView(R.id.ivSelect3)
    ImageView ivSelect3;
    @BindView(R.id.ivSelect4)
    ImageView ivSelect4;
    @BindView(R.id.et_power_open)
    EditText etPowerOpen;
    @BindView(R.id.et_power_close)
    EditText etPowerClose;
    @BindView(R.id.ll_diy_condition)
    ConstraintLayout llDiyCondition;


    /**
     * Shared by every handler. It is null when the caller passed no "priority" extra, and
     * whichever row is tapped first creates it.
     */
    private LinkageConditionConfigBean.PriorityBean socketPriorityBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_work_select);
        ButterKnife.bind(this);
        // initIntent must run before initViews, because initViews reads the bean that initIntent
        // loads.
        initHeadView();
        initIntent();
        initViews();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Yields null when the extra is missing, which initViews handles by clearing all marks.
        socketPriorityBean = intent.getParcelableExtra("priority");
    }

    private void initHeadView() {
        tvTitle.setText(R.string.m423设置插座工作模式);
    }

    private void initViews() {
        if(socketPriorityBean != null){
            // Types 0 to 3 map to the four check images. Any other value matches no case, so
            // showSelected is not called and the images keep their inflated visibility.
            switch (socketPriorityBean.getType()){
                case 0:
                    showSelected(true,false,false,false);
                    break;
                case 1:
                    showSelected(false,true,false,false);
                    break;
                case 2:
                    showSelected(false,false,true,false);
                    break;
                case 3:
                    showSelected(false,false,false,true);
                    break;
            }
        }else {
            showSelected(false,false,false,false);
        }
    }


    /**
     * Shows exactly the marks passed in, and shows the custom-value block only with the fourth.
     * Only the fourth flag reads socketPriorityBean, and every caller that passes it true has a
     * non-null bean: initViews checks for null first, and the rl_diy path creates the bean
     * beforehand. Empty min or max strings leave the edit boxes as they are.
     */
    private void showSelected(boolean one,boolean two,boolean three,boolean four){
        ivSelect1.setVisibility(one?View.VISIBLE:View.GONE);
        ivSelect2.setVisibility(two?View.VISIBLE:View.GONE);
        ivSelect3.setVisibility(three?View.VISIBLE:View.GONE);
        ivSelect4.setVisibility(four?View.VISIBLE:View.GONE);
        llDiyCondition.setVisibility(four?View.VISIBLE:View.GONE);
        if(four){
            if(!TextUtils.isEmpty(socketPriorityBean.getMinValue())){
                etPowerOpen.setText(socketPriorityBean.getMinValue());
            }
            if(!TextUtils.isEmpty(socketPriorityBean.getMaxValue())){
                etPowerClose.setText(socketPriorityBean.getMaxValue());
            }

        }
    }
    /**
     * One handler for all seven clickable views, told apart by view id.
     */
    @OnClick({R.id.ivLeft, R.id.rl_all, R.id.rl_nor, R.id.rl_saving, R.id.rl_diy,R.id.btnSave,R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSave:
                // With no bean (none passed in and no row tapped), the checks are skipped and a
                // null extra is returned with RESULT_OK.
                if(socketPriorityBean!=null){
                    if(socketPriorityBean.getType() == 3){
                        String strOpen = etPowerOpen.getText().toString().trim();
                        String strClose = etPowerClose.getText().toString().trim();
                        // The typed text is written into the bean before the checks run. It
                        // therefore stays in the bean even when a check fails and the screen stays
                        // open.
                        socketPriorityBean.setMinValue(strOpen);
                        socketPriorityBean.setMaxValue(strClose);
                        if(TextUtils.isEmpty(socketPriorityBean.getMinValue()) || TextUtils.isEmpty(socketPriorityBean.getMaxValue())){
                            toast(R.string.m424请参照插座实时运行功率合理选择工作模式);
                            return;
                        }
                        int iOpenW;
                        int iCloseW;
                        // Text that parseInt rejects, such as a decimal or a number beyond int
                        // range, shows the same hint as empty input.
                        try {
                            iOpenW = Integer.parseInt(strOpen);
                            iCloseW = Integer.parseInt(strClose);
                        } catch (NumberFormatException e) {
                            toast(R.string.m424请参照插座实时运行功率合理选择工作模式);
                            return;
                        }
                        // Rules run in this order: close must be below open, then both must be at
                        // least 10, then both must be at most 100. Example: open 80 and close 30
                        // passes; open 30 and close 80 stops at the first rule; open 120 and close
                        // 50 passes the first two rules and stops at the third.
                        if(iCloseW>iOpenW || iCloseW == iOpenW){
                            toast(R.string.m433关闭功率不能大于或等于开启功率);
                            return;
                        }
                        if(iOpenW < 10 || iCloseW < 10){
                            toast(R.string.m431必须大于插座总功率的10);
                            return;
                        }
                        if(iOpenW > 100){
                            toast(R.string.m430关闭功率百分比输入有误);
                            return;
                        }
                        if(iCloseW > 100){
                            toast(R.string.m429开启功率百分比输入有误);
                            return;
                        }

                    }
                }
                // Returns the bean under the same "priority" key it was read from.
                Intent intent = new Intent();
                intent.putExtra("priority",socketPriorityBean);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.rl_all:
                // The bean is updated before the marks are redrawn, because showSelected reads it
                // for the fourth mode.
                setPriorityBeanAll();
                showSelected(true,false,false,false);
                break;
            case R.id.rl_nor:
                setPriorityBeanNor();
                showSelected(false,true,false,false);
                break;
            case R.id.rl_saving:
                setPriorityBeanSave();
                showSelected(false,false,true,false);
                break;
            case R.id.rl_diy:
                setPriorityBeanDiy();
                showSelected(false,false,false,true);
                break;
        }
    }

    //全功率
    private void setPriorityBeanAll() {
        // Created here when the screen opened without a bean. Type 0 sets no limit type or values,
        // so any left from an earlier mode stay in the bean.
        if(socketPriorityBean == null){
            socketPriorityBean = new LinkageConditionConfigBean.PriorityBean();
        }
        socketPriorityBean.setType(0);
    }

    //平衡模式
    private void setPriorityBeanNor() {
        if(socketPriorityBean == null){
            socketPriorityBean = new LinkageConditionConfigBean.PriorityBean();
        }
        socketPriorityBean.setType(1);
        // Uses a fixed limit type of "less" with 40 as the min value. The max value is left as it
        // was.
        socketPriorityBean.setLimitType("less");
        socketPriorityBean.setMinValue(String.valueOf(40));
    }


    //节能模式
    private void setPriorityBeanSave() {
        if(socketPriorityBean == null){
            socketPriorityBean = new LinkageConditionConfigBean.PriorityBean();
        }
        socketPriorityBean.setType(2);
        // Same shape as the balanced mode but with 55 as the min value. The max value is again
        // left as it was.
        socketPriorityBean.setLimitType("less");
        socketPriorityBean.setMinValue(String.valueOf(55));
    }


    //自定义模式
    private void setPriorityBeanDiy() {
        if(socketPriorityBean == null){
            socketPriorityBean = new LinkageConditionConfigBean.PriorityBean();
        }
        socketPriorityBean.setType(3);
        socketPriorityBean.setLimitType("less");
        // Both values are cleared so that showSelected does not copy a 40 or 55 left by mode 1 or
        // 2 into the open-power box. The user must type both values before save passes.
        socketPriorityBean.setMinValue(null);
        socketPriorityBean.setMaxValue(null);
    }
}
