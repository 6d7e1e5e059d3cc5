/*
 * Pick dialogs write their choices straight into the presenter's fields: mServiceType,
 * engineerType, mEnginerId, type and mCountryId. addOrder then reads these fields together with
 * the texts taken from the screen. initData asks for the countries first, so that the area dialog
 * has items to show. A chosen engineer list comes back through onActivityResult, and engineerType
 * becomes 1 only after a non-empty result arrives. Creating the order closes the screen through
 * createOrderSucess.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;
import com.welbedex.shinephone.oss.ossactivity.OssOrderReceiverActivity;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Creates a work order: title, service type, receiver (the company, or engineers chosen in
 * OssOrderReceiverActivity), customer, contact, times, device, country, address, e-mail and
 * remarks. NewOrderPresenter checks and sends it; the screen closes when it was created.
 */
public class NewOrderActivity extends NewBaseActivity<NewOrderPresenter> implements NewOrderView {
    /**
     * Links the engineer-picker launch to its result. onActivityResult ignores any other request
     * code.
     */
    private static final int REQUEST_CODE = 1001;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvEngineer)
    TextView tvEngineer;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.etDeviceType)
    EditText etDeviceType;
    @BindView(R.id.etSn)
    EditText etSn;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etReMark)
    EditText etReMark;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewOrderActivity.class));
    }

    @Override
    protected NewOrderPresenter createPresenter() {
        return new NewOrderPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order;
    }

    @Override
    protected void initViews() {
        setHeaderTitle(headerView, getString(R.string.新增工单));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // The create time starts filled in, while the finish time stays empty until it is picked.
        tvCreateTime.setText(MyUtils.getFormatDate(null, null));
    }

    @Override
    protected void initData() {
        // Countries are requested at start so groupIdStr and countryKeyList are ready when the
        // area dialog opens.
        presenter.netForCountry();
    }

    @OnClick({R.id.llType, R.id.llEngineer, R.id.llCreateTime, R.id.llFinishTime, R.id.llArea, R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llType:
                // The position of a label in serviceTypeStr is used as a row of serviceTypes, and
                // that row's first entry is parsed as the type number, so both arrays must keep
                // the same order. A non-numeric entry throws NumberFormatException.
                showItems(getString(R.string.请选择工单类型), presenter.serviceTypeStr, position -> {
                    tvType.setText(presenter.serviceTypeStr[position]);
                    presenter.mServiceType = Integer.parseInt(presenter.serviceTypes[position][0]);
                });
                break;
            case R.id.llEngineer:
                // Item 0 selects the company as receiver (engineerType 0). Any other item opens
                // the engineer picker. Cancelling the picker leaves the previous receiver in
                // place.
                showItems(getString(R.string.oss_receiver), presenter.engineerItems, position -> {
                    if (position == 0) {
                        presenter.engineerType = 0;
                        tvEngineer.setText(presenter.engineerItems[0]);
                    } else {
                        startActivityForResult(new Intent(this, OssOrderReceiverActivity.class), REQUEST_CODE);
                    }
                });
                break;
            case R.id.llCreateTime:
                MyUtils.showTotalTime(this, tvCreateTime);
                break;
            case R.id.llFinishTime:
                MyUtils.showTotalTime(this, tvFinishTime);
                break;
            case R.id.llArea:
                showItems(getString(R.string.oss_country), presenter.groupIdStr, position -> {
                    tvArea.setText(presenter.groupIdStr[position]);
                    // The id comes from countryKeyList when it has an entry at this position;
                    // otherwise it falls back to groupIds[position][0]. For example, with 3 keys
                    // loaded, position 4 uses groupIds[4][0].
                    presenter.mCountryId = presenter.countryKeyList.size() > position
                            ? Integer.parseInt(presenter.countryKeyList.get(position))
                            : Integer.parseInt(presenter.groupIds[position][0]);
                });
                break;
            case R.id.btnAdd:
                // Texts are passed untrimmed and unchecked. Validation and sending happen in the
                // presenter.
                presenter.addOrder(etTitle.getText().toString(), etCompany.getText().toString(), etPhone.getText().toString(),
                        tvCreateTime.getText().toString(), tvFinishTime.getText().toString(), etDeviceType.getText().toString(),
                        etAddress.getText().toString(), etReMark.getText().toString(), etSn.getText().toString(),
                        etEmail.getText().toString(), presenter.mCountryId);
                break;
        }
    }

    /**
     * Lets showItems hand the picked position back to the case that opened the dialog.
     */
    private interface OnPick {
        void pick(int position);
    }

    /**
     * Shows a centred list dialog 80% of the screen wide. Picking an item forwards its position to
     * onPick.
     */
    private void showItems(String title, String[] items, OnPick onPick) {
        new CircleDialog.Builder().setWidth(0.8f).setGravity(Gravity.CENTER).setTitle(title)
                .setItems(items, (parent, view, position, id) -> {
                    onPick.pick(position);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /** The engineers chosen: their ids ("1_2_") and names; the receiver is then internal staff. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed picker result with data is used.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        List<OssEngineerBean> engineers = data.getParcelableArrayListExtra("ENGINEER_BEAN");
        if (engineers == null || engineers.isEmpty()) return;
        // The id string is rebuilt from empty on each result, so earlier picks do not pile up.
        // Each id is followed by "_", so ids 1 and 2 give "1_2_".
        presenter.mEnginerId = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (OssEngineerBean bean : engineers) {
            // With several engineers chosen, type ends up as the last one's engineer type.
            presenter.type = bean.getEngineerType();
            presenter.mEnginerId.append(bean.getId()).append("_");
            // Type-2 engineers show their company name and others their own name. An empty name
            // falls back to the job id, and every entry ends with ";".
            String name = bean.getEngineerType() == 2 ? bean.getCompanyName() : bean.getName();
            names.append(TextUtils.isEmpty(name) ? bean.getJobId() : name).append(";");
        }
        tvEngineer.setText(names);
        // Set only here, after at least one engineer came back.
        presenter.engineerType = 1;
    }

    @Override
    public void createOrderSucess() {
        toast(R.string.all_success);
        // Closing the screen after the toast returns the user to the screen that opened it.
        finish();
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
