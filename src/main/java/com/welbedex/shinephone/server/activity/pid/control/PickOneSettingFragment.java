/*
 * Lets the user choose one value from a fixed list and confirm it before handing it to the host.
 * bt_select opens a list dialog of item names, and a tap stores the chosen PickItem as the model's
 * selection and relabels the button with its name. bt_finish requires a selection, shows a
 * confirmation with the item name, and on OK passes the item's value, not its name, to
 * OnPidSetCallBack. PickOneModel holds the list and the current selection and is Serializable.
 */
package com.welbedex.shinephone.server.activity.pid.control;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.io.Serializable;
import java.util.List;

public class PickOneSettingFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * A fragment built with this constructor has a null callback, so confirming sends nothing; the
     * OK handler checks for null.
     */
    public PickOneSettingFragment() {
        super((OnPidSetCallBack) null);
    }

    public PickOneSettingFragment(OnPidSetCallBack onPidSetCallBack) {
        super(onPidSetCallBack);
    }

    private TextView tv_title;
    private Button bt_select;
    private Button bt_finish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_one_setting, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        bt_select = view.findViewById(R.id.bt_select);
        bt_finish = view.findViewById(R.id.bt_finish);

        bt_select.setOnClickListener(this);
        bt_finish.setOnClickListener(this);

        tv_title.setText(getParam().getParamItemName());
        refreshPickText();
    }

    /**
     * Shows the m223 prompt string while nothing is selected, which is the starting state when the
     * model was built with create(list).
     */
    private void refreshPickText() {
        if (getPickOneModel().getSelectPick() == null) {
            bt_select.setText(R.string.m223点击选择);
        } else {
            bt_select.setText(getPickOneModel().getSelectPick().getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == bt_select) {
            pick();
        } else if (v == bt_finish) {
            doubleCheck();
        }
    }

    /**
     * Without a selection the confirmation dialog never opens. This keeps getSelectPick() non-null
     * when the dialog text is built.
     */
    private void doubleCheck() {
        if (getPickOneModel().getSelectPick() == null) {
            T.toast(R.string.m257请选择设置值);
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(String.format("%s:%s", getParam().getParamItemName(),
                        getPickOneModel().getSelectPick().getName()))
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPidSetCallBack != null) {
                            // Sends getValue(), while the name is only displayed; for example, an
                            // item named "On" with value "1" sends "1".
                            onPidSetCallBack
                                    .onPidSet(getPickOneModel().getSelectPick().getValue());
                        }
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager());
    }

    /**
     * Names are copied in list order, so a tapped position indexes pickList directly. The final
     * local lets the listener use the same list the labels came from.
     */
    private void pick() {
        final List<PickOneModel.PickItem> pickList = getPickOneModel().getPickList();
        String[] arr = new String[pickList.size()];
        for (int i = 0; i < pickList.size(); i++) {
            arr[i] = pickList.get(i).getName();
        }

        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        // Only the window animation style is changed, to MyDialogStyle.
                        params.animStyle = R.style.MyDialogStyle;
                    }
                })
                .setTitle(getParam().getParamItemName())
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setItems(arr, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
                        // The selection is stored in the shared model rather than in a field here,
                        // because refreshPickText and doubleCheck both read it from there.
                        getPickOneModel().setSelectPick(pickList.get(position));
                        refreshPickText();
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager());
    }

    /**
     * The private constructor leaves the two create factories as the only way to build a model;
     * create(list) starts with no selection.
     */
    public static class PickOneModel implements Serializable {

        public static PickOneModel create(List<PickItem> list,
                PickItem selectPick) {
            PickOneModel pickOneModel = new PickOneModel();
            pickOneModel.setPickList(list);
            pickOneModel.setSelectPick(selectPick);
            return pickOneModel;
        }

        public static PickOneModel create(List<PickItem> list) {
            return create(list, null);
        }

        private PickOneModel() {
        }

        private List<PickItem> pickList;
        private PickItem selectPick;

        public List<PickItem> getPickList() {
            return pickList;
        }

        public void setPickList(List<PickItem> pickList) {
            this.pickList = pickList;
        }

        public PickItem getSelectPick() {
            return selectPick;
        }

        public void setSelectPick(PickItem selectPick) {
            this.selectPick = selectPick;
        }

        /**
         * name is the label shown in the list, the button and the confirmation, while value is the
         * string sent once the user confirms.
         */
        public static class PickItem implements Serializable {

            public PickItem(String name, String value) {
                this.name = name;
                this.value = value;
            }

            String name;
            String value;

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
        }
    }

}
