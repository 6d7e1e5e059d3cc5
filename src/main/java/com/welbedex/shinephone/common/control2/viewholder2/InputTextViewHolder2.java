/*
 * Inflates one typed-value row, fills it from an InputModel and writes the user's edits back into
 * that model as they are made. The check icon's tag and click listener come from the list's
 * adapter, so focusing the value field can go through that listener to check the row. bindData is
 * the only place the bound model changes. InputModel holds the unit, decimal count and range, and
 * isAvailable tests the typed text against them.
 */
package com.welbedex.shinephone.common.control2.viewholder2;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.common.control2.model2.BaseParam2;

/**
 * A parameter row whose value is typed: check box, name with its range, the value and its unit.
 */
public class InputTextViewHolder2 extends RecyclerView.ViewHolder {
    private final ImageView ivCheck;
    private final TextView tvName;
    private final EditText etValue;
    private final TextView tvUnit;
    private InputModel model;

    private InputTextViewHolder2(@NonNull View itemView, View.OnClickListener ivCheckOnClickListener) {
        super(itemView);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvName = itemView.findViewById(R.id.tv_name);
        etValue = itemView.findViewById(R.id.et_value);
        tvUnit = itemView.findViewById(R.id.tv_unit);
        ivCheck.setOnClickListener(ivCheckOnClickListener);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, empty included; whether it is acceptable is left to
                // isAvailable.
                if (model != null) model.setValue(s.toString());
            }
        });
        // Typing in a row makes it the checked one.
        etValue.setOnFocusChangeListener((v, hasFocus) -> {
            // performClick runs the adapter's shared listener with this row's model as tag; it is
            // skipped when the row is already checked, so focus alone does not refresh the list
            // again.
            if (hasFocus && model != null && !model.isCheck()) ivCheck.performClick();
        });
    }

    public static InputTextViewHolder2 newInstance(ViewGroup parent, View.OnClickListener ivCheckOnClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sync_param_input, parent, false);
        return new InputTextViewHolder2(view, ivCheckOnClickListener);
    }

    public void bindData(InputModel model) {
        // Cleared before the views are filled, so the text watcher and focus listener ignore the
        // setText below instead of writing into the old or the new model.
        this.model = null;
        ivCheck.setTag(model);
        ivCheck.setImageResource(model.isCheck() ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        ivCheck.setVisibility(model.isOnlyRead() ? View.GONE : View.VISIBLE);
        // With min "0" and max "100" the range reads "(0~100)".
        String range = String.format("(%s~%s)", model.min, model.max);
        // Mode 1 shows the range as the hint of the value instead of after the name.
        tvName.setText(model.rangeDisplayMode == 1 ? model.getParamItemName() : model.getParamItemName() + range);
        etValue.setHint(model.rangeDisplayMode == 1 ? range : "");
        // Decimal entry is allowed only when decimals is above 0, and a sign only when min begins
        // with a minus: decimals 1 and min "-20" give a signed decimal number field.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | (model.decimals > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0)
                | (model.min != null && model.min.trim().startsWith("-") ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        etValue.setEnabled(!model.isOnlyRead());
        etValue.setText(model.getValue());
        tvUnit.setText(model.unit);
        this.model = model;
    }

    /** A typed number with a unit, at most so many decimals, within min..max. */
    public static class InputModel extends BaseParam2 {
        private final String unit;
        private final int decimals;
        private final String min;
        private final String max;
        private int rangeDisplayMode;

        private InputModel(String paramType, String paramItemName, String unit, int decimals, String min, String max) {
            // Type 1 makes the adapter build an input row for this parameter.
            super(paramType, paramItemName, 1);
            this.unit = unit;
            this.decimals = decimals;
            this.min = min;
            this.max = max;
        }

        public static InputModel create(String paramType, String paramItemName, String unit, int decimals,
                                        String min, String max, String value) {
            InputModel model = new InputModel(paramType, paramItemName, unit, decimals, min, max);
            model.setValue(value);
            return model;
        }

        public void setRangeDisplayMode(int rangeDisplayMode) {
            this.rangeDisplayMode = rangeDisplayMode;
        }

        @Override
        public boolean isAvailable() {
            // A null or non-numeric value, or a min or max that won't parse, ends in the catch and
            // gives false. With min "0", max "100" and decimals 1, "12.5" has one digit after the
            // dot and passes, "12.55" fails on decimals and "150" fails on range.
            String value = getValue();
            try {
                double v = Double.parseDouble(value);
                int dot = value.indexOf('.');
                return v >= Double.parseDouble(min) && v <= Double.parseDouble(max)
                        && (dot < 0 || value.length() - dot - 1 <= decimals);
            } catch (Exception e) {
                return false;
            }
        }
    }
}
