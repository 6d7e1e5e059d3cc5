/*
 * Lets the user type a device serial number by hand instead of scanning it. onCreate binds the
 * views through ButterKnife, reads the scan type the screen was launched with and sets the title.
 * addDevice then either opens the scanner or, for Next, posts a ManualInputSn event on the default
 * EventBus and closes the screen. The event carries the typed text and that scan type.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.updata.eventbus.ManualInputSn;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;

import org.greenrobot.eventbus.EventBus;

public class ManuaInputActivity extends BaseActivity{
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_input_sn)
    EditText etInputSn;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Read from the launching intent in onCreate and sent back unchanged as the event's msgId.
     */
    public int scanType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_input);
        // Must come after setContentView, because binding looks the views up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        // Falls back to 0 when the launching intent carries no scan type.
        scanType = this.getIntent().getIntExtra(ScanWhiteBgActivity.SCAN_TYPE,0);
        initToobar(toolbar);
        tvTitle.setText(R.string.dataloggers_list_serial);
    }

    @OnClick({R.id.ll_scan,R.id.btnNext})
    public void addDevice(View v){
        int id = v.getId();
        switch (id) {
            default:
                break;
            case R.id.ll_scan:
                toAddDevice();
                break;
            case R.id.btnNext:
                ManualInputSn manualInputSn = new ManualInputSn();
                // The text is posted as typed, with no trimming or empty check, so an empty field
                // yields an empty serial.
                manualInputSn.sn = etInputSn.getText().toString();
                manualInputSn.msgId=scanType;
                EventBus.getDefault().post(manualInputSn);
                // Closing right after posting returns the user to the previous screen, where the
                // event's receiver works with the serial.
                finish();
                break;
        }
    }

    private void toAddDevice() {
        Intent intent=new Intent(ManuaInputActivity.this, ScanWhiteBgActivity.class);
        // Opens the scanner with scan type 2 rather than this screen's own scanType, under request
        // code 10000.
        intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE,2);
        startActivityForResult(intent,10000);

    }
}
