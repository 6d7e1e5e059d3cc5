/*
 * Shows one settable parameter as a button labelled with the chosen item. Tapping the button opens
 * a list of item names; picking one stores it as the model's selection and relabels the button.
 * The finish button asks for confirmation and then passes the selected item's value to the
 * caller's callback. When a value is read back from the device, refreshUI selects the matching
 * item or shows the raw value.
 */
package com.welbedex.shinephone.common.control;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;

import java.io.Serializable;
import java.util.List;

/**
 * Lets the user choose one item of the parameter's PickOneModel and sends the item's value after
 * a confirmation.
 */
public class PickOneSetFragment extends BaseSetFragment implements View.OnClickListener {

    private Button bt_select;
    private Button bt_finish;

    /**
     * No callback and setting disabled; this is the constructor the system uses when it recreates
     * the fragment, so such an instance only shows values.
     */
    public PickOneSetFragment() {
        super(null, false);
    }

    public PickOneSetFragment(IControlSetCallback controlSetCallback, boolean isSettingEnable) {
        super(controlSetCallback, isSettingEnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_one_setting, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getControlParam().getParamItemName());
        bt_select = view.findViewById(R.id.bt_select);
        bt_finish = view.findViewById(R.id.bt_finish);
        bt_select.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
        // When setting is disabled the choice is only shown.
        bt_select.setEnabled(isSettingEnable);
        bt_finish.setVisibility(isSettingEnable ? View.VISIBLE : View.GONE);
        // Labels the button from the model, so a selection made before the view was rebuilt still
        // shows.
        refreshPickText();
        return view;
    }

    private void refreshPickText() {
        PickOneModel.PickItem select = getPickOneModel().getSelectPick();
        // With no selection the button invites the user to choose.
        if (select == null) {
            bt_select.setText(R.string.m223点击选择);
        } else {
            bt_select.setText(select.getName());
        }
    }

    /**
     * Shows the item whose value was read from the device; an unknown value shows the raw value.
     */
    @Override
    protected void refreshUI(String result) {
        PickOneModel model = getPickOneModel();
        PickOneModel.PickItem read = null;
        // Compares exact strings, so a read value must match an item value character for
        // character; the loop does not stop, so if two items share a value the later one wins.
        for (PickOneModel.PickItem item : model.getPickList()) {
            if (item.getValue().equals(result)) {
                read = item;
            }
        }
        // Clears the selection when nothing matches, so the finish button then asks for a choice
        // instead of sending an earlier one.
        model.setSelectPick(read);
        refreshPickText();
        if (read == null) {
            // Replaces the prompt refreshPickText just set: a read of "7" with items valued "0"
            // and "1" shows "7".
            bt_select.setText(result);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, matching the two buttons this fragment listens to.
        if (v == bt_select) {
            pick();
        } else if (v == bt_finish) {
            doubleCheck();
        }
    }

    private void pick() {
        List<PickOneModel.PickItem> pickList = getPickOneModel().getPickList();
        // Names in list order, so the position the dialog returns is also the index into pickList.
        String[] names = new String[pickList.size()];
        for (int i = 0; i < pickList.size(); i++) {
            names[i] = pickList.get(i).getName();
        }
        new CircleDialog.Builder()
                .setTitle(getControlParam().getParamItemName())
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setItems(names, (parent, view, position, id) -> {
                    // Only stores the choice; nothing is sent until the finish button is
                    // confirmed.
                    getPickOneModel().setSelectPick(pickList.get(position));
                    refreshPickText();
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager());
    }

    private void doubleCheck() {
        PickOneModel.PickItem select = getPickOneModel().getSelectPick();
        // Without a selection a toast asks for one and no dialog opens.
        if (select == null) {
            T.toast(R.string.m257请选择设置值);
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(String.format("%s:%s", getControlParam().getParamItemName(), select.getName()))
                .setPositive(getString(R.string.all_ok), v -> {
                    // The callback is null in instances made with the empty constructor;
                    // confirming then does nothing.
                    if (controlSetCallback != null) {
                        controlSetCallback.onControlSet(select.getValue());
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager());
    }

    /**
     * The items to choose from (name shown, value sent) and the current choice.
     */
    public static class PickOneModel implements Serializable {
        /**
         * Set only through create.
         */
        private List<PickItem> pickList;
        /**
         * Null until the user picks an item or a read value matches one.
         */
        private PickItem selectPick;

        public static PickOneModel create(List<PickItem> list) {
            PickOneModel model = new PickOneModel();
            model.pickList = list;
            return model;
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

        /**
         * Serializable like the model, so the model serializes together with its items.
         */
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
        }
    }
}
