/*
 * Keeps the unit as an int and mirrors it in a two-button RadioGroup. setTempType() and refresh()
 * store the value and check the matching button, and the user's choice writes back through the
 * change listener. A value set before the view exists is stored and drawn in onCreateView.
 */
package com.welbedex.shinephone.server.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.R;

/**
 * The plant's temperature unit on the add/edit plant screen: 0 Celsius, 1 Fahrenheit.
 */
public class TemperatureTypeFragment extends Fragment {
    private RadioGroup rgTempType;
    private int tempType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_temperature_type, container, false);
        rgTempType = root.findViewById(R.id.rg_temp_type);
        // The stored unit is drawn before the listener is attached, so this first check does not
        // pass through it.
        showType();
        // Any id other than Fahrenheit maps to 0, including -1 when the group is cleared.
        rgTempType.setOnCheckedChangeListener((group, checkedId) -> tempType = checkedId == R.id.rb_fahrenheit ? 1 : 0);
        return root;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
        showType();
    }

    /** Shows the plant's saved unit. */
    public void refresh(int tempType) {
        setTempType(tempType);
    }

    public int getTempType() {
        return tempType;
    }

    private void showType() {
        if (rgTempType != null) {
            // Any value other than 1 checks Celsius; for example, 2 shows Celsius while tempType
            // stays 2.
            rgTempType.check(tempType == 1 ? R.id.rb_fahrenheit : R.id.rb_celsius);
        }
    }
}
