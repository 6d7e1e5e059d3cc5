/*
 * Lists the RFID cards of the charger in the "chargeId" extra, using an activity-scoped
 * RfidViewModel. One LiveData delivers the card list and rebuilds the rows. A second delivers
 * outcomes of recharge and unbind calls and reloads the list after a success. onResume requests
 * the list, so it refreshes after binding a card.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.ChargeRowsActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bean.RfidInfo;
import com.welbedex.shinephone.server.activity.smarthome.charge.dialog.BalanceRechargeDialog;
import com.welbedex.shinephone.server.activity.smarthome.charge.viewmodel.RfidViewModel;
import com.welbedex.shinephone.util.T;

/**
 * The RFID cards bound to a charger (extra "chargeId"): tap a card to recharge its balance, long
 * press to unbind it, the button binds a new one (BindRfidCardActivity).
 */
public class RfidListActivity extends ChargeRowsActivity {
    private RfidViewModel rfidViewModel;
    private String chargeId;

    /**
     * Launch helper that puts the charger id under the key initScreen reads.
     */
    public static void start(Context context, String chargeId) {
        Intent intent = new Intent(context, RfidListActivity.class);
        intent.putExtra("chargeId", chargeId);
        context.startActivity(intent);
    }

    @Override
    protected void initScreen() {
        setTitleText(R.string.chargers_rfid_cards);
        chargeId = getIntent().getStringExtra("chargeId");
        // NewInstanceFactory builds RfidViewModel through its no-argument constructor. The
        // instance is scoped to this activity.
        rfidViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RfidViewModel.class);
        rfidViewModel.getRfidInfoListLiveData().observe(this, result -> {
            // Rows are cleared on every delivery, so reloading the list never duplicates cards.
            llRows.removeAllViews();
            if (result.first == null || result.first.isEmpty()) {
                tvContent.setText(R.string.chargers_no_data);
                return;
            }
            tvContent.setText("");
            for (RfidInfo info : result.first) {
                // The nickname is used when set, otherwise the card number; for example, no
                // nickname and card 12345678 gives "12345678  " followed by type and balance.
                String name = TextUtils.isEmpty(info.getNickName()) ? info.getRfidCardNumber() : info.getNickName();
                addRow(name + "  " + info.getRfidTypeText() + "  " + info.getBalanceText(), v -> {
                    // Tapping a card whose recharge is not allowed does nothing.
                    if (info.isShowBalanceRechargeButton()) {
                        BalanceRechargeDialog.show(getSupportFragmentManager(),
                                amount -> rfidViewModel.balanceRecharge(chargeId, info.getRfidCardNumber(), amount));
                    }
                }).setOnLongClickListener(v -> {
                    // A long press unbinds at once, without asking; returning true consumes the
                    // press so the row's click doesn't also run.
                    rfidViewModel.unbindRfidCard(chargeId, info.getRfidCardNumber());
                    return true;
                });
            }
        });
        rfidViewModel.getOperateRfidCardLiveData().observe(this, result -> {
            // result.second is an optional message shown as is. result.first equal to 0 means the
            // operation succeeded, and only then is the list reloaded.
            if (!TextUtils.isEmpty(result.second)) T.make(result.second, this);
            if (result.first == 0) rfidViewModel.getRfidList(chargeId);
        });
        btnNext.setText(R.string.绑定);
        // The button opens the bind screen for this charger; the new card appears through the
        // reload in onResume.
        showNext(v -> startActivity(BindRfidCardActivity.getIntent(this, chargeId)));
    }

    /** Loaded on every return, so a card bound on BindRfidCardActivity shows at once. */
    @Override
    protected void onResume() {
        super.onResume();
        rfidViewModel.getRfidList(chargeId);
    }
}
