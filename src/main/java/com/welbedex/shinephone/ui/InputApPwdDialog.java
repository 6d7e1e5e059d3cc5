/*
 * Asks for a password, filled in with text passed to the constructor, and hands the typed text to
 * a listener when OK is tapped. The eye icon switches the field between two input types, and
 * cancel closes the dialog.
 */
package com.welbedex.shinephone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseDialogFragment;

public class InputApPwdDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_switch_password)
    ImageView ivSwitchPassord;

    private InputApPwdDialog.Listener listener;
    /**
     * Text placed in the field when the view is created; on OK the text is read back from the
     * field, not from here.
     */
    private String content;
    private boolean passwordOn;

    public InputApPwdDialog() {
    }

    public InputApPwdDialog(Listener unlockListener, String content) {
        this.listener = unlockListener;
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null) {
            // Recreated by the system without the listener passed in; close instead of showing.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.ap_pwd_input, container, false);

        ButterKnife.bind(this, view);

        etContent.setText(content);
        return view;
    }

    @OnClick({R.id.iv_switch_password, R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_password:
                clickPasswordSwitch();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            // OK does not dismiss; the listener receives this dialog so it can close it itself.
            case R.id.tv_ok:
                if (listener != null) {
                    String content = etContent.getText().toString();
                    listener.onPositive(this, content);
                }
                break;
        }
    }

    /**
     * Each call flips passwordOn, which starts false, so the first tap applies input type 0x90 and
     * the next tap applies 0x81.
     */
    public void clickPasswordSwitch() {
        passwordOn = !passwordOn;
        if (passwordOn) {
            ivSwitchPassord.setImageResource(R.drawable.eye_open);
            etContent.setInputType(0x00000090);
        } else {
            ivSwitchPassord.setImageResource(R.drawable.eye_open);
            etContent.setInputType(0x00000081);
        }
        // Moves the cursor after the last character once the input type has changed; this is
        // skipped when the field is empty.
        if (etContent.getText().length() > 0) {
            etContent.setSelection(etContent.getText().length());
        }
    }


    public interface Listener {
        public void onPositive(InputApPwdDialog dialog, String content);
    }
}
