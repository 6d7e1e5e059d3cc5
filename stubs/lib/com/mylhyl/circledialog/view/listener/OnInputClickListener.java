// Stand-in for circledialog (com.mylhyl.circledialog): the positive button of an input dialog, given the typed text; returning true closes the dialog.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    boolean onClick(String text, View v);
}
