/*
 * Shows a setting's title and range note taken from a sticky OssNewSetJumpBean. After the user
 * confirms in a dialog, it sends a set request for that device. The request carries the serial
 * number, setting id and device type but no parameters, and it goes out only when the bean's
 * serverType is 1.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.util.OssUtils;
import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OssDeviceOneTextActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvLine)
    TextView mTvLine;
    @BindView(R.id.tvNote)
    TextView tvNote;
    private OssNewSetJumpBean mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_device_one_text);
        ButterKnife.bind(this);
        // Registering after binding matters because the sticky bean is delivered during
        // registration and its handler writes to views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(OssNewSetJumpBean bean) {
        mBean = bean;
        mTvTitle.setText(bean.getTitle());
        mTvLine.setText(bean.getTitle());
        // The range text is also reused as the body of the confirmation dialog.
        tvNote.setText(bean.getRange());
    }


    @OnClick({R.id.ivLeft, R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnFinish:
                // Without a delivered bean there is no device to address, so the click is ignored.
                if(mBean==null)return;
                new CircleDialog.Builder()
                        .setWidth(.7f)
                        .setTitle(mBean.getTitle() )
                        .setText(tvNote.getText().toString())
                        .setPositive(getString(R.string.all_ok), view1 -> setTlxOss())
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Builds the request without calling setParams. A server status of 1 shows the success text;
     * any other status shows the server's message.
     */
    private void setTlxOss() {
        OssSetNew1Bean bean = new OssSetNew1Bean(this);
        bean.setSerialNum(mBean.getDeviceSn());
        bean.setType(mBean.getId());
        bean.setDeviceType(mBean.getBean().getDeviceTypeZone());
        if (mBean.getServerType() == 1) {
            OssUtils.ossSetNew1(bean, (status, message) -> {
                MyControl.circlerDialog(this, status == 1 ? getString(R.string.all_success) : message, status, true);
            });
        }
    }
}
