/*
 * Guides adding a device in three steps: pick a user, then a plant under that user, then start a
 * scan flow. Each pick opens OssGetUserOrPlantActivity for a result (request 103 for user, 104 for
 * plant), and onActivityResult stores the returned ids and labels. A value of -1 in either id
 * field means not chosen yet and blocks the next step. The scan step passes both ids on to
 * DatalogStep1ScanActivity.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.ossactivity.OssGetUserOrPlantActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.view.AutoFitTextView;

public class OssJKDeviceAddActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvStation_User)
    AutoFitTextView mTvStationUser;
    @BindView(R.id.tvStation_Station)
    AutoFitTextView mTvStationStation;
    @BindView(R.id.llUser)
    LinearLayout mLlUser;
    @BindView(R.id.llPlant)
    LinearLayout mLlPlant;
    @BindView(R.id.btnScan)
    Button mBtnScan;
    /**
     * Server id of the chosen user; -1 until a user result arrives.
     */
    private int mServerId=-1;
    /**
     * Id of the chosen plant; -1 until a plant result arrives, and reset to -1 whenever a new user
     * is chosen.
     */
    private int mPid=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_jkdevice_add);
        ButterKnife.bind(this);
        initHeaderView();
    }

    private void initHeaderView() {
        setHeaderImage(headerView,R.drawable.back,Position.LEFT,view -> finish());
        setHeaderTitle(headerView, getString(R.string.fragment1_popup_item1));
    }

    private void selectUser() {
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        intent.putExtra("type", 0);
        // Request code 103 marks a user pick in onActivityResult.
        startActivityForResult(intent,103 );
    }

    private void selectPlant() {
        // A plant list needs the user's server id, so a user must be chosen first.
        if(mServerId==-1) {
            toast(getString(R.string.请选择所属用户));
            return;
        }
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        intent.putExtra("type", 1);
        // Sends the user name as shown on screen, together with the stored server id.
        intent.putExtra("userName", String.valueOf(mTvStationUser.getText()));
        intent.putExtra("serverId", mServerId);
        startActivityForResult(intent, 104);
    }

    @OnClick({R.id.llUser, R.id.llPlant,R.id.btnScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llUser:
                selectUser();
                break;
            case R.id.llPlant:
                selectPlant();
                break;
            case R.id.btnScan:
                if(mServerId==-1) {
                    toast(getString(R.string.请选择所属用户));
                    return;
                }
                if(mPid==-1) {
                    toast(getString(R.string.请选择所属电站));
                    return;
                }

                // Passes the chosen plant id and server id as strings, along with fixed values for
                // the scan flow.
                DatalogStep1ScanActivity.start(
                        this,
                        4,
                        "datalog_config_scan",
                        String.valueOf(mPid),
                        "",
                        false,
                        2,
                        "",
                        0,
                        "config_add",
                        "101",
                        String.valueOf(mServerId),
                        false
                );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned serverId string is parsed as an int, so a missing or non-numeric value
        // throws NumberFormatException. The plant is cleared because it belonged to the previous
        // user.
        if (requestCode == 103&&data!=null) {
            Bundle bundle = data.getExtras();
            String username = bundle.getString("username");
            mServerId = Integer.parseInt(bundle.getString("serverId"));
            mPid = -1;
            mTvStationStation.setText("");
            mTvStationUser.setText(username);
        }
        // Stores the plant id parsed from the returned pId string and shows the plant name;
        // scanning is allowed once both ids are set.
        if (requestCode == 104&&data!=null) {
            Bundle bundle = data.getExtras();
            mPid= Integer.parseInt(bundle.getString("pId"));
            String plantName = bundle.getString("plantName");
            mTvStationStation.setText(plantName);
        }
    }
}
