/*
 * Shared base for the advanced-settings pages: onCreateView inflates the subclass layout, gets the
 * activity-scoped GroplugAdvanceViewModel and then lets the subclass bind its views. Subclasses
 * supply the layout, the view binding and a refresh that requests data. They reuse the helpers
 * here to edit a field through an input dialog and to unlock editing through a password dialog.
 */
package com.welbedex.shinephone.server.balcony.plug.advance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class BaseGroplugAdvanceFragment extends BaseFragmentV2 {

    /**
     * Obtained from the activity's ViewModelStore, so every page and the hosting activity share
     * one instance, with one lock state and one response stream.
     */
    protected GroplugAdvanceViewModel groplugAdvanceViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater_, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater_.inflate(getLayoutResId(), container, false);
        // Runs before initView so the ViewModel exists when subclass observers register; those
        // observers only fire once the fragment is started, after initView has bound the views
        // they update.
        initData();
        initView(root);
        return root;
    }

    protected void initData() {
        groplugAdvanceViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(GroplugAdvanceViewModel.class);
    }

    protected void showInputDialog(String title, String oldText, int inputType, OnInputClickListener inputListener) {
        ConfigInput configInput = params -> {
            params.padding = new int[]{5, 5, 5, 5};
            params.strokeColor = ContextCompat.getColor(requireActivity(), R.color.title_bg_white);
            params.inputType = inputType;
        };
        CircleDialogUtils.showCustomInputDialog(requireActivity(), title, "", oldText, "", false, Gravity.CENTER, getString(R.string.all_ok), inputListener,
                getString(R.string.all_no), configInput, null);
    }

    /**
     * Opens the input dialog pre-filled with the TextView's current text and, on confirm, writes
     * the entered text back into that TextView only; nothing reaches the device until the page
     * saves.
     */
    protected void input(String title, TextView tv_title, int inputType) {
        showInputDialog(title, tv_title.getText().toString(), inputType, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                tv_title.setText(text);
                return true;
            }
        });
    }

    public void toUnlock() {
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog dialog, String passwords) {
                // The dialog is closed before the check, so a wrong entry closes it and shows a
                // toast, and the user has to open it again.
                dialog.dismissAllowingStateLoss();
                // The expected code is a fixed prefix followed by APPDateUtils.getPwdDate(); a
                // match opens the shared lock for every page at once.
                String pwd = "UNLOCK_PREFIX" + APPDateUtils.getPwdDate();
                if (pwd.equals(passwords)) {
                    groplugAdvanceViewModel.unlock();
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getChildFragmentManager(), UnlockDialog.class.getName());
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View root);

    protected abstract void refresh();
}
