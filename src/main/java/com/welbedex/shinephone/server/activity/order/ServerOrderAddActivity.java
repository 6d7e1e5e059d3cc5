/*
 * Collects a repair request and posts it as a new work order. The contact name is prefilled from
 * the logged-in account, and the service type comes from a six-entry dialog. addOrder requires a
 * title and a phone number. It then posts every field, with the current time as both the
 * application time and the door time. A result of 1 shows a toast and closes the screen. Any other
 * result is shown through OssUtils.showOssToast.
 */
package com.welbedex.shinephone.server.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我要报修: the user asks for a service work order (title, service type, name, phone, address,
 * device serial number and remarks). The list of work orders shows it when this screen closes.
 */
public class ServerOrderAddActivity extends BaseActivity {
    private EditText etTitle;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private EditText etDeviceSn;
    private EditText etRemarks;
    private TextView tvServiceType;
    /** 1 on-site repair ... 6 rectification, as the detail screen names them. */
    private int serviceType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_add);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.order_add));
        etTitle = findViewById(R.id.etTitle);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etAddress = findViewById(R.id.etAddress);
        etDeviceSn = findViewById(R.id.etDeviceSn);
        etRemarks = findViewById(R.id.etRemarks);
        tvServiceType = findViewById(R.id.tvServiceType);
        // The order of these labels fixes the numbers sent as serviceType. Position 0 is on-site
        // repair, which matches the default of 1.
        String[] types = {getString(R.string.现场维修), getString(R.string.安装调试), getString(R.string.培训),
                getString(R.string.巡检), getString(R.string.其他), getString(R.string.整改)};
        tvServiceType.setText(types[0]);
        tvServiceType.setOnClickListener(v -> new CircleDialog.Builder()
                .setTitle(getString(R.string.请选择工单类型))
                .setItems(types, (parent, view, position, id) -> {
                    // The dialog position is zero-based, while the value sent is one-based.
                    // Picking "training" at position 2 sends serviceType 3.
                    serviceType = position + 1;
                    tvServiceType.setText(types[position]);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager()));
        // The name is only a starting value and the user may change it. With no logged-in user the
        // field starts empty.
        if (Cons.userBean != null) {
            etName.setText(Cons.userBean.getAccountName());
        }
        findViewById(R.id.btnSubmit).setOnClickListener(v -> addOrder());
    }

    /**
     * Only the title and the phone number are checked. Name, address, serial number and remarks
     * may be sent empty.
     */
    private void addOrder() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toast(R.string.putin_on_title);
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            toast(R.string.联系电话不能为空);
            return;
        }
        // Locale.US keeps the digits in ASCII whatever the device language is. The same timestamp
        // is reused for both time fields below.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssCustomerAddWorkOrder(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("title", title);
                map.put("serviceType", String.valueOf(serviceType));
                map.put("customerName", etName.getText().toString().trim());
                map.put("contact", etPhone.getText().toString().trim());
                map.put("addressNo", etAddress.getText().toString().trim());
                map.put("deviseSerialNumber", etDeviceSn.getText().toString().trim());
                map.put("remarks", etRemarks.getText().toString().trim());
                map.put("applicationTime", now);
                map.put("doorTime", now);
                // The serving account is the logged-in user; without one an empty string is sent.
                map.put("serverName", Cons.userBean != null ? Cons.userBean.getAccountName() : "");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // A reply without an integer "result" throws here. The catch only logs it, so
                    // the screen stays open, and the progress dialog has already been closed.
                    int result = object.getInt("result");
                    if (result == 1) {
                        toast(R.string.submit_success);
                        finish();
                    } else {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // A login error only closes the progress dialog; the screen and the fields stay as
                // they were.
                Mydialog.Dismiss();
            }
        });
    }
}
