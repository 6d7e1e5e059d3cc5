package com.welbedex.shinephone.oss.ossactivity.v3;

import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity;

/**
 * An OSS setting chosen from a list: the list screen of the end-user side, sending the choice
 * through the OSS (its value, or its position when the items have no values).
 */
public class OssNewSetOneSelectActivity extends NewSetOneSelectActivity {

    @Override
    public void onViewClicked(View view) {
        OssNewSetJumpBean bean = OssNewSet.bean();
        if (view.getId() != R.id.btnOK || bean == null) {
            super.onViewClicked(view);
            return;
        }
        if (isEmpty((TextView) findViewById(R.id.tvContent))) return;
        String[][] items = bean.getItems();
        int pos = bean.getItemPos();
        OssNewSet.send(this, items != null && items.length == 2 ? items[1][pos] : String.valueOf(pos));
    }
}
