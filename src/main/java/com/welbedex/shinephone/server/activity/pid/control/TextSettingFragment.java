/*
 * A setting screen for a parameter that takes no value: it shows the parameter's name and
 * explanation, and its finish button opens a confirm dialog whose OK hands the fixed value "1" to
 * the callback given at construction.
 */
package com.welbedex.shinephone.server.activity.pid.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;

import java.io.Serializable;

/**
 * A parameter set by confirming only (factory reset): shows its explanation, and after a confirm
 * dialog sends "1".
 */
public class TextSettingFragment extends BaseSettingFragment {

    /**
     * With no callback, confirming in the dialog sends nothing, because of the null check in the
     * OK handler.
     */
    public TextSettingFragment() {
        super((OnPidSetCallBack) null);
    }

    public TextSettingFragment(OnPidSetCallBack onPidSetCallBack) {
        super(onPidSetCallBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_setting, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getParam().getParamItemName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(getTextModel().getText());
        // The dialog repeats the parameter name as its text. The negative button only closes it,
        // so nothing is sent unless OK is pressed.
        view.findViewById(R.id.bt_finish).setOnClickListener(v -> new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(getParam().getParamItemName())
                .setPositive(getString(R.string.all_ok), ok -> {
                    // The callback may be null when the no-argument constructor was used, so the
                    // check stops OK from throwing.
                    if (onPidSetCallBack != null) onPidSetCallBack.onPidSet("1");
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager()));
        return view;
    }

    /** The explanation shown before the parameter is set. */
    public static class TextModel implements Serializable {
        private final String text;

        /**
         * The constructor is private, so a TextModel is only made through create.
         */
        private TextModel(String text) {
            this.text = text;
        }

        public static TextModel create(String text) {
            return new TextModel(text);
        }

        public String getText() {
            return text;
        }
    }
}
