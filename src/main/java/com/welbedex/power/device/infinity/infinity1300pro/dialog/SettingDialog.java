/*
 * A bottom-anchored picker dialog for one device setting, given a title, the current value and the
 * list of choices. convertView preselects the current value in a number picker. The title,
 * compared against string resources, decides whether tapping the question icon opens an
 * explanation bubble for the picked AC or DC output mode. It also decides how the picked index
 * becomes the number passed to the inherited settingCallBack on save, and titles with no special
 * case save the raw index.
 */
package com.welbedex.power.device.infinity.infinity1300pro.dialog;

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

/**
 * 设备设置
 */
public class SettingDialog extends BaseDialogFragmentV2 {

    private String mTitle;
    private String mValue;
    /**
     * The displayed choices; the picker index points into this array, and its length also selects
     * which conversion table save uses for the standby and screen-off titles.
     */
    private String[] mArrayValue;

    /**
     * All three values go into the arguments bundle and onCreate reads them back; the title must
     * equal a resource string exactly for any special case to apply.
     */
    public static SettingDialog newInstance(String title, String currentValue, String[] arrayValue) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("value", currentValue);
        bundle.putStringArray("arrValue", arrayValue);
        SettingDialog settingDialog = new SettingDialog();
        settingDialog.setArguments(bundle);
        return settingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mValue = getArguments().getString("value");
            mArrayValue = getArguments().getStringArray("arrValue");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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

        final ImageView doubtIcon = (ImageView) holder.getView(R.id.iv_doubt);

        holder.setText(R.id.tv_title, mTitle);
        final NumberPickerViewV2 picker = (NumberPickerViewV2) holder.getView(R.id.np);
        // Turning off wrap-around stops the wheel from cycling from the last choice back to the
        // first.
        picker.setWrapSelectorWheel(false);
        //设置输出模式解释
        doubtIcon.setOnClickListener(v -> {
            // The bubble depends on the picker's position at tap time, not on the value the dialog
            // opened with; positions beyond 2 show nothing.
            if (mTitle.equals(getString(R.string.power_AC输出模式))) {
                if (picker.getValue() == 0) {
                    BubbleDialog.newInstance(getString(R.string.power_手动开启), getString(R.string.power_AC手动开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                } else if (picker.getValue() == 1) {
                    BubbleDialog.newInstance(getString(R.string.power_总是开启), getString(R.string.power_ac总是开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                } else if (picker.getValue() == 2) {
                    BubbleDialog.newInstance(getString(R.string.power_自动开启), getString(R.string.power_ac自动开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                }
            } else if (mTitle.equals(getString(R.string.power_DC输出模式))) {
                // Same three positions as the AC branch with DC-specific texts; any other title
                // makes the tap do nothing.
                if (picker.getValue() == 0) {
                    BubbleDialog.newInstance(getString(R.string.power_手动开启), getString(R.string.power_DC手动开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                } else if (picker.getValue() == 1) {
                    BubbleDialog.newInstance(getString(R.string.power_DC总是开启), getString(R.string.power_dc总是开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                } else if (picker.getValue() == 2) {
                    BubbleDialog.newInstance(getString(R.string.power_DC自动开启), getString(R.string.power_dc自动开启提示))
                            .showAllowingStateLoss(getChildFragmentManager(), "");
                }
            }
        });

        //当前值不在可选列表中时默认选中第一项
        int index = 0;
        // An empty or null current value skips the search; a value listed more than once selects
        // its first position, e.g. "B" in {"A","B","B"} gives index 1.
        if (!TextUtils.isEmpty(mValue)) {
            for (int i = 0; i < mArrayValue.length; i++) {
                if (mValue.equals(mArrayValue[i])) {
                    index = i;
                    break;
                }
            }
        }
        //输出模式显示说明图标
        if (mTitle.equals(getString(R.string.power_AC输出模式)) || mTitle.equals(getString(R.string.power_DC输出模式))) {
            doubtIcon.setVisibility(View.VISIBLE);
        }
        picker.setDisplayedValuesAndPickedIndex(mArrayValue, index, true);
        // 设置点击事件
        holder.setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss());

        // With no callback set, save only dismisses; otherwise the first title that matches
        // decides the conversion.
        holder.setOnClickListener(R.id.tv_save, view -> {
            if (settingCallBack != null) {
                if (mTitle.equals(getString(R.string.power_充电功率))) {
                    // Charge power is saved as a 1-based index, e.g. the third choice (index 2)
                    // saves 3.
                    settingCallBack.save(picker.getValue() + 1);
                } else if (mTitle.equals(getString(R.string.power_整机待机时间)) || mTitle.equals(getString(R.string.power_AC待机时间)) || mTitle.equals(getString(R.string.power_DC待机时间))) {
                    // A four-choice list uses the short table; any other length uses the
                    // eight-entry table, where index 3 saves 240 and the last entry saves 0.
                    if (mArrayValue.length == 4) {
                        if (picker.getValue() == 0) {
                            settingCallBack.save(60);
                        } else if (picker.getValue() == 1) {
                            settingCallBack.save(120);
                        } else if (picker.getValue() == 2) {
                            settingCallBack.save(360);
                        } else if (picker.getValue() == 3) {
                            settingCallBack.save(720);
                        }
                    } else {
                        // In the longer table an index past 7 matches no branch, so nothing is
                        // saved but the dialog still closes.
                        if (picker.getValue() == 0) {
                            settingCallBack.save(30);
                        } else if (picker.getValue() == 1) {
                            settingCallBack.save(60);
                        } else if (picker.getValue() == 2) {
                            settingCallBack.save(120);
                        } else if (picker.getValue() == 3) {
                            settingCallBack.save(240);
                        } else if (picker.getValue() == 4) {
                            settingCallBack.save(360);
                        } else if (picker.getValue() == 5) {
                            settingCallBack.save(720);
                        } else if (picker.getValue() == 6) {
                            settingCallBack.save(1440);
                        } else if (picker.getValue() == 7) {
                            settingCallBack.save(0);
                        }
                    }
                } else if (mTitle.equals(getString(R.string.power_息屏时间))) {
                    // Screen-off time also has two tables chosen by list length: four choices save
                    // 1, 5, 30 or 0, e.g. index 2 saves 30.
                    if (mArrayValue.length == 4) {
                        if (picker.getValue() == 0) {
                            settingCallBack.save(1);
                        } else if (picker.getValue() == 1) {
                            settingCallBack.save(5);
                        } else if (picker.getValue() == 2) {
                            settingCallBack.save(30);
                        } else if (picker.getValue() == 3) {
                            settingCallBack.save(0);
                        }
                    } else {
                        // The longer table has seven entries; indices 2 to 6 save 1, 2, 5, 30 and
                        // 0, and an index past 6 saves nothing.
                        if (picker.getValue() == 0) {
                            settingCallBack.save(60010);
                        } else if (picker.getValue() == 1) {
                            settingCallBack.save(60030);
                        } else if (picker.getValue() == 2) {
                            settingCallBack.save(1);
                        } else if (picker.getValue() == 3) {
                            settingCallBack.save(2);
                        } else if (picker.getValue() == 4) {
                            settingCallBack.save(5);
                        } else if (picker.getValue() == 5) {
                            settingCallBack.save(30);
                        } else if (picker.getValue() == 6) {
                            settingCallBack.save(0);
                        }
                    }
                } else if (mTitle.equals(getString(R.string.power_输出功率))) {
                    // Output power maps the first three positions to 15, 18 and 20, and car
                    // charging mode below maps them to 4, 6 and 8; a fourth position saves
                    // nothing.
                    if (picker.getValue() == 0) {
                        settingCallBack.save(15);
                    } else if (picker.getValue() == 1) {
                        settingCallBack.save(18);
                    } else if (picker.getValue() == 2) {
                        settingCallBack.save(20);
                    }
                } else if (mTitle.equals(getString(R.string.power_车载充电模式))) {
                    if (picker.getValue() == 0) {
                        settingCallBack.save(4);
                    } else if (picker.getValue() == 1) {
                        settingCallBack.save(6);
                    } else if (picker.getValue() == 2) {
                        settingCallBack.save(8);
                    }
                } else {
                    // Any other title saves the picker index as it is, e.g. the second choice
                    // saves 1.
                    settingCallBack.save(picker.getValue());
                }
            }
            // Dismissal runs whether or not a value was saved, including when the index fell
            // outside a table.
            dialog.dismiss();

        });
    }

}
