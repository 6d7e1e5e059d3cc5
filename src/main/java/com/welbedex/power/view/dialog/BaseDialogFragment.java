package com.welbedex.power.view.dialog;

/**
 * The power dialogs' base: BaseDialogFragmentV2, with convertView handed this class.
 */
public abstract class BaseDialogFragment extends BaseDialogFragmentV2 {
    protected MicCallBack micCallBack;

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragmentV2 dialog) {
        convertView(holder, this);
    }

    public BaseDialogFragment setMicListener(MicCallBack micCallBack) {
        this.micCallBack = micCallBack;
        return this;
    }

    /**
     * The microinverter picked: its serial number and nominal power (W).
     */
    public interface MicCallBack {
        void confirm(String deviceSn, String nominalPower);
    }
}
