// Stand-in for circledialog (com.mylhyl.circledialog): hears the caller's own body view once it is in the dialog.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
