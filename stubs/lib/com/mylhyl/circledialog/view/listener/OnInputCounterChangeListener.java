// Stand-in for circledialog (com.mylhyl.circledialog): the text of the input's length counter (max length, current length).
package com.mylhyl.circledialog.view.listener;

public interface OnInputCounterChangeListener {
    String onCounterChange(int maxLen, int currentLen);
}
