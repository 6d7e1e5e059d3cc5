/*
 * Offers three charging levels, numbered 1 to 3, in a full-width panel at the bottom of the
 * screen, marks the current level, and reports the tapped level through
 * positionCallBack.selectPosition. newInstance stores the device type and current level, and
 * onCreate reads them into mDevType and mValue. initViews binds the three rows, their check icons
 * and labels, and the cancel view, and routes all their clicks to onClick. convertView relabels
 * the rows for device types other than 0 and highlights the current level. Every click that
 * reaches onClick, cancel included, closes the dialog.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.power.R;

/**
 * 充电倍率对话框
 */
public class RateDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * value is the current level, 1 to 3; any other number leaves every row unmarked.
     */
    public static RateDialog newInstance(int devType, int value) {
        RateDialog dialog = new RateDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        bundle.putInt("type", devType);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Both stay -1 only when no arguments were supplied.
     */
    private int mDevType = -1;
    private int mValue = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null ) {
            mDevType = getArguments().getInt("type");
            mValue = getArguments().getInt("value");
        }
    }

    ImageView ivLowVelocity;
    ImageView ivIntermediateSpeed;
    ImageView ivHighSpeed;

    TextView mTv1;
    TextView mTv2;
    TextView mTv3;

    LinearLayout lowVelocity;
    LinearLayout intermediateSpeed;
    LinearLayout highSpeed;

    TextView tvCancel;

    /**
     * convertView reads these views, so it depends on initViews having run first.
     */
    @Override
    protected void initViews(View view) {
        ivLowVelocity = view.findViewById(R.id.iv_low_velocity);
        ivIntermediateSpeed = view.findViewById(R.id.iv_intermediate_speed);
        ivHighSpeed = view.findViewById(R.id.iv_high_speed);

        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);
        mTv3 = view.findViewById(R.id.tv_3);


        lowVelocity = view.findViewById(R.id.ll_low_velocity);
        intermediateSpeed = view.findViewById(R.id.ll_intermediate_speed);
        highSpeed = view.findViewById(R.id.ll_high_speed);
        tvCancel = view.findViewById(R.id.tv_cancel);

        lowVelocity.setOnClickListener(this);
        intermediateSpeed.setOnClickListener(this);
        highSpeed.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 设置dialog的宽度为当前手机屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置Gravity为Bottom，使对话框显示在底部
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_rate;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Only device type 0 keeps the labels from the layout; every other type, including -1 when
        // no arguments were read, shows 400, 800 and 1200 W.
        if (mDevType != 0) {
            mTv1.setText("400 W");
            mTv2.setText("800 W");
            mTv3.setText("1200 W");
        }

        // Example: mValue 2 shows the middle check icon and selects mTv2. Icons are only ever made
        // visible here, never hidden again.
        if (mValue == 1) {
            ivLowVelocity.setVisibility(View.VISIBLE);
            mTv1.setSelected(true);
        } else if (mValue == 2) {
            ivIntermediateSpeed.setVisibility(View.VISIBLE);
            mTv2.setSelected(true);
        } else if (mValue == 3) {
            ivHighSpeed.setVisibility(View.VISIBLE);
            mTv3.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // A row tap reports its level, 1 for the low row up to 3 for the high row, which matches
        // the numbers convertView reads back.
        if (lowVelocity == v) {
            positionCallBack.selectPosition(1);
        } else if (intermediateSpeed == v) {
            positionCallBack.selectPosition(2);
        } else if (highSpeed == v) {
            positionCallBack.selectPosition(3);
        }

        // Cancel matches none of the branches, so it closes the dialog without calling
        // positionCallBack.
        dismiss();
    }
}
