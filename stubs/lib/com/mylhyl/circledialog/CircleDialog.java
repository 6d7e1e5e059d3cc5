// Stand-in for circledialog (com.mylhyl.circledialog): CircleDialog.Builder collects a title, a text, a
// list of choices, an input box or the caller's own view, and up to three buttons; show() puts them
// in a BaseCircleDialog (an AndroidX DialogFragment).
package com.mylhyl.circledialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnInputCounterChangeListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

public final class CircleDialog {
    private CircleDialog() {
    }

    public static class Builder {
        final DialogParams dialog = new DialogParams();
        final TitleParams title = new TitleParams();
        final TextParams text = new TextParams();
        final InputParams input = new InputParams();
        final ItemsParams items = new ItemsParams();
        final ButtonParams positive = new ButtonParams(), negative = new ButtonParams();
        View.OnClickListener positiveListener, negativeListener;
        String subTitle;
        boolean hasInput;
        OnInputClickListener inputListener;
        OnInputCounterChangeListener counterListener;
        Object itemsData;
        OnLvItemClickListener itemListener;
        RecyclerView.Adapter<?> recyclerAdapter;
        RecyclerView.LayoutManager layoutManager;
        View bodyView;
        int bodyLayoutId;
        OnCreateBodyViewListener bodyListener;

        public Builder setTitle(String text) {
            title.text = text;
            return this;
        }

        public Builder setSubTitle(String text) {
            subTitle = text;
            return this;
        }

        public Builder setText(CharSequence value) {
            text.text = value;
            return this;
        }

        /** Width as a fraction of the screen width, e.g. 0.8f. */
        public Builder setWidth(float width) {
            dialog.width = width;
            return this;
        }

        /** Largest height as a fraction of the screen height; longer content scrolls. */
        public Builder setMaxHeight(float maxHeight) {
            dialog.maxHeight = maxHeight;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setYoff(int yOff) {
            dialog.yOff = yOff;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Choices from an array or a List (shown by toString()). */
        public Builder setItems(Object data, OnLvItemClickListener listener) {
            itemsData = data;
            itemListener = listener;
            return this;
        }

        public Builder setItems(Object data, AdapterView.OnItemClickListener listener) {
            return setItems(data, (OnLvItemClickListener) (parent, view, position, id) -> {
                listener.onItemClick(parent, view, position, id);
                return true;
            });
        }

        public Builder setItems(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
            recyclerAdapter = adapter;
            layoutManager = manager;
            return this;
        }

        public Builder setInputHint(String hint) {
            hasInput = true;
            input.hintText = hint;
            return this;
        }

        public Builder setInputText(String value) {
            hasInput = true;
            input.text = value;
            return this;
        }

        public Builder setInputHeight(int height) {
            input.inputHeight = height;
            return this;
        }

        public Builder setInputShowKeyboard(boolean show) {
            input.showSoftKeyboard = show;
            return this;
        }

        public Builder setInputCounter(int maxLen, OnInputCounterChangeListener listener) {
            input.maxLen = maxLen;
            counterListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            hasInput = true;
            positive.text = text;
            inputListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive.text = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative.text = text;
            negativeListener = listener;
            return this;
        }

        public Builder setBodyView(int layoutId, OnCreateBodyViewListener listener) {
            bodyLayoutId = layoutId;
            bodyListener = listener;
            return this;
        }

        public Builder setBodyView(View view, OnCreateBodyViewListener listener) {
            bodyView = view;
            bodyListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialog);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(title);
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(text);
            return this;
        }

        public Builder configInput(ConfigInput config) {
            hasInput = true;
            config.onConfig(input);
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(items);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negative);
            return this;
        }

        public BaseCircleDialog create() {
            return BaseCircleDialog.newInstance(this);
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = create();
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
