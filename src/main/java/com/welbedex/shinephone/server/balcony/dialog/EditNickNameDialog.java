/*
 * Centered dialog for editing a name. show passes the current name and a listener, and the input
 * starts with that name. Confirm hands the text back only when it is 1 to 50 characters long. A
 * clear icon beside the input shows while there is text and empties the field when tapped. The
 * window's size and background are set in onStart, once the dialog window exists.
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
import android.view.WindowManager;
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

public class EditNickNameDialog extends DialogFragment implements View.OnClickListener {

    private EditText et_input;
    private ImageView iv_close;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private String name;
    private OnNameChangeListener listener;


    public static void show(FragmentManager fragmentManager, String name, OnNameChangeListener listener) {
        EditNickNameDialog showFragment = new EditNickNameDialog();
        showFragment.name = name;
        showFragment.listener = listener;
        showFragment.show(fragmentManager, EditNickNameDialog.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_edit_nick_name, null, false);
        // Tapping outside won't dismiss; requireDialog works here because DialogFragment creates
        // its dialog before it asks for the view.
        requireDialog().setCanceledOnTouchOutside(false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width minus 56dp; for example, a 1080px screen at density 3
        // gives 1080 - 168 = 912px. The transparent window background lets root's white shape with
        // radius 12 form the visible edge.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View root) {
        iv_close = root.findViewById(R.id.iv_close);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        et_input = root.findViewById(R.id.et_input);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        et_input.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F2F2), 8));

        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));


        // The clear icon follows the text: it is visible when the length is above 0 and gone when
        // the field is empty.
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

        // The name is set after the watcher is added, so the watcher runs for the starting text
        // and sets the icon's visibility from it.
        et_input.setText(name);

    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (this.listener != null) {
                String s = et_input.getText().toString();
                // The length counts UTF-16 chars, including spaces. An empty field or 51 chars
                // shows the toast and keeps the dialog open; a 4-char name is passed on and the
                // dialog closes. The check runs only when a listener is set.
                int length = s.length();
                if (1 <= length && length <= 50) {
                    this.listener.onNameChange(s);
                    dismissAllowingStateLoss();
                } else {
                    T.toast(R.string.please_input_1_50_character);
                }
            }

        } else if (v == iv_close) {
            // Clearing the text fires afterTextChanged, which hides the icon.
            et_input.getText().clear();
        }
    }

    public interface OnNameChangeListener {
        void onNameChange(String name);
    }
}
