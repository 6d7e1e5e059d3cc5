/*
 * Shared base for the advance settings pages: it inflates each page, binds it to one view model
 * per activity, and supplies the text-input and unlock dialogs. Subclasses give their layout, look
 * up their views in initView and request their values in refresh.
 */
package com.welbedex.shinephone.server.balcony.aura5000.advance;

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

public abstract class BaseAura5000AdvanceFragment extends BaseFragmentV2 {
    /**
     * Taken from the activity's ViewModelProvider, so every page in the same activity shares this
     * instance, along with its lock flag and response stream.
     */
    protected Aura5000AdvanceViewModel aura5000AdvanceViewModel;


    protected abstract int getLayoutResId();

    protected abstract void initView(View root);

    protected abstract void refresh();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // initData runs before initView, so observers registered there must not touch views at
        // registration time. LiveData observed with this fragment as owner delivers only once the
        // fragment is started, after the views have been assigned.
        initData();
        initView(view);
        return view;
    }

    protected void initData() {
        // NewInstanceFactory builds the view model with its no-argument constructor on the first
        // request; later requests from the same activity get that same instance.
        aura5000AdvanceViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(Aura5000AdvanceViewModel.class);
    }

    protected void showInputDialog(String title, String content, int inputType, OnInputClickListener onInputClickListener) {
        // Applies padding, the stroke colour and the caller's input type to the dialog's input
        // field.
        ConfigInput configInput = params -> {
            final int[] PADDING = new int[]{5, 5, 5, 5};
            params.padding = PADDING;
            params.strokeColor = ContextCompat.getColor(requireActivity(), R.color.title_bg_white);
            params.inputType = inputType;
        };
        CircleDialogUtils.showCustomInputDialog(requireActivity(), title, "", content, "", false, Gravity.CENTER,
                getString(R.string.all_ok), onInputClickListener, getString(R.string.all_no), configInput,
                null);
    }

    /**
     * Prefills the dialog with the view's current text and, on confirm, writes the entered text
     * back without checking it; the device is not contacted.
     */
    protected void input(String title, TextView textView, int inputType) {
        showInputDialog(title, textView.getText().toString(), inputType, new OnInputClickListener() {
            @Override
            public boolean onClick(String text, View v) {
                textView.setText(text);
                return true;
            }
        });
    }

    /**
     * Only a correct password calls unlock on the shared view model. The dialog closes before the
     * check, so after a wrong entry the user must tap again to retry.
     */
    public void toUnlock() {
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog dialog, String content) {
                dialog.dismissAllowingStateLoss();
                // The expected password is a fixed prefix followed by a date-based code
                if (("vendor" + APPDateUtils.getPwdDate()).equals(content)) {
                    aura5000AdvanceViewModel.unlock();
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getChildFragmentManager(), UnlockDialog.class.getName());
    }
}
