/*
 * Collects a password and passes it, with the dialog itself, to an UnlockListener when the unlock
 * button is tapped; the close icon dismisses the dialog.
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

public class UnlockDialog extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Set only by the one-argument constructor, so it is null on an instance built with no
     * arguments.
     */
    private UnlockListener unlockListener;

    public UnlockDialog() {
    }

    public UnlockDialog(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a restored instance is closed. A fresh one built with the no-argument constructor
        // still shows, and its unlock button then does nothing.
        if (unlockListener == null && savedInstanceState != null) {
            // Recreated by the system without the listener passed in; close instead of showing.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.unlock_dialog, container, false);

        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.iv_close, R.id.btn_unlock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            // Does not dismiss; the listener receives the dialog so it can close it when it
            // chooses.
            case R.id.btn_unlock:
                if (unlockListener != null) {
                    unlockListener.unlock(UnlockDialog.this, etContent.getText().toString());
                }
                break;
        }
    }


    public interface UnlockListener {
        void unlock(UnlockDialog unlockDialog, String password);
    }
}
