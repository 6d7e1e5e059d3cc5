/*
 * Shows a step indicator for a multi-step flow: up to three numbered circles for the previous,
 * current and next steps, lines joining them, and a caption under the current step. The step count
 * and the current step come from XML attributes, with defaults 4 and 0. setCurrent changes the
 * step and caption and redraws through showStep, which picks a first, middle or last-step layout.
 * setMax only stores the count, so it takes effect at the next setCurrent.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/**
 * @Description 步骤
 */
public class CustomStepView extends LinearLayout {

    private int max=3;//步骤 最大值
    private int current=1;//当前步骤
    private String title="";//步骤下面文字

    private View linePrevious;
    private TextView tvStepPrevious;
    private View linePreviousCurrent;
    private RelativeLayout rlCenter;
    private TextView tvCurrent;
    private TextView tvCurrentTitle;
    private View lineCurrentNext;
    private TextView tvNext;
    private View lineNext;
    public CustomStepView(Context context) {
        this(context,null);
    }

    public CustomStepView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indexes are positions in the R.styleable.CustomStepView array; getString
        // returns null when the caption attribute is not set.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.CustomStepView);
        max=typedArray.getInt(1,4);
        current=typedArray.getInt(0,0);
        title=typedArray.getString(2);
        typedArray.recycle();
        initViews();
    }

    private void initViews(){
        // Inflating with this as the root adds the layout's views under this LinearLayout, so the
        // lookups below search that layout.
        View rootView= LayoutInflater.from(getContext()).inflate(R.layout.dataloger_config_step,this);
        linePrevious = (View) rootView.findViewById(R.id.line_previous);
        tvStepPrevious = (TextView) rootView.findViewById(R.id.tv_step_previous);
        linePreviousCurrent = (View) rootView.findViewById(R.id.line_previous_current);
        rlCenter = (RelativeLayout) rootView.findViewById(R.id.rl_center);
        tvCurrent = (TextView) rootView.findViewById(R.id.tv_current);
        lineCurrentNext = (View) rootView.findViewById(R.id.line_current_next);
        tvCurrentTitle = (TextView) rootView.findViewById(R.id.tv_current_title);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next);
       lineNext = (View) rootView.findViewById(R.id.line_next);
        showStep();
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     *
     * @param current 当前步骤
     * @param title  步骤下面文字
     */
    public void setCurrent(int current,String title) {
        this.current = current;
        this.title=title;
        showStep();
    }

    /**
     * 显示步骤
     */
    private void showStep(){
        // Branches for max 4: current 1 is the first step, with nothing shown before it; 2 and 3
        // are middle steps; any other value, including 4, 0 or a number above max, takes the
        // last-step branch.
        if(current==1){//第一步
            linePrevious.setVisibility(INVISIBLE);
            tvStepPrevious.setVisibility(INVISIBLE);
            linePreviousCurrent.setVisibility(INVISIBLE);
            tvCurrent.setText(String.valueOf(current));
            tvCurrent.setBackgroundResource(R.drawable.circle_blue_bg);
            tvCurrentTitle.setText(title);
            tvNext.setText(String.valueOf(current+1));
            tvNext.setBackgroundResource(R.drawable.circle_gray);
        }else if(1<current&&current<max){//中间步骤
            tvStepPrevious.setVisibility(VISIBLE);
            linePreviousCurrent.setVisibility(VISIBLE);
            lineCurrentNext.setVisibility(VISIBLE);
            tvNext.setVisibility(VISIBLE);
            tvStepPrevious.setBackgroundResource(R.drawable.circle_blue_bg);
            tvStepPrevious.setText(String.valueOf(current-1));
            tvCurrent.setText(String.valueOf(current));
            tvCurrent.setBackgroundResource(R.drawable.circle_blue_bg);
            tvCurrentTitle.setText(title);
            tvNext.setText(String.valueOf(current+1));
            tvNext.setBackgroundResource(R.drawable.circle_gray);
            // Step max - 1 still shows its next circle, numbered max, but hides the line that
            // would lead past it; step 2 hides the leftmost line because no step comes before step
            // 1.
            if(current==max-1){
                lineNext.setVisibility(INVISIBLE);
            }else{
                lineNext.setVisibility(VISIBLE);
            }
            if(current==2){
                linePrevious.setVisibility(INVISIBLE);
            }else{
                linePrevious.setVisibility(VISIBLE);
            }
        }else{//最后一步
            // The last-step layout hides everything to the right of the current circle and shows
            // the previous circle numbered current - 1.
            linePrevious.setVisibility(VISIBLE);
            tvStepPrevious.setVisibility(VISIBLE);
            linePreviousCurrent.setVisibility(VISIBLE);
            rlCenter.setVisibility(VISIBLE);
            lineCurrentNext.setVisibility(INVISIBLE);
            tvNext.setVisibility(INVISIBLE);
            lineNext.setVisibility(INVISIBLE);

            tvStepPrevious.setBackgroundResource(R.drawable.circle_blue_bg);
            tvStepPrevious.setText(String.valueOf(current-1));
            tvCurrent.setText(String.valueOf(current));
            tvCurrent.setBackgroundResource(R.drawable.circle_blue_bg);
            tvCurrentTitle.setText(title);
        }
    }
}
