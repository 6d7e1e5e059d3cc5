/*
 * Bottom sheet for entering a price with up to four decimal places and choosing a currency on a
 * wheel, then returning both through OnValueListener. The static show method stores the starting
 * price, the selected currency key and the list of (label, key) pairs in fields before the
 * fragment is shown. onCreateDialog builds the sheet, and initView reads those fields, so show
 * must be the entry point. On confirm, the typed text is parsed and the pair at the wheel's
 * position is returned; cancel just dismisses.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.input.DecimalPlaceInputFilter;

public class CurrencySetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private NumberPicker np_currency_list;

    private Double value;
    /**
     * Each pair is (label shown on the wheel, key compared with currencyValue); initView reads its
     * length, so show must be given a non-null array.
     */
    Pair<String, String>[] currencyArray;
    private String currencyValue;
    private OnValueListener listener;

    public static void show(FragmentManager fragmentManager, Double value, String currencyValue, Pair<String, String>[] currencyArray, OnValueListener listener) {
        CurrencySetDialog showFragment = new CurrencySetDialog();
        showFragment.value = value;
        showFragment.currencyValue = currencyValue;
        showFragment.currencyArray = currencyArray;
        showFragment.listener = listener;
        showFragment.show(fragmentManager, CurrencySetDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_currency_set, null, false);

        initView(rootView);

        bottomSheetDialog.setContentView(rootView);
        // The sheet can't be hidden or dragged and opens fully expanded, so a swipe won't close
        // it.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The sheet container around rootView was made transparent just above, so only the white
        // shape set on root, with its rounded radii, is visible.
        return bottomSheetDialog;
    }

    private void initView(View root) {
        et_input = root.findViewById(R.id.et_input);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        np_currency_list = root.findViewById(R.id.np_currency_list);

        // The filter allows 4 decimal places, the same count used below to format the starting
        // price.
        et_input.setFilters(new InputFilter[]{new DecimalPlaceInputFilter(4)});

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);



        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
        et_input.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F2F2), 8));

        // A null price shows an empty field; confirming it untouched hands null back.
        et_input.setText(this.value == null ? "" : ValueUtils.formatDouble(this.value, 4));

        // setSelectionDividerHeight exists only from API 29, so older devices keep the picker's
        // own divider, and the two divider views keep their layout backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            np_currency_list.setSelectionDividerHeight(0);
            root.findViewById(R.id.divider_top).setBackgroundResource(R.color.color_0A000000);
            root.findViewById(R.id.divider_bottom).setBackgroundResource(R.color.color_0A000000);
        }

        np_currency_list.setMinValue(0);
        np_currency_list.setMaxValue(currencyArray.length - 1);
        String[] displayedValues = new String[currencyArray.length];
        // There is no break, so if several keys match, the last one wins; if none match, the wheel
        // starts at index 0. For example, keys usd, eur, gbp with currencyValue eur give
        // selectIndex 1.
        int selectIndex = 0;
        for (int i = 0; i < currencyArray.length; i++) {
            if (currencyArray[i].second.equals(this.currencyValue)) {
                selectIndex = i;
            }
            displayedValues[i] = currencyArray[i].first;
        }
        np_currency_list.setValue(selectIndex);
        np_currency_list.setWrapSelectorWheel(false);
        // The labels are set after min and max, so the array length equals the 0..length-1 range
        // the picker holds.
        np_currency_list.setDisplayedValues(displayedValues);

    }


    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            // With no listener set, confirm only dismisses.
            if (this.listener != null) {
                String s = et_input.getText().toString();
                // Empty text returns a null price; otherwise the text is parsed as a double, so
                // 12.5 typed gives 12.5. The wheel value is used directly as an index into
                // currencyArray.
                this.listener.onValue(TextUtils.isEmpty(s) ? null : Double.parseDouble(s), currencyArray[np_currency_list.getValue()]);
            }
            dismissAllowingStateLoss();
        }
    }


    public interface OnValueListener {
        void onValue(Double price, Pair<String, String> currency);
    }

}
