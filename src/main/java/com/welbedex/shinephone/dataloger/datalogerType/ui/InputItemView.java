/*
 * A LinearLayout row with a title and an EditText whose editing can be locked. The constructor
 * reads name, input type, range, tips flag and lock flag from styled attributes, then initView
 * wires the child views and applies the lock state. setLock reapplies that state at runtime.
 * Tapping the row while locked shows an unlock toast, and tapping the tips icon forwards to an
 * optional listener.
 */
package com.welbedex.shinephone.dataloger.datalogerType.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;

public class InputItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Locked by default, both here and when the attribute is absent.
     */
    private boolean isLock = true;
    /**
     * 0 selects whole-number input, 1 decimal input, and any other value plain text; the attribute
     * defaults to 0.
     */
    private int inputTypeText;
    private boolean tipsEnable = false;
    /**
     * Expected as two integers joined by a comma, and shown as the hint only while unlocked.
     */
    private String range;
    private String itemName;
    private TextView tv_title;
    private EditText et_value;
    private ImageView ivTips;

    public InputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_view_input, this);
        // Values are read by index into R.styleable.InputItemView, so indices 0 to 4 must follow
        // the declared attribute order, or the fields get the wrong values.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.InputItemView, 0, 0);

        this.itemName = a.getString(0);
        this.inputTypeText = a.getInt(2, 0);
        this.range = a.getString(4);
        this.tipsEnable = a.getBoolean(1, false);
        this.isLock = a.getBoolean(3, true);
        // The TypedArray must not be read after recycle, so every attribute is read above this
        // call.
        a.recycle();
        initView(inflate);
    }

    public InputItemView(Context context) {
        this(context, null);
    }

    public InputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(View itemView) {
        this.tv_title = itemView.findViewById(R.id.tv_title);
        this.et_value = itemView.findViewById(R.id.et_value);
        this.ivTips = itemView.findViewById(R.id.iv_tips);
        this.et_value.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_4D000000));
        this.tv_title.setText(this.itemName);
        this.ivTips.setVisibility(this.tipsEnable ? VISIBLE : GONE);
        if (this.inputTypeText == 0) {
            this.et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (this.inputTypeText == 1) {
            this.et_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            this.et_value.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        refreshLockUi();
        setOnClickListener(this);
        ivTips.setOnClickListener(this);
    }

    /**
     * When locked, the input is disabled, its text is grey and a single-space hint hides any
     * range. When unlocked, the input is enabled, its text is darker, and a non-empty range is
     * split on the comma, so "0,100" shows the hint 0~100; parseInt needs both parts to be
     * integers. An empty range leaves the earlier hint in place.
     */
    private void refreshLockUi() {
        if (this.isLock) {
            // 默认锁定编辑
            this.et_value.setEnabled(false);
            this.et_value.setTextColor(getResources().getColor(R.color.text_66));
            this.et_value.setHint(" ");
        } else {
            this.et_value.setEnabled(true); //开放编辑
            this.et_value.setTextColor(getResources().getColor(R.color.text_33));
            if (!TextUtils.isEmpty(this.range)) {
                String[] split = this.range.split(",");
                int min = Integer.parseInt(split[0]);
                int max = Integer.parseInt(split[1]);
                this.et_value.setHint(String.format("%d~%d", min, max));
            }
        }
    }

    /**
     * 是否锁定编辑
     */
    public void setLock(boolean isLock) {
        this.isLock = isLock;
        refreshLockUi();
    }

    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }

    private OnTipsClickListener onTipsClickListener;

    /**
     * 设置参数的值
     */
    public void setValue(String value) {
        this.et_value.setText(value);
    }

    /**
     * 获取编辑框内容
     */
    public String getValue() {
        return this.et_value.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // A click on the row itself only reacts when locked; when unlocked this branch does
        // nothing.
        if (v == this) {
            if (this.isLock) {
                // 若是在编辑条目上点击的话   且当前是锁定状态   那么提示去解锁
                T.toast(R.string.unlock_setting);
                return;
            }
        } else if (v == this.ivTips) {
            // The listener is optional; with none set, tapping the tips icon does nothing.
            if (onTipsClickListener != null) {
                onTipsClickListener.onTipsClick();
            }
        }
    }

    public interface OnTipsClickListener{
        void onTipsClick();
    }
}
