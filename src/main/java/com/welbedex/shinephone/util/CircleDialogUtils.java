/*
 * Builds and shows the app's dialogs with CircleDialog.Builder and returns the shown
 * DialogFragment, so callers can close it later. Most methods start from base, which sets the
 * gravity, a width of 0.8f and an optional title. Overloads fill in default labels and listeners
 * and hand down: most message variants end in the nine-argument showCommentDialog, and all list
 * variants end in showCommentItemDialog2. Message, list and input dialogs go through the private
 * show, which can attach a dismiss hook. The body-view, time and country dialogs call builder.show
 * directly and have no such hook.
 */
package com.welbedex.shinephone.util;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.login.CountryUrLBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs on circledialog: messages with one or two buttons, choice lists, inputs, the
 * caller's own view, a time picker and the country list.
 */
public class CircleDialogUtils {

    /** A button listener written as onCustomer (it is a View.OnClickListener). */
    public abstract static class OnCustomerListener implements View.OnClickListener {
        /**
         * Subclasses implement only this, and onClick forwards every click to it with the same
         * view.
         */
        public abstract void onCustomer(View view);

        @Override
        public void onClick(View v) {
            onCustomer(v);
        }
    }

    /**
     * Used by showWhiteTimeSelect: cancle runs for the cancel button and ok runs for the OK
     * button.
     */
    public interface timeSelectedListener {
        void cancle();

        /**
         * In hour mode min is always 0, whatever the picker shows.
         */
        void ok(boolean isHourMode, int hour, int min);
    }

    /**
     * position indexes the list given to showCountryDialog, because the shown names keep that
     * list's order.
     */
    public interface OnCountrySelectedListener {
        void onSelected(int position);
    }

    /**
     * A null or empty title leaves the title unset. The 0.8f width can be replaced by a later
     * setWidth, as showCommentBodyView does.
     */
    private static CircleDialog.Builder base(String title, int gravity) {
        CircleDialog.Builder builder = new CircleDialog.Builder().setGravity(gravity).setWidth(0.8f);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        return builder;
    }

    public static DialogFragment showCommentDialog(FragmentActivity act, String title, String text,
                                                   View.OnClickListener ok) {
        // Centred, with the all_ok and all_no labels. Cancel gets no listener, and no dismiss hook
        // is set.
        return showCommentDialog(act, title, text, act.getString(R.string.all_ok), act.getString(R.string.all_no),
                Gravity.CENTER, ok, null);
    }

    public static DialogFragment showCommentDialog(FragmentActivity act, String title, String text,
                                                   View.OnClickListener ok, View.OnClickListener cancel,
                                                   boolean cancelable) {
        // Unlike the nine-argument overload, the negative button is set whatever its label is.
        return show(base(title, Gravity.CENTER).setText(text).setCancelable(cancelable)
                .setPositive(act.getString(R.string.all_ok), ok)
                .setNegative(act.getString(R.string.all_no), cancel), act.getSupportFragmentManager(), null);
    }

    /** A message with okText (and cancelText unless it is empty). */
    public static DialogFragment showCommentDialog(FragmentActivity act, String title, String text, String okText,
                                                   String cancelText, int gravity, View.OnClickListener ok,
                                                   View.OnClickListener cancel) {
        // Passes a null dismiss listener, so show registers no lifecycle callback.
        return showCommentDialog(act, title, text, okText, cancelText, gravity, ok, cancel, null);
    }

    public static DialogFragment showCommentDialog(FragmentActivity act, String title, String text, String okText,
                                                   String cancelText, int gravity, View.OnClickListener ok,
                                                   View.OnClickListener cancel, DialogInterface.OnDismissListener dismiss) {
        CircleDialog.Builder builder = base(title, gravity).setText(text).setPositive(okText, ok);
        // A null or empty cancelText leaves out the negative button, which gives a one-button
        // message.
        if (!TextUtils.isEmpty(cancelText)) builder.setNegative(cancelText, cancel);
        // A non-null dismiss runs when this dialog fragment is destroyed; see show.
        return show(builder, act.getSupportFragmentManager(), dismiss);
    }

    public static DialogFragment showDeleteDialog(FragmentActivity act, String title, String text, String okText,
                                                  String cancelText, int gravity, View.OnClickListener ok,
                                                  View.OnClickListener cancel) {
        // Builds the same dialog as showCommentDialog with the same arguments.
        return showCommentDialog(act, title, text, okText, cancelText, gravity, ok, cancel);
    }

    /** A message with only OK, which the user cannot dismiss otherwise. */
    public static DialogFragment showCommentNoCancelDialog(FragmentActivity act, String title, String text,
                                                           View.OnClickListener ok) {
        return show(base(title, Gravity.CENTER).setText(text).setCancelable(false)
                .setPositive(act.getString(R.string.all_ok), ok), act.getSupportFragmentManager(), null);
    }

    public static DialogFragment showCommentItemDialog(FragmentActivity act, String title, List<String> items,
                                                       int gravity, OnLvItemClickListener listener) {
        return showCommentItemDialog(act, title, items, gravity, listener, null);
    }

    public static DialogFragment showCommentItemDialog(FragmentActivity act, String title, List<String> items,
                                                       int gravity, OnLvItemClickListener listener,
                                                       View.OnClickListener cancel) {
        // The cancel label defaults to all_no.
        return showCommentItemDialog(act, title, items, gravity, act.getString(R.string.all_no), listener, cancel);
    }

    public static DialogFragment showCommentItemDialog(FragmentActivity act, String title, List<String> items,
                                                       int gravity, String cancelText, OnLvItemClickListener listener,
                                                       View.OnClickListener cancel) {
        // Passes an empty subtitle, so showCommentItemDialog2 adds none.
        return showCommentItemDialog2(act, title, "", items, gravity, cancelText, listener, cancel);
    }

    public static DialogFragment showCommentItemDialog2(FragmentActivity act, String title, String subTitle,
                                                        List<String> items, int gravity, String cancelText,
                                                        OnLvItemClickListener listener, View.OnClickListener cancel) {
        // The negative button is set even when cancelText is empty, unlike in showCommentDialog.
        CircleDialog.Builder builder = base(title, gravity).setItems(items, listener).setNegative(cancelText, cancel);
        if (!TextUtils.isEmpty(subTitle)) builder.setSubTitle(subTitle);
        return show(builder, act.getSupportFragmentManager(), null);
    }

    public static DialogFragment showCommentInputDialog(FragmentActivity act, String title, String text, String hint,
                                                        boolean showKeyboard, OnInputClickListener listener) {
        // The input starts empty with hint as its placeholder. Cancel has no listener, and OK goes
        // to listener.
        CircleDialog.Builder builder = base(title, Gravity.CENTER).setInputHint(hint).setInputShowKeyboard(showKeyboard)
                .setNegative(act.getString(R.string.all_no), null)
                .setPositiveInput(act.getString(R.string.all_ok), listener);
        // Text above the input is set only when it is non-empty.
        if (!TextUtils.isEmpty(text)) builder.setText(text);
        return show(builder, act.getSupportFragmentManager(), null);
    }

    /** An input holding value, with the caller's input settings and buttons. */
    public static DialogFragment showCustomInputDialog(FragmentActivity act, String title, String text, String value,
                                                       String hint, boolean showKeyboard, int gravity, String okText,
                                                       OnInputClickListener ok, String cancelText, ConfigInput config,
                                                       View.OnClickListener cancel) {
        // value fills the input at the start. Both buttons take the caller's labels and listeners.
        CircleDialog.Builder builder = base(title, gravity).setInputText(value).setInputHint(hint)
                .setInputShowKeyboard(showKeyboard).setNegative(cancelText, cancel).setPositiveInput(okText, ok);
        if (!TextUtils.isEmpty(text)) builder.setText(text);
        // A null config keeps the builder's own input settings.
        if (config != null) builder.configInput(config);
        return show(builder, act.getSupportFragmentManager(), null);
    }

    public static DialogFragment showCommentBodyDialog(View body, FragmentManager fm, OnCreateBodyViewListener listener) {
        // Defaults to position 0, which centres the dialog, and a width of 0.8f.
        return showCommentBodyDialog(0, 0.8f, body, fm, listener);
    }

    /** The caller's view as the dialog; position 1 puts it at the bottom, else centred. */
    public static DialogFragment showCommentBodyDialog(int position, float width, View body, FragmentManager fm,
                                                       OnCreateBodyViewListener listener) {
        // Skips base, so no title is ever set here.
        return new CircleDialog.Builder().setGravity(position == 1 ? Gravity.BOTTOM : Gravity.CENTER).setWidth(width)
                .setBodyView(body, listener).show(fm);
    }

    public static DialogFragment showCommentBodyView(FragmentActivity act, View body, String title, FragmentManager fm,
                                                     OnCreateBodyViewListener listener, int gravity, float width,
                                                     float maxHeight) {
        // setWidth runs after base, so width replaces base's 0.8f.
        return base(title, gravity).setWidth(width).setMaxHeight(maxHeight).setBodyView(body, listener).show(fm);
    }

    /** A 24-hour time picker (whole hours only when isHourMode) with OK and Cancel. */
    public static DialogFragment showWhiteTimeSelect(FragmentActivity act, String title, int hour, int minute,
                                                     FragmentManager fm, boolean isHourMode, timeSelectedListener listener) {
        // The lambdas read the picker when OK is pressed, so ok receives what the user left on it.
        TimePicker picker = new TimePicker(act);
        picker.setIs24HourView(true);
        picker.setHour(hour);
        // Example: hour 8, minute 30 with isHourMode opens at 8:00, and OK reports (true, hour, 0)
        // for any minute the user picks.
        picker.setMinute(isHourMode ? 0 : minute);
        return base(title, Gravity.CENTER).setBodyView(picker, null)
                .setNegative(act.getString(R.string.all_no), v -> listener.cancle())
                .setPositive(act.getString(R.string.all_ok),
                        v -> listener.ok(isHourMode, picker.getHour(), isHourMode ? 0 : picker.getMinute()))
                .show(fm);
    }

    /** The countries of the login servers, the one at selected marked. */
    public static DialogFragment showCountryDialog(FragmentActivity act, int selected, List<CountryUrLBean> list,
                                                   FragmentManager fm, OnCountrySelectedListener listener) {
        List<String> names = new ArrayList<>();
        // With three countries and selected 1, only the second name gets the check-mark prefix. A
        // selected outside 0 to size minus 1 marks none.
        for (int i = 0; i < list.size(); i++) names.add((i == selected ? "✓ " : "") + list.get(i).country);
        // Full width at the bottom, with the height capped through 0.6f and no title.
        return new CircleDialog.Builder().setGravity(Gravity.BOTTOM).setWidth(1f).setMaxHeight(0.6f)
                .setItems(names, (parent, view, position, id) -> {
                    listener.onSelected(position);
                    return true;
                })
                .setNegative(act.getString(R.string.all_no), null).show(fm);
    }

    /**
     * Shows the builder. If dismiss is given, it runs when this dialog fragment is destroyed in
     * fm, whichever way the dialog was closed.
     */
    private static BaseCircleDialog show(CircleDialog.Builder builder, FragmentManager fm,
                                         DialogInterface.OnDismissListener dismiss) {
        BaseCircleDialog dialog = builder.show(fm);
        if (dismiss != null) {
            // false limits the callback to fragments held directly by fm, where the dialog was
            // shown.
            fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager m, @NonNull Fragment f) {
                    // Every fragment destroyed in fm reaches this callback, and the identity check
                    // picks out this dialog.
                    if (f == dialog) {
                        // Unregistered first, so dismiss runs only once and the callback does not
                        // stay on fm.
                        m.unregisterFragmentLifecycleCallbacks(this);
                        // dismiss receives whatever getDialog returns at the moment of
                        // destruction.
                        dismiss.onDismiss(dialog.getDialog());
                    }
                }
            }, false);
        }
        return dialog;
    }
}
