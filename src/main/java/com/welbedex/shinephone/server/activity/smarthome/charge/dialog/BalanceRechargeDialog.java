/*
 * A dialog that asks for a recharge amount and hands it back as an integer. show builds the dialog
 * and sets its callback, onCreateView inflates the layout and wires the buttons, and onStart sizes
 * the window once the window exists. Confirm refuses empty input with a toast; otherwise the
 * dialog closes and the listener gets the parsed value. The clear icon appears only while the
 * field holds text and empties the field when tapped.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class BalanceRechargeDialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private EditText et_input;
    private ImageView iv_close;

    private OnAmountValueListener listener;

    /**
     * The listener lives only in this field, not in the fragment arguments. When it is null,
     * confirm does nothing.
     */
    public static void show(FragmentManager fragmentManager, OnAmountValueListener listener) {
        BalanceRechargeDialog rfidInfoDialog = new BalanceRechargeDialog();
        rfidInfoDialog.listener = listener;
        rfidInfoDialog.show(fragmentManager, BalanceRechargeDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_balance_recharge, null, false);
        // Touching outside does not close the dialog; only cancel or confirm do.
        requireDialog().setCanceledOnTouchOutside(false);
        initView(view);
        return view;
    }

    /**
     * 单独将窗口大小的设置放在这个方法中
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置背景和对话框大小，因为二者都需要在对话框显示时才能进行，所以放在该方法中
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        // Leaves 56 dp in total as margin. On a 1080 px screen at density 3 the width is 1080 -
        // 168 = 912 px.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);//宽度为屏幕宽度减去56dp
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        et_input = view.findViewById(R.id.et_input);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // Both backgrounds are built in code: a light grey shape for the input field and a white
        // one for the whole view.
        et_input.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F2F2), 8));
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon in step with the content: shown while any text is present,
                // gone when the field is empty.
                if (s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (view == tv_confirm) {
            if (listener != null) {
                String s = et_input.getText().toString();
                // Empty input shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(s)) {
                    T.toast(R.string.recharge_amount_cant_empty);
                    return;
                }
                // The dialog closes before the callback runs, and the text is parsed only after
                // that. dismissAllowingStateLoss avoids the exception a plain dismiss raises once
                // state has been saved.
                dismissAllowingStateLoss();
                if (listener != null) listener.onAmountValue(Integer.parseInt(s));
            }
        } else if (view == iv_close) {
            et_input.getText().clear();
        }
    }

    public interface OnAmountValueListener {
        void onAmountValue(int amount);
    }
}
