/*
 * A form field with a title, a required-marker, a text box and an error label, built from a fixed
 * layout and three styled attributes. The constructor steps must run in order: bindView inflates
 * the child views, initAtrr reads title, hint and required flag, and initViews uses both.
 * initViews builds two rounded backgrounds that differ only in stroke colour. getContent and
 * setErrorDrawable switch to the red one. A text watcher forwards every edit to the optional
 * listener and restores the normal border once the text is longer than one character.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

public class FleeingInputView extends LinearLayout {


    private TextView tvTitle;
    private TextView tvRequired;
    private EditText etContent;
    private String title = "";
    private String hint = "";
    private boolean isRequired;
    private TextView tvError;
    private GradientDrawable errorDrawable;
    private GradientDrawable normalDrawable;
    private OntextChangeLiseners ontextChangeLiseners;

    public FleeingInputView(Context context) {
        this(context, null);
    }

    public FleeingInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FleeingInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
        // Runs before initViews, which reads title, hint and isRequired; running it later would
        // leave the title and hint unset.
        initAtrr(context, attrs);
        initViews();
    }

    private void bindView(Context context) {
        View view = LinearLayout.inflate(context, R.layout.fleeing_input, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRequired = view.findViewById(R.id.tv_required);
        etContent = view.findViewById(R.id.et_content);
        tvError = view.findViewById(R.id.tv_error);
    }

    private void initAtrr(Context context, AttributeSet attrs) {
        // The indices 0, 1 and 2 are positions in the styleable array; getString returns null when
        // an attribute is absent, so title and hint may be null here, and initViews checks them
        // with TextUtils.isEmpty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FleeingInputView);
        title = ta.getString(2);
        hint = ta.getString(0);
        // With no required attribute in XML, the marker defaults to visible.
        isRequired = ta.getBoolean(1, true);
        ta.recycle();
    }

    public void setOntextChangeLiseners(OntextChangeLiseners ontextChangeLiseners) {
        this.ontextChangeLiseners = ontextChangeLiseners;
    }

    private void initViews() {
        // Radius 180 rounds the ends into a pill shape; the error and normal drawables share the
        // white fill and a 1-wide stroke, and only the stroke colour differs.
        errorDrawable = new CustomViewShape(getContext()).setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background).setStroke(1, R.color.red_faulted).setRadius(180).create();
        normalDrawable = new CustomViewShape(getContext()).setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background).setStroke(1, R.color.result_view).setRadius(180).create();
        etContent.setBackground(normalDrawable);
        if (!TextUtils.isEmpty(title)) {
            // The title goes into the hint of tvTitle, not into its text.
            tvTitle.setHint(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }
        tvRequired.setVisibility(isRequired ? VISIBLE : GONE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener receives the full text after every change, including changes made
                // through setContent.
                if (ontextChangeLiseners != null) {
                    ontextChangeLiseners.onTextChange(s.toString());
                }
                // The text must be at least two characters long before the normal border comes
                // back. After getContent flags an empty field, typing "a" keeps the red border,
                // and "ab" clears it.
                if (s.length() > 1) {
                    etContent.setBackground(normalDrawable);
                }
            }
        });
    }

    /**
     * Reading the value also validates it: empty text switches the field to the error border as a
     * side effect.
     */
    public String getContent() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            etContent.setBackground(errorDrawable);
        }
        return content;
    }

    /**
     * Only changes the error label text; the border stays as it is unless setErrorDrawable is also
     * called.
     */
    public void setErrorMsg(String errorMsg) {
        tvError.setText(errorMsg);
    }

    public void setErrorDrawable() {
        etContent.setBackground(errorDrawable);
    }

    /**
     * Exposes the inner EditText so callers can configure input type, filters or focus directly.
     */
    public EditText getEditext() {
        return etContent;
    }


    public void setContent(String content) {
        etContent.setText(content);
    }

    /**
     * Callback for text changes; it is registered through setOntextChangeLiseners and called from
     * afterTextChanged.
     */
    public interface OntextChangeLiseners {
        void onTextChange(String content);
    }
}
