/*
 * Screen that collects two text values and sends them as one device setting. start() packs the
 * device type, parameter id, serial number and title into intent extras, and initViews copies them
 * onto the presenter, which must happen before the OK button calls presenter.deviceSet. The
 * presenter reports the result through setSuccess or setFail, and each shows a toast.
 */
package com.welbedex.shinephone.devicesetting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;

import java.util.List;

public class DeviceAdvanceSetActivity extends NewBaseActivity<DeviceAdvanceSetPresenter> implements DeviceAdvanceSetView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etValue1)
    EditText etValue1;
    @BindView(R.id.etValue2)
    EditText etValue2;

    /**
     * The extra keys written here must match the keys read back in initViews.
     */
    public static void start(Context context, String deviceType, String paramId, String sn, String title) {
        Intent intent = new Intent(context, DeviceAdvanceSetActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("paramId", paramId);
        intent.putExtra("sn", sn);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected DeviceAdvanceSetPresenter createPresenter() {
        return new DeviceAdvanceSetPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oss_datalog_advance_set;
    }

    @Override
    protected void initViews() {
        // The presenter uses these values to pick the endpoint and fill the request; deviceType
        // must be non-null, because the presenter switches on it and a switch on a null String
        // throws NullPointerException.
        presenter.sn = getIntent().getStringExtra("sn");
        presenter.deviceType = getIntent().getStringExtra("deviceType");
        presenter.paramId = getIntent().getStringExtra("paramId");
        presenter.title = getIntent().getStringExtra("title");

        tvTitle.setText(presenter.title);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.ivLeft, R.id.btnOk})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnOk:
                String value1 = etValue1.getText().toString().trim();
                String value2 = etValue2.getText().toString().trim();
                // Both values are required. Because of the trim, input made only of spaces also
                // counts as blank and nothing is sent.
                if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
                    toast(R.string.all_blank);
                    return;
                }
                presenter.deviceSet(value1, value2);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setSuccess(String data) {
        toast(getString(R.string.all_success));
    }

    @Override
    public void setFail(String msg) {
        // msg is the server's "msg" field, read as an error code. For example, "504" maps to its
        // own text, and any unknown code, including "", gets the generic failure text.
        toast(DeviceSetErrorCode.getErrorMsgByCode(msg));
    }

}
