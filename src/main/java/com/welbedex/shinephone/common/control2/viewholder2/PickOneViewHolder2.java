/*
 * Shows one labelled setting row whose value is chosen from a list, and holds the model behind it.
 * newInstance inflates the row, and bindData puts a PickOneModel into the row's tags and fills the
 * name, the selected text, the checkbox image and the read-only styling. Clicking the row clears
 * any focused EditText and fires the checkbox's external listener. It then opens a PickerDialog at
 * the current selection and writes the chosen PickItem back into the model. The model keeps its
 * stored value and selectPick in step through setValue and setSelectPick, matching items by value.
 */
package com.welbedex.shinephone.common.control2.viewholder2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.common.control2.model2.BaseParam2;
import com.welbedex.shinephone.ui.PickerDialog;
import com.welbedex.shinephone.util.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class PickOneViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Inflates with the parent for layout params but does not attach, as RecyclerView requires;
     * the given listener goes only to the checkbox, while row clicks go to this holder.
     */
    public static PickOneViewHolder2 newInstance(ViewGroup parent, View.OnClickListener ivCheckOnClickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_one_view_holder2, parent, false);
        return new PickOneViewHolder2(view, ivCheckOnClickListener);
    }

    public static class PickOneModel extends BaseParam2 implements Serializable {
        private List<PickItem> pickList;
        private PickItem selectPick;

        /**
         * setPickList must run before setValue, because setValue scans pickList to find the
         * matching item.
         */
        public static PickOneModel create(String paramType, String paramItemName, List<PickItem> pickList, String selectValue) {
            PickOneModel model = new PickOneModel(paramType, paramItemName, 0);
            model.setPickList(pickList);
            model.setValue(selectValue);
            return model;
        }

        public static PickOneModel create(String paramType, String paramItemName, List<PickItem> pickList, PickItem selectPick) {
            PickOneModel model = new PickOneModel(paramType, paramItemName, 0);
            model.setPickList(pickList);
            model.setSelectPick(selectPick);
            return model;
        }

        private PickOneModel(String paramType, String paramItemName, int type) {
            super(paramType, paramItemName, type);
        }

        public List<PickItem> getPickList() {
            return pickList;
        }

        public void setPickList(List<PickItem> pickList) {
            this.pickList = pickList;
        }

        public PickItem getSelectPick() {
            return selectPick;
        }

        /**
         * Gives an empty string rather than null when nothing is selected, so it can go straight
         * into a TextView.
         */
        public String getSelectText() {
            if (null == selectPick) {
                return "";
            } else {
                return selectPick.getName();
            }
        }

        /**
         * A null pick stores an empty value, which makes isAvailable false; a non-null pick stores
         * its value, and setValue then re-resolves selectPick to the first list item with that
         * value.
         */
        public void setSelectPick(PickItem selectPick) {
            this.selectPick = selectPick;
            if (null == selectPick) {
                setValue("");
            } else {
                setValue(selectPick.value);
            }
        }

        @Override
        public void setValue(String value) {
            super.setValue(value);
            for (PickItem pickItem : pickList) {
                if (pickItem.getValue().equals(value)) {
                    selectPick = pickItem;
                    return;
                }
            }
        }

        @Override
        public boolean isAvailable() {
            return !TextUtils.isEmpty(getValue());
        }

        public static class PickItem implements Serializable {
            String name;
            String value;

            public PickItem(String name, String value) {
                this.name = name;
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Two items are equal when their values match, whatever their names, so ("On","1")
             * equals ("Enabled","1").
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof PickItem) {
                    PickItem item = (PickItem) obj;
                    return item.getValue().equals(this.getValue());
                }
                return false;
            }

        }
    }


    private TextView tv_name;
    private TextView tv_value;
    private ImageView iv_check;
    private ConstraintLayout cl_pick;

    private PickOneViewHolder2(View itemView, View.OnClickListener ivCheckOnClickListener) {
        super(itemView);

        initView(itemView, ivCheckOnClickListener);

    }

    /**
     * The checkbox uses the listener from outside, and the surrounding layout uses this holder's
     * onClick.
     */
    private void initView(View itemView, View.OnClickListener ivCheckOnClickListener) {
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_value = itemView.findViewById(R.id.tv_value);
        iv_check = itemView.findViewById(R.id.iv_check);
        cl_pick = itemView.findViewById(R.id.cl_pick);


        iv_check.setOnClickListener(ivCheckOnClickListener);
        cl_pick.setOnClickListener(this);
    }

    /**
     * The model is put on both the row and the checkbox as tags, so onClick and the external
     * checkbox listener can each recover it from the view they receive.
     */
    public void bindData(PickOneModel pickOneModel) {
        itemView.setTag(pickOneModel);
        iv_check.setTag(pickOneModel);
        tv_name.setText(pickOneModel.getParamItemName());
        tv_value.setText(pickOneModel.getSelectText());
        iv_check.setImageResource(pickOneModel.isCheck() ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        // Read-only rows hide the checkbox and grey out the value, and onClick ignores them.
        if (pickOneModel.isOnlyRead()) {
            iv_check.setVisibility(View.GONE);
            tv_value.setTextColor(itemView.getResources().getColor(R.color.color_40000000));
            cl_pick.setBackground(ViewUtils.createStrokeShapeWithBackground(itemView.getContext(), itemView.getResources().getColor(R.color.color_0A000000), itemView.getResources().getColor(R.color.color_EDEEF0), 1.0f, 4.0f));
        } else {
            iv_check.setVisibility(View.VISIBLE);
            tv_value.setTextColor(itemView.getResources().getColor(R.color.text_66));
            cl_pick.setBackground(ViewUtils.createStrokeShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_EDEEF0), 1.0f, 4.0f));

        }
    }


    @Override
    public void onClick(View v) {
        // Relies on bindData having tagged itemView; the context must be a FragmentActivity for
        // the casts below.
        PickOneModel pickOneModel = (PickOneModel) itemView.getTag();
        if (pickOneModel.isOnlyRead()) {
            return;
        }
        if (v == cl_pick) {
            // Clearing focus from a field being edited makes it drop focus before the dialog
            // opens.
            View focus = ((Activity) v.getContext()).getWindow().getDecorView().findFocus();
            if (focus instanceof EditText) {
                ((EditText) focus).clearFocus();
            }
            // Clicking the checkbox programmatically runs the external listener, so opening the
            // picker also marks the row as checked.
            iv_check.performClick();
            FragmentManager manager = ((FragmentActivity) v.getContext()).getSupportFragmentManager();
            final List<PickOneModel.PickItem> pickList = pickOneModel.getPickList();
            String[] items = new String[pickList.size()];
            // Starts at 0 when nothing is selected or nothing matches. For values a, b, c with "b"
            // selected, the loop sets currentIndex to 1.
            int currentIndex = 0;
            for (int i = 0; i < pickList.size(); i++) {
                PickOneModel.PickItem pickItem = pickList.get(i);
                items[i] = (pickItem.getName());
                if (pickOneModel.getSelectPick() != null) {
                    if (pickOneModel.getSelectPick().equals(pickItem)) {
                        currentIndex = i;
                    }
                }
            }
            PickerDialog.show(manager, pickOneModel.getParamItemName(), items, currentIndex, new PickerDialog.OnSelectItemListener() {
                @Override
                public void onSelect(String pickerName, int index) {
                    tv_value.setText(pickerName);
                    // The dialog index lines up with pickList because items was filled in list
                    // order.
                    pickOneModel.setSelectPick(pickList.get(index));
                }
            });
        }
    }


}
