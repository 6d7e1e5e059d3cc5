package com.welbedex.power.view.dialog;

/**
 * The power dialogs' base: BaseDialogFragmentV2, with convertView handed this class.
 */
public abstract class BaseDialogFragment extends BaseDialogFragmentV2 {

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragmentV2 dialog) {
        convertView(holder, this);
    }
}
