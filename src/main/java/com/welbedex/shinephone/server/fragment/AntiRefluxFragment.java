/*
 * Keeps the export-limit choice as an int and mirrors it in one text row. The picker set up in
 * onCreateView and the host's refresh() both write antiRefluxType and redraw the label.
 * countryChange() shows the row, and makes it required, only for Australia. The host reads
 * isRequiredFields(), isSelected() and getAntiRefluxType() to check and save the form. refresh()
 * may run before the view exists; showType() then does nothing, and onCreateView draws the stored
 * type.
 */
package com.welbedex.shinephone.server.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentAntiRefluxBinding;
import com.welbedex.shinephone.ui.PickerDialog;

/**
 * The plant's export limit (anti-reflux) choice on the add/edit plant screen: 1 on, 0 off, -1 not
 * chosen. Australian plants must choose; elsewhere the row is hidden.
 */
public class AntiRefluxFragment extends Fragment {
    private FragmentAntiRefluxBinding binding;
    private int antiRefluxType = -1;
    private boolean requiredFields;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAntiRefluxBinding.inflate(inflater, container, false);
        binding.llSelectAntiReflux.setOnClickListener(v -> {
            String[] items = {getString(R.string.anti_reverse_flow_on), getString(R.string.anti_reverse_flow_off)};
            // The items are "on" then "off", so index 0 maps to type 1 and index 1 to type 0. The
            // preselected index is 1 only when "off" (0) is stored, so an unset choice (-1) opens
            // on "on". Example: picking "off" gives pos 1, so refresh(0) runs.
            PickerDialog.show(getChildFragmentManager(), getString(R.string.backflow_enable), items,
                    antiRefluxType == 0 ? 1 : 0, (value, pos) -> refresh(pos == 0 ? 1 : 0));
        });
        showType();
        // equalsIgnoreCase(null) is false, so the row starts hidden and not required until the
        // host passes a country.
        countryChange(null);
        return binding.getRoot();
    }

    public void countryChange(String country) {
        requiredFields = "Australia".equalsIgnoreCase(country);
        if (binding != null) {
            binding.getRoot().setVisibility(requiredFields ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the plant's saved choice. */
    public void refresh(int type) {
        antiRefluxType = type;
        showType();
    }

    private void showType() {
        if (binding == null) return;
        // An unset type (-1) shows the prompt text in place of a value.
        binding.tvAntiReflux.setText(antiRefluxType == 1 ? R.string.anti_reverse_flow_on
                : antiRefluxType == 0 ? R.string.anti_reverse_flow_off : R.string.backflow_enable);
    }

    public boolean isRequiredFields() {
        return requiredFields;
    }

    public boolean isSelected() {
        return antiRefluxType != -1;
    }

    public int getAntiRefluxType() {
        return antiRefluxType;
    }
}
