// Stand-in for circledialog (com.mylhyl.circledialog): the DialogFragment that shows what a
// CircleDialog.Builder collected, in views built in code, and closes on a button or a chosen item.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

import java.util.Arrays;
import java.util.List;

public class BaseCircleDialog extends DialogFragment {
    private CircleDialog.Builder builder;
    private View root;

    static BaseCircleDialog newInstance(CircleDialog.Builder builder) {
        BaseCircleDialog dialog = new BaseCircleDialog();
        dialog.builder = builder;
        dialog.setCancelable(builder.dialog.cancelable);
        return dialog;
    }

    public void dialogDismiss() {
        dismissAllowingStateLoss();
    }

    /** Sizes are given in px of a 1080-px-wide screen. */
    private static int px(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().widthPixels / 1080f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its builder: nothing to show.
        if (builder == null) dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder != null) dialog.setCanceledOnTouchOutside(builder.dialog.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) return null;
        CircleDialog.Builder b = builder;
        Context context = inflater.getContext();
        int radius = px(CircleDimen.DIALOG_RADIUS);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, radius, radius, radius, radius));
        root = layout;
        if (b.title.text != null) {
            TextView title = text(context, b.title.text, b.title.textSize, b.title.textColor, Gravity.CENTER);
            title.setTypeface(null, b.title.styleText);
            if (b.title.backgroundColor != 0) title.setBackground(new CircleDrawable(b.title.backgroundColor, radius, radius, 0, 0));
            layout.addView(title);
        }
        if (b.subTitle != null) layout.addView(text(context, b.subTitle, 42, 0xFF666666, Gravity.CENTER));
        if (b.bodyView != null || b.bodyLayoutId != 0) {
            View body = b.bodyView != null ? detach(b.bodyView) : inflater.inflate(b.bodyLayoutId, layout, false);
            layout.addView(body, body(body.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : body.getLayoutParams().height));
            if (b.bodyListener != null) b.bodyListener.onCreateBodyView(body);
        }
        if (b.text.text != null) {
            layout.addView(text(context, b.text.text, b.text.textSize, b.text.textColor, b.text.gravity), body(ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (b.itemsData != null) layout.addView(items(context), body(ViewGroup.LayoutParams.WRAP_CONTENT));
        if (b.recyclerAdapter != null) {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(b.layoutManager);
            list.setAdapter(b.recyclerAdapter);
            layout.addView(list, body(ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (b.hasInput) addInput(layout, b.input);
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, b.negative, v -> click(b.negativeListener, v));
        addButton(buttons, b.positive, v -> {
            EditText input = layout.findViewWithTag("input");
            if (b.inputListener == null) {
                click(b.positiveListener, v);
            } else if (b.inputListener.onClick(input.getText().toString(), v)) {
                dismissAllowingStateLoss();
            }
        });
        if (buttons.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(0xFFD7D7DB);
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        return view;
    }

    /** Body rows share what is left under the maximum height. */
    private static LinearLayout.LayoutParams body(int height) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1f);
    }

    private static TextView text(Context context, CharSequence value, int size, int color, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(size));
        view.setTextColor(color);
        view.setGravity(gravity);
        view.setPadding(px(45), px(36), px(45), px(36));
        return view;
    }

    private ListView items(Context context) {
        CircleDialog.Builder b = builder;
        List<?> data = b.itemsData instanceof Object[] ? Arrays.asList((Object[]) b.itemsData) : (List<?>) b.itemsData;
        ListView list = new ListView(context);
        list.setDividerHeight(b.items.dividerHeight);
        list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, (List<Object>) data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(b.items.textSize));
                view.setTextColor(b.items.textColor);
                view.setGravity(Gravity.CENTER);
                view.setMinHeight(px(b.items.itemHeight));
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (b.itemListener == null || b.itemListener.onItemClick(parent, view, position, id)) dismissAllowingStateLoss();
        });
        return list;
    }

    private void addInput(LinearLayout layout, InputParams p) {
        Context context = layout.getContext();
        EditText input = new EditText(context);
        input.setTag("input");
        input.setHint(p.hintText);
        input.setText(p.text);
        input.setInputType(p.inputType);
        input.setGravity(p.gravity);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(p.textSize));
        input.setMinHeight(px(p.inputHeight));
        input.setPadding(px(p.padding[0]), px(p.padding[1]), px(p.padding[2]), px(p.padding[3]));
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.max(1, px(3)), p.strokeColor);
        frame.setCornerRadius(px(10));
        input.setBackground(frame);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(px(45), px(30), px(45), px(30));
        layout.addView(input, lp);
        if (p.maxLen > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(p.maxLen)});
        if (builder.counterListener != null) {
            TextView counter = text(context, "", 36, 0xFF999999, Gravity.END);
            layout.addView(counter);
            TextWatcher watcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    counter.setText(builder.counterListener.onCounterChange(p.maxLen, s.length()));
                }
            };
            input.addTextChangedListener(watcher);
            watcher.afterTextChanged(input.getText());
        }
        if (p.showSoftKeyboard) input.requestFocus();
    }

    private void addButton(LinearLayout row, ButtonParams p, View.OnClickListener listener) {
        if (p.text == null) return;
        TextView button = text(row.getContext(), p.text, p.textSize, p.textColor, Gravity.CENTER);
        if (p.backgroundColor != 0) button.setBackgroundColor(p.backgroundColor);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void click(View.OnClickListener listener, View v) {
        if (listener != null) listener.onClick(v);
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null || builder == null) return;
        DialogParams p = builder.dialog;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!p.isDimEnabled) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (p.animStyle != 0) window.setWindowAnimations(p.animStyle);
        if (builder.input.showSoftKeyboard) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = p.gravity;
        lp.y = p.yOff;
        lp.width = (int) (screenW * p.width);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (p.maxHeight > 0 && root != null) {
            root.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            if (root.getMeasuredHeight() > screenH * p.maxHeight) lp.height = (int) (screenH * p.maxHeight);
        }
        window.setAttributes(lp);
    }
}
