/*
 * Bottom sheet for choosing a holding time from four rows: 1, 5 and 30 minutes and an all-aboard
 * option. The current choice arrives as an argument, and convertView shows the check image and
 * selects the label of the matching row. onClick maps a tapped row to 1, 5, 30 or 0 for
 * positionCallBack and dismisses on any click, cancel included.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welbedex.power.R;

public class HoldingTimeDialog extends BaseDialogFragment implements View.OnClickListener {
    LinearLayout ll1Minute;
    LinearLayout ll5Minute;
    LinearLayout ll30Minute;
    LinearLayout llAllAboard;
    TextView tvCancel;

    ImageView m1Minute;
    ImageView m5Minute;
    ImageView m30Minute;
    ImageView mAllAboard;

    TextView mTv1, mTv2, mTv3, mTv4;

    /**
     * Stays -1 until arguments supply a value; any value other than 0, 1, 5 or 30 leaves every row
     * unmarked.
     */
    private int mType = -1;

    @Override
    public void onClick(View v) {
        // Views are compared by identity; the cancel text matches no branch, so it reaches dismiss
        // without calling back.
        if (ll1Minute == v) {
            // positionCallBack is called without a null check, so callers must set it through
            // setPositionListener before a row can be tapped.
            positionCallBack.selectPosition(1);
        } else if (ll5Minute == v) {
            positionCallBack.selectPosition(5);
        } else if (ll30Minute == v) {
            positionCallBack.selectPosition(30);
        } else if (llAllAboard == v) {
            // The all-aboard row reports 0, the same code convertView uses to mark it.
            positionCallBack.selectPosition(0);
        }
        dismiss();
    }

    public static HoldingTimeDialog newInstance(int type) {
        HoldingTimeDialog dialog = new HoldingTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
    }

    @Override
    protected void initViews(View view) {
        m1Minute = view.findViewById(R.id.iv_1_minute);
        m5Minute = view.findViewById(R.id.iv_5_minute);
        m30Minute = view.findViewById(R.id.iv_30_minute);
        mAllAboard = view.findViewById(R.id.iv_all_aboard);
        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);
        mTv3 = view.findViewById(R.id.tv_3);
        mTv4 = view.findViewById(R.id.tv_4);
        ll1Minute = view.findViewById(R.id.ll_1_minute);
        ll5Minute = view.findViewById(R.id.ll_5_minute);
        ll30Minute = view.findViewById(R.id.ll_30_minute);
        llAllAboard = view.findViewById(R.id.ll_all_aboard);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // All five clickable views share this fragment as their listener, and onClick tells them
        // apart.
        ll1Minute.setOnClickListener(this);
        ll5Minute.setOnClickListener(this);
        ll30Minute.setOnClickListener(this);
        llAllAboard.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_holding_time;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Type codes match those sent by onClick: 0 marks all aboard, and 1, 5 and 30 mark the
        // minute rows. Only the image visibility and label selection change; all other row states
        // come from the layout.
        switch (mType) {
            case 0:
                mAllAboard.setVisibility(View.VISIBLE);
                mTv4.setSelected(true);
                break;
            case 1:
                m1Minute.setVisibility(View.VISIBLE);
                mTv1.setSelected(true);
                break;
            case 5:
                m5Minute.setVisibility(View.VISIBLE);
                mTv2.setSelected(true);
                break;
            case 30:
                m30Minute.setVisibility(View.VISIBLE);
                mTv3.setSelected(true);
                break;
        }
    }
}
