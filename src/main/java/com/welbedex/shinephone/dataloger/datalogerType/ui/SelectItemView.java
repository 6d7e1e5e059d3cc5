/*
 * A LinearLayout row that shows a title and one value chosen from a list of Data options.
 * Attributes set the title and the initial lock state. While locked, the arrow is hidden and a tap
 * shows an unlock toast; while unlocked, a tap opens PickerDialogV3 over datas. Callers must set
 * both datas and a selected value before the row is tapped while unlocked, because showPickDialog
 * reads both. A pick replaces selectValue and the shown text only when its key differs.
 */
package com.welbedex.shinephone.dataloger.datalogerType.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ui.PickerDialogV3;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

public class SelectItemView extends LinearLayout implements View.OnClickListener {

    private boolean isLock = true;
    private String itemName;
    private TextView tv_title;
    private TextView tv_value;
    private ImageView iv_right;

    /**
     * The picker's options; a pick is mapped back to this list by position.
     */
    private List<Data> datas;
    /**
     * The current choice, set by setSelectValue or by a pick; it is null until one of them runs.
     */
    private Data selectValue;

    public SelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_view_select, this);
        // Index 1 is read as the title and index 0 as the lock flag, following the styleable
        // attribute order; the lock defaults to true.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SelectItemView, 0, 0);

        this.itemName = a.getString(1);
        this.isLock = a.getBoolean(0, true);
        a.recycle();
        initView(inflate);
    }

    public SelectItemView(Context context) {
        this(context, null);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(View itemView) {
        this.tv_title = itemView.findViewById(R.id.tv_title);
        this.tv_value = itemView.findViewById(R.id.tv_value);
        this.iv_right = itemView.findViewById(R.id.iv_right);
        this.tv_title.setText(this.itemName);
        refreshLockUi();

        setOnClickListener(this);
    }

    private void refreshLockUi() {
        if (this.isLock) {
            // 默认锁定编辑
            this.iv_right.setVisibility(GONE);
            this.tv_value.setTextColor(getResources().getColor(R.color.text_66));
        } else {
            this.iv_right.setVisibility(VISIBLE);
            this.tv_value.setTextColor(getResources().getColor(R.color.text_33));
        }
    }

    /**
     * 是否锁定编辑
     */
    public void setLock(boolean isLock) {
        this.isLock = isLock;
        refreshLockUi();
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * selectValue must not be null, since its show text is read at once, and nothing checks that
     * it is one of datas.
     */
    public void setSelectValue(Data selectValue) {
        this.selectValue = selectValue;
        this.tv_value.setText(selectValue.getShowText());
    }

    public void setDatasAndSelectValue(List<Data> datas, Data selectValue) {
        setDatas(datas);
        setSelectValue(selectValue);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            if (this.isLock) {
                // 若是在编辑条目上点击的话   且当前是锁定状态   那么提示去解锁
                T.toast(R.string.unlock_setting);
            } else {
                showPickDialog();
            }
        }
    }

    public Data getSelectValue() {
        return selectValue;
    }

    private void showPickDialog() {
        final List<PickerDialogV3.Item> itemList = new ArrayList<>(this.datas.size());
        for (Data itemData : this.datas) {
            PickerDialogV3.Item item = PickerDialogV3.Item.newInstance(itemData.showText, itemData.key);
            itemList.add(item);
        }
        PickerDialogV3.Item item = PickerDialogV3.Item.newInstance(this.selectValue.showText, this.selectValue.key);
        // Casting getContext to FragmentActivity requires the view to sit in a FragmentActivity
        // context. The current value is passed as a new Item built from its own text and key.
        PickerDialogV3.show(((FragmentActivity) getContext()).getSupportFragmentManager(), this.tv_title.getText().toString(), itemList.toArray(new PickerDialogV3.Item[0]), item, false, new PickerDialogV3.OnSelectItemListener() {
            @Override
            public void onSelect(PickerDialogV3.Item item) {
                // The index of the picked Item in itemList selects the Data at the same position,
                // which holds because itemList was built from datas in order; when indexOf finds
                // no equal item it returns -1, and datas.get then throws.
                int index = itemList.indexOf(item);
                Data newData = datas.get(index);
                // Data.equals compares keys only, so picking an option with the current key
                // changes nothing, even if its show text differs.
                if (!newData.equals(selectValue)) {
                    selectValue = newData;
                    tv_value.setText(newData.getShowText());
                }
            }
        });
    }

    /**
     * An option with display text and a key; two Data objects are equal when their keys are equal.
     */
    public static class Data {
        private String showText;
        private String key;

        public Data(String showText, String key) {
            this.showText = showText;
            this.key = key;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Data data = (Data) obj;
            // Keys are compared with String.equals, so calling this on a Data whose key is null
            // throws.
            return key.equals(data.key);
        }
    }
}
