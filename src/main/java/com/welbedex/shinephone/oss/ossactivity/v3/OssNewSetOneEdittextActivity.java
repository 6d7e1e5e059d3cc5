package com.welbedex.shinephone.oss.ossactivity.v3;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.util.ValueUtils;

/**
 * An OSS setting typed in: the input screen of the end-user side, sending the value through the
 * OSS once it lies in the setting's range.
 */
public class OssNewSetOneEdittextActivity extends NewSetOneEdittextActivity {

    @Override
    public void onViewClicked(View view) {
        OssNewSetJumpBean bean = OssNewSet.bean();
        if (view.getId() != R.id.btnOK || bean == null) {
            super.onViewClicked(view);
            return;
        }
        EditText etContent = findViewById(R.id.etContent);
        if (isEmpty(etContent)) return;
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(bean.getRangeValus()) && !ValueUtils.valueIsRang(bean.getRangeValus(), content)) {
            toast(R.string.超出设置范围);
            return;
        }
        OssNewSet.send(this, content);
    }
}
