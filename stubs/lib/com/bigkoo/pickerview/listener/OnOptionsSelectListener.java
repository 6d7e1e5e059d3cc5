// Stand-in for Android-PickerView (com.bigkoo.pickerview): hears the chosen index of each wheel
// (0 for a wheel that isn't shown) when the submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
