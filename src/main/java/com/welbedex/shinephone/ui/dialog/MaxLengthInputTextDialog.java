/*
 * Shows a modal text-entry dialog whose fields are filled by the static show method before the
 * fragment is displayed, then read when the view is built. onCreateView inflates the layout, and
 * initView wires the buttons, a watcher that toggles the clear icon, and the optional length and
 * character filters. onStart resizes the window. A confirm click hands the trimmed text to the
 * caller's listener, then the dialog dismisses itself.
 */
package com.welbedex.shinephone.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.inputfiter.LetterNumberFiter;

public class MaxLengthInputTextDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private EditText et_input;
    private TextView tv_title;
    private ImageView iv_close;

    private int maxLength;
    private String title;
    private String initValue;
    private String hint;
    private OnValueChangeListener listener;

    /**
     * Values are written straight into fields rather than an arguments Bundle, so they exist only
     * on the instance created here. Pass -1 as maxLength to skip both input filters.
     */
    public static void show(FragmentManager manager, String title, String hint, int maxLength, String initValue, OnValueChangeListener listener) {
        MaxLengthInputTextDialog dialog = new MaxLengthInputTextDialog();
        dialog.maxLength = maxLength;
        dialog.title = title;
        dialog.hint = hint;
        dialog.initValue = initValue;
        dialog.listener = listener;
        dialog.show(manager,MaxLengthInputTextDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_max_length_input_text, null, false);
        // Taps outside the dialog do not dismiss it, so it closes through the cancel or confirm
        // buttons.
        requireDialog().setCanceledOnTouchOutside(false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置背景,设置dialog本身的背景为透明色
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //重新计算dialog的 宽高
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View parent) {
        tv_cancel = parent.findViewById(R.id.tv_cancel);
        tv_confirm = parent.findViewById(R.id.tv_confirm);
        et_input = parent.findViewById(R.id.et_input);
        tv_title = parent.findViewById(R.id.tv_title);
        iv_close = parent.findViewById(R.id.iv_close);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        et_input.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F2F2), 8));
        parent.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
        // The watcher is registered before setText, so the initial value also runs
        // afterTextChanged. The clear icon therefore starts visible only when initValue is
        // non-empty.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>0){
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });
        et_input.setText(initValue);
        if (maxLength != -1) {
            // The filters are installed after the initial text is set, so initValue is shown as
            // given. Only later edits are capped at maxLength and passed through
            // LetterNumberFiter.
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new LetterNumberFiter()});
        }
        // An empty or null title or hint leaves whatever the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            et_input.setHint(hint);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (view == tv_confirm) {
            if (listener != null) {
                listener.onValueChange(getInputText());
            }
            dismissAllowingStateLoss();
        } else if (view == iv_close) {
            // Clearing the text fires afterTextChanged, which hides this icon again.
            et_input.getText().clear();
        }
    }

    private String getInputText() {
        return et_input.getText().toString().trim();
    }

    public interface OnValueChangeListener {
        void onValueChange(String value);
    }
}
