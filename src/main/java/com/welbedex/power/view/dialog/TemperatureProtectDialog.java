/*
 * Offers a choice between two rows, ll_c and ll_f, in a full-width panel at the bottom of the
 * screen, marks the current choice, and reports 0 or 1 through positionCallBack.selectPosition.
 * newInstance stores the current choice under the key type, onCreate reads it into mType, and
 * convertView marks it. initViews binds the icons, labels, both rows and the cancel view, and
 * routes the row clicks to onClick, which closes the dialog.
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

public class TemperatureProtectDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The parameter is the current choice: 0 for the first row, any other value for the second.
     */
    public static TemperatureProtectDialog newInstance(int plantList) {
        TemperatureProtectDialog dialog = new TemperatureProtectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", plantList);

        dialog.setArguments(bundle);
        return dialog;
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

    private int mType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null ) {
            mType = getArguments().getInt("type");
        }
    }

    ImageView mIv1;
    ImageView mIv2;

    TextView mTv1;
    TextView mTv2;

    TextView mCancel;

    LinearLayout llC;
    LinearLayout llF;

    @Override
    protected void initViews(View view) {
        mIv1 = view.findViewById(R.id.iv_1);
        mIv2 = view.findViewById(R.id.iv_2);

        mTv1 = view.findViewById(R.id.tv_1);
        mTv2 = view.findViewById(R.id.tv_2);

        mCancel = view.findViewById(R.id.tv_cancel);
        llC = view.findViewById(R.id.ll_c);
        llF = view.findViewById(R.id.ll_f);


        llC.setOnClickListener(this);
        llF.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_temperature;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Any value other than 0, including the -1 default when no arguments were set, marks the
        // second row.
        if (mType == 0) {
            mIv1.setVisibility(View.VISIBLE);
            mTv1.setSelected(true);
        } else {
            mIv2.setVisibility(View.VISIBLE);
            mTv2.setSelected(true);
        }
        // Cancel only closes the dialog and reports nothing.
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            dismiss();
        });

    }

    @Override
    public void onClick(View v) {
        // The rows report 0 and 1, the same values convertView reads back as the current choice.
        if (llC == v) {
            positionCallBack.selectPosition(0);
        } else if (llF == v) {
            positionCallBack.selectPosition(1);
        }

        dismiss();
    }
}
