/*
 * Shows a firmware-update check screen for one device, whose name and handle arrive as intent
 * extras. onCreate hides the action bar, binds the views, sets the title and hides the update
 * button, then reads the extras into the views and fields. onStart runs the controller
 * registration each time the screen becomes visible. Tapping the update button opens a progress
 * dialog that cannot be dismissed by other means, and its cancel button closes both the dialog and
 * the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.circleprogress.CircleProgressView;

public class WukongDeviceUpdataActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvNewVersion)
    TextView tvNewVersion;
    @BindView(R.id.btnUpdata)
    Button btnUpdata;

    /**
     * Read from the "handle" extra; it stays -1 when the launching intent has no such extra.
     */
    private int handle;
    private String devName;
    private String devSn;
    private AlertDialog devConnectdialog;
    private CircleProgressView mCircleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wukong_device_updata);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // Binding must come before initViews and initIntent, because both of them write to bound
        // views.
        ButterKnife.bind(this);
        initViews();
        initIntent();
    }

    private void initIntent() {
        handle = getIntent().getIntExtra("handle", -1);
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);

    }

    private void initViews() {
        tvTitle.setText(R.string.m460检查固件版本更新);
        // The button starts out gone, so the click handler can only reach upgradeNow after the
        // button is made visible again.
        MyUtils.hideAllView(View.GONE, btnUpdata);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back from another screen repeats the registration.
        registerControl(); //注册悟空控制器
    }

    /**
     * 注册控制器
     */
    private void registerControl() {
        initWukongControl();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ivLeft, R.id.btnUpdata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnUpdata:
                upgradeNow();
                break;
        }
    }

    /**
     * 立即升级
     */
    private void upgradeNow() {
        goNextStep();
    }

    public void goNextStep() {
        // A new dialog is built on every call and replaces the stored reference, so upGradeCancel
        // dismisses only the most recent one.
        devConnectdialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.tuya_dialog_to_connect_device, null);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        mCircleView = (CircleProgressView) view.findViewById(R.id.circleView);
        mCircleView.setValueInterpolator(new LinearInterpolator());
        int myColor = MyUtils.getColor(this, R.color.headerView);
        mCircleView.setBarColor(myColor);
        mCircleView.setSpinBarColor(myColor);
        mCircleView.setTextColor(myColor);
        mCircleView.setUnitColor(myColor);
        // The rim uses the header color at alpha 51 of 255, about 20% opacity; for example
        // 0xFF2196F3 becomes 0x332196F3.
        int rimColor = Color.argb(51, Color.red(myColor), Color.green(myColor), Color.blue(myColor));
        mCircleView.setRimColor(rimColor);
        btnCancel.setOnClickListener(v -> upGradeCancel());
        devConnectdialog.setView(view);
        // With cancelable off, neither the back key nor an outside tap closes the dialog, so its
        // cancel button is the only way out.
        devConnectdialog.setCancelable(false);
        devConnectdialog.show();
    }


    /**
     * The dialog is dismissed before finish so that its window is not left attached to an activity
     * that is finishing.
     */
    private void upGradeCancel() {
        devConnectdialog.dismiss();
        finish();

    }

    private void initWukongControl() {


    }


}
