/*
 * Binds a typed-value parameter row and keeps its model in step with the text field. bindData
 * shows the check state, the name with its min and max range, the value, and a number keyboard
 * that accepts decimals only when the model allows them. Each edit is then written into the bound
 * model. The check icon carries the model as its tag, so the shared click listener can tell which
 * row was tapped. InputModel holds the typed value and decides in isAvailable whether it may be
 * sent.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder;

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
import com.welbedex.shinephone.server.sync.modmidtl3xh.model.BaseParam;

/**
 * A parameter row whose value is typed: check box, name with its range, the value and its unit.
 */
public class InputTextViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivCheck;
    private final TextView tvName;
    private final EditText etValue;
    private final TextView tvUnit;
    /**
     * The row currently bound; null while a new model is bound, so edits in that window are not
     * stored.
     */
    private InputModel model;

    private InputTextViewHolder(@NonNull View itemView, View.OnClickListener checkListener) {
        super(itemView);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvName = itemView.findViewById(R.id.tv_name);
        etValue = itemView.findViewById(R.id.et_value);
        tvUnit = itemView.findViewById(R.id.tv_unit);
        ivCheck.setOnClickListener(checkListener);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (model != null) model.setValue(s.toString());
            }
        });
    }

    public static InputTextViewHolder newInstance(ViewGroup parent, View.OnClickListener checkListener) {
        return new InputTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sync_param_input, parent, false), checkListener);
    }

    public void bindData(InputModel model) {
        // setText below fires afterTextChanged; clearing the model first keeps a recycled holder
        // from writing the new row's text into the previous row's model or writing the value back
        // into the new one.
        this.model = null;
        ivCheck.setTag(model);
        ivCheck.setImageResource(model.isCheck() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        // Reads like Power(0~100): the name, then min and max as stored.
        tvName.setText(String.format("%s(%s~%s)", model.getParamItemName(), model.min, model.max));
        // A plain number keyboard, with the decimal point only when decimals is above 0.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | (model.decimals > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
        etValue.setText(model.getValue());
        tvUnit.setText(model.unit);
        this.model = model;
    }

    /** A typed number with a unit, at most so many decimals, within min..max. */
    public static class InputModel extends BaseParam {
        private final String unit;
        private final int decimals;
        private final String min;
        private final String max;
        private String value;

        private InputModel(String paramType, String paramItemName, String unit, int decimals, String min, String max) {
            super(paramType, paramItemName);
            this.unit = unit;
            this.decimals = decimals;
            this.min = min;
            this.max = max;
        }

        /**
         * The only way to build a model, since the constructor is private; the value starts null,
         * so the row opens empty and isAvailable is false.
         */
        public static InputModel create(String paramType, String paramItemName, String unit, int decimals, String min, String max) {
            return new InputModel(paramType, paramItemName, unit, decimals, min, max);
        }

        @Override
        public int getType() {
            // 1 marks a typed value, as opposed to 0 for a pick from a list.
            return 1;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Example with min 0, max 100 and decimals 1: 12.5 is in range with one digit after the
         * point, so it passes; 12.55 has two digits and fails; 120 is out of range. A null value,
         * text that is not a number, or a min or max that does not parse all land in the catch and
         * give false.
         */
        @Override
        public boolean isAvailable() {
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
