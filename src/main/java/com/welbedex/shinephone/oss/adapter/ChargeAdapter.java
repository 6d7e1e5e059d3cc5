/*
 * Binds charger records into expandable card rows, filling each field with a "---" fallback for
 * blanks and painting a coloured status badge. convert fills the texts, shows or hides gp_info
 * from the item's expand flag and registers a child click on the name. getStatusById asks the
 * charge service for one charger's live status and repaints the badge when the reply arrives. Both
 * paths go through setStatus, which writes to the badge only if the view's tag still matches the
 * position it was given.
 */
package com.welbedex.shinephone.oss.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssChargeManagerBean;
import com.welbedex.shinephone.oss.bean.charge.ChargeInfo;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeAdapter extends BaseQuickAdapter<OssChargeManagerBean.Pager.Data, BaseViewHolder> {


    /**
     * A caller-supplied layout must still contain every view ID that convert uses.
     */
    public ChargeAdapter(int layoutResId, List<OssChargeManagerBean.Pager.Data> data) {
        super(layoutResId, data);
    }


    public ChargeAdapter(List<OssChargeManagerBean.Pager.Data> data) {
        super(R.layout.item_charge_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssChargeManagerBean.Pager.Data item) {
        // Alias is written twice, to the header name view and to the tv_alias field; every value
        // passes through getText, so a null or empty field shows "---".
        helper.setText(R.id.tv_charge_name, getText(item.getAlias()));
        helper.setText(R.id.tv_rated_power, getText(item.getNominal_power()));
        helper.setText(R.id.tv_today, getText(item.geteDischarge()));
        helper.setText(R.id.tv_total, getText(item.geteDischargeTotal()));
        helper.setText(R.id.tv_plant_name, getText(item.getPlantNameEncryption()));
        helper.setText(R.id.tv_installer, getText(item.getiCode()));
        helper.setText(R.id.tv_date, getText(item.getInstallDate()));
        helper.setText(R.id.tv_alias, getText(item.getAlias()));
        helper.setText(R.id.tv_number, getText(item.getqNum()));

        // Expanded state lives on the data item, not the holder, so it survives view recycling:
        // expanded shows gp_info with the pull_down icon, collapsed hides it (GONE) with the fold
        // icon.
        boolean expand = item.isExpand();
        helper.getView(R.id.gp_info).setVisibility(expand ? View.VISIBLE : View.GONE);
        TextView tvChargeName = helper.getView(R.id.tv_charge_name);
        ViewUtils.setTextViewDrawableRight(mContext, tvChargeName,
                expand ? R.drawable.pull_down : R.drawable.fold);
        // Registers the name view as a child click target, so taps on it reach the adapter's item
        // child click listener.
        helper.addOnClickListener(R.id.tv_charge_name);

        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvNumber = helper.getView(R.id.tv_number);
        // The position is stored as the badge's tag before setStatus runs, because setStatus
        // compares the tag against the position it receives; here both are equal, so the badge is
        // always updated.
        int adapterPosition = helper.getAdapterPosition();
        tvStatus.setTag(adapterPosition);
        setStatus(item.getStatus(), tvStatus, adapterPosition);
    }

    public String getText(String preText) {
        return TextUtils.isEmpty(preText) ? "---" : preText;
    }


    /**
     * Posts a c_status request with a one-element chargeIds list holding this charger's serial
     * number, plus the app language, to the tcharge endpoint. The reply comes later, after the row
     * may have been rebound; pos is the position captured at call time, so setStatus skips the
     * update if tvStatus now belongs to another row.
     */
    private void getStatusById(OssChargeManagerBean.Pager.Data data, TextView tvStatus, TextView tvNumber, int pos)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        List<String> ids = new ArrayList<>();
        ids.add(data.getSn());
        jsonObject.put("cmd", "c_status");
        jsonObject.put("chargeIds", ids);
        jsonObject.put("lan", MyUtils.getLanguage(mContext));

        PostUtil.postJson(SmartHomeUrlUtil.tcharge(), jsonObject.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
            }

            @Override
            public void LoginError(String str) {
            }

            @Override
            public void success(String str) {
                // The progress dialog is dismissed as soon as a response body arrives, before code
                // is checked, so it also closes on a non-zero code.
                Mydialog.Dismiss();
                try {
                    JSONObject json = new JSONObject(str);
                    int code = json.getInt("code");
                    // Any other code leaves the views untouched; a missing data array or status
                    // object throws inside the try and is only printed.
                    if (code == 0) {
                        JSONArray chargeInfos = json.optJSONArray("data");

                        List<ChargeInfo> lists = new ArrayList<>();
                        for (int i = 0; i < chargeInfos.length(); i++) {
                            JSONObject proUnitJson = chargeInfos.optJSONObject(i);
                            ChargeInfo label = new ChargeInfo();
                            label.setChargeId(proUnitJson.optString("connectors"));
                            label.setCtime(proUnitJson.optString("ctime"));
                            label.setModel(proUnitJson.optString("model"));
                            label.setUpdateTime(proUnitJson.optString("updateTime"));
                            JSONObject statusJson = proUnitJson.optJSONObject("status");
                            // Collects the status object's values in the order its keys iterator
                            // yields them; the keys themselves are dropped.
                            Iterator<String> iterator = statusJson.keys();
                            List<String> statusList = new ArrayList<>();
                            while (iterator.hasNext()) {
                                statusList.add(statusJson.optString(iterator.next()));
                            }
                            label.setStatus(statusList);
                            lists.add(label);
                        }
                        // Only the first ChargeInfo is used: its connectors value is shown in
                        // tvNumber and the object is stored on the row's data item.
                        if (lists.size() > 0) {
                            ChargeInfo chargeInfo = lists.get(0);
                            String connectors = "" + chargeInfo.getConnectors();
                            tvNumber.setText(connectors);
                            data.setChargeInfo(chargeInfo);

                            List<String> status = chargeInfo.getStatus();
                            // The first status value decides the badge; for example, a first value
                            // of "4" makes setStatus show m118充电中 on the green background.
                            if (status.size() > 0) {
                                setStatus(status.get(0), tvStatus, pos);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Codes "2", "4", "5" and "6" get the green rounded background; "1", "3", "7", "8" and any
     * unmatched code get the red one. The tag must already hold an Integer and status must be
     * non-null, because unboxing a null tag or switching on a null String throws
     * NullPointerException.
     */
    private void setStatus(String status, TextView tvStatus, int position) {
        int tag = (int) tvStatus.getTag();
        switch (status) {
            // Although written first, the default branch runs only when no case matches; for
            // example "9" or "" shows m122不可用 in red.
            default:
                if (tag == position) {
                    tvStatus.setText(R.string.m122不可用);
                    tvStatus.setBackgroundResource(R.drawable.shape_bg_red);
                }

                break;
            case "1":
                if (tag == position) {
                    tvStatus.setText(R.string.m133车拒绝充电);
                    tvStatus.setBackgroundResource(R.drawable.shape_bg_red);
                }

                break;
            case "2":
                if (tag == position) {
                    tvStatus.setText(R.string.avaliable);
                    tvStatus.setBackgroundResource(R.drawable.shape_green_corner_360bg);
                }

                break;
            case "3":
                if (tag == position) {
                    tvStatus.setText(R.string.suspendedevse);
                    tvStatus.setBackgroundResource(R.drawable.shape_bg_red);
                }

                break;
            case "4":
                if (tag == position) {
                    tvStatus.setText(R.string.m118充电中);
                    tvStatus.setBackgroundResource(R.drawable.shape_green_corner_360bg);
                }

                break;
            case "5":
                if (tag == position) {
                    tvStatus.setText(R.string.m119准备中);
                    tvStatus.setBackgroundResource(R.drawable.shape_green_corner_360bg);
                }

                break;
            case "6":
                if (tag == position) {
                    tvStatus.setText(R.string.m120充电结束);
                    tvStatus.setBackgroundResource(R.drawable.shape_green_corner_360bg);
                }

                break;
            case "7":
                if (tag == position) {
                    tvStatus.setText(R.string.m121故障);
                    tvStatus.setBackgroundResource(R.drawable.shape_bg_red);
                }

                break;
            case "8":
                if (tag == position) {
                    tvStatus.setText(R.string.m预约);
                    tvStatus.setBackgroundResource(R.drawable.shape_bg_red);
                }

                break;
        }
    }

}
