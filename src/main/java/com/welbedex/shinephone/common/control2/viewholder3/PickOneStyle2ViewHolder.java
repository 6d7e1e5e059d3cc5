/*
 * Shows a OneSelectItem as a title line and a button holding the current choice; tapping the
 * button opens a list dialog when the item is enabled. The dialog writes the picked option's value
 * into the item's oneChooseValue and calls updateButtonText again, so the item itself carries the
 * selection and no listener is told about it. updateButtonText turns the stored value into button
 * text on both the bind path and the dialog path.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.mylhyl.circledialog.CircleDialog;

public class PickOneStyle2ViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {

    private final View itemView;
    private final Button btnSelect;
    private final TextView tvLine;

    public PickOneStyle2ViewHolder(Context context, int position) {
        super(context, position);
        itemView = LayoutInflater.from(context).inflate(R.layout.one_selected_style2, null, false);
        btnSelect = (Button) itemView.findViewById(R.id.btnSelect);
        tvLine = (TextView) itemView.findViewById(R.id.tvLine);
    }

    @Override
    public View getItemtView() {
        return itemView;
    }

    @Override
    public void bindViewHolder(T t, int position) {
        OneSelectItem item = (OneSelectItem) t;
        tvLine.setText(item.title);
        updateButtonText(item);
        btnSelect.setOnClickListener(view -> {
            if (item.enable) {

                // An empty title falls back to the m225请选择 string so the dialog always has a
                // heading.
                final String dialogTitle = !TextUtils.isEmpty(item.title) ? item.title : context.getString(R.string.m225请选择);
                final String[] dialogItems = item.getSelectItemTitles();
                // The cast requires the holder's context to be a FragmentActivity, since the
                // dialog is shown through its support fragment manager.
                new CircleDialog.Builder()
                        .configDialog(params -> {
                            params.animStyle = R.style.MyDialogStyle;
                        })
                        .setTitle(dialogTitle)
                        .setGravity(Gravity.CENTER)
                        .setWidth(0.7f)
                        .setItems(dialogItems, (parent, view1, position1, id) -> {

                            // position1 indexes the same selectItems list that produced
                            // dialogItems, so the tapped title and the stored value stay matched.
                            item.oneChooseValue = item.selectItems.get(position1).value;
                            updateButtonText(item);
                            return true;
                        })
                        .setNegative(context.getString(R.string.all_no), null)
                        .show(((FragmentActivity) context).getSupportFragmentManager());
            }
        });
    }

    private void updateButtonText(OneSelectItem item) {
        String oneChooseValue = item.oneChooseValue;

        // Values 4 and 6 are shown with fixed voltage labels
        if ("4".equals(oneChooseValue)) {
            btnSelect.setText("117V");
            return;
        }

        if ("6".equals(oneChooseValue)) {
            btnSelect.setText("127V");
            return;
        }

        // Any other value is looked up in selectItems. For example, with three options an index of
        // 2 shows the third option's title, while an index of -1 or 3 falls through and leaves the
        // button blank.
        int pos = item.getIndexByValue(item.oneChooseValue);
        if (pos >= 0 && pos < item.selectItems.size()) {
            btnSelect.setText(item.selectItems.get(pos).title);
            return;
        }

        btnSelect.setText("");
    }
}
