/*
 * Base for the tab fragments of the advanced settings screen. Each fragment fetches
 * Veta2000AdvanceViewModel from its host activity's store, so all tabs and the activity share one
 * instance, one lock state and one response stream. Subclasses give a layout, bind views in
 * initView and reload in refresh. The helpers open a text input dialog and an unlock dialog.
 */
package com.welbedex.shinephone.server.balcony.veta2000.advance;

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

public abstract class BaseVeta2000AdvanceFragment extends BaseFragmentV2 {

    protected Veta2000AdvanceViewModel veta2000AdvanceViewModel;

    /**
     * initData runs before initView, so subclasses can use the view model while binding their
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initData();
        initView(view);
        return view;
    }

    protected void initData() {
        // Scoped to requireActivity(), so this is the same instance that Veta2000AdvanceActivity
        // creates with the same factory.
        veta2000AdvanceViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Veta2000AdvanceViewModel.class);
    }

    abstract protected int getLayoutResId();

    abstract protected void initView(View view);

    /**
     * Called by the host activity when this tab is selected and on pull-to-refresh.
     */
    abstract protected void refresh();


    /**
     * Opens a centred input dialog prefilled with content, with confirm and cancel buttons.
     * inputType is applied to the input field, with 5 padding on each side.
     */
    protected void showInputDialog(String title, String content, int inputType, OnInputClickListener onInputClickListener) {
        ConfigInput inputConfig = params -> {
            params.padding = new int[]{5, 5, 5, 5};
            params.strokeColor = ContextCompat.getColor(requireActivity(), R.color.title_bg_white);
            params.inputType = inputType;
        };

        CircleDialogUtils.showCustomInputDialog(
                requireActivity(), title, "", content, "", false, Gravity.CENTER,
                getString(R.string.all_ok),onInputClickListener,
                getString(R.string.all_no), inputConfig, null
        );
    }

    /**
     * Only copies the typed text into textView. Nothing is sent to the device until the subclass
     * does so.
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
     * The dialog is closed before checking. The entered text must equal a fixed prefix joined with
     * APPDateUtils.getPwdDate(). A match clears the shared lock flag, and a mismatch shows a
     * password error toast.
     */
    public void toUnlock() {
        new UnlockDialog(new UnlockDialog.UnlockListener() {
            @Override
            public void unlock(UnlockDialog dialog, String unlockContent) {
                dialog.dismissAllowingStateLoss();
                if (("acmesolar" + APPDateUtils.getPwdDate()).equals(unlockContent)) {
                    veta2000AdvanceViewModel.unlock();
                } else {
                    T.toast(getString(R.string.password_error));
                }
            }
        }).show(getChildFragmentManager(), UnlockDialog.class.getName());
    }

}
