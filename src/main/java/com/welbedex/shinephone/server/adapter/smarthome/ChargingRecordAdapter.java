/*
 * Binds one charging history record. It shows a title (the name, or the charge id), a gun label
 * from the connector id, the cost with an optional symbol, and the user, mode, start time, end
 * time, duration and energy. Duration is the gap between the start and end strings when both parse
 * with "yyyy-MM-dd HH:mm:ss". Otherwise it is the item's ctime, and either way it is split into
 * hours, minutes and seconds.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingRecordBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.TitleValueView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChargingRecordAdapter extends BaseQuickAdapter<ChargingRecordBean.DataBean, BaseViewHolder> {
    public ChargingRecordAdapter(List<ChargingRecordBean.DataBean> data) {
        super(R.layout.item_charge_history_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingRecordBean.DataBean item) {
        TitleValueView tv_charge_user = (TitleValueView) helper.getView(R.id.tv_charge_user);
        TitleValueView tv_charge_mode = (TitleValueView) helper.getView(R.id.tv_charge_mode);
        TitleValueView tv_charge_starttime = (TitleValueView) helper.getView(R.id.tv_charge_starttime);
        TitleValueView tv_charge_endtime = (TitleValueView) helper.getView(R.id.tv_charge_endtime);
        TitleValueView tv_time_long = (TitleValueView) helper.getView(R.id.tv_time_long);
        TitleValueView tv_ele = (TitleValueView) helper.getView(R.id.tv_ele);
        // Every bind gives all six title-value views the same colour and removes their
        // backgrounds.
        tv_charge_user.setTextColor(R.color.title_1);
        tv_charge_mode.setTextColor(R.color.title_1);
        tv_charge_starttime.setTextColor(R.color.title_1);
        tv_charge_endtime.setTextColor(R.color.title_1);
        tv_time_long.setTextColor(R.color.title_1);
        tv_ele.setTextColor(R.color.title_1);
        tv_charge_user.removeBackground();
        tv_charge_mode.removeBackground();
        tv_charge_starttime.removeBackground();
        tv_charge_endtime.removeBackground();
        tv_time_long.removeBackground();
        tv_ele.removeBackground();

        String name = item.getName();
        // An empty or null name falls back to the charge id.
        helper.setText(R.id.tv_charge_name, TextUtils.isEmpty(name) ? item.getChargeId() : name);

        //枪名称
        int connectorId = item.getConnectorId();
        // Connector ids start at 1, so connector 1 takes the first entry of getLetter, followed by
        // the gun label.
        helper.setText(R.id.tv_gun_name, SmartHomeUtil.getLetter().get(connectorId - 1) + " " + mContext.getString(R.string.枪));

        // Start and end strings must match this pattern exactly; otherwise parsing fails, the Date
        // stays null and the duration falls back to ctime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        //金额
        String cost = MyUtils.roundDouble2String(item.getCost(), 2);
        String symbol = item.getSymbol();
        helper.setText(R.id.tv_charge_money, TextUtils.isEmpty(symbol) ? cost : symbol + " " + cost);

        tv_charge_user.setValue(item.getUserId());

        tv_charge_mode.setValue(item.getChargemodeText());


        String pvEnergy = item.getPvEnergy();

        //开始时间
        Date startDate = null;
        Date endDate = null;
        String startTime = item.getStarttime();
        // The raw string is shown even if parsing then fails; only the Date used for the duration
        // is left null.
        if (!TextUtils.isEmpty(startTime)) {
            tv_charge_starttime.setValue(startTime);
            try {
                startDate = simpleDateFormat.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //结束时间
        String endTime = item.getEndtime();
        if (!TextUtils.isEmpty(endTime)) {
            tv_charge_endtime.setValue(endTime);
            try {
                endDate = simpleDateFormat.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // ctime is used whenever either time is missing or unparsable. The divisors below treat it
        // as milliseconds.
        long longTime = item.getCtime();

        if (startDate != null && endDate != null) {
            // An end time earlier than the start makes the difference negative, and all three
            // parts then come out negative.
            longTime = endDate.getTime() - startDate.getTime();
        }



        // Example: 5,025,000 ms gives 5025000 / 3600000 = 1 hour, (5025000 % 3600000) / 60000 =
        // 1425000 / 60000 = 23 minutes and (5025000 % 60000) / 1000 = 45 seconds, shown as
        // "1h23min45s".
        int hour = (int) (longTime / 3600000);
        int min = (int) (longTime % 3600000 / 60000);
        int sec = (int) (longTime % 60000 / 1000);
        String longTimeStr = hour + "h" + min + "min" + sec + "s";
        tv_time_long.setValue(longTimeStr);

        // Energy is rounded to two decimals and given the kWh unit.
        tv_ele.setValue(MyUtils.roundDouble2String(item.getEnergy(), 2) + "kWh");
    }
}
