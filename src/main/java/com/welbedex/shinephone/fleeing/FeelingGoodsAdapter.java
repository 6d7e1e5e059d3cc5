/*
 * Binds each FeelingGoodsBean to a row that shows its serial number and three input fields for the
 * seller's name, phone and email. Each field starts with the bean's current value, and its
 * text-change listener writes the input back to the bean only when it passes that field's check.
 * Failing input shows an error and leaves the bean's previous value in place, so the bean holds
 * the last accepted input or its initial value, which the activity checks again on commit.
 */
package com.welbedex.shinephone.fleeing;

import android.text.InputType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.FleeingInputView;

import java.util.List;

public class FeelingGoodsAdapter extends BaseQuickAdapter<FeelingGoodsBean, BaseViewHolder> {
    public FeelingGoodsAdapter(int layoutResId, List<FeelingGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeelingGoodsBean feelingGoodsBean) {
        String num = feelingGoodsBean.num;
        helper.setText(R.id.tv_device_sn, String.format("%s:%s", mContext.getString(R.string.设备序列号), num));
        FleeingInputView riv_name_supplier = helper.getView(R.id.riv_name_supplier);
        riv_name_supplier.setContent(feelingGoodsBean.agentName);
        // Single-character input that passes isLetterDigit2 is rejected: for example "A" shows the
        // error, while "AB" is stored.
        riv_name_supplier.setOntextChangeLiseners(n1->{
                    int length = n1.length();
                    if (SmartHomeUtil.isLetterDigit2(n1)&&(length<=1)) {
                        riv_name_supplier.setErrorMsg(mContext.getString(R.string.cannot_onlyone));
                        // Only the name field also sets an error drawable; the phone and email
                        // fields show just a message.
                        riv_name_supplier.setErrorDrawable();
                    } else {
                        feelingGoodsBean.agentName = n1;
                        riv_name_supplier.setErrorMsg("");
                    }
                }
        );

        FleeingInputView riv_phone_supplier = helper.getView(R.id.riv_phone_supplier);
        riv_phone_supplier.getEditext().setInputType(InputType.TYPE_CLASS_PHONE);
        riv_phone_supplier.setContent(feelingGoodsBean.agentphone);
        // Editing a valid phone into an invalid one keeps the earlier valid number in the bean, so
        // commit may send that older value.
        riv_phone_supplier.setOntextChangeLiseners(n2->{
            boolean isPhone = SmartHomeUtil.isPhone(n2);
            if (!isPhone) {
                riv_phone_supplier.setErrorMsg(mContext.getString(R.string.m56));
            } else {

                feelingGoodsBean.agentphone = n2;
                riv_phone_supplier.setErrorMsg("");
            }
                }
        );

        FleeingInputView riv_email_supplier = helper.getView(R.id.riv_email_supplier);
        riv_email_supplier.setContent(feelingGoodsBean.agentEmail);
        // Same pattern as the phone field: an address is stored only once SmartHomeUtil.isEmail
        // accepts it.
        riv_email_supplier.setOntextChangeLiseners(n3->{
            boolean isEmail = SmartHomeUtil.isEmail(n3);
            if (!isEmail) {
                riv_email_supplier.setErrorMsg(mContext.getString(R.string.email_format));
            } else {
                feelingGoodsBean.agentEmail = n3;
                riv_email_supplier.setErrorMsg("");
            }
        });
    }
}
