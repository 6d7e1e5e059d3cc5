/*
 * Shows a bottom sheet with a NumberPicker for choosing one string from a list. Callers fill a
 * Builder with title, values, starting index and listener and call create. The constructor copies
 * those into fields, and initViews pushes them into the picker once the view is inflated. OK
 * reports the chosen index and its displayed string to the listener and closes; cancel only
 * closes. Nothing is kept in the arguments, so a recreated instance, built from an empty Builder,
 * has no listener and dismisses itself instead of showing.
 */
package com.welbedex.shinephone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;

public class WheelDialog extends BottomSheetDialogFragment {

    private String title;
    private String[] values;
    /**
     * Must lie within 0 to values.length - 1, because it becomes the picker's starting value.
     */
    private int index = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.numberpicker)
    NumberPicker numberPicker;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private ChooseLiseners liseners;

    /**
     * The Builder's values are copied into fields, and the Builder itself is not kept.
     */
    public WheelDialog(Builder builder) {
        title = builder.title;
        values = builder.values;
        liseners = builder.liseners;
        index = builder.index;
    }

    /** Used by the fragment manager when it recreates the dialog. */
    public WheelDialog() {
        // An empty Builder leaves title, values and listener null and index 0.
        this(new Builder());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A restored instance has lost its listener and values, so it returns no view and closes.
        if (liseners == null && savedInstanceState != null) {
            // Recreated by the system without the values and listener passed in; close it.
            dismissAllowingStateLoss();
            return null;
        }
        View inflate = inflater.inflate(R.layout.wheel_select_dialog, container, false);
        ButterKnife.bind(this, inflate);
        initViews();
        return inflate;
    }


    private void initViews() {
        tvTitle.setText(title);
        numberPicker.setDisplayedValues(values);
        numberPicker.setMinValue(0);
        // The picker's range equals the array indices; three values give 0 to 2.
        numberPicker.setMaxValue(values.length - 1);
        numberPicker.setValue(index);
        // With wrapping off, the wheel stops at the first and last entries.
        numberPicker.setWrapSelectorWheel(false);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_ok:
                int value = numberPicker.getValue();
                // The minimum is 0, so the picker value indexes the array directly; value 2 gives
                // displayed value [2].
                String str = numberPicker.getDisplayedValues()[value];
                if (null != liseners) {
                    liseners.onValueChoose(value, str);
                }
                dismissAllowingStateLoss();
                break;
        }
    }


    /**
     * The fields are public and the setters chain; create passes the Builder to the WheelDialog
     * constructor.
     */
    public static class Builder {

        public String title;
        public String[] values;
        public int index;
        public WheelDialog.ChooseLiseners liseners;


        public Builder setValues(String[] values) {
            this.values = values;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLiseners(WheelDialog.ChooseLiseners liseners) {
            this.liseners = liseners;
            return this;
        }

        /**
         * Sets the starting index; it defaults to 0 when not set.
         */
        public Builder setSelected(int index) {
            this.index = index;
            return this;
        }

        public WheelDialog create() {
            return new WheelDialog(this);
        }
    }


    /**
     * Receives the picker index and the string shown at that index, only when OK is tapped.
     */
    public interface ChooseLiseners {
        void onValueChoose(int index, String value);
    }

}
