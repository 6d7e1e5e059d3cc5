/*
 * Shared base for the advanced-settings tabs: it inflates the subclass layout, connects the tab to
 * the ViewModel its activity holds, and offers helpers for editing a field through an input dialog
 * and for unlocking settings with a password. Subclasses supply the layout, view setup and a
 * refresh() that the activity calls on tab switches and pull-to-refresh.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.advance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.T;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

public abstract class BaseNexa2000AdvanceFragment extends BaseFragmentV2 {
    protected Nexa2000AdvanceViewModel nexa2000AdvanceViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutResId(), container, false);
        // initData runs before initView, so subclasses register their LiveData observers first;
        // those observers only fire once the fragment is started, after onCreateView has returned
        // and the view fields are assigned.
        initData();
        initView(inflate);
        return inflate;
    }

    protected abstract int getLayoutResId();

    protected void initData() {
        // Shared with the host activity so all tabs see the same lock state and responses
        nexa2000AdvanceViewModel = new ViewModelProvider(
                requireActivity(),
                new ViewModelProvider.NewInstanceFactory()
        ).get(Nexa2000AdvanceViewModel.class);
    }

    protected void showInputDialog(String title, String text, int inputType, OnInputClickListener clickListener) {
        // The input type comes from the caller, so each field can pick its keyboard, e.g. text for
        // addresses and numbers for ports.
        ConfigInput configInput = p -> {
            p.padding = new int[]{5, 5, 5, 5};
            p.strokeColor = ContextCompat.getColor(requireActivity(), R.color.title_bg_white);
            p.inputType = inputType;
        };
        // The confirm button gets the caller's listener; the cancel button gets no listener.
        CircleDialogUtils.showCustomInputDialog(
                requireActivity(),
                title,
                "",
                text,
                "",
                false,
                Gravity.CENTER,
                getString(R.string.all_ok), clickListener,
                getString(R.string.all_no), configInput,
                null
        );
    }

    protected abstract void initView(View view);

    /**
     * Edits only the on-screen text: the dialog is prefilled with the view's current text and the
     * confirmed text replaces it, and nothing reaches the device until the subclass's save sends
     * it.
     */
    protected void input(String cmd, final TextView textView, int inputType) {
        String text = textView.getText().toString();
        showInputDialog(cmd, text, inputType, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                textView.setText(text);
                return true;
            }
        });
    }

    public void toUnlock() {
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog dialog, String pwd) {
                // Dismissed before the check, so the dialog closes whether or not the password
                // matches.
                dialog.dismissAllowingStateLoss();
                // The unlock password is a fixed prefix followed by a date-derived part
                String date = "vendor" + APPDateUtils.getPwdDate();
                if (date.equals(pwd)) {
                    // Sets the shared lock LiveData to false, so every tab's lock observer
                    // switches to its editable state at once.
                    nexa2000AdvanceViewModel.unlock();
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getChildFragmentManager(), UnlockDialog.class.getName());
    }

    protected abstract void refresh();
}
