/*
 * Shared base for dialog fragments that each draw one layout. onCreate fixes a no-title style and
 * asks the subclass for its layout id. onCreateView inflates that layout, lets initViews look up
 * views, makes the dialog non-cancellable and then hands a ViewHolder to convertView for binding.
 * Subclasses must implement setUpLayoutId and convertView, while initViews is optional. Callers
 * create an instance, attach a callback through the chainable setters below, and show it with
 * show, which tags it by the current time, or with showAllowingStateLoss. Each callback type has
 * its own protected field that subclasses read when the user acts.
 */
package com.welbedex.power.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welbedex.power.R;

import java.lang.reflect.Field;

/**
 * @Description: DialogFragment基类
 */

public abstract class BaseDialogFragmentV2 extends DialogFragment {

    /**
     * Set from setUpLayoutId in onCreate and inflated in onCreateView, so it must hold a valid
     * layout before the view is built.
     */
    protected int mLayoutResId;
    /**
     * Context given by onAttach; subclasses can use it from attach onwards.
     */
    protected Context mContext;

    /**
     * Reports the back key as handled on events whose repeat count is zero and lets every other
     * key through; it only has an effect where a dialog is given it through setOnKeyListener.
     */
    public DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate; the
        // no-title style drops the window's title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PowerDialogTheme);

        // The id is read once here, so onCreateView can inflate without asking the subclass again.
        mLayoutResId = setUpLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view itself.
        View view = inflater.inflate(mLayoutResId, container, false);

        // initViews runs before convertView, so any fields a subclass fills here are ready when
        // convertView binds them.
        initViews(view);

        // After this, neither the back key nor a tap outside closes the dialog, only code such as
        // dismiss in a click handler; a subclass that wants either must re-enable it at a later
        // point.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    ///////////////////////////////////////////////////////////////////////////
    //显示方法
    ///////////////////////////////////////////////////////////////////////////

    public BaseDialogFragmentV2 show(FragmentManager fragmentManager) {

        // The tag is the current time in milliseconds, so shows made in different milliseconds get
        // distinct tags; returning this allows chaining.
        super.show(fragmentManager, String.valueOf(System.currentTimeMillis()));

        return this;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // DialogFragment.show sets these two private flags before committing, and setting them
            // here by reflection makes the hand-built transaction below match a regular show. If a
            // field is absent or not accessible, the stack trace is printed and the method carries
            // on.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss does not throw when the host has already saved its state, unlike
        // commit; the added dialog can then be missing after the host is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Hook for view lookups; does nothing by default.
     */
    protected void initViews(View view) {
    }

    /**
     * Called once from onCreate; the returned id is the layout inflated for the dialog.
     */
    public abstract int setUpLayoutId();

    /**
     * Called from onCreateView after initViews, with a ViewHolder over the inflated root and this
     * fragment.
     */
    public abstract void convertView(ViewHolder holder, BaseDialogFragmentV2 dialog);

    /**
     * Each field holds at most one listener, stays null until its setter runs, and is read by
     * subclasses when the user acts.
     */
    protected ResetCallBack resetCallBack;
    protected SettingCallBack settingCallBack;
    protected CommonCallBack commonCallBack;
    protected CallBack callBack;
    protected ConfirmCallBack confirmCallBack;
    protected CodeBack codeBack;
    protected PositionCallBack positionCallBack;
    protected AddressCallBack addressCallBack;
    protected SharedCallBack sharedCallBack;
    protected PrivacyProtectionCallBack privacyProtectionCallBack;
    protected AppUpdateCallBack appUpdateCallBack;
    protected ChargeLowTopCallBack chargeLowTopCallBack;

    public interface ResetCallBack {
        void allReset();

        void partReset();
    }

    public interface SettingCallBack {

        void save(int progress);
    }

    public interface CommonCallBack {

        void confirm();
    }

    public interface CallBack {

        void confirm(String str);
    }

    public interface ConfirmCallBack {

        void again();

        void cancel();
    }

    public interface CodeBack {

        void sendCode();

        void commit(String code);
    }

    public interface PositionCallBack {
        void selectPosition(int pos);
    }

    public interface AddressCallBack {
        void cancel();

        void connect(int pos);
    }

    public interface SharedCallBack {
        void delete(int pos);

        void accept(int pos);
    }

    public interface PrivacyProtectionCallBack {
        void cancel();

        void ok();

        void userPrivacy();

        void userAgreement();
    }

    public interface AppUpdateCallBack {

        void confirm();

        void cancel();
    }

    public interface ChargeLowTopCallBack {

        void low(int chargeTop, int chargeLow);
    }

    /**
     * Every setter replaces the stored listener and returns this, so calls can be chained after
     * newInstance.
     */
    public BaseDialogFragmentV2 setResetCallBack(ResetCallBack resetCallBack) {
        this.resetCallBack = resetCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setSettingCallBack(SettingCallBack callBack) {
        this.settingCallBack = callBack;
        return this;
    }

    /**
     * Despite the name this fills commonCallBack, the single-method confirm listener; the
     * two-method ConfirmCallBack is set by setConfirmListener.
     */
    public BaseDialogFragmentV2 setConfirmCallBack(CommonCallBack confirmCallBack) {
        this.commonCallBack = confirmCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setPrivacyProtectionListener(PrivacyProtectionCallBack confirmCallBack) {
        this.privacyProtectionCallBack = confirmCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public BaseDialogFragmentV2 setConfirmListener(ConfirmCallBack confirmCallBack) {
        this.confirmCallBack = confirmCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setCodeListener(CodeBack codeBack) {
        this.codeBack = codeBack;
        return this;
    }

    public BaseDialogFragmentV2 setAddressListener(AddressCallBack addressCallBack) {
        this.addressCallBack = addressCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setPositionListener(PositionCallBack positionCallBack) {
        this.positionCallBack = positionCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setSharedListener(SharedCallBack sharedCallBack) {
        this.sharedCallBack = sharedCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setAppUpdateCallBack(AppUpdateCallBack appUpdateCallBack) {
        this.appUpdateCallBack = appUpdateCallBack;
        return this;
    }

    public BaseDialogFragmentV2 setChargeLowTopCallBack(ChargeLowTopCallBack chargeLowTopCallBack) {
        this.chargeLowTopCallBack = chargeLowTopCallBack;
        return this;
    }
}
