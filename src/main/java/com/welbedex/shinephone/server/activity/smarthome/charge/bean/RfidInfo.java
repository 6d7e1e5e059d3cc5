/*
 * Holds one RFID card record (balance, card number, type, status, nickname) and turns its coded
 * fields into display text and colours. Strings are read through ShineApplication.getContext(), so
 * these getters rely on the application context being set. getStatusInfo maps the status code to a
 * background colour, a text colour and a label, and only an "Accepted" card offers a balance
 * recharge. The nested RfidType pairs a card id with its type and treats two entries as equal
 * whenever their ids match.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.Objects;

import kotlin.Triple;

public class RfidInfo {
    private double amount;
    private String rfidCardNumber;
    private String rfidType;
    private String status;
    private String nickName;

    public RfidInfo(double amount, String rfidCardNumber, String rfidType, String status, String nickName) {
        this.amount = amount;
        this.rfidCardNumber = rfidCardNumber;
        this.rfidType = rfidType;
        this.status = status;
        this.nickName = nickName;
    }

    public String getBalanceText() {
        // Joins the localized balance label and the amount with a colon. The amount is formatted
        // by ValueUtils.formatDouble with 2 passed as the second argument.
        return String.format("%s:%s", ShineApplication.getContext().getString(R.string.balance), ValueUtils.formatDouble(amount, 2));
    }

    public String getRfidCardNumber() {
        return rfidCardNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRfidTypeText() {
        // Only the "free" and "iso4443" codes have labels; any other type shows an empty string.
        switch (rfidType) {
            case "free":
                return ShineApplication.getContext().getString(R.string.free_card);
            case "iso4443":
                return ShineApplication.getContext().getString(R.string.user_card);
            default:
                return "";
        }
    }

    public String getRfidType() {
        return rfidType;
    }

    //    status 白名单状态，Accepted可用,Expired过期,Blocked挂失,Invalid注销,其他未知
    public Triple<Integer, Integer, String> getStatusInfo() {
        // Together these form the returned triple: background colour resource, text colour
        // resource, then label. An unknown status gets transparent colours and an empty label, so
        // nothing shows.
        int bgColor;
        int txColor;
        String desc;
        switch (status) {
            case "Expired":
                desc = ShineApplication.getContext().getString(R.string.expire);
                bgColor = R.color.color_1A000000;
                txColor = R.color.color_80000000;
                break;
            case "Invalid":
                desc = ShineApplication.getContext().getString(R.string.cancelled2);
                bgColor = R.color.color_1AFA8C16;
                txColor = R.color.color_FA8C16;
                break;
            case "Blocked":
                desc = ShineApplication.getContext().getString(R.string.lost);
                bgColor = R.color.color_1AFA541C;
                txColor = R.color.color_FA541C;
                break;
            case "Accepted": {
                desc = ShineApplication.getContext().getString(R.string.all_Normal);
                bgColor = R.color.color_1A5EBE51;
                txColor = R.color.color_5EBE51;
            }
            break;
            default: {
                desc = "";
                bgColor = android.R.color.transparent;
                txColor = android.R.color.transparent;
            }
            break;
        }
        return new Triple<>(bgColor, txColor, desc);
    }

    public boolean isShowBalanceRechargeButton() {
        // The constant is compared first, so a null status gives false.
        return "Accepted".equals(status);
    }

    /**
     * Identity is the card id alone. rfidType is left out of equals and hashCode, so in a set or
     * map two entries with the same id and different types count as one.
     */
    public static class RfidType{
        public String rfid;
        public String rfidType;

        public RfidType(String rfid, String rfidType) {
            this.rfid = rfid;
            this.rfidType = rfidType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RfidType)) return false;
            RfidType rfidType1 = (RfidType) o;
            return rfid.equals(rfidType1.rfid);
        }

        @Override
        public int hashCode() {
            // Hashes only rfid, which keeps hashCode consistent with equals.
            return Objects.hash(rfid);
        }
    }
}
