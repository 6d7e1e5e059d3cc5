/*
 * Single-method callback that passes changed text content as a String.
 */
package com.welbedex.shinephone.view;

public interface ISettingViewOnTextChangeLiseners {
    void onTextChanged(String content);
}
