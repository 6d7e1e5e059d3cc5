/*
 * Lets the user choose one of three modes from a dialog, optionally enter a value with a percent
 * or power unit, and send the choice to a device through OssUtils.ossSetNew1. The target device
 * arrives as a sticky OssNewSetJumpBean over EventBus and must be delivered before saving does
 * anything. onCreate binds the views, registers for the event, and fills the label arrays and
 * initial UI. Mode picks go through selectItem, unit picks through setUnit, and the save button
 * calls setOssTlx. That method turns the mode code, the entered text and the unit index into a
 * three-item parameter list.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OssBackFlowActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvParam1)
    TextView mTvParam1;
    @BindView(R.id.etParam2)
    EditText mEtParam2;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.vContainer)
    View mVContainer;
    @BindView(R.id.groupParam2)
    View mGroupParam2;
    private String defaultJson;
    /**
     * Mode code sent as the first parameter: dialog index 0 stays 0, index 1 stays 1 and index 2
     * becomes 3. It starts at 0, so the value group is hidden on first display.
     */
    private int mPosition;
    /**
     * Mode labels for dialog indexes 0 to 2, also used for the label shown in mTvParam1.
     */
    private String[] items;
    /**
     * Unit labels whose index is the value stored in nowUnitPos: 0 is percent and 1 is power in W.
     */
    private String[] mUnits;
    /**
     * Set only by the sticky event handler; until then it is null and the save click returns
     * early.
     */
    private OssNewSetJumpBean mBean;
    private int nowUnitPos = 1;//0百分比1功率

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_back_flow);
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind because a sticky event is delivered right away
        // and its handler writes to bound views.
        EventBus.getDefault().register(this);
        initString();

        initIntent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a bean posted before this screen opened is still received. It runs on the main
     * thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(OssNewSetJumpBean bean) {
        mBean = bean;
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());

    }

    /**
     * Parses defaultJson only when it is non-empty, checks that result equals 1 and reads obj
     * without storing it. Any JSON error is printed and ignored.
     */
    private void initIntent() {
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                if (jsonObject.getInt("result") == 1) {
                    jsonObject.getJSONObject("obj");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after views are bound, because it sets their text.
     */
    private void initString() {
        mTvRight.setText(R.string.m182保存);
        items = new String[]{getString(R.string.m关闭), getString(R.string.m使能电表1),getString(R.string.m使能CT)};
        mUnits = new String[]{getString(R.string.m306功率百分比) + "(%)", getString(R.string.all_power_w)};
        mTvParam1.setText(items[0]);
        setVisibleEtParam(mPosition);
    }

    /**
     * Mode 0 hides the value group with GONE so it takes no space; any other mode shows it.
     */
    private void setVisibleEtParam(int position) {
        if (position == 0) {
            MyUtils.hideAllView(View.GONE, mGroupParam2);
        } else {
            MyUtils.showAllView(mGroupParam2);
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvParam1, R.id.tvRight, R.id.vUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Without the device bean there is no serial number or type to send, so saving is
                // ignored.
                if (mBean == null) return;
                setOssTlx();
                break;
            case R.id.tvParam1:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setGravity(Gravity.CENTER)
                        .setMaxHeight(.5f)
                        .setWidth(.8f)
                        .setNegative(getString(R.string.all_no), null)
                        .setItems(items, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Type 2 is the mapping for this dialog, so picking the third item
                                // yields mode code 3.
                                selectItem(position, 2);
                                return true;
                            }
                        }).show(getSupportFragmentManager());
                break;
            case R.id.vUnit:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setGravity(Gravity.CENTER)
                        .setMaxHeight(.5f)
                        .setWidth(.8f)
                        .setNegative(getString(R.string.all_no), null)
                        .setItems(mUnits, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                setUnit(position);
                                return true;
                            }
                        }).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Stores the picked unit index and shows its label; position comes from the two-item unit
     * dialog, so it is 0 or 1.
     */
    public void setUnit(int position) {
        nowUnitPos = position;
        mTvUnit.setText(mUnits[position]);
    }


    /**
     * Maps a dialog index to the mode code. With type 2, position 2 gives mPosition 3; with type
     * 1, position 2 gives 1. The label index is clamped to 2, so position 2 still shows items[2].
     */
    private void selectItem(int position, int type) {
        switch (type) {
            case 1:
                mPosition = position;
                if (position == 2) mPosition = 1;
                break;
            case 2:
                mPosition = position;
                if (position == 2) mPosition = 3;
                break;
            default:
        }

        // Clears the input when the mode is off, so an old value is not sent with mode 0.
        if (mPosition == 0) mEtParam2.setText("");
        mTvParam1.setText(items[position > 2 ? 2 : position]);
        setVisibleEtParam(mPosition);
    }

    private void setOssTlx() {
        // 关闭时直接下发，其余模式需填写参数
        if (mPosition <= 0 || !isEmpty(mEtParam2)) {
            // The parameter list always has three strings in this order: mode, entered text, unit
            // index. For example, mode 3 with "50" and percent gives ["3","50","0"].
            OssSetNew1Bean bean = new OssSetNew1Bean(this);
            bean.setSerialNum(mBean.getDeviceSn());
            bean.setType(mBean.getId());
            bean.setDeviceType(mBean.getBean().getDeviceTypeZone());
            List<String> params = new ArrayList<>();
            params.add(String.valueOf(mPosition));
            params.add(String.valueOf(mEtParam2.getText()));
            params.add(String.valueOf(nowUnitPos));
            bean.setParams(params);
            // The request is sent only when serverType is 1; for other values the save does
            // nothing.
            if (mBean.getServerType() == 1) {
                OssUtils.ossSetNew1(bean, (status, message) -> {
                    // Status 1 shows the generic success text; any other status shows the server's
                    // message.
                    MyControl.circlerDialog(this, status == 1 ? getString(R.string.all_success) : message, status, true);
                });
            }
        }
    }
}
