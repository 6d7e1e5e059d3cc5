/*
 * Shows one setting row whose value is picked from a string array. Tapping the content area opens
 * either a centred list dialog or a picker dialog, chosen by style. Both dialogs write the picked
 * index and text into value_index, value and the select label, then pass the position to the item
 * listener and report true to the check listener. The checkbox reports only changes the user
 * presses. The items array must be set before a dialog can open or an index can be set, and the
 * view's context must be a FragmentActivity.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.wit.ISetingViewCheckLiseners;
import com.welbedex.shinephone.ui.PickerDialog;
import com.mylhyl.circledialog.CircleDialog;

public class SettingChooseView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private String[] mItems;
    private TextView tvSelect, tvItemTitle, tvUnit;
    private LinearLayout llChooseContent, lltitle;
    private boolean isShowCheck;
    private CheckBox cbCheck;
    private String unit;
    private ISetingViewCheckLiseners listeners;
    private String key;
    private boolean isShowTitle, isShowUnit;
    private String value;
    private OnitemChooseLiseners onitemChooseLiseners;
    private int style = 0;//0:列表对话框,其他:滚轮选择对话框
    private String title = "";
    private String tip = "";
    private ImageView iv_tip;
    /**
     * Index into mItems of the current choice; -1 means none. It is also handed to the picker
     * dialog as its starting position.
     */
    private int value_index = -1;
    private String hint = "";

    public SettingChooseView(Context context) {
        this(context, null);
    }

    public SettingChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be bound before initViews touches them, and attributes must be read before
        // initViews applies them, hence this order.
        bindView(context);
        initAtrr(context, attrs);
        initViews();
    }

    private void bindView(Context context) {
        View view = inflate(context, R.layout.choose_setting_view, this);
        lltitle = view.findViewById(R.id.ll_title);
        tvItemTitle = view.findViewById(R.id.tv_item_title);
        cbCheck = view.findViewById(R.id.cb_check);
        llChooseContent = view.findViewById(R.id.ll_choose_item);
        tvSelect = view.findViewById(R.id.tv_select);
        tvUnit = view.findViewById(R.id.tv_unit);
        iv_tip = view.findViewById(R.id.iv_tip);

        llChooseContent.setOnClickListener(v -> showSelect());
        // A view keeps a single click listener, so this one replaces the listener set just above.
        // The tap goes to the list dialog when style is 0 and to the picker otherwise.
        llChooseContent.setOnClickListener(v -> {
            if (style == 0) {
                showSelect();

            } else {
                showSelected2();
            }
        });


        iv_tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private void initAtrr(Context context, AttributeSet attrs) {
        // Reads attributes by position within the shared DeviceSetView styleable: 5 for the
        // checkbox, 4 for the unit, 3 for the title row and 0 for the hint. The hint may come back
        // null, which the TextUtils.isEmpty check in initViews tolerates.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DeviceSetView);
        isShowCheck = ta.getBoolean(5, false);
        isShowUnit = ta.getBoolean(4, false);
        isShowTitle = ta.getBoolean(3, false);

        hint = ta.getString(0);

        ta.recycle();
    }

    private void initViews() {
        lltitle.setVisibility(isShowTitle ? VISIBLE : GONE);
        cbCheck.setVisibility(isShowCheck ? VISIBLE : GONE);
        cbCheck.setOnCheckedChangeListener(this);
        // The unit is made INVISIBLE rather than GONE, so it keeps its space in the layout while
        // hidden; the title row and checkbox collapse fully.
        tvUnit.setVisibility(isShowUnit ? VISIBLE : INVISIBLE);

        if (!TextUtils.isEmpty(hint)) {
            tvSelect.setHint(hint);
        }
    }

    public void showUnit(boolean showUnit) {
        isShowUnit = showUnit;
        tvUnit.setVisibility(isShowUnit ? VISIBLE : INVISIBLE);
    }

    public void showTitle(boolean showTitle) {
        isShowTitle = showTitle;
        lltitle.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    public void showCheck(boolean showCheck) {
        isShowCheck = showCheck;
        cbCheck.setVisibility(isShowCheck ? VISIBLE : GONE);
    }

    /**
     * Empty or null titles are ignored, leaving the last title in place; the stored title also
     * becomes the dialog heading.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            tvItemTitle.setText(title);
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
        if (TextUtils.isEmpty(tip)) {
            iv_tip.setVisibility(View.GONE);
        } else {
            iv_tip.setVisibility(View.VISIBLE);
        }
    }

    public void setmItems(String[] mItems) {
        this.mItems = mItems;
    }


    private void showSelect() {
        // With no items set, a tap does nothing.
        if (mItems == null)
            return;
        // The default heading is written back into title, so later dialogs keep it until setTitle
        // supplies a non-empty one.
        if (TextUtils.isEmpty(title)) {
            title = getContext().getString(R.string.m225请选择);
        }


        // Throws ClassCastException unless the view was created with a FragmentActivity context,
        // because the dialog is shown through its fragment manager.
        FragmentActivity context = (FragmentActivity) getContext();
        new CircleDialog.Builder()
                .configDialog(params -> {
                    params.animStyle = R.style.MyDialogStyle;
                }).setTitle(title).setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setItems(mItems, (parent, view, position, id) -> {
                    // Keeps index, text and label in step, then notifies the item listener with
                    // the position before the check listener.
                    value_index = position;
                    value = mItems[position];
                    tvSelect.setText(value);

                    if (onitemChooseLiseners != null) {
                        onitemChooseLiseners.onItemchoose(position);
                    }
                    if (listeners != null) {
                        // Inside a lambda, this is the enclosing view, so the listener receives
                        // the row itself.
                        listeners.onCheckLisener(this, true);
                    }
                    return true;
                }).setNegative(getContext().getString(R.string.all_no), null)
                .show(context.getSupportFragmentManager());
    }


    private void showSelected2() {
        if (mItems == null)
            return;
        if (TextUtils.isEmpty(title)) {
            title = getContext().getString(R.string.m225请选择);
        }

        FragmentActivity context = (FragmentActivity) getContext();
        // value_index is passed as the starting choice; it is -1 before anything has been picked.
        PickerDialog.show(context.getSupportFragmentManager(), title, mItems,
                value_index, false, new PickerDialog.OnSelectItemListener() {
                    @Override
                    public void onSelect(String item, int pos) {
                        value_index = pos;
                        value = mItems[pos];
                        tvSelect.setText(value);

                        if (onitemChooseLiseners != null) {
                            onitemChooseLiseners.onItemchoose(pos);
                        }

                        if (listeners != null) {
                            // An anonymous class needs SettingChooseView.this to hand over the row
                            // rather than the listener object.
                            listeners.onCheckLisener(SettingChooseView.this, true);
                        }
                    }
                });


    }


    /**
     * Stores the text only; the label and value_index stay unchanged, so setValue_index is the
     * call that shows a choice.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getValue_index() {
        return value_index;
    }

    public void setValue_index(int value_index) {
        this.value_index = value_index;
        // Reads mItems.length, so setmItems must come first. With three items, index 2 shows the
        // third item, while 3 or -1 clears the label and leaves value as it was.
        if (value_index < mItems.length && value_index >= 0) {
            value = mItems[value_index];
            tvSelect.setText(value);
        } else {
            tvSelect.setText("");
        }
    }


    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        tvUnit.setText(unit);
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStyle(int style) {
        this.style = style;
    }


    public void setCheck(boolean check) {
        // Changes made here do not reach the check listener, because onCheckedChanged forwards
        // only presses.
        cbCheck.setChecked(check);
    }

    public boolean getCheck() {
        return cbCheck.isChecked();
    }


    public void setText(String text) {
        tvSelect.setText(text);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is true only while the user touches the box, which filters out setCheck calls.
        if (buttonView.isPressed()) {
            if (listeners != null) {
                listeners.onCheckLisener(this, isChecked);
            }
        }
    }

    public ISetingViewCheckLiseners getListeners() {
        return listeners;
    }

    public void setListeners(ISetingViewCheckLiseners listeners) {
        this.listeners = listeners;
    }


    public interface OnitemChooseLiseners {

        void onItemchoose(int posotion);

    }

    public OnitemChooseLiseners getOnitemChooseLiseners() {
        return onitemChooseLiseners;
    }

    public void setOnitemChooseLiseners(OnitemChooseLiseners onitemChooseLiseners) {
        this.onitemChooseLiseners = onitemChooseLiseners;
    }
}
