// Stand-in for circledialog (com.mylhyl.circledialog): lets the caller change the ItemsParams before the dialog is built.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
