/*
 * Shows one chart legend entry, a check box plus a text label inflated into this layout, and
 * reports on/off changes to an OnCheckLisener together with the stored position. A user tap on
 * either the box or the label ends in a single oncheck call, while setLegendEnable called from
 * code only restyles the entry. Position starts at 0 and the listener at null until the caller
 * sets them.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

public class ChartLegend extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private CheckBox checkBox;
    private TextView tvLabel;
    private OnCheckLisener lisener=null;
    private int position;

    public ChartLegend(Context context) {
        this(context,null);
    }

    public ChartLegend(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChartLegend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    /**
     * Every constructor ends here, so both child views and their listeners exist before any setter
     * can run.
     */
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.chart_lengend,this);
        checkBox=(CheckBox)findViewById(R.id.cb_ledgend);
        checkBox.setOnCheckedChangeListener(this);
        tvLabel=(TextView)findViewById(R.id.tv_ledgend_title);
        tvLabel.setOnClickListener(this);
    }

    public void setLabel(String lable){
        tvLabel.setText(lable);
    }
    /**
     * Sets the box state and picks the label colour: title_1 when enabled, title_3 when not. The
     * box is not pressed when set from code, so onCheckedChanged does not forward this change.
     */
    public void setLegendEnable(boolean enable){
        checkBox.setChecked(enable);
        if(enable){
            tvLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.title_1));
        }else{
            tvLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.title_3));
        }
    }

    public void setCbstyle(Drawable background){
        checkBox.setBackground(background);
    }

    public OnCheckLisener getLisener() {
        return lisener;
    }


    public void setLisener(OnCheckLisener lisener) {
        this.lisener = lisener;
    }



    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out changes made by setChecked from code, such as in setLegendEnable
        // or the label click, so only a finger on the box itself reaches the listener here.
        if(buttonView.isPressed()){
            if(lisener!=null){
                lisener.oncheck(position,isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ledgend_title:
                // A label tap inverts the box state. The listener is then called directly, because
                // the programmatic setChecked just below is dropped by the isPressed check in
                // onCheckedChanged.
                boolean isChecked=!checkBox.isChecked();
                checkBox.setChecked(isChecked);
                setLegendEnable(isChecked);
                if(lisener!=null){
                    lisener.oncheck(position,isChecked);
                }
                break;
            default:
                break;
        }
    }

    public interface OnCheckLisener{
        void oncheck(int position,boolean enable);
    }
}
