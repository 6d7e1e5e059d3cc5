/*
 * Reuses the pick-one layout, with the select button as a disabled label showing the command's
 * text. When setting is allowed, the finish button opens a confirmation with the parameter name
 * and that text, and confirming passes the model's value to the caller's callback.
 */
package com.welbedex.shinephone.common.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;

import java.io.Serializable;

/**
 * A parameter that is a command: shows its text and, after a confirmation, sends its fixed value.
 * Nothing is read for it.
 */
public class TextSetFragment extends BaseSetFragment {

    /**
     * No callback and setting disabled; this is the constructor used when the system recreates the
     * fragment.
     */
    public TextSetFragment() {
        super(null, false);
    }

    public TextSetFragment(IControlSetCallback controlSetCallback, boolean isSettingEnable) {
        super(controlSetCallback, isSettingEnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_one_setting, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getControlParam().getParamItemName());
        Button text = view.findViewById(R.id.bt_select);
        text.setText(getTextModel().getText());
        // Disabled so the text cannot be tapped to open a choice.
        text.setEnabled(false);
        Button finish = view.findViewById(R.id.bt_finish);
        // Hidden when setting is disabled, so the command then cannot be sent.
        finish.setVisibility(isSettingEnable ? View.VISIBLE : View.GONE);
        finish.setOnClickListener(v -> new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(String.format("%s:%s", getControlParam().getParamItemName(), getTextModel().getText()))
                .setPositive(getString(R.string.all_ok), v1 -> {
                    // A null callback, as with the empty constructor, makes confirming do nothing.
                    if (controlSetCallback != null) {
                        controlSetCallback.onControlSet(getTextModel().getValue());
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager()));
        return view;
    }

    /**
     * The text shown and the value the command sends.
     */
    public static class TextModel implements Serializable {
        /**
         * Both fields are fixed in the constructor, so a model never changes after creation.
         */
        private final String text;
        private final String value;

        public TextModel(String text, String value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
