/*
 * Edits the invoice details of a renewal. onCreate sets the checkbox from the int extra "invoice"
 * (1 means checked) and fills the fields from the parcelable "invoice_bean". The header's OK runs
 * save(), which hands a new FlowInvoiceBean back under that same extra with RESULT_OK. Company,
 * tax ID and e-mail are required, and the e-mail format is checked, only while the box is checked.
 */
package com.welbedex.shinephone.server.activity.flow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.flow.FlowInvoiceBean;
import com.welbedex.shinephone.util.Position;

/**
 * Whether a renewal comes with an invoice, and its details (title, tax ID and e-mail required);
 * OK hands them back to the payment screen.
 */
public class FlowInvoiceActivity extends BaseActivity {
    private CheckBox cbInvoice;
    private EditText etCompany, etTaxId, etPhone, etAddress, etContact, etEmail, etNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_invoice);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.flow_invoice));
        setHeaderTvTitle(header, getString(R.string.all_ok), v -> save());
        cbInvoice = findViewById(R.id.cbInvoice);
        etCompany = findViewById(R.id.etCompany);
        etTaxId = findViewById(R.id.etTaxId);
        etPhone = findViewById(R.id.etPhone);
        etAddress = findViewById(R.id.etAddress);
        etContact = findViewById(R.id.etContact);
        etEmail = findViewById(R.id.etEmail);
        etNote = findViewById(R.id.etNote);
        FlowInvoiceBean bean = getIntent().getParcelableExtra("invoice_bean");
        // The checkbox is set even when no bean was passed; the fields then stay blank.
        cbInvoice.setChecked(getIntent().getIntExtra("invoice", 0) == 1);
        if (bean != null) {
            etCompany.setText(bean.getInCompany());
            etTaxId.setText(bean.getInTaxId());
            etPhone.setText(bean.getInPhone());
            etAddress.setText(bean.getInAddress());
            etContact.setText(bean.getInContact());
            etEmail.setText(bean.getInvoiceEmail());
            etNote.setText(bean.getInNote());
        }
    }

    private void save() {
        FlowInvoiceBean bean = new FlowInvoiceBean();
        bean.setInvoice(cbInvoice.isChecked());
        if (bean.isInvoice()) {
            // Any blank required field ends save() with no result, and the screen stays open.
            if (isEmpty(etCompany, etTaxId, etEmail)) return;
            // The text is trimmed before matching, so surrounding spaces do not fail the format
            // check.
            if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
                toast(R.string.email_format);
                return;
            }
        }
        // The details are copied whether or not an invoice is wanted, so text typed with the box
        // unchecked is still returned.
        bean.setInCompany(etCompany.getText().toString().trim());
        bean.setInTaxId(etTaxId.getText().toString().trim());
        bean.setInPhone(etPhone.getText().toString().trim());
        bean.setInAddress(etAddress.getText().toString().trim());
        bean.setInContact(etContact.getText().toString().trim());
        bean.setInvoiceEmail(etEmail.getText().toString().trim());
        bean.setInNote(etNote.getText().toString().trim());
        // This is the same key onCreate reads. Passing the returned bean back in when reopening
        // restores the fields.
        setResult(RESULT_OK, new Intent().putExtra("invoice_bean", bean));
        finish();
    }
}
