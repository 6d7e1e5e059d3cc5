/*
 * Renders charger records as a flat list of table cells; each item is either a column title or one
 * field of one charger, picked by its column number. convert resets each recycled cell's styling,
 * then writes the title, the status for column 14, or the text chosen by getTextByDevice. Status
 * appears as coloured text through setStatus, which writes only if the cell's tag still equals the
 * requested position. getStatusById posts a c_status request for one charger; on a code 0 reply it
 * stores the first returned ChargeInfo on the record and repaints the cell.
 */
package com.welbedex.shinephone.oss.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssChargeManagerBean;
import com.welbedex.shinephone.oss.bean.OssChargeManagerTableBean;
import com.welbedex.shinephone.oss.bean.charge.ChargeInfo;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OssChargeListTableAdapter extends BaseQuickAdapter<OssChargeManagerTableBean, BaseViewHolder> {


    public OssChargeListTableAdapter(List<OssChargeManagerTableBean> data) {
        // Every cell, title or data, uses item_oss_device_list_main.
        super(R.layout.item_oss_device_list_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssChargeManagerTableBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // White text, a visible title and a hidden icon are reapplied on every bind because
        // setStatus changes the text colour; without this reset, a recycled cell could keep a red
        // or green colour from an earlier status cell.
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
        MyUtils.showAllView(tvTitle);
        MyUtils.hideAllView(View.GONE, ivIcon);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        boolean title = item.isTitle();
        int adapterPosition = helper.getAdapterPosition();
        // Tagging the cell with its position before setStatus lets the tag check pass for this
        // synchronous call.
        tvTitle.setTag(adapterPosition);
        if (title) {
            tvTitle.setText(item.getColTitle());
        } else {
            // column 14 holds the charger status
            if (item.getColNum() == 14) {
                // The status code comes from the record itself, because getTextByDevice has no
                // case for 14.
                setStatus(item.getTotalBean().getStatus(), tvTitle, adapterPosition);
            } else {
                tvTitle.setText(getTextByDevice(item));
            }
        }
    }

    /**
     * Columns 0–13, 15 and 16 each map to one getter of the cell's record; column 14 or any other
     * number matches no case and leaves text empty. A null or empty result becomes "---": column 5
     * with an empty city shows "---", and column 16 shows geteDischargeTotal.
     */
    private String getTextByDevice(OssChargeManagerTableBean item) {
        OssChargeManagerBean.Pager.Data totalBean = item.getTotalBean();
        String text = "";
        switch (item.getColNum()) {
            case 0:
                text = totalBean.getSn();
                break;
            case 1:
                text = totalBean.getModelText();
                break;
            case 2:
                text = totalBean.getNominal_power();
                break;
            case 3:
                text = totalBean.getPlantNameEncryption();
                break;
            case 4:
                text = totalBean.getAccountNameEncryption();
                break;
            case 5:
                text = totalBean.getCity();
                break;
            case 6:
                text = totalBean.getAlias();
                break;
            case 7:
                text = totalBean.getRemark();
                break;
            case 8:
                text = totalBean.getiCode();
                break;
            case 9:
                text = totalBean.getDeviceType();
                break;
            case 10:
                text = totalBean.getqNum();
                break;
            case 11:
                text = totalBean.getPlantAddress();
                break;

            case 12:
                text = totalBean.getInstallDate();
                break;
            case 13:
                text = totalBean.getTimeLocal();
                break;
            case 15:
                text = totalBean.geteDischarge();
                break;
            case 16:
                text = totalBean.geteDischargeTotal();
                break;
        }
        return TextUtils.isEmpty(text) ? "---" : text;
    }


    /**
     * The body carries cmd c_status, a one-element chargeIds list holding the record's serial
     * number, and the app language, posted to the tcharge endpoint. The reply is asynchronous, so
     * pos is the position captured at call time; setStatus ignores the reply if tvStatus has since
     * been tagged for another cell.
     */
    private void getStatusById(OssChargeManagerBean.Pager.Data data, TextView tvStatus, int pos) throws JSONException {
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
                // The progress dialog closes as soon as any response body arrives, before code is
                // checked.
                Mydialog.Dismiss();
                try {
                    JSONObject json = new JSONObject(str);
                    int code = json.getInt("code");
                    // Non-zero codes change nothing; a missing data array or status object throws
                    // inside the try and is only printed.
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
                            // Status values are collected in key-iteration order and the keys are
                            // discarded, so only the order of the values matters below.
                            Iterator<String> iterator = statusJson.keys();
                            List<String> statusList = new ArrayList<>();
                            while (iterator.hasNext()) {
                                statusList.add(statusJson.optString(iterator.next()));
                            }
                            label.setStatus(statusList);
                            lists.add(label);
                        }
                        // Only the first ChargeInfo is stored on the record, and its first status
                        // value drives the cell; for example "2" shows the avaliable string in
                        // limegreen.
                        if (lists.size() > 0) {
                            ChargeInfo chargeInfo = lists.get(0);
                            chargeInfo.getConnectors();
                            data.setChargeInfo(chargeInfo);

                            List<String> status = chargeInfo.getStatus();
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
     * Codes map to the same strings as the card view but colour the text: "2", "4", "5" and "6"
     * use limegreen, while "1", "3", "7", "8" and unmatched codes use btn_delete_bg_b. The tag
     * must hold an Integer and status must be non-null, or NullPointerException is thrown.
     */
    private void setStatus(String status, TextView tvStatus, int position) {
        int tag = (int) tvStatus.getTag();
        switch (status) {
            // Although written first, this runs only when no case matches; for example "0" shows
            // m122不可用.
            default:
                if (tag == position) {
                    tvStatus.setText(R.string.m122不可用);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.btn_delete_bg_b));
                }
                break;
            case "1":
                if (tag == position) {
                    tvStatus.setText(R.string.m133车拒绝充电);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.btn_delete_bg_b));
                }
                break;
            case "2":
                if (tag == position) {
                    tvStatus.setText(R.string.avaliable);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.limegreen));
                }
                break;
            case "3":
                if (tag == position) {
                    tvStatus.setText(R.string.suspendedevse);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.btn_delete_bg_b));

                }
                break;
            case "4":
                if (tag == position) {
                    tvStatus.setText(R.string.m118充电中);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.limegreen));
                }
                break;
            case "5":
                if (tag == position) {
                    tvStatus.setText(R.string.m119准备中);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.limegreen));

                }
                break;
            case "6":
                if (tag == position) {
                    tvStatus.setText(R.string.m120充电结束);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.limegreen));

                }
                break;
            case "7":
                if (tag == position) {
                    tvStatus.setText(R.string.m121故障);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.btn_delete_bg_b));
                }
                break;
            case "8":
                if (tag == position) {
                    tvStatus.setText(R.string.m预约);
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.btn_delete_bg_b));
                }
                break;
        }
    }

}
