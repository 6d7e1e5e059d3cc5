/*
 * Shows a title and a note for one device parameter. After the user confirms the note in a dialog,
 * it sends a set command carrying only the serial number and the parameter id. The deviceType
 * extra selects the route: 5 goes to invSetMaxServer, 20 to tlxSetServer and 102 to
 * invYangSetServerNew. Any other type does nothing. For the Max and Yang routes, the integer
 * result is forwarded as an empty message to a handler that was built with this activity.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.handler.InverterYangServerHandler;
import com.welbedex.shinephone.server.handler.MaxServerHandler;
import com.welbedex.shinephone.util.Position;
import com.mylhyl.circledialog.CircleDialog;

public class DeviceOneTextActivity extends BaseActivity {
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 内容
     */
    @BindView(R.id.tvNote)
    TextView tvNote;
    /**
     * 序列号
     */
    private String sn;
    /**
     * 参数id
     */
    private String paramId;
    @BindView(R.id.tvLine)
    TextView mTvLine;
    @BindView(R.id.headerView)
    View headerView;
    /**
     * 设备类型
     */
    private int deviceType = -1;
    private int type = -1;

    /**
     * The handlers are created when the activity is constructed, so they exist before any set call
     * can deliver a result code to them.
     */
    private Handler handlerMaxServer = new MaxServerHandler(this);

    private Handler handlerInvYangServer = new InverterYangServerHandler(this,true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_one_text);
        ButterKnife.bind(this);
        initString();
        initIntent();
        initHeaderView();
    }


    /**
     * Without an Intent, deviceType and type keep their default of -1, so the finish button does
     * nothing.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            sn = intent.getStringExtra("sn");
            paramId = intent.getStringExtra("paramId");
            deviceType = intent.getIntExtra("deviceType", -1);
            type = intent.getIntExtra("type", -1);
        }
        mTvLine.setText(String.format("%s:", mTitle));
    }

    private void initString() {
    }


    private void initHeaderView() {
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        setHeaderTitle(headerView, mTitle);
    }

    @OnClick({R.id.btnFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                /**
                 * 单个参数设置
                 */
                if (deviceType == 5) {
                    new CircleDialog.Builder().setWidth(0.7f).setTitle(mTitle).setText(tvNote.getText().toString())
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setMaxServer();
                                }
                            }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
                    return;
                }

                // For type 20 the result callback is empty, so no handler sees the outcome.
                if (deviceType == 20) {
                    new CircleDialog.Builder().setWidth(0.7f).setTitle(mTitle).setText(tvNote.getText().toString())
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTlxServer();
                                }
                            }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
                    return;
                }

                if (deviceType == 102) {
                    new CircleDialog.Builder().setWidth(0.7f).setTitle(mTitle).setText(tvNote.getText().toString())
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    serverInvYangSet();
                                }
                            }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
                    return;
                }

                // Device types other than 5, 20 and 102 end here without a dialog or a request.
                break;
        }
    }

    /**
     * Builds the request from the serial number and the parameter id, which is used as the type,
     * with no value set.
     */
    private void setTlxServer() {
        MixSetBean item = new MixSetBean();
        item.setSerialNum(sn);
        item.setType(paramId);

        MyControl.tlxSetServer(this, item, (i, cmd) -> {});
    }

    private void setMaxServer() {
        MixSetBean item = new MixSetBean();
        item.setSerialNum(sn);
        item.setType(this.paramId);
        // The result code i becomes the what field of the empty message sent to handlerMaxServer.
        MyControl.invSetMaxServer(this, item, (i, cmd) -> handlerMaxServer.sendEmptyMessage(i));
    }


    private void serverInvYangSet() {
        MixSetBean item = new MixSetBean();
        item.setSerialNum(sn);
        item.setType(this.paramId);
        // Same pattern as setMaxServer, but the result code goes to the Yang handler.
        MyControl.invYangSetServerNew(this, item, (i, cmd) -> handlerInvYangServer.sendEmptyMessage(i));
    }

}
