/*
 * Shows a centred dialog with a single text field that starts with the given text and hint, and
 * passes the entered text to a callback on confirm. The field's text watcher shows the clear icon
 * only while there is text. The clear icon empties the field, and cancel closes the dialog without
 * calling back.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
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

public class NoahInputTextDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_cancel, tv_confirm;
    private EditText et_input;

    /**
     * Given by show(): text fills the field at start, and hint is shown while the field is empty.
     */
    private String text, hint;

    private OnTextChangeListener listener;
    private ImageView iv_close;

    public static void show(FragmentManager fragmentManager, String text, String hint, OnTextChangeListener listener) {
        NoahInputTextDialog noahGrimDownDialog = new NoahInputTextDialog();
        noahGrimDownDialog.text = text;
        noahGrimDownDialog.hint = hint;
        noahGrimDownDialog.listener = listener;
        noahGrimDownDialog.show(fragmentManager, noahGrimDownDialog.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, because onStart sets the window size in place of container
        // layout params.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_noah_input_text, null, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Screen width minus 56dp, with both values converted through the ViewUtils helpers.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        et_input = view.findViewById(R.id.et_input);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        et_input.setHint(hint);

        et_input.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F2F2), 8));
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));

        // Only afterTextChanged is used, and it keeps the clear icon visible exactly while the
        // field has text.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });

        // Set after the watcher is added so the watcher also runs for the prefilled text. A
        // non-empty initial text then shows the clear icon straight away.
        et_input.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                // Passes the field's current text, which may be empty.
                String inputName = et_input.getText().toString();
                listener.onTextChange(inputName);
                dismissAllowingStateLoss();
            }
        } else if (v == iv_close) {
            // Clearing the Editable fires afterTextChanged, which hides the clear icon again.
            et_input.getText().clear();
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

}
