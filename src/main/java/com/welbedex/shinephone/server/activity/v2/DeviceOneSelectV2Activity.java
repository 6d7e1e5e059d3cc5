/*
 * Lets the user pick one value for a single device parameter and send it to the server. initIntent
 * reads two parallel arrays from the launching Intent, one of display labels and one of values,
 * plus the current value. showValue maps the current value to its label through getSelectPos. A
 * header read action, added only when a read type is given and Cons.isOpenSetRead() is true,
 * fetches the value from the server and makes it the selection. The finish button only sends
 * anything for device type 20: it first asks for confirmation, then calls setTlxServer with the
 * selected value.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Map;

public class DeviceOneSelectV2Activity extends BaseActivity {

     @BindView(R.id.tvLine)
    TextView mTvLine;
    @BindView(R.id.btnSelect)
    Button mBtnSelect;
    /**
     * The chosen entry of mItemsValue, not its label. It starts from the "mSelectValue" extra and
     * is replaced by the picker and by a successful read; the finish button refuses to proceed
     * while it is null or empty.
     */
    private String mSelectValue;

    /**
     * 标题
     */
    private String mTitle;
    @BindView(R.id.btnFinish)
    Button mBtnFinish;
    /**
     * 序列号
     */
    private String sn;
    /**
     * 参数id
     */
    private String paramId;
    /**
     * 设备类型
     */
    private int deviceType = -1;
    /**
     * 设备读取标识
     */
    private String mReadType = "";
    /**
     * 弹窗数据
     */
    private String[] mItemsShowText;

    /**
     * Parallel to mItemsShowText: index i of one array must describe index i of the other, because
     * both getSelectPos and the picker move between them by position.
     */
    private String[] mItemsValue;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tv_overuser_enable)
    TextView tvOveruserEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_one_select_v2);
        ButterKnife.bind(this);
        // initIntent runs before initHeaderView because the header uses mTitle as its title and
        // checks mReadType to decide whether to add the read action.
        initIntent();
        initHeaderView();
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            sn = intent.getStringExtra("sn");
            paramId = intent.getStringExtra("paramId");
            deviceType = intent.getIntExtra("deviceType", -1);
            mReadType = intent.getStringExtra("readType");
            mItemsShowText = intent.getStringArrayExtra("items");
            mItemsValue = intent.getStringArrayExtra("mItemsValue");
            mSelectValue = intent.getStringExtra("mSelectValue");
        }
        mTvLine.setText(String.format("%s:", mTitle));
        // Hidden here; the btnSelect handler ignores taps while this view is visible.
        tvOveruserEnable.setVisibility(View.GONE);
        mBtnFinish.setVisibility(View.VISIBLE);
        showValue();
    }

    /**
     * Shows the label of the current value, or the prompt text when nothing matches. For example,
     * with values {"0","1"}, labels {"Off","On"} and mSelectValue "1", the button reads "On"; with
     * "5" it shows the prompt.
     */
    private void showValue() {
        int selectPos = getSelectPos();
        if (selectPos == -1)
            mBtnSelect.setText(R.string.m223点击选择);
        else
            mBtnSelect.setText(mItemsShowText[selectPos]);
    }

    /**
     * Linear search that returns the first index whose value equals mSelectValue. It returns -1
     * when there is no match, including when mSelectValue is null, since equals(null) is false.
     */
    private int getSelectPos() {
        for (int i = 0; i < mItemsValue.length; i++) {
            if (mItemsValue[i].equals(mSelectValue)) {
                return i;
            }
        }
        return -1;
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

        // The read action is added only when a read type was passed in and the
        // Cons.isOpenSetRead() switch is on.
        if (!TextUtils.isEmpty(mReadType) && Cons.isOpenSetRead()) {
            setHeaderTvRight(headerView, getString(R.string.m370读取), v -> {
                readType();
            });
        }
    }

    /**
     * 读取
     */
    private void readType() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("deviceTypeStr", DeviceOneSelectV2Activity.this.mReadType);
                // safety_correspond_num is read as a generic register read of the single address
                // 90 under the id set_any_reg. Every other parameter is sent with its own id and
                // -1 for both bounds.
                if ("safety_correspond_num".equals(DeviceOneSelectV2Activity.this.paramId)) {
                    params.put("paramId", "set_any_reg");
                    params.put("startAddr", "90");
                    params.put("endAddr", "90");
                } else {
                    params.put("paramId", DeviceOneSelectV2Activity.this.paramId);
                    params.put("startAddr", "-1");
                    params.put("endAddr", "-1");
                }
            }

            @Override
            public void success(String jsonData) {
                try {
                    // A result of 1 counts as success: the returned param1 becomes the selected
                    // value and the button label is refreshed. Parse exceptions are only printed.
                    ReadTypeBean readTypeBean = new Gson().fromJson(jsonData, ReadTypeBean.class);
                    if (readTypeBean.getResult() == 1) {
                        toast(R.string.all_success);
                        mSelectValue = readTypeBean.getObj().getParam1();
                        showValue();
                    } else {
                        T.make(getString(R.string.m376读取失败), ShineApplication.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    @OnClick({R.id.btnFinish, R.id.btnSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                if (tvOveruserEnable.getVisibility() == View.VISIBLE) {
                    return;
                }
                new CircleDialog.Builder().
                        configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.MyDialogStyle;
                            }
                        }).setTitle(getString(R.string.m223点击选择)).setGravity(Gravity.CENTER)
                        .setWidth(0.7f).setItems(mItemsShowText, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label and the value are taken from the same position, which keeps
                        // the parallel arrays in step.
                        mBtnSelect.setText(mItemsShowText[position]);
                        mSelectValue = mItemsValue[position];
                        return true;
                    }
                }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
                break;
            case R.id.btnFinish:
                // Stops with a toast when no value has been chosen yet.
                if (TextUtils.isEmpty(mSelectValue)) {
                    toast(R.string.m257请选择设置值);
                    return;
                }
                /**
                 * 单个参数设置
                 */
                if (deviceType == 20) {
                    // Only device type 20 reaches this branch; other types fall through to break
                    // and send nothing. The confirmation text shows the label, or the raw value
                    // when no label matches, e.g. "Mode:On".
                    int selectPos = getSelectPos();
                    new CircleDialog.Builder().setWidth(0.7f).setTitle(getString(R.string.警告))
                            .setText(String.format("%s:%s", mTitle, selectPos == -1 ? mSelectValue : mItemsShowText[selectPos]))
                            .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTlxServer();
                                }
                            }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
                    return;
                }
                break;
        }
    }


    /**
     * Sends the serial number, the parameter id as the type and the selected value as param1. The
     * result callback is empty, so the outcome is not handled here.
     */
    private void setTlxServer() {
        MixSetBean item = new MixSetBean();
        item.setSerialNum(sn);
        item.setType(paramId);
        item.setParam1(mSelectValue);

        MyControl.tlxSetServer(this, item, (i, cmd) -> {});
    }
}
