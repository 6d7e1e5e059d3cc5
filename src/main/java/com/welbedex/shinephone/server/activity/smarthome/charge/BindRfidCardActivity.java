/*
 * Binds an RFID card to the charger whose ID arrives through getIntent(context, chargeId). The
 * card number the user types is trimmed and checked for emptiness and for 1 to 16 letters or
 * digits. It is then passed with the charger ID to RfidViewModel while a loading dialog is shown.
 * The view model's LiveData result closes that dialog, finishes the screen with RESULT_OK when the
 * code is 0, and toasts any message the result carries.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel.RfidViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

public class BindRfidCardActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * This extra key is shared by getIntent, which writes it, and initData, which reads it back.
     */
    private static final String KEY_CHARGE_ID = "key_charge_id";

    private View header_title;
    private EditText et_rfid_card;
    private TextView tv_confirm;

    private RfidViewModel rfidViewModel;

    private String chargeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_rfid_card;
    }

    /**
     * Success is reported only through setResult(RESULT_OK), so a caller that needs the outcome
     * should start this intent for a result.
     */
    public static Intent getIntent(Context context, String chargeId) {
        Intent intent = new Intent(context, BindRfidCardActivity.class);
        intent.putExtra(KEY_CHARGE_ID, chargeId);

        return intent;
    }

    @Override
    protected void initData() {
        // 获取到绑定的充电桩ID
        chargeId = getIntent().getStringExtra(KEY_CHARGE_ID);

        // NewInstanceFactory creates RfidViewModel through its no-argument constructor, and the
        // provider scoped to this activity hands back the same instance across configuration
        // changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        rfidViewModel = viewModelProvider.get(RfidViewModel.class);

        // Because this activity is the owner, results are delivered only while it is started, and
        // the observer is removed when it is destroyed.
        rfidViewModel.getOperateRfidCardLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                Mydialog.Dismiss();

                //绑定成功
                if (result.first == 0) {
                    // Any code other than 0 keeps the screen open so the user can correct the
                    // number; the message below is still shown either way.
                    setResult(RESULT_OK);
                    finish();
                }
                //提示信息
                if (!TextUtils.isEmpty(result.second)) {
                    // The toast appears even after finish has been called on success, because the
                    // message check runs independently of the code check.
                    T.toast(result.second);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        header_title = findViewById(R.id.header_title);
        et_rfid_card = findViewById(R.id.et_rfid_card);
        tv_confirm = findViewById(R.id.tv_confirm);

        header_title.setBackgroundResource(android.R.color.transparent);

        setTitleText(getString(R.string.bind_rfid_card));

        et_rfid_card.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));

        tv_confirm.setOnClickListener(this);

    }

    @Override
    public void initStatusBar() {
        // 沉浸状态栏
        mImmersionBar = ImmersionBar.with(this);
        // The keyboard and fitsSystemWindows settings keep the card-number field from being
        // covered when the soft keyboard opens.
        mImmersionBar.
                //深色字体
                        statusBarDarkFont(true, 0.2f)
                //解决软键盘与底部输入框冲突问题
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                //状态栏颜色
                .statusBarColor(R.color.color_F2F4F6)
                .init();
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            // The input is trimmed, so surrounding spaces neither fail the regex nor reach the
            // view model.
            String rfidCardNumber = et_rfid_card.getText().toString().trim();
            if (TextUtils.isEmpty(rfidCardNumber)) {
                T.toast(R.string.rfid_card_cant_null);
                return;
            }
            //正则表达式判断 rfid卡号 数字与字母 1到16位
            String regex = "^[a-zA-Z\\d]{1,16}$";
            // For example "AB12cd" passes, "AB-12" fails because of the hyphen, and a 17-character
            // string fails on length.
            if (!rfidCardNumber.matches(regex)) {
                T.toast(R.string.rfid_card_number_rule_tip);
                return;
            }

            //绑定rfid卡号
            Mydialog.Show(this);
            // The loading dialog shown above is closed only by the LiveData observer set up in
            // initData.
            rfidViewModel.bindRfidCard(chargeId, rfidCardNumber);
        }
    }
}
