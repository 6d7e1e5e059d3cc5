/*
 * Shows a bottom-anchored, full-width picker dialog for one device setting and reports the choice
 * as a number through settingCallBack. newInstance packs the title, the current value and the list
 * of choices into the arguments, and onCreate reads them back. convertView then builds the picker
 * and preselects the entry that equals the current value. On save it turns the picked index into a
 * number using a table chosen by the title, and for some titles by how many choices there are. The
 * title string also decides whether the help icon reacts to taps and to picker changes.
 */
package com.welbedex.power.device.infinity.infinity2000.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welbedex.power.R;
import com.welbedex.power.view.NumberPickerViewV2;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;
import com.welbedex.power.view.dialog.ViewHolder;

public class SettingDialog extends BaseDialogFragmentV2 {

    /**
     * Acts as a selector as well as a label: convertView compares it with localized string
     * resources, so only an exact match with one of those resources gets the special icon handling
     * or a save table.
     */
    private String mTitle;
    private String mValue;
    /**
     * Entries shown by the picker. Their positions are the indexes that the save tables map to
     * numbers, and for standby and screen-off titles the array length (4 or not) picks the table.
     */
    private String[] mArrayValue;

    /**
     * Puts the values in a Bundle so they survive re-creation of the fragment. value should equal
     * one of arr's entries to be preselected, otherwise the first entry is picked.
     */
    public static SettingDialog newInstance(String title, String value, String[] arr) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("value", value);
        args.putStringArray("arrValue", arr);
        SettingDialog fragment = new SettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null; newInstance always supplies them.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mValue = getArguments().getString("value");
            mArrayValue = getArguments().getStringArray("arrValue");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the window is reset each time to full screen width and anchored
        // to the bottom edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_setting;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragmentV2 dialog) {
        ImageView ivDoubt = (ImageView) holder.getView(R.id.iv_doubt);
        holder.setText(R.id.tv_title, mTitle);
        NumberPickerViewV2 numberPickerView = (NumberPickerViewV2) holder.getView(R.id.np);
        numberPickerView.setWrapSelectorWheel(false);
        // Reacts only for the AC and DC output-mode titles. Index 1 and index 2 each open their
        // own BubbleDialog text, and index 0 shows nothing. The bubble uses the child fragment
        // manager so it belongs to this dialog.
        ivDoubt.setOnClickListener(v -> {
            if (mTitle.equals(getString(R.string.power_AC输出模式))) {
                if (numberPickerView.getValue() == 1) {
                    BubbleDialog.newInstance(getString(R.string.power_AC总是开启),
                            getString(R.string.power_ac总是开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                } else if (numberPickerView.getValue() == 2) {
                    BubbleDialog.newInstance(getString(R.string.power_AC自动开启),
                            getString(R.string.power_ac自动开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                }
            } else if (mTitle.equals(getString(R.string.power_DC输出模式))) {
                if (numberPickerView.getValue() == 1) {
                    BubbleDialog.newInstance(getString(R.string.power_DC总是开启),
                            getString(R.string.power_dc总是开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                } else if (numberPickerView.getValue() == 2) {
                    BubbleDialog.newInstance(getString(R.string.power_DC自动开启),
                            getString(R.string.power_dc自动开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                }
            }
        });

        // Finds the first entry equal to mValue by a linear search and falls back to 0 when mValue
        // is empty or matches nothing. For example, choices {"A","B","C"} with value "B" give
        // index 1.
        int valueIndex = 0;
        if (!TextUtils.isEmpty(mValue)) {
            for (int i = 0; i < mArrayValue.length; i++) {
                if (mValue.equals(mArrayValue[i])) {
                    valueIndex = i;
                    break;
                }
            }
        }

        // For the two output-mode titles the help icon follows the picked index: it is visible
        // above 0 and gone at 0. It is also set here from valueIndex because the listener only
        // reacts to later changes. At index 0 the layout's own visibility is kept.
        if (mTitle.equals(getString(R.string.power_AC输出模式)) || mTitle.equals(getString(R.string.power_DC输出模式))) {
            numberPickerView.setOnValueChangedListener(new NumberPickerViewV2.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerViewV2 numberPickerView, int oldVal, int newVal) {
                    if (newVal > 0) {
                        ivDoubt.setVisibility(View.VISIBLE);
                    } else {
                        ivDoubt.setVisibility(View.GONE);
                    }
                }
            });
            if (valueIndex > 0) {
                ivDoubt.setVisibility(View.VISIBLE);
            }
        }

        // The preselected index set here is what getValue() returns until the user scrolls, and it
        // is what both the help icon and the save button read.
        numberPickerView.setDisplayedValuesAndPickedIndex(this.mArrayValue, valueIndex, true);

        // Cancel only dismisses the dialog and reports nothing.
        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
        // If settingCallBack is null nothing is reported, but the dialog is still dismissed.
        holder.setOnClickListener(R.id.tv_save, v -> {
            if (settingCallBack != null) {
                // Charge power reports index plus one, so the first entry saves 1.
                if (mTitle.equals(getString(R.string.power_充电功率))) {
                    settingCallBack.save(numberPickerView.getValue() + 1);
                } else if (mTitle.equals(getString(R.string.power_整机待机时间)) || mTitle.equals(getString(R.string.power_AC待机时间)) || mTitle.equals(getString(R.string.power_DC待机时间))) {
                    if (this.mArrayValue.length == 4) {
                        if (numberPickerView.getValue() == 0) {
                            this.settingCallBack.save(60);
                        } else if (numberPickerView.getValue() == 1) {
                            this.settingCallBack.save(120);
                        } else if (numberPickerView.getValue() == 2) {
                            this.settingCallBack.save(360);
                        } else if (numberPickerView.getValue() == 3) {
                            this.settingCallBack.save(720);
                        }
                    } else {
                        if (numberPickerView.getValue() == 0) {
                            this.settingCallBack.save(30);
                        } else if (numberPickerView.getValue() == 1) {
                            this.settingCallBack.save(60);
                        } else if (numberPickerView.getValue() == 2) {
                            this.settingCallBack.save(120);
                        } else if (numberPickerView.getValue() == 3) {
                            this.settingCallBack.save(240);
                        } else if (numberPickerView.getValue() == 4) {
                            this.settingCallBack.save(360);
                        } else if (numberPickerView.getValue() == 5) {
                            this.settingCallBack.save(720);
                        } else if (numberPickerView.getValue() == 6) {
                            this.settingCallBack.save(1440);
                        } else if (numberPickerView.getValue() == 7) {
                            this.settingCallBack.save(0);
                        }
                    }
                } else if (mTitle.equals(getString(R.string.power_息屏时间))) {
                    if (this.mArrayValue.length == 4) {
                        if (numberPickerView.getValue() == 0) {
                            this.settingCallBack.save(1);
                        } else if (numberPickerView.getValue() == 1) {
                            this.settingCallBack.save(5);
                        } else if (numberPickerView.getValue() == 2) {
                            this.settingCallBack.save(30);
                        } else if (numberPickerView.getValue() == 3) {
                            this.settingCallBack.save(0);
                        }
                    } else {
                        if (numberPickerView.getValue() == 0) {
                            this.settingCallBack.save(60010);
                        } else if (numberPickerView.getValue() == 1) {
                            this.settingCallBack.save(60030);
                        } else if (numberPickerView.getValue() == 2) {
                            this.settingCallBack.save(1);
                        } else if (numberPickerView.getValue() == 3) {
                            this.settingCallBack.save(5);
                        } else if (numberPickerView.getValue() == 4) {
                            this.settingCallBack.save(30);
                        } else if (numberPickerView.getValue() == 5) {
                            this.settingCallBack.save(0);
                        }
                    }
                } else if (mTitle.equals(getString(R.string.power_输出功率))) {
                    if (numberPickerView.getValue() == 0) {
                        this.settingCallBack.save(15);
                    } else if (numberPickerView.getValue() == 1) {
                        this.settingCallBack.save(18);
                    } else if (numberPickerView.getValue() == 2) {
                        this.settingCallBack.save(20);
                    }
                } else if (mTitle.equals(getString(R.string.power_车载输入))) {
                    if (numberPickerView.getValue() == 0) {
                        this.settingCallBack.save(4);
                    } else if (numberPickerView.getValue() == 1) {
                        this.settingCallBack.save(6);
                    } else if (numberPickerView.getValue() == 2) {
                        this.settingCallBack.save(8);
                    }
                } else {
                    this.settingCallBack.save(numberPickerView.getValue());
                }
            }
            // Dismisses after every save tap, whether or not a value was reported.
            dialog.dismiss();
        });
    }
}
