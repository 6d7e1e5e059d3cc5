/*
 * Offers four shutdown timeouts, 1, 2, 6 or 12 hours, in a full-width panel at the bottom of the
 * screen, marks the current one, and reports the picked value in minutes through
 * positionCallBack.selectPosition. newInstance stores the current timeout under the key type, and
 * onCreate reads it into mType, which convertView treats as minutes. initViews binds the four
 * rows, their icons and labels, and the cancel view, and routes all their clicks to onClick.
 * onClick closes the dialog after any click.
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
 * 关机对话框
 */
public class ShutdownDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * devType holds the current timeout in minutes, since convertView divides it by 60.
     */
    public static ShutdownDialog newInstance(int devType) {
        ShutdownDialog shutdownDialog = new ShutdownDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", devType);

        shutdownDialog.setArguments(bundle);
        return shutdownDialog;
    }
    /**
     * The -1 default gives 0 hours in convertView, so no row is marked.
     */
    private int mType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null ) {
            mType = getArguments().getInt("type");
        }
    }

    ImageView m1Hour;
    ImageView m2Hour;
    ImageView m6Hour;
    ImageView m12Hour;

    TextView mTv1;
    TextView mTv2;
    TextView mTv3;
    TextView mTv4;

    LinearLayout ll1Hour;
    LinearLayout ll2Hour;
    LinearLayout ll6Hour;
    LinearLayout ll12Hour;

    TextView tvCancel;

    @Override
    protected void initViews(View view) {
        m1Hour = view.findViewById(R.id.iv_1_hour);
        m2Hour = view.findViewById(R.id.iv_2_hour);
        m6Hour = view.findViewById(R.id.iv_6_hour);
        m12Hour = view.findViewById(R.id.iv_12_hour);

        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);
        mTv3 = view.findViewById(R.id.tv_3);
        mTv4 = view.findViewById(R.id.tv_4);

        ll1Hour = view.findViewById(R.id.ll_1_hour);
        ll2Hour = view.findViewById(R.id.ll_2_hour);
        ll6Hour = view.findViewById(R.id.ll_6_hour);
        ll12Hour = view.findViewById(R.id.ll_12_hour);
        tvCancel = view.findViewById(R.id.tv_cancel);

        ll1Hour.setOnClickListener(this);
        ll2Hour.setOnClickListener(this);
        ll6Hour.setOnClickListener(this);
        ll12Hour.setOnClickListener(this);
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
        return R.layout.dialog_power_shutdown;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Integer division: 120 gives 2 and marks the 2-hour row, while 90 gives 1 and also marks
        // the 1-hour row. Results other than 1, 2, 6 and 12 mark nothing.
        int num = mType / 60;

        if (num == 1) {
            m1Hour.setVisibility(View.VISIBLE);
            mTv1.setSelected(true);
        } else if (num == 2) {
            m2Hour.setVisibility(View.VISIBLE);
            mTv2.setSelected(true);
        } else if (num == 6) {
            m6Hour.setVisibility(View.VISIBLE);
            mTv3.setSelected(true);
        } else if (num == 12) {
            m12Hour.setVisibility(View.VISIBLE);
            mTv4.setSelected(true);
        }


    }

    @Override
    public void onClick(View v) {
        if (ll1Hour == v) {
            // The values sent back are minutes, the same unit convertView expects, so the 6-hour
            // row reports 360.
            positionCallBack.selectPosition(60);
        } else if (ll2Hour == v) {
            positionCallBack.selectPosition(120);
        } else if (ll6Hour == v) {
            positionCallBack.selectPosition(360);
        } else if (ll12Hour == v) {
            positionCallBack.selectPosition(720);
        }
        // Cancel matches no branch, so it only closes the dialog and reports nothing.
        dismiss();
    }

}
