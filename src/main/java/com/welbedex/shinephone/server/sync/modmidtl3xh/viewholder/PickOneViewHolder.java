/*
 * Shows one list-valued parameter in a RecyclerView row and lets the user change it. newInstance
 * inflates the row and attaches the shared check listener once. bindData then points the check
 * image's tag at the current PickOneModel, so that listener can tell which model was tapped, and
 * makes a tap on the value open PickerDialog with the item names. A pick writes the chosen
 * PickItem back into the model and refreshes the text. The model's parameter value is the selected
 * item's value, and items compare by value alone.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.sync.modmidtl3xh.model.BaseParam;
import com.welbedex.shinephone.ui.PickerDialog;

import java.io.Serializable;
import java.util.List;

/**
 * A parameter row whose value is one item of a list: check box, name, and the picked item, which
 * a tap lets the user change.
 */
public class PickOneViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivCheck;
    private final TextView tvName;
    private final TextView tvValue;

    private PickOneViewHolder(@NonNull View itemView, View.OnClickListener checkListener) {
        super(itemView);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvName = itemView.findViewById(R.id.tv_name);
        tvValue = itemView.findViewById(R.id.tv_value);
        // The listener is set once per holder and never rebound. It has to read the model from the
        // view's tag, set in bindData, because recycled rows change models.
        ivCheck.setOnClickListener(checkListener);
    }

    public static PickOneViewHolder newInstance(ViewGroup parent, View.OnClickListener checkListener) {
        return new PickOneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sync_param_pick_one, parent, false), checkListener);
    }

    public void bindData(PickOneModel model) {
        // Reset on every bind, so a recycled row's check listener sees this model rather than the
        // one bound before.
        ivCheck.setTag(model);
        ivCheck.setImageResource(model.isCheck() ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        tvName.setText(model.getParamItemName());
        tvValue.setText(model.getSelectText());
        // Replaced on every bind; the lambda captures this bind's model, so a recycled row opens
        // the picker for its current item.
        tvValue.setOnClickListener(v -> {
            List<PickOneModel.PickItem> pickList = model.getPickList();
            // names keeps pickList's order, so the position the dialog returns indexes pickList
            // directly.
            String[] names = new String[pickList.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = pickList.get(i).getName();
            }
            // The row's context must be a FragmentActivity or the cast throws. indexOf matches by
            // PickItem value; with no selection, or one not in the list, it gives -1, which
            // Math.max turns into 0, so the dialog opens on the first item.
            PickerDialog.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), model.getParamItemName(),
                    names, Math.max(0, pickList.indexOf(model.getSelectPick())), (value, pos) -> {
                        model.setSelectPick(pickList.get(pos));
                        tvValue.setText(model.getSelectText());
                    });
        });
    }

    /** A parameter chosen from a list of items. */
    public static class PickOneModel extends BaseParam {
        private final List<PickItem> pickList;
        /**
         * Null means nothing is chosen: the text is then empty, the value null and isAvailable
         * false.
         */
        private PickItem selectPick;

        private PickOneModel(String paramType, String paramItemName, List<PickItem> pickList, PickItem selectPick) {
            super(paramType, paramItemName);
            this.pickList = pickList;
            this.selectPick = selectPick;
        }

        public static PickOneModel create(String paramType, String paramItemName, List<PickItem> pickList, PickItem selectPick) {
            return new PickOneModel(paramType, paramItemName, pickList, selectPick);
        }

        public List<PickItem> getPickList() {
            return pickList;
        }

        public PickItem getSelectPick() {
            return selectPick;
        }

        public void setSelectPick(PickItem selectPick) {
            this.selectPick = selectPick;
        }

        public String getSelectText() {
            return selectPick == null ? "" : selectPick.getName();
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public String getValue() {
            return selectPick == null ? null : selectPick.getValue();
        }

        /** Selects the item of that value; a value no item has clears the selection. */
        @Override
        public void setValue(String value) {
            selectPick = null;
            for (PickItem item : pickList) {
                // The loop does not stop at a match, so with two items of the same value the last
                // one is selected; a null value matches none.
                if (item.getValue().equals(value)) selectPick = item;
            }
        }

        @Override
        public boolean isAvailable() {
            return selectPick != null;
        }

        /** One item: the name shown and the value sent. Items are equal when their values are. */
        public static class PickItem implements Serializable {
            private final String name;
            private final String value;

            public PickItem(String name, String value) {
                this.name = name;
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            @Override
            public boolean equals(Object o) {
                // The name plays no part, so two items with one value but different names are
                // equal, and indexOf finds the first. Values must be non-null, since equals,
                // hashCode and setValue call methods on them.
                return o instanceof PickItem && value.equals(((PickItem) o).value);
            }

            @Override
            public int hashCode() {
                return value.hashCode();
            }
        }
    }
}
