/*
 * Binds each ShineDeviceBean in a plant's device list to a row view, with the layout chosen by the
 * bean's integer item type. The constructor registers which layout each type uses. convert fully
 * fills its own layout for the two charger-style types (108 and 109). Every other type goes
 * through one switch that sets the per-type readings and picks a status colour, a status string
 * and a fallback icon. A shared tail then writes the name, status, icon, datalogger serial and
 * click targets, and prefers status text and an icon URL sent by the server over the locally
 * chosen ones. getAuthColor supplies the colour for the authorization line of type 55.
 */
package com.welbedex.shinephone.server.adapter.v2;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.sph10k.SphResourceByStatus;
import com.welbedex.shinephone.server.adapter.ScreenShootBaseMultiItemBaseAdapter;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.pid.PidRunStatus;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SpanableStringUtils;

import java.util.List;

/**
 * Item types are plain ints carried by each ShineDeviceBean, so the numbers registered here must
 * match the cases tested in convert for a row to get both the right layout and the right filling.
 */
public class Fragment1V2Adapter extends ScreenShootBaseMultiItemBaseAdapter<ShineDeviceBean, BaseViewHolder> {
    /**
     * Several types share one layout, so any view id that convert looks up for a type must exist
     * in every layout that type can be given here.
     */
    public Fragment1V2Adapter(List<ShineDeviceBean> data) {
        super(data);
        // Types 0, 5, 6, 8, 20 and 104 all inflate this inverter layout and reach the shared tail
        // of convert, which reads tvDeviceSn, tvDeviceStatus, ivIcon and tv_sn_value from it.
        addItemType(0, R.layout.item_frg1_device_inverter_v3);//Max/Mod
        addItemType(5, R.layout.item_frg1_device_inverter_v3);//tlx 灰色布局
        addItemType(55, R.layout.item_max_auth);//max_auth
        addItemType(6, R.layout.item_frg1_device_inverter_v3);//storage4
        addItemType(20, R.layout.item_frg1_device_inverter_v3);//spa
        addItemType(8, R.layout.item_frg1_device_inverter_v3);//max 1000
        addItemType(9, R.layout.item_frg1_device_other_device);//mic/mid/SPF/TL3
        // Types 1, 2, 3, 4, 7, 19, 103 and 106 share the storage layout, so the visibility changes
        // one of them makes on tvParam2Key, tvParam2 or tv_edit are seen by any other of them that
        // later reuses the same recycled row.
        addItemType(1, R.layout.item_frg1_device_storage_spf5k_v3);//SPF/storage32:AC充电模块
        addItemType(2, R.layout.item_frg1_device_storage_spf5k_v3);//SPF/storage32:蓄电池模块
        addItemType(3, R.layout.item_frg1_device_storage_spf5k_v3);//SPF/storage32:三相储能机
        addItemType(4, R.layout.item_frg1_device_storage_spf5k_v3);//storage4:单相机
        addItemType(19, R.layout.item_frg1_device_storage_spf5k_v3);//SPF 6.2kTL-XH和SPF 12kTL-XH，storage5  SPA HU
        addItemType(7, R.layout.item_frg1_device_storage_spf5k_v3);//不可控负载
        addItemType(103, R.layout.item_frg1_device_storage_spf5k_v3);//电池包
        addItemType(104, R.layout.item_frg1_device_inverter_v3);//WIT
        addItemType(105, R.layout.item_frg1_device_pid);//PID
        addItemType(106, R.layout.item_frg1_device_storage_spf5k_v3);//10kh-sp
        addItemType(107, R.layout.item_frg1_device_box);//离网电表
        addItemType(108, R.layout.item_frg_groboost);//groboost
        addItemType(109, R.layout.item_frg_charge);//ELEC-CAR-CHARGE
    }

    /**
     * convert runs on every bind, including rebinding a recycled row, so each branch overwrites
     * the text, colour and visibility of the views it uses rather than relying on the state the
     * layout was inflated with.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShineDeviceBean item) {
        // The item type is read once and drives both the outer branch choice and the later checks
        // that depend on the type.
        final int itemType = item.getItemType();
        // The groboost row is filled entirely here and never reaches the shared tail. It gets a
        // fixed icon, the alias as its name, a two-state online/offline label from isLost, two
        // readings and two label:value lines.
        if (108 == itemType) {//groboost
            ImageView device = helper.getView(R.id.iv_boost);
            TextView tvSn = helper.getView(R.id.tv_boost_sn);//设备名
            TextView tvDeviceStatus = helper.getView(R.id.tv_boost_status);//状态
            TextView tvPower = helper.getView(R.id.tvParam1);//变量1
            TextView tvToday = helper.getView(R.id.tvParam2);//变量2
            TextView tvDataloggerSn = helper.getView(R.id.tv_sn);
            TextView tvGroBoostType = helper.getView(R.id.tv_groboost_type);
            device.setImageResource(R.drawable.ic_device_charge);
            tvSn.setText(item.getAlias());//设备名称

            // Only isLost decides this status; the numeric device status is not consulted for this
            // type.
            if (item.isLost()) {
                tvDeviceStatus.setText(R.string.离线);
                tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_offline));
            } else {
                tvDeviceStatus.setText(R.string.m186在线);
                tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_online));
            }

            // The unit is appended as a plain suffix, so a power of 120 shows as "120W" and a
            // total of 3.5 shows as "3.5kWh".
            tvPower.setText(String.format("%s%s", item.getPower(), "W"));
            tvToday.setText(String.format("%s%s", item.getTotalEneny(), "kWh"));
            tvDataloggerSn.setText(String.format("%s:%s", mContext.getString(R.string.采集器), item.getDatalogSn()));
            tvGroBoostType.setText(String.format("%s:%s", mContext.getString(R.string.device_type), item.getDeviceModel()));

            // These three ids become child-click targets, so the adapter's child-click listener
            // receives taps on them and the row itself is not the only touch target.
            helper.addOnClickListener(R.id.content, R.id.tv_top, R.id.tv_edit);
        } else if (109 == itemType) {//ELEC-CAR-CHARGE
            ImageView device = helper.getView(R.id.iv_charge);
            TextView tvSn = helper.getView(R.id.tv_charge_sn);//设备名
            TextView tvDeviceStatus = helper.getView(R.id.tv_charge_status);//状态
            TextView tvPower = helper.getView(R.id.tv_power1);//变量1
            TextView tvToday = helper.getView(R.id.tv_power2);//变量2
            TextView tvDataloggerSn = helper.getView(R.id.tv_dataloger_sn);
            TextView tvGroBoostType = helper.getView(R.id.tv_total_charge);//总充电量
            device.setImageResource(R.drawable.ic_device_groboost);
            tvSn.setText(item.getDevId());//设备名称

            if (item.isLost()) {
                tvDeviceStatus.setText(R.string.离线);
                tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_offline));
            } else {
                tvDeviceStatus.setText(R.string.m186在线);
                tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.oss_device_status_online));
            }

            // Each line is built as label:valueW, so a first-gun power of 7000 shows as the
            // gun_first_charge_power text followed by ":7000W".
            tvPower.setText(String.format("%s:%sW", mContext.getString(R.string.gun_first_charge_power), item.getAPower()));
            tvToday.setText(String.format("%s:%sW", mContext.getString(R.string.gun_second_charge_power), item.getBPower()));
            tvDataloggerSn.setText(String.format("%s:%s", mContext.getString(R.string.采集器), item.getDatalogSn()));
            // The kWh unit is concatenated to the value before formatting, so the result reads
            // label:valuekWh.
            tvGroBoostType.setText(String.format("%s:%s", mContext.getString(R.string.storagedps_list4_item2), item.getTotalEneny() + "kWh"));

            helper.addOnClickListener(R.id.content, R.id.tv_top, R.id.tv_edit);
        } else {
            // The server may send its own status text and icon URL; they are captured here and
            // take priority in the shared tail over whatever the switch below selects.
            int deviceStatus = item.getDeviceStatus();
            String deviceStatusText = item.getDeviceStatusText();
            String iconimg = item.getIconimg();

            int type2 = item.getType2();
            String prePto = item.getPrePto();
            // These defaults hold for any case that leaves them unset. statusText -1 means no
            // local text, the colour starts as the fault colour, and the icon starts as the
            // generic inverter image, which types 0, 5, 6, 20 and 55 keep because they never set
            // resource.
            int statusText = -1;
            int statusColor = R.color.oss_status_fault;
            int resource = R.drawable.plant_inveterlist;
            switch (itemType) {
                case 103://电池包
                    // The battery pack relabels the second reading as SOC and hides the edit
                    // button; setGone with false makes tv_edit GONE.
                    helper.setText(R.id.tvParam2Key, "SOC:");
                    helper.setText(R.id.tvParam2, item.getSoc() + "%");
                    helper.setGone(R.id.tv_edit, false);
                    // The battery icon is set on both branches, so only the status colour and text
                    // depend on isLost.
                    if (item.isLost()) {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                        resource = R.drawable.battery;
                    } else {
                        resource = R.drawable.battery;
                        statusColor = R.color.tlxh_bingwang;
                        statusText = R.string.m186在线;
                    }
                    break;
                case 104://WIT
                    helper.setText(R.id.tvParam1, item.getPower() + "W");
                    helper.setText(R.id.tvParam2, item.getEToday() + "kWh");
                    resource = R.drawable.wit_storage;
                    if (item.isLost()) {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                    } else {
                        // An online WIT device takes both its colour and its text from the status
                        // helper, so the numeric code is mapped there rather than in this switch.
                        DeviceStatus status = GetResourceByStatus.getWitStatus(deviceStatus, mContext);
                        statusColor = status.statusColorRes;
                        statusText = status.statusText;
                    }
                    break;
                case 105:
                    // The PID row ignores isLost. Its status comes only from the numeric code, and
                    // any code that fromStatus does not recognise (a null result) is shown as
                    // lost.
                    PidRunStatus type = PidRunStatus.fromStatus(deviceStatus);
                    if (type != null) {
                        statusColor = type.colorResId;
                        statusText = type.statusTextResId;
                    } else {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;

                    }
                    resource = R.drawable.ic_pid;
                    break;
                case 19://SPF 6.2kTL-XH和SPF 12kTL-XH
                    // The SOC value is written into the key label itself as one string, for
                    // example "SOC:80%", while tvParam2 is left as it is.
                    helper.setText(R.id.tvParam2Key, "SOC:" + item.getBdc1Soc() + "%");
                    resource = R.drawable.mix_icon;
                    if (!item.isLost()) {
                        // The same code table is used for types 19 and 20. For example, status 2
                        // shows off-grid in the normal colour, status 6 shows self-check mode, and
                        // anything above 8 or below 0 shows as lost.
                        switch (deviceStatus) {
                            case 0:
                                statusColor = R.color.inverter_wait;
                                statusText = R.string.all_Waiting;
                                break;
                            case 1:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.all_Normal;
                                break;
                            case 2:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.off_grid;
                                break;
                            case 3:
                                statusColor = R.color.oss_status_fault;
                                statusText = R.string.all_Fault;
                                break;
                            case 4:
                                statusColor = R.color.oss_status_discharge;
                                statusText = R.string.m226升级中;
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                statusColor = R.color.oss_status_oprating;
                                statusText = R.string.m202自检模式;
                                break;
                            default:
                                statusColor = R.color.inverter_lost;
                                statusText = R.string.all_Lost;
                                break;
                        }
                    } else {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                    }
                    break;
                case 20://spa
                    // The spa row shows power with a W suffix and the today value as a
                    // preformatted string, and uses the default inverter icon.
                    helper.setText(R.id.tvParam1, item.getPower() + "W");
                    helper.setText(R.id.tvParam2, item.getETodayStr());
                    if (!item.isLost()) {
                        // This mapping is identical to the one for type 19. A change to one
                        // usually has to be mirrored in the other, and also in the waiting-status
                        // special case in the shared tail, which relies on code 0 meaning waiting.
                        switch (deviceStatus) {
                            case 0:
                                statusColor = R.color.inverter_wait;
                                statusText = R.string.all_Waiting;
                                break;
                            case 1:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.all_Normal;
                                break;
                            case 2:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.off_grid;
                                break;
                            case 3:
                                statusColor = R.color.oss_status_fault;
                                statusText = R.string.all_Fault;
                                break;
                            case 4:
                                statusColor = R.color.oss_status_discharge;
                                statusText = R.string.m226升级中;
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                statusColor = R.color.oss_status_oprating;
                                statusText = R.string.m202自检模式;
                                break;
                            default:
                                statusColor = R.color.inverter_lost;
                                statusText = R.string.all_Lost;
                                break;
                        }
                    } else {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                    }
                    break;
                case 6://strage4
                case 0://Max/Mod
                case 5://TLX
                    // Storage type 6 and the Max/Mod and TLX inverters share the power and today
                    // readings and the default inverter icon.
                    helper.setText(R.id.tvParam1, item.getPower() + "W");
                    helper.setText(R.id.tvParam2, item.getETodayStr());
                    // For Max/Mod rows whose invType is "4", status comes from MyUtils and is
                    // checked before isLost, so a lost device of that kind still gets a status
                    // derived from its numeric code.
                    if (itemType == 0 && "4".equals(item.getInvType())) {//Yang 需要特殊处理
                        statusColor = MyUtils.getInv1YangStatusTextColorResid(deviceStatus);
                        statusText = MyUtils.getInv1YangStatusTextResId(deviceStatus);
                    } else if (item.isLost()) {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                    } else {
                        // These inverters number their states differently from the storage types:
                        // 1 is waiting, 2 normal and 4 fault. Codes 0 and 3, and every other code,
                        // fall to lost; for example, status 3 shows as lost here but as fault for
                        // type 20.
                        switch (deviceStatus) {
                            case 1:
                                statusColor = R.color.inverter_wait;
                                statusText = R.string.all_Waiting;
                                break;
                            case 2:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.all_Normal;
                                break;
                            case 4:
                                statusColor = R.color.oss_status_fault;
                                statusText = R.string.all_Fault;
                                break;
                            default:
                                statusColor = R.color.inverter_lost;
                                statusText = R.string.all_Lost;
                                break;
                        }
                    }
                    break;
                case 8://自定义js的device
                    helper.setText(R.id.tvParam1, item.getPower() + "W");
                    helper.setText(R.id.tvParam2, item.getETodayStr());
                    // Type 8 always shows the normal text in the waiting colour, whatever its
                    // status code or isLost says.
                    statusColor = R.color.inverter_wait;
                    statusText = R.string.all_Normal;
                    resource = R.drawable.plant_inveterlist;
                    break;
                case 55://max_auth
                    helper.setText(R.id.tvParam1, item.getPower() + "W");
                    helper.setText(R.id.tvParam2, item.getETodayStr());
                    // The status mapping matches the inverter table above (1 waiting, 2 normal, 4
                    // fault, otherwise lost), but isLost is checked first.
                    if (!item.isLost()) {
                        switch (deviceStatus) {
                            case 1:
                                statusColor = R.color.inverter_wait;
                                statusText = R.string.all_Waiting;
                                break;
                            case 2:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.all_Normal;
                                break;
                            case 4:
                                statusColor = R.color.oss_status_fault;
                                statusText = R.string.all_Fault;
                                break;
                            default:
                                statusColor = R.color.inverter_lost;
                                statusText = R.string.all_Lost;
                                break;
                        }
                    } else {
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                    }
                    // The authorization line is built as the auth_status label, a colon and the
                    // remaining-days text, all coloured by getAuthColor from the numeric remaining
                    // days, so a remainDay of 5 renders the whole line red.
                    String endDate = item.getRemainDayText();
                    SpannableStringBuilder spanableStr = SpanableStringUtils.getSpanableBuilder(mContext.getString(R.string.auth_status))
                            .append(":")
                            .append(endDate)
                            .setmTextColor(getAuthColor(item.getRemainDay()))
                            .create();
                    TextView tv_auth = helper.getView(R.id.tv_auth_status);
                    tv_auth.setText(spanableStr);
                    break;
                case 1://SPF AC充电模块（美规）
                case 2://SPF 蓄电池模块（美规）
                case 3://SPF 三相储能机（美规）
                    // The capacity string is shown as given, with no unit added.
                    helper.setText(R.id.tvParam2, item.getCapacity());
                    // Code -1 is treated the same as isLost. An unlisted code falls to the default
                    // and shows as online in the normal colour, so status 7 reads online while
                    // status 4 reads lost.
                    if (item.isLost() || deviceStatus == -1) {//默认是fault，-1的话则是离线
                        statusColor = R.color.inverter_lost;
                        statusText = R.string.all_Lost;
                    } else {
                        switch (deviceStatus) {
                            case 0:
                                statusColor = R.color.oss_status_oprating;
                                statusText = R.string.all_Standby;
                                break;
                            case 1:
                                statusColor = R.color.oss_status_charge;
                                statusText = R.string.all_Charge;
                                break;
                            case 2:
                                statusColor = R.color.oss_status_discharge;
                                statusText = R.string.all_Discharge;
                                break;
                            case 3:
                                statusColor = R.color.oss_status_fault;
                                statusText = R.string.all_Fault;
                                break;
                            case 4:
                                statusColor = R.color.inverter_lost;
                                statusText = R.string.all_Lost;
                                break;
                            default:
                                statusColor = R.color.oss_status_normal;
                                statusText = R.string.m186在线;
                                break;
                        }
                    }
                    String batteryType = item.getBatteryType();
                    View tvParam2Key = helper.getView(R.id.tvParam2Key);
                    View tvParam2 = helper.getView(R.id.tvParam2);
                    // Battery type "5" hides the capacity pair. The else branch sets it visible
                    // again because a recycled row may still carry the GONE state from an earlier
                    // item.
                    if ("5".equals(batteryType)) {
                        tvParam2Key.setVisibility(View.GONE);
                        tvParam2.setVisibility(View.GONE);
                    } else {
                        tvParam2Key.setVisibility(View.VISIBLE);
                        tvParam2.setVisibility(View.VISIBLE);
                    }
                    resource = R.drawable.plant_list_storage;
                    break;
                case 4://strage4的单相机
                case 7://不可控负载
                    // A load row (type 7) with no capacity shows battery voltage in the second
                    // slot instead. Every other row reaching this case gets the storage_percent2
                    // label and its capacity.
                    if (itemType == 7 && TextUtils.isEmpty(item.getCapacity())) {
                        helper.setText(R.id.tvParam2Key, mContext.getString(R.string.m电池电压) + ":");
                        helper.setText(R.id.tvParam2, item.getVbat());
                    } else if (itemType == 19) {
                        helper.setText(R.id.tvParam2Key, mContext.getString(R.string.重复22) + ":BDC1:" + item.getBdc1Soc() + "% BDC2:" + item.getBdc2Soc() + "%");
                    } else {
                        helper.setText(R.id.tvParam2Key, mContext.getString(R.string.storage_percent2));
                        helper.setText(R.id.tvParam2, item.getCapacity());
                    }
                    DeviceStatus mixStatus;
                    if (item.isLost()) {
                        // A lost device is mapped by passing -1 to the same helper, so the
                        // helper's -1 entry decides what lost looks like for these types.
                        mixStatus = GetResourceByStatus.getMixSpaStatusText(-1, mContext);
                    } else {
                        mixStatus = GetResourceByStatus.getMixSpaStatusText(deviceStatus, mContext);
                        //这几种DTC的待机状态需区分手动关机与PTO
                        if ("3716".equals(item.getDtc()) || "3715".equals(item.getDtc())
                                || "3503".equals(item.getDtc()) || "3504".equals(item.getDtc())) {
                            // For the four listed DTC values, a device status showing standby is
                            // refined. OnOff "0" means manual shutdown, and OnOff "1" with ProPto
                            // "1" means PTO; any other combination keeps the helper's result.
                            if ("0".equals(item.getOnOff())) {
                                mixStatus = new DeviceStatus(R.string.standby_manual_shutdown, R.color.inverter_wait);
                            } else if ("1".equals(item.getOnOff()) && "1".equals(item.getProPto())) {
                                mixStatus = new DeviceStatus(R.string.standby_pto, R.color.inverter_wait);
                            }
                        }
                    }
                    statusColor = mixStatus.statusColorRes;
                    statusText = mixStatus.statusText;
                    resource = R.drawable.mix_icon;
                    break;
                case 106:
                    // Appending an empty string turns the capacity into text whatever its type, so
                    // a null reference would show as "null".
                    helper.setText(R.id.tvParam2, item.getCapacity() + "");
                    DeviceStatus resourceStatus;
                    if (item.isLost()) {
                        // As with the mix types, a lost device is mapped through the -1 entry, so
                        // the identifier table must contain -1 for lost rows to get a status.
                        resourceStatus = SphResourceByStatus.getDeviceResourceByIdentifier(-1);
                    } else {
                        resourceStatus = SphResourceByStatus.getDeviceResourceByIdentifier(deviceStatus);
                    }
                    statusColor = resourceStatus.statusColorRes;
                    statusText = resourceStatus.statusText;
                    resource = R.drawable.sph10k;
                    break;
                case 107://离网电表
                    // The off-grid meter's status depends only on isLost; its numeric code is not
                    // used.
                    DeviceStatus offGridBoxStatus = GetResourceByStatus.getOffGridBoxStatus(item.isLost(), mContext);
                    statusColor = offGridBoxStatus.statusColorRes;
                    statusText = offGridBoxStatus.statusText;
                    resource = R.drawable.grid_box;
                    break;
                case 9://mic/mid/SPF/TL3/ADX
                    //最多2个参数，故参数可能为空
                    if (TextUtils.isEmpty(item.getParam2())) {
                        // Type 9 carries up to two name/value pairs, and either name may be empty.
                        // An empty name hides that pair as INVISIBLE, so the row keeps its
                        // spacing; the showAllView call on the other branch undoes the hide left
                        // behind by recycling.
                        MyUtils.hideAllView(View.INVISIBLE, helper.getView(R.id.tvParam2Key), helper.getView(R.id.tvParam2));
                    } else {
                        MyUtils.showAllView(helper.getView(R.id.tvParam2Key), helper.getView(R.id.tvParam2));
                        helper.setText(R.id.tvParam2, item.getValue2());
                        // Only the literal names "Total Power" and "Active Power" are swapped for
                        // localized labels; any other name sent by the server is shown as it is,
                        // followed by a colon.
                        if (item.getParam2().equals("Total Power")) {
                            helper.setText(R.id.tvParam2Key, mContext.getString(R.string.total_power) + ":");
                        } else {
                            helper.setText(R.id.tvParam2Key, item.getParam2() + ":");
                        }
                    }
                    //如果param1为空
                    if (TextUtils.isEmpty(item.getParam1())) {
                        MyUtils.hideAllView(View.INVISIBLE, helper.getView(R.id.tvParam1Key), helper.getView(R.id.tvParam1));
                    } else {
                        MyUtils.showAllView(helper.getView(R.id.tvParam1Key), helper.getView(R.id.tvParam1));
                        helper.setText(R.id.tvParam1, item.getValue1());
                        if (item.getParam1().equals("Active Power")) {
                            helper.setText(R.id.tvParam1Key, mContext.getString(R.string.m487有功功率) + ":");
                        } else {
                            helper.setText(R.id.tvParam1Key, item.getParam1() + ":");
                        }
                    }
                    // The server's English status words "Offline" and "Online" are replaced by
                    // localized text. Because deviceStatusText stays non-empty for them, the tail
                    // shows that text, and the locally chosen normal text is used only when the
                    // server sent none.
                    if ("Offline".equals(deviceStatusText)) {//status = -1 的情况，解析字符串类型的状态
                        deviceStatusText = mContext.getString(R.string.all_Lost);
                        statusColor = R.color.inverter_wait;
                        statusText = R.string.all_Normal;
                        resource = R.drawable.plant_inveterlist;
                    } else if ("Online".equals(deviceStatusText)) {
                        deviceStatusText = mContext.getString(R.string.m186在线);
                        statusColor = R.color.inverter_wait;
                        statusText = R.string.all_Normal;
                        resource = R.drawable.plant_inveterlist;
                    } else {
                        statusColor = R.color.inverter_wait;
                        statusText = R.string.all_Normal;
                        resource = R.drawable.plant_inveterlist;
                    }
                    break;
                default://未知的设备类型按离线显示
                    // Any type not handled above shows as lost with the default inverter icon.
                    statusColor = R.color.inverter_lost;
                    statusText = R.string.all_Lost;
                    break;
            }

            TextView tvDeviceSn = helper.getView(R.id.tvDeviceSn);//设备名
            TextView tvDeviceStatus = helper.getView(R.id.tvDeviceStatus);//状态
            // The name comes from getDeviceAilas for every type in this branch, unlike groboost,
            // which uses getAlias, and the charger, which uses getDevId.
            tvDeviceSn.setText(item.getDeviceAilas());//设备名称


            // Mappings that come from helpers could yield -1, and resolving -1 as a colour
            // resource would fail, so in that case the text simply keeps its current colour.
            if (statusColor != -1)
                tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, statusColor));
            // Any non-empty status text from the server wins over the local mapping, including the
            // special waiting cases below.
            if (!TextUtils.isEmpty(deviceStatusText)) {//使用服务器的值,只要有设备状态文字就用设备状态文字
                tvDeviceStatus.setText(deviceStatusText);
            } else {
                //spa安装程序，将显示3种等待（auto,pto,manual）
                if ((itemType == 19 || itemType == 20) && type2 == 2 && deviceStatus == 0) {
                    // For installer-type (type2 2) SPF or SPA rows in waiting (code 0), prePto "1"
                    // gives the waiting text followed by "(PTO)", "0" gives it followed by the
                    // manual shutdown text, and any other value gives plain waiting.
                    if ("1".equals(prePto)) {
                        tvDeviceStatus.setText(String.format("%s(%s)", mContext.getString(R.string.all_Waiting), "PTO"));
                    } else if ("0".equals(prePto)) {
                        tvDeviceStatus.setText(String.format("%s(%s)", mContext.getString(R.string.all_Waiting), mContext.getString(R.string.manualshutdown)));
                    } else {
                        tvDeviceStatus.setText(mContext.getString(R.string.all_Waiting));
                    }
                } else {
                    // With no local text chosen, the status is cleared to empty rather than left
                    // holding a recycled row's old text.
                    tvDeviceStatus.setText(statusText == -1 ? "" : mContext.getString(statusText));
                }
            }

            ImageView device = helper.getView(R.id.ivIcon);
            // A server icon URL takes priority; otherwise the drawable chosen above is passed in
            // all three resource slots of the image loader.
            if (!TextUtils.isEmpty(iconimg)) {//使用服务器的图片
                GlideUtils.getInstance().showImageContext(mContext, iconimg, device);
            } else {
                GlideUtils.getInstance().showImageContext(mContext, resource, resource, resource, device);
            }
            // The layout is expected to supply the datalogger label, so only the colon and the
            // serial are written here.
            helper.setText(R.id.tv_sn_value, ":" + item.getDatalogSn());

            // The same three click targets are registered as for the charger-style rows, so one
            // child-click handler serves every row type.
            helper.addOnClickListener(R.id.content, R.id.tv_top, R.id.tv_edit);
        }
    }

    /*** max_auth */
    public int getAuthColor(int remainDay) {
        // Returns a resolved colour int rather than a resource id, which is what setmTextColor
        // receives for type 55. Zero or fewer days uses text_BF, 1 to 7 uses red, and 8 or more
        // uses color_79E681, so 7 gives red and 8 gives the third colour.
        if (remainDay <= 0) return ContextCompat.getColor(mContext, R.color.text_BF);
        if (remainDay <= 7) return ContextCompat.getColor(mContext, R.color.red);
        return ContextCompat.getColor(mContext, R.color.color_79E681);
    }
}
