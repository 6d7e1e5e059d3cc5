/*
 * A settings row showing a name, a value, an optional arrow and a unit. Tapping the row edits the
 * value in a way chosen by itemType: a date picker, a drop-down server list, or a text input
 * dialog. Styled attributes are read before inflation, because bindView applies them straight
 * away. The enable flag controls both the click handling and the arrow. A filter passed to
 * setFilter applies to input dialogs opened after that call.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dialog.InputDialog;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.util.APPDateUtils;

import java.util.List;

/**
 * 自定义item
 */
public class ItemSetView extends LinearLayout {


    //普通输入item
    public static final int ITEM_TYPE_INPUT = 1;
    //时间item
    public static final int ITEM_TYPE_DATE = 2;
    //服务器item
    public static final int ITEM_TYPE_SERVER = 3;

    /**
     * Set from attribute index 3; any value other than ITEM_TYPE_DATE or ITEM_TYPE_SERVER falls to
     * the input dialog branch of the click handler.
     */
    private int itemType = ITEM_TYPE_INPUT;

    private TextView tvName;
    private TextView etContent;
    private ImageView ivEnable;
    private TextView tvUnit;
    private String title;
    private boolean enable;
    private String showUnit;

    private InputFilter filter;

    private CommonPopupWindow wifiWindow;

    public ItemSetView(Context context) {
        this(context, null);
    }

    public ItemSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before bindView, which reads title, enable and showUnit to set up the inflated
        // views.
        initAttr(context, attrs);
        bindView(context);

    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemSetView);
        title = array.getString(2);
        // Rows are clickable and show the arrow unless the XML attribute sets this to false.
        enable = array.getBoolean(0, true);
        showUnit = array.getString(1);
        itemType = array.getInteger(3, ITEM_TYPE_INPUT);
        array.recycle();
    }

    private void bindView(Context context) {
        View view = LinearLayout.inflate(context, R.layout.dataloger_setting_view, this);
        tvName = view.findViewById(R.id.tv_name);
        etContent = view.findViewById(R.id.et_content);
        ivEnable = view.findViewById(R.id.iv_next);
        tvUnit = view.findViewById(R.id.tv_unit);

        // Without a title attribute, the name text from the layout is kept.
        if (title != null) {
            tvName.setText(title);
        }
        ivEnable.setVisibility(enable ? VISIBLE : GONE);
        // The unit is hidden when it is null or empty; setText(null) then shows nothing.
        tvUnit.setVisibility(TextUtils.isEmpty(showUnit) ? GONE : VISIBLE);
        tvUnit.setText(showUnit);

        // The whole row is the click target; a disabled row returns early and opens nothing.
        this.setOnClickListener(v -> {
            if (!enable) {
                return;
            }
            switch (itemType) {
                case ITEM_TYPE_DATE:
                    APPDateUtils.showTotalTime(getContext(), (date) -> etContent.setText(date));
                    break;
                case ITEM_TYPE_SERVER:
                    setServer(etContent);
                    break;
                default:
                    showInputDialog();
                    break;
            }
        });
    }

    /**
     * The dialog is prefilled with the current value and uses the current filter and a length of
     * 50. On confirm, the entered text is copied into etContent, and cancel does nothing. The cast
     * needs the view's context to be a FragmentActivity, or it throws ClassCastException.
     */
    private void showInputDialog() {
        new InputDialog.Builder()
                .setTitle(title)
                .setValue(etContent.getText().toString())
                .setInputFilter(filter)
                .setNegativeTitle(getContext().getString(R.string.all_no))
                .setPositiveTitle(getContext().getString(R.string.all_ok))
                .setLenth(50)
                .setOnNegativeLisener(() -> {

                })
                .setPositiveLisener(s -> etContent.setText(s))
                .show(((FragmentActivity) getContext()).getSupportFragmentManager());
    }


    private void setServer(View view) {
        // The popup is built once, on the first click. Its width is the value view's width at that
        // moment and is not updated later.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(getContext(), R.layout.popuwindow_comment_list_layout,
                    view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    List<String> serverList = DatalogerSerers.SERVER_LIST;
                    RecyclerView recyclerview = getContentView().findViewById(R.id.recyclerview);
                    recyclerview.setLayoutManager(new LinearLayoutManager(ItemSetView.this.getContext(), RecyclerView.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, serverList);
                    recyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener((adpter, view, position) -> {
                        // The first list entry opens the manual input dialog instead of becoming
                        // the value; every other entry is copied into etContent as it is.
                        if (position == 0) {
                            showInputDialog();
                        } else {
                            etContent.setText(serverList.get(position));
                        }
                        // The popup closes after any selection, including the one that opens the
                        // input dialog.
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Drops the list directly below the value view, with no offset.
        wifiWindow.showAsDropDown(view, 0,  0);
    }

    public void setTitle(String title) {
        tvName.setText(title);
    }

    public void setValue(String value) {
        etContent.setText(value);
    }

    public String getValue() {
        return etContent.getText().toString();
    }

    /**
     * Updates the flag read by the click handler and the arrow visibility together.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        ivEnable.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setFilter(InputFilter filter) {
        this.filter = filter;
    }


    //设置密码显示隐藏
    public void setHideOrShow(boolean show) {
        // true shows the characters as plain text, and false masks them as password dots.
        if (show) {
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            etContent.setTransformationMethod(method);
        } else {
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            etContent.setTransformationMethod(method);
        }
    }


}
