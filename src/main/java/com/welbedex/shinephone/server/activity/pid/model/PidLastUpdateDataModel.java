/*
 * Holds the latest PID runtime snapshot and turns each field into display text. Numbers get one
 * decimal plus a unit, and coded ints become localized labels or a status enum.
 */
package com.welbedex.shinephone.server.activity.pid.model;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.pid.PidRunStatus;

import java.text.DecimalFormat;

public class PidLastUpdateDataModel {

    private int pidStatus;
    private double pidTemp;
    private double pidTheoryVol;
    private double pidRealVol;
    private double pidRealCurr;
    private double pidMaxVol;
    private double pidSystemMaxDcpeVol;
    private String pidErrCode;
    private int panelType;
    private double pidAcImpedance;
    private int imdEnable;


    public PidRunStatus getPidStatus() {
        // Converts the raw int code through PidRunStatus.fromStatus on every call.
        return PidRunStatus.fromStatus(pidStatus);
    }

    public String getPidTempText() {
        return formatDouble(pidTemp) + "℃";
    }

    public String getPidTheoryVolText() {
        return formatDouble(pidTheoryVol) + "V";
    }

    public String getPidRealVolText() {
        return formatDouble(pidRealVol) + "V";
    }

    public String getPidRealCurrText() {
        return formatDouble(pidRealCurr)+ "mA";
    }

    public String getPidMaxVolText() {
        return formatDouble(pidMaxVol) + "V";
    }

    public String getPidSystemMaxDcpeVolText(){
        return formatDouble(pidSystemMaxDcpeVol) + "V";
    }

    public String getPidErrCodeText() {
        return pidErrCode;
    }

    /**
     * Only codes 0 and 1 have labels, and any other value returns "". getImdEnableText follows the
     * same rule.
     */
    public String getPanelTypeText()    {
        if(panelType == 0){
            return ShineApplication.getAppString(R.string.type_n);
        }else if(panelType == 1){
            return ShineApplication.getAppString(R.string.type_p);
        }
        return "";
    }

    public String getPidAcImpedanceText() {
        return formatDouble(pidAcImpedance) + "kΩ";
    }

    public String getImdEnableText() {
        if (imdEnable == 1) {
            return ShineApplication.getAppString(R.string.enable);
        } else if (imdEnable == 0) {
            return ShineApplication.getAppString(R.string.not_enable);
        }

        return "";
    }

    /**
     * The pattern "0.0" rounds to one decimal, so 25.67 becomes "25.7". The primitive fields
     * default to 0, so an unset value shows as "0.0" followed by its unit.
     */
    public String formatDouble(double data) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(data);
    }

}
