/*
 * Turns charging reservations into list rows. Each row has a connector letter with a formatted
 * start time, a status label, and an icon and value line chosen by the reservation's command key.
 * The expiry text is parsed and reformatted to a plain date-time, the connector id is mapped into
 * SmartHomeUtil's letter list, and the status fields are checked in a fixed order.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReservationAdapter extends BaseQuickAdapter<ChargeReservation, BaseViewHolder> {


    public ReservationAdapter(int layoutResId, List<ChargeReservation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeReservation item) {
        ImageView ivIcon = helper.getView(R.id.iv_schedule_icon);
        TextView tvValue = helper.getView(R.id.tv_schedule_value);
        TextView tvDetail = helper.getView(R.id.tv_schedule_detail);
        TextView tvStartTime = helper.getView(R.id.tv_status);
        String cKey = item.getcKey();
        String cValue = item.getcValue2();
        String symbol = item.getSymbol();
        String connectorId = item.getConnectorId();
        String expiryDate = item.getExpiryDate();
        String status = item.getStatus();
        String user_status = item.getUser_status();

        // A null symbol becomes empty so the amount line never shows the text "null".
        if (TextUtils.isEmpty(symbol)) {
            symbol = "";
        }

        // The trailing Z is quoted, so it is matched as a literal character. Parsing and
        // formatting both use the device's default zone, so the clock digits stay as received and
        // only the T separator and milliseconds are dropped.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Date date = null;
        try {
            if (expiryDate != null) {
                date = simpleDateFormat1.parse(expiryDate);
            }
        } catch (ParseException e) {
            // An unparseable expiry leaves date null, so the detail line ends with an empty time.
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String formatStartTime = "";
        if (date != null) {
            formatStartTime = simpleDateFormat2.format(date);
        }

        // A missing, non-numeric or out-of-range connector id falls back to gun 1. gunNum - 1
        // indexes the letter list, so connector "2" picks the second letter.
        int gunNum = 1;
        try {
            gunNum = Integer.parseInt(connectorId);
        } catch (NumberFormatException e) {
            //nothing to do.
        }
        if (gunNum < 1 || gunNum > SmartHomeUtil.getLetter().size()) {
            gunNum = 1;
        }


        String gun = SmartHomeUtil.getLetter().get(gunNum - 1);
        String start_time = mContext.getString(R.string.m204开始时间);

        tvDetail.setText(gun + " " + mContext.getString(R.string.枪) + " | " + start_time + " " + formatStartTime);
        // The checks are ordered, so status work or Accepted wins over user_status. A row with
        // status Accepted and user_status 2 shows appointment, cancelled appears only when status
        // is neither, and every other case shows in force.
        if ("work".equals(status)) {
            tvStartTime.setText(R.string.in_force);
        } else if ("Accepted".equals(status)) {
            tvStartTime.setText(R.string.appointment);
        } else if ("2".equals(user_status)) {
            tvStartTime.setText(R.string.cancelled);
        } else {
            tvStartTime.setText(R.string.in_force);
        }


        // cKey selects how cValue is shown; any other key gets the time icon and the time_to_start
        // text, with cValue left out.
        switch (cKey) {
            case "G_SetAmount":
                String amount = mContext.getString(R.string.m200金额);
                // The currency symbol goes straight before the value, so symbol "$" and value "5"
                // render as the amount label, a colon, then "$5".
                String message = amount + ":" + symbol + cValue;
                ivIcon.setImageResource(R.drawable.amount);
                tvValue.setText(message);
                break;
            case "G_SetEnergy":
                String energy = mContext.getString(R.string.m201电量);
                String message2 = energy + ":" + cValue + "kWh";
                ivIcon.setImageResource(R.drawable.energy);
                tvValue.setText(message2);
                break;
            case "G_SetTime":
                ivIcon.setImageResource(R.drawable.time);
                // cValue holds minutes: 135 gives 135 / 60 = 2 and 135 % 60 = 15, shown as
                // 2h15min; a non-numeric value stays 0 and shows 0h0min.
                int time = 0;
                try {
                    time = Integer.parseInt(cValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                int hour = time / 60;
                int min = time % 60;
                String setTime = mContext.getString(R.string.m202时长);
                String message3 = setTime + ":" + hour + "h" + min + "min";
                tvValue.setText(message3);
                break;
            default:
                ivIcon.setImageResource(R.drawable.time);
                tvValue.setText(mContext.getString(R.string.time_to_start));
                break;
        }
    }

}
