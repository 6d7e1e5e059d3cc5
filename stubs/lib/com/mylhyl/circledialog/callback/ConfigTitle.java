// Stand-in for circledialog (com.mylhyl.circledialog): lets the caller change the TitleParams before the dialog is built.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
