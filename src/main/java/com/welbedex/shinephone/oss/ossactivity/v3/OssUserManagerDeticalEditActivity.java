package com.welbedex.shinephone.oss.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;

import com.welbedex.shinephone.oss.bean.ossv2.OssUserManagerBean;
import com.welbedex.shinephone.oss.ossactivity.OssUserManagerEditActivity;

/**
 * Editing a user of the OSS user detail: the user edit screen (alias) for that user of that server.
 */
public class OssUserManagerDeticalEditActivity extends OssUserManagerEditActivity {

    public static void actionStart(Activity act, int serverId, OssUserManagerBean.Pager.Data bean) {
        Intent intent = new Intent(act, OssUserManagerDeticalEditActivity.class);
        intent.putExtra("serverId", serverId);
        intent.putExtra("uId", bean.getuId());
        intent.putExtra("alias", bean.getAlias());
        act.startActivity(intent);
    }
}
